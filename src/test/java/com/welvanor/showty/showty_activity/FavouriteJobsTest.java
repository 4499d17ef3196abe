/*
 * Robolectric tests that check how the heart on feed rows and the favourites screen change the
 * favourite ids kept in PartyAppPreferences, using a local backend started before each test. Each
 * test starts the main screen through ListJobSupport and taps row views by id. A thumbnail tap
 * starts a preview intent, and the test reads the template id from that intent to learn which
 * template a row holds. The favourites list is checked for its order and for the rows its adapter
 * announced. The empty case runs with the backend stopped, so any request the screen made would
 * show up.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** Favourites (J7, J8): the heart on a feed row, and the favourites screen opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set fresh before every test; the empty-favourites test stops it itself and sets it to null.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // A test that already stopped the backend leaves this null, so the backend is never
        // stopped twice.
        if (server != null) server.stop();
    }

    /**
     * Lays out the row and reads its tv_video_name text, so rows on different screens can be
     * compared by title.
     */
    private static String title(Activity activity, int position) {
        return ((TextView) ListJobSupport.row(activity, position).findViewById(R.id.tv_video_name)).getText().toString();
    }

    @Test
    public void theHeartOnAFeedRowAddsAndRemovesTheTemplate() throws Exception {
        PartyMainActivity main = ListJobSupport.startMain();

        // The templates of rows 1 and 2, as their thumbnails open them
        ListJobSupport.tapRow(main, 1, R.id.video_list_thumb);
        // openedTemplate pops the intent the tap started, so it must run after each thumbnail tap
        // and before the next tap queues another intent.
        int first = ListJobSupport.openedTemplate(main);
        ListJobSupport.tapRow(main, 2, R.id.video_list_thumb);
        int second = ListJobSupport.openedTemplate(main);
        // Hearting only row 1 stores exactly one id, that row's template.
        ListJobSupport.tapRow(main, 1, R.id.ivFavourite);
        assertEquals(List.of(first), PartyAppPreferences.getFavouriteIds(app));
        ListJobSupport.tapRow(main, 2, R.id.ivFavourite);
        // Compared as sets, so the order in which the two ids are stored does not matter here.
        assertEquals(Set.of(first, second), new HashSet<>(PartyAppPreferences.getFavouriteIds(app)));

        // A second tap on the same heart removes that id and leaves only the second template.
        ListJobSupport.tapRow(main, 1, R.id.ivFavourite);
        assertEquals(List.of(second), PartyAppPreferences.getFavouriteIds(app));
    }

    @Test
    public void theDrawerOpensTheFavouritesLastSavedFirstAndARowOpensThePreview() throws Exception {
        PartyMainActivity main = ListJobSupport.startMain();
        // Each title goes to the front, so after rows 1, 2 and 3 the list reads row 3, row 2, row
        // 1, the last-saved-first order the favourites screen must show.
        List<String> hearted = new ArrayList<>();
        for (int position = 1; position <= 3; position++) {
            ListJobSupport.tapRow(main, position, R.id.ivFavourite);
            hearted.add(0, title(main, position));
        }
        // These ids are in the order they were saved: ids.get(2) is row 3's template, the one that
        // the final assertion expects behind favourites row 0.
        List<Integer> ids = PartyAppPreferences.getFavouriteIds(app);

        // Opens the drawer first, as a user would, before clicking its favourites entry.
        main.findViewById(R.id.iv_nav_button).performClick();
        main.findViewById(R.id.llFavouritesNav).performClick();
        PartyFavouriteVideoListActivity favourites = ListJobSupport.open(main, PartyFavouriteVideoListActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rv_video_list);
        // The favourites are loaded asynchronously, so the test polls for up to 10 s until exactly
        // the three hearted rows are there.
        JobTestSupport.waitUntil("favourites", 10000, () -> list.getAdapter().getItemCount() == 3);
        ListJobSupport.assertAnnouncedRows(favourites);

        // Tapped before the titles are read, so the preview intent is still the next started
        // activity when openedTemplate reads it below.
        ListJobSupport.tapRow(favourites, 0, R.id.video_list_thumb);
        assertEquals(hearted, List.of(title(favourites, 0), title(favourites, 1), title(favourites, 2)));
        assertEquals((int) ids.get(2), ListJobSupport.openedTemplate(favourites));
    }

    @Test
    public void withNoFavouritesTheScreenShowsTheEmptyViewWithoutARequest() throws Exception {
        PartyMainActivity main = ListJobSupport.startMain();
        // With the backend stopped, any fetch by the favourites screen fails instead of returning
        // an empty page.
        server.stop();
        // Cleared so the @After method does not stop the server a second time.
        server = null;

        main.findViewById(R.id.llFavouritesNav).performClick();
        PartyFavouriteVideoListActivity favourites = ListJobSupport.open(main, PartyFavouriteVideoListActivity.class);
        // A wait of only 1 s is enough here, because with no stored ids nothing needs to be
        // fetched.
        JobTestSupport.waitUntil("empty view", 1000, () -> favourites.binding.layoutEmpty.rootLayout.getVisibility() == View.VISIBLE);
        // A request would have failed against the stopped backend and shown the connection problem.
        assertEquals(View.GONE, favourites.binding.layoutProgress.llRoot.getVisibility());
        // The list stays empty even though the empty view is shown.
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.rv_video_list)).getAdapter().getItemCount());
    }
}
