/*
 * Shows and drives the nightly sleep-for-points mission (mission type 8) on a single screen.
 * loadSleepTask fetches the mission state from the portal API, stores it in mWelfareTypeBean and
 * posts bindView. bindView renders one of four stages by curStageId: a countdown until the mission
 * opens, a button to start sleeping, an asleep view with a wake button, and a claim button with a
 * coin bubble. Two handler runnables tick once a second, one counting leftTime down and one
 * advancing a copied server clock, and the countdown ends by reloading. claimSleepTask sends the
 * claim and then reloads. It first shows a reward dialog when the stored stage was 4, and EventBus
 * events from that reward flow also trigger a reload.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.ReqYcyRewardAdEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

public class WelfareSleepTaskFragment extends BaseFragment {

    private static final String TAG = "SleepTaskFragment";

    @BindView(R.id.rule_tip)
    public ImageView mRuleTip;
    @BindView(R.id.sleep_tip)
    public TextView mSleepTitle;
    @BindView(R.id.sleep_content)
    public TextView mSleepContent;
    @BindView(R.id.sleep_date)
    public TextView mSleepDate;
    @BindView(R.id.claim_btn)
    public TextView mClaimBtn;
    @BindView(R.id.claim_layout)
    public RelativeLayout mClaimLayout;
    @BindView(R.id.claim_bubble_layout)
    public RelativeLayout mClaimBubbleLayout;
    @BindView(R.id.cliam_num)
    public TextView mClaimNumText;
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;
    @BindView(R.id.sleep_claim_tip_layout)
    public RelativeLayout mSleepClaimTipLayout;
    @BindView(R.id.sleep_claim_tip_layout_text)
    public TextView mSleepClaimTipText;
    /**
     * Latest mission state from loadSleepTask, shared by bindView, both tick runnables and
     * claimSleepTask. The runnables mutate its leftTime and curTmst in place between reloads, and
     * it stays null until the first successful response.
     */
    private WelfareTypeBean.DataBean mWelfareTypeBean;

    public void setPosition(int position) {

    }

    @SuppressLint("ValidFragment")
    public WelfareSleepTaskFragment() {

    }

    @SuppressLint("ValidFragment")
    public WelfareSleepTaskFragment(int position) {

    }

    private boolean mIsShowRewardVideo;
    public MyProgressDialog mProgressDialog;

    /**
     * Stage-1 countdown: once a second it lowers leftTime by one second and redraws the button
     * text, and it reloads the mission once the countdown runs out or the stage is no longer 1.
     */
    private Runnable mWaitSleepTiktok = new Runnable() {
        @Override
        public void run() {
            if (mWelfareTypeBean == null) {
                return;
            }
            // The decrement is checked before it is stored, so leftTime 1 gives startTime 0, which
            // fails the > 0 test and goes straight to loadSleepTask instead of showing 00:00:00.
            long startTime = mWelfareTypeBean.getLeftTime() - 1;
            if (startTime > 0 && mWelfareTypeBean.getCurStageId() == 1) {
                mWelfareTypeBean.setLeftTime(startTime);
                long totalSecond = mWelfareTypeBean.getLeftTime();
                // For example, 3725 seconds gives h=1, secondsPastHour=125, min=2 and s=5, which displays as
                // 01:02:05.
                long h = totalSecond / 3600;

                long secondsPastHour = totalSecond % 3600;
                long min = secondsPastHour / 60;
                long s = secondsPastHour % 60;
                String leftTime = String.format("%02d", h) + ":" + String.format("%02d", min) + ":" + String.format("%02d", s) + " 后可开启";

                mClaimBtn.setText(leftTime);
                // removeCallbacks drops every pending copy of this runnable before rescheduling,
                // so if bindView posted it again while a tick was queued, only one one-second
                // chain survives.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mWaitSleepTiktok);
                    mHandler.postDelayed(mWaitSleepTiktok, 1000);
                }
            } else {
                // The reload re-enters bindView, which restarts the countdown if the server still
                // reports stage 1 with time left.
                loadSleepTask();
            }
        }
    };

    /**
     * Live clock: it advances the stored server timestamp curTmst rather than reading the device
     * clock, so the shown time follows the server's time base.
     */
    private Runnable mDateTiktok = new Runnable() {
        @Override
        public void run() {
            if (mWelfareTypeBean == null) {
                return;
            }
            // curTmst is in milliseconds, so each one-second tick adds 1000.
            long startTime = mWelfareTypeBean.getCurTmst() + 1000;
            mWelfareTypeBean.setCurTmst(startTime);
            mSleepDate.setText("现在是" + CommonUtil.longTimeToDayTimeSecond(mWelfareTypeBean.getCurTmst()));
            if (mHandler != null) {
                mHandler.removeCallbacks(mDateTiktok);
                mHandler.postDelayed(mDateTiktok, 1000);
            }
        }
    };

    /**
     * Renders mWelfareTypeBean, which must be non-null; it is called only from loadSleepTask after
     * a non-null response. Stage ids outside 1–4 match no button branch, so the button keeps its
     * previous state while the title, clock and header are still updated.
     */
    private void bindView() {
        // The hour used for greetings and backgrounds is read in GMT+8 from the server timestamp,
        // so it does not depend on the device's time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Stage 1 shows a disabled grey button whose text is the formatted leftTime and hands off
        // to mWaitSleepTiktok for the per-second countdown.
        if (mWelfareTypeBean.getCurStageId() == 1) {
            long totalSecond = mWelfareTypeBean.getLeftTime();
            long h = totalSecond / 3600;

            long secondsPastHour = totalSecond % 3600;
            long min = secondsPastHour / 60;
            long s = secondsPastHour % 60;
            String leftTime = String.format("%02d", h) + ":" + String.format("%02d", min) + ":" + String.format("%02d", s) + " 后可开启";

            mClaimBtn.setText(leftTime);
            mClaimBtn.setTextColor(Color.parseColor("#777777"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_wait_sleep_btn_bg);
            mClaimLayout.setEnabled(false);

            // Zero or negative time left means the window is already open, so the state is
            // reloaded at once instead of starting a countdown.
            if (totalSecond <= 0) {
                loadSleepTask();
            } else {
                if (mHandler != null) {
                    mHandler.post(mWaitSleepTiktok);
                }
            }
            mSleepClaimTipLayout.setVisibility(View.VISIBLE);
            mSleepClaimTipText.setText("19:00-次日2:00可睡觉赚积分，每天都要记得来哦~");
        } else if (mWelfareTypeBean.getCurStageId() == 2) {
            mClaimBtn.setText("我要睡了");
            mClaimBtn.setTextColor(Color.parseColor("#8C4209"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_goto_sleep_btn_bg);
            mClaimLayout.setEnabled(true);

            mSleepClaimTipLayout.setVisibility(View.VISIBLE);
            mSleepClaimTipText.setText("可以开启睡觉赚积分啦，最高可得" + mWelfareTypeBean.getTotalYqCoin() + "积分哦~");

            mClaimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimSleepTask();
                }
            });
            mClaimBubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (mWelfareTypeBean.getCurStageId() == 3) {
            mClaimBtn.setText("我睡醒了");
            mClaimBtn.setTextColor(Color.parseColor("#8C4209"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_claim_wake_bg);
            mClaimLayout.setEnabled(true);

            mSleepClaimTipLayout.setVisibility(View.GONE);

            mClaimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimSleepTask();
                }
            });
            mClaimBubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (mWelfareTypeBean.getCurStageId() == 4) {
            mClaimBtn.setText("领取" + mWelfareTypeBean.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#8C4209"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_claim_wake_bg);
            mClaimLayout.setEnabled(true);

            mSleepClaimTipLayout.setVisibility(View.VISIBLE);
            mSleepClaimTipText.setText("19:00-次日2:00可睡觉赚积分，每天都要记得来哦~");

            mClaimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimSleepTask();
                }
            });

            mClaimBubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimSleepTask();
                }
            });
        }

        // Both the greeting and the background blocks below read this hour.
        calendar.setTimeInMillis(mWelfareTypeBean.getCurTmst());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);


        // While asleep, the date line shows the slept duration from getTotalStageAmount in seconds
        // instead of the clock; the seconds part is computed but not included in the text.
        if (mWelfareTypeBean.getCurStageId() == 3) {
            mSleepTitle.setText("睡觉啦~晚安");
            long totalDuration = mWelfareTypeBean.getTotalStageAmount();
            long h = totalDuration / 3600;

            long secondsPastHour = totalDuration % 3600;
            long min = secondsPastHour / 60;
            long s = secondsPastHour % 60;
            String text = "已经睡了" + String.format("%02d", h) + "小时" + String.format("%02d", min) + "分钟了";

            // highlight the hours and minutes part
            SpannableString spannableString = new SpannableString(text);
            // The span starts after the 4-character prefix and covers hours, the 2-character hour
            // unit, minutes and the 2-character minute unit. For 27000 seconds, h=7 and min=30
            // give "已经睡了07小时30分钟了", with the span from index 4 to 12, leaving only the final
            // character uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDD65")), 4, 4 + (String.format("%02d", h).length()) + 2 + (String.format("%02d", min).length()) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSleepDate.setText(spannableString);


            // The clock line now holds the duration text, so the clock ticker is stopped to keep
            // it from overwriting that text.
            if (mHandler != null) {
                mHandler.removeCallbacks(mDateTiktok);
            }

            mSleepContent.setText("要记得明天19:00前来领取积分哦~");

            // In stage 3, the state is refreshed every 30 seconds by reloading, and each reload
            // reaches this branch again while the server still reports stage 3.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSleepTask();
                    }
                }, 30 * 1000);
            }
        } else {
            // For every non-sleeping stage, the greeting is chosen by hour: before 2, and from 19
            // on, it prompts the user to sleep, with separate texts for 2–5, 6–10, 11–13 and
            // 14–18.
            if (hour < 2) {
                mSleepTitle.setText("Hi,该睡觉啦");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hour < 6) {
                mSleepTitle.setText("Hi,晚上好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hour < 11) {
                mSleepTitle.setText("Hi,早上好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hour < 14) {
                mSleepTitle.setText("Hi,中午好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hour < 19) {
                mSleepTitle.setText("Hi,下午好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else {
                mSleepTitle.setText("Hi,该睡觉啦");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            }

            mSleepDate.setText("现在是" + CommonUtil.longTimeToDayTimeSecond(mWelfareTypeBean.getCurTmst()));

            if (mHandler != null) {
                // Posting the ticker starts the clock; it removes its own pending copies before
                // rescheduling, so repeated bindView calls keep a single chain.
                mHandler.post(mDateTiktok);
            }


            mSleepContent.setText("19:00就可以开始睡觉赚积分啦~");
        }


        // The header image is loaded again by day or night and by stage, and the coin bubble is
        // shown only in stage 4. Hours 7 to 18 count as day, so hour 6 and hour 19 both take the
        // night branch.
        if (hour > 6 && hour < 19) {
            if (mWelfareTypeBean.getCurStageId() == 1) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.GONE);
            } else if (mWelfareTypeBean.getCurStageId() == 2) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.GONE);
            } else if (mWelfareTypeBean.getCurStageId() == 3) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_sleepping_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.GONE);
            } else if (mWelfareTypeBean.getCurStageId() == 4) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_day_claim_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.VISIBLE);
                mClaimNumText.setText("" + mWelfareTypeBean.getYqCoin());
            }
        } else {
            if (mWelfareTypeBean.getCurStageId() == 1) {
                mClaimBubbleLayout.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_night_claim_bg, mHeaderBg);
            } else if (mWelfareTypeBean.getCurStageId() == 2) {
                mClaimBubbleLayout.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_night_claim_bg, mHeaderBg);
            } else if (mWelfareTypeBean.getCurStageId() == 3) {
                mClaimBubbleLayout.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_night_sleepping_bg, mHeaderBg);
            } else if (mWelfareTypeBean.getCurStageId() == 4) {
                mClaimBubbleLayout.setVisibility(View.VISIBLE);
                mClaimNumText.setText("" + mWelfareTypeBean.getYqCoin());
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this, R.drawable.sleep_task_night_claim_bg, mHeaderBg);
            }
        }

    }

    /**
     * Sends the claim for mission type 8 as a JSON PUT, the same request for starting sleep,
     * waking and collecting points, and then reloads the mission state on success.
     */
    private void claimSleepTask() {
        Gson gson = new Gson();
        GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
        getWelfareMissionBean.setMissionType(8);
        String getWelfareMissionJson = gson.toJson(getWelfareMissionBean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", getWelfareMissionJson, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onFailure(String string) {
                loadDataFail();
            }

            @Override
            public void onResponse(GetWelfareResultBean response) {
                // 200000 is the only state code treated as success; any other code triggers only
                // the toast below.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    HashMap<String, String> typeParams = new HashMap<>();
                    typeParams.put("type", String.valueOf(8));
                    String WELFARE_TYPE_URL = "http://portal.example/avg-portal-api/welfare/mission/" + 8;
                    // After a successful claim, the mission is fetched again, but the dialog check
                    // below reads the stored mWelfareTypeBean, that is, the state from before this
                    // claim.
                    OkHttpManager.getInstance().getAsyn(WELFARE_TYPE_URL, typeParams, new ResultCallback<WelfareTypeBean>() {
                        @Override
                        public void onFailure(String string) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(WelfareTypeBean requestResponse) {
                            if (mHandler != null && requestResponse != null && requestResponse.getData() != null) {
                                WelfareTypeBean.DataBean dataBean = requestResponse.getData();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog appears only when the claim was made from
                                        // stage 4, the point-collecting stage. Its reward callback
                                        // posts ReqYcyRewardAdEvent for mission 8, and
                                        // loadSleepTask runs whether or not the dialog is shown.
                                        if (mWelfareTypeBean != null && mWelfareTypeBean.getCurStageId() == 4) {
                                            WelfareSleepTaskDialog welfareSleepTaskDialog = new WelfareSleepTaskDialog(getActivity(), mWelfareTypeBean, new WelfareSleepTaskDialog.Callback() {
                                                @Override
                                                public void reward() {
                                                    EventBus.getDefault().post(new ReqYcyRewardAdEvent(8, 1, false));
                                                }
                                            });
                                            welfareSleepTaskDialog.show();
                                        }
                                        loadSleepTask();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // A null response, or one without a state, fails silently here with no toast
                    // and no reload.
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Single entry point for refreshing: it asks listeners to refresh the coin balance, then
     * fetches mission type 8 and rebinds. It is called from onViewCreated, both runnables, the
     * 30-second stage-3 timer, claims and reward-ad events.
     */
    private void loadSleepTask() {
        EventBus.getDefault().post(new UpdateQyCoinEvent());
        HashMap<String, String> typeParams = new HashMap<>();
        typeParams.put("type", String.valueOf(8));
        String WELFARE_TYPE_URL = "http://portal.example/avg-portal-api/welfare/mission/" + 8;
        OkHttpManager.getInstance().getAsyn(WELFARE_TYPE_URL, typeParams, new ResultCallback<WelfareTypeBean>() {
            @Override
            public void onFailure(String string) {
                loadDataFail();
            }

            @Override
            public void onResponse(WelfareTypeBean requestResponse) {
                // The stored state is replaced only when both mHandler and the data exist, and the
                // view work goes through mHandler so bindView runs on the handler's thread rather
                // than in the network callback.
                if (mHandler != null && requestResponse != null && requestResponse.getData() != null) {
                    WelfareTypeBean.DataBean dataBean = requestResponse.getData();
                    mWelfareTypeBean = dataBean;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindView();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The status-bar placeholder, if the layout has one, is resized to the device's real
        // status-bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }

        // The first load starts here, after the bound views exist, because bindView writes to
        // them.
        loadSleepTask();

        mRuleTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelfareSleepTaskTipsDialog dialog = new WelfareSleepTaskTipsDialog(getContext(), "睡觉就能赚钱了，每晚19:00至次日2:00，可以开启睡觉赚钱功能，次日19:00前未领取前一日的积分，积分就会失效，记得要来领取哦。快去点击“我要睡了”开启睡觉赚积分吧~");
                dialog.show();
            }
        });

        mProgressDialog = new MyProgressDialog(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops event handlers from calling loadSleepTask and
        // bindView after the views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent subscriber) {
    }

    /**
     * The back icon pops the top fragment through A13FragmentManager instead of using the system
     * back stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Fills the page-tracking metadata that BaseFragment keeps in mPageParamBean.
     */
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
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.welfare_sleep_task_fragment,
                container, false);
        return view;
    }

    /**
     * Receiving a reward-ad result reloads the mission so the stage and point counts reflect the
     * reward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetYcyRewardAdEvent subscriber) {
        if (subscriber != null) {
            loadSleepTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
