/*
 * Gives view models one stream of single-use navigation events that a screen observes to move
 * forward or go back. Each call replaces the stream's value.
 */
package app.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.common.Event

abstract class BaseNavigationViewModel : ViewModel() {
    /**
     * Subclasses may post other NavigationEvent kinds here directly.
     */
    protected val liveEvent = MutableLiveData<Event<NavigationEvent>>()
    val navigationEvents: LiveData<Event<NavigationEvent>> = liveEvent

    fun navigate(direction: NavDirections) {
        // Setting value directly means this must run on the main thread.
        liveEvent.value = Event(NavigationEvent.Navigate(direction))
    }

    /** Leaves the screen (the back arrow of a toolbar). */
    fun navigateUp() {
        liveEvent.value = Event(NavigationEvent.Up)
    }
}
