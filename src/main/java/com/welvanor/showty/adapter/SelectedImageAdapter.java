/*
 * Shows a row of template image slots. Each TemplateJsonData slot shows either its chosen image
 * with a close button, or its own path with a plus icon. The slot at selectedIndex gets a
 * highlighted border and background. Binding that slot reports its height and width to
 * PartyGalleryAlbumActivity, so the activity's image size follows the selection. Tapping a slot
 * moves selectedIndex. Tapping its close button clears the chosen image, flags the slot and
 * selects it. Both actions rebind every row 100 ms later, and the close action also sets the
 * activity's flagChange.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.SelectedPhotoBinding;
import com.welvanor.showty.showty_activity.PartyGalleryAlbumActivity;
import com.welvanor.showty.showty_model.TemplateJsonData;

import java.util.ArrayList;

/**
 * This adapter shows the image slots of PartyGalleryAlbumActivity and marks the selected one.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {


    /**
     * Public, so the activity can read or move the selection. A change shows only after a rebind.
     */
    public int selectedIndex = 0;

    private ArrayList<TemplateJsonData> items;
    private Activity activity;

    public SelectedImageAdapter(ArrayList<TemplateJsonData> items, Activity activity, int selectedIndex) {
        this.items = items;
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(final SelectedImageViewHolder holder, int position) {

        SelectedPhotoBinding binding = holder.binding;

        // Selected state and background are both set from the same test, so exactly one slot looks
        // selected when selectedIndex is in range.
        binding.layoutBorder.setSelected(selectedIndex == position);

        // The activity must be a PartyGalleryAlbumActivity, or this cast throws. Only the
        // highlighted slot reports its height and width.
        if (selectedIndex == position) {

            ((PartyGalleryAlbumActivity) activity).setSelectedImageSize(items.get(position).getHeight(), items.get(position).getWidth());
        }

        if (selectedIndex == position) {
            binding.layoutBorder.setBackground(activity.getResources().getDrawable(R.drawable.bg_select_image));
        } else {
            binding.layoutBorder.setBackground(activity.getResources().getDrawable(R.drawable.bg_select_image_transparent));
        }

        // With no chosen image, the slot shows its own path with the
        // plus icon. A chosen image is shown with the close button instead.
        if (items.get(position).getChosenImagePath() == null) {
            try {
                // Both caches are off, so each bind reads the path again. Load errors thrown here
                // are swallowed.
                Glide.with(activity).load(items.get(position).getPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .thumbnail(Glide.with(activity).load(items.get(position).getPath()))
                        .into(binding.ivSelectedPhoto);
            } catch (Exception ignored) {
            }
            binding.ivClose.setVisibility(View.GONE);
            binding.ivPlusSelected.setVisibility(View.VISIBLE);
        } else {
            try {
                // The chosen image is loaded uncached as well, so a new choice for the slot shows
                // on the next bind.
                Glide.with(activity).load(items.get(position).getChosenImagePath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.ivSelectedPhoto);
            } catch (Exception ignored) {
            }
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.ivPlusSelected.setVisibility(View.GONE);
        }

    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPhotoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_gallery_selected_images, parent, false);
        return new SelectedImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id follows the slot index, not the data in it.
        return position;
    }

    /**
     * This class is used to hold the view
     * It contains the row_layout_gallery_selected_images layout
     */
    public class SelectedImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SelectedPhotoBinding binding;

        RelativeLayout borderLayout;
        ImageView closeButton;

        SelectedImageViewHolder(SelectedPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // These aliases point at the same views as binding.layoutBorder and binding.ivClose.
            borderLayout = binding.layoutBorder;
            closeButton = binding.ivClose;

            // One listener serves both views and tells them apart by view id in onClick.
            this.borderLayout.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A holder with no position cannot index items, so the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.layout_border) {

                // The index changes at once, but rows redraw only when the delayed rebind runs.
                // Until then the border still marks the old slot.
                selectedIndex = getAdapterPosition();

                // A Handler created here posts to the click thread's looper, and it rebinds every
                // row 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        notifyDataSetChanged();


                        Log.d("Handler", "Running Handler");

                    }
                }, 100);


            } else if (v.getId() == R.id.iv_close) {

                // Clear the chosen image of this slot
                items.get(getAdapterPosition()).setChosenImagePath(null);

                // Marks the slot as changed after its chosen image is cleared.
                items.get(getAdapterPosition()).setFlagged(true);

                // Clearing a slot also selects it, so the activity gets this slot's size on the
                // next bind.
                selectedIndex = getAdapterPosition();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The rebind and the activity's flagChange both wait for the delay.
                        notifyDataSetChanged();

                        ((PartyGalleryAlbumActivity) activity).flagChange = true;


                        Log.d("Handler", "Running Handler");

                    }
                }, 100);


            }

        }
    }


}
