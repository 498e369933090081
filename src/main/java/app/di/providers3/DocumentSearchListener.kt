/*
 * Drives document search from the search view. A submit searches at once, while typing searches
 * after a pause. Typed queries share the fragment's pending countdown job, so each new keystroke
 * cancels the previous delayed search before scheduling another.
 */
package app.di.providers3

import androidx.appcompat.widget.SearchView
import app.util.FlowFactory
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DocumentSearchListener(
    private val fragment: DocumentsFragment,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView.clearFocus()
        // runCatching absorbs the error thrown when no delayed search was ever scheduled.
        runCatching { fragment.textChangeCountDownJob.cancel() }
        FlowFactory.createScope(Dispatchers.Main).launch {
            fragment.viewModel.searchDocuments(query ?: "")
        }

        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // textChangeCountDownJob is lateinit and is not set before the first delayed search
        val countDownJob = try {
            fragment.textChangeCountDownJob
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        countDownJob?.let {
            if (it.isActive) it.cancel()
        }
        // Queries shorter than three characters schedule nothing. For example, "ab" only cancels,
        // while "abc" searches 800 ms later unless another change arrives first.
        query?.takeIf{it.length >= 3}?.let {
            fragment.textChangeCountDownJob = FlowFactory.createScope(Dispatchers.Main).launch {
                delay(800)
                fragment.viewModel.searchDocuments(it)
            }
        }

        val folders = fragment.viewModel.folders.value
        // When the query is cleared and the top stack entry repeats the one below it, the view
        // model steps back one level. With one folder or fewer, nothing happens.
        if (query.isNullOrEmpty() && folders.size > 1) {
            val currentFolder = folders.last()
            val previousFolder = folders[folders.size - 2]
            if (currentFolder.id == previousFolder.id) {
                fragment.viewModel.goBack()
            }
        }

        return false
    }
}
