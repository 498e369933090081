/*
 * Incentive display model; every field defaults to empty or zero.
 */
package app.ui.models

data class PbisIncentiveUI(
    val id: String = "",
    val title: String = "",
    val value: Int = 0,
    val type: String = "",
    val icon: String = "",
    val createdAt: String = "",
)
