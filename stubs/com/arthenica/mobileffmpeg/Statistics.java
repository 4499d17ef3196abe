// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg 4.4): progress read from ffmpeg's
// -progress output: the output time reached (ms) and the video frames written.
package com.arthenica.mobileffmpeg;

/**
 * Lacks the library's fps, size, bitrate and speed getters.
 */
public class Statistics {
    private final int videoFrameNumber;
    private final int time;

    Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public int getTime() {
        return time;
    }
}
