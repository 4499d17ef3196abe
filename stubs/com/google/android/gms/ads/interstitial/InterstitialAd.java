// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads 20.x): a load answers
// "no fill"; with MobileAds.setTestFill(true) it loads a blank ad whose show() reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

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
        MobileAds.showBlank(fullScreenContentCallback, null);
    }
}
