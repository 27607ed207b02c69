/*
 * Keeps home-screen widgets in step with a JSON list of WidgetDataBean entries saved through
 * PreferenceUtil; each entry is tied to a widget by its app widget id and carries a size tag. When
 * the pin broadcast arrives, the first bound id with no saved entry receives the pending config
 * from EditWidgetsFlutterFragment, and the list is saved and the widgets refreshed. onUpdate
 * matches each bound id to its saved entry. It then either draws the entry's style through
 * updateWidget, which loads images into RemoteViews through Glide AppWidgetTarget objects, or
 * shows a placeholder that opens the add flow. onDeleted drops removed ids from the saved list.
 * The dataList field is shared: checkData fills it, onReceive appends to it and saveConfig writes
 * it back, so these must run in that order.
 */
package com.netease.avg.a13.fragment.desktop_widget;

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
import com.netease.avg.a13.Application;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.GuardSimpleBean;
import com.netease.avg.a13.bean.WidgetDataBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvgSmallWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "AvgSmallWidgetProvider";

    /**
     * Size tag an entry must carry for onUpdate to draw it on this provider; entries with any
     * other size are skipped here.
     */
    private static final String twoByTwo = "twoByTwo";

    /**
     * Values of getWidgetStyle that updateWidget switches on; any other value leaves only the
     * role-card click and the hidden default background.
     */
    private static final String WIDGET_STYLE_BAH = "bah";
    private static final String WIDGET_STYLE_GUARD = "guard";
    private static final String WIDGET_STYLE_POLAROID = "polaroid";

    /**
     * Main-looper handler on which updateWidget queues its style-specific work.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Working copy of the saved config. It is replaced whenever a non-empty config is parsed, so
     * it holds the entries of the latest parse plus whatever onReceive appended since.
     */
    public List<WidgetDataBean> dataList = new ArrayList<>();
    /**
     * Separate list used only by onDeleted, so removals there never touch dataList.
     */
    public List<WidgetDataBean> delDataList = new ArrayList<>();
    public Gson mGson = new Gson();

    /**
     * Returns the first id bound to componentName that has no saved entry with the same nonzero
     * id, or 0 when every bound id already has one or no id is bound. Example: bound ids 5 and 7
     * with one saved entry for 5 returns 7. As a side effect it reloads dataList from the saved
     * config, which onReceive relies on before appending.
     */
    private int checkData(AppWidgetManager appWidgetManager, ComponentName componentName, WidgetDataBean dataBean) {
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);
        String widgetsStr = PreferenceUtil.getWidgetsConfig();
        L.debug(TAG, "edit_widgets.addWidget: " + ids.length + widgetsStr);
        // With an empty config, dataList keeps its current contents rather than being cleared.
        if (!"".equals(widgetsStr)) {
            Type type = new TypeToken<List<WidgetDataBean>>(){}.getType();
            dataList = mGson.fromJson(widgetsStr, type);
        }
        int mId = 0;
        for (int id : ids) {
            boolean isExist = false;
            if (!dataList.isEmpty()) {
                for (WidgetDataBean data : dataList) {
                    if (data != null) {
                        // An entry whose id is 0 never counts as a match, so a stored 0 cannot
                        // claim a bound widget.
                        if (data.getAppWidgetId() != 0 && id == data.getAppWidgetId()) {
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            if (!isExist) {
                mId = id;
                break;
            }
        }

        return mId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches update, delete, enable and disable broadcasts to the callbacks
        // below; only the pin action is handled directly here.
        super.onReceive(context, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, AvgSmallWidgetProvider.class);

        if ("com.example.ACTION_WIDGET_PINNED".equals(intent.getAction())) {

            // Finds the newly pinned widget as the bound id that has no saved entry yet; this call
            // also reloads dataList, which the next lines append to.
            int appWidgetId = checkData(appWidgetManager, componentName, null);

            L.debug(TAG, "onReceive:  id: " + appWidgetId);

            // The pending config is added only when there is one. It is cleared after adding so a
            // later pin cannot reuse it.
            if (EditWidgetsFlutterFragment.tempConfig != null) {
                EditWidgetsFlutterFragment.tempConfig.setAppWidgetId(appWidgetId);
                dataList.add(EditWidgetsFlutterFragment.tempConfig);
            }

            EditWidgetsFlutterFragment.tempConfig = null;
            // Writes dataList, now including the new entry; because the flag is 1, it also calls
            // WidgetManager.upDateWidgets and shows the success toast.
            saveConfig(context, appWidgetManager, componentName, 1);

            WidgetManager.backDesktop(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 当小部件被添加到屏幕上或系统重新启动时调用

        super.onUpdate(context, appWidgetManager, appWidgetIds);
        ComponentName componentName = new ComponentName(context, AvgSmallWidgetProvider.class);

        // The ids passed in are replaced by all ids bound to this provider, so every widget is
        // redrawn, not only the ones the system named.
        appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        String widgetsStr = PreferenceUtil.getWidgetsConfig();
        L.debug(TAG, "onUpdate: " + appWidgetIds.length + widgetsStr);
        if (!TextUtils.isEmpty(widgetsStr)) {
            Type type = new TypeToken<List<WidgetDataBean>>() {
            }.getType();
            dataList = mGson.fromJson(widgetsStr, type);
        }
        // Every saved entry with this id and the twoByTwo size triggers its own updateWidget call,
        // so duplicate entries would each start a draw.
        for (int appWidgetId : appWidgetIds) {
            boolean isExist = false;
            L.debug(TAG, "onUpdate appWidgetId:" + appWidgetId);
            for (WidgetDataBean bean : dataList) {
                if (bean != null && appWidgetId == bean.getAppWidgetId() && TextUtils.equals(bean.getWidgetSize(), twoByTwo)) {
                    L.debug(TAG, "onUpdate appWidgetId:" + appWidgetId + "severId:" + bean.getId());
                    // 小部件已存在
                    // 执行相应的操作
                    isExist = true;
                    updateWidget(context, appWidgetManager, appWidgetId, bean, componentName);
                }
            }
            // A bound widget with no matching entry gets the initial layout, whose tap starts the
            // add flow for that id.
            if (!isExist) {
                // 小部件不存在
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.avg_small_widget_initial_layout);
                remoteViews.setOnClickPendingIntent(R.id.fl_small_widget, WidgetManager.getAddWidgetPendingIntent(context, appWidgetId));
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }

        }
    }

    /**
     * Shows the guard streak: first a cached count when Application.APP_SURVIVE is false and the
     * count is nonzero, then the count returned for the role. It works on the remoteViews instance
     * that updateWidget is building, so any later push of that object by a Glide target also
     * carries the text set here.
     */
    private void fetchGuardCalendar(Context context, WidgetDataBean bean1, RemoteViews remoteViews, AppWidgetManager appWidgetManager, int appWidgetId, ComponentName componentName) {
        if (!Application.APP_SURVIVE && bean1.getGuardContinuousDays() != 0) {
            remoteViews.setTextViewText(R.id.tv_guard_days, bean1.getGuardContinuousDays() + "");
        }

        String url = "http://avg.example/avg-portal-api/leading-role/" + bean1.getRoleId() + "/guard/simple";
        // The request is asynchronous; both callbacks act on the captured remoteViews and bean1
        // after this method has returned.
        OkHttpManager.getInstance().getAsyn(url, new HashMap<>(), new ResultCallback<GuardSimpleBean>() {
            @Override
            public void onFailure(String msg) {
                L.error(TAG, "onFailure: " + msg);
                // The fallback reads getContinuousDays, not the guard count used above, and only
                // edits remoteViews; it reaches the screen with the next updateAppWidget call on
                // the same object.
                if (!Application.APP_SURVIVE && bean1.getContinuousDays() != 0) {
                    remoteViews.setTextViewText(R.id.tv_guard_days, bean1.getContinuousDays() + "");
                }
            }

            @Override
            public void onResponse(GuardSimpleBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getGuardInfo() != null) {
                    // Any value above -1 is shown, so a streak of 0 is displayed as 0 and the
                    // guard badge and mask are made visible.
                    if (bean.getData().getGuardInfo().getContinuousDays() > -1) {
                        long continuousDay = bean.getData().getGuardInfo().getContinuousDays();
                        remoteViews.setTextViewText(R.id.tv_guard_days, continuousDay + "");
                        // The count is stored into the config as saved now, so a widget pinned or
                        // deleted while this request ran is neither lost nor restored.
                        bean1.setGuardContinuousDays(continuousDay);
                        // Entries are matched on both id and size, so an entry for the same id
                        // with a different size keeps its old count; when the saved config is
                        // empty, nothing is written.
                        String latestConfig = PreferenceUtil.getWidgetsConfig();
                        if (!TextUtils.isEmpty(latestConfig)) {
                            List<WidgetDataBean> latestList = mGson.fromJson(latestConfig, new TypeToken<List<WidgetDataBean>>() {
                            }.getType());
                            for (WidgetDataBean latest : latestList) {
                                if (latest != null && latest.getAppWidgetId() == bean1.getAppWidgetId()
                                        && TextUtils.equals(latest.getWidgetSize(), bean1.getWidgetSize())) {
                                    latest.setGuardContinuousDays(continuousDay);
                                }
                            }
                            PreferenceUtil.setWidgetsConfig(mGson.toJson(latestList));
                        }

                        remoteViews.setViewVisibility(R.id.ll_guard_days_view, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.iv_guard_days_mask, View.VISIBLE);
                    }
                }
                // This push runs even when the response lacks guard info, so the cached count set
                // at the start still reaches the widget.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        });
    }

    /**
     * Draws one widget from its saved entry. The click opens the role card, and the style branch
     * then starts image loads. Each load goes through an AppWidgetTarget that sets the bitmap on
     * its view in this shared remoteViews and pushes the views to appWidgetId when ready.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetDataBean bean1, ComponentName componentName) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.avg_small_widget_initial_layout);

        remoteViews.setOnClickPendingIntent(R.id.fl_small_widget, WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, bean1));
        // The style work is only queued. When called from onUpdate on the main thread, it runs
        // after this method returns, so the default background is already hidden and a first
        // update already pushed.
        mainHandler.post(() -> {

            if (bean1.getWidgetStyle() != null) {
                switch (bean1.getWidgetStyle()) {
                    case WIDGET_STYLE_BAH:
                        if (bean1.getPainting() != null) {
                            WidgetManager.loadPaintingWithCircleCrop(context, bean1.getPainting(), new AppWidgetTarget(context, R.id.iv_small_widget_bah_img, remoteViews, new int[]{appWidgetId}));

                        }
                        // The server background and a locally selected one are both loaded into
                        // iv_small_widget_bg when both are set; the two loads run independently.
                        if (bean1.getBgImg() != null && !TextUtils.isEmpty(bean1.getBgImg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_widget_bg, remoteViews, new int[]{appWidgetId}), bean1.getBgImg(), false);
                        }

                        if (!TextUtils.isEmpty(bean1.getSelectLocalBg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_widget_bg, remoteViews, new int[]{appWidgetId}), bean1.getSelectLocalBg(), false);
                        }

                        // Foreground material follows the same pattern as the background: the
                        // server image and the local choice both target iv_small_widget_materials.
                        if (bean1.getMaterialImg() != null && !TextUtils.isEmpty(bean1.getMaterialImg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_widget_materials, remoteViews, new int[]{appWidgetId}), bean1.getMaterialImg(), true);
                        }
                        if (!TextUtils.isEmpty(bean1.getSelectLocalFg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_widget_materials, remoteViews, new int[]{appWidgetId}), bean1.getSelectLocalFg(), true);
                        }

                        break;
                    // 卫队
                    case WIDGET_STYLE_GUARD:
                        if (bean1.getPainting() != null) {
                            // Guard style crops the painting from the top center instead of the
                            // circle crop used by the bah style.
                            WidgetManager.loadPaintingWithTopCenterCrop(context, bean1.getPainting(), new AppWidgetTarget(context, R.id.iv_small_widget_guard_role_img, remoteViews, new int[]{appWidgetId}));

                        }

                        if (bean1.getBgImg() != null && !TextUtils.isEmpty(bean1.getBgImg())) {
                            WidgetManager.loadPaintingSimple(context, bean1.getBgImg(), new AppWidgetTarget(context, R.id.iv_small_widget_bg, remoteViews, new int[]{appWidgetId}));
                        }
                        if (!TextUtils.isEmpty(bean1.getSelectLocalBg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_widget_bg, remoteViews, new int[]{appWidgetId}), bean1.getSelectLocalBg(), false);
                        }

                        if (bean1.getContinuousDays() != 0) {
                            L.debug(TAG, bean1.getName() + " bean1.getContinuousDays(): " + bean1.getContinuousDays());
                        }
                        // Starts the streak request; the badge views become visible only on a
                        // successful response with a count above -1.
                        fetchGuardCalendar(context, bean1, remoteViews, appWidgetManager, appWidgetId, componentName);
                        break;

                    // 拍立得
                    case WIDGET_STYLE_POLAROID:

                        // Polaroid replaces the role-card click set above with one that opens
                        // home; each photo slot then gets its own click below.
                        remoteViews.setOnClickPendingIntent(R.id.fl_small_widget, WidgetManager.getOpenHomePendingIntent(context, appWidgetId));

                        remoteViews.setViewVisibility(R.id.rl_small_polaroid_layout, View.VISIBLE);

                        remoteViews.setViewVisibility(R.id.iv_small_polaroid_bg, View.VISIBLE);
                        if (!TextUtils.isEmpty(bean1.getBgColorImg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_polaroid_bg, remoteViews, new int[]{appWidgetId}), bean1.getBgColorImg(), false);
                        }
                        if (!TextUtils.isEmpty(bean1.getSelectLocalBg())) {
                            WidgetManager.loadBoxCover(context, 1, new AppWidgetTarget(context, R.id.iv_small_polaroid_bg, remoteViews, new int[]{appWidgetId}), bean1.getSelectLocalBg(), false);
                        }

                        String paperImg = bean1.getPaperImg();

                        if (!TextUtils.isEmpty(paperImg)) {
                            WidgetManager.loadPolaroidPaper(context, paperImg, new AppWidgetTarget(context, R.id.iv_small_polaroid_paper_st, remoteViews, new int[]{appWidgetId}));
                            WidgetManager.loadPolaroidPaper(context, paperImg, new AppWidgetTarget(context, R.id.iv_small_polaroid_paper_nd, remoteViews, new int[]{appWidgetId}));
                        }
                        if (!TextUtils.isEmpty(bean1.getSelectPics())) {

                            try {
                                Type type = new TypeToken<List<Map<String, Object>>>() {
                                }.getType();
                                // Gson turns JSON numbers inside an Object map into Double, which
                                // is why roleId and gameId are cast to double and then to int for
                                // the intents. A missing key or malformed JSON throws into the
                                // catch, and any slots already set stay in place.
                                List<Map<String, Object>> result = mGson.fromJson(bean1.getSelectPics(), type);

                                int i = 0;
                                AppWidgetTarget roleTarget;

                                for (Map<String, Object> picMap : result) {
                                    String selectPic = (String) picMap.get("selectPic");
                                    double rId = (double) picMap.get("roleId");
                                    double gId = (double) picMap.get("gameId");

                                    roleTarget = new AppWidgetTarget(context, R.id.iv_small_polaroid_role_st, remoteViews, new int[]{appWidgetId});

                                    // Slots follow list order: entry 0 fills the first frame with
                                    // the ST request code, and entry 1 fills the second with the
                                    // ND code, which keeps their pending intents distinct.
                                    if (i == 0) {
                                        roleTarget = new AppWidgetTarget(context, R.id.iv_small_polaroid_role_st, remoteViews, new int[]{appWidgetId});
                                        remoteViews.setOnClickPendingIntent(R.id.rl_small_polaroid_st, WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, (int) gId, (int) rId, WidgetManager.WIDGET_REQUEST_CODE_SMALL_POLAROID_ST));
                                    } else if (i == 1) {
                                        roleTarget = new AppWidgetTarget(context, R.id.iv_small_polaroid_role_nd, remoteViews, new int[]{appWidgetId});
                                        remoteViews.setOnClickPendingIntent(R.id.rl_small_polaroid_nd, WidgetManager.getOpenRoleCardPendingIntent(context, appWidgetId, (int) gId, (int) rId, WidgetManager.WIDGET_REQUEST_CODE_SMALL_POLAROID_ND));
                                    }
                                    WidgetManager.loadRoleCardImage(context, 1, roleTarget, selectPic);

                                    i++;
                                }

                            } catch (Exception e) {
                                L.error(TAG, "WIDGET_STYLE_POLAROID Exception: getMessage: %s", e.getMessage());
                            }
                        }
                        break;

                    // Handle other widget styles if needed
                    default:
                        break;
                }
            }

            // Pushes the views again once every load has been started, so text and visibility
            // changes reach the widget even if no image finishes.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        });
        // Hides the default background and pushes immediately, so the widget gets its click intent
        // before the queued style work runs.
        remoteViews.setViewVisibility(R.id.iv_small_default_bg, View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        // 当第一个小部件被创建时调用
        super.onEnabled(context);
        L.debug(TAG, "onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        // 当最后一个小部件被删除时调用
        super.onDisabled(context);
        L.debug(TAG, "onDisabled");
    }

    /**
     * Removes the deleted ids from the saved config, then asks WidgetManager to refresh the
     * widgets still bound to this provider.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // 当小部件从屏幕上移除时调用
        super.onDeleted(context, appWidgetIds);
        // 执行小部件被删除时的操作
        L.debug(TAG, "onDeleted");

        String widgetsStr = PreferenceUtil.getWidgetsConfig();
        L.warn(TAG, "onDeleted: " + appWidgetIds.length + widgetsStr);
        if (!TextUtils.isEmpty(widgetsStr)) {
            Type type = new TypeToken<List<WidgetDataBean>>() {
            }.getType();
            delDataList = mGson.fromJson(widgetsStr, type);
            for (int id : appWidgetIds) {
                // The break ends the scan right after remove(j), so the shifted indices are never
                // read and at most one entry per deleted id is dropped.
                for (int j = 0; j < delDataList.size(); j++) {
                    if (delDataList.get(j) != null && delDataList.get(j).getAppWidgetId() == id) {
                        delDataList.remove(j);
                        break;
                    }
                }
            }
            // With an empty saved config nothing is written, and only the refresh below runs.
            PreferenceUtil.setWidgetsConfig(mGson.toJson(delDataList));
        }

        WidgetManager.upDateWidgets(context, AppWidgetManager.getInstance(context), new ComponentName(context, AvgSmallWidgetProvider.class), AvgSmallWidgetProvider.class);

    }

    /**
     * Overwrites the saved config with dataList as it stands. An isAddOp of 1 also refreshes this
     * provider's widgets and shows the toast; any other value only saves.
     */
    private void saveConfig(Context context, AppWidgetManager appWidgetManager, ComponentName componentName, int isAddOp) {
        PreferenceUtil.setWidgetsConfig(mGson.toJson(dataList));
        if (isAddOp == 1) {
            // 小部件已固定
            WidgetManager.upDateWidgets(context, appWidgetManager, componentName, AvgSmallWidgetProvider.class);
            ToastUtil.getInstance().toast("添加成功");
        }
    }
}
