/*
 * Shows and hides two kinds of loading indicator through one static Handler: a rotating inline
 * view (show and dismiss with a View) and a NewLoadingDialog (show with a type, and close). All UI
 * changes run as posted runnables, and every runnable swallows its own exceptions. The view path
 * tracks only its latest runnable in mViewTask, so the next call can cancel it. close and the
 * dialog's dismiss listener clear every pending runnable on the handler, view tasks included.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.netease.avg.a13.R;
import com.netease.avg.sdk.view.NewLoadingDialog;

public class DialogHelper {
    private RotateAnimation gearAnim;

    private Runnable mViewTask;

    private NewLoadingDialog mLoadingDialog;

    private static Handler mHandler;

    public static DialogHelper getInstance() {
        // new Handler() binds to the calling thread's Looper, so the first getInstance call must
        // come from a thread that has one, normally the main thread.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return LoadDialogHolder.instance;
    }

    /**
     * The instance is built when this holder class is first loaded, which the JVM does once and
     * lazily.
     */
    public static class LoadDialogHolder {
        public static DialogHelper instance = new DialogHelper();

        private LoadDialogHolder() {
        }
    }


    public void dismiss(final View view) {
        if (mHandler != null) {
            // Drops the pending view runnable on the shared handler, including a delayed show, so
            // dismissing before the delay ends keeps the view hidden.
            mHandler.removeCallbacks(mViewTask);
            mHandler.removeCallbacks(null);
            mHandler.post(mViewTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Hiding comes before the cancel, so the view is gone even when no
                        // animation was started and the cancel throws into the catch.
                        view.setVisibility(View.GONE);
                        gearAnim.cancel();
                        gearAnim = null;
                    } catch (Exception ex) {
                    }

                }
            });
        }
    }

    public void show(final Activity activity, final View view, int delay) {
        if (mHandler != null) {
            mHandler.removeCallbacks(mViewTask);
            mHandler.removeCallbacks(null);
            // Each call replaces the pending task, so repeated shows restart the delay: a show
            // with 500 at 0 ms followed by another at 300 ms makes the view appear at 800 ms.
            mHandler.postDelayed(mViewTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        view.setVisibility(View.VISIBLE);
                        gearAnim = null;
                        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(activity, R.anim.__picker_loading_bg);
                        view.startAnimation(gearAnim);
                    } catch (Exception ex) {
                    }

                }
            }, delay);
        }
    }

    public void close() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            // Clearing the field before dismissing makes the dismiss listener see
                            // a different dialog and skip its handler wipe. A show queued right
                            // after this close, as show with a type does, therefore still runs.
                            NewLoadingDialog dialog = mLoadingDialog;
                            mLoadingDialog = null;
                            dialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }

                }
            });
        }
    }

    public void show(final Activity activity, final int type, long delay) {
        // close drops all pending work and queues removal of the current dialog before the new
        // delayed creation is posted.
        close();
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        createDialog(activity, type);
                        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    } catch (Exception ex) {
                    }

                }
            }, delay);
        }
    }

    private void createDialog(Activity activity, int type) {
        mLoadingDialog = new NewLoadingDialog(activity, type);
        // The back key dismisses the dialog, which runs the listener below; touches outside the
        // dialog do not.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field lets the next show create a fresh dialog. For the current
                // dialog it also drops all pending handler work, including a queued show.
                if (dialog == mLoadingDialog) {
                    mLoadingDialog = null;
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });
    }

}
