package ui.lifecycle

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleListAdapterCompat<T : Any, VH : LifecycleViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    val holders = ArrayList<LifecycleViewHolder>()

    /**
     * Final so subclasses only supply createHolder, and every holder is registered and started at
     * CREATED.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createHolder(parent, viewType)
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        holders.add(holder)
        return holder
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The cast holds because createHolder only returns LifecycleViewHolder; any other holder
        // type would throw ClassCastException.
        holder as LifecycleViewHolder
        holder.updateLifecycleState()
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as LifecycleViewHolder
        // Marks the holder so the next attach resumes it rather than only starting it.
        holder.attached = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder
}
