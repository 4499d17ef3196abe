/*
 * Holds the video list screen's views and the bindings of its included layouts. A subclass passes
 * them in, and the constructor stores each in a public final field. The fields include a
 * RecyclerView, a SwipeRefreshLayout, two ProgressBars, two FloatingActionButtons, a
 * NativeAdLayout and a PartyTemplateView.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

/**
 * Video list screen binding. layoutProgress, layoutEmpty, layoutNoInternet and toolbarMain
 * are bindings of included layouts, not views; their views are reached through each binding's
 * getRoot().
 */
public abstract class FragmentVideoListBinding extends ViewDataBinding {
  /**
   * Each field is public final, set once in the constructor and never reassigned, so it refers to
   * the same object for the binding's lifetime.
   */
  public final LinearLayout llTop;

  public final FloatingActionButton fabFirst;

  public final FloatingActionButton fabSecond;

  public final CardItemBaseBinding layoutProgress;

  public final FavouritesEmptyBinding layoutEmpty;

  public final ConnectionErrorBinding layoutNoInternet;

  public final LinearLayout llShare;

  public final LinearLayout llBottom;

  public final NativeAdLayout nativeAdLayout;

  public final PartyTemplateView partyTemplate;

  public final ProgressBar pbLoadMore;

  public final ProgressBar pbLoading;

  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so any view type can fill it, and callers that need a subtype must
   * cast it.
   */
  public final View divider;

  public final SwipeRefreshLayout swipeRefresh;

  public final LayoutNativeBannerBinding toolbarMain;

  public final TextView tvRetryMore;

  /**
   * Parameter order decides which view fills which field. Swapping two arguments of the same type,
   * such as fabFirst and fabSecond or pbLoadMore and pbLoading, still compiles but binds
   * the wrong view.
   */
  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTop, FloatingActionButton fabFirst, FloatingActionButton fabSecond,
      CardItemBaseBinding layoutProgress, FavouritesEmptyBinding layoutEmpty,
      ConnectionErrorBinding layoutNoInternet, LinearLayout llShare, LinearLayout llBottom,
      NativeAdLayout nativeAdLayout, PartyTemplateView partyTemplate, ProgressBar pbLoadMore,
      ProgressBar pbLoading, RecyclerView recyclerView, View divider,
      SwipeRefreshLayout swipeRefresh, LayoutNativeBannerBinding toolbarMain,
      TextView tvRetryMore) {
    // The superclass stores the component, root and observed-field count before any field below is
    // assigned, so none of these fields is set while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.fabFirst = fabFirst;
    this.fabSecond = fabSecond;
    this.layoutProgress = layoutProgress;
    this.layoutEmpty = layoutEmpty;
    this.layoutNoInternet = layoutNoInternet;
    this.llShare = llShare;
    this.llBottom = llBottom;
    this.nativeAdLayout = nativeAdLayout;
    this.partyTemplate = partyTemplate;
    this.pbLoadMore = pbLoadMore;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.swipeRefresh = swipeRefresh;
    this.toolbarMain = toolbarMain;
    this.tvRetryMore = tvRetryMore;
  }
}
