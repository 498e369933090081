package school.strings

/**
 * The texts of the schools menu; the templates hold one %s that the menu fills with a school name.
 */
interface SchoolLabels {
    fun defaultHeaderTitle(): String
    fun defaultOrganizationName(): String
    fun tapTextTemplate(): String
    fun tapTextNameTemplate(): String
    fun bottomLeftTemplate(): String
    fun bottomRightTemplate(): String
    fun footerTemplate(): String
}
