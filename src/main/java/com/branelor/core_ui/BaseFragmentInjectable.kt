package com.branelor.core_ui

import androidx.databinding.ViewDataBinding

import injection.Injectable

/**
 * Adds Injectable to BaseFragment without any members of its own.
 */
abstract class BaseFragmentInjectable<LayoutBinding : ViewDataBinding> :
    BaseFragment<LayoutBinding>(), Injectable
