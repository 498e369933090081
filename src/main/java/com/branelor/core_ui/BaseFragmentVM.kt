package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import app.tracking.BaseNavigationViewModel

import javax.inject.Inject

import app.home.feed.FragmentObserver2

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> :
    BaseFragmentInjectable<LayoutBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun getViewModel(): BaseNavigationViewModel

    /**
     * Subscribes to navigation events tied to the owner from A, so the observer is tied to that
     * lifecycle.
     */
    override fun G() {
        super.G()

        getViewModel().navigationEvents.e(
            A(),
            FragmentObserver2(6, this)
        )
    }
}
