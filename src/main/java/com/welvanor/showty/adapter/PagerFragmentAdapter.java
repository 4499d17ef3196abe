/*
 * Feeds a ViewPager with one page per entry in pageItems: page 0 is a WhatsAppStatusFragment and
 * every other page is a DownloadedFragment. Each instantiated fragment is kept by weak reference
 * under its position, so callers can reach it through getCachedFragment.
 */
package com.welvanor.showty.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvanor.showty.fragment.DownloadedFragment;
import com.welvanor.showty.fragment.WhatsAppStatusFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> pageItems;
    private final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray();

    public PagerFragmentAdapter(FragmentManager fragmentManager, ArrayList<String> pageItems){
        // Only the current page's fragment is resumed; the other pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageItems = pageItems;
    }

    @Override
    public Fragment getItem(int position) {

            if(position == 0) return new WhatsAppStatusFragment();
            return new DownloadedFragment();

    }


    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // The superclass may return a fragment restored from saved state without calling getItem,
        // so recording it here covers both cases.
        Fragment createdFragment = (Fragment) super.instantiateItem(viewGroup, position);
        // Remember the created fragment so it can be looked up later by position
        fragmentCache.put(position, new WeakReference<>(createdFragment));
        return createdFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        super.destroyItem(viewGroup, position, object);

    }

    @Nullable
    public Fragment getCachedFragment(int position) {
        // Returns null for a position never instantiated or whose fragment has been collected;
        // destroyItem leaves entries in place, so a position keeps its reference until it is
        // collected or overwritten.
        WeakReference<Fragment> weakRef = fragmentCache.get(position);
        if (weakRef != null) {
            return weakRef.get();
        }
        return null;
    }

}
