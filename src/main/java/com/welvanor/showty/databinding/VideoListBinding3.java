/*
 * Holds final references to a searchable video list screen. These include two RecyclerViews for
 * the full list and the search results, loading and load-more progress bars, a no-results panel, a
 * retry row, a floating button, a toolbar and native ad containers. It also holds two nested
 * bindings for included layouts, through which the subclass reaches their views and rebinds them
 * with the outer layout.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VideoListBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout adZone;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nested binding for the included connection-problem layout; ConnectionProblemBindingImpl is one
   * class of this type.
   */
  @NonNull
  public final CardItemBaseBinding layoutConnectionProb;

  /**
   * Holds the binding of the included layout_no_internet layout in VideoListBindingImpl.
   */
  @NonNull
  public final ConnectionErrorBinding noInt;

  @NonNull
  public final LinearLayout layoutTryMore;

  @NonNull
  public final LinearLayout llNoSearch;

  @NonNull
  public final LinearLayout lladzone;

  @NonNull
  public final com.facebook.ads.NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final View separator;

  /**
   * This is the appcompat SearchView, not android.widget.SearchView, so callers must use its API.
   */
  @NonNull
  public final SearchView svSearchVideo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoResultDescription;

  @NonNull
  public final TextView tvRetryMore;

  /**
   * Parameters follow field-name order, and the subclass must pass nested bindings, not views, for
   * layoutConnectionProb and noInt.
   */
  protected VideoListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, FloatingActionButton fab, ImageView ivBack,
      CardItemBaseBinding layoutConnectionProb, ConnectionErrorBinding noInt,
      LinearLayout layoutTryMore, LinearLayout llNoSearch, LinearLayout lladzone,
      com.facebook.ads.NativeAdLayout nativeBannerAdContainer,
      com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate,
      ProgressBar pbLoadMore, ProgressBar pbLoading, RecyclerView rvSearchList,
      RecyclerView rvVideoList, View separator, SearchView svSearchVideo, Toolbar toolbar,
      TextView tvNoResultDescription, TextView tvRetryMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.fab = fab;
    this.ivBack = ivBack;
    this.layoutConnectionProb = layoutConnectionProb;
    this.noInt = noInt;
    this.layoutTryMore = layoutTryMore;
    this.llNoSearch = llNoSearch;
    this.lladzone = lladzone;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.nativeTemplate = nativeTemplate;
    this.pbLoadMore = pbLoadMore;
    this.pbLoading = pbLoading;
    this.rvSearchList = rvSearchList;
    this.rvVideoList = rvVideoList;
    this.separator = separator;
    this.svSearchVideo = svSearchVideo;
    this.toolbar = toolbar;
    this.tvNoResultDescription = tvNoResultDescription;
    this.tvRetryMore = tvRetryMore;
  }
}
