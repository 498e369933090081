package com.branelor.core_ui

import androidx.databinding.ViewDataBinding

/*
 * The screens' binding under the name of its JVM getter. The shared observers and click
 * dispatchers read it as `getBinding()`, which Kotlin offers only for Java getters.
 */

fun <B : ViewDataBinding> BaseFragment<B>.getBinding(): B = binding

fun <B : ViewDataBinding> BaseActivity<B>.getBinding(): B = binding
