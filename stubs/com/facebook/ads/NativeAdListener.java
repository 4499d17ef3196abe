// Stand-in for com.facebook.ads.NativeAdListener (Meta Audience Network 6.x).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
