/*
 * Models survey questions as a closed set of subclasses, each holding its own mutable answer state
 * and giving two checks: isAnswered, and isValid, which every subclass makes true only for a
 * required question that lacks an answer. Text-like questions keep a string answer. Choice
 * questions read the isSelected flags of their AnswerOption list. The scale question keeps a flag
 * that is set from outside. Callers record answers by assigning the var fields or flipping option
 * flags, then query the checks.
 */
package app.survey

import forms3.ElementChoice
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

sealed class Question(
    val id: Int,
    val title: String,
    val description: String,
    val required: Boolean
) {

    class TextQuestion(
        id: Int,
        val position: Int,
        title: String,
        description: String,
        required: Boolean
    ) : Question(id, title, description, required) {
        /**
         * Starts empty, so a new question counts as unanswered until a caller assigns text.
         */
        var answer = ""
        override fun isAnswered(): Boolean = answer.isNotBlank()
        override fun isValid(): Boolean = required && answer.isEmpty()
    }

    class DateTimeQuestion(
        id: Int,
        title: String,
        description: String,
        val dateTimeType: String,
        required: Boolean
    ) : Question(id, title, description, required) {
        var dateAnswer = ""
        var timeAnswer = ""
        /**
         * The fields that must be non-blank depend on dateTimeType: "date" checks only dateAnswer,
         * "time" checks only timeAnswer, and any other value, including an empty one, needs both.
         */
        override fun isAnswered(): Boolean {
            return when (dateTimeType) {
                "date" -> {
                    dateAnswer.isNotBlank()
                }
                "time" -> {
                    timeAnswer.isNotBlank()
                }
                else -> {
                    dateAnswer.isNotBlank() && timeAnswer.isNotBlank()
                }
            }

        }

        override fun isValid(): Boolean {
            return required && !isAnswered()
        }

        object TimeFormatter {
            /**
             * Converts a 24-hour hour to 12-hour form: hour 0 becomes 12, hours above 12 drop by
             * 12, and hour 12 stays 12 but is marked PM.
             */
            fun formatTime(hour: Int, minute: Int): String {
                val hour12 = if (hour == 0) 12 else if (hour > 12) {
                    hour - 12
                } else {
                    hour
                }

                // Minutes below 10 get a leading zero; for example, hour 13 and minute 30 give
                // "1:30 PM", and hour 0 and minute 45 give "12:45 AM".
                val hr = hour12.toString() + ":" + if (minute < 10) {
                    "0" + minute
                } else {
                    minute.toString()
                } + " " + if (hour >= 12) "PM" else "AM"

                return hr
            }
        }

        companion object {
            /**
             * The calendar's UTC zone only fixes the current instant; the "Z" pattern prints it in
             * the formatter's zone, the JVM default, so a zone one hour ahead yields "+0100".
             */
            fun currentUtcOffset(): String {
                val tz = TimeZone.getTimeZone("UTC")
                val cal: Calendar = Calendar.getInstance(tz, Locale.getDefault())
                val tzFormat = SimpleDateFormat("Z", Locale.getDefault())
                return tzFormat.format(cal.time)
            }
        }
    }

    class FreeTextQuestion(
        id: Int,
        val position: Int,
        title: String,
        description: String,
        required: Boolean
    ) : Question(id, title, description, required) {
        var answer = ""
        override fun isAnswered(): Boolean = answer.isNotBlank()
        override fun isValid(): Boolean = required && answer.isEmpty()
    }

    class NumericQuestion(
        id: Int,
        val position: Int,
        title: String,
        description: String,
        required: Boolean
    ) : Question(id, title, description, required) {
        var answer = ""
        override fun isAnswered(): Boolean = answer.isNotBlank()
        override fun isValid(): Boolean = required && answer.isEmpty()
    }

    class SelectedChoiceQuestion(
        id: Int,
        title: String,
        description: String,
        val options: List<AnswerOption>,
        required: Boolean
    ) : Question(id, title, description, required) {
        /**
         * Reads the option flags live, so toggling an AnswerOption changes the result without
         * touching the question.
         */
        override fun isAnswered(): Boolean =
            options.any { option -> option.isSelected }

        override fun isValid(): Boolean = required && getSelectedAnswers().selected.isEmpty()
        /**
         * Builds a new SelectedAnswers from the options selected at call time, in list order; if
         * nothing is selected, the list is empty.
         */
        fun getSelectedAnswers() = SelectedAnswers(
            options.filter { option -> option.isSelected } as ArrayList<AnswerOption>
        )
    }

    class OptionalChoiceQuestion(
        id: Int,
        title: String,
        description: String,
        val options: List<AnswerOption>,
        required: Boolean
    ) : Question(id, title, description, required) {
        override fun isAnswered(): Boolean = options.any { option -> option.isSelected }
        override fun isValid(): Boolean = required && !isAnswered()
    }

    class ScaleQuestion(
        id: Int,
        title: String,
        description: String,
        required: Boolean,
        val leftLabel: String,
        val rightLabel: String,
        val steps: Int,
        val elementChoices: List<ElementChoice>
    ) : Question(id, title, description, required) {
        /**
         * Set by the caller when a scale value is picked; both checks read only this flag and
         * never selectedIndex.
         */
        var answered = false
        override fun isAnswered(): Boolean = answered
        override fun isValid(): Boolean = required && !answered
        /**
         * Starts at -1, which is not an index of any element, until a caller stores a pick.
         */
        var selectedIndex = -1
    }

    class MultiChoiceQuestion(
        id: Int,
        title: String,
        description: String,
        val options: List<AnswerOption>,
        required: Boolean
    ) : Question(id, title, description, required) {
        var checked = false
        override fun isAnswered(): Boolean = options.any { option -> option.isSelected }
        override fun isValid(): Boolean = required && options.none { option -> option.isSelected }
    }

    class FirstChoiceQuestion(
        id: Int,
        title: String,
        description: String,
        val options: List<AnswerOption>,
        required: Boolean
    ) : Question(id, title, description, required) {
        override fun isAnswered(): Boolean = options.any { option -> option.isSelected }
        override fun isValid(): Boolean = required && options.none { option -> option.isSelected }
        /**
         * Returns the id of the earliest selected option in list order, or null when none is
         * selected.
         */
        fun getFirstSelectedId() =
            options.filter { option -> option.isSelected }.map { it.id }.firstOrNull()
    }

    abstract fun isAnswered(): Boolean
    abstract fun isValid(): Boolean
}
