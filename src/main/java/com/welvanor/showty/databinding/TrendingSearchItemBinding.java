/*
 * Binds a small row of an icon and a trending-search label into ImageTextBinding. mapBindings
 * fills a 3-slot array: slot 0 is the root, passed as a LinearLayout, and slots 1 and 2 hold
 * R.id.ivCat and R.id.tv_trending_search. Only the dirty flag changes after construction, and it
 * carries no data.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class TrendingSearchItemBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivCat, 1);
        sViewsWithIds.put(R.id.tv_trending_search, 2);
    }

    public TrendingSearchItemBinding(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Only clears the flag; no view values are written.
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
        return true;
    }

    private TrendingSearchItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[0], the root, goes to the superclass as its LinearLayout argument; the next line
        // clears the tag on the superclass's containerLayout before setRootTag tags the root with
        // this binding.
        super(bindingComponent, view, 0, (ImageView) objArr[1], (LinearLayout) objArr[0], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field, so only invalidateAll marks this binding dirty.
        return false;
    }
}
