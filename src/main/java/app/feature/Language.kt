/*
 * Language record whose id and name also become the inherited entity fields; its generated
 * equality compares id, name and code.
 */
package app.feature

data class Language(
    val languageId: Long = -1L,
    val languageName: String = "",
    val languageCode: String = ""
) : NamedEntity(entityName = languageName, entityId = languageId)
