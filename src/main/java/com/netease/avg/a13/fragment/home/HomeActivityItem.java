/*
 * Shows one activity group of the home page; the type passed in at construction stays fixed. The
 * constructor inflates one of two layouts by that type and finds the large image and the image
 * row. bindView fills them from the group's ActivityBean, or hides the whole view when there is no
 * activity. Each picture gets a click listener that hands its link to open, which forwards the
 * link with the page parameters saved by the latest bind.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity group of the home page, typed by its caller: type 2 shows the activity's large picture
 * above its small pictures, type 0 a row of its pictures (images), type 1 a row of its small pictures.
 * A tap opens the picture's link.
 */
public class HomeActivityItem extends RelativeLayout implements HomeItemInterface {
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Picks the layout and the pictures: type 2 also uses the large image, type 0 reads getImages,
     * and any other type reads getSmallImages.
     */
    private int mType;
    private int mPosition;
    private ImageView mLargeImage;
    private LinearLayout mImageLayout;
    /**
     * Saved on each bind so that click listeners, which run later, open links with the latest page
     * parameters.
     */
    private PageParamBean mPageParamBean;

    public HomeActivityItem(Activity activity, Fragment fragment, int type) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mType = type;
        // Both layouts are searched for both ids. A view a layout lacks stays null, which bindView
        // checks before use.
        View rootView = View.inflate(activity, type == 2 ? R.layout.home_item_activity_0 : R.layout.home_item_activity_1, this);
        mLargeImage = rootView.findViewById(R.id.large_image);
        mImageLayout = rootView.findViewById(R.id.image_layout);
    }

    @Override
    public void bindView(final NewHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean) {
        mPosition = position;
        mPageParamBean = pageParamBean;
        // Position and page parameters are stored before this check, so getShowBean still reports
        // the position of a hidden group.
        if (bean == null || bean.getActivity() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        NewHomeDataBean.DataBean.GroupBean.ActivityBean activity = bean.getActivity();
        if (mType == 2) {
            // A type 2 group without a large image hides the view and clears its listener, so a
            // reused row keeps no earlier picture or link.
            if (mLargeImage != null && activity.getLargeImage() != null) {
                mLargeImage.setVisibility(VISIBLE);
                final NewHomeDataBean.DataBean.GroupBean.ActivityBean.LargeImageBean image = activity.getLargeImage();
                ImageLoadManager.getInstance().loadUrlImage(mActivity, image.getMaterialUrl(), mLargeImage);
                mLargeImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(image.getUrl());
                    }
                });
            } else if (mLargeImage != null) {
                mLargeImage.setVisibility(GONE);
                mLargeImage.setOnClickListener(null);
            }
        }
        if (mImageLayout == null) {
            return;
        }
        // Views from the previous bind are removed first; otherwise rebinding would stack rows of
        // pictures.
        mImageLayout.removeAllViews();
        List<NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean> images =
                mType == 0 ? activity.getImages() : activity.getSmallImages();
        // A null or empty list hides the row; an empty one just adds nothing in the loop.
        mImageLayout.setVisibility(images == null || images.isEmpty() ? GONE : VISIBLE);
        if (images == null) {
            return;
        }
        // Each picture takes an equal share of the row width (width 0, weight 1) plus a right
        // margin of 6 sp in pixels. Null entries are skipped and take no share.
        int margin = CommonUtil.sp2px(mActivity, 6);
        for (final NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean image : images) {
            if (image == null) {
                continue;
            }
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.drawable.default_drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            layoutParams.rightMargin = margin;
            mImageLayout.addView(imageView, layoutParams);
            ImageLoadManager.getInstance().loadUrlImage(mActivity, image.getMaterialUrl(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(image.getUrl());
                }
            });
        }
    }

    private void open(String url) {
        // A null or empty link, or no activity, makes the tap do nothing.
        if (!TextUtils.isEmpty(url) && mActivity != null) {
            CommonUtil.openUrl(mActivity, url, mPageParamBean);
        }
    }

    @Override
    public ShowBean getShowBean() {
        // Reports this row's position as type 1 with an empty id list.
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(1);
        showBean.setIds(new ArrayList<NameId>());
        return showBean;
    }
}
