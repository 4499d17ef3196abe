/*
 * Static helpers with no shared state beyond one public permission flag. Several of them read user
 * settings through PartyAppPreferences: the favourite ids, the saved search date and the sound
 * switch. getCurrentDate writes dates in the same day-month-year pattern that
 * isNewDaySinceLastCheck parses, so a saved date can be compared with today. The rest wrap
 * platform calls for display density, media metadata, media playback, intents, analytics, toasts
 * and string casing.
 */
package com.welvanor.showty.showty_globals;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PartyGlobals {

    public static final String [] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Starts false, and nothing in this class changes it.
     */
    public static boolean storagePermissionsGranted =  false;
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is true whenever the system reports any active network; its connected state
        // is not checked.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public static boolean isFavourite(Context context , int id) {
        List<Integer> itemsList = PartyAppPreferences.getFavouriteIds(context);
        // A null favourites list counts as no favourites, so the result is false; otherwise the
        // ids are scanned one by one until a match.
        if (itemsList != null) {
            for (int value : itemsList) {
                if (value == id) {
                    return true;
                }
            }
        }
        return false;
    }


    public static int dpToPixels(double dp) {
        // Uses the system display density, not an activity's, and the cast truncates: 10 dp at
        // density 1.5 gives 15, while 7 dp at 1.5 gives 10 because 10.5 is truncated.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    // Returns the duration in milliseconds.
    public static int getVideoDurationMillis(Activity activity, String path) {
        Uri uri = Uri.parse(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(activity, uri);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // The retriever is released before the string is parsed, and a failure to release is
            // ignored.
            retriever.release();
        } catch (IOException ignored) {
        }
        // The metadata value is a string of milliseconds; if it is absent, parseInt throws a
        // NumberFormatException to the caller.
        return Integer.parseInt(time);
    }

    public static String getCurrentDate(){
        Date c = Calendar.getInstance().getTime();
        // Day, month and four-digit year separated by dashes, the same pattern
        // isNewDaySinceLastCheck parses.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return sdf.format(c);
    }

    public static boolean isNewDaySinceLastCheck(Context context){
        try {
            // An empty saved search date counts as a new day.
            if(PartyAppPreferences.getSearchDate(context).isEmpty()){
                return true;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date1;
            Date date2;
            date1 = sdf.parse(PartyAppPreferences.getSearchDate(context));
            date2 = sdf.parse(PartyGlobals.getCurrentDate());
            // Both dates parse to midnight, so any later current date is a later day, even across a
            // daylight-saving shift. The same day or a later saved date returns false.
            if(date2!=null && date1!=null && date2.after(date1)){
                Log.e("app","Date2 is 1 days later Date1");
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            // Any failure, such as a saved date that doesn't match the pattern, gives false.
            return false;
        }
    }

    public static void playSound(Context context, int soundID) {
        if (PartyAppPreferences.isSoundEnabled(context)) {
            // If create returns null, the exception that follows is caught below and no sound
            // plays.
            MediaPlayer mp=MediaPlayer.create(context,soundID);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp=MediaPlayer.create(context,soundID);
                    mp.start();
                } else {
                    mp.start();
                }
                // Releasing on completion frees each player once its sound ends, so no caller has
                // to keep a reference to it.
                mp.setOnCompletionListener(MediaPlayer::release);
            }catch (Exception ignored){

            }
        }
    }

    public static void openPlayStore(Activity activity){
        // Tries the store app link first; if no activity handles it, the same listing opens as a
        // web page.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
    }

    public static void scanMediaFile(Activity activity, File file) {
        // Asks the media scanner to index this file so the system media store picks it up.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        activity.sendBroadcast(intent);
    }

    public static void logEvent(Context context, String event) {
        Bundle bundle = new Bundle();
        // The event name serves as both the bundle key and its value.
        bundle.putString(event, event);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String toTitleCase(String givenString) {
        if (givenString == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder(givenString);
        int length = stringBuilder.length();
        boolean capitalizeNext = true;

        // Capitalizes the first non-whitespace character after each whitespace run and lowercases
        // the rest: "hELLO  wORLD" becomes "Hello  World", leading spaces are kept, and an empty
        // string stays empty.
        for (int i = 0; i < length; i++) {
            char currentChar = stringBuilder.charAt(i);

            // While a capital is pending, whitespace is left as is and keeps the flag set.
            if (capitalizeNext) {
                if (!Character.isWhitespace(currentChar)) {
                    stringBuilder.setCharAt(i, Character.toTitleCase(currentChar));
                    capitalizeNext = false;
                }
            } else {
                if (Character.isWhitespace(currentChar)) {
                    capitalizeNext = true;
                } else {
                    stringBuilder.setCharAt(i, Character.toLowerCase(currentChar));
                }
            }
        }

        return stringBuilder.toString();
    }
}
