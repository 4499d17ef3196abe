/*
 * Holds the callback interface the media scans report through. One method receives the grouped
 * items together with the flat file list; the other receives a file list alone.
 */
package com.welvanor.showty.showty_utils.scan;

import com.welvanor.showty.showty_model.ParcelableItemGroup;
import com.welvanor.showty.showty_model.ParcelableMediaItem;

import java.util.ArrayList;

/**
 * Callbacks of the media scans: the gallery's albums and files, and the WhatsApp statuses.
 */
public class ScanCallbacks {

    public interface ScanCallback {
        void onScanCallback(ArrayList<ParcelableItemGroup> data, ArrayList<ParcelableMediaItem> filesList);

        void onScanCallbackWhatsApp(ArrayList<ParcelableMediaItem> filesList);
    }
}
