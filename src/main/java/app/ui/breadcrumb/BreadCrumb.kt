/*
 * One breadcrumb entry: an optional display title and an optional tag that the adapter compares
 * when diffing.
 */
package app.ui.breadcrumb

data class BreadCrumb(
    val title: String? = null,
    val tag: Any? = null,
)
