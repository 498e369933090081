package com.branelor.core_ui

import androidx.databinding.ViewDataBinding

import base.MessagesThreadViewModel

/**
 * Adds MessagesThreadViewModel to BaseFragment without any members of its own.
 */
abstract class BaseFragmentInjectable<LayoutBinding : ViewDataBinding> :
    BaseFragment<LayoutBinding>(), MessagesThreadViewModel
