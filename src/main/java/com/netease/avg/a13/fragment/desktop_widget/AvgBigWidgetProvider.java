/*
 * Drives the 4x4 home-screen widgets, using a JSON list of WidgetDataBean entries stored in
 * preferences and keyed by appWidgetId. When the pinned-widget broadcast arrives, onReceive looks
 * for a bound id that has no saved entry yet, attaches the draft that EditWidgetsFlutterFragment
 * left in tempConfig, saves the list and refreshes every widget. onUpdate reads the saved list and
 * renders each widget through updateWidget in the style stored for it ("bah", "guard" or
 * "recentWatch"); a widget with no entry gets a placeholder that opens the add-widget flow. The
 * guard and recent-watch styles also fetch server data and push a second update when it returns.
 * onDeleted removes the entries of deleted widgets from the saved list.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.GuardCalendarBean;
import com.netease.avg.a13.bean.WidgetDataBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvgBigWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "AvgBigWidgetProvider";
    /**
     * Only entries whose widgetSize equals this value are rendered by this provider.
     */
    private static final String fourByFour = "fourByFour";
    private static final String WIDGET_STYLE_BAH = "bah";
    private static final String WIDGET_STYLE_GUARD = "guard";
    private static final String WIDGET_STYLE_RECENT_WATCH = "recentWatch";
    /**
     * Server callbacks and style rendering are posted here so that RemoteViews changes happen on
     * the main thread. onDisabled nulls this field and onUpdate recreates it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Working copy of the saved config, reloaded from preferences by checkData and onUpdate, and
     * written back by saveConfig.
     */
    public List<WidgetDataBean> dataList = new ArrayList<>();
    /**
     * Separate list used only by onDeleted, so that removals never touch dataList.
     */
    public List<WidgetDataBean> delDataList = new ArrayList<>();
    public Gson gson = new Gson();

    /**
     * Returns the first bound widget id that has no matching appWidgetId in the saved list, or 0
     * when every bound id already has one. For example, with bound ids [5, 7] and a saved entry
     * for 5, it returns 7. The data argument is not read.
     */
    private int checkData(AppWidgetManager appWidgetManager, ComponentName componentName, WidgetDataBean data) {
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        String widgetsConfig = PreferenceUtil.getWidgetsConfig();
        L.debug(TAG, "edit_widgets.addWidget: " + appWidgetIds.length + widgetsConfig);
        // When nothing is saved, dataList keeps its current contents.
        if (!"".equals(widgetsConfig)) {
            Type type = new TypeToken<List<WidgetDataBean>>() {
            }.getType();
            dataList = gson.fromJson(widgetsConfig, type);
        }
        int k = 0;
        for (int i : appWidgetIds) {
            boolean idNotExist = false;
            if (!dataList.isEmpty()) {
                for (WidgetDataBean dataBean : dataList) {
                    if (dataBean != null && i == dataBean.getAppWidgetId()) {
                        idNotExist = true;
                        break;
                    }
                }
            }
            // The flag is true when a saved entry was found, so this branch returns the first id
            // that has no saved entry.
            if (!idNotExist) {
                return i;
            }
        }
        return k;
    }

    /**
     * Fills the two small slots of the recent-watch style with the user's latest games. Every
     * outcome first resets the slots through initRecentWatch, so titles, covers or clicks from an
     * earlier update do not remain.
     */
    private void fetchGameList(Context context, RemoteViews views, AppWidgetManager appWidgetManager, int appWidgetId) {
        String url = "http://portal.example/avg-portal-api/game/play";
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(0));
        // Up to 4 games are requested, but only the first two are shown.
        map.put("limit", String.valueOf(4));
        map.put("withIsFavorite", String.valueOf(0));

        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameHistoryBean>() {

            @Override
            public void onFailure(String message) {
                L.error(TAG, "onFailure: " + message);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecentWatch(views, context);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                    }
                });
            }

            @Override
            public void onResponse(GameHistoryBean response) {
                // A null body or missing data list resets both slots to the default image and the
                // history link, then pushes the update.
                if (response == null || response.getData() == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRecentWatch(views, context);
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getData().isEmpty()) {
                            initRecentWatch(views, context);
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                            return;
                        }
                        // If only one game is returned, the second slot keeps the default image
                        // and the history click set by initRecentWatch.
                        initRecentWatch(views, context);
                        int index = 0;
                        for (GameHistoryBean.DataBean dataBean : response.getData()) {
                            if (index == 0) {
                                views.setTextViewText(R.id.tv_big_widget_recent_watch_five_role_st_text, recentWatchTitle(dataBean.getGameName()));
                                views.setViewVisibility(R.id.iv_big_widget_recent_watch_five_text_bg_st,
                                        View.VISIBLE);
                                if (dataBean.getCover() != null && !TextUtils.isEmpty(dataBean.getCover())) {
                                    String vars = dataBean.getCover();
                                    AppWidgetTarget st = new AppWidgetTarget(context, R.id.iv_big_widget_recent_watch_five_small_st_bg, views,
                                            appWidgetId);
                                    // The cover is loaded asynchronously into the widget view,
                                    // while the title and click intent are pushed by the
                                    // updateAppWidget call after the loop.
                                    WidgetManager.loadGameCover(context, 1, st, vars);
                                }
                                PendingIntent openGameDetailPendingIntent = WidgetManager.getOpenGameDetailPendingIntent(context,
                                        dataBean.getId(), WidgetManager.WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_SMALL_ST);
                                views.setOnClickPendingIntent(R.id.rl_big_widget_recent_watch_five_small_st,
                                        openGameDetailPendingIntent);
                            } else if (index == 1) {
                                views.setTextViewText(R.id.tv_big_widget_recent_watch_five_role_nd_text, recentWatchTitle(dataBean.getGameName()));
                                views.setViewVisibility(R.id.iv_big_widget_recent_watch_five_text_bg_nd,
                                        View.VISIBLE);
                                if (dataBean.getCover() != null && !TextUtils.isEmpty(dataBean.getCover())) {
                                    String vars = dataBean.getCover();
                                    AppWidgetTarget st = new AppWidgetTarget(context, R.id.iv_big_widget_recent_watch_five_small_nd_bg, views,
                                            appWidgetId);
                                    WidgetManager.loadGameCover(context, 1, st, vars);
                                }
                                PendingIntent openGameDetailPendingIntent = WidgetManager.getOpenGameDetailPendingIntent(context,
                                        dataBean.getId(), WidgetManager.WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_SMALL_ND);
                                views.setOnClickPendingIntent(R.id.rl_big_widget_recent_watch_five_small_nd,
                                        openGameDetailPendingIntent);
                            } else {
                                // A third or later game ends the loop, because the layout has only
                                // two slots.
                                break;
                            }
                            index++;
                        }
                        // The sub-picture row is shown and the empty-state text hidden only when
                        // at least one game was returned.
                        views.setViewVisibility(R.id.ll_big_widget_recent_watch_five_sub_pic_layout, View.VISIBLE);
                        views.setViewVisibility(R.id.tv_big_widget_recent_watch_five_empty, View.GONE);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                    }
                });
            }
        });
    }

    /**
     * Loads the punch calendar for the widget's role and shows the continuous-day count on the
     * guard style. The role id is placed in the URL path and no query parameters are sent.
     */
    private void fetchGuardCalendar(Context context, WidgetDataBean bean, RemoteViews views,
                                    AppWidgetManager appWidgetManager, int appWidgetId) {
        String url = "http://portal.example/avg-portal-api/leading-role/" + bean.getRoleId() + "/punch-calendar";
        HashMap<String, String> stringMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, stringMap, new ResultCallback<GuardCalendarBean>() {
            @Override
            public void onResponse(GuardCalendarBean response) {
                // A count of 0 or more is shown (for example 0 displays "0"), while negative or
                // missing values leave the days badge and mask as they were.
                if (response != null && response.getData() != null
                        && response.getData().getContinuousDays() > -1) {
                    views.setTextViewText(R.id.tv_guard_days,  response.getData().getContinuousDays() + "");
                    views.setViewVisibility(R.id.ll_guard_days_view, View.VISIBLE);
                    views.setViewVisibility(R.id.iv_guard_days_mask, View.VISIBLE);
                }
                // The update is pushed even when no count was set, which re-sends the views that
                // updateWidget built.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            @Override
            public void onFailure(String message) {
                // On failure the widget keeps what updateWidget already pushed.
                L.error(TAG, "onFailure: " + message);
            }
        });
    }

    /**
     * Sets both recent-watch slots to an empty title, a hidden title background and the default
     * image. A tap on either slot then opens the watch history.
     */
    private void initRecentWatch(RemoteViews views, Context context) {
        views.setTextViewText(R.id.tv_big_widget_recent_watch_five_role_st_text, "");
        views.setTextViewText(R.id.tv_big_widget_recent_watch_five_role_nd_text, "");
        views.setViewVisibility(R.id.iv_big_widget_recent_watch_five_text_bg_st,
                View.GONE);
        views.setViewVisibility(R.id.iv_big_widget_recent_watch_five_text_bg_nd,
                View.GONE);
        views.setImageViewResource(R.id.iv_big_widget_recent_watch_five_small_st_bg,
                R.drawable.widget_recent_watch_default);
        views.setImageViewResource(R.id.iv_big_widget_recent_watch_five_small_nd_bg,
                R.drawable.widget_recent_watch_default);
        PendingIntent myHistoryPendingIntent = WidgetManager.getGoMyHistoryPendingIntent(context,
                WidgetManager.WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_BG);
        views.setOnClickPendingIntent(R.id.rl_big_widget_recent_watch_five_small_st, myHistoryPendingIntent);
        views.setOnClickPendingIntent(R.id.rl_big_widget_recent_watch_five_small_nd, myHistoryPendingIntent);
    }

    /**
     * Wraps a game name in 《》 brackets, so "Game" becomes "《Game》", and returns an empty name
     * unchanged.
     */
    private String recentWatchTitle(String title) {
        if (TextUtils.equals("", title)) {
            return "";
        }
        return "《" + title + "》";
    }

    /**
     * Saves dataList as JSON, refreshes all widgets of this provider and shows a success toast.
     * Callers must have loaded the saved list into dataList first, or earlier entries would be
     * lost when it is written back.
     */
    private void saveConfig(Context context, AppWidgetManager appWidgetManager, ComponentName componentName) {
        PreferenceUtil.setWidgetsConfig(gson.toJson(dataList));
        WidgetManager.upDateWidgets(context, appWidgetManager, componentName, AvgBigWidgetProvider.class);
        ToastUtil.getInstance().toast("添加成功");
    }


    /**
     * Renders one configured widget. Building the views, setting the role-card click, hiding the
     * default background and the first update all happen right away, while style-specific images
     * and server data are added in a task posted to the main thread. That task and the async loads
     * it starts all modify the same views object, so every later update also carries the earlier
     * changes.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetDataBean widgetData) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.avg_big_widget_initial_layout);
        views.setOnClickPendingIntent(R.id.fl_big_widget, WidgetManager.getOpenRoleCardPendingIntent(context,
                appWidgetId, widgetData));
        mainHandler.post(() -> {
            // An unknown or null style leaves the widget with just the initial layout and the
            // role-card click.
            if (widgetData.getWidgetStyle() != null) {
                switch (widgetData.getWidgetStyle()) {
                    case WIDGET_STYLE_BAH:
                        if (widgetData.getPainting() != null) {
                            AppWidgetTarget target = new AppWidgetTarget(context, R.id.iv_big_widget_bah_img, views, appWidgetId);

                            WidgetManager.loadPaintingWithCircleCrop(context, widgetData.getPainting(), target);
                        }
                        if (widgetData.getBgImg() != null && !TextUtils.isEmpty(widgetData.getBgImg())) {
                            AppWidgetTarget target = new AppWidgetTarget(context, R.id.iv_big_widget_bg, views, appWidgetId);
                            WidgetManager.loadBoxCover(context, 0, target, widgetData.getBgImg(), false);
                        }
                        // A locally chosen background is requested after the remote bgImg and into
                        // the same view. The same applies to the local foreground below.
                        if (!TextUtils.isEmpty(widgetData.getSelectLocalBg())) {
                            AppWidgetTarget target = new AppWidgetTarget(context, R.id.iv_big_widget_bg, views, appWidgetId);
                            WidgetManager.loadBoxCover(context, 0, target, widgetData.getSelectLocalBg(), false);
                        }
                        if (widgetData.getMaterialImg() != null && !TextUtils.isEmpty(widgetData.getMaterialImg())) {
                            AppWidgetTarget tagFg = new AppWidgetTarget(context, R.id.iv_big_widget_materials, views, appWidgetId);
                            WidgetManager.loadBoxCover(context, 0, tagFg, widgetData.getMaterialImg(), true);
                        }

                        if (!TextUtils.isEmpty(widgetData.getSelectLocalFg())) {
                            AppWidgetTarget tagFg = new AppWidgetTarget(context, R.id.iv_big_widget_materials, views, appWidgetId);
                            WidgetManager.loadBoxCover(context, 0, tagFg, widgetData.getSelectLocalFg(), true);
                        }
                        break;
                    case WIDGET_STYLE_GUARD:
                        if (widgetData.getPainting() != null) {
                            AppWidgetTarget st = new AppWidgetTarget(context, R.id.iv_big_widget_guard_role_img, views, appWidgetId);
                            WidgetManager.loadPaintingSimple(context, widgetData.getPainting(), st);
                        }
                        if (widgetData.getBgImg() != null && !TextUtils.isEmpty(widgetData.getBgImg())) {
                            AppWidgetTarget target = new AppWidgetTarget(context, R.id.iv_big_widget_bg, views, appWidgetId);
                            WidgetManager.loadPaintingSimple(context, widgetData.getBgImg(), target);
                        }
                        // The guard style shows its day count only after fetchGuardCalendar
                        // returns, and pushes a second update then.
                        fetchGuardCalendar(context, widgetData, views, appWidgetManager, appWidgetId);
                        break;
                    case WIDGET_STYLE_RECENT_WATCH:
                        // For recent-watch, the whole-widget click set at the start is replaced
                        // with the history intent, and the large area opens the configured game's
                        // details.
                        views.setOnClickPendingIntent(R.id.fl_big_widget, WidgetManager.getGoMyHistoryPendingIntent(context,
                                WidgetManager.WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_BG));
                        views.setOnClickPendingIntent(R.id.rl_big_widget_recent_watch_five_big, WidgetManager.getOpenGameDetailPendingIntent(context, widgetData.getGameId(),
                                WidgetManager.WIDGET_REQUEST_CODE_BIG_RECENT_WATCH_BIG));
                        views.setViewVisibility(R.id.ll_recent_watch_layout, View.VISIBLE);
                        if (widgetData.getPainting() != null && !TextUtils.isEmpty(widgetData.getPainting())) {
                            String vars = widgetData.getPainting();
                            AppWidgetTarget th = new AppWidgetTarget(context, R.id.iv_big_widget_recent_watch_five_bg,
                                    views, appWidgetId);
                            WidgetManager.loadGameCover(context, 1, th, vars);
                        }

                        if (widgetData.getGameName() != null && !TextUtils.isEmpty(widgetData.getGameName())) {
                            views.setTextViewText(R.id.tv_big_widget_recent_watch_five_role_text, recentWatchTitle(widgetData.getGameName()));
                        }
                        // The two small slots are filled asynchronously from the server.
                        fetchGameList(context, views, appWidgetManager, appWidgetId);
                        break;
                }
            }
            // Pushes the images and text set synchronously in the posted task, before any async
            // loads complete.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        });
        // This step runs before the posted task, so the placeholder background is hidden as soon
        // as the widget is first shown.
        views.setViewVisibility(R.id.iv_big_default_bg, View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        L.debug(TAG, "onDeleted");
        String config = PreferenceUtil.getWidgetsConfig();
        L.warn(TAG, "onDeleted: " + appWidgetIds.length + config );
        if ( !TextUtils.isEmpty(config)) {
            Type type = new TypeToken<List<WidgetDataBean>>() {}.getType();
            // Only the first saved entry matching each deleted id is removed, so a duplicate entry
            // for the same id would survive. The list is then written back in full.
            delDataList = gson.fromJson(config, type);
            for (int id : appWidgetIds){
                L.warn(TAG, "onDeleted: appWidgetIds id"+ id );
                for (int i = 0; i < delDataList.size(); i++) {
                    if (delDataList.get(i) != null && delDataList.get(i).getAppWidgetId() == id){
                        delDataList.remove(i);
                        break;
                    }
                }
            }
            PreferenceUtil.setWidgetsConfig(gson.toJson(delDataList));
        }
        // Runs even when nothing was saved, so the remaining widgets of this provider are redrawn.
        WidgetManager.upDateWidgets(context, AppWidgetManager.getInstance(context), new ComponentName(context,
                AvgBigWidgetProvider.class), AvgBigWidgetProvider.class);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        L.debug(TAG, "onDisabled");
        // Pending posted render tasks are dropped once the last widget is removed. onUpdate
        // creates a new handler before any further rendering.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        L.debug(TAG, "onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(context.getPackageName(), AvgBigWidgetProvider.class.getName());
        int id = 0;
        if ("com.example.ACTION_WIDGET_PINNED".equals(intent.getAction())) {
            // checkData also reloads dataList from preferences, and that must happen before the
            // draft is appended so saveConfig writes back the existing entries too.
            id = checkData(appWidgetManager, thisAppWidget, null);
            L.debug(TAG, "onReceive: " + " id: "+ id);
            // Without a draft, the reloaded list is saved unchanged, and the toast and return to
            // the desktop still happen.
            if(EditWidgetsFlutterFragment.tempConfig != null) {
                EditWidgetsFlutterFragment.tempConfig.setAppWidgetId(id);
                dataList.add(EditWidgetsFlutterFragment.tempConfig);
            }
            // The draft is cleared so a later pinned broadcast cannot attach it to another widget.
            EditWidgetsFlutterFragment.tempConfig = null;
            saveConfig(context, appWidgetManager, thisAppWidget);
            WidgetManager.backDesktop(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        ComponentName thisAppWidget = new ComponentName(context.getPackageName(), AvgBigWidgetProvider.class.getName());
        int[] widgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
        String widgetsConfig = PreferenceUtil.getWidgetsConfig();
        boolean flag;
        L.debug(TAG, "onUpdate: " + widgetIds.length + widgetsConfig);
        // With an empty config, dataList keeps its current contents, which start as an empty list.
        if (!TextUtils.isEmpty(widgetsConfig)) {
            Type type = new TypeToken<List<WidgetDataBean>>() {
            }.getType();
            dataList = gson.fromJson(widgetsConfig, type);
        }
        for (int i : widgetIds) {
            L.debug(TAG, "onUpdate appWidgetId:" +  i);
            flag = false;
            for (WidgetDataBean data : dataList) {
                // Entries with id 0 are skipped because checkData returns 0 when it finds no
                // unconfigured widget. If several entries match the same id, updateWidget runs
                // once for each of them.
                if (data != null && data.getAppWidgetId() != 0 && i == data.getAppWidgetId() && TextUtils.equals(data.getWidgetSize(), fourByFour)) {
                    L.debug(TAG, "onUpdate appWidgetId:" +  i+  "severId:" + data.getId());
                    updateWidget(context, appWidgetManager, i, data);
                    flag = true;
                }
            }
            // A widget with no saved entry shows the initial layout, and tapping it opens the
            // add-widget flow for that widget id.
            if (!flag) {
                // 没有找到对应的配置，显示默认信息
                RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.avg_big_widget_initial_layout);
                views.setOnClickPendingIntent(R.id.fl_big_widget, WidgetManager.getAddWidgetPendingIntent(context,
                        i));
                appWidgetManager.updateAppWidget(i, views);
            }
        }
    }
}
