package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import avg.glide.GlideImageLoader;
import avg.imgurl.UrlParams;
import avg.loader.AutoSizeListenerLoader;
import image.progress.loader.ProgressNetworkDataFetcher;
import image.progress.loader.ProgressUrlLoader;
import imageloader.core.loader.LoadModel;
import imageloader.core.url.NosUrlMaker;
import okhttp3.OkHttpClient;

/**
 * The legacy blocking bitmap fetch of the Glide strategy: a page gone by the time its load runs ends the
 * caller's wait at once, with no bitmap.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestStrategyTest {

    @Test
    public void aLegacySyncFetchForAPageClosedMeanwhileReturnsNullAtOnce() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        LoadModel model = new LoadModel().setContext(page.get()).setPath("http://127.0.0.1/picture.png");
        GlideImageLoader.GlideRequestor requestor = new GlideImageLoader.GlideRequestor();
        requestor.prepare(model);
        GlideRequestStrategy strategy = new GlideRequestStrategy(model, requestor);
        page.pause().stop().destroy();

        AtomicReference<Bitmap> result = new AtomicReference<>();
        Thread caller = new Thread(() -> result.set(strategy.syncGetBitmapLegacy(model, false)));
        caller.setDaemon(true);
        caller.start();
        // The caller posts the load to the main thread and waits; the load runs when the main looper does.
        long end = System.currentTimeMillis() + 5000;
        while (caller.getState() != Thread.State.TIMED_WAITING && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        caller.join(5000);
        assertFalse("the caller still waits", caller.isAlive());
        assertNull(result.get());
    }

    /** One picture shown at two sizes (two views) fetches each size's own URL, each under its own cache key. */
    @Test
    public void onePictureLoadedAtTwoSizesFetchesEachSizesUrl() {
        String picture = "http://nos.netease.com/a.jpg";
        AutoSizeListenerLoader model = new AutoSizeListenerLoader(picture, new UrlParams(), picture, null);
        ProgressUrlLoader loader = new ProgressUrlLoader(new OkHttpClient());
        ModelLoader.LoadData<InputStream> small = loader.buildLoadData(model, 100, 100, new Options());
        ModelLoader.LoadData<InputStream> large = loader.buildLoadData(model, 400, 400, new Options());
        assertEquals(model.buildUrl(100, 100), ((ProgressNetworkDataFetcher) small.fetcher).progressModel.getUrl());
        assertEquals(model.buildUrl(400, 400), ((ProgressNetworkDataFetcher) large.fetcher).progressModel.getUrl());
        assertNotEquals(small.sourceKey, large.sourceKey);
    }

    /** A picture's watermark whose text holds an encoded plus and slash keeps them encoded at a new size. */
    @Test
    public void aKeptWatermarkKeepsItsEncodedCharacters() {
        String url = new NosUrlMaker("NOS").transform("http://nos.netease.com/a.jpg?imageView%7Cwatermark&type=2&text=a%2Bb%2Fc",
                new UrlParams().setUrlWidth(400).setUrlHeight(400));
        assertTrue(url, url.contains("%7Cwatermark&type=2&text=a%2Bb%2Fc&fontsize="));
    }
}
