/*
 * Builds the dialog binding from an inflated view tree. mapBindings fills a fourteen-slot array
 * using the id table, and the private constructor casts each slot to the type DialogBinding
 * expects. The dialog has no binding expressions, so the dirty flag only records that a first pass
 * is still due, and executeBindings just clears it.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class DialogBindingImpl extends DialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns; slot 0 is left for the root, so
        // ids start at 1.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.layout_dialog_main, 2);
        sViewsWithIds.put(R.id.tv_alert, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.cv_no, 5);
        sViewsWithIds.put(R.id.tv_no, 6);
        sViewsWithIds.put(R.id.cv_yes, 7);
        sViewsWithIds.put(R.id.tv_yes, 8);
        sViewsWithIds.put(R.id.seprator, 9);
        sViewsWithIds.put(R.id.frame_ad_container, 10);
        sViewsWithIds.put(R.id.layout_ad_warning, 11);
        sViewsWithIds.put(R.id.admob_native_container, 12);
        sViewsWithIds.put(R.id.native_ad_container, 13);
    }
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * 14 is one more than the highest slot, which is 13.
     */
    public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DialogBinding's parameter order, not slot order. For example,
        // admobNativeContainer comes first but reads slot 12.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.facebook.ads.NativeAdLayout) bindings[13]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that mapBindings used to find the root view, since the root has no entry
        // in the id table.
        this.layoutMain.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single invalidate-all bit before a
                // rebind is requested.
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
