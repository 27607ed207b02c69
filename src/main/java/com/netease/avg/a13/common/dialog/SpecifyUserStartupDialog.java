/*
 * Shows a full-width, tall startup image to a specific user and tracks its exposure and clicks. A
 * caller runs showDialog, which shows the dialog, raises the shared exclusive-dialog count in
 * OpenDialogUtils, stores the show time for the current user id and wires the image to open the
 * banner's link. The static sHasShow flag is false from onCreate until dismiss. Dismissing, by the
 * close button, the image or any other path, restores the flag, lowers the count and asks
 * OpenDialogUtils to show the next dialog. Both close paths also reset the home fragment's dialog
 * flag and post a ShowAcCommonDialogEvent.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 为特定用户开屏
public class SpecifyUserStartupDialog extends Dialog {
    private Activity mActivity;
    private ImageView mClose;
    private RoundImageView mImage;

    public SpecifyUserStartupDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Starts true, is set false in onCreate and back to true in dismiss, so other code can read
     * whether this dialog is on screen.
     */
    public static boolean sHasShow = true;
    @Override
    public void dismiss() {
        super.dismiss();
        sHasShow = true;
        // Pairs with the increment in showDialog; the count is shared with the other dialogs
        // managed by OpenDialogUtils.
        OpenDialogUtils.mExclusiveCreatorNum--;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.specify_user_startup_dialog_layout);// 设置布局
        // Only the close button or the image closes it by touch; a tap on the dim area does
        // nothing.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        mImage = findViewById(R.id.riv_image);
        mClose = findViewById(R.id.iv_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mActivity);
        // Keeps a 1080:1600 ratio from the screen width with integer division, e.g. a 720 px wide
        // screen gives 720 * 1600 / 1080 = 1066 px.
        params.height = ScreenUtils.getScreenWidth(mActivity) * 1600 / 1080;
        mImage.setLayoutParams(params);

        sHasShow = false;
    }

    public void showDialog(BannerBean.DataBean bean, PageParamBean pageParamBean) {
        try {

            // A missing bean or empty photo URL returns before show(), so neither the counter, the
            // stored date nor the exposure event changes.
            if (bean == null || TextUtils.isEmpty(bean.getPhoto())) {
                return;
            }

            // The first show() runs onCreate, which finds mImage, so the null check below passes
            // after this call.
            show();
            OpenDialogUtils.mExclusiveCreatorNum++;
            List<BannerBean.DataBean> exposureList = new ArrayList<>();
            exposureList.add(bean);
            // With no signed-in user the show time is stored under id 0.
            int userId = 0;
            UserInfoBean.DataBean userInfoBean = AppConfig.sUserBean;
            if(userInfoBean != null){
                userId = userInfoBean.getId();
            }
            AppTokenUtil.setSpecifyUserDialogShowDate(userId, System.currentTimeMillis());
            if (mImage != null && mActivity != null) {
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getPhoto(), mImage);

                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = bean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                // When this AppConfig flag is 1 the URL is not opened; a user who
                                // is not logged in is logged out and sent to login instead.
                                if (AppConfig.mIsHuaweiActivity == 1) {
                                    if(!AppTokenUtil.hasLogin()){
                                        CommonUtil.loginOut();
                                        LoginManager.getInstance().loginIn(mActivity);
                                    }
                                } else {
                                    CommonUtil.openUrl(mActivity, url, bean.getUrlType(), pageParamBean);
                                }
                            } catch (Exception e) {

                            }
                        }

                        // Runs whether or not the URL was empty or the open threw, so a click on
                        // the image always closes the dialog and records a click.
                        MainHomePageFragment.mDialogShowing = 0;
                        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                        dismiss();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("location", "31");
                        LofterTracker.trackEventMap("insitead-clk", params);
                    }
                });
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("location", "31");
            // The exposure event is sent once per successful showDialog call, after the dialog is
            // shown; any exception in the method is swallowed.
            LofterTracker.trackEventMap("insitead-exp", params);
        } catch (Exception e) {
        }
    }
}
