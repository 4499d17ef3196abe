package com.welvanor.showty.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;

class NativeAdLayoutInsertTask implements Runnable {
    final NativeAdLayoutRunnable runnable;

    NativeAdLayoutInsertTask(NativeAdLayoutRunnable nativeAdLayoutRunnable) {
        this.runnable = nativeAdLayoutRunnable;
    }

    /**
     * The ad layout leaves the card of a holder it was bound to before, since a view can have only
     * one parent. If addView throws, the exception is dropped and cardPrimary keeps its current
     * visibility.
     */
    public void run() {
        try {
            // Swap the placeholder card for the native ad layout
            NativeAdLayout adLayout = (NativeAdLayout) this.runnable.adapter.items.get(this.runnable.position);
            if (adLayout.getParent() != null) {
                ((ViewGroup) adLayout.getParent()).removeView(adLayout);
            }
            this.runnable.binding.cardSecondary.removeAllViews();
            this.runnable.binding.cardSecondary.addView(adLayout);
            this.runnable.binding.cardPrimary.setVisibility(View.GONE);
            this.runnable.binding.cardSecondary.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
