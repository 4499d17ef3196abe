// Stand-in for com.downloader.request.DownloadRequest (PRDownloader 0.6): downloads url over HTTP into
// dirPath/fileName in a background thread; progress, completion and errors are reported on the main thread.
// A cancelled download stops, deletes its partial file and reports nothing more.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int downloadId = DownloadRequestQueue.add(this);
        new Thread(() -> {
            Error error = download();
            DownloadRequestQueue.finish(downloadId);
            mainHandler.post(() -> {
                if (cancelled) return;
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        }, "PRDownloader-" + downloadId).start();
        return downloadId;
    }

    /**
     * Unlike the library, which tells a cancel listener, cancelling here only stops the copy loop
     * and silences every later callback.
     */
    public void cancel() {
        cancelled = true;
    }

    /** Returns null when the whole file was written, else the reason it was not. */
    private Error download() {
        File file = new File(builder.dirPath, builder.fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setConnectTimeout(builder.connectTimeout);
            connection.setReadTimeout(builder.readTimeout);
            int status = connection.getResponseCode();
            if (status >= 400) {
                return new Error("server answered " + status + " " + connection.getResponseMessage());
            }
            long totalBytes = connection.getContentLengthLong();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return new Error("cannot create " + dir);
            }
            long currentBytes = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; !cancelled && (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    OnProgressListener progressListener = onProgressListener;
                    // Progress is known only when the server tells the length.
                    if (progressListener != null && totalBytes > 0) {
                        Progress progress = new Progress(currentBytes, totalBytes);
                        mainHandler.post(() -> {
                            if (!cancelled) progressListener.onProgress(progress);
                        });
                    }
                }
            }
            if (cancelled) {
                file.delete();
                return new Error("cancelled");
            }
            return null;
        } catch (IOException e) {
            file.delete();
            return new Error(e.toString());
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
