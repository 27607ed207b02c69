/*
 * Shows a dialog in which the user picks one of five ratings (2, 1, 0, -1 or -2) for a comment on
 * a game and sends it to the server with an HTTP PUT. onCreate builds the view and wires the five
 * option views: each tap stores its value in mPositiveType and repaints all five through
 * selectType. It also wires the cancel and confirm buttons. Confirm compares the current pick with
 * the value given at construction; only a changed pick goes through positiveEmotion, which checks
 * connectivity, sends the request and, on a success code, dismisses and reports the new value to
 * the Listener on the UI thread. The Context must be an Activity, since onCreate and the reply
 * path cast it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.PositiveReqBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

/**
 * 弹框
 */
public class CommentMotionDialog extends Dialog {

    /**
     * Label and hex color of the confirm button, applied once in onCreate; the three later
     * constructors replace the label, and two of them also replace the color. A string
     * Color.parseColor cannot read makes onCreate throw.
     */
    private String mRightText = "确定";
    private String mRightColor = "#FF7CC0";
    private TextView mCancel, mOk, mTitleView;
    private Context mContext;
    private String mTitle;
    private Listener mListener;
    private TextView mPositive2, mPositive1, mPositive0, mPositiveMin1, mPositiveMin2;
    /**
     * Current pick; the option handlers in onCreate change it and selectType highlights the
     * matching view, while any value outside -2..2 leaves every option unhighlighted.
     */
    private int mPositiveType; // 2, 1, 0, -1,-2
    /**
     * Starting value, never changed after construction; confirm compares it with mPositiveType to
     * decide whether a request is needed. With the constructors that take no rating, both fields
     * start at 0.
     */
    private int mLastPositiveType;
    private int mCommentId;
    private int mGameId;
    private boolean mLand = false;
    /**
     * When false, onCreate turns off fake bold on the title paint; when true the title keeps
     * whatever the layout gives it.
     */
    private boolean mBold = true;

    /**
     * Both the current and the starting rating are set to positiveType, so confirming without any
     * tap sends nothing and passes this value straight to the listener.
     */
    public CommentMotionDialog(Context context, String title, int positiveType, int gameId, int commentId,
                               Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mPositiveType = positiveType;
        mLastPositiveType = positiveType;
        mCommentId = commentId;
        mGameId = gameId;
    }

    /**
     * Submits mPositiveType for this game and comment. The URL path carries the game id, the
     * comment id and the rating in that order, and the JSON body repeats the same three values
     * from PositiveReqBean; for example game 7, comment 42 and rating -1 appear in both places.
     */
    private void positiveEmotion() {
        // 1. 获取网络可用状态
        NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getContext());

        // 2. 如无网络显示无网络
        if (netWorkType == NetWorkUtils.NetWorkType.NONE) {
            // With no network no request is made and the dialog stays open with its current pick,
            // so the user can confirm again.
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/comment/" + mCommentId + "/positive" + "/" +
                mPositiveType;
        PositiveReqBean positiveReqBean = new PositiveReqBean();
        positiveReqBean.setPositiveType(mPositiveType);
        positiveReqBean.setCommentId(mCommentId);
        positiveReqBean.setGameId(mGameId);

        String json = new Gson().toJson(positiveReqBean);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only state code 200000 counts as success; a null response or null state falls
                // through both branches without any message.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the Activity's UI thread through runOnUiThread; the listener
                            // receives the rating that was just sent.
                            dismiss();
                            if (mListener != null) {
                                mListener.ok(mPositiveType);
                            }
                        }
                    });
                } else if (response != null && response.getState() != null) {
                    // The server's message is shown as given, and the dialog stays open with the
                    // pick unchanged.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures show a generic toast and leave the dialog open, so a later confirm
                // retries the same request.
                ToastUtil.getInstance().toast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Resets all five options to the grey stroke background and grey text, then highlights only
     * the one equal to positiveType in pink. Resetting first is what clears the previous pick; a
     * value outside -2..2 leaves all five grey.
     */
    private void selectType(int positiveType) {
        mPositive2.setBackgroundResource(R.drawable.bg_dbdada_stroke_radius_7);
        mPositive1.setBackgroundResource(R.drawable.bg_dbdada_stroke_radius_7);
        mPositive0.setBackgroundResource(R.drawable.bg_dbdada_stroke_radius_7);
        mPositiveMin1.setBackgroundResource(R.drawable.bg_dbdada_stroke_radius_7);
        mPositiveMin2.setBackgroundResource(R.drawable.bg_dbdada_stroke_radius_7);
        mPositive2.setTextColor(Color.parseColor("#909090"));
        mPositive1.setTextColor(Color.parseColor("#909090"));
        mPositive0.setTextColor(Color.parseColor("#909090"));
        mPositiveMin1.setTextColor(Color.parseColor("#909090"));
        mPositiveMin2.setTextColor(Color.parseColor("#909090"));
        if (positiveType == -2) {
            mPositiveMin2.setBackgroundResource(R.drawable.bg_ff799c_stroke_radius_7);
            mPositiveMin2.setTextColor(Color.parseColor("#FF799C"));
        } else if (positiveType == -1) {
            mPositiveMin1.setBackgroundResource(R.drawable.bg_ff799c_stroke_radius_7);
            mPositiveMin1.setTextColor(Color.parseColor("#FF799C"));
        } else if (positiveType == 0) {
            mPositive0.setBackgroundResource(R.drawable.bg_ff799c_stroke_radius_7);
            mPositive0.setTextColor(Color.parseColor("#FF799C"));
        } else if (positiveType == 1) {
            mPositive1.setBackgroundResource(R.drawable.bg_ff799c_stroke_radius_7);
            mPositive1.setTextColor(Color.parseColor("#FF799C"));
        } else if (positiveType == 2) {
            mPositive2.setBackgroundResource(R.drawable.bg_ff799c_stroke_radius_7);
            mPositive2.setTextColor(Color.parseColor("#FF799C"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_emotion_dialog);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // The window spans the full width with a transparent background, so the layout's own
        // drawables give the dialog its visible shape, centered on screen.
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        // mRightText and mRightColor are read only here, so changing them after onCreate does not
        // affect the button.
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));

        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(mTitle);
        mPositive2 = (TextView) findViewById(R.id.positive_2);
        mPositive1 = (TextView) findViewById(R.id.positive_1);
        mPositive0 = (TextView) findViewById(R.id.positive_0);
        mPositiveMin1 = (TextView) findViewById(R.id.positive_min_1);
        mPositiveMin2 = (TextView) findViewById(R.id.positive_min_2);

        if (!mBold) {
            mTitleView.getPaint().setFakeBoldText(false);
        }
        // Cancel tells the listener before closing and sends no request; any pick made so far is
        // dropped.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when the selection differs from the initial value. The
                // listener is told after a successful reply, or at once when nothing changed. This
                // handler never dismisses; closing happens in positiveEmotion on success.
                if (mLastPositiveType != mPositiveType) {
                    positiveEmotion();
                } else if (mListener != null) {
                    mListener.ok(mPositiveType);
                }
            }
        });

        // Paints the starting selection; it must follow the five findViewById calls above because
        // selectType touches all five views.
        selectType(mPositiveType);

        // Each option handler ignores a tap on the option already picked and otherwise stores its
        // value and repaints; none of them contacts the server, which happens only on confirm.
        mPositive2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveType == 2) {
                    return;
                }
                mPositiveType = 2;
                selectType(mPositiveType);
            }
        });
        mPositive1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveType == 1) {
                    return;
                }
                mPositiveType = 1;
                selectType(mPositiveType);
            }
        });
        mPositive0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveType == 0) {
                    return;
                }
                mPositiveType = 0;
                selectType(mPositiveType);
            }
        });
        mPositiveMin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveType == -1) {
                    return;
                }
                mPositiveType = -1;
                selectType(mPositiveType);
            }
        });
        mPositiveMin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveType == -2) {
                    return;
                }
                mPositiveType = -2;
                selectType(mPositiveType);
            }
        });
    }

    /**
     * Changes the shown title only after onCreate has found the view; before that the call does
     * nothing and onCreate shows the constructor's title instead, since mTitle is not updated
     * here.
     */
    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * ok receives either the rating the server accepted or the unchanged starting rating; within
     * this class cancel is called only from the cancel button.
     */
    public interface Listener {
        void cancel();

        void ok(int positiveType);
    }

    /**
     * Sets a custom confirm label and color; both rating fields stay at 0, so the dialog opens
     * with the 0 option highlighted.
     */
    public CommentMotionDialog(Context context, String title, String title2, Listener listener, String rightText,
                               String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    /**
     * Same as the constructor above, and also records the land flag.
     */
    public CommentMotionDialog(Context context, String title, Listener listener, String rightText, String rightColor,
                               boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }

    /**
     * Keeps the default confirm color; passing false for bold removes fake bold from the title in
     * onCreate.
     */
    public CommentMotionDialog(Context context, String title, Listener listener, String rightText, boolean bold) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mBold = bold;
    }
}
