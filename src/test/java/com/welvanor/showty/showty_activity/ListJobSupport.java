/*
 * Helpers shared by the list-screen tests: they build activities through Robolectric's
 * ActivityController, lay out rows of rv_video_list, tap views inside those rows, and decode the
 * preview intent that a tap starts. start registers an AnnouncedRows observer right after
 * onCreate, before the later lifecycle steps can load data. It keeps the observer in a weak map
 * keyed by the activity, so assertAnnouncedRows can later compare the notified row count with the
 * adapter's real count. open and openedTemplate both pop the next started intent from the shadow
 * activity, so each reads a started intent only once.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

import boozz.lyrical.ly.video.status.maker.R;

/** What the list-screen job tests share: the main screen as the splash opens it, and taps on list rows. */
final class ListJobSupport {

    private ListJobSupport() {
    }

    /** The main screen of a user who accepted the policy, with the first page of the feed shown. */
    static PartyMainActivity startMain() throws InterruptedException {
        // Stored before the start, so the policy dialog is not shown and the feed loads right
        // away.
        PartyAppPreferences.setPolicyAccepted(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PartyMainActivity main = start(PartyMainActivity.class, intent);
        // Waits for more than one item because position 0 holds the category carousel, not a
        // template.
        JobTestSupport.waitUntil("feed", 10000, () -> main.adapterVideoList.getItemCount() > 1);
        return main;
    }

    /** Starts the activity the screen started last, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Pops the queued intent, so calling open again for the same start fails with "nothing
        // started".
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Checks the class name first, so a wrong destination fails here instead of while the
        // activity is being built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Starts the activity, following from its creation the rows that its rv_video_list is told of. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Only onCreate runs at this point, so the observer can be registered before start and
        // resume load any rows, and every later insert is counted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        RecyclerView list = controller.get().findViewById(R.id.rv_video_list);
        // assertAnnouncedRows works only on activities started here whose list already has an
        // adapter after onCreate.
        if (list != null && list.getAdapter() != null) {
            ANNOUNCED.put(controller.get(), new AnnouncedRows(list.getAdapter()));
        }
        // Passing null to postCreate gives no saved state, as on a first launch.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Fails when the rows that the list was told of are not the rows that its adapter holds, as a RecyclerView finds them. */
    static void assertAnnouncedRows(Activity activity) {
        AnnouncedRows rows = ANNOUNCED.get(activity);
        // -1 means no insert ever began past the counted end.
        assertEquals("rows inserted past the end", -1, rows.insertedPastTheEnd);
        // Example: 6 rows counted, then a page of 6 inserted at position 6, gives 12, which must
        // equal the adapter's count of 12.
        assertEquals("rows announced to the list", rows.adapter.getItemCount(), rows.count);
    }

    /**
     * Static and shared across tests; weak keys let finished activities be collected.
     */
    private static final Map<Activity, AnnouncedRows> ANNOUNCED = new WeakHashMap<>();

    /** Counts rows as the adapter's notifications tell them. */
    private static final class AnnouncedRows extends RecyclerView.AdapterDataObserver {
        final RecyclerView.Adapter<?> adapter;
        int count;
        /**
         * Keeps the start position of the latest insert that began past the end, or -1 if none
         * did.
         */
        int insertedPastTheEnd = -1;

        AnnouncedRows(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            // Starts from the count at registration, since changes made before that were never
            // notified.
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            // A whole-data change carries no positions, so the count is read again from the
            // adapter.
            count = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An insert at exactly count appends; a larger start leaves a gap, for example an
            // insert at 7 with 6 rows counted.
            if (positionStart > count) {
                insertedPastTheEnd = positionStart;
            }
            count += itemCount;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Only the size matters here; moves and item changes keep the count, so they are not
            // overridden.
            count -= itemCount;
        }
    }

    /** The row at position of rv_video_list, laid out on a tall screen. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        // Runs work posted in the next 100 ms, so pending adapter updates reach the list before
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // An exact 1080×4000 px layout creates view holders for rows past the first screen,
        // because findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return row.itemView;
    }

    /** Clicks the view viewId of the row at position, as the user taps it. */
    static void tapRow(Activity activity, int position, int viewId) {
        row(activity, position).findViewById(viewId).performClick();
        // Runs the work the click posted, such as starting an activity or saving preferences,
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The template id of the preview the screen opened (PartyPlayVideoActivityss with video_object). */
    static int openedTemplate(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no preview opened", next);
        assertEquals(PartyPlayVideoActivityss.class.getName(), next.getComponent().getClassName());
        // The template is carried as JSON in video_object; Gson decodes it only to read its id.
        return new Gson().fromJson(next.getStringExtra("video_object"), PartyModelVideoList.class).getVideoId();
    }
}
