// Stand-in for com.downloader.PRDownloader (PRDownloader 0.6): starts real HTTP downloads (see
// request.DownloadRequest) and cancels them all.
package com.downloader;

import android.content.Context;

import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /**
     * The context is ignored here, while the library keeps it along with the config.
     */
    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName)
                .setReadTimeout(config.readTimeout)
                .setConnectTimeout(config.connectTimeout);
    }

    public static void cancelAll() {
        DownloadRequestQueue.cancelAll();
    }
}
