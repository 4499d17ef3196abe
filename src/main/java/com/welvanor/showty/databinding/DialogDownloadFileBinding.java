/*
 * Finds the download dialog's views in one walk of the inflated tree and hands six of them to
 * DownloadDialogBinding in slot order. The root LinearLayout is kept privately. There are no
 * includes or variables, so the dirty flags are the only state and executing bindings only clears
 * them.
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
 * Binds dialog_download_file: the root at 0 and the views with ids from 1 on.
 */
public class DialogDownloadFileBinding extends DownloadDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and ids fill slots 1 to 6 in the base constructor's parameter order.
        // tv_title becomes titleText, progress_download downloadProgress and cv_cancel
        // cancelButton. layout_ad becomes adLayout, admob_native_container adContainer and
        // native_ad_container nativeAdContainer.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.progress_download, 2);
        sViewsWithIds.put(R.id.cv_cancel, 3);
        sViewsWithIds.put(R.id.layout_ad, 4);
        sViewsWithIds.put(R.id.admob_native_container, 5);
        sViewsWithIds.put(R.id.native_ad_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until invalidateAll runs at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public DialogDownloadFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDownloadFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.facebook.ads.NativeAdLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag lets the binding be found from the
        // root view later.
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
            // Pending only until executeBindings clears the flag that invalidateAll set.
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
