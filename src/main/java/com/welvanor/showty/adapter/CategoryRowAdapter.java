/*
 * Shows categories as a horizontal strip of name-and-image cells, which VideoListAdapter places in
 * its header row. Binding loads each image through Glide with both caches enabled. A tap passes
 * the row's current position and a "VideoCat" marker to the host PartyMainActivity, then calls its
 * showInterstitialAd.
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
import com.welvanor.showty.databinding.CategoryItemBinding;
import com.welvanor.showty.showty_activity.PartyMainActivity;
import com.welvanor.showty.showty_model.CategoryModel;

import java.util.ArrayList;

public class CategoryRowAdapter extends RecyclerView.Adapter<CategoryRowAdapter.ViewHolder> {
    private ArrayList<CategoryModel> categories;
    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBinding binding;

        ViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }


    /**
     * The list is kept by reference; VideoListAdapter passes its own categories list on every
     * header bind.
     */
    public CategoryRowAdapter(ArrayList<CategoryModel> categories, Activity activity) {
        this.categories=categories;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the activity's inflater and not attached to the parent, because
        // RecyclerView attaches it.
        CategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.row_layout_cat, viewGroup, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        CategoryItemBinding binding=viewHolder.binding;
        CategoryModel model=categories.get(position);
        binding.tvCat.setText(model.getName());
        try {
            // Disk and memory caches are both used, so scrolling back to a cell can reuse the
            // image already loaded.
            Glide.with(activity).load(model.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.ivCat);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The click listener looks up the holder's position only when tapped, so it stays correct
        // after rows move.
        binding.rootLayout.setOnClickListener(view -> onItemClicked(viewHolder,view));

    }

    /**
     * The host activity must be a PartyMainActivity, because the cast has no type check; any other
     * host throws ClassCastException on tap.
     */
    private void onItemClicked(final ViewHolder viewHolder, View v) {
        // Clicks on a row with no adapter position are dropped. Both fields are set before
        // showInterstitialAd is called.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((PartyMainActivity) activity).clickPosition=viewHolder.getAdapterPosition();
            ((PartyMainActivity) activity).strClickButton = "VideoCat";
            ((PartyMainActivity) activity).showInterstitialAd();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
