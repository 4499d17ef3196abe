// Stand-in for com.arthenica.mobileffmpeg.StatisticsCallback (mobile-ffmpeg 4.4): receives encoding progress.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
