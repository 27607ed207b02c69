package com.netease.avg.a13.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a card box (gift box) the user owns: asks the server to open it, then closes the dialog
 * it was opened from and tells the user the result, on the screen's handler.
 */
public class OpenBoxUtil {

    private final Context mContext;
    private final Handler mHandler;

    public OpenBoxUtil(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void openGitBox(final Dialog dialog, int boxId, int gameId) {
        Map<String, Object> body = new HashMap<>();
        body.put("boxId", boxId);
        body.put("gameId", gameId);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/card-box/" + boxId + "/open",
                new Gson().toJson(body), new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                boolean ok = response != null && response.getState() != null
                                        && response.getState().getCode() == 200000;
                                if (!ok) {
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
                                ToastUtil.getInstance().toast("网络异常，请稍后重试");
                            }
                        });
                    }
                });
    }

    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }
}
