/*
 * Binds a gallery photo row. mapBindings finds the root LinearLayout at slot 0 and the image at
 * slot 1. The image goes to GalleryImageRowBinding, and the root is kept here as a private field.
 * There are no expressions, so the dirty flag only marks a pending first pass.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class PhotoItemBindingImpl extends GalleryImageRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * 2 slots: the root at 0 and iv_image at 1.
     */
    public PhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The root is not passed to the superclass, so it is stored here and its lookup tag
        // cleared here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because the layout observes no local fields, so 0x1L is
                // the invalidate-all flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
