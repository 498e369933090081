/*
 * Lets a navigation view model act as a data-binding Observable by keeping binding callbacks in a
 * registry.
 */
package app.tracking

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class BindableViewModel : BaseNavigationViewModel(), Observable {
    /**
     * Built lazily, on the first callback added or removed.
     */
    private val registry by lazy {
        PropertyChangeRegistry()
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.remove(callback)
    }
}
