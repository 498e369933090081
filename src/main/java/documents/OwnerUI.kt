/*
 * Holds a document owner's fields, each defaulting to an empty string.
 */
package documents

data class OwnerUI(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
