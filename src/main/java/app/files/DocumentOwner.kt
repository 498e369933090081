/*
 * Four string fields describing a document owner, each defaulting empty.
 */
package app.files

data class DocumentOwner(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
