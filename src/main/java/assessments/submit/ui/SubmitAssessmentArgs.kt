/*
 * Reads the submit-assessment arguments back from a Bundle; both keys must be present and hold
 * non-null strings, otherwise fromBundle throws IllegalArgumentException before any object is
 * built.
 */
package assessments.submit.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SubmitAssessmentArgs(
    public val assessmentId: String,
    public val assessmentTitle: String
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SubmitAssessmentArgs {
            // Set before any read, so values the Bundle unparcels resolve against this class's
            // loader.
            bundle.setClassLoader(SubmitAssessmentArgs::class.java.classLoader)
            val __assessmentId : String?
            if (bundle.containsKey("assessmentId")) {
                __assessmentId = bundle.getString("assessmentId")
                if (__assessmentId == null) {
                    throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
            }
            val __assessmentTitle : String?
            if (bundle.containsKey("assessmentTitle")) {
                __assessmentTitle = bundle.getString("assessmentTitle")
                if (__assessmentTitle == null) {
                    throw IllegalArgumentException("Argument \"assessmentTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assessmentTitle\" is missing and does not have an android:defaultValue")
            }
            return SubmitAssessmentArgs(__assessmentId, __assessmentTitle)
        }
    }
}
