package com.netease.avg.a13.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the home page's pop-up dialogs so that one shows at a time. A caller hands in a
 * DialogRunnable that builds and shows its dialog, with a priority (the smaller runs first);
 * each dialog's dismiss() calls showDialog(activity, null, 1), which runs the next queued one.
 * Dialogs that must not share the screen with the creator dialog hold a count in
 * mExclusiveCreatorNum while they are shown.
 */
public class OpenDialogUtils {
    public static int mExclusiveCreatorNum = 0;
    public static List<DialogRunnable> sDialogList = new ArrayList<>();
    private static boolean sShowing = false;

    public static abstract class DialogRunnable implements Runnable {
        int mPriority;
    }

    /**
     * With a runnable, queues it by priority and runs the head when no queued dialog is on screen.
     * With a null runnable (a queued dialog was dismissed), runs the next one, if any.
     */
    public static synchronized void showDialog(final Activity activity, DialogRunnable runnable, int priority) {
        if (runnable != null) {
            runnable.mPriority = priority;
            int pos = 0;
            while (pos < sDialogList.size() && sDialogList.get(pos).mPriority <= priority) {
                pos++;
            }
            sDialogList.add(pos, runnable);
            if (sShowing) {
                return;
            }
        } else {
            sShowing = false;
        }
        if (activity == null || activity.isFinishing() || sDialogList.isEmpty()) {
            return;
        }
        final DialogRunnable next = sDialogList.remove(0);
        sShowing = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    next.run();
                } catch (Exception e) {
                    sShowing = false;
                }
            }
        });
    }
}
