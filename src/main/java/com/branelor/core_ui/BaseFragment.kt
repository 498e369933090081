/*
 * Gives fragments a data-binding setup spread over the fragment lifecycle. onFragmentInit runs
 * after creation, inflation and onBindingReady run in onCreateView, and onViewReady and initViews
 * run once the view exists. The hooks are empty by default, so subclasses override only the ones
 * they need.
 */
package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    lateinit var binding: LayoutBinding

    abstract fun initViews()

    @LayoutRes
    abstract fun getLayoutResId(): Int

    open fun onFragmentInit() {}
    open fun onBindingReady() {}
    open fun onViewReady() {}

    /**
     * Runs onFragmentInit once the superclass onCreate has done its work, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentInit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves the fragment manager to add the root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutResId(),
            container,
            false,
            null
        )

        // Binding follows the view lifecycle owner rather than the fragment itself.
        binding.setLifecycleOwner(viewLifecycleOwner)
        onBindingReady()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // By this point binding is set, so both calls may use it.
        onViewReady()
        initViews()
    }
}
