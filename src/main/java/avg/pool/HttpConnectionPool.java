/*
 * Connection pool of HttpClientConnection objects keyed by HttpHost, built on AbstractConnPool.
 * Every constructor allows 2 connections per route and 20 in total, and they differ only in how
 * the connection factory is configured. The pool calls createEntry to wrap each new connection in
 * an HttpConnection, and validate to reject entries whose connection has gone stale.
 */
package avg.pool;

import cz.msebera.android.httpclient.annotation.Contract;
import cz.msebera.android.httpclient.annotation.ThreadingBehavior;
import cz.msebera.android.httpclient.config.ConnectionConfig;
import cz.msebera.android.httpclient.config.SocketConfig;
import cz.msebera.android.httpclient.pool.ConnFactory;
import cz.msebera.android.httpclient.pool.AbstractConnPool;
import cz.msebera.android.httpclient.impl.pool.BasicConnFactory;
import cz.msebera.android.httpclient.HttpClientConnection;
import cz.msebera.android.httpclient.params.HttpParams;

import cz.msebera.android.httpclient.HttpHost;

import java.util.concurrent.atomic.AtomicLong;

@Contract(threading = ThreadingBehavior.SAFE)
public class HttpConnectionPool extends AbstractConnPool<HttpHost, HttpClientConnection, HttpConnection> {

    /**
     * Static, so entry ids are unique across every pool in the process and count up from 0.
     */
    public static final AtomicLong idGenerator = new AtomicLong();

    public HttpConnectionPool(final ConnFactory<HttpHost, HttpClientConnection> connFactory) {
        // The two numbers are the default maximum per route and the maximum in total.
        super(connFactory, 2, 20);
    }

    @Deprecated
    public HttpConnectionPool(final HttpParams borrowedUtils) {
        super(new BasicConnFactory(borrowedUtils), 2, 20);
    }

    public HttpConnectionPool(SocketConfig connFactory, ConnectionConfig borrowedUtils) {
        super(new BasicConnFactory(connFactory, borrowedUtils), 2, 20);
    }

    public HttpConnectionPool() {
        super(new BasicConnFactory(SocketConfig.DEFAULT, ConnectionConfig.DEFAULT), 2, 20);
    }

    @Override
    public HttpConnection createEntry(final HttpHost route, final HttpClientConnection conn) {
        final String id = Long.toString(idGenerator.getAndIncrement());
        return new HttpConnection(id, route, conn);
    }

    @Override
    public boolean validate(final HttpConnection entry) {
        return !entry.getConnection().isStale();
    }
}
