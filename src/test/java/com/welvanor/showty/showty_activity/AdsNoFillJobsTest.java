/*
 * Drives the main, category, search and favourites screens in turn with ads switched on. For each
 * screen it checks three things: the screen causes at least one more ad load, it still fills its
 * list, and a row opens a template preview. A Robolectric shadow of MobileAds counts every
 * answerLoad call in a static counter and then passes the call on to the real method, so whether
 * an ad is filled is left to that method. The test carries the running count from screen to
 * screen, so each screen must push it past the value the previous screen left. A local backend
 * server is started before the test and stopped after it.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.shadow.api.Shadow.directlyOn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.welvanor.showty.JobTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/**
 * With the ad switches on (J25), each main-area screen asks the ad stand-in for its ads, gets no
 * fill, and its job still completes: the list shows and a row opens the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsNoFillJobsTest.AdLoads.class, instrumentedPackages = "com.google.android.gms.ads")
public class AdsNoFillJobsTest {

    /** Counts the ad loads the stand-in answers, and lets it answer them. */
    @Implements(value = MobileAds.class, isInAndroidSdk = false)
    public static class AdLoads {
        /**
         * Never reset in this class. The single test starts comparing from 0 and then compares
         * each screen against the reading the previous screen returned.
         */
        static final AtomicInteger count = new AtomicInteger();

        @Implementation
        protected static void answerLoad(Runnable onFill, Runnable onNoFill) {
            // The load is counted before delegating, so it counts even if the real method then
            // throws.
            count.incrementAndGet();
            // directlyOn runs the real, unshadowed answerLoad with the same two callbacks, so the
            // fill or no-fill outcome comes from it and not from this class.
            directlyOn(MobileAds.class, "answerLoad", ClassParameter.from(Runnable.class, onFill), ClassParameter.from(Runnable.class, onNoFill));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void adsOn() throws Exception {
        // Started before ads are switched on and before any screen is built, so every screen the
        // test opens can load its list.
        server = JobTestSupport.startBackend();
        JobTestSupport.switchAdsOn(app);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Waits until the screen asked for an ad since before, and until its list has rows. */
    private static int askedAndListed(String screen, Activity activity, int before) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        // Polls for up to 10 s until both hold together. A count above before proves this screen
        // asked for an ad, and a non-empty adapter proves its list loaded anyway.
        JobTestSupport.waitUntil(screen + " asks for ads and lists templates", 10000,
                () -> AdLoads.count.get() > before && list.getAdapter().getItemCount() > 0);
        // Drains pending main-looper work so rows posted after the adapter count changed are in
        // place before the row check.
        shadowOf(Looper.getMainLooper()).idle();
        ListJobSupport.assertAnnouncedRows(activity);
        // Returned so the next screen is measured against it. For example, if main leaves the
        // count at 2, the category screen must raise it to 3 or more.
        return AdLoads.count.get();
    }

    @Test
    public void everyMainAreaScreenAsksForAdsGetsNoFillAndStillOpensThePreview() throws Exception {
        PartyMainActivity main = ListJobSupport.startMain();
        int loads = askedAndListed("main", main, 0);
        // Row 1, because row 0 of the main feed holds the category carousel, which is read further
        // down.
        ListJobSupport.tapRow(main, 1, R.id.video_list_thumb);
        assertTrue(ListJobSupport.openedTemplate(main) > 0);

        // Tapping the first carousel entry starts the category screen that open then builds.
        RecyclerView categories = ListJobSupport.row(main, 0).findViewById(R.id.rv_cat);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        PartyVideoListByCatActivity category = ListJobSupport.open(main, PartyVideoListByCatActivity.class);
        loads = askedAndListed("category", category, loads);
        ListJobSupport.tapRow(category, 0, R.id.video_list_thumb);
        assertTrue(ListJobSupport.openedTemplate(category) > 0);

        // Opens the search dialog and idles so it is shown. The query "Love" is then submitted
        // with the search IME action, as the keyboard would do.
        main.findViewById(R.id.llSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText query = main.searchFragment.getDialog().findViewById(R.id.et_search);
        query.setText("Love");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PartySearchActivity search = ListJobSupport.open(main, PartySearchActivity.class);
        loads = askedAndListed("search", search, loads);
        ListJobSupport.tapRow(search, 0, R.id.video_list_thumb);
        assertTrue(ListJobSupport.openedTemplate(search) > 0);

        // Marks the main feed's row 1 as a favourite first, so the favourites screen has at least
        // one row to list.
        ListJobSupport.tapRow(main, 1, R.id.ivFavourite);
        main.findViewById(R.id.llFavouritesNav).performClick();
        PartyFavouriteVideoListActivity favourites = ListJobSupport.open(main, PartyFavouriteVideoListActivity.class);
        // The returned count is not kept, because this is the last screen.
        askedAndListed("favourites", favourites, loads);
        ListJobSupport.tapRow(favourites, 0, R.id.video_list_thumb);
        assertTrue(ListJobSupport.openedTemplate(favourites) > 0);
    }
}
