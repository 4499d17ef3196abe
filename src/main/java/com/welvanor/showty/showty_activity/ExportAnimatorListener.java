/*
 * Animator listener for the reward animation that carries the action being resumed. Starting the
 * animation pauses the video player. Ending it posts an AnimationEndTask to the UI thread, and any
 * exception from that post is swallowed. Cancel and repeat are only logged.
 */
package com.welvanor.showty.showty_activity;

import android.animation.Animator;
import android.util.Log;

class ExportAnimatorListener implements Animator.AnimatorListener {
    final PartyVideoMakingActivitys activity;
    final String action;

    ExportAnimatorListener(PartyVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.e("Animation:", "cancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.e("Animation:", "end");
        try {
            activity.runOnUiThread(new AnimationEndTask(this));
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Log.e("Animation:", "repeat");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Log.e("Animation:", "start");
        activity.playPausePlayer(false);
    }
}
