// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads 20.x): no ad server can be reached here.
// Initialisation completes at once. Every ad load, of these stand-ins and of the Audience Network ones,
// answers "no fill" later on the main thread; only a test's call to setTestFill(true) makes loads fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static volatile boolean testFill;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** For tests only: true makes every later ad load fill with a blank ad, false (the default) answers "no fill". */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Answers an ad load on the main thread, after the caller returns, as a real load would. */
    public static void answerLoad(Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(testFill ? onFill : onNoFill);
    }

    /** Shows a blank full-screen ad on the main thread: shown, then the reward if there is one, then dismissed. */
    public static void showBlank(FullScreenContentCallback callback, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
