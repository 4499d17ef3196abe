// Stand-in for com.arthenica.mobileffmpeg.LogCallback (mobile-ffmpeg 4.4): receives ffmpeg's log lines.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
