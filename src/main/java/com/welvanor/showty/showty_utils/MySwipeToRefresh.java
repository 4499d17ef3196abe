/*
 * A plain SwipeRefreshLayout subclass with no added behaviour.
 */
package com.welvanor.showty.showty_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the home feed.
 */
public class MySwipeToRefresh extends SwipeRefreshLayout {

    /**
     * It has only the XML-inflation constructor, so it is built from layouts.
     */
    public MySwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
