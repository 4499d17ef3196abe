// Stand-in for com.facebook.ads.InterstitialAdListener (Meta Audience Network 6.x).
package com.facebook.ads;

/**
 * This interface lacks the library's onInterstitialDisplayed callback.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
