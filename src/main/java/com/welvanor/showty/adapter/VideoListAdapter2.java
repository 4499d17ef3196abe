/*
 * Changes two things in the shared video grid adapter: how the first row is typed and where a tap
 * goes. Each row is typed from the runtime class of its entry. A tap is passed to whichever of
 * three host activities is showing.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;

import com.facebook.ads.NativeAd;
import com.welvanor.showty.showty_activity.PartyFavouriteVideoListActivity;
import com.welvanor.showty.showty_activity.PartySearchActivity;
import com.welvanor.showty.showty_activity.PartyVideoListByCatActivity;
import com.welvanor.showty.showty_model.PartyModelVideoList;

import java.util.ArrayList;

/**
 * Template grid of the category, search and favourites screens: the rows of VideoListAdapter
 * without its category header. Entries are PartyModelVideoList, a Google or Facebook native ad, or
 * null for an ad slot still empty.
 */
public class VideoListAdapter2 extends VideoListAdapter {

    /**
     * Only the entries and the host activity are supplied; both other base arguments are null.
     */
    public VideoListAdapter2(ArrayList<Object> items, Activity activity) {
        super(items, null, activity, null);
    }

    /**
     * No header here: the first row is typed like every other.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is typed from its own entry instead of by the base class. An entry that is
        // neither a video nor a Facebook NativeAd is typed as a Google ad, and that includes a
        // null empty slot.
        if (position == 0) {
            Object first = items.get(0);
            return first instanceof PartyModelVideoList ? typeVideo : first instanceof NativeAd ? typeFbAd : typeGoogleAd;
        }
        return super.getItemViewType(position);
    }

    @Override
    void openItem(int position) {
        // clickPosition is set before showInterstitialAd, so it already holds the tapped row when
        // that call runs. With any other host activity, a tap does nothing.
        if (activity instanceof PartyVideoListByCatActivity) {
            ((PartyVideoListByCatActivity) activity).clickPosition = position;
            ((PartyVideoListByCatActivity) activity).showInterstitialAd();
        } else if (activity instanceof PartySearchActivity) {
            ((PartySearchActivity) activity).clickPosition = position;
            ((PartySearchActivity) activity).showInterstitialAd();
        } else if (activity instanceof PartyFavouriteVideoListActivity) {
            ((PartyFavouriteVideoListActivity) activity).clickPosition = position;
            ((PartyFavouriteVideoListActivity) activity).showInterstitialAd();
        }
    }
}
