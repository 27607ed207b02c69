/*
 * Renders a mid-size home-screen widget whose look is chosen per widget id from a JSON list of
 * WidgetDataBean entries kept in preferences: a punch calendar, recently played games, polaroid
 * role pictures, a live clock, or a weekly fishing check-in. onUpdate matches each placed widget
 * id to its stored entry and hands it to updateWidget. updateWidget pushes a base layout, then 200
 * ms later on the main handler calls updateWidgetContent to fill in the content for that style.
 * Ids with no entry get an add-widget placeholder instead. Pinning goes through onReceive, which
 * binds the pending config to the first unbound id and saves the list, and onDeleted drops the
 * entries of removed ids. Network callbacks, image loads and a worker thread for fishing icons all
 * write into the same RemoteViews and push it again; clock loops live in a static map per id, and
 * onEnabled/onDisabled start and stop a periodic WorkManager job named by TAG.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.Application;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.GuardCalendarBean;
import com.netease.avg.a13.bean.PersonInfoBean;
import com.netease.avg.a13.bean.WidgetDataBean;
import com.netease.avg.a13.bean.WidgetPunchDaysBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AvgMidWidgetProvider extends AppWidgetProvider {
    /**
     * Besides tagging log lines, this string is the unique WorkManager name used by onEnabled and
     * onDisabled, so renaming it would leave a job scheduled under the old name that onDisabled no
     * longer cancels.
     */
    private String TAG = "AvgMidWidgetProvider";
    /**
     * Main-looper handler used for the delayed content pass, for the recent-games callbacks and
     * for handing fishing views back from the worker thread; onDisabled sets it to null on this
     * instance.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last main-thread runnable posted by the fishing worker thread, so onDisabled can
     * remove it if it is still queued.
     */
    private Runnable mUpdateFishingRunnable;
    /**
     * In-memory copy of the stored widget config list; onUpdate and checkData reload it from
     * preferences, onReceive appends to it, and saveConfig writes the whole list back as JSON.
     */
    public List<WidgetDataBean> mDataList = new ArrayList<>();
    /**
     * Separate list used only by onDeleted, so removals work on a fresh read of preferences and
     * leave mDataList untouched.
     */
    public List<WidgetDataBean> mDelDataList = new ArrayList<>();
    public Gson mGson = new Gson();
    /**
     * These five values are matched against WidgetDataBean.getWidgetStyle() in
     * updateWidgetContent; any other style string gets only the base layout from updateWidget.
     */
    private static final String WIDGET_STYLE_PUNCH = "punch";
    private static final String WIDGET_STYLE_RECENT_WATCH = "recentWatch";
    private static final String WIDGET_STYLE_POLAROID = "polaroid";
    private static final String WIDGET_STYLE_TIME = "time";
    private static final String WIDGET_STYLE_FISHING = "fishing";
    /**
     * Widget-size value an entry must carry for onUpdate to render it with this provider; entries
     * with another size are treated as not matching.
     */
    private static String TWO_BY_FOUR = "twoByFour";
    /**
     * Only the most recently started fishing worker is kept here, so onDisabled can interrupt just
     * that one.
     */
    private Thread mFishingGetBitMapThread;
    private final String BLANKS = "     ";

    /**
     * Uses every id the manager reports for this provider rather than only the ids passed in, so a
     * single update broadcast redraws all placed instances.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        ComponentName thisWidget = new ComponentName(context, AvgMidWidgetProvider.class);
        final int[] appWidgetAllIds = appWidgetManager.getAppWidgetIds(thisWidget);
        String widgetConfigStr = PreferenceUtil.getWidgetsConfig();
        L.debug(TAG, "onUpdate: " + appWidgetAllIds.length + widgetConfigStr);
        if (!TextUtils.isEmpty(widgetConfigStr)) {
            // When the stored string is empty, mDataList keeps whatever it already held, which is
            // an empty list on a fresh provider instance.
            mDataList = mGson.fromJson(widgetConfigStr, new TypeToken<List<WidgetDataBean>>() {
            }.getType());
        }
        for (int appWidgetId : appWidgetAllIds) {
            L.debug(TAG, "onUpdate appWidgetId:" + appWidgetId);
            boolean contains = false;
            for (WidgetDataBean dataBean : mDataList) {
                // An entry with id 0 never matches, because 0 marks a config not yet bound to a
                // widget. There is no break here, so if two entries share an id and this size,
                // updateWidget runs once for each of them.
                if (dataBean != null && dataBean.getAppWidgetId() != 0
                        && appWidgetId == dataBean.getAppWidgetId() && TextUtils.equals(dataBean.getWidgetSize(), TWO_BY_FOUR)) {
                    L.debug(TAG, "onUpdate appWidgetId:" + appWidgetId + "severId:" + dataBean.getId() + dataBean.getName());
                    updateWidget(context, appWidgetManager, appWidgetId, dataBean, thisWidget);
                    contains = true;
                }
            }
            // A widget with no matching entry gets the placeholder layout, and a tap on it starts
            // the add-widget flow for that id.
            if (!contains) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.avg_mid_widget_initial_layout);
                views.setOnClickPendingIntent(R.id.fl_mid_widget, WidgetManager.getAddWidgetPendingIntent(context, appWidgetId));
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Drops the stored entries of removed widgets, then redraws the remaining ones.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        L.debug(TAG, "onDeleted");
        String widgetConfigStr = PreferenceUtil.getWidgetsConfig();
        L.warn(TAG, "onDeleted: " + appWidgetIds.length + widgetConfigStr);
        if (!TextUtils.isEmpty(widgetConfigStr)) {
            mDelDataList = mGson.fromJson(widgetConfigStr, new TypeToken<List<WidgetDataBean>>() {
            }.getType());
            // For each removed id only the first matching entry is dropped, because of the break;
            // the index loop stays valid since it stops right after the removal.
            for (int appWidgetId : appWidgetIds) {
                L.warn(TAG, "onDeleted: appWidgetIds id" + appWidgetId);
                for (int i = 0; i < mDelDataList.size(); i++) {
                    if (mDelDataList.get(i) != null && mDelDataList.get(i).getAppWidgetId() == appWidgetId) {
                        mDelDataList.remove(i);
                        break;
                    }
                }
            }
            // The list is written back only when a config existed, but the redraw below runs
            // either way.
            PreferenceUtil.setWidgetsConfig(mGson.toJson(mDelDataList));
        }
        // Redraws the remaining instances of this provider through WidgetManager, after the
        // updated list has been saved.
        WidgetManager.upDateWidgets(context, AppWidgetManager.getInstance(context),
                new ComponentName(context, AvgMidWidgetProvider.class), AvgMidWidgetProvider.class);
    }


    /**
     * Runs when the last instance of this provider is removed. It stops every timer and background
     * task started by updateWidgetContent and cancels the periodic job.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        L.debug(TAG, "onDisabled");
        // Signals the latest fishing worker thread and drops the reference; any exception is
        // caught and logged, and the teardown continues.
        if (mFishingGetBitMapThread != null) {
            try {
                mFishingGetBitMapThread.interrupt();
                mFishingGetBitMapThread = null;
            } catch (Exception e) {
                L.error(TAG, "onDisabled mFishingGetBitMapThread doFinish catch: %s", e.getMessage());
            }
        }
        if (mMainHandler != null && mUpdateRunnable != null) {
            mMainHandler.removeCallbacks(mUpdateRunnable);
        }
        // The map is static, so this clears the pending tick of every clock loop, including loops
        // started by other provider instances.
        for (Runnable timeRunnable : sTimeRunnables.values()) {
            sTimeHandler.removeCallbacks(timeRunnable);
        }
        sTimeRunnables.clear();
        // Removes the fishing hand-off runnable only if it has not run yet; a runnable that
        // already ran has nothing left queued.
        if (mMainHandler != null && mUpdateFishingRunnable != null) {
            mMainHandler.removeCallbacks(mUpdateFishingRunnable);
        }
        if (mMainHandler != null) {
            mMainHandler = null;
        }
        // Cancels the periodic job that onEnabled enqueued under the same unique name.
        WorkManager.getInstance(context).cancelUniqueWork(TAG);
    }

    /**
     * Runs when the first instance is placed. It schedules MidWidgetUpdaterWorker every 15 minutes
     * with a 5-minute flex window, and KEEP leaves an existing schedule with the same name
     * untouched instead of restarting it.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        L.debug(TAG, "onEnabled");
        PeriodicWorkRequest updateRequest =
                new PeriodicWorkRequest.Builder(MidWidgetUpdaterWorker.class, 15, TimeUnit.MINUTES, 5,
                TimeUnit.MINUTES).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(TAG,
                ExistingPeriodicWorkPolicy.KEEP, updateRequest);
    }

    /**
     * Wraps a game name in book-title brackets, for example "Night" becomes "《Night》"; an empty
     * name stays empty so a blank slot shows no brackets.
     */
    private String recentWatchTitle(String gameName) {
        if (TextUtils.equals("", gameName)) {
            return "";
        } else {
            gameName = "《" + gameName + "》";
            return gameName;
        }
    }

    /**
     * super.onReceive still dispatches the standard widget broadcasts to onUpdate, onDeleted,
     * onEnabled and onDisabled; only the pin action is handled here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, AvgMidWidgetProvider.class);
        // The order matters: checkData reloads mDataList and looks for an unbound id before the
        // pending config is appended, otherwise the new entry could count as already existing.
        if ("com.example.ACTION_WIDGET_PINNED".equals(intent.getAction())) {
            // Returns 0 when every placed id already has an entry; in that case the config is
            // stored with id 0, which onUpdate never matches.
            int id = checkData(instance, provider, null);
            L.debug(TAG, "onReceive:  id: " + id);
            if (EditWidgetsFlutterFragment.tempConfig != null) {
                EditWidgetsFlutterFragment.tempConfig.setAppWidgetId(id);
                mDataList.add(EditWidgetsFlutterFragment.tempConfig);
            }
            // Cleared whether or not it was used, so a later pin cannot pick up the same config
            // again.
            EditWidgetsFlutterFragment.tempConfig = null;
            // A toast value of 1 also redraws all instances and shows the success toast after the
            // list is saved.
            saveConfig(context, instance, provider, 1);
            WidgetManager.backDesktop(context);
        }
    }


    /**
     * Returns the first placed widget id that has no config entry, or 0 if there is none. For
     * example, with manager ids [11, 12] and one stored entry for 11, it returns 12.
     */
    private int checkData(AppWidgetManager appWidgetManager, ComponentName thisWidget, WidgetDataBean dataBean) {
        final int[] appWidgetAllIds = appWidgetManager.getAppWidgetIds(thisWidget);
        String widgetConfigStr = PreferenceUtil.getWidgetsConfig();
        L.debug(TAG, "edit_widgets.addWidget: " + appWidgetAllIds.length + widgetConfigStr);
        // An empty stored string leaves mDataList as it was, so an empty list means every placed
        // id counts as unbound.
        if (!"".equals(widgetConfigStr)) {
            mDataList = mGson.fromJson(widgetConfigStr, new TypeToken<List<WidgetDataBean>>() {
            }.getType());
        }
        for (int appWidgetId : appWidgetAllIds) {
            boolean exist = false;
            if (!mDataList.isEmpty()) {
                for (WidgetDataBean widgetDataBean : mDataList) {
                    if (widgetDataBean != null && appWidgetId == widgetDataBean.getAppWidgetId()) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                return appWidgetId;
            }
        }
        return 0;
    }


    /**
     * Always writes mDataList to preferences. With toast == 1 it also refreshes every instance and
     * shows the success message; fetchGuardCalendar calls it with 0 to persist silently.
     */
    private void saveConfig(Context context, AppWidgetManager appWidgetManager, ComponentName thisWidget, int toast) {
        PreferenceUtil.setWidgetsConfig(mGson.toJson(mDataList));
        if (toast == 1) {
            WidgetManager.upDateWidgets(context, appWidgetManager, thisWidget, AvgMidWidgetProvider.class);
            ToastUtil.getInstance().toast("添加成功");
        }
    }


    /**
     * Builds the base layout with a role-card tap target and pushes it at once. The content for
     * the widget's style is filled in later through updateWidgetContent.
     */
    private void updateWidget(final Context context, AppWidgetManager appWidgetManager, final int appWidgetId, WidgetDataBean dataBean, ComponentName name) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.avg_mid_widget_initial_layout);
        views.setOnClickPendingIntent(R.id.fl_mid_widget, WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, dataBean));
        // The lambda captures this same views object, so the content pass, which runs 200 ms later
        // on the main looper, starts from the base layout already pushed below, with the default
        // background hidden.
        mMainHandler.postDelayed(() -> updateWidgetContent(dataBean, appWidgetId, appWidgetManager, context, views, name), 200);
        views.setViewVisibility(R.id.iv_mid_widget_default_bg, View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Runs on the main looper, posted by updateWidget. Each style branch edits initialViews and
     * may start asynchronous work that pushes the same views again later. The final
     * updateAppWidget at the end pushes the changes made synchronously here; a null style reaches
     * it with only the base layout.
     */
    private void updateWidgetContent(final WidgetDataBean dataBean, final int appWidgetId, final AppWidgetManager appWidgetManager,
                                     final Context context, final RemoteViews initialViews, final ComponentName thisWidget) {
        // Defaults of "" keep later loads and text from receiving null when the entry has no
        // painting or role name.
        String painting = "";
        String rolName = "";
        if (dataBean.getPainting() != null) {
            painting = dataBean.getPainting();
        }
        if (dataBean.getRoleName() != null) {
            rolName = dataBean.getRoleName();
        }
        if (dataBean.getWidgetStyle() != null) {
            L.debug(TAG, "getWidgetStyle appWidgetId:" + appWidgetId + "severId:" + dataBean.getId() + " " + dataBean.getWidgetStyle());
            switch (dataBean.getWidgetStyle()) {
                case WIDGET_STYLE_PUNCH:
                    // The options bundle gives the widget's minimum size in dp, which the helpers
                    // below convert to pixels for the gradient bitmap.
                    final Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
                    int widgetWidth = getWidgetWidthPx(context, options);
                    int widgetHeight = getWidgetPartHeightPx(context, options);
                    // The colors come as a comma-separated string of colour codes. LinearGradient
                    // needs as many colors as stop positions, so this style expects exactly four
                    // colors to match the four stops.
                    String[] colors = dataBean.getColors().split(",");
                    int[] iColors = toArrayColorList(colors);
                    float[] stop = new float[]{0.0f, 0.473f, 0.6f, 1.0f};
                    // A size of 0 px, when the options carry no minimum size, skips the gradient,
                    // because Bitmap.createBitmap rejects non-positive sizes.
                    if (widgetWidth > 0 && widgetHeight > 0) {
                        initialViews.setImageViewBitmap(R.id.iv_gradient_mask, createGradientBitmap(widgetWidth, widgetHeight, iColors, stop));
                        appWidgetManager.updateAppWidget(appWidgetId, initialViews);
                    }
                    // Glide's AppWidgetTarget pushes initialViews to this widget id once the
                    // painting has loaded, so the image shows up after the final push below.
                    AppWidgetTarget widgetTarget = new AppWidgetTarget(context,
                            R.id.iv_mid_widget_bg, initialViews, appWidgetId);
                    WidgetManager.loadPaintingSimple(context, painting, widgetTarget);
                    // Draws the cached day row first, then requests fresh calendar data that
                    // updates the row, the streak text and the stored config.
                    fetchGuardCalendar(context, dataBean, initialViews, appWidgetManager, appWidgetId, thisWidget);
                    Bitmap punchBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_button);
                    initialViews.setImageViewBitmap(R.id.iv_widget_punch_button, punchBitmap);
                    // Non-time date format, for example "3月7日 " followed by the weekday name.
                    initialViews.setTextViewText(R.id.tv_mid_widget_date, getDateStr(WIDGET_STYLE_PUNCH, false));
                    initialViews.setTextViewText(R.id.tv_mid_widget_name, rolName);
                    break;
                case WIDGET_STYLE_RECENT_WATCH:
                    // The whole widget and the "more" link both open the play history;
                    // fetchGameList fills the two game slots once the request finishes.
                    initialViews.setViewVisibility(R.id.ll_mid_recent_watch_layout, View.VISIBLE);
                    PendingIntent pendingIntent = WidgetManager.getGoMyHistoryPendingIntent(context, WidgetManager.WIDGET_REQUEST_CODE_MID_RECENT_WATCH_MORE);
                    initialViews.setOnClickPendingIntent(R.id.fl_mid_widget, pendingIntent);
                    initialViews.setOnClickPendingIntent(R.id.tv_mid_widget_recent_watch_two_more, pendingIntent);
                    fetchGameList(context, initialViews, appWidgetManager, appWidgetId);
                    break;
                case WIDGET_STYLE_POLAROID:
                    // A tap on the widget body opens home, while taps on each photo frame, set
                    // further down, open that photo's role card.
                    PendingIntent pendingIntent1 = WidgetManager.getOpenHomePendingIntent(context, appWidgetId);
                    initialViews.setOnClickPendingIntent(R.id.fl_mid_widget, pendingIntent1);
                    AppWidgetTarget tempTarget;
                    initialViews.setViewVisibility(R.id.rl_mid_polaroid_layout, View.VISIBLE);
                    initialViews.setViewVisibility(R.id.iv_mid_polaroid_bg, View.VISIBLE);
                    // Both backgrounds target the same image view; when both are set, the local
                    // one is requested second.
                    if (!TextUtils.isEmpty(dataBean.getBgColorImg())) {
                        tempTarget = new AppWidgetTarget(
                                context, R.id.iv_mid_polaroid_bg, initialViews, appWidgetId);
                        WidgetManager.loadPaintingSimple(context, dataBean.getBgColorImg(), tempTarget);
                    }
                    if (!TextUtils.isEmpty(dataBean.getSelectLocalBg())) {
                        tempTarget = new AppWidgetTarget(
                                context, R.id.iv_mid_polaroid_bg, initialViews, appWidgetId);
                        WidgetManager.loadPaintingSimple(context, dataBean.getSelectLocalBg(), tempTarget);
                    }
                    // The same paper image is loaded into all three photo frames.
                    if (!TextUtils.isEmpty(dataBean.getPaperImg())) {
                        String painting1 = dataBean.getPaperImg();
                        tempTarget = new AppWidgetTarget(
                                context, R.id.iv_mid_polaroid_paper_st, initialViews, appWidgetId);
                        WidgetManager.loadPolaroidPaper(context, painting1, tempTarget);
                        tempTarget = new AppWidgetTarget(
                                context, R.id.iv_mid_polaroid_paper_nd, initialViews, appWidgetId);
                        WidgetManager.loadPolaroidPaper(context, painting1, tempTarget);
                        tempTarget = new AppWidgetTarget(
                                context, R.id.iv_mid_polaroid_paper_rd, initialViews, appWidgetId);
                        WidgetManager.loadPolaroidPaper(context, painting1, tempTarget);
                    }
                    if (!TextUtils.isEmpty(dataBean.getSelectPics())) {
                        try {
                            Type type = new TypeToken<List<Map<String, Object>>>() {
                            }.getType();
                            // Gson turns JSON numbers in an untyped map into Double, which is why
                            // roleId and gameId are read as double and then cast to int.
                            List<Map<String, Object>> selectPics = mGson.fromJson(dataBean.getSelectPics(), type);
                            int picIndex = 0;
                            // Entries 0, 1 and 2 fill the first, second and third frames, each
                            // with its own request code so their PendingIntents stay distinct.
                            // Later entries keep the first-frame target set just below and get no
                            // tap target.
                            for (Map<String, Object> map : selectPics) {
                                String url = (String) map.get("selectPic");
                                double leadingRoleId = (double) map.get("roleId");
                                double gameId = (double) map.get("gameId");
                                AppWidgetTarget widgetTarget1 = new AppWidgetTarget(
                                        context, R.id.iv_mid_polaroid_role_st, initialViews, appWidgetId);
                                if (picIndex == 0) {
                                    widgetTarget1 = new AppWidgetTarget(
                                            context, R.id.iv_mid_polaroid_role_st, initialViews, appWidgetId);
                                    PendingIntent pendingIntent2 = WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, (int) gameId, (int) leadingRoleId, WidgetManager.WIDGET_REQUEST_CODE_MID_POLAROID_ST);
                                    initialViews.setOnClickPendingIntent(R.id.rl_mid_polaroid_st, pendingIntent2);
                                } else if (picIndex == 1) {
                                    widgetTarget1 = new AppWidgetTarget(
                                            context, R.id.iv_mid_polaroid_role_nd, initialViews, appWidgetId);
                                    PendingIntent pendingIntent2 = WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, (int) gameId, (int) leadingRoleId, WidgetManager.WIDGET_REQUEST_CODE_MID_POLAROID_ND);
                                    initialViews.setOnClickPendingIntent(R.id.rl_mid_polaroid_nd, pendingIntent2);
                                } else if (picIndex == 2) {
                                    widgetTarget1 = new AppWidgetTarget(
                                            context, R.id.iv_mid_polaroid_role_rd, initialViews, appWidgetId);
                                    PendingIntent pendingIntent2 = WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, (int) gameId, (int) leadingRoleId, WidgetManager.WIDGET_REQUEST_CODE_MID_POLAROID_RD);
                                    initialViews.setOnClickPendingIntent(R.id.rl_mid_polaroid_rd, pendingIntent2);
                                }
                                WidgetManager.loadRoleCardImage(context,1, widgetTarget1, url);
                                picIndex++;
                            }
                        } catch (Exception e) {
                            L.error(TAG, "WIDGET_STYLE_POLAROID Exception: getMessage: %s", e.getMessage());
                        }
                    }
                    break;
                case WIDGET_STYLE_TIME:
                    // A non-empty background URL is loaded into the time background; the role
                    // painting uses a top-centre crop.
                    if (dataBean.getBgImg() != null && !TextUtils.isEmpty(dataBean.getBgImg())) {
                        AppWidgetTarget bgTarget = new AppWidgetTarget(context, R.id.iv_mid_time_bg, initialViews, appWidgetId);
                        WidgetManager.loadPaintingSimple(context, dataBean.getBgImg(), bgTarget);
                    }

                    if (!TextUtils.isEmpty(painting)) {
                        AppWidgetTarget widgetTarget2 = new AppWidgetTarget(context, R.id.iv_mid_time_role_img, initialViews, appWidgetId);
                        WidgetManager.loadPaintingWithTopCenterCrop(context, painting, widgetTarget2);
                    }

                    // Refreshes the date and HH:mm every 10 seconds by reposting itself. It keeps
                    // running until onDisabled removes the callbacks kept per widget id.
                    Runnable previousRunnable = sTimeRunnables.remove(appWidgetId);
                    if (previousRunnable != null) {
                        sTimeHandler.removeCallbacks(previousRunnable);
                    }
                    // Each tick builds a fresh RemoteViews holding only the date and time texts
                    // and applies it with partiallyUpdateAppWidget, which leaves the rest of the
                    // widget as it is.
                    mUpdateRunnable = new Runnable() {
                        @Override
                        public void run() {
                            RemoteViews timeViews = new RemoteViews(context.getPackageName(), R.layout.avg_mid_widget_initial_layout);
                            timeViews.setTextViewText(R.id.tv_mid_time_date, getDateStr(WIDGET_STYLE_TIME, false));
                            timeViews.setTextViewText(R.id.tv_mid_time_times, getTimes());
                            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, timeViews);
                            // Reposts itself every 10 seconds, so a minute change shows up at most
                            // about 10 seconds late.
                            sTimeHandler.postDelayed(this, 10 * 1000);
                        }
                    };
                    // The runnable is stored per widget id before the first post, so the next
                    // content pass for this id, or onDisabled, can find and cancel it.
                    sTimeRunnables.put(appWidgetId, mUpdateRunnable);
                    sTimeHandler.post(mUpdateRunnable);

                    // These values are set here too so the first full push already shows the date
                    // and time without waiting for the first tick.
                    initialViews.setTextViewText(R.id.tv_mid_time_date, getDateStr(WIDGET_STYLE_TIME, false));
                    initialViews.setTextViewText(R.id.tv_mid_time_times, getTimes());
                    // An empty text color falls back to opaque white. Color.parseColor throws
                    // IllegalArgumentException on a malformed stored value.
                    String currentColorStr = (dataBean.getTextColor() != null && !TextUtils.isEmpty(dataBean.getTextColor())) ?
                            dataBean.getTextColor() : "#FFFFFFFF";
                    int currentColor = Color.parseColor(currentColorStr);
                    initialViews.setTextColor(R.id.tv_mid_time_date, currentColor);
                    initialViews.setTextColor(R.id.tv_mid_time_location, currentColor);
                    initialViews.setTextColor(R.id.tv_mid_time_times, currentColor);
                    initialViews.setViewVisibility(R.id.iv_time_location_icon, View.VISIBLE);
                    // setInt calls the ImageView's setColorFilter by name, tinting the location
                    // icon to match the text.
                    initialViews.setInt(R.id.iv_time_location_icon, "setColorFilter", currentColor);
                    // Shows the user's login city, or the cached city when there is no user or the
                    // request fails.
                    getLocationCity(initialViews, dataBean, context, appWidgetManager, thisWidget);
                    break;
                case WIDGET_STYLE_FISHING:
                    // The logo and background become visible right away; the day row is added
                    // later by the worker thread below.
                    initialViews.setViewVisibility(R.id.iv_mid_fishing_logo, View.VISIBLE);
                    initialViews.setViewVisibility(R.id.iv_mid_fishing_bg, View.VISIBLE);
                    if (!TextUtils.isEmpty(dataBean.getPainting())) {
                        AppWidgetTarget imageTarget = new AppWidgetTarget(context, R.id.iv_mid_fishing_role_img, initialViews, appWidgetId);
                        WidgetManager.loadBoxCover(context, 1, imageTarget, painting, false);
                    }
                    if (!TextUtils.isEmpty(dataBean.getTitle())) {
                        AppWidgetTarget widgetTarget3 = new AppWidgetTarget(context, R.id.iv_mid_fishing_title_img, initialViews, appWidgetId);
                        WidgetManager.loadPaintingSimple(context, dataBean.getTitle(), widgetTarget3);
                    }

                    // Clears both rows first; otherwise every content pass would add another set
                    // of day items on top of the old ones.
                    initialViews.removeAllViews(R.id.ll_mid_fishing_days);
                    initialViews.removeAllViews(R.id.ll_mid_fishing_weekend);
                    // With no logged-in user, id 0 is used as the key for the stored fishing data.
                    int userId = 0;
                    if (AppConfig.sUserBean != null) {
                        userId = AppConfig.sUserBean.getId();
                    }
                    // If the last check-in fell outside the current week, the stored flags are
                    // reset to seven "0" characters, one per weekday.
                    long lastTime = AppTokenUtil.getWidgetFishingLastTimestamp(userId);
                    if (lastTime > 0 && !WidgetManager.isInThisWeek(lastTime)) {
                        AppTokenUtil.setWidgetFishingPunchCalendar("0000000", userId);
                    }
                    int finalUserId = userId;
                    // Each character becomes one flag, in order from Monday (position 0) to Sunday
                    // (position 6).
                    String[] dayList = AppTokenUtil.getWidgetFishingPunchCalendar(finalUserId).split("");
                    // With needWeekOnly, getDateStr returns the full weekday name without its
                    // first two characters; that remainder is used to find today's label in the
                    // loop.
                    String week = getDateStr(WIDGET_STYLE_TIME, true);
                    // WidgetManager.loadImageSync blocks, so the icons are loaded on a separate
                    // thread. The finished item views are then handed back to the main looper,
                    // which adds them and pushes the widget.
                    mFishingGetBitMapThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int j = 1;
                                String textColor = "#FF000000";
                                if (dataBean.getTextColor() != null && !TextUtils.isEmpty(dataBean.getTextColor())) {
                                    textColor = dataBean.getTextColor();
                                }
                                int thisWeekIndex = 0;
                                final List<RemoteViews> dayItems = new ArrayList<>();
                                // j runs from 1, and getWeekByNum maps 1 to 7 onto the Monday to
                                // Sunday labels. For example, flags "1100000" give the done icon
                                // to Monday and Tuesday and the undone icon to the other days.
                                for (String isDayChecked : dayList) {
                                    RemoteViews itemView = new RemoteViews(context.getPackageName(),
                                            R.layout.widget_fishing_day_item);
                                    String weekStr = getWeekByNum(String.valueOf(j));
                                    itemView.setTextViewText(R.id.tv_widget_fishing_item_week, weekStr);
                                    // thisWeekIndex is zero-based and stays 0 if no label matches.
                                    if (weekStr.contains(week)) {
                                        thisWeekIndex = j - 1;
                                        itemView.setTextColor(R.id.tv_widget_fishing_item_week, Color.parseColor(textColor));
                                    }
                                    String iconUrl = dataBean.getDoIcon();
                                    // A "0" flag selects the undone icon; any other character
                                    // keeps the done icon.
                                    if (TextUtils.equals("0", isDayChecked)) {
                                        iconUrl = dataBean.getUnDoIcon();
                                    }
                                    // An empty icon URL, or a failed synchronous load, leaves the
                                    // item without an icon instead of failing.
                                    if (!TextUtils.isEmpty(iconUrl)) {
                                        Bitmap itemBitmap = WidgetManager.loadImageSync(context, iconUrl);
                                        if (itemBitmap != null) {
                                            itemView.setImageViewBitmap(R.id.iv_widget_fishing_icon, itemBitmap);
                                        }
                                    }
                                    dayItems.add(itemView);
                                    j++;
                                }
                                final int finalThisWeekIndex = thisWeekIndex;
                                // The first five items go into the weekday row and the rest into
                                // the weekend row, so seven flags give 5 + 2.
                                mUpdateFishingRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (int k = 0; k < dayItems.size(); k++) {
                                                if (k < 5) {
                                                    initialViews.addView(R.id.ll_mid_fishing_days, dayItems.get(k));
                                                } else {
                                                    initialViews.addView(R.id.ll_mid_fishing_weekend, dayItems.get(k));
                                                }
                                            }
                                            if (!TextUtils.isEmpty(dataBean.getButton())) {
                                                AppWidgetTarget widgetTarget4 = new AppWidgetTarget(context, R.id.iv_mid_fishing_button_img, initialViews, appWidgetId);
                                                WidgetManager.loadPaintingSimple(context, dataBean.getButton(), widgetTarget4);
                                            }
                                            // The tap target carries today's zero-based weekday
                                            // index along with the widget id and entry.
                                            PendingIntent fishingIntent = WidgetManager.getFishingPendingIntent(context, appWidgetId, dataBean, finalThisWeekIndex);
                                            initialViews.setOnClickPendingIntent(R.id.fl_mid_widget, fishingIntent);
                                            appWidgetManager.updateAppWidget(appWidgetId, initialViews);
                                        } catch (Exception e) {
                                            L.error(TAG, "WIDGET_STYLE_FISHING Exception: getMessage: %s", e.getMessage());
                                        }
                                    }
                                };
                                mMainHandler.post(mUpdateFishingRunnable);
                            } catch (Exception e) {
                                L.error(TAG, "WIDGET_STYLE_FISHING Exception: getMessage: %s", e.getMessage());
                            }
                        }
                    });
                    mFishingGetBitMapThread.start();
                    break;
            }
        }
        // Pushes the changes made synchronously above; image targets, network callbacks and the
        // fishing hand-off push the same views again when they finish.
        appWidgetManager.updateAppWidget(appWidgetId, initialViews);
    }

    /**
     * Only a logged-in user with a non-zero id triggers the profile request. Without one, or when
     * the request fails, the city cached in the entry is shown if it is not empty.
     */
    private void getLocationCity(final RemoteViews initialViews, final WidgetDataBean dataBean, final Context context, AppWidgetManager appWidgetManager, ComponentName thisWidget) {
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
            int userId = AppConfig.sUserBean.getId();
            String url = "http://portal.example/avg-portal-api/space/" + userId;
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<PersonInfoBean>() {
                @Override
                public void onFailure(String code) {
                    if (dataBean.getLocationCity() != null && !TextUtils.equals("", dataBean.getLocationCity())) {
                        initialViews.setTextViewText(R.id.tv_mid_time_location, dataBean.getLocationCity());
                    }
                }

                @Override
                public void onResponse(PersonInfoBean res) {
                    String loginIpCity = "";
                    // Any missing part of the response yields an empty city, which is shown and
                    // also replaces the cached city.
                    if (res == null || res.getData() == null
                            || res.getData().getUserInfo() == null
                            || res.getData().getUserInfo().getLoginIpCity() == null
                            || TextUtils.equals(res.getData().getUserInfo().getLoginIpCity(), "")) {

                    } else {
                        loginIpCity = res.getData().getUserInfo().getLoginIpCity();
                    }
                    initialViews.setTextViewText(R.id.tv_mid_time_location, loginIpCity);
                    dataBean.setLocationCity(loginIpCity);
                    // Re-reads the latest stored list instead of using mDataList, so changes saved
                    // since this view was built are kept. The city is written to every entry with
                    // the same widget id and size.
                    String latestConfig = PreferenceUtil.getWidgetsConfig();
                    if (!TextUtils.isEmpty(latestConfig)) {
                        List<WidgetDataBean> latestList = mGson.fromJson(latestConfig, new TypeToken<List<WidgetDataBean>>() {
                        }.getType());
                        for (WidgetDataBean bean : latestList) {
                            if (bean != null && bean.getAppWidgetId() == dataBean.getAppWidgetId()
                                    && TextUtils.equals(bean.getWidgetSize(), dataBean.getWidgetSize())) {
                                bean.setLocationCity(loginIpCity);
                            }
                        }
                        PreferenceUtil.setWidgetsConfig(mGson.toJson(latestList));
                    }
                }
            });
        } else {
            if (dataBean.getLocationCity() != null && !TextUtils.equals("", dataBean.getLocationCity())) {
                initialViews.setTextViewText(R.id.tv_mid_time_location, dataBean.getLocationCity());
            }
        }
    }


    /**
     * Parses each colour string in order, for example ["#FF0000", "#00FF00"] gives two packed ARGB
     * ints; a malformed string makes Color.parseColor throw.
     */
    private int[] toArrayColorList(String[] colorList) {
        int[] iColors = new int[colorList.length];
        int index = 0;
        for (String colorStr : colorList) {
            iColors[index] = Color.parseColor(colorStr);
            index++;
        }
        return iColors;
    }


    /**
     * Fills a width by height ARGB_8888 bitmap with a left-to-right gradient drawn along the
     * vertical middle; CLAMP repeats the edge colors past the ends. With the punch stops and a
     * width of 300 px, the color changes at about x = 142 and x = 180.
     */
    private Bitmap createGradientBitmap(int width, int height, int[] colors, float[] stop) {
        Bitmap gradientBitmap;
        gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gradientBitmap);
        LinearGradient linearGradient = new LinearGradient(0, height / 2, width, height / 2,
                colors, stop, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(linearGradient);
        canvas.drawRect(0, 0, width, height, paint);
        return gradientBitmap;
    }

    /**
     * The clock runnable most recently created by any content pass of this instance; onDisabled
     * removes it from mMainHandler.
     */
    private Runnable mUpdateRunnable;
    /**
     * Static so that clock loops keep running, and can still be cancelled, across the separate
     * provider instances that handle each broadcast.
     */
    private static final Handler sTimeHandler = new Handler(Looper.getMainLooper());
    /**
     * One clock runnable per widget id. updateWidgetContent and onDisabled both use it from the
     * main thread, and replacing an entry first cancels the old loop.
     */
    private static final Map<Integer, Runnable> sTimeRunnables = new HashMap<>();

    /**
     * When Application.APP_SURVIVE is false, first draws the streak text and the day row from the
     * values cached in the entry. It then always requests the role's punch calendar and redraws
     * from the response, which also persists the new values.
     */
    private void fetchGuardCalendar(final Context context, final WidgetDataBean dataBean, final RemoteViews initialViews, final AppWidgetManager appWidgetManager, final int appWidgetId, final ComponentName thisWidget) {
        if (!Application.APP_SURVIVE) {
            // A cached streak of 0 leaves the streak text as the layout has it.
            if (dataBean.getContinuousDays() != 0) {
                initialViews.setTextViewText(R.id.tv_mid_widget_punch_day, "已连续比心" + dataBean.getContinuousDays() + "天");
            }
        }
        if (!Application.APP_SURVIVE) {
            if (dataBean.getCurMonthFlags() != null) {
                String curMonthFlags = dataBean.getCurMonthFlags();
                if (!curMonthFlags.equals("")) {
                    // The flags are addressed one character per day, with day d at index d-1.
                    String[] currentMonth = curMonthFlags.split("");
                    SimpleDateFormat sdf = new SimpleDateFormat("dd");
                    // checkFirstNum removes the leading zero of the two-digit day, so parseInt
                    // gets a value from 1 to 31.
                    String currentDateStr = checkFirstNum(sdf.format(new Date()));
                    int currentDate = Integer.parseInt(currentDateStr);                    //当前日
                    List<WidgetPunchDaysBean> days = new ArrayList<>();
                    // From day 5 onward the row shows the last five days up to today, oldest
                    // first, because each item is inserted at the front. For example, on day 12
                    // the loop reads indexes 11 down to 7 and the row reads 8, 9, 10, 11, 12.
                    if (currentDate >= 5) {
                        for (int i = 0; i < 5; i++) {
                            // Days beyond the length of the flag string are skipped, so a short
                            // string gives a shorter row.
                            if (currentDate - (i + 1) < currentMonth.length) {
                                WidgetPunchDaysBean pd = new WidgetPunchDaysBean("" + (currentDate - i), getPunchStatus(currentMonth[currentDate - (i + 1)], i == 0));
                                days.add(0, pd);
                            }
                        }
                    } else {
                        // Early in the month the row is made up from the previous month. For
                        // example, on day 3 it holds days 1 to 3 from this month, then two days
                        // taken from the end of the previous month's flags, such as 29 and 30 for
                        // a 30-character string, giving 29, 30, 1, 2, 3.
                        for (int i = currentDate; i > 0; i--) {
                            if (i - 1 < currentMonth.length) {
                                WidgetPunchDaysBean pd = new WidgetPunchDaysBean("" + i, getPunchStatus(currentMonth[i - 1], i == currentDate));
                                days.add(0, pd);
                            }
                        }
                        int boolBit5 = 5 - currentDate;
                        if (dataBean.getPreMonthFlags() != null) {
                            String preMonthFlags = dataBean.getPreMonthFlags();
                            String[] preMonth = preMonthFlags.split("");
                            // Counting back starts at the previous month's last day, taken as the
                            // length of its flag string.
                            int day = preMonth.length;
                            while (boolBit5 > 0) {
                                if (day < 0) {
                                    break;
                                }
                                if (day - 1 < preMonth.length) {
                                    WidgetPunchDaysBean pd = new WidgetPunchDaysBean("" + day, getPunchStatus(preMonth[day - 1], false));
                                    days.add(0, pd);
                                }
                                boolBit5--;
                                day--;
                            }
                        }
                    }
                    // Clears the row before adding the items, so redraws replace the day items
                    // instead of appending to them.
                    initialViews.removeAllViews(R.id.ll_punch_days);
                    for (WidgetPunchDaysBean widgetPunchDaysBean : days) {
                        RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.widget_punch_day_item);
                        itemView.setTextViewText(R.id.tv_widget_punch_item_day, widgetPunchDaysBean.getDay());
                        // Status 0 keeps the normal background, 1 uses the checked one and 2 the
                        // not-checked one; today's "0" stays 0 because getPunchStatus treats today
                        // as not yet missed.
                        Bitmap hideBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_item_normal_bg);
                        if (widgetPunchDaysBean.getStatus() == 1) {
                            hideBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_item_checked_bg);
                        } else if (widgetPunchDaysBean.getStatus() == 2) {
                            hideBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_item_not_checked_bg);
                        }
                        itemView.setImageViewBitmap(R.id.iv_widget_punch_day_bg, hideBitmap);
                        initialViews.addView(R.id.ll_punch_days, itemView);
                    }
                }
            }
        }

        // Requests the punch calendar of the entry's role; the response rebuilds the same row with
        // the same rules as the cached pass above.
        String url = "http://portal.example/avg-portal-api/leading-role/" + dataBean.getRoleId() + "/punch-calendar";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GuardCalendarBean>() {
            @Override
            public void onFailure(String code) {
                L.error(TAG, "onFailure: " + code);
            }

            @Override
            public void onResponse(final GuardCalendarBean res) {
                // A streak of 0 is accepted; only negative values or a missing body leave the
                // streak text unchanged.
                if (res != null && res.getData() != null
                        && res.getData().getContinuousDays() > -1) {
                    initialViews.setTextViewText(R.id.tv_mid_widget_punch_day, "已连续比心" + res.getData().getContinuousDays() + "天");
                    dataBean.setContinuousDays(res.getData().getContinuousDays());
                }
                try {
                    if (res != null && res.getData() != null
                            && res.getData().getCurMonthFlags() != null) {
                        String curMonthFlags = res.getData().getCurMonthFlags();
                        // The new flags are stored in the entry before drawing. When the call
                        // comes from onUpdate, dataBean is an element of mDataList, so saveConfig
                        // below persists them.
                        dataBean.setCurMonthFlags(res.getData().getCurMonthFlags());
                        if (!curMonthFlags.equals("")) {
                            String[] currentMonth = curMonthFlags.split("");
                            SimpleDateFormat sdf = new SimpleDateFormat("dd");
                            String currentDateStr = checkFirstNum(sdf.format(new Date()));
                            int currentDate = Integer.parseInt(currentDateStr);                    //当前日
                            List<WidgetPunchDaysBean> days = new ArrayList<>();
                            if (currentDate >= 5) {
                                for (int i = 0; i < 5; i++) {
                                    if (currentDate - (i + 1) < currentMonth.length) {
                                        WidgetPunchDaysBean pd = new WidgetPunchDaysBean("" + (currentDate - i), getPunchStatus(currentMonth[currentDate - (i + 1)], i == 0));
                                        days.add(0, pd);
                                    }
                                }
                            } else {
                                for (int i = currentDate; i > 0; i--) {
                                    if (i - 1 < currentMonth.length) {
                                        WidgetPunchDaysBean pd = new WidgetPunchDaysBean("" + i, getPunchStatus(currentMonth[i - 1], i == currentDate));
                                        days.add(0, pd);
                                    }
                                }
                                int boolBit5 = 5 - currentDate;
                                if (res.getData() != null && res.getData().getPreMonthFlags() != null) {
                                    dataBean.setPreMonthFlags(res.getData().getPreMonthFlags());
                                    String[] preMonth = res.getData().getPreMonthFlags().split("");
                                    int day = preMonth.length;
                                    while (boolBit5 > 0) {
                                        if (day < 0) {
                                            break;
                                        }
                                        if (day - 1 < preMonth.length) {
                                            WidgetPunchDaysBean pd = new WidgetPunchDaysBean("" + day, getPunchStatus(preMonth[day - 1], false));
                                            days.add(0, pd);
                                        }
                                        boolBit5--;
                                        day--;
                                    }
                                }
                            }
                            initialViews.removeAllViews(R.id.ll_punch_days);
                            for (WidgetPunchDaysBean widgetPunchDaysBean : days) {
                                RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.widget_punch_day_item);
                                itemView.setTextViewText(R.id.tv_widget_punch_item_day, widgetPunchDaysBean.getDay());
                                Bitmap hideBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_item_normal_bg);
                                if (widgetPunchDaysBean.getStatus() == 1) {
                                    hideBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_item_checked_bg);
                                } else if (widgetPunchDaysBean.getStatus() == 2) {
                                    hideBitmap = drawableToScaledBitmap(context, R.drawable.widget_punch_item_not_checked_bg);
                                }
                                itemView.setImageViewBitmap(R.id.iv_widget_punch_day_bg, hideBitmap);
                                initialViews.addView(R.id.ll_punch_days, itemView);
                            }
                        }
                    }
                } catch (Exception e) {
                    L.error(TAG, "WIDGET_STYLE_PUNCH Exception: getMessage: %s", e.getMessage());
                }
                // Saves mDataList without a toast or a refresh, then pushes the rebuilt views for
                // this widget only.
                saveConfig(context, appWidgetManager, thisWidget, 0);
                appWidgetManager.updateAppWidget(appWidgetId, initialViews);
            }
        });
    }

    /**
     * Requests the two most recently played games, starting at offset 0 with the favorite flag
     * off, and fills the two slots of the recent-watch layout.
     */
    private void fetchGameList(final Context context, final RemoteViews initialViews, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        String url = "http://portal.example/avg-portal-api/game/play";
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("offset", String.valueOf(0));
        params1.put("limit", String.valueOf(2));
        params1.put("withIsFavorite", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url, params1, new ResultCallback<GameHistoryBean>() {
            @Override
            public void onFailure(String code) {
                L.error(TAG, "onFailure: " + code);
                // Failure handling runs on the main looper and resets both slots to their
                // defaults.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecentWatch(initialViews, context);
                        appWidgetManager.updateAppWidget(appWidgetId, initialViews);
                    }
                });

            }

            @Override
            public void onResponse(final GameHistoryBean res) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (res != null && res.getData() != null) {
                            if (!res.getData().isEmpty()) {
                                initRecentWatch(initialViews, context);
                                int childCount = 0;
                                // Only the first two games are used: the first fills the first
                                // slot and the second fills the other, then the loop breaks.
                                for (GameHistoryBean.DataBean dataBean : res.getData()) {
                                    if (childCount == 0) {
                                        initialViews.setTextViewText(R.id.tv_mid_widget_recent_watch_two_name_st, recentWatchTitle(dataBean.getGameName()));
                                        if (dataBean.getCover() != null && !TextUtils.isEmpty(dataBean.getCover())) {
                                            String imageUrl = dataBean.getCover();
                                            AppWidgetTarget stiCoverTarget = new AppWidgetTarget(
                                                    context, R.id.iv_mid_widget_recent_watch_two_cover_st, initialViews, appWidgetId);
                                            WidgetManager.loadGameCover(context, 1, stiCoverTarget, imageUrl);

                                        }
                                        // Each slot gets its own request code, so the two
                                        // game-detail PendingIntents do not replace each other.
                                        PendingIntent pendingIntent = WidgetManager.getOpenGameDetailPendingIntent(context, dataBean.getId(), WidgetManager.WIDGET_REQUEST_CODE_MID_RECENT_WATCH_GMAE_ST);
                                        initialViews.setOnClickPendingIntent(R.id.ll_mid_widget_recent_watch_two_game_st, pendingIntent);
                                    } else if (childCount == 1) {
                                        initialViews.setTextViewText(R.id.tv_mid_widget_recent_watch_two_name_nd, recentWatchTitle(dataBean.getGameName()));
                                        if (dataBean.getCover() != null && !TextUtils.isEmpty(dataBean.getCover())) {
                                            String imageUrl = dataBean.getCover();
                                            AppWidgetTarget ndCoverTarget = new AppWidgetTarget(
                                                    context, R.id.iv_mid_widget_recent_watch_two_cover_nd, initialViews, appWidgetId);
                                            WidgetManager.loadGameCover(context, 1, ndCoverTarget, imageUrl);
                                        }
                                        PendingIntent pendingIntent1 = WidgetManager.getOpenGameDetailPendingIntent(context, dataBean.getId(), WidgetManager.WIDGET_REQUEST_CODE_MID_RECENT_WATCH_GAME_ND);
                                        initialViews.setOnClickPendingIntent(R.id.ll_mid_widget_recent_watch_two_game_nd, pendingIntent1);
                                        break;
                                    }
                                    childCount++;
                                }
                                // The empty-state text is hidden and the games layout shown only
                                // when at least one game came back.
                                initialViews.setViewVisibility(R.id.tv_mid_widget_recent_watch_two_empty, View.GONE);
                                initialViews.setViewVisibility(R.id.ll_mid_widget_recent_watch_two_game_layout, View.VISIBLE);
                                appWidgetManager.updateAppWidget(appWidgetId, initialViews);
                            } else {
                                initRecentWatch(initialViews, context);
                                appWidgetManager.updateAppWidget(appWidgetId, initialViews);
                            }
                        } else {
                            initRecentWatch(initialViews, context);
                            appWidgetManager.updateAppWidget(appWidgetId, initialViews);
                        }
                    }
                });

            }
        });
    }

    /**
     * Resets both slots to blank names and the default cover, with taps leading to the play
     * history; every response path calls it before drawing real games.
     */
    private void initRecentWatch(RemoteViews initialViews, Context context) {
        initialViews.setTextViewText(R.id.tv_mid_widget_recent_watch_two_name_st, "");
        initialViews.setTextViewText(R.id.tv_mid_widget_recent_watch_two_name_nd, "");
        initialViews.setImageViewResource(R.id.iv_mid_widget_recent_watch_two_cover_st, R.drawable.widget_recent_watch_default);
        initialViews.setImageViewResource(R.id.iv_mid_widget_recent_watch_two_cover_nd, R.drawable.widget_recent_watch_default);
        PendingIntent pendingIntent = WidgetManager.getGoMyHistoryPendingIntent(context, WidgetManager.WIDGET_REQUEST_CODE_MID_RECENT_WATCH_MORE);
        initialViews.setOnClickPendingIntent(R.id.ll_mid_widget_recent_watch_two_game_st, pendingIntent);
        initialViews.setOnClickPendingIntent(R.id.ll_mid_widget_recent_watch_two_game_nd, pendingIntent);
    }

    /**
     * Removes a single leading zero, for example "07" becomes "7" while "10" stays unchanged.
     */
    private String checkFirstNum(String date) {
        if (date.startsWith("0")) {
            return date.substring(1);
        }
        return date;
    }

    /**
     * "1" maps to 1 (checked), "0" maps to 2 (not checked) except on today, and any other
     * character maps to 0 (normal).
     */
    private int getPunchStatus(String punchStatus, boolean isToday) {
        int status = 0;
        switch (punchStatus) {
            case "0":
                if (!isToday) {
                    status = 2;    //未签到
                }
                break;
            case "1":
                status = 1;     //已签到
                break;
        }
        return status;
    }


    /**
     * Current time as 24-hour "HH:mm" in the default locale, for example "09:05".
     */
    private String getTimes() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat mHour = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String times = mHour.format(c.getTime());
        return times;
    }


    /**
     * With needWeekOnly, returns the weekday name without its first two characters. For the time
     * style the result looks like "3/7" plus five spaces and the weekday; other styles get "3月7日 "
     * plus the weekday. The weekday name follows the default locale.
     */
    private String getDateStr(String type, boolean needWeekOnly) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("EEEE");
        String monthStr = "";
        String dayStr = "";
        String weekStr = "";
        if (needWeekOnly) {
            return sdf3.format(new Date()).substring(2);
        }
        monthStr = sdf.format(new Date());
        dayStr = sdf2.format(new Date());
        weekStr = sdf3.format(new Date());
        String date = "";
        if (TextUtils.equals(type, WIDGET_STYLE_TIME)) {
            date = checkFirstNum(monthStr) + "/" + checkFirstNum(dayStr) +
                    "     " + weekStr;
        } else {
            date = checkFirstNum(monthStr) + "月" + checkFirstNum(dayStr) +
                    "日 " + weekStr;
        }
        return date;
    }

    /**
     * Maps "1" to "7" onto the Monday to Sunday labels; any other input, including "1", returns
     * Monday.
     */
    private String getWeekByNum(String week) {
        switch (week) {
            case "2":
                week = "周二";
                break;
            case "3":
                week = "周三";
                break;
            case "4":
                week = "周四";
                break;
            case "5":
                week = "周五";
                break;
            case "6":
                week = "周六";
                break;
            case "7":
                week = "周日";
                break;
            case "1":
            default:
                week = "周一";
                break;
        }
        return week;
    }

    // 通过屏幕密度计算尺寸转换成像素尺寸
    private int dpToPx(Context context, float dp) {
        // The result is truncated, not rounded: 110 dp at density 2.75 gives 302.5 and then 302
        // px.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Uses the minimum width from the widget options; a missing value reads as 0, which makes the
     * gradient step skip.
     */
    private int getWidgetWidthPx(Context context, Bundle options) {
        float vpW_dp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) * 1f;
        int pixWidth = dpToPx(context, vpW_dp);
        return pixWidth;
    }

    /**
     * Same conversion as dpToPx but through TypedValue.applyDimension, using the minimum height;
     * the float result is truncated to int.
     */
    private int getWidgetPartHeightPx(Context context, Bundle options) {
        int pixHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
                context.getResources().getDisplayMetrics()
        );
        return pixHeight;
    }


    /**
     * Returns the drawable as a bitmap at its intrinsic size, with no scaling, or null if the
     * resource cannot be loaded.
     */
    public Bitmap drawableToScaledBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable hands back its own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn into a new bitmap of their intrinsic size; Bitmap.createBitmap
        // throws when that size is not positive, as with shapes that declare no size.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);


        return bitmap;
    }


}
