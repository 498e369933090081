/*
 * Reward display model with an integer value and an enabled flag.
 */
package app.ui.models

data class RedeemableRewardUI(
    val id: String,
    val name: String,
    val value: Int,
    val icon: String,
    val isEnabled: Boolean
)
