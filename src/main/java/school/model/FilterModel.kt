/*
 * Section filter; @JvmOverloads gives Java constructors that omit trailing defaults.
 */
package school.model

data class FilterModel @JvmOverloads constructor(
    val id: Long = 0L,
    val name: String = "",
    val position: Int = 0,
)
