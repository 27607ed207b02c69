/*
 * Home-page popup promoting a game reservation, built with an Activity and filled through
 * showDialog. showDialog shows the dialog, logs an ad impression, picks a header image by
 * category, sets the game name and cover, and makes the image open the game detail page.
 * MainHomePageFragment.mDialogShowing is 1 while the popup is up. When the close button, the image
 * or cancel closes it, the flag goes back to 0 and a ShowAcCommonDialogEvent is posted on
 * EventBus. Every dismiss also calls OpenDialogUtils.showDialog with the activity, null and 1.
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

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.PopupReserveBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class PopupReserveDialog extends Dialog {

    private Activity mActivity;
    private ImageView mImage;
    private ImageView mClose;
    private TextView mGameName;
    private ImageView mGameCover;

    public PopupReserveDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Dialog.cancel ends by calling dismiss, so the cancel, close-button and image paths all pass
     * through this hook.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void cancel() {
        // The flag is reset and the event posted before super.cancel, which then runs the
        // overridden dismiss and its OpenDialogUtils call.
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_reserve_dialog_layout);
        // Outside taps are ignored. The back key still goes through cancel above.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            //设置dialog为透明背景
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mImage = (ImageView) findViewById(R.id.img);
        mClose = (ImageView) findViewById(R.id.close);
        mGameName = (TextView) findViewById(R.id.game_name);
        mGameCover = (ImageView) findViewById(R.id.game_cover);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                PopupReserveDialog.this.dismiss();
            }
        });
    }

    /**
     * The bean must exist and have a non-empty cover, otherwise the method returns without showing
     * or logging anything. show() runs first, so onCreate has created the views used below. Any
     * exception, from show or from a later step, is caught and dropped, leaving the dialog in
     * whatever state it had reached.
     */
    public void showDialog(final PopupReserveBean.DataBean dataBean, final PageParamBean pageParam) {
        if (dataBean == null || TextUtils.isEmpty(dataBean.getCover())) {
            return;
        }
        try {
            show();
            List<BannerBean.DataBean> list = new ArrayList<>();
            BannerBean.DataBean dataBean1 = new BannerBean.DataBean();
            // The logged banner bean carries board and photo names only when a page param exists.
            // Otherwise an empty bean is logged as the single entry.
            if (pageParam != null) {
                dataBean1.setBoardName(dataBean.getBoardName());
                dataBean1.setPhotoName(dataBean.getPhotoName());
            }
            list.add(dataBean1);
            A13LogManager.getInstance().doAdsShowNew(pageParam, list);
            // Categories 9, 10 and 11 each pick their own header drawable. Any other id reuses the
            // category-11 image.
            switch (dataBean.getCategoryId()) {
                case 9:
                    mImage.setImageResource(R.drawable.pop_reaserve_1);
                    break;
                case 10:
                    mImage.setImageResource(R.drawable.pop_reaserve_2);
                    break;
                case 11:
                    mImage.setImageResource(R.drawable.pop_reaserve_3);
                    break;
                default:
                    mImage.setImageResource(R.drawable.pop_reaserve_3);
                    break;
            }
            mGameName.setText(dataBean.getGameName());
            // This marks a home-page dialog as showing. Every close path in this class sets the
            // flag back to 0.
            MainHomePageFragment.mDialogShowing = 1;
            if (mImage != null && mActivity != null) {
                String cover = dataBean.getCover();
                // The GIF cover replaces the static one only when it is non-empty and
                // AppConfig.sUseCoverGif is on.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    cover = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadUrlImage3(mActivity,
                        cover, mGameCover);
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment callback is empty, so only the navigation matters here. The
                        // flag reset and the event then happen before the dismiss.
                        GameDetailHelper
                                .jumpToGameDetail(mActivity, dataBean.getGameId(), dataBean.getGameName(),
                                        pageParam, new GameDetailHelper.OnFragmentInstance() {
                                            @Override
                                            public void onFragment(BaseFragment f) {

                                            }
                                        });
                        MainHomePageFragment.mDialogShowing = 0;
                        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                        PopupReserveDialog.this.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
