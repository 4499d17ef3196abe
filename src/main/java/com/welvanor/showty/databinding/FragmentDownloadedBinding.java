/*
 * Declares the saved-statuses page views as final fields, assigned once through the constructor by
 * FragmentDownloadedBindingImpl; there are no binding variables.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the saved statuses page (fragment_downloaded): the list, its progress, the empty view and
 * the scroll-to-top button.
 */
public abstract class FragmentDownloadedBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvDownloaded;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FloatingActionButton fabScrollTop;
    @NonNull
    public final LinearLayout layoutEmpty;

    /**
     * The order of list, progress, button and empty view matches the slots 1 to 4 the subclass
     * reads: rv_downloaded_images_videos, progress_downloaded, fab and llNoDownloads.
     */
    protected FragmentDownloadedBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvDownloaded, ProgressBar progressBar, FloatingActionButton fabScrollTop, LinearLayout layoutEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.rvDownloaded = rvDownloaded;
        this.progressBar = progressBar;
        this.fabScrollTop = fabScrollTop;
        this.layoutEmpty = layoutEmpty;
    }
}
