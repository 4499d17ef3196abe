/*
 * Declares the views of one saved-status grid cell as final fields, set once through the
 * constructor; there are no binding variables.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a row of the saved statuses grid (row_layout_downloaded_images_videos). itemContainer is
 * the root card.
 */
public abstract class DownloadedImageVideoRowBinding extends ViewDataBinding {

    @NonNull
    public final CardView itemContainer;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final ImageView selectedOverlay;
    @NonNull
    public final ImageView playIcon;

    /**
     * Each argument is stored as given; the fields are final, so a row's views never change after
     * construction.
     */
    protected DownloadedImageVideoRowBinding(Object bindingComponent, View root, int localFieldCount, CardView itemContainer, ConstraintLayout constraintLayout, ImageView thumbImage, ImageView selectedOverlay, ImageView playIcon) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.constraintLayout = constraintLayout;
        this.thumbImage = thumbImage;
        this.selectedOverlay = selectedOverlay;
        this.playIcon = playIcon;
    }
}
