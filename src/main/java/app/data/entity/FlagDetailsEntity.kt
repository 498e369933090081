/*
 * Records a flag's status, message flag id, resolution time and resolution type.
 */
package app.data.entity

data class FlagDetailsEntity(
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = "",
)
