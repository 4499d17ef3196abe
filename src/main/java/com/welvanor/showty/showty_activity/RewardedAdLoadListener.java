package com.welvanor.showty.showty_activity;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the request and action so the stored ad can be set up with a RewardListener that resumes
 * this action.
 */
class RewardedAdLoadListener extends RewardedAdLoadCallback {
    final PartyVideoMakingActivitys activity;
    final FullScreenContentCallback request;
    final String action;

    RewardedAdLoadListener(PartyVideoMakingActivitys activity, FullScreenContentCallback request, String action) {
        this.activity = activity;
        this.request = request;
        this.action = action;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("TAG", error.toString());
        // rewardedAd is cleared here, so an earlier ad is not reused.
        this.activity.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // Stores the ad first, then calls setFullScreenContentCallback with the request and show with the activity and a
        // RewardListener bound to this action.
        this.activity.rewardedAd = rewardedAd;
        this.activity.rewardedAd.setFullScreenContentCallback(this.request);
        this.activity.rewardedAd.show(this.activity.activity, new RewardListener(this));
        Log.d("TAG", "Ad was loaded.");
    }
}
