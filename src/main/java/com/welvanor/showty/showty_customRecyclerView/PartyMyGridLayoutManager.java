package com.welvanor.showty.showty_customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that only forwards its two constructors and overrides L1 to return false
 * regardless of layout state.
 */
public class PartyMyGridLayoutManager extends GridLayoutManager{

    public PartyMyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PartyMyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    // Overrides a boolean flag of the shrunk GridLayoutManager to always be false.
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
