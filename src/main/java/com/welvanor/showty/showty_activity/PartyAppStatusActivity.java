/*
 * Shows a screen whose install card opens the "AppLink" intent extra through an ACTION_VIEW
 * intent, and needs two back presses within two seconds to leave the app. The first press sets a
 * pending flag and schedules its reset; a second press while pending opens the home screen and
 * ends the process.
 */
package com.welvanor.showty.showty_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanor.showty.databinding.ToolbarCardFrameBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class PartyAppStatusActivity extends AppCompatActivity {

    ToolbarCardFrameBinding binding;
    Activity activity;

    private void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Set by the first back press and cleared by the delayed reset, so a second press only exits
     * inside that window.
     */
    boolean exitPending = false;
    Handler backHandler;

    private void resetExitPending() {
        exitPending = false;
    }

    private void onLinkClicked(String link, View view) {
        openLink(link);
    }

    @Override
    public void onBackPressed() {
        if (exitPending){
            backHandler = null;
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
            // Ending the process here stops the lines below from re-arming the flag.
            System.exit(0);
        }
        exitPending = true;
        Toast.makeText(this,"Please press again to exit",Toast.LENGTH_SHORT).show();
        backHandler = new Handler();
        backHandler.postDelayed(this::resetExitPending,2000);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_status);
        // Read once and captured by the click listener below.
        String appLink = getIntent().getStringExtra("AppLink");

        binding.cvInstall.setOnClickListener(view -> onLinkClicked(appLink, view));
    }
}
