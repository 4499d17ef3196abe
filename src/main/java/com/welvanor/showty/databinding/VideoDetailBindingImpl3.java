/*
 * Binds the video detail screen, which embeds the no-internet layout as a nested binding.
 * mapBindings fills a 26-slot array: slot 0 holds the root, slot 1 the overlay RelativeLayout
 * containing the include, slot 2 the included ConnectionErrorBinding, and slots 3 to 25 views from
 * the id table. After handing these to StatusViewBaseBinding, the constructor registers the nested
 * binding. From then on, invalidateAll, hasPendingBindings and executeBindings each forward to it,
 * so the inner layout rebinds together with the outer one.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoDetailBindingImpl3 extends StatusViewBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots cover indices 0 to 25. The include entry says the view at slot 1 contains
        // layout_no_internet, whose binding object goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_internet"},
            new int[] {2},
            new int[] {R.layout.layout_no_internet});
        // Ids start at 3 because slots 0 to 2 are taken by the root, the overlay and the included
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.layout_aspect_view, 4);
        sViewsWithIds.put(R.id.exo_player_video_detail, 5);
        sViewsWithIds.put(R.id.progressBar_exoplayer, 6);
        sViewsWithIds.put(R.id.view_main, 7);
        sViewsWithIds.put(R.id.iv_play_video, 8);
        sViewsWithIds.put(R.id.iv_premium, 9);
        sViewsWithIds.put(R.id.llCreate, 10);
        sViewsWithIds.put(R.id.ivCreate, 11);
        sViewsWithIds.put(R.id.llShare, 12);
        sViewsWithIds.put(R.id.ivShare, 13);
        sViewsWithIds.put(R.id.llSave, 14);
        sViewsWithIds.put(R.id.ivSave, 15);
        sViewsWithIds.put(R.id.tvSave, 16);
        sViewsWithIds.put(R.id.ib_back, 17);
        sViewsWithIds.put(R.id.ll_like_quotes, 18);
        sViewsWithIds.put(R.id.iv_dp_like, 19);
        sViewsWithIds.put(R.id.tv_warning, 20);
        sViewsWithIds.put(R.id.lladzone, 21);
        sViewsWithIds.put(R.id.separator, 22);
        sViewsWithIds.put(R.id.adZone, 23);
        sViewsWithIds.put(R.id.nativeTemplate, 24);
        sViewsWithIds.put(R.id.native_banner_ad_container, 25);
    }
    // views
    @NonNull
    private final RelativeLayout contentRoot;
    @NonNull
    private final RelativeLayout overlayRoot;
    // runtime
    private long mDirtyFlags = -1L;

    public VideoDetailBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private VideoDetailBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, used by the included binding. The casts follow the
        // superclass's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[23]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[4]
            , (com.welvanor.showty.databinding.ConnectionErrorBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (com.facebook.ads.NativeAdLayout) bindings[25]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[24]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[22]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[7]
            );
        // Links the nested binding to this one so its rebind requests route through here. This
        // must follow the super call, which assigns layoutNoInternet.
        setContainedBinding(this.layoutNoInternet);
        // Neither the root nor the overlay has an id entry, so both are found by tag, kept as
        // private fields and have that tag cleared.
        this.contentRoot = (android.widget.RelativeLayout) bindings[0];
        this.contentRoot.setTag(null);
        this.overlayRoot = (android.widget.RelativeLayout) bindings[1];
        this.overlayRoot.setTag(null);
        setRootTag(root);
        // Runs last because it calls layoutNoInternet.invalidateAll, which needs that field
        // already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is left for the single local field, so the invalidate-all bit is 0x2L
                // rather than 0x1L.
                mDirtyFlags = 0x2L;
        }
        layoutNoInternet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer flag is not enough, because pending work in the included layout still
        // counts.
        if (layoutNoInternet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings as part of this pass.
        executeBindingsOn(layoutNoInternet);
    }
}
