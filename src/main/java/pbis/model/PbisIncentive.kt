/*
 * Holds one incentive's id, title, integer value, type, icon and timestamp.
 */
package pbis.model

data class PbisIncentive(
    val id: String = "",
    val title: String= "",
    val value: Int = 0,
    val type: String = "",
    val icon: String = "",
    val createdAt: String = ""
)
