package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PersonInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.TeamChatCommonDialog;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMemberActionBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.pull.PullToRefreshBase;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.FlutterMemberActionEvent;
import com.netease.avg.a13.event.FlutterMemberActionResultEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.MyLevelFragment;
import com.netease.avg.a13.fragment.PersonActorInfoFragment;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.AllRecommandUserFragment;
import com.netease.avg.a13.fragment.dynamic.CommonCollectionListFragment;
import com.netease.avg.a13.fragment.dynamic.CommonCollectionListFragmentV2P;
import com.netease.avg.a13.fragment.dynamic.CommonDynamicListFragmentV2P;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import com.netease.avg.a13.fragment.my.MyBoxChatRoleFragment;
import com.netease.avg.a13.fragment.my.MySummonRoleFragment;
import com.netease.avg.a13.fragment.my.SubGameDecorateFragment;
import com.netease.avg.a13.fragment.teamChat.ImReportFlutterFragment;
import com.netease.avg.a13.fragment.usercenter.UserInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Header background image; bindHeaderView loads the profile background or a per-user default
     * into it and makes it open the background acquire URL when tapped.
     */
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;

    /**
     * Fixed identifier handed to the base class; unlike the page URL below, it does not include
     * the person id.
     */
    @Override
    public String setClassName() {
        return "http://avg.example/user/";
    }

    /**
     * Fills the shared page bean that child fragments receive as their parent or source page; the
     * URL embeds mPersonId, so person 42 gives "/user/42", and the page name means "user home
     * page".
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("用户主页");
        mPageParamBean.setPageUrl("/user/" + mPersonId);
        mPageParamBean.setPageDetailType("user_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Toolbar row; initHeaderView gives it a top margin equal to the status bar height so it sits
     * below the status bar.
     */
    @BindView(R.id.header_layout)
    public View mHeaderView1;

    /**
     * Toolbar background; it starts fully transparent and is switched to opaque once the header
     * scrolls past its threshold.
     */
    @BindView(R.id.header_layout_bg)
    public View mHeaderView;
    /**
     * Strip behind the status bar; it is sized to the status bar height and made opaque together
     * with the toolbar background.
     */
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;

    /**
     * Placeholder shown by initViewPager when every content count in the profile is zero.
     */
    @BindView(R.id.person_empty)
    public View mPersonEmpty;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;

    @BindView(R.id.title_text)
    public TextView mTitleText;

    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;

    @BindView(R.id.recommend_layout)
    public View mRecommendLayout;

    @BindView(R.id.gender_img)
    public ImageView mGenderImg;

    @BindView(R.id.user_id)
    public TextView mUserId;

    /**
     * Horizontal list of recommended users; a pull gesture on it opens the full recommendation
     * page instead of reloading.
     */
    @BindView(R.id.recommend_recycler_view)
    public PullRefreshRecyclerView mRecommendRecyclerView;

    /**
     * Pager holding mFragments; its current item is what onRefresh stores back into mCurrentPos.
     */
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;

    /**
     * Tag row next to the name; a delayed layout pass places it either to the right of the name or
     * below it, depending on the space left.
     */
    @BindView(R.id.tag_layout_1)
    public RelativeLayout mTagText;

    @BindView(R.id.pagerHeader)
    public View mTopView;

    /**
     * Header container whose inner scroll is delegated to the current page's scrollable view; its
     * scroll position drives the toolbar look and enables pull-to-refresh.
     */
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;

    /**
     * Pull-to-refresh wrapper; it is enabled only while the header is scrolled fully to the top,
     * and it stays invisible until the first bind.
     */
    @BindView(R.id.swipe_refresh_layout)
    public VerticalSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Name view; its measured text widths decide where the tag row goes.
     */
    @BindView(R.id.person_name)
    public LineTextView1 mPersonName;

    /**
     * Second name view that holds a single character in the same size as the name, so its height
     * gives the height of one name line.
     */
    @BindView(R.id.person_name_1)
    public LineTextView1 mPersonName1;

    /**
     * Author introduction, collapsed to one line at a width computed from the screen.
     */
    @BindView(R.id.person_info)
    public ExpandTextView mTextInfo;

    @BindView(R.id.fan_num)
    public TextView mFanNum;

    @BindView(R.id.foucs_num)
    public TextView mFoucsNum;

    @BindView(R.id.like_status)
    public TextView mLikeStatus;

    @BindView(R.id.person_icon)
    public UserIconView mPersonIcon;

    @BindView(R.id.author_lv)
    public ImageView mAuthorLv;

    @BindView(R.id.tab_actor_line)
    public View mTabActorLine;

    @BindView(R.id.tab_card_line)
    public View mTabCardLine;

    @BindView(R.id.tab_game_comment_line)
    public View mTabGameCommentLine;

    @BindView(R.id.tab_topic_comment_line)
    public View mTabTopicCommentLine;

    @BindView(R.id.tab_collection_layout)
    public View mTabCollectionLayout;

    /**
     * Index of the first recommended user not yet logged as shown; each exposure log advances it
     * past the last visible item, so no item is logged twice.
     */
    private int mShowPosition = 0;

    @BindView(R.id.tab_dynamic_layout)
    public View mTabDynamicLayout;

    @BindView(R.id.tab_actor_layout)
    public View mTabActorLayout;

    @BindView(R.id.tab_join_line)
    public View mTabJoinLine;

    @BindView(R.id.tab_join_layout)
    public View mTabJoinLayout;

    @BindView(R.id.tab_card_layout)
    public View mTabCardLayout;

    @BindView(R.id.tab_game_comment_layout)
    public View mTabGameCommentLayout;

    @BindView(R.id.tab_topic_comment_layout)
    public View mTabTopicCommentLayout;

    @BindView(R.id.tab_dynamic_line)
    public View mTabDynamicLine;

    @BindView(R.id.tab_collection_line)
    public View mTabCollectionLine;

    @BindView(R.id.tab_role_chat_layout)
    public View mTabRoleChatLayout;

    @BindView(R.id.tab_role_chat_line)
    public View mTabRoleChatLine;

    @BindView(R.id.tab_join_text)
    public TextView mTabJoinText;

    @BindView(R.id.tab_actor_text)
    public TextView mTabActorText;

    @BindView(R.id.tab_card_text)
    public TextView mTabCardText;

    @BindView(R.id.tab_game_comment_text)
    public TextView mTabGameCommentText;

    @BindView(R.id.tab_topic_comment_text)
    public TextView mTabTopicCommentText;

    @BindView(R.id.tab_comment_layout)
    public View mTabCommentLayout;

    @BindView(R.id.tab_comment_text)
    public TextView mTabCommentText;

    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;

    @BindView(R.id.tab_ai_summonedrole_line)
    public View mTabAiSummoneRoleLine;

    @BindView(R.id.tab_ai_summonedrole_layout)
    public View mTabAiSummonedRoleLayout;

    @BindView(R.id.tab_ai_summonedrole_text)
    public TextView mTabAiSummonedRoleText;

    @BindView(R.id.tab_role_chat_text)
    public TextView mTabRoleChatText;

    @BindView(R.id.tab_dynamic_text)
    public TextView mTabDynamicText;

    @BindView(R.id.tab_collection_text)
    public TextView mTabCollectionText;

    @BindView(R.id.edit_info)
    public TextView mEditInfo;

    /**
     * Scroll view around the tab strip; tabClick scrolls it so the selected tab stays at least 54
     * sp from either screen edge.
     */
    @BindView(R.id.position_layout)
    public HorizontalScrollView mTabs;

    @BindView(R.id.team_chat_layout)
    public RelativeLayout mTeamChatLayout;

    @BindView(R.id.banned_user)
    public TextView mBannedUserTv;

    @BindView(R.id.line_w)
    public View mLineW;

    @BindView(R.id.kick_user)
    public TextView mKickUserTv;

    @BindView(R.id.decorate_layout)
    public RelativeLayout mDecorateLayout;

    @BindView(R.id.decorate_btn)
    public ImageView mDecorateBtn;

    @BindView(R.id.ip_layout)
    public LinearLayout mIpLayout;

    @BindView(R.id.tv_ip)
    public TextView mIpTv;

    @BindView(R.id.user_title)
    public TextView mUserTitle;
    /**
     * Adapter for the recommendation strip; recommendDataArrive replaces it each time new data
     * arrives.
     */
    private RecommentAdapter mRecommentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Kept so onDestroyView can remove the pending header bind; each loadPersonInfo response
     * overwrites it, so only the latest pending bind is removed.
     */
    private Runnable mBindViewRunnable;
    private Runnable mBindRecommendDataRunnable;
    /**
     * 1 shows the group-chat admin row (mute and kick) when the page is not the viewer's own
     * profile.
     */
    private int mShowButton;
    /**
     * 1 means the member is currently muted; it picks the label and action of the mute button and
     * is flipped by a successful result event.
     */
    private int mBannedStatus;

    /**
     * Converts a profile card bean to a box card bean by serializing it to JSON and parsing it
     * back as the other type, so fields with the same JSON names carry over; any exception leaves
     * the result null.
     */
    private GameBoxBean.DataBean.BoxesBean.CardsBean parseToBean(
            PersonInfoBean.DataBean.UserInfoBean.CardsBean bean) {
        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = null;
        Gson gson = new Gson();
        try {
            String json = gson.toJson(bean);
            cardBean =
                    gson.fromJson(json, GameBoxBean.DataBean.BoxesBean.CardsBean.class);
        } catch (Exception e) {

        }
        return cardBean;
    }

    /**
     * Adapter with no header, footer or paging, so every row is a recommended-user item; its
     * loadMore does nothing.
     */
    public class RecommentAdapter
            extends BasePageRecyclerViewAdapter<FoucsRecomUserBean.DataBean.ListBean> {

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

        /**
         * View type 1 builds an item and 2 a loading row; any other type falls back to the item
         * layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            switch (i) {
                case 1:
                    View view =
                            mInflater.inflate(R.layout.person_info_recomment_item_layout, viewGroup,
                                    false);
                    return new RecommentItemViewHolder(view);
                case 2:
                    View view2 = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                    return new LoadMoreViewHolder(view2);
            }
            View view = mInflater.inflate(R.layout.person_info_recomment_item_layout, viewGroup, false);
            return new RecommentItemViewHolder(view);
        }

        /**
         * Exceptions from binding, such as an index outside the data, are swallowed so one bad row
         * cannot crash the list.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
            try {
                if (baseRecyclerViewHolder instanceof RecommentItemViewHolder) {
                    final FoucsRecomUserBean.DataBean.ListBean bean = mAdapterData.get(i);
                    ((RecommentItemViewHolder) baseRecyclerViewHolder).bindView(bean, i);
                }
                if (baseRecyclerViewHolder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void loadMore() {

        }

        public RecommentAdapter(Context context) {
            super(context);
        }

        /**
         * Removes the first non-null entry whose id matches; deletePosition counts the entries
         * before it so the removal can be animated at the right row, for example ids [5, 7, 9]
         * with userId 7 give position 1.
         */
        @Override
        public void deleteOneItem(int userId) {
            super.deleteOneItem(userId);
            int deletePosition = 0;
            FoucsRecomUserBean.DataBean.ListBean bean = null;
            for (FoucsRecomUserBean.DataBean.ListBean b : mAdapterData) {
                if (b != null && b.getId() == userId) {
                    bean = b;
                    break;
                }
                deletePosition++;
            }
            // When no entry matches, bean stays null and nothing is removed or notified.
            if (bean != null && mAdapterData.contains(bean) && mAdapterData.size() > deletePosition) {
                mAdapterData.remove(bean);
                this.notifyItemRemoved(deletePosition);
            }
        }
    }

    /**
     * Tab index to restore after a refresh; clicks set it, onRefresh copies the pager's current
     * item into it, and changeStatus may reset it to 0 or replace 0 with the default tab.
     */
    private int mCurrentPos = 0;
    /**
     * Id of the profile shown; the no-argument constructor leaves it 0.
     */
    private int mPersonId;
    /**
     * Pages in fixed positions set by initHeaderView; many casts elsewhere rely on the type at
     * each index, so the insertion order must not change.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Last position given to tabClick; a different position triggers the VoiceLineNotifyEvent
     * post.
     */
    private int mLastPos = 0;

    /**
     * Backed by the live mFragments list, so appending a fragment and calling notifyDataSetChanged
     * adds a page.
     */
    public PagerAdapter mPagerAdapter;
    private PersonInfoBean mPersonInfoBean;
    private PopupWindow mPopView;
    private String mPersonNameString;
    private PersonInfoBean.DataBean.UserInfoBean mUserInfoBean;
    /**
     * When true, initHeaderView switches to the actor tab (index 6) shortly after setup.
     */
    private boolean mActorTab = false;

    /**
     * When non-empty, the report option opens the Flutter report page with this value instead of
     * the native report page.
     */
    private String mReportParam;

    /**
     * Every constructor also copies the person id into mLogGameId for logging.
     */
    @SuppressLint("ValidFragment")
    public PersonInfoFragment(int personId) {
        this.mPersonId = personId;
        mLogGameId = personId;
    }

    /**
     * Variant used from a group chat: button 1 shows the admin row and banned 1 marks the member
     * as muted.
     */
    @SuppressLint("ValidFragment")
    public PersonInfoFragment(int personId, int button, int banned) {
        this.mPersonId = personId;
        mLogGameId = personId;
        mShowButton = button;
        this.mBannedStatus = banned;
    }

    /**
     * Variant that opens the page on the actor tab.
     */
    @SuppressLint("ValidFragment")
    public PersonInfoFragment(int personId, boolean actorTab) {
        this.mPersonId = personId;
        mLogGameId = personId;
        mActorTab = actorTab;
    }

    /**
     * Group-chat variant that also carries the parameter used by the report option.
     */
    @SuppressLint("ValidFragment")
    public PersonInfoFragment(int personId, int button, int banned, String reportParam) {
        this.mPersonId = personId;
        mLogGameId = personId;
        mShowButton = button;
        this.mBannedStatus = banned;
        this.mReportParam = reportParam;
    }

    /**
     * Leaves mPersonId at 0.
     */
    @SuppressLint("ValidFragment")
    public PersonInfoFragment() {
    }

    /**
     * Requests the profile with no query parameters; a response with data is bound 300 ms later
     * through mHandler, while a null response, null data or a failure calls loadDataFail.
     */
    private void loadPersonInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(
                "http://avg.example/avg-portal-api/space/" + mPersonId, params,
                new ResultCallback<PersonInfoBean>() {
                    @Override
                    public void onResponse(final PersonInfoBean response) {
                        if (response != null && response.getData() != null) {

                            mBindViewRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    bindHeaderView(response);
                                }
                            };
                            // Without a handler the response is dropped and the header is never
                            // bound.
                            if (mHandler != null) {
                                mHandler.postDelayed(mBindViewRunnable, 300);
                            }
                        } else {
                            loadDataFail();
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Applies a profile response to the header. It returns at once if the fragment is no longer
     * attached or the response has no data; otherwise it first passes the guest-role counts and
     * the whole response to the actor page at index 6, which initHeaderView has already created by
     * the time this delayed call runs.
     */
    private void bindHeaderView(PersonInfoBean response) {
        if (!isAdded() || isDetached()) {
            return;
        }

        if (response == null) {
            return;
        }

        if (response.getData() == null) {
            return;
        }

        ((PersonActorInfoFragment) mFragments.get(6)).setCount(
                response.getData().getOriginGuestRoleCount(),
                response.getData().getDoujinGuestRoleCount());
        ((PersonActorInfoFragment) mFragments.get(6)).setPersonBean(response);

        // Refresh spinner and loading view are cleared before the remaining checks, so they are
        // dismissed even if the method returns early below.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        dismissLoadingView();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Later steps need a context for sizes and resources.
        if (getContext() == null) {
            return;
        }
        if (response.getData() == null || response.getData().getUserInfo() == null) {
            return;
        } else if (mPersonIcon == null || mPersonName == null) {
            return;
        }
        // Cached for the follow button, the avatar and report actions, and the tab logic in
        // initViewPager and changeStatus.
        mPersonInfoBean = response;
        mPersonNameString = response.getData().getUserInfo().getUserName();
        mUserInfoBean = response.getData().getUserInfo();

        // On the viewer's own profile the follow button and more menu are hidden and the edit
        // button shown; otherwise the follow button reflects isFocus, where 1 means followed.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mPersonId) {
            mLikeStatus.setVisibility(View.GONE);
            mTopMore.setVisibility(View.GONE);
            mEditInfo.setVisibility(View.VISIBLE);
        } else {
            mTopMore.setVisibility(View.VISIBLE);
            mEditInfo.setVisibility(View.GONE);
            mLikeStatus.setVisibility(View.VISIBLE);

            if (mUserInfoBean.getIsFocus() == 1) {
                this.changeLikeStatus(true);
            } else {
                changeLikeStatus(false);
            }
        }

        // Only for other users, where initHeaderView put a CommonCollectionListFragment at index 0
        // under the same id test, so the cast matches.
        if (CommonUtil.getUserId() != mPersonId) {
            ((CommonCollectionListFragment) mFragments.get(0)).setCollectionNum(
                    response.getData().getTopicCollectionCount());
        }

        // Avatar is drawn from the avatar, its attachment URL and the vip value.
        mPersonIcon.bindView(
                response.getData().getUserInfo().getAvatar(),
                response.getData().getUserInfo().getAvatarAttachmentUrl(),
                response.getData().getUserInfo().getVip());
        // A non-empty background URL is loaded as is; otherwise a default background chosen from
        // the user id is used.
        if (!TextUtils.isEmpty(response.getData().getBackground())) {
            ImageLoadManager.getInstance().loadRealImg(getActivity(),
                    response.getData().getBackground(), mHeaderBg);
        } else {
            ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(),
                    CommonUtil.getDefaultPersonBg(response.getData().getUserInfo().getId()), mHeaderBg);
        }

        mHeaderBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(response.getData().getBackgroundAcquireUrl())) {// 跳转获取动态背景页面
                    CommonUtil.openUrl(getActivity(), response.getData().getBackgroundAcquireUrl(), null);
                }
            }
        });

        // An empty introduction hides the view; otherwise it is shown collapsed to one line.
        if (TextUtils.isEmpty(response.getData().getUserInfo().getAuthorIntroduction())) {
            mTextInfo.setVisibility(View.GONE);
        } else {
            mTextInfo.setVisibility(View.VISIBLE);

            // Screen width minus a 19 sp margin on each side; for example a 1080 px screen with 19
            // sp equal to 57 px gives 966 px.
            int textW = (ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.sp2px(getContext(), 19) * 2);

            mTextInfo.initWidth(textW);
            mTextInfo.setMaxLines(1);
            mTextInfo.setCloseText(response.getData().getUserInfo().getAuthorIntroduction());
        }

        // A null or empty user name becomes an empty string for the title and name views.
        String nickName = response.getData().getUserInfo().getUserName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        mTitleText.setText(nickName);

        CommonUtil.boldText(mFanNum);
        CommonUtil.boldText(mFoucsNum);
        CommonUtil.boldText(mPersonName);

        mFanNum.setText(
                CommonUtil.buildNum(response.getData().getUserInfo().getFollowerCount()));
        // Following count adds followed users and followed topic themes, so 12 users and 3 themes
        // are formatted from 15.
        mFoucsNum.setText(CommonUtil.buildNum(
                response.getData().getUserInfo().getFollowingCount() + response.getData()
                        .getFocusTopicThemeCount()));

        // IP region label is prefixed with the phrase "IP location"; with no region the row turns
        // INVISIBLE, keeping its space, rather than GONE.
        if (!TextUtils.isEmpty(response.getData().getUserInfo().getLoginIpLocation())) {
            mIpLayout.setVisibility(View.VISIBLE);
            mIpTv.setText("IP属地" +
                    response.getData().getUserInfo().getLoginIpLocation());

        } else {
            mIpLayout.setVisibility(View.INVISIBLE);
        }

        // Gender -1 or 0 hides the icon, 1 shows the boy icon and 2 the girl icon; any other value
        // leaves the icon as it was.
        int gender = response.getData().getUserInfo().getGender();
        if (gender == -1 || gender == 0) {
            mGenderImg.setVisibility(View.GONE);
        } else if (gender == 1) {
            mGenderImg.setVisibility(View.VISIBLE);
            mGenderImg.setImageResource(R.drawable.ic_gender_boy_normal);
        } else if (gender == 2) {
            mGenderImg.setVisibility(View.VISIBLE);
            mGenderImg.setImageResource(R.drawable.ic_gender_girl_normal);
        }
        // The UID line is hidden for accounts whose isDelete is 1.
        mUserId.setText("UID：" + response.getData().getUserInfo().getId());
        if (response.getData().getUserInfo().getIsDelete() == 1) {
            mUserId.setVisibility(View.GONE);
        } else {
            mUserId.setVisibility(View.VISIBLE);
        }

        mPersonName.setText(nickName);
        CommonUtil.boldText(mPersonName);
        CommonUtil.boldText(mPersonName1);
        mPersonName1.setLineSpacingDP(3);
        mPersonName.setLineSpacingDP(3);
        mPersonName.setMText(nickName);
        mPersonName.setTextSize(16);
        mPersonName.setTextColor(Color.parseColor("#000000"));
        mPersonName.invalidate();
        // The reference view gets one character with the name's size and color, so its height
        // later gives the height of one name line.
        mPersonName1.setMText("大");
        mPersonName1.setTextSize(16);
        mPersonName1.setTextColor(Color.parseColor("#000000"));
        mPersonName1.invalidate();

        // realWidth is the drawn width of the name and haveWidth is the value from
        // getTextWidthHave; both are captured now and read by the delayed layout step below.
        int realWidth = mPersonName.getTextWidth(nickName);
        int haveWidth = mPersonName.getTextWidthHave(nickName);
        CommonUtil.bindAuthorLv(mAuthorLv, response.getData().getUserInfo().getLv());

        // Runs 50 ms later so the tag row and the reference view have been measured and report
        // real widths and heights.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mTagText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) mTagText.getLayoutParams();
                    if (layoutParams != null) {
                        // When the tag row plus a 6 sp gap is wider than haveWidth, it moves below
                        // the name with no left margin.
                        if (mTagText.getWidth() +
                                CommonUtil.sp2px(getActivity(), 6) > haveWidth) {

                            layoutParams.leftMargin = 0;
                            layoutParams.addRule(RelativeLayout.BELOW, mPersonName.getId());
                        } else {
                            // Otherwise it is aligned to the bottom of the name, its height set to
                            // one name line minus 2 sp, and its left margin set to realWidth plus
                            // 6 sp, for example 300 + 18 = 318 px when 6 sp is 18 px.
                            layoutParams.height = mPersonName1.getHeight() -
                                    CommonUtil.sp2px(getActivity(), 2);
                            layoutParams.leftMargin =
                                    realWidth +
                                            CommonUtil.sp2px(getActivity(), 6);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mPersonName.getId());
                        }
                        mTagText.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {

                }
            }
        }, 50);

        // The title row is shown only when the user has a non-empty title.
        if (!TextUtils.isEmpty(response.getData().getUserInfo().getUserTitle())) {
            mUserTitle.setText(response.getData().getUserInfo().getUserTitle());
            mUserTitle.setVisibility(View.VISIBLE);
        } else {
            mUserTitle.setVisibility(View.GONE);
        }

        // Tabs are rebuilt last, after mPersonInfoBean holds the new response.
        initViewPager();
    }

    /**
     * Updates both the button and mUserInfoBean's isFocus, so the next click on the button sends
     * the opposite action.
     */
    private void changeLikeStatus(boolean like) {
        if (mLikeStatus != null && mUserInfoBean != null) {
            // Followed state: the label "followed" in light grey on a light grey gradient
            // background with radius 50.
            if (like) {
                mUserInfoBean.setIsFocus(1);
                mLikeStatus.setText("已关注");
                mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
            } else {
                // Not-followed state: "+ follow" in white, where the span over index 0 to 1
                // enlarges only the plus sign to 16 dp.
                mUserInfoBean.setIsFocus(0);
                SpannableString spannableString = new SpannableString("+ " + "关注");
                AbsoluteSizeSpan absoluteSizeSpan =  new AbsoluteSizeSpan(16, true);
                spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mLikeStatus.setText(spannableString);
                mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
                mLikeStatus.setBackgroundResource(R.drawable.play_online_color_bg);
            }
        }
    }

    /**
     * Asks for at most 10 recommended users; only a non-empty list is shown, and a failure is
     * ignored, so the strip stays hidden.
     */
    private void loadRecommend() {
        StringBuilder url = new StringBuilder("http://avg.example/avg-portal-api/user/focus/recommend");
        HashMap<String, String> params = new HashMap<>();
        int limit = 10;
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(
                url.toString(), params,
                new ResultCallback<FoucsRecomUserBean>() {
                    @Override
                    public void onResponse(final FoucsRecomUserBean recomBean) {
                        if (recomBean != null && recomBean.getData() != null &&
                                recomBean.getData().getList() != null &&
                                recomBean.getData().getList().size() > 0) {
                            recommendDataArrive(recomBean.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                    }
                });
    }

    /**
     * Posts the data to mHandler so the adapter swap runs on the handler's thread and can be
     * removed by onDestroyView; each call replaces the previous adapter and then shows the strip.
     */
    private void recommendDataArrive(final List<FoucsRecomUserBean.DataBean.ListBean> list) {
        if (mHandler != null) {
            mBindRecommendDataRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mRecommendRecyclerView != null) {
                        mRecommentAdapter = new RecommentAdapter(getActivity());
                        mRecommentAdapter.addData(list);
                        mRecommendRecyclerView.setAdapter(mRecommentAdapter);
                    }

                    if (mRecommendLayout != null) {
                        mRecommendLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
            mHandler.post(mBindRecommendDataRunnable);
        }
    }

    /**
     * Sets up refresh, the status bar spacing, the child pages, the scroll listeners and the
     * recommendation strip; it must run before any tab logic because every tab method indexes
     * mFragments.
     */
    private void initHeaderView() {
        // Spinner travels to 300 px and a refresh starts after a 300 px pull.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // The status bar strip is given the status bar height, and it starts transparent together
        // with the toolbar background.
        status_bar_fix.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        SystemConfig.getStatusHeight(getActivity())));

        status_bar_fix.setAlpha(0f);
        mHeaderView.setAlpha(0f);

        // The toolbar is moved below the status bar by the same height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHeaderView1.getLayoutParams();
        if (params != null) {
            params.topMargin = SystemConfig.getStatusHeight(getActivity());
            mHeaderView1.setLayoutParams(params);
        }

        // Cleared first so a second call does not append a second set of pages.
        mFragments.clear();
        BaseFragment personSpeechFragment0 = new PersonSpeechFragment(mPersonId, 0);
        personSpeechFragment0.setParentPageParamInfo(mPageParamBean);

        BaseFragment personSpeechFragment1 = new PersonSpeechFragment(mPersonId, 1);
        personSpeechFragment1.setParentPageParamInfo(mPageParamBean);

        BaseFragment personJoinedGamesFragment = new PersonJoinedGamesFragment(mPersonId);
        personJoinedGamesFragment.setParentPageParamInfo(mPageParamBean);

        BaseFragment personCardBoxFragment =
                new PersonCardBoxFragment(mPersonId, mSwipeRefreshLayout);
        personCardBoxFragment.setParentPageParamInfo(mPageParamBean);

        // The actor page is the only one here that is not given the parent page bean.
        BaseFragment personActorInfoFragment =
                new PersonActorInfoFragment(mPersonId, 2);

        BaseFragment personSpeechFragmentV2P = new PersonSpeechFragmentV2P(mPersonId, 0);
        personSpeechFragmentV2P.setParentPageParamInfo(mPageParamBean);

        BaseFragment mySummonedRole = new MySummonRoleFragment();
        mySummonedRole.setParentPageParamInfo(mPageParamBean);

        // Own profile: index 0 is the V2P collection list and the summoned-role page is appended
        // at index 8 only when the AI switch for the viewer is 1; other users get the plain
        // collection list at index 0 and no page 8.
        if (CommonUtil.getUserId() == mPersonId) {
            BaseFragment collectionListFragment =
                    new CommonCollectionListFragmentV2P(mPersonId, 0);
            collectionListFragment.setParentPageParamInfo(mPageParamBean);

            BaseFragment commonDynamicListFragment = new CommonDynamicListFragmentV2P(mPersonId,
                    0, 4);
            commonDynamicListFragment.setParentPageParamInfo(mPageParamBean);

            mFragments.add(collectionListFragment);
            mFragments.add(commonDynamicListFragment);
            mFragments.add(personSpeechFragment0);
            mFragments.add(personSpeechFragment1);
            mFragments.add(personJoinedGamesFragment);
            mFragments.add(personCardBoxFragment);
            mFragments.add(personActorInfoFragment);
            mFragments.add(personSpeechFragmentV2P);
            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {//AI召唤开关
                mFragments.add(mySummonedRole);
            }
        } else {
            BaseFragment collectionListFragment =
                    new CommonCollectionListFragment(mPersonId, 2);
            collectionListFragment.setParentPageParamInfo(mPageParamBean);

            CommonDynamicListFragmentV2P commonDynamicListFragment =
                    new CommonDynamicListFragmentV2P(mPersonId, 0, 4);
            mFragments.add(collectionListFragment);
            mFragments.add(commonDynamicListFragment);
            mFragments.add(personSpeechFragment0);
            mFragments.add(personSpeechFragment1);
            mFragments.add(personJoinedGamesFragment);
            mFragments.add(personCardBoxFragment);
            mFragments.add(personActorInfoFragment);
            mFragments.add(personSpeechFragmentV2P);
        }

        // Pages are created from mFragments through the child fragment manager; with an offscreen
        // limit of 5, up to five pages on each side of the current one stay alive.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(5);

        mTitleText.setAlpha(0f);
        mIcBack.setImageResource(R.drawable.back_white_shadow);

        // The header initially scrolls with page 0; the top offset is the status bar height plus
        // 36 dp plus the action bar height, which is how much of the header stays visible when
        // collapsed.
        scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
        scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) +
                CommonUtil.getDimens(getActivity(), R.dimen.dp_36) +
                CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height));

        // Each page change hands the header's scroll to the newly selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
            }
        });
        // Header scroll listener that controls refresh and toolbar look.
        scrollableLayout.setOnScrollListener(
                new HeaderViewPager.OnScrollListener() {
                    @Override
                    public void onScroll(int currentY, int maxY) {
                        if (mHeaderView == null || status_bar_fix == null || mTitleText == null) {
                            return;
                        }

                        // Pull-to-refresh works only when the header is at the very top, so pulls
                        // inside scrolled lists are not taken as refreshes.
                        mSwipeRefreshLayout.setEnabled(currentY == 0);

                        // At 173 sp of scroll or more the toolbar turns opaque with dark icons and
                        // the title shows; below that it switches back to transparent with white
                        // icons, as a switch rather than a gradual fade.
                        if (currentY >= CommonUtil.sp2px(getActivity(), 173)) {
                            mHeaderView.setAlpha(1f);
                            status_bar_fix.setAlpha(1f);
                            mTitleText.setAlpha(1f);
                            mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            mTopMore.setImageResource(R.drawable.ic_nav_more_normal_2x_black_new);
                            mEditInfo.setTextColor(getResources().getColor(R.color.color_33));
                        } else {
                            mHeaderView.setAlpha(0f);
                            status_bar_fix.setAlpha(0f);
                            mTitleText.setAlpha(0f);
                            mIcBack.setImageResource(R.drawable.back_white_shadow);
                            mTopMore.setImageResource(R.drawable.ic_nav_more_normal_2x);
                            mEditInfo.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                        }
                    }
                });

        // The strip starts hidden and gets an empty adapter until a follow action loads
        // recommendations.
        mRecommendLayout.setVisibility(View.GONE);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(
                LinearLayoutManager.HORIZONTAL);

        mRecommentAdapter = new RecommentAdapter(getContext());
        mRecommendRecyclerView.setAdapter(mRecommentAdapter);

        showRecommendLayout(false);

        // Pulling the strip ends the pull after 200 ms and opens the full recommended-user page,
        // so the gesture acts as a "see all" action.
        mRecommendRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshView.onRefreshComplete();
                            BaseFragment recomment = new AllRecommandUserFragment(0);
                            recomment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance()
                                    .startActivity(getContext(), recomment);
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }
        });

        // Logs exposure of recommended users while scrolling: ids from mShowPosition to the last
        // visible index are sent in one batch, for example mShowPosition 0 and last visible 2 log
        // items 0 to 2 and set mShowPosition to 3.
        mRecommendRecyclerView.getRefreshableView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int lastVisibleItemPosition =
                            ((LinearLayoutManager)
                                    mRecommendRecyclerView.getRefreshableView()
                                            .getLayoutManager()).findLastVisibleItemPosition();
                    List<FoucsRecomUserBean.DataBean.ListBean> datas =
                            mRecommentAdapter.getData();

                    if (mShowPosition <= lastVisibleItemPosition && datas != null) {
                        List<Integer> logs = new ArrayList<Integer>();
                        for (int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                            // Ids are added only when the list is longer than the last visible
                            // index, so a last index past the data adds nothing; any exception,
                            // such as a failed cast of the layout manager, is swallowed.
                            if (datas.size() > lastVisibleItemPosition) {
                                if (datas.get(i) != null) {
                                    logs.add(datas.get(i).getId());
                                }
                            }
                        }
                        A13LogManager.getInstance().recommendUserShow(mPageParamBean, logs);
                        mShowPosition = lastVisibleItemPosition + 1;
                    }
                } catch (Exception e) {

                }
            }

            // Runs the same exposure logging when scrolling stops, so items revealed by a fling
            // are counted too.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    try {
                        if (mRecommentAdapter != null) {
                            int lastVisibleItemPosition =
                                    ((LinearLayoutManager)
                                            mRecommendRecyclerView.getRefreshableView()
                                                    .getLayoutManager()).findLastVisibleItemPosition();
                            List<FoucsRecomUserBean.DataBean.ListBean> datas =
                                    mRecommentAdapter.getData();

                            if (mShowPosition <= lastVisibleItemPosition && datas != null) {
                                List<Integer> logs = new ArrayList<Integer>();
                                for (int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                                    if (datas.size() > lastVisibleItemPosition)
                                        if(datas.get(i) != null){
                                            logs.add(datas.get(i).getId());
                                        }
                                }
                                A13LogManager.getInstance()
                                        .recommendUserShow(mPageParamBean, logs);
                                mShowPosition = lastVisibleItemPosition + 1;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        // Switches to the actor tab after 500 ms, once the pager and its pages have been attached.
        if (mActorTab) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabClick(6);
                        mViewPager.setCurrentItem(6);
                        mCurrentPos = 6;
                        ((PersonActorInfoFragment) mFragments.get(6)).scrollToTop();
                    }
                }, 500);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.person_info_fragment_layout, container, false);
    }

    /**
     * Decides between showing the pager and the empty placeholder from the sum of the profile's
     * content counts, then lets changeStatus choose the tabs.
     */
    private void initViewPager() {
        if (mPersonInfoBean == null) {
            return;
        } else if (mPersonInfoBean.getData() == null) {
            return;
        } else if (mViewPager == null) {
            return;
        }

        if (mFragments == null) {
            return;
        }

        if (mTabGameCommentLayout == null) {
            return;
        }
        // Every content tab starts hidden; changeStatus turns on the ones with data.
        mTabGameCommentLayout.setVisibility(View.GONE);
        mTabTopicCommentLayout.setVisibility(View.GONE);
        mTabJoinLayout.setVisibility(View.GONE);
        mTabCardLayout.setVisibility(View.GONE);
        mTabDynamicLayout.setVisibility(View.GONE);
        mTabCollectionLayout.setVisibility(View.GONE);
        mTabActorLayout.setVisibility(View.GONE);

        mLineW.setVisibility(View.VISIBLE);

        // A null attachment list counts as 0.
        int num0 = mPersonInfoBean.getData().getAvatarAttachments() != null ? mPersonInfoBean.getData().getAvatarAttachments().size() : 0;
        // AI chats count only when the viewer's AI switch is 1.
        int aiNum1 = AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1 ? mPersonInfoBean.getData().getAiChatCount() : 0;
        int roleNum = mPersonInfoBean.getData().getRoleChatCount();
        // A zero total hides the pager and the first page's scrollable view and shows the
        // placeholder; for example a profile with only 3 topics gives 3 and keeps the pager.
        if (num0 + mPersonInfoBean.getData().getGameCommentSize() + mPersonInfoBean.getData().getGameRoleCardSize()
                + mPersonInfoBean.getData().getCardSize() + mPersonInfoBean.getData().getTopicCount() +
                mPersonInfoBean.getData().getParticipateGameCount()
                + mPersonInfoBean.getData().getTopicCollectionCount() +
                mPersonInfoBean.getData().getDoujinGuestRoleCount() +
                mPersonInfoBean.getData().getOriginGuestRoleCount() +
                mPersonInfoBean.getData().getStarCardCount() + roleNum + aiNum1 == 0) {
            mLineW.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mPersonEmpty.setVisibility(View.VISIBLE);
            if (mFragments.size() > 0 && mFragments.get(0) != null) {
                if (mFragments.get(0).getScrollableView() != null) {
                    mFragments.get(0).getScrollableView().setVisibility(View.GONE);
                }
            }
        } else {
            if (mFragments.size() > 0 && mFragments.get(0) != null) {
                if (mFragments.get(0).getScrollableView() != null) {
                    mFragments.get(0).getScrollableView().setVisibility(View.VISIBLE);
                }
            }
            mLineW.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mPersonEmpty.setVisibility(View.GONE);
        }
        // Runs on both branches, so the tab strip and current page are updated even when the
        // placeholder is shown.
        changeStatus();
    }

    /**
     * Shows the tabs that have data and picks the selected one. Each satisfied condition below
     * overwrites defaultPos, so the last one wins: collection 0, then dynamics 1, then game speech
     * 2 (own profile only), then actor 6, joined games 4, cards 5, summoned roles 8 and chat roles
     * 9, with 0 when none match.
     */
    private void changeStatus() {
        if (!isAdded()) {
            return;
        } else if (mPersonInfoBean == null) {
            return;
        } else if (mPersonInfoBean.getData() == null) {
            return;
        } else if (mViewPager == null) {
            return;
        } else if (mFragments == null) {
            return;
        } else if (mTabJoinLayout == null) {
            return;
        }

        // All content tabs are hidden again before the checks below.
        mTabJoinLayout.setVisibility(View.GONE);
        mTabActorLayout.setVisibility(View.GONE);
        mTabDynamicLayout.setVisibility(View.GONE);
        mTabGameCommentLayout.setVisibility(View.GONE);
        mTabTopicCommentLayout.setVisibility(View.GONE);
        mTabCardLayout.setVisibility(View.GONE);
        mTabCollectionLayout.setVisibility(View.GONE);

        // Viewer id is 0 when nobody is logged in, so the own-profile checks fail unless mPersonId
        // is also 0.
        int userId = 0;
        if (AppConfig.sUserBean != null) {
            userId = AppConfig.sUserBean.getId();
        }
        boolean hasRole = false;
        // tab selected when no current position is kept
        int defaultPos;

        if (userId == mPersonId && mPersonInfoBean.getData().getRoleChatCount() > 0) { //自己查看个人主页才显示
            mTabRoleChatLayout.setVisibility(View.VISIBLE);
            if (mFragments != null) {
                for (BaseFragment f : mFragments) {
                    if (f instanceof MyBoxChatRoleFragment) {
                        hasRole = true;
                        break;
                    }
                }

                if (!hasRole) { //fragment中没有
                    // Appended only once, because the scan above finds it on later refreshes; it
                    // lands at the end of the list and the adapter is told so the pager gains the
                    // page.
                    BaseFragment chatRoleFragment = new MyBoxChatRoleFragment(mPersonId);
                    chatRoleFragment.setParentPageParamInfo(mPageParamBean);
                    mFragments.add(chatRoleFragment);
                    if (mPagerAdapter != null) {
                        mPagerAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Chat roles become the default when nothing later applies.
            defaultPos = 9;
        } else {
            mTabRoleChatLayout.setVisibility(View.GONE);
            defaultPos = 0;
        }

        // The summoned-role tab needs the own profile, the viewer's AI switch set to 1 and a
        // positive AI chat count.
        if (userId == mPersonId && AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1
                && mPersonInfoBean.getData().getAiChatCount() > 0) { //自己查看个人主页才显示
            mTabAiSummonedRoleLayout.setVisibility(View.VISIBLE);
            defaultPos = 8;
        } else {
            mTabAiSummonedRoleLayout.setVisibility(View.GONE);
        }

        // The card tab counts attachments, role cards, cards, badges and star cards; for example 2
        // badges alone make it visible.
        int num = mPersonInfoBean.getData().getAvatarAttachments() != null ? mPersonInfoBean.getData().getAvatarAttachments().size() : 0;
        if ((num + mPersonInfoBean.getData().getGameRoleCardSize() + mPersonInfoBean.getData().getCardSize()
                + mPersonInfoBean.getData().getBadgeCount() + mPersonInfoBean.getData().getStarCardCount()) > 0) {
            mTabCardLayout.setVisibility(View.VISIBLE);
            defaultPos = 5;
        }
        // Joined games take priority over cards but not over the actor tab below.
        if (mPersonInfoBean.getData().getParticipateGameCount() > 0) {
            mTabJoinLayout.setVisibility(View.VISIBLE);
            defaultPos = 4;
        }

        if (mPersonInfoBean.getData().getDoujinGuestRoleCount() +
                mPersonInfoBean.getData().getOriginGuestRoleCount() > 0) {
            mTabActorLayout.setVisibility(View.VISIBLE);
            defaultPos = 6;
        }

        // A kept position 3 is always dropped to 0, so it is replaced by the default.
        if (mCurrentPos == 3) {
            mCurrentPos = 0;
        }

        // On the own profile with game comments, defaultPos becomes 2 while the game-comment tab
        // is left hidden; in the other case a kept position 2 is dropped.
        if (userId == mPersonId && mPersonInfoBean.getData().getGameCommentSize() > 0) {
            mTabGameCommentLayout.setVisibility(View.GONE);
            defaultPos = 2;
        } else if (mCurrentPos == 2) {
            mCurrentPos = 0;
        }

        // Topics show the dynamics tab and make it the default; without topics a kept position 1
        // is dropped.
        if (mPersonInfoBean.getData().getTopicCount() > 0) {
            mTabDynamicLayout.setVisibility(View.VISIBLE);
            defaultPos = 1;
        } else if (mCurrentPos == 1) {
            mCurrentPos = 0;
        }
        // Collections win over every other tab.
        if (mPersonInfoBean.getData().getTopicCollectionCount() > 0) {
            mTabCollectionLayout.setVisibility(View.VISIBLE);
            defaultPos = 0;
        }

        // Position 0 doubles as "nothing kept", so a kept collection tab is also replaced by the
        // default, which is 0 whenever collections exist.
        if (mCurrentPos == 0) {
            mCurrentPos = defaultPos;
        }

        // The comment tab (index 7) appears only on the own profile when it has game or topic
        // comments.
        if (userId == mPersonId &&
                (mPersonInfoBean.getData().getGameCommentSize() > 0 ||
                        mPersonInfoBean.getData().getTopicCommentSize() > 0)) {
            mTabCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mTabCommentLayout.setVisibility(View.GONE);
        }

        // Applies the selection to the tab strip and the pager.
        tabClick(mCurrentPos);
    }

    /**
     * Unregisters from EventBus, matching the registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending header and recommendation binds are removed so they do not touch views after
        // they are destroyed.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mBindRecommendDataRunnable != null) {
            mHandler.removeCallbacks(mBindRecommendDataRunnable);
        }
    }

    /**
     * Releases the status bar setup made in onViewCreated; failures are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    /**
     * Creating a collection reloads the whole page so counts and tabs update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            onRefresh();
        }
    }


    /**
     * Reloads the profile and refreshes the pages whose tabs are currently visible; it is called
     * by pull-to-refresh, the empty-view retry and the collection event.
     */
    @Override
    public void onRefresh() {
        loadPersonInfo();

        // Saving the pager's item lets changeStatus keep the same tab after the new data is bound.
        mCurrentPos = mViewPager.getCurrentItem();
        if (isAdded() && mTabJoinLayout != null) {
            // More than 6 pages guarantees that indices 0 to 6 exist before the casts.
            if (mFragments != null && mFragments.size() > 6) {
                // Index 0 holds a different collection class on the own profile, so the cast
                // follows the same id test as initHeaderView.
                if (mTabCollectionLayout.getVisibility() == View.VISIBLE) {
                    if (CommonUtil.getUserId() == mPersonId) {
                        ((CommonCollectionListFragmentV2P) mFragments.get(0)).onRefresh();
                    } else {
                        ((CommonCollectionListFragment) mFragments.get(0)).onRefresh();
                    }
                }
                // The dynamics page is refreshed here only for other users.
                if (mTabDynamicLayout.getVisibility() == View.VISIBLE && CommonUtil.getUserId() != mPersonId) {
                    ((CommonDynamicListFragmentV2P) mFragments.get(1)).onRefresh();
                }
                if (mTabGameCommentLayout.getVisibility() == View.VISIBLE) {
                    ((PersonSpeechFragment) mFragments.get(2)).onRefresh();
                }
                if (mTabTopicCommentLayout.getVisibility() == View.VISIBLE) {
                    ((PersonSpeechFragment) mFragments.get(3)).onRefresh();
                }
                if (mTabJoinLayout.getVisibility() == View.VISIBLE) {
                    ((PersonJoinedGamesFragment) mFragments.get(4)).onRefresh();
                }
                if (mTabCardLayout.getVisibility() == View.VISIBLE) {
                    ((PersonCardBoxFragment) mFragments.get(5)).onRefresh();
                }
                if (mTabActorLayout.getVisibility() == View.VISIBLE) {
                    ((PersonActorInfoFragment) mFragments.get(6)).onRefresh();
                }
            }
        }
        // Finds the chat-role page by type, since its index depends on whether the summoned-role
        // page was added.
        int index = 0;
        boolean hasRole = false;
        if (mFragments != null) {
            for (BaseFragment f : mFragments) {
                if (f instanceof MyBoxChatRoleFragment) {
                    hasRole = true;
                    break;
                }
                index++;
            }
        }
        // The chat-role page is refreshed only when it exists and its tab is visible.
        if (isAdded() && mTabJoinLayout != null && mFragments != null && mTabRoleChatLayout.getVisibility() == View.VISIBLE && hasRole) {
            mFragments.get(index).onRefresh();
        }
    }

    /**
     * Writes page-wide static state on every resume, so returning from another page restores it:
     * the person id for detail pages and the log page types, COMMUNITY while a topic session id is
     * set and WEBSITE otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDynamicDetailFragment.mPersonId = mPersonId;
        A13LogManager.sPageDetailType = "user_detail";
        A13LogManager.sFromPageDetailType = "topic_detail";
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
    }

    /**
     * Sets up the page in order: event registration, a hidden refresh layout until the first bind,
     * a dark status bar font, the retry handler and loading view, the profile request, then the
     * header and pages.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // Stays invisible until bindHeaderView makes it visible.
        mSwipeRefreshLayout.setVisibility(View.INVISIBLE);

        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }

        // Retry from the empty view hides the content and the empty view, shows loading and runs a
        // full refresh.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setVisibility(View.GONE);
                showEmptyView(false);
                showLoadingViewNow();
                onRefresh();
            }
        });
        showLoadingViewNow();

        // Requested before initHeaderView builds the pages; this works because the response is
        // bound 300 ms later.
        loadPersonInfo();

        initHeaderView();

        // The decorate entry is shown only on the viewer's own profile.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mPersonId) {
            mDecorateLayout.setVisibility(View.VISIBLE);
        } else {
            mDecorateLayout.setVisibility(View.GONE);
        }
        // The admin row needs mShowButton 1 and a profile that is not the viewer's own.
        if (mShowButton == 1 && CommonUtil.getUserId() != mPersonId) {
            mTeamChatLayout.setVisibility(View.VISIBLE);
        } else {
            mTeamChatLayout.setVisibility(View.GONE);
        }
        // The mute button is drawn from the mBannedStatus given to the constructor.
        renderBannedUser();

        // Kick asks "remove this group member?" with a "forbid joining again" checkbox; confirming
        // posts a kick action carrying the checkbox state, and a successful result event hides the
        // admin row.
        mKickUserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamChatCommonDialog dialog = new TeamChatCommonDialog(getContext(), "确定移除群成员吗？", "禁止再次加群", new TeamChatCommonDialog.Listener() {
                    @Override
                    public void ok(boolean checked) {
                        FlutterMemberActionBean bean = new FlutterMemberActionBean("kick", mPersonId, 0, checked);
                        EventBus.getDefault().post(new FlutterMemberActionEvent(bean));
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Muted members (status 1) get an "unmute" button that posts value 0; others get a "mute"
     * button that posts value 1; both look the same and wait for the result event to flip the
     * state.
     */
    private void renderBannedUser() {
        if (mBannedStatus == 1) {
            mBannedUserTv.setText("取消禁言");
            mBannedUserTv.setTextColor(Color.parseColor("#606060"));
            mBannedUserTv.setBackgroundResource(R.drawable.bg_white_color_60_stroke_50);
            mBannedUserTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlutterMemberActionBean bean = new FlutterMemberActionBean("setTeamMemberChatBannedStatus", mPersonId, 0);
                    EventBus.getDefault().post(new FlutterMemberActionEvent(bean));
                }
            });
        } else {
            mBannedUserTv.setText("禁言");
            mBannedUserTv.setTextColor(Color.parseColor("#606060"));
            mBannedUserTv.setBackgroundResource(R.drawable.bg_white_color_60_stroke_50);
            mBannedUserTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlutterMemberActionBean bean = new FlutterMemberActionBean("setTeamMemberChatBannedStatus", mPersonId, 1);
                    EventBus.getDefault().post(new FlutterMemberActionEvent(bean));
                }
            });
        }
    }

    /**
     * Holder for the loading row, whose binding calls the adapter's empty loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a single user id.
     */
    public class MyUserInfo {
        public int userId;

        public MyUserInfo(int id) {
            this.userId = id;
        }
    }

    /**
     * Holder for one recommended-user card; it looks up its child views once when created.
     */
    public class RecommentItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public RecommentItemViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            icon = (UserIconView) itemView.findViewById(R.id.icon);
            close = (ImageView) itemView.findViewById(R.id.close);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);
            status = (TextView) itemView.findViewById(R.id.like_status);
        }

        public UserIconView icon;

        public ImageView close;

        public TextView name;

        public TextView info;

        public TextView status;

        /**
         * Styles only the given button and leaves the bean unchanged; the bean is updated by the
         * follow callback.
         */
        private void changeLikeStatus(boolean like, TextView status) {
            if (status != null) {
                if (like) {
                    status.setText("已关注");
                    status.setTextColor(Color.parseColor("#CCCCCC"));
                    CommonUtil.setGradientBackground(status, getActivity(), 50, "#F5F5F5");
                } else {
                    // The not-followed label comes from the focus string resource, with no
                    // enlarged plus sign.
                    status.setText(getString(R.string.focus));
                    status.setTextColor(Color.parseColor("#FFFFFF"));
                    status.setBackgroundResource(R.drawable.play_online_color_bg);
                }
            }
        }

        /**
         * Fills a card and wires its buttons; it does nothing once the fragment is detached or the
         * adapter is gone.
         */
        public void bindView(final FoucsRecomUserBean.DataBean.ListBean bean, int position) {
            if (!isAdded() || mView == null || mRecommentAdapter == null || getActivity() == null) {
                return;
            }

            name.setText(bean.getUserName());
            CommonUtil.boldText(name);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the last remaining card hides the whole strip instead of removing
                    // the card.
                    if (mRecommentAdapter.getItemCount() == 1) {
                        showRecommendLayout(false);
                    } else {
                        mRecommentAdapter.deleteOneItem(bean.getId());
                    }
                }
            });

            // The subtitle is the introduction when present; otherwise it shows counts when the
            // user has at least 20 followers and 10 posts, for example "12 posts · 35 fans", and a
            // "you may be interested" line below those thresholds.
            if (!TextUtils.isEmpty(bean.getAuthorIntroduction())) {
                info.setText(bean.getAuthorIntroduction());
            } else {
                if (bean.getFollowerCount() >= 20 && bean.getTopicCount() >= 10) {
                    StringBuilder infoText = new StringBuilder();
                    infoText.append(CommonUtil.buildNum(bean.getTopicCount()));
                    infoText.append("动态");
                    infoText.append(" · ");
                    infoText.append(CommonUtil.buildNum(bean.getFollowerCount()));
                    infoText.append("粉丝");
                    info.setText(infoText);
                } else {
                    info.setText("你可能感兴趣");
                }
            }

            if (bean.getIsFocus() == 1) {
                changeLikeStatus(true, status);
            } else {
                changeLikeStatus(false, status);
            }

            icon.bindView(
                    bean.getAvatar(),
                    bean.getAvatarAttachmentUrl(),
                    bean.getVip());
            // Tapping the avatar opens that user's profile page with this page as the source.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new PersonInfoFragment(bean.getId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), fragment);
                }
            });

            // Sends true when the bean is not followed (isFocus 0) and false when it is; on
            // success the bean's isFocus is flipped and the whole strip redrawn on the UI thread,
            // and on failure the message is shown as a toast.
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean shouldFocus = true;
                    if (bean.getIsFocus() == 0) {
                        shouldFocus = false;
                    }
                    final boolean isLike = shouldFocus;

                    UserLikeManager.getInstance()
                            .userFoucs(
                                    getActivity(),
                                    !shouldFocus,
                                    bean.getId(),
                                    new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(final String msg) {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isAdded() || status == null || mRecommentAdapter == null) {
                                                            return;
                                                        }

                                                        if (!isLike) {
                                                            bean.setIsFocus(1);
                                                        } else {
                                                            bean.setIsFocus(0);
                                                        }
                                                        mRecommentAdapter.notifyDataSetChanged();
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

            // Cards overlap their neighbours by half a sp through a negative left margin; the
            // first card has a 19 sp left margin and the last a 19 sp right margin.
            ViewGroup.MarginLayoutParams lp =
                    (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (lp != null) {
                // A single card takes the first-card branch, so it gets no right margin.
                if (position == 0) {
                    lp.leftMargin = CommonUtil.sp2px(getContext(), 19);
                    lp.rightMargin = 0;
                } else if (position == mRecommentAdapter.getItemCount() - 1) {
                    lp.leftMargin = -CommonUtil.sp2px(getContext(), 0.5f);
                    lp.rightMargin = CommonUtil.sp2px(getContext(), 19);
                } else {
                    lp.leftMargin = -CommonUtil.sp2px(getContext(), 0.5f);
                    lp.rightMargin = 0;
                }
                mView.setLayoutParams(lp);
            }

        }
    }

    /**
     * Pager adapter that reads mFragments on each call, so its pages and count follow the list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Delegates to the default removal of pages outside the offscreen limit.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * One handler for the header, tab and toolbar views listed in the annotation; each tab case
     * runs tabClick, moves the pager and saves mCurrentPos so a refresh keeps that tab.
     */
    @OnClick({2131298674, 2131303075, 2131303070, 2131303081, 2131301678, 2131303053, 2131298070, 2131298215,
            2131299907, 2131297527, 2131296733, 2131303057, 2131298715, 2131297980, 2131303102, 2131303045, 2131297784,
            2131303061, 2131303048, 2131303090})
    public void click(View view) {
        Runnable runnable;
        switch (view.getId()) {
            // The level badge opens the level page for the logged-in viewer, built from the
            // viewer's own data; without a login it runs after login succeeds.
            case R.id.author_lv:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.sUserBean != null) {
                            BaseFragment fragment = new MyLevelFragment(AppConfig.sUserBean.getUserName(),
                                    AppConfig.sUserBean.getAvatar(),
                                    AppConfig.sUserBean.getAvatarAttachmentUrl(),
                                    AppConfig.sUserBean.getVip());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            // Edits the logged-in viewer's info and does nothing when nobody is logged in.
            case R.id.edit_info:
                if (AppConfig.sUserBean != null) {
                    BaseFragment fragment = new UserInfoFragment(AppConfig.sUserBean);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
                break;
            // Summoned-role page at index 8.
            case R.id.tab_ai_summonedrole_layout:
                tabClick(8);
                mViewPager.setCurrentItem(8);
                mCurrentPos = 8;
                break;
            // Chat-role page at index 9.
            case R.id.tab_role_chat_layout:
                tabClick(9);
                mViewPager.setCurrentItem(9);
                mCurrentPos = 9;
                break;
            // The follow button is ignored before the profile arrives and on the viewer's own
            // profile.
            case R.id.like_status:
                if (mUserInfoBean == null) {
                    return;
                } else if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mPersonId) {
                    return;
                }
                // true sent to the follow call means "follow now", chosen when isFocus is 0; the
                // reverse sends false.
                boolean shouldFocus = true;
                if (mUserInfoBean.getIsFocus() == 0) {
                    shouldFocus = false;
                }
                final boolean isLike = shouldFocus;

                UserLikeManager.getInstance()
                        .userFoucs(
                                getActivity(),
                                !shouldFocus,
                                mUserInfoBean.getId(),
                                new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(final String msg) {
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isAdded() || mLikeStatus == null || mUserInfoBean == null) {
                                                        return;
                                                    }

                                                    // Flips the button and the cached isFocus; a new
                                                    // follow also loads the recommendation strip.
                                                    changeLikeStatus(!isLike);
                                                    if (!isLike) {
                                                        showRecommendLayout(true);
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
                break;
            // The avatar opens the avatar page with the attachment id so the frame can be shown.
            case R.id.person_icon_click:
                if (mUserInfoBean != null) {
                    BaseFragment fragment = new PersonIconFragment(mUserInfoBean.getId(),
                            mUserInfoBean.getAvatar(),
                            mUserInfoBean.getAvatarAttachmentUrl(),
                            mUserInfoBean.getVip(), mUserInfoBean.getAvatarAttachmentId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                }
                break;

            // Collection tab; the scroll-to-top cast follows the own-or-other test that chose the
            // page class.
            case R.id.tab_collection_layout:
                tabClick(0);
                mViewPager.setCurrentItem(0);
                mCurrentPos = 0;
                if (CommonUtil.getUserId() == mPersonId) {
                    ((CommonCollectionListFragmentV2P) mFragments.get(0)).scrollToTop();
                } else {
                    ((CommonCollectionListFragment) mFragments.get(0)).scrollToTop();
                }
                break;
            // The dynamics page is scrolled to the top only for other users.
            case R.id.tab_dynamic_layout:
                tabClick(1);
                mViewPager.setCurrentItem(1);
                mCurrentPos = 1;
                if (CommonUtil.getUserId() != mPersonId) {
                    ((CommonDynamicListFragmentV2P) mFragments.get(1)).scrollToTop();
                }
                break;
            case R.id.tab_game_comment_layout:
                tabClick(2);
                mViewPager.setCurrentItem(2);
                mCurrentPos = 2;
                ((PersonSpeechFragment) mFragments.get(2)).scrollToTop();
                break;
            case R.id.tab_topic_comment_layout:
                tabClick(3);
                mViewPager.setCurrentItem(3);
                mCurrentPos = 3;
                ((PersonSpeechFragment) mFragments.get(3)).scrollToTop();
                break;
            case R.id.tab_join_layout:
                tabClick(4);
                mViewPager.setCurrentItem(4);
                mCurrentPos = 4;
                ((PersonJoinedGamesFragment) mFragments.get(4)).scrollToTop();
                break;
            case R.id.tab_card_layout:
                tabClick(5);
                mViewPager.setCurrentItem(5);
                mCurrentPos = 5;
                ((PersonCardBoxFragment) mFragments.get(5)).scrollToTop();
                break;
            case R.id.tab_actor_layout:
                tabClick(6);
                mViewPager.setCurrentItem(6);
                mCurrentPos = 6;
                ((PersonActorInfoFragment) mFragments.get(6)).scrollToTop();
                break;
            // Comment tab, with no page-specific action.
            case R.id.tab_comment_layout:
                tabClick(7);
                mViewPager.setCurrentItem(7);
                mCurrentPos = 7;
                break;
            // Builds the bottom menu once and reuses it; the action of several options depends on
            // the text each view shows when tapped.
            case R.id.ic_top_more:
                if (mPopView == null) {
                    BottomPopView bottomPopView = new BottomPopView(getActivity(),
                            mPersonId,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        // The "mute" label opens the mute dialog; any other label
                                        // clears the mute directly.
                                        case R.id.supper_1:
                                            if (v instanceof TextView &&
                                                    ((TextView) v).getText().equals("禁言")) {
                                                new SuperMuteDialog(getActivity(), mPersonId, 0).show();
                                            } else {
                                                UserLikeManager.getInstance().userMute(0, mPersonId, false, 0, null);
                                            }
                                            mPopView.dismiss();
                                            break;
                                        // The "ban account" label bans; any other label lifts the
                                        // ban.
                                        case R.id.supper_2:
                                            if (v instanceof TextView &&
                                                    ((TextView) v).getText().equals("封号")) {
                                                UserLikeManager.getInstance().userBan(mPersonId, true, null);
                                            } else {
                                                UserLikeManager.getInstance().userBan(mPersonId, false, null);
                                            }
                                            mPopView.dismiss();
                                            break;
                                        // The "block TA in all works" label opens the block
                                        // dialog; any other label removes the block.
                                        case R.id.supper_3:
                                            if (v instanceof TextView &&
                                                    ((TextView) v).getText().equals("全部作品屏蔽TA")) {
                                                new SuperMuteDialog(getActivity(), mPersonId, 0, "屏蔽").show();
                                            } else {
                                                UserLikeManager.getInstance().userBlock(mPersonId, 0, 0, false, null);
                                            }
                                            mPopView.dismiss();
                                            break;
                                        // Options 4 to 6 send reset kinds 1, 2 and 3 and reload
                                        // the profile on success; failures are ignored.
                                        case R.id.supper_4:
                                            UserLikeManager.getInstance().userReset(
                                                    mPersonId,
                                                    1,
                                                    new UserLikeManager.UserLikeManagerListener() {
                                                        @Override
                                                        public void success(String msg) {
                                                            loadPersonInfo();
                                                        }

                                                        @Override
                                                        public void fail(String msg) {

                                                        }
                                                    });
                                            mPopView.dismiss();
                                            break;
                                        case R.id.supper_5:
                                            UserLikeManager.getInstance().userReset(
                                                    mPersonId,
                                                    2,
                                                    new UserLikeManager.UserLikeManagerListener() {
                                                        @Override
                                                        public void success(String msg) {
                                                            loadPersonInfo();
                                                        }

                                                        @Override
                                                        public void fail(String msg) {

                                                        }
                                                    });
                                            mPopView.dismiss();
                                            break;
                                        case R.id.supper_6:
                                            UserLikeManager.getInstance().userReset(
                                                    mPersonId,
                                                    3,
                                                    new UserLikeManager.UserLikeManagerListener() {
                                                        @Override
                                                        public void success(String msg) {
                                                            loadPersonInfo();
                                                        }

                                                        @Override
                                                        public void fail(String msg) {

                                                        }
                                                    });
                                            mPopView.dismiss();
                                            break;
                                        case R.id.cancel:
                                            mPopView.dismiss();
                                            break;
                                        // Toggles "don't see TA" based on the label, requiring
                                        // login first.
                                        case R.id.not_look_ta:
                                            Runnable notLookRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (v instanceof TextView &&
                                                            ((TextView) v).getText().equals("不看TA")) {
                                                        UserLikeManager.getInstance().putNotLook(getActivity(), mPersonId, null);
                                                    } else {
                                                        UserLikeManager.getInstance().delNotLook(mPersonId, null);
                                                    }
                                                }
                                            };
                                            if (AppTokenUtil.hasLogin()) {
                                                notLookRunnable.run();
                                            } else {
                                                LoginManager.getInstance().loginIn(getActivity(), notLookRunnable);
                                            }
                                            mPopView.dismiss();
                                            break;
                                        // The save-picture view is relabelled "report TA" and used
                                        // as the report entry: Flutter report when mReportParam is
                                        // set, otherwise the native report page with type 10 and
                                        // the user's name.
                                        case R.id.save_pic: {
                                            if (!TextUtils.isEmpty(mReportParam)) {
                                                BaseFragment fragment = new ImReportFlutterFragment(mReportParam);
                                                fragment.setFromPageParamInfo(mPageParamBean);
                                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                                            } else {
                                                ReportFragment fragment = new ReportFragment(
                                                        10, mPersonId, mPersonNameString);
                                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                            }
                                            mPopView.dismiss();
                                        }
                                        break;
                                    }
                                }
                            });
                    bottomPopView.mSavePic.setText("举报TA");
                    mPopView = CommonUtil.getSharePopupView(
                            getActivity(),
                            bottomPopView);
                }
                // The screen is dimmed to 0.3 alpha while the menu is shown at the bottom.
                if (mPopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Opens this user's follow list in mode 1.
            case R.id.foucs_layout:
                BaseFragment fragment = new PersonFocusFragment(1, mPersonId);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.close_recommend_layout:
                showRecommendLayout(false);
                break;
            // Decorate page for the viewer's own profile.
            case R.id.decorate_layout:
                BaseFragment fragment1 = new SubGameDecorateFragment(2);
                fragment1.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                break;
        }
    }

    /**
     * Showing does not make the strip visible directly: it requests data and the strip appears
     * only when a non-empty list arrives; hiding takes effect at once.
     */
    private void showRecommendLayout(boolean show) {
        if (!isAdded()) {
            return;
        }

        if (mRecommendLayout == null) {
            return;
        }

        if (show) {
            loadRecommend();
        } else {
            mRecommendLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Highlights one tab, asks its page to load, keeps the tab on screen and moves the pager; it
     * returns early if some tab views are not bound or the fragment is detached.
     */
    private void tabClick(int position) {
        if (mTabJoinLine == null || mTabCardLine == null ||
                mTabGameCommentLine == null || mTabDynamicLine == null || mTabAiSummoneRoleLine == null || mTabRoleChatLine == null) {
            return;
        }

        if (isDetached()) {
            return;
        }

        if (mLastPos != position) {
            EventBus.getDefault().post(new VoiceLineNotifyEvent());//关闭底部语音贴
        }
        mLastPos = position;

        // Every underline and label is reset to the unselected look before the chosen tab is
        // highlighted.
        mTabJoinLine.setVisibility(View.GONE);
        mTabActorLine.setVisibility(View.GONE);
        mTabCardLine.setVisibility(View.GONE);
        mTabGameCommentLine.setVisibility(View.GONE);
        mTabTopicCommentLine.setVisibility(View.GONE);
        mTabDynamicLine.setVisibility(View.GONE);
        mTabCollectionLine.setVisibility(View.GONE);
        mTabCommentLine.setVisibility(View.GONE);
        mTabAiSummoneRoleLine.setVisibility(View.GONE);
        mTabRoleChatLine.setVisibility(View.GONE);

        mTabJoinText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabActorText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabCardText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabGameCommentText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabTopicCommentText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabDynamicText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabCollectionText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabCommentText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabAiSummonedRoleText.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabRoleChatText.setTextColor(getResources().getColor(R.color.text_color_99));

        CommonUtil.boldText1(mTabJoinText);
        CommonUtil.boldText1(mTabActorText);
        CommonUtil.boldText1(mTabCardText);
        CommonUtil.boldText1(mTabGameCommentText);
        CommonUtil.boldText1(mTabTopicCommentText);
        CommonUtil.boldText1(mTabDynamicText);
        CommonUtil.boldText1(mTabCollectionText);
        CommonUtil.boldText1(mTabCommentText);
        CommonUtil.boldText1(mTabAiSummonedRoleText);
        CommonUtil.boldText1(mTabRoleChatText);

        TextView targetTextView = null;

        // Pages 0 to 6 are told to load their data when selected, except that pages 0 and 1 are
        // told only for other users; pages 7 to 9 need no call.
        switch (position) {
            case 0:
                if (CommonUtil.getUserId() != mPersonId) {
                    ((CommonCollectionListFragment) mFragments.get(0)).needLoadData();
                }
                CommonUtil.boldText(mTabCollectionText);
                mTabCollectionText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabCollectionLine.setVisibility(View.VISIBLE);
                targetTextView = mTabCollectionText;
                break;
            case 1:
                if (CommonUtil.getUserId() != mPersonId) {
                    ((CommonDynamicListFragmentV2P) mFragments.get(1)).needLoadData();
                }
                CommonUtil.boldText(mTabDynamicText);
                mTabDynamicText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabDynamicLine.setVisibility(View.VISIBLE);
                targetTextView = mTabDynamicText;
                break;
            case 2:
                ((PersonSpeechFragment) mFragments.get(2)).needLoadData();
                CommonUtil.boldText(mTabGameCommentText);
                mTabGameCommentText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabGameCommentLine.setVisibility(View.VISIBLE);
                targetTextView = mTabGameCommentText;
                break;
            case 3:
                ((PersonSpeechFragment) mFragments.get(3)).needLoadData();
                CommonUtil.boldText(mTabTopicCommentText);
                mTabTopicCommentText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabTopicCommentLine.setVisibility(View.VISIBLE);
                targetTextView = mTabTopicCommentText;
                break;
            case 4:
                ((PersonJoinedGamesFragment) mFragments.get(4)).needLoadData();
                CommonUtil.boldText(mTabJoinText);
                mTabJoinText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabJoinLine.setVisibility(View.VISIBLE);
                targetTextView = mTabJoinText;
                break;
            case 5:
                ((PersonCardBoxFragment) mFragments.get(5)).needLoadData();
                CommonUtil.boldText(mTabCardText);
                mTabCardText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabCardLine.setVisibility(View.VISIBLE);
                targetTextView = mTabCardText;
                break;
            case 6:
                ((PersonActorInfoFragment) mFragments.get(6)).needLoadData();
                CommonUtil.boldText(mTabActorText);
                mTabActorText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabActorLine.setVisibility(View.VISIBLE);
                targetTextView = mTabActorText;
                break;
            case 7:
                CommonUtil.boldText(mTabCommentText);
                mTabCommentText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabCommentLine.setVisibility(View.VISIBLE);
                targetTextView = mTabCommentText;
                break;
            case 8:
                CommonUtil.boldText(mTabAiSummonedRoleText);
                mTabAiSummonedRoleText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabAiSummoneRoleLine.setVisibility(View.VISIBLE);
                targetTextView = mTabAiSummonedRoleText;
                break;
            case 9:
                CommonUtil.boldText(mTabRoleChatText);
                mTabRoleChatText.setTextColor(getResources().getColor(R.color.text_color_33));
                mTabRoleChatLine.setVisibility(View.VISIBLE);
                targetTextView = mTabRoleChatText;
                break;
        }

        // Uses the tab's position in the window and a 54 sp edge margin: with 54 sp at 162 px, a
        // tab starting at 100 px scrolls the strip by -62, and on a 1080 px screen a tab ending at
        // 1000 px scrolls it by 1000 - 918 = 82.
        if (targetTextView != null) {
            int lastLeft = 0;
            int[] location = new int[2];
            int w = targetTextView.getWidth();
            targetTextView.getLocationInWindow(location);
            lastLeft = location[0] + w;
            if (location[0] < CommonUtil.sp2px(getActivity(), 54)) {
                mTabs.smoothScrollBy(location[0] - CommonUtil.sp2px(getActivity(), 54), 0);
            } else if (lastLeft >
                    A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 54)) {
                // The right-edge scroll needs a known screen width, so a width of 0 skips it.
                if (A13LogManager.mWidth > 0) {
                    mTabs.smoothScrollBy(lastLeft -
                            (A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 54)), 0);
                }
            }
        }

        // Also moves the pager, so callers that set the pager themselves end up setting it twice
        // to the same item.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Handles results of the admin actions posted from this page; failed results change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlutterMemberActionResultEvent event) {
        if (event != null) {
            // A successful mute change flips mBannedStatus and redraws the button with the
            // opposite label and action.
            if (event.mAction.equals("setTeamMemberChatBannedStatus") && event.result) {
                if (mBannedStatus == 1) {
                    mBannedStatus = 0;
                    renderBannedUser();
                } else {
                    mBannedStatus = 1;
                    renderBannedUser();
                }
            } else if (event.mAction.equals("kick") && event.result) {
                // After a successful kick the admin row is hidden.
                mTeamChatLayout.setVisibility(View.GONE);
            }
        }
    }
}
