/*
 * Navigation directions for the forms-list-to-form-details action that carry one FormV2 under the
 * "form" argument key. The Bundle is built again on each read of arguments. Equality and the hash
 * depend only on the form, so two directions that hold equal forms compare as equal.
 */
package dining.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class FormV2DetailsDirections(
    val form: FormV2

) : NavDirections {

    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both Parcelable and
            // Serializable is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                    // This is thrown when arguments is read, not when the directions object is
                    // constructed.
                    throw UnsupportedOperationException("${FormV2::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("form", this.form as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2DetailsDirections) return false
        if (form != other.form) return false
        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }
}
