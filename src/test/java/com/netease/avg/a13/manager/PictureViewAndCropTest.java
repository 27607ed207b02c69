/*
 * Checks two picture screens under Robolectric. The first test opens the picture viewer over
 * MainActivity with two parsed BigCardBean entries and index 1. It then finds the viewer's
 * ViewPager inside the latest dialog and checks the page count and the current page. The second
 * test writes a 400 by 200 red PNG to the cache, starts ClipImageActivity with that path, taps 使用
 * and decodes the result file to check that it is square. The find helper walks the view tree
 * depth first to reach the ViewPager.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.BigCardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.iwf.photopicker.ClipImageActivity;

/** Pictures full screen (the viewer opens at the picture tapped) and the crop screen the picker hands a picture to. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewAndCropTest {

    @Test
    public void twoPicturesOpenAtTheTappedOne() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // Gson fills only cardUrl in each bean; the anonymous TypeToken subclass keeps the
            // List<BigCardBean> element type that erasure would otherwise drop.
            List<BigCardBean> pictures = new Gson().fromJson("[{\"cardUrl\":\"http://pics.example/a.png\"},"
                    + "{\"cardUrl\":\"http://pics.example/b.png\"}]", new TypeToken<List<BigCardBean>>() { }.getType());
            // A post's second picture tapped.
            A13FragmentManager.getInstance().openBiPicActivityNew(main, main.getWindow().getDecorView(), pictures, 1);
            // The viewer is expected to be a dialog, so the latest dialog Robolectric recorded is
            // the one the call above opened.
            Dialog viewer = ShadowDialog.getLatestDialog();
            assertNotNull(viewer);
            assertTrue(viewer.isShowing());
            ViewPager pager = find(viewer.getWindow().getDecorView());
            assertEquals(2, pager.getAdapter().getCount());
            // Index 1 was passed to the open call, so a viewer that starts at page 0 fails here.
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void theCropScreenReturnsTheCroppedFile() throws Exception {
        MainActivity main = AppStart.startToMain();
        File picked = new File(main.getCacheDir(), "picked.png");
        // A 400 by 200 picture is wider than it is tall, so a square result shows that the crop
        // screen cut it rather than passing it through.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo picker hands the picked picture to the crop screen.
        Intent crop = new Intent(main, ClipImageActivity.class).putExtra("pass_path", picked.getPath());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().visible().get();
        // 使用, as a user finds it in the crop screen's bar.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View use = TestServer.find(clip.getWindow().getDecorView(), "使用");
        assertNotNull("使用 is not shown inside the window", use);
        use.performClick();
        // Waits until the activity is finishing, which is expected to follow its result being set.
        TestServer.await("the crop done", clip::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String path = shadowOf(clip).getResultIntent().getStringExtra("result_path");
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertNotNull(path, cropped);
        // The width must be above 1 and equal the height: 200x200 passes, and the uncut 400x200
        // fails.
        assertTrue(cropped.getWidth() + "x" + cropped.getHeight(), cropped.getWidth() > 1 && cropped.getWidth() == cropped.getHeight());
    }

    /**
     * Searches depth first in child order and returns the first ViewPager found, or null when the
     * tree has none.
     */
    private static ViewPager find(android.view.View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
