/*
 * Static helpers for an Android event-statistics component: app and device facts, a device
 * identifier, AES/CBC encryption, JSON parsing of a source configuration, and logging that is
 * switched on by a debug flag. getDeviceID tries identifier sources in a fixed order and stores
 * the first usable one through saveDeviceID. resumeDeviceID later reads that value back from the
 * preferences file opened by getSharedPreferences. encrypt decodes a hex key with hex2byte and
 * Base64-encodes the ciphertext with Base64Codec, whereas the public encryptHex uses the UTF-8
 * bytes of its key string as-is and hex-encodes the result with encodeHex.
 * parseStringToSourceConfig builds a SourceConfig and hands each extraInfo entry to
 * parseStringToSourceNode.
 */
package com.netease.eventstatis.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.netease.eventstatis.EventStatisManager;
import com.netease.eventstatis.config.SourceConfig;
import com.netease.eventstatis.config.SourceConfig.Node;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisUtil {

    /**
     * Tag for every message written by log.
     */
    private static final String TAG = "StatisManager";
    private static final String ns_pref_deviceid = "ns_pref_deviceid";
    private static final String CHARSET = "UTF-8";
    private static final byte[] iv = {};
    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    /**
     * Lowercase digits, so encodeHex always produces lowercase output.
     */
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();
    private static final byte[] AS_IV = "".getBytes();
    private static String BUG_DEVICE_ID = "000000000000000";
    private static String DEFAULT_MAC = "";
    private static String BUG_ANDROID_ID = "";
    private static Pattern pattern = Pattern.compile("[0-9]*");

    /**
     * Throwing here, not just hiding the constructor, also blocks creation through reflection.
     */
    private StatisUtil() {
        // make it static
        throw new AssertionError("it should not be instantiation");
    }

    /**
     * Each byte becomes two hex characters, high nibble first: 0xAF gives 175 >>> 4 = 10 -> a and
     * 175 & 15 = 15 -> f, so the output is twice as long as the input.
     */
    private static String encodeHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; ++i) {
            int b = bytes[i] & 255;
            chars[i * 2] = HEX_ARRAY[b >>> 4];
            chars[i * 2 + 1] = HEX_ARRAY[b & 15];
        }

        return new String(chars);
    }

    /**
     * The key must be an even-length hex string (32 hex characters give a 16-byte key); content is
     * encrypted as UTF-8 and the ciphertext returned as Base64 text. Any failure, including a key
     * of the wrong size, is printed and rethrown as a RuntimeException that carries only the
     * original message.
     */
    public static String encrypt(String securityKey, String content) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(hex2byte(securityKey), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC, "");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(CHARSET));

            return new String(Base64Codec.encode(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Neither string is hex-decoded despite the names: their UTF-8 bytes are the content and the
     * key, so a 16-character ASCII key gives a 16-byte key. Either argument being null gives the
     * empty string.
     */
    public static String encryptHex(String contentHex, String ketHex) throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
        return contentHex != null && ketHex != null ? encryptHex(contentHex.getBytes("UTF-8"), ketHex.getBytes("UTF-8")) : "";
    }

    /**
     * Rebuilds the string only when iscontainchinese reports a match, dropping each char that
     * isChinese accepts; otherwise the same string comes back unchanged.
     */
    public static String filterchinese(String content) {
        if (iscontainchinese(content)) {
            StringBuffer sb = new StringBuffer();

            for (char c : content.toCharArray()) {
                if (!isChinese(c)) {
                    sb.append(c);
                }
            }

            content = sb.toString();
        }

        return content;
    }

    /**
     * Locked on the class, so concurrent callers run one at a time; returns the empty string if
     * the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        synchronized (StatisUtil.class) {
            String versionName = "";

            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
                versionName = pi.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return versionName;
        }
    }

    /**
     * Falls back to 1, not 0, if the package lookup throws.
     */
    public static int getApplicationVersionCode(Context context) {
        int versionCode = 1;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Tries the IMEI, then getMacAddress, then the Android ID. The first value that is non-empty
     * and differs from its sentinel (BUG_DEVICE_ID, DEFAULT_MAC, BUG_ANDROID_ID) is saved and
     * returned; TextUtils.isEmpty treats null as empty, so a null IMEI falls through. If none
     * qualifies, the empty string is returned and nothing is saved.
     */
    public static String getDeviceID(Context context) {
        context = context.getApplicationContext();
        String iDeviceID = getPhoneIMEI(context);
        if (!TextUtils.isEmpty(iDeviceID) && !iDeviceID.equals(BUG_DEVICE_ID)) {
            saveDeviceID(context, iDeviceID);
            return iDeviceID;
        } else {
            iDeviceID = getMacAddress(context);
            if (!TextUtils.isEmpty(iDeviceID) && !iDeviceID.equals(DEFAULT_MAC)) {
                saveDeviceID(context, iDeviceID);
                return iDeviceID;
            } else {
                iDeviceID = getAndroidId(context);
                if (!TextUtils.isEmpty(iDeviceID) && !iDeviceID.equals(BUG_ANDROID_ID)) {
                    saveDeviceID(context, iDeviceID);
                    return iDeviceID;
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Joins language and country with a hyphen, e.g. en-US; a locale without a country gives en-.
     */
    public static String getLocalLanguage() {
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder();
        sb.append(locale.getLanguage());
        sb.append("-");
        sb.append(locale.getCountry());
        return sb.toString();
    }

    /**
     * Returns Build.MODEL with each pattern match replaced by a space, then trimmed at both ends.
     */
    public static String getMobileName() {
        String sOldModel = Build.MODEL;
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(sOldModel);
        String after = m.replaceAll(" ");
        return after.trim();
    }

    /**
     * Reads the IMEI only when READ_PHONE_STATE is granted (checkPermission returns
     * PERMISSION_GRANTED, which is 0), otherwise returns the empty string. Exceptions are logged
     * as warnings and also give the empty string, while a null from getDeviceId is passed through.
     */
    public static String getPhoneIMEI(Context context) {
        String strIMEI = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            boolean hasPerm = packageManager.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == 0;
            if (hasPerm) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                strIMEI = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            Log.w("DA_GETIMEI", "getIMEI: " + e.getMessage());
        }

        return strIMEI;
    }

    /**
     * Reads an asset file with the default charset and joins its lines with no separator, so lines
     * a and b come back as ab. Returns null when either argument is null or reading fails; the
     * finally block closes the reader on both paths.
     */
    public static String getProfile(Context context, String filename) {
        if (filename != null && context != null) {
            BufferedReader br = null;

            String result;
            try {
                br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(filename)));
                StringBuilder readString = new StringBuilder();

                String currentLine;
                while ((currentLine = br.readLine()) != null) {
                    readString.append(currentLine);
                }

                result = readString.toString();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Width first, in pixels from the default display's metrics, e.g. 1080x1920.
     */
    public static String getResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return new StringBuffer().append(screenWidth).append('x').append(screenHeight).toString();
    }

    private static String getWifiMacAddress(Context context) {
        String wifiMac;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService("wifi");
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
                wifiMac = info.getMacAddress();
                return wifiMac;
            }
        } catch (Exception e) {
            ;
        }

        wifiMac = "";
        return wifiMac;
    }

    /**
     * Decodes pairs of hex digits into bytes: 0aff gives 0x0A and 255, which becomes byte -1. Odd
     * lengths throw IllegalArgumentException, and non-hex digits make Integer.parseInt throw
     * NumberFormatException.
     */
    private static byte[] hex2byte(String strhex) {
        byte[] b = strhex.getBytes();
        if (b.length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        } else {
            byte[] b2 = new byte[b.length / 2];

            for (int n = 0; n < b.length; n += 2) {
                String item = new String(b, n, 2);
                b2[n / 2] = (byte) Integer.parseInt(item, 16);
            }

            return b2;
        }
    }

    public static Boolean isChinese(char c) {
        return c >= 19968 && c <= 171941;
    }

    /**
     * True only when called on the thread that owns the main Looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * matches() on the shared [0-9]* pattern requires the whole string to be digits: 123 gives
     * true, 12a false, and the empty string true because * allows zero digits.
     */
    public static boolean isNumberic(String numberString) {
        Matcher isNum = pattern.matcher(numberString);
        return isNum.matches();
    }

    /**
     * The loop has no body: each successful find() sets flag to true, so the result is true when
     * the pattern matches anywhere in name at least once.
     */
    public static boolean iscontainchinese(String name) {
        boolean flag = false;
        Pattern p = Pattern.compile("");

        for (Matcher m = p.matcher(name); m.find(); flag = true) {
            ;
        }

        return flag;
    }

    public static void log(String varString) {
        log(Log.DEBUG, varString);
    }

    /**
     * Writes nothing unless EventStatisManager.isSDaDebug() returns true. Unknown levels fall back
     * to debug, and concatenating with a literal turns a null message into the text null.
     */
    public static void log(int type, String message) {
        if (EventStatisManager.isSDaDebug()) {
            switch (type) {
                case Log.VERBOSE:
                    Log.v(TAG, "" + message);
                    break;
                case Log.ERROR:
                    Log.e(TAG, "" + message);
                    break;
                case Log.WARN:
                    Log.w(TAG, "" + message);
                    break;
                case Log.INFO:
                    Log.i(TAG, "" + message);
                    break;
                case Log.DEBUG:
                    Log.d(TAG, "" + message);
                    break;
                default:
                    Log.d(TAG, "" + message);
            }
        }

    }

    /**
     * Expects an optional whitesourcelist object of strings, a required blacksourcelist array and
     * an optional extraInfo object of objects; for example whitesourcelist {a: 1}, blacksourcelist
     * [x], extraInfo {k: {p: v}} gives a white map {a=1}, a black list [x] and an extramap where k
     * holds a Node with {p=v}. Invalid JSON, a missing blacksourcelist or any other exception is
     * logged and returns null.
     */
    public static SourceConfig parseStringToSourceConfig(String param) {
        try {
            SourceConfig config = new SourceConfig();
            JSONObject jsonObject = new JSONObject(param);
            JSONObject whiteSourcelist = jsonObject.optJSONObject("whitesourcelist");
            Map<String, String> source = new HashMap<>();

            // A missing object is replaced by the keys of an empty JSONObject, so the loop does
            // not run and the null reference is never used.
            Iterator<String> whiteKeys = whiteSourcelist != null ? whiteSourcelist.keys() : new JSONObject().keys();
            while (whiteKeys.hasNext()) {
                String key = whiteKeys.next();
                source.put(key, whiteSourcelist.getString(key));
            }

            config.setWhitesourcelist(source);
            ArrayList<String> list = new ArrayList<>();
            JSONArray blacklist = jsonObject.getJSONArray("blacksourcelist");

            for (int i = 0; i < blacklist.length(); ++i) {
                list.add(blacklist.getString(i));
            }

            config.setBlacksourcelist(list);
            JSONObject extraInfo = jsonObject.optJSONObject("extraInfo");
            Map<String, Node> extramap = new HashMap<>();

            Iterator<String> extraKeys = extraInfo != null ? extraInfo.keys() : new JSONObject().keys();
            while (extraKeys.hasNext()) {
                String key = extraKeys.next();
                extramap.put(key, parseStringToSourceNode(extraInfo.getJSONObject(key)));
            }

            config.setExtramap(extramap);
            return config;
        } catch (Exception e) {
            Log.d("StatisManager", e.getMessage());
            return null;
        }
    }

    /**
     * Copies each key to its string value; node.node is assigned only after the loop completes, so
     * after a JSONException the returned Node keeps whatever its constructor set.
     */
    public static Node parseStringToSourceNode(JSONObject extraInfo) {
        Node node = new Node();

        try {
            Map<String, String> map = new HashMap<>();

            Iterator<String> keys = extraInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, extraInfo.getString(key));
            }

            node.node = map;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return node;
    }

    /**
     * Returns the ID last stored by saveDeviceID, or the empty string if none has been stored.
     */
    public static String resumeDeviceID(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getString("ns_pref_deviceid", "");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so the
     * caller does not block.
     */
    public static void saveDeviceID(Context context, String deviceID) {
        getSharedPreferences(context).edit().putString("ns_pref_deviceid", deviceID).apply();
    }

    private static String encryptHex(byte[] content, byte[] bytesKey) throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
        return encryptHex(content, bytesKey, AS_IV);
    }

    /**
     * Any null argument gives the empty string; otherwise the default provider's
     * AES/CBC/PKCS5Padding cipher encrypts, and the result is hex-encoded. Cipher.init throws if
     * the key or IV has an invalid size.
     */
    private static String encryptHex(byte[] content, byte[] bytesKey, byte[] bytesIV) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (content != null && bytesKey != null && bytesIV != null) {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytesKey, KEY_ALGORITHM), new IvParameterSpec(bytesIV));
            byte[] bytes = cipher.doFinal(content);
            return encodeHex(bytes);
        } else {
            return "";
        }
    }

    /**
     * Any exception while reading the secure setting is swallowed and the empty string returned.
     */
    @SuppressLint({"HardwareIds"})
    private static String getAndroidId(Context context) {
        String aid = "";

        try {
           aid = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            ;
        }

        return aid;
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the numeric API level, e.g. 28, not a release string; context is not used.
     */
    public static int getOsVersionName(Context context) {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Both saveDeviceID and resumeDeviceID use this private-mode file, so renaming it would make
     * IDs saved earlier unreadable.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("da_pref_config1", Context.MODE_PRIVATE);
    }

}
