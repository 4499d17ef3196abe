/*
 * Binds a dialog layout with a scroll view, four term text views and agree and decline texts to
 * typed references in ScrollTextBinding. mapBindings fills a 10-slot array from the id table, and
 * the private constructor casts each slot, keeps the root LinearLayout from slot 0 and tags the
 * root with this binding. mDirtyFlags is the only state, set to 1 by invalidateAll and cleared by
 * executeBindings under the same lock.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class PolicyDialogBinding extends ScrollTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final LinearLayout mRootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.layout_main, 2);
        // Slot 3 is cast to ScrollView in the constructor, so the view with this id must be a
        // ScrollView or construction throws ClassCastException.
        sViewsWithIds.put(R.id.wvPolicy, 3);
        sViewsWithIds.put(R.id.tvTerm1, 4);
        sViewsWithIds.put(R.id.tvTerm2, 5);
        sViewsWithIds.put(R.id.tvTerm3, 6);
        sViewsWithIds.put(R.id.tvTerm4, 7);
        sViewsWithIds.put(R.id.tv_decline, 8);
        sViewsWithIds.put(R.id.tv_agree, 9);
    }

    public PolicyDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 10 slots: the root at 0 plus the nine ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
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
        // Any nonzero value makes hasPendingBindings report true until the next executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    private PolicyDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[9] (R.id.tv_agree) is passed before objArr[8] (R.id.tv_decline), so the
        // superclass receives the agree text first; the four term texts follow in slot order 4 to
        // 7.
        super(bindingComponent, view, 0, (View) objArr[1], (LinearLayout) objArr[2], (TextView) objArr[9], (TextView) objArr[8], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[7], (ScrollView) objArr[3]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mRootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field, so no change marks this binding dirty.
        return false;
    }
}
