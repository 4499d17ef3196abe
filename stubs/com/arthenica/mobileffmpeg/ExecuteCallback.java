// Stand-in for com.arthenica.mobileffmpeg.ExecuteCallback (mobile-ffmpeg 4.4): told when an execution ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
