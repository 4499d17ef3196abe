/*
 * Holds the known image and video extensions and a helper that pulls a path's extension for
 * matching against them.
 */
package com.welvanor.showty.showty_utils;

import java.util.Locale;

/**
 * File types of saved and status media. Extensions are lower case and without the dot, as
 * getFileExtension returns them.
 */
public final class MediaExtensions {

    public static final String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    public static final String[] videoExtensions = {"mp4", "3gp", "mkv", "webm", "mov"};

    private MediaExtensions() {
    }

    /**
     * The text after the last dot of the file name, lower case; empty when there is none.
     */
    public static String getFileExtension(String path) {
        // Only the text after the last slash is searched, so a dot in a folder name is ignored:
        // "/a.b/clip" gives "" and "/x/Clip.MP4" gives "mp4".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
