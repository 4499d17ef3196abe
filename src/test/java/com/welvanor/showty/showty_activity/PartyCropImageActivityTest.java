/*
 * Checks that the image crop screen, given a photo path and a target slot size, returns a file
 * holding the photo's centred cut, scaled to exactly the slot's width and height.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import boozz.lyrical.ly.video.status.maker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Builds the source picture with java.awt on the JVM, starts the activity with the path and slot
 * extras, taps done and reads back the file path from the result intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyCropImageActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cropKeepsTheCentreAtTheSlotsSize() throws Exception {
        // A wide photo: red, green and blue bands, green in the middle
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.RED);
        // Bands: red covers x 0 to 149, green 150 to 449, blue 450 to 599.
        graphics.fillRect(0, 0, 150, 400);
        graphics.setColor(Color.GREEN);
        graphics.fillRect(150, 0, 300, 400);
        graphics.setColor(Color.BLUE);
        graphics.fillRect(450, 0, 150, 400);
        graphics.dispose();
        File photo = tmp.newFile("wide.png");
        ImageIO.write(image, "png", photo);

        // As MixedContentAdapter starts it for a tall 300x500 slot
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyCropImageActivity.class);
        intent.addFlags(67108864);
        intent.putExtra("ImagePath", photo.getAbsolutePath());
        // A 300 by 500 slot has a 3:5 aspect. Fitted to the 400-high photo, the cut is 240 wide
        // and centred at x 180 to 419, which lies entirely in green.
        intent.putExtra("ImageHeight", 500);
        intent.putExtra("ImageWidth", 300);
        PartyCropImageActivity activity = Robolectric.buildActivity(PartyCropImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.cv_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BufferedImage cropped = ImageIO.read(new File(shadowOf(activity).getResultIntent().getStringExtra("ImagePath")));
        assertEquals(300, cropped.getWidth());
        assertEquals(500, cropped.getHeight());
        // The centred 240x400 cut lies inside the green band, edge to edge
        assertEquals(Color.GREEN.getRGB(), cropped.getRGB(2, 250));
        // Columns 2 and 297 sit near both edges of the 300-wide output, so red or blue from an
        // off-centre cut would show up here.
        assertEquals(Color.GREEN.getRGB(), cropped.getRGB(297, 250));
    }
}
