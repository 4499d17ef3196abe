/*
 * An AlertDialog built entirely in its constructor. The title is the app name and the message is
 * fixed. The positive button passes the activity to PartyGlobals.openPlayStore, and the negative
 * button cancels the dialog.
 */
package com.welvanor.showty.showty_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.showty_globals.PartyGlobals;

/**
 * One-time prompt asking the user to rate the app. "Later" cancels the dialog.
 */
public class PartyPromptDialog extends AlertDialog {

    public PartyPromptDialog(Activity activity) {
        super(activity);
        setTitle(activity.getString(R.string.app_name));
        setMessage("Enjoying your videos? Please rate us on the Play Store.");
        setButton(BUTTON_POSITIVE, "Rate now", (dialog, which) -> PartyGlobals.openPlayStore(activity));
        setButton(BUTTON_NEGATIVE, "Later", (dialog, which) -> cancel());
    }
}
