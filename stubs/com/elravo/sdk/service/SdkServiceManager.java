// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.service.SdkServiceManager, only the members the app calls.
// Holds the SDK's services; its config service answers the global SDK config values the server set, or the
// caller's default while none is set.
package com.elravo.sdk.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServiceManager {
    private static final SdkServiceManager INSTANCE = new SdkServiceManager();
    private final ConfigService configService = new ConfigService();

    public static SdkServiceManager getInstance() { return INSTANCE; }

    public ConfigService getConfigService() { return configService; }

    /** The global SDK config, by key. */
    public static class ConfigService {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        public void setGlobalSdkConfig(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }

        public String getGlobalSdkConfigString(String key, String defaultValue) {
            String value = values.get(key);
            return value != null ? value : defaultValue;
        }

        public int getGlobalSdkConfigInt(String key, int defaultValue) {
            String value = values.get(key);
            if (value == null) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }
}
