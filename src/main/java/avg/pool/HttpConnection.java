/*
 * Pool entry that wraps an HttpClientConnection for an HttpHost. Closing it swallows IOException,
 * and it counts as closed whenever the connection reports that it is not open.
 */
package avg.pool;

import cz.msebera.android.httpclient.annotation.Contract;
import cz.msebera.android.httpclient.annotation.ThreadingBehavior;
import cz.msebera.android.httpclient.pool.PoolEntry;
import cz.msebera.android.httpclient.HttpClientConnection;

import cz.msebera.android.httpclient.HttpHost;

import java.io.IOException;

@Contract(threading = ThreadingBehavior.SAFE)
public class HttpConnection extends PoolEntry<HttpHost, HttpClientConnection> {
    public HttpConnection(String id, HttpHost httpHost, HttpClientConnection connection) {
        super(id, httpHost, connection);
    }

    @Override
    public void close() {
        try {
            // An IOException here is ignored, so closing an entry never throws it.
            getConnection().close();
        } catch (IOException ignore) {
        }
    }

    @Override
    public boolean isClosed() {
        return !getConnection().isOpen();
    }
}
