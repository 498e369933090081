/*
 * Groups subscription items and named on/off settings, defaulting to empty collections.
 */
package auth.model

data class Subscription(
    val type: String = "",
    val id: Int = 0,
    val subscriptions: List<SubscriptionItem> = emptyList(),
    val settings: HashMap<String, Boolean> = hashMapOf()
)
