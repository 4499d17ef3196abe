package com.welvanor.showty.showty_activity;

import android.util.Log;

import com.google.android.gms.ads.i0.b_2;
import com.google.android.gms.ads.i0.c_2;
import com.google.android.gms.ads.l_2;
import com.google.android.gms.ads.m;

/**
 * Keeps the request and action so the stored ad can be set up with a RewardListener that resumes
 * this action.
 */
class RewardedAdLoadListener extends c_2 {
    final PartyVideoMakingActivitys activity;
    final l_2 request;
    final String action;

    RewardedAdLoadListener(PartyVideoMakingActivitys activity, l_2 request, String action) {
        this.activity = activity;
        this.request = request;
        this.action = action;
    }

    @Override
    public void a(m error) {
        Log.d("TAG", error.toString());
        // rewardedAd is cleared here, so an earlier ad is not reused.
        this.activity.rewardedAd = null;
    }

    @Override
    public void b(b_2 rewardedAd) {
        // Stores the ad first, then calls c with the request and d with the activity and a
        // RewardListener bound to this action.
        this.activity.rewardedAd = rewardedAd;
        this.activity.rewardedAd.c(this.request);
        this.activity.rewardedAd.d(this.activity.activity, new RewardListener(this));
        Log.d("TAG", "Ad was loaded.");
    }
}
