/*
 * Shows a home-page welfare entry card with the signed-in user's avatar and name, and routes a tap
 * on it to a welfare destination chosen by a server switch. showDialog calls show(), which runs
 * onCreate to bind the views and log an exposure, and only then attaches the card's click handler,
 * because mWelfareLayout is assigned in onCreate. The card tap starts getWelfareSwitch and
 * dismisses at once; the network reply later navigates using the retained mActivity. While shown
 * it sets MainHomePageFragment.mDialogShowing, raises OpenDialogUtils.mExclusiveCreatorNum, and on
 * dismiss lowers it before asking OpenDialogUtils for the next dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.bean.WelfareSwitchBean;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;

public class HomeWelfareEnterDialog extends Dialog {

    private Activity mActivity;
    private ImageView mClose;
    private RelativeLayout mWelfareLayout;
    private TextView mUserName;
    private ImageView mAvatar;

    public HomeWelfareEnterDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    /**
     * Fetches the switch asynchronously with no parameters; a failure does nothing, so the tap
     * then only closes the dialog.
     */
    private void getWelfareSwitch() {
        String url = "http://api.example/avg-portal-api/welfare/switch";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareSwitchBean>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(final WelfareSwitchBean response) {
                // The reply can arrive after the dialog is gone, so navigation depends only on
                // mActivity, and runOnUiThread moves the UI work onto the main thread.
                if (mActivity == null) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only openWelfare 1 together with version 2 opens the welfare web page.
                        // openWelfare 1 with any other version, or any other openWelfare value,
                        // opens TodayActMianFragment instead.
                        if (response.getData().getOpenWelfare() == 1) {
                            if (response.getData().getVersion() == 2) {
                                CommonUtil.openUrl(mActivity, "http://api.example/cp/welfareCenter?a13htb=1&a13fullscreen=1", null);
                            } else {
                                A13FragmentManager.getInstance().startShareActivity(mActivity, new TodayActMianFragment());
                            }

                        } else {
                            A13FragmentManager.getInstance().startShareActivity(mActivity, new TodayActMianFragment());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        // Runs for the close button, the card tap and an outside tap alike, since Dialog.cancel
        // ends in dismiss.
        super.dismiss();
        OpenDialogUtils.mExclusiveCreatorNum--;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.home_welfare_enter_dialog_layout);
        // An outside tap cancels the dialog; cancel is not overridden here, so that path skips the
        // flag reset and click tracking done by the close button and only runs dismiss.
        setCanceledOnTouchOutside(true);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        mClose = findViewById(R.id.close);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                HashMap<String, String> values = new HashMap<>();
                values.put("scene","homepage");
                // pos 1 marks the close button and pos 0 the card, for both exposure and click
                // events.
                values.put("pos", "1");
                LofterTracker.trackEventMap("welfare-newuserintro-clk",values);
                dismiss();
            }
        });

        mAvatar = findViewById(R.id.avatar);
        mUserName = findViewById(R.id.user_name);

        // With no cached user bean, the avatar and name keep their layout defaults.
        if (AppConfig.sUserBean != null) {
            ImageLoadManager.getInstance().loadBoxCover(1, mActivity, AppConfig.sUserBean.getAvatar(), mAvatar);
            String userName = AppConfig.sUserBean.getUserName();
            // Names over 10 UTF-16 chars are cut to 10 plus an ellipsis: a 13-char name shows 10
            // chars and "…", while a name of exactly 10 is left whole.
            if (userName.length() > 10) {
                userName = userName.substring(0, 10) + "…";
            }
            mUserName.setText(userName);
        }

        mWelfareLayout = findViewById(R.id.welfare_layout);
        HashMap<String, String> values = new HashMap<>();
        values.put("scene","homepage");
        values.put("pos", "0");
        // Logged from onCreate, which runs on the first show only, so showing the same instance
        // again logs no second exposure.
        LofterTracker.trackEventMap("welfare-newuserintro-exp",values);
    }

    public void showDialog(PageParamBean pageParamBean) {

        try {
            show();
            OpenDialogUtils.mExclusiveCreatorNum++;
            MainHomePageFragment.mDialogShowing = 1;
            // The listener is set on each showDialog call; a repeat call replaces the previous
            // one.
            if (mActivity != null) {
                mWelfareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWelfareSwitch();

                        HashMap<String, String> values = new HashMap<>();
                        values.put("scene","homepage");
                        values.put("pos", "0");
                        LofterTracker.trackEventMap("welfare-newuserintro-clk",values);

                        dismiss();
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
