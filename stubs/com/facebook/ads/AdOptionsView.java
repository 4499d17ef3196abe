// Stand-in for com.facebook.ads.AdOptionsView (Meta Audience Network 6.x): the ad-choices corner, empty here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * This view shows nothing here, unlike the library's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
