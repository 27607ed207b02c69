/*
 * Wraps an OkHttp response body so that reading through source() passes every chunk through a
 * counting ForwardingSource. After each read, the running total, the declared length and whether
 * the stream has ended go to whatever callback is set at that moment. The callback can be attached
 * after construction, because each read looks up the field again.
 */
package avg.http;

import androidx.annotation.NonNull;

import avg.listener.CallbackHolder;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Response body that counts the bytes read from it and reports them to the CallbackHolder set on
 * it, so image downloads can show their progress.
 */
public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    /**
     * Volatile, so a callback set on another thread is seen by the thread that reads the body.
     */
    public volatile CallbackHolder progressCallback;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public void setProgressCallback(CallbackHolder progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // The counting source is built only on the first call, and later calls return the same
        // buffered source. This keeps one total per body instead of restarting the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(countingSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source countingSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which is not added. For example, reads of 8192 and
                // then -1 both report 8192, and only the second has done set to true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                CallbackHolder callback = progressCallback;
                if (callback != null) {
                    // OkHttp reports contentLength as -1 when the length is unknown, so listeners
                    // must handle a negative total.
                    callback.progress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
