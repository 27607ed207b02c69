/*
 * Fetches one GlideUrl over OkHttp synchronously and hands Glide an input stream sized by the
 * response. loadData builds and runs the call and keeps the call, body and stream in fields.
 * cancel can then abort the call, and cleanup can close the stream and body afterwards.
 * Unsuccessful responses are reported to the callback as exceptions instead of data.
 */
package app.network;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import imageloader.core.okhttp3.NosException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkDataFetcher implements DataFetcher<InputStream> {
    public static final String logTag = "NetworkDataFetcher";
    public final OkHttpClient client;
    public final GlideUrl glideUrl;
    /**
     * body, stream and call are set by loadData and stay null until then; cancel and cleanup read
     * them afterwards.
     */
    public ResponseBody body;
    public InputStream stream;
    public Call call;

    public NetworkDataFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public void cancel() {
        // The null check covers a cancel that arrives before loadData has created the call.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed first and only logged on failure, so the body below is still
            // closed when stream closing throws.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            Log.e(logTag, "cleanUp: " + e);
        }
        if (body != null) {
            body.close();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority,
            @NonNull final DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(glideUrl.toStringUrl());
        // Copies each header carried by the GlideUrl onto the OkHttp request.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = builder.build();

        call = client.newCall(request);
        try {
            // execute blocks the calling thread until the response headers arrive or the call
            // fails.
            Response response = call.execute();

            // The body is stored before the success check so cleanup also closes it for failed
            // responses.
            body = response.body();
            if (!response.isSuccessful()) {
                int code = response.code();
                // 404 maps to NosException(404). Any other 4xx or 5xx code, for example 413, maps
                // to NosException with that code. Other unsuccessful codes, such as 304, become an
                // IllegalArgumentException.
                if (code == 404) {
                    callback.onLoadFailed(new NosException(404, "Object doesn't exist"));
                } else if (code >= 400 && code < 600) {
                    callback.onLoadFailed(new NosException(code, "Reduce thumbnail width and height"));
                } else {
                    callback.onLoadFailed(new IllegalArgumentException("Request failed with code: " + response.code()));
                }
                // Returns without setting stream, so cleanup only closes the body.
                return;
            }
            long contentLength = body.contentLength();
            // Glide's ContentLengthInputStream wraps the body stream together with the length the
            // response reports.
            stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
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
        // REMOTE tells Glide the data came from the network, which Glide weighs in its disk cache
        // decisions.
        return DataSource.REMOTE;
    }
}
