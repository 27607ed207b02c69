/*
 * A two-button confirmation dialog with two modes chosen by constructor. Built with text and a
 * Listener, it shows the text and forwards button taps to cancel or ok before closing. Built with
 * a DataBean, it has no listener and becomes a friend prompt instead. In that mode the left button
 * follows the inviter through UserLikeManager and the right button opens their profile page, and
 * both refuse to act while offline. Every constructor casts the context to Activity, so it must be
 * one.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewCommonActivityBean;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

public class MakeSureLineDialog extends Dialog {
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitleView;
    private String mInfo;
    private Activity mContext;
    private Listener mListener;
    private String mRightText;
    /**
     * Non-null only when the DataBean constructor is used; onCreate checks it to pick the mode.
     */
    private NewCommonActivityBean.DataBean mDataBean;

    public MakeSureLineDialog(Context context, String info, Listener listener) {
        super(context);
        mContext = (Activity) context;
        mListener = listener;
        mInfo = info;
    }

    public MakeSureLineDialog(Context context, String info, Listener listener, String rightText) {
        super(context);
        mContext = (Activity) context;
        mListener = listener;
        mInfo = info;
        mRightText = rightText;
    }

    public MakeSureLineDialog(Context context, NewCommonActivityBean.DataBean dataBean) {
        super(context);
        mContext = (Activity) context;
        mDataBean = dataBean;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_line_layout);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is four fifths of the display, for example 864 pixels on a 1080-pixel-wide
        // screen.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mTitleView = findViewById(R.id.title);
        // A null or empty value keeps the layout's own ok text. Friend mode overwrites the text
        // below in any case.
        if (!TextUtils.isEmpty(mRightText)) {
            mOk.setText(mRightText);
        }
        if (mDataBean != null) {
            StringBuilder info = new StringBuilder();
            // Builds the prompt around the friend's user name from the bean.
            info.append("你的好友").append(mDataBean.getUserName()).append("在易次元非常活跃哦~");
            mTitleView.setText(info);
            mCancel.setTextColor(Color.parseColor("#FF7CC0"));
            mCancel.setText("+关注TA");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
            mOk.setText("查看个人主页");
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When offline, the tap shows a toast and returns without dismissing, so the
                    // user can try again once connected.
                    if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // The dialog is dismissed right after the follow request starts, not after its
                    // result. A later success only shows a toast.
                    UserLikeManager.getInstance().userFoucs(mContext, true, mDataBean.getInviterId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String errorMessage) {
                            dismiss();
                        }

                        @Override
                        public void success(String operate) {
                            ToastUtil.getInstance().toast("关注成功");
                        }
                    });
                    dismiss();
                }
            });
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // Opens the inviter's profile by inviter id, then closes the dialog.
                    A13FragmentManager.getInstance().startPersonActivity(mContext, new PersonInfoFragment(mDataBean.getInviterId()));
                    dismiss();
                }
            });
        } else {
            // In plain mode the listener may be null, in which case both buttons just close the
            // dialog.
            mTitleView.setText(mInfo);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.cancel();
                    }
                    dismiss();
                }
            });
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.ok();
                    }
                    dismiss();
                }
            });
        }
    }

    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel();

        void ok();
    }

}
