// Stand-in for com.facebook.FacebookSdk (facebook-core): Facebook's servers can't be reached here, so
// initialisation simply completes.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
