// Stand-in for com.downloader.internal.DownloadRequestQueue (PRDownloader 0.6): the running downloads by id.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {
    private static final AtomicInteger nextDownloadId = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> downloads = new ConcurrentHashMap<>();

    private DownloadRequestQueue() {
    }

    public static int add(DownloadRequest request) {
        // Ids here count up from 1, while PRDownloader derives a download's id from its url,
        // folder and file name.
        int downloadId = nextDownloadId.getAndIncrement();
        downloads.put(downloadId, request);
        return downloadId;
    }

    public static void finish(int downloadId) {
        downloads.remove(downloadId);
    }

    public static void cancelAll() {
        for (DownloadRequest request : downloads.values()) {
            request.cancel();
        }
        downloads.clear();
    }
}
