/*
 * Holds typed references to the twenty-four views and nested bindings of the video detail screen:
 * toolbar and back button, the player with its thumbnail and progress bar, two watermark groups,
 * an image list, ad containers and an export card. Two fields, previewControls and exportVideo,
 * are bindings of included layouts rather than views, and VideoDetailBindingImpl keeps them in
 * step with this binding.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

import pl.droidsonroids.gif.GifImageView;

public abstract class VideoDetailBinding extends ViewDataBinding {

  public final LinearLayout adZone;

  public final ConstraintLayout clPreview;

  public final CardView cvExportVideo;

  public final CardView cvView;

  public final PlayerView exoPlayerView;

  public final ImageView exoThumb;

  public final ImageView ibBack;

  /**
   * Filled from the view with id iv_watermark (index 7), unlike the two GifImageView watermark
   * fields.
   */
  public final RelativeLayout watermarkContainer;

  /**
   * Nested binding for the included layout_export_video; its pending state and invalidation follow
   * this binding's.
   */
  public final ExportProgressBinding exportVideo;

  public final LinearLayout lladZone;

  /**
   * Filled from native_banner_ad_container (index 25).
   */
  public final NativeAdLayout nativeAdLayout;

  public final PartyTemplateView nativeTemplate;

  /**
   * Nested binding for the included layout_preview_controls, held in the FrameLayout at index 1
   * alongside exportVideo.
   */
  public final PreviewControlsBinding previewControls;

  /**
   * Filled from progressBar_exoplayer (index 14).
   */
  public final ProgressBar progressBar;

  public final RelativeLayout relDoted;

  public final RelativeLayout relDotedTop;

  /**
   * Filled from the view with id remove (index 17).
   */
  public final RelativeLayout removeButton;

  public final RecyclerView rvImageList;

  public final View separator;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final View viewMain;

  /**
   * watermark comes from index 19 and watermarkTop from index 9; relDoted and relDotedTop come
   * from indexes 18 and 8.
   */
  public final GifImageView watermark;

  public final GifImageView watermarkTop;

  protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, ConstraintLayout clPreview, CardView cvExportVideo, CardView cvView,
      PlayerView exoPlayerView, ImageView exoThumb, ImageView ibBack,
      RelativeLayout watermarkContainer, ExportProgressBinding exportVideo,
      LinearLayout lladZone, NativeAdLayout nativeAdLayout, PartyTemplateView nativeTemplate,
      PreviewControlsBinding previewControls, ProgressBar progressBar, RelativeLayout relDoted,
      RelativeLayout relDotedTop, RelativeLayout removeButton, RecyclerView rvImageList,
      View separator, Toolbar toolbar, TextView toolbarTitle, View viewMain,
      GifImageView watermark, GifImageView watermarkTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.clPreview = clPreview;
    this.cvExportVideo = cvExportVideo;
    this.cvView = cvView;
    this.exoPlayerView = exoPlayerView;
    this.exoThumb = exoThumb;
    this.ibBack = ibBack;
    this.watermarkContainer = watermarkContainer;
    this.exportVideo = exportVideo;
    this.lladZone = lladZone;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeTemplate = nativeTemplate;
    this.previewControls = previewControls;
    this.progressBar = progressBar;
    this.relDoted = relDoted;
    this.relDotedTop = relDotedTop;
    this.removeButton = removeButton;
    this.rvImageList = rvImageList;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewMain = viewMain;
    this.watermark = watermark;
    this.watermarkTop = watermarkTop;
  }
}
