package app.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.imageloader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import imageloader.core.transformation.TransformHelper.Func;
import imageloader.core.transformation.TransformHelper.Param;

/** A picture loaded through the image loader with an effect (as the ad views ask for theirs) shows turned, cropped or grey. */
@RunWith(RobolectricTestRunner.class)
public class ImageTransformTest {

    @Test
    public void effectsShowOnTheLoadedPicture() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            // A picture 4 wide, 2 high.
            File picture = new File(main.getCacheDir(), "half.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            Map<Param, Object> quarterTurn = new HashMap<>();
            quarterTurn.put(Param.Rotate, 90);
            Bitmap turned = load(main, picture, Func.Rotate, quarterTurn);
            assertEquals(2, turned.getWidth());
            assertEquals(4, turned.getHeight());
            assertTrue(drawn(turned), drawn(turned).contains("rotate=90.0"));

            Map<Param, Object> square = new HashMap<>();
            square.put(Param.Width, 2);
            square.put(Param.Height, 2);
            Bitmap cropped = load(main, picture, Func.Crop, square);
            assertEquals(2, cropped.getWidth());
            assertEquals(2, cropped.getHeight());
            // The middle of the picture: drawn one pixel to the left.
            assertTrue(drawn(cropped), drawn(cropped).contains("Bitmap at (-1.0,0.0) with height=2.0 and width=4.0"));

            Bitmap grey = load(main, picture, Func.Grayscale, null);
            assertEquals(4, grey.getWidth());
            assertTrue(drawn(grey), drawn(grey).contains("with ColorMatrixColorFilter"));
        }
    }

    /** How the picture was drawn (Robolectric's graphics here record drawing rather than render it). */
    private static String drawn(Bitmap bitmap) {
        return shadowOf(bitmap).getDescription();
    }

    /** Loads picture into an image view on the main screen with the effect func, as the app asks the loader. */
    private static Bitmap load(MainActivity main, File picture, Func func, Map<Param, Object> params) throws Exception {
        ImageView view = new ImageView(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(100, 100));
        ImageLoader.get(main).load(Uri.fromFile(picture)).transform(func, params).size(4, 2).target(view).request();
        TestServer.await(func + " picture", () -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
