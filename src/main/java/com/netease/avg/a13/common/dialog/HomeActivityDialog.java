/*
 * Shows a full-width banner popup on the home page from one BannerBean, and counts it as an ad
 * exposure. showDialog shows the dialog, increments OpenDialogUtils.mExclusiveCreatorNum, logs and
 * tracks the exposure, loads the image and wires its click. dismiss decrements that counter and
 * asks OpenDialogUtils for the next dialog. Close, back and image click each set
 * MainHomePageFragment.mDialogShowing back to 0 and post ShowAcCommonDialogEvent.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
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
import java.util.Map;

public class HomeActivityDialog extends Dialog {

    private Activity mActivity;
    /**
     * Cleared in onCreate and set again in dismiss; while it is false, this dialog has been
     * created and not yet dismissed.
     */
    public static boolean sHasShow = true;
    private ImageView mImage;
    private ImageView mClose;

    public HomeActivityDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_activity_dialog_layout);
        // Outside taps are ignored, so the dialog closes only through the close icon, back or an
        // image click.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        WindowManager.LayoutParams params = getWindow() .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        mImage = (ImageView) findViewById(R.id.img);
        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });
        LinearLayout.LayoutParams paramsImage = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        paramsImage.width = ScreenUtils.getScreenWidth(mActivity);
        // Keeps a 1080:1600 aspect at full screen width; a 720 px screen gives 720 * 1600 / 1080 =
        // 1066 px height.
        paramsImage.height = ScreenUtils.getScreenWidth(mActivity) * 1600 / 1080;
        mImage.setLayoutParams(paramsImage);
        sHasShow = false;
    }

    @Override
    public void onBackPressed() {
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        // The default back handling cancels the dialog, which ends in dismiss, so the counter
        // decrement and the next-dialog request happen there too.
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sHasShow = true;
        // Balances the increment in showDialog, and then lets OpenDialogUtils show the next
        // dialog.
        OpenDialogUtils.mExclusiveCreatorNum--;
        OpenDialogUtils.showDialog(mActivity,null,1);
    }

    public void showDialog(final BannerBean.DataBean bannerBean, PageParamBean pageParamBean, int pos) {
        try {
            // Nothing is shown or counted when there is no banner or its photo is empty.
            if (bannerBean == null || TextUtils.isEmpty(bannerBean.getPhoto())) {
                return;
            }
            // show() must come before the mImage check below, because mImage is found in onCreate,
            // which runs on the first show.
            show();
            OpenDialogUtils.mExclusiveCreatorNum++;
            List<BannerBean.DataBean> datas = new ArrayList<>();
            datas.add(bannerBean);
            A13LogManager.getInstance().doAdsShowNew(pageParamBean, datas);
            MainHomePageFragment.mDialogShowing = 1;
            // Records the current time, passed through longTimeToYear, joined with the photo URL.
            AppTokenUtil.setActivityShowDate(CommonUtil.longTimeToYear(System.currentTimeMillis()) + bannerBean.getPhoto());
            if (mImage != null && mActivity != null) {
                A13LogManager.doAdsShowReport(bannerBean.getViewCode());
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bannerBean.getPhoto2(), mImage);
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = bannerBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                // When mIsHuaweiActivity is 1, a click only starts login for users
                                // who are not logged in and does not open the URL; otherwise the
                                // URL opens with its type and page parameters.
                                if (AppConfig.mIsHuaweiActivity == 1) {
                                    if (!AppTokenUtil.hasLogin()) {
                                        CommonUtil.loginOut();
                                        LoginManager.getInstance().loginIn(mActivity);
                                    }
                                }else {
                                    CommonUtil.openUrl(mActivity, url, bannerBean.getUrlType(), pageParamBean);
                                }
                            } catch (Exception e) {
                            }
                        }
                        MainHomePageFragment.mDialogShowing = 0;
                        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                        // The click event uses location "3" and the caller's pos, matching the
                        // exposure event below.
                        Map<String, String> params = new HashMap<>();
                        params.put("location", "3");
                        params.put("pos", String.valueOf(pos));
                        LofterTracker.trackEventMap("insitead-clk", params);
                        dismiss();
                    }
                });
            }
            // The exposure event is sent after the dialog is shown, even when mImage or mActivity
            // is null and no image was loaded.
            Map<String, String> params = new HashMap<>();
            params.put("location", "3");
            params.put("pos", String.valueOf(pos));
            LofterTracker.trackEventMap("insitead-exp", params);
        } catch (Exception e) {

        }
    }

}
