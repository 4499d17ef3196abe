/*
 * Gives typed access to a navigation drawer screen's views, so callers can wire clicks and state
 * without finding views by id. A subclass supplies every view and the nested app bar binding to
 * the protected constructor, which stores each once in a public final field. Nothing here binds
 * data or tracks dirtiness. The abstract ViewDataBinding methods that do that are left to a
 * subclass.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Holds the drawer, its seven nav item rows, a switch row and the included app bar (app_bar_home).
 * The app bar is itself a binding (VideoListBaseBinding) rather than a view.
 */
public abstract class NavigationDrawerBinding extends ViewDataBinding {

    /**
     * The app bar's own views are reached through appBarHome's fields, one level down from this
     * binding.
     */
    @NonNull
    public final VideoListBaseBinding appBarHome;
    @NonNull
    public final TextView tvToolbarTitle;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout navItemOne;
    @NonNull
    public final LinearLayout navItemTwo;
    @NonNull
    public final LinearLayout navItemThree;
    @NonNull
    public final LinearLayout navItemFour;
    @NonNull
    public final LinearLayout navItemFive;
    @NonNull
    public final LinearLayout navItemSix;
    @NonNull
    public final LinearLayout navItemSeven;
    @NonNull
    public final RelativeLayout rlSwitchRow;
    @NonNull
    public final ImageView ivMenuIcon;
    @NonNull
    public final SwitchCompat switchToggle;
    /**
     * tvVersion and tvToolbarTitle are plain TextViews, and no text is set on them here.
     */
    @NonNull
    public final TextView tvVersion;

    /**
     * Arguments are positional. The seven LinearLayout rows share a type, so passing them in
     * another order would compile but wire the wrong rows.
     */
    protected NavigationDrawerBinding(Object bindingComponent, View root, int localFieldCount, VideoListBaseBinding appBarHome, TextView tvToolbarTitle, DrawerLayout drawerLayout, FrameLayout adContainer, LinearLayout navItemOne, LinearLayout navItemTwo, LinearLayout navItemThree, LinearLayout navItemFour, LinearLayout navItemFive, LinearLayout navItemSix, LinearLayout navItemSeven, RelativeLayout rlSwitchRow, ImageView ivMenuIcon, SwitchCompat switchToggle, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.appBarHome = appBarHome;
        this.tvToolbarTitle = tvToolbarTitle;
        this.drawerLayout = drawerLayout;
        this.adContainer = adContainer;
        this.navItemOne = navItemOne;
        this.navItemTwo = navItemTwo;
        this.navItemThree = navItemThree;
        this.navItemFour = navItemFour;
        this.navItemFive = navItemFive;
        this.navItemSix = navItemSix;
        this.navItemSeven = navItemSeven;
        this.rlSwitchRow = rlSwitchRow;
        this.ivMenuIcon = ivMenuIcon;
        this.switchToggle = switchToggle;
        this.tvVersion = tvVersion;
    }
}
