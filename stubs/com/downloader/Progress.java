// Stand-in for com.downloader.Progress (PRDownloader 0.6): bytes received so far and the file's length.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
