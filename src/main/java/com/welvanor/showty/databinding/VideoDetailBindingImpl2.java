/*
 * Builds a VideoItemBaseBinding for a video detail layout that embeds layout_no_internet.
 * mapBindings fills 26 slots: the root and an inner container in slots 0 and 1, the included
 * layout's binding in slot 2, and 23 id-bearing views in slots 3 to 25. The constructor casts
 * these into the superclass fields and registers the included binding as a child. From then on,
 * invalidateAll, hasPendingBindings and executeBindings each act on both this binding and that
 * child.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class VideoDetailBindingImpl2 extends VideoItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 26 slots. The entry for slot 1 says the view there holds an include of
        // layout_no_internet, tagged by that name, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, new String[]{"layout_no_internet"},
            new int[]{2}, new int[]{boozz.lyrical.ly.video.status.maker.R.layout.layout_no_internet});
        // Ids start at slot 3 because slots 0 to 2 hold the root, the include's container and the
        // included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.ib_back, 3);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.tvSongName, 4);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.iv_premium, 5);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.ll_like_quotes, 6);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.iv_dp_like, 7);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.cancelVideoCardView, 8);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.layout_aspect_view, 9);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.exo_player_video_detail, 10);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.progressBar_exoplayer, 11);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.view_main, 12);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.iv_play_video, 13);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.action_view, 14);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.constBottomBtn, 15);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.llShare, 16);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.imgDev1, 17);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.llCreate, 18);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.imgDev2, 19);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.llSave, 20);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.lladzone, 21);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.separator, 22);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.adZone, 23);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.nativeTemplate, 24);
        sViewsWithIds.put(boozz.lyrical.ly.video.status.maker.R.id.native_banner_ad_container, 25);
    }
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is the view that contains the include, and it is held only so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mboundView1;

    public VideoDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private VideoDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, where the other bindings here pass 0. Slot
        // 2 arrives as an already-built binding and is cast to ConnectionErrorBinding. Each
        // id-bearing view must match its cast, for example ib_back in slot 3 passed sixth as an
        // ImageView, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[9]
            , (com.welvanor.showty.databinding.ConnectionErrorBinding) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (com.facebook.ads.NativeAdLayout) bindings[25]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[24]
            , (android.widget.ProgressBar) bindings[11]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            );
        // register the included layout as a child binding
        setContainedBinding(this.layoutNoInternet);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1, and any non-zero value makes hasPendingBindings
                // return true.
                mDirtyFlags = 0x2L;
        }
        // Marks the included layout dirty too, so a full invalidate rebinds both layouts.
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
        // A pending change inside the included layout counts as pending here even when this
        // binding's own flags are clear.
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
        // Runs the included binding's pending work after this binding's flags are cleared, so one
        // executePendingBindings call on this binding updates both.
        ViewDataBinding.executeBindingsOn(this.layoutNoInternet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
