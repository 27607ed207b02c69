package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends BaseFragment implements
        GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener,IUiListener {

    @BindView(R.id.play_play)
    public TextView mPlayPlay;

    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;

    @BindView(R.id.game_cover_position)
    public TextView mGameCoverPosition;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private CoverPagerAdapter mCoverPagerAdapter;

    @BindView(R.id.fans_rank_item_layout_1)
    public LinearLayout mFansRankItemLayout1;
    @BindView(R.id.fans_rank_item_layout_2)
    public LinearLayout mFansRankItemLayout2;

    @BindView(R.id.fans_rank_total_layout)
    public LinearLayout mFansRankTotalLayout;

    @BindView(R.id.view_icon)
    public CircleImageView mFansRankIcon1;
    @BindView(R.id.user_name1)
    public TextView mUserName1;
    @BindView(R.id.view_bg)
    public View mFansRankView3Bg;
    @BindView(R.id.fans_rank_title_3)
    public TextView mFnasRankTitle3;

    @BindView(R.id.fans_rank_title_1)
    public TextView mFansRankTitle1;

    @BindView(R.id.fans_rank_layout1)
    public View mFansRankView1;

    @BindView(R.id.fans_rank_layout2)
    public View mFansRankView2;

    @BindView(R.id.fans_rank_layout3)
    public View mFansRankView3;

    @BindView(R.id.studio_layout)
    public View mStudioLayout;

    @BindView(R.id.studio_name)
    public TextView mStudioName;

    @BindView(R.id.studio_icon)
    public UserIconView mStudioIcon;

    private GameDetailBean.DataBean mGameDetailBean;

    //详情
    private void bindHeaderView() {
        // The flag is set before the empty check, so it records that binding was attempted even
        // when there are no covers.
        mHadBindHeaderCover = true;
        initCoverViewPager();
        // Emptiness is judged by the source list, but paging and the label below use the view
        // list.
        if (mCoverViewSrcList.size() < 1) {
            return;
        }

        mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        // Keeps only the direct neighbours of the current cover alive.
        mGameCoverViewPager.setOffscreenPageLimit(1);
        int currenItem;
        if (mCoverViewList.size() > 1) {
            // Starting at a multiple of the view count puts the pager deep into its index range
            // while still mapping to the first view under the modulo in onPageSelected. For
            // example, 3 views start at item 1500, and 1500 % 3 = 0, which matches the "1/" label
            // set below.
            currenItem = mCoverViewList.size() * 500;
        } else {
            currenItem = 0;
        }
        mGameCoverViewPager.setCurrentItem(currenItem);

        // The label starts at 1 to match the start item chosen above.
        mGameCoverPosition.setText("1" + "/" + mCoverImgNumber);
        for (int i = 0; i < mCoverViewList.size(); i++) {
            showImage(mCoverViewList.get(i), i);
        }

        // A position label is shown only when there is more than one cover view to page through.
        if (mCoverViewList.size() > 1) {
            mGameCoverPosition.setVisibility(View.VISIBLE);
        }else{
            mGameCoverPosition.setVisibility(View.GONE);
        }

        mGameCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pager positions can be far larger than the list, so reduce them to a view index
                // first.
                int index = position % mCoverViewList.size();
                if (index < mCoverViewList.size()) {
                    if (mCoverImgNumber > 0) {
                        // The view list can hold more entries than there are images, so fold again
                        // onto the image count. For example, 4 views and 2 images at position 1503
                        // give 3, then 1, and the label reads "2/2". The > 0 check avoids a
                        // division by zero.
                        index = index % mCoverImgNumber;
                    }
                    mGameCoverPosition.setText(index + 1 + "/" + mCoverImgNumber);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


                // The bound view field can be null here if the callback runs after the views are
                // gone.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                // Turn pull-to-refresh off while the cover is dragged sideways, so the refresh
                // gesture does not take the swipe. It is turned back on once the pager starts
                // settling.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
        // Semi-transparent rounded background behind the position label.
        CommonUtil.setGradientBackground(mGameCoverPosition,getActivity(),10f,"#80000000");
    }

    /**
     * Only status 1 shows the greyed "reserved" state. Every other value, including unknown ones,
     * shows the active reserve button.
     */
    private void bindReserveStatus(int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20f,"#F5F5F5");
            mPlayPlay.setText("已预约");
            mPlayPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20f,"#FF7CC0");
            mPlayPlay.setText("立即预约");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void bindFansRankView() {
        if (mGameDetailBean == null) {
            return;
        }

        // Clear both containers first so that binding again does not stack duplicate icons.
        mFansRankItemLayout1.removeAllViews();
        mFansRankItemLayout2.removeAllViews();
        List<GameDetailBean.DataBean.StarRankBean> users = mGameDetailBean.getGuardStarRank();
        List<GameDetailBean.DataBean.StarRankBean> monthUsers = mGameDetailBean.getGuardStarMonthRank();
        List<GameDetailBean.DataBean.FansRankBean> fansBean = mGameDetailBean.getFansRank();
        // The second row appears if any of the three lists has entries. It may still be swapped
        // for the third row below if no icon was actually added.
        if ((users != null && users.size() > 0) || (monthUsers != null && monthUsers.size() > 0)  || (fansBean != null && fansBean.size() > 0)) {
            mFansRankView2.setVisibility(View.VISIBLE);
            int userSize = 0;
            if (users != null && users.size() > 0) {
                //显示前3名
                int bukuDefaultSize = 3;
                // Shows at most the first 3 entries. A null entry is skipped but still uses up its
                // slot, so rank numbers (i + 1) stay tied to list positions.
                for (int i = 0; i < users.size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.StarRankBean oneStarRank = users.get(i);
                    if (oneStarRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneStarRank.getAvatar(), i + 1);
                        mFansRankItemLayout2.addView(iconView);
                        userSize++;
                    }
                }
            }

            // The divider depends only on both lists being non-empty, not on whether any icons
            // were drawn from them.
            if ((users != null && users.size() > 0) && (monthUsers != null && monthUsers.size() > 0)) {
                View lineView = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                lineView.setBackgroundColor(Color.parseColor("#DFDFDF"));
                lineView.setLayoutParams(layoutParams);
                mFansRankItemLayout2.addView(lineView);
            }

            //上月星光榜
            if (monthUsers != null && monthUsers.size() > 0) {
                int bukuDefaultSize = 3;
                for (int i = 0; i < monthUsers.size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.StarRankBean oneStarRank = monthUsers.get(i);
                    if (oneStarRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneStarRank.getAvatar(), i + 1);
                        mFansRankItemLayout2.addView(iconView);
                        userSize++;
                    }
                }
            }
            // userSize counts only non-null entries actually drawn. When nothing was drawn, the
            // second row is hidden and the third row shows the top fan instead.
            if(userSize <= 0){
                mFansRankView2.setVisibility(View.GONE);
                mFansRankView3.setVisibility(View.VISIBLE);
                // Only the first fan entry is used (i < 1).
                for (int i = 0; i < fansBean.size() && i < 1; i++) {
                    GameDetailBean.DataBean.FansRankBean oneFansRank = fansBean.get(i);
                    if (oneFansRank != null) {
                        CommonUtil.setGradientBackground(mFansRankView3Bg,getActivity(),20,"#FFC772");
                        ImageLoadManager.getInstance().loadUserCircleImage(getActivity(),oneFansRank.getAvatar(),mFansRankIcon1);
                        mUserName1.setText(oneFansRank.getUserName());
                        mFnasRankTitle3.setText(oneFansRank.getFanTitle());
                    }
                }
            }
        } else {
            mFansRankView2.setVisibility(View.GONE);
        }

        //同人
        if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
            mFansRankView1.setVisibility(View.VISIBLE);
            mFansRankTotalLayout.setVisibility(View.VISIBLE);
            mFansRankTitle1.setText("星光榜");

            if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                mFansRankView1.setVisibility(View.VISIBLE);
                mFansRankTotalLayout.setVisibility(View.VISIBLE);
                if (mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) {
                    //星光榜，显示前3榜
                    int bukuDefaultSize = 3;
                    for (int i = 0; i < mGameDetailBean.getStarLightRank().size() && i < bukuDefaultSize; i++) {
                        GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getStarLightRank().get(i);
                        if (oneFansRank != null) {
                            // First place gets a wider 41x28 view with no right margin. The other
                            // places use 28x28 views.
                            if (i == 0) {
                                TongrenFirstFansUserIconView iconView = new TongrenFirstFansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 41), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                                iconView.setLayoutParams(layoutParams);
                                iconView.bindView(oneFansRank.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(iconView);
                            } else {
                                TongrenFansUserIconView iconView = new TongrenFansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                iconView.setLayoutParams(layoutParams);
                                iconView.bindView(oneFansRank.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(iconView);
                            }
                        }
                    }
                }

                if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) && (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                    View lineView = new View(getActivity());
                    // This divider is taller and darker than the fan-rank divider, to match the
                    // star-light row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 24));
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 8);
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    lineView.setBackgroundColor(Color.parseColor("#AFADB0"));
                    lineView.setLayoutParams(layoutParams);
                    mFansRankItemLayout1.addView(lineView);
                }

                //上星期星光榜
                if (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0) {
                    // Only the top entry of the weekly star-light list is shown, unlike the 3
                    // shown elsewhere.
                    int bukuDefaultSize = 1;
                    for (int i = 0; i < mGameDetailBean.getWeekStarLightRank().size() && i < bukuDefaultSize; i++) {
                        GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getWeekStarLightRank().get(i);
                        if (oneFansRank != null) {
                            TongrenFansUserIconView iconView = new TongrenFansUserIconView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                            iconView.setLayoutParams(layoutParams);
                            iconView.bindView(oneFansRank.getAvatar(), i + 1);
                            mFansRankItemLayout1.addView(iconView);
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
            //粉丝榜
            if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) {
                //显示前3名
                int bukuDefaultSize = 3;
                // Up to 3 entries from the total and weekly fan lists go into the first row. Null
                // entries are skipped but keep their rank number.
                for (int i = 0; i < mGameDetailBean.getFansRank().size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getFansRank().get(i);
                    if (oneFansRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneFansRank.getAvatar(), i + 1);
                        mFansRankItemLayout1.addView(iconView);
                    }
                }
            }

            if ((mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) && (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0)) {
                View lineView = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                lineView.setBackgroundColor(Color.parseColor("#DFDFDF"));
                lineView.setLayoutParams(layoutParams);
                mFansRankItemLayout1.addView(lineView);
            }

            //周粉丝榜
            if (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                int bukuDefaultSize = 3;
                for (int i = 0; i < mGameDetailBean.getWeekFansRank().size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getWeekFansRank().get(i);
                    if (oneFansRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneFansRank.getAvatar(), i + 1);
                        mFansRankItemLayout1.addView(iconView);
                    }
                }
            }
        } else {
            mFansRankView1.setVisibility(View.GONE);
            mFansRankTotalLayout.setVisibility(View.GONE);
        }
    }

    private void bindStudioInfo() {
        // Returns quietly when no data has been loaded or the views are not bound.
        if (mGameDetailBean == null || mStudioLayout == null) {
            return;
        }
        // An empty or null studio name hides the whole studio section.
        if (!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
            mStudioLayout.setVisibility(View.VISIBLE);
            mStudioName.setText(mGameDetailBean.getStudioName());
            mStudioIcon.bindView(mGameDetailBean.getStudioLogo(), mGameDetailBean.getStudioLvImg(), 0);
            mStudioIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores rapid repeat taps so the help page is not opened twice.
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    BaseFragment pigGodFragment = new H5PageFragment(CommonUtil.checkUrl("http://help.example/appHelp/studioIntroduce.html"), true);
                    pigGodFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), pigGodFragment);
                }
            });

        } else {
            mStudioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Views shown by the cover pager. This list can be longer than the number of images, which is
     * why onPageSelected folds indices by mCoverImgNumber.
     */
    private List<View> mCoverViewList = new ArrayList<>();

    private List<String> mCoverViewSrcList = new ArrayList<>();

    private boolean mHadBindHeaderCover;

    /**
     * Starts at 1 so the label reads "1/1" before a real count is known.
     */
    private int mCoverImgNumber = 1;
}
