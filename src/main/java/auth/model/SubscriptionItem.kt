/*
 * One named subscription; mobileEnabled stays false unless set.
 */
package auth.model

data class SubscriptionItem(
    val name: String = "",
    val mobileEnabled: Boolean = false
)
