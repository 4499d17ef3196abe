/*
 * Wraps an inflated video detail tree rooted in a RelativeLayout. mapBindings fills a
 * seventeen-slot array, and the private constructor casts sixteen slots into the base fields and
 * keeps the root in mboundView0. A dirty flag records whether executeBindings has run since the
 * last invalidateAll.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoDetailBinding2 extends VideoDetailBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen ids take slots 1 to 16; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.layout_aspect_view, 2);
        sViewsWithIds.put(R.id.exo_player_video_detail, 3);
        sViewsWithIds.put(R.id.progressBar_exoplayer, 4);
        sViewsWithIds.put(R.id.view_main, 5);
        sViewsWithIds.put(R.id.iv_play_video, 6);
        sViewsWithIds.put(R.id.llDelete, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
        sViewsWithIds.put(R.id.llShare, 9);
        sViewsWithIds.put(R.id.ivShare, 10);
        sViewsWithIds.put(R.id.ib_back, 11);
        sViewsWithIds.put(R.id.lladzone, 12);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.adZone, 14);
        sViewsWithIds.put(R.id.nativeTemplate, 15);
        sViewsWithIds.put(R.id.native_banner_ad_container, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Begins at -1 with every bit set, so the binding reports pending work from the moment the
     * field is initialised.
     */
    private long mDirtyFlags = -1L;

    public VideoDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 is sixteen mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VideoDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order rather than slot order: adZone comes from slot 14,
        // exoPlayerVideoDetail from 3 and viewMain from 5. A view whose type differs from its cast
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.facebook.ads.NativeAdLayout) bindings[16]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[15]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag once mapping has put it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the same lock that hasPendingBindings and executeBindings take, so a
                // set and a reset cannot interleave.
                mDirtyFlags = 1;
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
            // Resets the flag only and writes no view value, so screen code sets all content
            // itself.
            mDirtyFlags = 0;
        }
    }
}
