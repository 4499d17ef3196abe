/*
 * Holds typed references to twenty-two views and nested bindings of a video preview screen: a root
 * LinearLayout, a preview area with a player and seven image views, a title, ad containers, a
 * progress bar, a toolbar and two plain Views. Two fields, exportVideo and previewControls, are
 * bindings of included layouts, typed as ExportProgressBinding and PreviewControlsBinding, the
 * same nested types VideoDetailBinding uses. All fields are final and set once by the constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

public abstract class VideoPreviewBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final ConstraintLayout previewLayout;

  public final CardView cvPreview;

  public final CardView cvExport;

  public final PlayerView previewPlayer;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ImageView imageFive;

  public final ImageView imageSix;

  public final ImageView imageSeven;

  public final TextView titleText;

  /**
   * Nested ExportProgressBinding; its views are reached through its own fields, not through this
   * class.
   */
  public final ExportProgressBinding exportVideo;

  public final LinearLayout adContainer;

  public final NativeAdLayout nativeAdLayout;

  public final PartyTemplateView templateView;

  /**
   * The same PreviewControlsBinding type as in VideoDetailBinding, so its views are reached as
   * previewControls.rootLayout and previewControls.playButton.
   */
  public final PreviewControlsBinding previewControls;

  public final ProgressBar progressBar;

  public final View separatorView;

  public final Toolbar toolbar;

  public final View bottomView;

  /**
   * Parameters follow field order, with the seven images in sequence from imageOne to imageSeven;
   * the superclass keeps the root view and the local field count.
   */
  protected VideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ConstraintLayout previewLayout, CardView cvPreview,
      CardView cvExport, PlayerView previewPlayer, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix,
      ImageView imageSeven, TextView titleText, ExportProgressBinding exportVideo,
      LinearLayout adContainer, NativeAdLayout nativeAdLayout, PartyTemplateView templateView,
      PreviewControlsBinding previewControls, ProgressBar progressBar, View separatorView,
      Toolbar toolbar, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.previewLayout = previewLayout;
    this.cvPreview = cvPreview;
    this.cvExport = cvExport;
    this.previewPlayer = previewPlayer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.titleText = titleText;
    this.exportVideo = exportVideo;
    this.adContainer = adContainer;
    this.nativeAdLayout = nativeAdLayout;
    this.templateView = templateView;
    this.previewControls = previewControls;
    this.progressBar = progressBar;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    this.bottomView = bottomView;
  }
}
