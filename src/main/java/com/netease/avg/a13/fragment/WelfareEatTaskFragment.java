/*
 * Shows a meal-time welfare mission screen. It fetches the mission's data and picks one meal
 * window from the server timestamp's hour in GMT+8, then either offers a claim button or runs a
 * per-second countdown to the next window. Data flows from loadEatTask into mEatTypeBean and the
 * four bar fields, then into bindView, which starts one countdown runnable on mHandler; when that
 * countdown runs out it calls loadEatTask again. A claim goes through claimEatTask, which
 * refetches the data, shows a result dialog and reloads. EventBus is registered in onViewCreated
 * and unregistered in onDestroyView, and a reward-ad event triggers a reload.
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
import com.netease.avg.a13.bean.WelfareListBean;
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

public class WelfareEatTaskFragment extends BaseFragment {

    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;
    @BindView(R.id.claim_btn_layout)
    public RelativeLayout mClaimBtnLayout;
    @BindView(R.id.claim_btn)
    public TextView mClaimBtn;
    @BindView(R.id.eat_time)
    public ImageView mEatTime;
    /**
     * The four meal slots are taken from the mission's bar list by index (0 breakfast, 1 lunch, 2
     * dinner, 3 supper) in loadEatTask. They stay null until the first successful load, and
     * bindView reads them without null checks.
     */
    private WelfareListBean.Bar mBreakfastBar;
    private WelfareListBean.Bar mLunchBar;
    private WelfareListBean.Bar mDinnerBar;
    private WelfareListBean.Bar mSuperBar;
    private boolean mIsShowRewardVideo;
    public MyProgressDialog mProgressDialog;
    /**
     * Latest mission data. Its getCurTmst is the fixed server timestamp that every countdown
     * measures from. It is replaced on each load and after each successful claim.
     */
    private WelfareTypeBean.DataBean mEatTypeBean;

    @SuppressLint("ValidFragment")
    public WelfareEatTaskFragment() {

    }

    @SuppressLint("ValidFragment")
    public WelfareEatTaskFragment(int position) {

    }

    public void setPosition(int position) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welfare_eat_task_fragment, container, false);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Counts the ticks since the last load, in milliseconds. Each run adds 1000, so the remaining
     * time falls by one second per tick while curTmst stays the same. loadEatTask zeroes it.
     */
    private long mTomorrowBreakfastSumDelta = 0;

    // Counts down to 05:00 (GMT+8) of the next day
    private Runnable mTomorrowBreakfastTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            // Starts from the server time, then moves the clock to 05:00 on that same GMT+8 day.
            // That moment is already past, so adding one day below gives the next 05:00.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(mEatTypeBean.getCurTmst());
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: curTmst at 22:30 GMT+8 puts 05:00 the same day 63,000,000 ms earlier.
            // Adding 86,400,000 leaves 23,400,000 ms, so the first tick shows "06:30:00".
            long mTime = calendar.getTimeInMillis() - mEatTypeBean.getCurTmst() + 24 * 60 * 60 * 1000 - mTomorrowBreakfastSumDelta;
            // With under one second left, ticking stops and the data reloads after 1.5 s, so
            // bindView can pick the window that has just opened. Because this branch does not
            // repost the runnable, the loop ends here.
            if (mTime < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            // The three fields are whole hours, minutes within the hour and seconds within the
            // minute. Example: 3,725,000 ms is 3725 s, giving 3725/3600 = 1, 125/60 = 2 and 125%60
            // = 5, which shows "01:02:05".
            long day = mTime / 1000 / 3600;
            long hours = mTime / 1000 % 3600 / 60;
            long minutes = mTime / 1000 % 3600 % 60;
            String timeString;
            timeString = String.format("%02d", day) + ":" +
                    String.format("%02d",hours)  + ":" +
                    String.format("%02d",minutes);

            mClaimBtn.setText("再过" + timeString + "领取早餐补贴");
            if (mHandler != null) {
                // Removing before reposting keeps at most one pending copy of this runnable, even
                // if bindView posted it again in the meantime.
                mHandler.removeCallbacks(mTomorrowBreakfastTiktok);
                mHandler.postDelayed(mTomorrowBreakfastTiktok, 1000);
            }
            mTomorrowBreakfastSumDelta += 1000;
        }
    };

    /**
     * Tick counter for the breakfast countdown. It works like the one above and is zeroed in
     * loadEatTask.
     */
    private long mBreakfastSumDelta = 0;

    private Runnable mBreakfastTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            // This calendar is not set to curTmst, so the 05:00 target falls on the device's
            // current GMT+8 date, while the subtraction below uses the server timestamp.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: curTmst at 03:00 on the same date gives 7,200,000 ms, so the label shows
            // "02:00:00" and then "01:59:59" a second later.
            long mTime = calendar.getTimeInMillis() - mEatTypeBean.getCurTmst() - mBreakfastSumDelta;
            if (mTime < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long day = mTime / 1000 / 3600;
            long hours = mTime / 1000 % 3600 / 60;
            long minutes = mTime / 1000 % 3600 % 60;
            String timeString;
            timeString = String.format("%02d", day) + ":" +
                    String.format("%02d",hours)  + ":" +
                    String.format("%02d",minutes);

            mClaimBtn.setText("再过" + timeString + "领取早餐补贴");
            if (mHandler != null) {
                mHandler.removeCallbacks(mBreakfastTiktok);
                mHandler.postDelayed(mBreakfastTiktok, 1000);
            }
            mBreakfastSumDelta += 1000;
        }
    };

    private long mLunchtSumDelta = 0;

    private Runnable mLunchTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // The target is 11:00, and the tick logic matches the breakfast countdown. Example:
            // curTmst at 10:15 gives 2,700,000 ms, shown as "00:45:00".
            calendar.set(Calendar.HOUR_OF_DAY, 11);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long mTime = calendar.getTimeInMillis() - mEatTypeBean.getCurTmst() - mLunchtSumDelta;
            if (mTime < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long day = mTime / 1000 / 3600;
            long hours = mTime / 1000 % 3600 / 60;
            long minutes = mTime / 1000 % 3600 % 60;
            String timeString;
            timeString = String.format("%02d", day) + ":" +
                    String.format("%02d",hours)  + ":" +
                    String.format("%02d",minutes);


            mClaimBtn.setText("再过" + timeString + "领取午餐补贴");
            if (mHandler != null) {
                mHandler.removeCallbacks(mLunchTiktok);
                mHandler.postDelayed(mLunchTiktok, 1000);
            }
            mLunchtSumDelta += 1000;
        }
    };

    private long mDinnerSumDelta = 0;

    private Runnable mDinnerTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // The target is 17:00 on the device's current GMT+8 date. Reaching it triggers the
            // same delayed reload.
            calendar.set(Calendar.HOUR_OF_DAY, 17);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long mTime = calendar.getTimeInMillis() - mEatTypeBean.getCurTmst() - mDinnerSumDelta;
            if (mTime < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long day = mTime / 1000 / 3600;
            long hours = mTime / 1000 % 3600 / 60;
            long minutes = mTime / 1000 % 3600 % 60;
            String timeString;
            timeString = String.format("%02d", day) + ":" +
                    String.format("%02d",hours)  + ":" +
                    String.format("%02d",minutes);

            mClaimBtn.setText("再过" + timeString + "领取晚餐补贴");
            if (mHandler != null) {
                mHandler.removeCallbacks(mDinnerTiktok);
                mHandler.postDelayed(mDinnerTiktok, 1000);
            }
            mDinnerSumDelta += 1000;
        }
    };

    private long mSuperSumDelta = 0;

    private Runnable mSuperTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // The target is 21:00. Example: curTmst at 20:59:30 gives 30,000 ms, shown as
            // "00:00:30".
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long mTime = calendar.getTimeInMillis() - mEatTypeBean.getCurTmst() - mSuperSumDelta;
            if (mTime < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long day = mTime / 1000 / 3600;
            long hours = mTime / 1000 % 3600 / 60;
            long minutes = mTime / 1000 % 3600 % 60;
            String timeString;
            timeString = String.format("%02d", day) + ":" +
                    String.format("%02d",hours)  + ":" +
                    String.format("%02d",minutes);
            mClaimBtn.setText("再过" + timeString + "领取夜宵补贴");
            if (mHandler != null) {
                mHandler.removeCallbacks(mSuperTiktok);
                mHandler.postDelayed(mSuperTiktok, 1000);
            }
            mSuperSumDelta += 1000;
        }
    };

    /**
     * Chooses exactly one branch from the hour of the server timestamp in GMT+8. It expects
     * mEatTypeBean, and the bar consulted by the chosen branch, to have been set by loadEatTask.
     * Countdown branches set no text here; the posted runnable writes the label on its first run.
     */
    private void bindView() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(mEatTypeBean.getCurTmst());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before 05:00, the screen waits for breakfast.
        if (hour < 5) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.breakfast_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            if (mHandler != null) {
                mHandler.post(mBreakfastTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            // An empty listener replaces any claim listener left by an earlier bind, so tapping
            // during a countdown does nothing.
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour < 9 && mBreakfastBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.breakfast_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取早餐补贴" + mBreakfastBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this slot's coin amount to claimEatTask, which hands it to the result
                    // dialog.
                    claimEatTask(mBreakfastBar.getYqCoin());
                }
            });
        } else if (hour < 11) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.lunch_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            if (mHandler != null) {
                mHandler.post(mLunchTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour < 14 && mLunchBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.lunch_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取午餐补贴" + mLunchBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimEatTask(mLunchBar.getYqCoin());
                }
            });
        } else if (hour < 17) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.dinner_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            if (mHandler != null) {
                mHandler.post(mDinnerTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour < 20 && mDinnerBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.dinner_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取晚餐补贴" + mDinnerBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimEatTask(mDinnerBar.getYqCoin());
                }
            });
        } else if (hour < 21) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.super_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            if (mHandler != null) {
                mHandler.post(mSuperTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour >= 21 && mSuperBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.super_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取宵夜补贴" + mSuperBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimEatTask(mSuperBar.getYqCoin());
                }
            });
        } else {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.breakfast_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            if (mHandler != null) {
                mHandler.post(mTomorrowBreakfastTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Sends a PUT with a JSON body whose mission type is 7. On success it refetches the mission
     * data, shows a dialog with the claimed amount and then reloads the screen. qyCoin is used
     * only by that dialog.
     */
    private void claimEatTask(final int qyCoin) {
        // The coin-refresh event is posted only after the claim request succeeds.
        Gson gson = new Gson();
        GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
        getWelfareMissionBean.setMissionType(7);
        String json = gson.toJson(getWelfareMissionBean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean response) {
                // Only state code 200000 counts as success. Any other state shows the server's
                // message as a toast, and a null response or null state is ignored without
                // feedback.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    EventBus.getDefault().post(new UpdateQyCoinEvent());
                    HashMap<String, String> headerMap = new HashMap<>();
                    headerMap.put("type", String.valueOf(7));
                    String url = "http://portal.example/avg-portal-api/welfare/mission/" + 7;
                    // Makes the same GET that loadEatTask makes, so the dialog receives data that
                    // already reflects this claim.
                    OkHttpManager.getInstance().getAsyn(url, headerMap, new ResultCallback<WelfareTypeBean>() {
                        @Override
                        public void onResponse(WelfareTypeBean response) {
                            if (mHandler == null) {
                                return;
                            }
                            if (response != null && response.getData() != null) {
                                mEatTypeBean = response.getData();
                                // The dialog is shown through mHandler. Its reward callback asks
                                // for a reward ad with the arguments 7, 1 and false. A
                                // GetYcyRewardAdEvent arriving later reloads the screen through
                                // onEventMainThread.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mEatTypeBean != null) {
                                            new WelfareWalkTaskDialog(getActivity(), mEatTypeBean, qyCoin, new WelfareWalkTaskDialog.Callback() {
                                                @Override
                                                public void reward() {
                                                    EventBus.getDefault().post(new ReqYcyRewardAdEvent(7, 1, false));
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                // Reloading rebinds the slots, so the claimed slot's new status
                                // picks a different branch in bindView.
                                loadEatTask();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            loadDataFail();
                        }
                    });
                } else if (response != null && response.getState() != null){
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            // A failed claim request shows nothing, and the button keeps its current listener.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private static final String TAG = "EatTaskFragment";

    /**
     * Fetches mission 7 with a "type" header, fills the slot fields and then rebinds the view.
     * Countdown ends, claims and reward-ad events all call it again, and it returns early when
     * mHandler is null.
     */
    private void loadEatTask() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("type", String.valueOf(7));
        String url = "http://portal.example/avg-portal-api/welfare/mission/" + 7;
        OkHttpManager.getInstance().getAsyn(url, headerMap, new ResultCallback<WelfareTypeBean>() {
            @Override
            public void onResponse(WelfareTypeBean response) {
                if (mHandler == null) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    mEatTypeBean = response.getData();
                    // Only indices 0 to 3 are used, so extra bars are ignored. A shorter list
                    // leaves the remaining slot fields with their previous values, or null on the
                    // first load.
                    for (int i = 0; i < mEatTypeBean.getBar().size(); i++) {
                        if (i == 0) {
                            mBreakfastBar = mEatTypeBean.getBar().get(i);
                        } else if (i == 1) {
                            mLunchBar = mEatTypeBean.getBar().get(i);
                        } else if (i == 2) {
                            mDinnerBar = mEatTypeBean.getBar().get(i);
                        } else if (i == 3) {
                            mSuperBar = mEatTypeBean.getBar().get(i);
                        }
                    }
                    // The view update runs through mHandler. The deltas are zeroed before bindView
                    // so the new countdown starts from the freshly loaded curTmst rather than
                    // subtracting ticks counted against the old one.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Countdowns restart from the freshly loaded server time
                            mTomorrowBreakfastSumDelta = 0;
                            mBreakfastSumDelta = 0;
                            mLunchtSumDelta = 0;
                            mDinnerSumDelta = 0;
                            mSuperSumDelta = 0;
                            bindView();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                // Both this failure and the refetch failure in claimEatTask go to loadDataFail,
                // and the current countdown, if any, keeps running.
                loadDataFail();
            }
        });
    }

    /**
     * The back icon pops the top fragment through A13FragmentManager.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so this fragment stops receiving events
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before the first load means a reward-ad event that arrives during loading
        // still triggers a reload.
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // The meal-time icon opens EatListDialog only after data has loaded; taps before that are
        // ignored.
        mEatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEatTypeBean != null) {
                    new EatListDialog(getActivity(), mEatTypeBean).show();
                }
            }
        });
        loadEatTask();
        // The progress dialog is created after the first load has started.
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetYcyRewardAdEvent getYcyRewardAdEvent) {
        if (getYcyRewardAdEvent != null) {
            loadEatTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent publishTopicEvent) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }
}
