// Stand-in for com.downloader.OnDownloadListener (PRDownloader 0.6).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
