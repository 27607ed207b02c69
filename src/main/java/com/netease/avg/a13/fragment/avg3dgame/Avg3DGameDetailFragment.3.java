package com.netease.avg.a13.fragment.avg3dgame;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.FansUserIconView;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.TongrenFansUserIconView;
import com.netease.avg.a13.common.view.TongrenFirstFansUserIconView;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game detail screen: cover pager with a page counter, discount countdown and fans/star rank rows.
 * It also acts as the pull-to-refresh listener and the IUiListener callback.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;
    @BindView(R.id.discount_time)
    public TextView mDiscountTime;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.fans_rank_total_layout)
    public LinearLayout mFansRankTotalLayout;
    @BindView(R.id.fans_rank_layout1)
    public View mFansRankView1;
    @BindView(R.id.fans_rank_title_1)
    public TextView mFansRankTitle1;
    @BindView(R.id.fans_rank_item_layout_1)
    public LinearLayout mFansRankItemLayout1;
    @BindView(R.id.fans_rank_layout2)
    public View mFansRankView2;
    @BindView(R.id.fans_rank_item_layout_2)
    public LinearLayout mFansRankItemLayout2;
    @BindView(R.id.fans_rank_layout3)
    public View mFansRankView3;
    @BindView(R.id.view_bg)
    public View mFansRankView3Bg;
    @BindView(R.id.view_icon)
    public CircleImageView mFansRankIcon1;
    @BindView(R.id.user_name1)
    public TextView mUserName1;
    @BindView(R.id.fans_rank_title_3)
    public TextView mFnasRankTitle3;

    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private GameDetailBean.DataBean mGameDetailBean;
    private CoverPagerAdapter mCoverPagerAdapter;
    /**
     * At most one countdown timer at a time. bindDisCountTime cancels and replaces it.
     */
    private Timer mDisCountTimeTimer;
    private boolean mHadBindHeaderCover;

    @BindView(R.id.game_cover_position)
    public TextView mGameCoverPosition;
    /**
     * Countdown text is posted through this handler. While it is null, ticks do not reach the
     * screen.
     */
    Handler mHandler;
    /**
     * Starts at 1, so the label reads "1/1" until a count is set. Values of 0 or below disable the
     * extra fold in onPageSelected.
     */
    private int mCoverImgNumber = 1;

    /**
     * Shows a day/hh:mm:ss countdown to endTime, ticking once a second. The previous timer is
     * cancelled first, so only one countdown is live at a time.
     */
    private void bindDisCountTime(long endTime) {
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        // Integer division means less than one full second left (for example 999 ms) gives 0, so
        // no timer starts and the label keeps its previous text.
        if ((endTime - System.currentTimeMillis()) / 1000 <= 0) {
            return;
        }
        mDisCountTimeTimer = new Timer();
        mDisCountTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread every 1000 ms, starting immediately.
                // Integer division truncates, so 90061 s left shows as "距结束：1天01:01:01".
                long diff = (endTime - System.currentTimeMillis()) / 1000;
                if (diff >= 0) {
                    long second = diff % 60;
                    long minute = (diff / 60) % 60;
                    long hours = (diff / 60 / 60) % 24;
                    long day = diff / 60 / 60 / 24;
                    final StringBuilder builder = new StringBuilder();
                    builder.append("距结束：");
                    builder.append(day + "天");
                    if (hours < 10) {
                        builder.append("0" + hours + ":");
                    } else {
                        builder.append(hours + ":");
                    }
                    if (minute < 10) {
                        builder.append("0" + minute + ":");
                    } else {
                        builder.append(minute + ":");
                    }
                    if (second < 10) {
                        builder.append("0" + second);
                    } else {
                        builder.append(second);
                    }
                    if (mHandler != null) {
                        // Views may only be touched on the thread owning mHandler, so the text is
                        // posted there. If mHandler is null, the tick is dropped without updating
                        // the label.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted runnable runs later, possibly after the fragment has
                                // been removed, so it checks again before touching the view.
                                if (isAdded() && !isDetached()) {
                                    if (mDiscountTime != null) {
                                        mDiscountTime.setText(builder);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // countdown finished: reload the detail to refresh the price
                    loadGameDetail();
                    // Cancelling from inside the task stops further ticks. Without it, every later
                    // tick would also fall into this branch.
                    if (mDisCountTimeTimer != null) {
                        mDisCountTimeTimer.cancel();
                    }
                }
            }
        }, 0, 1000);

    }

    private void bindFansRankView() {
        if (mGameDetailBean != null) {
            // Both icon rows are cleared first. Without this, binding again (for example after a
            // refresh) would append duplicate icons.
            mFansRankItemLayout1.removeAllViews();
            mFansRankItemLayout2.removeAllViews();
            List<GameDetailBean.DataBean.StarRankBean> starRank = mGameDetailBean.getGuardStarRank();
            List<GameDetailBean.DataBean.StarRankBean> monthStarRank = mGameDetailBean.getGuardStarMonthRank();
            List<GameDetailBean.DataBean.FansRankBean> FansRank = mGameDetailBean.getFansRank();
            // Row 2 is shown when any of the three lists has entries. Whether it stays visible is
            // decided by starSize below.
            if ((starRank != null && starRank.size() > 0) || (monthStarRank != null && monthStarRank.size() > 0) || (FansRank != null && FansRank.size() > 0)) {
                mFansRankView2.setVisibility(View.VISIBLE);
                int starSize = 0;
                if (starRank != null && starRank.size() > 0) {
                    for (int i = 0; i < starRank.size(); i++) {
                        // Shows at most three entries. A null entry is skipped but still uses its
                        // slot, and the rank number stays i + 1, so the badges keep their list
                        // positions.
                        if (i < 3) {
                            GameDetailBean.DataBean.StarRankBean starRankBean = starRank.get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout2.addView(fansUserIconView);
                                starSize++;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // The divider goes between the total and monthly groups only when both lists are
                // non-empty, so it never sits at an edge.
                if (starRank != null && starRank.size() > 0 && monthStarRank != null && monthStarRank.size() > 0) {
                    View view1 = new View(getActivity());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                    layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                    layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                    layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                    view1.setBackgroundColor(Color.parseColor("#DFDFDF"));
                    view1.setLayoutParams(layoutParams1);
                    mFansRankItemLayout2.addView(view1);
                }

                if (monthStarRank != null && monthStarRank.size() > 0) {
                    for (int i = 0; i < monthStarRank.size(); i++) {
                        if (i < 3) {
                            GameDetailBean.DataBean.StarRankBean starRankBean = monthStarRank.get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout2.addView(fansUserIconView);
                                starSize++;
                            }
                        } else {
                            break;
                        }
                    }
                }

                // Reached only when at least one rank list is non-empty but no star icon was
                // bound, for example when all star entries are null. Row 2 is then swapped for row
                // 3, which shows the first fans entry.
                if (starSize <= 0) {
                    mFansRankView2.setVisibility(View.GONE);
                    mFansRankView3.setVisibility(View.VISIBLE);
                    // Only the first fans entry is bound into row 3.
                    for (int i = 0; i < FansRank.size(); i++) {
                        if (i < 1) {
                            GameDetailBean.DataBean.FansRankBean fansRankBean = FansRank.get(i);
                            if (fansRankBean != null) {
                                CommonUtil.setGradientBackground(mFansRankView3Bg, getActivity(), 20, "#FFC772");
                                ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), fansRankBean.getAvatar(), mFansRankIcon1);
                                mUserName1.setText(fansRankBean.getUserName());
                                mFnasRankTitle3.setText(fansRankBean.getFanTitle());
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                mFansRankView2.setVisibility(View.GONE);
            }
            // Star-light ranks take precedence in row 1. When either star-light list has entries,
            // the fans lists are not shown there even if they are non-empty.
            if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                mFansRankView1.setVisibility(View.VISIBLE);
                mFansRankTotalLayout.setVisibility(View.VISIBLE);
                mFansRankTitle1.setText("星光榜");
                if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                    mFansRankView1.setVisibility(View.VISIBLE);
                    mFansRankTotalLayout.setVisibility(View.VISIBLE);
                    if (mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) {
                        for (int i = 0; i < mGameDetailBean.getStarLightRank().size(); i++) {
                            if (i < 3) {
                                GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getStarLightRank().get(i);
                                if (starRankBean != null) {
                                    // First place uses the wider 41x28 view. Later places use the
                                    // 28x28 one.
                                    if (i == 0) {
                                        TongrenFirstFansUserIconView fansUserIconView = new TongrenFirstFansUserIconView(getActivity());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 41), CommonUtil.sp2px(getActivity(), 28));
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                                        fansUserIconView.setLayoutParams(layoutParams);
                                        fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                        mFansRankItemLayout1.addView(fansUserIconView);
                                    } else {
                                        TongrenFansUserIconView fansUserIconView = new TongrenFansUserIconView(getActivity());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                        fansUserIconView.setLayoutParams(layoutParams);
                                        fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                        mFansRankItemLayout1.addView(fansUserIconView);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    // This divider is taller (24) and darker than the 9-high one used between the
                    // fans groups.
                    if (mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0 && mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0) {
                        View view2 = new View(getActivity());
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 24));
                        layoutParams2.rightMargin = CommonUtil.sp2px(getActivity(), 8);
                        layoutParams2.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
                        view2.setBackgroundColor(Color.parseColor("#AFADB0"));
                        view2.setLayoutParams(layoutParams2);
                        mFansRankItemLayout1.addView(view2);
                    }

                    if (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0) {
                        for (int i = 0; i < mGameDetailBean.getWeekStarLightRank().size(); i++) {
                            // Only the first weekly star-light entry is shown, while the total
                            // list shows up to three.
                            if (i < 1) {
                                GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getWeekStarLightRank().get(i);
                                if (starRankBean != null) {
                                    TongrenFansUserIconView fansUserIconView = new TongrenFansUserIconView(getActivity());
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                    fansUserIconView.setLayoutParams(layoutParams);
                                    fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                    mFansRankItemLayout1.addView(fansUserIconView);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    mFansRankView1.setVisibility(View.GONE);
                    mFansRankTotalLayout.setVisibility(View.GONE);
                }
            } else if ((mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) || (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0)) {
                mFansRankView1.setVisibility(View.VISIBLE);
                mFansRankTotalLayout.setVisibility(View.VISIBLE);
                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getFansRank().size(); i++) {
                        if (i < 3) {
                            GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getFansRank().get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(fansUserIconView);
                            }
                        } else {
                            break;
                        }
                    }
                }

                // The divider is added only when both the total and the weekly fans lists have
                // entries.
                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0 && mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    View view2 = new View(getActivity());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                    layoutParams2.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                    layoutParams2.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                    layoutParams2.gravity = Gravity.CENTER_VERTICAL;
                    view2.setBackgroundColor(Color.parseColor("#DFDFDF"));
                    view2.setLayoutParams(layoutParams2);
                    mFansRankItemLayout1.addView(view2);
                }

                if (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getWeekFansRank().size(); i++) {
                        if (i < 3) {
                            GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getWeekFansRank().get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(fansUserIconView);
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                mFansRankView1.setVisibility(View.GONE);
                mFansRankTotalLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the cover pager, its position label and the page listener. The flag is set before the
     * early return, so it is true even when there are no images.
     */
    private void bindHeaderView() {
        mHadBindHeaderCover = true;
        initCoverViewPager();
        // With no source images, the method stops here. The pager gets no adapter and the label is
        // neither set nor hidden.
        if (mCoverViewSrcList.size() < 1) {
            return;
        }
        mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        // Keeps one page alive on each side of the current one.
        mGameCoverViewPager.setOffscreenPageLimit(1);
        // start in the middle of the virtual page range so the pager can loop both ways
        int index = 0;
        if (mCoverViewList.size() > 1) {
            // With 4 views the pager starts at 2000. Since 2000 % 4 == 0, the first image is
            // shown, matching the "1/" label below.
            index = mCoverViewList.size() * 500;
        }
        mGameCoverViewPager.setCurrentItem(index);
        mGameCoverPosition.setText("1/" + mCoverImgNumber);
        for (int i = 0; i < mCoverViewList.size(); i++) {
            // Binds every view once up front by its index in the list.
            showImage(mCoverViewList.get(i), i);
        }
        // The counter is only meaningful with more than one view, so it is hidden otherwise.
        if (mCoverViewList.size() > 1) {
            mGameCoverPosition.setVisibility(View.VISIBLE);
        } else {
            mGameCoverPosition.setVisibility(View.GONE);
        }
        mGameCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual pager position back to a real index. With 4 views, position
                // 2003 gives 3, which is shown as "4/N".
                position = position % mCoverViewList.size();
                if (position < mCoverViewList.size()) {
                    if (mCoverImgNumber > 0) {
                        // Folds again by the image count, so the label stays within
                        // 1..mCoverImgNumber even when the view list is longer than the image
                        // count. It is skipped at 0 to avoid division by zero.
                        position = position % mCoverImgNumber;
                    }
                    mGameCoverPosition.setText((position + 1) + "/" + mCoverImgNumber);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                // disable pull-to-refresh while the pager is being dragged
                if (state == 1) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == 2) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
        CommonUtil.setGradientBackground(mGameCoverPosition, getActivity(), 10, "#80000000");
    }
}
