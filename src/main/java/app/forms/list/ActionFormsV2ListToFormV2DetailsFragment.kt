/*
 * Navigation directions that carry a selected form to the form details destination under the
 * argument key "form". The bundle is built again on each read of arguments. Depending on how
 * FormV2 is declared, the form is stored as a Parcelable, else as a Serializable, else reading
 * arguments throws.
 */
package app.forms.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(
    val form: FormV2
) : NavDirections {
    override val actionId = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Parcelable check comes first, so a type that implements both interfaces is
            // always stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
