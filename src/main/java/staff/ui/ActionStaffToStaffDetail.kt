/*
 * Describes the navigation from the staff list to a staff member's detail screen, carrying the
 * member and its position. Reading arguments builds a new Bundle each time, storing the member as
 * Parcelable or Serializable depending on what StaffMemberUI implements. Equality and hashing use
 * both fields.
 */
package staff.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class ActionStaffToStaffDetail (val staffMember : StaffMemberUI,val position : Int) : NavDirections {

    override val actionId: Int get() = R.id.action_staffFragment_to_staffDetailFragment


    override val arguments: Bundle
        get()  {
            val result = Bundle()
            result.putInt("position", this.position)
            // The check is made on the class, not the instance, so Parcelable wins whenever the
            // class implements both.
            if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                result.putParcelable("staffMember", this.staffMember as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                    // Thrown on every read of arguments, not at construction.
                    throw UnsupportedOperationException("${StaffMemberUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("staffMember", this.staffMember as Serializable)
            }
            return result
        }



override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionStaffToStaffDetail) return false

    return if (this.staffMember != other.staffMember) false else this.position == other.position
}

    /**
     * For example, a member hash of 2 and position 3 gives 2 * 31 + 3 = 65.
     */
    override fun hashCode(): Int = this.staffMember.hashCode() * 31 + this.position


    override fun toString(): String = "ActionStaffFragmentToStaffDetailFragment(staffMember=${this.staffMember}, position=${this.position})"
}
