// Stand-in for com.launchdarkly.sdk.android.LDConfig (LaunchDarkly Android SDK), which no registry serves.
// Only what the app calls: a builder that takes the mobile key.
package com.launchdarkly.sdk.android;

public final class LDConfig {
    private final String mobileKey;

    private LDConfig(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public static final class Builder {
        private String mobileKey;

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKey);
        }
    }
}
