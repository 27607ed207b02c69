package avg.pool;

import avg.annotation.ThreadingContract;
import avg.config.ConnectionSettings;
import avg.config.SocketSettings;
import avg.connpool.ConnectionFactory;
import avg.connpool.ConnectionPoolBase;
import avg.http.ClientConnection;
import avg.params.ConnectionParams;

import cz.msebera.android.httpclient.HttpHost;

import java.util.concurrent.atomic.AtomicLong;

@ThreadingContract
public class HttpConnectionPool extends ConnectionPoolBase<HttpHost, ClientConnection, HttpConnection> {

    /**
     * Static, so entry ids are unique across all pools in the process, starting at 0.
     */
    public static final AtomicLong idGenerator = new AtomicLong();

    public HttpConnectionPool(final ConnectionFactory<HttpHost, ClientConnection> connFactory) {
        // Every constructor passes the same 2 and 20 to the base class.
        super(connFactory, 2, 20);
    }

    @Deprecated
    public HttpConnectionPool(final ConnectionParams borrowedUtils) {
        super(new HttpConnectionFactory(borrowedUtils), 2, 20);
    }

    public HttpConnectionPool(SocketSettings connFactory, ConnectionSettings borrowedUtils) {
        super(new HttpConnectionFactory(connFactory, borrowedUtils), 2, 20);
    }

    public HttpConnectionPool() {
        super(new HttpConnectionFactory(SocketSettings.DEFAULT, ConnectionSettings.DEFAULT), 2, 20);
    }

    @Override
    public HttpConnection createEntry(final HttpHost route, final ClientConnection conn) {
        // Each new entry takes the next id, e.g. "0", then "1".
        final String id = Long.toString(idGenerator.getAndIncrement());
        return new HttpConnection(id, route, conn);
    }

    @Override
    public boolean validate(final HttpConnection entry) {
        // A stale connection fails validation.
        return !entry.getConnection().isStale();
    }
}
