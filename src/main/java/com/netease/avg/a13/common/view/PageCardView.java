/*
 * Shows one card cover with an optional overlay badge, and can swap the cover for placeholder
 * images or clear it. The inflating constructor finds the cover, the mask, the two overlay views
 * and the delete button, and resolves the hosting Activity. Most bind methods and every
 * Activity-scoped image load depend on those fields. Each bind resets both overlays. bindView then
 * loads the cover and turns on at most one overlay, chosen from the card's property and file type
 * and sized to the card. bindPage loads a bare URL; its Fragment variant can also reveal the
 * delete button.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class PageCardView extends RelativeLayout {

    private RoundImageView mCardImg;
    private ImageView mCardImgMask;
    private SimpleDraweeView mImgTX1;
    private SimpleDraweeView mImgTX2;//闪动动画
    private Activity mActivity;
    private View mView;
    private LayoutInflater mInflate;
    private ImageView mDelete;

    /**
     * When the context is only a wrapper, its base context is tried as the Activity. A failed cast
     * is swallowed, so mActivity stays null and the guarded bind methods do nothing.
     */
    public PageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = inflate(context, R.layout.page_card_view_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) context;
            } catch (Exception e) {

            }
        }
        // When the wrapper branch ran, the inflater comes from the unwrapped base context.
        mInflate = LayoutInflater.from(context);
        mView = inflate;
        mCardImg = mView.findViewById(R.id.a13_page_img);
        mCardImgMask = mView.findViewById(R.id.a13_page_img_mask);
        mImgTX1 = mView.findViewById(R.id.a13_shan_image_1);
        mImgTX2 = mView.findViewById(R.id.a13_shan_image_2);
        mDelete = mView.findViewById(R.id.delete);
    }

    /**
     * Inflates nothing, so every view field stays null and the bind methods that null-check them
     * return early.
     */
    public PageCardView(Context context) {
        super(context);
    }

    /**
     * 绑定的数据
     *
     * @param data
     * @param cardType
     * @param isLight
     */
    public void bindView(GameBoxBean.DataBean.BoxesBean.CardsBean data, int cardType, boolean isLight) {
        // The mask is still set after that call returns early on null data, so it follows isLight
        // even when no cover was bound.
        bindView(data, cardType);
        if (isLight) {
            if (mCardImgMask != null) {
                mCardImgMask.setVisibility(VISIBLE);
            }
        } else {
            if (mCardImgMask != null) {
                mCardImgMask.setVisibility(GONE);
            }
        }
    }

    public void bindPage(String url) {
        // Scoped to the Activity found in the constructor; the delete button and overlays keep
        // whatever state they had.
        ImageLoadManager.getInstance().loadPageCard(mActivity, url, mCardImg);
    }

    public void bindPage(Fragment fragment, String url, OnClickListener listener) {
        // The delete button is shown only here, and only with a non-null listener; a null listener
        // leaves its earlier visibility and click handler as they were.
        ImageLoadManager.getInstance().loadPageCard(fragment, url, mCardImg);
        if (mDelete != null && listener != null) {
            mDelete.setVisibility(VISIBLE);
            mDelete.setOnClickListener(listener);
        }
    }


    /**
     * 显示添加卡片的占位图
     */
    public void bindConfigView() {
        if (mCardImg != null && mActivity != null) {
            mImgTX1.setVisibility(GONE);
            mImgTX2.setVisibility(GONE);
            mCardImg.setImageResource(R.drawable.card_add);
        }

        // This sits outside the guard above, so the delete button is hidden even when no Activity
        // was found.
        if (mDelete != null) {
            mDelete.setVisibility(GONE);
        }
    }

    public void bindDefaultView() {
        if (mCardImg == null || mActivity == null) {
            return;
        }
        mImgTX1.setVisibility(GONE);
        mImgTX2.setVisibility(GONE);
        // Unlike bindNoAniView, this keeps the cover visible and fills it with the default
        // drawable.
        mCardImg.setVisibility(VISIBLE);
        mCardImg.setImageResource(R.drawable.person_card_default);
    }

    public void bindNoAniView() {
        if (mCardImg == null || mActivity == null) {
            return;
        }
        mImgTX1.setVisibility(GONE);
        mImgTX2.setVisibility(GONE);
        // The card is left empty; the next bindView makes the cover visible again.
        mCardImg.setVisibility(GONE);
    }

    /**
     * Drops the card image and its overlays so an off-screen card holds no bitmap; the next
     * bindView loads it again.
     */
    public void recycle() {
        if (mCardImg == null) {
            return;
        }
        // Clearing the drawable instead of hiding the view keeps the card's layout space.
        mCardImg.setImageDrawable(null);
        mImgTX1.setVisibility(GONE);
        mImgTX2.setVisibility(GONE);
    }

    /**
     * There are no null checks here, so this needs a view built by the inflating constructor.
     */
    public void bindVoicePage() {
        mImgTX1.setVisibility(GONE);
        mImgTX2.setVisibility(GONE);
        mCardImg.setImageResource(R.drawable.message_voice_icon);
    }


    /**
     * 绑定的数据
     *
     * @param data
     * @param cardType
     */
    public void bindView(GameBoxBean.DataBean.BoxesBean.CardsBean data, int cardType) {
        //加载图片
        if (data == null || mCardImg == null || mActivity == null) {
            return;
        }
        // Both overlays are reset before loading, so a reused card drops the badge from its
        // previous data; only property 1 turns one back on.
        mImgTX1.setVisibility(GONE);
        mImgTX2.setVisibility(GONE);
        mCardImg.setVisibility(VISIBLE);
        ImageLoadManager.getInstance().loadPageCard(mActivity, data.getCover(), mCardImg);
        if (data.getProperty() == 1) {
            // A GIF file type gets the flash layer in mImgTX2, and any other type gets the static
            // layer in mImgTX1. The lowercase comparison accepts "GIF" as well as "gif".
            if (!TextUtils.isEmpty(data.getFileType()) && data.getFileType().toLowerCase().equals("gif")) {
                mImgTX1.setVisibility(GONE);
                mImgTX2.setVisibility(VISIBLE);
                ImageLoadManager.getInstance().loadLocalWebP(mActivity, R.drawable.flash_layer, mImgTX2);
                // Sizes restart from the sp2px bases on every bind, so scaling never compounds.
                // They are then scaled by cardType/133. For example, if sp2px gives 84 for 28,
                // cardType 100 yields (int)(84*100/133.0f) = 63, while cardType 133 keeps 84.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgTX2.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getContext(), 28);
                    layoutParams.height = CommonUtil.sp2px(getContext(), 28);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5.3f);
                    layoutParams.bottomMargin = CommonUtil.sp2px(getContext(), 5.3f);
                    layoutParams.width = (int) (layoutParams.width * cardType / 133.0f);
                    layoutParams.height = (int) (layoutParams.height * cardType / 133.0f);
                    layoutParams.rightMargin = (int) (layoutParams.rightMargin * cardType / 133.0f);
                    layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * cardType / 133.0f);
                    mImgTX2.setLayoutParams(layoutParams);
                }
            } else {
                mImgTX1.setVisibility(VISIBLE);
                ImageLoadManager.getInstance().loadLocalWebP(mActivity, R.drawable.layer, mImgTX1);
                mImgTX2.setVisibility(GONE);
            }
        }
    }

}
