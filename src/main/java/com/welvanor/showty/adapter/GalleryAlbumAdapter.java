/*
 * Lists photo albums, each row showing a cover image, the album title and its item count. Tapping
 * a row passes that album's items and title to the PartyGalleryAlbumActivity and then asks it to
 * hide the album list, so the activity passed in must be of that type.
 */
package com.welvanor.showty.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.AlbumItemBaseBinding;
import com.welvanor.showty.showty_activity.PartyGalleryAlbumActivity;
import com.welvanor.showty.showty_model.ParcelableItemGroup;
import com.welvanor.showty.showty_model.ParcelableMediaItem;

import java.util.ArrayList;

public class GalleryAlbumAdapter extends RecyclerView.Adapter<GalleryAlbumAdapter.AlbumViewHolder> {
    private ArrayList<ParcelableItemGroup> albumList;
    private Activity activity;

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        AlbumItemBaseBinding binding;

        AlbumViewHolder(AlbumItemBaseBinding albumItemBaseBinding) {
            super(albumItemBaseBinding.getRoot());
            this.binding = albumItemBaseBinding;
        }
    }

    public GalleryAlbumAdapter(ArrayList<ParcelableItemGroup> albums, Activity activity) {
        albumList = albums;
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        AlbumItemBaseBinding binding = holder.binding;

        // The first image of the album is used as its cover
        try {
            // The cover is the album's first item cast to ParcelableMediaItem, with its getItemId
            // value as Glide's load model; an empty album makes get(0) throw, which the empty
            // catch absorbs, leaving the cover as the recycled view had it.
            Glide.with(activity).load(((ParcelableMediaItem) albumList.get(position).getItems().get(0)).getItemId()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivAlbum);
        }catch (Exception e){

            }

        binding.tvTitle.setText(albumList.get(position).getTitle());
        // Shows the number of items in the group, e.g. 12 items gives "12"; joining with "" turns
        // the int into text so setText does not treat it as a resource id.
        binding.tvCount.setText("" + albumList.get(position).getItems().size());

        // The lambda captures the position passed to this bind.
        binding.llRoot.setOnClickListener(view -> onAlbumClicked( position , view));

    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AlbumItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_gallery_albums, parent, false);
        return new AlbumViewHolder(binding);
    }


    private void onAlbumClicked(int position, View view) {
        // Images are handed over before hideAlbums is called, so the activity already holds the
        // chosen album when the list is hidden.
        if (position != RecyclerView.NO_POSITION) {
            ((PartyGalleryAlbumActivity) activity).setAlbumImages(albumList.get(position).getItems(), albumList.get(position).getTitle());
            ((PartyGalleryAlbumActivity) activity).hideAlbums();
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
