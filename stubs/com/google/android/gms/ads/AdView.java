// Stand-in for com.google.android.gms.ads.AdView (play-services-ads 20.x): an empty banner frame whose loads
// answer "no fill" through the AdListener (onAdLoaded only when a test set MobileAds.setTestFill(true)).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Unlike the library, which throws when the ad size or ad unit ID was never set, this loads
     * regardless.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(() -> {
            if (adListener != null) adListener.onAdLoaded();
        }, () -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
