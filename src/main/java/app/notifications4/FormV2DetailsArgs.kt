/*
 * Navigation action that carries a form into the form details screen. It puts the form into a
 * Bundle under the key "form" and compares instances by that form.
 */
package app.notifications4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class FormV2DetailsArgs(
  val form: FormV2
) : NavDirections {
  override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      // Checks the form's class at runtime and stores it as Parcelable first, or as Serializable
      // if it is not Parcelable. A class that is neither makes reading arguments throw.
      if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
        bundle.putParcelable("form", this.form as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
        bundle.putSerializable("form", this.form as Serializable)
      } else {
        throw UnsupportedOperationException(FormV2::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return bundle
    }

  /**
   * Two instances are equal when their forms are equal, which keeps equals consistent with
   * hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FormV2DetailsArgs) return false
    if (this.form != other.form) return false
    return true
  }

  override fun hashCode(): Int = form.hashCode()

  override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
