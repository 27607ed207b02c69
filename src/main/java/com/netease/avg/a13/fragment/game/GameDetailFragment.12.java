package com.netease.avg.a13.fragment.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.dialog.LoadingDialog2;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRoleSugarBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Game detail screen holding a paged set of child fragments, a crowdfunding countdown, a rotating
 * AI chat avatar, a skeleton placeholder and check-in state.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {


    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.crowdfunding_days_text)
    public TextView mCrowdfundingDaysText;
    @BindView(R.id.crowdfunding_hour)
    public TextView mCrowdfundingHour;
    @BindView(R.id.crowdfunding_minute)
    public TextView mCrowdfundingMinute;
    @BindView(R.id.crowdfunding_second)
    public TextView mCrowdfundingSecond;
    @BindView(R.id.crowdfunding_time_value)
    public TextView mCrowdfundingTimeValue;
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    @BindView(R.id.tab_comment_layout)
    public View mTabCommentLayout;
    @BindView(R.id.tab_topic_layout)
    public View mTabTopicLayout;
    @BindView(R.id.ai_chat_entry_avatar)
    public CircleImageView mAiChatEntryAvatar;
    private Runnable mAiChatCarouselRunnable;
    private CountDownTimer mCrowdfundingTimer;
    @BindView(R.id.tab_layout)
    public LinearLayout mTabLayout;
    @BindView(R.id.matter_layout)
    public View mMatterLayout;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    Handler mHandler;
    private GameDetailBean.DataBean mGameDetailBean;
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameMatterFragment mGameMatterFragment;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Number of pages: 7, 6 or 2 depending on teen mode and the team chat switch, set in
     * updateTeen.
     */
    private int mFragmentSize = 7;
    private FragmentPagerAdapter mAdapter;
    private int mGameId;
    private boolean isAdd;
    private LayoutInflater mInflater;
    private Runnable mSkeletonImgRunnable;
    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    private AlertDialog mNoNetDialog;
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;


    private Runnable mShowDialogRunnable;
    private LoadingDialog2 mOperateDownloadDialog;
    private Runnable mDialogCancelRunnable;
    private boolean showDialog;

    /**
     * Posts the show runnable, then after 15 seconds makes the loading dialog cancelable so it can
     * be dismissed if the operation never finishes.
     */
    private void showDialog() {
        isAdd = true;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
        mDialogCancelRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDownloadDialog != null) {
                        mOperateDownloadDialog.setCancelable(true);
                    }
                } catch (Exception e) {
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mDialogCancelRunnable, 15 * 1000);
        }
    }


    private void showImage(View view, int position) {
        if (view == null) {
            return;
        }
        // A position past the end of the cover list loads nothing.
        if (mCoverViewSrcList.size() > position) {
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            ImageLoadManager.getInstance().loadGameCover(0, this, mCoverViewSrcList.get(position), imageView);
        }
    }


    private void showNoNet() {
        mPositiveButtonListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //跳转到系统设置界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

        mNegativeButtonListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mNoNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示").setMessage("网络未连接").setPositiveButton("去设置", mPositiveButtonListener).setNegativeButton("关闭", mNegativeButtonListener).create();
        // Listeners are bound to the dialog after create, so the dialog object must exist before
        // these calls.
        mPositiveButtonListener.clearOnDetach(mNoNetDialog);
        mNegativeButtonListener.clearOnDetach(mNoNetDialog);
        mNoNetDialog.show();
        // Button views exist only once the dialog is shown, so colouring comes after show; any
        // failure just leaves default colours.
        try {
            ((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
            ((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }
    }

    public View mSkeletonView;

    /**
     * Shows or hides the skeleton placeholder through the handler; nothing happens when no handler
     * exists.
     */
    private void showSkeletonImg(boolean show) {
        if (mHandler == null) {
            return;
        }
        if (mSkeletonImgRunnable == null) {
            if (show) {
                mSkeletonImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mSkeletonLayout != null) {
                            if (mSkeletonView != null) {
                                // Removes the previously inflated skeleton so repeated shows never
                                // stack copies in the layout.
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_game_detail_layout, mSkeletonLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            // The 100 ms delay lets a load that finishes quickly cancel the show before the
            // skeleton appears.
            mHandler.postDelayed(mSkeletonImgRunnable, 100);
        } else {
            if (mSkeletonImgRunnable != null) {
                // Cancels a pending delayed show so it cannot reappear after the hide below.
                mHandler.removeCallbacks(mSkeletonImgRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSkeletonLayout != null) {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        mSkeletonLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private int mAiChatCurrentIndex;
    private List<GameRoleSugarBean.DataBean.RoleItem> mAiChatRoleList;

    private void startAiChatCarousel() {
        // Clears any running rotation first so repeated calls never leave two chains posting to
        // the handler.
        stopAiChatCarousel();
        // With no roles or a single role there is nothing to rotate, so the avatar stays as shown.
        if (mAiChatRoleList == null || mAiChatRoleList.size() <= 1) {
            return;
        }
        mAiChatCarouselRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAiChatRoleList == null || mAiChatEntryAvatar == null) {
                    return;
                }
                // 切换到下一个角色
                mAiChatCurrentIndex = (mAiChatCurrentIndex + 1) % mAiChatRoleList.size();
                showAiChatEntryAvatar();
                // 10秒后继续下一次切换
                if (mHandler != null) {
                    // Reposts itself, so the rotation continues every 10 seconds until
                    // stopAiChatCarousel removes this same runnable.
                    mHandler.postDelayed(this, 10000);
                }
            }
        };
        if (mHandler != null) {
            // 首次10秒后开始轮播
            mHandler.postDelayed(mAiChatCarouselRunnable, 10000);
        }
    }

    private void stopAiChatCarousel() {
        if (mHandler != null && mAiChatCarouselRunnable != null) {
            mHandler.removeCallbacks(mAiChatCarouselRunnable);
            // Dropping the reference lets the next start build a fresh runnable.
            mAiChatCarouselRunnable = null;
        }
    }

    private void startCrowdfundingTimer(long saleEndTime) {
        // Cancels any earlier countdown so only one timer ever writes to the crowdfunding views.
        stopCrowdfundingTimer();
        long targetTime = saleEndTime;
        long currentTime = System.currentTimeMillis();
        long remainingTime = targetTime - currentTime;
        // An end time already past shows the ended state at once and starts no timer.
        if (remainingTime <= 0) {
            // 已经结束了
            if (mCrowdfundingHour != null) {
                mCrowdfundingDaysText.setVisibility(View.VISIBLE);
                mCrowdfundingDaysText.setText("已结束");
                mCrowdfundingHour.setText("00");
                mCrowdfundingMinute.setText("00");
                mCrowdfundingSecond.setText("00");
            }
            if (mCrowdfundingTimeValue != null) {
                mCrowdfundingTimeValue.setText("已结束");
            }
            return;
        }

        // 初始化显示
        updateCrowdfundingTime(remainingTime);

        // Runs for the remaining time with a tick each second; onFinish switches the views to the
        // ended state with zeroed fields.
        mCrowdfundingTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is recomputed from the wall clock against the fixed end time
                // rather than taken from millisUntilFinished, so the display tracks the clock even
                // if ticks are delayed; a non-positive value is left for onFinish.
                long remaining = targetTime - System.currentTimeMillis();
                if (remaining > 0) {
                    updateCrowdfundingTime(remaining);
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mCrowdfundingHour != null) {
                    mCrowdfundingDaysText.setVisibility(View.VISIBLE);
                    mCrowdfundingDaysText.setText("已结束");
                    mCrowdfundingHour.setText("00");
                    mCrowdfundingMinute.setText("00");
                    mCrowdfundingSecond.setText("00");
                }
                if (mCrowdfundingTimeValue != null) {
                    mCrowdfundingTimeValue.setText("已结束");
                }
            }
        }.start();
    }

    private void stopCrowdfundingTimer() {
        if (mCrowdfundingTimer != null) {
            mCrowdfundingTimer.cancel();
            mCrowdfundingTimer = null;
        }
    }
    /**
     * Splits millis into days and a 0–23 hour clock, e.g. 90061000 ms gives 90061 s, so 1 day, 1
     * h, 1 min, 1 s, and the time value reads "1天1:01:01" (hours unpadded, minutes and seconds two
     * digits).
     */
    private void updateCrowdfundingTime(long millis) {
        // Also called from timer ticks, which can fire after the fragment has left its activity,
        // so views are only touched while it is added.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mCrowdfundingHour != null) {
            long totalSeconds = millis / 1000;
            if (totalSeconds < 0) {
                return;
            }
            long days = totalSeconds / (24 * 60 * 60);
            long hours = (totalSeconds / (60 * 60)) % 24;
            long minutes = (totalSeconds / 60) % 60;
            long seconds = totalSeconds % 60;
            if (days >= 0) {
                // 显示距结束的天数
                mCrowdfundingDaysText.setVisibility(View.VISIBLE);
                mCrowdfundingDaysText.setText("距结束" + days + "天");
            } else {
                mCrowdfundingDaysText.setVisibility(View.GONE);
            }
            mCrowdfundingHour.setText(String.format("%02d", hours));
            mCrowdfundingMinute.setText(String.format("%02d", minutes));
            mCrowdfundingSecond.setText(String.format("%02d", seconds));

            if (mCrowdfundingTimeValue != null) {
                String timeText;
                // The day prefix is dropped in the single-line value once under 24 hours remain,
                // e.g. "5:03:09".
                if (days > 0) {
                    timeText = days + "天" + hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                } else {
                    timeText = hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                }
                mCrowdfundingTimeValue.setText(timeText);
            }
        }
    }

    /**
     * Logged out users always see the tip and the unselected icon; a logged-in user with no cached
     * profile leaves both unchanged.
     */
    private void updateChcekInInfo() {
        if (!AppTokenUtil.hasLogin()) {
            mCheckInTip.setVisibility(View.VISIBLE);
            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
        } else {
            UserInfoBean.DataBean sUserBean = AppConfig.sUserBean;
            if (sUserBean != null) {
                int userId = sUserBean.getId();
                if (AppTokenUtil.getCheckInHasShow(userId)) {
                    mCheckInTip.setVisibility(View.GONE);
                } else {
                    mCheckInTip.setVisibility(View.VISIBLE);
                }

                // The icon shows as checked in only while now is before the time stored for this
                // user and game.
                if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                    mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
                } else {
                    mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                }
            }
        }
    }
    /**
     * Teen mode keeps only two pages and hides the comment, topic and matter tabs; leaving it
     * restores them.
     */
    private void updateTeen() {
        if (AVG.sTeenStatus > 0) {
            mTabLayout.setPadding(CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px(getActivity(), 0), CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px(getActivity(), 0));
            mTabCommentLayout.setVisibility(View.GONE);
            mTabTopicLayout.setVisibility(View.GONE);
            mMatterLayout.setVisibility(View.GONE);
            mFragmentSize = 2;
        } else {
            mTabLayout.setPadding(0, 0, 0, 0);
            mTabCommentLayout.setVisibility(View.VISIBLE);
            mTabTopicLayout.setVisibility(View.VISIBLE);
            mMatterLayout.setVisibility(View.VISIBLE);
            // The three fragments are re-added only while exactly two remain, so repeated calls
            // never add duplicates.
            if (mFragments.size() == 2) {
                mFragments.add(mGameDetailBottomFragment);
                mFragments.add(mGameUpdateLogFragment);
                mFragments.add(mGameMatterFragment);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Seven pages when the team chat switch is on for the user, otherwise six.
            if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
                mFragmentSize = 7;
            } else {
                mFragmentSize = 6;
            }
        }
    }

    // 校验发言权限后，在评论页打开写评论，其他页打开发动态
    private void writeComment() {
        if (mGameDetailBean == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gameId", String.valueOf(mGameDetailBean.getId()));
        // Only a response with data goes on to open the editor; one with just a state shows its
        // message, and any other response is ignored.
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/statement/control", hashMap, new ResultCallback<UserMobileBean>() {
            @Override
            public void onResponse(final UserMobileBean tipsBean) {
                if (tipsBean != null && tipsBean.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        // UI work is posted to the handler, and only while the fragment is added.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Page index 2 opens the comment editor, which first needs a
                                // network; any other page opens the dynamic post with this game's
                                // topic theme.
                                if (mViewPager.getCurrentItem() == 2) {
                                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                                    } else {
                                        // Checked again because the bean may change between the
                                        // request and this posted run.
                                        if (mGameDetailBean != null) {
                                            AddGameCommentFragmentNew gameCommentFragment = new AddGameCommentFragmentNew(mGameId, -1, mGameDetailBean.getAuthorId(), false);
                                            gameCommentFragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startActivity(getActivity(), gameCommentFragment);
                                        }
                                    }
                                } else {
                                    if (mGameDetailBean != null) {
                                        SearchTopicThemeBean.DataBean.ListBean listBean = new SearchTopicThemeBean.DataBean.ListBean();
                                        listBean.setId(mGameDetailBean.getTopicThemeId());
                                        listBean.setName(mGameDetailBean.getGameName());
                                        listBean.setGameId(mGameDetailBean.getId());
                                        List<SearchTopicThemeBean.DataBean.ListBean> data = new ArrayList<>();
                                        data.add(listBean);
                                        CommonUtil.showAddDynamic(getActivity(), mHeaderView, mGameDetailBean.getId(), data, mPageParamBean, mGameDetailBean.getId());
                                    }
                                }
                            }
                        });
                    }
                } else if (tipsBean != null && tipsBean.getState() != null) {
                    ToastUtil.getInstance().toast(tipsBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }
}
