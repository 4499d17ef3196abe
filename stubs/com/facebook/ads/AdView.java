// Stand-in for com.facebook.ads.AdView (Meta Audience Network 6.x): an empty banner whose load answers "no fill"
// through the listener's onError (onAdLoaded only when a test set MobileAds.setTestFill(true)).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Unlike the library, this sends no request: the listener hears no fill, or gets a blank
     * banner under test fill.
     */
    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        if (listener == null) return;
        MobileAds.answerLoad(() -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }

    @Override
    public void destroy() {
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        private AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
