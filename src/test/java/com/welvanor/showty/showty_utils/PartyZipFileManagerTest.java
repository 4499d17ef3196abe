package com.welvanor.showty.showty_utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import boozz.lyrical.ly.video.status.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartyZipFileManagerTest {

    @Test
    public void templateZipUnpacksIntoTheFolderTheEditorReads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The folder PartyPlayVideoActivityss extracts into and PartyVideoMakingActivitys reads.
        File templates = new File(context.getFilesDir(), context.getString(R.string.zip_directory));
        templates.mkdirs();
        File zip = new File(templates, "party.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("party/"));
            out.putNextEntry(new ZipEntry("party/python.json"));
            out.write("{\"images\":[]}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("party/output.mp4"));
            out.write(new byte[]{0, 1, 2, 3});
        }

        PartyZipFileManager.extract(zip.getPath(), templates.getAbsolutePath() + File.separator);

        assertEquals("{\"images\":[]}", new String(Files.readAllBytes(new File(templates, "party/python.json").toPath()), StandardCharsets.UTF_8));
        assertEquals(4, new File(templates, "party/output.mp4").length());
    }
}
