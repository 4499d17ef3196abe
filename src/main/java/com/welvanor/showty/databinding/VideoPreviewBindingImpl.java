/*
 * Maps the video preview screen into twenty-three slots, two of which hold the bindings of
 * included layouts rather than plain views. The constructor hands everything to
 * VideoPreviewBinding and links both includes to this binding. Every later call (invalidation,
 * pending check, execution) handles this binding's own flag first and then passes on to those
 * includes. The screen itself binds no variables.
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
 * Binds activity_video_preview: the root at 0, the includes of layout_preview_controls and
 * layout_export_video at 1 and 2, and the views with ids from 3 on.
 */
public class VideoPreviewBindingImpl extends VideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity 23 matches the slot count used by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Index 0 says both includes are children of the root. Their bindings are placed at slots
        // 1 and 2, and each name pairs with the layout resource at the same position.
        sIncludes.setIncludes(0,
            new String[] {"layout_preview_controls", "layout_export_video"},
            new int[] {1, 2},
            new int[] {R.layout.layout_preview_controls, R.layout.layout_export_video});
        sViewsWithIds = new SparseIntArray();
        // Plain views start at 3 because slots 1 and 2 are taken by the includes.
        sViewsWithIds.put(R.id.adZone, 3);
        sViewsWithIds.put(R.id.clPreview, 4);
        sViewsWithIds.put(R.id.cv_home, 5);
        sViewsWithIds.put(R.id.cv_view, 6);
        sViewsWithIds.put(R.id.exo_player_video_detail, 7);
        sViewsWithIds.put(R.id.exo_thumb, 8);
        sViewsWithIds.put(R.id.ib_back, 9);
        sViewsWithIds.put(R.id.iv_share_facebook, 10);
        sViewsWithIds.put(R.id.iv_share_instagram, 11);
        sViewsWithIds.put(R.id.iv_play_video, 12);
        sViewsWithIds.put(R.id.iv_share_more, 13);
        sViewsWithIds.put(R.id.iv_share_whatsapp, 14);
        sViewsWithIds.put(R.id.tv_remove_watermark, 15);
        sViewsWithIds.put(R.id.lladzone, 16);
        sViewsWithIds.put(R.id.native_banner_ad_container, 17);
        sViewsWithIds.put(R.id.nativeTemplate, 18);
        sViewsWithIds.put(R.id.progressBar_exoplayer, 19);
        sViewsWithIds.put(R.id.separator, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.view_main, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two local fields. Arguments follow the base's order, not the slot
        // numbers. The ExportProgressBinding from slot 2 comes fourteenth, after
        // tv_remove_watermark at slot 15. The PreviewControlsBinding from slot 1 comes after
        // nativeTemplate at slot 18.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.welvanor.showty.databinding.ExportProgressBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (com.facebook.ads.NativeAdLayout) bindings[17]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[18]
            , (com.welvanor.showty.databinding.PreviewControlsBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[19]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (android.view.View) bindings[22]
            );
        // Making the includes contained routes any rebind they request through this binding. This
        // has to come before invalidateAll, which calls into both includes.
        setContainedBinding(this.previewControls);
        setContainedBinding(this.exportVideo);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x4, leaving the two lower bits for the two local fields declared in the
                // constructor.
                mDirtyFlags = 0x4L;
        }
        // A full invalidation also marks both includes dirty, so their next passes run too.
        previewControls.invalidateAll();
        exportVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is pending if its own flag is set or if either include has work.
        if (previewControls.hasPendingBindings()) {
            return true;
        }
        if (exportVideo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the includes' passes after clearing this binding's flag, preview controls first.
        ViewDataBinding.executeBindingsOn(previewControls);
        ViewDataBinding.executeBindingsOn(exportVideo);
    }
}
