// Stand-in for com.launchdarkly.sdk.android.LDClient (LaunchDarkly Android SDK), which no registry serves.
// Only what the app calls: init gives a client that holds the config and user and talks to no server,
// so every flag keeps the app's default.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;

public final class LDClient {
    private final LDConfig config;
    private LDUser user;

    private LDClient(LDConfig config, LDUser user) {
        this.config = config;
        this.user = user;
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(config, user);
    }

    /** Switches the client to another user (here: only remembered; no server is asked). */
    public java.util.concurrent.Future<Void> identify(LDUser user) {
        this.user = user;
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }
}
