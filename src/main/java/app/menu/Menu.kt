/*
 * Holds one day's menu: meal texts and date parts. Every field has a default. It is Serializable,
 * and only month, dayOfWeek and dayOfMonth are mutable.
 */
package app.menu

import java.io.Serializable

data class Menu(
    val id: Long = 0,
    val name: String? = null,
    val breakfast: String? = null,
    val lunch: String? = null,
    val dinner: String? = null,
    val date: String? = null,
    var month: String? = null,
    var dayOfWeek: String? = null,
    var dayOfMonth: String? = null,
) : Serializable
