/*
 * Builds a LottieItemBaseBinding for a video list row. mapBindings fills nine slots with the root
 * CardView and eight id-bearing views, and the constructor casts them into the superclass fields.
 * No values are bound, so executeBindings only clears the flag that hasPendingBindings reports.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoListItemBindingImpl extends LottieItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root, so the eight ids take slots 1 to 8 and mapBindings is asked for
     * 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.cv_video_thumb, 2);
        sViewsWithIds.put(R.id.video_list_thumb, 3);
        sViewsWithIds.put(R.id.ivpremium, 4);
        sViewsWithIds.put(R.id.tvNewHot, 5);
        sViewsWithIds.put(R.id.relativeLayout, 6);
        sViewsWithIds.put(R.id.tv_video_name, 7);
        sViewsWithIds.put(R.id.ivFavourite, 8);
    }
    private final androidx.cardview.widget.CardView mboundView0;

    public VideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Slot 2 (cv_video_thumb) comes first,
        // slot 8 (ivFavourite) second as an ImageView, and slot 4 (ivpremium) third, which must be
        // a LottieAnimationView or the cast throws.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        // The root CardView has no field in the superclass, so it is held here so its tag can be
        // cleared.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
