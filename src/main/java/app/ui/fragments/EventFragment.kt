package app.ui.fragments

import app.callbacks.ClickEventListener
import app.events.EventsViewModel
import app.events.model.EventUI

/**
 * An events list row as its action buttons see it (ClickEventListener): the event it shows and the
 * view model that takes the row's actions. databinding.BaseFragment2 is one.
 */
interface EventFragment : ClickEventListener.ClickTarget {
    var event: EventUI?
    val listener: EventsViewModel?
}
