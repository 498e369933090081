/*
 * Describes navigation from the forms list to a form's details screen, carrying one FormV2 under
 * the key "form" with the action id taken from resources. Equality and hash code depend only on
 * form, so two instances holding equal forms compare equal.
 */
package app.feed2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class FormsV2ListDirections(val form: FormV2) : NavDirections {

    override val arguments: Bundle
        get() {
            val out = Bundle()
            // The check is made against the FormV2 class, not the instance, and Parcelable wins
            // when both types apply. If neither applies, reading arguments throws, while
            // construction does not.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                out.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                out.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return out
        }

    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as FormsV2ListDirections
        return form == other.form
    }

    override fun hashCode(): Int = form.hashCode()

    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
