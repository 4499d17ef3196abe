// Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView 2.1): a plain indeterminate
// spinner (the platform ProgressBar) in place of the library's animated indicators.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    /**
     * Library attributes such as indicatorName are ignored here.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
