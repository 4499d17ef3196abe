/*
 * Maps the toolbar layout into three slots, gives the back button and title to
 * LayoutNativeBannerBinding, and keeps the AppBarLayout root privately. The layout binds no
 * variables, so its dirty flag only records one owed pass.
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
 * Binds toolbar_main: slot 0 is the AppBarLayout root, ib_back 1 and toolbar_title 2.
 */
public class ToolbarMainBinding extends LayoutNativeBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The back button takes slot 1 and the title slot 2, and the base receives them in that
        // order.
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;
    /**
     * Starts with all bits set, so a fresh binding counts as pending.
     */
    private long mDirtyFlags = -1L;

    public ToolbarMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the AppBarLayout root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        // Clears the root's marker tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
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
            // Nothing to set; the pass just clears the 0x1 flag from invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
