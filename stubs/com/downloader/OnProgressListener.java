// Stand-in for com.downloader.OnProgressListener (PRDownloader 0.6).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
