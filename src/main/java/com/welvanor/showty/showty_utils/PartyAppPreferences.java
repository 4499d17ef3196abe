/*
 * Static getters and setters over one private preferences file, each reading or writing a single
 * key with a fixed default. Writes go through apply, so they reach disk in the background while a
 * read right after already sees the new value. Favourites are stored as a JSON array string that
 * is read, changed and written back whole on each add or remove.
 */
package com.welvanor.showty.showty_utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, one key each, in one SharedPreferences file. Nothing in the app writes the
 * ad switches, so they start off: no screen waits on an ad that is never requested.
 */
public final class PartyAppPreferences {

    private static final String PREFS_NAME = "showty_prefs";

    private PartyAppPreferences() {
    }

    /**
     * The same name and private mode on every call, so all methods share one file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // ---- ad switches ----

    public static boolean isAdsEnabled(Context context) {
        return getBoolean(context, "ads_enabled", false);
    }

    public static boolean isAppOpenAdEnabled(Context context) {
        return getBoolean(context, "app_open_ad_enabled", false);
    }

    public static boolean isSplashAdEnabled(Context context) {
        return getBoolean(context, "splash_ad_enabled", false);
    }

    /**
     * Whether the splash ad may show on this launch; the splash screen turns it off when no ad can
     * show, and PartyAppOpenManager turns it back on at each process start.
     */
    public static boolean isSplashAdAllowed(Context context) {
        return getBoolean(context, "splash_ad_allowed", true);
    }

    public static void setSplashAdAllowed(Context context, boolean allowed) {
        putBoolean(context, "splash_ad_allowed", allowed);
    }

    /**
     * AdMob (true) or Facebook (false) for interstitial and rewarded ads.
     */
    public static boolean isAdmobInterstitialAd(Context context) {
        return getBoolean(context, "admob_interstitial", true);
    }

    /**
     * AdMob (true) or Facebook (false) for the banner at the bottom of a screen.
     */
    public static boolean isAdmobBannerAd(Context context) {
        return getBoolean(context, "admob_banner", true);
    }

    /**
     * AdMob (true) or Facebook (false) for native ads in lists and dialogs.
     */
    public static boolean isAdmobNativeAd(Context context) {
        return getBoolean(context, "admob_native", true);
    }

    /**
     * Minimum gap between two interstitials, in milliseconds.
     */
    public static long getInterstitialInterval(Context context) {
        // Defaults to 30000 ms, i.e. 30 seconds, until the key is written.
        return prefs(context).getLong("interstitial_interval", 30000L);
    }

    public static long getLastInterstitialTime(Context context) {
        // Stays 0 until an interstitial time is saved; measured from 0, the current time is far
        // past the 30000 ms default gap.
        return prefs(context).getLong("last_interstitial_time", 0L);
    }

    public static void setLastInterstitialTime(Context context, long time) {
        prefs(context).edit().putLong("last_interstitial_time", time).apply();
    }

    /**
     * No purchase exists in the app, so this stays false.
     */
    public static boolean isPremium(Context context) {
        return getBoolean(context, "premium", false);
    }

    // ---- favourites ----

    /**
     * Favourite template ids in the order they were added.
     */
    public static List<Integer> getFavouriteIds(Context context) {
        String json = prefs(context).getString("favourite_ids", "");
        // Nothing stored yields a new empty list rather than null, so callers can add to it
        // directly.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // The Integer TypeToken makes the elements come back as Integer; an untyped Gson parse
        // would give Double.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Integer>>() {
        }.getType());
    }

    private static void saveFavouriteIds(Context context, List<Integer> ids) {
        // The whole list is rewritten each time as a JSON array such as [12,7].
        prefs(context).edit().putString("favourite_ids", new Gson().toJson(ids)).apply();
    }

    public static void addFavorite(Context context, int id) {
        List<Integer> ids = getFavouriteIds(context);
        // There is no duplicate check, so adding an id that is already present stores it twice.
        ids.add(id);
        saveFavouriteIds(context, ids);
    }

    public static void removeFavorite(Context context, int id) {
        List<Integer> ids = getFavouriteIds(context);
        // Integer.valueOf makes this a removal by value, not by index: removing id 3 from [5,3]
        // gives [5], while remove(3) would mean position 3. Only the first copy of a duplicated id
        // is removed.
        ids.remove(Integer.valueOf(id));
        saveFavouriteIds(context, ids);
    }

    // ---- search suggestions ----

    /**
     * TemplateNameList JSON of the search suggestions; empty until first fetched.
     */
    public static String getSearchJson(Context context) {
        return prefs(context).getString("search_json", "");
    }

    public static void setSearchJson(Context context, String json) {
        prefs(context).edit().putString("search_json", json).apply();
    }

    /**
     * Day (dd-MM-yyyy) the search suggestions were fetched; empty before the first fetch.
     */
    public static String getSearchDate(Context context) {
        return prefs(context).getString("search_date", "");
    }

    public static void setSearchDate(Context context, String date) {
        prefs(context).edit().putString("search_date", date).apply();
    }

    // ---- other settings ----

    public static boolean isPolicyAccepted(Context context) {
        return getBoolean(context, "policy_accepted", false);
    }

    public static void setPolicyAccepted(Context context, boolean accepted) {
        putBoolean(context, "policy_accepted", accepted);
    }

    /**
     * The one-time rate prompt on leaving the share screen.
     */
    public static boolean isPromptEnabled(Context context) {
        // This class has no setter for it, so it reads true unless the key is written elsewhere.
        return getBoolean(context, "prompt_enabled", true);
    }

    public static boolean isPromptShown(Context context) {
        return getBoolean(context, "prompt_shown", false);
    }

    public static void setPromptShown(Context context, boolean shown) {
        putBoolean(context, "prompt_shown", shown);
    }

    /**
     * The notification switch in the drawer.
     */
    public static boolean isToggleEnabled(Context context) {
        return getBoolean(context, "notification_toggle", true);
    }

    public static void setToggleEnabled(Context context, boolean enabled) {
        putBoolean(context, "notification_toggle", enabled);
    }

    public static boolean isSoundEnabled(Context context) {
        // Also has no setter here and defaults to true.
        return getBoolean(context, "sound_enabled", true);
    }

    /**
     * How often the watermark dialog was skipped.
     */
    public static int getSkipCount(Context context) {
        // Starts at 0; setSkipCount replaces the stored count rather than adding to it.
        return prefs(context).getInt("skip_count", 0);
    }

    public static void setSkipCount(Context context, int count) {
        prefs(context).edit().putInt("skip_count", count).apply();
    }

    public static void setVideoExported(Context context, boolean exported) {
        putBoolean(context, "video_exported", exported);
    }
}
