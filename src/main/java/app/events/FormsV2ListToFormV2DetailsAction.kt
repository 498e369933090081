/*
 * Navigation action that carries one form to the form details screen, pairing the graph's action
 * id with a bundle that holds the form under the key "form".
 */
package app.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class FormsV2ListToFormV2DetailsAction(
    val form: FormV2,
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The bundle call is chosen by the form class's type at runtime, and Parcelable is
            // checked first.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                // Thrown on each read of arguments when the class is neither type, so navigating
                // fails.
                throw UnsupportedOperationException(
                    FormV2::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                )
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_formsV2List_to_formV2DetailsFragment

    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
