package com.netease.avg.a13.fragment.avg3dgame;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.tencent.tauth.IUiListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Timer;

public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private Timer mDisCountTimeTimer;
    private int mRefreshType = -1;
    private boolean mHadBindHeaderCover;
    private int mGameId;
    public static FrameLayout mVideoFullView;
    private GameDetailBean.DataBean mGameDetailBean;
    private BannerBean mBannerBean;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private int mReserve;
    private String mGameNameText;

    private boolean isBindPending;

    Handler mHandler;

    @BindView(R.id.discount_layout)
    public View mDiscountLayout;
    @BindView(R.id.discount_info)
    public TextView mDiscountInfo;
    @BindView(R.id.discount_icon)
    public ImageView mDiscountIcon;
    @BindView(R.id.game_num_layout)
    public View mGamaNumLayout;
    @BindView(R.id.update_layout)
    public View mUpdateLayout;
    @BindView(R.id.video_full_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.game_image1)
    public ImageView mGameImage1;
    @BindView(R.id.game_name)
    public LineTextView1 mGameName;
    @BindView(R.id.game_sub_title)
    public TextView mGameSubTitle;
    @BindView(R.id.tab_topic_num)
    public TextView mTabTopicNum;
    @BindView(R.id.tab_comment_num)
    public TextView mTabCommentNum;
    @BindView(R.id.game_num)
    public TextView mTopGameNum;
    @BindView(R.id.popularity)
    public TextView mPopularity;
    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.game_cover_mask)
    public ImageView mGameCoverMask;

    @BindView(R.id.ll_3d_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tv_3d_online_risky_tip)
    public TextView mTvOnlineRiskyTip;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;
    @BindView(R.id.buy_goods_btn)
    public View mBuyGoodsBtn;

    @BindView(R.id.discount_tip1)
    public TextView mDiscountTip1;
    @BindView(R.id.discount_tip2)
    public TextView mDiscountTip2;


    private void bindView() {
        // The module-show log is sent at most once per instance. The flag is set before the data
        // checks, so the log fires even when the detail data has not arrived yet.
        if (!isBindPending) {
            isBindPending = true;
            String text = "作品预览";
            A13LogManager.getInstance().gameModuleShow(mGameId,"0",text);
        }
        if (mGameDetailBean == null) {
            return;
        }
        // A null view field means the views are not bound, so nothing can be filled in yet.
        if (mTabCommentNum == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!mHadBindHeaderCover) {
            bindHeaderView();
        }

        if (mGameDetailBean.getDiscountV1Info() != null) {
            // The goods panel shows when the game discount carries goods info or any goods
            // discount is positive. The text branches below are tried in order: goods-info flag,
            // then game and goods discount both positive (both using the game discount), then
            // goods only ("低至" with the lowest goods discount).
            if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1
                    || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                mGoodsDiscountPanel.setVisibility(View.VISIBLE);
            } else {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
            if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1) {
                String discount25 = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount()*10) + "折";
                SpannableString spannableString = new SpannableString("限时特惠" + discount25);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#F73750"));
                // "限时特惠" is four characters, so the red colour starts at index 4 and covers only
                // the discount part. For a game discount of 0.75, "#.#" gives "7.5", discount25 is
                // "全场7.5折" (6 chars) and the span covers 4 to 10.
                spannableString.setSpan(foregroundColorSpan1, 4, 4 + discount25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip2.setText(spannableString);

                // "%.0f" rounds to a whole number while the "#.#" text above keeps one decimal, so
                // 0.75 shows as "7.5折" there but "8折" here.
                String tempNum = String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount()*10);
                SpannableString spannableString1 = new SpannableString(tempNum);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
                // Enlarges everything except the trailing "折", so only the number is drawn at
                // double size.
                spannableString1.setSpan(sizeSpan1, 0, tempNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip1.setText(spannableString1);
            } else if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0.0f  && mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                String discount25 = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount()*10) + "折";
                SpannableString spannableString = new SpannableString("限时特惠" + discount25);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#F73750"));
                spannableString.setSpan(foregroundColorSpan1, 4, 4 + discount25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip2.setText(spannableString);

                String tempNum = String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount()*10);
                SpannableString spannableString1 = new SpannableString(tempNum);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
                spannableString1.setSpan(sizeSpan1, 0, tempNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip1.setText(spannableString1);
            } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                String discount25 = "低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount()*10) + "折";
                SpannableString spannableString = new SpannableString("限时特惠" + discount25);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#F73750"));
                spannableString.setSpan(foregroundColorSpan1, 4, 4 + discount25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip2.setText(spannableString);

                String tempNum = String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount()*10);
                SpannableString spannableString1 = new SpannableString(tempNum);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
                spannableString1.setSpan(sizeSpan1, 0, tempNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip1.setText(spannableString1);
            }

            if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1
                    || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                mBuyGoodsBtn.setVisibility(View.VISIBLE);
            }
        }

        if (mGameDetailBean.getIsOnlineRisky() == 1
                && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
            mLlReservationTips.setVisibility(View.VISIBLE);
            mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
        } else {
            mLlReservationTips.setVisibility(View.GONE);
        }

        // Publishes this fragment's full-screen video container through a static field so it can
        // be reached without a reference to the fragment.
        mVideoFullView = mFrameLayout;

        mTabCommentNum.setText(CommonUtil.buildNum(mGameDetailBean.getCommentCount()));
        mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount()));

        // -1 means no bottom-list load is pending. The delayed load is skipped once the fragment
        // is no longer added, and after a load the type drops to 0.
        if (mRefreshType >= 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && mGameDetailBottomFragment != null) {
                        mGameDetailBottomFragment.loadData(mGameDetailBean, mRefreshType);
                        mRefreshType = 0;
                    }
                }
            }, 40);
        }

        mBannerBean = PreloadUtils.sGameDeatilBannerBean;

        bindFansRankView();
        bindActivity10(mBannerBean, 0);

        String coverUrl = mGameDetailBean.getCover();
        // The GIF cover is used only when it is non-empty and GIF covers are enabled. It goes only
        // to the mask layer, while mGameImage1 always gets the static cover.
        if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
            coverUrl = mGameDetailBean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadGameCover(0, this, coverUrl, mGameCoverMask);
        ImageLoadManager.getInstance().loadGameCover(2, this, mGameDetailBean.getCover(), mGameImage1);

        // One second after binding, the mask view is detached from its parent and the field is set
        // to null, so any later use of mGameCoverMask must handle null.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (mGameCoverMask != null) {
                    mGameCoverMask.setImageDrawable(null);
                    ViewGroup group = (ViewGroup) mGameCoverMask.getParent();
                    if (group != null) {
                        group.removeView(mGameCoverMask);
                    }
                    mGameCoverMask = null;
                }
            }
        }, 1000);


        String text = mGameDetailBean.getGameName();
        mTitleText.setText(text);
        mGameNameText = text;
        mGameName.setText(text);
        CommonUtil.boldText(mGameName);
        mGameName.setMText(text);
        mGameName.setTextSize(20);
        mGameName.setTextColor(Color.parseColor("#000000"));
        mGameName.invalidate();

        if (TextUtils.isEmpty(mGameDetailBean.getSubtitle())) {
            mGameSubTitle.setVisibility(View.GONE);
        } else {
            mGameSubTitle.setText(mGameDetailBean.getSubtitle());
        }

        // The game-num layout is visible in both cases; only the update layout depends on
        // mReserve.
        if (mReserve == 1) {
            mGamaNumLayout.setVisibility(View.VISIBLE);
            mUpdateLayout.setVisibility(View.GONE);

        } else {
            mUpdateLayout.setVisibility(View.VISIBLE);
            mGamaNumLayout.setVisibility(View.VISIBLE);
        }
        // The banner appears if either discount is positive. The game discount wins over the goods
        // discount, and its end time drives the countdown. For 0.8, 0.8 × 10 = 8 and "#.#" drops
        // the zero, giving "限时8折".
        if ((mGameDetailBean.getDiscountV1Info() != null
                && (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0.0f || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f))) {
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountLayout.setBackgroundResource(R.drawable.game_detail_discount_bg);
            mDiscountIcon.setImageResource(R.drawable.game_detail_discount_icon);
            String discount = "";
            if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0.0f) {
                discount = "限时" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount()* 10) + "折";
                bindDisCountTime(mGameDetailBean.getDiscountV1Info().getGameDiscountEndTime());
            } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                discount = "部分商品低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount()* 10) + "折";
                bindDisCountTime(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscountEndTime());
            }
            mDiscountInfo.setText(discount);
            CommonUtil.boldText(mDiscountInfo);

        } else {
            mDiscountLayout.setVisibility(View.GONE);
            mDiscountLayout.setBackground(null);
            mDiscountIcon.setImageDrawable(null);
            // Stops the countdown so it does not keep ticking for a discount that is no longer
            // shown.
            if (mDisCountTimeTimer != null) {
                mDisCountTimeTimer.cancel();
                mDisCountTimeTimer = null;
            }
        }

        bindTag();

        bindStudioInfo();

        bindCacheStatus();

        mTopGameNum.setText(CommonUtil.buildNum(mGameDetailBean.getWordCount()));
        mPopularity.setText(CommonUtil.buildNum(mGameDetailBean.getPopularity()));
        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
        mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        // The selected state and text colour follow the server's like and favourite flags on every
        // bind.
        if (mGameDetailBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }

        if (mGameDetailBean.isIsFavorite()) {
            mIcCollect.setSelected(true);
            mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcCollect.setSelected(false);
            mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
    }

    private Runnable mGameCollectRunnable;

    /**
     * Toggles the favourite state of this game. The UI and local count change only after the
     * server reports success; on failure nothing changes.
     */
    private void bottomCollect(final int type) {
        if (mGameDetailBean == null) {
            return;
        }
        // The direction is fixed from the state at call time, and the runnable applies that
        // captured direction.
        final boolean collect = !mGameDetailBean.isIsFavorite();
        // type 为 1 时只处理收藏，不处理取消收藏
        if (!collect && type == 1) {
            return;
        }
        // Each call replaces this field, and a success callback posts whatever runnable is stored
        // at that moment.
        mGameCollectRunnable = new Runnable() {
            @Override
            public void run() {
                // Views and data may have been released by the time the post runs.
                if (mIcCollect == null) {
                    return;
                }
                if (mCollectNum == null) {
                    return;
                }
                if (mGameDetailBean == null) {
                    return;
                }
                if (collect) {
                    // Tracking is sent only for a type 1 collect.
                    if (type == 1) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("itemId", mGameId + "");
                        params.put("itemType","GAME");
                        params.put("scene","game_detail");
                        params.put("type","0");
                        LofterTracker.trackEventMap("game-collect",params);
                    }
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mIcCollect.setSelected(true);
                    mGameDetailBean.setIsFavorite(true);
                    // The count is adjusted locally by one instead of being reloaded, so both the
                    // top and bottom counters show the new value at once.
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                } else {
                    mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    mIcCollect.setSelected(false);
                    mGameDetailBean.setIsFavorite(false);
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() - 1);
                }
                mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
            }
        };
        UserCollectManager.getInstance().userCollect("", getActivity(), 2, collect, mGameId, new UserCollectManager.UserFavoriteListener() {
            @Override
            public void success(String data) {
                if (mHandler != null && mGameCollectRunnable != null) {
                    // Posting to mHandler runs the UI update on the handler's thread instead of
                    // the callback's.
                    mHandler.post(mGameCollectRunnable);
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }
}
