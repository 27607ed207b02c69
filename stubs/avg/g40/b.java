// Stand-in for the config builder of the Gamma ad network SDK (held under the shrunk name avg.g40.b; the SDK is
// not served): b(mode) and c(key, provider) collect settings, a(context) builds the config a_2.e starts with.
package avg.g40;

import android.content.Context;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public class b {
    int mode;
    final Map<String, Function0<Pair<String, Boolean>>> providers = new HashMap<>();
    Context context;

    public b b(int mode) {
        this.mode = mode;
        return this;
    }

    /** Registers a lazily read device value (the value, and whether it may be cached). */
    public b c(String key, Function0<Pair<String, Boolean>> provider) {
        providers.put(key, provider);
        return this;
    }

    public b a(Context context) {
        this.context = context;
        return this;
    }
}
