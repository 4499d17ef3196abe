package com.welvanor.showty.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

class NativeAdInsertTask implements Runnable {
    final NativeAdRunnable runnable;

    NativeAdInsertTask(NativeAdRunnable nativeAdRunnable) {
        this.runnable = nativeAdRunnable;
    }

    /**
     * The item is read when this runs, not when it was posted. A view can have only one parent, so
     * the ad view leaves the container of a holder it was bound to before.
     */
    public void run() {
        try {
            // Swap the loading card for the native ad view
            NativeAdView adView = (NativeAdView) this.runnable.adapter.items.get(this.runnable.position);
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).adContainer.removeAllViews();
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).adContainer.addView(adView);
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).loadingCard.setVisibility(View.GONE);
            ((MixedContentAdapter.AdViewHolder) this.runnable.holder).adContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
