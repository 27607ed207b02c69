/*
 * Static helpers for an Android SDK: DES/CBC string encryption and decryption, phone number
 * masking and validation, a cached fetch of the nation-code list, resource lookup by name,
 * keyboard and window dimming, a bottom popup for picking a phone area, and checks for installed
 * apps. getPhoneArea writes the fetched list through PreferenceUtil, and isNumeric reads a check
 * flag from the same store, so PreferenceUtil.init must have run for either to take effect.
 * showPhoneArea keeps its popup in the static sPopupWindow field, which its close callback and
 * dismiss listener reset to null. getIpInfo stores a network reply in Config.CURRENT_IP_INFO and
 * then runs the caller's task whatever the outcome of the request.
 */
package com.netease.a13.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.netease.a13.Config;
import com.netease.a13.R;
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.a13.view.PhoneAreaListView;
import com.netease.avg.sdk.util.Base64Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommomUtil {

    /**
     * Popup created by showPhoneArea; its dismiss listener and the list's close callback both set
     * it back to null.
     */
    public static PopupWindow sPopupWindow;

    /**
     * Encrypts the string's default-charset bytes with DES in CBC mode with PKCS5 padding and the
     * shared Config.iv, then returns Base64 with default flags, which inserts line breaks. keyA's
     * bytes are used directly as the key; cipher errors propagate to the caller.
     */
    public static String encryptDES(String str, String keyA) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(Config.iv);
        SecretKey secretKey = new SecretKeySpec(keyA.getBytes(), "DES");
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

        byte[] str_result = c.doFinal(str.getBytes());
        String ret_str = Base64.encodeToString(str_result, Base64.DEFAULT);
        return ret_str;
    }

    /**
     * Reverses encryptDES with the same IV, mode and padding, rebuilding the text with the default
     * charset. A wrong key or altered input normally fails the padding check in doFinal and
     * throws.
     */
    public static String getString(String str, String keyA) throws Exception {
        // 将字符反序列化成字节数组
        byte b1[] = Base64.decode(str, Base64.DEFAULT);
        // 偏移量字节数组
        IvParameterSpec ivParameterSpec = new IvParameterSpec(Config.iv);
        SecretKey secretKey = new SecretKeySpec(keyA.getBytes(), "DES");
        Cipher C = Cipher.getInstance("DES/CBC/PKCS5Padding");
        C.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

        // 解密
        byte aa[] = C.doFinal(b1);
        String ret_str = new String(aa);
        return ret_str;
    }

    /**
     * 替换手机号码部分中间位置数字为*
     * 区号与号码之间的"-"替换为空格，号码第4到第7位替换为*
     */
    public static String getMobileString(String mobile, boolean star) {
        // Example with star true: "13812345678" has no dash, so it becomes "+86-13812345678";
        // dashIndex is 3, the dash becomes a space, and indexes 7 to 10 are starred, giving "+86
        // 138****5678". Null or empty input is returned unchanged.
        String newString = mobile;
        if (!TextUtils.isEmpty(mobile)) {
            if (!mobile.contains("-")) {//无区号时补上前缀+86
                newString = "+86" + "-" + mobile;
            }
            StringBuilder builder = new StringBuilder(
                    newString.replaceFirst("-", " "));
            // The dash is found in newString, but replacing it with a single space keeps every
            // length the same, so the index still lines up in the builder.
            int dashIndex = newString.indexOf("-");
            if (dashIndex >= 0 && star) {
                for (int i = 4; i < 8; i++) {
                    // Positions past the end are skipped, so a short number gets fewer stars
                    // instead of an index error.
                    if (builder.length() > (dashIndex + i)) {
                        builder.replace(dashIndex + i, dashIndex + i + 1, "*");
                    }
                }
            }
            newString = builder.toString();
        }
        return newString;
    }

    /**
     * 获取国际区号
     */
    public static void getPhoneArea() {
        // The stored version is sent as "ver" only when a list is already cached, so a first
        // request carries no version.
        String api = "http://portal.example/avg-portal-api/mobile/nation/code/v1";
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getPhoneArea())) {
            params.put("ver", com.netease.avg.sdk.util.PreferenceUtil.getPhoneAreaVersion());
        }
        OkHttpManager.getInstance().getAsyn(api, params, new ResultCallback<PhoneAreaBean>() {

            // Failures are ignored, leaving any earlier cached list in place.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(PhoneAreaBean response) {
                // The whole response is cached as JSON and its data version kept for the next
                // request's "ver".
                if (response != null && response.getData() != null) {
                    PreferenceUtil.setPhoneArea(new Gson().toJson(response));
                    com.netease.avg.sdk.util.PreferenceUtil.setPhoneAreaVersion(response.getData().getVer());
                }
            }
        });
    }

    /**
     * getDimensionPixelOffset truncates the scaled value to an int.
     */
    public static int getDimens(Context context, int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }

    /**
     * The parameter named defPackage is passed as the resource type and the app's own package is
     * searched; getIdentifier returns 0 when nothing matches. The typed helpers below only fix
     * that type argument.
     */
    public static int getResourceId(Context context, String res, String defPackage) {
        return context.getResources().getIdentifier(res, defPackage, context.getPackageName());
    }

    public static int getStrResourceId(Context context, String res) {
        return getResourceId(context, res, "string");
    }

    public static int getDrawableResourceId(Context context, String res) {
        return getResourceId(context, res, "drawable");
    }

    public static int getAnimResourceId(Context context, String res) {
        return getResourceId(context, res, "anim");
    }

    public static int getDimenResourceId(Context context, String res) {
        return getResourceId(context, res, "dimen");
    }

    public static int getIdResourceId(Context context, String res) {
        return getResourceId(context, res, "id");
    }

    public static int getColorResourceId(Context context, String res) {
        return getResourceId(context, res, "color");
    }

    public static int getStyleResourceId(Context context, String res) {
        return getResourceId(context, res, "style");
    }

    public static int getLayoutResourceId(Context context, String res) {
        return getResourceId(context, res, "layout");
    }

    /**
     * 读取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // Tries the platform's status_bar_height dimension first; a null activity or a missing
        // resource leaves 0.
        int result = 0;
        if (activity != null) {
            int resourceId = activity.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(
                        resourceId);
            }
        }
        // A zero result falls back to an app dimension with the same name.
        if (result == 0 && activity != null) {
            return getDimens(activity, getDimenResourceId(activity,
                    "status_bar_height"));
        }
        return result;
    }

    /**
     * Sets the activity window's alpha, 0 transparent to 1 opaque; showPhoneArea uses 0.6 while
     * its popup is shown and 1 to restore. Exceptions are swallowed.
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        if (mContext == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = mContext.getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            mContext.getWindow().setAttributes(lp);
        } catch (Exception e) {

        }
    }

    /**
     * 手机号码合法检测
     *
     * @param nationCode 区号
     * @param number     手机号
     */
    public static boolean isPhoneNumber(String nationCode, String number) {
        // An empty nation code requires exactly 11 characters, any other code allows 1 to 20.
        // Example: ("", "1381234567") fails on length 10, while ("+1", "2025550100") passes if
        // isNumeric allows it.
        if (!TextUtils.isEmpty(number) && number.length() > 0
                && CommomUtil.isNumeric(number)
                && (TextUtils.isEmpty(nationCode) ? (number.length() == 11)
                : (number.length() <= 20))) {
            return true;
        }
        return false;
    }

    /**
     * 手机号码正则
     */
    private static boolean isNumeric(String number) {
        // A stored check value below 0 turns the digit test off so any characters pass; the
        // default 1 keeps it on. The pattern also matches the empty string, which isPhoneNumber
        // rejects before calling this.
        if (PreferenceUtil.getPhoneCheck() < 0) {
            return true;
        }
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(number).matches();
    }

    /**
     * MD5编码
     */
    public static String md5(String string) {
        // Returns the 32-character lowercase hex MD5 of the default-charset bytes, or an empty
        // string for null or empty input.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte to 0 to 255 and the pad keeps two digits
                // per byte, e.g. byte -1 gives "ff" and byte 10 gives "0a".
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
     * 是否华为设备
     */
    public static boolean isHuawei() {
        // The manufacturer string is compared ignoring case.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public static void showSoftInput(EditText editTexts, Activity act) {
        // 空实现
    }

    /**
     * 调起软键盘
     */
    public static void showSoftInputNew(EditText editTexts, Activity act) {
        // The field is made focusable and given focus before the input method is asked to act.
        // toggleSoftInput flips the keyboard state, so calling this while it is already open hides
        // it.
        if (editTexts != null && act != null) {
            try {
                editTexts.setFocusable(true);
                editTexts.setFocusableInTouchMode(true);
                editTexts.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) act
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param editText activity当前焦点
     */
    public static void hideSoftInput(View editText, Activity mContext) {
        // Uses the given view's window token to tell the input method which window's keyboard to
        // hide; exceptions are swallowed.
        if (editText != null && mContext != null) {
            try {
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 显示区号选择
     */
    public static void showPhoneArea(final Activity activity, EditText editText, PhoneAreaListView.ClickListener clickListener) {
        // Hides the keyboard, builds the list, dims the window and shows the popup at the bottom
        // of the editText's window; any exception stops this silently.
        if (activity == null || editText == null) {
            return;
        }
        try {
            hideSoftInput(editText, activity);
            PhoneAreaListView phoneAreaListView = new PhoneAreaListView(activity);
            PhoneAreaListView.ClickListener listener = clickListener;
            // Selections go to the caller's listener when one is given; the list's close()
            // dismisses the static popup, which also runs the dismiss listener set below.
            phoneAreaListView.setClickListener(new PhoneAreaListView.ClickListener() {
                @Override
                public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                    if (listener != null) {
                        listener.click(bean);
                    }
                }

                @Override
                public void close() {
                    try {
                        sPopupWindow.dismiss();
                        sPopupWindow = null;
                    } catch (Exception e) {
                    }
                }
            });
            sPopupWindow = new PopupWindow(phoneAreaListView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            sPopupWindow.setTouchable(true);
            sPopupWindow.setFocusable(true);
            // Focusable and outside-touchable together with a background drawable let a touch
            // outside or the back key dismiss the popup.
            sPopupWindow.setOutsideTouchable(true);
            // 设置弹出窗体的背景
            sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // 设置弹出窗体动画效果
            sPopupWindow.setAnimationStyle(R.style.sdk_phone_pop_anim);
            setBackgroundAlpha(activity, 0.6f);
            sPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal restores full opacity and clears the static reference.
                    setBackgroundAlpha(activity, 1f);
                    sPopupWindow = null;
                }
            });
            sPopupWindow.showAtLocation(editText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * 显示灰化的view
     *
     * @param saturation 0为完全黑白化，1与原来一样
     */
    public static void viewGray(View v, int saturation) {
        // saturation is an int, so 0 gives grey, 1 leaves colours unchanged and larger values
        // boost them. The paint goes on a hardware layer, so the filter covers the view and its
        // children.
        if (v == null) {
            return;
        }
        // 创建一个Paint
        Paint mPaint = new Paint();
        // 创建一个颜色矩阵对象
        ColorMatrix mColorMatrix = new ColorMatrix();
        // 设置饱和度
        mColorMatrix.setSaturation(saturation);
        // 设置颜色过滤
        mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        // 更新View显示效果
        v.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    /**
     * i equal to 0 runs the task at once; any other value does the lookup first. The reply goes
     * into Config.CURRENT_IP_INFO, which is emptied on failure, and failure or an empty reply
     * recurse with 0 so the task still runs.
     */
    private static void getIpInfo(Runnable runnable, int i) {
        if (i == 0) {
            runnable.run();
        } else {
            String api = "https://ip-lookup.example/v6";
            Map<String, String> params = new HashMap<String, String>();
            OkHttpManager.getInstance().getAsyn(api, params, new ResultCallback<String>() {
                @Override
                public void onFailure(String msg) {
                    Config.CURRENT_IP_INFO = "";
                    getIpInfo(runnable, 0);
                }

                @Override
                public void onResponse(String response) {
                    Config.CURRENT_IP_INFO = response;
                    if (!TextUtils.isEmpty(response)) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    } else {
                        getIpInfo(runnable, 0);
                    }
                }
            });
        }
    }

    /**
     * A null task makes this a no-op: no request is sent and Config.CURRENT_IP_INFO is left as it
     * was.
     */
    public static void getIpInfo(Runnable runnable) {
        if (runnable != null) {
            getIpInfo(runnable, 1);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the fixed package is absent; that and a
     * null context are the two ways to get false.
     */
    public static boolean isQqInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        boolean has = false;
        try {
            manager.getPackageInfo("com.tencent.mobileqq",
                    PackageManager.GET_ACTIVITIES);
            has = true;
        } catch (PackageManager.NameNotFoundException e) {
            has = false;
            e.printStackTrace();
        }
        return has;
    }

    /**
     * Same check as isQqInstall, for a different fixed package name.
     */
    public static boolean isWbInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        boolean has = false;
        try {
            manager.getPackageInfo("com.sina.weibo",
                    PackageManager.GET_ACTIVITIES);
            has = true;
        } catch (PackageManager.NameNotFoundException e) {
            has = false;
            e.printStackTrace();
        }
        return has;
    }

    /**
     * The app id given to the SDK is decoded from com.netease.avg.sdk.Config.ddu; any exception
     * from creating the API or from the check yields false.
     */
    public static boolean isWxInstall(Context context) {
        if (context == null) {
            return false;
        }
        boolean has = false;
        try {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Base64Util
                    .decodeToString(com.netease.avg.sdk.Config.ddu));
            if (iwxapi != null) {
                has = iwxapi.isWXAppInstalled();
            }
        } catch (Exception e) {
            has = false;
        }
        return has;
    }
}
