package app.tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A navigation view model that holds one screen state [VS]. The first state comes from
 * [buildViewState], built on first use (after the subclass's fields are set); screens collect
 * [viewState], the view model updates [viewStateFlow].
 */
abstract class BaseViewModel<VS : Any, A, E> : BaseNavigationViewModel() {

    abstract fun buildViewState(): VS

    val viewStateFlow: MutableStateFlow<VS> by lazy { MutableStateFlow(buildViewState()) }

    val viewState: StateFlow<VS> get() = viewStateFlow
}
