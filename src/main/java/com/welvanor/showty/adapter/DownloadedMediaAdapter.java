/*
 * Lists downloaded images and videos from a shared list of MediaItemInfo. Each thumbnail is sized
 * to the item's height and width and loaded from its local file with Glide, and videos get a play
 * icon. A tap either toggles the row's selection or, outside multi-select, hands the position to
 * the dashboard activity, while a long press starts multi-select. Selection state is spread over
 * three static flags here, the activity's selectedDownloadedArrayList, its static selectedCount
 * and tvSelectedCount label, and each model's selected flag, and the click handlers update these
 * together. The activity passed in must be a PartyDashboardSDActivity, since the handlers and the
 * bind cast to it.
 */
package com.welvanor.showty.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.DownloadedImageVideoRowBinding;
import com.welvanor.showty.showty_activity.PartyDashboardSDActivity;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_utils.MediaExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadedMediaAdapter extends RecyclerView.Adapter<DownloadedMediaAdapter.MediaViewHolder> {
     private Activity activity;
     private ArrayList<MediaItemInfo> mediaList;
     /**
      * Static, so it is shared by every instance of this adapter; a long press sets it to true,
      * after which taps toggle selection instead of opening the item.
      */
     public static boolean multiSelectEnabled;
     /**
      * 1 shows the overlay on every bound row and 2 hides it, before the selection-list pass runs;
      * any other value, such as the default 0, leaves the overlay as the recycled view had it.
      */
     public static int selectionAction = 0;
     /**
      * When false, every bind hides the overlay before the selection-list pass.
      */
     public static boolean selectionActive = false;

    public DownloadedMediaAdapter(ArrayList<MediaItemInfo> medias, Activity activity) {
        this.mediaList = medias;
        this.activity = activity;
    }

    /**
     * Clicks are taken on itemContainer, not the row root; the model is picked by the holder's
     * current adapter position, and taps while that is NO_POSITION do nothing.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        DownloadedImageVideoRowBinding binding;

        MediaViewHolder(DownloadedImageVideoRowBinding rowLayoutDownloadedImagesVideosBinding) {
            super(rowLayoutDownloadedImagesVideosBinding.getRoot());
            this.binding = rowLayoutDownloadedImagesVideosBinding;
            rowLayoutDownloadedImagesVideosBinding.itemContainer.setOnClickListener(this);
            rowLayoutDownloadedImagesVideosBinding.itemContainer.setOnLongClickListener(this);

        }

        @SuppressLint("SetTextI18n")
        public void onClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Outside multi-select a tap stores "OpenFile" and the position on the activity
                // and calls showInterstitialAd, leaving what happens next to the activity.
                if (multiSelectEnabled) {
                    // The overlay's visibility, not the model's selected flag, decides which way
                    // the toggle goes. Deselecting removes the item from the activity's list
                    // through MediaItemInfo's equals and decrements the shared count, e.g. 3
                    // selected becomes 2 and the label reads "2".
                    if (binding.selectedOverlay.getVisibility() == View.VISIBLE) {
                        binding.selectedOverlay.setVisibility(View.GONE);
                        ((PartyDashboardSDActivity)activity).selectedDownloadedArrayList.remove(mediaList.get(getAdapterPosition()));
                        PartyDashboardSDActivity.selectedCount -= 1;
                        ((PartyDashboardSDActivity)activity).tvSelectedCount.setText("" + PartyDashboardSDActivity.selectedCount);
                        mediaList.get(getAdapterPosition()).setSelected(false);
                    } else {
                        // Selecting mirrors the branch above: the item is appended to the
                        // activity's list, the count goes up by one and the model is marked
                        // selected.
                        binding.selectedOverlay.setVisibility(View.VISIBLE);
                        ((PartyDashboardSDActivity)activity).selectedDownloadedArrayList.add(mediaList.get(getAdapterPosition()));
                        PartyDashboardSDActivity.selectedCount += 1;
                        ((PartyDashboardSDActivity)activity).tvSelectedCount.setText("" + PartyDashboardSDActivity.selectedCount);
                        mediaList.get(getAdapterPosition()).setSelected(true);
                    }
                } else {
                    ((PartyDashboardSDActivity)activity).strClickButton = "OpenFile";
                    ((PartyDashboardSDActivity)activity).clickPosition = getAdapterPosition();
                    ((PartyDashboardSDActivity)activity).showInterstitialAd();
                }
            }



        }

        @SuppressLint("SetTextI18n")
        public boolean onLongClick(View v) {
            // Returns false, leaving the long press unconsumed, when multi-select is already on or
            // the row has no position, so a second long press does not add the item to the list
            // again.
            if (multiSelectEnabled || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }

            // A long click starts multi-selection with this item selected
            selectionActive = true;
            multiSelectEnabled = true;
            ((PartyDashboardSDActivity)activity).selectedDownloadedArrayList.add(mediaList.get(getAdapterPosition()));
            PartyDashboardSDActivity.selectedCount += 1;
            ((PartyDashboardSDActivity)activity).tvSelectedCount.setText("" + PartyDashboardSDActivity.selectedCount);
            binding.selectedOverlay.setVisibility(View.VISIBLE);
            // Rebinds every row so each reruns the overlay logic in onBindViewHolder with the new
            // flags; this row's overlay was already shown directly above.
            notifyDataSetChanged();
            ((PartyDashboardSDActivity)activity).turnOnMultipleDownloaded();
            return true;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        DownloadedImageVideoRowBinding binding = holder.binding;

        int adapterPosition = holder.getAdapterPosition();

        // The model is read through holder.getAdapterPosition(), not through the position
        // argument.
        MediaItemInfo model = mediaList.get(adapterPosition);
       String thumbnail = model.getFilePath();

       // Keep the thumbnail at the media's aspect ratio
       ConstraintSet constraintSet = new ConstraintSet();
       constraintSet.clone(binding.constraintLayout);
       // The ratio string is height:width from the model, e.g. height 1920 and width 1080 give
       // "1920:1080"; it is set on a clone of the layout's current constraints and written back.
       constraintSet.setDimensionRatio(binding.thumbImage.getId(), model.getHeight() + ":" + model.getWidth());
       constraintSet.applyTo(binding.constraintLayout);

       // The extension picks the branch below; an extension in neither list loads nothing and
       // leaves thumbImage and playIcon as the recycled view had them.
       String extension = MediaExtensions.getFileExtension(thumbnail);

       if (Arrays.asList(MediaExtensions.imageExtensions).contains(extension)) {
           try {
               // Images load from a file Uri with both Glide caches off, so each bind reads the
               // file again; anything thrown while building the request is swallowed.
               Glide.with(activity).load(Uri.fromFile(new File(model.getFilePath()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.thumbImage);
           }catch (Exception e){

           }
           binding.playIcon.setVisibility(View.GONE);
       } else if (Arrays.asList(MediaExtensions.videoExtensions).contains(extension)) {
           try {
               // asBitmap makes Glide decode a still frame from the video file as the thumbnail.
               Glide.with(activity).asBitmap().load(Uri.fromFile(new File(model.getFilePath()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.thumbImage);
           }catch (Exception e){

           }
           binding.playIcon.setVisibility(View.VISIBLE);
           binding.playIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
       }


       // selectionAction is consulted only while selectionActive is true.
       if (!selectionActive){
           binding.selectedOverlay.setVisibility(View.GONE);
       }else{
           if (selectionAction == 1){
               binding.selectedOverlay.setVisibility(View.VISIBLE);
           }
           else if (selectionAction == 2){
               binding.selectedOverlay.setVisibility(View.GONE);
           }
       }
       // Show the overlay when this item is in the activity's selection
       if (((PartyDashboardSDActivity)activity).selectedDownloadedArrayList.size() > 0){
           // This pass runs last, so a selection match overrides the selectionAction result. URLs are
           // compared ignoring case.
           for (int i = 0; i < PartyDashboardSDActivity.selectedCount; i ++ ) {
               // Scans the first selectedCount entries of the activity's list, comparing file
               // names ignoring case. Each non-matching entry hides the overlay and a match shows
               // it and stops, so with no match the overlay ends hidden; with an empty list the
               // pass is skipped and the earlier result stands.
               if (model.getFileName().equalsIgnoreCase(((PartyDashboardSDActivity)activity).selectedDownloadedArrayList.get(i).getFileName())) {
                   binding.selectedOverlay.setVisibility(View.VISIBLE);
                   break;
               } else  {
                   binding.selectedOverlay.setVisibility(View.GONE);
               }
           }
       }

    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Inflated with the parent for layout params but not attached; RecyclerView attaches the
       // row itself.
       DownloadedImageVideoRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_downloaded_images_videos, parent, false);
        return new MediaViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return mediaList.size();
    }
}
