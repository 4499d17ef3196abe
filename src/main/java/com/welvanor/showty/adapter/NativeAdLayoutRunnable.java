/*
 * Carries the adapter, the Facebook ad row binding and the bound position to
 * NativeAdLayoutInsertTask. When posted through View.post it already runs on the UI thread, so
 * runOnUiThread runs the task at once.
 */
package com.welvanor.showty.adapter;

import com.welvanor.showty.databinding.NativeFbRowBaseBinding;

class NativeAdLayoutRunnable implements Runnable {
    final MixedContentAdapter adapter;
    final NativeFbRowBaseBinding binding;
    final int position;

    NativeAdLayoutRunnable(MixedContentAdapter mixedContentAdapter, NativeFbRowBaseBinding nativeFbRowBaseBinding, int position) {
        this.adapter = mixedContentAdapter;
        this.binding = nativeFbRowBaseBinding;
        this.position = position;
    }

    public void run() {
            adapter.activity.runOnUiThread(new NativeAdLayoutInsertTask(this));
    }
}
