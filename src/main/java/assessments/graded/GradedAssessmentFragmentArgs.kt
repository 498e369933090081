/*
 * Holds the five string arguments for the graded-assessment screen and rebuilds them from a
 * Bundle. fromBundle reads the keys in a fixed order and throws IllegalArgumentException at the
 * first one that is absent or mapped to null, so a successful call always returns five non-null
 * values. ViewGradedAssessment.arguments writes the same five keys into a Bundle, so a key added
 * or renamed in one must be changed in the other.
 */
package assessments.graded

import android.os.Bundle
import androidx.navigation.NavArgs

data class GradedAssessmentFragmentArgs(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
) : NavArgs {


    companion object {
        /**
         * Lets Java callers call fromBundle directly on the class, without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GradedAssessmentFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(GradedAssessmentFragmentArgs::class.java.classLoader)
            val __assessmentId : String?
            if (bundle.containsKey("assessmentId")) {
                __assessmentId = bundle.getString("assessmentId")
                if (__assessmentId == null) {
                    throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __points : String?
            if (bundle.containsKey("points")) {
                __points = bundle.getString("points")
                if (__points == null) {
                    throw IllegalArgumentException("Argument \"points\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"points\" is missing and does not have an android:defaultValue")
            }
            val __maxPoints : String?
            if (bundle.containsKey("maxPoints")) {
                __maxPoints = bundle.getString("maxPoints")
                if (__maxPoints == null) {
                    throw IllegalArgumentException("Argument \"maxPoints\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maxPoints\" is missing and does not have an android:defaultValue")
            }
            val __questionCount : String?
            if (bundle.containsKey("questionCount")) {
                __questionCount = bundle.getString("questionCount")
                if (__questionCount == null) {
                    throw IllegalArgumentException("Argument \"questionCount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionCount\" is missing and does not have an android:defaultValue")
            }
            // points, maxPoints and questionCount stay as strings; nothing here checks that they
            // are numbers, so a value such as "abc" is accepted.
            return GradedAssessmentFragmentArgs(__assessmentId, __title, __points, __maxPoints,
                    __questionCount)
        }
    }
}
