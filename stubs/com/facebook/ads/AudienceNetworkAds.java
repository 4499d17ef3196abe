// Stand-in for com.facebook.ads.AudienceNetworkAds (Meta Audience Network 6.x): initialisation completes at once.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * This does nothing here; the library starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
