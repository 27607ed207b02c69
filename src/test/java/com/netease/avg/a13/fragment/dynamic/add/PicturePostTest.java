/*
 * Runs the picture-post flow under Robolectric. The user signs in, the editor or the publish popup
 * starts the app's PhotoPickerActivity, and pickTwo drives that picker through the system pick it
 * starts, using two temp PNGs made by photo(). The first test checks the tiles, deletes one
 * picture and asserts that the sent post names the uploaded file's URL once. The second checks
 * that the popup route opens the editor with both pictures. The TestServer answers the upload
 * token, file upload and post calls, and each test signs out in finally.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

/** Two pictures picked through the app's photo picker show in the picture post, which sends the one left after a delete; picked from the publish popup, they open it. */
@RunWith(RobolectricTestRunner.class)
public class PicturePostTest {

    @Test
    public void twoPickedPicturesShowAndTheOneLeftAfterADeleteIsPosted() throws Exception {
        try (TestServer server = new TestServer()
                .answer("/portal-api/filepicker/token", "{\"state\":{\"code\":200000},\"data\":{\"token\":\"up-1\"}}")
                .answer("/a13/file/new/", "{\"url\":\"http://files.example/pic.png\"}")
                .answer("/portal-api/topic", "{\"state\":{\"code\":200000},\"data\":{\"id\":77}}")) {
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new AddPicsFragment());
            A13FragmentActivity editor = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Idles the main looper so the editor's first layout and posted work run before the
            // tiles are read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pics = editor.findViewById(R.id.choose_view);
            // No picture is chosen yet, so the only item, at index 0, is the add tile.
            TestServer.tap(pics.getChildAt(0));

            // The app's picker opens for 9; the user picks two photos in the system's picker it hands on to.
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
            assertEquals(9, pick.intent.getIntExtra("MAX_COUNT", 0));
            pickTwo(editor, pick);
            // Two pictures plus the add tile make three items; if a picture went missing there
            // would be two.
            TestServer.await("both pictures and the add tile", () -> pics.getAdapter().getItemCount() == 3);
            ImageView first = pics.getChildAt(0).findViewById(R.id.image);
            // The first tile must hold a decoded bitmap and also be on screen, not only be bound.
            TestServer.await("the first picture in its tile", () -> first.getDrawable() instanceof BitmapDrawable && TestServer.seen(first));

            // Taps the delete button of the second picture's tile, so the count drops from 3 to 2.
            TestServer.tap(pics.getChildAt(1).findViewById(R.id.delete));
            TestServer.await("one picture and the add tile", () -> pics.getAdapter().getItemCount() == 2);
            TestServer.tap(editor.findViewById(R.id.publish));
            // Waits until a request under the post path has been recorded, then the first such
            // request is read.
            TestServer.await("the post sent", () -> !server.requests("/portal-api/topic?").isEmpty());
            String sent = server.requests("/portal-api/topic?").get(0);
            // Every upload answers the same URL, so counting it gives the number of pictures the
            // post carries. Split with limit -1 keeps trailing empty pieces, so pieces minus one
            // counts matches even at the end: one URL gives 2 pieces, which is 1; two URLs give 3
            // pieces, which is 2.
            assertEquals(sent, 1, sent.split("files.example/pic.png", -1).length - 1);
        } finally {
            // Runs even when an assert fails, undoing AppStart.signIn.
            CommonUtil.loginOut();
        }
    }

    @Test
    public void twoPicturesPickedFromThePublishPopupOpenThePicturePost() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            // Opens the publish popup the way the post buttons do, anchored on the decor view,
            // with the remaining arguments zero or null.
            CommonUtil.showAddDynamic(main, main.getWindow().getDecorView(), 0, null, null, 0);
            PopupWindow publish = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            shadowOf(Looper.getMainLooper()).idle();
            TestServer.tap(publish.getContentView().findViewById(R.id.pics));
            // Here the main activity is the opener, so the picker's result goes back to it.
            pickTwo(main, shadowOf(main).getNextStartedActivityForResult());

            Intent[] started = new Intent[1];
            // The one-slot array lets the lambda keep the intent. Robolectric's
            // getNextStartedActivity removes the intent from its queue, so a second call would not
            // return it.
            TestServer.await("the picture post opened", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            A13FragmentActivity editor = Robolectric.buildActivity(A13FragmentActivity.class, started[0]).setup().get();
            RecyclerView pics = editor.findViewById(R.id.choose_view);
            TestServer.await("both pictures and the add tile", () -> pics.getAdapter().getItemCount() == 3);
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** The app's picker, opened from opener, hands on to the system's picker, where two photos are picked. */
    private static void pickTwo(Activity opener, ShadowActivity.IntentForResult pick) throws Exception {
        // Builds the app's picker from the intent it was started with, so its extras, such as
        // MAX_COUNT, apply.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        // Two fresh temp PNGs go into one ClipData, the form a multi-select result takes.
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(photo()));
        photos.addItem(new ClipData.Item(Uri.fromFile(photo())));
        Intent chosen = new Intent();
        chosen.setClipData(photos);
        // Answers the system pick that the picker started, matched by its request intent, with
        // RESULT_OK and the two photos.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        assertTrue("the picker closes", picker.isFinishing());
        // Hands the picker's own result code and intent back to the opener under the original
        // request intent, as Android does when the picker finishes.
        shadowOf(opener).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A photo of the device (its bytes hold no '%', which the test server would read as an escape). */
    private static File photo() throws Exception {
        File photo = File.createTempFile("pick", ".png");
        // The size == 64 test forces at least one pass, so a 64-pixel square is written first. The
        // file is then rewritten one pixel larger while its bytes, read as Latin-1, contain '%'.
        // For example, if the 64 image holds a 0x25 byte, a 65 image is tried next.
        for (int size = 64; size == 64 || new String(Files.readAllBytes(photo.toPath()), "ISO-8859-1").contains("%"); size++) {
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", photo);
        }
        return photo;
    }
}
