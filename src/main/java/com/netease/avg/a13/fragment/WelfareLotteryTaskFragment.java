/*
 * Shows a daily lottery page. It fetches the mission state for mission type 11, then binds the
 * draw button, the prize panel and a row of five streak-reward cells from it, and it fills a
 * ticker from a separate request. Network callbacks store results in fields and post to mHandler
 * before touching views. A draw sends a receive request, finds the returned reward id in the prize
 * list, and spins the panel toward that id before showing a result dialog. Claims, draws and
 * ad-reward events each call loadLotteryTask again, so bindView repaints from fresh state.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareExchangeScrollBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.ReqYcyRewardAdEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.lottery.LuckyMonkeyPanelView;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WelfareLotteryTaskFragment extends BaseFragment {
    private static final String TAG = "LotteryTaskFragment";
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;
    @BindView(R.id.lottery_top_text)
    public ImageView mTopText;
    @BindView(R.id.lottery_tip)
    public TextView mLotteryTip;
    @BindView(R.id.lottery_text)
    public TextView mLotteryText;
    @BindView(R.id.lottery_point_tip)
    public TextView mLotteryPointTip;
    @BindView(R.id.start_lottery)
    public RelativeLayout mStartLottery;
    @BindView(R.id.finish_text)
    public TextView mFinishText;

    @BindView(R.id.lottery_day_title)
    public TextView mLotteryDayTitle;
    @BindView(R.id.get_day_1_layout)
    public RelativeLayout mDayLayout1;
    @BindView(R.id.get_day_2_layout)
    public RelativeLayout mDayLayout2;
    @BindView(R.id.get_day_3_layout)
    public RelativeLayout mDayLayout3;
    @BindView(R.id.get_day_4_layout)
    public RelativeLayout mDayLayout4;
    @BindView(R.id.get_day_5_layout)
    public RelativeLayout mDayLayout5;
    @BindView(R.id.reward_num1)
    public TextView mRewardNum1;
    @BindView(R.id.reward_num2)
    public TextView mRewardNum2;
    @BindView(R.id.reward_num3)
    public TextView mRewardNum3;
    @BindView(R.id.reward_num4)
    public TextView mRewardNum4;
    @BindView(R.id.reward_num5)
    public TextView mRewardNum5;
    @BindView(R.id.reward_text1)
    public TextView mRewardText1;
    @BindView(R.id.reward_text2)
    public TextView mRewardText2;
    @BindView(R.id.reward_text3)
    public TextView mRewardText3;
    @BindView(R.id.reward_text4)
    public TextView mRewardText4;
    @BindView(R.id.reward_text5)
    public TextView mRewardText5;
    @BindView(R.id.lottery_panel)
    public LuckyMonkeyPanelView mLotteryPanel;
    @BindView(R.id.tv_banner)
    public TextBannerView mTextBanner;

    /**
     * Five view groups, one per streak day, filled by initViewData in cell order. bindView pairs
     * index i of this list with sub-bar i of the server data.
     */
    private List<DayViewNode> mDayViewNodes = new ArrayList<>();
    /**
     * Latest mission data from loadLotteryTask. It stays null until the first reply that has data,
     * and each later reload replaces it, so later reads see the newest state.
     */
    private WelfareTypeBean.DataBean mLotteryTypeBean;
    public MyProgressDialog mProgressDialog;

    private WelfareExchangeScrollBean mWelfareExchangeScrollBean;
    /**
     * Taps on a claimable day cell that come within this many milliseconds of the last accepted
     * tap are dropped.
     */
    private static final int MIN_DOUBLE_CLICK_TIME = 1500;
    /**
     * Time of the last accepted claim tap. It starts at 0, so the first tap always passes the
     * window check.
     */
    private long lastClickTime = 0;

    private boolean mIsShowRewardVideo;

    /**
     * The position argument is not stored, so both constructors build the same fragment.
     */
    @SuppressLint("ValidFragment")
    public WelfareLotteryTaskFragment(int position) {

    }

    @SuppressLint("ValidFragment")
    public WelfareLotteryTaskFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.welfare_lottery_task_fragment, container, false);
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // The back icon pops the top fragment through the shared fragment manager for this
                // activity.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice, so the two calls must stay balanced when the view is
        // recreated.
        EventBus.getDefault().register(this);

        // Sizes the status-bar spacer to the device status bar height so the header starts below
        // it. The spacer is skipped when the layout lacks it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        ImageLoadManager.getInstance().loadResId(this, R.drawable.lottery_page_bg, mHeaderBg);

        mProgressDialog = new MyProgressDialog(getActivity());

        // initViewData must fill mDayViewNodes before bindView indexes it 0 to 4. bindView only
        // runs later, from a runnable posted after the network reply, so this order holds.
        initViewData();

        // The mission request and the ticker request run independently, and the ticker does not
        // read mission data.
        loadLotteryTask();

        getLotteryScrollbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means events that arrive after the view is gone no longer
        // reach the handlers that touch views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void setPosition(int mPosition) {

    }

    /**
     * Groups the views of one streak-day cell so bindView can treat all five cells the same way by
     * index.
     */
    public static class DayViewNode {
        public RelativeLayout dayLayout;
        public ImageView dayGet;
        public TextView rewardNum;
        public TextView rewardText;
    }

    private void initViewData() {
        DayViewNode node1 = new DayViewNode();
        node1.dayLayout = mDayLayout1;
        node1.rewardNum = mRewardNum1;
        node1.rewardText = mRewardText1;

        DayViewNode node2 = new DayViewNode();
        node2.dayLayout = mDayLayout2;
        node2.rewardNum = mRewardNum2;
        node2.rewardText = mRewardText2;

        DayViewNode node3 = new DayViewNode();
        node3.dayLayout = mDayLayout3;
        node3.rewardNum = mRewardNum3;
        node3.rewardText = mRewardText3;

        DayViewNode node4 = new DayViewNode();
        node4.dayLayout = mDayLayout4;
        node4.rewardNum = mRewardNum4;
        node4.rewardText = mRewardText4;

        DayViewNode node5 = new DayViewNode();
        node5.dayLayout = mDayLayout5;
        node5.rewardNum = mRewardNum5;
        node5.rewardText = mRewardText5;
        // Clearing first keeps the list at exactly five entries if the view is created again,
        // because this field outlives onDestroyView.
        mDayViewNodes.clear();
        mDayViewNodes.add(node1);
        mDayViewNodes.add(node2);
        mDayViewNodes.add(node3);
        mDayViewNodes.add(node4);
        mDayViewNodes.add(node5);
    }

    private void loadLotteryTask() {
        // Posts an UpdateQyCoinEvent on every reload, including the reloads that follow claims,
        // draws and ad events.
        EventBus.getDefault().post(new UpdateQyCoinEvent());
        HashMap<String, String> params = new HashMap<>();
        // The type is sent both as a query parameter and as the last path segment of the URL.
        int type = 11;
        params.put("type", String.valueOf(type));
        String url = "http://portal.example/avg-portal-api/welfare/mission/" + type;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
            @Override
            public void onResponse(WelfareTypeBean dataBean) {
                // The field is written on the callback thread, but bindView is posted to mHandler
                // because it touches views. A null reply or one without data leaves the previous
                // state and views as they were.
                if (mHandler != null) {
                    if (dataBean != null && dataBean.getData() != null) {
                        mLotteryTypeBean = dataBean.getData();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bindView();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                // On failure the base class handler loadDataFail runs, and the current bindings
                // stay in place.
                loadDataFail();
            }
        });
    }

    private void getLotteryScrollbar() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/lottery/scrollbar", params, new ResultCallback<WelfareExchangeScrollBean>() {
            @Override
            public void onResponse(WelfareExchangeScrollBean response) {
                // The reply is stored before the checks. A detached fragment or a null reply posts
                // nothing, so the banner is not touched.
                mWelfareExchangeScrollBean = response;
                if (mHandler != null && isAdded()) {
                    if (mWelfareExchangeScrollBean == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Builds one ticker line from each item's desc, in list order.
                            List<String> strings = new ArrayList<>();
                            if (mWelfareExchangeScrollBean != null && mWelfareExchangeScrollBean.getData() != null) {
                                for (int i = 0; i < mWelfareExchangeScrollBean.getData().size(); i++) {
                                    strings.add(mWelfareExchangeScrollBean.getData().get(i).getDesc());
                                }
                            }
                            // An empty or missing list hides the banner instead of showing an
                            // empty ticker.
                            if (strings.size() > 0) {
                                mTextBanner.setDatas(strings);
                            } else {
                                mTextBanner.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            // A failed ticker request is ignored, and the banner keeps whatever it showed before.
            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Repaints the page from mLotteryTypeBean. Status 2 greys the button and only shows a toast on
     * tap. Status 1 starts a direct draw. Status 0 sends a reward-ad request instead of drawing.
     * Any other value greys the button but keeps its previous listener.
     */
    private void bindView() {
        if (mLotteryTypeBean == null) {
            return;
        }
        if (mLotteryTypeBean.getStatus() == 2) {
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg_grey);
            mFinishText.setVisibility(View.VISIBLE);

            mLotteryText.setVisibility(View.GONE);
            mLotteryTip.setVisibility(View.GONE);
            mStartLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.getInstance().toast("明日再来抽奖吧~");
                }
            });
        } else if (mLotteryTypeBean.getStatus() == 1) {
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg);
            mFinishText.setVisibility(View.GONE);

            mLotteryText.setText("抽奖");
            mLotteryText.setVisibility(View.VISIBLE);
            mLotteryTip.setText("1次机会");
            mLotteryTip.setVisibility(View.VISIBLE);
            mStartLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps while the panel is still spinning are ignored, so a second draw request
                    // cannot start mid-animation.
                    if (!mLotteryPanel.isGameRunning()) {
                        startLotteryTask(0, 0);
                    }
                }
            });
        } else if (mLotteryTypeBean.getStatus() == 0) {
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg);
            mFinishText.setVisibility(View.GONE);

            mLotteryText.setText("抽奖");
            mLotteryText.setVisibility(View.VISIBLE);
            mLotteryTip.setText("看视频抽奖>");
            mLotteryTip.setVisibility(View.VISIBLE);
            mStartLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mLotteryPanel.isGameRunning()) {
                        // No draw happens here. When a GetYcyRewardAdEvent arrives, the subscriber
                        // at the end of the class reloads the mission, and bindView rebinds this
                        // button from the new status.
                        EventBus.getDefault().post(new ReqYcyRewardAdEvent(103, 1, false));
                    }
                }
            });
        } else {
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg_grey);
            mFinishText.setVisibility(View.VISIBLE);
        }

        // The prize panel is rebound on every reload, whatever the status.
        mLotteryPanel.bindViewData(mLotteryTypeBean.getLotteryRewards());

        // fromZeroDay counts cells with status 2 anywhere among the five, not only a leading run
        // of them.
        int fromZeroDay = 0;
        WelfareTypeBean.SubBar tempBar = null;
        // Expects at least five sub-bar entries. Index i of the sub-bars is paired with day node
        // i.
        for (int i = 0; i < 5; i++) {
            DayViewNode minViewNode = mDayViewNodes.get(i);
            final WelfareTypeBean.SubBar subBar = mLotteryTypeBean.getSubBar().get(i);
            minViewNode.rewardNum.setText(subBar.getYqCoin() + "");
            // Status 2 marks a claimed cell. It is dimmed to half alpha and disabled, but any
            // listener set by an earlier bind stays attached.
            if (subBar.getStatus() == 2) {
                fromZeroDay++;
                minViewNode.rewardText.setText("已领取");
                minViewNode.dayLayout.setAlpha(0.5f);
                minViewNode.dayLayout.setEnabled(false);
                minViewNode.dayLayout.setBackgroundResource(R.drawable.lottery_bottom_item_claim_bg);
                minViewNode.rewardText.setTextColor(Color.parseColor("#FFFFFF"));
                minViewNode.rewardNum.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (subBar.getStatus() == 1) {
                minViewNode.rewardText.setText("待领取");
                minViewNode.dayLayout.setAlpha(1f);
                minViewNode.dayLayout.setEnabled(true);
                // A fresh listener is set on every bind. subBar is captured as final, so the claim
                // uses this cell's coin amount.
                minViewNode.dayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ignore repeated taps within the double-click window
                        if (System.currentTimeMillis() - lastClickTime <= MIN_DOUBLE_CLICK_TIME) {
                            return;
                        }
                        // Only accepted taps move the window. For example, with lastClickTime at
                        // 10000, a tap at 11200 (1200 ms later) is dropped, while a tap at 11600
                        // passes and resets lastClickTime to 11600.
                        lastClickTime = System.currentTimeMillis();
                        // The call here always passes type 1, so the request carries sub-mission
                        // type 1.
                        claimDayLotteryTask(1, subBar.getYqCoin());
                    }
                });
                minViewNode.dayLayout.setBackgroundResource(R.drawable.lottery_bottom_item_claim_bg);
                minViewNode.rewardText.setTextColor(Color.parseColor("#FFFFFF"));
                minViewNode.rewardNum.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                minViewNode.dayLayout.setEnabled(false);
                minViewNode.dayLayout.setBackgroundResource(R.drawable.lottery_bottom_item_normal_bg);
                minViewNode.rewardText.setTextColor(Color.parseColor("#AD3722"));
                minViewNode.rewardNum.setTextColor(Color.parseColor("#AD3722"));
            }
        }
        // Picks the next cell's reward for the tip. With statuses [2,2,1,0,0], fromZeroDay is 2
        // and cell 2 is used. With all five at 2, fromZeroDay equals the size 5, so the first
        // cell's reward is shown instead.
        if (fromZeroDay < mLotteryTypeBean.getSubBar().size()) {
            tempBar = mLotteryTypeBean.getSubBar().get(fromZeroDay);
        } else {
            tempBar = mLotteryTypeBean.getSubBar().get(0);
        }
        mLotteryDayTitle.setText("连续抽奖" + fromZeroDay + "天");

        // A negative coin value leaves the tip text as it was from the previous bind or the
        // layout.
        if (tempBar != null && tempBar.getYqCoin() >= 0) {
            mLotteryPointTip.setText("再抽1天可获得" + tempBar.getYqCoin() + "积分");
        }
    }

    /**
     * Claims a streak reward through the same receive endpoint that draws use. Only a sub-mission
     * type of 1 marks the request as a claim; any other type leaves the field unset.
     */
    private void claimDayLotteryTask(final int type, final int yqCoin) {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(11);
        if (type == 1) {
            bean.setSubMissionType(type);
        }
        String jsonData = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", jsonData, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean result) {
                // Only a state code of 200000 counts as success. A reply with another code shows
                // its state message as a toast, and a null result or null state shows nothing.
                if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                    if (mHandler != null && result.getData() != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mLotteryTypeBean != null) {
                                    // The dialog gets the coin amount of the tapped cell, and its
                                    // callback posts a reward-ad request.
                                    WelfareWalkTaskDialog welfareWalkTaskDialog = new WelfareWalkTaskDialog(getActivity(),
                                            mLotteryTypeBean, yqCoin, new WelfareWalkTaskDialog.Callback() {
                                        @Override
                                        public void reward() {
                                            EventBus.getDefault().post(new ReqYcyRewardAdEvent(11, 1, false));
                                        }
                                    });
                                    welfareWalkTaskDialog.show();
                                }
                            }
                        });
                        // The reload runs only when the reply carried data. It lets the claimed
                        // cell repaint once the new state arrives.
                        loadLotteryTask();
                    }
                } else {
                    if (result != null && result.getState() != null) {
                        ToastUtil.getInstance().toast(result.getState().getMessage());
                    }
                }
            }

            // A failed claim request is ignored, and the cell stays claimable.
            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Called from the status-1 button with type 0, so no sub-mission type is set. The reply's
     * reward id is looked up in the current prize list. An id not above 0, or one missing from the
     * list, starts no animation.
     */
    private void startLotteryTask(final int type, final int index) {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(11);
        if (type == 1) {
            bean.setSubMissionType(type);
        }
        String jsonData = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", jsonData, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean result) {
                if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                    if (result.getData() != null && result.getData().getLotteryRewareId() > 0) {
                        // The first matching prize wins. For example, rewards with ids [5,8,9] and
                        // a reply id of 8 give index 1, which becomes stayIndex.
                        for (int i = 0; i < mLotteryTypeBean.getLotteryRewards().size(); i++) {
                            if (mLotteryTypeBean.getLotteryRewards().get(i).getId() == result.getData().getLotteryRewareId()) {
                                startLotteryForResult(result.getData().getLotteryRewareId(), i);
                                break;
                            }
                        }
                    }
                } else {
                    if (result != null && result.getState() != null) {
                        ToastUtil.getInstance().toast(result.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Posts to the main thread, then reloads the mission, spins the panel toward targetId and
     * shows the outcome once the panel stops. A detached fragment skips all of it.
     */
    private void startLotteryForResult(final int targetId, final int stayIndex) {
        if (mHandler != null && isAdded()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The reload starts before the spin, so the status read in the delayed step
                    // after the stop can reflect the draw just made.
                    loadLotteryTask();
                    if (mLotteryPanel != null) {
                        // The target id is passed to tryToStop here and again 3000 ms after the
                        // spin starts below.
                        mLotteryPanel.tryToStop(targetId);
                    }
                    // If a spin is already running, no new game, callback or delayed stop is
                    // scheduled.
                    if (mLotteryPanel != null && !mLotteryPanel.isGameRunning()) {
                        mLotteryPanel.startGame(new LuckyMonkeyPanelView.GameCallBack() {
                            @Override
                            public void onGameStop() {
                                if (mHandler != null && isAdded() && mLotteryTypeBean != null) {
                                    // The coin amount shown comes from the prize at stayIndex. An
                                    // index past the end of the list gives 0; for example,
                                    // stayIndex 7 with six prizes shows 0.
                                    final int finalYqCoin = (mLotteryTypeBean.getLotteryRewards() != null && mLotteryTypeBean.getLotteryRewards().size() > stayIndex) ?
                                            mLotteryTypeBean.getLotteryRewards().get(stayIndex).getYqCoin() : 0;
                                    // The dialog appears 1200 ms after the panel stops.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Status 2 is the state in which bindView greys the
                                            // draw button. In that case a reward dialog shows the
                                            // coins and closes itself after 1000 ms. Otherwise the
                                            // result dialog offers a callback that posts a
                                            // reward-ad request.
                                            if (mLotteryTypeBean.getStatus() != 2) {
                                                WelfareLotteryResultDialog welfareWalkResultDialog = new WelfareLotteryResultDialog(getActivity(),
                                                        mLotteryTypeBean, finalYqCoin, new WelfareLotteryResultDialog.Callback() {
                                                    @Override
                                                    public void reward() {
                                                        EventBus.getDefault().post(new ReqYcyRewardAdEvent(103, 1, false));
                                                    }
                                                });
                                                welfareWalkResultDialog.show();
                                            } else {
                                                final WelfareVideoRewardDialog videoRewardDialog = new WelfareVideoRewardDialog(getActivity(), finalYqCoin);
                                                videoRewardDialog.show();
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        videoRewardDialog.dismiss();
                                                    }
                                                }, 1000);
                                            }
                                            // The panel is refreshed after either dialog is shown.
                                            mLotteryPanel.refreshView();
                                        }
                                    }, 1200);
                                }
                            }
                        });
                        // Scheduled on the panel view, so it runs on the main thread 3000 ms after
                        // startGame, even if the game has stopped by then.
                        mLotteryPanel.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLotteryPanel != null) {
                                    mLotteryPanel.tryToStop(targetId);
                                }
                            }
                        }, 3000);
                    }
                }
            });
        }
    }

    /**
     * Any GetYcyRewardAdEvent, whichever ad request it answers, reloads the mission so the button
     * and the streak row are rebound. ThreadMode.MAIN delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetYcyRewardAdEvent event) {
        if (event != null) {
            loadLotteryTask();
        }
    }

    /**
     * PublishTopicEvent is received while the view exists but has no effect on this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent readingEvent) {
    }

}
