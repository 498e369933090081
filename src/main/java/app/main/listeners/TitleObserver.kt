package app.main.listeners

import androidx.lifecycle.Observer
import resources.ResourceProvider

class TitleObserver(
    val viewModel: MainViewModel,
    val resourceProvider: ResourceProvider,
) : Observer<Any?> {

    /**
     * A value that is not a String throws; an empty title shows the resource default instead.
     */
    override fun onChanged(value: Any?) {
        // Falls back to the default title when the value is empty
        viewModel.title.value =
            if ((value as String).isEmpty()) resourceProvider.defaultTitle() else value
    }
}
