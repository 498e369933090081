/*
 * Carries a FormV2 as the navigation argument for the action from the forms list to the form
 * details screen. Each read of arguments packs the form into a new Bundle under the key "form".
 */
package app.news.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the declared FormV2 class, so the branch taken never changes at
        // runtime. Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override val actionId = R.id.action_formsV2List_to_formV2DetailsFragment
}
