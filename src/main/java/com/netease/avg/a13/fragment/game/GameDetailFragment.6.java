package com.netease.avg.a13.fragment.game;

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
import com.netease.avg.a13.bean.CrowdfundingBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.LineTextView1;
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

/**
 * Game detail page. It binds the header, discount, tag and counter views from mGameDetailBean and
 * handles favourite toggling from the bottom bar.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

  public static int sPosition;
  public static FrameLayout mVideoFullView;
  private Timer mDisCountTimeTimer;

  @BindView(R.id.title_text)
  public TextView mTitleText;
  @BindView(R.id.tab_comment_num)
  public TextView mTabCommentNum;
  @BindView(R.id.tab_topic_num)
  public TextView mTabTopicNum;
  @BindView(R.id.tab_team_chat_num)
  public TextView mTabTeamchatNum;
  @BindView(R.id.popularity)
  public TextView mPopularity;
  @BindView(R.id.top_like_num)
  public TextView mTopLikeNum;
  @BindView(R.id.top_collect_num)
  public TextView mTopCollectNum;
  @BindView(R.id.game_num)
  public TextView mTopGameNum;
  @BindView(R.id.game_cover_mask)
  public ImageView mGameCoverMask;
  @BindView(R.id.game_image1)
  public ImageView mGameImage1;
  @BindView(R.id.discount_layout)
  public View mDiscountLayout;
  @BindView(R.id.discount_icon)
  public ImageView mDiscountIcon;
  @BindView(R.id.buy_goods_btn)
  public View mBuyGoodsBtn;
  @BindView(R.id.game_name)
  public LineTextView1 mGameName;
  @BindView(R.id.game_sub_title)
  public TextView mGameSubTitle;
  @BindView(R.id.update_layout)
  public View mUpdateLayout;
  @BindView(R.id.game_num_layout)
  public View mGamaNumLayout;
  @BindView(R.id.discount_tip1)
  public TextView mDiscountTip1;
  @BindView(R.id.discount_tip2)
  public TextView mDiscountTip2;
  @BindView(R.id.goods_discount_panel)
  public RelativeLayout mGoodsDiscountPanel;
  @BindView(R.id.discount_info)
  public TextView mDiscountInfo;
  @BindView(R.id.video_full_container)
  public FrameLayout mFrameLayout;
  @BindView(R.id.ll_reservation_tips)
  public LinearLayout mLlReservationTips;
  @BindView(R.id.tv_online_risky_tip)
  public TextView mTvOnlineRiskyTip;

  //bottom
  @BindView(R.id.bottom_like_num)
  public TextView mLikeNum;
  @BindView(R.id.bottom_collect_num)
  public TextView mCollectNum;
  @BindView(R.id.bottom_ic_like)
  public ImageView mIcLike;
  @BindView(R.id.bottom_ic_collect)
  public ImageView mIcCollect;

  //data
  Handler mHandler;
  private int mRefreshType = -1;
  private GameDetailBottomFragment mGameDetailBottomFragment;
  private String mGameNameText;
  private int mGameId;
  private GameDetailBean.DataBean mGameDetailBean;
  private Runnable mGameCollectRunnable;
  private boolean mHadBindHeaderCover;
  private BannerBean mBannerBean;
  private boolean mModuleShown;
  private int mReserve;
  private CrowdfundingBean.CrowdfundingItem mCrowdfundingItem;

  private void bindView() {
    // Logged once per fragment instance, even when the data is not ready yet.
    if (!mModuleShown) {
      mModuleShown = true;
      A13LogManager.getInstance().gameModuleShow(mGameId, "0", "作品预览");
    }
    // mTabCommentNum stands in for all bound views; if it is null the view is not bound and
    // nothing below may be touched.
    if (mGameDetailBean == null || mTabCommentNum == null || getActivity() == null) {
      return;
    }

    // The header is bound only while the flag is false, so rebinding after a refresh does not
    // rebuild it.
    if (!mHadBindHeaderCover) {
      bindHeaderView();
    }

    if (mGameDetailBean.getDiscountV1Info() != null) {
      if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {
        // The goods discount panel is shown only when sPosition is 0.
        if (sPosition == 0) {
          mGoodsDiscountPanel.setVisibility(View.VISIBLE);
        } else {
          mGoodsDiscountPanel.setVisibility(View.GONE);
        }
      } else {
        mGoodsDiscountPanel.setVisibility(View.GONE);
      }
      if (mGameDetailBean.getTeamCount() > 0) {
        mTabTeamchatNum.setText(CommonUtil.buildNum(mGameDetailBean.getTeamCount()));
        mTabTeamchatNum.setVisibility(View.VISIBLE);
      } else {
        mTabTeamchatNum.setVisibility(View.INVISIBLE);
      }

      if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1) {

        // Discounts are fractions that are multiplied by 10 for display. For example, 0.75 becomes
        // "全场7.5折" with "#.#", while the "%.0f" form below rounds it to "8折".
        String str = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10) + "折";
        SpannableString ss = new SpannableString("限时特惠" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F73750"));
        // The colour span starts at index 4 because "限时特惠" is four characters, so only the
        // appended discount text is tinted.
        ss.setSpan(colorSpan, 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDiscountTip2.setText(ss);
        // Game discounts below 0.1 are shown as "1折" rather than letting the rounded figure go
        // lower.
        String str2 = mGameDetailBean.getDiscountV1Info().getGameDiscount() < 0.1 ? "1折" : String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10);
        SpannableString ss1 = new SpannableString(str2);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        // The span covers everything except the trailing "折", so only the number is drawn at
        // double size.
        ss1.setSpan(relativeSizeSpan, 0, str2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDiscountTip1.setText(ss1);
      } else if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0 && mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {

        String str = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10) + "折";
        SpannableString ss = new SpannableString("限时特惠" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F73750"));
        ss.setSpan(colorSpan, 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDiscountTip2.setText(ss);
        String str2 = mGameDetailBean.getDiscountV1Info().getGameDiscount() < 0.01 ? "1折" : String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10);
        SpannableString ss1 = new SpannableString(str2);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        ss1.setSpan(relativeSizeSpan, 0, str2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDiscountTip1.setText(ss1);
      } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {


        String str = "低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() * 10) + "折";
        SpannableString ss = new SpannableString("限时特惠" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F73750"));
        ss.setSpan(colorSpan, 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDiscountTip2.setText(ss);
        String str2 = mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() < 0.1 ? "1折" : String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() * 10);
        SpannableString ss1 = new SpannableString(str2);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        ss1.setSpan(relativeSizeSpan, 0, str2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDiscountTip1.setText(ss1);
      }

      if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {
        // This branch only shows the button; nothing here hides it again.
        mBuyGoodsBtn.setVisibility(View.VISIBLE);
      }
    }

    if(mGameDetailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())){
      mLlReservationTips.setVisibility(View.VISIBLE);
      mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
    } else {
      mLlReservationTips.setVisibility(View.GONE);
    }

    // The full-screen video container is published through a static field for other code to reach.
    mVideoFullView = mFrameLayout;

    mTabCommentNum.setText(CommonUtil.buildNum(mGameDetailBean.getCommentCount()));
    mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount()));

    // mRefreshType starts at -1, so the bottom fragment is not fed from here until a refresh type
    // has been set. After the first delayed load it drops to 0, and later binds pass 0.
    if (mRefreshType >= 0) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // This runs 40 ms later, so the fragment may have been removed or the child not yet
          // created.
          if (!isAdded() || mGameDetailBottomFragment == null) {
            return;
          }
          mGameDetailBottomFragment.loadData(mGameDetailBean, mRefreshType);
          mRefreshType = 0;
        }
      }, 40);
    }

    mBannerBean = PreloadUtils.sGameDeatilBannerBean;
    bindFansRankView();
    bindActivity10(mBannerBean, 0);

    String coverUrl = mGameDetailBean.getCover();
    // An animated cover is used only when one exists and the config enables it. mGameImage1 always
    // gets the static cover.
    if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
      coverUrl = mGameDetailBean.getCoverGif();
    }
    ImageLoadManager.getInstance().loadGameCover(0, this, coverUrl, mGameCoverMask);
    ImageLoadManager.getInstance().loadGameCover(2, this, mGameDetailBean.getCover(), mGameImage1);

    // drop the cover mask once the real cover has had time to load
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The runnable fires one second after binding and may outlive the view. The mask is
        // removed from its parent and the field nulled, so this happens only once.
        if (isDetached() || !isAdded()) {
          return;
        }
        if (mGameCoverMask != null) {
          mGameCoverMask.setImageDrawable(null);
          ViewGroup parent = (ViewGroup) mGameCoverMask.getParent();
          if (parent != null) {
            parent.removeView(mGameCoverMask);
          }
          mGameCoverMask = null;
        }
      }
    }, 1000);

    String gameName = mGameDetailBean.getGameName();
    mTitleText.setText(gameName);
    mGameNameText = gameName;
    mGameName.setText(gameName);
    CommonUtil.boldText(mGameName);
    mGameName.setMText(gameName);
    mGameName.setTextSize(20);
    mGameName.setTextColor(Color.parseColor("#000000"));
    mGameName.invalidate();

    if (TextUtils.isEmpty(mGameDetailBean.getSubtitle())) {
      mGameSubTitle.setVisibility(View.GONE);
    } else {
      mGameSubTitle.setText(mGameDetailBean.getSubtitle());
    }

    // Reserved games hide the update section; the count layout is shown either way.
    if (mReserve == 1) {
      mGamaNumLayout.setVisibility(View.VISIBLE);
      mUpdateLayout.setVisibility(View.GONE);
    } else {
      mUpdateLayout.setVisibility(View.VISIBLE);
      mGamaNumLayout.setVisibility(View.VISIBLE);
    }

    // The discount strip is suppressed whenever a crowdfunding item is present. A game-wide
    // discount takes precedence over the per-goods minimum, and each uses its own end time for the
    // countdown.
    if (mCrowdfundingItem == null && mGameDetailBean.getDiscountV1Info() != null && (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0
        || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
      mDiscountLayout.setVisibility(View.VISIBLE);
      mDiscountLayout.setBackgroundResource(R.drawable.game_detail_discount_bg);
      mDiscountIcon.setImageResource(R.drawable.game_detail_discount_icon);

      String disCountInfo = "";
      if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0) {
        disCountInfo = "限时" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10) + "折";
        bindDisCountTime(mGameDetailBean.getDiscountV1Info().getGameDiscountEndTime());
      } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {
        disCountInfo = "部分商品低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() * 10) + "折";
        bindDisCountTime(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscountEndTime());
      }
      mDiscountInfo.setText(disCountInfo);
      CommonUtil.boldText(mDiscountInfo);
    } else {
      mDiscountLayout.setVisibility(View.GONE);
      mDiscountLayout.setBackground(null);
      mDiscountIcon.setImageDrawable(null);
      // The countdown timer is cancelled when the strip is hidden, so it does not keep ticking for
      // a discount that is no longer displayed.
      if (mDisCountTimeTimer != null) {
        mDisCountTimeTimer.cancel();
        mDisCountTimeTimer = null;
      }
    }

    bindTag();
    bindCrowdfundingBanner();
    bindStudioInfo();
    bindCacheStatus();

    mTopGameNum.setText(CommonUtil.buildNum(mGameDetailBean.getWordCount()));
    mPopularity.setText(CommonUtil.buildNum(mGameDetailBean.getPopularity()));
    mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
    mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

    mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
    mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
    // Selection state and text colour are set together so the icon and count always match.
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

  /**
   * Sends a favourite/unfavourite request for this game and updates the bottom and top counters
   * once it succeeds.
   */
  private void bottomCollect(final int from) {
    if (mGameDetailBean == null) {
      return;
    }
    boolean yes = !mGameDetailBean.isIsFavorite();
    // When called with from == 1, this only ever adds a favourite. If the game is already
    // favourited it returns without removing it.
    if (!yes) {
      if (from == 1) {
        return;
      }
    }
    final boolean collect = yes;
    // The UI flip is kept in a field and posted only from the success callback. The icon and
    // counts therefore change only after the server accepts the request, and a failure leaves them
    // untouched.
    mGameCollectRunnable = new Runnable() {
      @Override
      public void run() {
        // By the time the callback arrives the views may be unbound or the data cleared.
        if (mIcCollect == null || mCollectNum == null || mGameDetailBean == null) {
          return;
        }
        if (collect) {
          // The tracking event is sent only for additions made through from == 1.
          if (from == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("itemId", mGameId + "");
            map.put("itemType", "GAME");
            map.put("scene", "game_detail");
            map.put("type", "0");
            LofterTracker.trackEventMap("game-collect", map);
          }
          mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
          mIcCollect.setSelected(true);
          mGameDetailBean.setIsFavorite(true);
          // The count is adjusted locally by one instead of being refetched, and both the bottom
          // and top counters are refreshed from it.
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

    UserCollectManager.getInstance().userCollect("", getActivity(), 2, yes, mGameId, new UserCollectManager.UserFavoriteListener() {
      @Override
      public void success(String message) {
        if (mHandler != null && mGameCollectRunnable != null) {
          mHandler.post(mGameCollectRunnable);
        }
      }

      @Override
      public void fail(String message) {

      }
    });

  }

}
