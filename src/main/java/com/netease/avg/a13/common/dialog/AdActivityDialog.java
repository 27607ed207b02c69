/*
 * Shows a promotional image popup over an activity and sends a tap on the image to either a
 * recharge page or a link. The caller builds the dialog and calls showDialog with the ad data. The
 * show() call there runs onCreate on first display, which inflates the layout and finds the image
 * view. So the image load and click handler can only be attached after show returns. The user can
 * close it only with the close icon or by tapping the image, because back and outside taps are
 * disabled.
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

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AdDialogInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

public class AdActivityDialog extends Dialog {

    private RoundImageView mImage;
    private ImageView mClose;
    private Activity mActivity;

    public AdActivityDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_activity_dialog_layout);
        this.setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mImage = (RoundImageView) findViewById(R.id.img);
        // When this flag is 1, the image is fitted inside its bounds and the view resizes to the
        // picture's aspect ratio instead of using the view's default scaling.
        if (AppConfig.sAdImg_2 == 1) {
            mImage.setFitY(0);
            mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImage.setAdjustViewBounds(true);
        }
        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog(AdDialogInfoBean.DataBean bean, PageParamBean pageParamBean) {
        try {
            // With no bean or an empty photo URL the dialog is never shown, so the caller gets no
            // popup and no error.
            if (bean == null || TextUtils.isEmpty(bean.getPhoto())) {
                return;
            }
            show();
            // This check comes after show() because mImage is only assigned in onCreate, which
            // show() runs on first display.
            if (mImage == null || mActivity == null) {
                return;
            }
            ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getPhoto(), mImage);
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A urlType of 2 needs a goods id and opens the recharge screen seeded with
                    // the user's coin balance, or 0 when no user is cached. A urlType of 1 opens
                    // the bean's URL, and any other type just closes the dialog. Errors while
                    // building the recharge page are swallowed, and the dialog still dismisses.
                    if (bean.getUrlType() == 2 && !TextUtils.isEmpty(bean.getGoodsId())) {
                        try {
                            int coin = 0;
                            UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                            if (userBean != null) {
                                coin = userBean.getCoin();
                            }
                            BaseFragment rechargeFragment = new RechargeFragment(coin,
                                    bean.getGoodsId());
                            rechargeFragment.setFromPageParamInfo(pageParamBean);
                            A13FragmentManager.getInstance().startRechargeActivity(
                                    mActivity, rechargeFragment);
                        } catch (Exception e) {
                        }
                    } else if (bean.getUrlType() == 1) {
                        CommonUtil.openUrl(mActivity, bean.getUrl(), pageParamBean);
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {


        }

    }

}
