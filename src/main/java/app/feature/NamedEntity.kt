/*
 * Serializable base type that holds an id and a name, with equality and hash code built only from
 * those two values, whatever the subclass.
 */
package app.feature

import java.io.Serializable
import java.util.Objects

open class NamedEntity(
    val entityName: String = "",
    val entityId: Long = 0L
): Serializable {
    override fun equals(other: Any?): Boolean =
        other is NamedEntity && entityId == other.entityId && entityName == other.entityName

    override fun hashCode(): Int = Objects.hash(entityId, entityName)
}
