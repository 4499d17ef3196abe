// Stand-in for com.facebook.ads.MediaView (Meta Audience Network 6.x): an empty frame; no media plays here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
