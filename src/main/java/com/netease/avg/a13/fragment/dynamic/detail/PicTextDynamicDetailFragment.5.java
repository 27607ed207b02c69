package com.netease.avg.a13.fragment.dynamic.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import avg.event.EventDispatcher;
import avg.helper.RequestCancelHelper;

import butterknife.BindView;
import butterknife.OnClick;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Detail page for a picture-and-text dynamic, shown in a two-column staggered grid. Adapter
 * positions 0 to mCommentList.size() + 1 hold the detail and comment rows, and the related topic
 * items follow from position mCommentList.size() + 2.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {
    @BindView(R.id.like_status)
    public TextView mLikeStatus;
    @BindView(R.id.right_icon_text)
    public RightIconText mRightIconText;
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    private TopicDetailBean.DataBean mTopicDetailBean;
    private View mCommentEditView;
    private int mTopicId;
    private GameDetailBean mGameDetail;
    private long mLastClickTime;
    private boolean mScrollToComment = false;
    private String mCommentEditKeyName;
    private CommentEditViewUtil mCommentEditViewUtil;
    private boolean mHasBrowse = false;
    private int mWindowHeight;
    public StaggeredGridLayoutManager mGridLayoutManager;
    private int mShowPosition;
    private int mHasScroll;
    private Runnable mScrollRunnable;
    /**
     * Its size sets the offset between adapter positions and topic data indices, so the show
     * logging and the detail toggle in the scroll listener depend on it matching the rows the
     * adapter draws.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams layoutParams;

    public void clickToRotate(View view) {
        // Swings ±30° twice within one run. A repeat count of 1 plays it twice, 2 s in total.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, -30f, 30f, -30f, 0f);
        animator.setDuration(1000);//设置动画时间
        animator.setRepeatCount(1);//动画次数
        animator.start();
    }

    /**
     * Returns true when an open comment editor was closed, meaning this back press has been
     * handled.
     */
    public boolean doBack() {
        boolean back = false;
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            back = true;
        }
        return back;
    }

    @OnClick({
            R.id.ic_back,
            R.id.ic_share,
            R.id.reply,
            R.id.bottom_like_layout_material,
            R.id.bottom_collect_layout_material,
            R.id.bottom_collect_layout,
            R.id.bottom_like_layout,
            R.id.bottom_download_layout_material,
            R.id.bottom_collect_layout_material_classic,
            R.id.bottom_icon_comment_layout_material,
            R.id.bottom_comment_layout,
            R.id.like_status,
            R.id.author_img,
            R.id.author_table
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.like_status:
                // A user cannot follow their own account, so the tap is ignored.
                if (AppConfig.sUserBean != null &&
                        AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
                    return;
                }
                // The follow state is read before the request, and success sets the opposite of
                // it. A repeat tap before success therefore sends the same request again.
                final boolean isFoucs = mTopicDetailBean.getIsAuthorFocus() != 0;
                UserLikeManager.getInstance()
                        .userFoucs((Activity) getContext(), !isFoucs, mTopicDetailBean.getAuthorId(),
                                new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String toast) {
                                        // The callback re-enters the UI thread and checks isAdded,
                                        // because the fragment may have left its activity by the
                                        // time the request finishes.
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isAdded()
                                                            && mTopicDetailBean != null) {
                                                        if (!isFoucs) {
                                                            mTopicDetailBean.setIsAuthorFocus(1);
                                                        } else {
                                                            mTopicDetailBean.setIsAuthorFocus(0);
                                                        }
                                                        changeStatus(mTopicDetailBean, mLikeStatus);
                                                    }
                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void fail(String toast) {
                                        ToastUtil.getInstance().toast(toast);
                                    }
                                });
                break;
            case R.id.bottom_icon_comment_layout_material:
            case R.id.reply:
                // Repeat taps within 300 ms are dropped. Math.abs also drops a tap when the clock
                // has moved backwards. The timestamp is set only after the closed-comment check
                // passes, so blocked taps are not throttled.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) { // 过滤300毫秒内的多次点击
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    if (mGameDetail != null) {
                        // Comments closed on the game block posting unless the user is a super
                        // manager, the game is taken over, or the user is its author. This check
                        // runs only for logged-in users.
                        if (mGameDetail.getData().getCloseComment() == 1 && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver
                                (mGameDetail)
                                && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }
                    }

                }

                mLastClickTime = System.currentTimeMillis();
                mRightIconText.setVisibility(View.GONE);
                mLeftIconText.setVisibility(View.GONE);
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                final Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        // Posting a comment bumps the comment counter and resets the browse
                        // counter used for the guide words.
                        GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;

                        if (mXParentPageParamBean == null) {
                            mXParentPageParamBean = new PageParamBean();
                        }
                        // Inflated with no parent, so the full-screen params are given explicitly
                        // when it is added to mContainer.
                        mCommentEditView = mInflater.inflate
                                (R.layout.comment_edit_view_layout,
                                        null, false);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        if (getActivity() != null) {
                            // The status bar spacer collapses while the editor overlay is shown,
                            // and initRecyclerView sets it back to the real status bar height.
                            if (mStatusBar != null) {
                                ViewGroup.LayoutParams layoutParams = mStatusBar
                                        .getLayoutParams();
                                layoutParams.height = 0;
                                mStatusBar.setLayoutParams(layoutParams);
                            }
                            RequestCancelHelper.ofActivity(getActivity()).setDarkFont(true, 0.9f).apply();
                        }
                        // A tap on the overlay outside the input closes the editor.
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMissEditView();
                            }
                        });
                        // 0 is passed when there is no source page info.
                        int gameId = 0;
                        if (mFromPageInfo != null) {
                            gameId = mFromPageInfo.getGameId();
                        }
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(),
                                -1,
                                mTopicId, -1,
                                mCommentEditKeyName,
                                gameId, mXParentPageParamBean, mCommentEditView, 0);

                        mContainer.addView(mCommentEditView, params);
                        EventDispatcher.getDefault().post(new CommentEditViewShowEvent(true));
                        mAdapter.notifyDataSetChanged();
                    }
                };

                final Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), runnable2);
                    }
                };

                // Order: log in if needed, then pass the speech check, then open the editor.
                // runnable2 runs only if canSpeech calls it.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                } else {
                    runnable1.run();
                }
                break;
            case R.id.ic_share:
                loadTopicDetail(0);
                break;
            case R.id.bottom_download_layout_material:
                showMaterialDynamicDialog();
                break;
            case R.id.bottom_collect_layout_material_classic:
            case R.id.bottom_collect_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // When the user is logged out, the collect action runs only after a login
                // succeeds, through the login callback.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect();
                        }
                    });
                    return;
                }
                bottomCollect();
                break;
            case R.id.bottom_collect_layout_material:
                showMaterialDynamicDialog();
                break;
            case R.id.bottom_comment_layout:
                if (AppTokenUtil.hasLogin()) {
                    if (mGameDetail != null) {
                        if (mGameDetail.getData().getCloseComment() == 1 &&
                                AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver
                                (mGameDetail)
                                && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }
                    }
                }
                scrollToComment(300, true);
                break;
            case R.id.bottom_like_layout:
            case R.id.bottom_like_layout_material:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Same pattern as collect: the like is sent right away when logged in, and
                // otherwise after login.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike();
                        }
                    });
                    return;
                }
                bottomLike();
                break;
            case R.id.author_img:
            case R.id.author_table:
                if (mTopicDetailBean != null) {
                    A13FragmentManager.getInstance().
                            startPersonActivity(getActivity(),
                                    new PersonInfoFragment(mTopicDetailBean.getAuthorId()));
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        if (getActivity() == null
                                || getActivity().getWindow() == null || getActivity().getWindow().getDecorView() == null) {
                            return;
                        }
                        getActivity().getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);

                        int windowHeight = r.height();

                        // The first layout records the full visible height. A later, smaller
                        // height is taken as the soft keyboard height, and it is stored globally
                        // only once.
                        if (mWindowHeight == 0) {
                            // 保存原始高度值
                            mWindowHeight = windowHeight;
                        } else {
                            if (mWindowHeight != windowHeight) {
                                // 当持有该方法对象的页面所占窗口高度发生变化时调用。
                                int spaceHeight = mWindowHeight - windowHeight;
                                if (AppConfig.sSoftKeyboardHeight == 0) {
                                    AppConfig.sSoftKeyboardHeight = spaceHeight;
                                }
                            }
                        }
                    }
                };
        // The listener is added only while no keyboard height is known yet.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null
                && getActivity().getWindow().getDecorView().getViewTreeObserver() != null && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar
                    .getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        getCommentTips();
        mRightIconText.setText(GuideWordsUtil.getComments());
        mLeftIconText.setText(GuideWordsUtil.getTips());
        // Page size for related topic loading.
        mLimit = 10;
        // A failure while styling the status bar is ignored so that the rest of the setup still
        // runs.
        try {
            RequestCancelHelper.ofFragment(this).setDarkFont(true, 0.2f).build();
        } catch (Exception e) {

        }
        EventDispatcher.getDefault().register(this);
        // This must be set before the layout manager and the scroll listeners, which read mAdapter
        // and mGridLayoutManager.
        mAdapter = new Adapter(getActivity());
        // Two vertical columns. The scroll listener reads exactly two span positions, so the
        // arrays there must match this span count.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("Oops，该话题被删除了~");
        setEmptyImg(R.drawable.empty_1);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });

        // Unless the page opened to jump to the comments, it goes back to the top shortly after
        // setup when mHasScroll is above 1.
        if (!mScrollToComment) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView != null) {
                            if (mHasScroll > 1) {
                                mRecyclerView.scrollToPosition(0);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 10);
        }

        mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        };

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Each of the two spans reports its own last visible position, and the larger
                    // one is the furthest item on screen.
                    int[] lastVisibleItemPosition = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPosition);
                    int showPosition = lastVisibleItemPosition[1];
                    if (lastVisibleItemPosition[0] > lastVisibleItemPosition[1]) {
                        showPosition = lastVisibleItemPosition[0];
                    }
                    List<Integer> topicIds = new ArrayList<>();
                    // Logs only positions past the last one already reported, and only topic rows.
                    // With 3 comments, adapter position 5 maps to data index 5 - 2 - 3 = 0. When
                    // the view scrolls back up, mShowPosition drops, so items are reported again
                    // on the next forward scroll.
                    for (int j = mShowPosition + 1; j <= showPosition && j > mCommentList.size() + 1; j++) {
                        // A position past the loaded data, such as a footer row, is skipped rather
                        // than read out of range.
                        if (mAdapter.getDataSize() > j - 2
                                - mCommentList.size()) {
                            topicIds.add(mAdapter.getData().get(j - 2
                                    - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                    // An empty span reports a negative position, and that must not reset the
                    // logging mark.
                    if (showPosition >= 0) {
                        mShowPosition = showPosition;
                    }
                    int[] firstVisibleItemPosition = new int[2];
                    mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPosition);
                    // The smaller first position of the two spans is the topmost item.
                    int firstPosition = firstVisibleItemPosition[0];
                    if (firstVisibleItemPosition[0] > firstVisibleItemPosition[1]) {
                        firstPosition = firstVisibleItemPosition[1];
                    }
                    // State 0 is idle, and 1 and 2 are dragging and settling. Once the list rests
                    // past the first rows, one adapter refresh runs 300 ms later. Removing the
                    // callback first keeps only one refresh pending, and a new scroll cancels it.
                    if (newState == 0 && mHandler != null && mScrollRunnable != null && firstPosition > 2) {
                        mHandler.removeCallbacks(mScrollRunnable);
                        mHandler.postDelayed(mScrollRunnable, 300);
                    } else if ((newState == 1 || newState == 2) && mHandler != null && mScrollRunnable != null) {
                        mHandler.removeCallbacks(mScrollRunnable);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastVisibleItemPosition = new int[2];
                int[] firstVisibleItemPosition = new int[2];
                mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPosition);
                try {
                    // Only the second span is checked. The detail header is hidden once that
                    // span's first row is past the detail and comment rows.
                    if (firstVisibleItemPosition[1] >= mCommentList.size() + 1) {
                        showDetail(false);
                    } else {
                        showDetail(true);
                    }
                    mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPosition);
                    int showPosition = lastVisibleItemPosition[1];
                    if (lastVisibleItemPosition[0] > lastVisibleItemPosition[1]) {
                        showPosition = lastVisibleItemPosition[0];
                    }
                    List<Integer> topicIds = new ArrayList<>();
                    for (int j = mShowPosition + 1; j <= showPosition && j > mCommentList.size() + 1; j++) {
                        if (mAdapter.getDataSize() > j - 2
                                - mCommentList.size()) {
                            topicIds.add(mAdapter.getData().get(j - 2
                                    - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                    if (showPosition >= 0) {
                        mShowPosition = showPosition;
                    }
                } catch (Exception e) {

                }
            }
        });
        loadGameDetail();
    }
}
