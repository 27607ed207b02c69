/*
 * Sends one PUT per open request and posts both server callbacks onto the handler kept at
 * construction, so all dialog, toast and event work runs there. A successful response goes out to
 * EventBus listeners before any UI appears. Each dialog it shows first checks that an Activity
 * context is not finishing.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.dialog.NoBagDialog;
import com.netease.avg.a13.common.dialog.ShowMorePageDialog;
import com.netease.avg.a13.common.dialog.ShowOnePageDialogNew;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens a lucky bag the user owns: asks the server to open it, then closes the dialog it was
 * opened from and shows what came out (one card, or the grid of several), or the no-bag prompt
 * when none is left, on the screen's handler (the main thread's when the screen has none yet).
 */
public class OpenBoxUtil {

    private final Context mContext;
    private final Handler mHandler;

    public OpenBoxUtil(Context context, Handler handler) {
        mContext = context;
        // A null handler is replaced by one on the main looper, so posted work always has a queue.
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public void openGitBox(final Dialog dialog, final int boxId, final int gameId) {
        // The box id goes into the request path and the body is empty.
        OkHttpManager.getInstance().putAsyn("http://portal.example/portal-api/luck-bag/" + boxId + "/open", "",
                new ResultCallback<OpenFuDaiBean>() {
                    @Override
                    public void onResponse(final OpenFuDaiBean response) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // The source dialog closes on every parsed response, whatever its
                                // outcome; a network failure leaves it open.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (response != null && response.getData() != null && response.getData().size() > 0) {
                                    // Both events go out before the finishing check, so listeners
                                    // refresh even when the screen is closing.
                                    EventBus.getDefault().post(new OpenFuDaiEvent());
                                    EventBus.getDefault().post(new CardsChangeEvent(1));
                                    if (isScreenGone()) {
                                        return;
                                    }
                                    // One item shows the single-card dialog with that item and the
                                    // box id. Two or more show the grid, which needs mContext to
                                    // be an Activity because it is cast.
                                    if (response.getData().size() == 1) {
                                        new ShowOnePageDialogNew(mContext, response.getData().get(0), 0, boxId).show();
                                    } else {
                                        new ShowMorePageDialog((Activity) mContext, response, new ShowMorePageDialog.Listener() {
                                            @Override
                                            public void ok(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }
                                } else if (response != null && response.getState() != null
                                        && response.getState().getCode() == 548206) {
                                    // Only this one state code, with no data, leads to the no-bag
                                    // dialog for the game id.
                                    if (!isScreenGone()) {
                                        new NoBagDialog(mContext, gameId).show();
                                    }
                                } else {
                                    // Any other outcome toasts the server's state message, or a
                                    // fixed fallback text when the response or its state is null.
                                    ToastUtil.getInstance().toast(response != null && response.getState() != null
                                            ? response.getState().getMessage() : "打开失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // A transport failure only shows a fixed toast; no events are
                                // posted.
                                ToastUtil.getInstance().toast("网络异常，请稍后重试");
                            }
                        });
                    }
                });
    }

    private boolean isScreenGone() {
        // A non-Activity context never counts as gone, so dialogs are still shown with it.
        return mContext instanceof Activity && ((Activity) mContext).isFinishing();
    }

    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }
}
