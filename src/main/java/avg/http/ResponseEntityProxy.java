/*
 * Wraps a streaming response entity so that releaseConnection runs once its body has been written
 * out or its content stream has been handled. install swaps the wrapper in only when the response
 * has a streaming entity and a connection is given. writeTo and the three stream callbacks each
 * call releaseConnection from a finally block, so it runs even when writing or closing throws.
 * closeIfDone first calls f on the connection when h returns true.
 */
package avg.http;

import avg.cq.m;
import avg.cq.u;
import avg.http.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

@avg.dq.d
public class ResponseEntityProxy extends avg.zq.i implements avg.qq.l {

    public final c connection;

    public ResponseEntityProxy(final m entity, final c connection) {
        super(entity);
        this.connection = connection;
    }

    public static void install(final u response, final c connection) {
        final m entity = response.f();
        if (entity != null && entity.isStreaming() && connection != null) {
            response.a(new ResponseEntityProxy(entity, connection));
        }
    }

    @Override
    public boolean isRepeatable() {
        // Always false, whatever the wrapped entity reports.
        return false;
    }

    @Override
    public InputStream getContent() throws IOException {
        // Every call builds a new avg.qq.k around the wrapped entity's stream, with this proxy
        // passed in alongside it.
        return new avg.qq.k(a.getContent(), this);
    }

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {
        try {
            a.writeTo(outStream);
            // Reached only when the write succeeded; on failure the finally block still releases.
            closeIfDone();
        } finally {
            releaseConnection();
        }
    }

    @Override
    public boolean a(final InputStream inStream) throws IOException {
        try {
            inStream.close();
            closeIfDone();
        } finally {
            releaseConnection();
        }
        return false;
    }

    @Override
    public boolean b(final InputStream inStream) throws IOException {
        // Unlike a and c, this neither closes the stream nor calls closeIfDone.
        releaseConnection();
        return false;
    }

    @Override
    public boolean c(final InputStream inStream) throws IOException {
        try {
            // Read before the close, so the choice in the catch below uses the connection's state
            // from before closing.
            final boolean mayUnquestionablyKeepAlive = connection != null && !connection.g();
            try {
                inStream.close();
                closeIfDone();
            } catch (final SocketException ex) {
                // only rethrown while the connection is still held
                if (mayUnquestionablyKeepAlive) {
                    throw ex;
                }
            }
        } finally {
            releaseConnection();
        }
        return false;
    }

    /**
     * Can run more than once for one body: writeTo reaches it through closeIfDone and again in its
     * own finally.
     */
    public final void releaseConnection() {
        if (connection != null) {
            connection.e();
        }
    }

    @Override
    @Deprecated
    public void consumeContent() throws IOException {
        closeIfDone();
    }

    public void closeIfDone() throws IOException {
        if (connection != null) {
            try {
                if (connection.h()) {
                    connection.f();
                }
            } finally {
                releaseConnection();
            }
        }
    }

    @Override
    public String toString() {
        return "ResponseEntityProxy{" + a + '}';
    }

}
