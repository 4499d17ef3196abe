// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads 20.x): banner sizes; the empty banner has none.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
