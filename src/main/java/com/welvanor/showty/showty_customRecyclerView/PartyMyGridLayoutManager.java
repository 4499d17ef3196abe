package com.welvanor.showty.showty_customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that only forwards its two constructors and turns predictive item
 * animations off.
 */
public class PartyMyGridLayoutManager extends GridLayoutManager{

    public PartyMyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PartyMyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    // Predictive item animations stay off, whatever the layout state.
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
