/*
 * Holds a linked resource's id, title and resource type.
 */
package app.chat.model2

data class Association(
    val id: String = "",
    val title: String = "",
    val type: ResourceType = ResourceType.RESOURCE_TYPE_UNSPECIFIED
)
