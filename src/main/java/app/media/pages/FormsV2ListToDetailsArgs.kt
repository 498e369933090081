/*
 * Navigation directions to the form details screen, carrying one FormV2. The arguments Bundle is
 * rebuilt on each read. The form is stored under "form" as a Parcelable if its class allows it,
 * otherwise as a Serializable.
 */
package app.media.pages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class FormsV2ListToDetailsArgs(
    val form: FormV2
) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made against the FormV2 class, not the instance, so the same branch is
            // taken for every form. If the class is neither type, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${FormV2::class.java.name} must implement " +
                        "Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Prints the form through its own toString.
     */
    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
