/*
 * Wraps an inflated downloaded item tree whose root is a CardView. mapBindings fills a four-slot
 * array, and the private constructor casts the slots for the base binding. invalidateAll and
 * executeBindings then keep a one-bit dirty flag.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import boozz.lyrical.ly.video.status.maker.R;

public class DownloadedItemBinding extends DownloadedItemBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clCreated, 1);
        sViewsWithIds.put(R.id.iv_downloaded_thumb, 2);
        sViewsWithIds.put(R.id.ivPlay, 3);
    }
    private long mDirtyFlags = -1L;

    public DownloadedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the three ids listed above plus slot 0 for the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DownloadedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CardView from slot 0 is passed second, after the ConstraintLayout from slot 1.
        // The two ImageViews come from slots 2 and 3, so their order decides which field each
        // fills.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the layout marker tag on cardRoot after mapping has used it.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
        // Only resets the flag to 0 and sets no view values, so callers fill the views themselves.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
