/*
 * Backs an image picker grid whose Vector mixes picker images with Google native ad views and
 * Facebook native ad layouts, and each object type gets its own view type and holder. Among image
 * rows, positions 0 and 1 are fixed camera and system gallery tiles, and the rest are files that
 * open the crop screen with the activity's selected size. Ads are not built here: the ad object
 * already in the vector is moved into the bound holder's card by a posted runnable pair,
 * NativeAdRunnable then NativeAdInsertTask, or NativeAdLayoutRunnable then
 * NativeAdLayoutInsertTask, which read the vector again by position. The crop screen's result
 * returns to the activity with request code 101 and the gallery chooser's with 999.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.showty.databinding.GalleryImageRowBinding;
import com.welvanor.showty.databinding.NativeFbRowBaseBinding;
import com.welvanor.showty.databinding.RowGalleryNativeGoogleBinding;
import com.welvanor.showty.showty_activity.PartyCropImageActivity;
import com.welvanor.showty.showty_activity.PartyGalleryAlbumActivity;
import com.welvanor.showty.showty_model.ParcelableMediaItem;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;

import java.io.File;
import java.util.Vector;

public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the caller and shared with the insert tasks, which read it by position when they
     * run.
     */
    Vector<Object> items;
    Activity activity;
    int cardWidth = 540;
    int cardHeight = 300;
    /**
     * View type numbers returned by getItemViewType and matched in onCreateViewHolder; any object
     * that is neither an ad layout nor a media item also maps to nativeAdViewType.
     */
    public int nativeAdViewType = 4;
    public int adLayoutViewType = 3;
    public int imageViewType = 5;


    static class PickerViewHolder extends RecyclerView.ViewHolder {
        GalleryImageRowBinding binding;

        PickerViewHolder(GalleryImageRowBinding gridItemBinding) {
            super(gridItemBinding.getRoot());
            this.binding = gridItemBinding;
        }
    }


    public MixedContentAdapter(Vector<Object> vector, Activity activityContext) {
        items = vector;
        activity = activityContext;
    }

    // Cache key that changes whenever the file is modified
    private ObjectKey buildCacheSignature(String path) {
        // The key is the absolute path followed by the last-modified time in milliseconds, e.g.
        // "/x/a.jpg" last changed at 5000 gives "/x/a.jpg5000"; a missing file has lastModified 0
        // and gives "/x/a.jpg0".
        return new ObjectKey(new File(path).getAbsolutePath() + new File(path).lastModified());
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Checked in order. For example, a String in the vector gets nativeAdViewType and is bound
        // by AdViewHolder, which shows only its loading card because the item is not a
        // NativeAdView.
        if (item instanceof NativeAdView) {
            return nativeAdViewType;

        } else if (item instanceof NativeAdLayout) {
            return adLayoutViewType;
        } else if (item instanceof ParcelableMediaItem) {
            return imageViewType;
        } else
            return nativeAdViewType;
    }

    private void onImageClicked(RecyclerView.ViewHolder holder, ParcelableMediaItem item, View view) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // CLEAR_TOP reuses a crop screen already in the task and closes the activities above
            // it. The activity must be a PartyGalleryAlbumActivity, whose selectedHeight and
            // selectedWidth travel as extras with the path, and the result comes back with request
            // code 101.
            Intent intent = new Intent(activity, PartyCropImageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ImagePath", item.getItemId());
            intent.putExtra("ImageHeight", ((PartyGalleryAlbumActivity) activity).selectedHeight);
            intent.putExtra("ImageWidth", ((PartyGalleryAlbumActivity) activity).selectedWidth);
            activity.startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PickerViewHolder) {
            GalleryImageRowBinding binding =((PickerViewHolder) holder).binding;
            // Position 0 is the camera tile, position 1 the system gallery tile
            if (position == 0) {
                // Glide.with throws for a destroyed activity, so the load is skipped while the
                // activity is finishing; the listener below is still set.
                if (!activity.isFinishing()) {
                    try {
                        Glide.with(activity).load(R.drawable.img_camera_light).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.image);
                    }catch (Exception e){

                    }
                }
                binding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The static app-open flag is cleared before the picker starts in
                        // camera-only mode with the listed image MIME types.
                        PartyAppOpenManager.isAppOpenAllowed = false;
                        com.github.dhaval2404.imagepicker.ImagePicker.Companion.with(activity).cameraOnly().galleryMimeTypes(new String[]{"image/png", "image/jpg", "image/jpeg", "image/webp", "image/bmp"}).start();
                    }
                });
            } else if (position == 1) {
                try {
                    Glide.with(activity).load(R.drawable.img_gallery_light).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.image);
                    binding.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PartyAppOpenManager.isAppOpenAllowed = false;
                            String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg", "image/webp", "image/bmp"};
                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.setType("image/*");
                            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            PartyAppOpenManager.isAppOpenAllowed = false;
                            activity.startActivityForResult(Intent.createChooser(galleryIntent, "Choose from Gallery"), 999);
                        }
                    });
                }catch (Exception e){

                    }

            } else {
                ParcelableMediaItem item =  (ParcelableMediaItem) items.get(position);
                try {
                    // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory for the
                    // grid at the cost of alpha; the signature changes whenever the file is
                    // modified.
                    Glide.with(activity).load(item.getItemId()).format(DecodeFormat.PREFER_RGB_565).signature(buildCacheSignature(item.getItemId())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.image);
                }catch (Exception e){

                    }
                // When tapped, the listener checks the holder's current adapter position, but the
                // item it sends is the one captured at this bind.
                binding.image.setOnClickListener(view -> onImageClicked(holder, item , view));

            }
        } else if (holder instanceof AdViewHolder) {
            // The ad view is inserted by a runnable posted to the card's message queue, so it runs
            // on the main thread after this bind returns; a non-ad item here only shows the
            // loading card.
            if (items.get(position) instanceof NativeAdView) {
                ((AdViewHolder)holder).adContainer.post(new NativeAdRunnable(this, holder, position));
            } else {
                AdViewHolder adHolder =  (AdViewHolder) holder;
                adHolder.loadingCard.setVisibility(View.VISIBLE);
                adHolder.adContainer.setVisibility(View.GONE);
            }
        } else if (holder instanceof AdLayoutViewHolder) {
            NativeFbRowBaseBinding binding = ((AdLayoutViewHolder) holder).binding;
            // Same pattern for Facebook layouts: cardSecondary receives the ad and cardPrimary is
            // the placeholder shown when the item is not a NativeAdLayout.
            if (items.get(position) instanceof NativeAdLayout) {
                binding.cardSecondary.post(new NativeAdLayoutRunnable(this, binding, position));
            } else {
                binding.cardPrimary.setVisibility(View.VISIBLE);
                binding.cardSecondary.setVisibility(View.GONE);
            }

        }
    }


    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Rows are inflated without a parent; the final else covers nativeAdViewType and any other
        // number, so an unmatched type always yields an AdViewHolder.
        if (viewType == imageViewType) {
            GalleryImageRowBinding gridItemBinding = GalleryImageRowBinding.inflate(LayoutInflater.from(activity));
            holder = new PickerViewHolder(gridItemBinding);
        } else if (viewType == adLayoutViewType) {
            NativeFbRowBaseBinding adLayoutBaseBinding = NativeFbRowBaseBinding.inflate(LayoutInflater.from(activity));
            holder = new AdLayoutViewHolder(adLayoutBaseBinding);

        } else  {
            RowGalleryNativeGoogleBinding rowGalleryNativeGoogleBinding = RowGalleryNativeGoogleBinding.inflate(LayoutInflater.from(activity));
            holder = new AdViewHolder(rowGalleryNativeGoogleBinding.getRoot());

        }

        return holder;
    }

    class AdLayoutViewHolder extends RecyclerView.ViewHolder {
        NativeFbRowBaseBinding binding;
        /**
         * Aliases of binding.cardSecondary and binding.cardPrimary; the insert task works through
         * the binding instead.
         */
        CardView adLayoutCard;
        CardView placeholderCard;

        AdLayoutViewHolder(NativeFbRowBaseBinding adLayoutBinding) {
            super(adLayoutBinding.getRoot());

            this.binding = adLayoutBinding;
            this.adLayoutCard = adLayoutBinding.cardSecondary;
            this.placeholderCard = adLayoutBinding.cardPrimary;
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        CardView adContainer;
        CardView loadingCard;

        AdViewHolder(View itemView) {
            super(itemView);

            // Found by id in the Google native row; the insert task empties cv_video_thumb and
            // adds the ad view to it.
            this.adContainer = itemView.findViewById(R.id.cv_video_thumb);
            this.loadingCard = itemView.findViewById(R.id.cvLoadingAd);

        }
    }
}
