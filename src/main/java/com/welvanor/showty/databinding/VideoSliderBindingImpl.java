/*
 * Maps the slider screen into six slots, hands the pager and ad views to VideoSliderBinding, and
 * keeps the RelativeLayout root privately. The screen binds no variables, so the dirty flag only
 * records one owed pass: the constructor sets it and executeBindings clears it.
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
 * Binds activity_video_slider: the root at 0 and the views with ids from 1 on.
 */
public class VideoSliderBindingImpl extends VideoSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The put order sets the slots, vp_slider at 1 through separator at 5, which is also the
        // constructor's argument order.
        sViewsWithIds.put(R.id.vp_slider, 1);
        sViewsWithIds.put(R.id.adZone, 2);
        sViewsWithIds.put(R.id.native_banner_ad_container, 3);
        sViewsWithIds.put(R.id.nativeTemplate, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * All bits are set at first, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public VideoSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 go in order with no observed fields; bindings[0] stays here as the root.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.ads.NativeAdLayout) bindings[3]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
            // Nothing to set; only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
