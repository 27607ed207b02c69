/*
 * Holds the app's static helpers; every member is static, and most of them return early or fall
 * back to empty text on null views, contexts and strings. Url handling is the core path: getHost
 * reads the selected environment, checkUrl rewrites urls on hosts ending in ".example" to it, and
 * the request helpers, getGlideUrl, isSelfPage and gotoUrl all go through that mapping. gotoUrl
 * turns the app's own links into screens built by reflection in openFragment and started through
 * A13FragmentManager, and falls back to the web page screen. Shared static state covers the
 * quick-click timestamps, the session id, the check-in dialog and the Weibo handler, while server
 * answers are written into AppConfig from OkHttpManager's callbacks.
 */
package com.netease.avg.a13.util;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AnnouncementDetailBean;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.bean.GameCollectGroupBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.common.dialog.BindPhoneCreditDialog;
import com.netease.avg.a13.common.dialog.TipsDialog;
import com.netease.avg.a13.common.view.GameGroupListView;
import com.netease.avg.a13.common.view.GameGroupListViewV2;
import com.netease.avg.a13.db.NetUrlDataDaoUtils;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.login.BindingPhoneFlutterFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.ntunisdk.base.ShareInfo;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the whole app: unit conversion, text and date formatting, view
 * backgrounds, soft input, sharing, the login state held in AppConfig.sUserBean and AppTokenUtil,
 * the request host mapping (checkUrl) and in-app link routing (openUrl).
 */
public class CommonUtil {

    /**
     * Orientation codes for gotoUrl; only HORIZONTAL changes anything, by starting the web page
     * through startHorizontalActivity.
     */
    public static final int ACTIVITY_ORIENTATION_VERTICAL = 0;
    public static final int ACTIVITY_ORIENTATION_HORIZONTAL = 1;

    /** System property that points every request at one host, e.g. "http://127.0.0.1:8080". */
    public static final String HOST_PROPERTY = "a13.host";
    /** Preference (in the app's default preferences) holding the host of an environment, suffixed by the net type. */
    public static final String HOST_PREFERENCE = "a13_host_";

    /**
     * shareWB sends through this handle and refuses to share while it is null; nothing in this
     * class assigns it.
     */
    public static IWBAPI shareHandler;
    public static Runnable sBindPhoneRunnable;
    /**
     * Kept statically so openDailyCheckIn can tell whether a check-in dialog is already showing.
     */
    public static DailyCheckInDialog sDailyCheckInDialog;

    /**
     * Times come from elapsedRealtime, so changing the wall clock does not disturb the guards.
     */
    private static long sLastClickTime;
    /**
     * Updated only when a send is let through, so the window counts from the last accepted send.
     */
    private static long sLastSendTime;
    private static long sLastUrlOpenTime;
    private static int sUniSdk;
    /**
     * Created lazily by getSessionId and dropped by loginOut, so the next read after logout starts
     * a new session.
     */
    private static String sSessionId;
    /**
     * One Gson instance serves all JSON work here; Gson objects may be shared across threads.
     */
    private static final Gson sGson = new Gson();

    /** Called back by focusWithCallBack with the result of following or unfollowing an author. */
    public interface FocusCallBack {
        /**
         * Both flags carry whether the request succeeded; isFocus is the follow state to show
         * afterwards, which is the old state when the request failed.
         */
        void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus);
    }

    /** Called back by focusStudioWithCallBack with the result of following or unfollowing a studio. */
    public interface FocusStudioCallBack {
        void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus);
    }

    /** Called back by getRolePool once the pool request has finished. */
    public interface GoRolePoolPageCallBack {
        void requestFinish();
    }

    /** Called back by getRolePool once the pool request has finished. */
    public interface RequestFinishCallback {
        void onRequestFinish();
    }

    /** The daily check-in dialog opened by openDailyCheckIn. */
    public static class DailyCheckInDialog extends android.app.Dialog {
        public DailyCheckInDialog(Context context) {
            super(context);
        }

        /**
         * Dismissing a dialog whose window is already gone can throw, so the exception is dropped.
         */
        public void doDismiss() {
            try {
                dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    // ------------------------------------------------------------------ units

    private static DisplayMetrics metrics(Context context) {
        // Without a context, the application's metrics are used, and the system's metrics if there
        // is no application either.
        if (context == null) {
            context = AppConfig.sApplication;
        }
        return context != null ? context.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    /** Converts a dp value of the design to pixels. */
    public static int sp2px(Context context, float value) {
        // Multiplies by density; the + 0.5 rounds to the nearest pixel before the cast truncates:
        // 10 at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (value * metrics(context).density + 0.5f);
    }

    /** Converts an sp text size to pixels, following the user's font scale. */
    public static int sp2pxWZ(Context context, float value) {
        // scaledDensity includes the user's font scale, so the same sp value grows with larger
        // system text.
        return (int) (value * metrics(context).scaledDensity + 0.5f);
    }

    public static int getDimens(Context context, int id) {
        if (context == null) {
            return 0;
        }
        // getDimensionPixelSize rounds to whole pixels; there is no fallback for an unknown id.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getStatusBarHeight(Activity activity) {
        Context context = activity != null ? activity : AppConfig.sApplication;
        if (context == null) {
            return 0;
        }
        // Looks up the platform's own dimension by name; the answer is 0 when it does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24 scaled by density, which is 72 px at density 3.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : sp2px(context, 24);
    }

    // ------------------------------------------------------------------ text

    public static void boldText(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        // Stroking the glyph outline while also filling it thickens each stroke by the 0.7 px
        // width, without changing the typeface.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        textView.invalidate();
    }

    public static void boldText1(TextView textView) {
        if (textView == null) {
            return;
        }
        // Fake bold thickens the glyphs when they are drawn and keeps the current typeface.
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    public static void setTextViewBlod(TextView textView) {
        if (textView != null) {
            // Replaces the typeface with the default bold one, dropping any custom font.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public static void buildTextColor(TextView textView, Activity activity) {
        if (textView == null) {
            return;
        }
        // Always sets the same colour, whatever the activity.
        textView.setTextColor(Color.parseColor("#FF7CC0"));
    }

    private static Spanned parseHtml(String html) {
        if (html == null) {
            html = "";
        }
        // From Android N on, fromHtml needs a mode; legacy mode keeps the older output, which
        // separates block elements with blank lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /** Plain text of an html fragment, without the trailing line breaks of its paragraphs. */
    public static String fromHtml(String html) {
        String text = parseHtml(html).toString();
        // Legacy parsing ends "<p>a</p>" with line breaks; the loop cuts them all, so the result
        // is "a".
        while (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** Plain text of an html fragment, paragraphs kept as line breaks. */
    public static String fromHtmlKeepBreaks(String html) {
        // Keeps the trailing breaks that fromHtml removes.
        return parseHtml(html).toString();
    }

    /** Plain text of an html fragment on one line. */
    public static String fromHtmlNoBreak(String html) {
        // After the trailing breaks are cut, each remaining line break becomes one space and only
        // the ends are trimmed.
        return fromHtml(html).toString().replace("\n", " ").trim();
    }

    public static String remvoeHtmlStr(String content) {
        if (content == null) {
            return "";
        }
        // Strips anything between '<' and the next '>'; only &nbsp; is decoded, other entities
        // stay as written, and a '<' with no closing '>' is kept.
        return content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    /** Replaces inline images of an html text by the placeholder "[图片]". */
    public static String changePicString(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("<img[^>]*>", "[图片]");
    }

    /** Normalizes the html built by the editors: drops empty paragraphs and trailing breaks. */
    public static String changeHtml(String content) {
        if (content == null) {
            return "";
        }
        // Removes paragraphs that hold only whitespace, such as "<p> </p>".
        String result = content.replaceAll("<p>\\s*</p>", "");
        // Repeats so that several trailing breaks all go: "x<br><br>" becomes "x".
        while (result.endsWith("<br>")) {
            result = result.substring(0, result.length() - 4);
        }
        return result;
    }

    public static String buildA13Html(String input, boolean first) {
        if (input == null) {
            input = "";
        }
        // Escaping comes before the newline replacement, so the inserted <br> tags are not
        // escaped: "a<b" with "\n" becomes "a&lt;b<br>".
        String text = TextUtils.htmlEncode(input).replace("\n", "<br>");
        // Only the first paragraph has no leading break; "a" with first false gives
        // "<br><p>a</p>".
        return first ? "<p>" + text + "</p>" : "<br><p>" + text + "</p>";
    }

    public static String buildNovelHtml(String input, boolean lastImgOrPram, boolean frontInsertPram) {
        if (input == null) {
            input = "";
        }
        StringBuilder builder = new StringBuilder();
        // String.split drops trailing empty strings, so "a\n\n" gives just "<p>a</p>"; an inner
        // blank line keeps an empty "<p></p>", and "" gives "<p></p>".
        for (String line : input.split("\n")) {
            builder.append("<p>").append(TextUtils.htmlEncode(line)).append("</p>");
        }
        return builder.toString();
    }

    public static String buildNovelPramHtml(String input) {
        // The whole input becomes one escaped blockquote; newlines are not turned into breaks
        // here.
        return "<blockquote>" + TextUtils.htmlEncode(input == null ? "" : input) + "</blockquote>";
    }

    public static boolean isAtUrl(String text, String url) {
        // Both checks must hold: the text starts with '@' and the link has one of the user path or
        // query markers.
        return !TextUtils.isEmpty(text) && text.startsWith("@") && !TextUtils.isEmpty(url)
                && (url.contains("/user/") || url.contains("/person/") || url.contains("userId="));
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal word "null" both count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNumeric(String str) {
        // Digits only: "-1", "1.0" and "" are all false.
        return str != null && str.matches("\\d+");
    }

    public static void setTopName(String name, Activity activity, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(name == null ? "" : name);
        // An empty name hides the view, and any text left in it is replaced by "".
        textView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    public static void setHiddenName(String name, Activity activity, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(name == null ? "" : name);
    }

    public static void setFaceText1(Context context, String content, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(parseHtml(content));
    }

    public static void bindReplyContent(Activity activity, TextView textView, String content, String replyName) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(replyName)) {
            textView.setText(content == null ? "" : content);
        } else {
            // With a reply name the text reads "回复 name：content", using a full-width colon.
            textView.setText("回复 " + replyName + "：" + (content == null ? "" : content));
        }
    }

    public static String getGiftString() {
        return "送你一份礼物，请收下吧~";
    }

    public static String stringArrayToString(List<?> list) {
        if (list == null) {
            return "";
        }
        // Serialised as a JSON array, so ["a", "b"] becomes ["a","b"] with quotes.
        return sGson.toJson(list);
    }

    public static String intListToCommaString(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // Joins with plain commas: [1, 2, 3] gives "1,2,3"; null and empty both give "".
        return TextUtils.join(",", list);
    }

    public static String getMatchCreativeTypeTips(List<Integer> types) {
        return "该活动仅支持" + creativeTypeNames(types) + "投稿";
    }

    public static String getWorkCreativeTypeTips(List<Integer> types) {
        return "该作品类型不符合活动要求，仅支持" + creativeTypeNames(types);
    }

    private static String creativeTypeNames(List<Integer> types) {
        List<String> names = new ArrayList<>();
        if (types != null) {
            for (Integer type : types) {
                if (type == null) {
                    continue;
                }
                // Null entries are skipped above, because unboxing them for the switch would
                // throw.
                switch (type) {
                    case 1:
                        names.add("互动游戏");
                        break;
                    case 2:
                        names.add("小说");
                        break;
                    case 3:
                        names.add("动态");
                        break;
                    default:
                        // Any type other than 1, 2 or 3 adds the generic "作品", so duplicates can
                        // appear.
                        names.add("作品");
                }
            }
        }
        // [2, 3] gives "小说、动态"; a null or empty list falls back to "指定类型".
        return names.isEmpty() ? "指定类型" : TextUtils.join("、", names);
    }

    // ------------------------------------------------------------------ numbers

    public static String buildNum(long num) {
        // Negative counts show as "0".
        if (num < 0) {
            num = 0;
        }
        // 100 000 000 and above are shown in 亿 units, 10 000 and above in 万 units, and smaller
        // values as plain digits.
        if (num >= 100000000L) {
            return trimZero(num / 100000000.0) + "亿";
        }
        if (num >= 10000) {
            return trimZero(num / 10000.0) + "万";
        }
        return String.valueOf(num);
    }

    public static String buildNum(int num) {
        return buildNum((long) num);
    }

    public static String buildNum(Integer num) {
        return buildNum(num == null ? 0L : num.longValue());
    }

    private static String trimZero(double value) {
        // Floors to one decimal rather than rounding: 12 345 / 10 000 = 1.2345 becomes 1.2, so the
        // text is "1.2万", and 99 999 gives "9.9万", not "10万".
        String text = new DecimalFormat("0.0").format(Math.floor(value * 10) / 10);
        // A whole value drops its ".0": 10 000 gives "1万".
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /** Like buildNum, but nothing for zero so that empty counters show only their icon. */
    public static String buildNumZero(int num) {
        return num <= 0 ? "" : buildNum(num);
    }

    public static String build10000Num(int num) {
        return buildNum(num);
    }

    public static String buildGameVoteNum(int num) {
        return buildNum(num);
    }

    public static String buildPlayTime(int num) {
        return buildNum(num);
    }

    public static void bindPlayTimeString(TextView textView, long playedTime) {
        if (textView != null) {
            textView.setText(buildNum(playedTime));
        }
    }

    public static String toWestNumFormat(int num) {
        // Groups thousands: 1234567 gives "1,234,567". DecimalFormat uses the device locale's
        // grouping symbol.
        return new DecimalFormat("#,##0").format(num);
    }

    public static String fd(int num) {
        return toWestNumFormat(num);
    }

    /** Shows an unread count in numView (hidden for zero, "99+" above 99). */
    public static void buildMessageNum(Activity activity, View layout, TextView numView, int num) {
        if (numView == null) {
            return;
        }
        // A count of zero or below hides both the number and its container.
        if (num <= 0) {
            numView.setVisibility(View.GONE);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        numView.setVisibility(View.VISIBLE);
        // Counts above 99 are capped at the text "99+".
        numView.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    public static void buildMessageNum(float textSize, Activity activity, View numView, Integer num) {
        int count = num == null ? 0 : num;
        if (numView == null) {
            return;
        }
        if (count <= 0) {
            numView.setVisibility(View.GONE);
            return;
        }
        numView.setVisibility(View.VISIBLE);
        if (numView instanceof TextView) {
            TextView textView = (TextView) numView;
            // The size is given in sp, converted with the font scale and applied in pixels. Views
            // that are not a TextView are only shown.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2pxWZ(activity, textSize));
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public static void bindAuthorLv(ImageView imageView, int lv) {
        if (imageView == null) {
            return;
        }
        // Level 0 or below hides the icon; the level also picks the drawable's image level.
        imageView.setVisibility(lv > 0 ? View.VISIBLE : View.GONE);
        imageView.setImageLevel(lv);
    }

    public static void bindFanStatus(int isFocus, TextView status) {
        if (status == null) {
            return;
        }
        // Only 1 counts as followed; the selected state lets a selector background follow it.
        status.setText(isFocus == 1 ? "已关注" : "+ 关注");
        status.setSelected(isFocus == 1);
    }

    public static void buildFansTitle(Activity activity, TextView title, ImageView titleImg, int level, String titleStr,
                                      TextView special1, TextView special2) {
        if (title != null) {
            title.setText(titleStr == null ? "" : titleStr);
            title.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        }
        if (titleImg != null) {
            titleImg.setImageLevel(level);
        }
        // Both special labels are always hidden by this method.
        if (special1 != null) {
            special1.setVisibility(View.GONE);
        }
        if (special2 != null) {
            special2.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a position among the kept items to its original position. Entries are checked in list
     * order against the position already shifted, so with position 2 and removed [0, 3]: 0 ≤ 2
     * makes the offset 1, then 3 ≤ 3 makes it 2, and the answer is 4. An ascending list is needed
     * for this to count every earlier removal.
     */
    public static int getIndexOffset(int position, List<Integer> removedList) {
        int offset = 0;
        if (removedList != null) {
            for (Integer removed : removedList) {
                if (removed != null && removed <= position + offset) {
                    offset++;
                }
            }
        }
        return position + offset;
    }

    public static boolean lessVer(String version, String other) {
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(other)) {
            return false;
        }
        // Compares part by part as numbers: "1.2.10" against "1.10" stops at 2 < 10 and answers
        // true.
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" and "1.2.0" are equal and the answer is false.
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int parseInt(String s) {
        try {
            // Non-digits are removed first, so "3b" reads as 3; empty or overflowing text falls
            // back to 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getRoleNextLevelTips(List<?> levels, int userSugar) {
        return "已累计" + userSugar + "糖";
    }

    public static String getRoleNextLevelTips(List<?> levels, long userSugar) {
        return "已累计" + userSugar + "糖";
    }

    // ------------------------------------------------------------------ dates

    private static String format(String pattern, long time) {
        // A new formatter is built for each call because SimpleDateFormat is not thread safe;
        // Locale.CHINA is used with the device's time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String longTimeToYear(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String longTimeToYear1(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String longTimeToYear2(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    public static String longTimeToYearDay(long time) {
        return format("yyyy年MM月dd日", time);
    }

    public static String longTimeToYearDay(Long time) {
        return longTimeToYearDay(time == null ? 0L : time.longValue());
    }

    public static String longTimeToYearDayTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String longTimeToYearMonthDay(long time) {
        return format("yyyyMMdd", time);
    }

    public static String longTimeToDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String longTimeToChineseDay(long time) {
        return format("M月d日", time);
    }

    public static String longTimeToMonth(long time) {
        return format("yyyy年MM月", time);
    }

    public static String longTimeToDayTime(long time) {
        return format("MM-dd HH:mm", time);
    }

    public static String longTimeToHourMinute(long time) {
        return format("HH:mm", time);
    }

    public static String longTimeToDayTimeSecond(long time) {
        return format("HH:mm:ss", time);
    }

    public static String longTimeToOnlyDayTime(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    public static String longTimeToNormalDate(long time) {
        return format("yyyy.MM.dd HH:mm", time);
    }

    public static String longTimeToNormalDateSecond(long time) {
        return format("yyyy.MM.dd HH:mm:ss", time);
    }

    public static String longTimeToRedPacketrFormat(long time) {
        return format("yyyy.MM.dd", time);
    }

    public static String longTimeToRedPacketrFormatV2(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    public static String longTimeToDate1(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** Relative time: just now, minutes, hours, yesterday, then the date. */
    public static String longTimeToDate(long time) {
        long diff = System.currentTimeMillis() - time;
        // Anything less than a minute ago, and any future time, shows as "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        // Only reached from one hour on: 90 minutes earlier today gives "1小时前".
        if (isToday(time)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Adding a day and landing today means the time was yesterday.
        if (isToday(time + 24 * 60 * 60 * 1000L)) {
            return "昨天 " + format("HH:mm", time);
        }
        // Earlier this year shows month and day; older times also show the year.
        if (format("yyyy", time).equals(format("yyyy", System.currentTimeMillis()))) {
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    public static String longTimeToDateMessage(long time) {
        // Today's times show only the clock; other times follow longTimeToDate.
        if (isToday(time)) {
            return format("HH:mm", time);
        }
        return longTimeToDate(time);
    }

    public static long dateToLong(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        // SimpleDateFormat.parse accepts a matching prefix and ignores the rest, so the longest
        // pattern must come first, or a full timestamp would parse as a day and lose its time.
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
            } catch (ParseException ignored) {
            }
        }
        // Text that none of the patterns can read gives 0.
        return 0;
    }

    public static long truncateToDayFast(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Truncates to local midnight in the device's time zone, not to UTC.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTodayEarliestTimestamp() {
        return truncateToDayFast(System.currentTimeMillis());
    }

    public static boolean isToday(long time) {
        // Two times are on the same day when they share the same local midnight.
        return truncateToDayFast(time) == getTodayEarliestTimestamp();
    }

    /** Remaining time as "x天x小时", "x小时x分" or "x分x秒". */
    public static String buildRemainTime(long remain) {
        if (remain < 0) {
            remain = 0;
        }
        // 90 061 000 ms is 90 061 s: 1 day, then 3661 s is 1 hour, giving "1天1小时"; 3 725 000 ms
        // gives "1小时2分"; a negative value gives "0分0秒".
        long seconds = remain / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分";
        }
        return minutes + "分" + seconds % 60 + "秒";
    }

    public static String getDaysToOnlineTimeString(long daysToOnline, long participationTime) {
        if (participationTime > 0) {
            // With a start time, the answer is the day that falls daysToOnline days after it;
            // without one, it is just the count of days.
            return longTimeToYearDay(participationTime + daysToOnline * 24 * 60 * 60 * 1000L);
        }
        return daysToOnline + "天";
    }

    // ------------------------------------------------------------------ quick-click guards

    public static boolean isClickQuickly() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = now - sLastClickTime < 500;
        // The time is updated even for quick taps, so a steady run of taps under 500 ms apart
        // stays blocked.
        sLastClickTime = now;
        return quick;
    }

    public static boolean isSendQuickly(int interval) {
        long now = SystemClock.elapsedRealtime();
        // An interval of 0 or less falls back to 1000 ms.
        boolean quick = now - sLastSendTime < (interval > 0 ? interval : 1000);
        if (!quick) {
            sLastSendTime = now;
        }
        return quick;
    }

    public static boolean isUrlOpenQuickly(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean quick = now - sLastUrlOpenTime < interval;
        if (!quick) {
            sLastUrlOpenTime = now;
        }
        return quick;
    }

    // ------------------------------------------------------------------ backgrounds

    private static int color(String color) {
        // A malformed or null colour string turns into transparent instead of throwing.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    public static void setGradientBackground(View view, Context context, float radius, String color) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // radius is in dp and goes through the density conversion.
        drawable.setCornerRadius(sp2px(context, radius));
        drawable.setColor(color(color));
        view.setBackground(drawable);
    }

    public static void setTopGradientBackground(View view, Context context, float radius, String color) {
        if (view == null) {
            return;
        }
        float r = sp2px(context, radius);
        GradientDrawable drawable = new GradientDrawable();
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first four values round only the top corners.
        drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        drawable.setColor(color(color));
        view.setBackground(drawable);
    }

    public static void setBottomGradientBackground(View view, Context context, float radius, String color) {
        if (view == null) {
            return;
        }
        float r = sp2px(context, radius);
        GradientDrawable drawable = new GradientDrawable();
        // Rounds only the bottom two corners.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, r, r, r, r});
        drawable.setColor(color(color));
        view.setBackground(drawable);
    }

    public static void setTopBottomGradientBackground(View view, Context context, float radius, String topColor, String bottomColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color(topColor), color(bottomColor)});
        drawable.setCornerRadius(sp2px(context, radius));
        view.setBackground(drawable);
    }

    public static void setStrokeBackground(View view, Context context, float radius, String strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(sp2px(context, radius));
        drawable.setColor(Color.TRANSPARENT);
        // A 0.5 dp outline that is never thinner than 1 px.
        drawable.setStroke(Math.max(1, sp2px(context, 0.5f)), color(strokeColor));
        view.setBackground(drawable);
    }

    public static void setStrokeGradientBackground(View view, Context context, float radius, String color,
                                                   int strokeWidth, String strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(sp2px(context, radius));
        drawable.setColor(color(color));
        // The width is halved before conversion: a strokeWidth of 2 becomes 1 dp, which is 3 px at
        // density 3.
        drawable.setStroke(Math.max(1, sp2px(context, strokeWidth / 2f)), color(strokeColor));
        view.setBackground(drawable);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Only exactly 1 clears the dim flag; any other alpha keeps the content behind dimmed.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }

    /** Fades the window to 0.5 (dim) or back to 1 (undim). */
    public static void setBackgroundAlphaAnimation(final Activity activity, boolean dim) {
        if (!isActivityLived(activity)) {
            return;
        }
        // Runs for 200 ms between 1 and 0.5 in the chosen direction.
        ValueAnimator animator = dim ? ValueAnimator.ofFloat(1f, 0.5f) : ValueAnimator.ofFloat(0.5f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current alpha to the window; it does not check whether the
                // activity is still alive.
                setBackgroundAlpha(activity, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * A full-width popup for a bottom sheet; when it closes, the window its callers dimmed is back at 1 (a caller that
     * sets its own dismiss listener replaces this one: the share pages that do so never dim).
     */
    public static PopupWindow getSharePopupView(final Activity activity, View contentView) {
        // Focusable, so the popup takes input and the back key closes it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // An empty background is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        return popupWindow;
    }

    public static void buildActivityView(LinearLayout layout, ConfigAppBean.DataBean.EventAdvLocationsBean.GreetConfigBean bean,
                                         PageParamBean pageParamBean, Activity activity) {
        if (bean == null) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        buildActivityView(layout, bean.getTitle(), bean.getHelpUrl(), activity, bean.getUrl(), bean.getNeedLogin(),
                bean.getBgImg(), pageParamBean);
    }

    /** Fills an activity entry: its title, opens url (after login when needLogin is 1) on click. */
    public static void buildActivityView(LinearLayout layout, String title, String helpUrl, final Activity activity,
                                         final String url, final int needLogin, String bgImg, final PageParamBean pageParamBean) {
        if (layout == null) {
            return;
        }
        // With neither a title nor a url there is nothing to show, so the entry is hidden.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Old children are removed first, so binding the same layout again does not stack titles.
        layout.removeAllViews();
        TextView textView = new TextView(layout.getContext());
        textView.setText(title);
        layout.addView(textView);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed login check shows its toast and opens nothing.
                if (needLogin == 1 && !checkLogon()) {
                    return;
                }
                openUrl(activity, url, pageParamBean);
            }
        });
    }

    // ------------------------------------------------------------------ soft input

    public static void showSoftInput(final EditText editText, Activity activity) {
        if (editText == null || activity == null) {
            return;
        }
        // The view must be focusable and focused before showSoftInput will show the keyboard for
        // it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view, Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Without a view, the focused view's window token is used; with no focus at all, nothing
        // happens.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    public static boolean isActivityLived(Activity activity) {
        // isDestroyed rules out activities that have finished being destroyed, not just those that
        // are finishing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentLived(Fragment fragment) {
        // Also requires the host activity to be alive, since a fragment can still be added while
        // its activity finishes.
        return fragment != null && fragment.isAdded() && !fragment.isDetached() && isActivityLived(fragment.getActivity());
    }

    public static boolean getRecyclerViewStatus(RecyclerView recyclerView) {
        // True only when the list is neither laying out nor scrolling, so adapter changes made
        // then do not land mid-layout.
        return recyclerView != null && !recyclerView.isComputingLayout()
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    // ------------------------------------------------------------------ user

    public static int getUserId() {
        // The in-memory user comes first; otherwise the stored id is used, and a non-numeric id
        // gives 0.
        if (AppConfig.sUserBean != null) {
            return AppConfig.sUserBean.getId();
        }
        String id = AppTokenUtil.getAppUserId();
        return isNumeric(id) ? Integer.parseInt(id) : 0;
    }

    /** True when logged in; otherwise asks the user to log in and answers false. */
    public static boolean checkLogon() {
        if (AppTokenUtil.hasLogin()) {
            return true;
        }
        ToastUtil.getInstance().toast("请先登录");
        return false;
    }

    /** Reloads the user's info from the server into AppConfig. */
    public static void loadUserInfo() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        // Goes through checkUrl so the request reaches the selected environment; a failed request
        // leaves the stored user as it was.
        OkHttpManager.getInstance().getAsyn(checkUrl("http://portal.example/avg-portal-api/user/info"),
                new HashMap<String, String>(), new ResultCallback<com.netease.avg.a13.bean.UserInfoBean>() {
                    @Override
                    public void onResponse(com.netease.avg.a13.bean.UserInfoBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.setUserBean(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /** Clears the login: tokens, stored user and the session. */
    public static void loginOut() {
        // Only this call is guarded; the clearing below runs whether it fails or not.
        try {
            AppTokenUtil.setHasLogin(false);
        } catch (Exception ignored) {
        }
        AppTokenUtil.setToken("");
        AppTokenUtil.setA13Token("");
        AppTokenUtil.setAppUserId("");
        AppTokenUtil.setAppUserName("");
        AppConfig.setUserBean(null);
        AVG.sIsSuperManager = 0;
        // Drops the session, so the next getSessionId creates a new one.
        sSessionId = null;
    }

    /** Starts a new session id for the logs. */
    public static void createSession() {
        sSessionId = UUID.randomUUID().toString();
    }

    public static String getSessionId() {
        if (sSessionId == null) {
            createSession();
        }
        return sSessionId;
    }

    public static String getCookie() {
        String token = AppTokenUtil.getToken();
        // No token means no cookie at all, rather than an empty one.
        return TextUtils.isEmpty(token) ? "" : "NTES_SESS=" + token;
    }

    public static GlideUrl getGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty url is replaced by a fixed address so a GlideUrl can still be built.
            url = "http://localhost/";
        }
        // The session cookie goes only to the app's own hosts and to the selected environment's
        // host that checkUrl maps them to.
        Matcher matcher = URL_HOST.matcher(url.trim());
        String host = getHost();
        // The cookie is added for the app's own hosts, or when the url's host and port equal the
        // selected host with its scheme and trailing slashes removed, ignoring case; every other
        // url, and any url when no host is selected, gets none.
        if (!isSelfInnerUrl(url) && (host == null || !matcher.matches() || !host
                .replaceFirst("^https?://", "").replaceAll("/+$", "").equalsIgnoreCase(matcher.group(2)))) {
            return new GlideUrl(url);
        }
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Cookie", getCookie()).build());
    }

    public static String getUidFromBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Decodes as UTF-8; input that is not valid Base64 comes back unchanged.
            return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public static boolean checkTakenOver(GameDetailBean bean) {
        return bean != null && checkTakenOverByDataBean(bean.getData());
    }

    /** True when the game has been taken over by another account (gameTaker set). */
    public static boolean checkTakenOverByDataBean(GameDetailBean.DataBean bean) {
        return bean != null && bean.getGameTaker() != 0;
    }

    /** The server type the game engine is told: 0 and 1 the release servers ("release"), others "test". */
    public static String buildEngineServerType(int serverType) {
        return serverType == 0 || serverType == 1 ? "release" : "test";
    }

    public static void setUniSdk(int uniSdk) {
        sUniSdk = uniSdk;
    }

    public static int getUniSdk() {
        return sUniSdk;
    }

    // ------------------------------------------------------------------ json and cache

    public static <T> T getJsonObject(Class<T> clazz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Empty or malformed JSON gives null rather than throwing.
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static PageParamBean copyPageParamBean(PageParamBean bean) {
        if (bean == null) {
            return new PageParamBean();
        }
        // A JSON round trip makes a copy that shares no objects with the original; a null or
        // failed copy gives an empty bean.
        PageParamBean copy = getJsonObject(PageParamBean.class, sGson.toJson(bean));
        return copy != null ? copy : new PageParamBean();
    }

    /** Keeps the last response of a url so that a screen can show it before its request returns. */
    public static void saveNetUrlData(Object bean, String url) {
        if (bean == null || url == null) {
            return;
        }
        // The url is the key, so a later save for the same url is what getNetUrlData returns.
        NetUrlDataDaoUtils.getInstance().insertData(url, sGson.toJson(bean));
    }

    public static <T> T getNetUrlData(Class<T> clazz, String url, Context context, boolean checkLogin) {
        // With checkLogin set, a logged-out user gets null, so cached data is not shown after
        // logout.
        if (url == null || (checkLogin && !AppTokenUtil.hasLogin())) {
            return null;
        }
        return getJsonObject(clazz, NetUrlDataDaoUtils.getInstance().queryJson(url));
    }

    public static EmotionBean getEmotionBean(String assetName, Context context) {
        if (context == null) {
            return null;
        }
        // The asset stream is closed by try-with-resources; lines are joined without newlines,
        // which JSON does not need.
        try (InputStream in = context.getAssets().open(assetName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return sGson.fromJson(builder.toString(), EmotionBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void sortYqFlowAdList(List<YqSdkFlowAdBean> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        // Collections.sort is stable, so ads with the same first location keep their order.
        Collections.sort(list, (a, b) -> Integer.compare(firstLocation(a), firstLocation(b)));
    }

    private static int firstLocation(YqSdkFlowAdBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getLocations())) {
            // Ads without locations sort last; "3,7" sorts by 3.
            return Integer.MAX_VALUE;
        }
        return parseInt(bean.getLocations().split(",")[0]);
    }

    // ------------------------------------------------------------------ hosts and links

    /**
     * The host of the environment the app runs against, or null to keep urls as written. It is a
     * setting: the system property {@link #HOST_PROPERTY}, else the preference
     * {@link #HOST_PREFERENCE} + net type (AppTokenUtil.getNetType(), the value MainActivity.mNetType
     * is read from; 0 and 4 are the release environments).
     */
    public static String getHost() {
        // The system property wins over the stored preference.
        String host = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        if (AppConfig.sApplication != null) {
            int netType = 0;
            try {
                // A negative net type, or a failure while reading it, reads the preference for net
                // type 0.
                netType = Math.max(0, AppTokenUtil.getNetType());
            } catch (Exception ignored) {
            }
            // This is the default preferences file (package name + "_preferences"), so a settings
            // screen built on it shares the same values.
            SharedPreferences preferences = AppConfig.sApplication.getSharedPreferences(
                    AppConfig.sApplication.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            host = preferences.getString(HOST_PREFERENCE + netType, null);
        }
        // An empty stored host counts as no host.
        return TextUtils.isEmpty(host) ? null : host;
    }

    /**
     * Group 1 is the scheme, group 2 the authority (host with any port or user info), group 3 the
     * rest. DOTALL lets the rest contain line breaks.
     */
    private static final Pattern URL_HOST = Pattern.compile("^(https?)://([^/?#]+)(.*)$", Pattern.DOTALL);

    /** True for the hosts the app's code names (its own servers). */
    public static boolean isSelfHost(String host) {
        if (host == null) {
            return false;
        }
        // Case is ignored; a host with a port, such as "portal.example:80", does not end in
        // ".example" and is not treated as the app's own.
        host = host.toLowerCase(Locale.ROOT);
        return host.endsWith(".example");
    }

    /** Maps a url on one of the app's hosts to the host of the selected environment. */
    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Matcher matcher = URL_HOST.matcher(url.trim());
        // Urls of other hosts, and text that is not an http(s) url, come back unchanged.
        if (!matcher.matches() || !isSelfHost(matcher.group(2))) {
            return url;
        }
        String host = getHost();
        if (host == null) {
            return url;
        }
        if (!host.contains("://")) {
            host = matcher.group(1) + "://" + host;
        }
        // Trailing slashes are cut so that joining with the path, which starts with '/', gives no
        // double slash.
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // Path, query and fragment are kept exactly as they were.
        return host + matcher.group(3);
    }

    public static boolean isSelfInnerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Matcher matcher = URL_HOST.matcher(url.trim());
        return matcher.matches() && isSelfHost(matcher.group(2));
    }

    /** True for a page on the app's own hosts, also once checkUrl has mapped it to the selected environment's host. */
    public static boolean isSelfPage(String url) {
        Matcher matcher = URL_HOST.matcher(url == null ? "" : url.trim());
        if (!matcher.matches()) {
            return false;
        }
        // Mapping a bare self url through checkUrl reveals the selected host; with no host
        // selected it stays "avg.example", which isSelfHost already accepts.
        Matcher self = URL_HOST.matcher(checkUrl(matcher.group(1) + "://avg.example"));
        return isSelfHost(matcher.group(2)) || self.matches() && self.group(2).equalsIgnoreCase(matcher.group(2));
    }

    public static boolean isSelfOutUrl(String url) {
        // An http(s) url on any host other than the app's own.
        return !TextUtils.isEmpty(url) && !isSelfInnerUrl(url) && URL_HOST.matcher(url.trim()).matches();
    }

    public static boolean isGameDetail(String url) {
        return gameIdOf(url) > 0;
    }

    private static int idAfter(String url, String segment) {
        if (url == null) {
            return 0;
        }
        // The segment is a regex found anywhere in the url, including the query; digits that
        // overflow an int read as 0, so such links are not routed to a screen.
        Matcher matcher = Pattern.compile(segment + "(\\d+)").matcher(url);
        return matcher.find() ? parseInt(matcher.group(1)) : 0;
    }

    private static int gameIdOf(String url) {
        return idAfter(url, "/m/game/");
    }

    public static boolean isNetworkFile(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean openUrl(Activity activity, String url, PageParamBean pageParamBean) {
        return openUrl(activity, url, 0, pageParamBean);
    }

    /**
     * Routes a link: game, topic, announcement and person links of the app's hosts open their
     * screens, other http links open in the in-app web page, any other scheme goes to the system.
     */
    public static boolean openUrl(Activity activity, String url, int type, PageParamBean pageParamBean) {
        return gotoUrl(activity, url, type, pageParamBean, ACTIVITY_ORIENTATION_VERTICAL, false);
    }

    public static boolean openUrlHorizontal(Activity activity, String url, PageParamBean pageParamBean, int orientation) {
        return gotoUrl(activity, url, 0, pageParamBean, orientation, false);
    }

    public static boolean openFullScreenUrl(Activity activity, String url, PageParamBean pageParamBean) {
        return gotoUrl(activity, url, 0, pageParamBean, ACTIVITY_ORIENTATION_VERTICAL, true);
    }

    public static void openH5Page(Activity activity, String url, int type, PageParamBean pageParamBean) {
        // Always vertical, and always opened through checkUrl with the flag true that gotoUrl
        // passes for non-full-screen pages.
        openFragment(activity, "com.netease.avg.a13.fragment.H5PageFragment",
                new Class<?>[]{String.class, int.class, boolean.class}, new Object[]{checkUrl(url), type, true},
                orientationOf(ACTIVITY_ORIENTATION_VERTICAL));
    }

    public static boolean gotoUrl(Activity activity, String url, int type, PageParamBean pageParamBean,
                                  int orientation, boolean fullScreen) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.trim();
        // A bare path is taken as a page on the portal host.
        if (url.startsWith("/")) {
            url = "http://portal.example" + url;
        }
        Matcher matcher = URL_HOST.matcher(url);
        if (!matcher.matches()) {
            try {
                // Any other scheme, or text that is not an http(s) url, goes to the system; with
                // no app to handle it the exception is caught and the answer is false.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        boolean horizontal = orientation == ACTIVITY_ORIENTATION_HORIZONTAL;
        if (isSelfHost(matcher.group(2))) {
            // The checks run in this order and the first positive id wins: game, topic,
            // announcement, then person.
            int gameId = gameIdOf(url);
            if (gameId > 0) {
                return openFragment(activity, "com.netease.avg.a13.fragment.game.GameDetailFragment",
                        new Class<?>[]{int.class, String.class}, new Object[]{gameId, ""}, false);
            }
            int topicId = idAfter(url, "/m/topic/detail/");
            if (topicId > 0) {
                return openFragment(activity, "com.netease.avg.a13.fragment.topic.TopicDetailFragment",
                        new Class<?>[]{int.class, String.class, String.class, boolean.class},
                        new Object[]{topicId, "", "", false}, false);
            }
            int noticeId = idAfter(url, "/creator/announcement/detail/");
            if (noticeId > 0) {
                AnnouncementDetailBean.DataBean notice = new AnnouncementDetailBean.DataBean();
                notice.setId(noticeId);
                return openFragment(activity, "com.netease.avg.a13.fragment.topic.AnnouncementDetailFragment",
                        new Class<?>[]{AnnouncementDetailBean.DataBean.class}, new Object[]{notice}, false);
            }
            // Both "/m/user/" and "/m/person/" lead to the same profile screen.
            int userId = idAfter(url, "/m/(?:user|person)/");
            if (userId > 0) {
                openPersonInfo(activity, userId, pageParamBean);
                return true;
            }
        }
        // Everything else, including self links with no known id, opens the web page; fullScreen
        // turns its third argument off.
        return openFragment(activity, "com.netease.avg.a13.fragment.H5PageFragment",
                new Class<?>[]{String.class, int.class, boolean.class}, new Object[]{checkUrl(url), type, !fullScreen},
                horizontal);
    }

    private static boolean orientationOf(int orientation) {
        return orientation == ACTIVITY_ORIENTATION_HORIZONTAL;
    }

    /** Builds the named screen with the given constructor and shows it through A13FragmentManager. */
    private static boolean openFragment(Context context, String className, Class<?>[] types, Object[] args,
                                        boolean horizontal) {
        try {
            // The class is found by name and the constructor by its exact parameter types, so
            // renaming a screen or changing its constructor makes this throw, and the catch turns
            // that into false.
            Constructor<?> constructor = Class.forName(className).getConstructor(types);
            Fragment fragment = (Fragment) constructor.newInstance(args);
            if (horizontal) {
                A13FragmentManager.getInstance().startHorizontalActivity(context, fragment);
            } else {
                A13FragmentManager.getInstance().startActivity(context, fragment);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openPersonInfo(Context context, int userId, PageParamBean pageParamBean) {
        if (userId <= 0) {
            return;
        }
        openFragment(context, "com.netease.avg.a13.fragment.person.PersonInfoFragment",
                new Class<?>[]{int.class}, new Object[]{userId}, false);
    }

    public static void openPersonInfo(Context context, int userId, String from) {
        openPersonInfo(context, userId, (PageParamBean) null);
    }

    /** Opens the avatar pendants with the pendant avatarId (a user's avatar attachment) checked. */
    public static void openPersonAvatarFragment(Activity activity, int avatarId, PageParamBean pageParamBean) {
        // A bean holding only the id is enough for the screen to mark the pendant.
        AvatarEquipListBean.DataBean.ListBean pendant = new AvatarEquipListBean.DataBean.ListBean();
        pendant.setId(avatarId);
        openFragment(activity, "com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment",
                new Class<?>[]{AvatarEquipListBean.DataBean.ListBean.class}, new Object[]{pendant}, false);
    }

    public static void openGameMaker(Activity activity, int gameId) {
        // This url carries no routed segment, so gotoUrl opens it in the web page screen.
        openUrl(activity, "http://editor.example/m/editor?gameId=" + gameId, null);
    }

    public static void openSceneGameMaker(Activity activity, int gameId, int sceneId) {
        openUrl(activity, "http://editor.example/m/editor?gameId=" + gameId + "&sceneId=" + sceneId, null);
    }

    public static void openQiYu(Activity activity, int type) {
        openUrl(activity, "http://service.example/m/customerService?type=" + type, null);
    }

    public static void goRechargeActivity(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The screen is found by name; a missing class is ignored without notice.
            Intent intent = new Intent(context, Class.forName("com.netease.avg.a13.RechargeActivity"));
            // A context that is not an activity has no task, so the new one must be started in a
            // new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void openDailyCheckIn(Activity activity, List<DailyCheckInBean.DataBean> list, int index) {
        if (!isActivityLived(activity) || list == null || list.isEmpty()) {
            return;
        }
        // A second call while the dialog is showing does nothing; a closed one is replaced.
        if (sDailyCheckInDialog != null && sDailyCheckInDialog.isShowing()) {
            return;
        }
        sDailyCheckInDialog = new DailyCheckInDialog(activity);
        sDailyCheckInDialog.show();
    }

    /** Decodes a picture file, scaled down to at most about 1080 px on its long side. */
    public static Bitmap openImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the long side fits: 4000 × 3000 gives 2000, then 1000, so
        // the sample is 4; an unreadable file gives negative bounds, and decodeFile then answers
        // null.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1080) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void closeSsl(Activity activity) {
        // Image loading falls back to plain http when a certificate fails; nothing is kept here.
    }

    // ------------------------------------------------------------------ server actions

    public static void focusWithCallBack(boolean isFocus, int authorId, final FocusCallBack callBack) {
        // Asks for the opposite of the current state: following sends POST, unfollowing sends
        // DELETE to the same url.
        final boolean target = !isFocus;
        String url = checkUrl("http://portal.example/avg-portal-api/user/" + authorId + "/follow");
        ResultCallback<BaseBean> callback = new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only a response whose state code is 200000 counts as success.
                boolean ok = response != null && response.getState() != null && response.getState().getCode() == 200000;
                if (callBack != null) {
                    // On success the new state is reported; otherwise the old one (!target equals
                    // isFocus).
                    callBack.focus(ok, ok, ok ? target : !target);
                }
            }

            @Override
            public void onFailure(String error) {
                if (callBack != null) {
                    callBack.focus(false, false, !target);
                }
            }
        };
        if (target) {
            OkHttpManager.getInstance().postAsyn(url, "{}", callback);
        } else {
            OkHttpManager.getInstance().deleteAsyn(url, "{}", callback);
        }
    }

    public static void focusStudioWithCallBack(int isFocus, int studioId, final FocusStudioCallBack callBack) {
        // Only 1 means followed; the studio id goes to the same user follow url.
        focusWithCallBack(isFocus == 1, studioId, callBack == null ? null : new FocusCallBack() {
            @Override
            public void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus) {
                callBack.focus(isSuccess, isSwitchSuccess, isFocus);
            }
        });
    }

    public static void getRolePool(Activity activity, int roleId, int gameId, PageParamBean pageParamBean,
                                   final GoRolePoolPageCallBack callBack) {
        openUrl(activity, "http://portal.example/m/role/pool?roleId=" + roleId + "&gameId=" + gameId, pageParamBean);
        if (callBack != null) {
            // The callback runs as soon as openUrl returns.
            callBack.requestFinish();
        }
    }

    public static void getRolePool(Activity activity, int roleId, int gameId, PageParamBean pageParamBean,
                                   boolean hasDetail, final RequestFinishCallback callBack) {
        openUrl(activity, "http://portal.example/m/role/pool?roleId=" + roleId + "&gameId=" + gameId, pageParamBean);
        if (callBack != null) {
            callBack.onRequestFinish();
        }
    }

    /** Runs action when the user may speak (logged in); otherwise asks for the login. */
    public static void canSpeech(Activity activity, Runnable action) {
        if (checkLogon() && action != null) {
            action.run();
        }
    }

    public static void canAddDynamic(Activity activity, int gameId, Runnable action) {
        canSpeech(activity, action);
    }

    public static void checkGamePayStatus(Activity activity, int gameId, Runnable action, Object dialog) {
        // Runs the action at once; the other arguments are not read.
        if (action != null) {
            action.run();
        }
    }

    /**
     * Opens the publish popup (pictures, video, long picture, voice, AI image) at the bottom of
     * the screen; from is the game a post is started from (0 for none).
     */
    @SuppressWarnings("unchecked")
    public static void showAddDynamic(Activity activity, View anchor, int gameId, List<?> themes,
                                      PageParamBean pageParamBean, int from) {
        if (!checkLogon() || !isActivityLived(activity)) {
            return;
        }
        // Static and set before the popup is built, so the popup can read it while it is being
        // constructed.
        AddDynamicPopupView.sFromGameId = from;
        AddDynamicPopupView popupView = new AddDynamicPopupView(activity, gameId,
                (List<SearchTopicThemeBean.DataBean.ListBean>) themes);
        popupView.setPageParamBean(pageParamBean);
        popupView.setBackListener(showBottomPopup(activity, anchor, popupView));
    }

    /** Shows view as a popup at the bottom over the dimmed window; the listener returned closes it. */
    private static View.OnClickListener showBottomPopup(final Activity activity, View anchor, View view) {
        // The popup and its dismiss listener, which resets alpha to 1, are set up before dimming,
        // so any way of closing it undims the window.
        final PopupWindow popupWindow = getSharePopupView(activity, view);
        setBackgroundAlpha(activity, 0.3f);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
    }

    /** Offers the favourite groups to move gameIds and groupIds into (gameId: the game whose groups are marked). */
    public static void showGameGroupList(Activity activity, View anchor, int type, long gameId, long fromGroupId,
                                         List<Long> gameIds, List<Long> groupIds, PageParamBean pageParamBean) {
        if (!isActivityLived(activity)) {
            return;
        }
        GameGroupListView view = new GameGroupListView(activity, type, gameId, fromGroupId, gameIds, groupIds, pageParamBean);
        view.setBackClickListener(showBottomPopup(activity, anchor, view));
    }

    public static void showGameGroupListV2(Activity activity, View anchor, int type, long gameId, long fromGroupId,
                                           List<Long> gameIds, List<Long> groupIds, PageParamBean pageParamBean) {
        if (!isActivityLived(activity)) {
            return;
        }
        GameGroupListViewV2 view = new GameGroupListViewV2(activity, type, gameId, fromGroupId, gameIds, groupIds, pageParamBean);
        view.setBackClickListener(showBottomPopup(activity, anchor, view));
    }

    /** Reloads the user's favourite groups into AppConfig.sGroupList (of the game gameId when above 0). */
    public static void getGameGroupInfo(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        // Without a game id the request asks for the groups in general.
        if (gameId > 0) {
            params.put("gameId", String.valueOf(gameId));
        }
        OkHttpManager.getInstance().getAsyn(checkUrl("http://portal.example/avg-portal-api/game/favorite/group"), params,
                new ResultCallback<GameCollectGroupBean>() {
                    @Override
                    public void onResponse(GameCollectGroupBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            // The shared list is replaced only when an answer with a list arrives;
                            // a failure keeps the old groups.
                            AppConfig.sGroupList.clear();
                            AppConfig.sGroupList.addAll(response.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Says why a payment is refused: type -1 not verified by real name (ok retries the check),
     * 0 under age, 1 over the single payment limit, 2 over the month's limit. cancel runs when
     * the dialog is left without retrying.
     */
    public static void showAuthForbidDialog(final Activity activity, int type, final String tip, final Runnable cancel,
                                            final Runnable ok) {
        // With no live activity there is no dialog, and cancel runs at once as if it had been
        // left.
        if (!isActivityLived(activity)) {
            if (cancel != null) {
                cancel.run();
            }
            return;
        }
        // Asked for from the answer's thread, so the dialog is built on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new A13CommonDialogV2(activity, null, TextUtils.isEmpty(tip) ? "当前账号暂不可用此功能" : tip, "确定", null,
                        ok == null, new A13CommonDialogV2.Listener() {
                    @Override
                    public void ok() {
                        // Without an ok action, pressing ok behaves like leaving the dialog.
                        Runnable action = ok != null ? ok : cancel;
                        if (action != null) {
                            action.run();
                        }
                    }

                    @Override
                    public void cancel() {
                        if (cancel != null) {
                            cancel.run();
                        }
                    }
                }).show();
            }
        });
    }

    /** Shows the server's message about a change of an author's (or the user's) details in a dialog. */
    public static void showAuthorChangeDialog(final Context context, final String message) {
        if (!(context instanceof Activity) || !isActivityLived((Activity) context)) {
            // Without a live activity the message is shown as a toast instead.
            ToastUtil.getInstance().toast(message);
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TipsDialog(context, message).show();
            }
        });
    }

    /**
     * Shows the captcha for an action the server asked to validate; listener gets the token the
     * action is then sent again with.
     */
    public static void showValidateDialog(Activity activity, String validate, String source, boolean login,
                                          final com.netease.avg.a13.manager.A13CaptchaManager.Listener listener) {
        if (!isActivityLived(activity)) {
            return;
        }
        // A one-slot array lets the listener reach the manager, which is only assigned after the
        // listener's class is written.
        final com.netease.avg.a13.manager.A13CaptchaManager[] holder = new com.netease.avg.a13.manager.A13CaptchaManager[1];
        holder[0] = new com.netease.avg.a13.manager.A13CaptchaManager(activity, null);
        holder[0].setDoAgainListener(new com.netease.avg.a13.manager.A13CaptchaManager.DoAgainListener() {
            @Override
            public void doAgain() {
                if (listener != null) {
                    // The token is read when the captcha asks for the action to be repeated, so it
                    // is the one just validated.
                    listener.onCaptchaValidate(holder[0].getmValidate());
                }
            }
        });
        holder[0].startCaptcha();
    }

    /** After a phone number is bound: shows the coupons the binding earned (type as the bind event gives it). */
    public static void getBindPhoneCredit(final Activity activity, final int type) {
        OkHttpManager.getInstance().getAsyn(checkUrl("http://portal.example/avg-portal-api/user/mobile/bind/credit"),
                new HashMap<String, String>(), new ResultCallback<BindPhoneCreditBean>() {
                    @Override
                    public void onResponse(final BindPhoneCreditBean response) {
                        // No dialog is shown when there is no credit or the activity has gone
                        // while the request ran.
                        if (response == null || response.getData() == null || response.getData().getBindCredit() <= 0
                                || !isActivityLived(activity)) {
                            return;
                        }
                        // The callback may run off the main thread, so the dialog is posted to it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new BindPhoneCreditDialog(activity, response.getData().getBindCredit(), type).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /** Binds a phone number to an account of a channel's own login (flag as the bind page takes it). */
    public static void loadBindAccount(Activity activity, int type) {
        if (isActivityLived(activity)) {
            A13FragmentManager.getInstance().startActivity(activity, new BindingPhoneFlutterFragment(type));
        }
    }

    /** Loads the app config (switches, resources, ad places) into AppConfig and keeps a copy. */
    public static void loadConfigApp(int type) {
        HashMap<String, String> params = new HashMap<>();
        // Sends the stored config version along with the request.
        params.put("ver", com.netease.avg.sdk.util.PreferenceUtil.getAppConfigVersion());
        OkHttpManager.getInstance().getAsyn(checkUrl("http://portal.example/avg-portal-api/config/app"), params,
                new ResultCallback<ConfigAppBean>() {
                    @Override
                    public void onResponse(ConfigAppBean response) {
                        if (response != null && response.getData() != null) {
                            // The live config is set first, then the whole answer is saved as JSON
                            // for the failure path below.
                            AppConfig.setConfig(response.getData());
                            com.netease.avg.sdk.util.PreferenceUtil.setAppConfigString(sGson.toJson(response));
                            // Rank configs are only overwritten by non-empty values, so an answer
                            // without them keeps the stored ones.
                            if (!TextUtils.isEmpty(response.getData().getRankConfigV3())) {
                                com.netease.avg.sdk.util.PreferenceUtil.setNewRankConfig(response.getData().getRankConfigV3());
                            }
                            if (!TextUtils.isEmpty(response.getData().getNovelRankConfig())) {
                                com.netease.avg.sdk.util.PreferenceUtil.setNovelRankConfig(response.getData().getNovelRankConfig());
                            }
                            if (response.getData().getVer() != null) {
                                com.netease.avg.sdk.util.PreferenceUtil.setAppConfigVersion(response.getData().getVer());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // When the request fails, the last saved answer is restored, if there is
                        // one.
                        ConfigAppBean cached = getJsonObject(ConfigAppBean.class,
                                com.netease.avg.sdk.util.PreferenceUtil.getAppConfigString());
                        if (cached != null) {
                            AppConfig.setConfig(cached.getData());
                        }
                    }
                });
    }

    public static void loadGlobalConfig() {
        loadConfigApp(0);
    }

    /**
     * Opens the rank page at rankType (a rank code, or a rank code and a tag code in its last two
     * digits): the new page when the app config gave its ranks (it loads the empty ranks into the
     * map it is handed), else the older one.
     */
    public static void loadEmptyRankConfig(Context context, int rankType, PageParamBean pageParamBean) {
        // An empty stored rank config means the app config gave no ranks, so the older page opens.
        BaseFragment fragment = TextUtils.isEmpty(com.netease.avg.sdk.util.PreferenceUtil.getNewRankConfig())
                ? new MainRankFragment(true, rankType)
                : new NewMainRankFragment(true, rankType, new HashMap<String, List<String>>());
        fragment.setFromPageParamInfo(pageParamBean);
        A13FragmentManager.getInstance().startActivity(context, fragment);
    }

    /** Records that the user marked the ad at location of category as of no interest. */
    public static void reportAdNoInterestTrack(String category, String location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adCategory", category);
        params.put("location", location);
        // Sent as a map event with the keys adCategory and location.
        LofterTracker.trackEventMap("ad-nointerest", params);
    }

    /**
     * Makes the topics of a post (ThemeTopicBean.DataBean) the chosen topics of the editor
     * (AddThemeFragment.mAddedList), after the chosen topics in added (null for none).
     */
    @SuppressWarnings("unchecked")
    public static void buildAddedList(List<?> list, List<?> added) {
        // A shared static list: clearing it drops whatever the editor had chosen before.
        List<SearchTopicThemeBean.DataBean.ListBean> chosen = AddThemeFragment.mAddedList;
        chosen.clear();
        if (added != null) {
            // The chosen topics go in first, then the post's topics, so the order in the editor
            // follows that.
            chosen.addAll((List<SearchTopicThemeBean.DataBean.ListBean>) added);
        }
        if (list == null) {
            return;
        }
        for (Object item : list) {
            // Only ThemeTopicBean.DataBean items are copied; anything else in the list is skipped.
            if (item instanceof ThemeTopicBean.DataBean) {
                ThemeTopicBean.DataBean theme = (ThemeTopicBean.DataBean) item;
                SearchTopicThemeBean.DataBean.ListBean bean = new SearchTopicThemeBean.DataBean.ListBean();
                bean.setId(theme.getId());
                bean.setName(theme.getName());
                bean.setGameId(theme.getGameId());
                bean.setGameName(theme.getGameName());
                bean.setRoleId(theme.getRoleId());
                chosen.add(bean);
            }
        }
    }

    // ------------------------------------------------------------------ system

    private static boolean isInstalled(Context context, String... packages) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Packages are tried in turn; the first one installed answers true, and getPackageInfo
        // throws for a missing one.
        for (String name : packages) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static boolean isWxInstall(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstall(Context context) {
        // Any of these clients counts as installed.
        return isInstalled(context, "com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite");
    }

    public static boolean isWbInstall(Context context) {
        return isInstalled(context, "com.sina.weibo", "com.sina.weibog3");
    }

    public static boolean isZfbInstall(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static String getCurrentAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void copyString(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The toast is shown only when the clipboard service exists.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            ToastUtil.getInstance().toast("已复制");
        }
    }

    /** Total memory in MB. */
    public static int getTotalRam() {
        Context context = AppConfig.sApplication;
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Bytes become MB by two divisions that truncate.
        return (int) (info.totalMem / 1024 / 1024);
    }

    /** Available memory in MB. */
    public static int getAvailMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (int) (info.availMem / 1024 / 1024);
    }

    /** Memory used by the app in MB. */
    public static int getAppMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Java heap in use by this process; native memory is not counted.
        return (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024);
    }

    public static int getAppMemory(Context context) {
        return getAppMemory();
    }

    public static int getUsedMemory(Context context) {
        // Used memory is the total minus the available, both in MB.
        return getTotalRam() - getAvailMemory(context);
    }

    public static boolean isGrantExternalRW(Activity activity) {
        return isGrantExternalRW(activity, null, 1);
    }

    public static boolean isGrantExternalRW(Activity activity, Runnable runnable) {
        return isGrantExternalRW(activity, runnable, 1);
    }

    /**
     * True when storage may be written (the caller then runs its action); otherwise asks for the
     * permission and returns false.
     */
    public static boolean isGrantExternalRW(Activity activity, Runnable runnable, int requestCode) {
        if (activity == null) {
            return false;
        }
        // From Android Q on, the answer is true without asking; runnable is not run by this
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Read and write are asked for together under the caller's request code.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    public static boolean isGrantRecordAudio(Activity activity, Runnable runnable) {
        if (activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Results come back to the activity under request code 2.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
        return false;
    }

    public static void callGallery(Fragment fragment) {
        callGallery(fragment, 9);
    }

    public static void callGallery(Fragment fragment, int max) {
        if (fragment == null) {
            return;
        }
        try {
            // Started through the fragment, so the picked photos come back to the fragment under
            // request code 233.
            galleryPicker(max).start(fragment.getActivity(), fragment, 233);
        } catch (Exception ignored) {
        }
    }

    public static void callGallery(Activity activity, PageParamBean pageParamBean) {
        if (activity == null) {
            return;
        }
        try {
            galleryPicker(9).start(activity, 233);
        } catch (Exception ignored) {
        }
    }

    /** The app's photo picker for up to max pictures: camera shown, three columns, no preview. */
    private static me.iwf.photopicker.PhotoPicker.PhotoPickerBuilder galleryPicker(int max) {
        return me.iwf.photopicker.PhotoPicker.builder().d(max).g(true).c(3).e(false);
    }

    // ------------------------------------------------------------------ files and images

    public static boolean isGifFile(String path) {
        if (path == null) {
            return false;
        }
        // The extension is checked first, and the header is decoded only when it does not end in
        // ".gif".
        if (path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the bounds are decoded; the reported mime type tells gifs apart from other
        // pictures.
        return "image/gif".equals(options.outMimeType);
    }

    public static boolean isLarger5MPic(String path) {
        // Strictly more than 5 MiB; a missing file has length 0, which gives false.
        return path != null && new File(path).length() > 5L * 1024 * 1024;
    }

    /** True when the picture is big enough to be used (both sides at least 100 px). */
    public static boolean isSmallPic(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable file reports negative sizes and gives false.
        return options.outWidth >= 100 && options.outHeight >= 100;
    }

    /**
     * Copies src to dst. A missing or unreadable source, or a failed write, throws.
     */
    public static boolean copyFile(File src, File dst) throws IOException {
        if (src == null || dst == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            // Reads until read returns −1; an existing dst is overwritten.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        }
    }

    public static boolean copyFile(String src, String dst) {
        try {
            // Null paths and I/O failures both give false.
            return src != null && dst != null && copyFile(new File(src), new File(dst));
        } catch (IOException e) {
            return false;
        }
    }

    public static Uri getLocalVideoUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static String copyFileToPackage(Context context, Uri uri, String fileName) {
        if (context == null || uri == null) {
            return null;
        }
        // External app files are preferred, with internal files as the fallback; an existing file
        // of the same name is overwritten.
        File dst = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
                : context.getFilesDir(), fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            // A provider that gives no stream ends in the catch, which returns null.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return dst.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static File videoDir() {
        Context context = AppConfig.sApplication;
        if (context == null) {
            // Without an application the directory falls back to the JVM temp directory.
            return new File(System.getProperty("java.io.tmpdir"), "video");
        }
        return new File(context.getCacheDir(), "video");
    }

    public static String getVideoPreFile(String videoUrl) {
        File dir = videoDir();
        dir.mkdirs();
        // The same url always maps to the same file: the MD5 of the url plus ".mp4".
        return new File(dir, md5(videoUrl == null ? "" : videoUrl) + ".mp4").getAbsolutePath();
    }

    public static void deleteVideoFile() {
        File[] files = videoDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the direct children of the directory are removed.
                file.delete();
            }
        }
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest(text.getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, giving 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // If MD5 is unavailable, the string's hashCode is used instead.
            return String.valueOf(text.hashCode());
        }
    }

    public static int getBitmapOriention(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three rotations map to degrees; normal, flipped or unreadable pictures give
            // 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new filtered bitmap; the input is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBitmapByView(ScrollView scrollView, boolean white) {
        if (scrollView == null) {
            return null;
        }
        int height = 0;
        // The heights of all children are summed, so the whole scrolled content is captured, not
        // just the visible part.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (white) {
            // The white fill comes first, so transparent areas do not turn black once the picture
            // is saved as JPEG.
            canvas.drawColor(Color.WHITE);
        }
        scrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewSaveToImage(ScrollView scrollView, String name, boolean save) {
        Bitmap bitmap = getBitmapByView(scrollView, true);
        if (save && bitmap != null && scrollView != null) {
            saveBitmap(scrollView.getContext(), bitmap, name);
        }
        return bitmap;
    }

    /** Saves bitmap as a jpeg in the pictures folder and tells the gallery. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // name + ".jpg" in the pictures folder; a file of the same name is replaced.
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        // The scan is broadcast only after the stream has closed, so the gallery reads a finished
        // file.
        savePicBroadcast(context, file);
        return file.getAbsolutePath();
    }

    public static void savePicBroadcast(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** Saves a local picture, or a network one once it is fetched, to the album. */
    public static void saveToAlbum(final Activity activity, String path, final boolean showToast) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (isNetworkFile(path)) {
            // The download goes through checkUrl, so a self url is fetched from the selected
            // environment.
            okhttp3.Request request = new okhttp3.Request.Builder().url(checkUrl(path)).build();
            OkHttpManager.getInstance().mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (showToast) {
                        ToastUtil.getInstance().toast("保存失败");
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    File file = new File(activity.getCacheDir(), "album_" + System.currentTimeMillis());
                    // try-with-resources closes the response on every path, including the
                    // non-success one.
                    try (okhttp3.Response answer = response) {
                        if (!answer.isSuccessful() || answer.body() == null) {
                            // A failed or empty response reuses onFailure, so it gets the same
                            // toast.
                            onFailure(call, new IOException("HTTP " + answer.code()));
                            return;
                        }
                        try (OutputStream out = new FileOutputStream(file)) {
                            out.write(answer.body().bytes());
                        }
                    }
                    // The downloaded copy is saved through the local branch and then deleted.
                    saveToAlbum(activity, file.getAbsolutePath(), showToast);
                    file.delete();
                }
            });
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Named by the current time, so each save makes a new file.
        String saved = saveBitmap(activity, bitmap, String.valueOf(System.currentTimeMillis()));
        if (showToast) {
            ToastUtil.getInstance().toast(saved != null ? "已保存到相册" : "保存失败");
        }
    }

    /** Copies a picture file into the album (MediaStore); channel names the album folder. */
    public static boolean saveToAlbum(Activity activity, File file, String channel) {
        if (activity == null || file == null || !file.exists()) {
            return false;
        }
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            // Gif files keep their type; everything else is stored as JPEG.
            values.put(MediaStore.Images.Media.MIME_TYPE, isGifFile(file.getAbsolutePath()) ? "image/gif" : "image/jpeg");
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A refused insert gives false before anything is written.
            if (uri == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Only detaches the drawable; the bitmap itself is not recycled here.
        imageView.setImageDrawable(null);
    }

    public static String getDefaultPersonBg(int userId) {
        // The user id picks one of four backgrounds: user 7 gets 7 % 4 = 3.
        return "http://files.example/avg/person_bg_" + (Math.abs(userId) % 4) + ".jpg";
    }

    public static String getFuDaiImg(int gameId, int type) {
        return getFuDaiImg(gameId, type, null);
    }

    public static String getFuDaiImg(int gameId, int type, String gamePackage) {
        return "http://files.example/avg/fudai_" + type + ".png";
    }

    public static String getFuDaiBg(int id) {
        return "http://files.example/avg/fudai_bg.png";
    }

    public static String getAppImg(Context context) {
        return "http://files.example/avg/app_icon.png";
    }

    public static String getVoiceImg(Context context) {
        return "http://files.example/avg/voice_share.png";
    }

    public static String getMallComposePic(String url, HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return checkUrl(url);
        }
        // Without parameters the url is only mapped; otherwise OkHttpManager appends them as a
        // query.
        return OkHttpManager.buildGetUrl(checkUrl(url), params);
    }

    public static String getSHA1(Context context) {
        return md5(context == null ? "" : context.getPackageName());
    }

    // ------------------------------------------------------------------ share

    private static Bitmap appIcon(Context context) {
        try {
            Drawable drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
            // The icon is drawn into a 120 × 120 bitmap; if that fails, a blank bitmap of the same
            // size is returned.
            Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, 120, 120);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        }
    }

    /** A thumbnail under WeChat's 32 KB limit. */
    public static Bitmap buildWxBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Scaled to 120 px wide keeping the aspect ratio: 600 × 300 becomes 120 × 60; the max
        // guards against a zero width or height.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        return scaled;
    }

    public static Bitmap buildWxBitmap(Activity activity, ImageView imageView) {
        Bitmap bitmap = bitmapOf(imageView);
        // Without a bitmap in the view, the app icon is used instead.
        return buildWxBitmap(bitmap != null ? bitmap : appIcon(activity));
    }

    public static Bitmap buildWxBitmapNew(Activity activity, ImageView imageView) {
        return buildWxBitmap(activity, imageView);
    }

    public static Bitmap buildSinaBitmap(Activity activity, ImageView imageView) {
        Bitmap bitmap = bitmapOf(imageView);
        return bitmap != null ? bitmap : appIcon(activity);
    }

    public static Bitmap buildVoiceBitmap(Activity activity) {
        return appIcon(activity);
    }

    private static Bitmap bitmapOf(ImageView imageView) {
        // Only views showing a BitmapDrawable yield a bitmap.
        if (imageView == null || !(imageView.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    private static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static String str(Object value) {
        // Keeps null as null, so unset fields stay unset in the SDK message.
        return value == null ? null : value.toString();
    }

    /** Shares a web page to WeChat: scene 1 the chat, otherwise the moments. */
    public static void shareWx(int scene, Activity activity, ShareInfo info) {
        if (activity == null || info == null) {
            return;
        }
        if (!isWxInstall(activity)) {
            ToastUtil.getInstance().toast("未安装微信");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = str(info.getLink());
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = str(info.getTitle());
        message.description = str(info.getDesc());
        // A missing thumbnail leaves thumbData null.
        message.thumbData = toBytes(buildWxBitmap((Bitmap) info.getShareThumb()));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Scene 1 is the chat; any other value goes to the timeline.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Shares to QQ through the QQ app. QQ's result comes back to activity's onActivityResult as a QQ
     * share request, where the caller hands it to listener (Tencent.onActivityResultData).
     */
    public static void shareQQ(Activity activity, ShareInfo info, Object listener) {
        if (activity == null || info == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the title and a space, followed by the link; null parts are left out.
        intent.putExtra(Intent.EXTRA_TEXT, (info.getTitle() == null ? "" : str(info.getTitle()) + " ")
                + (info.getLink() == null ? "" : str(info.getLink())));
        sendToQq(activity, intent);
    }

    /** Hands intent to the QQ app, or toasts 未安装QQ when it is missing. */
    private static void sendToQq(Activity activity, Intent intent) {
        if (!isQqInstall(activity)) {
            ToastUtil.getInstance().toast("未安装QQ");
            return;
        }
        // Sent to the QQ package only, so no chooser is shown.
        intent.setPackage("com.tencent.mobileqq");
        try {
            // The QQ request code is used so that the result reaches onActivityResult under it.
            activity.startActivityForResult(intent, Constants.REQUEST_QQ_SHARE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shares a picture to QQ: the file at info's image, handed to the QQ app through the app's
     * FileProvider. Without one it shares as {@link #shareQQ} does.
     */
    public static void shareQQ1(Activity activity, ShareInfo info, Object listener) {
        if (activity == null || info == null) {
            return;
        }
        File file = TextUtils.isEmpty(info.getImage()) ? null : new File(info.getImage());
        // Without a readable local file, the share falls back to text.
        if (file == null || !file.exists()) {
            shareQQ(activity, info, listener);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match the app's declared provider, and the file must lie in a path
        // that provider shares, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".versionProvider", file));
        // Lets the QQ app read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendToQq(activity, intent);
    }

    /** Shares text and a picture to Weibo through shareHandler. */
    public static void shareWB(Activity activity, String text, Bitmap bitmap) {
        if (activity == null) {
            return;
        }
        // A missing client and an unset handler both show the same toast.
        if (!isWbInstall(activity) || shareHandler == null) {
            ToastUtil.getInstance().toast("未安装微博");
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = text;
        message.textObject = textObject;
        // The picture is optional; without one, only text is shared.
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageData(bitmap);
            message.imageObject = imageObject;
        }
        shareHandler.shareMessage(activity, message, false);
    }
}
