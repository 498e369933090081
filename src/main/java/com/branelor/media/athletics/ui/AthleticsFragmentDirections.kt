/*
 * Builds the athletics screen's navigation actions. The event and score detail actions both wrap
 * the tapped schedule item in a ScheduleItemDirections, which writes it into a new bundle each
 * time the arguments are read. The filters action carries no arguments.
 */
package com.branelor.media.athletics.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.athletics2.AthleticsScoreScheduleUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get these actions.
 */
class AthleticsFragmentDirections private constructor() {

    /** Carries the tapped schedule item under [argName] to the screen of [actionId]. */
    private data class ScheduleItemDirections(
        override val actionId: Int,
        val argName: String,
        val item: AthleticsScoreScheduleUI
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            // The argument type is checked at run time, as in the other directions of the tree.
            if (Parcelable::class.java.isAssignableFrom(AthleticsScoreScheduleUI::class.java)) {
                result.putParcelable(argName, item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AthleticsScoreScheduleUI::class.java)) {
                result.putSerializable(argName, item as Serializable)
            } else {
                // A type that is neither Parcelable nor Serializable makes reading the arguments
                // throw, so navigation fails rather than going on without the item.
                throw UnsupportedOperationException(AthleticsScoreScheduleUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Both detail actions take the same item type; only the action id and the key tell them
         * apart ("event" here, "score" below).
         */
        fun toEventDetailsFragment(event: AthleticsScoreScheduleUI): NavDirections =
            ScheduleItemDirections(R.id.action_athleticsFragment_to_eventDetailsFragment, "event", event)

        fun toScoresDetailsFragment(score: AthleticsScoreScheduleUI): NavDirections =
            ScheduleItemDirections(R.id.action_athleticsFragment_to_scoresDetailsFragment, "score", score)

        /**
         * No bundle is built, because ActionOnlyNavDirections carries only the action id.
         */
        fun toFiltersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_athleticsFragment_to_filtersFragment)
    }
}
