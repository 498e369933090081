/*
 * Adds Dagger injection to the binding base activity. Before any setup, onCreate asks the
 * application for its injector and injects this activity, then lets the base class inflate the
 * layout and set up the views. The activity also hands out its own injector to its children
 * through androidInjector.
 */
package com.branelor.core_ui

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

import javax.inject.Inject

abstract class BaseActivityVM<LayoutBinding : ViewDataBinding> : BaseActivity<LayoutBinding>(),
    HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        val application = application

        // The application is the only source of the injector; without HasAndroidInjector there
        // is nothing to inject from, so startup fails fast with the class name.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName, HasAndroidInjector::class.java.canonicalName
                )
            )
        }

        val androidInjector = application.androidInjector()
        Preconditions.checkNotNull(
            androidInjector,
            "%s.androidInjector() returned null",
            application.javaClass
        )

        androidInjector.inject(this)
        // This must come after inject. The base onCreate calls initViews, where subclasses may
        // read viewModelFactory, and reading a lateinit field before it is set throws.
        super.onCreate(savedInstanceState)
    }
}
