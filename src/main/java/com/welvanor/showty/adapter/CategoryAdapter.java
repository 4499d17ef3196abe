/*
 * Shows category rows, each a name and an image, in a RecyclerView and passes a tap to the host
 * screen that owns the list. onCreateViewHolder inflates a data-bound row, and onBindViewHolder
 * fills it from the CategoryModel at that position and wires the click. onItemClicked then writes
 * the tapped position and a "VideoCat" marker into the host activity and asks it to show an
 * interstitial.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.ImageTextBinding;
import com.welvanor.showty.showty_activity.PartyMainActivity;
import com.welvanor.showty.showty_activity.PartyVideoListByCatActivity;
import com.welvanor.showty.showty_model.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Stored as passed, so changes the caller makes to this list show up on the next bind; the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<CategoryModel> categories;
    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageTextBinding binding;

        ViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    public CategoryAdapter(ArrayList<CategoryModel> categories, Activity activity) {
        this.categories=categories;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ImageTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.row_layout_trending_search, viewGroup, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.binding.labelText.setText(categories.get(position).getName());
        try {
            // Memory and disk caching are both turned off, so every bind loads the image from its
            // source again; an exception thrown while starting the load is only printed.
            Glide.with(activity).load(categories.get(position).getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.binding.iconImage);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The listener is set again on each bind and reads the holder's adapter position at tap
        // time, not the bound position, so it stays correct after rows move.
        viewHolder.binding.containerLayout.setOnClickListener(v -> onItemClicked(viewHolder,v));
    }

    private void onItemClicked(final ViewHolder viewHolder, View v) {
        // Clicks on a row with no adapter position, for example one being removed, are ignored.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Only these two host types react; with any other activity the tap does nothing. The
            // position and marker are written before showInterstitialAd so they are already in
            // place when it runs.
            if (activity instanceof PartyMainActivity) {
                ((PartyMainActivity)activity).closeSearch();
                ((PartyMainActivity) activity).strClickButton = "VideoCat";
                ((PartyMainActivity) activity).clickPosition = viewHolder.getAdapterPosition();
                ((PartyMainActivity) activity).showInterstitialAd();

            } else if (activity instanceof PartyVideoListByCatActivity) {
                ((PartyVideoListByCatActivity)activity).closeSearch();
                ((PartyVideoListByCatActivity) activity).mClickButton = "VideoCat";
                ((PartyVideoListByCatActivity) activity).clickPosition = viewHolder.getAdapterPosition();
                ((PartyVideoListByCatActivity) activity).showInterstitialAd();
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
