/*
 * Static helpers for rendering native ad templates. They read per-slot string switches from the
 * object returned by SdkBridgeHolder.getBridge(), classify numeric template IDs, and read fields
 * of request and asset objects. They also do small Android tasks: display measurement, dp
 * conversion and marquee setup. Every access to the bridge and to the request, asset and style
 * types goes through ReflectInvoker, which is given the class name, member name and JVM
 * descriptor. Config lookups pass a default string to the bridge and then either compare the
 * answer with "1" or parse it as an int. The class keeps no state of its own.
 */
package com.netease.ntunisdk.business.render;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.render.ui.LayoutStyle;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.api.AdScene;
import com.elravo.api.DownloadApkInfo;
import com.elravo.api.RequestInfo;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.api.bean.TemplateStyleBean;
import com.elravo.common.INativeAssets;

import java.util.HashSet;

import org.json.JSONObject;

@Keep
public class SdkRenderUtil {

    /**
     * Returns a power-of-two inSampleSize, so options must already hold outWidth and outHeight.
     * Null options or a non-positive requested size gives 1. The loop doubles the size while both
     * half dimensions, divided by it, stay above the request. For example, 4000x3000 down to
     * 500x500 has halves of 2000x1500. The size goes 1 to 2 (2000 and 1500 both exceed 500), then
     * to 4 (1000 and 750 both exceed 500), then stops because 2000/4 is not above 500. The decoded
     * image is 1000x750, never smaller than requested on either side.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (null == options || reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        final int height = options.outHeight;
        final int width = options.outWidth;
        // An image that already fits on both sides is not downsampled, and 1 is returned.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 根据配置的值解析是否启用跑马灯
     *
     * @param slotKey 广告位id
     * @return 是否启用
     */
    public static boolean enableMarquee(String slotKey) {
        // Asks the bridge for the slot's "noah_enable_marquee" value, with "0" as the default.
        // Only the exact string "1" enables the marquee, and TextUtils.equals counts a null answer
        // as unequal.
        return TextUtils.equals(
                (String) ReflectInvoker.invokeMethod(
                        SdkBridgeHolder.getBridge(),
                        new Object[]{slotKey, "noah_enable_marquee", "0"},
                        "com.elravo.api.ISdkBridge",
                        "getSdkConfigFromBridge",
                        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"
                ),
                "1"
        );
    }

    /**
     * Compares with == the request's scene field and the static AdScene.SHUQI_LISTEN_BOOK field,
     * both read by reflection.
     */
    public static boolean isListenBookScene(RequestInfo requestInfo) {
        return (AdScene) ReflectInvoker.getFieldValue(requestInfo, "com.elravo.api.RequestInfo", "scene", "Lcom/elravo/api/AdScene;") ==
                (AdScene) ReflectInvoker.getStaticFieldValue("com.elravo.api.AdScene", "SHUQI_LISTEN_BOOK", "Lcom/elravo/api/AdScene;");
    }

    /**
     * 根据配置的值解析是否允许“标题”长于“描述内容”
     *
     * @param slotKey 广告位id
     * @return 是否启用
     */
    public static boolean enableTitleLongerThanDescription(String slotKey) {
        // Same pattern as enableMarquee with the key "noah_native_longtext": the result is true
        // only when the bridge answers "1".
        return TextUtils.equals(
                (String) ReflectInvoker.invokeMethod(
                        SdkBridgeHolder.getBridge(),
                        new Object[]{slotKey, "noah_native_longtext", "0"},
                        "com.elravo.api.ISdkBridge",
                        "getSdkConfigFromBridge",
                        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"
                ),
                "1"
        );
    }

    /**
     * 配置切换类型
     *
     * @param slotKey    广告位id
     * @param templateId 样式ID
     * @return 布局样式
     */
    public static int getGroupImagePuzzleLayoutStyle(String slotKey, int templateId) {
        // Reads "picview_showtype" with default "1" and parses it. A null, empty or non-numeric
        // answer falls back to the LINEAR value.
        int layoutStyle = parseInt(
                (String) ReflectInvoker.invokeMethod(
                        SdkBridgeHolder.getBridge(),
                        new Object[]{slotKey, "picview_showtype", "1"},
                        "com.elravo.api.ISdkBridge",
                        "getSdkConfigFromBridge",
                        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"
                ),
                LayoutStyle.LINEAR.getValue()
        );
        // The puzzle layout is honoured only for template 3. Any other template, or any other
        // configured value, yields LINEAR. For example, template 3 configured with PUZZLE's value
        // gives PUZZLE, while template 6 with the same config gives LINEAR.
        if (templateId == 3 && layoutStyle == LayoutStyle.PUZZLE.getValue()) {
            return LayoutStyle.PUZZLE.getValue();
        }
        return LayoutStyle.LINEAR.getValue();
    }

    /**
     * The template groups overlap. ID 13, for instance, is TV, live, watch-out-only, center-shake,
     * vertical and short-source at once.
     */
    public static boolean isTvTemplate(int templateId) {
        return templateId == 13 || templateId == 11 || templateId == 12;
    }

    public static boolean isLiveTemplate(int templateId) {
        return templateId == 13 || templateId == 9 || templateId == 14;
    }

    public static boolean isOnlyShowWatchOut(int templateId) {
        return templateId == 13 || templateId == 14;
    }

    public static boolean isSpanWatchOutColor(int templateId) {
        return templateId == 14;
    }

    public static boolean isThreeAreaCombine(int templateId) {
        return templateId == 17;
    }

    /**
     * Covers 5 plus every TV template (11, 12 and 13).
     */
    public static boolean isCenterShakeTemplate(int templateId) {
        return templateId == 5 || isTvTemplate(templateId);
    }

    public static boolean isVerticalCreateType(int templateId) {
        return templateId == 9 || templateId == 5 || templateId == 13 || templateId == 14;
    }

    public static boolean isShortSource(int templateId) {
        return templateId == 3 || templateId == 6 || templateId == 13 || templateId == 14 || templateId == 16 || templateId == 17;
    }

    public static boolean isBannerThree(int templateId) {
        return templateId == 6;
    }

    public static boolean isMultiBanner(int templateId) {
        return templateId == 16;
    }

    /**
     * Template 3 also needs the slot's "sdk_template3_apk_form" config to be exactly "1". Other
     * templates skip that check. After it, the form needs a non-null apkInfo with a non-empty
     * appName, and enableDirectDownload must accept adServerId.
     */
    public static boolean canShowApkForm(SdkRenderRequestInfo sdkRenderRequestInfo, int adServerId) {
        int showType = (int) ReflectInvoker.getFieldValue(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "templateId", "I");
        if (showType == 3 && !"1".equals((String) ReflectInvoker.invokeMethod(SdkBridgeHolder.getBridge(), new Object[]{(String) ReflectInvoker.getFieldValue(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "slotKey", "Ljava/lang/String;"), "sdk_template3_apk_form", "0"}, "com.elravo.api.ISdkBridge", "getSdkConfigFromBridge", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"))) {
            return false;
        }
        // The apkInfo field is read twice by reflection; the null check on the first read guards
        // the appName read on the second.
        return (((DownloadApkInfo) ReflectInvoker.getFieldValue(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "apkInfo", "Lcom/elravo/api/DownloadApkInfo;")) != null && isNotEmpty((String) ReflectInvoker.getFieldValue((DownloadApkInfo) ReflectInvoker.getFieldValue(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "apkInfo", "Lcom/elravo/api/DownloadApkInfo;"), "com.elravo.api.DownloadApkInfo", "appName", "Ljava/lang/String;")) && enableDirectDownload((RequestInfo) ReflectInvoker.getFieldValue(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "adRequestInfo", "Lcom/elravo/api/RequestInfo;"), adServerId));
    }

    /**
     * A null request, or a null directDownloadAdnIdsForAdView set, allows every ad server. A
     * present set, even an empty one, allows only the IDs it contains. For example, a set of {2,
     * 5} with adServerId 3 gives false.
     */
    private static boolean enableDirectDownload(@Nullable RequestInfo requestInfo, int adServerId) {
        if (requestInfo != null && (HashSet<Integer>) ReflectInvoker.getFieldValue(requestInfo, "com.elravo.api.RequestInfo", "directDownloadAdnIdsForAdView", "Ljava/util/HashSet;") != null) {
            return ((HashSet<Integer>) ReflectInvoker.getFieldValue(requestInfo, "com.elravo.api.RequestInfo", "directDownloadAdnIdsForAdView", "Ljava/util/HashSet;")).contains(adServerId);
        }
        return true;
    }

    /**
     * 标题的长度大于“描述内容”
     *
     * @return true 大
     */
    public static boolean isTitleLonger(INativeAssets iNativeAssets) {
        // Each getter is invoked twice by reflection, once for the null check and once for the
        // length. A null title or description counts as length 0. So title "abc" with a null
        // description gives 3 > 0, which is true, while equal lengths give false.
        int titleLength = (String) ReflectInvoker.invokeMethod(iNativeAssets, new Object[0], "com.elravo.common.INativeAssets", "getTitle", "()Ljava/lang/String;") != null ? ((String) ReflectInvoker.invokeMethod(iNativeAssets, new Object[0], "com.elravo.common.INativeAssets", "getTitle", "()Ljava/lang/String;")).length() : 0;
        int descriptionLength = (String) ReflectInvoker.invokeMethod(iNativeAssets, new Object[0], "com.elravo.common.INativeAssets", "getDescription", "()Ljava/lang/String;") != null ? ((String) ReflectInvoker.invokeMethod(iNativeAssets, new Object[0], "com.elravo.common.INativeAssets", "getDescription", "()Ljava/lang/String;")).length() : 0;
        return titleLength > descriptionLength;
    }

    /**
     * Null or empty input returns defaultVal without parsing. Non-numeric input prints the stack
     * trace and also returns defaultVal. For example, "2" gives 2, while "2a" and " 2" both fall
     * back, since Integer.parseInt accepts no spaces.
     */
    public static int parseInt(String value, int defaultVal) {
        int retVal = defaultVal;
        if (isEmpty(value)) {
            return retVal;
        }
        try {
            retVal = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * A marquee scrolls only on a single-line text view that is selected. A repeat limit of -1
     * repeats without end, and setSelected(true) starts scrolling without focus.
     */
    public static void setMarquee(TextView title) {
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSingleLine();
        title.setMarqueeRepeatLimit(-1);
        title.setSelected(true);
    }

    /**
     * Reads the default Display's metrics through WindowManager. getDeviceWidth and
     * getDeviceHeight instead read the Resources' DisplayMetrics.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * dips转换单位px
     *
     * @param dips    dips
     * @param context 传入上下文
     * @return int 类型 px 像素
     */
    public static int dip2px(Context context, float dips) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dips * density + 0.5f);
    }

    /**
     * 字符串是否为空
     *
     * @param str 字符串
     */
    public static boolean isEmpty(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 字符串是否不为空
     *
     * @param str 字符串
     */
    public static boolean isNotEmpty(@Nullable String str) {
        return !isEmpty(str);
    }

    public static float getDeviceDpi(Context context) {

        // Returns the density scale factor (1.0 at 160 dpi), not a dots-per-inch count.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Nullable
    private static TemplateStyleBean.ApkInfo generateLeftImageRightTextApkInfo() {
        try {
            // Builds an ApkInfo by reflection from a fixed JSON style with entries for app_name,
            // version, developer, privacy, permission and source. Each entry sets visibility, text
            // size, color and margins, and source also sets border color, corner radius and
            // padding. Any throwable, whether from JSON parsing or construction, is printed and
            // yields null.
            return (TemplateStyleBean.ApkInfo) ReflectInvoker.newInstance(new Object[]{new JSONObject("{\"app_name\":{\"visible\":\"1\",\"text_size\":\"14\",\"text_style\":\"bolid\",\"text_color\":\"#222222\",\"mar_top\":\"9\",\"mar_right\":\"8\",\"mar_bottom\":\"0\",\"mar_left\":\"8\"},\"version\":{\"visible\":\"1\",\"text_size\":\"10\",\"text_color\":\"#999999\",\"mar_top\":\"0\",\"mar_right\":\"4\",\"mar_bottom\":\"0\",\"mar_left\":\"8\"},\"developer\":{\"visible\":\"1\",\"text_size\":\"10\",\"text_color\":\"#999999\",\"mar_top\":\"0\",\"mar_right\":\"8\",\"mar_bottom\":\"0\",\"mar_left\":\"8\"},\"privacy\":{\"visible\":\"1\",\"text_size\":\"10\",\"text_color\":\"#999999\",\"mar_top\":\"0\",\"mar_right\":\"4\",\"mar_bottom\":\"0\",\"mar_left\":\"4\"},\"permission\":{\"visible\":\"1\",\"text_size\":\"10\",\"text_color\":\"#999999\",\"mar_top\":\"0\",\"mar_right\":\"8\",\"mar_bottom\":\"0\",\"mar_left\":\"4\"},\"source\":{\"visible\":\"1\",\"text_size\":\"8\",\"text_color\":\"#A6999999\",\"mar_top\":\"11\",\"mar_right\":\"8\",\"corner_r\":\"8\",\"bd_color\": \"#59999999\",\"pad_top\": \"0\",\"pad_left\": \"6\",\"pad_right\": \"6\",\"pad_bottom\": \"0\",\"mar_bottom\":\"0\",\"mar_left\":\"0\"}}")}, "com.elravo.api.bean.TemplateStyleBean$ApkInfo", "(Lorg/json/JSONObject;)V");
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static TemplateStyleBean.ApkInfo generateDefaultApkInfo(int templateId) {
        // Only template 3 has a default APK info style; every other ID returns null.
        if (templateId == 3) {
            return generateLeftImageRightTextApkInfo();
        }
        return null;
    }
}
