package com.branelor.core_ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.common.Event
import app.common.Logger
import app.tracking.NavigationEvent
import app.util.intValueOrZero

/**
 * Carries out the navigation events a BaseFragmentVM's view model sends (the same work as
 * app.home.feed.FragmentObserver2's kind 6, which needs every screen it dispatches to).
 */
class NavigationEventObserver(private val fragment: BaseFragmentVM<*>) : Observer<Event<NavigationEvent>> {
    override fun onChanged(value: Event<NavigationEvent>) {
        // Reading consumes the event, so each navigation runs at most once per emission.
        val navEvent = value.getContentIfNotHandled()
        if (navEvent != null) {
            if (navEvent is NavigationEvent.Navigate) {
                val action = navEvent.directions
                val currentDestination = fragment.findNavController().currentDestination
                // The action is looked up on the current destination first, so a repeated or
                // stale event whose action does not exist there is logged instead of making
                // navigate throw.
                val navAction = currentDestination?.getAction(action.actionId)
                val destination = navAction?.destinationId
                // A missing destination becomes 0, which is not positive and takes the logging
                // branch.
                if (destination.intValueOrZero() > 0) {
                    fragment.findNavController().navigate(action, FragmentNavigatorExtras())
                } else {
                    Logger.logError(
                        throwable = null,
                        message = "Action: ${action.actionId} not found"
                    )
                }
            } else if (navEvent is NavigationEvent.Up) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
