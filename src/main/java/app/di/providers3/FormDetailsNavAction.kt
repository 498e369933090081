/*
 * Describes navigation from the forms list to the form details screen, placing the form in the
 * arguments bundle under the "form" key.
 */
package app.di.providers3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class FormDetailsNavAction(
    val form: FormV2,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the class, not the instance. Parcelable wins when both apply, and
            // a form type with neither interface makes reading the arguments throw.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString(): String =
        "ActionFormsV2ListToFormV2DetailsFragment(form=" + form + ")"
}
