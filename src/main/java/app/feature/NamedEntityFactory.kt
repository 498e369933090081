/*
 * Builds a plain NamedEntity from a name and an id, and can be called statically from Java.
 */
package app.feature

object NamedEntityFactory {

    @JvmStatic
    fun create(
        entityName: String,
        entityId: Long
    ): NamedEntity =
        NamedEntity(
            entityName = entityName,
            entityId = entityId
        )
}
