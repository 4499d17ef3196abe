/*
 * Declares the views of one my-videos list row as final fields, assigned once through the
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
 * Base of a row of the my-videos list (row_layout_downloaded_videos). cardRoot is the root card.
 */
public abstract class DownloadedItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final ImageView playIcon;

    /**
     * constraintLayout comes before cardRoot here, unlike the saved-statuses row, so arguments
     * must follow this order.
     */
    protected DownloadedItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, CardView cardRoot, ImageView thumbImage, ImageView playIcon) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.cardRoot = cardRoot;
        this.thumbImage = thumbImage;
        this.playIcon = playIcon;
    }
}
