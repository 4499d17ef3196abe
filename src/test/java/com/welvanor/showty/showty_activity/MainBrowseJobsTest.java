/*
 * Robolectric tests of the main screen's browsing jobs against a backend started before each test:
 * the policy dialog, the feed's pages and category carousel, refresh, offline retry, sorting,
 * search suggestions with the search screen, and opening a preview. The screen's state is read
 * through reflection. ids collects the template ids from an activity's private items list, and
 * waitForIds polls until that list equals an expected first page. Activities are built through
 * ListJobSupport.start, so their adapter notifications can be checked. Started intents are read
 * from the shadow activity's queue, and the ads test fill is switched off after each test.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.databinding.NavigationDrawerBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/**
 * The jobs of the main screen that browse templates: the privacy policy on first launch, the home
 * feed with paging, refresh and retry, sorting, search, and a row tap opening the template.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBrowseJobsTest {

    // The backend stand-in's first pages (data.json, page size 6) in each order.
    static final List<Integer> NEWEST = List.of(8, 2, 4, 10, 12, 1);
    /**
     * Like NEWEST, each of these lists is one full first page of six ids, so waitForIds after a
     * sort only passes once that whole page is shown in that order.
     */
    static final List<Integer> OLDEST = List.of(11, 5, 7, 3, 6, 9);
    static final List<Integer> POPULAR = List.of(7, 4, 9, 1, 12, 6);

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // There is no null check here, so every test must leave server set to a started backend.
        server.stop();
        // Resets the test fill that rowTapOpensTheTemplatePreview turns on, so it does not carry
        // over into later tests.
        MobileAds.setTestFill(false);
    }

    @Test
    public void privacyPolicyDeclineExitsAndAcceptIsNotAskedAgain() {
        // The policy is not accepted yet, so the dialog shows on start.
        PartyMainActivity first = startMain();
        Dialog declined = ShadowDialog.getLatestDialog();
        assertTrue(declined.isShowing());
        // Declining must make the app exit, the activity must be finishing, and no acceptance may
        // be stored.
        JobTestSupport.assertExits(() -> declined.findViewById(R.id.tv_decline).performClick());
        assertTrue(first.isFinishing());
        assertFalse(PartyAppPreferences.isPolicyAccepted(context));

        PartyMainActivity second = startMain();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_agree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(PartyAppPreferences.isPolicyAccepted(context));
        // Agreeing goes on to request a permission, which is recognised here by its request code.
        assertEquals(1234, shadowOf(second).getLastRequestedPermission().requestCode);

        // Clears the latest dialog, so a null result below proves that the third start showed no
        // dialog.
        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeFeedShowsPagesCategoriesRefreshesAndRetriesOffline() throws Exception {
        PartyAppPreferences.setPolicyAccepted(context, true);
        PartyMainActivity main = startMain();
        // binding is a private field, so it is read through reflection.
        NavigationDrawerBinding binding = field(main, "binding");
        waitForIds(main, NEWEST);
        // Row 0 holds a nested RecyclerView of categories; the names are read from its laid-out
        // children in order.
        RecyclerView carousel = binding.appBarHome.rvVideoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_cat);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < carousel.getChildCount(); i++) {
            names.add(((TextView) carousel.getChildAt(i).findViewById(R.id.tv_cat)).getText().toString());
        }
        assertEquals(List.of("Birthday", "Anniversary", "Festival", "Love"), names);

        RecyclerView list = binding.appBarHome.rvVideoList;
        // Scrolling to the last item makes the screen load the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        JobTestSupport.waitUntil("second page", 10000, () -> ids(main).size() == 12);
        // Twelve distinct ids show that the second page added new templates and did not repeat the
        // first.
        assertEquals(12, new HashSet<>(ids(main)).size());
        ListJobSupport.assertAnnouncedRows(main);

        // Pull to refresh, which the list offers at its top.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = binding.appBarHome.swipeVideoList;
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        // After a refresh the list holds only the first page again, NEWEST, and no longer the 12
        // ids.
        waitForIds(main, NEWEST);
        ListJobSupport.assertAnnouncedRows(main);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored; setting the active network to null makes the
        // app see no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A new main screen started offline shows the no-internet layout and no templates.
        PartyMainActivity offline = startMain();
        NavigationDrawerBinding offlineBinding = field(offline, "binding");
        assertEquals(View.VISIBLE, offlineBinding.appBarHome.layoutNoInternet.statusLayout.getVisibility());
        assertTrue(ids(offline).isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Try again, with the network back, reloads the first page and hides the layout.
        offlineBinding.appBarHome.layoutNoInternet.cvTryAgain.performClick();
        waitForIds(offline, NEWEST);
        assertEquals(View.GONE, offlineBinding.appBarHome.layoutNoInternet.statusLayout.getVisibility());
    }

    @Test
    public void sortFromTheMainScreenReloadsInThatOrder() throws Exception {
        PartyAppPreferences.setPolicyAccepted(context, true);
        PartyMainActivity main = startMain();
        NavigationDrawerBinding binding = field(main, "binding");
        waitForIds(main, NEWEST);

        sortBy(binding.appBarHome.fabSort, R.id.ll_oldest);
        waitForIds(main, OLDEST);
        sortBy(binding.appBarHome.fabSort, R.id.ll_popular);
        waitForIds(main, POPULAR);
        sortBy(binding.appBarHome.fabSort, R.id.ll_newest);
        waitForIds(main, NEWEST);
        // Keeps the object itself, not its id, because a random page can start with the same id
        // while a reload always puts a new object first.
        Object shown = firstTemplate(main);
        sortBy(binding.appBarHome.fabSort, R.id.ll_random);
        // Compares objects by identity and also requires six distinct ids, so a list that is only
        // partly filled does not pass.
        JobTestSupport.waitUntil("random page", 10000, () -> firstTemplate(main) != shown && new HashSet<>(ids(main)).size() == 6);
        // Reopens the sort dialog to check that the random entry chosen last is shown in
        // colorPrimary.
        binding.appBarHome.fabSort.performClick();
        TextView random = ShadowDialog.getLatestDialog().findViewById(R.id.tv_random);
        assertEquals(context.getColor(R.color.colorPrimary), random.getCurrentTextColor());
    }

    @Test
    public void searchSuggestionsAreKeptAndOpenTheMatchingTemplates() throws Exception {
        PartyAppPreferences.setPolicyAccepted(context, true);
        PartyMainActivity main = startMain();
        NavigationDrawerBinding binding = field(main, "binding");
        JobTestSupport.waitUntil("suggestions fetched", 10000, () -> !PartyAppPreferences.getSearchJson(context).isEmpty());
        // The stored date must be today; the last test depends on this to reuse the kept
        // suggestions on the same day.
        assertEquals(PartyGlobals.getCurrentDate(), PartyAppPreferences.getSearchDate(context));
        waitForIds(main, NEWEST);

        binding.appBarHome.llSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view exists only after the click's posted work has run, which is why the
        // looper is idled first.
        EditText query = main.searchFragment.getView().findViewById(R.id.et_search);
        query.setText("birth");
        RecyclerView suggestions = main.searchFragment.getView().findViewById(R.id.rv_search_templates);
        shadowOf(Looper.getMainLooper()).idle();
        // "birth" matches three suggestions, and "Birthday Balloons" comes first.
        assertEquals(3, suggestions.getAdapter().getItemCount());
        assertEquals("Birthday Balloons", ((TextView) suggestions.getChildAt(0).findViewById(R.id.tv_search)).getText().toString());
        suggestions.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PartySearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Birthday Balloons", opened.getStringExtra("SearchText"));
        // setup runs create through visible; the search screen fetches results for the SearchText
        // in the intent.
        PartySearchActivity search = Robolectric.buildActivity(PartySearchActivity.class, opened).setup().get();
        waitForIds(search, List.of(1));

        binding.appBarHome.llSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after reopening, so the text goes into the view that is now shown.
        query = main.searchFragment.getView().findViewById(R.id.et_search);
        query.setText("love");
        // The keyboard's search action sends the typed text itself instead of a suggestion.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals("love", opened.getStringExtra("SearchText"));
        search = Robolectric.buildActivity(PartySearchActivity.class, opened).setup().get();
        waitForIds(search, List.of(10, 12, 11));

        SearchView searchView = search.findViewById(R.id.svSearchVideo);
        // The query is not submitted, yet the screen reacts to the text change and shows
        // llNoSearch when nothing matches.
        searchView.setQuery("zebra", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.llNoSearch).getVisibility());
        assertTrue(((TextView) search.findViewById(R.id.tvNoResultDescription)).getText().toString().contains("No result found"));

        // The next start the same day uses the kept suggestions, without the server.
        server.stop();
        PartyMainActivity later = startMain();
        // "Love Forever" can only come from the stored suggestions, because the server is stopped.
        assertTrue(later.searchArrayList.contains("Love Forever"));
        // Restarted so that server again refers to a running backend when @After stops it.
        server = JobTestSupport.startBackend();
    }

    @Test
    public void rowTapOpensTheTemplatePreview() throws Exception {
        PartyAppPreferences.setPolicyAccepted(context, true);
        PartyMainActivity main = startMain();
        NavigationDrawerBinding binding = field(main, "binding");
        waitForIds(main, NEWEST);
        RecyclerView list = binding.appBarHome.rvVideoList;
        // Position 0 is the carousel, so adapter position n holds NEWEST.get(n - 1); position 2 is
        // template 2.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.video_list_thumb).performClick();
        assertPreviewOf(shadowOf(main).getNextStartedActivity(), NEWEST.get(1));

        // "[]" passes an empty suggestion list to the search screen.
        Intent searchIntent = new Intent(main, PartySearchActivity.class).putExtra("SearchText", "birthday").putExtra("SearchList", "[]");
        PartySearchActivity search = Robolectric.buildActivity(PartySearchActivity.class, searchIntent).setup().get();
        // The search screen has no carousel row, so position 1 is the second result, template 1.
        waitForIds(search, List.of(2, 1, 3));
        RecyclerView results = search.findViewById(R.id.rv_video_list);
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_list_thumb).performClick();
        assertPreviewOf(shadowOf(search).getNextStartedActivity(), 1);

        // With ads, the due interstitial that the ad timer loaded is shown once; the next due tap
        // opens the preview without it.
        JobTestSupport.switchAdsOn(context);
        // Ads are switched on and test fill is enabled, so an interstitial can load.
        MobileAds.setTestFill(true);
        PartySearchActivity withAds = Robolectric.buildActivity(PartySearchActivity.class, searchIntent).setup().get();
        waitForIds(withAds, List.of(2, 1, 3));
        JobTestSupport.preloadDueInterstitial();
        ListJobSupport.tapRow(withAds, 1, R.id.video_list_thumb);
        assertPreviewOf(shadowOf(withAds).getNextStartedActivity(), 1);
        // Showing the interstitial stored the time it was shown.
        assertTrue(PartyAppPreferences.getLastInterstitialTime(context) > 0);
        // Moves the stored time back 21 s, so the next tap counts as due.
        PartyAppPreferences.setLastInterstitialTime(context, System.currentTimeMillis() - 21000);
        ListJobSupport.tapRow(withAds, 1, R.id.video_list_thumb);
        assertPreviewOf(shadowOf(withAds).getNextStartedActivity(), 1);
    }

    /**
     * The intent must start the preview activity, and its JSON template must carry the expected id
     * and a webm URL.
     */
    static void assertPreviewOf(Intent intent, int templateId) {
        assertNotNull(intent);
        assertEquals(PartyPlayVideoActivityss.class.getName(), intent.getComponent().getClassName());
        PartyModelVideoList template = new Gson().fromJson(intent.getStringExtra("video_object"), PartyModelVideoList.class);
        assertEquals(templateId, template.getVideoId());
        assertNotNull(template.getVideoUrlWebm());
    }

    private PartyMainActivity startMain() {
        // Unlike ListJobSupport.startMain, this leaves policy acceptance as the test set it and
        // does not wait for the feed.
        Intent intent = new Intent(context, PartyMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return ListJobSupport.start(PartyMainActivity.class, intent);
    }

    static void sortBy(View sortButton, int row) {
        sortButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        // Choosing an entry must close the dialog.
        assertFalse(dialog.isShowing());
    }

    static void waitForIds(Activity activity, List<Integer> expected) throws InterruptedException {
        JobTestSupport.waitUntil("templates " + expected, 10000, () -> ids(activity).equals(expected));
    }

    /** The template ids of the screen's list, in the order it shows them. */
    static List<Integer> ids(Activity activity) {
        List<Integer> ids = new ArrayList<>();
        for (PartyModelVideoList template : templates(activity)) {
            ids.add(template.getVideoId());
        }
        return ids;
    }

    /** The first template shown: a reload puts a new one there even when the order is the same. */
    static Object firstTemplate(Activity activity) {
        List<PartyModelVideoList> templates = templates(activity);
        // Returns null for an empty list, so a later identity comparison still works.
        return templates.isEmpty() ? null : templates.get(0);
    }

    private static List<PartyModelVideoList> templates(Activity activity) {
        List<PartyModelVideoList> templates = new ArrayList<>();
        // Reads the private items field; entries that are not templates, or that have id 0, are
        // skipped, which keeps row 0's carousel out of the ids.
        for (Object item : (List<?>) field(activity, "items")) {
            if (item instanceof PartyModelVideoList && ((PartyModelVideoList) item).getVideoId() != 0) {
                templates.add((PartyModelVideoList) item);
            }
        }
        return templates;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        // Walks up the superclasses because getDeclaredField only sees a class's own fields; the
        // cast to T is unchecked, so a wrong type fails at the caller.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // An access error becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
