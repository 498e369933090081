/*
 * Drives form search from a SearchView. Typing cancels any pending search job kept on the
 * fragment. A query of three or more characters restarts an 800 ms timer that then sets the data
 * source query and invalidates it. Clearing the box resets the query right away. Submitting only
 * hides the keyboard.
 */
package app.forms.list

import androidx.appcompat.widget.SearchView
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.hideKeyboard
import app.util.AppUtils.Companion.isNullOrZero

class FormsSearchListener(
    private val fragment: FormsV2ListFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Fails if the search view was never initialized
        fragment.searchView
        fragment.binding.root.hideKeyboard(null)
        // True marks the submit as handled, so the SearchView runs no default action.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        with(fragment) {
            // Cancelling first means only the last keystroke within 800 ms reaches the data
            // source.
            textChangeCountDownJob?.let { if (it.isActive) it.cancel() }

            query?.let {
                if (it.length >= 3) {
                    // Debounce the search while the user is typing
                    textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(800)
                        viewModel.formsDataSource.apply {
                            this.query = query
                            this.invalidate()
                        }
                    }
                } else if (query.length.isNullOrZero()) {
                    viewModel.formsDataSource.apply {
                        this.query = ""
                        this.invalidate()
                    }
                }
            }
        }
        // False lets the SearchView keep its default behaviour for text changes.
        return false
    }
}
