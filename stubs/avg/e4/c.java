// Stand-in for the shared settings of the BY basic SDK (held under the shrunk name avg.e4.c; the SDK is not
// served): b() is the one instance, its fields hold the app context (a), dev mode (b), debug (c), debug tag (d),
// JNI calls (e) and the privacy controller (f) that BYBasicSDK sets; a() is the device values BYDevice caches
// (strings a..g, h while the OAID is loading, i once it was asked for).
package avg.e4;

import android.content.Context;

import com.solraren.sdk.basic.device.BYPrivacyController;

public class c {
    private static final c INSTANCE = new c();

    public Context a;
    public boolean b;
    public boolean c;
    public String d;
    public boolean e;
    public BYPrivacyController f;

    public static c b() {
        return INSTANCE;
    }

    private static final DeviceCache CACHE = new DeviceCache();

    public static DeviceCache a() {
        return CACHE;
    }

    public static class DeviceCache {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public boolean h;
        public boolean i;
    }
}
