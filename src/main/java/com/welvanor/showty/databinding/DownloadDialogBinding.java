/*
 * Declares the download dialog's views as final fields, filled once by DialogDownloadFileBinding
 * from the slots it finds; there are no binding variables.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * Base of the download progress dialog (dialog_download_file): title, progress, cancel and the
 * native ad area.
 */
public abstract class DownloadDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final CardView cancelButton;
    /**
     * adLayout is filled from id layout_ad and adContainer from admob_native_container.
     * nativeAdContainer, a Facebook NativeAdLayout, is filled from native_ad_container.
     */
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final NativeAdLayout nativeAdContainer;

    /**
     * Values are stored in the order given, which must follow the subclass's slot order.
     */
    protected DownloadDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ProgressBar downloadProgress, CardView cancelButton, LinearLayout adLayout, FrameLayout adContainer, NativeAdLayout nativeAdContainer) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.downloadProgress = downloadProgress;
        this.cancelButton = cancelButton;
        this.adLayout = adLayout;
        this.adContainer = adContainer;
        this.nativeAdContainer = nativeAdContainer;
    }
}
