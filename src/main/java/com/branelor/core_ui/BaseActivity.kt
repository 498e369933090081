/*
 * Gives activities a data-binding setup. onCreate inflates the subclass's layout as the content
 * view and binds it to the activity lifecycle. It then runs the two optional hooks and initViews,
 * always in that order.
 */
package com.branelor.core_ui

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: LayoutBinding

    abstract fun initViews()

    @LayoutRes
    abstract fun getLayoutResId(): Int

    open fun onBeforeBinding() {}
    open fun onAfterBinding() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutResId = getLayoutResId()
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // With the activity as lifecycle owner, LiveData used in the layout updates the bound
        // views while the activity is active.
        binding.setLifecycleOwner(this)

        onBeforeBinding()
        onAfterBinding()

        initViews()
    }
}
