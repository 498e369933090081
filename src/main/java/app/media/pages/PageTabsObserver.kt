package app.media.pages

import androidx.lifecycle.Observer
import app.pages.model.Page
import com.branelor.media.pages.ui.PagesFragment

/**
 * Puts one tab per page (named after it) on the pages screen; selecting the default tab publishes
 * its page through the screen's tab listener.
 */
class PageTabsObserver(val fragment: PagesFragment) : Observer<List<Page>> {

    override fun onChanged(value: List<Page>) {
        with(fragment.binding.tabLayout) {
            removeAllTabs()
            value.forEach { page ->
                addTab(newTab().setText(page.name), false)
            }
            getTabAt(PagesFragment.defaultTabIndex)?.select()
        }
    }
}
