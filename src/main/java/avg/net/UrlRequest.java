/*
 * Runs an HTTP request over HttpURLConnection inside the staging of UrlRequestBase. connect asks
 * runStage to open the connection, then applies the method, headers, timeouts and cache setting.
 * The opening stage stores the opening thread together with the connection. That pairing lets
 * onCancel, or connect itself, interrupt that thread and disconnect. Headers are copied at
 * construction, so later changes to the spec's list are not seen.
 */
package avg.net;

import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UrlRequest extends UrlRequestBase {
    public final String method;
    public final List<Pair<String, String>> headers;
    public final ByteBuffer body;

    public UrlRequest(RequestSpec spec) {
        super(spec, spec.target);
        method = spec.method;
        // Null headers become an empty list, so configureConnection can loop over them without a
        // check.
        headers = spec.headers == null ? Collections.emptyList() : new ArrayList<>(spec.headers);
        body = spec.body;
    }

    /**
     * Returns either (current thread, connection) or the IOException itself, so an open failure
     * comes back as a value. A stage that is not a URL throws.
     */
    public static Object openConnection(Object stage) {
        if (!(stage instanceof URL)) throw new IllegalStateException("expected request URL");
        try {
            return new Pair<>(Thread.currentThread(), ((URL) stage).openConnection());
        } catch (IOException failed) {
            return failed;
        }
    }

    public static void abortRequest(Pair<Thread, URLConnection> stage) {
        // The current thread never interrupts itself. Each step logs its own failure instead of
        // throwing, so disconnect still runs even when the interrupt fails.
        if (stage.first != Thread.currentThread()) try {
            stage.first.interrupt();
        } catch (Throwable ex) {
            LevelLog.log(2, "_ax", "failed to interrupt request service thread", ex);
        }
        try {
            ((HttpURLConnection) stage.second).disconnect();
        } catch (Throwable ex) {
            LevelLog.log(2, "_ax", "failed to close request connection", ex);
        }
    }

    public final void configureConnection(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(method);
        for (var header : headers) connection.addRequestProperty(header.first, header.second);
        // Output is enabled only when there is a body. Redirects are not followed automatically,
        // and both timeouts are 30000 ms, that is 30 seconds.
        connection.setDoOutput(body != null);
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setUseCaches(!noCache);
    }

    public final HttpURLConnection connect() throws IOException {
        // A null from runStage makes connect return null as well.
        Pair<?, ?> stage = runStage(UrlRequest::openConnection);
        if (stage == null) return null;
        Object result = stage.second;
        if (result instanceof Throwable) throw new IOException((Throwable) stage.second);
        //noinspection unchecked
        var connection = (Pair<Thread, URLConnection>) result;
        // When the stage's first element is this request, the connection just opened is aborted
        // and connect returns null.
        if (stage.first == this) {
            abortRequest(connection);
            return null;
        }
        // A ProtocolException from setRequestMethod, for example for an unsupported method name,
        // surfaces as an IllegalStateException rather than an IOException.
        try {
            configureConnection((HttpURLConnection) connection.second);
        } catch (IOException ex) {
            throw new IllegalStateException("failed to prepare connection", ex);
        }
        return (HttpURLConnection) connection.second;
    }

    @Override
    public final void onCancel(Object stage) {
        if (stage instanceof Pair) {
            //noinspection unchecked
            abortRequest((Pair<Thread, URLConnection>) stage);
        }
    }
}
