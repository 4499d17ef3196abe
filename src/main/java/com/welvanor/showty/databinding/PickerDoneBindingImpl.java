/*
 * Binds the picker layout by mapping its views into a five-slot array and casting each slot into
 * the parent's fields, with slot 0 as the root. mDirtyFlags holds pending work and is read and
 * written under the object's lock. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

public class PickerDoneBindingImpl extends PickerDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_main, 1);
        viewsWithIds.put(R.id.rvPicker, 2);
        viewsWithIds.put(R.id.llBottomLayout, 3);
        viewsWithIds.put(R.id.cvDone, 4);
    }

    private long mDirtyFlags = -1;

    public PickerDoneBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private PickerDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (id cvDone) becomes cardView, and slot 1 (id layout_main) becomes middleLayout.
        // Slot 0, the root, becomes layoutMain.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No values are applied to views, so clearing the flag is all a pass does.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while mDirtyFlags is nonzero, which includes the initial -1 before the first
     * pass.
     */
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
