/*
 * Gives a ViewPager one page fragment per media item. It also keeps a weak, position-keyed index
 * of the fragments now attached, so the host can reach the live page. The pager creates pages
 * through instantiateItem, which calls getItem only when no fragment exists yet, and destroyItem
 * drops them from the index. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is
 * resumed; its neighbours stay started.
 */
package com.welvanor.showty.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvanor.showty.fragment.VideoSliderFragment;
import com.welvanor.showty.showty_model.MediaItemInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pages of the slider screen, one VideoSliderFragment per media item. The fragment reads the list
 * from its PartyVideoSliderActivity and its own item by position.
 */
public class VideoSliderAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's own list, not a copy; only its size is read here.
     */
    private ArrayList<MediaItemInfo> pageItems;
    /**
     * Weak references let fragments be collected, so this cache never keeps a fragment alive.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();

    public VideoSliderAdapter(FragmentManager fragmentManager, ArrayList<MediaItemInfo> pageItems) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageItems = pageItems;
    }

    @Override
    public Fragment getItem(int position) {
        VideoSliderFragment fragment = new VideoSliderFragment();
        fragment.position = position;
        return fragment;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // Caching here rather than in getItem also catches fragments that super restored from
        // saved state without calling getItem.
        Fragment createdFragment = (Fragment) super.instantiateItem(viewGroup, position);
        fragmentCache.put(position, new WeakReference<>(createdFragment));
        return createdFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        super.destroyItem(viewGroup, position, object);
        // Removal keeps getFragment from returning a page the pager has already let go.
        fragmentCache.remove(position);
    }

    /**
     * The live fragment of a page, or null when that page is not instantiated.
     */
    @Nullable
    public Fragment getFragment(int position) {
        WeakReference<Fragment> weakRef = fragmentCache.get(position);
        if (weakRef != null) {
            // Still null when the referenced fragment has been collected.
            return weakRef.get();
        }
        return null;
    }
}
