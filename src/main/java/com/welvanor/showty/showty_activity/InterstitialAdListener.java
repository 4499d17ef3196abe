/*
 * Interstitial callbacks bound to one activity, one pending action and the ad they belong to. Each
 * callback calls the base class, then hands its work to the UI thread as a small task:
 * AdLoadedTask, AdErrorTask or AdDismissedTask.
 */
package com.welvanor.showty.showty_activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

class InterstitialAdListener extends AbstractAdListener {
    final PartyVideoMakingActivitys activity;
    final String action;
    /**
     * Kept so AdLoadedTask can call show() on this same instance once loading ends.
     */
    final InterstitialAd ad;

    InterstitialAdListener(PartyVideoMakingActivitys activity, String action, InterstitialAd ad) {
        this.activity = activity;
        this.action = action;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        activity.runOnUiThread(new AdLoadedTask(this));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        activity.runOnUiThread(new AdErrorTask(this));
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        activity.runOnUiThread(new AdDismissedTask(this));
    }
}
