/*
 * Pairs an optional name with an optional value, both null by default.
 */
package app.menu

class MenuLabel(
    val name: String? = null,
    val value: String? = null
)
