// Stand-in for the switch-domain store of the image loading library that the code holds under avg.util (also
// avg.common.DomainStore): the last strategy and the active backup switches kept in SharedPreferences as json.
package avg.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import imageloader.core.switchdomain.model.SwitchDomainStrategy;

import java.util.HashMap;
import java.util.Map;

public class DomainStore {
    private static final String PREFS = "imageloader_switch_domain";
    private static final String KEY_STRATEGY = "strategy";
    private static final String KEY_SWITCHES = "switch_times";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        Context context = Logger.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveStrategy(SwitchDomainStrategy strategy) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_STRATEGY, GSON.toJson(strategy)).apply();
        }
    }

    public static SwitchDomainStrategy getDefaultStrategy() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY_STRATEGY, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, SwitchDomainStrategy.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void saveSwitchTimes(Map<String, Long> switches) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_SWITCHES, GSON.toJson(new HashMap<>(switches))).apply();
        }
    }

    public static Map<String, Long> loadSwitchTimes() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY_SWITCHES, null);
        Map<String, Long> map = null;
        if (json != null) {
            try {
                map = GSON.fromJson(json, new TypeToken<HashMap<String, Long>>() {
                }.getType());
            } catch (RuntimeException e) {
                map = null;
            }
        }
        return map != null ? map : new HashMap<String, Long>();
    }
}
