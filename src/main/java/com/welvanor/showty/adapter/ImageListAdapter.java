/*
 * Shows a template's media slots as cards. Entries whose name is "text" get a pick placeholder on
 * a dark card, and every other entry gets its image on a light grey card with rounded corners.
 * Both branches set all four visibilities and the card colour, so a recycled row takes the look of
 * its new entry, and each row's stable ID is its index.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.VideoPickItemBinding;
import com.welvanor.showty.showty_model.TemplateJsonData;

import java.util.ArrayList;

/**
 * Entries named "text" show a pick placeholder. Other entries show their image, taken from
 * getChosenImagePath() when set and from getPath() otherwise.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageListViewHolder> {

    private Activity context;
    private ArrayList<TemplateJsonData> items;

    public ImageListAdapter(Activity context , ArrayList<TemplateJsonData> items) {
        this.context = context;
        this.items = items;
        // Stable IDs come from getItemId, which returns the index, so RecyclerView matches rows by
        // position across notifyDataSetChanged.
        setHasStableIds(true);
    }

    static class ImageListViewHolder extends RecyclerView.ViewHolder{

        VideoPickItemBinding binding;

        public ImageListViewHolder(VideoPickItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ImageListViewHolder holder, int position) {
        VideoPickItemBinding binding = holder.binding;

        // "text" entries show the pick placeholder instead of an image
        if (position == RecyclerView.NO_POSITION || items.get(position).getName().equals("text")) {
            // getName() is called on every entry, so a null name throws here. The placeholder
            // hides both image views and shows pickImage and pickText instead.
            binding.videoImage.setVisibility(View.GONE);
            binding.plusImage.setVisibility(View.GONE);
            binding.pickImage.setVisibility(View.VISIBLE);
            binding.pickText.setVisibility(View.VISIBLE);
            binding.parentCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black_light));

        } else {

            binding.videoImage.setVisibility(View.VISIBLE);
            binding.plusImage.setVisibility(View.VISIBLE);
            binding.pickImage.setVisibility(View.GONE);
            binding.pickText.setVisibility(View.GONE);
            // Light grey #EEEEEE, parsed again on every bind.
            binding.parentCard.setCardBackgroundColor(Color.parseColor("#EEEEEE"));

            // With no chosen image, the path is shown along with the plus icon. A chosen image
            // is shown and the plus icon is hidden.
            if (items.get(position).getChosenImagePath() == null) {
                // RoundedCorners(10) rounds the loaded bitmap with a 10-pixel radius; both Glide
                // caches are off, so each bind reloads from the source.
                Glide.with(context).load(items.get(position).getPath()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)).into(binding.videoImage);

                binding.plusImage.setVisibility(View.VISIBLE);

            } else {
                Glide.with(context)
                        .load(items.get(position).getChosenImagePath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
                        .into(binding.videoImage);

                binding.plusImage.setVisibility(View.GONE);

            }
        }
    }

    @NonNull
    @Override
    public ImageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        VideoPickItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_image_list, null, false);

        return new ImageListViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID equals the index, e.g. the third row has ID 2, so inserting or removing an entry
        // shifts the IDs of every row after it.
        return position;
    }
}
