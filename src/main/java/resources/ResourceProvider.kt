package resources

import androidx.annotation.StringRes

/**
 * Strings for view models that hold no Context: MainViewModel turns the organization repository's
 * message ids into toast text, and TitleObserver falls back to the default title.
 */
interface ResourceProvider {

    fun getString(@StringRes stringResId: Int): String

    fun defaultTitle(): String
}
