/*
 * Shows a studio's profile page as one recycler list: the first row is a profile header and the
 * rows after it are the studio's games. loadData fetches the studio record by id. The response is
 * stored in mAuthorInfoBean, sets mHadLoadData so the adapter adds its header, and passes the game
 * list to the paged base class. The header binds from the stored record and lets the user follow
 * or unfollow the studio, changing the shared record only after the server confirms. A scroll
 * listener adds up vertical offsets to switch the top bar on or off, and pull-to-refresh reloads
 * everything through the base class.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AuthorInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lint suppression is needed because of the constructor that takes an id. When Android
 * re-creates a fragment it uses the no-argument constructor, which leaves mAuthorId at 0, because
 * the id is not saved in the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class AuthorInfoFragment extends BasePageRecyclerViewFragment<AuthorInfoBean.DataBean
        .GameListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.swipe_refresh_layout)
    public VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout_bg)
    public View mHeaderView;
    @BindView(R.id.header_layout)
    public View mHeaderView1;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;

    /**
     * Studio id used in the request path, in the page-tracking URL and in the follow request. It
     * is set only by the one-argument constructor.
     */
    private int mAuthorId;

    /**
     * Running total of every dy the list has reported since the listener was added. It is compared
     * against the header height threshold to choose the top bar state.
     */
    private int mHadScrollY = 0;
    private MemberAdapter mMemberAdapter;
    private AuthorInfoBean.DataBean mAuthorInfoBean;

    /**
     * Read by Adapter.hasHeader(), so the header row exists only while a successful response is in
     * hand. It is cleared before each request and set again when valid data arrives.
     */
    private boolean mHadLoadData = false;

    public AuthorInfoFragment() {
    }

    public AuthorInfoFragment(int authorId) {
        this.mAuthorId = authorId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_info_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left empty on purpose, so the base class's default wiring of the swipe layout does nothing.
     * The layout is set up by hand in initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Called by the base class to build the list. It creates the game adapter, turns on dark
     * status-bar icons, and places the transparent top bar and title row below the status bar. It
     * also sets up pull-to-refresh and the scroll-driven bar switch.
     */
    @Override
    public void initRecyclerView() {
        // Page size given to the paged base class. Adapter.hasMore() always returns false, so no
        // second page is ever asked for.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        // ImmersionBar failures are swallowed so that a status-bar styling problem cannot stop the
        // list from being built.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(" ", true);
        setEmptyText("什么内容都没有~");
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);

        // The status-bar filler view is given the exact status bar height. It starts invisible
        // together with the header background, so the header image shows through until the user
        // scrolls.
        status_bar_fix.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SystemConfig.getStatusHeight(getActivity())));

        status_bar_fix.setAlpha(0);
        mHeaderView.setAlpha(0);

        // The title row gets a top margin equal to the status bar height, so the back icon and
        // title sit just below it. If the row has no layout params yet, this step is skipped.
        FrameLayout.LayoutParams title_layoutLp = (FrameLayout.LayoutParams) mHeaderView1
                .getLayoutParams();
        if (title_layoutLp != null) {
            title_layoutLp.topMargin = SystemConfig.getStatusHeight(getActivity());
            mHeaderView1.setLayoutParams(title_layoutLp);
        }
        setEmptyImg(R.drawable.empty_3);
        if (mSwipeRefreshLayout != null) {
            // The spinner offset, its end target and the drag distance that triggers a refresh all
            // use 300 px, so a pull has to travel that far before onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(Color.RED);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // Calls the base overload with null, which is a different method from the empty
            // no-argument override above.
            setSwipeRefreshLayout(null);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks can still arrive after the fragment is detached. Returning
                // early here avoids calling sp2px with a null activity.
                if (getContext() == null) {
                    return;
                }
                // dy is negative when scrolling up, so the total drops back toward zero as the
                // user returns to the top.
                mHadScrollY = mHadScrollY + dy;
                if (mHeaderView != null && status_bar_fix != null && mTitleText != null) {
                    // The switch is all-or-nothing, with no fade. Suppose 165 sp converts to 495
                    // px on a screen with scale 3. Scrolls of 300 and then 200 bring the total to
                    // 500, so the bar becomes opaque with a dark back icon. A later dy of -10
                    // brings it to 490, and the bar goes transparent with a white icon again.
                    if (mHadScrollY >= CommonUtil.sp2px(getActivity(), 165)) {
                        mHeaderView.setAlpha(1);
                        status_bar_fix.setAlpha(1);
                        mTitleText.setAlpha(1);
                        mIcBack.setImageResource(R.drawable
                                .ic_nav_back1_black);
                    } else {
                        mHeaderView.setAlpha(0);
                        status_bar_fix.setAlpha(0);
                        mTitleText.setAlpha(0);
                        mIcBack.setImageResource(R.drawable
                                .ic_nav_back_normal_white);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar state for this fragment is released when it is destroyed. Any exception is
        // ignored, as in initRecyclerView.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Tracking metadata for this page. The URL is the studio path with mAuthorId appended, so
        // it is "/studio/0" when the default constructor was used.
        mPageParamBean.setPageName("工作室主页");
        mPageParamBean.setPageUrl("/studio/" + mAuthorId);
        mPageParamBean.setPageDetailType("studio_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void loadData() {
        loadAuthorInfo();
    }

    /**
     * Clearing mHadLoadData and notifying first removes the header row while the request is in
     * flight. On success the header comes back, the record is stored, and the games go to
     * dataArrived. A null game list becomes an empty list, so the base class shows its empty
     * state.
     */
    private void loadAuthorInfo() {
        mHadLoadData = false;
        adapterNotifyData();
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/studio/space/" + mAuthorId, params, new
                ResultCallback<AuthorInfoBean>() {
                    @Override
                    public void onResponse(AuthorInfoBean response) {
                        // A null response or a response without data triggers neither dataArrived
                        // nor loadDataFail, so the list keeps the state it had before the request.
                        if (response != null && response.getData() != null) {
                            mHadLoadData = true;
                            adapterNotifyData();
                            mAuthorInfoBean = response.getData();
                            if (response.getData().getGameList() != null) {
                                dataArrived(response.getData().getGameList());
                            } else {
                                dataArrived(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Makes the follow button match entranceBean. Only the value 1 counts as followed, with grey
     * text on a light rounded background. Any other value is rewritten to 0 and shown as the
     * coloured follow button, so a stored 2 becomes 0.
     */
    private void changeLikeStatus(AuthorInfoBean.DataBean entranceBean, TextView view) {
        if (entranceBean != null && view != null) {
            view.setVisibility(View.VISIBLE);
            if (entranceBean.getIsStudioFocus() == 1) {
                entranceBean.setIsStudioFocus(1);
                view.setText("已关注");
                view.setTextColor(Color.parseColor("#CCCCCC"));
                CommonUtil.setGradientBackground(view, getActivity(), 50, "#F5F5F5");
            } else {
                entranceBean.setIsStudioFocus(0);
                view.setText(getString(R.string.focus));
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setBackgroundResource(R.drawable.play_online_color_bg);
            }
        }
    }

    /**
     * Adapter for the studio member row. It has no header, no footer and no paging, so each
     * position maps straight to an index in mAdapterData.
     */
    public class MemberAdapter extends BasePageRecyclerViewAdapter<AuthorInfoBean.DataBean.MemberListBean> {

        public MemberAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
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
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.author_info_menber_item, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof MemberViewHolder) {
                AuthorInfoBean.DataBean.MemberListBean memberBean = mAdapterData.get(position);
                ((MemberViewHolder) holder).bindView(memberBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // This branch never runs, because onCreateViewHolder only creates
                // MemberViewHolder, and loadMore is empty anyway.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

    }

    /**
     * Adapter for the main list. It has a header only while mHadLoadData is true, never a footer,
     * and hasMore is false, so the whole game list arrives in a single dataArrived call.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AuthorInfoBean.DataBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return mHadLoadData;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // 0: header, 2: loading-more footer, anything else: a game item
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.author_info_header_layout, parent,
                            false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
            }
            view = mInflater.inflate(R.layout.author_product_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 0 is the header, so the game at adapter position p is data index p - 1.
                // For example, position 3 binds the fourth row's game, mAdapterData.get(2).
                AuthorInfoBean.DataBean.GameListBean entranceBean = mAdapterData.get(position -
                        1);
                ((ItemViewHolder) holder).bindView(entranceBean, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

    }

    /**
     * Holds one member cell: the avatar, the name and the title line. Clicking the cell opens that
     * user's profile.
     */
    public class MemberViewHolder extends BaseRecyclerViewHolder {
        public UserIconView mMemberImage;
        public TextView mMemberName;
        public TextView mMemberInfo;
        public View mView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            mMemberImage = (UserIconView) itemView.findViewById(R.id.member_image);
            mMemberName = (TextView) itemView.findViewById(R.id.member_name);
            mMemberInfo = (TextView) itemView.findViewById(R.id.member_do);
            this.mView = itemView;
        }

        public void bindView(final AuthorInfoBean.DataBean.MemberListBean bean, int pos) {
            // Binding is skipped unless the fragment is attached, the bean and the cell exist, and
            // mMemberAdapter is set, because the margin logic below reads its item count.
            if (!AuthorInfoFragment.this.isAdded() || bean == null || mView == null || getActivity() == null || mMemberAdapter == null) {
                return;
            }


            mMemberImage.bindView(bean.getAvatar(), bean.getAvatarAttachmentUrl(), bean.getVip());
            mMemberName.setText(bean.getUserName());

            // An empty title is written as "" rather than skipped, so a recycled cell does not
            // keep the previous member's title.
            if (!TextUtils.isEmpty(bean.getUserTitle())) {
                mMemberInfo.setText(bean.getUserTitle());
            } else {
                mMemberInfo.setText("");
            }


            RecyclerView.LayoutParams layoutP = (RecyclerView.LayoutParams) mView
                    .getLayoutParams();
            // Margins are reset on every bind because cells are recycled. Every cell gets a 10 sp
            // left margin, the first gets 12 instead, and only the last gets a 12 sp right margin.
            // With 3 members, positions 0, 1 and 2 get left margins of 12, 10 and 10, and only
            // position 2 has a right margin.
            if (layoutP != null) {
                layoutP.leftMargin = CommonUtil.sp2px(getActivity(), 10);
                layoutP.rightMargin = 0;
                if (pos == 0) {
                    layoutP.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                }
                if (pos == mMemberAdapter.getItemCount() - 1) {
                    layoutP.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                }
                mView.setLayoutParams(layoutP);
            }


            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current page's tracking info is passed on so the profile page records
                    // where the visit came from.
                    PersonInfoFragment fragment = new PersonInfoFragment(bean.getUserId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(),
                            fragment);
                }
            });
        }
    }

    /**
     * Holds one game row: the cover, the status badge, the first tag, the discount label and the
     * divider shown only on the last row.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public View mRecommendLayout;
        public TextView mRecommendText;
        public TextView mContentTag;
        public View mListBottom;
        public TextView mGameName;
        public TextView mGameTime;
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mRecommendLayout = itemView.findViewById(R.id.recommend_layout);
            mRecommendText = (TextView) itemView.findViewById(R.id.recommend_text);
            mContentTag = (TextView) itemView.findViewById(R.id.content_tag);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameTime = (TextView) itemView.findViewById(R.id.time);

            this.mView = itemView;
        }

        public void bindView(final AuthorInfoBean.DataBean.GameListBean bean, int pos) {
            if (!AuthorInfoFragment.this.isAdded() || bean == null) {
                return;
            }

            // Badge precedence is the server's status name first, then the finished label when
            // getIsFinish() is 1. Otherwise the badge is cleared and hidden. The layout is made
            // visible first so a row that was hidden before can show it again.
            mRecommendLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                mRecommendText.setText(bean.getCurrentStatusName());
            } else if (bean.getIsFinish() == 1) {
                mRecommendText.setText("完结");
            } else {
                mRecommendText.setText("");
                mRecommendLayout.setVisibility(View.GONE);
            }
            // getItemCount() includes the header row, so the last game row is the one at count -
            // 1. The closing bottom spacer appears only there.
            if (pos == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            // The time view is reused as the discount tag. The background is cleared when there is
            // no discount, so a recycled row does not keep the tag style.
            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                mGameTime.setVisibility(View.VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(bean.getDiscountName());
            } else {
                mGameTime.setVisibility(View.GONE);
                mGameTime.setBackground(null);
            }

            mGameName.setText(bean.getGameName());

            // Only the first comma-separated tag is shown: "a,b" shows "a". Java's split drops
            // trailing empty strings, so a string made only of commas gives zero labels and the
            // tag stays hidden.
            mContentTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getTags())) {
                String[] labels = bean.getTags().split(",");
                if (labels.length > 0) {
                    mContentTag.setVisibility(View.VISIBLE);
                    mContentTag.setText(labels[0]);
                    CommonUtil.buildTextColor(mContentTag, getActivity());
                }
            }

            String coverUrl = bean.getCover();

            // The animated cover takes the place of the static one only when it is present and the
            // global sUseCoverGif switch is on. Otherwise the static cover is loaded, even if it
            // is empty.
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                coverUrl = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadHomeBanner(getActivity(), coverUrl, mGameImage);

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the game detail page with this page's tracking info. The fragment
                    // callback is left empty because nothing here needs the created fragment.
                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getId(),
                            bean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment fragment) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Holds the profile header row: the background, the logo, the name, the expandable
     * description, the follower count, the follow button, and the member and game section headers.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public ImageView mBgImage;

        public UserIconView mAuthorIcon;
        public TextView mAuthorName;
        public ExpandTextView mAuthorInfo;
        public TextView mFanNum;
        public TextView mFoucsStatus;

        public TextView mGroupText;
        public RecyclerView mGroupRecyclerView;
        public TextView mGameText;
        public View mGameHeader;
        public View mEmptyViewNew;
        public View mMemberHeader;
        public View mMemberLine;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            mBgImage = (ImageView) itemView.findViewById(R.id.header_bg);

            mAuthorIcon = (UserIconView) itemView.findViewById(R.id.person_icon);
            mAuthorName = (TextView) itemView.findViewById(R.id.person_name);
            mAuthorInfo = (ExpandTextView) itemView.findViewById(R.id.person_info);
            mFanNum = (TextView) itemView.findViewById(R.id.fan_num);
            mFoucsStatus = (TextView) itemView.findViewById(R.id.like_status);
            mGroupText = (TextView) itemView.findViewById(R.id.group_text);
            mGroupRecyclerView = (RecyclerView) itemView.findViewById(R.id.group_view);
            mMemberHeader = itemView.findViewById(R.id.group_header);
            mMemberLine = itemView.findViewById(R.id.line);
            mGameText = (TextView) itemView.findViewById(R.id.game_text);
            mGameHeader = itemView.findViewById(R.id.game_header);
            mEmptyViewNew = itemView.findViewById(R.id.empty_view_new);
        }

        public void bindView() {
            // Leaves the header unbound if the response has not been stored yet, or if the
            // fragment has detached between the request and the bind.
            if (!AuthorInfoFragment.this.isAdded() || getActivity() == null || mAuthorInfoBean == null || mGroupRecyclerView == null) {
                return;
            }
            // Binding the header marks the end of a load, so it stops the pull-to-refresh spinner
            // and reveals the swipe layout.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            CommonUtil.boldText(mGameText);
            CommonUtil.boldText(mGroupText);

            // The description view has to know its width before it can measure lines. That width
            // is the screen width minus 19 dp of padding on each side, for example 1080 - 2 × 57 =
            // 966 px at scale 3. The text starts collapsed to one line.
            int w1 = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.getDimens
                    (getContext(), R.dimen.dp_19) * 2;
            mAuthorInfo.initWidth(w1);
            mAuthorInfo.setMaxLines(1);
            mAuthorInfo.setCloseText(mAuthorInfoBean.getDescription());
            mFanNum.setText(CommonUtil.buildNum(mAuthorInfoBean.getFollowerCount()));

            mAuthorIcon.bindView(mAuthorInfoBean.getLogo(), mAuthorInfoBean.getStudioLvImg(), 0);

            mAuthorIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeated taps on the level badge are ignored, so the help page is not
                    // opened twice.
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    H5PageFragment fragment = new H5PageFragment(CommonUtil.checkUrl(
                            "http://portal.example/appHelp/studioIntroduce.html"), true);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                }
            });
            ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(), CommonUtil
                    .getDefaultPersonBg(-1), mBgImage);
            mAuthorName.setText(mAuthorInfoBean.getStudioName());
            // The studio name also goes into the top bar title, which only becomes visible after
            // scrolling past the threshold.
            mTitleText.setText(mAuthorInfoBean.getStudioName());
            CommonUtil.boldText(mAuthorName);
            CommonUtil.boldText(mTitleText);
            CommonUtil.boldText(mFanNum);

            changeLikeStatus(mAuthorInfoBean, mFoucsStatus);
            mFoucsStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read at tap time, and the opposite state is requested.
                    // If the studio is followed (1), an unfollow is sent.
                    boolean isLike = (mAuthorInfoBean.getIsStudioFocus() == 0 ? false : true);
                    UserLikeManager.getInstance().userFoucsStudio(getActivity(), !isLike,
                            mAuthorId, new
                                    UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String msg) {
                                            // The listener may call back off the main thread, so
                                            // the view update is posted to the UI thread. It is
                                            // dropped if the activity is gone or the fragment is
                                            // detached.
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!AuthorInfoFragment.this.isAdded()) {
                                                            return;
                                                        }
                                                        if (mFoucsStatus != null && mAuthorInfoBean != null) {
                                                            // The record is flipped only after the server
                                                            // reports success, so a failed request leaves both
                                                            // the stored value and the button unchanged. The
                                                            // failure message is shown as a toast.
                                                            if (!isLike) {
                                                                mAuthorInfoBean.setIsStudioFocus(1);
                                                            } else {
                                                                mAuthorInfoBean.setIsStudioFocus(0);
                                                            }
                                                            changeLikeStatus(mAuthorInfoBean,
                                                                    mFoucsStatus);
                                                        }
                                                    }
                                                });
                                            }

                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.getInstance().toast(msg);
                                        }
                                    });
                }
            });

            // The member section and its divider are always hidden here, so the member list is
            // never shown on this page.
            mGroupRecyclerView.setVisibility(View.GONE);
            mMemberHeader.setVisibility(View.GONE);
            mMemberLine.setVisibility(View.GONE);

            // The header carries its own empty view, which shows when the game list is null or
            // empty, because this adapter always has at least the header row.
            if (mAuthorInfoBean.getGameList() != null && mAuthorInfoBean.getGameList().size() > 0) {
                mEmptyViewNew.setVisibility(View.GONE);
            } else {
                mEmptyViewNew.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void onRefresh() {
        reLoadData();
    }

}
