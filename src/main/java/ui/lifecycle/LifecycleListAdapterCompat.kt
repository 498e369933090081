package ui.lifecycle

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedList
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

    /**
     * Lists of paging 2 (PagedList) load their next page only when asked for items near their end.
     * As PagedListAdapter does, reading an item asks the shown paged list to load around it, and
     * the rows the list then adds, changes or removes reach the RecyclerView. Plain lists are
     * shown as they are.
     */
    private var submittedPagedList: PagedList<T>? = null
    private var shownPagedList: PagedList<T>? = null

    private val pagedListCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
    }

    override fun submitList(list: MutableList<T>?) {
        submittedPagedList = list as? PagedList<T>
        super.submitList(list)
    }

    // Called on the main thread once the latest submitted list is the one shown.
    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        shownPagedList?.removeWeakCallback(pagedListCallback)
        shownPagedList = submittedPagedList
        shownPagedList?.addWeakCallback(null, pagedListCallback)
    }

    override fun getItem(position: Int): T {
        shownPagedList?.loadAround(position)
        return super.getItem(position)
    }
}
