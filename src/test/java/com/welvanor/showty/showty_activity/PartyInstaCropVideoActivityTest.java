package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import boozz.lyrical.ly.video.status.maker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PartyInstaCropVideoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
        assertEquals(output, 0, process.waitFor());
        return output.trim();
    }

    @Test
    public void feedChoiceMakesTheSquareFeedFileAndTellsTheResultScreen() throws Exception {
        File video = tmp.newFile("Clip_1.mp4");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=90x160:rate=10", "-t", "1", "-pix_fmt", "yuv420p", video.getAbsolutePath());

        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Intent> received = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.welvanor.showty.BR_INSTA_CROP"), Context.RECEIVER_NOT_EXPORTED);

        // As PartyVideoPreviewActivity.openInstaCropActivity starts it for a portrait video
        Intent intent = new Intent(context, PartyInstaCropVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FilePath", video.getAbsolutePath());
        intent.putExtra("video_object", "{\"id\":7,\"width\":90,\"height\":160}");
        intent.putExtra("FileName", "Clip_Insta1.mp4");
        PartyInstaCropVideoActivity activity = Robolectric.buildActivity(PartyInstaCropVideoActivity.class, intent).setup().get();
        activity.findViewById(R.id.tvOk).performClick();
        for (long end = System.currentTimeMillis() + 60000; received.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, received.size());
        assertTrue(received.get(0).getBooleanExtra("ShareToFeeds", false));
        // The file PartyVideoPreviewActivity.shareToFeeds sends
        File feed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name_for_save) + File.separator + "Clip_Insta1.mp4");
        assertEquals("90,90", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", feed.getAbsolutePath()));
        assertTrue(activity.isFinishing());
    }
}
