/*
 * Carries the one required form argument for the form details screen and rebuilds it from a
 * navigation Bundle. A missing key or a null value raises IllegalArgumentException. Equality and
 * hashing depend on the form alone.
 */
package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormDetailsArgs(
  val form : FormV2
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormDetailsArgs {
      // The bundle gets this class's loader before reading, so it can unpack the FormV2 value.
      bundle.classLoader = FormDetailsArgs::class.java.classLoader
      val __form : FormV2?
      if (bundle.containsKey("form")) {
        // The check tests the FormV2 class itself, so it gives the same answer on every call. If
        // FormV2 were neither Parcelable nor Serializable, every read with the key present would
        // throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java) ||
                Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
          __form = bundle.get("form") as FormV2?
        } else {
          throw UnsupportedOperationException(FormV2::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__form == null) {
          throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
      }
      return FormDetailsArgs(__form)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    if (other == null || this::class != other::class) {
        return false
    }
    other as FormDetailsArgs
    if (form != other.form) {
        return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = form.hashCode()
    return result
  }

  override fun toString(): String {
    return "FormV2DetailsFragmentArgs(" +
            "form=" + form +
            ")"
  }
}
