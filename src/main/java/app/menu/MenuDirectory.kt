/*
 * Holds one page of menus with its page position, defaulting to page one of one.
 */
package app.menu

class MenuDirectory(
    val directory: List<Menu> = emptyList(),
    val page: Int = 1,
    val pageCount: Int = 1,
    val title: MenuLabel? = null
)
