// Stand-in for the payment flow that web games start through the host (held under avg.eh / avg.buy). No payment
// service is reachable from this build, so a purchase never starts: startBuy answers false unless a test has set
// the answer with setStartResult.
package avg.eh;

import com.netease.avg.a13.webgl.sdk.WebAppSdk;

import org.json.JSONObject;

public class PayHelper {
    private static volatile boolean sStartResult = false;

    /** For tests: the answer the next startBuy calls give. */
    public static void setStartResult(boolean started) {
        sStartResult = started;
    }

    public static boolean startBuy(WebAppSdk.Host host, JSONObject product) {
        return host != null && product != null && sStartResult;
    }
}
