/*
 * Shows a popup for a banner entry: it fills a background image, a cover image and a description
 * from the bean, logs an ad impression, and opens the bean's link when the background is tapped. A
 * static flag and MainHomePageFragment.mDialogShowing track whether the popup is up. The close
 * button, the background tap and cancel each reset that counter and post ShowAcCommonDialogEvent.
 * Every dismiss then calls OpenDialogUtils.showDialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivityDialog extends Dialog {
    private ImageView mClose;
    /**
     * Starts true. onCreate clears it once the views are bound, and dismiss sets it back.
     */
    public static boolean sHasShow = true;
    private ImageView mBgImage;
    private TextView mActivityInfo;
    private ImageView mActivityCover;
    private Activity mActivity;

    public SpecialActivityDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is restored before the hand-off, so code reached from
        // OpenDialogUtils.showDialog sees this popup as closed.
        sHasShow = true;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    /**
     * Android's Dialog.cancel goes on to dismiss, so a back-key cancel also runs the overridden
     * dismiss after this reset.
     */
    @Override
    public void cancel() {
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_reserve_dialog_layout);
        // Outside taps cannot close it. Only the close button, the background tap or the back key
        // end it.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        mBgImage = (ImageView) findViewById(R.id.img);
        mClose = (ImageView) findViewById(R.id.close);
        mActivityInfo = (TextView) findViewById(R.id.game_name);
        mActivityCover = (ImageView) findViewById(R.id.game_cover);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });
        sHasShow = false;
    }

    public void showDialog(final BannerBean.DataBean bean, final PageParamBean paramBean) {

        try {
            // A missing or empty activity photo means nothing is shown and no impression is
            // logged.
            if (bean != null && !TextUtils.isEmpty(bean.getActivityPhoto())) {
                // show() must come first. The first show() runs onCreate, which binds mBgImage,
                // mActivityInfo and mActivityCover; before that they are null.
                show();
                List<BannerBean.DataBean> list = new ArrayList<>();
                BannerBean.DataBean dataBean = new BannerBean.DataBean();
                // With a null paramBean, the logged entry carries no board or photo name.
                if (paramBean != null) {
                    dataBean.setBoardName(bean.getBoardName());
                    dataBean.setPhotoName(bean.getActivityPhotoName());
                }
                list.add(dataBean);
                A13LogManager.getInstance().doAdsShowNew(paramBean, list);
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getBgUrl(), mBgImage);
                mActivityInfo.setText(bean.getDescription());
                MainHomePageFragment.mDialogShowing = 1;
                if (mBgImage != null && mActivity != null) {
                    ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getActivityPhoto(), mActivityCover);
                    mBgImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link opens before the counter reset, the event post and the
                            // dismiss.
                            CommonUtil.openUrl(mActivity, bean.getUrl(),
                                    bean.getUrlType(), paramBean);
                            MainHomePageFragment.mDialogShowing = 0;
                            EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                            dismiss();
                        }
                    });
                }

            }
        } catch (Exception e) {

        }

    }
}
