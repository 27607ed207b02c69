/*
 * Keeps the user id, tokens and login flag in static volatile fields. init loads them from
 * TextInfoUtil, and reset clears them together with the stored TextInfoUtil copies. Setting the
 * A13 token or the token rebuilds the header token, and setting the token also derives the CSRF
 * token from it. A timestamped log of token changes is kept and returned as a JSON string.
 */
package com.netease.avg.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.TextInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    private static volatile int sUId;
    private static volatile String sA13Token;
    private static volatile String sCsrfToken;
    private static volatile String sToken;
    private static volatile boolean sIsLogin;
    public static volatile int sHadInit = 0;
    private static volatile String sHeaderToken = "";
    /**
     * Token-change logging runs only while this is zero or more; its start value of 6 enables it.
     */
    public static int doAddToken = 6;
    private static List<String> sTokenChange = new ArrayList<>();

    /**
     * Appends "<millis>:<value>;", so value 2 gives "<millis>:2;". Any exception is logged rather
     * than thrown.
     */
    public static synchronized void addTokenChange(int value) {
        if (doAddToken >= 0) {
            try {
                String time = String.valueOf(System.currentTimeMillis());
                String opt = value + ";";
                String info = time + ":" + opt;
                sTokenChange.add(info);
            } catch (Exception e) {
                A13SdkLogManager.getInstance().openLog(-1, 512334, e.toString());
            }
        }
    }

    /**
     * Returns "_" plus the JSON array of entries, or "" when logging is off or serialising fails.
     */
    public static synchronized String getTokenChange() {
        String data = "";
        if (doAddToken >= 0) {
            try {
                data = "_" + new Gson().toJson(sTokenChange);
            } catch (Exception e) {
                A13SdkLogManager.getInstance().openLog(-1, 512335, e.toString());
            }
        }
        return data;
    }

    /**
     * Needs a positive id, a non-empty CSRF token and the login flag all at once; otherwise
     * returns "guest".
     */
    public static String getUIdEngine() {
        if (sUId > 0
                && !TextUtils.isEmpty(sCsrfToken)
                && sIsLogin) {
            return String.valueOf(sUId);
        } else {
            return "guest";
        }
    }

    public static void init(Activity activity) {
        TextInfoUtil.init(activity);
        if (TextInfoUtil.hasLogin() && !TextUtils.isEmpty(TextInfoUtil.getCsrfToken())) {
            addTokenChange(1);
            setUId(TextInfoUtil.getAppUserId1());
            setA13Token(TextInfoUtil.getA13Token());
            setCsrfToken(TextInfoUtil.getCsrfToken());
            // Runs after setCsrfToken, so the CSRF value parsed from the token replaces the stored
            // one. It also rebuilds the header now that both tokens are set.
            setToken(TextInfoUtil.getToken());
            setIsLogin(TextInfoUtil.hasLogin());
        }
        sHadInit = 1;
    }

    public static void reset() {
        addTokenChange(2);
        setUId(0);
        setA13Token("");
        setCsrfToken("");
        setToken("");
        setIsLogin(false);
        TextInfoUtil.setChannelUid("");
        TextInfoUtil.setChannelSessionId("");
        TextInfoUtil.setA13Token("");
        TextInfoUtil.setToken("");
        TextInfoUtil.setHasLogin(false);
        TextInfoUtil.setAppUserId1(0);
    }

    public static String getA13Token() {
        return sA13Token;
    }

    public static String getCsrfToken() {
        return sCsrfToken;
    }

    public static String getHeaderToken() {
        return sHeaderToken;
    }

    public static String getToken() {
        return sToken;
    }

    public static int getUId() {
        return sUId;
    }

    public static boolean isIsLogin() {
        return sIsLogin;
    }

    public static synchronized void setA13Token(String a13Token) {
        sA13Token = a13Token;
        setHeaderToken();
    }

    public static synchronized void setCsrfToken(String csrfToken) {
        sCsrfToken = csrfToken;
    }

    /**
     * Example: A13 token "a" and token "t" give "a;t". A token with no A13 token is dropped,
     * giving "", which is also the result when the A13 token is null.
     */
    public static synchronized void setHeaderToken() {
        String a13TokenTmp = "";
        String a13Token = getA13Token();
        String token = getToken();
        if (!TextUtils.isEmpty(a13Token)) {
            a13TokenTmp = a13Token;
        }
        if (!TextUtils.isEmpty(a13TokenTmp) && !TextUtils.isEmpty(token)) {
            sHeaderToken = a13TokenTmp + ";" + token;
        } else {
            sHeaderToken = a13TokenTmp;
        }
    }

    public static synchronized void setIsLogin(boolean isLogin) {
        sIsLogin = isLogin;
    }

    /**
     * Keeps the part after the first '=' in the first ';' segment, so "k=abc;x=1" gives "abc";
     * with no '=' the whole segment is kept. An exception leaves the previous CSRF value.
     */
    public static synchronized void setToken(String token) {
        sToken = token;
        setHeaderToken();
        try {
            if (!TextUtils.isEmpty(token)) {
                String csrfOne = sToken.split(";")[0];
                sCsrfToken = csrfOne.substring(csrfOne.indexOf("=") + 1);
            } else {
                sCsrfToken = "";
            }
        } catch (Exception e) {

        }
    }

    public static synchronized void setUId(int uId) {
        sUId = uId;
    }
}
