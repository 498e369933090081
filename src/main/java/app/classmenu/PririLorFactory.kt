/*
 * Converts a RoomsSectionModel into a PririLorUI by choosing a string and a drawable resource for
 * its section type and attaching the given badge count.
 */
package app.classmenu

import app.classes.model.RoomsSectionModel
import app.classes.model.SectionType
import com.branelor.sciotovalleyoh.R

object PririLorFactory {
    fun toMenuSection(post: RoomsSectionModel, badgeCount: Int): PririLorUI {
        // Six section types have resources. Any other type gets 0 for both title and icon, and
        // that 0 is passed on unchanged. When a type is added, both when blocks must change
        // together.
        val title = when (post.type) {
            SectionType.STREAMS -> R.string.streams
            SectionType.MESSAGES -> R.string.messages
            SectionType.CLASS_INFO -> R.string.class_info
            SectionType.CLASSWORK -> R.string.classwork
            SectionType.MATERIALS -> R.string.materials
            SectionType.BEHAVIOR -> R.string.behavior_title
            else -> 0
        }
        val image = when (post.type) {
            SectionType.STREAMS -> R.drawable.ic_streams
            SectionType.MESSAGES -> R.drawable.ic_messages
            SectionType.CLASS_INFO -> R.drawable.ic_class_info
            SectionType.CLASSWORK -> R.drawable.ic_assignments
            SectionType.MATERIALS -> R.drawable.ic_documents
            SectionType.BEHAVIOR -> R.drawable.ic_happy
            else -> 0
        }
        return PririLorUI(
            name = title,
            icon = image,
            badgeCount = badgeCount,
            type = post.type
        )
    }
}
