/*
 * A bottom sheet base that only marks itself Injectable and holds an injected ViewModel factory
 * for subclasses.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import injection.Injectable

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

abstract class BaseBottomSheetDialogVM<LayoutBinding: ViewDataBinding> : BottomSheetDialogFragment(),
    Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
