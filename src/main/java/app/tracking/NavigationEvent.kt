package app.tracking

import androidx.navigation.NavDirections

/**
 * A navigation request a view model sends to its screen through BaseNavigationViewModel's
 * navigationEvents.
 */
sealed class NavigationEvent {
    data class Navigate(val directions: NavDirections) : NavigationEvent()

    object Up : NavigationEvent()
}
