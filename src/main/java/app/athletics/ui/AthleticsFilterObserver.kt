/*
 * Passes each list of chosen named entities straight to the fragment's view model, which turns
 * them into the selected filters.
 */
package app.athletics.ui

import app.feature.NamedEntity
import com.branelor.media.athletics.ui.AthleticsFragment

class AthleticsFilterObserver(private val fragment: AthleticsFragment) : (List<NamedEntity>) -> Unit {
    override fun invoke(keys: List<NamedEntity>) {
        with(fragment) {
            athleticsViewModel.updateSelectedFilters(keys)
        }
    }

}
