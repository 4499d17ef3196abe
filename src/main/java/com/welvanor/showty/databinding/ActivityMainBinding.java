/*
 * Finds every view of the main drawer screen in one walk of the inflated tree and hands them to
 * NavigationDrawerBinding as typed fields. The app bar has its own nested binding, so
 * invalidation, pending checks and execution are all forwarded to it. The screen has no variables,
 * so a rebind only clears the dirty flags.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

/**
 * Binds activity_main: the DrawerLayout root at 0, the app_bar_home include at 1 and the drawer
 * views with ids from 2 on.
 */
public class ActivityMainBinding extends NavigationDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array is sized to the 15 binding slots. setIncludes(0, ...) places the include
        // tagged app_bar_home under the root, slot 0, and binds it into slot 1 with layout
        // app_bar_home.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"app_bar_home"},
            new int[] {1},
            new int[] {R.layout.app_bar_home});
        // Each id maps to its slot in the array that mapBindings fills; slots must stay unique and
        // below 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_toolbar_title, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.llFavouritesNav, 4);
        sViewsWithIds.put(R.id.llMyVideoNav, 5);
        sViewsWithIds.put(R.id.llPrivacyNav, 6);
        sViewsWithIds.put(R.id.llRateNav, 7);
        sViewsWithIds.put(R.id.llShareNav, 8);
        sViewsWithIds.put(R.id.llNotificationNav, 9);
        sViewsWithIds.put(R.id.llVersionNav, 10);
        sViewsWithIds.put(R.id.rl_switch, 11);
        sViewsWithIds.put(R.id.iv_menu_icon, 12);
        sViewsWithIds.put(R.id.switch_notification, 13);
        sViewsWithIds.put(R.id.tv_version, 14);
    }
    /**
     * Every bit is set until invalidateAll replaces the value at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the slot array that the private constructor
        // casts. If a view's type changes in the layout, its cast throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.welvanor.showty.databinding.VideoListBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Registers appBarHome as contained in this binding, so its rebind requests pass up
        // through this one.
        setContainedBinding(this.appBarHome);
        // The layout tag that mapBindings relied on is cleared, then setRootTag tags the root with
        // this binding so it can be looked up from that view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Runs last because it reaches appBarHome and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appBarHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this binding's flags are nonzero or the app bar binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound; this only runs the app bar's pending bindings, right away.
        ViewDataBinding.executeBindingsOn(appBarHome);
    }
}
