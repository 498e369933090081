/*
 * Navigation action that carries a FormV2 from the forms list to its detail screen, packing it
 * into the argument bundle under the key form.
 */
package app.athletics.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class FormV2DetailsDirections(
    val form: FormV2
) : NavDirections {
    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch.
        // Parcelable wins when both interfaces apply, and a type with neither makes arguments
        // throw.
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

    /**
     * Equality and hashCode both depend only on form, so two actions with equal forms count as the
     * same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FormV2DetailsDirections) return false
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
