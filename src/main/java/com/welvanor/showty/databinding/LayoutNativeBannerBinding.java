/*
 * Holds the back button and title of an inflated toolbar as final fields. A subclass that has
 * already located the views sets them once through the constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar with a back button (toolbar_main), included by the favourites and my-videos
 * screens.
 */
public abstract class LayoutNativeBannerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;

    /**
     * ToolbarMainBinding passes its slots 1 and 2 here and declares no observed fields.
     */
    protected LayoutNativeBannerBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
    }
}
