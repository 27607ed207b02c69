/*
 * WorkManager job that refreshes every placed mid-size widget by calling onUpdate on a new
 * AvgMidWidgetProvider with the ids the system reports.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MidWidgetUpdaterWorker extends Worker {

    public MidWidgetUpdaterWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(getApplicationContext(), AvgMidWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // With no placed widgets nothing is updated, but the run still reports success, so
        // WorkManager does not retry it.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            new AvgMidWidgetProvider().onUpdate(getApplicationContext(), appWidgetManager, appWidgetIds);
        }

        return Result.success();
    }
}
