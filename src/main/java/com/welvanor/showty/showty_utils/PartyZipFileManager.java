/*
 * Streams a zip entry by entry and recreates it on disk under a target folder. Parent folders are
 * created as needed, and each file's bytes are copied through one reused 8 KB buffer.
 */
package com.welvanor.showty.showty_utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded template zip.
 */
public final class PartyZipFileManager {

    private PartyZipFileManager() {
    }

    /**
     * Writes every entry of the zip under targetDirectory, keeping the entry's folders.
     */
    public static void extract(String zipFilePath, String targetDirectory) throws IOException {
        File target = new File(targetDirectory);
        byte[] buffer = new byte[8192];
        try (ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)))) {
            ZipEntry entry;
            while ((entry = zipStream.getNextEntry()) != null) {
                // Entry names are resolved against the target as they stand, e.g. "a/b.png" lands
                // at target/a/b.png.
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are made even when no directory entry came first, because a zip need not
                // list its folders.
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int count;
                    // read returns -1 at the end of the current entry, not of the whole zip, so
                    // each output file gets only its own bytes.
                    while ((count = zipStream.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
