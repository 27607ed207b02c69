/*
 * Static helpers used across UI and network code: hiding the keyboard, DES/CBC encryption with
 * Base64 text, phone-number checks and masking, app and intent availability, resource lookup by
 * name, MD5 hex digests and a full-screen phone-area picker popup. The popup is held in the static
 * sPopupWindow, which its close callback and dismiss listener both clear, so one picker is tracked
 * at a time. getIpInfo fetches the whoami endpoint through OkHttpManager with a String
 * ResultCallback and stores the body in Config.CURRENT_IP_INFO. It then runs the caller's Runnable
 * whether the fetch succeeded or failed. Several helpers return false, 0 or "" on null input
 * instead of throwing.
 */
package com.netease.a14.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.netease.a14.Config;
import com.netease.a14.R;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.avg.sdk.util.Base64Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommomUtil {
    public static void hideSoftInput(final View view, Activity activity) {
        // Null arguments do nothing, and any exception from the input method service is swallowed.
        if (view != null && activity != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }

    public static void showSoftInput(final EditText editText, final Activity activity) {
    }

    /**
     * The key is encryptKey.getBytes() in the platform default charset, and DES rejects keys
     * shorter than 8 bytes with an exception to the caller. Base64.DEFAULT wraps long output with
     * line breaks and adds a trailing newline. getString accepts that format back and must use the
     * same key and Config.iv bytes.
     */
    public static String encryptDES(String encryptStr, String encryptKey) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(Config.iv);

        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);

        byte[] encryptedData = cipher.doFinal(encryptStr.getBytes());

        //字节数组转字符串
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }

    /**
     * Reverses encryptDES: Base64-decodes the text, then decrypts with DES/CBC and PKCS5 padding.
     * A wrong key or corrupted input throws to the caller. The plaintext is decoded with the
     * platform default charset.
     */
    public static String getString(String text, String encryptKey)throws Exception {
        byte[] encryptedData = Base64.decode(text, Base64.DEFAULT);
        IvParameterSpec zeroIv = new IvParameterSpec(Config.iv);
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        byte[] decryptedData = cipher.doFinal(encryptedData);
        String decryptedStr = new String(decryptedData);
        return decryptedStr;
    }

    private static boolean isNumeric(String str) {
        // A negative phone-check preference turns the digit check off, so every string counts as
        // numeric.
        if (com.netease.avg.sdk.util.PreferenceUtil.getPhoneCheck() < 0) {
            return true;
        }
        // matches() needs the whole string to be digits. "[0-9]*" would also accept "", but
        // isPhoneNumber rejects empty input first.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Without an area code exactly 11 digits are required; with any non-empty area up to 20 are
     * allowed. For example, ("", "13800000000") is true, ("+1", "12345") is true and ("", "12345")
     * is false.
     */
    public static boolean isPhoneNumber(String area, String number) {
        if (!TextUtils.isEmpty(number) && isNumeric(number) && number.length() > 0) {
            if (TextUtils.isEmpty(area)) {
                return number.length() == 11;
            } else {
                return number.length() <= 20;
            }
        }
        return false;
    }

    /**
     * 判断是否安装微信
     * @param context
     * @return
     */
    public static boolean isWxInstall(Context context) {
        if (context == null) {
            return false;
        }
        boolean isInstall = false;
        try {
            // The app id given to createWXAPI is decoded from com.netease.avg.sdk.Config.ddu. Any
            // exception from the SDK leaves the result false.
            IWXAPI api = WXAPIFactory.createWXAPI(context, Base64Util.decodeToString(com.netease.avg.sdk.Config.ddu));
            if (api != null) {
                isInstall = api.isWXAppInstalled();
            }
        } catch (Exception e) {
        }
        return isInstall;
    }

    /**
     * 判断是否安装微博
     * @param context
     * @return
     */
    public static boolean isWbInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only not-installed signal this method uses.
            pm.getPackageInfo("com.sina.weibo", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusHeight = 0;
        if (activity != null) {
            // First tries the platform's own status_bar_height dimension. If that yields 0, it
            // falls back to an app-defined dimen of the same name, read with getDimens.
            int resourceId = activity.getResources().getIdentifier
                    ("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusHeight = activity.getResources()
                        .getDimensionPixelSize(resourceId);
            }
        }
        if (statusHeight == 0 && activity != null) {
            statusHeight = CommomUtil.getDimens(activity, CommomUtil.getDimenResourceId(activity,
                    "status_bar_height"));
        }
        return statusHeight;
    }

    /**
     * 设置界面的透明度，并处理黑暗
     *
     * @param bg_alpha 透明度
     */
    public static void setBackgroundAlpha(Activity activity, float bg_alpha) {
        if (activity == null) {
            return;
        }
        try {
            // The alpha is applied to the whole window's attributes: 1f restores full opacity, and
            // failures are swallowed.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bg_alpha;//0.0-1.0
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * The phone-area popup currently shown, or null. Each showPhoneArea call replaces the
     * reference, and the popup's close callback and dismiss listener reset it to null.
     */
    public static PopupWindow sPopupWindow;

    public static void showPhoneArea(final Activity activity, EditText editText,
                                     final PhoneAreaListView.ClickListener _clickListener) {
        if (activity == null || editText == null) {
            return;
        }
        try {
            // The keyboard is hidden before the popup opens over the screen from the bottom.
            hideSoftInput(editText, activity);
            PhoneAreaListView view = new PhoneAreaListView(activity);
            view.setClickListener(new PhoneAreaListView.ClickListener() {
                @Override
                public void click(PhoneAreaBean.DataBean.SubListBean subListBean) {
                    if (_clickListener != null) {
                        _clickListener.click(subListBean);
                    }
                }

                @Override
                public void close() {
                    try {
                        // showing is read before dismiss() because dismissing a visible window
                        // fires the OnDismissListener, which already calls _clickListener.close().
                        // Calling close here only when it was not showing gives the listener one
                        // close call either way.
                        boolean showing = sPopupWindow.isShowing();
                        sPopupWindow.dismiss();
                        sPopupWindow = null;
                        if (!showing && _clickListener != null) {
                            _clickListener.close();
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // The popup is full-screen and focusable. Its transparent background drawable is set
            // together with outside-touchable, so a tap outside dismisses it.
            sPopupWindow = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            sPopupWindow.setTouchable(true);
            sPopupWindow.setFocusable(true);
            //点击外部popueWindow消失
            sPopupWindow.setOutsideTouchable(true);
            sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            sPopupWindow.setAnimationStyle(R.style.sdk_phone_pop_anim);
            // The height is then forced to the display height in pixels.
            sPopupWindow.setHeight(activity.getResources().getDisplayMetrics().heightPixels);
            // The window is dimmed to 0.6 while the picker is open, and onDismiss restores it to
            // 1.
            setBackgroundAlpha(activity, 0.6f);
            sPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (_clickListener != null) {
                        _clickListener.close();
                    }
                    setBackgroundAlpha(activity, 1f);
                    sPopupWindow = null;
                }
            });
            sPopupWindow.showAtLocation(editText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * num 0 runs the runnable at once; any other value performs one whoami fetch. An empty body or
     * a failure recurses with 0, so the runnable runs once per callback and on an OkHttp
     * background thread. If the bad-request guard in OkHttpManager skips the call, no callback
     * arrives and the runnable never runs.
     */
    private static void getIpInfo(Runnable runnable, int num) {
        if (num == 0) {
            runnable.run();
        } else {
            HashMap map = new HashMap<String, String>();
            OkHttpManager.getInstance().getAsyn("https://whoami.example/v6", map, new ResultCallback<String>() {
                @Override
                public void onResponse(String data) {
                    Config.CURRENT_IP_INFO = data;
                    if (!TextUtils.isEmpty(data)) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    } else {
                        CommomUtil.getIpInfo(runnable, 0);
                    }
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    Config.CURRENT_IP_INFO = "";
                    CommomUtil.getIpInfo(runnable, 0);
                }
            });
        }
    }

    public static void getIpInfo(Runnable runnable) {
        // A null runnable starts no fetch.
        if (runnable != null) {
            getIpInfo(runnable, 1);
        }
    }


    public static boolean isHuawei() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false ;
    }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, 32 characters long.
     * Each byte is masked with 0xff to avoid sign extension and padded to two digits, so 0x0a
     * becomes "0a" and -1 becomes "ff". Null or empty input returns "".
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when at least one activity resolves the intent with MATCH_DEFAULT_ONLY. context must be
     * non-null.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    public static Intent getSchemeIntent(String miniUrl) {
        return getSchemeIntent(miniUrl, null);
    }

    /**
     * Builds an ACTION_VIEW intent for the URI, optionally limited to one package.
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a non-Activity context.
     */
    public static Intent getSchemeIntent(String miniUrl, String packageName) {
        Uri uri = Uri.parse(miniUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A number without "-" gets the "+86-" prefix, and the first "-" then becomes a space. With
     * bFilter, the characters 4 to 7 places after the dash position are replaced with "*",
     * skipping any past the end. For example, "13812345678" becomes "+86-13812345678", the dash
     * index is 3, and the result is "+86 138****5678".
     */
    public static String getMobileString(String str, boolean bFilter) {
        if (!TextUtils.isEmpty(str)) {
            if (!str.contains("-")) {
                str = "+86-" + str;
            }
            StringBuilder sb = new StringBuilder(str.replaceFirst("-", " "));
            int index = str.indexOf("-");
            if (index >= 0 && bFilter) {
                for (int i = 4; i < 8; i++) {
                    if (sb.length() > index + i) {
                        sb.replace(index + i, index + i + 1, "*");
                    }
                }
            }
            str = sb.toString();
        }
        return str;
    }


    /**
     * Looks the name up in the app's own package and returns 0 when it is not found. The typed
     * wrappers below only fix the resource type.
     */
    public static int getResourceId(Context context, String drawableName, String drawableType) {
        return context.getResources().getIdentifier(drawableName, drawableType, context
                .getPackageName());
    }

    public static int getIdResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "id");
    }

    public static int getDimenResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "dimen");
    }

    public static int getColorResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "color");
    }

    public static int getLayoutResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "layout");
    }

    public static int getStrResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "string");
    }

    public static int getStyleResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "style");
    }

    public static int getAnimResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "anim");
    }

    public static int getDrawableResourceId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "drawable");
    }

    /**
     * getDimensionPixelOffset truncates the dimension to whole pixels, whereas
     * getDimensionPixelSize rounds.
     */
    public static int getDimens(Context context, int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

    public static String getMalls(Context context, List<String> list) {
        if (context != null && !list.isEmpty()) {
            HashSet<String> mallKeys = new HashSet<>();
            for (String schemeMall : list) {
                Intent intent = getSchemeIntent(schemeMall);
                if (intent != null && CommomUtil.isIntentAvailable(context, intent)) {
                    mallKeys.add(schemeMall);
                }
            }
            Gson gson = new Gson();
            return gson.toJson(mallKeys);
        }
        return "";
    }

}
