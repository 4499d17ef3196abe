/*
 * Holds the views of an album item layout as public final fields that callers read directly: an
 * image, a root linear layout and two text views.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumItemBaseBinding extends ViewDataBinding {

    /**
     * Stores each view as passed. Order matters because tvCount and tvTitle are both TextView, so
     * a subclass that swaps them still compiles.
     */
    protected AlbumItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAlbum
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvCount
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAlbum = ivAlbum;
        this.llRoot = llRoot;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public final android.widget.ImageView ivAlbum;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvTitle;
}
