package com.welvanor.showty.adapter;

import android.view.View;

import com.facebook.ads.NativeAdLayout;

class NativeAdLayoutInsertTask implements Runnable {
    final NativeAdLayoutRunnable runnable;

    NativeAdLayoutInsertTask(NativeAdLayoutRunnable nativeAdLayoutRunnable) {
        this.runnable = nativeAdLayoutRunnable;
    }

    /**
     * If addView throws, for example because the layout already has a parent, the exception is
     * dropped and cardPrimary keeps its current visibility.
     */
    public void run() {
        try {
            // Swap the placeholder card for the native ad layout
            this.runnable.binding.cardSecondary.removeAllViews();
            this.runnable.binding.cardSecondary.addView((NativeAdLayout) this.runnable.adapter.items.get(this.runnable.position));
            this.runnable.binding.cardPrimary.setVisibility(View.GONE);
            this.runnable.binding.cardSecondary.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
