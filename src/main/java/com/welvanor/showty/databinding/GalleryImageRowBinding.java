/*
 * Binds a gallery image row that holds a single ImageView. Its static inflate methods build the
 * row without attaching it to any parent.
 */
package com.welvanor.showty.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryImageRowBinding extends ViewDataBinding {

    protected GalleryImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    @NonNull
    public final android.widget.ImageView image;

    @Nullable
    public static GalleryImageRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload with the app-wide default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static GalleryImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToParent false, so the caller must add the returned root
        // to a container. The result is cast to this type.
        return (GalleryImageRowBinding)inflateInternal(inflater, boozz.lyrical.ly.video.status.maker.R.layout.row_layout_gallery_images, null, false, component);
    }
}
