/*
 * Follows an avatar change from the pick to the save. answering stubs sign-in, user info, the
 * upload token and the file store. pickPhoto opens the profile editor, taps the avatar and answers
 * the picker with a real 64 by 64 PNG in a temp file. The first test waits for a user/info request
 * that carries the stored url, and checks that the token was asked for with TOPIC_IMAGE. The
 * second closes and destroys the editor and checks that the picked file still exists. Each test
 * signs out in finally.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginSessionTest;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** A new avatar picked in the profile editor is uploaded, and the profile is saved with the uploaded picture's url. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    @Test
    public void thePickedAvatarIsUploadedAndSavedWithItsUrl() throws Exception {
        try (TestServer server = answering()) {
            MainActivity main = LoginSessionTest.signIn();
            // pickPhoto builds the editor from AppConfig.sUserBean, so the test waits until it is
            // set.
            TestServer.await("the user loaded", () -> AppTokenUtil.hasLogin() && AppConfig.sUserBean != null);

            pickPhoto(main, File.createTempFile("avatar", ".png"));

            // The save is recognised by the url the file store returned, which ties the upload to
            // the save.
            TestServer.await("the profile saved with the uploaded avatar", () -> server.requests("/avg-portal-api/user/info")
                    .stream().anyMatch(r -> r.contains("http://files.example/avatar-42.png")));
            // Only the first token request is checked for its type.
            assertTrue(server.requests("/portal-api/filepicker/token").get(0).contains("type=TOPIC_IMAGE"));
            TestServer.await("the toast", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** The photo picked from the gallery is the user's own: leaving the editor deletes only the scaled copy. */
    @Test
    public void theGalleryPhotoStaysAfterTheEditorCloses() throws Exception {
        try (TestServer server = answering()) {
            MainActivity main = LoginSessionTest.signIn();
            TestServer.await("the user loaded", () -> AppTokenUtil.hasLogin() && AppConfig.sUserBean != null);
            File photo = File.createTempFile("avatar", ".png");
            ActivityController<A13FragmentActivity> page = pickPhoto(main, photo);
            A13FragmentActivity editor = page.get();
            TestServer.await("the toast", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));

            // Clicks back, then drives the activity through pause, stop and destroy, so that any
            // cleanup on leaving has run before the file is checked.
            editor.findViewById(R.id.ic_back).performClick();
            page.pause().stop().destroy();
            // The file handed to the picker must outlive the editor.
            assertTrue("the user's gallery photo is kept", photo.exists());
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** Opens the profile editor, taps the avatar and answers the picker with the photo, a photo of the device. */
    static ActivityController<A13FragmentActivity> pickPhoto(MainActivity main, File photo) throws Exception {
        A13FragmentManager.getInstance().startActivity(main, new UserInfoFragment(AppConfig.sUserBean));
        ActivityController<A13FragmentActivity> page = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        A13FragmentActivity editor = page.get();
        // Advances the main looper a second so the editor's setup has run before the avatar is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.icon_layout).performClick();
        // Taken from the for-result queue; receiveResult must be given this same intent to reach
        // the editor's result handling.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // createTempFile leaves the file empty, so a real PNG is written into it for the editor to
        // read.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Answers with RESULT_OK and a one-entry SELECTED_PHOTOS list holding the photo's path.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(photo.getPath()))));
        return page;
    }

    /** The user 小鹿 signs in, and the upload token and the file store answer. */
    static TestServer answering() throws Exception {
        String user = "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"userName\":\"小鹿\"}}";
        // The file store's answer holds the url that the first test expects in the saved profile.
        return new TestServer().answer("/avg-portal-api/session/signin", user)
                .answer("/avg-portal-api/user/info", user)
                .answer("/portal-api/filepicker/token", "{\"state\":{\"code\":200000},\"data\":{\"token\":\"up-1\"}}")
                .answer("/a13/file/new/", "{\"url\":\"http://files.example/avatar-42.png\"}");
    }
}
