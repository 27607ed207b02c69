/*
 * Static getters return device and app identifiers and attributes, each trying an override from
 * the controller in avg.e4.c.b().f, then a value memoized in avg.e4.c.a() or cached through
 * BYCacheUtil, and only then computing it. For OAID, GAID and user agent, a stored "empty" marker
 * yields an empty string. OAID and GAID lookups run asynchronously and fill the cache from
 * callbacks, so an early call can return nothing while later calls see the result. Native
 * fallbacks are tried only when the JNI flag is on. Most getters catch every Throwable and return
 * an empty string or a sentinel number.
 */
package com.solraren.sdk.basic.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.solraren.sdk.basic.itf.BYAbsCall;
import com.solraren.sdk.basic.itf.BYAbsCallBack;
import com.solraren.sdk.basic.util.BYCache;
import com.solraren.sdk.basic.util.BYCacheUtil;
import com.solraren.sdk.basic.util.BYLog;
import com.solraren.sdk.basic.util.BYSecurityCore;
import com.solraren.sdk.basic.util.BYStringUtil;
import com.solraren.sdk.basic.util.BYThreadPoolUtil;
import com.solraren.sdk.basic.util.BYUtil;
import com.flayone.oaid.MyOAID;
import com.flayone.oaid.OAIDRom;
import com.flayone.oaid.ResultCallBack;

import org.json.JSONArray;

@Keep
public class BYDevice {

    public static final String TAG = "[BYDevice] ";

    static {
        // The flag is read only here, at class initialisation; if JNI is enabled later this class
        // never loads the library, and an UnsatisfiedLinkError from the native getters lands in
        // their Throwable handlers.
        try {
            if (avg.e4.c.b().e) {
                BYLog.d(TAG + "loadLibrary ali_native_aaid ");
                System.loadLibrary("ali_native_aaid");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void printDeviceDebugInf() {
        try {
            // Returns at once outside debug mode, so the getters below, which can start
            // asynchronous lookups, are not run just to build a log line.
            if (!BYUtil.isDebug()) return;
            BYLog.d("【debug】当前设备id信息："
                    + "\n" + "oaid： " + getOaidValue()
                    + "\n" + "imei： " + getImeiValue()
                    + "\n" + "android id： " + getAndroidIdValue()
                    + "\n");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //[start]   oaid信息

    public static int getOAIDSupport() {
        // Result codes: 2 when the controller supplies a non-empty OAID, 1 or 0 from the library's
        // support check, -1 when that check throws, and -2 when anything else here throws.
        try {
            if (avg.e4.c.b().f == null || TextUtils.isEmpty(avg.e4.c.b().f.getDevOaid())) {
                // The check result is cached under a lifetime of 60*60*24*30 = 2,592,000, which is
                // thirty days if counted in seconds, so the library is not probed on each call.
                return BYCacheUtil.getIntCacheValue("oaidSupport", 60 * 60 * 24 * 30, new BYAbsCall<Integer>() {
                    @Override
                    public Integer getValue() {
                        int supportOAID;
                        try {
                            supportOAID = MyOAID.isSupportOAID(BYUtil.getCtx()) ? 1 : 0;
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            supportOAID = -1;
                        }
                        return supportOAID;
                    }
                });
            } else {
                return 2;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return -2;
    }

    /**
     * getOaidValue starts a new lookup only while avg.e4.c.a().h is false, so clearing it here
     * lets a later call start another; the value is cached even when it is empty.
     */
    public static void saveOAID(String oaid) {
        try {
            avg.e4.c.a().i = true;
            avg.e4.c.a().h = false;
            BYCacheUtil.cacheStringValue("meryOaid", oaid, 60 * 60 * 24 * 30);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public static String getOaidValue() {
        String returnResult = "";
        try {
            // A non-empty controller OAID wins; unlike getGAIDValue, an empty override falls
            // through to the cache.
            if (avg.e4.c.b().f != null) {
                String devOaid = avg.e4.c.b().f.getDevOaid();
                if (!TextUtils.isEmpty(devOaid)) {
                    avg.e4.c.a().i = true;
                    return devOaid;
                }
            }

            // The cached value is read before any lookup starts, so a lookup started below can
            // only change what later calls return.
            final String savedOAID = BYCacheUtil.getDecodeCacheStringValue("meryOaid");
            try {
                BYLog.dev(TAG + "[getOaidValue] savedOAID = " + savedOAID);
                if (TextUtils.isEmpty(savedOAID)) {
                    BYLog.d(TAG + "  oaidLoading = " + avg.e4.c.a().h);

                    // The guard is set before MyOAID.init and is cleared by saveOAID or by the
                    // failure handler below, so at most one lookup is pending at a time.
                    if (!avg.e4.c.a().h) {
                        avg.e4.c.a().h = true;
                        try {
                            MyOAID.init(BYUtil.getCtx(), new ResultCallBack() {
                                @Override
                                public void onResult(String oaid) {
                                    BYLog.d(TAG + "MyOAID onResult =" + oaid);
                                    // The library result is cached even when empty; the fallback
                                    // below then replaces it only with a non-empty value, and an
                                    // empty fallback result is just logged.
                                    saveOAID(oaid);

                                    if (BYStringUtil.isEmpty(oaid)) {
                                        try {
                                            BYLog.d(TAG + "尝试使用msa获取oaid");
                                            c msaImpl = new c(new BYAbsCallBack<String>() {
                                                @Override
                                                public void invoke(String result) {
                                                    if (BYStringUtil.isEmpty(result)) {
                                                        BYLog.e(TAG + "尝试使用msa获取oaid为空");
                                                    } else {
                                                        saveOAID(result);
                                                    }
                                                }
                                            });
                                            msaImpl.a();
                                        } catch (Throwable ignore) {
                                            BYLog.e(TAG + "尝试使用msa获取oaid失败");
                                        }
                                    }
                                }
                            });
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            // On a failed start the guard is cleared and nothing is cached, so the
                            // next call reaches this branch again and retries.
                            avg.e4.c.a().i = true;
                            avg.e4.c.a().h = false;
                        }
                    }

                } else {
                    avg.e4.c.a().i = true;
                }

                // A cached "empty" marker yields ""; a missing or empty entry is returned as read,
                // which can be null, while the lookup runs.
                if ("empty".equals(savedOAID)) {
                    return returnResult;
                } else {
                    return savedOAID;
                }
            } catch (Throwable throwable) {
                // If anything after the cache read throws, the value already read is still
                // returned.
                returnResult = savedOAID;
                throwable.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return returnResult;
    }


    //[end]


    //[start]   设备信息

    public static Integer getSWValue() {
        // Unlike most getters here, the screen and device-model getters catch nothing, so a
        // failure in the cache or in the value call reaches the caller.
        return BYCacheUtil.getIntCacheValue("sw-new", -1, new BYAbsCall<Integer>() {
            @Override
            public Integer getValue() {
                return BYDisplay.getScreenWPx();
            }
        });
    }

    public static Integer getSHValue() {
        return BYCacheUtil.getIntCacheValue("sh-new", -1, new BYAbsCall<Integer>() {
            @Override
            public Integer getValue() {
                return BYDisplay.getScreenHPx();
            }
        });
    }

    public static Integer getPPIValue() {
        return BYCacheUtil.getIntCacheValue("ppi-new", -1, new BYAbsCall<Integer>() {
            @Override
            public Integer getValue() {
                return BYDisplay.getScreenPPi();
            }
        });
    }

    public static String getGAIDValue() {
        String returnResult = "";

        try {
            if (avg.e4.c.b().f != null) {
                String devGaid = avg.e4.c.b().f.getDevGaid();
                // A non-null controller GAID is returned even when empty, so an empty override
                // never falls back to the cache or the library.
                if (devGaid != null) {
                    return devGaid;
                }
            }

            final String savedGAID = BYCacheUtil.getDecodeCacheStringValue("meryGaid");
            try {
                if (TextUtils.isEmpty(savedGAID)) {
                    // This call does not wait: it returns the empty or null cached value, and the
                    // callback caches whatever the library reports for later calls.
                    MyOAID.getGoogleADID(BYUtil.getCtx(), new ResultCallBack() {
                        @Override
                        public void onResult(String gaid) {
                            BYCacheUtil.cacheStringValue("meryGaid", gaid, 60 * 60 * 24 * 30);
                        }
                    });
                } else if (BYStringUtil.isEqual("empty", savedGAID)) {
                    return returnResult;
                }
                return savedGAID;
            } catch (Throwable throwable) {
                returnResult = savedGAID;
                throwable.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return returnResult;
    }

    public static String getImeiValue() {
        String returnResult;
        try {
            // With no controller, or one that allows phone-state access, the value is read through
            // b.e() and the cache with lifetime -1; otherwise the controller's own value is
            // returned as given.
            if (avg.e4.c.b().f == null || avg.e4.c.b().f.isCanUsePhoneState()) {
                returnResult = BYCacheUtil.getStringCacheValue("imei", -1, new BYAbsCall<String>() {
                    @Override
                    public String getValue() {
                        return b.e();
                    }
                });
            } else {
                returnResult = avg.e4.c.b().f.getDevImei();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            returnResult = "";
        }
        return returnResult;
    }

    public static String getAndroidIdValue() {
        String returnResult;
        try {
            if (avg.e4.c.b().f == null || avg.e4.c.b().f.isCanUsePhoneState()) {
                // Same rule as getImeiValue, but the cached value has the thirty-day lifetime.
                returnResult = BYCacheUtil.getStringCacheValue("androidid", 60 * 60 * 24 * 30, new BYAbsCall<String>() {
                    @Override
                    public String getValue() {
                        return b.a();
                    }
                });
            } else {
                returnResult = avg.e4.c.b().f.getDevAndroidID();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            returnResult = "";
        }
        return returnResult;
    }


    public static JSONArray getSupListValue() {
        JSONArray returnResult = new JSONArray();
        long currentTimeMillis = 0;

        try {

            BYCache cache = BYCacheUtil.byCache();

            if (cache != null) {
                returnResult = cache.getAsJSONArray("merySupList");
            }

            currentTimeMillis = System.currentTimeMillis();
            BYLog.dev(TAG + "[getSupList] start ");

            // A missing or empty cached list is rebuilt by passing each item from b.i() to b.b()
            // along with the new array.
            if (returnResult == null || returnResult.length() == 0) {

                returnResult = new JSONArray();

                for (a_2 item : b.i()) {
                    b.b(item, returnResult);
                }
            }

            // Only a non-empty list is cached, for 60*60*24*7 = 604,800 (seven days in seconds),
            // so an empty build is redone on every call.
            if (returnResult.length() > 0) {
                cache.put("merySupList", returnResult, 60 * 60 * 24 * 7);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        BYLog.dev(TAG + "[getSupList] end ,cost = " + (endTime - currentTimeMillis));

        return returnResult;
    }

    public static String getAppVersionValue() {
        String returnResult = "";
        try {
            returnResult = avg.e4.c.a().c;

            // The version name is memoized in memory, but the package manager is asked again
            // whenever the memoized value is empty.
            if (BYStringUtil.isEmpty(returnResult)) {
                Context ctx = BYUtil.getCtx();
                PackageManager pm = ctx.getPackageManager();
                returnResult = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;

                avg.e4.c.a().c = returnResult;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return returnResult;
    }

    public static String getAppStoreVer() {
        String returnResult = "";
        try {
            String appStoreVer = avg.e4.c.a().e;
            if (!TextUtils.isEmpty(appStoreVer)) return appStoreVer;

            String pkg = "";
            // On a ROM outside these four checks, appStoreVer stays empty, so "" is stored; that
            // fails the emptiness check above and the checks repeat on every call.
            if (OAIDRom.isHuawei()) {
                pkg = "com.huawei.appmarket";
                appStoreVer = BYUtil.getVersionCode(pkg);
            } else if (OAIDRom.isVivo()) {
                pkg = "com.bbk.appstore";
                appStoreVer = BYUtil.getVersionCode(pkg);
            } else if (OAIDRom.isXiaomi()) {
                pkg = "com.xiaomi.market";
                appStoreVer = BYUtil.getVersionCode(pkg);
            } else if (OAIDRom.isOppo()) {
                // From API level 28 one store package is queried; below it, the other one.
                pkg = Build.VERSION.SDK_INT >= 28 ? "com.heytap.market" : "com.oppo.market";
                appStoreVer = BYUtil.getVersionCode(pkg);
            }

            returnResult = appStoreVer != null ? appStoreVer : returnResult;

            avg.e4.c.a().e = returnResult;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return returnResult;
    }

    public static String getMacValue() {
        String result;
        try {
            // Same rule as getImeiValue, but gated by the controller's Wi-Fi-state permission
            // instead of phone state.
            if (avg.e4.c.b().f == null || avg.e4.c.b().f.isCanUseWifiState()) {
                result = BYCacheUtil.getStringCacheValue("mac", -1, new BYAbsCall<String>() {
                    @Override
                    public String getValue() {
                        return b.g();
                    }
                });
            } else {
                result = avg.e4.c.b().f.getDevMac();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String getDeviceModelValue() {
        return BYCacheUtil.getStringCacheValue("model", -1, new BYAbsCall<String>() {
            @Override
            public String getValue() {
                return Build.MODEL;
            }
        });
    }

    public static String getDeviceMakeValue() {
        return BYCacheUtil.getStringCacheValue("make", -1, new BYAbsCall<String>() {
            @Override
            public String getValue() {
                return Build.MANUFACTURER;
            }
        });
    }

    public static String getDeviceBrandValue() {
        return BYCacheUtil.getStringCacheValue("brand", -1, new BYAbsCall<String>() {
            @Override
            public String getValue() {
                return Build.BRAND;
            }
        });
    }

    public static String getUAValue() {
        String result = "";
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The in-memory copy is held encrypted and is decrypted on every read; when the cache
            // entry is close to expiry, the current value is returned and a refresh runs on the
            // thread pool.
            String mery_ua = avg.e4.c.a().a;
            boolean cacheAboutExpire = BYCacheUtil.isCacheAboutExpire("meryUa");

            if (!BYStringUtil.isEmpty(mery_ua)) {
                result = BYSecurityCore.getInstance().decrypt(mery_ua);
                if (cacheAboutExpire) {
                    BYThreadPoolUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            updateUA();
                        }
                    });
                }
            } else {
                // On a memory miss the cache decides: nothing cached means a synchronous updateUA,
                // the "empty" marker means "", and anything else is copied into memory and
                // decrypted.
                mery_ua = BYCacheUtil.getCacheStringValue("meryUa");
                if (BYStringUtil.isEmpty(mery_ua)) {
                    result = updateUA();
                } else if (BYStringUtil.isEqual("empty", mery_ua)){
                    result = "";
                } else {
                    avg.e4.c.a().a = mery_ua;
                    result = BYSecurityCore.getInstance().decrypt(mery_ua);
                    if (cacheAboutExpire) {
                        BYThreadPoolUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                updateUA();
                            }
                        });
                    }
                }
            }

            long endTime = System.currentTimeMillis();
            BYLog.dev(TAG + "[getUA] cost = " + (endTime - currentTimeMillis) + "ms ,result = " + result + " ");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Caches the value from b.k() for thirty days even when empty, but sets the encrypted memory
     * copy only for a non-empty value, so after an empty result getUAValue goes back to the cache.
     */
    private static String updateUA() {
        String returnResult = "";
        try {
            BYLog.dev(TAG + "start updateUA now");
            returnResult = b.k();
            BYUtil.isDev();
            BYCacheUtil.cacheStringValue("meryUa", returnResult, 60 * 60 * 24 * 30);
            if (!TextUtils.isEmpty(returnResult)) {
                avg.e4.c.a().a = BYSecurityCore.getInstance().encrypt(returnResult);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return returnResult;
    }

    public static Integer getNetworkValue() {
        Integer defVal = 0;
        try {
            // Cached for 60*60 = 3,600, which is one hour in seconds; 0 is returned if the call
            // throws. getNetworkValueNow skips the cache.
            defVal = BYCacheUtil.getIntCacheValue("network", 60 * 60, new BYAbsCall<Integer>() {
                @Override
                public Integer getValue() {
                    return b.h();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defVal;
    }

    public static Integer getNetworkValueNow() {
        return b.h();
    }


    public static String getCarrierValue() {
        String returnResult;
        try {

            // Cached for one hour, like the network type; "" is returned if the call throws.
            returnResult = BYCacheUtil.getStringCacheValue("carrier", 60 * 60, new BYAbsCall<String>() {
                @Override
                public String getValue() {
                    return b.d();
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            returnResult = "";
        }
        return returnResult;
    }

    public static String getUpdateValue() {
        // Memoized in avg.e4.c.a().f: the Java reading b.j() comes first, and the native one only
        // when it is empty and JNI is enabled. An empty result is stored too, but it does not
        // short-circuit, so both readings are retried on the next call.
        String returnResult = avg.e4.c.a().f;
        if (!TextUtils.isEmpty(returnResult)) return returnResult;

        try {
            returnResult = b.j();
            BYLog.dev(TAG + "java update = " + returnResult);
            if (BYStringUtil.isEmpty(returnResult) && avg.e4.c.b().e) {
                returnResult = stringFromJNI1();
                BYLog.dev(TAG + "jni update = " + returnResult);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        avg.e4.c.a().f = returnResult;
        return returnResult;
    }

    public static String getBootValue() {
        // Same pattern as getUpdateValue, using b.c(), stringFromJNI2 and avg.e4.c.a().g.
        String returnResult = avg.e4.c.a().g;
        if (!TextUtils.isEmpty(returnResult)) return returnResult;

        try {
            returnResult = b.c();
            BYLog.dev(TAG + "java boot = " + returnResult);
            if (BYStringUtil.isEmpty(returnResult) && avg.e4.c.b().e) {
                returnResult = stringFromJNI2();
                BYLog.dev(TAG + "jni boot = " + returnResult);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        avg.e4.c.a().g = returnResult;
        return returnResult;
    }

    public static String getOSVValue() {
        String returnResult = "";
        try {
            returnResult = avg.e4.c.a().b;
            if (BYStringUtil.isEmpty(returnResult)) {
                returnResult = Build.VERSION.RELEASE;
                avg.e4.c.a().b = returnResult;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return returnResult;
    }

    //[end]


    //[start]   本地函数
    public static native String stringFromJNI1();

    /**
     * These native methods are reached only from getUpdateValue and getBootValue, and only when
     * the JNI flag is on.
     */
    public static native String stringFromJNI2();
    //[end]

}
