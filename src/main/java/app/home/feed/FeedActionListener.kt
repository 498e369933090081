/*
 * Implements four callback interfaces in one class, and each callback casts the untyped target to
 * what it needs. apply needs a mutable map, onQueryChanged needs a MainViewModel, saveState needs
 * a FeedBinder, and onMenuItemClick needs a CombinedFeedFragment or LiveFeedFragment. An instance
 * built for one role throws ClassCastException if another callback is called on it. In
 * onMenuItemClick, kind 0 means the combined feed and any other value means the live feed.
 */
package app.home.feed

import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.feature.NamedEntityFactory
import app.livefeed.ClearSelectionAction
import app.livefeed.SelectIdAction
import app.main.listeners.MainViewModel
import binder.FeedBinder
import callback.MenuOwner
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saver.QueryListener
import store.CursorMapper

/**
 * Shared listener; [kind] selects which fragment's filter menu item is handled,
 * and [target] is the object each callback works on.
 */
class FeedActionListener(val kind: Int, val target: Any) :
    Toolbar.OnMenuItemClickListener, MenuOwner, CursorMapper.Mapper, QueryListener {

    /** The combined feed's toolbar listener (kind 0). */
    constructor(fragment: CombinedFeedFragment) : this(0, fragment)

    // Groups the cursor's key/value rows into sets keyed by the id in the first column.
    override fun apply(data: Any?): Any? {
        // The caller reads its result from this map, which is filled in place; entries already
        // present are kept and added to.
        val rows = target as MutableMap<Long, MutableSet<CursorMapper.CursorRow>>
        val cursor: Cursor = data as Cursor
        val rowType = CursorMapper.ROW_TYPE
        // Reads from the cursor's current position to the end. Example: rows (5,"a","1"),
        // (5,"b","2"), (7,"a","1") give 5 mapped to two rows and 7 mapped to one.
        while (cursor.moveToNext()) {
            val groupId = cursor.getLong(0)
            var group = rows[groupId]
            // Creates the set the first time a group id is seen.
            if (group == null) {
                group = HashSet()
                rows[groupId] = group
            }
            val rawKey = cursor.getString(1)
            val rawValue = cursor.getString(2)
            group.add(CursorMapper.CursorRow(key = rawKey, value = rawValue))
        }
        // The result lives in the target map, so the return value carries nothing.
        return null
    }

    override fun onQueryChanged(data: Any?) {
        val viewModel = target as MainViewModel
        // The changed text is passed to updateFCMToken as the new token.
        val query = data as String
        val repository = viewModel.schoolAppRepository
        // The new token is stored on the IO dispatcher within the repository's scope, so it is not
        // tied to this listener's lifetime.
        repository.scope.launch(Dispatchers.IO) {
            repository.updateFCMToken(query)
        }
    }

    override fun saveState(bundle: Bundle?) {
        // Hands the bundle straight to the binder's delegate.
        return (target as FeedBinder).delegate.saveState(bundle)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only kind 0 selects the combined feed; every other kind is treated as the live feed.
        val map = when (kind) {
            0 -> {
                val f = target as CombinedFeedFragment
                if (item.itemId == R.id.live_feed_filter) {
                    // Uses an empty list when itemsListLive has no value, and -1 as the selected
                    // id when nothing is selected.
                    SelectionBottomSheetDialog.showSingleSelection(
                            fragmentManager = f.parentFragmentManager,
                            title = "Select Filter",
                            items = (f.getFeedViewModel().itemsListLive.value ?: emptyList()).toTypedArray(),
                            selectedId = f.getFeedViewModel().selectedItem.value?.entityId
                                    ?: -1L,
                            onSingleSelection = { namedEntity ->
                                f.setSelectedFeedOnViewModelAndRefreshFeed(namedEntity)
                            },
                            onNoFilterSelected = {
                                f.getFeedViewModel().setSchoolAsSelectedFeed()
                            })
                }
                // Returns true even when the item was not the filter, so every menu click counts
                // as handled.
                true
            }
            else -> {
                val f = target as LiveFeedFragment
                if (item.itemId == R.id.live_feed_filter) {
                    // Falls back to -1 when no feed item is selected.
                    val selectedFilterId =
                            f.getLiveFeedViewModel().getSelectedFeedItemLiveData().value?.id ?: -1L
                    val manager = f.parentFragmentManager
                    val viewModel = f.getLiveFeedViewModel()
                    val mutableFeedItems = viewModel.getMutableFeedItems().value
                    // May be null before the feed items load; it then becomes an empty array
                    // below.
                    val mutableItems =
                            mutableFeedItems?.map { NamedEntityFactory.create(it.name, it.id) }
                    val feedItemsArray = (mutableItems ?: emptyList()).toTypedArray()
                    // Both callbacks hold the fragment so a choice in the dialog acts on it.
                    val onFilterSelected = SelectIdAction(f)
                    val onNoFilterSelected = ClearSelectionAction(f)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onFilterSelected
                    dialog.onClearFilters = onNoFilterSelected
                    val bundle = Bundle()
                    // The dialog gets the options and the current selection through its arguments
                    // under these keys.
                    bundle.putSerializable("filters", feedItemsArray)
                    bundle.putLong("selected_filter_id", selectedFilterId)
                    dialog.arguments = bundle
                    dialog.show(manager, "FiltersBottomSheetDialog")
                }
                true
            }
        }
        // map holds the Boolean from whichever branch ran.
        return map
    }
}
