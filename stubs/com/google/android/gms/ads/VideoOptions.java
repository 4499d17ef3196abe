// Stand-in for com.google.android.gms.ads.VideoOptions (play-services-ads 20.x): native video settings; no video plays here.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        /**
         * The setting is dropped here, unlike the library, which keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
