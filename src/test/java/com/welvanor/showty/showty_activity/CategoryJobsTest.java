/*
 * Exercises the category list screen against a backend whose data file is chosen through a system
 * property. It covers opening a category from the main screen's carousel and from the trending
 * list in a search dialog, paging, re-sorting, and opening a preview from a row. Each test builds
 * its own main or category activity. startCategory checks that an intent targets the category
 * screen and that the started screen's title names the expected category. waitForIds and the other
 * assertion helpers are shared with MainBrowseJobsTest and compare the template ids in the order
 * shown.
 */
package com.welvanor.showty.showty_activity;

import static com.welvanor.showty.showty_activity.MainBrowseJobsTest.assertPreviewOf;
import static com.welvanor.showty.showty_activity.MainBrowseJobsTest.field;
import static com.welvanor.showty.showty_activity.MainBrowseJobsTest.firstTemplate;
import static com.welvanor.showty.showty_activity.MainBrowseJobsTest.ids;
import static com.welvanor.showty.showty_activity.MainBrowseJobsTest.sortBy;
import static com.welvanor.showty.showty_activity.MainBrowseJobsTest.waitForIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.databinding.NavigationDrawerBinding;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/**
 * The category screen, on a backend with two pages per category (backend/categories.json: page
 * size 2, Birthday with three templates, Love with one).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Set before the server starts and cleared after it stops, so this data file applies only
        // to this class's tests.
        System.setProperty("backend.data", "src/test/resources/backend/categories.json");
        server = JobTestSupport.startBackend();
        PartyAppPreferences.setPolicyAccepted(context, true);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.data");
    }

    @Test
    public void categoryFromTheCarouselAndTheSearchDialogListsItsTemplatesPageByPage() throws Exception {
        PartyMainActivity main = startMain();
        PartyVideoListByCatActivity birthday = startCategory(openFromCarousel(main, 0), "Birthday");
        // Page size 2: the first page fits the screen, so the end of the list is in view and the next page loads.
        birthday.binding.videoList.scrollToPosition(1);
        // Two pages in the newest order: ids 2 and 1 from the first page of two, then 3 from the
        // second.
        waitForIds(birthday, List.of(2, 1, 3));
        ListJobSupport.assertAnnouncedRows(birthday);

        birthday.binding.searchIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In this data the trending entry at position 1 is Love. Choosing it finishes the Birthday
        // screen instead of stacking a second category screen on top.
        trendingCategory(birthday.searchFragment.getView(), 1).performClick();
        assertTrue(birthday.isFinishing());
        PartyVideoListByCatActivity love = startCategory(shadowOf(birthday).getNextStartedActivity(), "Love");
        // Love has a single template, so one page holds only id 10.
        waitForIds(love, List.of(10));

        ((NavigationDrawerBinding) field(main, "binding")).appBarHome.llSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        trendingCategory(main.searchFragment.getView(), 1).performClick();
        love = startCategory(shadowOf(main).getNextStartedActivity(), "Love");
        waitForIds(love, List.of(10));
    }

    @Test
    public void sortFromTheCategoryScreenReloadsInThatOrder() throws Exception {
        PartyVideoListByCatActivity birthday = startCategory(categoryIntent(), "Birthday");
        waitForIds(birthday, List.of(2, 1, 3));
        // Each sort reloads the list. With this data, oldest reverses the newest order and popular
        // gives 1, 2, 3.
        sortBy(birthday.binding.fabSort, R.id.ll_oldest);
        waitForIds(birthday, List.of(3, 1, 2));
        sortBy(birthday.binding.fabSort, R.id.ll_popular);
        waitForIds(birthday, List.of(1, 2, 3));
        // Keeps the object currently shown first, so the random check can tell that the list was
        // replaced.
        Object shown = firstTemplate(birthday);
        sortBy(birthday.binding.fabSort, R.id.ll_random);
        // A random order cannot be asserted exactly. The identity comparison proves a reload
        // produced new objects, and a set of size 3 proves all three templates came back with no
        // duplicates.
        JobTestSupport.waitUntil("random order", 10000, () -> firstTemplate(birthday) != shown && new HashSet<>(ids(birthday)).size() == 3);
        // Reopening the sort dialog must show the random option in the primary colour. The dialog
        // is dismissed so the next sortBy opens a fresh one.
        birthday.binding.fabSort.performClick();
        TextView random = ShadowDialog.getLatestDialog().findViewById(R.id.tv_random);
        assertEquals(context.getColor(R.color.colorPrimary), random.getCurrentTextColor());
        ShadowDialog.getLatestDialog().dismiss();
        sortBy(birthday.binding.fabSort, R.id.ll_newest);
        waitForIds(birthday, List.of(2, 1, 3));
    }

    @Test
    public void rowTapOpensTheTemplatePreview() throws Exception {
        PartyVideoListByCatActivity birthday = startCategory(categoryIntent(), "Birthday");
        waitForIds(birthday, List.of(2, 1, 3));
        // In the newest order 2, 1, 3, position 1 holds template 1, which is the id
        // assertPreviewOf then expects.
        birthday.binding.videoList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_list_thumb).performClick();
        assertPreviewOf(shadowOf(birthday).getNextStartedActivity(), 1);
    }

    /** The Birthday category as the main screen's carousel opens it. */
    private Intent categoryIntent() throws Exception {
        return openFromCarousel(startMain(), 0);
    }

    private static Intent openFromCarousel(PartyMainActivity main, int position) {
        RecyclerView feed = ((NavigationDrawerBinding) field(main, "binding")).appBarHome.rvVideoList;
        // The carousel sits inside the feed's first row, and its children are the category
        // entries; entry 0 opens Birthday in this data.
        RecyclerView carousel = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_cat);
        carousel.getChildAt(position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private PartyMainActivity startMain() throws Exception {
        Intent intent = new Intent(context, PartyMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PartyMainActivity main = Robolectric.buildActivity(PartyMainActivity.class, intent).setup().get();
        // Waits for both categories and two ids in the main feed, so the carousel exists before a
        // test taps it.
        JobTestSupport.waitUntil("categories", 10000, () -> main.categoryArrayList.size() == 2 && ids(main).size() == 2);
        return main;
    }

    private static PartyVideoListByCatActivity startCategory(Intent intent, String name) {
        // Fails early with a clear message if the tap started some other screen.
        assertEquals(PartyVideoListByCatActivity.class.getName(), intent.getComponent().getClassName());
        PartyVideoListByCatActivity category = ListJobSupport.start(PartyVideoListByCatActivity.class, intent);
        assertEquals(name, category.binding.toolbarTitle.getText().toString());
        return category;
    }

    private static View trendingCategory(View searchDialog, int position) {
        RecyclerView trending = searchDialog.findViewById(R.id.rv_trending_templates);
        // The trending list must already be laid out; a missing holder at this position surfaces
        // as a NullPointerException on itemView.
        return ((RecyclerView.ViewHolder) trending.findViewHolderForAdapterPosition(position)).itemView;
    }
}
