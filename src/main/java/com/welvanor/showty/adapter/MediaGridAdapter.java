/*
 * Binds a list of MediaItemInfo into grid cells: each cell's thumbnail takes a dimension ratio
 * built from the item's height and width, and Glide loads it as a still image or a video frame
 * depending on the file extension. Selection state is spread over three places: static fields
 * shared by every instance of the adapter, this adapter's selectedPosition, and the host
 * PartyDashboardSDActivity's selectedArrayList and static selectedCount. A long press turns
 * selection on and asks the activity to show its multi-select controls. After that, taps add or
 * remove cells in the activity's list. Taps outside selection mode give the position to the
 * activity and call its showInterstitialAd. With any other host activity, cells show thumbnails
 * and do nothing on tap.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.NewVideoItemBinding;
import com.welvanor.showty.showty_activity.PartyDashboardSDActivity;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_utils.MediaExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This adapter shows saved images and videos in a grid and lets PartyDashboardSDActivity
 * select several of them.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {

    /**
     * Static, so it is shared by all instances and outlives any one adapter. While true,
     * onBindViewHolder draws selection marks by position and by selectionAction.
     */
    public static boolean selectionVisible = false;
    /**
     * Static. While true, a tap toggles a cell's selection instead of opening it, and a long press
     * is ignored.
     */
    public static boolean selectionActive = false;
    /**
     * Static override applied after the per-position check: 1 shows every mark, 2 hides every
     * mark, and any other value keeps the per-position result. The activity-list check further
     * down can still change it.
     */
    public static int selectionAction = 0;
    /**
     * Adapter position of the cell whose long press started selection. It is 0 until then.
     */
    private int selectedPosition = 0;

    private ArrayList<MediaItemInfo> items;
    private Activity activity;

    public MediaGridAdapter(ArrayList<MediaItemInfo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {

        NewVideoItemBinding binding = holder.binding;

        final MediaItemInfo mediaItemInfo = items.get(position);

        String localPath = mediaItemInfo.getFilePath();

        // Keep the thumbnail at the item's height:width ratio
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.newLayout);
        // The ratio string puts height first. For example, an item 1920 high and 1080 wide gives
        // "1920:1080".
        constraintSet.setDimensionRatio(binding.thumbImage.getId(), mediaItemInfo.getHeight() + ":" + mediaItemInfo.getWidth());
        constraintSet.applyTo(binding.newLayout);

        // The extension decides between the image branch and the video branch. An extension found
        // in neither list loads nothing, so the cell keeps the thumbnail and play icon from
        // whatever item it last showed.
        String extension = MediaExtensions.getFileExtension(localPath);

        if (Arrays.asList(MediaExtensions.imageExtensions).contains(extension)) {
            try {

                // Disk and memory caching are both off, so every bind decodes the file again. A
                // synchronous exception from Glide is swallowed, and the cell keeps its previous
                // image.
                Glide.with(activity).load(
                        Uri.fromFile(new File(mediaItemInfo.getFilePath())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.thumbImage);

            } catch (Exception e) {
            }

            binding.playThumb.setVisibility(View.GONE);
        } else if (Arrays.asList(MediaExtensions.videoExtensions).contains(extension)) {
            try {
                // asBitmap on a video path makes Glide decode a single frame as the thumbnail.
                Glide.with(activity).asBitmap()
                        .load(mediaItemInfo.getFilePath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.thumbImage);
            } catch (Exception ignored) {
            }
            // The play icon marks the cell as a video.
            binding.playThumb.setVisibility(View.VISIBLE);
            binding.playThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }


        if (selectionVisible) {
            // This compares with the holder's current adapter position, not the position argument.
            if (selectedPosition ==
                    holder.getAdapterPosition()) {
                binding.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.selectedIcon.setVisibility(View.GONE);
            }
            if (selectionAction == 1) {
                binding.selectedIcon.setVisibility(View.VISIBLE);
            } else if (selectionAction == 2) {
                binding.selectedIcon.setVisibility(View.GONE);
            }
        } else {
            binding.selectedIcon.setVisibility(View.GONE);
        }

        // This check runs last, so a match in the activity's list shows the mark even if the
        // static flags above hid it.
        if (activity instanceof PartyDashboardSDActivity) {
            if (((PartyDashboardSDActivity) activity).selectedArrayList.size() > 0) {

                // The loop bound is the static selectedCount, not the list size. If the count
                // exceeds the list size, get(i) throws. A match shows the mark and stops the loop.
                // A non-match hides it only until a later entry matches. Names are compared
                // ignoring case.
                for (int i = 0; i < PartyDashboardSDActivity.selectedCount; i++) {
                    if (mediaItemInfo.getFileName().equalsIgnoreCase(((PartyDashboardSDActivity) activity).selectedArrayList.get(i).getFileName())) {
                        binding.selectedIcon.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        binding.selectedIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        NewVideoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_new_images_videos, parent, false);
        return new MediaViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This class is used to hold the view
     * It contains the row_layout_new_images_videos layout
     */
    class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        NewVideoItemBinding binding;

        MediaViewHolder(NewVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Click and long click both go to this holder, so one object handles both gestures.
            this.binding.rootCard.setOnClickListener(this);
            this.binding.rootCard.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder has no current item. Using it as
            // an index into items would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Outside PartyDashboardSDActivity a tap does nothing. In selection mode, the mark's
            // visibility is the cell's selected state. A tap flips the mark, removes or adds the
            // item in selectedArrayList (remove uses MediaItemInfo.equals), moves selectedCount by
            // one and refreshes the count label. Outside selection mode, the tap records
            // "OpenFile" and the position on the activity and calls showInterstitialAd.
            if (activity instanceof PartyDashboardSDActivity) {
                if (selectionActive) {
                    if (binding.selectedIcon.getVisibility() == View.VISIBLE) {
                        binding.selectedIcon.setVisibility(View.GONE);
                        ((PartyDashboardSDActivity) activity).selectedArrayList.remove(items.get(getAdapterPosition()));
                        PartyDashboardSDActivity.selectedCount--;
                        ((PartyDashboardSDActivity) activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));
                    } else {
                        binding.selectedIcon.setVisibility(View.VISIBLE);
                        ((PartyDashboardSDActivity) activity).selectedArrayList.add(items.get(getAdapterPosition()));
                        PartyDashboardSDActivity.selectedCount++;
                        ((PartyDashboardSDActivity) activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));

                    }
                } else {
                    ((PartyDashboardSDActivity) activity).strClickButton = "OpenFile";
                    ((PartyDashboardSDActivity) activity).clickPosition = getAdapterPosition();
                    ((PartyDashboardSDActivity) activity).showInterstitialAd();
                }

            }


        }

        @Override
        public boolean onLongClick(View view) {
            if (activity instanceof PartyDashboardSDActivity) {
                // Selection can only be started once. A long press while it is active, or on a
                // holder with no position, falls through to return false.
                if (!selectionActive && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    selectionVisible = true;
                    selectionActive = true;
                    ((PartyDashboardSDActivity) activity).turnOnMultipleNew();
                    ((PartyDashboardSDActivity) activity).selectedArrayList.add(items.get(getAdapterPosition()));
                    ((PartyDashboardSDActivity) activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));
                    // The full rebind after this lets every cell apply the new selectionVisible
                    // flag and this position's mark.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    // Returning true consumes the long press, so Android does not also deliver a
                    // click for the same gesture.
                    return true;
                }
            }

            // False leaves the long press unconsumed.
            return false;
        }


    }


}
