/*
 * Turns an inflated video-detail root into a twenty-six-slot array, passes twenty-four slots to
 * VideoDetailBinding and keeps the root and the FrameLayout at index 1 for itself. That
 * FrameLayout hosts two included layouts whose bindings, previewControls and exportVideo, are this
 * binding's two local fields. Each binding pass, pending check and invalidation handles this
 * binding's own flag first and then those two nested bindings, so pending work in either nested
 * binding shows up here.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

import boozz.lyrical.ly.video.status.maker.R;

import pl.droidsonroids.gif.GifImageView;

public class VideoDetailBindingImpl extends VideoDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 26 matches the slot count given to mapBindings; index 1 lists the two includes, whose
    // bindings land in slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(1, 
            new String[] {"layout_preview_controls", "layout_export_video"},
            new int[] {2, 3},
            new int[] {R.layout.layout_preview_controls,
                R.layout.layout_export_video});
    sViewsWithIds = new SparseIntArray();
    // Each id is paired with a slot index, and the constructor below casts each slot to its
    // field's type, so moving an id to another index means moving its cast as well.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.ib_back, 5);
    sViewsWithIds.put(R.id.toolbar_title, 6);
    sViewsWithIds.put(R.id.iv_watermark, 7);
    sViewsWithIds.put(R.id.rel_doted_top, 8);
    sViewsWithIds.put(R.id.watermark_top, 9);
    sViewsWithIds.put(R.id.cv_export_video, 10);
    sViewsWithIds.put(R.id.clPreview, 11);
    sViewsWithIds.put(R.id.cv_view, 12);
    sViewsWithIds.put(R.id.exo_player_video_detail, 13);
    sViewsWithIds.put(R.id.progressBar_exoplayer, 14);
    sViewsWithIds.put(R.id.view_main, 15);
    sViewsWithIds.put(R.id.exo_thumb, 16);
    sViewsWithIds.put(R.id.remove, 17);
    sViewsWithIds.put(R.id.rel_doted, 18);
    sViewsWithIds.put(R.id.watermark, 19);
    sViewsWithIds.put(R.id.rv_image_list, 20);
    sViewsWithIds.put(R.id.lladzone, 21);
    sViewsWithIds.put(R.id.separator, 22);
    sViewsWithIds.put(R.id.adZone, 23);
    sViewsWithIds.put(R.id.nativeTemplate, 24);
    sViewsWithIds.put(R.id.native_banner_ad_container, 25);
  }
  /**
   * -1 sets every bit, so hasPendingBindings is true until the first executeBindings sets the flag
   * to 0.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout mboundView0;
  private final FrameLayout mboundView1;

  public VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[23]
        , (ConstraintLayout) bindings[11]
        , (CardView) bindings[10]
        , (CardView) bindings[12]
        , (PlayerView) bindings[13]
        , (ImageView) bindings[16]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[7]
        , (ExportProgressBinding) bindings[3]
        , (LinearLayout) bindings[21]
        , (NativeAdLayout) bindings[25]
        , (PartyTemplateView) bindings[24]
        , (PreviewControlsBinding) bindings[2]
        , (ProgressBar) bindings[14]
        , (RelativeLayout) bindings[18]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[17]
        , (RecyclerView) bindings[20]
        , (View) bindings[22]
        , (Toolbar) bindings[4]
        , (TextView) bindings[6]
        , (View) bindings[15]
        , (GifImageView) bindings[19]
        , (GifImageView) bindings[9]
        );
    // Links exportVideo to this binding as a contained binding; previewControls is linked the same
    // way after the root and frame tags are cleared.
    setContainedBinding(this.exportVideo);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.previewControls);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The nested bindings run after this binding's flag is cleared, previewControls first and then
    // exportVideo.
    ViewDataBinding.executeBindingsOn(previewControls);
    ViewDataBinding.executeBindingsOn(exportVideo);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Even with no flag of its own set, a pending nested binding makes this binding report work to
    // do.
    if (previewControls.hasPendingBindings()) {
        return true;
    }
    if (exportVideo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 equals 1 shifted left by the local field count of 2.
        mDirtyFlags = 4;
    }
    previewControls.invalidateAll();
    // Both nested bindings are invalidated before requestRebind schedules a pass, so the next pass
    // rebinds all three.
    exportVideo.invalidateAll();
    requestRebind();
  }
}
