/*
 * Shows topic details as vertically swiped pages. The first page is the topic that opened the
 * screen; when that topic is a video (type 3), more video topics are fetched a page at a time and
 * appended so the user can keep swiping. loadData either shows a bean passed to the constructor or
 * shows a skeleton and fetches the detail by mDetailId. The type argument of loadTopicDetail
 * decides which EventBus events follow and whether the video list is extended. The inner adapter
 * turns each entry of mInfoList into a VideoDynamicDetailFragment or PicTextDynamicDetailFragment,
 * and back, activity-result and share calls are passed to whichever child is primary. Paging state
 * (mOffset, mLimit, mHadBlockItem) is shared by the scroll listener, onPageSelected and
 * loadTopicList, while preloadVideo downloads upcoming videos into a temp folder and moves each
 * complete file to a done folder.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicListBeanPerson;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.common.view.A13VerticalViewPager;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.CloseTopicEvent;
import com.netease.avg.a13.event.CollectionViewEvent;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PreTopicEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.SupperEditTopicEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Pull-to-refresh is wired through onRefresh, but the swipe layout stays disabled until
 * bindOnRefresh enables it for a non-video topic.
 */
public class MainDynamicDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_pager)
    public A13VerticalViewPager mViewPager;
    @BindView(R.id.header_layout)
    public View mHeader;

    /**
     * Static, so every instance shares it; loadTopicList uses it as the user, game or theme id in
     * the list endpoints, so it has to be set before a video list is paged.
     */
    public static int mPersonId;
    /**
     * Static flag that onViewCreated clears and a LoginChangeEvent with mLogin sets before
     * reloading the detail; it stays set until the next view is created.
     */
    public static boolean sFromLoginChange;

    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    /**
     * Holds the inflated skeleton so showSkeletonImg can remove the previous one before adding or
     * hiding.
     */
    public View mSkeletonView;

    /**
     * The topic this screen stands for: fetched video lists skip it, the close and publish events
     * compare against it, and loadNextTopicDetail replaces it.
     */
    private int mTopicId;
    /**
     * Id used by detail requests; for video lists onPageSelected moves it to the selected page, so
     * refreshes and comment events target the visible topic rather than mTopicId.
     */
    private int mDetailId;
    /**
     * The opening topic; the adapter gives only that page the incoming mFromPageInfo and builds a
     * fresh FromPageInfo for every other page.
     */
    private int mFirstTopicId;
    /**
     * Becomes true once the adapter has run instantiateItem; until then loadTopicDetail(2) posts
     * TopicDetailFromNetEvent 400 ms late instead of at once.
     */
    private boolean mPageInit;

    /**
     * Starts at -1 and is handed to the page at position 0; creating any later page or switching
     * topics in loadNextTopicDetail resets it to 0.
     */
    private int mFromGameId = -1;



    /**
     * Backing list of the adapter, whose getCount returns its size, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<TopicDetailBean.DataBean> mInfoList = new ArrayList<>();
    private VerticalViewPagerAdapter mAdapter;
    private VideoListBean mVideoListBean;
    private TopicDetailBean.DataBean mTopicDetailBean;

    /**
     * Chooses the list endpoint in loadTopicList and the source labels in onResume; value 4 also
     * switches detail requests to the "/my-topic/" path.
     */
    private int mPageType;

    /**
     * Both removal values are copied into every child fragment and into each FromPageInfo built
     * for it.
     */
    private int mCanRemoveFrom;
    private int mRemoveFromId;
    /**
     * Set when a failed detail response carries state code 522003; from then on the adapter builds
     * only PicTextDynamicDetailFragment pages, created in deleted mode.
     */
    private boolean mHadDel = false;
    /**
     * Counts consecutive onPageScrolled calls with zero offset; any non-zero offset resets it.
     */
    private int mScrollTime;
    /**
     * Limits the end-of-list action to once every 3000 ms.
     */
    private long mLastToastTime;
    /**
     * Paging window for loadTopicList: with offset 0 and limit 20, the next page request is sent
     * with offset 20; setVideoBean may replace both values.
     */
    private long mOffset = 0;
    private long mLimit = 20;
    private boolean mCreateSession = false;

    /**
     * Partial downloads are written under TEMP_FILEPATH, and RenameFile moves finished ones under
     * DONE_FILEPATH; preloadVideo skips a URL whose done file is longer than 10 bytes.
     */
    private String TEMP_FILEPATH = SDCardUtil.getVideoPre() + "filetemp";
    private String DONE_FILEPATH = SDCardUtil.getVideoPre() + "filedone";

    /**
     * Filled by setVideoBean; for page types 16 and 20 they become the "order" parameter and the
     * collection id in the list request.
     */
    private int mCollectionType;
    private int mCollectionId;

    /**
     * The blocked value from the latest list response; when it is 1, reaching the end loads
     * another page instead of showing the "no more content" toast.
     */
    private int mHadBlockItem = 0;

    /**
     * At most one preload waits at a time; each preloadVideo call cancels the pending one before
     * scheduling its own.
     */
    private Runnable mPreloadRunnable;


    /**
     * Leaves every id at 0 and mTopicDetailBean null, so loadData would fetch the detail for id 0.
     */
    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment() {

    }

    /**
     * Without a bean, loadData shows the skeleton and fetches the topic from the network.
     */
    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment(int id, int pageType, boolean createSession) {
        mTopicId = id;
        mPageType = pageType;
        mCreateSession = createSession;
    }

    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment(int id, int pageType, boolean createSession, int canRemoveFrom, int removeFromId) {
        mTopicId = id;
        mPageType = pageType;
        mCreateSession = createSession;
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;

    }

    /**
     * A null bean leaves mTopicId at 0 and mTopicDetailBean null, which sends loadData down the
     * network path.
     */
    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment(TopicDetailBean.DataBean topicDetailBean, int pageType, boolean createSession, int canRemoveFrom, int removeFromId) {
        if (topicDetailBean != null) {
            mTopicId = topicDetailBean.getId();
            mTopicDetailBean = topicDetailBean;
        }

        mPageType = pageType;
        mCreateSession = createSession;
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields set through the non-default
        // constructors and mInfoList are not lost.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_dynamic_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sFromLoginChange = false;
        // Registration lasts until onDestroyView, so the event handlers below run only while the
        // view exists.
        EventBus.getDefault().register(this);
        // The first and the selected topic both start as the constructor's topic.
        mFirstTopicId = mDetailId = mTopicId;
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {

        }
        // mStatusBar comes from BaseFragment; its height is set to the device status bar height so
        // the content sits below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }

        // Tapping the empty view retries the whole load, including the skeleton when no bean was
        // given.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        // Children are added to the pager container through this fragment's own FragmentManager,
        // which the adapter's transactions use.
        mAdapter = new VerticalViewPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps two pages on each side alive, so neighbours are created and their fragments exist
        // before they are shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only video topics (type 3) use the end-of-list handling; with no bean loaded
                // yet, the check falls through and counting runs.
                if (mTopicDetailBean != null && mTopicDetailBean.getType() != 3) {
                    return;
                }
                // Trace: four callbacks in a row with zero offset bring the counter to 4, which
                // passes the "> 3" test below, while a single non-zero callback sets it back to 0.
                mScrollTime++;
                if (positionOffset + positionOffsetPixels > 0) {
                    mScrollTime = 0;
                }
                if (positionOffset + positionOffsetPixels <= 0) {
                    if (mScrollTime > 3) {
                        // With blocked items the next page is requested by advancing mOffset;
                        // otherwise a toast says there is nothing further ahead.
                        if (Math.abs(System.currentTimeMillis() - mLastToastTime) > 3000) {
                            if (mHadBlockItem == 1) {
                                mOffset += mLimit;
                                loadTopicList();
                            } else {
                                ToastUtil.getInstance().toast("前方没有内容了");
                            }
                            mLastToastTime = System.currentTimeMillis();
                        }
                        // Reset after each trigger, even when the 3000 ms throttle suppressed the
                        // action.
                        mScrollTime = 0;
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
                if (mTopicDetailBean != null && mTopicDetailBean.getType() == 3) {
                    //前面的预加载，后面一定是2个
                    if (position < mInfoList.size()) {
                        // Follows the visible page, so loadTopicDetail and the comment events act
                        // on it.
                        mDetailId = mInfoList.get(position).getId();
                    }
                    // Preloads the next two entries: at position 3 of 6 entries, items 4 and 5 are
                    // preloaded; with 5 entries only item 4 is.
                    if (position < mInfoList.size() - 1) {
                        preloadVideo(mInfoList.get(position + 1), false);
                    }
                    if (position < mInfoList.size() - 2) {
                        preloadVideo(mInfoList.get(position + 2), false);
                    }
                    // True only when the last page is selected: with 5 entries, position 4 gives 5
                    // < 6 and loads more, while position 3 gives 5 < 5 and does not.
                    if (mInfoList.size() < position + 2) {
                        mOffset += mLimit;
                        loadTopicList();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadData();
        // The pager keeps its touch events until bindOnRefresh hands them to pull-to-refresh for a
        // non-video topic.
        mViewPager.setInterceptTouchEvent(true);

        if (mSwipeRefreshLayout != null) {
            // Stays disabled until a detail loads; the 300 px values set the spinner's end
            // position, its offset and the drag distance that starts a refresh.
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);

            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));//设置进度动画的颜色
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // Updates the incoming page info so the first page's child, which receives this object,
        // sees the removal settings and topic id.
        if (mFromPageInfo != null) {
            mFromPageInfo.setCanRemoveFrom(mCanRemoveFrom);
            mFromPageInfo.setRemoveFromId(mRemoveFromId);
            mFromPageInfo.setTopicId(mTopicId);
        }

    }

    /**
     * With a bean, the page is shown at once and loadTopicDetail(2) refreshes it in the
     * background; type 2 does not append, so the entry is not duplicated.
     */
    private void loadData() {
        if (mTopicDetailBean != null) {
            loadTopicDetail(2);
            // Clearing and notifying first lets a retry drop the old pages before they are added
            // again.
            mInfoList.clear();
            mAdapter.notifyDataSetChanged();
            // A prepared list from setVideoBean is shown whole, and the pager jumps to the opening
            // topic: with ids [7, 9, 12] and topic 9 the index is 1, and it falls back to 0 if the
            // id is missing.
            if (mTopicDetailBean.getType() == 3 && mVideoListBean != null && mVideoListBean.getList() != null && mVideoListBean.getList().size() > 0) {
                mInfoList.addAll(mVideoListBean.getList());
                mAdapter.notifyDataSetChanged();
                int currentIndex = 0;
                for (int i = 0; i < mVideoListBean.getList().size(); i++) {
                    if (mVideoListBean.getList().get(i).getId() == mTopicDetailBean.getId()) {
                        currentIndex = i;
                        break;
                    }
                }
                mViewPager.setCurrentItem(currentIndex);
            } else {
                mInfoList.add(mTopicDetailBean);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Without a bean, the skeleton covers the screen, and type 0 appends the fetched topic
            // as the only page.
            showSkeletonImg(true);
            loadTopicDetail(0);
        }
    }

    /**
     * Acts only when type is 1: it logs a click from the current page to the fetched topic, then
     * replaces mTopicDetailBean, mTopicId and mDetailId and rebuilds the page params. Children are
     * told through TopicDetailRefreshEvent(5); mInfoList is not changed.
     */
    private void loadNextTopicDetail(int type, int topicId) {
        StringBuilder builderSimleTopic = new StringBuilder("http://portal.example/avg-portal-api/topic").append("/").append(topicId);
        if (mPageType == 4) {
            builderSimleTopic = new StringBuilder("http://portal.example/avg-portal-api/topic").append("/my-topic/").append(topicId);
        }
        OkHttpManager.getInstance().getAsyn(builderSimleTopic.toString(), null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onResponse(TopicDetailBean response) {
                if (response != null && response.getData() != null) {
                    if (type == 1) {
                        // Runs before the ids change, so it still sees the old topic.
                        MainDynamicDetailFragment.this.pagePause();
                        PageParamBean nextPageParamBean = new PageParamBean();
                        nextPageParamBean.setPageName("动态详情页");
                        nextPageParamBean.setPageUrl("/topic/detail/" + mTopicId);
                        nextPageParamBean.setPageDetailType("topic_detail");
                        nextPageParamBean.setTopicId(response.getData().getId());
                        nextPageParamBean.setPageType("COMMUNITY");
                        A13LogManager.getInstance().logPageClick(mPageParamBean, nextPageParamBean);
                        mLogTopicId = mTopicId;
                        mTopicDetailBean = response.getData();
                        mTopicId = mTopicDetailBean.getId();
                        // Later pages do not carry the game id from the original entry point.
                        mFromGameId = 0;
                        mDetailId = mTopicId;
                        mLogTopicId = mTopicId;
                        setPageParamInfo();

                        EventBus.getDefault().post(new TopicDetailRefreshEvent(5, mTopicDetailBean));
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }

        });
    }

    /**
     * The type argument: 0 appends the fetched topic, 1 and 3 post TopicDetailRefreshEvent with
     * that type, and 2 posts TopicDetailFromNetEvent. For a video topic, only types 0 and 2 start
     * loadTopicList, so refreshes do not append the list again.
     */
    private void loadTopicDetail(int type) {
        showEmptyView(false);
        // Uses mDetailId, so in a video list the request targets the selected page, not the
        // opening topic.
        StringBuilder builderSimleTopic = new StringBuilder("http://portal.example/avg-portal-api/topic").append("/").append(mDetailId);
        if (mPageType == 4) {
            builderSimleTopic = new StringBuilder("http://portal.example/avg-portal-api/topic").append("/my-topic/").append(mDetailId);
        }
        OkHttpManager.getInstance().getAsyn(builderSimleTopic.toString(), null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onResponse(TopicDetailBean response) {
                // The refresh spinner stops on both success and error responses.
                hideSwipeRefreshLayout();
                if (response != null && response.getData() != null) {
                    mTopicDetailBean = response.getData();
                    bindOnRefresh();
                    if (getActivity() != null) {
                        // UI changes are posted to the main thread and dropped if the fragment has
                        // been removed by the time they run.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached() || mHandler == null) {
                                    return;
                                }
                                mHeader.setVisibility(View.GONE);
                                // The other types only notify the adapter; PagerAdapter's default
                                // getItemPosition keeps existing pages, so they are not rebuilt.
                                if (type == 0) {
                                    mInfoList.add(mTopicDetailBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    if (type == 1 || type == 3) {
                        EventBus.getDefault().post(new TopicDetailRefreshEvent(type, mTopicDetailBean));
                    } else {
                        if (type == 2) {
                            // Until the adapter has created a page, the event is posted 400 ms
                            // later rather than immediately.
                            if (mPageInit) {
                                EventBus.getDefault().post(new TopicDetailFromNetEvent(mTopicDetailBean));
                            } else {
                                if (mHandler != null) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new TopicDetailFromNetEvent(mTopicDetailBean));
                                        }
                                    }, 400);
                                }
                            }
                        }
                    }

                    if (mTopicDetailBean.getType() == 3) {
                        // Posted whenever the fetched topic is a video, on every load type.
                        EventBus.getDefault().post(new FinishTargetFragment(5));
                        if (type == 0 || type == 2) {
                            loadTopicList();
                        }
                    }

                } else {

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || getActivity() == null || isDetached() || mHeader == null) {
                                    return;
                                }
                                // For state code 522003 the topic is marked deleted (mHadDel), the
                                // server message replaces the default text if it has one, and the
                                // header is shown over the empty image.
                                if (response != null && response.getState() != null && response.getState().getCode() == 522003) {
                                    mHadDel = true;
                                    setEmptyText("动态已删除");
                                    if (!TextUtils.isEmpty(response.getState().getMessage())) {
                                        setEmptyText(response.getState().getMessage());
                                    }
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mHeader.setVisibility(View.VISIBLE);
                                } else {
                                    // Any other empty or failed response gets the generic empty
                                    // view with the header visible.
                                    mHeader.setVisibility(View.VISIBLE);
                                    showEmptyView(true);
                                }
                            }
                        });

                    }

                }
                // Hidden after both branches, so an initial load leaves no skeleton behind.
                showSkeletonImg(false);
            }

            @Override
            public void onFailure(String error) {
                // On network failure the skeleton and spinner are cleared, and only the header is
                // made visible.
                showSkeletonImg(false);
                loadDataFail();
                hideSwipeRefreshLayout();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mHeader.setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Returns what the primary child returns, and false when there is no child or it is of another
     * type.
     */
    public boolean doBack() {
        boolean mBack = false;
        Fragment currentFragment = null;
        if (mAdapter != null) {
            currentFragment = mAdapter.mCurrentPrimaryItem;
        }
        if (currentFragment instanceof VideoDynamicDetailFragment) {
            mBack = ((VideoDynamicDetailFragment) currentFragment).doBack();
        }
        if (currentFragment instanceof PicTextDynamicDetailFragment) {
            mBack = ((PicTextDynamicDetailFragment) currentFragment).doBack();
        }
        return mBack;
    }

    /**
     * Results reach only the current primary page, not the offscreen ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = null;
        if (mAdapter != null) {
            currentFragment = mAdapter.mCurrentPrimaryItem;
        }
        if (currentFragment instanceof VideoDynamicDetailFragment) {
            ((VideoDynamicDetailFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
        }
        if (currentFragment instanceof PicTextDynamicDetailFragment) {
            ((PicTextDynamicDetailFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the primary page is told about a completed share.
     */
    public void shareSuccess() {
        Fragment currentFragment = null;
        if (mAdapter != null) {
            currentFragment = mAdapter.mCurrentPrimaryItem;
        }
        if (currentFragment instanceof VideoDynamicDetailFragment) {
            ((VideoDynamicDetailFragment) currentFragment).shareSuccess();
        }
        if (currentFragment instanceof PicTextDynamicDetailFragment) {
            ((PicTextDynamicDetailFragment) currentFragment).shareSuccess();
        }
    }

    /**
     * A hand-written fragment pager adapter: add, detach and remove calls for one pager update are
     * gathered in a single transaction that finishUpdate commits.
     */
    public class VerticalViewPagerAdapter extends PagerAdapter {
        private FragmentManager fragmentManager;
        public Fragment mCurrentPrimaryItem = null;
        private FragmentTransaction mCurTransaction;

        public VerticalViewPagerAdapter(FragmentManager fm) {
            fragmentManager = fm;
        }

        /**
         * Pages pushed past the offscreen limit are removed, not just detached, so returning to
         * them creates a new fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if (mCurTransaction == null) {
                    mCurTransaction = fragmentManager.beginTransaction();
                }
                mCurTransaction.detach((Fragment) object);
                mCurTransaction.remove((Fragment) object);
            } catch (Exception e) {

            }
        }

        /**
         * Commits synchronously and tolerates a saved state, then clears the field so the next
         * update opens a new transaction; errors are ignored.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                if (mCurTransaction != null) {
                    mCurTransaction.commitNowAllowingStateLoss();
                    mCurTransaction = null;
                }
            } catch (Exception e) {

            }
        }

        /**
         * Returns null when the position has no entry. Position 0 keeps mFromGameId and switches
         * to the picture-text page once mHadDel is set; later positions reset mFromGameId to 0
         * before building their fragment.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (mCurTransaction == null) {
                mCurTransaction = fragmentManager.beginTransaction();
            }
            String name = makeFragmentName(container.getId(), position);
            BaseFragment fragment = null;
            try {
                TopicDetailBean.DataBean topicDetailBean = null;
                int currentId = 0;
                if (position < mInfoList.size()) {
                    topicDetailBean = mInfoList.get(position);
                }
                if (topicDetailBean != null) {
                    if (position == 0) {
                        boolean video = topicDetailBean.getType() == 3;
                        if (mHadDel) {
                            video = false;
                        }
                        currentId = topicDetailBean.getId();
                        // The second argument tells the video page whether it is the pager's
                        // current item at the moment it is created.
                        fragment = video ? new VideoDynamicDetailFragment(topicDetailBean, (mViewPager.getCurrentItem() == position), mCanRemoveFrom, mRemoveFromId) : new PicTextDynamicDetailFragment(mHadDel, topicDetailBean, mCanRemoveFrom, mRemoveFromId);
                        if (fragment instanceof VideoDynamicDetailFragment) {
                            ((VideoDynamicDetailFragment) fragment).setFromGameId(mFromGameId);
                        } else {
                            ((PicTextDynamicDetailFragment) fragment).setFromGameId(mFromGameId);
                        }
                    } else {
                        currentId = topicDetailBean.getId();
                        boolean video = topicDetailBean.getType() == 3 && !mHadDel;
                        mFromGameId = 0;
                        fragment = video ? new VideoDynamicDetailFragment(topicDetailBean, (mViewPager.getCurrentItem() == position), mCanRemoveFrom, mRemoveFromId) : new PicTextDynamicDetailFragment(mHadDel, topicDetailBean, mCanRemoveFrom, mRemoveFromId);

                    }
                }
                if (fragment != null) {
                    fragment.setParentPageParamInfo(mPageParamBean);
                    // Only the opening topic keeps the caller's FromPageInfo; other pages get one
                    // built from the removal settings and their own id.
                    if (currentId == mFirstTopicId) {
                        fragment.setFromPageInfo(mFromPageInfo);
                    } else {
                        FromPageInfo fromPageInfo = new FromPageInfo();
                        fromPageInfo.setCanRemoveFrom(mCanRemoveFrom);
                        fromPageInfo.setRemoveFromId(mRemoveFromId);
                        fromPageInfo.setTopicId(currentId);
                        fragment.setFromPageInfo(fromPageInfo);
                    }
                    mCurTransaction.add(container.getId(), fragment, name);
                    // Every page starts hidden; setPrimaryItem marks the current one visible.
                    fragment.setUserVisibleHint(false);
                }
                // Set on the first call even if no fragment was built, which changes the timing in
                // loadTopicDetail(2).
                mPageInit = true;
            } catch (Exception e) {

            }

            return fragment;
        }

        /**
         * Keeps exactly one child marked visible and with its menu shown; mCurrentPrimaryItem is
         * the child that doBack, onActivityResult and shareSuccess use.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                Fragment fragment = (Fragment) object;
                if (fragment != mCurrentPrimaryItem) {
                    if (mCurrentPrimaryItem != null) {
                        mCurrentPrimaryItem.setMenuVisibility(false);
                        mCurrentPrimaryItem.setUserVisibleHint(false);
                    }
                    if (fragment != null) {
                        fragment.setMenuVisibility(true);
                        fragment.setUserVisibleHint(true);
                    }
                    mCurrentPrimaryItem = fragment;
                }
            } catch (Exception e) {

            }
        }


        @Override
        public int getCount() {
            return mInfoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return ((Fragment) object).getView() == view;
        }

        private String makeFragmentName(int viewId, int id) {
            return "android:switcher:" + viewId + id;
        }
    }


    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Posted so it runs on the handler thread after the response; for non-video topics the touch
     * goes to pull-to-refresh, while video topics keep vertical paging.
     */
    private void bindOnRefresh() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || !isAdded() || mViewPager == null || mTopicDetailBean == null || mTopicDetailBean.getType() == 3) {
                        return;
                    }
                    mViewPager.setInterceptTouchEvent(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
            });
        }
    }

    /**
     * Checks attachment twice, once before posting and once when the runnable runs, because the
     * fragment can detach in between.
     */
    private void hideSwipeRefreshLayout() {
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }


    /**
     * Waits 1 s, then calls loadTopicDetail(1), which stops the spinner and posts
     * TopicDetailRefreshEvent(1).
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTopicDetail(1);
            }
        }, 1000);
    }

    /**
     * Has to be called before the view is created, because loadData reads it in onViewCreated. The
     * list then continues from the given window: with offset 40 and limit 20, the first
     * loadTopicList request uses offset 40, since loadTopicDetail(2) calls it without advancing.
     */
    public void setVideoBean(VideoListBean videoBean) {
        mVideoListBean = videoBean;
        if (mVideoListBean != null) {
            mCollectionType = mVideoListBean.getmSortType();
            mCollectionId = mVideoListBean.getmId();
            mOffset = mVideoListBean.getOffset();
            mLimit = mVideoListBean.getLimit();
        }
    }

    /**
     * Fills the log fields from the current topic id.
     */
    @Override
    public String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_detail";
        mLogTopicId = mTopicId;
        return "http://portal.example/topic/detail/";
    }

    /**
     * Called again by loadNextTopicDetail, so the page params and session follow a topic switch.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("动态详情页");
        mPageParamBean.setPageUrl("/topic/detail/" + mTopicId);
        mPageParamBean.setPageDetailType("topic_detail");
        mPageParamBean.setTopicId(mTopicId);
        mPageParamBean.setPageType("COMMUNITY");
        CommonUtil.createSession();
    }

    /**
     * Maps mPageType to the static source labels; types 4 and 15 both map to "me_topic", and any
     * unlisted type, such as 16 or 20, leaves the previous values.
     */
    @Override
    public void onResume() {
        super.onResume();
        A13LogManager.sPageDetailType = "topic_detail";
        A13LogManager.sPageType = "COMMUNITY";
        if (mPageType == 0) {
            A13LogManager.sFromPageDetailType = "home";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 11) {
            A13LogManager.sFromPageDetailType = "topic_home_focus";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 13) {
            A13LogManager.sFromPageDetailType = "topic_home_cagtegory";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 1) {
            A13LogManager.sFromPageDetailType = "topic_home";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 2) {
            A13LogManager.sFromPageDetailType = "topic_search_result";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 3) {
            A13LogManager.sFromPageDetailType = "game_detail";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 4) {
            A13LogManager.sFromPageDetailType = "me_topic";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 5) {
            A13LogManager.sFromPageDetailType = "me_topic_collect";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 6) {
            A13LogManager.sFromPageDetailType = "user_topic";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 7) {
            A13LogManager.sFromPageDetailType = "user_collect";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 8) {
            A13LogManager.sFromPageDetailType = "topic_theme_detail";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 9) {
            A13LogManager.sFromPageDetailType = "topic_add_theme";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 10) {
            A13LogManager.sFromPageDetailType = "me_message";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 15) {
            A13LogManager.sFromPageDetailType = "me_topic";
            A13LogManager.sFromPageType = "WEBSITE";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the screen was opened from the history page's topic tab, the event carries 1; in
        // every other case it is posted without arguments.
        if (mPageParamBean != null && mPageParamBean.getFromPage() != null && "/me/history#topic".equals(mPageParamBean.getFromPage().getPageUrl())) {
            EventBus.getDefault().post(new CollectionViewEvent(1));
        } else {
            EventBus.getDefault().post(new CollectionViewEvent());
        }
        EventBus.getDefault().unregister(this);
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same as "bean is non-null and is a video": only video topics release all players.
        if (!(mTopicDetailBean == null || mTopicDetailBean.getType() != 3)) {
            try {
                GSYVideoManager.releaseAllVideos();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        // Only comment events of type 3 or 4 for the visible topic cause a type-3 reload.
        if (event != null && (event.mType == 3 || event.mType == 4) && event.mId == mDetailId) {
            loadTopicDetail(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        // Compares with mTopicId, not mDetailId, so only the opening or switched-to topic closes
        // the screen.
        if (event != null && event.mId == mTopicId) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEditViewShowEvent event) {
        if (event != null) {
            // Type 0 blocks pull-to-refresh while the editor is shown; any other type blocks pager
            // swipes instead, and hiding the editor re-enables them.
            if (event.mType == 0) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(!event.mShow);
                }
            } else {
                if (mViewPager != null) {
                    mViewPager.setInterceptTouchEvent(!event.mShow);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseTopicEvent event) {
        // Closes the screen only for the topic it stands for.
        if (event != null && event.mId == mTopicId) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupperEditTopicEvent event) {
        // Reloads with type 1 when the selected topic has been edited.
        if (event != null && event.mId == mDetailId) {
            loadTopicDetail(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PreTopicEvent event) {
        // Ids of 0 or below are ignored; whether the topic is switched depends on event.mType
        // inside loadNextTopicDetail.
        if (event != null && event.mTopicId > 0) {
            loadNextTopicDetail(event.mType, event.mTopicId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event == null) {
            return;
        }
        // A logout does nothing; a login reloads with type 1 and sets the static flag first.
        if (event.mLogin) {
            sFromLoginChange = true;
            loadTopicDetail(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AfterLoginDoTaskEvent event) {
        if (event == null) {
            return;
        }
        // Any such event reloads the selected topic with type 3.
        loadTopicDetail(3);
    }

    /**
     * Posted to the handler, and skipped if the fragment has detached; showing inflates a fresh
     * skeleton after removing the old one, while hiding removes it and hides the container.
     */
    private void showSkeletonImg(boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached() || mSkeletonLayout == null) {
                        return;
                    }
                    if (show) {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        // mInflater comes from BaseFragment; the swipe layout only provides layout
                        // params, because the view is added to mSkeletonLayout.
                        mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_detail_layout, mSwipeRefreshLayout, false);
                        mSkeletonLayout.addView(mSkeletonView);
                        mSkeletonLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        mSkeletonLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Three endpoint groups: type 4 uses the release list with a userId parameter; the listed
     * types use their own list; every other type uses the video endpoint keyed by topicId. The
     * first two groups keep only video topics other than mTopicId and ask for the next page when a
     * non-empty page yields nothing usable.
     */
    private void loadTopicList() {
        if (mPageType == 4) {//个人动态列表
            HashMap params = new HashMap();
            params.put("offset", String.valueOf(mOffset));
            params.put("limit", String.valueOf(mLimit));
            params.put("userId", String.valueOf(mPersonId));
            StringBuilder builder;
            if (mPageType == 4) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/release");
            } else {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite/user/").append(mPersonId);
            }
            OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<TopicListBeanPerson>() {
                @Override
                public void onResponse(TopicListBeanPerson response) {
                    // An empty page ends paging here, since nothing further is requested.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        dismissLoadingViewDelay(500);
                                        Gson gson = new Gson();
                                        int index = 0;
                                        boolean add = false;
                                        for (TopicListBeanPerson.DataBean datasBean : response.getData()) {
                                            if (datasBean != null) {
                                                // Serialising the list item and parsing it back as a
                                                // detail bean copies the fields whose JSON names
                                                // match.
                                                TopicDetailBean.DataBean detailBean = gson.fromJson(gson.toJson(datasBean), TopicDetailBean.DataBean.class);
                                                // Skips non-video items and the opening topic, which
                                                // is already page 0.
                                                if (detailBean.getType() != 3 || detailBean.getId() == mTopicId) {
                                                    continue;
                                                }
                                                // Only the first kept item of the very first page is
                                                // preloaded, with the longer 10 s delay.
                                                if (index == 0 && mOffset == 0) {
                                                    preloadVideo(detailBean, true);
                                                }
                                                mInfoList.add(detailBean);
                                                add = true;
                                                index++;
                                            }
                                        }
                                        // Trace: offset 0, limit 20 and a page of 20 image topics
                                        // move the offset to 20 and fetch again; this repeats
                                        // until a page adds something or comes back empty.
                                        if (!add) {
                                            mOffset += mLimit;
                                            loadTopicList();
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Failures only call loadDataFail; the offset is not rolled back.
                    loadDataFail();
                }
            });
        } else if (mPageType == 5 || mPageType == 6 || mPageType == 7 || mPageType == 3 || mPageType == 8 || mPageType == 16 || mPageType == 20) {
            HashMap params = new HashMap();
            params.put("offset", String.valueOf(mOffset));
            params.put("limit", String.valueOf(mLimit));
            StringBuilder builder = null;
            if (mPageType == 5) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite/user/").append(mPersonId);
            } else if (mPageType == 3) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/game/").append(mPersonId).append("/topics");
            } else if (mPageType == 7) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite/user/").append(mPersonId);
            } else if (mPageType == 8) {
                //主题详情
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/theme/").append(mPersonId).append("/topics");
            } else if (mPageType == 16 || mPageType == 20) {
                params.put("order", String.valueOf(mCollectionType));
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/").append(mCollectionId).append("/topics");
            } else {
                //个人动态详情
                builder = new StringBuilder("http://portal.example/avg-portal-api/space/").append(mPersonId).append("/topics/v2");
            }
            OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<TopicListBean>() {
                @Override
                public void onResponse(TopicListBean response) {
                    // Reset, then taken from the response even when its list is empty, so the
                    // scroll listener sees the latest blocked state.
                    mHadBlockItem = 0;
                    if (response != null && response.getData() != null) {
                        mHadBlockItem = response.getData().getBlocked();
                    }
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        dismissLoadingView();
                                        Gson gson = new Gson();
                                        int index = 0;
                                        boolean add = false;
                                        for (TopicListBean.DataBean.ListBean datasBean : response.getData().getList()) {
                                            if (datasBean != null) {
                                                TopicDetailBean.DataBean detailBean = gson.fromJson(gson.toJson(datasBean), TopicDetailBean.DataBean.class);
                                                if (detailBean.getType() != 3 || detailBean.getId() == mTopicId) {
                                                    continue;
                                                }
                                                // Same rule as the personal list: only the first
                                                // kept item of the offset-0 page is preloaded.
                                                if (index == 0 && mOffset == 0) {
                                                    preloadVideo(detailBean, true);
                                                }
                                                mInfoList.add(detailBean);
                                                add = true;
                                                index++;
                                            }
                                        }
                                        if (!add) {
                                            mOffset += mLimit;
                                            loadTopicList();
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    loadDataFail();
                }
            });
        } else {
            // Every other page type asks the video endpoint for topics related to mTopicId, using
            // the same offset and limit.
            StringBuilder builderSimleTopic = new StringBuilder("http://portal.example/avg-portal-api/topic").append("/").append("video");
            HashMap params = new HashMap();
            params.put("topicId", String.valueOf(mTopicId));
            params.put("limit", String.valueOf(mLimit));
            params.put("offset", String.valueOf(mOffset));
            OkHttpManager.getInstance().getAsyn(builderSimleTopic.toString(), params, new ResultCallback<TopicListBean>() {
                @Override
                public void onResponse(TopicListBean response) {
                    mHadBlockItem = 0;
                    // This branch adds entries without filtering by type or id; an empty list
                    // still runs the UI runnable but adds nothing.
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        mHadBlockItem = response.getData().getBlocked();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        dismissLoadingView();
                                        Gson gson = new Gson();
                                        int index = 0;
                                        for (TopicListBean.DataBean.ListBean datasBean : response.getData().getList()) {
                                            if (datasBean != null) {
                                                TopicDetailBean.DataBean detailBean = gson.fromJson(gson.toJson(datasBean), TopicDetailBean.DataBean.class);
                                                // index is counted for every entry, null or not, so
                                                // the preload runs only when the item at position 0
                                                // of the offset-0 page is non-null.
                                                if (index == 0 && mOffset == 0) {
                                                    preloadVideo(detailBean, true);
                                                }
                                                mInfoList.add(detailBean);
                                            }
                                            index++;
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    loadDataFail();
                }
            });
        }
    }

    /**
     * Deletes any existing target (a failed delete is only logged), makes sure the done folder
     * exists, and returns the result of renameTo moving the temp file there.
     */
    private boolean RenameFile(String oldname, String newname) {
        File newfile = new File(DONE_FILEPATH + File.separator + newname);
        if (newfile.exists()) {
            if (!newfile.delete()) {
                L.error("delete file fail: " + newfile.getAbsolutePath());
            }
        }
        File oldfile = new File(TEMP_FILEPATH + File.separator + oldname);
        File newDir = new File(DONE_FILEPATH);
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        return oldfile.renameTo(newfile);
    }

    /**
     * Returns true when the temp folder exists or was created; any exception is printed and gives
     * false.
     */
    private boolean isFolderExist() {
        boolean result = false;
        try {
            String fp_folderPath = TEMP_FILEPATH;
            File dir = new File(fp_folderPath);
            result = dir.exists() || dir.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes the first non-empty "res" from the videoInfo JSON array and schedules a download 2 s
     * later, or 10 s for the first item of a list. Because a new call cancels the pending one,
     * fast swiping downloads only the last video scheduled.
     */
    private void preloadVideo(final TopicDetailBean.DataBean detailBean, boolean initLoad) {
        if (mHandler != null) {
            String videoUrl = "";
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getVideoInfo())) {
                final Gson gson = new Gson();
                try {
                    // Malformed JSON leaves videoUrl empty, so the method returns without
                    // scheduling anything.
                    JsonArray infoArray = new JsonParser().parse(detailBean.getVideoInfo()).getAsJsonArray();
                    for (JsonElement videoJsonElement : infoArray) {
                        VideoInfoBean videoBean = gson.fromJson(videoJsonElement, VideoInfoBean.class);
                        if (videoBean != null && !TextUtils.isEmpty(videoBean.getRes())) {
                            videoUrl = videoBean.getRes();
                            break;
                        }
                    }
                } catch (Exception e) {

                }
            }
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            final String url = videoUrl;
            int delay = 2000;
            if (initLoad) {
                delay = 10000;
            }
            if (mPreloadRunnable != null) {
                mHandler.removeCallbacks(mPreloadRunnable);
            }
            // The handler only times the start; the network and file work runs on a new background
            // thread.
            mPreloadRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The file name is everything after the last slash:
                                // ".../v/clip.mp4" gives "clip.mp4", and the same name is used in
                                // both folders.
                                String name = url.substring(url.lastIndexOf("/") + 1);
                                String doneFile = DONE_FILEPATH + File.separator + name;
                                File done = new File(doneFile);
                                // A done file longer than 10 bytes counts as already downloaded; a
                                // missing file has length 0 and is fetched.
                                if (done.length() > 10) {
                                    return;
                                }
                                // At most three attempts; a successful rename returns early.
                                for (int j = 0; j < 3; j++) {
                                    RandomAccessFile downloadFile = null;
                                    InputStream is = null;
                                    HttpURLConnection connection = null;
                                    try {
                                        URL imageUrl = new URL(url);
                                        connection = (HttpURLConnection) imageUrl.openConnection();
                                        connection.setConnectTimeout(500000);// 设置超时时间
                                        connection.setReadTimeout(1000000);
                                        connection.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                                        connection.setRequestProperty("Referer", NTAvg.getReferer());
                                        // getContentLength gives -1 when the length is unknown,
                                        // and the byte count can never equal -1, so such a
                                        // download is never moved to the done folder.
                                        long downloadLength = connection.getContentLength();// 根据响应获取文件大小
                                        isFolderExist();
                                        String fp_path = TEMP_FILEPATH + File.separator + name;
                                        // "rwd" writes content updates through to storage on each
                                        // write; setLength sizes the file to the expected length
                                        // before the stream is read.
                                        downloadFile = new RandomAccessFile(fp_path, "rwd");
                                        downloadFile.setLength(downloadLength);
                                        is = connection.getInputStream();// 获取输入流
                                        long chapterLoadedContentLength = 0;
                                        byte[] bytes = new byte[1024 * 4];
                                        int read = 0;
                                        while ((read = is.read(bytes)) != -1) {// 循环从输入流读取limited字节长度的数据
                                            chapterLoadedContentLength = chapterLoadedContentLength + read;
                                            downloadFile.write(bytes, 0, read);
                                        }
                                        // retry unless the whole file was downloaded and moved to the done folder
                                        boolean rename = false;
                                        // RenameFile is called only when the bytes read equal the
                                        // reported length.
                                        if (chapterLoadedContentLength == downloadLength) {
                                            rename = RenameFile(name, name);
                                        }
                                        if (rename) {
                                            return;
                                        }
                                    } catch (Exception e) {

                                    } finally {
                                        // The file, stream and connection are closed on each
                                        // attempt, whether it succeeded or failed.
                                        if (downloadFile != null) {
                                            try {
                                                downloadFile.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (connection != null) {
                                            connection.disconnect();
                                        }
                                    }
                                }

                            }
                        }).start();
                    } catch (Exception e) {

                    }
                }
            };
            // Starts the scheduled download after 2 s, or 10 s when initLoad is true.
            mHandler.postDelayed(mPreloadRunnable, delay);
        }
    }
}
