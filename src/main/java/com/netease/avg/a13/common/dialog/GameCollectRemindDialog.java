/*
 * Asks the user to add a game to their favourites. The confirm button logs a game-collect tracking
 * event and then calls UserCollectManager.userCollect. On success it shows a toast and dismisses
 * on the UI thread; on failure it shows the error and leaves the dialog open. Back presses and
 * outside touches are disabled, and every call to dismiss also invokes the caller's listener.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class GameCollectRemindDialog extends Dialog {

    private TextView mCancel;
    private TextView mOk;
    private TextView mInfo;
    private ImageView mClose;
    private Activity mActivity;
    private View.OnClickListener mDismissListener;
    private int mGameId;


    public GameCollectRemindDialog(Context context, int gameId, View.OnClickListener dismissListener) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mActivity = (Activity) context;
        mDismissListener = dismissListener;
        mGameId = gameId;

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener receives a null View, so callers must not use its argument; it fires after
        // each dismissal, whether from cancel, close, a successful collect or an outside call.
        if (mDismissListener != null) {
            mDismissListener.onClick(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_collect_remind_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mClose = findViewById(R.id.close);
        mInfo = findViewById(R.id.info);
        CommonUtil.boldText(mInfo);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // The tracking map identifies the game by id and tags it as a GAME item from the
                // game_detail scene with type "1".
                params.put("itemId", "" + mGameId);
                params.put("itemType", "GAME");
                params.put("scene", "game_detail");
                params.put("type", "1");
                LofterTracker.trackEventMap("game-collect", params);
                // The arguments are an empty string, the activity, 2, true and the game id, in the
                // order this manager method takes them.
                UserCollectManager.getInstance().userCollect("", mActivity, 2, true, mGameId, new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void success(String type) {
                        ToastUtil.getInstance().toast("收藏成功");
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Exceptions thrown by dismiss here are caught and ignored.
                                    try {
                                        dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void fail(String error) {
                        // On failure the server or client error text is shown and the dialog stays
                        // open for another attempt.
                        ToastUtil.getInstance().toast(error);
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
