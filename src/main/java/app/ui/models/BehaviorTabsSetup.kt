/*
 * Holds the list of behavior tabs, kept in list order.
 */
package app.ui.models

data class BehaviorTabsSetup(
    val tabs: List<BehaviorTab>
)
