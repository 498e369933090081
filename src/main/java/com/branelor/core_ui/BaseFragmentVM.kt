package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import app.tracking.BaseNavigationViewModel

import javax.inject.Inject

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> :
    BaseFragmentInjectable<LayoutBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun getViewModel(): BaseNavigationViewModel

    /**
     * Subscribes to navigation events tied to the view lifecycle owner, so the observer is tied to that
     * lifecycle.
     */
    override fun onStart() {
        super.onStart()

        getViewModel().navigationEvents.removeObservers(viewLifecycleOwner)
        getViewModel().navigationEvents.observe(
            viewLifecycleOwner,
            NavigationEventObserver(this)
        )
    }
}
