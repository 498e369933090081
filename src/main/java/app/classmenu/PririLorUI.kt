/*
 * Section entry: string and drawable resource ids, badge count and SectionType.
 */
package app.classmenu

import app.classes.model.SectionType

data class PririLorUI(
    val name: Int = 0,
    val icon: Int = 0,
    val badgeCount: Int = 0,
    val type: SectionType = SectionType.STREAMS
)
