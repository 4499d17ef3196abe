// Stand-in for com.facebook.ads.InterstitialAd (Meta Audience Network 6.x): a load answers "no fill" through
// onError; with MobileAds.setTestFill(true) it loads a blank ad whose show() reports it dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loaded = false;
        MobileAds.answerLoad(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * This shows no screen: unlike the library, which opens a full-screen ad, this only reports it
     * dismissed on a later main-thread turn, once per load.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
