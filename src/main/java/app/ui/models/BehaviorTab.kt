/*
 * Pairs a tab's integer title with the fragment view model it shows.
 */
package app.ui.models

import com.branelor.core_ui.BaseFragmentVM

data class BehaviorTab(
    val title: Int,
    val content: BaseFragmentVM<*>
)
