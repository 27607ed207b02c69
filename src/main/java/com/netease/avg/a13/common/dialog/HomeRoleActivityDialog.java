/*
 * Shows a full-width promotional banner image over the home page and records its exposure and
 * click. A caller creates the dialog and calls showDialog, whose show() runs onCreate to bind the
 * image and close views before the photo is loaded and the click handler attached. While it is
 * visible it sets the shared MainHomePageFragment.mDialogShowing flag to 1 and raises
 * OpenDialogUtils.mExclusiveCreatorNum. Closing by the button, an image tap or the back key puts
 * the flag back to 0 and posts ShowAcCommonDialogEvent, and every dismiss lowers the counter and
 * asks OpenDialogUtils to show the next dialog.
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

public class HomeRoleActivityDialog extends Dialog {

    private Activity mActivity;
    private ImageView mImage;
    private ImageView mClose;

    public HomeRoleActivityDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    public void dismiss() {
        // The counter drop and the follow-up showDialog call run on every dismiss, including the
        // one that Dialog.cancel ends in for the back key, so that path also reaches the next
        // dialog.
        super.dismiss();
        OpenDialogUtils.mExclusiveCreatorNum--;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void cancel() {
        // The back key goes through cancel rather than through the click listeners, so the flag
        // reset and the event post are repeated here before super.cancel hands on to dismiss.
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.home_role_activity_dialog_layout);
        // Outside taps do not close it, so only the close button, the image or the back key end it,
        // and each resets mDialogShowing first.
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        mImage = (ImageView) findViewById(R.id.img);
        mClose = findViewById(R.id.close);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });

        // full screen width, height kept at the 1080x1600 image ratio
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity);
        // Multiplying before dividing keeps integer precision: a 720 px wide screen gives
        // 720*1600/1080 = 1066 px (1066.67 truncated), and a 1080 px screen gives exactly 1600.
        layoutParams.height = ScreenUtils.getScreenWidth(mActivity) * 1600/1080;
        mImage.setLayoutParams(layoutParams);
    }

    public void showDialog(BannerBean.DataBean dataBean, PageParamBean pageParamBean) {

        try {
            // Without a dataBean or a non-empty photo URL, nothing is shown, counted or logged.
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getPhoto())) {
                // show() must come first, because on the first call it runs onCreate, the only
                // place mImage is assigned; otherwise the null check below would skip the image
                // load and the click handler.
                show();
                // Paired with the decrement in dismiss.
                OpenDialogUtils.mExclusiveCreatorNum++;
                List<BannerBean.DataBean> list = new ArrayList<>();
                list.add(dataBean);
                // The ad exposure logger takes a list, so the single banner is wrapped in a
                // one-element list.
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, list);
                MainHomePageFragment.mDialogShowing = 1;
                if (mImage != null && mActivity != null) {
                    A13LogManager.doAdsShowReport(dataBean.getViewCode());
                    ImageLoadManager.getInstance().loadRealImg(mActivity, dataBean.getPhoto(), mImage);

                    mImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = dataBean.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    // When AppConfig.mIsHuaweiActivity is 1, the banner URL is not
                                    // opened. A logged-out user is logged out locally and sent to
                                    // login, and a logged-in user only gets the dialog closed.
                                    if (AppConfig.mIsHuaweiActivity == 1) {
                                        if (!AppTokenUtil.hasLogin()) {
                                            CommonUtil.loginOut();
                                            LoginManager.getInstance().loginIn(mActivity);
                                        }
                                    }else {
                                        CommonUtil.openUrl(mActivity, url, dataBean.getUrlType(), pageParamBean);
                                    }
                                } catch (Exception e) {

                                }
                            }

                            // These steps run whether the URL was empty or opening it threw, so a
                            // tap always resets the flag, records a click and closes the dialog.
                            MainHomePageFragment.mDialogShowing = 0;
                            EventBus.getDefault().post(new ShowAcCommonDialogEvent());

                            HashMap<String, String> valuesPv = new HashMap<>();
                            valuesPv.put("location", "28");
                            LofterTracker.trackEventMap("insitead-clk",valuesPv);
                            dismiss();
                        }
                    });
                }

                // Exposure is tracked on each showDialog that passes the photo check, using the
                // same location value as the click event so the two can be matched.
                HashMap<String, String> valuesPv = new HashMap<>();
                valuesPv.put("location", "28");
                LofterTracker.trackEventMap("insitead-exp",valuesPv);
            }
        } catch (Exception e) {

        }
    }
}
