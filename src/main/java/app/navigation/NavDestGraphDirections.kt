package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

/**
 * Global actions of the navigation graphs.
 */
object NavDestGraphDirections {

    /** The list of the user's organizations (schools). */
    fun toOrganizations(): NavDirections = ActionOnlyNavDirections(R.id.action_global_organizations)
}
