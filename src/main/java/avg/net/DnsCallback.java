/*
 * Puts DnsResolver results into a shared queue. A successful raw answer goes in as its byte array,
 * while a nonzero rcode or a resolver error goes in as an exception object, so a consumer must
 * check each item's type.
 */
package avg.net;

import android.net.DnsResolver;

import java.util.Locale;
import java.util.concurrent.LinkedTransferQueue;

public final class DnsCallback implements DnsResolver.Callback<byte[]> {
    public final LinkedTransferQueue<Object> results;

    public DnsCallback(LinkedTransferQueue<Object> results) {
        this.results = results;
    }

    @Override
    public final void onAnswer(byte[] answer, int rcode) {
        results.add(rcode == 0 ? answer :
            new IllegalStateException(String.format(Locale.ROOT, "query failed: %d", rcode)));
    }

    @Override
    public final void onError(DnsResolver.DnsException error) {
        results.add(error);
    }
}
