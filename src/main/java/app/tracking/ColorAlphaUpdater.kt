/*
 * Fades a TextView's text colour by taking the alpha from a running animator and keeping the
 * colour's own red, green and blue.
 */
package app.tracking

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Color
import android.widget.TextView

class ColorAlphaUpdater(private val textView: TextView, private val color: Int) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values from 0 to 255; 128 gives 0x80000000, and with
        // colour 0xFF336699 the text becomes 0x80336699.
        val alpha = (animation.animatedValue as Int) shl 24
        textView.setTextColor(
            alpha or (Color.red(color) shl 16) or (Color.green(color) shl 8) or Color.blue(
                color
            )
        )
    }
}
