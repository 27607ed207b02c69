package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameActorListBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameLimitMainPersonBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.common.dialog.TipsDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.A13VideoPlayViewSmall;
import com.netease.avg.a13.common.view.ExpandTextViewNew;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Bottom part of the game detail page. It acts as a scrollable container for HeaderScrollHelper
 * and binds the header once per instance.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean>
    implements HeaderScrollHelper.ScrollableContainer {

  /**
   * Set to true when a preview video is started from the header.
   */
  private boolean mVideoPlaying;

  private GameDetailBean.DataBean mGameDetailBean;
  private GameMainPersonBean.DataBean mGameMainPersonBean;
  private GameLimitMainPersonBean mGameLimitMainPersonBean;
  private GameActorListBean.Data mGameActorData;
  public boolean mHadBind;
  private GSYVideoHelper mGSYVideoHelper;
  private View mBaseVideoParent;



  public TextView mMainPersonTitle, mMainActorTitle, mActorCastText, mActorListText;
  public ImageView mMainPersonTag, mMainActorTip, mCollectSwitchImg;

  public LinearLayout mMainPersonView;

  public LinearLayout mCollectMainPersonView, mCollectBackLayout, mActorChooseLayout;

  public HorizontalScrollView mActorCast, mActorList;

  private String mVideoPlayUrl;

  public View mMainPersonLayout;

  // Binds the header of the game detail page: tags, summary, author, price, video preview,
  // game box tips, activity banner, and the main person / actor tabs.
  public class HeaderViewHolder extends BaseRecyclerViewHolder {

    public ExpandTextViewNew mSummary;

    public TextView mGamePublishTime, mGamePrice, mGamePriceUnit, mGamePriceDiscount, mGamePriceText;

    public View mGameVideoLayout;

    public FrameLayout mVideoParent;

    public LinearLayout mActivityLayout;

    public ImageView mGameVideoCover, mGameVideoTag;

    public TextView mProfitTip;

    public View mProfitTipLayout, mGameBoxTips;

    public void bindView(GameDetailBean.DataBean dataBean) {
      // Returning here leaves mHadBind false, so a call made before the fragment is attached or
      // with a null bean can still bind later.
      if (dataBean == null || !isAdded() || getContext() == null) {
        return;
      }
      // Binding runs once per fragment. The flag is set before any view is filled, so later calls
      // return here even with a different bean. A bind that throws partway is also never retried
      // unless mHadBind is reset from outside.
      if (mHadBind) {
        return;
      }
      mBaseVideoParent = mVideoParent;
      mHadBind = true;
      bindTag(dataBean);

      // Summary width is the screen width minus 28sp in pixels. For example, a 1080px screen at a
      // scale of 3 gives 1080 - 84 = 996px.
      int width = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 28.0F);
      mSummary.initWidth(width);
      mSummary.setMaxLines(6);
      mSummary.setCloseText(dataBean.getDescription());

      bindMainAuthor(dataBean);

      // The reserve flag is read from the mGameDetailBean field, not from dataBean. The times come
      // from dataBean. Reserved games show the estimated online time, the others show the actual
      // one.
      if (mGameDetailBean!=null && mGameDetailBean.getReserve() == 1) {
        mGamePublishTime.setText("预计" + CommonUtil.longTimeToYearDay(dataBean.getEstimatedOnlineTime()) + "上线");
      } else {
        mGamePublishTime.setText(
            CommonUtil.longTimeToYearDay(dataBean.getOnlineTime()) + " 上线");
      }

      // All three price views start hidden so that only the branch below turns on the ones it
      // uses.
      mGamePrice.setVisibility(View.GONE);
      mGamePriceDiscount.setVisibility(View.GONE);
      mGamePriceUnit.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(dataBean.getProfitTip())) {
        mProfitTipLayout.setVisibility(View.VISIBLE);
        mProfitTip.setText(dataBean.getProfitTip());
        mProfitTipLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!TextUtils.isEmpty(dataBean.getProfitDetail())) {
              new TipsDialog(getActivity(), dataBean.getProfitDetail()).show();
            }
          }
        });
      } else {
        mProfitTipLayout.setVisibility(View.GONE);
      }

      // A positive estimated price shows a number. With a discount name, the original price is
      // struck through and the discounted price is shown in pink. Otherwise the pay mode name
      // replaces the price.
      if (dataBean.getEstimatedPrice() > 0) {
        mGamePriceUnit.setVisibility(View.VISIBLE);
        mGamePrice.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
          mGamePriceDiscount.setVisibility(View.VISIBLE);
          mGamePriceDiscount.setText(String.valueOf(dataBean.getEstimatedPrice()));
          mGamePriceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          mGamePrice.setText(String.valueOf(dataBean.getDiscountEstimatedPrice()));
          mGamePrice.setTextColor(Color.parseColor("#FF7CC0"));
        } else {
          mGamePrice.setText(String.valueOf(dataBean.getEstimatedPrice()));
          mGamePrice.setTextColor(Color.parseColor("#333333"));
        }
      } else {
        mGamePriceText.setVisibility(View.VISIBLE);
        mGamePriceText.setText(dataBean.getPayModeName());
      }

      mGameVideoLayout.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(dataBean.getPreviewVideos())) {
        String[] previewVideos = dataBean.getPreviewVideos().split(",");
        int count = 0;
        // Only the first preview video is shown.
        for (int i = 0; i < previewVideos.length; i++) {
          if (count < 1) {
            mGameVideoLayout.setVisibility(View.VISIBLE);
            String preViewVideo = previewVideos[i];
            // Only the first comma separated entry reaches this point, so mVideoPlayUrl always
            // holds the first preview URL.
            mVideoPlayUrl = preViewVideo;
            ImageLoadManager.getInstance()
              .loadGameVideoUrlImage(GameDetailBottomFragment.this, preViewVideo, mGameVideoCover);
            mGameVideoTag.setVisibility(View.VISIBLE);
            mGameVideoCover.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Clearing the container keeps repeated taps from stacking players. Each tap
                // builds a new player and a new helper.
                if (mVideoParent != null) {
                  mVideoParent.removeAllViews();
                }
                // Set before playback starts, so it is true from the first tap on.
                mVideoPlaying = true;

                A13VideoPlayViewSmall videoPlayViewSmall =
                    new A13VideoPlayViewSmall(getActivity());
                videoPlayViewSmall.setEnlargeImageRes(R.drawable.full_screen);
                videoPlayViewSmall.setShrinkImageRes(R.drawable.un_full_screen);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mVideoParent.addView(videoPlayViewSmall, layoutParams);
                mGSYVideoHelper = new GSYVideoHelper(getActivity(), videoPlayViewSmall);
                GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
                gsyVideoOption.setHideStatusBar(true)
                  .setNeedLockFull(true)
                  .setCacheWithPlay(true)
                  .setCachePath(new File(SDCardUtil.getVideoCacheDir()))
                  .setShowFullAnimation(false)
                  .setRotateViewAuto(false)
                  .setLockLand(true)
                  .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                      super.onAutoComplete(url, objects);
                      // When the video plays to the end, resetVideo is called.
                      resetVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                      super.onPrepared(url, objects);
                    }
                  });
                mGSYVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);

                // The full screen container is the static field of GameDetailFragment, shared by
                // every instance.
                mGSYVideoHelper.setFullViewContainer(GameDetailFragment.mVideoFullView);
                Map<String, String> header = new HashMap<>();
                // Every request for the preview video carries the Referer from NTAvg.
                header.put("Referer", NTAvg.getReferer());
                gsyVideoOption.setMapHeadData(header);
                gsyVideoOption.setVideoTitle("title ").setUrl(preViewVideo);

                mGSYVideoHelper.startPlay();
                mGameVideoTag.setVisibility(View.GONE);
                mGameVideoCover.setVisibility(View.GONE);
              }
            };
            mGameVideoCover.setOnClickListener(clickListener);
            count++;
          }
        }
      }
      mGameBoxTips.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          H5PageFragment h5PageFragment =
              new H5PageFragment(CommonUtil.checkUrl("http://app.example/appHelp/luckyBagIntroduce.html"), true);
          h5PageFragment.setFromPageParamInfo(mXParentPageParamBean);
          A13FragmentManager.getInstance()
              .startActivity(getActivity(), h5PageFragment);
        }
      });

      bindGameBox();
      renderExchangeRewardList();

      if (AppConfig.sEventAdvLocationsBean != null
          && AppConfig.sEventAdvLocationsBean.getGreetConfig() != null
          && AppConfig.sEventAdvLocationsBean.getGreetConfig().getIsShow() == 1) {
        CommonUtil.buildActivityView(mActivityLayout,
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getTitle(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getHelpUrl(), getActivity(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getUrl(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getNeedLogin(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getBgImg(),
            mXParentPageParamBean);
      } else {
        mActivityLayout.setVisibility(View.GONE);
      }
      setTextViewStylesSelect(mMainPersonTitle, mMainPersonTag);
      mMainPersonTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setTextViewStylesSelect(mMainPersonTitle, mMainPersonTag);
          setTextViewStylesUnselect(mMainActorTitle, mMainActorTip);
          mMainPersonView.setVisibility(View.VISIBLE);
          mCollectMainPersonView.setVisibility(View.VISIBLE);
          mActorCast.setVisibility(View.INVISIBLE);
          mActorList.setVisibility(View.INVISIBLE);
          mActorChooseLayout.setVisibility(View.GONE);
          // The collect switch icon appears only when the limited main person list has entries.
          // mCollectBackLayout's click listener then sets the collect views.
          if (mGameLimitMainPersonBean != null
              && mGameLimitMainPersonBean.getData() != null &&
              mGameLimitMainPersonBean.getData().size() > 0) {
            mCollectSwitchImg.setVisibility(View.VISIBLE);
            mCollectBackLayout.callOnClick();
          } else {
            mCollectSwitchImg.setVisibility(View.GONE);
            mCollectBackLayout.setVisibility(View.GONE);
          }
        }
      });
      mMainActorTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setTextViewStylesUnselect(mMainPersonTitle, mMainPersonTag);
          setTextViewStylesSelect(mMainActorTitle, mMainActorTip);

          mMainPersonView.setVisibility(View.INVISIBLE);
          mCollectMainPersonView.setVisibility(View.INVISIBLE);
          mCollectSwitchImg.setVisibility(View.GONE);
          mCollectBackLayout.setVisibility(View.GONE);

          if (mGameActorData != null) {
            int finished = mGameActorData.getFinished() != null ?
                mGameActorData.getFinished().size() : 0;
            int online = mGameActorData.getOnline() != null ?
                mGameActorData.getOnline().size() : 0;
            // No finished actors shows only the list. No online actors shows only the cast. With
            // both, the chooser appears and the cast is selected by clicking its label. If
            // mGameActorData is null, the person views are hidden and the actor views stay as they
            // were.
            if (finished == 0) {
              mActorCast.setVisibility(View.INVISIBLE);
              mActorList.setVisibility(View.VISIBLE);
              mActorChooseLayout.setVisibility(View.INVISIBLE);
              mActorList.callOnClick();
            } else if (online == 0) {
              mActorCast.setVisibility(View.VISIBLE);
              mActorList.setVisibility(View.INVISIBLE);
              mActorChooseLayout.setVisibility(View.INVISIBLE);
              mActorCast.callOnClick();
            } else {
              mActorCast.setVisibility(View.VISIBLE);
              mActorList.setVisibility(View.INVISIBLE);
              mActorChooseLayout.setVisibility(View.VISIBLE);
              mActorCastText.callOnClick();
            }
          }
        }
      });
      mActorCastText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mActorCastText.setTextColor(Color.parseColor("#333333"));
          mActorListText.setTextColor(Color.parseColor("#999999"));
          mMainPersonView.setVisibility(View.INVISIBLE);
          mCollectMainPersonView.setVisibility(View.INVISIBLE);
          mActorCast.setVisibility(View.VISIBLE);
          mActorList.setVisibility(View.INVISIBLE);
        }
      });
      mActorListText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mActorListText.setTextColor(Color.parseColor("#333333"));
          mActorCastText.setTextColor(Color.parseColor("#999999"));
          mMainPersonView.setVisibility(View.INVISIBLE);
          mCollectMainPersonView.setVisibility(View.INVISIBLE);
          mActorCast.setVisibility(View.INVISIBLE);
          mActorList.setVisibility(View.VISIBLE);
        }
      });
      if (mGameLimitMainPersonBean != null
          && mGameLimitMainPersonBean.getData() != null &&
          mGameLimitMainPersonBean.getData().size() > 0) {
        mCollectSwitchImg.setVisibility(View.VISIBLE);
        mCollectBackLayout.setVisibility(View.GONE);
        // Fires the click listener of mCollectBackLayout, so that layout must already have its
        // listener set before bindView runs.
        mCollectBackLayout.callOnClick();
      } else {
        mCollectSwitchImg.setVisibility(View.GONE);
        mCollectBackLayout.setVisibility(View.GONE);
      }

      int finishedCount = 0, onlineCount = 0;
      if (mGameActorData != null) {
        finishedCount =
            mGameActorData.getFinished() != null ? mGameActorData.getFinished().size() : 0;
        onlineCount = mGameActorData.getOnline() != null ? mGameActorData.getOnline().size() : 0;
      }
      int mainPersonCount = 0;
      if (mGameMainPersonBean != null
          && mGameMainPersonBean.getList() != null) {
        mainPersonCount = mGameMainPersonBean.getList().size();
      }
      // When the actor lists and the main person list are all empty, the whole section is hidden.
      // With actors but no main persons, the person tab is hidden and the actor tab is selected by
      // firing its click listener. That listener has to be registered above before this point.
      if (finishedCount + onlineCount + mainPersonCount <= 0) {
        mMainPersonLayout.setVisibility(View.GONE);
      } else {
        mMainPersonLayout.setVisibility(View.VISIBLE);
        if (mainPersonCount == 0) {
          mMainPersonTitle.setVisibility(View.GONE);
          mMainPersonTag.setVisibility(View.GONE);
          mMainActorTitle.callOnClick();
        }
      }
      bindMainPerson(mGameMainPersonBean);
      bindCollectMainPerson(mGameLimitMainPersonBean);

      // The activity banner is hidden whenever actors are shown. This overrides whatever the greet
      // config block set above.
      if (mGameActorData != null && finishedCount + onlineCount > 0) {
        mMainActorTitle.setVisibility(View.VISIBLE);
        mMainActorTip.setVisibility(View.VISIBLE);
        mActivityLayout.setVisibility(View.GONE);
        // Only the lists that have entries are bound. The chooser stays hidden unless both are
        // present.
        if (finishedCount == 0) {
          mActorChooseLayout.setVisibility(View.GONE);
          bindActorList(mGameActorData);
        } else if (onlineCount == 0) {
          mActorChooseLayout.setVisibility(View.GONE);
          bindActorCast(mGameActorData);
        } else {
          bindActorCast(mGameActorData);
          bindActorList(mGameActorData);
        }
      }
    }

  }
}
