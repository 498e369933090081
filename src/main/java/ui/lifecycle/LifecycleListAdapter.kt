/*
 * Base ListAdapter whose view holders are lifecycle owners. Each holder comes from the subclass's
 * createHolder, is set to CREATED and recorded in holders. It then moves to STARTED or RESUMED
 * when its view is attached and back to CREATED when detached.
 */
package ui.lifecycle

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class LifecycleListAdapter<T : Any, VH : LifecycleViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Holds every holder this adapter has created, in creation order.
     */
    val holders = ArrayList<VH>()

    /**
     * Final so the CREATED state and the tracking in holders cannot be skipped; subclasses build
     * holders in createHolder instead.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createHolder(parent, viewType)
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        holders.add(holder)
        return holder
    }

    override fun onViewAttachedToWindow(holder: VH) {
        holder.updateLifecycleState()
    }

    /**
     * Setting attached makes the next attach resume the holder instead of only starting it.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        holder.attached = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int): VH
}
