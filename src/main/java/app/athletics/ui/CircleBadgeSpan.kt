package app.athletics.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R

class CircleBadgeSpan (context: Context?) : ReplacementSpan() {
    private var backgroundColor = 0
    var textColor: Int = 0

    init {
        if (context != null) {
            // Without a context both colors stay 0, which is transparent, so nothing visible is
            // drawn.
            backgroundColor = AppUtils.resolveThemeColor(context, R.attr.colorSurface)
            textColor = AppUtils.resolveThemeColor(context, android.R.attr.colorPrimary)
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Set the background color for the circle
        paint.color = backgroundColor

        // Horizontal center of the text and vertical center of the line
        val centerX = x + paint.measureText(text, start, end).roundToInt() / 2f
        // The vertical center is the midpoint of the line box, for example top 0 and bottom 61
        // give 30.
        val centerY = (top + bottom - 1) / 2f

        // Vertical scale applied to the circle's center
        val padding = 1.15f

        // The radius is fixed in pixels and does not follow text size or density, so long text can
        // spill past the circle.
        val radius = 26f

        // Draw the circle around the text
        canvas.drawCircle(centerX, top + (centerY - top) * padding, radius, paint)

        // Set the text color
        paint.color = textColor

        // Draw the text on top of the circle
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // Calculate the width of the badge
        return paint.measureText(text, start, end).roundToInt()
    }
}
