/*
 * Lists resource kinds: unspecified, or an assignment.
 */
package app.chat.model2

enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT,
}
