/*
 * Handles the news toolbar menu. The filter item opens a FiltersBottomSheetDialog that lists the
 * view model's filters with the current one marked, and the dialog's choose and clear callbacks
 * write back to the view model.
 */
package app.news.feed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import android.os.Bundle
import app.feature.NamedEntity
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.news.ui.NewsFragment
import com.branelor.sciotovalleyoh.R

class NewsMenuCallbacks(private val delegate: Any) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The delegate is cast on every click, so anything other than a NewsFragment throws.
        val fragment = delegate as NewsFragment

        if (item.itemId == R.id.news_menu_filter) {

            // With nothing selected, -1 is sent as the selected id.
            val filterId = fragment.newsViewModel.selectedItemView.value?.id ?: -1L

            // A missing item list becomes an empty array, so the dialog still opens.
            val filters = fragment.newsViewModel.itemList.value?.map { filterModel ->
                NamedEntity(filterModel.name, filterModel.id)
            }.orEmpty().toTypedArray()

            val onFilterSelected = FilterSelectionHandler(fragment)
            val onNoFilterSelected = FilterClearHandler(fragment)

            val filtersBottomSheetDialogFragment = FiltersBottomSheetDialog().apply {

                this.onFilterSelected = onFilterSelected
                this.onClearFilters = onNoFilterSelected

                arguments = Bundle().apply {
                    putSerializable("filters", filters)
                    putLong("selected_filter_id", filterId)
                }

            }

            filtersBottomSheetDialogFragment.show(
                fragment.parentFragmentManager,
                "FiltersBottomSheetDialog"
            )
        }

        // Every menu item reports itself handled, not only the filter item.
        return true
    }
}
