/*
 * Declares the three views of one search dialog category row as final fields, assigned once
 * through the constructor; there are no binding variables.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a category row of the search dialog (row_layout_trending_search). containerLayout is
 * the root.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView labelText;

    /**
     * The icon comes first and the root second, so a subclass must pass the root view as the
     * containerLayout argument.
     */
    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, LinearLayout containerLayout, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }
}
