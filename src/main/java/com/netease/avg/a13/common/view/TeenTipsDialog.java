/*
 * Shows a teen mode tip dialog whose teen button, after any needed login, opens either the teen
 * info screen or the teen open screen, depending on whether teen status is already above zero.
 * Showing the dialog records the show date for the current user id in preferences. Every
 * dismissal, whether from the OK button or the delayed close after the teen button, goes through
 * the overridden dismiss, which then calls OpenDialogUtils.showDialog with code 1.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.teen.TeenInfoFragment;
import com.netease.avg.a13.fragment.teen.TeenOpenFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

/**
 * 青少年模式提示弹窗
 */
public class TeenTipsDialog extends Dialog {
    private Handler mHandler;
    private TextView mOk;
    private View mTeen;
    /**
     * The context must be an Activity, otherwise the constructor's cast throws; it is used for
     * navigation, login and the follow-up dialog call.
     */
    private Activity mContext;
    /**
     * Page origin passed to whichever teen screen is opened.
     */
    private PageParamBean mFrom;

    public TeenTipsDialog(Context context, PageParamBean from) {
        super(context);
        mContext = (Activity) context;
        mFrom = from;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal path, because the OK button and the delayed close both call
        // this override.
        OpenDialogUtils.showDialog(mContext, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.teen_tips_dialog);
        // Created on the thread running onCreate, so the delayed dismiss posts back to that
        // thread's looper.
        mHandler = new Handler();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mTeen = findViewById(R.id.teen);
        mOk = (TextView) findViewById(R.id.ok);
        mTeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runAction = new Runnable() {
                    @Override
                    public void run() {
                        // A teen status above zero opens the info screen; zero or below opens the
                        // screen for turning teen mode on.
                        if (AVG.sTeenStatus > 0) {
                            A13FragmentManager.getInstance().startActivity(mContext, new TeenInfoFragment().setFromPageParamInfo(mFrom));
                        } else {
                            A13FragmentManager.getInstance().startActivity(mContext, new TeenOpenFragment().setFromPageParamInfo(mFrom));
                        }
                    }
                };
                // Logged-in users go straight to the teen screen; others get the action passed to
                // the login flow as its callback.
                if (AppTokenUtil.hasLogin()) {
                    runAction.run();
                } else {
                    LoginManager.getInstance().loginIn(mContext, runAction);
                }
                // The dialog closes 500 ms after the tap whether or not login finished, and any
                // exception from that dismiss is ignored.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }, 500);
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeenTipsDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The date is stored under the user id turned into a string, once per show call.
        PreferenceUtil.setTeenTipsShowDate(UserInfo.getUId() + "");
    }

}
