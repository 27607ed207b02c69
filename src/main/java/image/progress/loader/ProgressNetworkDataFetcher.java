/*
 * Downloads an image URL with OkHttp for Glide and reports byte progress to the model's
 * CallbackHolder on the main thread. loadData runs the call synchronously. When the model's config
 * enables multiplex download, loadData registers its call in the static inFlightRequests map, and
 * a fetcher for the same URL that starts within five seconds attaches its callback instead of
 * making its own call. The owning fetcher then removes its entry and, under the map's lock, gives
 * each attached callback its own in-memory copy of the full body before returning its own stream.
 * cancel aborts the running call, and cleanup closes the stream and body that loadData left open.
 */
package image.progress.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.http.ProgressResponseBody;
import app.network.PendingRequest;
import avg.listener.CallbackHolder;
import avg.progress.ProgressRequestModel;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;

import imageloader.core.okhttp3.NosException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ProgressNetworkDataFetcher implements DataFetcher<InputStream>, Handler.Callback, CallbackHolder {
    public final static String TAG = "ProgressNetworkDataFetcher";

    //静态Map，记录全局正在进行的请求
    public static final Map<String, PendingRequest> inFlightRequests = new ConcurrentHashMap<>();

    /**
     * Set by loadData: call is what cancel() aborts, and responseBody and stream are what
     * cleanup() closes; all three stay null for a fetcher that joined another fetcher's request.
     */
    public Call call;
    public ResponseBody responseBody;
    public InputStream stream;
    /**
     * Bound to the main looper with this fetcher as its callback, so handleMessage runs on the
     * main thread whatever thread progress() is called on.
     */
    public Handler handler;

    public final ProgressRequestModel progressModel;
    public final OkHttpClient client;

    public ProgressNetworkDataFetcher(OkHttpClient client, ProgressRequestModel progressModel) {
        this.client = client;
        this.progressModel = progressModel;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void cancel() {
        // Cancelling makes a blocked call.execute() in loadData throw IOException, which fails
        // this fetcher's callback and any attached callbacks.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cleanup() {
        // The stream wraps the body's byteStream(); a failed close is only logged, and the body is
        // still closed after it.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "cleanUp: " + e);
            }
        }

        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        CallbackHolder holder = progressModel.getCallbackHolder();
        if (holder != null) {
            // what 1 marks the final update and msg.obj is the {bytesRead, contentLength} array
            // packed by progress(); the holder is checked again here because progress() checked it
            // on the sending thread.
            boolean done = msg.what == 1;
            long[] sizes = (long[]) msg.obj;
            holder.progress(sizes[0], sizes[1], done);
        }
        return true;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
        String currentLoadModel = progressModel.getUrl();

        // Without a config, or with multiplex download off, the else branch makes a plain call and
        // registers nothing in inFlightRequests.
        boolean mergeRequests = progressModel.getConfig() != null && progressModel.getConfig().isMultiplexDownload();
        if (mergeRequests) {
            PendingRequest existingRequest = inFlightRequests.get(currentLoadModel);
            // Uptime drives the five-second window: an entry stamped at 10000 ms is joined at
            // 14999 but not at 15000, and in that case this fetcher starts its own call and put()
            // replaces the older entry.
            long currentTime = SystemClock.uptimeMillis();
            // 5秒内对同一地址的重复请求合并到正在进行的请求
            if (existingRequest != null && currentTime - existingRequest.timestamp < 5000) {
                // 将当前回调加入正在进行的请求，等待其结果
                synchronized (inFlightRequests) {
                    // While the owning request is still open, this fetcher starts no call of its
                    // own; its result comes only from the owning request.
                    if (inFlightRequests.get(currentLoadModel) == existingRequest) {
                        // The owner removes its entry under this same lock before draining its
                        // callbacks, so an add that passes the check above is seen by that drain;
                        // otherwise this fetcher falls through to its own call. The wrapper
                        // forwards to Glide's callback, which receives a body copy or the owner's
                        // exception.
                        existingRequest.callbacks.add(new DataCallback<InputStream>() {
                            @Override
                            public void onDataReady(@Nullable InputStream data) {
                                callback.onDataReady(data);
                            }

                            @Override
                            public void onLoadFailed(@NonNull Exception e) {
                                callback.onLoadFailed(e);
                            }
                        });
                        return;
                    }
                }
            }
            Request request = new Request.Builder().url(progressModel.getUrl()).build();
            call = client.newCall(request);
            // Registered before execute() so that fetchers arriving during the download can join;
            // the timestamp starts the five-second window.
            PendingRequest pendingRequest = new PendingRequest();
            pendingRequest.call = call;
            pendingRequest.timestamp = SystemClock.uptimeMillis();

            inFlightRequests.put(currentLoadModel, pendingRequest);

            try {
                Response response = call.execute();

                // A ProgressResponseBody reports its reads through progress() on this fetcher;
                // other body types send this fetcher no progress.
                responseBody = response.body();
                if (responseBody instanceof ProgressResponseBody) {//如果需要监听进度
                    ((ProgressResponseBody) responseBody).setProgressCallback(this);//回调CallbackHolder接口
                }

                if (!response.isSuccessful()) {
                    int code = response.code();
                    Exception e;

                    // A 404 gives NosException "Object doesn't exist". Any other code from 400 to
                    // 599, such as 500, gives NosException with the thumbnail-size message. A
                    // non-2xx code outside that range, such as 304, gives
                    // IllegalArgumentException.
                    if (code == 404) {
                        e = new NosException(code, "Object doesn't exist");
                    } else if (code >= 400 && code < 600) {
                        e = new NosException(code, "Reduce thumbnail width and height");
                    } else {
                        e = new IllegalArgumentException("Request failed with code: " + response.code());
                    }

                    // The entry is removed and the attached callbacks are failed under the lock,
                    // so a fetcher that arrives after this drain starts its own call instead of
                    // waiting on a finished request.
                    synchronized (inFlightRequests) {
                        inFlightRequests.remove(currentLoadModel, pendingRequest);
                        if (pendingRequest.callbacks != null) {
                            for (int i = 0; i < pendingRequest.callbacks.size(); i++) {
                                DataCallback<InputStream> dataCallback = pendingRequest.callbacks.get(i);
                                if (dataCallback != null) {
                                    dataCallback.onLoadFailed(e);
                                }
                            }
                        }
                    }

                    // The owner's callback is told last, after every attached one.
                    callback.onLoadFailed(e);
                    return;
                }

                // With no attached callbacks this block reads nothing ahead, and the owner streams
                // the body directly.
                synchronized (inFlightRequests) {
                    inFlightRequests.remove(currentLoadModel, pendingRequest);
                    if (pendingRequest.callbacks != null) {
                        for (int i = 0; i < pendingRequest.callbacks.size(); i++) {
                            DataCallback<InputStream> dataCallback = pendingRequest.callbacks.get(i);
                            if (dataCallback != null) {
                                try {
                                    // 读取完整响应体，给每个等待的回调一份副本
                                    BufferedSource bufferedSource = responseBody.source();
                                    // request(Long.MAX_VALUE) pulls the whole body into the
                                    // source's buffer, so the image sits in memory. clone() copies
                                    // that buffer without consuming it, so each attached callback
                                    // gets an independent stream and the bytes stay buffered for
                                    // the owner's byteStream() below.
                                    bufferedSource.request(Long.MAX_VALUE);
                                    Buffer clone = bufferedSource.buffer().clone();
                                    InputStream inputStream = clone.inputStream();
                                    dataCallback.onDataReady(inputStream);
                                } catch (Exception e) {
                                    // A read failure fails only that attached callback; the owner
                                    // still goes on to return its own stream.
                                    dataCallback.onLoadFailed(e);
                                }
                            }
                        }
                    }
                }

                long contentLength = responseBody.contentLength();
                // ContentLengthInputStream makes reads throw IOException if the stream ends before
                // contentLength bytes; when the length is unknown (-1), no such check applies.
                stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                callback.onDataReady(stream);
            } catch (IOException e) {

                // Covers network errors and cancel(). Attached callbacks get the same exception
                // first, then the owner's callback.
                synchronized (inFlightRequests) {
                    inFlightRequests.remove(currentLoadModel, pendingRequest);
                    if (pendingRequest.callbacks != null) {
                        for (int i = 0; i < pendingRequest.callbacks.size(); i++) {
                            DataCallback<InputStream> dataCallback = pendingRequest.callbacks.get(i);
                            if (dataCallback != null) {
                                dataCallback.onLoadFailed(e);
                            }
                        }
                    }
                }

                callback.onLoadFailed(e);
            } finally {
                // The two-argument remove drops the entry only while it still maps to this
                // request, so a newer request for the same URL, registered after the window, stays
                // in place.
                inFlightRequests.remove(currentLoadModel, pendingRequest);
            }


        } else {

            // Same status mapping as the multiplexed branch, with no shared registration and no
            // body copies.
            Request request = new Request.Builder().url(progressModel.getUrl()).build();

            call = client.newCall(request);

            try {
                Response response = call.execute();

                responseBody = response.body();
                if (responseBody instanceof ProgressResponseBody) {
                    ((ProgressResponseBody) responseBody).setProgressCallback(this);
                }

                if (!response.isSuccessful()) {
                    int code = response.code();
                    if (code == 404) {
                        callback.onLoadFailed(new NosException(code, "Object doesn't exist"));
                    } else if (code >= 400 && code < 600) {
                        callback.onLoadFailed(new NosException(code, "Reduce thumbnail width and height"));
                    } else {
                        callback.onLoadFailed(new IllegalArgumentException("Request failed with code: " + response.code()));
                    }
                    return;
                }
                long contentLength = responseBody.contentLength();
                stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                // Glide reads this stream, and cleanup() closes it along with the body.
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }
    }

    @Override
    public void progress(long bytesRead, long contentLength, boolean done) {
        // Posting to the main-thread handler keeps the holder's progress calls off the reading
        // thread; the array and the what code are the format that handleMessage unpacks.
        if (progressModel.getCallbackHolder() != null) {
            long[] sizes = new long[]{bytesRead, contentLength};
            handler.obtainMessage(done ? 1 : 0, sizes).sendToTarget();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reported as REMOTE even when the callback was served a copy of another fetcher's
        // download.
        return DataSource.REMOTE;
    }
}
