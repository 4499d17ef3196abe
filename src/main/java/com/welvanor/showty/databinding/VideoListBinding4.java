/*
 * Carries every view of the video list screen: toolbar with back, title and search controls, a
 * swipe-to-refresh list with first-load and load-more progress bars, sort and main floating
 * buttons, a retry row, native ad containers, and two included layouts for offline and
 * connection-problem states. The included layouts are exposed as their own binding objects rather
 * than plain views, so their inner views are reached through those bindings. All fields are final
 * and set once in the constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

public abstract class VideoListBinding4 extends ViewDataBinding {

  public final LinearLayout adZone;
  public final FloatingActionButton fab;
  public final FloatingActionButton fabSort;
  public final ImageView backButton;
  /**
   * Nested binding of the connection-problem include, typed as CardItemBaseBinding.
   */
  public final CardItemBaseBinding connectionProblemLayout;
  /**
   * Nested binding of the no-internet include, typed as ConnectionErrorBinding.
   */
  public final ConnectionErrorBinding noInternetLayout;
  public final LinearLayout tryMoreLayout;
  public final LinearLayout lladZone;
  public final NativeAdLayout nativeBannerAdContainer;
  public final PartyTemplateView nativeTemplate;
  public final ProgressBar loadMoreProgress;
  public final ProgressBar loadingProgress;
  public final RecyclerView videoList;
  public final ImageView searchIcon;
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View separator;
  public final SwipeRefreshLayout swipeRefresh;
  public final Toolbar toolbar;
  public final TextView toolbarTitle;
  public final TextView retryMoreText;

  /**
   * Nineteen arguments arrive positionally; several share a type, such as the two floating
   * buttons, the three LinearLayouts and the two progress bars, so order alone decides which field
   * each lands in.
   */
  protected VideoListBinding4(Object bindingComponent, View view, int localFieldCount,
      LinearLayout adZone, FloatingActionButton fabView, FloatingActionButton fabSort,
      ImageView backButtonView, CardItemBaseBinding connectionProblemLayoutView,
      ConnectionErrorBinding noInternetLayoutView, LinearLayout tryMoreLayoutView,
      LinearLayout lladZoneView, NativeAdLayout nativeBannerAdContainerView,
      PartyTemplateView nativeTemplateView, ProgressBar loadMoreProgressView,
      ProgressBar loadingProgressView, RecyclerView videoListView, ImageView searchIconView,
      View separatorView, SwipeRefreshLayout swipeRefreshView, Toolbar toolbarView,
      TextView toolbarTitleView, TextView retryMoreTextView) {
    super(bindingComponent, view, localFieldCount);
    this.adZone = adZone;
    this.fab = fabView;
    this.fabSort = fabSort;
    this.backButton = backButtonView;
    this.connectionProblemLayout = connectionProblemLayoutView;
    this.noInternetLayout = noInternetLayoutView;
    this.tryMoreLayout = tryMoreLayoutView;
    this.lladZone = lladZoneView;
    this.nativeBannerAdContainer = nativeBannerAdContainerView;
    this.nativeTemplate = nativeTemplateView;
    this.loadMoreProgress = loadMoreProgressView;
    this.loadingProgress = loadingProgressView;
    this.videoList = videoListView;
    this.searchIcon = searchIconView;
    this.separator = separatorView;
    this.swipeRefresh = swipeRefreshView;
    this.toolbar = toolbarView;
    this.toolbarTitle = toolbarTitleView;
    this.retryMoreText = retryMoreTextView;
  }
}
