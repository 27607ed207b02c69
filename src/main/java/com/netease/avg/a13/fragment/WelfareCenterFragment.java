/*
 * Shows a points task page as a RecyclerView with a header of point and cash totals, one row per
 * mission type, and a footer of game and novel picks. loadData chooses the data source. When
 * logged in, loadWelfareMission fetches the missions, keeps the first bean of each type as a row
 * and stores per-type beans in fields; otherwise refreshUnLogin builds a fixed local list. Row
 * holders read those shared fields and mTomorrowZero. A claim sends a PUT receive request, then a
 * GET for that mission type, shows a dialog and reloads the whole list. Reward ads go through
 * requestYQRewardAd, which shares mIsShowRewardVideo and mProgressDialog with a 5000 ms timeout.
 * EventBus events trigger reloads and ad requests; initRecyclerView registers for them and
 * onDestroyView unregisters, while countdowns tick once a second on mHandler.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareExchangeScrollBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.common.view.BagTipDialog;
import com.netease.avg.a13.fragment.redpackets.BoxInfo;
import com.netease.avg.a13.fragment.redpackets.BoxPrizeBean;
import com.netease.avg.a13.fragment.redpackets.RedPacketViewHelper;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;
import butterknife.OnClick;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.HomeOpenWelfarePageEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.ReqYcyRewardAdEvent;
import com.netease.avg.a13.fragment.home.UnKnowItem;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.recyclerview.widget.GridLayoutManager;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.WelfareGameListBean;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;
import android.widget.LinearLayout;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.novel.fragments.NovelMainRankFragment;
import com.netease.avg.a13.common.flutter.WelfareHistoryFlutterFagment;
import com.netease.avg.a13.fragment.textbanner.ITextBannerItemClickListener;
import com.netease.avg.a13.util.NetWorkUtils;
import java.text.DecimalFormat;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.OpenScreenSwitchBean;
import com.netease.avg.a13.bean.WelfareExchangeCashResultBean;



/**
 * Paged list fragment whose rows are WelfareListBean.DataBean missions. It is also the
 * pull-to-refresh listener, and each pull goes through the one-second debounce in doReloadData.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements
	SwipeRefreshLayout.OnRefreshListener{
	private static String TAG = "WelfareCenterFragment";

	@BindView(R.id.status_bar_fix)
	public View mStaBars;
	@BindView(R.id.swipe_refresh_layout)
	public SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.title_text)
	public TextView mTitle;
	@BindView(R.id.title_text_2)
	public TextView mTitle2;
	@BindView(R.id.ic_back)
	public ImageView mIcBack;
	/**
	 * Shows either the box countdown or the box state text; updateWelfareBox and mBoxTiktok are
	 * the only writers.
	 */
	@BindView(R.id.box_text)
	public TextView mBoxText;
	@BindView(R.id.header_layout)
	public View mHeaderLayout;
	/**
	 * Box entry in the title area; updateWelfareBox hides it while mBoxWelfare is null and shows
	 * it otherwise.
	 */
	@BindView(R.id.welfare_box)
	public RelativeLayout mWelfareBox;

	public ImageView mBaseActivityAd;
	/**
	 * Set in initRecyclerView. The adapters, the row holders and getEmptyView all inflate through
	 * it, so none of them can work before initRecyclerView has run.
	 */
	private LayoutInflater mInflater;
	public WelfareNewUserRewardDialog mNewUserDialog;
	/**
	 * Created in initRecyclerView; rain, launchGiftRain and doBack all go through it.
	 */
	public RedPacketViewHelper mRedPacketViewHelper;

    /**
     * Background view of the most recently constructed RewardVideoItemViewHolder. The lucky-bag
     * button clears its pressed state shortly after a click.
     */
    private View mRewardVideoItemGlobal;
	/**
	 * Running sum of the vertical scroll deltas. It is reset to 0 whenever the list is replaced,
	 * so the header restyling bands are measured from the top again.
	 */
	private int mHadScrollY = 0;
	private PointExchangeDialog mPointExchangeDialog;
	private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;
	/**
	 * Last raw missions answer. It is assigned before the null checks, so a null reply clears it,
	 * and the header then keeps its old figures.
	 */
	private WelfareListBean mWelfareListData;
	/**
	 * Starts as an empty bean so that HeaderViewHolder.bindView can dereference it before the
	 * scroll-bar answer arrives.
	 */
	private WelfareExchangeScrollBean mWelfareExchangeScrollBean = new WelfareExchangeScrollBean();
	private WelfareCenterDayActiveDialog dayActiveDialog;
	private BagTipDialog mBagTipDialog;

	private AnimationDrawable mBagAnimationDrawable;

	/**
	 * The per-type beans below are filled by loadWelfareMission from the mission type codes. A
	 * type that is missing from a newer answer keeps the bean from the earlier answer, because
	 * nothing here clears these fields.
	 */
	private WelfareListBean.DataBean mEatTaskWelfare;
    private WelfareListBean.DataBean mSleepTaskWelfare;
	private WelfareListBean.DataBean mWalkTaskWelfare;
	private WelfareListBean.DataBean mSignInWelfare;
	private WelfareListBean.DataBean mBoxWelfare;
	private WelfareListBean.DataBean mRedPacketWelfare;
	private WelfareListBean.DataBean mLotteryTaskWelfare;
	private WelfareListBean.DataBean mNewUserRewardWelfare;

    /**
     * Type 13 mission. The row holders check whether it is null to decide which adapter position
     * gets rounded top corners.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;
    /**
     * Copy of the rows currently handed to the adapter; both loading paths clear it and refill it.
     */
    private List<WelfareListBean.DataBean> mWelfareList = new CopyOnWriteArrayList<>();

	/**
	 * Slideshow answer. It is null after an empty answer and is read only when the header is
	 * bound.
	 */
	private BannerBean mBannerBean;

    /**
     * Epoch milliseconds of the midnight after the day of the last loadWelfareMission call. Every
     * click handler refuses to act once the current time reaches it, and shows a toast asking the
     * user to re-enter the page. It stays 0 until the first load.
     */
    private long mTomorrowZero = 0;

	/**
	 * Owner fragment whose tab strip is restyled by the scroll listener; it is null for the
	 * no-argument constructor.
	 */
	private TodayActMianFragment mParentFragment;
	/**
	 * Page origin. Value 0 lets each missions load try the first-open popups, and value 3 hides
	 * the back icon.
	 */
	private int mFromType = 0;
	/**
	 * Shared loading dialog. The sign-in ad path, both reward-ad paths and their 5000 ms timeouts
	 * all show and dismiss this one instance.
	 */
	public MyProgressDialog mProgressDialog;
	/**
	 * Time of the last accepted tap on the lucky-bag button; taps less than two minutes after it
	 * are ignored.
	 */
	private long lastClickItemGlobgal = 0;
	private boolean hasRequestSignInAd=false;
	/**
	 * Built in initRecyclerView so that it can call reLoadData. doReloadData does nothing until it
	 * exists.
	 */
	private Runnable mReloadDataRunnable;

	/**
	 * View types returned by Adapter.getItemViewType. Values 0 to 3 are taken by the header,
	 * unknown rows, load-more and footer, which is why the mission types start at 11.
	 */
	public static final int NOVEL_READ_ACT_ITEM = 11;
	public static final int DAY_ACTIVE_ACT_ITEM = 14;
	public static final int REWARD_VIDEO_ACT_ITEM = 15;
	public static final int GAME_READ_ACT_ITEM = 12;
	public static final int OPEN_SCREEN_ACT_ITEM = 13;
	public static final int RED_PACKET_ACT_ITEM = 16;
	public static final int LUCKY_BAG_ACT_ITEM = 17;
	public static final int AD_TYPE_SLEEP_TASK = 8;
    /**
     * Cleared by each reward ad request and set by its loading timeout, or by a fetched ad in
     * requestYQRewardAdAgain; once it is true, later timeouts skip their dismissal.
     */
    private boolean mIsShowRewardVideo;

	/**
	 * One-second countdown for the box mission, with the remaining time held in seconds on
	 * mBoxWelfare itself. For example, a stored value of 125 becomes 124, and 124 / 60 = 2 with
	 * 124 % 60 = 4 gives "2分 4秒". A value of 40 shows "40秒".
	 */
	private Runnable mBoxTiktok = new Runnable() {
		@Override
		public void run() {
			// With no box bean the chain stops and does not reschedule.
			if (null == mBoxWelfare) return;
			long leftTime = mBoxWelfare.getLeftTime() - 1;
			// When the next value would be 0 or less, it stores 0 and shows the open-box text
			// without rescheduling. updateWelfareBox and the box click then treat 0 as claimable.
			if (leftTime <= 0) {
				//过期
				mBoxWelfare.setLeftTime(0);
				mBoxText.setText("开宝箱可得积分");
				return;
			}
			mBoxWelfare.setLeftTime(leftTime);
			long hour = mBoxWelfare.getLeftTime() / 60;
			long minute = mBoxWelfare.getLeftTime() % 60;
			String boxText = "";
			if (hour == 0) {
				boxText = minute + "秒";
			} else {
				boxText = hour + "分 " + minute + "秒";
			}
			mBoxText.setText(boxText);
			// removeCallbacks runs before postDelayed so that only one tick is ever pending, even
			// if updateWelfareBox has just started the chain as well.
			if (null != mHandler) {
				mHandler.removeCallbacks(mBoxTiktok);
				mHandler.postDelayed(mBoxTiktok, 1000);
			}
		}
	};

    /**
     * Maps a mission type to an ad scenario name and is filled in onCreate. The reward-ad paths
     * use this map when MainActivity.mNetType is 0 or 4 and the test map otherwise. A type with no
     * key, such as 104, yields null.
     */
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();  //供主要展示场景使用
	private Map<Integer, String> mTestScenarioMap = new HashMap<>();

    /**
     * 0 means not yet styled, 1 the top band, 2 the middle band and 3 scrolled past the header.
     * Bands 1 and 3 skip repeated restyling.
     */
    private int scrollStatus = 0;

	/**
	 * Leaves mFromType at 0 and mParentFragment null, so the popups run after each load and the
	 * scroll listener does not restyle any tab strip.
	 */
	@SuppressLint("ValidFragment")
	public WelfareCenterFragment() {

	}

	/**
	 * Claims the type 13 reward with a PUT to the receive endpoint. It is reached from
	 * exchangeReward of either reward-ad path when the ad type is 104. A network failure is
	 * ignored.
	 */
	private void claimLuckyBag() {
		Gson gson = new Gson();
		GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
		getWelfareMissionBean.setMissionType(13);
		String jsonParam = gson.toJson(getWelfareMissionBean);
		OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/welfare/mission/receive", jsonParam, new ResultCallback<GetWelfareResultBean>() {
			@Override
			public void onResponse(final GetWelfareResultBean response) {
				// Success means state code 200000. Any other code that comes with a state shows
				// the server message, and a null reply is dropped silently.
				if (null == response || null == response.getState() || response.getState().getCode() != 200000) {
					if (null != response && null != response.getState()) {
						ToastUtil.getInstance().toast(response.getState().getMessage());
					}
					return;
				}
				// The list reload starts before the dialog is posted, so the refresh does not wait
				// on the dialog. The posted runnable reloads once more.
				loadWelfareMission();
				// The dialog is skipped when the fragment is no longer attached, since getActivity
				// then gives no activity to build it on.
				if (null == mHandler || !isAdded()) return;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The dialog shows the coin count from the reply data; its reward callback
						// does nothing.
						new WelfareLuckybagFinishDialog(getActivity(), response.getData().getYqCoin(), new WelfareLuckybagFinishDialog.Callback() {
							@Override
							public void reward() {
							}
						}).show();
						loadWelfareMission();
					}
				});
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}

	/**
	 * Claims the box reward (mission type 4) in two steps. A PUT marks the box received, then a
	 * GET for mission 4 brings back the box state that comes after the claim. On the main thread
	 * the success dialog opens, the fresh fields are copied into mBoxWelfare, the countdown
	 * restarts and the list reloads.
	 */
	private void claimWelfareBox() {
		Gson gson = new Gson();
		GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
		getWelfareMissionBean.setMissionType(4);
		String jsonParam = gson.toJson(getWelfareMissionBean);
		OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/welfare/mission/receive", jsonParam, new ResultCallback<GetWelfareResultBean>() {
			@Override
			public void onResponse(GetWelfareResultBean response) {
				// Only the 200000 state code counts as success; any other state shows its message
				// and nothing else happens.
				if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
					//领取成功刷新数据,再刷新界面
					HashMap<String, String> params = new HashMap<>();
					params.put("type", String.valueOf(4));
					// The type is sent both in the path and as a query parameter.
					OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/mission/" + 4, params, new ResultCallback<WelfareTypeBean>() {
						@Override
						public void onResponse(WelfareTypeBean response) {
							// A missing handler or empty data ends the flow without a dialog or
							// any update.
							if (null == mHandler || null == response || null == response.getData()) return;
							WelfareTypeBean.DataBean info = response.getData();
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// The dialog is given the mBoxWelfare object itself, not a
									// copy of its fields.
									new WelfareBoxSuccessDialog(getActivity(), mBoxWelfare, new WelfareBoxSuccessDialog.Callback() {
										@Override
										public void onOpenAd() {
											// mBoxWelfare is read when the ad button is pressed,
											// so the ad uses the remaining count and type as they
											// stand at that moment.
											requestYQRewardAd(mBoxWelfare.getLeftTimes(),mBoxWelfare.getType(),false);
										}
									}).show();
									// Fields are copied only when the reply reports type 4. The
									// remaining ad count is not among them, so it changes only
									// when loadWelfareMission replaces mBoxWelfare.
									if (info.getType() == 4) {
										mBoxWelfare.setName(info.getName());
										mBoxWelfare.setStatus(info.getStatus());
										mBoxWelfare.setTip(info.getTip());
										mBoxWelfare.setYqCoin(info.getYqCoin());
										mBoxWelfare.setYqCoinTip(info.getYqCoinTip());
										mBoxWelfare.setLeftTime(info.getLeftTime());
										mBoxWelfare.setAdBonus(info.getAdBonus());
										mBoxWelfare.setBar(info.getBar());
										mBoxWelfare.setNextYqCoin(info.getNextYqCoin());
									}
									// Redraws the box from the copied remaining time; if it is
									// above 0, the one-second countdown restarts.
									updateWelfareBox();
									//刷新界面
									loadWelfareMission();
								}
							});
						}

						@Override
						public void onFailure(String msg) {
							// A failure of the follow-up GET shows the base class's failed-load
							// state.
							loadDataFail();
						}
					});
				} else if (response != null && response.getState() != null) {
					ToastUtil.getInstance().toast(response.getState().getMessage());
				}
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}

	/**
	 * Debounces reloads. Each call cancels the pending reload and schedules a new one 1000 ms
	 * later, so three pulls within a second lead to a single reLoadData.
	 */
	private void doReloadData() {
		if (null != mHandler && null != mReloadDataRunnable) {
			mHandler.removeCallbacks(mReloadDataRunnable);
			mHandler.postDelayed(mReloadDataRunnable, 1000);
		}
	}

	/**
	 * Called from every loadData in parallel with the missions request, so either answer may
	 * arrive first.
	 */
	private void getExchangeScrollbar() {
		HashMap<String, String> params = new HashMap<>();
		OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/exchange/scrollbar", params, new ResultCallback<WelfareExchangeScrollBean>() {
			@Override
			public void onResponse(WelfareExchangeScrollBean response) {
				// A null reply or a failed request keeps the previous
				// value.
				if (null != response) mWelfareExchangeScrollBean = response;
				// The header may have been bound (on the missions answer) before this one came: bind it again.
				if (null != mHandler && null != response) mHandler.post(() -> mAdapter.notifyItemChanged(0));
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}

	/**
	 * Dismisses only a dialog that is showing while the fragment is attached.
	 */
	private void hideProgressLoading() {
		if (null != mProgressDialog && mProgressDialog.isShowing() && isAdded()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Builds 30 BoxInfo entries with award ids 0 to 29 and vouchers "ice 0" to "ice 29". It
	 * launches the rain with them and mRedPacketWelfare. The listener callbacks are empty, so
	 * nothing here reacts to the rain phases or to opened gifts.
	 */
	private void launchGiftRain() {
		List<BoxInfo> boxInfoList = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			BoxInfo boxInfo = new BoxInfo();
			boxInfo.setAwardId(i);
			boxInfo.setVoucher("ice " + i);
			boxInfoList.add(boxInfo);
		}
		mRedPacketViewHelper.launchGiftRainRocket(mRedPacketWelfare, boxInfoList, new RedPacketViewHelper.GiftRainListener() {
			@Override
			public void startLaunch() {

			}

			@Override
			public void startRain() {

			}

			@Override
			public void endRain() {

			}

			@Override
			public void openGift(BoxPrizeBean boxPrizeBean) {

			}
		});
	}

	/**
	 * Fetches the slideshow for location 23, and only initRecyclerView calls it. The result is
	 * read the next time the header is bound; a pull refresh does not fetch it again.
	 */
	private void loadBannerAdInfo() {
		HashMap<String, String> params = new HashMap<>();
		OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/slideshow/location/" + 23, params, new ResultCallback<BannerBean>() {
			@Override
			public void onResponse(BannerBean response) {
				// The old value is cleared first, so an empty answer removes the banners. A
				// network failure keeps the old banners.
				mBannerBean = null;
				if (null == response || null == response.getData() || response.getData().size() <= 0) return;
				mBannerBean = response;
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}

	/**
	 * Reloads all missions and rebuilds the list. Rows keep only the first bean of each type,
	 * while the per-type fields end up with the last bean of each type. For example, an answer
	 * with types [1, 3, 3, 4] gives rows [1, first 3, 4] and sets mBoxWelfare to the type 4 bean.
	 */
	private void loadWelfareMission() {
		// Sets the calendar to today at 00:00:00.000 in local time; adding 86,400,000 ms then
		// gives the next midnight.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// 24 * 3600 * 1000 = 86,400,000, which still fits in an int before it is added to the
		// long.
		mTomorrowZero = calendar.getTimeInMillis() + 24 * 3600 * 1000;
		HashMap<String, String> params = new HashMap<>();
		OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/mission", params, new ResultCallback<WelfareListBean>() {
			@Override
			public void onResponse(final WelfareListBean response) {
				// The raw answer is kept for the header even when the checks below end the update.
				mWelfareListData = response;
				// A null reply, data or mission list leaves the current rows untouched and does
				// not call loadDataFail.
				if (null == mHandler || response == null || response.getData() == null || response.getData().getMissions() == null)
					return;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// All list changes happen in this posted runnable, on the thread that owns
						// mHandler.
						List<WelfareListBean.DataBean> list = new ArrayList<>();
						for (WelfareListBean.DataBean model : response.getData().getMissions()) {
							if (model == null) continue;
							boolean hasSameType = false;
							// Linear scan over the rows kept so far. A later bean of the same type
							// sets hasSameType and is not added as a row.
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getType() == model.getType()) {
									hasSameType = true;
								}
							}
							if (!hasSameType) {
								list.add(model);
							}
							// These checks run for every bean, duplicates included, so the last
							// bean of a type is the one that ends up in its field.
							if (model.getType() == 1) {
								mSignInWelfare = model;
							}
							if (model.getType() == 4) {
								mBoxWelfare = model;
							}
							if (model.getType() == 7) {
								mEatTaskWelfare = model;
							}
							if (model.getType() == 8) {
								mSleepTaskWelfare = model;
							}
							if (model.getType() == 9) {
								mWalkTaskWelfare = model;
							}
							if (model.getType() == 10) {
								mRedPacketWelfare = model;
							}
							if (model.getType() == 11) {
								mLotteryTaskWelfare = model;
							}
							if (model.getType() == 12) {
								mNewUserRewardWelfare = model;
							}
							if (model.getType() == 13) {
								mLuckyBagWelfare = model;
							}
						}
						// Scroll tracking is reset because the list is about to be replaced from
						// the top.
						scrollStatus = 0;
						mHadScrollY = 0;
						// The box is redrawn before the rows, from the mBoxWelfare just assigned.
						updateWelfareBox();
						mWelfareList.clear();
						mWelfareList.addAll(list);
						// The adapter is cleared so that dataArrived starts from an empty list
						// instead of adding to the old rows.
						mAdapter.clearData();
						dataArrived(list);
						// Only the mFromType 0 page tries the popups here, and each popup limits
						// itself to once a day through its stored time.
						if (mFromType == 0) showFirstActiveWindow();
					}
				});

			}

			@Override
			public void onFailure(String msg) {
				// Network failure shows the base class's failed-load state; rows and fields keep
				// their old values.
				loadDataFail();
			}
		});
	}

    /**
     * Fills the page for a logged-out user with fixed sample missions of types 1, 2, 3, 4, 5, 6
     * and 10, without any request. Per-type fields left over from an earlier login are not
     * cleared, and mTomorrowZero is not changed. Every row click checks login first, so taps lead
     * to the login flow.
     */
    private void refreshUnLogin() {
        scrollStatus = 0;
        mHadScrollY = 0;
        WelfareListBean welfareData = new WelfareListBean();
        welfareData.setData(new WelfareListBean.Data());

        List<WelfareListBean.DataBean> unLogin = new ArrayList<>();
        // Type 1 sample: its default status maps to the sign-in row.
        WelfareListBean.DataBean signIn = new WelfareListBean.DataBean();
        signIn.setType(1);
        signIn.setYqCoin(180);
        signIn.setName("签到");
        signIn.setYqCoinTip("180");
        signIn.setTip("明日签到可领200积分");
        unLogin.add(signIn);

        // Type 2 sample with status -1, so the open-screen row shows the switch-on button.
        WelfareListBean.DataBean mAdShow = new WelfareListBean.DataBean();
        mAdShow.setType(2);
        mAdShow.setYqCoin(180);
        mAdShow.setName("观看开屏广告");
        mAdShow.setYqCoinTip("110");
        mAdShow.setTip("看一次5s开屏最多可领125积分");
        mAdShow.setStatus(-1);
        unLogin.add(mAdShow);

        // Type 3 sample with status 0, which gives the reward-video row.
        WelfareListBean.DataBean mRvShow = new WelfareListBean.DataBean();
        mRvShow.setType(3);
        mRvShow.setYqCoin(180);
        mRvShow.setName("观看视频领积分");
        mRvShow.setYqCoinTip("最高1000");
        mRvShow.setTip("本次可得300，已完成0/15次");
        mRvShow.setStatus(0);
        unLogin.add(mRvShow);

        // The type 4 sample is shown only through the title-area box. getItemViewType maps type 4
        // to 1, so its row renders as an UnKnowItem.
        WelfareListBean.DataBean mWelfareShow = new WelfareListBean.DataBean();
        mWelfareShow.setType(4);
        mWelfareShow.setYqCoin(180);
        mWelfareShow.setName("观看视频领积分");
        mWelfareShow.setYqCoinTip("最高2000");
        mWelfareShow.setTip("看一次5s开屏最多可领取200积分");
        mWelfareShow.setStatus(0);
        unLogin.add(mWelfareShow);
        // Makes updateWelfareBox show the box for the logged-out page.
        mBoxWelfare = mWelfareShow;

        // Type 5 sample with eight stages (5 to 300 minutes, 30 to 521 points), all with status 0.
        // The game-read row therefore shows its first button state and a grey strip.
        WelfareListBean.DataBean mDepositShow = new WelfareListBean.DataBean();
        mDepositShow.setType(5);
        mDepositShow.setYqCoin(2000);
        mDepositShow.setName("阅读互动作品赚积分");
        mDepositShow.setYqCoinTip("最高2000");
        mDepositShow.setTip("边阅读边赚钱");
        mDepositShow.setStatus(0);
        List<WelfareListBean.Bar> depositBarList = new ArrayList<>();
        // i selects each stage's label and coin value; every stage gets id 1 and status 0.
        for (int i = 0; i < 8; i++) {
            WelfareListBean.Bar bar = new WelfareListBean.Bar();
            bar.setId(1);
            bar.setStatus(0);
            if (i == 0) {
                bar.setStage("5分钟");
                bar.setStatus(0);
                bar.setYqCoin(30);
            } else if (i == 1) {
                bar.setStage("10分钟");
                bar.setStatus(0);
                bar.setYqCoin(50);
            } else if (i == 2) {
                bar.setStage("30分钟");
                bar.setStatus(0);
                bar.setYqCoin(60);
            } else if (i == 3) {
                bar.setStage("60分钟");
                bar.setYqCoin(100);
            } else if (i == 4) {
                bar.setStage("120分钟");
                bar.setYqCoin(168);
            } else if (i == 5) {
                bar.setStage("180分钟");
                bar.setYqCoin(228);
            } else if (i == 6) {
                bar.setStage("240分钟");
                bar.setYqCoin(328);
            } else if (i == 7) {
                bar.setStage("300分钟");
                bar.setYqCoin(521);
            }
            depositBarList.add(bar);
        }
        mDepositShow.setBar(depositBarList);
        unLogin.add(mDepositShow);

        // Type 6 sample with eight stages (1 to 240 minutes), used by the novel-read row in the
        // same way.
        WelfareListBean.DataBean mDepositShow2 = new WelfareListBean.DataBean();
        mDepositShow2.setType(6);
        mDepositShow2.setYqCoin(2000);
        mDepositShow2.setName("阅读互动作品赚积分");
        mDepositShow2.setYqCoinTip("最高2000");
        mDepositShow2.setTip("边阅读边赚钱");
        mDepositShow2.setStatus(0);
        List<WelfareListBean.Bar> depositBarList1 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            WelfareListBean.Bar bar = new WelfareListBean.Bar();
            bar.setId(1);
            bar.setStatus(0);
            if (i == 0) {
                bar.setStage("1分钟");
                bar.setStatus(0);
                bar.setYqCoin(30);
            } else if (i == 1) {
                bar.setStage("5分钟");
                bar.setStatus(0);
                bar.setYqCoin(50);
            } else if (i == 2) {
                bar.setStage("10分钟");
                bar.setStatus(0);
                bar.setYqCoin(60);
            } else if (i == 3) {
                bar.setStage("30分钟");
                bar.setYqCoin(100);
            } else if (i == 4) {
                bar.setStage("60分钟");
                bar.setYqCoin(168);
            } else if (i == 5) {
                bar.setStage("120分钟");
                bar.setYqCoin(228);
            } else if (i == 6) {
                bar.setStage("180分钟");
                bar.setYqCoin(328);
            } else if (i == 7) {
                bar.setStage("240分钟");
                bar.setYqCoin(521);
            }
            depositBarList1.add(bar);
        }
        mDepositShow2.setBar(depositBarList1);
        unLogin.add(mDepositShow2);

        // Type 10 sample, which gives the red-packet row.
        WelfareListBean.DataBean mRaindProp = new WelfareListBean.DataBean();
        mRaindProp.setType(10);
        mRaindProp.setYqCoin(180);
        mRaindProp.setName("天天红包雨");
        mRaindProp.setYqCoinTip("最高3000");
        mRaindProp.setTip("每天都有红包雨，动动手指点红包");
        mRaindProp.setStatus(0);
        unLogin.add(mRaindProp);

        // The shared row copy and the adapter are replaced together, just as loadWelfareMission
        // does.
        mWelfareList.clear();
        mWelfareList.addAll(unLogin);
        mAdapter.clearData();
        dataArrived(unLogin);
        // The box is drawn after the rows here, from the type 4 sample assigned above.
        updateWelfareBox();
    }

    /**
     * Opens the daily sign-in dialog. With no sign-in bean, or a status other than 0, it shows the
     * dialog right away with value 0. Otherwise it first asks the ad SDK for a sign-in ad and
     * passes the ad's price times its factor. If the ad is ready but its info is null, only the
     * loading dialog is hidden and no dialog opens.
     */
    private void requestSignInInfo() {
        // 不显示签到广告
        if (mSignInWelfare == null || mSignInWelfare.getStatus() != 0) {
            AdLog.d("【签到广告】不需要请求签到广告信息，直接显示");
            showSignInDialog(0);
            return;
        }
        // The loading dialog covers the wait for the SDK answer, and both SDK callbacks hide it.
        showProgressLoading();
        // 先请求签到广告
        YQAdSdk.requestAndGetSignInAdView(getActivity(), "REWARDVIDEO", "10000", new YQAdSdk.OnYQRewardSignInAdListener() {
            @Override
            public void onAdReady(AdInfo adInfo, RewardFeedsAdInfo feedsAdInfo) {
                hideProgressLoading();
                if (adInfo != null) {
                    AdLog.d("【签到广告】签到广告获取成功" + adInfo.getAdSource());
                } else {
                    return;
                }
                // Example: a bid price of 2.5 and a factor of 0.8 give 2.0. If either value is
                // missing, the result stays 0.
                double bidFactor = 0;
                if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                    bidFactor = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).doubleValue();
                }
                showSignInDialog(bidFactor);
            }

            @Override
            public void onAdError(String msg) {
                // A failed ad request still opens the sign-in dialog, with value 0.
                hideProgressLoading();
                AdLog.d("【签到广告】签到广告获取失败：" + msg);
                showSignInDialog(0);
            }
        });

    }

    /**
     * Opens the sign-in dialog 500 ms after the call and does nothing when mHandler is null. Each
     * call builds a new dialog for dayActiveDialog from mSignInWelfare as it stands when the
     * delayed task runs.
     */
    private void showSignInDialog(double bidFactor) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dayActiveDialog = new WelfareCenterDayActiveDialog(getActivity(), mSignInWelfare, new WelfareCenterDayActiveDialog.Callback() {
                        @Override
                        public void reward() {
                            // reward() starts the reward ad at location "10000" and reloads the
                            // missions at once, without waiting for the ad.
                            requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), false, "REWARDVIDEO", "10000");
                            loadWelfareMission();
                        }

                        @Override
                        public void rewardSigin() {
                            // rewardSigin() passes true, so a successful exchange posts a
                            // WelfareDayActiveSignEvent.
                            requestYQRewardAd(mSignInWelfare.getLeftTimes(), mSignInWelfare.getType(), true, "REWARDVIDEO", "10000");
                        }

                        @Override
                        public void sigin() {
                            // Plain sign-in reloads the missions 200 ms later.
                            if (mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadWelfareMission();
                                    }
                                }, 200);
                            }
                        }
                    });
                    dayActiveDialog.show();
                }
            }, 500);
        }
    }

    /**
     * Passes empty category and location. requestYQRewardAd then finds them empty and uses the
     * play overload that takes only the slot count.
     */
    private void requestYQRewardAd(int remainSlotCount, int type, boolean rewardSigin) {
        requestYQRewardAd(remainSlotCount, type, rewardSigin, "", "");
    }

    /**
     * Second ad of a chain, requested from the first request's onWatchedSuccess when more than one
     * slot remains. It shows the loading dialog with a 5000 ms timeout, picks the placement and
     * scenario by the same rules as the first request, and calls the SDK's play-again method.
     * onPlayNextAd leads back to the first request with one slot fewer.
     */
    private void requestYQRewardAdAgain(int remainSlotCount, int type, boolean rewardSigin, String adResoucre, String adKey) {
        mIsShowRewardVideo = false;
        final int[] saveYqCoin = {0};
        // The dialog and its timeout are set up on the handler thread; with no handler, neither
        // is.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    // The timeout is scheduled only while the fragment is attached.
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 如果已经调用了视频广告，忽略本次回调
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                // Setting the flag makes any other pending timeout return before
                                // doing anything.
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                // The timeout fired before any ad was fetched, so it asks the user
                                // to retry.
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 5000);
                    }
                }
            });
        }
        // Placement choice: a net type other than 0 or 4 always uses the test id. Otherwise the
        // switch plus one of the three listed channels selects the channel-specific id, and
        // anything else uses the default id. For example, mNetType 1 gives the test id whatever
        // the channel.
        String adKeyId = PlacementIdUtil.WELFARE_REWARD_ID;
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            adKeyId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
            adKeyId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        } else {
            adKeyId = PlacementIdUtil.WELFARE_REWARD_ID;
        }
        final String finalAdKeyId = adKeyId;
        // Same net-type rule for the scenario. Types outside 1 to 6 find no key and log a null
        // scenario.
        String adScenario = MainActivity.mNetType == 0 || MainActivity.mNetType == 4 ? mMainScenarioMap.get(type) : mTestScenarioMap.get(type);
        final String finalAdScenario = adScenario;
        YQAdSdk.playRewardAdAgainForYCY(getActivity(), new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void showLoading() {
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    AdLog.d("【激励广告】二请showLoading2");
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }

            @Override
            public void dismissLoading() {
                AdLog.d("【激励广告】二请dismissLoading1");
                // The dismiss waits 500 ms and then checks that the dialog is still showing and
                // the fragment attached.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                AdLog.d("【激励广告】二请dismissLoading2");
                                mProgressDialog.dismiss();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onAbortWatch() {
                AdLog.d("【激励广告】二请onAbortWatch");
            }

            @Override
            public void onWatchedSuccess(AdInfo adInfo, boolean needDialog) {
                AdLog.d("【激励广告】二请onWatchedSuccess：" + adInfo);
            }

            @Override
            public void exchangeReward(AdInfo adInfo) {
                AdLog.d("【激励广告】二请exchangeReward：" + adInfo);
                // Type 104 is the lucky-bag ad. The bag dialog opened by that row is closed before
                // the claim request is sent.
                if (type == 104 && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWelfareLuckybagRewardDialog.isShowing()) {
                                mWelfareLuckybagRewardDialog.dismiss();
                            }
                            claimLuckyBag();
                        }
                    });
                }
                // The price is bid price times bid factor as a plain decimal string, or empty when
                // either is missing. A null ad info takes the branch that logs ad type 0 with an
                // empty source and no price.
                if (adInfo != null) {
                    String price = "";
                    if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                        price = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                    }
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalAdKeyId, adInfo.getAdType(), adInfo.getAdSource() + "", finalAdScenario, price, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String prdId) {
                            // The server's coin count is kept, the missions reload, and the SDK is
                            // told the reward succeeded. This request passes true where the first
                            // request passes false.
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            YQAdSdk.hasExchangeRewardSuccess(true, yqCoin, "积分");
                            YQAdSdk.showToastRewardInfo(true, true);
                        }
                    });
                } else {
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalAdKeyId, 0, "", finalAdScenario, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String prdId) {
                            saveYqCoin[0] = yqCoin;
                            loadWelfareMission();
                            YQAdSdk.hasExchangeRewardSuccess(true, yqCoin, "积分");
                            YQAdSdk.showToastRewardInfo(true, true);
                        }
                    });
                }
                // A sign-in ad posts the sign-in event whether or not the server reported coins.
                if (rewardSigin) {
                    WelfareDayActiveSignEvent event = new WelfareDayActiveSignEvent();
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void queryReward(AdInfo adInfo) {
                AdLog.d("【激励广告】二请不需要queryReward：" + adInfo);
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】二请onPlayNextAd");
                // Each hop lowers the slot count by one. For example, 3 leads to a first request
                // with 2; that request's onWatchedSuccess asks again with 1, and there the chain
                // stops.
                if (remainSlotCount > 1) {
                    requestYQRewardAd(remainSlotCount - 1, type, rewardSigin);
                }
            }

            @Override
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】二请onFetchedSuccess");
                // A fetched ad sets the flag, so the pending 5000 ms timeout neither dismisses the
                // dialog nor shows the retry toast.
                mIsShowRewardVideo = true;
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】二请onFetchedFailure");
                // A failed fetch lets the SDK show its own result toast.
                YQAdSdk.showToastRewardInfo(false, true);
            }
        });
    }

    /**
     * Shows the shared loading dialog unless it is already up.
     */
    private void showProgressLoading() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.setMessage("加载中...");
        }
    }

    /**
     * Draws the box from mBoxWelfare.leftTime: 0 means ready to open, a positive value is a
     * countdown in seconds, and a negative value means done for today. Example: 75 shows "1分 15秒"
     * and 40 shows "40秒". The click listener is set again on every call.
     */
    private void updateWelfareBox() {
        if (mBoxWelfare == null) {
            mWelfareBox.setVisibility(View.GONE);
            return;
        }
        mWelfareBox.setVisibility(View.VISIBLE);
        // Exact zero is the only ready state; both countdown paths end by storing 0.
        if (mBoxWelfare.getLeftTime() == 0) {
            mBoxText.setText("开宝箱得积分");
        } else if (mBoxWelfare.getLeftTime() > 0) {
            long second = mBoxWelfare.getLeftTime();
            long minute = second / 60;
            second = second % 60;
            String str = minute == 0 ? second + "秒" : minute + "分 " + second + "秒";
            mBoxText.setText(str);

            // The countdown chain restarts from the freshly shown value, and removeCallbacks keeps
            // it to a single pending tick.
            if (mHandler != null) {
                mHandler.removeCallbacks(mBoxTiktok);
                mHandler.postDelayed(mBoxTiktok, 1000L);
            }
        } else {
            // Negative remaining time, meaning no more boxes today.
            mBoxText.setText("明日再来");
        }
        // The listener reads the mBoxWelfare field when tapped, so after a reload it sees the new
        // bean.
        mWelfareBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                    return;
                }
                // Once midnight has passed, the box belongs to the previous day, so the tap asks
                // the user to re-enter instead of claiming.
                long now = System.currentTimeMillis();
                if (now >= mTomorrowZero) {
                    ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                } else {
                    // Only a remaining time of exactly 0 sends the claim.
                    if (mBoxWelfare.getLeftTime() == 0) {
                        claimWelfareBox();
                    } else if (mBoxWelfare.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来吧");
                    }
                }
            }
        });
    }


    /**
     * ButterKnife-bound clicks for the back icon and the second title.
     */
    @OnClick({R.id.ic_back, R.id.title_text_2})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;

            case R.id.title_text_2:
                //看说明
                if (mBagTipDialog == null) {
                    // The tip dialog is created on first use, reused afterwards, and cannot be
                    // closed by touching outside it.
                    mBagTipDialog = new BagTipDialog(getContext());
                    mBagTipDialog.setCanceledOnTouchOutside(false);
                }
                mBagTipDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Returns whether a gift rain was running before the helper handled the back press. The
     * helper's doBack runs either way, and the result is false when no helper exists yet.
     */
    public boolean doBack() {
        boolean res = false;
        if (mRedPacketViewHelper != null) {
            res = mRedPacketViewHelper.mIsInRedRaining;
            mRedPacketViewHelper.doBack();
        }
        return res;
    }

    /**
     * Empty state with its own back icon, inflated against mLoadContainerView without attaching to
     * it; it relies on mInflater from initRecyclerView.
     */
    @Override
    public RelativeLayout getEmptyView() {
        // Inflating against the container gives the view that container's layout params, while
        // attachToRoot false leaves adding it to the caller.
        RelativeLayout return_view = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        return_view.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });

        return return_view;
    }


    /**
     * Sets up the list, dialogs, EventBus registration, status-bar spacer, pull-to-refresh, scroll
     * restyling, reload runnable and gift-rain helper, then fetches the slideshow. EventBus
     * rejects registering the same subscriber twice, so this must run once for each view;
     * onDestroyView unregisters.
     */
    @Override
    public void initRecyclerView() {
        // Page size of 15 for the base class; this adapter's hasMore is false, so no further pages
        // are asked for.
        mLimit = 15L;
        mProgressDialog = new MyProgressDialog(getActivity());
        EventBus.getDefault().register(this);
        this.mInflater = LayoutInflater.from(getActivity());
        // A failure to style the status bar is ignored so that setup goes on.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception ex) {
        }

        // The adapter and its holders inflate through mInflater, which must be set before this
        // line.
        mAdapter = new WelfareCenterFragment.Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Lets the SwipeItemLayout rows inside the list handle their own swipe touches.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));


        mRecyclerView.setAdapter(mAdapter);


        // Makes the spacer exactly as tall as the system status bar.
        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);


        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        // The refresh spinner starts at offset 0, ends at 300, and a pull of 300 triggers
        // onRefresh through doReloadData.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // Restyles the title bar and the owner's tab strip from the total scroll. At or past
        // dp_120 everything turns opaque with dark text. Between dp_36 and dp_120 the bar stays
        // clear and the tab alpha follows the scroll. Below dp_36 it uses the light-on-image
        // style.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                // dy is negative when scrolling up, so the sum tracks the distance from the top
                // while the list stays intact.
                mHadScrollY = mHadScrollY + dy;
                if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_120)) {
                    // scrollStatus 3 and 1 skip restyling while the band is unchanged. The middle
                    // band sets 2 and restyles on every scroll event.
                    if (scrollStatus == 3) {
                        return;
                    }
                    scrollStatus = 3;
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mStaBars.setAlpha(1f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#333333"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1f);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#333333"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FF5F72"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#333333"));
                    }
                } else if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_36)) {
                    scrollStatus = 2;
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        // Example: if dp_120 resolves to 360 and the sum is 180, the alpha is 180
                        // / 360 * 0.3 = 0.15. It reaches only about 0.3 just before the opaque
                        // band sets it to 1.
                        mParentFragment.getTabs().setAlpha((mHadScrollY * 1f) / CommonUtil.getDimens(getContext(), R.dimen.dp_120) * 0.3f);
                    }
                } else {
                    // The top band is restyled once on entry, like the opaque band.
                    if (scrollStatus == 1) {
                        return;
                    }
                    scrollStatus = 1;
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1f);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#909090"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FFFCB2"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#010000"));
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Exceptions from reLoadData are swallowed so that a failing reload cannot crash the
        // handler thread.
        mReloadDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    reLoadData();
                } catch (Exception ex) {
                }
            }
        };

        mRedPacketViewHelper = new RedPacketViewHelper(getActivity());

        // Origin 3 hides the back icon; every other origin shows it.
        if (mFromType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }

        // The slideshow is fetched once here, and the header picks it up on a later bind.
        loadBannerAdInfo();

    }

    /**
     * Refreshes the scroll-bar data every time, then loads the server missions when logged in or
     * the fixed samples when not.
     */
    @Override
    public void loadData() {
        getExchangeScrollbar();
        if (AppTokenUtil.hasLogin()) {
            loadWelfareMission();
        } else {
            refreshUnLogin();
        }

    }



    /**
     * Prepares the reward ad before any view exists and fills the scenario maps for mission types
     * 1 to 6. Types outside that range have no scenario.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YQAdSdk.initRewardAd(false);
        mMainScenarioMap.put(1, "MAIN_SCENARIO_ID_1");
        mTestScenarioMap.put(1, "TEST_SCENARIO_ID_1");

        mMainScenarioMap.put(2, "MAIN_SCENARIO_ID_2");
        mTestScenarioMap.put(2, "TEST_SCENARIO_ID_2");

        mMainScenarioMap.put(3, "MAIN_SCENARIO_ID_3");
        mTestScenarioMap.put(3, "TEST_SCENARIO_ID_1");

        mMainScenarioMap.put(4, "MAIN_SCENARIO_ID_4");
        mTestScenarioMap.put(4, "TEST_SCENARIO_ID_4");


        mMainScenarioMap.put(5, "MAIN_SCENARIO_ID_5");
        mTestScenarioMap.put(5, "TEST_SCENARIO_ID_5");

        mMainScenarioMap.put(6, "MAIN_SCENARIO_ID_6");
        mTestScenarioMap.put(6, "TEST_SCENARIO_ID_6");
    }

    /**
     * Releases the status-bar styling; failures are ignored, as in setup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception ex) {
        }

    }





    /**
     * Undoes initRecyclerView: unregisters from EventBus, cancels a pending debounced reload,
     * stops the bag animation and releases the reward ad.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
        }


        if (mBagAnimationDrawable != null) {
            mBagAnimationDrawable.stop();
            mBagAnimationDrawable = null;
        }

        YQAdSdk.destroyRewardAd();
    }

    /**
     * Any point-balance change reloads the missions so that the header and rows show the new
     * totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event != null) {
            loadWelfareMission();
        }
    }


    /**
     * Ends the current gift rain and starts a new one 500 ms later on the window's decor view.
     */
    public void rain(View view) {
        mRedPacketViewHelper.endGiftRain();
        getActivity().getWindow().getDecorView().postDelayed(this::onRainDelayed, 500);
    }

    /**
     * Runs once the previous rain has ended: launches a new gift rain.
     */
    private void onRainDelayed() {
        launchGiftRain();
    }

    /**
     * Page name, path, detail type and page type that go with tracking calls made from this page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("福利中心");
        mPageParamBean.setPageUrl("/welfare/center");
        mPageParamBean.setPageDetailType("welfare_center");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Runs the first-open popups for this page. The new-user dialog takes priority and, once
     * shown, blocks the sign-in popup for that call. Otherwise the sign-in popup opens at most
     * once per calendar day per user. Both store the next midnight as the earliest next show time;
     * for example, a popup at 10:00 stores that night's midnight, and later calls that day return
     * early.
     */
    public void showFirstActiveWindow() {

        long now = System.currentTimeMillis();

        // The new-user dialog needs an unclaimed (status 0) new-user mission, a known user, and a
        // stored next-show time already in the past.
        if (mNewUserRewardWelfare != null && mNewUserRewardWelfare.getStatus() == 0 && AppConfig.sUserBean != null && AppTokenUtil.getWelfareNewUserShowTime(AppConfig.sUserBean.getId()) < now) {
            mNewUserDialog = new WelfareNewUserRewardDialog(getActivity(), mNewUserRewardWelfare);
            mNewUserDialog.show();

            // Computes today's local midnight the same way as loadWelfareMission and adds one day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long nextZeroMillis = calendar.getTimeInMillis();
            long tomorrowZeroMillis = nextZeroMillis + 86400000L;

            if (AppConfig.sUserBean != null) {
                AppTokenUtil.setWelfareNewUserShowTime(tomorrowZeroMillis, AppConfig.sUserBean.getId());
            }

            // Returning here keeps the sign-in popup from stacking on top of the new-user dialog.
            return;
        }

        // No user, a stored time still in the future, or no sign-in mission all skip the sign-in
        // popup.
        if (AppConfig.sUserBean == null || AppTokenUtil.getWelfareDayActiveShowTime(AppConfig.sUserBean.getId()) >= now || mSignInWelfare == null) {
            return;
        }

        // A new-user dialog still open from an earlier call also holds the popup back.
        if (mNewUserDialog != null && mNewUserDialog.isShowing()) {
            return;
        }


        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long nextZeroMillis = calendar.getTimeInMillis();
        long tomorrowZeroMillis = nextZeroMillis + 86400000L;

        if (AppConfig.sUserBean != null) {
            // The next show time is stored before the request, so a failed ad request still uses
            // up today's popup.
            AppTokenUtil.setWelfareDayActiveShowTime(tomorrowZeroMillis, AppConfig.sUserBean.getId());
        }

        requestSignInInfo();
    }

    /**
     * Holder for rows whose type this page does not draw; its binding stops at the guards and
     * draws nothing.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * position is the adapter position, and the bean is mAdapterData at position - 1.
         */
        public void bindView(WelfareListBean.DataBean itemBean, int position) {
            if (itemBean == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }

        }

    

    }

    /**
     * First reward-ad request of a chain. It picks placement and scenario from the net type and
     * channel, builds the listener, and plays through the SDK. onWatchedSuccess may chain
     * requestYQRewardAdAgain, and onPlayNextAd may chain this method with one slot fewer;
     * remainSlotCount bounds how often either happens.
     */
    private void requestYQRewardAd(final int remainSlotCount, final int type, final boolean rewardSigin, String category, String location) {
        // holds the coin count reported by the reward callback, read later by the success dialog
        final int[] saveYqCoin = {0};
        mIsShowRewardVideo = false;
        // The loading dialog is shown on the main thread. The nested task dismisses it after 5000
        // ms even if the SDK never calls back. That task also sets mIsShowRewardVideo, and once
        // the flag is true the timeouts still pending return early without dismissing anything.
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        WelfareCenterFragment.this.mProgressDialog.show();
                        WelfareCenterFragment.this.mProgressDialog.setMessage("\u52a0\u8f7d\u4e2d...");
                    }
                    if (WelfareCenterFragment.this.mHandler != null && WelfareCenterFragment.this.isAdded()) {
                        WelfareCenterFragment.this.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (WelfareCenterFragment.this.mIsShowRewardVideo) {
                                    return;
                                }
                                WelfareCenterFragment.this.mIsShowRewardVideo = true;
                                Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                                if (progressDialog != null && progressDialog.isShowing()
                                        && WelfareCenterFragment.this.isAdded()) {
                                    WelfareCenterFragment.this.mProgressDialog.dismiss();
                                }
                            }
                        }, 5000L);
                    }
                }
            });
        }
        String defaultPlacementId = PlacementIdUtil.WELFARE_REWARD_ID;
        int netType = MainActivity.mNetType;
        // Same placement rule as the second request: a non-production net type gives the test id,
        // then the switch plus the three channels gives the channel id, and everything else gives
        // the default.
        final String finalPlacementId = netType != 0 && netType != 4 ? PlacementIdUtil.TEST_WELFARE_REWARD_ID
                : MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))
                ? PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO : PlacementIdUtil.WELFARE_REWARD_ID;
        int scenarioNetType = MainActivity.mNetType;
        // Scenario from the test map outside net types 0 and 4; a type with no key gives null.
        final String finalScenario = scenarioNetType != 0 && scenarioNetType != 4 ? mTestScenarioMap.get(Integer.valueOf(type))
                : mMainScenarioMap.get(Integer.valueOf(type));
        // One listener instance serves every callback of this play, and saveYqCoin links
        // exchangeReward to onWatchedSuccess.
        YQAdSdk.OnYQRewardAdListener rewardAdListener = new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void dismissLoading() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7dismissLoading1");
                if (WelfareCenterFragment.this.mHandler != null) {
                    WelfareCenterFragment.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                            if (progressDialog != null && progressDialog.isShowing()
                                    && WelfareCenterFragment.this.isAdded()) {
                                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7dismissLoading2");
                                WelfareCenterFragment.this.mProgressDialog.dismiss();
                            }
                        }
                    }, 500L);
                }
            }

            @Override
            public void exchangeReward(AdInfo info) {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7exchangeReward\uff1a" + info);
                // Ad type 104 comes only from the lucky-bag dialog. That dialog is closed on the
                // handler thread before the bag is claimed.
                if (type == 104 && WelfareCenterFragment.this.mHandler != null && WelfareCenterFragment.this.isAdded()) {
                    WelfareCenterFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (WelfareCenterFragment.this.mWelfareLuckybagRewardDialog.isShowing()) {
                                WelfareCenterFragment.this.mWelfareLuckybagRewardDialog.dismiss();
                            }
                            WelfareCenterFragment.this.claimLuckyBag();
                        }
                    });
                }
                if (info != null) {
                    // Example: a price of 3 and a factor of 0.5 give "1.5"; without both values
                    // the price is empty.
                    String bidPrice = info.getBidPrice() != null && info.getBidFactor() != null
                            ? info.getBidPrice().multiply(info.getBidFactor()).toPlainString() : "";
                    A13LogManager.getInstance()
                            .logWelfareAdShow(3, type, finalPlacementId, info.getAdType(), "" + info.getAdSource(),
                            finalScenario, bidPrice, new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String message) {
                            saveYqCoin[0] = yqCoin;
                            WelfareCenterFragment.this.loadWelfareMission();
                            // Only a non-negative coin count is reported to the SDK, here with
                            // false. GetYcyRewardAdEvent is posted whatever the count.
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "\u79ef\u5206");
                            }
                            EventBus.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                } else {
                    A13LogManager.getInstance()
                            .logWelfareAdShow(3, type, finalPlacementId, 0, "", finalScenario,
                            new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin, String message) {
                            saveYqCoin[0] = yqCoin;
                            WelfareCenterFragment.this.loadWelfareMission();
                            if (yqCoin >= 0) {
                                YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "\u79ef\u5206");
                            }
                            EventBus.getDefault().post(new GetYcyRewardAdEvent());
                        }
                    });
                }
                // A sign-in ad posts the sign-in event once the exchange step runs.
                if (rewardSigin) {
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
            }

            // A failed fetch lets the SDK show its failure toast with both flags false.
            @Override
            public void onFetchedFailure() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onFetchedFailure");
                YQAdSdk.showToastRewardInfo(false, false);
            }

            // The next hop uses the short overload with one slot fewer, so it drops any category
            // and location given to this call.
            @Override
            public void onPlayNextAd() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onPlayNextAd");
                int slotCount = remainSlotCount;
                if (slotCount > 1) {
                    WelfareCenterFragment.this.requestYQRewardAd(slotCount - 1, type, rewardSigin);
                }
            }

            // Shows the SDK's result toast, chains the second request at location "10002" when
            // more than one slot remains, then shows a reward dialog. The dialog appears only if
            // onYqCoin has stored a positive count by the time the posted runnable runs; otherwise
            // it is skipped.
            @Override
            public void onWatchedSuccess(AdInfo info, boolean finished) {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onWatchedSuccess\uff1a" + info);
                YQAdSdk.showToastRewardInfo(true, false);
                int slotCount = remainSlotCount;
                if (slotCount > 1) {
                    WelfareCenterFragment.this.requestYQRewardAdAgain(slotCount - 1, type, rewardSigin, "REWARDVIDEO", "10002");
                }
                if (WelfareCenterFragment.this.mHandler != null) {
                    WelfareCenterFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveYqCoin[0] <= 0) {
                                return;
                            }
                            final WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(WelfareCenterFragment.this.getActivity(),
                                    saveYqCoin[0]);
                            rewardDialog.show();
                            // The reward dialog closes itself after 2000 ms.
                            WelfareCenterFragment.this.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardDialog.dismiss();
                                }
                            }, 2000L);
                        }
                    });
                }
            }

            // Fetches the mission state for this type and hands its coin count to the SDK for the
            // next ad's display. A failure shows the base failed-load state.
            @Override
            public void queryReward(AdInfo info) {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7\u65f6\u67e5\u8be2\u4e8c\u8bf7\u793c\u7269\u6570\u636e queryReward\uff1a"
                        + info);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(type));
                String url = "http://portal.example/api/welfare/mission/" + type;
                OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<WelfareTypeBean>() {
                    @Override
                    public void onResponse(WelfareTypeBean bean) {
                        if (WelfareCenterFragment.this.mHandler != null && bean != null && bean.getData() != null) {
                            YQAdSdk.setNextDataForYCY(bean.getData().getYqCoin(), "\u79ef\u5206");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        WelfareCenterFragment.this.loadDataFail();
                    }
                });
            }

            // Shows the shared loading dialog when the SDK asks, unless it is already up.
            @Override
            public void showLoading() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7showLoading");
                Dialog progressDialog = WelfareCenterFragment.this.mProgressDialog;
                if (progressDialog != null && !progressDialog.isShowing()) {
                    WelfareCenterFragment.this.mProgressDialog.show();
                    WelfareCenterFragment.this.mProgressDialog.setMessage("\u52a0\u8f7d\u4e2d...");
                }
            }

            @Override
            public void onAbortWatch() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onAbortWatch");
            }

            // This path only logs the fetch, so the 5000 ms timeout set above is what dismisses
            // the loading dialog if nothing else does.
            @Override
            public void onFetchedSuccess() {
                AdLog.d("\u3010\u6fc0\u52b1\u5e7f\u544a\u3011\u4e00\u8bf7onFetchedSuccess");
            }
        };
        // With both category and location present, a builder carries them, together with the fixed
        // second placement and the slot count, to the SDK. Either one empty selects the count-only
        // overload.
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(location)) {
            AdRewardBuilder builder = new AdRewardBuilder.Builder(category, location, "REWARDVIDEO", "10002", remainSlotCount)
                    .build();
            YQAdSdk.playRewardAdForYCY(getActivity(), builder, rewardAdListener);
        } else {
            YQAdSdk.playRewardAdForYCY(getActivity(), remainSlotCount, rewardAdListener);
        }
    }

    /**
     * Reward-ad requests from elsewhere in the app. Type 103 is always sent with location "10008";
     * other types pass on the event's own category and location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReqYcyRewardAdEvent event) {
        if (event != null) {
            int type = event.type;
            if (type == 103) {
                requestYQRewardAd(event.remainSlotCount, type, event.rewardSigin, "REWARDVIDEO", "10008");
            } else {
                requestYQRewardAd(event.remainSlotCount, type, event.rewardSigin, event.category, event.location);
            }
        }
    }

    /**
     * Opening the page from home tries the popups again; they still appear at most once a day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeOpenWelfarePageEvent event) {
        if (event != null) {
            showFirstActiveWindow();
        }
    }

    /**
     * A logout event switches to the fixed samples. A login event, or a null event, reloads the
     * missions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null && !event.mLogin) {
            refreshUnLogin();
        } else {
            loadWelfareMission();
        }
    }

    /**
     * Stores the origin and the owner whose tab strip the scroll listener restyles.
     */
    @SuppressLint("ValidFragment")
    public WelfareCenterFragment(int mFromType, TodayActMianFragment mParentFragment) {
        this.mFromType = mFromType;
        this.mParentFragment = mParentFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welfare_center_layout, container, false);
    }

    /**
     * Pull-to-refresh goes through the one-second debounce instead of reloading at once.
     */
    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String setClassName() {
        return "http://portal.example/me/task";
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Position 0 is the header and the last position is the footer. Rows in between read
     * mAdapterData at position - 1. hasMore is false, so no load-more item appears.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<WelfareListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        /**
         * 0：头部
         * 1：未知
         * 2：加载更多
         * 3：底部
         * 11：阅读小说
         * 12：游戏
         * 13：开屏
         * 14：日活
         * 15：看激励视频
         * 16：红包
         * 17：福袋
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            // Example: rows [type 1, type 3, type 13 with status -1] give 5 items. Positions 0 to
            // 4 map to 0 (header), 14, 15, 1 (hidden bag) and 3 (footer). Type 4 and any unlisted
            // type also map to 1.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                } else {
                    return 1;
                }
            } else {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                if (bean == null) {
                    return 1;
                }
                if (bean.getType() == 1) {
                    return DAY_ACTIVE_ACT_ITEM;
                } else if (bean.getType() == 3) {
                    return REWARD_VIDEO_ACT_ITEM;
                } else if (bean.getType() == 2) {
                    return OPEN_SCREEN_ACT_ITEM;
                } else if (bean.getType() == 5) {
                    return GAME_READ_ACT_ITEM;
                } else if (bean.getType() == 6) {
                    return NOVEL_READ_ACT_ITEM;
                } else if (bean.getType() == 10) {
                    return RED_PACKET_ACT_ITEM;
                } else if (bean.getType() == 13) {
                    // A lucky bag with status -1 renders as a blank unknown item instead of the
                    // bag strip.
                    if (bean.getStatus() == -1) {
                        return 1;
                    } else {
                        return LUCKY_BAG_ACT_ITEM;
                    }
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int getItemCount() {
            // hasMore is false and header and footer are true, so with rows the count is size + 2
            // (for example, 6 rows give 8).
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() == 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Every view type has a layout; the four simple row types share one layout and differ only
         * in their holder.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            switch (viewType) {
                case 2:
                    final View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case 0:
                    final View view0 = mInflater.inflate(R.layout.welfare_center_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view0);
                    break;
                case 3:
                    final View view1 = mInflater.inflate(R.layout.welfare_center_footer_item, parent, false);
                    viewHolder = new FooterViewHolder(view1);
                    break;
                case LUCKY_BAG_ACT_ITEM:
                    final View view17 = mInflater.inflate(R.layout.welfare_center_lucky_bag_item_layout, parent, false);
                    viewHolder = new LuckybagViewHolder(view17);
                    break;
                case NOVEL_READ_ACT_ITEM:
                    final View view11 = mInflater.inflate(R.layout.welfare_center_novel_read_item_layout, parent, false);
                    viewHolder = new NovelReadViewHolder(view11);
                    break;
                case GAME_READ_ACT_ITEM:
                    final View view12 = mInflater.inflate(R.layout.welfare_center_game_read_item_layout, parent, false);
                    viewHolder = new GameReadViewHolder(view12);
                    break;
                case OPEN_SCREEN_ACT_ITEM:
                    final View view13 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new OpenScreenItemViewHolder(view13);
                    break;
                case DAY_ACTIVE_ACT_ITEM:
                    final View view14 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new DayActiveItemViewHolder(view14);
                    break;
                case REWARD_VIDEO_ACT_ITEM:
                    final View view15 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new RewardVideoItemViewHolder(view15);
                    break;
                case RED_PACKET_ACT_ITEM:
                    final View view16 = mInflater.inflate(R.layout.welfare_center_item_layout, parent, false);
                    viewHolder = new RedPacketItemViewHolder(view16);
                    break;
                // Any other value, including 1 for unknown rows, gets an UnKnowItem with an
                // ItemViewHolder.
                default:
                    final UnKnowItem unknow = new UnKnowItem(WelfareCenterFragment.this.getActivity());
                    viewHolder = new ItemViewHolder(unknow);
                    break;
            }
            return viewHolder;
        }

        /**
         * Row holders get the bean at position - 1 and the adapter position itself. The position
         * lets them round the top corners of the row at position 1 when there is no lucky bag, or
         * at position 2 when there is one.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof OpenScreenItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((OpenScreenItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof DayActiveItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((DayActiveItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof RewardVideoItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((RewardVideoItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof RedPacketItemViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((RedPacketItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof NovelReadViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((NovelReadViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof GameReadViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((GameReadViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LuckybagViewHolder) {
                final WelfareListBean.DataBean bean = mAdapterData.get(position - 1);
                ((LuckybagViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

    }

    /**
     * Footer with two recommendation lists under tabs: novels in one column and games in two. It
     * starts on the game tab and loads games as soon as it is built. Each tab tap restyles both
     * labels, switches the visible list and fetches that list again.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView mRecyclerView;
        public GridLayoutManager mLayoutManager;
        public FooterAdapter mFooterAdapter;

        public RecyclerView mGameRecyclerView;
        public GridLayoutManager mGameLayoutManager;
        public GameFooterAdapter mGameAdpter;

        public TextView mSubGame;
        public TextView mSubNovel;
        public TextView mEmptyTip;
        public TextView mRuleTips;

        public FooterViewHolder(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.novel_recommend_list);
            mLayoutManager = new GridLayoutManager(getContext(), 1);
            mFooterAdapter = new FooterAdapter(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mFooterAdapter);

            mGameRecyclerView = (RecyclerView) view.findViewById(R.id.game_recommend_list);
            mGameLayoutManager = new GridLayoutManager(getContext(), 2);
            mGameRecyclerView.setLayoutManager(mGameLayoutManager);
            mGameAdpter = new GameFooterAdapter(getContext());
            mGameRecyclerView.setAdapter(mGameAdpter);

            mSubGame = (TextView) view.findViewById(R.id.sub_game);
            mSubNovel = (TextView) view.findViewById(R.id.sub_novel);

            mEmptyTip = (TextView) view.findViewById(R.id.empty_tip);

            // "如有疑问请参考" is 7 characters, so span [7, 13) colours exactly "《活动规则》"; changing the
            // text needs new indices.
            SpannableString spannableString = new SpannableString("如有疑问请参考《活动规则》");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#288CFF"));
            spannableString.setSpan(foregroundColorSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mRuleTips = (TextView) view.findViewById(R.id.rule_tip);
            mRuleTips.setText(spannableString);
            mRuleTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "http://app.example/appHelp/welfareRule.html";
                    CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                }
            });

            // The game tab shows the game list and fetches it again; the novel tab below mirrors
            // it.
            mSubGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSubGame.setTextColor(Color.parseColor("#333333"));
                    mSubGame.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubNovel.setTextColor(Color.parseColor("#999999"));
                    mSubNovel.setTypeface(Typeface.DEFAULT);
                    loadSubGameList();
                    mRecyclerView.setVisibility(View.GONE);
                    mGameRecyclerView.setVisibility(View.VISIBLE);
                }
            });
            mSubNovel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSubNovel.setTextColor(Color.parseColor("#333333"));
                    mSubNovel.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubGame.setTextColor(Color.parseColor("#999999"));
                    mSubGame.setTypeface(Typeface.DEFAULT);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mGameRecyclerView.setVisibility(View.GONE);
                    loadSubNovelList();
                }
            });
            // The initial state matches a tap on the game tab.
            mRecyclerView.setVisibility(View.GONE);
            mGameRecyclerView.setVisibility(View.VISIBLE);
            loadSubGameList();
        }

        /**
         * Fetches the game picks. A null reply or a failure leaves the list unchanged. An empty
         * list shows the empty tip and hides the rules link without clearing games shown earlier.
         * A non-empty list replaces the data.
         */
        private void loadSubGameList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/game", params, new ResultCallback<WelfareGameListBean>() {
                @Override
                public void onResponse(WelfareGameListBean response) {
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The posted work runs later, so it checks again that the
                                    // fragment is attached before touching views.
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    // A non-null bound view is taken as a sign that the fragment's
                                    // views still exist.
                                    if (mSwipeRefreshLayout != null) {
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            mGameAdpter.clearData();
                                            mGameAdpter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 0);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }

        /**
         * Novel counterpart of loadSubGameList with the same empty, null and failure handling.
         */
        private void loadSubNovelList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/novel", params, new ResultCallback<WelfareNovelListBean>() {
                @Override
                public void onResponse(WelfareNovelListBean response) {
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mSwipeRefreshLayout != null) {
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            mFooterAdapter.clearData();
                                            mFooterAdapter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 0);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }

        /**
         * Recommendations are shown only to logged-in users.
         */
        public void bindView() {
            if (AppTokenUtil.hasLogin()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        /**
         * Flat game list with no header, footer or paging, and a single view type; errors while
         * binding a row are swallowed.
         */
        public class GameFooterAdapter extends BasePageRecyclerViewAdapter<WelfareGameListBean.DataBean> {

            public GameFooterAdapter(Context context) {
                super(context);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
                try {
                    if (holder instanceof GameFooterItemViewHolder) {
                        final WelfareGameListBean.DataBean bean = mAdapterData.get(position);
                        ((GameFooterItemViewHolder) holder).bindView(bean, position);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View mView = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
                return new GameFooterItemViewHolder(mView);
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            /**
             * Each recycled row reports the footer's novel RecyclerView to the owning fragment's
             * viewRecycled.
             */
            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                getOwner().viewRecycled(FooterViewHolder.this.mRecyclerView);
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }
        }

        public class GameFooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            public RoundImageView image;
            public TextView mGameTag;
            private View baseView;

            public GameFooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = mView.findViewById(R.id.base_view);
                mName = mView.findViewById(R.id.game_name);
                image = mView.findViewById(R.id.game_image);
                mGameTag = mView.findViewById(R.id.game_tags);
            }

            /**
             * Prefers the animated cover when present, then joins at most the first three
             * comma-separated tags with "·". For example, "a,b,c,d" shows "a·b·c". A tap opens the
             * game detail with an empty callback.
             */
            public void bindView(final WelfareGameListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getGameName());
                    if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCoverGif(), image);
                    } else {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    }
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] tags = dataBean.getTags().split(",");
                        for (int i = 0; i < tags.length; i++) {
                            if (i >= 3) {
                                break;
                            }
                            String tag = tags[i];
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append("·" + tag);
                            } else {
                                sb.append(tag);
                            }
                        }
                    }
                    mGameTag.setText(sb.toString());
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(),
                                    dataBean.getGameName(), null, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {

                                        }
                                    });
                        }
                    });
                }

            }
        }

        public class FooterAdapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {

            public FooterAdapter(Context context) {
                super(context);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
                try {
                    if (holder instanceof FooterItemViewHolder) {
                        final WelfareNovelListBean.DataBean bean = mAdapterData.get(position);
                        ((FooterItemViewHolder) holder).bindView(bean, position);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View mView = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
                return new FooterItemViewHolder(mView);
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            /**
             * Same recycle report as the game adapter, also naming the novel list.
             */
            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                getOwner().viewRecycled(FooterViewHolder.this.mRecyclerView);
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }
        }

        public class FooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            public RoundImageView image;
            public TextView mDesc;
            public TextView mNovelTag;
            private View baseView;
            public DefaultNovelCoverView mDefaultCover;

            public FooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = mView.findViewById(R.id.base_view);
                mName = mView.findViewById(R.id.novel_name);
                image = mView.findViewById(R.id.novel_image);
                mDesc = mView.findViewById(R.id.novel_desc);
                mNovelTag = mView.findViewById(R.id.novel_tag);
                mDefaultCover = mView.findViewById(R.id.default_image);
            }

            /**
             * Shows the real cover when one exists, otherwise the default cover with placeholder
             * author text. The image load is still called with the empty cover. The tag line is
             * just the formatted word count plus "字", and it stays empty when the count is 0.
             */
            public void bindView(final WelfareNovelListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getName());
                    if (!TextUtils.isEmpty(dataBean.getCover())) {
                        mDefaultCover.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                    } else {
                        mDefaultCover.setVisibility(View.VISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        mDefaultCover.bindView(dataBean.getId(), 7.0F, 5.0F, dataBean.getName(), "作者名", 4.f);
                    }
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    mDesc.setText(dataBean.getDescAbstract());
                    StringBuilder sb = new StringBuilder("");
                    if (dataBean.getWordCount() > 0) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append("·" + CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        } else {
                            sb.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        }
                    }
                    mNovelTag.setText(sb);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //上报
                            PageParamBean page = new PageParamBean();
                            page.setPageName("小说阅读器");
                            page.setPageType("novel_reader");
                            page.setPageUrl("/novel/reader/" + dataBean.getId());

                            PageParamBean from = new PageParamBean();
                            from.setPageType("novel_home");
                            from.setPageUrl("/novel/home");
                            from.setPageDetailLocationName("大家还在看");
                            A13LogManager.getInstance().logNovelPageClick(page, from, dataBean.getId());
                            // Last-read position kept by TextInfoUtil; it is used only for a
                            // logged-in user on that same novel.
                            int novelId = TextInfoUtil.getNovelLastReadNovelId();
                            if (!AppTokenUtil.hasLogin()) {
                                NovelReadListFragment fragment;
                                fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                // Reopening the last-read novel resumes at the stored chapter and
                                // offset; any other novel starts at 0, 0.
                                if (dataBean.getId() == novelId) {
                                    NovelReadListFragment fragment;
                                    int chapterId = TextInfoUtil.getNovelLastReadChapterId();
                                    int offset = TextInfoUtil.getNovelLastReadOffset();
                                    fragment = new NovelReadListFragment(dataBean.getId(), chapterId, offset);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                } else {
                                    NovelReadListFragment fragment;
                                    fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            }
                        }
                    });
                }

            }
        }

        /**
         * Lets the nested adapters reach the outer fragment.
         */
        final WelfareCenterFragment getOwner() {
            return WelfareCenterFragment.this;
        }
    }
    
    /**
     * Draws the lucky-bag stage strip and handles its taps. Stage statuses are 0 (locked), 1
     * (ready to open) and anything else (opened). Only the first ready stage gets the claim
     * listener. That listener looks up the first ready bar in mLuckyBagWelfare and opens the
     * reward dialog, whose ad uses type 104 and this row's remaining count.
     */
    public class LuckybagViewHolder extends BaseRecyclerViewHolder {
        public View mItemView;
        public LinearLayout mRewardsLayout;
        public TextView mRewardBtn;
        public TextView mTitle;

        public LuckybagViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mRewardsLayout = (LinearLayout) mItemView.findViewById(R.id.rewards_layout);
            this.mRewardBtn = (TextView) mItemView.findViewById(R.id.lucky_bag_reward_btn);
            this.mTitle = (TextView) mItemView.findViewById(R.id.lucky_bag_title);
        }

        public void bindView(final WelfareListBean.DataBean dataBean, int position) {
            // Returns early when there is no data, no strip container, or no attached activity.
            if(dataBean == null || mRewardsLayout == null || getActivity() == null || !isAdded()){
                return;
            }

            // The title font is loaded from assets on every bind.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "YouSheBiaoTiHei.ttf");
            mTitle.setTypeface(typeface);


            //remove all views before refresh
            while (mRewardsLayout != null && mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }

            View.OnClickListener claimClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    // Past midnight, the stages belong to the previous day, so nothing is claimed.
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }

                    // Reads the mLuckyBagWelfare field, not this row's bean; no ready bar means no
                    // dialog.
                    WelfareListBean.Bar bar = null;
                    for (WelfareListBean.Bar t : mLuckyBagWelfare.getBar()) {
                        if (t != null && t.getStatus() == 1) {
                            bar = t;
                            break;
                        }
                    }
                    if (bar != null) {
                        mWelfareLuckybagRewardDialog = new WelfareLuckybagRewardDialog(getActivity(), bar, new WelfareLuckybagRewardDialog.Callback() {
                            @Override
                            public void onOpenAd() {
                                requestYQRewardAd(dataBean.getLeftTimes(), 104, false);
                            }
                        });
                        if (!mWelfareLuckybagRewardDialog.isShowing()) {
                            mWelfareLuckybagRewardDialog.show();
                        }
                    }


                }
            };

            // The row button scrolls the list and clears the video row's pressed state, at most
            // once every two minutes.
            mRewardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    // 1000 * 60 * 2 = 120,000 ms. A second tap 90 s after an accepted one is
                    // ignored, and one after 130 s is accepted.
                    if (currentTime - lastClickItemGlobgal < 1000 * 60 * 2) {
                        return;
                    }

                    int location[] = new int[2];
                    mRewardBtn.getLocationOnScreen(location);
                    // Scrolls by the button's current distance from the top of the screen, moving
                    // it toward the top.
                    mRecyclerView.smoothScrollBy(0, location[1]);

                    View view = mRewardVideoItemGlobal;
                    //10毫秒后，取消按下状态
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View view = mRewardVideoItemGlobal;
                            if (view != null) {
                                view.setPressed(false);
                            }
                        }
                    }, 10);

                    lastClickItemGlobgal = currentTime;
                }
            });
            // One claim target, one ready-stage tip and one locked-stage tip at most across all
            // stages.
            boolean isGetClaimItem = false;
            boolean isAddProgerssTip = false;
            boolean isAddRewardTip = false;
            // Null bars are skipped, but they still count toward i, so they affect the first and
            // last stage checks.
            for (int i = 0; dataBean.getBar() != null && i < dataBean.getBar().size(); i++) {
                WelfareListBean.Bar bar = dataBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                View itemView = mInflater.inflate(R.layout.welfare_luckybag_sub_item, mRewardsLayout, false);
                // 65 sp converted to pixels for each stage; the tail uses 70.
                int marginpx = CommonUtil.sp2px(getContext(), 65);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginpx, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = marginpx;
                itemView.setLayoutParams(layoutParams);

                RelativeLayout rewardPointBg = (RelativeLayout) itemView.findViewById(R.id.reward_point_bg);
                TextView rewardTip = (TextView) itemView.findViewById(R.id.reward_tip);
                View progressLineLeft = itemView.findViewById(R.id.progress_line_left);
                View progressPoint = itemView.findViewById(R.id.progress_point);
                View progressLineBack = itemView.findViewById(R.id.progress_line_back);
                TextView openBagText = (TextView) itemView.findViewById(R.id.open_bag_text);
                TextView morePointText = (TextView) itemView.findViewById(R.id.more_point_text);
                ImageView luckyBagIcon = (ImageView) itemView.findViewById(R.id.lucky_bag_icon);

                rewardTip.setText(String.valueOf(bar.getStage()));

                // Locked stages get no click; ready stages after the first one also get none.
                if (bar.getStatus() == 0) {
                    itemView.setOnClickListener(null);
                    luckyBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_unclaim);
                } else if (bar.getStatus() == 1) {
                    if (!isGetClaimItem) {
                        itemView.setOnClickListener(claimClickListener);
                        isGetClaimItem = true;
                    } else {
                        itemView.setOnClickListener(null);
                    }
                    luckyBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_claiming);
                } else {
                    // Opened stages replace the stage label with "已开".
                    rewardTip.setText("已开");
                    itemView.setOnClickListener(null);
                    luckyBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_claimed);
                }


                // The next bar decides where the filled part of the line ends.
                WelfareListBean.Bar nextBar = null;
                if (i + 1 < dataBean.getBar().size()) {
                    nextBar = dataBean.getBar().get(i + 1);
                }

                // Only the first ready stage with a tip shows it; the first locked stage with a
                // tip gets the progress tip below.
                if (bar.getStatus() == 1 && !isAddRewardTip && !TextUtils.isEmpty(bar.getTip())) {
                    openBagText.setVisibility(View.VISIBLE);
                    openBagText.setText(bar.getTip());
                    isAddRewardTip = true;
                }
                if (bar.getStatus() == 0 && !isAddProgerssTip && !TextUtils.isEmpty(bar.getTip())) {
                    morePointText.setVisibility(View.VISIBLE);
                    morePointText.setText(bar.getTip());
                    isAddProgerssTip = true;
                }




                RelativeLayout.LayoutParams linelp = (RelativeLayout.LayoutParams) progressLineLeft.getLayoutParams();

                // The first stage starts its track 15 dp in. When locked, it gets a light
                // left-rounded segment. When done with a locked next stage, it gets a fully
                // rounded dark segment, since the fill ends there. When done with a finished next
                // stage, the dark segment is rounded only on the left.
                if (i == 0) {
                    //如果是第一个
                    RelativeLayout.LayoutParams backlp = (RelativeLayout.LayoutParams) progressLineBack.getLayoutParams();
                    backlp.leftMargin = UIUtils.dp2Px(15);
                    progressLineBack.setLayoutParams(backlp);
                    progressLineBack.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);

                    if (bar.getStatus() == 0) {
                        //如果是第一个，而且没有完成的,前面留白
                        linelp.leftMargin = UIUtils.dp2Px(15);
                        progressLineLeft.setLayoutParams(linelp);
                        progressLineLeft.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);
                    } else {
                        //如果是第一个，但是已经完成的,留白且末尾圆角
                        if (nextBar != null && nextBar.getStatus() == 0) {
                            linelp.leftMargin = UIUtils.dp2Px(15);
                            linelp.rightMargin = UIUtils.dp2Px(15);
                            progressLineLeft.setLayoutParams(linelp);
                            progressLineLeft.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30);
                        } else {
                            linelp.leftMargin = UIUtils.dp2Px(15);
                            progressLineLeft.setLayoutParams(linelp);
                            progressLineLeft.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30_left);
                        }
                    }
                } else if (i == dataBean.getBar().size() - 1) {
                    //设置最后一项的添加
                    View tailView = mInflater.inflate(R.layout.welfare_luckybag_tail_item, mRewardsLayout, false);
                    // The last stage is drawn as a wider tail view in place of the normal item,
                    // pulled left by 20 px.
                    marginpx = CommonUtil.sp2px(getContext(), 70);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(marginpx, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftMargin = -20;
                    layoutParams1.width = marginpx;
                    tailView.setLayoutParams(layoutParams1);

                    ImageView luckyBagIconTail = (ImageView) tailView.findViewById(R.id.tail_lucky_bag_icon);
                    TextView rewardTipTail = (TextView) tailView.findViewById(R.id.reward_tip);
                    TextView tailText = (TextView) tailView.findViewById(R.id.tail_text);
                    rewardTipTail.setText(bar.getStage());

                    if (bar.getStatus() == 0) {
                        tailView.setOnClickListener(null);
                        luckyBagIconTail.setImageResource(R.drawable.welfare_luckybag_tail_unclaim);
                    } else if (bar.getStatus() == 1) {
                        if (!isGetClaimItem) {
                            tailView.setOnClickListener(claimClickListener);
                            isGetClaimItem = true;
                        } else {
                            tailView.setOnClickListener(null);
                        }
                        luckyBagIconTail.setImageResource(R.drawable.welfare_luckybag_tail_claiming);
                    } else {
                        tailView.setOnClickListener(null);
                        luckyBagIconTail.setImageResource(R.drawable.welfare_luckybag_tail_claimed);
                        rewardTipTail.setText("已开");
                    }

                    // Example: min 100 and max 500 show "可得100-500"; a negative value in either
                    // leaves the tail text as it is.
                    if (bar.getMinAdCoins() >= 0 && bar.getMaxAdCoins() >= 0) {
                        tailText.setText("可得" + bar.getMinAdCoins() + "-" + bar.getMaxAdCoins());
                    }
                    mRewardsLayout.addView(tailView);
                    // continue skips adding the normal item, so the tail is the only view added
                    // for the last stage. A single-stage list takes the first-stage branch and
                    // gets no tail.
                    continue;
                } else {
                    //处理线的颜色或者进度
                    if (bar.getStatus() == 0) {
                        // A locked middle stage gets a light line; a finished one is filled dark.
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FFE2e9"));
                    } else {
                        if (nextBar != null && nextBar.getStatus() != 0) {
                            progressLineLeft.setBackgroundColor(Color.parseColor("#FF98a7"));
                        } else {
                            //如果是已经完成但是后面的一个没有完成。末尾圆角
                            linelp.rightMargin = UIUtils.dp2Px(15);
                            // A finished stage followed by a locked one ends the fill with a right
                            // margin and a right-rounded cap.
                            progressLineLeft.setLayoutParams(linelp);
                            progressLineLeft.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30_right);
                        }
                    }
                }

                mRewardsLayout.addView(itemView);
            }
        }
    }

    /**
     * Game-read row: a title, tip, point text, action button and a strip of timed stages. Button
     * and strip taps claim mission type 5.
     */
    public class GameReadViewHolder extends BaseRecyclerViewHolder {
        public TextView mName;
        public TextView mRewardPoint;
        public TextView mTip;
        public TextView mGet;

        /**
         * Bean from the last bind; the claim flow copies fresh fields into it.
         */
        public WelfareListBean.DataBean mGameReadReward;

        public LinearLayout mRewardsLayout;
        public View mItemView;

        public GameReadViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = (LinearLayout) itemView.findViewById(R.id.rewards_layout);
            mName = (TextView) itemView.findViewById(R.id.game_item_name);
            mRewardPoint = (TextView) itemView.findViewById(R.id.reward_point);
            mTip = (TextView) itemView.findViewById(R.id.game_item_tip);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
        }

        /**
         * 领取游戏阅读活动奖励
         */
        private void claimGameRead(final int yqCoin) {
            // PUTs the type 5 claim, then GETs mission 5. On the main thread it copies the fields
            // when the reply's type is 5, opens the read dialog with the coin value captured at
            // bind, and reloads. The dialog's ad button asks for a type 5 reward ad.
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(5);
            String body = gson.toJson(getWelfareMissionBean);
            OkHttpManager.getInstance()
                    .putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", body, new ResultCallback<GetWelfareResultBean>() {
                        @Override
                        public void onResponse(GetWelfareResultBean response) {
                            // Only state code 200000 goes on to the GET; any other state shows its
                            // message.
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                HashMap<String, String> welfareParam = new HashMap<>();
                                welfareParam.put("type", String.valueOf(5));
                                String url = "http://api.example/avg-portal-api/welfare/mission/" + 5;
                                OkHttpManager.getInstance().getAsyn(url, welfareParam, new ResultCallback<WelfareTypeBean>() {
                                    @Override
                                    public void onResponse(final WelfareTypeBean welfareTypeBean) {
                                        if (null != mHandler && welfareTypeBean != null && welfareTypeBean.getData() != null) {
                                            final WelfareTypeBean.DataBean newInfo = welfareTypeBean.getData();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (newInfo.getType() == 5) {
                                                        mGameReadReward.setName(newInfo.getName());
                                                        mGameReadReward.setStatus(newInfo.getStatus());
                                                        mGameReadReward.setTip(newInfo.getTip());
                                                        mGameReadReward.setYqCoin(newInfo.getYqCoin());
                                                        mGameReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                                        mGameReadReward.setLeftTime(newInfo.getLeftTime());
                                                        mGameReadReward.setAdBonus(newInfo.getAdBonus());
                                                        mGameReadReward.setBar(newInfo.getBar());
                                                        mGameReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                                    }
                                                    WelfareGameReadDialog welfareGameReadDialog = new WelfareGameReadDialog(getActivity(), mGameReadReward, new WelfareGameReadDialog.Callback() {
                                                        @Override
                                                        public void reward() {
                                                            requestYQRewardAd(mGameReadReward.getLeftTimes(), 5, false);
                                                        }
                                                    }, yqCoin);
                                                    // The reload starts before the dialog shows and
                                                    // replaces the rows behind it.
                                                    loadWelfareMission();
                                                    welfareGameReadDialog.show();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        loadDataFail();
                                    }
                                });
                            } else {
                                if (response != null && response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
        }

        /**
         * The adapter passes the row position as the second argument. It is compared with 1 or 2
         * to round the top corners of the first mission row.
         */
        public void bindView(final WelfareListBean.DataBean gameReadReward, int welfareType) {
            if (null == gameReadReward || null == mRewardsLayout || getActivity() == null || !isAdded()) {
                return;
            }
            mGameReadReward = gameReadReward;
            if (welfareType == 1 && mLuckyBagWelfare == null
                    || welfareType == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mName.setText(gameReadReward.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(gameReadReward.getYqCoinTip());
            mTip.setText(gameReadReward.getTip());
            int status = 0;
            int yqCaoin = 0;
            // The first ready bar gives status 1 and its coin value. Otherwise a finished last bar
            // gives 2, and anything else leaves 0. Examples: [2, 2, 0] gives 0, [2, 1, 0] gives 1
            // with bar 1's coin, and [2, 2, 2] gives 2.
            for (int i = 0; i < gameReadReward.getBar().size(); i++) {
                WelfareListBean.Bar bar = gameReadReward.getBar().get(i);
                if (bar.getStatus() == 1) {    //可领取
                    status = 1;
                    yqCaoin = bar.getYqCoin();
                    break;
                } else if (i == gameReadReward.getBar().size() - 1 && bar.getStatus() == 2) {    //已领取
                    status = 2;
                    break;
                }
            }

            if (status == 0) {
                mGet.setText("看作品");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            final int finalStatus = status;
            final int finalYqCaoin = yqCaoin;
            // One listener serves the button, title, tip and points. Status 0 opens the ranking
            // page for config 11210, 1 claims, and 2 shows a toast.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                    } else {
                        if (System.currentTimeMillis() >= mTomorrowZero) {
                            ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        } else {
                            if (finalStatus == 0) {
                                CommonUtil.loadEmptyRankConfig(getContext(), 11210, mPageParamBean);
                            } else if (finalStatus == 1) {
                                claimGameRead(finalYqCaoin);
                            } else if (finalStatus == 2) {
                                ToastUtil.getInstance().toast("明日再来");
                            }
                        }
                    }
                }
            };
            mGet.setOnClickListener(onClickListener);
            mName.setOnClickListener(onClickListener);
            mTip.setOnClickListener(onClickListener);
            mRewardPoint.setOnClickListener(onClickListener);
            // Old stage views are removed before the strip is rebuilt on rebind.
            while (mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }
            // True when the list is non-empty and both its first and last stages are ready. For
            // example, [1, 1, 1] is true and [2, 1, 1] is false.
            boolean canClaimFromBegin = !gameReadReward.getBar().isEmpty() && gameReadReward.getBar().get(0).getStatus() == 1
                    && gameReadReward.getBar().get(gameReadReward.getBar().size() - 1).getStatus() == 1;
            for (int i = 0; gameReadReward.getBar() != null && i < gameReadReward.getBar().size(); i++) {
                final WelfareListBean.Bar bar = gameReadReward.getBar().get(i);
                if (null != bar) {
                    View view = mInflater.inflate(R.layout.welfare_claim_item, mRewardsLayout, false);
                    // Each stage is 80 sp wide, converted to pixels.
                    int width = CommonUtil.sp2px(getContext(), 80);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = width;
                    view.setLayoutParams(layoutParams);
                    RelativeLayout pointBg = (RelativeLayout) view.findViewById(R.id.reward_point_bg);
                    ImageView pointIcon = (ImageView) view.findViewById(R.id.reward_point_status_icon);
                    TextView rewardTip = (TextView) view.findViewById(R.id.reward_tip);
                    TextView rewardPoint = (TextView) view.findViewById(R.id.reward_point_text);
                    final View progressLineLeft = view.findViewById(R.id.progress_line_left);
                    View progressPoint = view.findViewById(R.id.progress_point);
                    final View progressLineRight = view.findViewById(R.id.progress_line_right);
                    rewardTip.setText(String.valueOf(bar.getStage()));
                    rewardPoint.setText(bar.getYqCoin() + "");
                    final WelfareListBean.Bar nextBar = i + 1 < gameReadReward.getBar().size() ? gameReadReward.getBar().get(i + 1) : null;
                    // A claimed stage fills its left line and dot. Its right line is filled when
                    // the next stage is claimed or ready, or when it is the last stage.
                    if (bar.getStatus() == 2) {   //已领取
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FF6D90"));
                        progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                        if (nextBar != null && nextBar.getStatus() == 2 || nextBar != null && nextBar.getStatus() == 1 || null == nextBar) {
                            progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        }
                        rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                        pointBg.setBackgroundResource(R.drawable.gamei_point_claimed);
                        pointIcon.setImageResource(R.drawable.welfare_piont_icon_grey);
                        rewardPoint.setTextColor(Color.parseColor("#999999"));
                        rewardTip.setText("已领取");
                    }
                    // A ready stage fills its right line only toward a ready next stage or at the
                    // end.
                    if (bar.getStatus() == 1) {   //可领取
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FF6D90"));
                        progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                        if (nextBar != null && nextBar.getStatus() == 1) {
                            progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        }
                        if (null == nextBar) {
                            progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        }
                        pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                        rewardPoint.setTextColor(Color.parseColor("#FFFFFF"));
                        final int finalYqCaoin1 = yqCaoin;
                        // The value claimed is the coin value found by the status scan, not this
                        // stage's own value; with ready stages of 30 and 50, both taps send 30.
                        pointBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                } else {
                                    if (System.currentTimeMillis() >= mTomorrowZero) {
                                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                    } else {
                                        claimGameRead(finalYqCaoin1);
                                    }
                                }
                            }
                        });
                    }
                    // When every stage is ready from the start, all lines, dots and points are
                    // filled and each point becomes a claim target.
                    if (canClaimFromBegin) {
                        progressLineLeft.setBackgroundColor(Color.parseColor("#FF6D90"));
                        progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                        progressLineRight.setBackgroundColor(Color.parseColor("#FF6D90"));
                        pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                        rewardPoint.setTextColor(Color.parseColor("#FFFFFF"));
                        final int finalYqCaoin2 = yqCaoin;
                        pointBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                } else {
                                    if (System.currentTimeMillis() >= mTomorrowZero) {
                                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                    } else {
                                        claimGameRead(finalYqCaoin2);
                                    }
                                }
                            }
                        });
                    }
                    mRewardsLayout.addView(view);
                }
            }
        }
    }
    /**
     * Novel-read row, built like the game-read row but claiming mission type 6. Its status 0 opens
     * the novel ranking page.
     */
    public class NovelReadViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mRewardsLayout;
        public TextView mGet;
        public TextView mName;
        public TextView mRewardPoint;
        public TextView mTip;
        public View mItemView;
        public WelfareListBean.DataBean mNovelReadReward;

        public NovelReadViewHolder(View v) {
            super(v);
            this.mItemView = v;
            mRewardsLayout = (LinearLayout) v.findViewById(R.id.rewards_layout);
            mName = (TextView) v.findViewById(R.id.novel_item_name);
            mRewardPoint = (TextView) v.findViewById(R.id.reward_point);
            mTip = (TextView) v.findViewById(R.id.novel_item_tip);
            mGet = (TextView) v.findViewById(R.id.get_key);
        }

        /**
         * PUTs the type 6 claim, then GETs mission 6, refreshes mNovelReadReward, opens the read
         * dialog with the coin value captured at bind, and reloads. The dialog's ad button asks
         * for a type 6 reward ad.
         */
        private void claimNovelRead(int claimYqCoin) {
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(6);
            String jsonStr = gson.toJson(getWelfareMissionBean);

            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", jsonStr, new ResultCallback<GetWelfareResultBean>() {
                @Override
                public void onResponse(GetWelfareResultBean response) {
                    // Any code other than 200000 with a state shows the server message; a network
                    // failure is ignored.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        HashMap<String, String> mParams = new HashMap<>();
                        mParams.put("type", String.valueOf(6));
                        String url = "http://api.example/avg-portal-api/welfare/mission/" + 6;
                        OkHttpManager.getInstance().getAsyn(url, mParams, new ResultCallback<WelfareTypeBean>() {

                            @Override
                            public void onResponse(WelfareTypeBean response) {
                                if (mHandler != null && response != null && response.getData() != null) {
                                    WelfareTypeBean.DataBean newInfo = response.getData();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The refreshed fields are copied into the shared row
                                            // bean only when the reply reports type 6. The dialog
                                            // at 95 is built from this same bean afterwards, so it
                                            // shows the updated values.
                                            if (newInfo.getType() == 6) {
                                                mNovelReadReward.setName(newInfo.getName());
                                                mNovelReadReward.setStatus(newInfo.getStatus());
                                                mNovelReadReward.setTip(newInfo.getTip());
                                                mNovelReadReward.setYqCoin(newInfo.getYqCoin());
                                                mNovelReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                                mNovelReadReward.setLeftTime(newInfo.getLeftTime());
                                                mNovelReadReward.setAdBonus(newInfo.getAdBonus());
                                                mNovelReadReward.setBar(newInfo.getBar());
                                                mNovelReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                            }
                                            WelfareGameReadDialog readDialog = new WelfareGameReadDialog(getActivity(), mNovelReadReward, new WelfareGameReadDialog.Callback() {
                                                @Override
                                                public void reward() {
                                                    requestYQRewardAd(mNovelReadReward.getLeftTimes(), 6, false);
                                                }
                                            }, claimYqCoin);
                                            loadWelfareMission();
                                            readDialog.show();

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                loadDataFail();
                            }
                        });
                    } else {
                        if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }

        public void bindView(WelfareListBean.DataBean novelReadReward, int pageType) {
            if (novelReadReward == null || mRewardsLayout == null || getActivity() == null || !isAdded()) return;
            // Same corner rule as the other rows: position 1 without a lucky bag, or position 2
            // with one, gets rounded top corners.
            boolean isLast = (pageType == 1 && mLuckyBagWelfare == null) || (pageType == 2 && mLuckyBagWelfare != null);
            if (isLast) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }

            mNovelReadReward = novelReadReward;
            mName.setText(mNovelReadReward.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(novelReadReward.getYqCoinTip());
            mTip.setText(novelReadReward.getTip());

            // 0: nothing to claim yet, 1: a stage can be claimed, 2: every stage claimed
            int status = 0;
            int yqCoin = 0;
            // Example: statuses [1, 1, 0] stop at the first bar with status 1 and that bar's coin
            // value. [2, 2] gives status 2, and [0, 0] gives 0.
            for (int i = 0; i < novelReadReward.getBar().size(); i++) {
                WelfareListBean.Bar bar = novelReadReward.getBar().get(i);
                if (bar.getStatus() == 1) {
                    status = 1;
                    yqCoin = bar.getYqCoin();
                    break;
                } else if (i == novelReadReward.getBar().size() - 1 && bar.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }

            if (status == 0) {
                mGet.setText("看文学");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }

            final int finalStatus = status;
            final int finalYqCliamCoin = yqCoin;
            // Each tap checks login, then the day boundary, then acts on the status captured at
            // bind.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }

                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }

                    if (finalStatus == 0) {
                        // Nothing to claim yet, so the tap opens the novel ranking page with
                        // config 10002.
                        A13FragmentManager.getInstance().startActivity(getContext(), new NovelMainRankFragment(true, 10002));
                    } else if (finalStatus == 1) {
                        claimNovelRead(finalYqCliamCoin);
                    } else if (finalStatus == 2) {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(clickListener);
            mName.setOnClickListener(clickListener);
            mTip.setOnClickListener(clickListener);
            mRewardPoint.setOnClickListener(clickListener);

            // Stage views from an earlier bind are removed first.
            while (mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }
            // Same rule as canClaimFromBegin in the game row: first and last stages both ready.
            boolean leftGift = !novelReadReward.getBar().isEmpty() && novelReadReward.getBar().get(0).getStatus() == 1 && novelReadReward.getBar().get(novelReadReward.getBar().size() - 1).getStatus() == 1;
            for (int i = 0; novelReadReward.getBar() != null && i < novelReadReward.getBar().size(); i++) {
                WelfareListBean.Bar bar = novelReadReward.getBar().get(i);
                if (bar == null) continue;
                View giftView = mInflater.inflate(R.layout.welfare_claim_item, mRewardsLayout, false);
                int width = CommonUtil.sp2px(getContext(), 80);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = width;
                giftView.setLayoutParams(lp);
                RelativeLayout pointBg = (RelativeLayout) giftView.findViewById(R.id.reward_point_bg);
                ImageView rewardPointStatusIcon = (ImageView) giftView.findViewById(R.id.reward_point_status_icon);
                TextView rewardTip = (TextView) giftView.findViewById(R.id.reward_tip);
                TextView rewardPointTxt = (TextView) giftView.findViewById(R.id.reward_point_text);
                View leftLine = giftView.findViewById(R.id.progress_line_left);
                View point = giftView.findViewById(R.id.progress_point);
                View rightLine = giftView.findViewById(R.id.progress_line_right);

                rewardTip.setText(String.valueOf(bar.getStage()));
                rewardPointTxt.setText(bar.getYqCoin() + "");
                WelfareListBean.Bar rightBar = null;
                if (i + 1 < novelReadReward.getBar().size())
                    rightBar = novelReadReward.getBar().get(i + 1);
                // Claimed stage: the right line is filled unless the next stage is locked.
                if (bar.getStatus() == 2) {
                    leftLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    point.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (rightBar == null || rightBar.getStatus() == 2 || rightBar.getStatus() == 1) {
                        rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    }
                    rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                    pointBg.setBackgroundResource(R.drawable.gamei_point_claimed);
                    rewardPointTxt.setTextColor(Color.parseColor("#999999"));
                    rewardTip.setText("已领取");
                    rewardPointStatusIcon.setImageResource(R.drawable.welfare_piont_icon_grey);
                }
                if (bar.getStatus() == 1) {
                    leftLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    point.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (rightBar != null && rightBar.getStatus() == 1) {
                        rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    }
                    if (rightBar == null) {
                        rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    }
                    pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointTxt.setTextColor(Color.parseColor("#FFFFFF"));
                    // The amount sent is the scanned coin value, the same for every ready stage.
                    final int claimCoin = yqCoin;
                    pointBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }

                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }

                            claimNovelRead(claimCoin);
                        }
                    });
                }
                // When the whole strip is ready, every stage is drawn filled and clickable.
                if (leftGift) {
                    leftLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    point.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    rightLine.setBackgroundColor(Color.parseColor("#FF6D90"));
                    pointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointTxt.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    pointBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }

                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }

                            claimNovelRead(claimCoin);
                        }
                    });
                }
                mRewardsLayout.addView(giftView);
            }
        }
    }

    /**
     * Header with point and cash totals, a text ticker, the daily task shortcuts, exchange and
     * withdraw buttons, and the slideshow. Views are looked up once in the constructor; bindView
     * redraws from the shared fields each time the adapter binds position 0.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        /**
         * Passed to the banner as its record of entries already shown; it lives as long as this
         * holder.
         */
        public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
        public View baseView;
        public TextView mPointIncome;
        public TextView mCoinIncome;
        public TextView mChangeCoinText;
        public LinearLayout mPointLayout;
        public TextView mPointText;
        public LinearLayout mCoinLayout;
        public TextView mCoinTip;
        public RelativeLayout mSleepTask;
        public TextView mSleepTitle;
        public RelativeLayout mEatTask;
        public TextView mEatTitle;
        public RelativeLayout mWalkTask;
        public TextView mWalkTitle;
        public RelativeLayout mLotteryTask;
        public TextView mLotteryTitle;
        public TextView mLotteryTip;
        public ImageView mLotteryTipImg;
        public LinearLayout mLotteryTaskLayout;
        public TextView mWalkTip;
        public LinearLayout mWalkTaskLayout;
        public TextView mEatTip;
        public LinearLayout mEatTaskLayout;
        public TextView mSleepTip;
        public LinearLayout mSleepTaskLayout;
        public LinearLayout mDataLayout;
        public TextView mPointTipsText;
        public LinearLayout mUnloginPanel;
        public TextBannerView mTvBanner;
        public TextView mExchangeCashBtn;
        public TextView mWithdrawCashBtn;
        public BannerLayout bannerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            baseView = itemView.findViewById(R.id.baseview);
            mPointIncome = itemView.findViewById(R.id.point_income_title);
            mCoinIncome = itemView.findViewById(R.id.coin_income_title);
            mChangeCoinText = itemView.findViewById(R.id.change_cy_coin_text);
            mPointLayout = itemView.findViewById(R.id.point_layout);
            mPointText = itemView.findViewById(R.id.point_income);
            mCoinLayout = itemView.findViewById(R.id.coin_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);

            mSleepTask = itemView.findViewById(R.id.sleep_task);
            mSleepTitle = itemView.findViewById(R.id.sleep_text);
            mEatTask = itemView.findViewById(R.id.eat_task);
            mEatTitle = itemView.findViewById(R.id.eat_text);
            mWalkTask = itemView.findViewById(R.id.walk_task);
            mWalkTitle = itemView.findViewById(R.id.walk_text);
            mLotteryTask = itemView.findViewById(R.id.lottery_task);
            mLotteryTitle = itemView.findViewById(R.id.lottery_text);
            mLotteryTip = itemView.findViewById(R.id.lottery_tip);
            mLotteryTipImg = itemView.findViewById(R.id.lottery_tip_icon);

            mLotteryTaskLayout = itemView.findViewById(R.id.lottery_task_tip_layout);
            mWalkTip = itemView.findViewById(R.id.walk_tip);
            mWalkTaskLayout = itemView.findViewById(R.id.walk_task_tip_layout);
            mEatTip = itemView.findViewById(R.id.eat_tip);
            mEatTaskLayout = itemView.findViewById(R.id.eat_task_tip_layout);
            mSleepTip = itemView.findViewById(R.id.sleep_tip);
            mSleepTaskLayout = itemView.findViewById(R.id.sleep_task_tip_layout);
            mDataLayout = itemView.findViewById(R.id.data_layout);
            mPointTipsText = itemView.findViewById(R.id.point_tips_text);

            mUnloginPanel = itemView.findViewById(R.id.unlogin_panel);
            mTvBanner = itemView.findViewById(R.id.tv_banner);
            mExchangeCashBtn = itemView.findViewById(R.id.exchange_cash_btn);
            mWithdrawCashBtn = itemView.findViewById(R.id.withdraw_cash_btn);

            // Each task shortcut sends logged-out users to login, and otherwise opens its task
            // page in a share activity.
            mSleepTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareSleepTaskFragment());
                }
            });
            mEatTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareEatTaskFragment());
                }
            });
            mWalkTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareWalkTaskFragment());
                }
            });
            mLotteryTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareLotteryTaskFragment());
                }
            });
            // The logged-out panel only starts login.
            mUnloginPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                }
            });
            bannerView = itemView.findViewById(R.id.banner);
        }

        /**
         * Switches the logged-in and logged-out panels, rebuilds the ticker, and fills figures and
         * listeners when mission data exists. It then shows the slideshow when there is at least
         * one banner and hides it otherwise.
         */
        public void bindView() {
            if(AppTokenUtil.hasLogin()){
                mDataLayout.setVisibility(View.VISIBLE);
                mPointTipsText.setVisibility(View.VISIBLE);
                mTvBanner.setVisibility(View.VISIBLE);
                mUnloginPanel.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
            }else{
                mDataLayout.setVisibility(View.INVISIBLE);
                mPointTipsText.setVisibility(View.INVISIBLE);
                mTvBanner.setVisibility(View.GONE);
                mUnloginPanel.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);

            }
            List<String> scrollItems = new ArrayList<>();
            List<String> avatars = new ArrayList<>();
            // The list binds this header on its first layout, before the scroll-bar answer; until
            // then mWelfareExchangeScrollBean is an empty answer. Only its data list is null-checked.
            if(mWelfareExchangeScrollBean.getData() != null) {
                // Builds the texts and avatars as parallel lists in the same order.
                for (int i = 0; i < mWelfareExchangeScrollBean.getData().size(); i++) {
                    scrollItems.add(mWelfareExchangeScrollBean.getData().get(i).getDesc());
                    avatars.add(mWelfareExchangeScrollBean.getData().get(i).getAvatar());
                }
            }
            // With no ticker items the ticker is hidden, even for a logged-in user.
            if(scrollItems.size() > 0){
                mTvBanner.setDataAvatars(scrollItems, avatars);
            }else{
                mTvBanner.setVisibility(View.GONE);
            }

            // When mWelfareListData or its data is null, the
            // figures, tips, titles and click listeners in this block are left as they were.
            if (mWelfareListData != null && mWelfareListData.getData() != null) {
                // Large point totals are shown in units of ten thousand
                mPointIncome.setText(mWelfareListData.getData().getYqCoin() < 999999 ? mWelfareListData.getData().getYqCoin() + "" : mWelfareListData.getData().getYqCoin() / 10000 + "万");
                // In the point figure above, 1,250,000 shows "125万" by integer division and
                // 999,998 shows as is. Here, cash is shown only while the temporary ad coins are
                // positive, formatted with at most two decimals: 3.456 shows "3.46" and 2.0 shows
                // "2".
                if (mWelfareListData.getData().getTempAdCoin() <= 0) {
                    mCoinIncome.setText("0");
                } else {
                    float convertCash = mWelfareListData.getData().getCash();
                    DecimalFormat df1 = new DecimalFormat("#.##");
                    String convertCashStr = df1.format(convertCash);
                    mCoinIncome.setText(convertCashStr);
                }
                // Example: a value of 12.5 shows "约兑换12.5个次元币"; zero or below shows 0.
                if (mWelfareListData.getData().getChangeCyCoin() <= 0) {
                    mChangeCoinText.setText("约兑换0个次元币");
                } else {
                    float changeCoin = mWelfareListData.getData().getChangeCyCoin();
                    DecimalFormat df = new DecimalFormat("#.##");
                    String changeCoinStr = df.format(changeCoin);
                    mChangeCoinText.setText("约兑换" + changeCoinStr + "个次元币");
                }

                // Both the point area and the point figure open the points history page.
                mPointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareHistoryFragment = new WelfareHistoryFlutterFagment(0);
                        welfareHistoryFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), welfareHistoryFragment);
                    }
                });
                mPointText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareHistoryFragment = new WelfareHistoryFlutterFagment(0);
                        welfareHistoryFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), welfareHistoryFragment);

                    }
                });
                // The coin area, coin tip, withdraw button and ticker items all open the withdraw
                // page.
                mCoinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);

                    }
                });
                mCoinTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);
                    }
                });

                mWithdrawCashBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);
                    }
                });

                // The exchange button goes through exchangeCash.
                mExchangeCashBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchangeCash();
                    }
                });
                mTvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                    @Override
                    public void onItemClick(String title, int position) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);
                    }
                });
                // A task tip appears only for a logged-in user whose task bean has a non-empty
                // tip; otherwise the tip layout is hidden.
                if (AppTokenUtil.hasLogin() && mSleepTaskWelfare != null && !TextUtils.isEmpty(mSleepTaskWelfare.getYqCoinTip())) {
                    mSleepTaskLayout.setVisibility(View.VISIBLE);
                    mSleepTip.setText(mSleepTaskWelfare.getYqCoinTip());
                } else {
                    mSleepTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mEatTaskWelfare != null && !TextUtils.isEmpty(mEatTaskWelfare.getYqCoinTip())) {
                    mEatTaskLayout.setVisibility(View.VISIBLE);
                    mEatTip.setText(mEatTaskWelfare.getYqCoinTip());
                } else {
                    mEatTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mWalkTaskWelfare != null && !TextUtils.isEmpty(mWalkTaskWelfare.getYqCoinTip())) {
                    mWalkTaskLayout.setVisibility(View.VISIBLE);
                    mWalkTip.setText(mWalkTaskWelfare.getYqCoinTip());
                } else {
                    mWalkTaskLayout.setVisibility(View.GONE);
                }
                // Task titles come from the mission names whenever the bean exists.
                if (mSleepTaskWelfare != null) {
                    mSleepTitle.setText(mSleepTaskWelfare.getName());
                }
                if (mEatTaskWelfare != null) {
                    mEatTitle.setText(mEatTaskWelfare.getName());
                }
                if (mWalkTaskWelfare != null) {
                    mWalkTitle.setText(mWalkTaskWelfare.getName());
                }
                // The lottery tip also requires lottery status 1.
                if (AppTokenUtil.hasLogin() && mLotteryTaskWelfare != null && !TextUtils.isEmpty(mLotteryTaskWelfare.getYqCoinTip())
                        && mLotteryTaskWelfare.getStatus() == 1) {
                    mLotteryTaskLayout.setVisibility(View.VISIBLE);
                    mLotteryTip.setText(mLotteryTaskWelfare.getYqCoinTip());
                } else {
                    mLotteryTaskLayout.setVisibility(View.GONE);
                }
                if (mLotteryTaskWelfare != null) {
                    mLotteryTitle.setText(mLotteryTaskWelfare.getName());
                }
                // The lottery shortcut is hidden when no lottery mission is known.
                if (mLotteryTaskWelfare == null) {
                    mLotteryTask.setVisibility(View.GONE);
                }

            }

            // The slideshow is rebuilt on every header bind when banner data exists.
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);

                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null entries are dropped, so click positions refer to this filtered list.
                List<BannerBean.DataBean> bannerUrlList = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean model : mBannerBean.getData()) {
                        if (model != null) {
                            bannerUrlList.add(model);
                        }
                    }
                }
                bannerView.setRound();
                // Sends the filtered list to the banner with mode value 2 and this holder's
                // shown-entries list.
                bannerView.setViewUrls(WelfareCenterFragment.this, bannerUrlList, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network, a tap shows a toast and opens nothing.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // Guards the click position against the filtered list handed to the
                        // banner and against a null entry at that position.
                        if (bannerUrlList.size() > position) {
                            if (bannerUrlList.get(position) != null) {
                                String jump = bannerUrlList.get(position).getUrl();
                                // The tracking info is copied, so per-banner fields do not leak
                                // into the page's own parameters.
                                PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                pageParamBean.setPageDetailLocationName(bannerUrlList.get(position).getBoardName());
                                pageParamBean.setFromAdName(bannerUrlList.get(position).getPhotoName());
                                pageParamBean.setPhotoName(bannerUrlList.get(position).getPhotoName());
                                pageParamBean.setIsAdPage(1);
                                // A banner with an empty link opens nothing.
                                if (!TextUtils.isEmpty(jump)) {
                                    CommonUtil.openUrl(WelfareCenterFragment.this.getActivity(),
                                            jump,
                                            bannerUrlList.get(position).getUrlType(),
                                            pageParamBean);
                                }
                            }
                        }
                    }
                });
                // Auto-play and the indicator are turned on only when there is more than one
                // banner.
                bannerView.setIndicatorVisible(View.GONE);
                if (mBannerBean.getData().size() > 1) {
                    bannerView.setNovelAutoPlay(true);
                    bannerView.startNovelAutoPlay();
                    bannerView.setIndicatorVisible(View.VISIBLE);
                }
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }

        /**
         * 兑换现金
         */
        private void exchangeCash() {
            // PUTs the exchange with an empty body. On success it opens the exchange result dialog
            // on the main thread and reloads. Other states show their message, and a network
            // failure is ignored.
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/yqCoin/exchange/cash",
                    "", new ResultCallback<WelfareExchangeCashResultBean>() {
                        @Override
                        public void onResponse(final WelfareExchangeCashResultBean response) {
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog needs both an attached activity and reply
                                            // data; its ad callback does nothing.
                                            if (getActivity() != null && response.getData() != null) {
                                                mPointExchangeDialog = new PointExchangeDialog(getActivity(), response.getData(), new PointExchangeDialog.Callback() {
                                                    @Override
                                                    public void onOpenAd() {
                                                    }
                                                });
                                                if (!mPointExchangeDialog.isShowing()) {
                                                    mPointExchangeDialog.show();
                                                }
                                                loadWelfareMission();
                                            }
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                        }
                    });
        }
    
    }

    /**
     * Open-screen row keyed by status: -1 switch off, 0 not yet earned, 1 claimable, 2 claimed.
     * Each tap reads the bean captured at bind.
     */
    public class OpenScreenItemViewHolder extends BaseRecyclerViewHolder {
        public View mItemView;
        public TextView mAcName;
        public TextView mGet;
        public View mLine;
        /**
         * Bean from the last bind; claimOpenScreen updates it and shows it in the dialog.
         */
        public WelfareListBean.DataBean mOpenScreenData;
        public View mBgView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public View mAcLayout;
        public TextView mCoinTip;

        public OpenScreenItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        public void bindView(WelfareListBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            if (mAcName == null) {
                return;
            }
            // Same rounded-corner rule as the other rows.
            if ((position == 1 && mLuckyBagWelfare == null)
                    || (position == 2 && mLuckyBagWelfare != null)){
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mOpenScreenData = dataBean;

            // Binding any simple row stops the pull-to-refresh spinner and makes sure the refresh
            // layout is visible.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            mAcName.setText(dataBean.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(dataBean.getTip());
            mCoinTip.setText(dataBean.getYqCoinTip());
            if (dataBean.getStatus() == -1) {
                mGet.setText("打开开关");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (dataBean.getStatus() == 0) {
                mGet.setText("去完成");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (dataBean.getStatus() == 1) {
                mGet.setText("领取奖励");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (dataBean.getStatus() == 2) {
                mGet.setText("已领取");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            }

            // One listener serves the button, title, coin tip and tip, after the login and
            // day-boundary checks.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    // Turning the switch on also tells the user where it can be turned off again.
                    if (dataBean.getStatus() == -1) { // 需要打开开关
                        openScreenSwitch();
                        ToastUtil.getInstance().toast("可在个人中心-设置中进行关闭");
                    } else if (dataBean.getStatus() == 0) { // 去完成
                        ToastUtil.getInstance().toast("重新启动APP观看一个开屏广告即可领取哦");
                    } else if (dataBean.getStatus() == 1) { // 领取奖励
                        claimOpenScreen();
                    } else if (dataBean.getStatus() == 2) { // 已领取
                        // A claimed row opens the dialog whose ad asks for a reward with this
                        // bean's type and remaining count.
                        WelfareOpenScreenDialog welfareOpenScreenDialog = new WelfareOpenScreenDialog(getActivity(), mOpenScreenData,
                                new WelfareOpenScreenDialog.Callback() {
                                    @Override
                                    public void reward() {
                                        requestYQRewardAd(dataBean.getLeftTimes(), dataBean.getType(), false);
                                    }
                                });
                        welfareOpenScreenDialog.show();
                    }
                }
            };
            mGet.setOnClickListener(clickListener);
            mAcName.setOnClickListener(clickListener);
            mCoinTip.setOnClickListener(clickListener);
            mWelfareTip.setOnClickListener(clickListener);

            mLine.setVisibility(View.VISIBLE);
            // Sets the row's top margin from the negated sp2px of 0 on every bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            layoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(layoutParams);
        }

        /**
         * 开启开屏开关
         */
        private void openScreenSwitch() {
            // PUTs welcomeAdOpen 1; success reloads the missions so that the row's status updates.
            Gson gson = new Gson();
            OpenScreenSwitchBean bean = new OpenScreenSwitchBean();
            bean.setWelcomeAdOpen(1);
            String json = gson.toJson(bean);

            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/user/welcome-ad/open",
                    json, new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(final BaseBean response) {
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                loadWelfareMission();
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                        }
                    });
        }

        /**
         * 领取开屏任务
         */
        private void claimOpenScreen() {
            // PUTs the type 2 claim, then GETs mission 2, posts the button text and dialog, copies
            // the fresh fields and reloads.
            Gson gson = new Gson();
            GetWelfareMissionBean bean = new GetWelfareMissionBean();
            bean.setMissionType(2);
            String json = gson.toJson(bean);

            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive",
                    json, new ResultCallback<GetWelfareResultBean>() {
                        @Override
                        public void onResponse(final GetWelfareResultBean response) {
                            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                final HashMap<String, String> map = new HashMap<>();
                                map.put("type", String.valueOf(2));
                                String url = "http://api.example/avg-portal-api/welfare/mission/" + 2;
                                OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<WelfareTypeBean>() {
                                    @Override
                                    public void onResponse(WelfareTypeBean response) {
                                        // The copy below runs in the callback right after posting,
                                        // so the posted runnable reads mOpenScreenData as it
                                        // stands when it runs.
                                        if (mHandler != null && response != null && response.getData() != null) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mOpenScreenData.getStatus() == -1) {
                                                        mGet.setText("打开开关");
                                                    } else if (mOpenScreenData.getStatus() == 0) {
                                                        mGet.setText("去完成");
                                                    } else if (mOpenScreenData.getStatus() == 1) {
                                                        mGet.setText("领取奖励");
                                                    } else if (mOpenScreenData.getStatus() == 2) {
                                                        mGet.setText("已领取");
                                                    }
                                                    WelfareOpenScreenDialog welfareOpenScreenDialog = new WelfareOpenScreenDialog(getActivity(), mOpenScreenData, new WelfareOpenScreenDialog.Callback() {
                                                        @Override
                                                        public void reward() {
                                                            requestYQRewardAd(mOpenScreenData.getLeftTimes(), 2, false);
                                                        }
                                                    });
                                                    welfareOpenScreenDialog.show();
                                                }
                                            });
                                            WelfareTypeBean.DataBean data = response.getData();
                                            // Fields are copied only when the reply reports type
                                            // 2.
                                            if (data.getType() == 2) {
                                                mOpenScreenData.setName(data.getName());
                                                mOpenScreenData.setStatus(data.getStatus());
                                                mOpenScreenData.setTip(data.getTip());
                                                mOpenScreenData.setYqCoin(data.getYqCoin());
                                                mOpenScreenData.setYqCoinTip(data.getYqCoinTip());
                                                mOpenScreenData.setLeftTime(data.getLeftTime());
                                                mOpenScreenData.setAdBonus(data.getAdBonus());
                                                mOpenScreenData.setBar(data.getBar());
                                                mOpenScreenData.setNextYqCoin(data.getNextYqCoin());
                                            }
                                            loadWelfareMission();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        loadDataFail();
                                    }
                                });
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {

                        }
                    });
        }
    }

    /**
     * Daily sign-in row. Status 0 offers signing in now. Otherwise adBonus decides between a light
     * "明日签到" button and the grey "明日再来" state when adBonus is -1.
     */
    public class DayActiveItemViewHolder extends BaseRecyclerViewHolder {

        public View mItemView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public TextView mAcName;
        public TextView mCoinTip;
        public View mAcLayout;
        public View mBgView;
        public View mLine;
        public TextView mGet;

        public DayActiveItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        public void bindView(final WelfareListBean.DataBean data, int headerCount) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }
            // Same rounded-corner rule as the other rows.
            if (headerCount == 1 && mLuckyBagWelfare == null || headerCount == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            mCoinTip.setText(data.getYqCoinTip());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            if (data.getStatus() == 0) {
                mGet.setText("立即签到");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else {
                if (data.getAdBonus() != -1) {
                    mGet.setText("明日签到");
                    mGet.setTextColor(Color.parseColor("#FF4869"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
                } else {
                    mGet.setText("明日再来");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                }
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }

                    // A tap goes through requestSignInInfo using the mSignInWelfare field, not the
                    // bound bean, and does nothing while that field is null.
                    if (mSignInWelfare != null) {
                        requestSignInInfo();
                    }

                }
            };
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);
            mLine.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = (int) -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }
    }

    /**
     * Reward-video row whose button counts down the cooldown in seconds. At 0 a tap starts a
     * reward ad at location "10001".
     */
    public class RewardVideoItemViewHolder extends BaseRecyclerViewHolder {

        public View mItemView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public TextView mAcName;
        public TextView mCoinTip;
        public View mAcLayout;
        public View mBgView;
        public View mLine;
        public TextView mGet;

        public RewardVideoItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            // Also saves the background view for the lucky-bag button, so the holder built last is
            // the one that is reached.
            mRewardVideoItemGlobal = mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        public WelfareListBean.DataBean mData;
        /**
         * The second argument is the adapter position, used only for the rounded-corner rule.
         */
        public void bindView(final WelfareListBean.DataBean data, final int headerCount) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }
            if (headerCount == 1 && mLuckyBagWelfare == null || headerCount == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mData = data;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            mCoinTip.setText(data.getYqCoinTip());
            // The countdown uses the same minute and second format as the box; for example, 75
            // shows "1分 15秒".
            if (data.getLeftTime() == 0) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (data.getLeftTime() > 0) {
                long mins = data.getLeftTime() / 60;
                long secs = data.getLeftTime() % 60;
                String str = (mins == 0 ? secs + "秒" : mins + "分 " + secs + "秒");
                mGet.setText(str);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                // Restarts this holder's countdown, with removeCallbacks keeping a single pending
                // tick.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            } else {
                // A negative remaining time means no more videos today.
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    // Reads the bean's remaining time at tap time, so the ticking countdown
                    // decides what a tap does.
                    if (data.getLeftTime() == 0) {
                        requestYQRewardAd(data.getLeftTimes(), data.getType(), false, "REWARDVIDEO", "10001");
                    } else if (data.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);
            mLine.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = (int) -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }

        /**
         * Ticks this holder's bean down once a second. Example: 61 stores 60 and shows "1分 0秒".
         * When the next value would be 0 or less, the value is not stored; the button turns ready
         * and the missions reload to bring in the server state.
         */
        private Runnable mVideoRewardTiktok = new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                long leftTime = mData.getLeftTime() - 1;
                if (leftTime <= 0) {
                    mGet.setText("立即领取");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    loadWelfareMission();
                    return;
                }
                mData.setLeftTime(leftTime);
                long mins = mData.getLeftTime() / 60;
                long secs = mData.getLeftTime() % 60;
                String str = (mins == 0 ? secs + "秒" : mins + "分 " + secs + "秒");
                mGet.setText(str);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);

                if (mHandler != null) {
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            }
        };
    }

    /**
     * Red-packet row with an hours, minutes and seconds countdown until the next rain; at 0, a tap
     * starts the gift rain.
     */
    public class RedPacketItemViewHolder extends BaseRecyclerViewHolder {
        public View mItemView;
        public TextView mWelfareTip;
        public TextView mLastChance;
        public TextView mAcName;
        public TextView mCoinTip;
        public View mAcLayout;
        public View mBgView;
        public View mLine;
        public TextView mGet;

        public RedPacketItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = itemView.findViewById(R.id.ac_name);
            mGet = itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mWelfareTip = itemView.findViewById(R.id.welfare_tip);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);
        }

        public WelfareListBean.DataBean mData;
        /**
         * The second argument is the adapter position, used only for the rounded-corner rule.
         */
        public void bindView(final WelfareListBean.DataBean data, final int headerCount) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }
            if (headerCount == 1 && mLuckyBagWelfare == null || headerCount == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mData = data;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            mCoinTip.setText(data.getYqCoinTip());
            if (data.getLeftTime() == 0) {
                mWelfareTip.setText(data.getTip());
                mGet.setText("接红包");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (data.getLeftTime() > 0) {
                // Example: 3725 gives 3725 / 3600 = 1, then 3725 % 3600 / 60 = 2, then 3725 % 60 =
                // 5, shown as "01 : 02 : 05".
                long hour = data.getLeftTime() / 3600;
                long mins = data.getLeftTime() % 3600 / 60;
                long secs = data.getLeftTime() % 60;
                String str = String.format("%02d : %02d : %02d", hour, mins, secs);
                mWelfareTip.setText(str + " 开启下一场红包雨");
                mGet.setText("稍后再领");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                // Restarts this holder's countdown with a single pending tick.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRedPacketTiktok);
                    mHandler.postDelayed(mRedPacketTiktok, 1000);
                }
            } else {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                mWelfareTip.setText(data.getTip());
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    // Remaining time 0 starts a gift rain, a positive value shows a wait toast,
                    // and a negative value shows "明日再来".
                    if (data.getLeftTime() == 0) {
                        rain(mGet);
                    } else if (data.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);
            mLine.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = (int) -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }

        /**
         * Stores the decremented value before checking it, so at the end the bean holds 0 or less.
         * The row then shows the ready state and the chain stops without reloading the missions.
         */
        private Runnable mRedPacketTiktok = new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                long leftTime = mData.getLeftTime() - 1;
                mData.setLeftTime(leftTime);
                if (leftTime <= 0) {
                    mWelfareTip.setText(mData.getTip());
                    mGet.setText("接红包");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    return;
                }
                // The same hours, minutes and seconds split as in bindView, shown with the
                // next-rain text.
                long hour = mData.getLeftTime() / 3600;
                long mins = mData.getLeftTime() % 3600 / 60;
                long secs = mData.getLeftTime() % 60;
                String str = String.format("%02d : %02d : %02d", hour, mins, secs);
                mWelfareTip.setText(str + " 开启下一场红包雨");
                mGet.setText("稍后再领");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);

                if (mHandler != null) {
                    mHandler.removeCallbacks(mRedPacketTiktok);
                    mHandler.postDelayed(mRedPacketTiktok, 1000);
                }
            }
        };
    }


}
