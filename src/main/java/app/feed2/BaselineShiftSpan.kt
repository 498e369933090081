package app.feed2

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// Raises the text by a quarter of its combined ascent and descent.
class BaselineShiftSpan : MetricAffectingSpan()
{
    /**
     * Ascent is negative and descent positive, so their sum is negative and the shift moves glyphs
     * up; ascent -20, descent 6 gives -14 / 4 = -3.
     */
    override fun updateDrawState(textPaint: TextPaint)
    {
        textPaint.baselineShift = textPaint.baselineShift + ((textPaint.ascent() + textPaint.descent()) / 4).toInt()
    }

    /**
     * Applies the same shift while measuring, so line height and layout match what is drawn.
     */
    override fun updateMeasureState(textPaint: TextPaint)
    {
        textPaint.baselineShift = textPaint.baselineShift + ((textPaint.ascent() + textPaint.descent()) / 4).toInt()
    }
}
