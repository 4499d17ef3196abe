package com.welvanor.showty.showty_activity;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the content callback and action so the stored ad can be set up with a RewardListener that resumes
 * this action.
 */
class RewardedAdLoadListener extends RewardedAdLoadCallback {
    final PartyVideoMakingActivitys activity;
    final FullScreenContentCallback contentCallback;
    final String action;

    RewardedAdLoadListener(PartyVideoMakingActivitys activity, FullScreenContentCallback contentCallback, String action) {
        this.activity = activity;
        this.contentCallback = contentCallback;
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
        // Stores the ad first, then calls setFullScreenContentCallback with the content callback and show with the activity and a
        // RewardListener bound to this action.
        this.activity.rewardedAd = rewardedAd;
        this.activity.rewardedAd.setFullScreenContentCallback(this.contentCallback);
        this.activity.rewardedAd.show(this.activity.activity, new RewardListener(this));
        Log.d("TAG", "Ad was loaded.");
    }
}
