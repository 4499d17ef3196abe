/*
 * Concrete binding for the search layout that fills SearchBaseBinding. mapBindings walks the view
 * tree into an 8-slot array keyed by the id table. The private constructor casts the slots and
 * keeps the root LinearLayout from slot 0. The dirty flag, guarded by this object's lock, tracks
 * whether invalidateAll has requested a rebind that executeBindings has not yet cleared.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

public class SearchBinding2 extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final LinearLayout mRootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots need not follow argument order: iv_back is slot 1 but is passed second, after
        // et_search from slot 2, which the constructor passes first as the EditText.
        sparseIntArray.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_cancel_search, 3);
        sViewsWithIds.put(R.id.rv_search_templates, 4);
        sViewsWithIds.put(R.id.layout_trending, 5);
        sViewsWithIds.put(R.id.tv_trending, 6);
        sViewsWithIds.put(R.id.rv_trending_templates, 7);
    }

    public SearchBinding2(DataBindingComponent bindingComponent, View view) {
        // 8 slots: seven ids at 1 to 7 plus slot 0 for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (EditText) objArr[2], (ImageView) objArr[1], (ImageView) objArr[3], (LinearLayout) objArr[5], (RecyclerView) objArr[4], (RecyclerView) objArr[7], (TextView) objArr[6]);
        // Overwritten with 1 by invalidateAll at the end of this constructor, which also schedules
        // the first rebind.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mRootLayout = linearLayout;
        // Clears the tag mapBindings used to find the root before setRootTag attaches this binding
        // to the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
