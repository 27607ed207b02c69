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
import com.netease.a13.activity.MyProgressDialog;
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

/**
 * This fragment is the welfare mission page. It loads missions, shows one row per mission type,
 * and runs the box countdown on mHandler.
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
	@BindView(R.id.box_text)
	public TextView mBoxText;
	@BindView(R.id.header_layout)
	public View mHeaderLayout;
	@BindView(R.id.welfare_box)
	public RelativeLayout mWelfareBox;

	public ImageView mBaseActivityAd;
	private LayoutInflater mInflater;
	public WelfareNewUserRewardDialog mNewUserDialog;
	public RedPacketViewHelper mRedPacketViewHelper;
	private View mRewardVideoItemGlobal;
	private int mHadScrollY = 0;
	private PointExchangeDialog mPointExchangeDialog;
	private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;
	private WelfareListBean mWelfareListData;
	private WelfareExchangeScrollBean mWelfareExchangeScrollBean;
	private WelfareCenterDayActiveDialog dayActiveDialog;
	private BagTipDialog mBagTipDialog;

	private AnimationDrawable mBagAnimationDrawable;

	private WelfareListBean.DataBean mEatTaskWelfare;
	private WelfareListBean.DataBean mSleepTaskWelfare;
	private WelfareListBean.DataBean mWalkTaskWelfare;
	private WelfareListBean.DataBean mSignInWelfare;
	private WelfareListBean.DataBean mBoxWelfare;
	private WelfareListBean.DataBean mRedPacketWelfare;
	private WelfareListBean.DataBean mLotteryTaskWelfare;
	private WelfareListBean.DataBean mNewUserRewardWelfare;
	private WelfareListBean.DataBean mLuckyBagWelfare;


	private List<WelfareListBean.DataBean> mWelfareList = new CopyOnWriteArrayList<>();

	private BannerBean mBannerBean;
	private long mTomorrowZero = 0;

	private TodayActMianFragment mParentFragment;
	private int mFromType = 0;
	public MyProgressDialog mProgressDialog;
	private long lastClickItemGlobgal = 0;
	private boolean hasRequestSignInAd=false;
	private Runnable mReloadDataRunnable;

	/**
	 * These are item type ids for the activity rows, and they must stay distinct from each other.
	 */
	public static final int NOVEL_READ_ACT_ITEM = 11;
	public static final int DAY_ACTIVE_ACT_ITEM = 14;
	public static final int REWARD_VIDEO_ACT_ITEM = 15;
	public static final int GAME_READ_ACT_ITEM = 12;
	public static final int OPEN_SCREEN_ACT_ITEM = 13;
	public static final int RED_PACKET_ACT_ITEM = 16;
	public static final int LUCKY_BAG_ACT_ITEM = 17;
	public static final int AD_TYPE_SLEEP_TASK = 8;

	private boolean mIsShowRewardVideo;

	private Runnable mBoxTiktok = new Runnable() {
		@Override
		public void run() {
			if (null == mBoxWelfare) return;
			// Runs once per second and counts the box timer down by one. At zero it stores 0,
			// shows the open-box prompt and stops rescheduling.
			long leftTime = mBoxWelfare.getLeftTime() - 1;
			if (leftTime <= 0) {
				//过期
				mBoxWelfare.setLeftTime(0);
				mBoxText.setText("开宝箱可得积分");
				return;
			}
			mBoxWelfare.setLeftTime(leftTime);
			// Despite the names, the value is split into minutes and seconds: a leftTime of 125
			// shows as "2分 5秒", and 45 shows as "45秒".
			long hour = mBoxWelfare.getLeftTime() / 60;
			long minute = mBoxWelfare.getLeftTime() % 60;
			String boxText = "";
			if (hour == 0) {
				boxText = minute + "秒";
			} else {
				boxText = hour + "分 " + minute + "秒";
			}
			mBoxText.setText(boxText);
			if (null != mHandler) {
				// Removing any pending tick first keeps a single countdown chain alive, so
				// repeated starts never make it tick faster.
				mHandler.removeCallbacks(mBoxTiktok);
				mHandler.postDelayed(mBoxTiktok, 1000);
			}
		}
	};
	private Map<Integer, String> mMainScenarioMap = new HashMap<>();
	private Map<Integer, String> mTestScenarioMap = new HashMap<>();

	private int scrollStatus = 0;

	@SuppressLint("ValidFragment")
	public WelfareCenterFragment() {

	}

	private void claimLuckyBag() {
		Gson gson = new Gson();
		GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
		// Mission type 13 is the lucky bag, the same type that fills mLuckyBagWelfare.
		getWelfareMissionBean.setMissionType(13);
		String jsonParam = gson.toJson(getWelfareMissionBean);
		OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/welfare/mission/receive", jsonParam, new ResultCallback<GetWelfareResultBean>() {
			@Override
			public void onResponse(final GetWelfareResultBean response) {
				// 200000 is the success code. Other codes show the server message, and a null
				// response or state fails silently.
				if (null == response || null == response.getState() || response.getState().getCode() != 200000) {
					if (null != response && null != response.getState()) {
						ToastUtil.getInstance().toast(response.getState().getMessage());
					}
					return;
				}
				// The list is reloaded here even if the fragment is detached, and reloaded again
				// after the dialog is shown.
				loadWelfareMission();
				if (null == mHandler || !isAdded()) return;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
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

	private void claimWelfareBox() {
		Gson gson = new Gson();
		GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
		// Mission type 4 is the box. After a successful claim, the box mission is fetched again to
		// get its new timer and coin values.
		getWelfareMissionBean.setMissionType(4);
		String jsonParam = gson.toJson(getWelfareMissionBean);
		OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/welfare/mission/receive", jsonParam, new ResultCallback<GetWelfareResultBean>() {
			@Override
			public void onResponse(GetWelfareResultBean response) {
				if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
					//领取成功刷新数据,再刷新界面
					HashMap<String, String> params = new HashMap<>();
					params.put("type", String.valueOf(4));
					OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/mission/" + 4, params, new ResultCallback<WelfareTypeBean>() {
						@Override
						public void onResponse(WelfareTypeBean response) {
							if (null == mHandler || null == response || null == response.getData()) return;
							WelfareTypeBean.DataBean info = response.getData();
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// The dialog is created with mBoxWelfare before the fields
									// below are copied into it.
									new WelfareBoxSuccessDialog(getActivity(), mBoxWelfare, new WelfareBoxSuccessDialog.Callback() {
										@Override
										public void onOpenAd() {
											requestYQRewardAd(mBoxWelfare.getLeftTimes(),mBoxWelfare.getType(),false);
										}
									}).show();
									// Fields are copied only when the reply is for type 4, then
									// the box view and the full list are refreshed.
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
									updateWelfareBox();
									//刷新界面
									loadWelfareMission();
								}
							});
						}

						@Override
						public void onFailure(String msg) {
							// A failed detail fetch after a successful claim is reported as a page
							// load failure.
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
	 * This is a debounce: calls within one second of each other collapse into a single reload one
	 * second after the last call. It does nothing until mReloadDataRunnable is set.
	 */
	private void doReloadData() {
		if (null != mHandler && null != mReloadDataRunnable) {
			mHandler.removeCallbacks(mReloadDataRunnable);
			mHandler.postDelayed(mReloadDataRunnable, 1000);
		}
	}

	private void getExchangeScrollbar() {
		HashMap<String, String> params = new HashMap<>();
		OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/exchange/scrollbar", params, new ResultCallback<WelfareExchangeScrollBean>() {
			@Override
			public void onResponse(WelfareExchangeScrollBean response) {
				// The reply is stored as-is and may be null. A failed request keeps the previous
				// value.
				mWelfareExchangeScrollBean = response;
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}

	private void hideProgressLoading() {
		// The isAdded check avoids dismissing a dialog whose host is no longer attached.
		if (null != mProgressDialog && mProgressDialog.isShowing() && isAdded()) {
			mProgressDialog.dismiss();
		}
	}

	private void launchGiftRain() {
		List<BoxInfo> boxInfoList = new ArrayList<>();
		// The gift rain is launched with 30 boxes, using award ids 0 to 29.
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

	private void loadBannerAdInfo() {
		HashMap<String, String> params = new HashMap<>();
		OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/slideshow/location/" + 23, params, new ResultCallback<BannerBean>() {
			@Override
			public void onResponse(BannerBean response) {
				// The banner is cleared first, so a null or empty reply leaves no banner. A failed
				// request keeps the previous one.
				mBannerBean = null;
				if (null == response || null == response.getData() || response.getData().size() <= 0) return;
				mBannerBean = response;
			}

			@Override
			public void onFailure(String msg) {

			}
		});
	}

	private void loadWelfareMission() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Midnight at the start of today plus 86,400,000 ms gives the next local midnight.
		mTomorrowZero = calendar.getTimeInMillis() + 24 * 3600 * 1000;
		HashMap<String, String> params = new HashMap<>();
		OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/mission", params, new ResultCallback<WelfareListBean>() {
			@Override
			public void onResponse(final WelfareListBean response) {
				// Stored before the null checks, so this can be null or lack missions while the
				// list below stays unchanged.
				mWelfareListData = response;
				if (null == mHandler || response == null || response.getData() == null || response.getData().getMissions() == null)
					return;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						List<WelfareListBean.DataBean> list = new ArrayList<>();
						// The adapter list keeps only the first mission of each type. The typed
						// fields below are set for every mission, so on duplicate types they hold
						// the last one.
						for (WelfareListBean.DataBean model : response.getData().getMissions()) {
							if (model == null) continue;
							boolean hasSameType = false;
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getType() == model.getType()) {
									hasSameType = true;
								}
							}
							if (!hasSameType) {
								list.add(model);
							}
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
						// Scroll tracking is reset because the list is rebuilt from scratch.
						scrollStatus = 0;
						mHadScrollY = 0;
						updateWelfareBox();
						mWelfareList.clear();
						mWelfareList.addAll(list);
						// Old rows are cleared before the new list is delivered, so a refresh
						// replaces the data and never appends to it.
						mAdapter.clearData();
						dataArrived(list);
						// The first active-window popup is only tried when mFromType is 0.
						if (mFromType == 0) showFirstActiveWindow();
					}
				});

			}

			@Override
			public void onFailure(String msg) {
				loadDataFail();
			}
		});
	}


}
