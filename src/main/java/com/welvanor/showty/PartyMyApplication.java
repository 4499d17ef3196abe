/*
 * Sets up process-wide services when the app process starts, then hands out player data-source
 * factories. onCreate runs a fixed sequence: Firebase, the app-open manager, the player user
 * agent, the static instance, the Facebook SDK, a per-process WebView directory on API 28 and up,
 * the two ad SDKs, the "Video" notification channel, an FCM topic subscription and, on old
 * devices, the PRDownloader. The static instance and the userAgent field are the state it shares
 * with callers, so getInstance and the factory methods depend on onCreate having run.
 */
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
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class PartyMyApplication extends MultiDexApplication {

    /**
     * Holds the running application object; it is null until onCreate reaches its assignment.
     */
    private static PartyMyApplication instance;

    public static boolean isHomeScreen = false;


    /**
     * Set in onCreate; until then buildHttpDataSourceFactory passes a null user agent.
     */
    protected String userAgent;
    PartyAppOpenManager appOpenManager;

    /**
     * Finds this process's name by matching the current pid against each process ActivityManager
     * reports as running for the app.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses())
            if (processInfo.pid == pid) return processInfo.processName;

        // Reached when no listed process has this pid; onCreate then leaves the WebView data
        // directory unchanged.
        return null;
    }

    private void createVideoNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26 (O), so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = null;
            if (notificationManager != null) {
                channels = notificationManager.getNotificationChannels();
            }
            // A null manager leaves channels null, so nothing is created. An existing "Video"
            // channel is kept as it is.
            if (channels != null && notificationManager.getNotificationChannel("Video") == null) {
                // Create a new notification channel
                String channelId = "Video";
                // Because an existing channel is skipped, changes to the name, description or
                // settings here reach only devices where the "Video" channel does not exist yet.
                String channelName = "Video of the day";

                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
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
            FirebaseApp.initializeApp(this);
            // The subscription completes asynchronously, and the listener only logs the outcome
            // under the "FCM>>>" tag, so a failed subscription is not retried here.
            FirebaseMessaging.getInstance().subscribeToTopic("boozz").addOnCompleteListener(task -> {
                String msg = "boozz subscribed";
                if (!task.isSuccessful()) {
                    msg = "Not subscribed!";
                }
                Log.d("FCM>>>", msg);
            });
        }catch (Exception e){
            // Only exceptions thrown while starting the call land here; a failure reported later
            // reaches the listener as an unsuccessful task.
            e.printStackTrace();
        }
    }

    public static PartyMyApplication getInstance() {
        return instance;
    }

    /**
     * Returns a {@link DataSource.Factory} that wraps the factory from {@link #buildHttpDataSourceFactory(TransferListener)}.
     *
     * @param listener The listener passed to both factories.
     * @return A new DataSource.Factory.
     */
    public DataSource.Factory buildDataSourceFactory(TransferListener listener) {
        // DefaultDataSourceFactory serves local file, asset and content URIs itself and hands
        // network URIs to the HTTP factory. A new pair of factories is built on every call.
        return new DefaultDataSourceFactory(this, listener, buildHttpDataSourceFactory(listener));
    }

    /** Returns a {@link HttpDataSource.Factory} for the given listener. */
    public HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {

        // userAgent is read when this runs, so factories built after onCreate carry the string
        // from Util.getUserAgent.
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }


    @Override public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        FirebaseApp.initializeApp(getApplicationContext());
        appOpenManager = new PartyAppOpenManager(PartyMyApplication.this);
        // Util.getUserAgent joins the given name with the app's version name and with device and
        // library details into one string.
        userAgent = Util.getUserAgent(this, "ExoPlayerDemo");

        // Assigned after Firebase, the app-open manager and the user agent are set up, so code run
        // from those earlier steps that calls getInstance still gets null.
        instance = this;

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        // An exception from the WebView or ad SDK setup is printed and swallowed, so the
        // notification channel, topic subscription and downloader setup below still run.
        try {

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                    // secondary processes need their own WebView data directory
                    if (!getPackageName().equalsIgnoreCase(Application.getProcessName())) {
                        // get the process name
                        String currentProcess = getCurrentProcessName(this);

                        if (currentProcess != null) {
                            // This has an effect only if no WebView has yet been created in this
                            // process, so it must stay ahead of any code that might create one.
                            WebView.setDataDirectorySuffix(currentProcess);
                        }
                    }
                }

            MobileAds.initialize(this);
            AudienceNetworkAds.initialize(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        createVideoNotificationChannel();
        subscribeToFcmTopic();


        // Runs only below API 21. The config passes 30 * 1000 = 30000 to both setReadTimeout and setConnectTimeout.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            PRDownloaderConfig config = PRDownloaderConfig
                    .newBuilder()
                    .setReadTimeout(30 * 1000)
                    .setConnectTimeout(30 * 1000)
                    .build();

            PRDownloader.initialize(getApplicationContext(), config);
        }

    }




}
