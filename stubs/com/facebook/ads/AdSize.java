// Stand-in for com.facebook.ads.AdSize (Meta Audience Network 6.x): banner sizes.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
