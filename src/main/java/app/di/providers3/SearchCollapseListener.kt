package app.di.providers3

import com.branelor.materials.documents.ui.DocumentsFragment

class SearchCollapseListener(
    private val fragment: DocumentsFragment
) : m0.s_2 {
    override fun a() {
        val query = fragment.searchView.query
        // Going back only when text remains undoes the search entry before the view collapses.
        if (query.isNotEmpty()) {
            fragment.viewModel.goBack()
        }
    }

    override fun b() {}
}
