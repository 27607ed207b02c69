/*
 * Repeats a request through the wrapped executor until the retry strategy declines, then returns
 * that last response. Before each retry the rejected response is closed, the thread sleeps for the
 * strategy's wait if it is positive, and h is called on the request with the headers taken before
 * the first attempt.
 */
package avg.http;

import avg.gq.n;
import avg.kq.o;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;
import java.io.InterruptedIOException;

@avg.dq.c
public class RetryingRequestExecutor implements avg.mr.b {

    public avg.cr.b log = new avg.cr.b(getClass());
    public final avg.mr.b requestExecutor;
    public final n retryStrategy;

    public RetryingRequestExecutor(final avg.mr.b requestExecutor, final n retryStrategy) {
        avg.vr.a_2.j(requestExecutor, "HTTP request executor");
        avg.vr.a_2.j(retryStrategy, "Retry strategy");
        this.requestExecutor = requestExecutor;
        this.retryStrategy = retryStrategy;
    }

    @Override
    public avg.kq.c a(final cz.msebera.android.httpclient.conn.routing.a_2 route, o request, final avg.mq.c context,
            final avg.kq.g execAware) throws IOException, HttpException {
        // Taken once, so every retry is given the first attempt's headers.
        final avg.cq.e[] origheaders = request.getAllHeaders();
        // There is no attempt limit here; only the strategy or an exception ends the loop.
        // execCount is 1 on the first call.
        for (int execCount = 1;; execCount++) {
            final avg.kq.c response = requestExecutor.a(route, request, context, execAware);
            try {
                if (retryStrategy.b(response, execCount, context)) {
                    response.close();
                    long waitmillis = retryStrategy.a();
                    if (waitmillis > 0L) {
                        try {
                            log.q("Wait for " + waitmillis);
                            Thread.sleep(waitmillis);
                        }
                        catch (InterruptedException e) {
                            // Restores the interrupt flag before turning the interruption into an
                            // InterruptedIOException.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                    request.h(origheaders);
                }
                else {
                    return response;
                }
            }
            catch (RuntimeException ex) {
                // A RuntimeException from the loop body closes the response before it propagates.
                response.close();
                throw ex;
            }
        }
    }
}
