/*
 * Feeds a ViewPager2 one page per entry in tabsSetup.tabs, returning the stored content fragment
 * of the tab at each position.
 */
package app.behavior.rewards

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.models.BehaviorTabsSetup
import com.branelor.pbis.behavior.BehaviorFragment

class BehaviorPagerAdapter(fragment: BehaviorFragment, val tabsSetup: BehaviorTabsSetup) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabsSetup.tabs.size

    override fun createFragment(position: Int): Fragment = tabsSetup.tabs[position].content
}
