package avg.pool;

import avg.annotation.ThreadingContract;
import avg.connpool.PoolItem;
import avg.http.ClientConnection;

import cz.msebera.android.httpclient.HttpHost;

import java.io.IOException;

@ThreadingContract
public class HttpConnection extends PoolItem<HttpHost, ClientConnection> {
    public HttpConnection(String id, HttpHost httpHost, ClientConnection connection) {
        super(id, httpHost, connection);
    }

    /**
     * Closing is best effort; an IOException from the connection is swallowed.
     */
    @Override
    public void close() {
        try {
            getConnection().close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Closed means the underlying connection no longer reports open.
     */
    @Override
    public boolean isClosed() {
        return !getConnection().isOpen();
    }
}
