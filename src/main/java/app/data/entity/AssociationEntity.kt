/*
 * Carries an association's id, title and type, each defaulting to empty.
 */
package app.data.entity

data class AssociationEntity(
    val id: String = "",
    val title: String = "",
    val type: String = "",
)
