// Stand-in for the Facebook SDK's FacebookSdk: only the version the splash screens log.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
