/*
 * Shows saved videos as a list of thumbnails, each sized to the video's height:width and decoded
 * by Glide as a still frame from the file path with caching off. A tap on a card stores its
 * position and the "PlayVideo" action on the PartyMyVideoActivity and calls showInterstitialAd,
 * leaving playback to that activity. The activity passed in must be a PartyMyVideoActivity or the
 * click cast fails.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.DownloadedItemBaseBinding;
import com.welvanor.showty.showty_activity.PartyMyVideoActivity;
import com.welvanor.showty.showty_model.MediaItemInfo;

import java.util.ArrayList;

public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.VideoViewHolder> {
    private ArrayList<MediaItemInfo> videoList;
    private Activity activity;

    public DownloadedVideoAdapter(ArrayList<MediaItemInfo> arrayList, Activity activity) {
        videoList = arrayList;
        this.activity = activity;

    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DownloadedItemBaseBinding binding;

        VideoViewHolder(DownloadedItemBaseBinding rowLayoutDownloadedVideoBinding) {
            super(rowLayoutDownloadedVideoBinding.getRoot());
            this.binding = rowLayoutDownloadedVideoBinding;

            // Only cardRoot gets the click listener; taps while the holder has no adapter position
            // are ignored.
            rowLayoutDownloadedVideoBinding.cardRoot.setOnClickListener(this);

        }

        public void onClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                ((PartyMyVideoActivity)activity).lastClicked = getAdapterPosition();
                ((PartyMyVideoActivity) activity).strClickButton = "PlayVideo";
                ((PartyMyVideoActivity) activity).showInterstitialAd();
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        MediaItemInfo video = videoList.get(holder.getAdapterPosition());

        DownloadedItemBaseBinding binding =  holder.binding;

        // Keep the thumbnail at the video's aspect ratio
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.constraintLayout);
        // Same height:width ratio string as the image rows, e.g. height 720 and width 1280 give
        // "720:1280".
        constraintSet.setDimensionRatio(binding.thumbImage.getId(), video.getHeight() + ":" + video.getWidth());
        constraintSet.applyTo(binding.constraintLayout);



        try {
            // The path string goes to Glide as is; with both caches off every rebind decodes the
            // frame again, and anything thrown while building the request is only printed.
            Glide.with(activity).asBitmap().load(video.getFilePath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.thumbImage);
        } catch (Exception e) {

            e.printStackTrace();
        }




    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DownloadedItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_downloaded_videos, parent, false);
        return new VideoViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
