/*
 * Supplies the shared fields added to each monitoring record. Fixed values are captured once at
 * construction from AppInfo and device queries. Providers are evaluated on every handle call.
 * handle first rejects empty keys and underscore-prefixed keys that are not shared names. It then
 * merges the values and then the provider results into the caller's map.
 */
package com.netease.cloudmusic.android.corona.monitor;

import android.text.TextUtils;

import com.netease.cloudmusic.android.corona.util.CommonUtils;
import com.netease.cloudmusic.android.corona.util.ContextHolder;
import com.netease.cloudmusic.android.corona.util.CoronaUtils;

import java.util.HashMap;
import java.util.Map;

class DataHandler {
    /**
     * Captured once in the constructor; later device changes are not seen by this instance.
     */
    private final Map<String, Object> mComDataValues = new HashMap<>();
    /**
     * Each provider is called again on every handle call, so its value is current at report time.
     */
    private final Map<String, Provider> mComDataProviders = new HashMap<>();

    /**
     * Keys starting with this prefix are reserved: callers may only use the shared names that
     * begin with it.
     */
    private static final String COM_DATA_PREFIX = "_";

    public DataHandler(AppInfo appInfo) {
        initCommonDataValues(appInfo);
        initCommonDataProviders();
    }

    public interface Provider<T> {
        T provideValue();
    }

    public void initCommonDataValues(AppInfo appInfo) {
        mComDataValues.put("buildver", appInfo.getBuilderVer());
        mComDataValues.put("appname", appInfo.getAppName());
        mComDataValues.put("_appChannel", appInfo.getChannel());
        // A null device name becomes "unknown" so the JSON step, which skips null values, still
        // emits the key.
        mComDataValues.put("_model", CoronaUtils.Companion.getMobileName() != null ?
                CoronaUtils.Companion.getMobileName() : "unknown");
        mComDataValues.put("_osName", "android");
        mComDataValues.put("_brand", CoronaUtils.Companion.getMobileBrand() != null ?
                CoronaUtils.Companion.getMobileBrand() : "unknown");
        mComDataValues.put("runtime", CoronaUtils.Companion.is64Bit() ? "64-bit" : "32-bit");
    }

    private void initCommonDataProviders() {
        // On any exception the string "null" is returned rather than null, so the key still
        // reaches the JSON output.
        mComDataProviders.put("netstatus", new Provider() {
            @Override
            public Object provideValue() {
                try {
                    return CommonUtils.getNetworkType(ContextHolder.INSTANCE.getApplicationContext());
                } catch (Exception e) {
                    return "null";
                }
            }
        });
    }

    /**
     * With the shared names as they stand, a caller key "_model" passes validation and "_foo"
     * throws. An empty key also throws before any merging starts, leaving the map unchanged.
     */
    public Map<String, Object> handle(Map<String, Object> dataMap, boolean isReportBase) throws MonitorException {
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                throw new MonitorException("empty data key: " + entry.getKey());
            }
            if (entry.getKey().startsWith(COM_DATA_PREFIX)
                    && !mComDataValues.containsKey(entry.getKey())
                    && !mComDataProviders.containsKey(entry.getKey())) {
                throw new MonitorException("illegal data key: " + entry.getKey());
            }
        }

        for (Map.Entry<String, Object> entry : mComDataValues.entrySet()) {
            // With isReportBase false, as CrashReport passes it, a caller's "appname" is
            // overwritten by the shared value; with true the caller's value is kept.
            if (isReportBase && dataMap.containsKey(entry.getKey()))
                continue;
            dataMap.put(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Provider> entry : mComDataProviders.entrySet()) {
            if (isReportBase && dataMap.containsKey(entry.getKey()))
                continue;
            dataMap.put(entry.getKey(), entry.getValue().provideValue());
        }

        // The same map is returned, so it must be mutable; put on an unmodifiable map throws
        // UnsupportedOperationException.
        return dataMap;
    }
}
