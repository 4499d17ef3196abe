/*
 * Drives the main screen under Robolectric with a local backend running, and checks drawer taps
 * through the intents the activity starts and back presses through the drawer state and the
 * dialogs the screen shows. Each test gets a fresh backend and main activity from startMain.
 * stopBackend stops the backend and turns the ad test fill off again, so a filled ad cannot carry
 * into later tests. drawerItem opens the drawer before tapping an entry and then drains the main
 * looper, so any posted work has run before the recorded intents are read.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_globals.PartyGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** The main screen's drawer entries (J22) and its exit dialog (J23). */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerJobsTest {

    private BackendServer server;
    private PartyMainActivity main;

    @Before
    public void startMain() throws Exception {
        server = JobTestSupport.startBackend();
        // ListJobSupport.startMain hands back a main activity that is already set up; every check
        // below reads its started intents and dialogs through Robolectric shadows.
        main = ListJobSupport.startMain();
    }

    @After
    public void stopBackend() {
        server.stop();
        // Test fill is set through a static call on MobileAds, so it is shared state and must be
        // reset here after the ad test turns it on.
        MobileAds.setTestFill(false);
    }

    private void drawerItem(int id) {
        main.findViewById(R.id.iv_nav_button).performClick();
        main.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, so the started intent is
        // recorded before the test asks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerSharesTheAppRatesItAndOpensThePrivacyPolicy() {
        // The same store link is appended to the share text and supplies the id query parameter
        // that the rate intent must carry.
        String storeLink = main.getString(R.string.app_playstore_path);

        drawerItem(R.id.llShareNav);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Request code 100 is the one the share path passes when it starts the chooser for a
        // result.
        assertEquals(100, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_text) + "\n\n" + storeLink, send.getStringExtra(Intent.EXTRA_TEXT));

        drawerItem(R.id.llRateNav);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the id parameter is compared, so the rate intent may use another scheme or host as
        // long as it names the same id.
        assertEquals(Uri.parse(storeLink).getQueryParameter("id"), rate.getData().getQueryParameter("id"));

        drawerItem(R.id.llPrivacyNav);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(main.getString(R.string.privacy_policy_url), privacy.getDataString());
    }

    /** Runs the drawer's slide to its end, frame by frame. */
    private static void slide(DrawerLayout drawer) {
        // Forty frames of 16 ms give about 640 ms of looper time, and computeScroll steps the
        // drawer's animation on each frame.
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void backOpensTheExitDialogNoStaysAndYesLeaves() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.iv_nav_button).performClick();
        slide(drawer);
        // With the drawer open, the first back press must only close it, so no exit dialog may
        // exist yet.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit dialog and does not finish the screen.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // The second back press must build a new dialog instance instead of reshowing the one that
        // No dismissed.
        assertTrue(again != dialog && again.isShowing());
        // Yes is tapped inside JobTestSupport.assertExits, and afterwards the screen must have
        // started a home-category intent and be finishing.
        JobTestSupport.assertExits(() -> again.findViewById(R.id.cv_yes).performClick());
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExitDialogShowsTheGoogleNativeAdWhenFilledAndKeepsItsButtonsWithout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestSupport.switchAdsOn(app);
        shadowOf(app).grantPermissions(PartyGlobals.storagePermissions);
        // The same flow runs twice on a fresh screen, first with the ad test fill on and then with
        // it off.
        for (boolean fill : new boolean[] {true, false}) {
            MobileAds.setTestFill(fill);
            PartyMainActivity screen = ListJobSupport.startMain();
            // Both results are 0, the granted value, and the grant on the application was already
            // made above.
            screen.onRequestPermissionsResult(1234, PartyGlobals.storagePermissions, new int[] {0, 0});
            shadowOf(Looper.getMainLooper()).idle();
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup ad = dialog.findViewById(R.id.admob_native_container);
            TextView no = dialog.findViewById(R.id.tv_no);
            TextView exit = dialog.findViewById(R.id.tv_yes);
            // "No" and "Exit" keep their words on this small screen (320x470)
            assertTrue(no.getHeight() >= no.getLineHeight() && exit.getHeight() >= exit.getLineHeight());
            // With fill, the container's first child is the native ad view, shown with its media
            // view. Without fill the container stays empty and No still closes the dialog.
            if (fill) {
                NativeAdView shown = (NativeAdView) ad.getChildAt(0);
                assertTrue(shown.isShown() && shown.getMediaView() != null);
            } else {
                assertEquals(0, ad.getChildCount());
                JobTestSupport.tap(dialog.findViewById(R.id.cv_no));
                assertFalse(dialog.isShowing());
            }
        }
    }
}
