/*
 * Gives request strategies a base in which all seven RequestStrategy methods return null, so a
 * subclass overrides only the paths it serves. BaseRequestor.submit turns a null result into an
 * empty RequestResult. The SyncRequestor methods stay abstract. ResultWaiter lets a synchronous
 * caller block on a monitor until another thread signals it or the timeout passes.
 */
package avg.request;

import android.graphics.Bitmap;
import android.net.Uri;

import imageloader.core.loader.LoadModel;

import java.io.File;

public abstract class BaseRequestStrategy implements RequestStrategy, SyncRequestor {

    public static final String TAG = "BaseRequestStrategy";
    public static final String EMPTY = "";
    /**
     * 同步等待30秒
     */
    public static final int TIMEOUT_MS = 30 * 1000;
    public String path;
    public LoadModel loadModel;
    public Uri uri = Uri.parse(EMPTY);
    public String url = EMPTY;

    /**
     * 初始化load model
     *
     * @param loadModel model
     */
    public BaseRequestStrategy(LoadModel loadModel) {
        this.loadModel = loadModel;
    }

    @Override
    public RequestResult loadLocal(LoadModel loadModel) {
        return null;
    }

    @Override
    public RequestResult loadNetworkCallback(LoadModel loadModel) {
        return null;
    }

    @Override
    public RequestResult loadDisabledNetwork(LoadModel loadModel) {
        return null;
    }

    @Override
    public RequestResult loadLocalView(LoadModel loadModel) {
        return null;
    }

    @Override
    public RequestResult loadDisabledCallback(LoadModel loadModel) {
        return null;
    }

    @Override
    public RequestResult loadNetworkView(LoadModel loadModel) {
        return null;
    }

    @Override
    public RequestResult loadQualityView(LoadModel loadModel) {
        return null;
    }

    public static class ResultWaiter {

        public Object lock = new Object();
        public boolean flag;
        public Bitmap bitmap;
        public File file;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public File getFile() {
            return file;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * Returns after a signal or after TIMEOUT_MS (30000 ms), whichever comes first. It reports
         * neither, so the caller must inspect the fields itself.
         */
        public void await() throws InterruptedException {
            synchronized (lock) {
                lock.wait(TIMEOUT_MS);
            }
        }

        /**
         * notify wakes at most one thread waiting in await on the same lock.
         */
        public void signal() {
            synchronized (lock) {
                lock.notify();
            }
        }
    }
}
