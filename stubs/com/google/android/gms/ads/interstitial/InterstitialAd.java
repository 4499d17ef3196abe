// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads 20.x): a load answers
// "no fill"; with MobileAds.setTestFill(true) it loads a blank ad whose show() reports shown, then dismissed.
// An ad shows once: a second show() reports a failure to show, as the real one does.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MobileAds.answerLoad(() -> loadCallback.onAdLoaded(new InterstitialAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            FullScreenContentCallback callback = fullScreenContentCallback;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            });
            return;
        }
        shown = true;
        // This opens no screen; unlike the library, onAdImpression and onAdClicked never come,
        // only shown and then dismissed.
        MobileAds.showBlank(fullScreenContentCallback, null);
    }
}
