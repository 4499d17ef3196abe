// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (ImagePicker 2.x): the camera path only; start()
// opens the system camera (MediaStore.ACTION_IMAGE_CAPTURE) for a result with the library's request code
// 2404, so the activity's own onActivityResult gets the answer.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final Companion Companion = new Companion();

    private ImagePicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            return this;
        }

        /** Only the gallery filters by type; the camera path of this stand-in ignores it. */
        public Builder galleryMimeTypes(String[] mimeTypes) {
            return this;
        }

        public void start() {
            try {
                // Unlike the library, which returns the saved image's Uri, this passes no output
                // file, so a camera app returns at most a small bitmap in the extras.
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Log.e("ImagePicker", "no camera app", e);
            }
        }
    }
}
