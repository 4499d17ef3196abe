/*
 * Gives typed access to the nineteen views of a photo picker screen. These are a toolbar with back
 * and arrow icons, an album button and a title, a done card, recycler views for photos, selected
 * photos and albums with their layouts, a progress bar, a floating button, and an ad zone holding
 * two native ad containers. A subclass locates the views and passes them to the protected
 * constructor, which stores each in a public final field.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

public abstract class PhotoPickerScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adZone;
    @NonNull
    public final LinearLayout btnAlbum;
    @NonNull
    public final CardView cvDone;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutAlbums;
    @NonNull
    public final LinearLayout layoutImages;
    @NonNull
    public final LinearLayout llAdZone;
    /**
     * NativeAdLayout is the ads library's own container type, not an Android layout.
     */
    @NonNull
    public final NativeAdLayout nativeBannerAdContainer;
    /**
     * nativeTemplate is the project's PartyTemplateView, so two different ad container types sit
     * side by side in this binding.
     */
    @NonNull
    public final PartyTemplateView nativeTemplate;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView rvAlbums;
    @NonNull
    public final RecyclerView rvPhotos;
    @NonNull
    public final RecyclerView rvSelectedPhotos;
    /**
     * separator is held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View separator;
    /**
     * toolbar is the AndroidX Toolbar, not android.widget.Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSelection;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional. Three RecyclerViews and four LinearLayouts share types, so a
     * misordered call still compiles and silently swaps views.
     */
    protected PhotoPickerScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adZone, LinearLayout btnAlbum, CardView cvDone, FloatingActionButton fab, ImageView ivArrow, ImageView ivBack, LinearLayout layoutAlbums, LinearLayout layoutImages, LinearLayout llAdZone, NativeAdLayout nativeBannerAdContainer, PartyTemplateView nativeTemplate, ProgressBar pbLoading, RecyclerView rvAlbums, RecyclerView rvPhotos, RecyclerView rvSelectedPhotos, View separator, Toolbar toolbar, TextView tvSelection, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.adZone = adZone;
        this.btnAlbum = btnAlbum;
        this.cvDone = cvDone;
        this.fab = fab;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.layoutAlbums = layoutAlbums;
        this.layoutImages = layoutImages;
        this.llAdZone = llAdZone;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.pbLoading = pbLoading;
        this.rvAlbums = rvAlbums;
        this.rvPhotos = rvPhotos;
        this.rvSelectedPhotos = rvSelectedPhotos;
        this.separator = separator;
        this.toolbar = toolbar;
        this.tvSelection = tvSelection;
        this.tvTitle = tvTitle;
    }
}
