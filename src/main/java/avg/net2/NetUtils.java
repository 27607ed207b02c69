/*
 * Static, stateless helpers for building request values and URLs. encodeParam can hash a value
 * with hashHex and URL-encode it, following a ParamSpec and ParamConfig. stripParams and
 * removeParams cut key=value pairs out of URLs with regular expressions, and the other methods
 * report network state through ConnectivityManager.
 */
package avg.net2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import avg.config.ParamConfig;
import avg.config.ParamSpec;
import avg.k3.DebugFlags;

import cn.mmachina.JniClient;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetUtils {
    
    /**
     * When paramRules has an entry for param.name with an empty value, the value is replaced by
     * its hashHex. For MAC the colons are removed first, so the address format does not change the
     * hash. Null becomes "", and URL-encoding follows param.urlEncode.
     */
    public static String encodeParam(String key, ParamSpec param, ParamConfig paramConfig) {
        String result = "";
        try {
            String realVal = key;
            if (paramConfig.settings.paramRules.containsKey(param.name) && "".equals(paramConfig.settings.paramRules.get(param.name))) {
                if ("MAC".equals(param.name)) {
                    realVal = realVal == null ? "" : realVal.replaceAll(":", "");
                }
                if (realVal == null) {
                    realVal = "";
                } else {
                    realVal = hashHex(realVal);
                }
            }
            if (param.urlEncode) {
                result = realVal == null ? "" : URLEncoder.encode(realVal, "utf-8");
            } else {
                result = realVal == null ? "" : realVal;
            }
        }
        catch (UnsupportedEncodingException e) {
        }
        return result;
    }
    
    public static String firstMatch(String text) {
        Matcher matcher = Pattern.compile("").matcher(text);
        return matcher.find() ? matcher.group(0) : "";
    }
    
    /**
     * If the native MDString call throws, content is returned unchanged.
     */
    public static String digestString(Context context, String content) {
        try {
            content.toLowerCase();
            return JniClient.MDString("", context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
    
    /**
     * Retrieve the network type is WiFi.
     *
     * @param context
     *            The Context for accessing system services.
     * @return true if network type is WiFi.
     */
    public static boolean isWifiAvailable(Context context) {
        boolean result = false;
        // A null context gives false rather than an exception.
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            result = info != null ? info.isAvailable() : result;
        }
        return result;
    }

    public static boolean isMobileAvailable(Context context) {
        boolean result = false;
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            result = info != null ? info.isAvailable() : result;
        }
        return result;
    }
    
    /**
     * Unlike the checks above, this needs a non-null context; a network that is still connecting
     * counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    
    /**
     * Null, empty input, or an unavailable algorithm returns src unchanged.
     */
    public static String hashHex(String src) {
        if (src != null && !"".equals(src)) {
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.update(src.getBytes());
                
                // 加密后需转换成为16进制数
                String hex = new BigInteger(1, md.digest()).toString(16);
                
                // BigInteger drops leading zero digits, so a digest starting with byte 0x0a would
                // begin with "a"; padding restores the width.
                while (hex.length() < 32) {
                    hex = "0" + hex;
                }
                src = hex;
             } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return src;
    }
    
    /**
     * Keys are handled longest first so that, with separator "&", key "id" cannot match inside
     * "&idfa=1" once "idfa" is gone. The keys list is sorted in place, and the three strings are
     * spliced into regexes unescaped.
     */
    public static Map stripParams(String preURL, List<String> keys, String separator, String equal, String customKey) {
        keys = sortByLengthDesc(keys);
        Map result = new HashMap<Object, Object>();
        for (String key : keys) {
            if (preURL.contains(separator + key)) {
                if (key.equals(customKey)) {
                        Pattern pattern = Pattern.compile(separator + key + "[^"+ separator +"]*");
                        Matcher matcher = pattern.matcher(preURL);
                        if (matcher.find()) {
                            String temp = matcher.group(0);
                            temp = temp.replace(separator + key + equal, "");
                            result.put(customKey, temp);
                        }
                }
                preURL = preURL.replaceAll(separator + key + equal + "[^" + separator + "]*", "");
            }
        }
        result.put("URL", preURL);
        return result;
    }
    
    /**
     * Each value runs up to the next separator: removing "t" with "&" and "=" turns
     * "a?x=1&t=5&y=2" into "a?x=1&y=2".
     */
    public static String removeParams(String url, List<String> params, String separator, String equalsOp) {
        String realURL = url;
        for (String param : params) {
            if (realURL.contains(separator + param)) {
            	StringBuffer sb = new StringBuffer();
            	sb.append("");
            	sb.append(separator);
            	sb.append(param);
            	sb.append(equalsOp);
            	sb.append("");
            	sb.append(separator);
            	sb.append("");
                DebugFlags.log(sb.toString());
                realURL = realURL.replaceAll(separator + param + equalsOp + "[^" + separator + "]*", "");
            }
        }
        return realURL;
    }
    
    /**
     * Null gives ""; otherwise "a b&c" becomes "a+b%26c".
     */
    public static String urlEncode(String str) {
        String result = "";
        if (str != null) {
            try {
                result = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return result;
    }
    

    /**
     * Sorts the given list in place, longest first, and returns that same list.
     */
    public static List<String> sortByLengthDesc(List list) {
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String object1, String object2) {
                return object1.length() > object2.length() ? -1 : 1;
            }
        });
        
        return list;
    }
    
}
