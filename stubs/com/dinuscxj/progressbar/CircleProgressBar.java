// Stand-in for com.dinuscxj.progressbar.CircleProgressBar (circleprogressbar 1.3): a plain determinate
// progress bar (the platform horizontal ProgressBar, 0..100) in place of the library's drawn circle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
