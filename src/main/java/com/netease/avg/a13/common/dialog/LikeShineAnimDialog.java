/*
 * Plays a short overlay over the whole Activity by adding an inflated panel straight to the
 * window's decor view instead of using a Dialog. Everything happens in the constructor: it
 * attaches the panel, loads the two images from the shared static sLikeShineBean, and schedules a
 * task that later hides and detaches the panel. Without bean data the panel is removed after 100
 * ms. With data it stays for 1000 ms, and tapping its main image opens the acquire URL.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.LikeShineBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class LikeShineAnimDialog {
    /**
     * Static and shared by all instances, so it must be assigned before construction for the
     * images to show. The constructor reads it to choose a path, and the click handler reads it
     * again on each tap.
     */
    public static LikeShineBean sLikeShineBean;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private RelativeLayout mShinePanel;
    private ImageView mMainImg;
    private ImageView mBottomImg;
    private ViewGroup mViewGroup;

    public LikeShineAnimDialog(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mShinePanel = (RelativeLayout) mInflater.inflate(R.layout.like_shine_anim_dialog_layout, null, false);
        mMainImg = (ImageView) mShinePanel.findViewById(R.id.shine_main_img);
        mBottomImg = (ImageView) mShinePanel.findViewById(R.id.shine_bottom_img);
        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        // Each instance adds another panel. Later the panel is set to GONE and removed
        // from the decor view here.
        mViewGroup.addView(mShinePanel);
        if (sLikeShineBean != null && sLikeShineBean.getData() != null) {
            ImageLoadManager.getInstance().loadRealImg(mActivity, sLikeShineBean.getData().getImage(), mMainImg);
            ImageLoadManager.getInstance().loadRealImg(mActivity, sLikeShineBean.getData().getThanksImage(), mBottomImg);
            // Posting through the image view runs the hide-and-remove step on the UI thread once
            // the 1000 ms delay has passed.
            mMainImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mShinePanel.setVisibility(View.GONE);
                    mViewGroup.removeView(mShinePanel);
                }
            }, 1000);
            mMainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses whatever bean is current at tap time; an empty acquire URL makes the
                    // tap do nothing.
                    if (!TextUtils.isEmpty(sLikeShineBean.getData().getAcquireUrl())) {
                        CommonUtil.openUrl(mActivity, sLikeShineBean.getData().getAcquireUrl(), null);
                    }
                }
            });
        } else {
            // With no bean data there is nothing to show, so the bare panel is taken down after
            // only 100 ms.
            mMainImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mShinePanel.setVisibility(View.GONE);
                    mViewGroup.removeView(mShinePanel);
                }
            }, 100);
        }
    }
}
