/*
 * Builds an android.net.http.HttpEngine with HTTP/2, QUIC, stale-DNS use and connection migration,
 * and hands out CronetRequest objects bound to this transport. The HTTP cache is kept on disk when
 * a cache directory is given and in memory otherwise. recycleBuffer keeps weak references to
 * ByteBuffers in a queue bounded at 256 entries, so queued buffers can still be garbage-collected.
 * shutdown stops the engine and only logs a failure instead of throwing.
 */
package avg.net;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlResponseInfo;

import androidx.core.util.Supplier;

import avg.core.Session;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

public final class CronetTransport extends TransportBase {
    public final HttpEngine engine;
    public final ArrayBlockingQueue<WeakReference<ByteBuffer>> bufferRefs;

    public CronetTransport(Session session, File cacheDir, long cacheSize) {
        super(session, 256);
        var context = session.getEnvironment().getContext();
        var engineBuilder = new HttpEngine.Builder(context);
        var dnsOptions = new DnsOptions.Builder()
            .setUseHttpStackDnsResolver(1)
            .setStaleDns(1)
            .setStaleDnsOptions(new DnsOptions.StaleDnsOptions.Builder()
                .setAllowCrossNetworkUsage(1)
                .setUseStaleOnNameNotResolved(1)
                .build()
            );
        // With a cacheDir, the HTTP cache lives under its absolute path and the DNS host cache is
        // persisted as well. Without one, a cache of cacheSize bytes is kept in memory only.
        if (cacheDir != null) {
            engineBuilder
                .setStoragePath(cacheDir.getAbsolutePath())
                .setEnableHttpCache(HttpEngine.Builder.HTTP_CACHE_DISK, cacheSize);
            dnsOptions.setPersistHostCache(1);
        } else {
            engineBuilder.setEnableHttpCache(HttpEngine.Builder.HTTP_CACHE_IN_MEMORY, cacheSize);
        }
        // dnsOptions.build() runs here, after the cache branch, so the host-cache persistence set
        // above is included in the engine.
        engine = engineBuilder
            .setEnableHttp2(true)
            .setEnableQuic(true)
            .setDnsOptions(dnsOptions.build())
            .setConnectionMigrationOptions(new ConnectionMigrationOptions.Builder()
                .setAllowNonDefaultNetworkUsage(1)
                .setDefaultNetworkMigration(1)
                .setPathDegradationMigration(1)
                .build())
            .setQuicOptions(new QuicOptions.Builder()
                .setInMemoryServerConfigsCacheSize(1024)
                .build())
            .build();
        bufferRefs = new ArrayBlockingQueue<>(256);
    }

    @Override
    public final void shutdown() {
        try {
            engine.shutdown();
        } catch (Throwable ex) {
            LevelLog.log(2, "_au", "failed to shutdown Cronet", ex);
        }
    }

    // When the queue is full, one cleared reference is dropped to make room; if there is none, the buffer is not kept.
    public final void recycleBuffer(ByteBuffer byteBuffer) {
        outer:
        while (!bufferRefs.offer(new WeakReference<>(byteBuffer))) {
            var it = bufferRefs.iterator();
            while (it.hasNext()) {
                var ref = it.next();
                if (ref.get() == null) {
                    it.remove();
                    // After one cleared entry is removed, the offer is retried with a fresh
                    // iterator. If another thread takes the freed slot first, the scan simply runs
                    // again.
                    continue outer;
                }
            }
            break;
        }
    }

    /**
     * Reading the headers is deferred until get, and each get calls getHeaders().getAsMap() again.
     */
    public static Supplier<Map<String, List<String>>> headersSupplier(UrlResponseInfo urlResponseInfo) {
        return () -> urlResponseInfo.getHeaders().getAsMap();
    }

    @Override
    public final UrlRequestBase createRequest(RequestSpec spec) {
        return new CronetRequest(this, spec);
    }

    @Override
    public final boolean isFinished(UrlRequestBase requestBase) {
        // The cast holds only for requests made by createRequest, which always builds a
        // CronetRequest.
        return ((CronetRequest) requestBase).isDone();
    }

    /**
     * Runs each task immediately on the calling thread.
     */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
}
