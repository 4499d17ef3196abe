/*
 * Despite its base-like name, this is the concrete binding for a downloaded image or video row. It
 * maps the inflated card into five slots and hands them all to DownloadedImageVideoRowBinding. It
 * binds no variables, so its dirty flag only marks one owed pass.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

/**
 * Binds row_layout_downloaded_images_videos: the root card at 0 and the views with ids from 1 on.
 */
public class RowLayoutDownloadedImagesVideosBinding extends DownloadedImageVideoRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this put order, so clDownloaded lands at 1 and the play overlay icon
        // at 4.
        sViewsWithIds.put(R.id.clDownloaded, 1);
        sViewsWithIds.put(R.id.iv_downloaded_thumb, 2);
        sViewsWithIds.put(R.id.iv_downloaded_selected, 3);
        sViewsWithIds.put(R.id.iv_play_downloaded_thumb, 4);
    }
    private long mDirtyFlags = -1L;

    public RowLayoutDownloadedImagesVideosBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: one for the root card plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowLayoutDownloadedImagesVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 0 to 4, with the root card first as itemContainer.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the root card's marker tag through the base field before setRootTag links the
        // root to this binding.
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // A pass only clears the flag; there are no values to set.
            mDirtyFlags = 0;
        }
    }
}
