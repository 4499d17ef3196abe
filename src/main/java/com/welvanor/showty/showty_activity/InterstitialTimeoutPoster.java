/*
 * Runnable holding an activity and action that, when run, hops onto the UI thread to run an
 * InterstitialTimeoutTask with the same action.
 */
package com.welvanor.showty.showty_activity;

class InterstitialTimeoutPoster implements Runnable {
    final PartyVideoMakingActivitys activity;
    final String action;

    InterstitialTimeoutPoster(PartyVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new InterstitialTimeoutTask(this));
    }
}
