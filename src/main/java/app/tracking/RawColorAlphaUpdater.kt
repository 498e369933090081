/*
 * Fades a TextView's text by setting the alpha from the animator and keeping the colour's RGB
 * bytes.
 */
package app.tracking

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.widget.TextView

class RawColorAlphaUpdater(
    private val textView: TextView,
    private val color: Int
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = (animation.animatedValue as Int) shl 24
        // The masks drop the colour's own alpha, so 0xFF112233 at animated value 64 gives
        // 0x40112233.
        textView.setTextColor(alpha or (color and 0x00ff0000) or (color and 0x0000ff00) or (color and 0x000000ff))
    }
}
