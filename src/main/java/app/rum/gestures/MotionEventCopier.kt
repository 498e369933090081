/*
 * Produces an independent copy of a MotionEvent through MotionEvent.obtain, usable as a plain
 * function.
 */
package app.rum.gestures

import android.view.MotionEvent

internal object MotionEventCopier : (MotionEvent) -> MotionEvent {
    override operator fun invoke(value: MotionEvent): MotionEvent {
        return MotionEvent.obtain(value)
    }
}
