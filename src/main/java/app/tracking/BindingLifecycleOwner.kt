/*
 * Gives a data-binding view its own lifecycle, driven by whether the root view is attached to a
 * window, so LiveData bound in its layout updates only while the view is on screen. Once a view
 * has been detached, attaching it again resumes it fully rather than only starting it.
 */
package app.tracking

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class BindingLifecycleOwner(binding: ViewDataBinding) : LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    val root: View = binding.root
    /**
     * Set on detach, so that a view attached a second time goes to RESUMED instead of STARTED.
     */
    private var pendingResume = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // Binding observes LiveData through this owner from now on.
        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        // Moving to CREATED first keeps observers inactive until the view is attached.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (pendingResume) {
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                    pendingResume = false
                } else {
                    lifecycleRegistry.currentState = Lifecycle.State.STARTED
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Dropping to CREATED stops the binding's LiveData updates while off screen.
                pendingResume = true
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }
        })
    }
}
