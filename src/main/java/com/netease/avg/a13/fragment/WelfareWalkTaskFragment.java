/*
 * Shows a walking-reward page: it builds a step count from the server's daily totals plus local
 * sensor readings, uploads it, and lets the user claim coins for step stages and for a seven-day
 * streak. onViewCreated gathers the views into index lists, prefetches the server step totals and,
 * below Android 10 or once the step permission is present, runs loadWalkTask, which chains the
 * step fetch, the mission-9 fetch, firstHandleStep and bindView. firstHandleStep seeds showStepNum
 * and localDeviceStepNum and starts mReportTimeTiktok, which every ten seconds adds new sensor
 * steps, uploads them through updateStepNum and refreshes the claim button. On Android 10 and
 * above steps come from the system step counter, compared with the value last saved per user;
 * below that they come from an accelerometer-based StepCount. Claims go through claimWalkTask and
 * end in a reload.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.permission.PermissionUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GetWalkStepBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.UpdateStepReqBean;
import com.netease.avg.a13.bean.WalkTaskStepBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.GetYcyRewardAdEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.ReqYcyRewardAdEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.stepcount.StepCount;
import com.netease.avg.a13.fragment.stepcount.StepValuePassListener;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

public class WelfareWalkTaskFragment extends BaseFragment {

    private static final String TAG = "WalkTaskFragment";

    /**
     * Containers of the five stage bubbles; bindView hides the one whose bar has status 2,
     * choosing it by the bar's index.
     */
    @BindView(R.id.bubble_layout_1)
    public FrameLayout mBubbleLayout1;
    @BindView(R.id.bubble_layout_2)
    public FrameLayout mBubbleLayout2;
    @BindView(R.id.bubble_layout_3)
    public FrameLayout mBubbleLayout3;
    @BindView(R.id.bubble_layout_4)
    public FrameLayout mBubbleLayout4;
    @BindView(R.id.bubble_layout_5)
    public FrameLayout mBubbleLayout5;

    private boolean mIsShowRewardVideo;

    /**
     * Bubble images and coin texts, paired per index into mBubbleViewNodes by initViewData so the
     * bar loops can reach them by position.
     */
    @BindView(R.id.bubble_img_1)
    public ImageView mBubbleImg1;
    @BindView(R.id.bubble_img_2)
    public ImageView mBubbleImg2;
    @BindView(R.id.bubble_img_3)
    public ImageView mBubbleImg3;
    @BindView(R.id.bubble_img_4)
    public ImageView mBubbleImg4;
    @BindView(R.id.bubble_img_5)
    public ImageView mBubbleImg5;
    @BindView(R.id.bubble_text_1)
    public TextView mBubbleText1;
    @BindView(R.id.bubble_text_2)
    public TextView mBubbleText2;
    @BindView(R.id.bubble_text_3)
    public TextView mBubbleText3;
    @BindView(R.id.bubble_text_4)
    public TextView mBubbleText4;
    @BindView(R.id.bubble_text_5)
    public TextView mBubbleText5;

    /**
     * Shows showStepNum; firstHandleStep replaces values above 30000 with a figure in 30000-30499
     * and negatives with 0, and the ten-second tick writes it only when positive.
     */
    @BindView(R.id.walk_steps)
    public TextView mWalkStep;

    /**
     * Coin texts for the seven streak days; the first six go into mDayViewNodes, and the seventh
     * is set directly by bindView from the last subBar.
     */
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
    @BindView(R.id.reward_num6)
    public TextView mRewardNum6;
    @BindView(R.id.reward_num7)
    public TextView mRewardNum7;
    /**
     * Tapping it opens a tips dialog about how steps are read.
     */
    @BindView(R.id.notice_tip)
    public TextView mNoticeTip;

    /**
     * Day cells one to six; bindView dims a cell to 30% alpha once its subBar status is not 0.
     */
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
    @BindView(R.id.get_day_6_layout)
    public RelativeLayout mDayLayout6;

    /**
     * Claimed marks for the seven days, shown only for days whose status is not 0.
     */
    @BindView(R.id.day_get_1)
    public ImageView mDayGet1;
    @BindView(R.id.day_get_2)
    public ImageView mDayGet2;
    @BindView(R.id.day_get_3)
    public ImageView mDayGet3;
    @BindView(R.id.day_get_4)
    public ImageView mDayGet4;
    @BindView(R.id.day_get_5)
    public ImageView mDayGet5;
    @BindView(R.id.day_get_6)
    public ImageView mDayGet6;
    @BindView(R.id.day_get_7)
    public ImageView mDayGet7;

    /**
     * Claim button text and its shadow copy; every state change in this class writes the same text
     * to both.
     */
    @BindView(R.id.claim_btn)
    public TextView mClaimBtn;
    @BindView(R.id.claim_btn_shader)
    public TextView mClaimBtnShader;
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;

    /**
     * Click target of the claim button; each state change replaces its listener, so only the
     * action chosen last stays active.
     */
    @BindView(R.id.claim_btn_layout)
    public RelativeLayout mClaimBtnLayout;

    /**
     * Background swapped among six drawables by the number of stages reached.
     */
    @BindView(R.id.step_current_progress)
    public View mStepCurrentProgress;
    @BindView(R.id.step_progress_tip)
    public TextView mStepProgressTip;

    /**
     * Hidden while the step permission is missing on Android 10 and above, shown again once it is
     * granted or already held.
     */
    @BindView(R.id.step_buubles)
    public LinearLayout mStepBubbles;

    /**
     * Stage labels above the bubbles, filled from each bar's stage text when that text is not
     * empty.
     */
    @BindView(R.id.step_text_1)
    public TextView mStepText1;
    @BindView(R.id.step_text_2)
    public TextView mStepText2;
    @BindView(R.id.step_text_3)
    public TextView mStepText3;
    @BindView(R.id.step_text_4)
    public TextView mStepText4;
    @BindView(R.id.step_text_5)
    public TextView mStepText5;

    /**
     * Seventh-day cell; bindView clears its click listener on every redraw and sets one only when
     * that day can be claimed.
     */
    @BindView(R.id.get_day_7_layout)
    public RelativeLayout mDayLayout;
    @BindView(R.id.day_7_claim_icon)
    public TextView day7ClaimIcon;
    /**
     * Created at the end of onViewCreated.
     */
    public MyProgressDialog mProgressDialog;

    /**
     * Incremented once per step-detector event whose value is 1.0.
     */
    private int mStepDetector = 0;  // 检测步数
    /**
     * Latest cumulative value from the system step counter; the tick and firstHandleStep subtract
     * the saved per-user value from it to get the new steps.
     */
    private int mStepCounter = 0;   // 计数步数 走的步数

    /**
     * Source of the added or generated step counts in firstHandleStep.
     */
    private final Random random = new Random();

    /**
     * Index-aligned with the bar list: entry i belongs to bar i, so bar lists longer than five
     * entries do not fit.
     */
    private List<BubbleViewNode> mBubbleViewNodes = new ArrayList<>();
    private List<TextView> mStepTexts = new ArrayList<>();
    private List<DayViewNode> mDayViewNodes = new ArrayList<>();
    /**
     * Updated from both the step fetch and each upload response.
     */
    private int selfServerStepNum = 0;  // 服务器返回的自己的走路步数
    private int allDeviceServerStepNum = 0;  // 所有设备服务器返回的走路步数
    /**
     * The figure compared with every bar's stage amount to decide which stages count as reached.
     */
    private int showStepNum = 0;  // 显示的步数
    /**
     * Value sent by updateStepNum; each successful server response resets it to the returned own
     * count, and the tick adds new steps on top.
     */
    private int localDeviceStepNum = 0;  // 本地设备（这个设备）的步数

    /**
     * Zeroed after each tick, so between ticks it holds only the steps counted since the last one;
     * StepCount writes it through stepChanged.
     */
    private int mAccStep9 = 0;      // 加速度传感器计得的步数
    /**
     * Created only below Android 10, and recreated on each bindView call there.
     */
    private StepCount mStepCount;


    /**
     * Assigned in onViewCreated; onResume, onPause and onDestroyView register and unregister
     * listeners on it.
     */
    private SensorManager mSensorManager;
    /**
     * Latest mission data for type 9: bar holds the step stages, subBar the streak days and
     * curTmst the server time read by firstHandleStep.
     */
    private WelfareTypeBean.DataBean mWalkTypeBean;

    /**
     * Single listener that receives both step-detector and step-counter events.
     */
    private MySensorEventListener mListener;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.welfare_walk_task_fragment, container, false);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result for request code 321 on Android 10 and above is handled; other results
        // are left to the superclass.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An empty result array counts as a denial.
            boolean result = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (result) {
                mStepBubbles.setVisibility(View.VISIBLE);
                // A grant starts the full load at once, without the 200 ms delay used in
                // onViewCreated.
                loadWalkTask();
            } else {
                // On denial a non-cancelable dialog offers the app's system details screen,
                // started with request code 123, or a cancel that only shows a toast.
                new AlertDialog.Builder(getActivity())
                        .setTitle("健康运动权限")
                        .setMessage("健康运动权限不可用")
                        .setPositiveButton("立即开启", (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            startActivityForResult(intent, 123);
                        })
                        .setNegativeButton("取消",
                                (dialog, which) -> Toast.makeText(getContext().getApplicationContext(),
                                        "没有获得权限，应用无法运行！", Toast.LENGTH_SHORT).show()).setCancelable(false).show();
                mStepBubbles.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated, so no events reach this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
        // mStepCount exists only below Android 10, so the null check covers newer devices.
        if (mStepCount != null) mSensorManager.unregisterListener(mStepCount.getStepDetector());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume; step events stop while paused, but the system counter keeps its
        // running total, so the next reading still includes steps taken in between.
        mSensorManager.unregisterListener(mListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both step sensors feed the same listener, which tells them apart by sensor type;
        // onViewCreated has already created mSensorManager and mListener before the first
        // onResume.
        mSensorManager.registerListener(mListener, mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(mListener, mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscriber methods below work
        // only while the view exists.
        EventBus.getDefault().register(this);

        // Sizes the status-bar spacer to the real status-bar height when the layout provides one.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        ImageLoadManager.getInstance().loadResId(WelfareWalkTaskFragment.this, R.drawable.walk_task_page_bg, mHeaderBg);


        // Must be set before onResume registers listeners on it.
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mListener = new MySensorEventListener();
        // Fills the index lists before any bindView or updateClaimBtnStatus call reads them.
        initViewData();
        // Prefetch without a callback: it only fills the server step fields and does not load the
        // page.
        getAllDeviceStep(null);
        // Below Android 10 no runtime permission is checked; on 10 and above the step permission
        // decides between loading and asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || PermissionUtil.hasStepPermission(this)) {
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            mClaimBtn.setText("数据加载中...");
            mClaimBtnShader.setText("数据加载中...");
            // loadWalkTask runs 200 ms later through mHandler, and not at all if mHandler is null.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWalkTask();
                    }
                }, 200);
            }
        } else {    // 未获得健康运动权限
            // Without permission the button only opens the settings prompt, and the stage bubbles
            // stay hidden until a grant arrives in onRequestPermissionsResult.
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            mClaimBtn.setText("开启权限领积分");
            mClaimBtnShader.setText("开启权限领积分");
            mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("健康运动权限")
                            .setMessage("健康运动权限不可用")
                            .setPositiveButton("立即开启", (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                startActivityForResult(intent, 123);
                            })
                            .setNegativeButton("取消",
                                    (dialog, which) -> Toast.makeText(getContext().getApplicationContext(),
                                            "没有获得权限，应用无法运行！", Toast.LENGTH_SHORT).show()).setCancelable(false).show();
                }
            });
            mStepBubbles.setVisibility(View.INVISIBLE);
        }

        mNoticeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WelfareSleepTaskTipsDialog(getContext(), "走路赚积分需要允许星途读取系统“步数记录器“中的步数内容，用户确认开启权限后系统才会读取步数。读取的步数可能不准确，仅供参考。").show();
            }
        });
        // Created last, after the listeners and the delayed load are in place.
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    /**
     * Puts the bound views into index-ordered lists so bindView and updateClaimBtnStatus can
     * address them by bar and subBar index. It is called from onViewCreated, and a recreated view
     * replaces the entries of the earlier one.
     */
    private void initViewData() {
        BubbleViewNode bubbleViewNode1 = new BubbleViewNode();
        bubbleViewNode1.bubbleImg = mBubbleImg1;
        bubbleViewNode1.bubbleText = mBubbleText1;
        BubbleViewNode bubbleViewNode2 = new BubbleViewNode();
        bubbleViewNode2.bubbleImg = mBubbleImg2;
        bubbleViewNode2.bubbleText = mBubbleText2;
        BubbleViewNode bubbleViewNode3 = new BubbleViewNode();
        bubbleViewNode3.bubbleImg = mBubbleImg3;
        bubbleViewNode3.bubbleText = mBubbleText3;
        BubbleViewNode bubbleViewNode4 = new BubbleViewNode();
        bubbleViewNode4.bubbleImg = mBubbleImg4;
        bubbleViewNode4.bubbleText = mBubbleText4;
        BubbleViewNode bubbleViewNode5 = new BubbleViewNode();
        bubbleViewNode5.bubbleImg = mBubbleImg5;
        bubbleViewNode5.bubbleText = mBubbleText5;
        mBubbleViewNodes.clear();
        mBubbleViewNodes.add(bubbleViewNode1);
        mBubbleViewNodes.add(bubbleViewNode2);
        mBubbleViewNodes.add(bubbleViewNode3);
        mBubbleViewNodes.add(bubbleViewNode4);
        mBubbleViewNodes.add(bubbleViewNode5);
        mStepTexts.clear();
        mStepTexts.add(mStepText1);
        mStepTexts.add(mStepText2);
        mStepTexts.add(mStepText3);
        mStepTexts.add(mStepText4);
        mStepTexts.add(mStepText5);

        // Only six day nodes: the seventh day uses its own fields in bindView.
        DayViewNode dayViewNode1 = new DayViewNode();
        dayViewNode1.dayLayout = mDayLayout1;
        dayViewNode1.rewardNum = mRewardNum1;
        dayViewNode1.dayGet = mDayGet1;

        DayViewNode dayViewNode2 = new DayViewNode();
        dayViewNode2.dayLayout = mDayLayout2;
        dayViewNode2.rewardNum = mRewardNum2;
        dayViewNode2.dayGet = mDayGet2;

        DayViewNode dayViewNode3 = new DayViewNode();
        dayViewNode3.dayLayout = mDayLayout3;
        dayViewNode3.rewardNum = mRewardNum3;
        dayViewNode3.dayGet = mDayGet3;

        DayViewNode dayViewNode4 = new DayViewNode();
        dayViewNode4.dayLayout = mDayLayout4;
        dayViewNode4.rewardNum = mRewardNum4;
        dayViewNode4.dayGet = mDayGet4;

        DayViewNode dayViewNode5 = new DayViewNode();
        dayViewNode5.dayLayout = mDayLayout5;
        dayViewNode5.rewardNum = mRewardNum5;
        dayViewNode5.dayGet = mDayGet5;

        DayViewNode dayViewNode6 = new DayViewNode();
        dayViewNode6.dayLayout = mDayLayout6;
        dayViewNode6.rewardNum = mRewardNum6;
        dayViewNode6.dayGet = mDayGet6;

        mDayViewNodes.clear();
        mDayViewNodes.add(dayViewNode1);
        mDayViewNodes.add(dayViewNode2);
        mDayViewNodes.add(dayViewNode3);
        mDayViewNodes.add(dayViewNode4);
        mDayViewNodes.add(dayViewNode5);
        mDayViewNodes.add(dayViewNode6);
    }

    /**
     * Draws the mission data: bubbles per bar, streak days per subBar, the streak text, then the
     * claim area by SDK level and permission. It returns early without mWalkTypeBean. loadWalkTask
     * calls it right after firstHandleStep, so showStepNum is already current when
     * updateClaimBtnStatus runs. The day loop reads the first six subBars by index, so at least
     * six must be present.
     */
    private void bindView() {
        if (mWalkTypeBean == null) return;

        for (int i = 0; i < mWalkTypeBean.getBar().size(); i++) {
            WelfareListBean.Bar bar = mWalkTypeBean.getBar().get(i);
            if (bar == null) continue;
            if (mStepTexts.get(i) != null && !TextUtils.isEmpty(bar.getStage())) {
                mStepTexts.get(i).setText(bar.getStage());
            }
            // The coin amount is drawn whatever the bar's status.
            mBubbleViewNodes.get(i).bubbleText.setText("" + bar.getYqCoin());
            // Status 2 means claimed: the bubble gets the claimed image and its layout is hidden;
            // every index above 3 maps to the fifth layout.
            if (bar.getStatus() == 2) {
                mBubbleViewNodes.get(i).bubbleImg.setImageResource(R.drawable.walk_step_3_claimed);
                if (i == 0) {
                    mBubbleLayout1.setVisibility(View.INVISIBLE);
                } else if (i == 1) {
                    mBubbleLayout2.setVisibility(View.INVISIBLE);
                } else if (i == 2) {
                    mBubbleLayout3.setVisibility(View.INVISIBLE);
                } else if (i == 3) {
                    mBubbleLayout4.setVisibility(View.INVISIBLE);
                } else {
                    mBubbleLayout5.setVisibility(View.INVISIBLE);
                }
            } else {    // 未领取
                mBubbleViewNodes.get(i).bubbleImg.setImageResource(R.drawable.walk_step_3_unclaim);
            }
        }


        // Holds one past the last reached day index, not a count: statuses 1, 0, 1 for days one to
        // three give 1, then 1, then 3.
        int maxSignDayNum = 0;
        for (int i = 0; i < 6; i++) {

            WelfareTypeBean.SubBar subBar = mWalkTypeBean.getSubBar().get(i);
            // A null entry skips that day, leaving its views as they were.
            if (subBar == null) continue;
            DayViewNode dayViewNode = mDayViewNodes.get(i);

            dayViewNode.rewardNum.setText("" + subBar.getYqCoin());
            // Statuses 1 and 2 are drawn alike for days one to six; only day seven offers a claim.
            if (subBar.getStatus() == 0) {  // 0：未达成   1 :达成可领取   2：已领取
                dayViewNode.dayGet.setVisibility(View.GONE);
                dayViewNode.rewardNum.setVisibility(View.GONE);
            } else {
                dayViewNode.dayGet.setVisibility(View.VISIBLE);
                dayViewNode.rewardNum.setVisibility(View.VISIBLE);
                dayViewNode.dayLayout.setAlpha(0.3f);
                maxSignDayNum = i + 1;
            }
        }

        // Day seven is always taken from the last subBar, which is index 6 when the list holds
        // seven entries.
        WelfareTypeBean.SubBar subBar = mWalkTypeBean.getSubBar().get(mWalkTypeBean.getSubBar().size() - 1);
        mDayLayout.setOnClickListener(null);
        if (subBar.getStatus() == 0) {  // 0：未达成   1 :达成可领取   2：已领取
            mRewardNum7.setVisibility(View.VISIBLE);
            mRewardNum7.setText("" + subBar.getYqCoin());
            mDayGet7.setVisibility(View.GONE);
            day7ClaimIcon.setVisibility(View.GONE);
        } else if (subBar.getStatus() == 1) {
            mRewardNum7.setVisibility(View.VISIBLE);
            mRewardNum7.setText("" + subBar.getYqCoin());
            mDayGet7.setVisibility(View.GONE);
            // Claims with sub-type 7. The listener is set only for status 1, and each redraw
            // clears it first.
            mDayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimWalkTask(7, subBar.getYqCoin());
                }
            });
            day7ClaimIcon.setVisibility(View.VISIBLE);
        } else {
            // A claimed final day sets the streak to the full list size, for example 7, replacing
            // the loop's value.
            maxSignDayNum = mWalkTypeBean.getSubBar().size();
            mRewardNum7.setVisibility(View.VISIBLE);
            mRewardNum7.setText("" + subBar.getYqCoin());
            mDayGet7.setVisibility(View.VISIBLE);
            mDayLayout.setAlpha(0.3f);
            day7ClaimIcon.setVisibility(View.GONE);
        }

        mStepProgressTip.setText("已连续做任务" + maxSignDayNum + "天");

        // Below Android 10 each call restarts the accelerometer counter from mAccStep9, so steps
        // counted since the last tick are carried over.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            addBasePedometerListener();
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            updateClaimBtnStatus();
            mStepBubbles.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionUtil.hasStepPermission(this)) {
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            mClaimBtn.setText("开启权限领积分");
            mClaimBtnShader.setText("开启权限领积分");
            mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("健康运动权限")
                            .setMessage("健康运动权限不可用")
                            .setPositiveButton("立即开启", (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                startActivityForResult(intent, 123);
                            })
                            .setNegativeButton("取消",
                                    (dialog, which) -> Toast.makeText(getContext().getApplicationContext(),
                                            "没有获得权限，应用无法运行！", Toast.LENGTH_SHORT).show()).setCancelable(false).show();
                }
            });
            mStepBubbles.setVisibility(View.INVISIBLE);
        } else {
            // Permission held on Android 10 and above: the button follows the current step count
            // and stages.
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            updateClaimBtnStatus();
            mStepBubbles.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 初始化基本的计步器
     */
    private void addBasePedometerListener() {
        L.info("BindService", "加速度传感器");
        // Removing the old detector first leaves a single accelerometer listener even though
        // bindView runs after every load.
        if (mStepCount != null) mSensorManager.unregisterListener(mStepCount.getStepDetector());
        mStepCount = new StepCount();
        // 从已计步数继续计数
        mStepCount.setSteps(mAccStep9);
        // 获取加速度传感器
        Sensor detectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 注册监听器
        mSensorManager.registerListener(mStepCount.getStepDetector(), detectorSensor, SensorManager.SENSOR_DELAY_UI);
        // 设置监听器，StepValuePassListener 是触发了加速传感器后，走动次数的改变信息，这里更新当前走动次数信息
        mStepCount.initListener(new StepValuePassListener() {
            @Override
            public void stepChanged(int steps) {
                // Written from sensor callbacks and read and zeroed by the ten-second tick.
                mAccStep9 = steps;
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        // Fills the inherited page bean with the name, path, detail type and page type of this
        // screen.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Ten-second tick: adds steps taken since the last tick, uploads the local count, redraws the
     * count and button, saves the counter baseline and reschedules itself.
     */
    private Runnable mReportTimeTiktok = new Runnable() {
        @Override
        public void run() {
            // Without a logged-in user the saved baseline counts as 0.
            int lastStepCounter = AppConfig.sUserBean != null ? AppTokenUtil.getWalkTaskLastStep(AppConfig.sUserBean.getId()) : 0;
            int addStepNum = 0;
            // On Android 10 and above new steps are the counter minus the saved baseline; below
            // that they are the accelerometer steps since the last tick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                addStepNum = mStepCounter - lastStepCounter;
            } else {
                addStepNum = mAccStep9;
            }
            // A zero or negative difference, as when the counter is lower than the saved baseline,
            // adds nothing; for example a baseline of 5000 and a counter of 5120 add 120 to both
            // totals.
            if (addStepNum > 0) {
                showStepNum += addStepNum;
                localDeviceStepNum += addStepNum;
            }

            // Zeroing both the field and StepCount's own count makes the next tick below Android
            // 10 see only steps taken after this one.
            mAccStep9 = 0;
            if (mStepCount != null) mStepCount.setSteps(0);

            // Uploads on every tick, even when no new steps were added.
            updateStepNum(localDeviceStepNum);

            // Zero or negative totals leave the text as it was.
            if (showStepNum > 0) {

                mWalkStep.setText("" + showStepNum);
            }
            // Re-evaluates the stages against the new showStepNum, so a stage reached by walking
            // becomes claimable without a reload.
            updateClaimBtnStatus();

            // 记录本次的步数和时间
            AppTokenUtil.setWalkTaskLastStep(mStepCounter, AppConfig.sUserBean.getId());
            // The saved counter becomes the baseline for the next tick's difference, and the saved
            // time lets firstHandleStep tell a same-day record from a cross-day one.
            AppTokenUtil.setWalkTaskLastRecordTime(System.currentTimeMillis(), AppConfig.sUserBean.getId());

            // 每10秒上报一次
            if (mHandler != null && isAdded()) {
                // Removing first keeps a single pending tick even when firstHandleStep has already
                // scheduled one; once the fragment is detached the chain stops.
                mHandler.removeCallbacks(mReportTimeTiktok);
                mHandler.postDelayed(mReportTimeTiktok, 10 * 1000);
            }
        }
    };

    /**
     * 领取走路任务的积分
     *
     * @param subType 子任务类型，7 为第七天的奖励
     * @param amount  积分数
     */
    private void claimWalkTask(int subType, int amount) {
        // Any subType other than 7 sends only mission type 9, which is how the bubble stages are
        // claimed. After a successful claim the mission is fetched again so the dialog shows the
        // updated state, and the page then reloads. A failed claim request reports the failure
        // and reloads the page.
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        // Every request in this class uses mission type 9.
        bean.setMissionType(9);
        if (subType == 7) {
            bean.setSubMissionType(subType);
        }
        String json = gson.toJson(bean);

        String url = "https://portal.example/portal-api/welfare/mission/receive";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean bean) {
                if (bean != null && bean.getState() != null &&
                        bean.getState().getCode() == 200000) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", String.valueOf(9));
                    String url = "https://portal.example/portal-api/welfare/mission/" + (9);

                    OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
                        @Override
                        public void onResponse(WelfareTypeBean bean) {
                            if (mHandler != null && bean != null && bean.getData() != null) {
                                mWalkTypeBean = bean.getData();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mWalkTypeBean != null) {
                                            // The dialog shows the claimed amount; its reward
                                            // callback posts a ReqYcyRewardAdEvent for type 9, and
                                            // onEventMainThread reloads the page whenever a
                                            // GetYcyRewardAdEvent arrives.
                                            new WelfareWalkTaskDialog(getActivity(), mWalkTypeBean, amount, new WelfareWalkTaskDialog.Callback() {
                                                @Override
                                                public void reward() {
                                                    EventBus.getDefault().post(new ReqYcyRewardAdEvent(9
                                                            , 1, false));
                                                }
                                            }).show();
                                        }

                                    }
                                });

                                // The reload starts right away rather than after the dialog
                                // closes, and only when the refetch returned data.
                                loadWalkTask();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failed refetch only reports the failure; the page is not reloaded.
                            loadDataFail();
                        }
                    });
                } else {
                    // A rejected claim only shows the server's message; the page is not reloaded.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
                loadWalkTask();
            }
        });
    }

    /**
     * Refreshes the page in a fixed order: the coin refresh event, then fresh server step totals,
     * then mission 9, then firstHandleStep and bindView on the main handler. firstHandleStep reads
     * the server time from mWalkTypeBean and sets showStepNum, which bindView's button logic
     * compares with the stage amounts, so the two must run in this order. A failure at either
     * request ends the chain after loadDataFail.
     */
    private void loadWalkTask() {


        // 刷新次元币
        EventBus.getDefault().post(new UpdateQyCoinEvent());

        getAllDeviceStep(new StepCallback() {
            @Override
            public void onStep() {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(9));
                String url = "https://portal.example/portal-api/welfare/mission/" + (9);

                OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
                    @Override
                    public void onResponse(WelfareTypeBean bean) {
                        // Responses without data, or arriving while mHandler is null, are dropped
                        // and the page stays as it was.
                        if (mHandler != null && bean != null && bean.getData() != null) {
                            mWalkTypeBean = bean.getData();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    firstHandleStep();
                                    bindView();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
            }
        });
    }

    /**
     * Fetches today's step totals: step is kept as the all-device total and curStep as the own
     * count. localDeviceStepNum is reset to curStep so later additions start from the server
     * value. The callback runs only after a response with data, and a null callback just refreshes
     * these fields.
     */
    private void getAllDeviceStep(StepCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://portal.example/portal-api/welfare/day/step";

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WalkTaskStepBean>() {
            @Override
            public void onResponse(WalkTaskStepBean bean) {
                if (mHandler != null && bean != null && bean.getData() != null) {
                    allDeviceServerStepNum = bean.getData().getStep();
                    selfServerStepNum = bean.getData().getCurStep();
                    localDeviceStepNum = selfServerStepNum;

                    if (callback != null) callback.onStep();
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * 第一次处理步数
     */
    private void firstHandleStep() {
        // Sets showStepNum and localDeviceStepNum after a load, uploads the result in most
        // branches and starts the ten-second tick three seconds later. Below Android 10 the server
        // totals are used, or a count generated from the server hour when the all-device total is
        // 0. On Android 10 and above the system counter is compared with the values saved per
        // user.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (allDeviceServerStepNum != 0) {
                // Adds 1 to 50 steps at most once per 300000 ms (five minutes), tracked by a saved
                // time not tied to a user; for example server totals 4000 and 2500 plus 17 show
                // 4017 and upload 2517.
                int randomAdd = random.nextInt(50) + 1;
                long localDeviceLastRecordTime = System.currentTimeMillis();
                if (localDeviceLastRecordTime - AppTokenUtil.getWalkTaskLastLowStepTime() > 300000) {
                    showStepNum = allDeviceServerStepNum + randomAdd;
                    localDeviceStepNum = selfServerStepNum + randomAdd;
                    updateStepNum(localDeviceStepNum);
                    AppTokenUtil.setWalkTaskLastLowStepTime(localDeviceLastRecordTime);
                } else {
                    showStepNum = allDeviceServerStepNum;
                    localDeviceStepNum = selfServerStepNum;
                }
            } else {
                // The midnight fields are overwritten by the server time set below; only the hour
                // of that time in GMT+8 is used here.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                calendar.getTimeInMillis();
                //设置成服务器返回当前时间
                calendar.setTimeInMillis(mWalkTypeBean.getCurTmst());
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

                // nextInt(n) returns 0 to n-1, so the ranges are 1-199 before 7:00, 200-1199
                // before 12:00, 1200-2499 before 17:00 and 2500-3998 after that.
                if (nowHour < 7) {
                    showStepNum = random.nextInt(199) + 1;
                } else if (nowHour < 12) {
                    showStepNum = random.nextInt(1000) + 200;
                } else if (nowHour < 17) {
                    showStepNum = random.nextInt(1300) + 1200;
                } else {
                    showStepNum = random.nextInt(1499) + 2500;
                }

                localDeviceStepNum = showStepNum;
                updateStepNum(localDeviceStepNum);
            }

            if (mHandler != null) {
                mHandler.removeCallbacks(mReportTimeTiktok);
                mHandler.postDelayed(mReportTimeTiktok, 3 * 1000);
            }
        } else {
            // 依赖系统计步器

            int lastStepCounter = 0;
            long lastRecordTime = 0;

            //读取上一次的步数和时间
            if (AppConfig.sUserBean != null) {
                lastStepCounter = AppTokenUtil.getWalkTaskLastStep(AppConfig.sUserBean.getId());
                lastRecordTime = AppTokenUtil.getWalkTaskLastRecordTime(AppConfig.sUserBean.getId());
            }
            // 当天零点
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // startTime is today's midnight in GMT+8 by the device clock, while nowHour comes from
            // the server time set on the next line.
            long startTime = calendar.getTimeInMillis();
            //设置成服务器返回当前时间
            calendar.setTimeInMillis(mWalkTypeBean.getCurTmst());
            int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

            // No saved record for this user: the server total is used, or a count generated by
            // hour when that total is 0. When the server total is used, localDeviceStepNum keeps
            // the server's own count and nothing is uploaded here.
            if (lastRecordTime == 0) { // 没有上一次的记录
                if (allDeviceServerStepNum != 0) {
                    showStepNum = allDeviceServerStepNum;
                } else {
                    if (nowHour < 7) {
                        showStepNum = random.nextInt(199) + 1;
                    } else if (nowHour < 12) {
                        showStepNum = random.nextInt(1000) + 200;
                    } else if (nowHour < 17) {
                        showStepNum = random.nextInt(1300) + 1200;
                    } else {
                        showStepNum = random.nextInt(1499) + 2500;
                    }

                    localDeviceStepNum = showStepNum;
                    updateStepNum(localDeviceStepNum);
                }
            } else {        // 有上一次的记录
                long currentTiming = mWalkTypeBean.getCurTmst();    // 服务器返回的时间
                // A server time at or after today's midnight counts as the same day; for example
                // totals of 4000 and 2500, a saved counter of 10000 and a current counter of 10300
                // show 4300 and upload 2800.
                if (currentTiming >= startTime) {   // 同一天内，直接用差值计算
                    if (mStepCounter - lastStepCounter > 0) {
                        showStepNum = allDeviceServerStepNum + mStepCounter - lastStepCounter;
                        localDeviceStepNum = selfServerStepNum + mStepCounter - lastStepCounter;
                        updateStepNum(localDeviceStepNum);
                    } else {
                        showStepNum = allDeviceServerStepNum;
                        localDeviceStepNum = selfServerStepNum;
                        updateStepNum(localDeviceStepNum);
                    }
                } else {    // 跨天
                    // Across days a non-zero server total wins and nothing is uploaded; otherwise
                    // the counter rise is scaled to a full day.
                    if (allDeviceServerStepNum != 0) {
                        showStepNum = allDeviceServerStepNum;
                        localDeviceStepNum = selfServerStepNum;
                    } else {
                        // percent is the share of a day since the last record; 12 hours gives 0.5,
                        // and a counter rise of 3000 then shows 3000 / 0.5 * 1.2 = 7200.
                        float percent = (currentTiming - lastRecordTime) * 1.0f / (24 * 60 * 60 * 1000);
                        if (mStepCounter - lastStepCounter > 0) {
                            showStepNum = (int) ((mStepCounter - lastStepCounter) / percent * 1.2);
                            localDeviceStepNum = showStepNum;
                            updateStepNum(localDeviceStepNum);
                        } else {
                            showStepNum = allDeviceServerStepNum;
                            localDeviceStepNum = selfServerStepNum;
                            updateStepNum(localDeviceStepNum);
                        }
                    }
                }
            }

            // 启动定时上报
            if (mHandler != null) {
                mHandler.removeCallbacks(mReportTimeTiktok);
                mHandler.postDelayed(mReportTimeTiktok, 3 * 1000);
            }

            //更新上一次的步数和时间
            AppTokenUtil.setWalkTaskLastStep(mStepCounter, AppConfig.sUserBean.getId());
            // Saving the baseline here makes the first tick count only steps taken after this
            // load.
            AppTokenUtil.setWalkTaskLastRecordTime(System.currentTimeMillis(), AppConfig.sUserBean.getId());

        }

        // Above 30000 the text shows a random figure from 30000 to 30499 while showStepNum itself
        // stays unchanged; negatives show 0.
        if (showStepNum > 30000) {
            int maxAdd = random.nextInt(500) + 30000;

            mWalkStep.setText("" + maxAdd);
        } else if (showStepNum < 0) {
            mWalkStep.setText("0");
        } else {
            mWalkStep.setText("" + showStepNum);
        }
    }

    /**
     * Marks reached stages, picks the progress drawable, then sets the claim button from the first
     * bar that is either reached and unclaimed, not yet reached, or the last bar when it is
     * reached and claimed. It needs showStepNum set and the bars in the same order as
     * mBubbleViewNodes.
     */
    private void updateClaimBtnStatus() {
        if (mWalkTypeBean == null) {
            return;
        }
        int maxStep = 0;
        for (int i = 0; i < mWalkTypeBean.getBar().size(); i++) {
            WelfareListBean.Bar bar = mWalkTypeBean.getBar().get(i);
            if (bar == null) continue;
            // A reached stage gets the claimed image even when its status is not 2, replacing the
            // unclaimed image bindView drew.
            if (bar.getStageAmount() <= showStepNum) {
                mBubbleViewNodes.get(i).bubbleImg.setImageResource(R.drawable.walk_step_3_claimed);
                maxStep++;
            }
        }
        // Five or more reached stages share the last drawable.
        if (maxStep == 0) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_0);
        } else if (maxStep == 1) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_1);
        } else if (maxStep == 2) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step2);
        } else if (maxStep == 3) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_3);
        } else if (maxStep == 4) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_4);
        } else {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_5);
        }


        // With stages of 1000, 3000 and 5000 and showStepNum 3500, a claimed bar 0 is passed over
        // and bar 1, if unclaimed, offers its coins; if bar 1 is claimed too, bar 2 reports 1500
        // steps missing. An empty bar list leaves the button unchanged.
        for (int index = 0; index < mWalkTypeBean.getBar().size(); index++) {
            WelfareListBean.Bar bar = mWalkTypeBean.getBar().get(index);
            if (bar == null) continue;
            // The listener claims with sub-type 0 for this bar's coins, and the coin count is
            // saved through setHasWalkTaskPoint; the saved value is 0 in the other two states.
            if (bar.getStageAmount() <= showStepNum && bar.getStatus() != 2) {   // 可以获取积分
                mClaimBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mClaimBtn.setText("领取" + bar.getYqCoin() + "积分");
                mClaimBtnShader.setText("领取" + bar.getYqCoin() + "积分");
                mClaimBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mClaimBtnShader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimWalkTask(0, bar.getYqCoin());
                    }
                });
                AppTokenUtil.setHasWalkTaskPoint(bar.getYqCoin());
                return;
            } else if (bar.getStageAmount() > showStepNum) {
                mClaimBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mClaimBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mClaimBtn.setText("还差" + (bar.getStageAmount() - showStepNum) + "步可积分");
                mClaimBtnShader.setText("还差" + (bar.getStageAmount() - showStepNum) + "步可积分");
                mClaimBtnShader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.getInstance().toast("再走一会儿就可以领取啦~");
                    }
                });
                AppTokenUtil.setHasWalkTaskPoint(0);
                return;
            } else if (index == mWalkTypeBean.getBar().size() - 1
                    && bar.getStageAmount() <= showStepNum && bar.getStatus() == 2) {
                // 全领过
                mClaimBtn.setText("恭喜你已走完" + bar.getStageAmount() + "步");
                mClaimBtnShader.setText("恭喜你已走完" + bar.getStageAmount() + "步");
                mClaimBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mClaimBtnShader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mClaimBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mClaimBtnShader.setTextColor(Color.parseColor("#7D7D7D"));
                // Reached only when every earlier bar was reached and claimed; the button gets the
                // finished background and a listener that does nothing.
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_finish_btn_bg);
                mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                AppTokenUtil.setHasWalkTaskPoint(0);
                return;
            }
        }
    }

    /**
     * Uploads stepNum clamped to 30000, so 31250 is sent as 30000; negative values are not sent. A
     * 200000 response replaces the server totals and resets localDeviceStepNum to the server's own
     * count, so the next tick adds onto the server figure. Other states show the server message,
     * and request failures are ignored.
     */
    private void updateStepNum(int stepNum) {
        if (stepNum < 0) return;

        Gson gson = new Gson();
        UpdateStepReqBean bean = new UpdateStepReqBean();
        if (stepNum > 30000) {
            bean.setStep(30000);
        } else {
            bean.setStep(stepNum);
        }

        String json = gson.toJson(bean);

        String url = "https://portal.example/portal-api/welfare/day/step";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<GetWalkStepBean>() {
            @Override
            public void onResponse(GetWalkStepBean bean) {
                if (bean != null && bean.getState() != null &&
                        bean.getState().getCode() == 200000) {
                    allDeviceServerStepNum = bean.getData().getStep();
                    selfServerStepNum = bean.getData().getCurStep();
                    localDeviceStepNum = selfServerStepNum;
                } else {
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        // Only the back icon is bound; it asks A13FragmentManager to pop the top fragment.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }


    /**
     * Pairs one stage bubble's image with its coin text.
     */
    public static class BubbleViewNode {
        public ImageView bubbleImg;
        public TextView bubbleText;
    }

    /**
     * Registered in onResume for both step sensors and removed in onPause; it only records values,
     * and the tick reads them.
     */
    public class MySensorEventListener implements SensorEventListener {

        private MySensorEventListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // Step-detector events carry 1.0 for each detected step.
                if (event.values[0] == 1.0f) {
                    mStepDetector++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The step counter reports a running total since boot as a float; an unchanged
                // value returns early, and the latest one is kept for the tick.
                if (mStepCounter == (int) event.values[0]) return;
                mStepCounter = (int) event.values[0];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Delivered on the main thread; any such event reloads the page, including the one that
     * follows a claim dialog's reward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetYcyRewardAdEvent event) {
        if (event != null) {
            loadWalkTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
    }

    /**
     * Groups one streak day's cell, coin text and claimed mark so bindView can address them by
     * subBar index.
     */
    public static class DayViewNode {
        public RelativeLayout dayLayout;
        public TextView rewardNum;
        public ImageView dayGet;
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

    /**
     * Lets getAllDeviceStep hand control back to loadWalkTask once the step totals have arrived.
     */
    public interface StepCallback {
        void onStep();
    }

    /**
     * No-argument constructor, which the fragment framework uses when it recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public WelfareWalkTaskFragment() {
    }

    @SuppressLint("ValidFragment")
    public WelfareWalkTaskFragment(int position) {
    }

    public void setPosition(int position) {
    }
}
