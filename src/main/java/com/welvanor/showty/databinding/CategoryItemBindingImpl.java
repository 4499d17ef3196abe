/*
 * Finds the category row's views in an inflated layout and tracks whether a binding pass is due.
 * The public constructor maps the view tree into a three-slot array, and the private one casts
 * each slot into the parent's fields. mDirtyFlags, guarded by the object's own lock, records
 * pending work: invalidateAll sets it and executeBindings clears it. executeBindings applies no
 * values to views, so a pass only resets the flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class CategoryItemBindingImpl extends CategoryItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Each number is the array slot the view lands in. Slot 0 holds the root, and iv_cat and
        // tv_cat take slots 1 and 2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_cat, 1);
        viewsWithIds.put(R.id.tv_cat, 2);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public CategoryItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
