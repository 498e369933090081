/*
 * Mutable form holding an id and a reason type, both defaulting empty.
 */
package app.chat

data class FlagMessageForm(var id: String = "", var reasonType: String = "")
