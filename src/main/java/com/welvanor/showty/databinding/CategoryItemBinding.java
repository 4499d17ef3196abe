/*
 * Holds typed, final references to a category row's image, label and enclosing linear layout, so
 * code can reach these views without looking them up by id.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCat;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCat;

    /**
     * A subclass passes in views it has already found, and localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected CategoryItemBinding(Object bindingComponent, @NonNull View root, int localFieldCount, ImageView ivCat, LinearLayout rootLayout, TextView tvCat) {
        super(bindingComponent, root, localFieldCount);
        this.ivCat = ivCat;
        this.rootLayout = rootLayout;
        this.tvCat = tvCat;
    }
}
