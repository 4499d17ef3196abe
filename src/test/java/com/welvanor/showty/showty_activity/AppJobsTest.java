/*
 * Checks three app-level behaviours under Robolectric. The first is the app-status screen's
 * install button and its double-back exit. The second is the notification channel and messaging
 * topic set up when the application starts. The third is the service the main screen starts to
 * clear notifications when the task is swiped away. Only the third needs the backend, which runs
 * just around building the main activity and is stopped in a finally block even if setup throws.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_utils.PartyNotificationClearService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** The app-status screen and the background notification jobs. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStatusInstallOpensTheLinkAndTwoBacksWithinTwoSecondsLeave() {
        // The link is only data here; the test checks that it comes back unchanged as the VIEW
        // intent's data.
        String link = "https://play.google.com/store/apps/details?id=example.newer";
        Intent start = new Intent(app, PartyAppStatusActivity.class).putExtra("AppLink", link);
        PartyAppStatusActivity status = Robolectric.buildActivity(PartyAppStatusActivity.class, start).setup().get();

        status.findViewById(R.id.cv_install).performClick();
        Intent view = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());

        // The first back press shows only the toast and opens the two-second exit window; it
        // starts nothing.
        status.onBackPressed();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper 2.1 s, just past two seconds, closes the window. The next
        // press therefore counts as a first press again and, as checked next, starts no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        status.onBackPressed();
        assertNull(shadowOf(status).getNextStartedActivity());

        // This press comes right after the previous one, inside its fresh two-second window, so it
        // exits. The exit goes through a MAIN intent in the HOME category.
        JobTestSupport.assertExits(status::onBackPressed);
        Intent home = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void applicationCreatesTheVideoChannelAndSubscribesToTheTopic() {
        // The channel exists without any activity having started, so it is created when the
        // Robolectric application is created.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("Video");
        assertEquals("Video of the day", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // Read straight from the preferences file of the Firebase messaging library under the key
        // topics. The empty default turns a missing subscription into a failed equality rather
        // than a null.
        Set<String> topics = app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                .getStringSet("topics", Set.of());
        assertEquals(Set.of("boozz"), topics);
    }

    @Test
    public void mainStartsTheServiceThatClearsTheNotificationsWhenTheAppIsSwipedAway() throws Exception {
        BackendServer server = JobTestSupport.startBackend();
        Intent started;
        try {
            Robolectric.buildActivity(PartyMainActivity.class).setup();
            // Read while the server is still up; the service intent is captured from the
            // application rather than from the activity.
            started = shadowOf(app).getNextStartedService();
        } finally {
            server.stop();
        }
        // Checked only after the finally block, so the server is stopped before any assertion can
        // fail.
        assertEquals(PartyNotificationClearService.class.getName(), started.getComponent().getClassName());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Posts one notification on the Video channel that the application created, so there is
        // something to clear.
        notifications.notify(1101, new Notification.Builder(app, "Video")
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("Downloading").build());
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and taken through onCreate and onStartCommand.
        PartyNotificationClearService service = Robolectric.buildService(PartyNotificationClearService.class, started)
                .create().startCommand(0, 1).get();
        // Starting the service alone clears nothing.
        assertEquals(1, shadowOf(notifications).size());

        // Simulates the user swiping the app away. The service must cancel every notification and
        // then stop itself.
        service.onTaskRemoved(new Intent(app, PartyMainActivity.class));
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
