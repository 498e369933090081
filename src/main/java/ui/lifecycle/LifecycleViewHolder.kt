/*
 * RecyclerView holder that is its own LifecycleOwner and is set as the lifecycle owner of its data
 * binding. As a result, LiveData bound in the layout delivers updates only while the holder is at
 * least STARTED. The adapter drives its state on create, attach and detach.
 */
package ui.lifecycle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root),
    LifecycleOwner {

    // Set when the view is detached; the next attach then resumes the lifecycle.
    var attached: Boolean = false

    /**
     * A holder's state is set only through this registry, which the lifecycle property exposes.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * The first attach moves to STARTED, while an attach after a detach moves to RESUMED and
     * clears the flag; for example create gives CREATED, attach gives STARTED, detach gives
     * CREATED, and the next attach gives RESUMED.
     */
    fun updateLifecycleState() {
        if (attached) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            attached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }
}
