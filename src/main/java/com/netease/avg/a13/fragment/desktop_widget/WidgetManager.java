/*
 * Gathers the static helpers that the desktop widget providers and the widget editor share. There
 * are Glide loaders that push sized or cropped images into AppWidgetTargets, PendingIntent
 * builders that reopen MainActivity with a "type" extra saying which screen to show, and helpers
 * that pin, refresh, enable or disable widget components. The flow for adding a widget starts in
 * addWidget. It shows WidgetGuideDialog, and once the dialog is dismissed it merges the pending
 * EditWidgetsFlutterFragment.tempConfig into the JSON list kept in PreferenceUtil, with checkData
 * matching the config to the newly placed widget id. After that it broadcasts an update to the
 * provider and returns to the home screen.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import avg.device.DeviceUtil;
import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.WidgetDataBean;
import com.netease.avg.a13.event.EditWidgetGoMyWidgetsEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WidgetManager {

    /**
     * Every PendingIntent built here puts 1 under this key, which marks the launch of MainActivity
     * as coming from a widget.
     */
    public static final String WIDGET_INTENT_FLAG = "widgetFlag";

    /**
     * The value under this key picks the target: 0 home, 1 game detail, 2 add-widget fallback, 3
     * role card, 4 fishing, 5 history.
     */
    public static final String WIDGET_INTENT_GAME_TYPE = "type";
    public static final String WIDGET_INTENT_GAME_ID = "gameId";
    public static final String WIDGET_INTENT_ROLE_ID = "roleId";
    public static final String WIDGET_INTENT_TODAY_INDEX = "todayIndex";

    //小号挂件的点击事件requestCode
    public static final int WIDGET_REQUEST_CODE_SMALL_POLAROID_ST = 90001;
    public static final int WIDGET_REQUEST_CODE_SMALL_POLAROID_ND = 90002;
    //中号挂件的点击事件requestCode
    public static final int WIDGET_REQUEST_CODE_MID_POLAROID_ST = 70001;
    public static final int WIDGET_REQUEST_CODE_MID_POLAROID_ND = 70002;
    public static final int WIDGET_REQUEST_CODE_MID_POLAROID_RD = 70003;
    /**
     * Each tap target needs its own request code, because PendingIntents whose intents differ only
     * in extras count as the same, and FLAG_UPDATE_CURRENT would otherwise overwrite an earlier
     * target's extras.
     */
    public static final int WIDGET_REQUEST_CODE_MID_RECENT_WATCH_MORE = 100001;
    public static final int WIDGET_REQUEST_CODE_MID_RECENT_WATCH_GMAE_ST = 100002;
    public static final int WIDGET_REQUEST_CODE_MID_RECENT_WATCH_GAME_ND = 100003;
    //大号挂件的点击事件requestCode
    public static final int WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_BIG = 80001;
    public static final int WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_SMALL_ST = 80002;
    public static final int WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_SMALL_ND = 80003;
    public static final int WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_BG = 80004;

    private static final String TAG = "WidgetManager";

    //用于更新所有的挂件
    public static Class<?>[] clsList = {AvgSmallWidgetProvider.class, AvgMidWidgetProvider.class, AvgBigWidgetProvider.class};


    //根据时间戳，判断是否在同一周
    public static boolean isInThisWeek(long ts) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(ts);
        calendar1.setFirstDayOfWeek(Calendar.MONDAY);//国际标准是周一为一周的第一天
        calendar2.setFirstDayOfWeek(Calendar.MONDAY);
        // Each date is moved to the Monday that starts its week and those Mondays are compared,
        // so a week spanning New Year still counts as one week. Monday is week start for both
        // calendars, so a Sunday belongs to the week that began the previous Monday.
        calendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    //判断当前系统是否支持手动添加组件
    public static boolean useAddWidgetOS() {
        // Lowercasing with Locale.ROOT keeps the manufacturer check independent of the device
        // language.
        return DeviceUtil.isAddWidgetSupported() || Build.MANUFACTURER.toLowerCase(Locale.ROOT).equals("vivo");
    }

    public static void setFishingLastTimestamp(int todayFishIndex) {
        // Saves the current wall-clock time together with the day's index through AppTokenUtil,
        // for the fishing widget's next decision.
        AppTokenUtil.setWidgetFishingLastTimestamp(System.currentTimeMillis(), todayFishIndex);
    }

    public static void loadPaintingWithTopCenterCrop(Context activity, String stringUrl, AppWidgetTarget target) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        // TopCenterCrop keeps the top of the image when it is cropped to the target's shape.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new TopCenterCrop()));
        // The application context is used so the request is not tied to an activity lifecycle,
        // because a widget target outlives any screen.
        Glide.with(activity.getApplicationContext()).asBitmap().load(stringUrl).apply(requestOptions).into(target);
    }

    public static void loadPaintingWithCircleCrop(Context activity, String stringUrl, AppWidgetTarget target) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new TopCenterCrop(), new CircleCrop()));
        Glide.with(activity.getApplicationContext()).asBitmap().load(stringUrl).apply(requestOptions).into(target);
    }

    public static void loadPaintingSimple(Context activity, String stringUrl, AppWidgetTarget target) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        Glide.with(activity.getApplicationContext()).asBitmap().load(stringUrl).into(target);
    }

    //加载拍利得相纸底图
    public static void loadPolaroidPaper(Context activity, String stringUrl, AppWidgetTarget target) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        Glide.with(activity.getApplicationContext()).asBitmap().load(stringUrl).into(target);
    }

    //加载游戏封面
    public static void loadGameCover(Context activity, int sizeType, AppWidgetTarget target, String stringUrl) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        StringBuilder sb = new StringBuilder(stringUrl);
        //分辨率调整
        if (!stringUrl.contains("?fop=imageView")) {
            if (sizeType == 0) {
                sb.append("?fop=imageView/2/w/" + 720 + "/f/webp");
            } else if (sizeType == 1) {
                sb.append("?fop=imageView/2/w/" + 420 + "/f/webp");
            } else if (sizeType == 2) {
                sb.append("?fop=imageView/2/w/" + 300 + "/f/webp");
            }
        }
        //封面
        Glide.with(activity.getApplicationContext()).asBitmap().thumbnail(0.1f).load(sb.toString()).into(target);
    }

    //加载游戏盒封面
    public static void loadBoxCover(Context activity, int sizeType, AppWidgetTarget target, String stringUrl, boolean needCircleCrop) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        StringBuilder sb = new StringBuilder(stringUrl);
        //分辨率调整
        if (!stringUrl.contains("?fop=imageView")) {
            if (sizeType == 0) {
                sb.append("?fop=imageView/2/w/" + 420 + "/f/webp");
            } else if (sizeType == 1) {
                sb.append("?fop=imageView/2/w/" + 300 + "/f/webp");
            } else if (sizeType == 2) {
                sb.append("?fop=imageView/2/w/" + 160 + "/f/webp");
            }
        }
        //封面
        if (needCircleCrop) {
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation(new TopCenterCrop(), new CircleCrop()));
            Glide.with(activity.getApplicationContext()).asBitmap().thumbnail(0.1f).load(sb.toString()).apply(requestOptions).into(target);
        } else {
            Glide.with(activity.getApplicationContext()).asBitmap().thumbnail(0.1f).load(sb.toString()).into(target);
        }
    }

    //加载角色卡图片
    public static void loadRoleCardImage(Context activity, int sizeType, AppWidgetTarget target, String stringUrl) {
        if (target == null || activity == null) return;
        if (TextUtils.isEmpty(stringUrl)) return;
        StringBuilder sb = new StringBuilder(stringUrl);
        //分辨率调整
        if (!stringUrl.contains("?fop=imageView")) {
            // Role cards use widths of 680, 400 and 280 for size types 0, 1 and 2.
            if (sizeType == 0) {
                sb.append("?fop=imageView/2/w/" + 680 + "/f/webp");
            } else if (sizeType == 1) {
                sb.append("?fop=imageView/2/w/" + 400 + "/f/webp");
            } else if (sizeType == 2) {
                sb.append("?fop=imageView/2/w/" + 280 + "/f/webp");
            }
        }
        //封面
        Glide.with(activity.getApplicationContext()).asBitmap().thumbnail(0.1f).load(sb.toString()).into(target);
    }

    //主动请求添加组件，android 8.0+
    public static void requestWidget(Context context, Class cls) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, cls);
        // The callback intent is aimed at the provider class itself, so the pinned-action
        // broadcast reaches that provider when the launcher reports success.
        Intent pinnedShortcutCallbackIntent = new Intent(context, cls);
        pinnedShortcutCallbackIntent.setAction("com.example.ACTION_WIDGET_PINNED");
        pinnedShortcutCallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android S on, a PendingIntent must declare its mutability explicitly, or creating
        // it throws; lower versions pass 0.
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        // requestPinAppWidget exists only from Android O, so on older systems this method returns
        // without asking the launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
        }
    }

    public static void addWidget(Context context, final Class cls, boolean addByWidgetGuide, Handler handler, FragmentActivity activity) {
        WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog(context, new WidgetGuideDialog.CallBack() {
            @Override
            public void dismissCallBack() {
                // The work runs 100 ms after the dismiss callback, letting the dialog close before
                // fragments are popped and the home screen is launched.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //返回到添加小组件界面，然后再返回桌面（自动返回桌面）
                        if (addByWidgetGuide) {
                            A13FragmentManager.getInstance().popTopFragment(activity);
                            EventBus.getDefault().post(new EditWidgetGoMyWidgetsEvent());
                        }
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        ComponentName avgSmallWigdget = new ComponentName(context, cls);
                        //查询编辑过的挂件
                        List<WidgetDataBean> existBeans = new ArrayList<>();
                        int appWidgetIds[] = appWidgetManager.getAppWidgetIds(avgSmallWigdget);
                        Gson gson = new Gson();
                        String getConfig = PreferenceUtil.getWidgetsConfig();
                        // An empty stored string means nothing was saved yet, so existBeans stays
                        // an empty list instead of being parsed.
                        if (!"".equals(getConfig)) {
                            existBeans = gson.fromJson(getConfig, new TypeToken<List<WidgetDataBean>>() {
                            }.getType());
                        }
                        L.info(TAG, "checkData: " + appWidgetIds.length + getConfig);

                        int newWidgetId = checkData(existBeans, appWidgetIds);
                        // A pending config is appended even when no new id was found; it then
                        // keeps whatever id it already carried.
                        if (EditWidgetsFlutterFragment.tempConfig != null) {
                            if (newWidgetId != 0) {
                                //设置新的组件id
                                EditWidgetsFlutterFragment.tempConfig.setAppWidgetId(newWidgetId);
                            }
                            existBeans.add(EditWidgetsFlutterFragment.tempConfig);
                        }
                        // Clearing the static config after the merge keeps a later dismissal from
                        // appending the same config twice.
                        EditWidgetsFlutterFragment.tempConfig = null;
                        // The merged list is saved before the update broadcast, so the refresh
                        // goes out only after the new entry is stored.
                        saveConfig(existBeans);
                        upDateWidgets(context, appWidgetManager, avgSmallWigdget, cls);
                        backDesktop(context);
                    }
                }, 100);
            }
        });
        widgetGuideDialog.show();

    }

    //比较已保存的配置与当前组件id，找出第一个新增的AppWidgetId
    public static int checkData(List<WidgetDataBean> beans, int[] appIds) {
        // Worked case: saved ids {5, 7} with placed ids {5, 7, 9} returns 9, and placed ids {5}
        // returns 0. Null beans never match, and 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so it
        // cannot clash with a real widget.
        for (int appId : appIds) {
            boolean find = false;
            if (!beans.isEmpty()) {
                for (WidgetDataBean bean : beans) {
                    if (bean != null && appId == bean.getAppWidgetId()) {
                        find = true;   //找到说明是已有的
                        break;
                    }
                }
            }
            if (!find) {
                return appId;  //未找到说明是新增的
            }
        }
        return 0;
    }


    public static void saveConfig(List<WidgetDataBean> configBeanList) {
        String json = new Gson().toJson(configBeanList);
        PreferenceUtil.setWidgetsConfig(json);
    }

    //回到桌面
    public static void backDesktop(Context context) {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that is
        // not an Activity, such as a provider or the application context.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

    //更新桌面的所有组件
    public static void upDateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = null;
        // Each provider class in clsList gets its own update broadcast, limited to the instances
        // of that provider.
        for (Class<?> cls : clsList) {
            appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName enableWigdget = new ComponentName(context, cls);
            upDateWidgets(context, appWidgetManager, enableWigdget, cls);
        }
    }

    //更新组件
    public static void upDateWidgets(Context context, AppWidgetManager appWidgetManager, ComponentName wigdget, Class pClass) {
        int appWidgetIds[] = appWidgetManager.getAppWidgetIds(wigdget);
        // No broadcast is sent when this provider has no widgets placed on the home screen.
        if (appWidgetIds.length > 0) {
            // An explicit intent with ACTION_APPWIDGET_UPDATE and the id list makes the
            // AppWidgetProvider run onUpdate for exactly those widgets.
            Intent intent = new Intent(context, pClass);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            context.sendBroadcast(intent);
        }
    }

    //设置组件是否可用
    public static void enablePremiumWidget(Context context, boolean tag, Class cls) {
        ComponentName avgMidComponentName = new ComponentName(context, cls);
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(avgMidComponentName,
                tag ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    //判断中组件是否可用
    public static boolean isPremiumWidgetEnabled(Context context) {
        ComponentName avgMidComponentName = new ComponentName(context, AvgMidWidgetProvider.class);
        // Only the explicit ENABLED state counts; a component still in its manifest default state
        // reads as DEFAULT, so this returns false.
        return context.getPackageManager().getComponentEnabledSetting(avgMidComponentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    //同步加载bitmap，据说会阻塞
    public static Bitmap loadImageSync(Context context, String stringUrl) {
        Bitmap bitmap = null;
        try {
            // submit().get() blocks the calling thread until Glide finishes, so callers must stay
            // off the main thread; any failure, including one raised for a main-thread call, is
            // logged and null is returned.
            bitmap = Glide.with(context).asBitmap()
                    .load(stringUrl)
                    .submit().get();
        } catch (Exception e) {
            L.info(TAG, "loadImageSync Exception: getMessage: %s", e.getMessage());
        }
        return bitmap;
    }

    //根据requestCode，获取打开游戏详情界面的PendingIntent
    public static PendingIntent getOpenGameDetailPendingIntent(Context context, int gameId, int requestCode) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        // A zero gameId means no game is linked, so the tap falls back to type 2, the add-widget
        // screen.
        if (gameId != 0) {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 1);
            intent.putExtra(WIDGET_INTENT_GAME_ID, gameId);
        } else {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 2);
        }
        // FLAG_IMMUTABLE satisfies the explicit-mutability rule of newer Android, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same request
        // code.
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    //根据requestCode，获取打开历史界面的PendingIntent
    public static PendingIntent getGoMyHistoryPendingIntent(Context context, int requestCode) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_GAME_TYPE, 5);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    //根据requestCode，获取打开游戏内的角色卡的PendingIntent
    public static PendingIntent getOpenRoleCardPendingIntent(Context context, int requestCode, WidgetDataBean config) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        // Both the role id and the game id must be non-zero to open a role card; if either is
        // missing, the tap falls back to type 2.
        if (config.getRoleId() != 0 && config.getGameId() != 0) {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 3);
            intent.putExtra(WIDGET_INTENT_ROLE_ID, config.getRoleId());
            intent.putExtra(WIDGET_INTENT_GAME_ID, config.getGameId());
        } else {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 2);
        }
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    //根据requestCode，获取打开当前app的pendingIntent
    public static PendingIntent getOpenHomePendingIntent(Context context, int requestCode) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_GAME_TYPE, 0);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    //根据requestCode，获取打开当前app的pendingIntent
    public static PendingIntent getFishingPendingIntent(Context context, int requestCode, WidgetDataBean config, int todayFishIndex) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        if (config.getRoleId() != 0 && config.getGameId() != 0) {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 4);
            intent.putExtra(WIDGET_INTENT_ROLE_ID, config.getRoleId());
            intent.putExtra(WIDGET_INTENT_GAME_ID, config.getGameId());
            // The day's fishing index travels with the intent only when a role and a game are
            // configured.
            intent.putExtra(WIDGET_INTENT_TODAY_INDEX, todayFishIndex);
        } else {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 2);
        }
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    //根据requestCode，获取打开当前app的pendingIntent
    public static PendingIntent getAddWidgetPendingIntent(Context context, int requestCode) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_GAME_TYPE, 2);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    //根据requestCode，获取打开游戏内的角色卡的PendingIntent
    public static PendingIntent getOpenRoleCardPendingIntent(Context context, int gameType, int gameId, int roleId, int requestCode) {
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(WIDGET_INTENT_FLAG, 1);
        // Same rule as the config-based overload, but taking the ids directly; the gameType
        // argument is ignored, since the type is derived from roleId and gameId alone.
        if (roleId != 0 && gameId != 0) {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 3);
            intent.putExtra(WIDGET_INTENT_ROLE_ID, roleId);
            intent.putExtra(WIDGET_INTENT_GAME_ID, gameId);
        } else {
            intent.putExtra(WIDGET_INTENT_GAME_TYPE, 2);
        }
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }
}
