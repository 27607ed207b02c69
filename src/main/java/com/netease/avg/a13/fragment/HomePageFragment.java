package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.EngineInfoFetcher;
import com.netease.avg.a13.Html5Activity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.event.HistoryDirtyEvent;
import com.netease.avg.a13.event.UnreadCountEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.MessageCountBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.ReportCrashBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.xrichtext.RichTextUtils;
import com.netease.avg.a13.db.BannerDaoUtils;
import com.netease.avg.a13.db.HomePageNewDaoUtils;
import com.netease.avg.a13.db.entity.BannerDBBean;
import com.netease.avg.a13.db.entity.HomePageNew;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.FourGameItem;
import com.netease.avg.a13.fragment.home.GameBigPicItem;
import com.netease.avg.a13.fragment.home.HorizontalScrollGameItem;
import com.netease.avg.a13.fragment.home.HorizontalScrollTopicItem;
import com.netease.avg.a13.fragment.home.MoreInfoFragment2;
import com.netease.avg.a13.fragment.home.OverScrollDecor;
import com.netease.avg.a13.fragment.home.RankFragment;
import com.netease.avg.a13.fragment.home.RecommendItem;
import com.netease.avg.a13.fragment.match.MatchListFragment;
import com.netease.avg.a13.fragment.message.MainMessageFragment;
import com.netease.avg.a13.fragment.search.SearchFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GlideImageLoader;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BasePageRecyclerViewFragment<NewHomeDataBean.DataBean.GroupBean>
{

    /**
     * -1 means no recommend row carrying ids has bound yet.
     */
    private int maxExposedPosition = -1;
    private boolean historyVisible = false;
    private boolean headerAnimating = false;
    private boolean bottomExposed = false;
    private int scrollDy = 0;
    /**
     * Ids waiting for the next flush when scrolling stops.
     */
    private List<Integer> pendingExposeIds = new ArrayList<>();
    /**
     * Ids of the highest-positioned group bound so far, held back until a later group binds or the
     * bottom is reached.
     */
    private List<Integer> currentExposeIds = new ArrayList<>();
    private GameHistoryBean.DataBean lastPlayed;
    private MessageCountBean.DataBean messageCount;
    private int pageOffset = 0;
    private boolean loadingMore = false;
    private Runnable autoScrollRunnable;
    private Runnable headerToggleRunnable;
    private Runnable reloadDownloadRunnable;
    private Runnable refreshRunnable;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.game_icon)
    TextView mGameIcon;
    @BindView(R.id.message_layout1)
    View mMessageLayout1;
    @BindView(R.id.message_layout2)
    View mMessageLayout2;
    @BindView(R.id.message_layout3)
    View mMessageLayout3;
    @BindView(R.id.message_num2)
    TextView mMessageNum2;
    @BindView(R.id.message_num3)
    TextView mMessageNum3;
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.no_net_layout)
    View mNoNetLayout;
    @BindView(R.id.ic_search)
    ImageView mIcSearch;
    @BindView(R.id.over_scroll_decor)
    OverScrollDecor mOverScrollDecor;

    private BannerBean bannerData;

    private Animation headerShowAnim;
    private Animation headerHideAnim;

    private Runnable updateMessageBadgeRunnable;
    private Runnable refreshAdapterRunnable;

    private HomePageNewDaoUtils homePageDao;
    private BannerDaoUtils bannerDao;

    private MainFragment mainFragment;
    private LinearLayoutManager mLayoutManager;


    @SuppressLint("ValidFragment")
    public HomePageFragment()
    {
    }

    /**
     * The Android framework recreates fragments through the no-argument constructor, and then
     * mainFragment is null.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(MainFragment mainFragment)
    {
        this.mainFragment = mainFragment;
    }

    @Override
    public String setClassName()
    {
        return "page_home";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_home_page_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout()
    {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Must stay paired with the unregister in onDestroyView. A recreated view registers again,
        // and that only works if the old registration was removed.
        EventBus.getDefault().register(this);
        homePageDao = new HomePageNewDaoUtils(getContext());
        bannerDao = new BannerDaoUtils(getContext());
        // When offline at creation, the cached first page and banner are shown straight away,
        // without waiting for loadData.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE)
        {
            if (homePageDao.queryAllHomePage() != null && homePageDao.queryAllHomePage().size() > 0)
            {
                NewHomeDataBean newHomeDataBean = homePageDao.queryAllHomePage().get(0).getData();
                if (newHomeDataBean != null)
                {
                    onDataLoaded(newHomeDataBean.getData());
                }
            }

            if (bannerDao.queryAllHomePage() != null && bannerDao.queryAllHomePage().size() > 0)
            {
                BannerBean bannerBean = bannerDao.queryAllHomePage().get(0).getData();
                if (bannerBean != null)
                {
                    bannerData = bannerBean;
                }
            }
        }

        setEmptyListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showEmptyView(false);
                showLoadingView();
                refreshData();
            }
        });
    }

    @OnClick({R.id.no_net_layout, R.id.ic_search, R.id.ic_message})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.no_net_layout:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.ic_search:
                A13LogManager.getInstance().logPageShow(0, "page_home", "page_search", 0);
                A13FragmentManager.getInstance().startActivity(getContext(), new SearchFragment());
                break;
            case R.id.ic_message:
                A13LogManager.getInstance().logPageShow(0, "page_user_center", "page_message", 0);
                // Without a logon the SDK login starts instead. The like and reply counts passed
                // along are 0 until the counts have loaded.
                if (CommonUtil.checkLogon())
                {
                    int likeCount = 0;
                    int replyCount = 0;
                    if (messageCount != null)
                    {
                        likeCount = messageCount.getUnreadLikeMessageCount();
                        replyCount = messageCount.getUnreadReplyMessageCount();
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), new MainMessageFragment());
                }
                else
                {
                    SdkMgr.getInst().ntLogin();
                }
                break;
        }
    }

    @Override
    public void loadDataFail()
    {
        // With rows already on screen, a failed request just reshows the content and does not
        // reload the cache.
        if (mAdapter != null && mAdapter.getItemCount() > 0)
        {
            showContentView();
        }
        else
        {
            NewHomeDataBean newHomeDataBean = null;
            if (homePageDao.queryAllHomePage() != null && homePageDao.queryAllHomePage().size() > 0)
            {
                NewHomeDataBean newHomeDataBeanLocal = homePageDao.queryAllHomePage().get(0).getData();
                if (newHomeDataBeanLocal != null)
                {
                    newHomeDataBean = newHomeDataBeanLocal;
                }
            }
            if (bannerDao.queryAllHomePage() != null && bannerDao.queryAllHomePage().size() > 0)
            {
                BannerBean bannerBeanLocal = bannerDao.queryAllHomePage().get(0).getData();
                if (bannerBeanLocal != null)
                {
                    bannerData = bannerBeanLocal;
                }
            }

            // The base fallback runs only when there is no cached, non-empty recommend list.
            if (newHomeDataBean != null
                    && newHomeDataBean.getData() != null
                    && newHomeDataBean.getData().getGroups() != null && newHomeDataBean.getData().getGroups().size() > 0)
            {
                onDataLoaded(newHomeDataBean.getData());
            }
            else
            {
                super.loadDataFail();
            }
        }
    }

    @Override
    public void initRecyclerView()
    {
        // The history row reappears on each view creation even if it was dismissed earlier; mLimit
        // sets the page size to 10.
        historyVisible = true;
        mLimit = 10;
        // A failure in crash reporting must not stop the rest of view setup.
        try
        {
            reportCrashLogs();
        }
        catch (Exception e)
        {
        }
        if (mStatusBar != null)
        {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // This client returns true for every URL, so the WebView never navigates itself.
        // Forum-detail and game-detail links, in either the literal prefix or the form
        // CommonUtil.checkUrl returns, open native pages; anything else opens Html5Activity. The
        // forum check runs first.
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                try
                {
                    if (!TextUtils.isEmpty(url))
                    {
                        if (url.contains("http://portal.example/forums/detail/")
                                || url.contains(CommonUtil.checkUrl("http://portal.example/forums/detail/")))
                        {
                            // The id is the whole text after the last '/'. For example,
                            // ".../detail/123" gives 123. Anything non-numeric there makes
                            // parseInt throw, the exception is swallowed, and nothing opens.
                            String topicId = url.substring(url.lastIndexOf("/") + 1);
                            A13LogManager.getInstance().logPageShow(1, "page_home", "page_topic_detail", Integer.parseInt(topicId));
                            A13FragmentManager.getInstance().startActivity(getActivity(), new TopicDetailFragment(Integer.parseInt(topicId), "", "", false));
                        }
                        else if (url.contains("http://portal.example/game/detail/")
                                || url.contains(CommonUtil.checkUrl("http://portal.example/game/detail/")))
                        {
                            String gameId = url.substring(url.lastIndexOf("/") + 1);
                            A13LogManager.getInstance().logPageShow(1, "page_home", "page_game_detail", Integer.parseInt(gameId));
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameDetailFragment(Integer.parseInt(gameId), ""));
                        }
                        else
                        {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Html5Activity.class);
                            intent.putExtra("url", url);
                            getActivity().startActivity(intent);
                        }
                    }
                }
                catch (Exception e)
                {
                }

                return true;
            }
        });

        headerShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.history_tip_in);
        headerShowAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        headerHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.history_tip_out);
        // headerAnimating is true for the whole hide animation, so the toggle runnable does not
        // restart it. The view is set to GONE only when the animation ends, so it stays drawn
        // while sliding out.
        headerHideAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                headerAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                mHeaderLayout.setVisibility(View.GONE);
                headerAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        mAdapter = new HomeAdapter(getActivity());
        CommonUtil.boldText(mGameIcon);

        reloadDownloadRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (DownLoadService.getDownLoadManager() != null)
                {
                    try
                    {
                        DownLoadService.getDownLoadManager().reloadData1(getContext());
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        };

        // The download list reload runs at most once per raised flag. The flag is cleared here,
        // the reload runs two seconds later, and onDestroyView cancels it if still pending.
        if (UiConstants.needReloadDownload && mHandler != null && reloadDownloadRunnable != null)
        {
            mHandler.postDelayed(reloadDownloadRunnable, 2000);
            UiConstants.needReloadDownload = false;
        }

        autoScrollRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (mRecyclerView != null)
                {
                    mRecyclerView.smoothScrollBy(0, 1000);
                }
                if (!mHasMore)
                {
                    refreshData();
                }
                if (mHandler != null && autoScrollRunnable != null)
                {
                    mHandler.postDelayed(autoScrollRunnable, 50);
                }
            }
        };

        // This runs 200 ms after each scroll event and uses whatever scrollDy is latest at that
        // moment. The header shows when firstVisible is not 0 and the last dy was below -40 (a
        // brisk upward scroll), and it hides on any downward dy away from the top. It also always
        // hides when firstVisible is 0. Exceptions are swallowed so a late run cannot crash the
        // list.
        headerToggleRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (mLayoutManager == null || mHeaderLayout == null)
                    {
                        return;
                    }
                    int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisible != 0 && scrollDy < -40 && mHeaderLayout.getVisibility() == View.GONE)
                    {
                        mHeaderLayout.startAnimation(headerShowAnim);
                        mHeaderLayout.setVisibility(View.VISIBLE);
                    }
                    if (!headerAnimating && scrollDy > 0 && firstVisible != 0 && mHeaderLayout.getVisibility() == View.VISIBLE)
                    {
                        mHeaderLayout.startAnimation(headerHideAnim);
                    }
                    if (!headerAnimating && firstVisible == 0 && mHeaderLayout.getVisibility() == View.VISIBLE)
                    {
                        mHeaderLayout.startAnimation(headerHideAnim);
                    }
                }
                catch (Exception e)
                {
                }
            }
        };

        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Pending ids are flushed and cleared every time scrolling stops, but only after
                // the first row with ids has bound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && maxExposedPosition != -1)
                {
                    try
                    {
                        A13LogManager.getInstance().gameShow("page_home", pendingExposeIds);
                        pendingExposeIds.clear();
                    }
                    catch (Exception e)
                    {
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mOverScrollDecor != null)
                {
                    boolean canScrollDown = recyclerView.canScrollVertically(1);
                    if (!canScrollDown)
                    {
                        // The last bound group never gets promoted into pending, so its ids are
                        // sent only here, when the list can no longer scroll down. bottomExposed
                        // is only ever set true, so this send happens once per fragment instance.
                        if (!bottomExposed)
                        {
                            A13LogManager.getInstance().gameShow("page_home", currentExposeIds);
                            bottomExposed = true;
                        }
                        mOverScrollDecor.setHadBottom(true);
                    }
                    else
                    {
                        mOverScrollDecor.setHadBottom(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                mLayoutManager.findLastVisibleItemPosition();
                scrollDy = dy;
                if (mHandler != null && headerToggleRunnable != null)
                {
                    mHandler.postDelayed(headerToggleRunnable, 200);
                }
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChild == null)
                {
                    return;
                }
                int lastChildBottom = lastChild.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);
            }
        });

        refreshAdapterRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        // The badge counts like, reply and platform messages together. A total of 1–9 uses layout
        // 2 (for example 7 shows "7"), 10–99 uses layout 3 (42 shows "42"), and 100 or more uses
        // layout 3 with a fixed placeholder text. A total of zero or less hides all three layouts.
        // Nothing changes until messageCount has loaded once.
        updateMessageBadgeRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
                if (mMessageLayout1 != null
                        && mMessageLayout2 != null
                        && mMessageLayout3 != null
                        && messageCount != null)
                {
                    int count = messageCount.getUnreadLikeMessageCount()
                            + messageCount.getUnreadReplyMessageCount()
                            + messageCount.getUnreadPlatformMessageCount();
                    if (count > 0)
                    {
                        if (count <= 9)
                        {
                            mMessageLayout3.setVisibility(View.GONE);
                            mMessageLayout2.setVisibility(View.VISIBLE);
                            mMessageNum2.setText(String.valueOf(count));
                        }
                        else if (count <= 99)
                        {
                            mMessageLayout2.setVisibility(View.GONE);
                            mMessageLayout3.setVisibility(View.VISIBLE);
                            mMessageNum3.setText(String.valueOf(count));
                        }
                        else
                        {
                            mMessageLayout2.setVisibility(View.GONE);
                            mMessageLayout3.setVisibility(View.VISIBLE);
                            mMessageNum3.setText("···");
                        }
                    }
                    else
                    {
                        mMessageLayout1.setVisibility(View.GONE);
                        mMessageLayout2.setVisibility(View.GONE);
                        mMessageLayout3.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    // Uploads up to four stored crash logs; when too many have piled up they are cleared instead.
    private void reportCrashLogs()
    {
        if (!NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE))
        {
            // files, lists and gson are final because the engine-info callback captures them.
            final File[] files;
            files = new File(RichTextUtils.getCrashLogDir()).listFiles();
            // More than 10 stored logs are cleared without any upload. From 1 to 10, they are
            // parsed and sent, which needs a network connection.
            if (files != null && files.length > 10)
            {
                RichTextUtils.clearCrashLogs();
            }
            else if (files != null && files.length > 0)
            {
                ReportCrashBean crashBean = new ReportCrashBean();
                final List<ReportCrashBean.CrashInfosBean> lists = new ArrayList<>();
                final Gson gson = new Gson();

                new EngineInfoFetcher(getContext()).fetch(new EngineInfoFetcher.EngineInfoCallback()
                {
                    @Override
                    public void onResult(String engineInfo)
                    {
                        for (File file : files)
                        {
                            if (file != null)
                            {
                                String crashTxt = RichTextUtils.readFile(file);
                                ReportCrashBean.CrashInfosBean crashInfosBean = gson.fromJson(crashTxt, ReportCrashBean.CrashInfosBean.class);
                                if (crashInfosBean != null)
                                {
                                    // Engine info is filled in only for logs that name a game
                                    // (gameId not 0) and have none recorded already.
                                    if (crashInfosBean.getGameId() != 0
                                            && TextUtils.isEmpty(crashInfosBean.getEngineInfo()))
                                    {
                                        crashInfosBean.setEngineInfo(engineInfo);
                                    }
                                    // A size check of <= 3 admits a fourth entry: sizes 0, 1, 2
                                    // and 3 each add one. With 6 valid files, only the first four
                                    // in listFiles order are sent.
                                    if (lists.size() <= 3)
                                    {
                                        lists.add(crashInfosBean);
                                    }
                                }
                            }
                        }
                        if (lists.size() > 0)
                        {
                            crashBean.setCrashInfos(lists);
                            String crashTxt = gson.toJson(crashBean);
                            A13SdkLogManager.getInstance().reportCrash(crashTxt, null);
                        }
                    }
                });
            }
        }
    }


    private void loadBanner()
    {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance().request("http://portal.example/portal-api/slideshow/location/1", params, new HttpCallback<BannerBean>()
        {
            @Override
            public void onResponse(BannerBean response)
            {
                handleBanner(response);
            }

            // Network failure falls back to cached data, or to the content already on screen.
            @Override
            public void onFailure(String message)
            {
                loadDataFail();
            }

            public void handleBanner(BannerBean data)
            {
                // A null response or a null data list keeps the previous bannerData and cache
                // untouched.
                if (data != null && data.getData() != null)
                {
                    bannerData = data;
                    if (mHandler != null && refreshAdapterRunnable != null)
                    {
                        mHandler.post(refreshAdapterRunnable);
                    }
                    Gson gson = new Gson();
                    BannerDBBean bannerDBBean = new BannerDBBean(gson.toJson(data));
                    // The banner table is emptied before the insert so that it always holds just
                    // the latest banner response.
                    bannerDao.deleteAll();
                    bannerDao.insertHomePage(bannerDBBean);
                }
            }
        });
    }

    private void loadRecommend(final int type, final long offset, final long limit)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        HttpClient.getInstance().request("http://portal.example/portal-api/recommend/board/mobile", params, new HttpCallback<NewHomeDataBean>()
        {
            @Override
            public void onResponse(NewHomeDataBean response)
            {
                loadingMore = false;
                handleRecommend(response);
            }

            @Override
            public void onFailure(String message)
            {
                loadingMore = false;
                loadDataFail();
            }

            public void handleRecommend(NewHomeDataBean data)
            {
                if (data != null && data.getData() != null && data.getData().getGroups() != null)
                {
                    List<NewHomeDataBean.DataBean.GroupBean> recommendList = new ArrayList<>();
                    for (NewHomeDataBean.DataBean.GroupBean dataBean : data.getData().getGroups())
                    {
                        recommendList.add(dataBean);
                    }
                    // Only the first page (mOffset 0) replaces the cache. deleteAll before insert
                    // keeps a single row, which is the one every cache read takes with get(0).
                    if (mOffset == 0)
                    {
                        Gson gson = new Gson();
                        HomePageNew homePageNew = new HomePageNew(gson.toJson(data));
                        homePageDao.deleteAll();
                        homePageDao.insertHomePage(homePageNew);
                    }
                    onDataLoaded(recommendList);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HistoryDirtyEvent event)
    {
        if (event != null)
        {
            loadHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(UnreadCountEvent event)
    {
        if (event != null)
        {
            loadMessageCount();
        }
    }

    private void loadHistory()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        // Only the single most recent played game is needed for the header.
        params.put("limit", String.valueOf(1));
        HttpClient.getInstance().request("http://portal.example/portal-api/game/play", params, new HttpCallback<GameHistoryBean>()
        {
            @Override
            public void onResponse(GameHistoryBean response)
            {
                handleHistory(response);
            }

            @Override
            public void onFailure(String message)
            {
                if (mHandler != null && refreshAdapterRunnable != null)
                {
                    mHandler.post(refreshAdapterRunnable);
                }
            }

            public void handleHistory(GameHistoryBean historyBean)
            {
                // An empty history keeps the previous lastPlayed, but the adapter is refreshed in
                // every case so the header rebinds.
                if (historyBean != null && historyBean.getData() != null && historyBean.getData().size() > 0)
                {
                    lastPlayed = historyBean.getData().get(0);
                }
                if (mHandler != null && refreshAdapterRunnable != null)
                {
                    mHandler.post(refreshAdapterRunnable);
                }
            }
        });
    }

    private void loadMessageCount()
    {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance().request("http://portal.example/portal-api/user/message/count", params, new HttpCallback<MessageCountBean>()
        {
            @Override
            public void onResponse(MessageCountBean response)
            {
                handleMessageCount(response);
            }

            // Failure keeps the last known counts and leaves the badge as it is.
            @Override
            public void onFailure(String message)
            {

            }

            public void handleMessageCount(MessageCountBean data)
            {
                if (data != null && data.getData() != null)
                {
                    messageCount = data.getData();
                }
                if (mHandler != null && updateMessageBadgeRunnable != null)
                {
                    mHandler.post(updateMessageBadgeRunnable);
                }
            }
        });
    }

    // A home response's groups, shown through the base class's dataArrived; null data shows
    // the empty view.
    private void onDataLoaded(NewHomeDataBean.DataBean data)
    {
        onDataLoaded(data != null ? data.getGroups() : null);
    }

    private void onDataLoaded(List<NewHomeDataBean.DataBean.GroupBean> groups)
    {
        dataArrived(groups);
    }

    // Reloads every part of the page from the first recommend page.
    private void refreshData()
    {
        reLoadData();
    }

    private void showContentView()
    {
        dismissLoadingView();
        showEmptyView(false);
    }

    @Override
    public void loadData()
    {
        // These four requests are independent and may finish in any order. Each one that succeeds
        // posts its own adapter or badge refresh, so the header rebinds as data arrives.
        loadRecommend(1, 0l, mLimit);
        loadHistory();
        loadMessageCount();
        loadBanner();
    }

    @Override
    public void onRefresh()
    {
        // A new Runnable is created on every pull. Only the latest one is held, and that is the
        // one onDestroyView can remove. The one-second delay comes before the reload.
        refreshRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                refreshData();
            }
        };
        if (mHandler != null)
        {
            mHandler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    public void onPageShow()
    {
    }

    @Override
    public void onPageHide()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // homeBanner is set when the banner row is created. Before the first data load it is null
        // and nothing happens.
        if (UiConstants.homeBanner != null)
        {
            try
            {
                UiConstants.homeBanner.startAutoPlay();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Posted runnables are removed so they cannot touch views after this view is destroyed.
     * EventBus is unregistered to balance the register in onViewCreated, since registering the
     * same subscriber twice throws.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && refreshAdapterRunnable != null)
        {
            mHandler.removeCallbacks(refreshAdapterRunnable);
        }
        if (mHandler != null && updateMessageBadgeRunnable != null)
        {
            mHandler.removeCallbacks(updateMessageBadgeRunnable);
        }
        if (mHandler != null && refreshRunnable != null)
        {
            mHandler.removeCallbacks(refreshRunnable);
        }
        if (mHandler != null && reloadDownloadRunnable != null)
        {
            mHandler.removeCallbacks(reloadDownloadRunnable);
        }
    }

    class HomeAdapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean>
    {

        /**
         * The groups shown, the adapter's own data list.
         */
        private final List<NewHomeDataBean.DataBean.GroupBean> mDataList = mAdapterData;

        public HomeAdapter(Context context)
        {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            View view;
            switch (viewType)
            {
                case 0:
                {
                    view = mInflater.inflate(R.layout.home_banner_layout, viewGroup, false);
                    return new BannerHolder(view);
                }

                case 2:
                {
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                    return new LoadMoreViewHolder(view);
                }
                case 8:
                {
                    GameBigPicItem gameBigPicItem = new GameBigPicItem(getActivity(), HomePageFragment.this);
                    return new RecommendHolder(gameBigPicItem);
                }
                case 9:
                {
                    FourGameItem fourGameItem = new FourGameItem(getActivity());
                    return new RecommendHolder(fourGameItem);
                }
                case 7:
                {
                    HorizontalScrollGameItem horizontalScrollGameItem = new HorizontalScrollGameItem(getActivity(), HomePageFragment.this);
                    return new RecommendHolder(horizontalScrollGameItem);
                }
                case 6:
                {
                    HorizontalScrollTopicItem horizontalScrollTopicItem = new HorizontalScrollTopicItem(getActivity());
                    return new RecommendHolder(horizontalScrollTopicItem);
                }
                default:
                {
                    view = mInflater.inflate(R.layout.test_fragment_item_layout, viewGroup, false);
                    return new RecommendHolder(view);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int i)
        {
            if (holder instanceof RecommendHolder)
            {
                NewHomeDataBean.DataBean.GroupBean dataBean = mAdapterData.get(i - 1);
                ((RecommendHolder) holder).bindItem(dataBean, i - 1);
            }
            else if (holder instanceof BannerHolder)
            {
                ((BannerHolder) holder).bindData();
            }
            else if (holder instanceof LoadMoreViewHolder)
            {
                loadMore();
            }
        }

        @Override
        public boolean hasHeader()
        {
            return true;
        }

        @Override
        public boolean hasFooter()
        {
            return mHasMore;
        }

        @Override
        public boolean hasMore()
        {
            return mHasMore;
        }

        public boolean hasEmptyView()
        {
            return false;
        }

        @Override
        public int getItemViewType(int position)
        {
            if (position == 0)
            {
                return 0;
            }
            // The last position is the footer (type 2) only while mHasMore is true; otherwise it
            // is an ordinary group row.
            if (position == getItemCount() - 1)
            {
                if (hasFooter())
                {
                    return 2;
                }
                else
                {
                    return getItemStyle(position);
                }
            }

            return getItemStyle(position);
        }

        // Maps a recommend group's type and style to a view type (6 topic row, 7 game row, 8 big picture, 9 four games).
        private int getItemStyle(int position)
        {
            // A null group or a position outside mDataList falls back to 8. Any type other than 1
            // gives 6 whatever its style, and an unknown style gives 8.
            int style = 8;
            if (position > 0 && mDataList != null && mDataList.size() > position - 1)
            {
                NewHomeDataBean.DataBean.GroupBean dataBean = mDataList.get(position - 1);
                if (dataBean != null)
                {
                    if (dataBean.getType() == 1)
                    {
                        int s = dataBean.getStyle();
                        switch (s)
                        {
                            case 1:
                            {
                                style = 8;
                                break;
                            }
                            case 2:
                            {
                                style = 7;
                                break;
                            }
                            case 3:
                            {
                                style = 9;
                                break;
                            }
                            default:
                            {
                                style = 8;
                                break;
                            }
                        }
                    }
                    else
                    {
                        style = 6;
                    }
                }
            }
            return style;
        }

        @Override
        public int getItemCount()
        {
            // An empty list yields 0 items even though hasHeader is always true, so the banner row
            // appears only once recommend data exists. With 10 groups and more pages, the count is
            // 12: position 0 is the banner, 1 to 10 are groups at mDataList index position - 1,
            // and 11 is the footer.
            if (mDataList.size() != 0 && hasHeader() && hasFooter())
            {
                return mDataList.size() + 2;
            }
            else if (mDataList.size() != 0 && hasFooter())
            {
                return mDataList.size() + 1;
            }
            else if (mDataList.size() != 0 && hasHeader())
            {
                return mDataList.size() + 1;
            }
            else
            {
                return mDataList.size();
            }
        }

        public void loadMore()
        {
            if (loadingMore)
            {
                return;
            }
            loadingMore = true;
            mOffset += mLimit;
            loadRecommend(1, mOffset, mLimit);
        }
    }

    /**
     * Kept outside the holder so the retry limit survives holders being recreated.
     */
    int bannerRetryCount = 0;
    class BannerHolder extends BaseRecyclerViewHolder
    {
        View historyLayout;
        View clearHistory;
        TextView gameTitle;
        BannerLayout bannerLayout;
        View messageLayout1;
        View messageLayout2;
        View messageLayout3;
        TextView messageNum2;
        TextView messageNum3;
        View searchIcon;
        View messageIconLayout;
        View rankImg;
        View matchImg;
        View updateImg;
        View qidaiImg;
        ImageView shiNumImg;
        ImageView geNumImg;

        public BannerHolder(View itemView)
        {
            super(itemView);
            bannerLayout = (BannerLayout) itemView.findViewById(R.id.banner);
            historyLayout = itemView.findViewById(R.id.history_layout);
            gameTitle = (TextView) itemView.findViewById(R.id.game_title);
            clearHistory = itemView.findViewById(R.id.clear_history);
            messageLayout1 = itemView.findViewById(R.id.message_layout1);
            messageLayout2 = itemView.findViewById(R.id.message_layout2);
            messageLayout3 = itemView.findViewById(R.id.message_layout3);
            messageNum2 = (TextView) itemView.findViewById(R.id.message_num2);
            messageNum3 = (TextView) itemView.findViewById(R.id.message_num3);
            searchIcon = itemView.findViewById(R.id.ic_search);
            messageIconLayout = itemView.findViewById(R.id.ic_message_layout);
            rankImg = itemView.findViewById(R.id.rank_img);
            matchImg = itemView.findViewById(R.id.match_img);
            updateImg = itemView.findViewById(R.id.update_img);
            qidaiImg = itemView.findViewById(R.id.qidai_img);
            shiNumImg = (ImageView) itemView.findViewById(R.id.shi_num);
            geNumImg = (ImageView) itemView.findViewById(R.id.ge_num);
            // Every new banner holder replaces the shared reference, so onResume restarts auto
            // play on the most recently created banner.
            UiConstants.homeBanner = bannerLayout;
        }

        public void bindData()
        {
            // The badge in this row is updated only after messageCount has loaded; before that,
            // its layouts keep their inflated visibility.
            if (messageCount != null)
            {
                int count = messageCount.getUnreadLikeMessageCount()
                        + messageCount.getUnreadReplyMessageCount()
                        + messageCount.getUnreadPlatformMessageCount();
                if (messageLayout1 != null
                        && messageLayout2 != null
                        && messageLayout3 != null
                        && messageCount != null
                        && count > 0)
                {
                    if (count <= 9)
                    {
                        messageLayout3.setVisibility(View.GONE);
                        messageLayout2.setVisibility(View.VISIBLE);
                        messageNum2.setText(String.valueOf(count));
                    }
                    else if (count <= 99)
                    {
                        messageLayout2.setVisibility(View.GONE);
                        messageLayout3.setVisibility(View.VISIBLE);
                        messageNum3.setText(String.valueOf(count));
                    }
                    else
                    {
                        messageLayout2.setVisibility(View.GONE);
                        messageLayout3.setVisibility(View.VISIBLE);
                        messageNum3.setText("···");
                    }
                }
                else
                {
                    messageLayout1.setVisibility(View.GONE);
                    messageLayout2.setVisibility(View.GONE);
                    messageLayout3.setVisibility(View.GONE);
                }
            }

            // Shows the two digits at the end of today's date as drawable images.
            try
            {
                // Each digit is resolved by field name through reflection on R.drawable. For
                // example, a day string ending in "27" picks ic_home_update_number_2 for tens and
                // ic_home_update_number_7 for units. A string shorter than two characters, or a
                // missing drawable, throws and leaves the images unchanged.
                String day = CommonUtil.longTimeToDay(System.currentTimeMillis());
                String geNum = day.substring(day.length() - 1);
                String shiNum = day.substring(day.length() - 2, day.length() - 1);
                int geU = R.drawable.class.getDeclaredField("ic_home_update_number_" + geNum).getInt(R.drawable.class);
                geNumImg.setImageResource(geU);
                int shiU = R.drawable.class.getDeclaredField("ic_home_update_number_" + shiNum).getInt(R.drawable.class);
                shiNumImg.setImageResource(shiU);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            matchImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    A13FragmentManager.getInstance().startActivity(getContext(), new MatchListFragment());
                }
            });

            rankImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RankFragment());
                }
            });

            updateImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new MoreInfoFragment2(3, 0, ""));
                }
            });

            qidaiImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ToastUtil.getInstance().toast("敬请期待");
                }
            });

            searchIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    A13LogManager.getInstance().logPageShow(0, "page_home", "page_search", 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), new SearchFragment());
                }
            });

            messageIconLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    A13LogManager.getInstance().logPageShow(0, "page_user_center", "page_message", 0);
                    if (CommonUtil.checkLogon())
                    {
                        int likeCount = 0;
                        int replyCount = 0;
                        if (messageCount != null)
                        {
                            likeCount = messageCount.getUnreadLikeMessageCount();
                            replyCount = messageCount.getUnreadReplyMessageCount();
                        }
                        A13FragmentManager.getInstance().startActivity(getContext(), new MainMessageFragment());
                    }
                    else
                    {
                        SdkMgr.getInst().ntLogin();
                    }
                }
            });

            List<String> bannerUrls = new ArrayList<>();
            if (bannerData != null && bannerData.getData() != null)
            {
                for (BannerBean.DataBean dataBean : bannerData.getData())
                {
                    if (dataBean != null)
                    {
                        bannerUrls.add(dataBean.getPhoto());
                    }
                }
            }

            bannerLayout.setImageLoader(new GlideImageLoader());
            // Each bind with no banner URLs starts a full refreshData. bannerRetryCount caps this
            // at five per fragment instance and is never reset, so later empty binds just show an
            // empty banner.
            if (bannerUrls.size() == 0 && bannerRetryCount < 5)
            {
                bannerRetryCount ++;
                refreshData();
            }
            bannerLayout.setViewUrls(HomePageFragment.this, bannerData != null && bannerData.getData() != null ? bannerData.getData() : new ArrayList<BannerBean.DataBean>(), 1, null);
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener()
            {
                @Override
                public void onItemClick(int i)
                {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE)
                    {
                        ToastUtil.getInstance().toast("网络未连接");
                    }
                    else
                    {
                        String url = "";
                        // The index is checked against the current bannerData, which can be
                        // replaced by a later loadBanner after the URLs were handed to the
                        // BannerLayout. An empty URL does nothing.
                        if (bannerData != null && bannerData.getData() != null && bannerData.getData().size() > i)
                        {
                            url = bannerData.getData().get(i).getUrl();
                            if (TextUtils.isEmpty(url))
                            {
                                return;
                            }
                            if (mWebView == null)
                            {
                                return;
                            }
                            // Links on the ad host are loaded into mWebView rather than opened
                            // directly. Any further navigation they attempt goes through the
                            // WebViewClient set in initViews.
                            if (url.startsWith("http://ads.example") || url.startsWith("https://ads.example"))
                            {
                                mWebView.loadUrl(url);
                                return;
                            }

                            try
                            {
                                if (url.contains("http://portal.example/forums/detail/")
                                        || url.contains(CommonUtil.checkUrl("http://portal.example/forums/detail/")))
                                {
                                    String topicId = url.substring(url.lastIndexOf("/") + 1);
                                    A13LogManager.getInstance().logPageShow(1, "page_home", "page_topic_detail", Integer.parseInt(topicId));
                                    A13FragmentManager.getInstance().startActivity(getActivity(), new TopicDetailFragment(Integer.parseInt(topicId), "", "", false));
                                }
                                else if (url.contains("http://portal.example/game/detail/")
                                        || url.contains(CommonUtil.checkUrl("http://portal.example/game/detail/")))
                                {
                                    String gameId = url.substring(url.lastIndexOf("/") + 1);
                                    A13LogManager.getInstance().logPageShow(1, "page_home", "page_game_detail", Integer.parseInt(gameId));
                                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameDetailFragment(Integer.parseInt(gameId), ""));
                                }
                                else
                                {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), Html5Activity.class);
                                    intent.putExtra("url", url);
                                    getActivity().startActivity(intent);
                                }
                            }
                            catch (Exception e)
                            {
                            }
                        }

                    }
                }
            });

            historyLayout.setVisibility(View.GONE);
            // The row is hidden first so a recycled holder never keeps a stale history. It shows
            // only after history has loaded and the user has not dismissed it since the view was
            // created.
            if (lastPlayed != null && historyVisible)
            {
                historyLayout.setVisibility(View.VISIBLE);
                // Names longer than 8 characters keep their first 8 and get "..." appended; a
                // 10-character name shows 8 of them.
                if (!TextUtils.isEmpty(lastPlayed.getGameName()) && lastPlayed.getGameName().length() > 8)
                {
                    gameTitle.setText(lastPlayed.getGameName().substring(0, 8) + "...");
                }
                else
                {
                    gameTitle.setText(lastPlayed.getGameName());
                }
                historyLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        A13LogManager.getInstance().logPageShow(1, "page_home", "page_game_detail", lastPlayed.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(lastPlayed.getId(), lastPlayed.getGameName()));
                    }
                });
                clearHistory.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (historyLayout != null)
                        {
                            // Clearing historyVisible keeps the row hidden on later rebinds as
                            // well, not just in this holder.
                            historyVisible = false;
                            historyLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    class RecommendHolder extends BaseRecyclerViewHolder
    {
        View itemView;

        public RecommendHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
        }

        public List<Integer> getIds2()
        {
            if (itemView != null)
            {
                return ((RecommendItem) itemView).getIds();
            }
            return null;
        }

        // Binds the group and queues the ids of previously seen groups for exposure logging.
        public void bindItem(NewHomeDataBean.DataBean.GroupBean dataBean, int position)
        {
            if (dataBean != null && dataBean.getRecommendGroup() != null)
            {
                ((RecommendItem) itemView).bindData(dataBean.getRecommendGroup(), dataBean.getId());
            }
            // While maxExposedPosition is still -1, no row has contributed ids yet. This posts one
            // flush 200 ms later, after the first screen of rows has bound and promoted their
            // predecessors. Once a row with ids binds, maxExposedPosition is at least 0 and this
            // is not posted again.
            if (maxExposedPosition == -1 && mHandler != null)
            {
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            A13LogManager.getInstance().gameShow("page_home", pendingExposeIds);
                            pendingExposeIds.clear();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }, 200);
            }
            // Exposure ids advance one row behind the binding. A row's ids become "current" when
            // it binds at a position beyond maxExposedPosition, and they move to pending only when
            // a later row binds. For example, binding position 0 makes ids0 current; binding
            // position 1 moves ids0 to pending and makes ids1 current. Binding lower positions
            // again while scrolling up adds nothing, so each group is queued at most once.
            if (getIds2() != null && position > maxExposedPosition)
            {
                pendingExposeIds.addAll(currentExposeIds);
                currentExposeIds.clear();
                currentExposeIds.addAll(getIds2());
                maxExposedPosition = position;
            }
        }
    }
}
