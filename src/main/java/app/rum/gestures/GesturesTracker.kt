/*
 * Hooks gesture tracking into an Android Window by replacing its Window.Callback with a
 * GesturesWindowCallback, which wraps the previous callback and feeds a TouchGestureDetector.
 * detach puts the previous callback back. A NoOpWindowCallback stands in when the window had no
 * callback, so that detach can restore null. Equality uses the providers' contents and the
 * predicate's class.
 */
package app.rum.gestures

import android.content.Context
import android.view.Window
import detection.TouchGestureDetector
import java.lang.ref.WeakReference
import tracking.InteractionPredicate
import tracking.TargetAttributesProvider

internal class GesturesTracker(
    private val attributesProviders: Array<TargetAttributesProvider>,
    private val interactionPredicate: InteractionPredicate
) : WindowTracker {

    override fun attach(context: Context, window: Window?) {
        if (window == null) return

        val internalCallback = window.callback ?: NoOpWindowCallback()
        // The detector reaches the window only through a WeakReference, which alone does not keep
        // the window alive.
        val detector = TouchGestureDetector(
            context,
            WindowRef(
                WeakReference(window),
                attributesProviders,
                interactionPredicate
            )
        )
        val callback = GesturesWindowCallback(
            window = window,
            delegate = internalCallback,
            detector = detector,
            gesturePredicate = interactionPredicate,
            attributeProviders = attributesProviders
        )
        // Nothing checks for an existing wrapper, so two attaches nest two wrappers and one detach
        // removes only the outer one.
        window.callback = callback
    }

    override fun detach(context: Context, window: Window?) {
        if (window == null) return
        // If something else has replaced the callback since attach, the callback is left
        // untouched.
        if (window.callback is GesturesWindowCallback) {
            val original = (window.callback as GesturesWindowCallback).delegate
            if (original !is NoOpWindowCallback) {
                window.callback = original
            } else {
                window.callback = null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GesturesTracker

        if (!attributesProviders.contentEquals(other.attributesProviders)) return false
        // Predicates are compared by class only
        if (interactionPredicate::class.java != other.interactionPredicate::class.java) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 17
        result += 31 * result + attributesProviders.contentHashCode()
        result += 31 * result + interactionPredicate::class.java.hashCode()
        return result
    }

    override fun toString(): String {
        val attrs = attributesProviders.joinToString()
        return "DatadogGesturesTracker($attrs)"
    }
}
