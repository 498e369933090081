/*
 * Receives process-wide start and stop events through annotated callbacks; both handler bodies are
 * empty.
 */
package com.branelor.app.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {}
}
