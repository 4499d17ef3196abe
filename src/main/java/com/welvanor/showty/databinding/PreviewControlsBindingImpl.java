/*
 * Maps the preview controls layout into two slots and gives both, root included, to the base
 * class. It binds no variables. VideoPreviewBindingImpl calls its invalidateAll and
 * hasPendingBindings and runs its pass as one of its includes.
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
 * Binds layout_preview_controls: the LinearLayout root at 0 and iv_preview_play at 1.
 */
public class PreviewControlsBindingImpl extends PreviewControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_preview_play, 1);
    }
    private long mDirtyFlags = -1L;

    public PreviewControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the play icon at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PreviewControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // The root reaches the base as the rootLayout field, so its marker tag is cleared through
        // that field rather than through a private one.
        this.rootLayout.setTag(null);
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
            // There are no variables to apply; the pass only clears the 0x1 flag set by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
