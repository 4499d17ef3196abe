package com.welvanor.showty.adapter;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

class NativeAdInsertTask implements Runnable {
    final NativeAdRunnable runnable;

    NativeAdInsertTask(NativeAdRunnable nativeAdRunnable) {
        this.runnable = nativeAdRunnable;
    }

    /**
     * The item is read when this runs, not when it was posted. A view can have only one parent, so
     * if addView throws, the catch leaves the loading card's visibility unchanged.
     */
    public void run() {
        try {
            // Swap the loading card for the native ad view
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).adContainer.removeAllViews();
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).adContainer.addView((NativeAdView) this.runnable.adapter.items.get(this.runnable.position));
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).loadingCard.setVisibility(View.GONE);
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).adContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
