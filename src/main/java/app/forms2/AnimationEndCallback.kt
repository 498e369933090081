/*
 * Waits for the submit result each time the animated drawable finishes a cycle, then turns that
 * result into feedback on the submit button. When an animation ends, a one-shot StatusObserver is
 * attached to the view model's result. A Loading value restarts the drawable, so the next end
 * attaches a fresh observer. Any other value runs the color animation, schedules
 * SubmitResultRunnable and detaches this callback from the drawable.
 */
package app.forms2

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.common.UiState
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.sciotovalleyoh.R

class AnimationEndCallback(
    val fragment: FormsFragment,
    val drawable: AnimatedVectorDrawable
) : Animatable2.AnimationCallback() {

    val self: AnimationEndCallback = this
    
    override fun onAnimationEnd(animation: Drawable?) {
        val liveData = fragment.formsViewModel.result
        // The observer is bound to the fragment's view lifecycle, so it is dropped with the view,
        // and a value that result already holds is delivered right away.
        liveData.observe(fragment.viewLifecycleOwner, StatusObserver(liveData, drawable, fragment, this))
    }
    
    class StatusObserver(
        val liveData: LiveData<UiState<*>>,
        val drawable: AnimatedVectorDrawable,
        val fragment: FormsFragment,
        val callback: AnimationEndCallback
    ) : Observer<UiState<*>> {

        override fun onChanged(status: UiState<*>) {
            // The observer is removed first so that it handles exactly one value; in the Loading
            // branch, the next onAnimationEnd adds a new one.
            liveData.removeObserver(this)
            
            if (status is UiState.Loading) {
                // Keep the loading animation running until a final state arrives.
                drawable.start()
            } else {
                val animator = ValueAnimator().apply {
                    setIntValues(
                        fragment.resources.getColor(R.color.colorPrimary, null),
                        fragment.resources.getColor(
                            if (status is UiState.Success) R.color.colorSuccess else R.color.colorError,
                            null
                        )
                    )
                    setEvaluator(ArgbEvaluator())
                    addUpdateListener(StatusColorUpdater(status, fragment))
                    duration = 300
                    start()
                }
                
                // It is posted one second out, so the 300 ms color change has finished before the
                // result runnable runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    SubmitResultRunnable(status, fragment),
                    1000
                )
                
                drawable.stop()
                drawable.unregisterAnimationCallback(callback.self)
            }
        }
    }
}
