/*
 * Forwards the lifecycle of its owner to one AppLifecycleObserver. callMethods maps ON_START to
 * onEnterForeground and ON_STOP to onEnterBackground, and every other event falls through without
 * a call.
 */
package com.branelor.app.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final AppLifecycleObserver mReceiver;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Handlers run only on the pass for a specific event, and the pass flagged onAny returns
        // before any dispatch.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            // A non-null logger must approve the call first, while a null logger lets it through.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                mReceiver.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                mReceiver.onEnterBackground();
            }
            return;
        }
    }
}
