/*
 * Navigation arguments for the staff detail bottom sheet: a required StaffMemberUI and a list
 * position. fromBundle reads them back from a Bundle, and equals and hashCode compare by value.
 */
package app.staff.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

class StaffDetailBottomSheetArgs(
    val staffMember: StaffMemberUI,
    val position: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            // Uses this class's loader so the staff member object can be restored from the bundle.
            bundle.classLoader = StaffDetailBottomSheetArgs::class.java.classLoader
            val __position: Int
            __position =
                if (bundle.containsKey("position")) {
                    val position: Int = bundle.getInt("position")
                    position
                } else {
                    0
                }
            // staffMember has no default, so a bundle without the key throws
            // IllegalArgumentException.
            if (!bundle.containsKey("staffMember")) {
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            }
            // Reflection check that StaffMemberUI can be stored in a Bundle at all; otherwise it
            // throws UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java) &&
                !Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)
            ) {
                throw UnsupportedOperationException(
                    StaffMemberUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null also throws, since the property is non-null.
            val staffMember = bundle["staffMember"] as StaffMemberUI?
                ?: throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
            return StaffDetailBottomSheetArgs(staffMember, __position)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val args = other as StaffDetailBottomSheetArgs
        // Equal only when both the staff member and the position match.
        return if (staffMember != args.staffMember) {
            false
        } else {
            position == args.position
        }
    }

    override fun hashCode(): Int {
        // Combines the two fields the same way equals compares them, so equal args always hash
        // alike.
        var result = staffMember.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return (
            "StaffDetailBottomSheetArgs(staffMember=" + staffMember +
                ", position=" + position + ")"
            )
    }
}
