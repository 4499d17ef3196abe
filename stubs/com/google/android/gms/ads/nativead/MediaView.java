// Stand-in for com.google.android.gms.ads.nativead.MediaView (play-services-ads 20.x): an empty frame; no media plays here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This call is ignored; the library shows the content's image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
