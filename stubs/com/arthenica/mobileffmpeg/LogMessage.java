// Stand-in for com.arthenica.mobileffmpeg.LogMessage (mobile-ffmpeg 4.4): one line ffmpeg wrote to stderr.
package com.arthenica.mobileffmpeg;

public class LogMessage {
    private final String text;

    LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
