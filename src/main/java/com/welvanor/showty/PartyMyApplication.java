package com.welvanor.showty;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.j_2;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;

import d.b.g_2;
import d.c.a.c.b3.d0;
import d.c.a.c.b3.n0;
import d.c.a.c.b3.p;
import d.c.a.c.b3.w;
import d.c.a.c.b3.y;
import d.c.a.c.c3.s0;

import java.util.List;

/**
 * Application entry point: sets up Firebase, the ad SDKs, a notification channel and an FCM topic
 * subscription in every process that starts the app.
 */
public class PartyMyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance() returns null before that.
     */
    private static PartyMyApplication instance;

    public static boolean isHomeScreen = false;


    /**
     * Set in onCreate; until then buildHttpDataSourceFactory passes null to y.
     */
    protected String cacheDirectory;
    PartyAppOpenManager appOpenManager;

    /**
     * Finds this process's name by matching its pid against the running processes; returns null
     * when none matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses())
            if (processInfo.pid == pid) return processInfo.processName;

        return null;
    }

    private void createVideoNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; older versions skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = null;
            if (notificationManager != null) {
                channels = notificationManager.getNotificationChannels();
            }
            // A null manager leaves channels null, so nothing is created. With exactly one channel
            // already registered, of any id, creation is skipped too.
            if (channels != null && channels.size() != 1) {
                // Create a new notification channel
                String channelName = "Video";
                String channelDescription = "Video of the day";

                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The arguments are (id, name, importance): "Video" is the id notifications must
                // be posted to, and "Video of the day" is the name users see.
                NotificationChannel notificationChannel = new NotificationChannel(channelName, channelDescription, importance);
                notificationChannel.setDescription("Show video of the day every user");
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();


                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private void subscribeToFcmTopic() {
        try {
            // FirebaseMessaging.getInstance() needs the default FirebaseApp; this returns the
            // existing one when onCreate has already set it up.
            FirebaseApp.initializeApp(this);
            // The callback runs later, after onCreate has returned; the outcome is only logged.
            FirebaseMessaging.getInstance().subscribeToTopic("boozz").addOnCompleteListener(task -> {
                String msg = "boozz subscribed";
                if (!task.isSuccessful()) {
                    msg = "Not subscribed!";
                }
                Log.d("FCM>>>", msg);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static PartyMyApplication getInstance() {
        return instance;
    }

    /**
     * Returns a {@link p.a} that wraps the factory from {@link #buildHttpDataSourceFactory(n0)}.
     *
     * @param listener The listener passed to both factories.
     * @return A new p.a.
     */
    public p.a buildDataSourceFactory(n0 listener) {
        return new w(this, listener, buildHttpDataSourceFactory(listener));
    }

    /** Returns a {@link d0.c_2} for the given listener. */
    public d0.c_2 buildHttpDataSourceFactory(n0 listener) {

        return new y(cacheDirectory, listener);
    }


    /**
     * Runs once per process, before any activity, service or receiver is created in that process.
     */
    @Override public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        FirebaseApp.initializeApp(getApplicationContext());
        appOpenManager = new PartyAppOpenManager(PartyMyApplication.this);
        cacheDirectory = s0.d0(this, "ExoPlayerDemo");

        // Assigned after PartyAppOpenManager is built, so that constructor sees getInstance() as
        // null.
        instance = this;

        j_2.E(true);
        j_2.c();

        try {

                // Application.getProcessName and setDataDirectorySuffix exist only from API 28.
                // The suffix must be set before any WebView is created in the process, hence ahead
                // of the ad SDK calls.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                    // secondary processes need their own WebView data directory
                    if (!getPackageName().equalsIgnoreCase(Application.getProcessName())) {
                        // get the process name
                        String currentProcess = getCurrentProcessName(this);

                        // When no running process matches, no suffix is set.
                        if (currentProcess != null) {
                            WebView.setDataDirectorySuffix(getCurrentProcessName(this));
                        }
                    }
                }

            // An exception anywhere in this try, including the suffix step, skips both ad SDK
            // initializations; the rest of onCreate still runs.
            MobileAds.initialize(this);
            AudienceNetworkAds.initialize(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        createVideoNotificationChannel();
        subscribeToFcmTopic();


        // Runs only below API 21. The config passes 30 * 1000 = 30000 to both c and b.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            d.b.h_2 config = d.b.h_2
                    .f()
                    .c(30 * 1000)
                    .b(30 * 1000)
                    .a();

            g_2.d(getApplicationContext(), config);
        }

    }




}
