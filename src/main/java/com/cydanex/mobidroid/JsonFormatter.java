package com.cydanex.mobidroid;

import android.content.Context;
import android.os.Build;

import com.cydanex.mobidroid.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the hand-written JSON lines sent by the SDK.
 */
public class JsonFormatter {
		
	/**
	 * Each record is closed with "}\n", so one record takes exactly one line. This turns any raw
	 * newline left in the body into the two-character escape, so the record cannot spill onto a
	 * second line.
	 */
	public static StringBuilder escapeEnter(StringBuilder builder) {
		String trans = builder.toString().replace("\n", "\\n");
		return new StringBuilder(trans);
	}
	
    public static String escapeString(String source) {
        if (source == null || source.isEmpty()) {
            return "";
        }

        // Backslashes must be doubled first, or the backslashes added by the later replacements
        // would be doubled again. For example, a"b becomes a\"b, not a\\"b.
        source = source.replace("\\", "\\\\").replace("\r\n", "\\r\\n")
                .replace("\"", "\\\"").replace("'", "\\u0027")
                .replace("\n", "\\n").replace("\t", "\\t").replace("\b", "\\b")
                .replace("\r", "\\r").replace("\f", "\\f");
        return source;
    }
    
    /**
     * Writes one "key":value pair, with a leading comma unless this is the first pair of the
     * object. The key is quoted but not escaped, and the value is written exactly as given. For
     * example, format("k", "\"v\"", false) gives ,"k":"v".
     */
    public static String format( String key, String value, boolean isFirst) {
        StringBuilder format = new StringBuilder();
        if (!isFirst) {
        	format.append(",");
        }
        return format.append(String.format("%s:%s", String.format("\"%s\"", key), value)).toString();
    }

	public static String formatActivation(Context context, String appKey, String appVersion, String appChannel,
			String sessionUuid) {
		
		long nowTime = System.currentTimeMillis();
		StringBuilder format = new StringBuilder();
		format.append("{");
		format.append(formatString("dataType", "ie", true));
		format.append(formatString("sessionUuid", sessionUuid, false));
		format.append(formatString("eventId", "da_activate", false));
		format.append(formatString("appKey", appKey, false));
		format.append(formatString("deviceOs", DeviceInfo.getOS(), false));
		format.append(formatString("deviceOsVersion", Build.VERSION.RELEASE, false));
		format.append(formatString("deviceModel", DeviceInfo.getModel(), false));
		
		// A null or empty channel is sent as "default", and the version below follows the same
		// rule.
		String finalValueAppChannel = (appChannel == null||appChannel.length() == 0) ? "default" : appChannel;
		format.append(formatString("appChannel", finalValueAppChannel, false));
		
		String finalValueAppVersion = (appVersion == null||appVersion.length() == 0) ? "default" : appVersion;
		format.append(formatString("appVersion", finalValueAppVersion, false));
		
		format.append(formatString("deviceResolution", DeviceInfo.getResolution(context), false));
		// occurTime is in seconds and time is in milliseconds. For example, 12345678 ms gives
		// occurTime 12345 and time 12345678.
		format.append(formatLong("occurTime", nowTime / 1000, false));
		format.append(formatLong("time", nowTime, false));
		format.append(formatString("deviceIMEI" , DeviceInfo.getIMEI(context), false));
		format.append(formatString("wifiSsid", escapeString(DeviceInfo.getWifiSsid(context)), false));
		format.append(formatString("wifiBssid", DeviceInfo.getWifiBssid(context), false));
		
		format.append(formatString("deviceUdid", DeviceInfo.getUDID(context), false));
		
		// isDebug is present only while remote debugging is on. Otherwise the key is absent rather
		// than "0".
		if (DAConfig.getInstance().isRemoteDebugging()) {
            format.append(formatString("isDebug", "1", false));
        }
		return escapeEnter(format).append("}\n").toString();
	}

	public static String formatCampaignInfo(Context context, String appKey, String appVersion, String appChannel) {
		StringBuilder format = new StringBuilder();
		format.append("{");
		// This object has no dataType, so appKey is the first pair and takes no leading comma.
		format.append(formatString("appKey", appKey, true));

		format.append(formatString("deviceOs", DeviceInfo.getOS(), false));
		format.append(formatString("deviceOsVersion", Build.VERSION.RELEASE, false));
		format.append(formatString("deviceModel", DeviceInfo.getModel(), false));

		String finalValueAppChannel = (appChannel == null || appChannel.length() == 0) ? "default" : appChannel;
		format.append(formatString("appChannel", finalValueAppChannel, false));

		String finalValueAppVersion = (appVersion == null || appVersion.length() == 0) ? "default" : appVersion;
		format.append(formatString("appVersion", finalValueAppVersion, false));
		
		format.append(formatString("deviceResolution", DeviceInfo.getResolution(context),false));

		// clientTime is in seconds.
		format.append(formatLong("clientTime", System.currentTimeMillis() / 1000, false));
		
		format.append(formatString("deviceUdid", DeviceInfo.getUDID(context), false));
		return escapeEnter(format).append("}\n").toString();
	}

	public static String formatCloseEvent(String sessionUUID, long lastPauseTimePoint, long lastResumeTimePoint, String userId, double latitude, double longitude) {
		StringBuilder format = new StringBuilder();
		format.append("{");
		format.append(formatString("dataType", "c", true));
		format.append(formatString("sessionUuid", sessionUUID, false));
		format.append(formatLong("sessionStartTime", lastPauseTimePoint, false));
		format.append(formatLong("sessionCloseTime", lastResumeTimePoint, false));
        format.append(formatLong("sessionTotalLength", lastResumeTimePoint - lastPauseTimePoint, false));
        
        format.append(formatString("userId", userId, false));
        // Location is sent only when both coordinates are nonzero. A point with either coordinate
        // exactly 0 is left out.
        if (latitude != 0 && longitude != 0) {
        	format.append(formatDouble("latitude", latitude, false));
        	format.append(formatDouble("longitude", longitude, false));
        }
		if (DAConfig.getInstance().isRemoteDebugging()) {
            format.append(formatString("isDebug", "1", false));
        }
		return escapeEnter(format).append("}\n").toString();
	}

	public static String formatDouble(String key, double value, boolean isFirst) {
		return format(key, Double.toString(value), isFirst);
	}

	public static String formatEvent(String dataType, String eventID, String sessionUUID, long occurTime, long costTime, String userId, double latitude, double longitude, String category, String label,Map<String, String> attributes) {
		StringBuilder format = new StringBuilder();
		
		format.append("{");
		format.append(formatString("dataType", dataType, true));
		format.append(formatString("sessionUuid", sessionUUID, false));
		format.append(formatString("eventId", escapeString(eventID), false));
		
		// occurTime arrives in milliseconds. The first pair truncates it to whole seconds, and the
		// second keeps the full millisecond value.
		format.append(formatLong("occurTime", occurTime/1000, false));
		format.append(formatLong("time", occurTime, false));
		
		format.append(formatLong("costTime", costTime, false));
		
		format.append(formatString("userId", userId, false));
		
		if (latitude != 0 && longitude != 0) {
			format.append(formatDouble("latitude", latitude, false));
        	format.append(formatDouble("longitude", longitude, false));
        }
		
		format.append(formatString("category", category, false));
		format.append(formatString("label", label, false));
		
		if (TimeZone.getDefault() != null) {
	        	format.append(formatString("timeZone", TimeZone.getDefault().getID(), false));
		}
		
		if (DAConfig.getInstance().isRemoteDebugging()) {
            format.append(formatString("isDebug", "1", false));
        }
		
		// A null map leaves out the "attributes" key entirely. An empty map writes
		// "attributes":{}.
		if (attributes != null) {
			format.append(String.format(",\"%s\":{", "attributes"));
			int index = 0;
			for (String key : attributes.keySet()) {
				String k = key;
				if (key == null) {
					k = "null";
				}
				String v = attributes.get(k);
				if (v == null) {
					v = "null";
				}

				// the user profile value is already JSON, so it is written unquoted
				if (k.equals("$userProfile")) {
					// index == 0 marks the first entry, which gets no leading comma inside the
					// nested object.
					format.append(formatJsonString(k, v, (index == 0)));
				} else {
					format.append(formatString(escapeString(k), escapeString(v), (index == 0)));
				}
				index++;
			}
			// Closes only the nested attributes object. The outer brace is added at the return.
			format.append("}");
		}
		
		return escapeEnter(format).append("}\n").toString();
	}

	public static String formatHeader(long seq, long persistedTime, long uploadTime, String appKey, String appVersion, String appChannel, String customUDID,String oaid,Context context) {
		StringBuilder format = new StringBuilder();
		format.append("{");
		format.append(formatString("dataType", "h", true));

		format.append(formatLong("uploadNum", seq, false));
		format.append(formatLong("uploadTime", uploadTime, false));
		format.append(formatLong("persistedTime", persistedTime, false));
		format.append(formatString("appKey", appKey, false));
		format.append(formatString("appVersion", escapeString(appVersion), false));
		format.append(formatString("appChannel", escapeString(appChannel), false));
		format.append(formatString("sdkVersion", escapeString(DeviceInfo.getSdkVersion()), false));
		format.append(formatString("sdkType", DeviceInfo.getSdkType(), false));
		
		format.append(formatString("deviceUdid", DeviceInfo.getUDID(context), false));
		
		format.append(formatString("deviceAndroidId", DeviceInfo.getAndroidId(context), false));
		format.append(formatString("deviceAdid", escapeString(DeviceInfo.getADID()), false));
		format.append(formatString("devicePlatform", DeviceInfo.getPlatform(context), false));
		format.append(formatString("deviceOs", DeviceInfo.getOS(), false));
		format.append(formatString("deviceOsVersion", DeviceInfo.getOSVersion(), false));
		format.append(formatString("deviceModel", escapeString(DeviceInfo.getModel()), false));
		format.append(formatString("deviceMacAddr", DeviceInfo.getMacAddr(context), false));
		format.append(formatString("deviceResolution", DeviceInfo.getResolution(context), false));
		format.append(formatString("deviceCarrier", escapeString(DeviceInfo.getCarrier(context)), false));
		format.append(formatString("deviceNetwork", DeviceInfo.getNetworkType(context), false));
		format.append(formatString("localeLanguage", DeviceInfo.getLocaleLanguage(), false));
		format.append(formatString("localeCountry", DeviceInfo.getLoguageCountry(), false));

		format.append(formatString("deviceIMEI" , DeviceInfo.getIMEI(context), false));
		format.append(formatString("wifiSsid", escapeString(DeviceInfo.getWifiSsid(context)), false));
		format.append(formatString("wifiBssid", escapeString(DeviceInfo.getWifiBssid(context)), false));

		format.append(formatString("customUDID", customUDID, false));
		format.append(formatString("oaid", oaid, false));
		
		return escapeEnter(format).append("}\n").toString();
	}

	/**
	 * The value is written without quotes, so it must already be valid JSON text such as an object
	 * or a number.
	 */
	public static String formatJsonString(String key, String value, boolean isFirst) {
		 return format(key, value == null ? "null" : String.format("%s", value), isFirst);
	}

	public static String formatLong(String key, long value, boolean isFirst) {
		return format(key, Long.toString(value), isFirst);
	}

	public static String formatOpenEvent(String sessionID, String userId, long startTime,long openedCount,long activeTime,double latitude,double longitude) {
		StringBuilder format = new StringBuilder();
		format.append("{");
		format.append(formatString("dataType", "s", true));
		format.append(formatString("sessionUuid", sessionID, false));
		format.append(formatString("userId", userId, false));
		format.append(formatLong("sessionStartTime", startTime, false));
		format.append(formatLong("sessionNum", openedCount, false));
		format.append(formatLong("sessionInterval", activeTime, false));
		if (latitude != 0 && longitude != 0) {
			format.append(formatDouble("latitude", latitude, false));
			format.append(formatDouble("longitude", longitude, false));
		}
		if (DAConfig.getInstance().isRemoteDebugging()) {
            format.append(formatString("isDebug", "1", false));
        }
		return escapeEnter(format).append("}\n").toString();
	}
	
	/**
	 * A null value becomes the bare JSON literal null. Any other value is quoted but not escaped,
	 * so callers pass escapeString output where the text may hold quotes or control characters.
	 */
	public static String formatString(String key, String value, boolean isFirst) {
		return format(key,  value == null ? "null" : String.format( "\"%s\"", value), isFirst);
	}

	/**
	 * Ends with "}\n", unlike transferHashMapToJson, which ends with "}". Keys and values are
	 * escaped and quoted. A null map gives "{}\n".
	 */
	public static String formatSuperProperties(Map<String, String> properties) {
		StringBuilder format = new StringBuilder();
		format.append("{");
		if (properties != null) {
			int index = 0;
			for (String key : properties.keySet()) {
				String k = key;
				if (key == null) {
					k = "null";
				}
				String v = properties.get(k);
				if (v == null) {
					v = "null";
				}
				format.append(formatString(escapeString(k), escapeString(v), (index == 0)));
				index++;
			}
		}
		return format.append("}\n").toString();
	}

	/**
	 * Copies entries from dest into src, so src is the map that changes. A null dest does nothing,
	 * but src must not be null. When coverOld is false, keys already in src keep their values. A
	 * null value is stored as the string "null".
	 */
	public static void mergeMap(Map<String, String> dest, Map<String, String> src, boolean coverOld) {
		if (dest == null) {
			return;
		}
		
		for (String key : dest.keySet()) {
			String k = key;
			if (key == null) {
				k = "null";
			}

			if (src.containsKey(k)) {
				if (!coverOld) {
					continue;
				}
			}

			String v = dest.get(k);
			if (v == null) {
				v = "null";
			}
			
			src.put(k, v);
		}
	}

	/**
	 * Same as mergeMap, but src holds Object values. A null value from dest is still stored as the
	 * string "null".
	 */
	public static void mergeMapObj(Map<String, String> dest, Map<String, Object> src, boolean coverOld) {
		if (dest == null) {
			return;
		}
		for (String key : dest.keySet()) {
			String k = key;
			if (key == null) {
				k = "null";
			}
			if (src.containsKey(k)) {
				if (!coverOld) {
					continue;
				}
			}
			Object v = dest.get(k);
			if (v == null) {
				v = "null";
			}
			src.put(k, v);
		}
	}

    /**
     * Throws UnsupportedEncodingException for an unknown encoding name, and NullPointerException
     * for a null source.
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String source, String encoding) throws UnsupportedEncodingException {
        byte[] bytes = source.getBytes(encoding);
        StringBuilder out = new StringBuilder(bytes.length);
        int c;

        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 brings negatives into 0..255 before the range
            // checks.
            c = (bytes[i] < 0) ? bytes[i] + 256 : bytes[i];
            // printable ASCII except characters that must be percent-encoded in URLs
            if ((c > 32 && c < 127)
                    && (c != 34 && c != 37 && c != 60 && c != 62 && c != 32
                    && c != 91 && c != 92 && c != 93 && c != 94
                    && c != 96 && c != 123 && c != 124 && c != 125)) {
                out.append((char) c);
            } else {
                // Writes any other byte as two uppercase hex digits. For example, byte -61 becomes
                // 195, which is written as "%C3".
                out.append(String.format("%%%02X", c));
            }
        }
        return out.toString();
    }
    
    /**
     * Builds a flat JSON object with escaped, quoted keys and values, and no trailing newline. A
     * null map gives "{}".
     */
    public static String transferHashMapToJson(Map<String, String> properties) {
		StringBuilder format = new StringBuilder();
		format.append("{");
		if (properties != null) {
			int index = 0;
			for (String key : properties.keySet()) {
				String k = key;
				if (key == null) {
					k = "null";
				}
				String v = properties.get(k);
				if (v == null) {
					v = "null";
				}
				format.append(formatString(escapeString(k), escapeString(v), (index == 0)));
				index++;
			}
		}
		return format.append("}").toString();
	}
    
    /**
     * A null argument or an empty string does nothing. Malformed JSON is only logged, and the
     * constructor throws before any put, so the map is left as it was. Keys already in the map are
     * overwritten.
     */
    public static void transferJsonToHashMap(String jsonProperties, Map<String, String> properties) {
    	if (jsonProperties == null || properties == null) {
    		return;
    	}
    	if (jsonProperties.equals("")) {
    		return;
    	}
    	try {
			JSONObject jsonObject = new JSONObject(jsonProperties);
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				// optString stores every value as text, so nested objects and numbers arrive as
				// their string form.
				properties.put(key, jsonObject.optString(key));
			}
		} catch (JSONException e) {
			LogUtil.d(JsonFormatter.class.getSimpleName(), "sth is wrong when transfering map to josn: " + e.getLocalizedMessage());
		}
    }
    /**
     * Same as transferJsonToHashMap, but opt keeps each value's parsed type, such as a nested
     * JSONObject or a Number, instead of its text.
     */
    public static void transferJsonToHashMapObj(String jsonProperties, Map<String, Object> properties) {
    	if (jsonProperties == null || properties == null) {
    		return;
    	}
    	if (jsonProperties.equals("")) {
    		return;
    	}
    	try {
    		JSONObject jsonObject = new JSONObject(jsonProperties);
    		Iterator<String> it = jsonObject.keys();
    		while (it.hasNext()) {
    			String key = it.next();
    			properties.put(key, jsonObject.opt(key));
    		}
    	} catch (JSONException e) {
    		LogUtil.d(JsonFormatter.class.getSimpleName(), "sth is wrong when transfering map to josn: " + e.getLocalizedMessage());
    	}
    }
    

}
