/*
 * Same hand-off for Google native ads: holds the adapter, holder and position and passes
 * NativeAdInsertTask to runOnUiThread, which runs it at once on the UI thread.
 */
package com.welvanor.showty.adapter;

import androidx.recyclerview.widget.RecyclerView;

class NativeAdRunnable implements Runnable {
    final MixedContentAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    NativeAdRunnable(MixedContentAdapter mixedContentAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = mixedContentAdapter;
        this.holder = viewHolder;
        this.position = position;
    }

    public void run() {

            adapter.activity.runOnUiThread(new NativeAdInsertTask(this));

    }
}
