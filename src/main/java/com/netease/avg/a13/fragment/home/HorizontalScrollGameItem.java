/*
 * Renders one home-feed module: a titled, horizontally scrolling list of games from a
 * recommendation group, with "more" controls and up to three ordering tabs. bindView stores the
 * group, a copy of the page parameters and the module position, then fills the inner Adapter,
 * whose ItemViewHolder draws each game and handles cover and reservation taps. Exposure reporting
 * is split in two. getShowBean and getGameShowSet record the visible range as already shown and
 * set the mStart/mEnd baseline, and the idle-scroll listener then reports only newly revealed
 * items missing from the "had" lists. While attached to a window, the view listens on EventBus for
 * reservation changes and updates matching items in place.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Used through HomeItemInterface (bindView) and HomeGameShowInterface (getShowBean,
 * getGameShowSet). The module's place in the feed is mPosition, while the selected ordering tab is
 * mPos; these are two separate values.
 */
public class HorizontalScrollGameItem extends RelativeLayout implements HomeItemInterface, HomeGameShowInterface {
    /**
     * Module position given to bindView; every tracking event reports it as mPosition + 2, so
     * position 0 becomes moduleIndex "2".
     */
    public int mPosition;
    /**
     * Replaced in bindView with the result of CommonUtil.copyPageParamBean, and that instance is
     * the one given this module's detail location name.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Exposure ids found by the current scroll pass that have not yet been logged; emptied right
     * after each log call.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Ids already logged for the current binding; cleared by bindView and getShowBean. Repeats are
     * filtered with contains, so duplicate detection follows NameId's equals.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * Same pending/logged pair as above, but for the GameShow tracker events; both lists are reset
     * by getGameShowSet.
     */
    private List<GameShow> mNeedGameShowBeans = new ArrayList<>();
    private List<GameShow> mHadGameShowBeans = new ArrayList<>();
    /**
     * First and last visible adapter positions at the last exposure check; the scroll listener
     * compares the new positions against them to find the newly revealed span.
     */
    private int mStart;
    private int mEnd;
    /**
     * Location label of the form pageName1 + "_" + group title; getShowBean and getGameShowSet may
     * leave it "", and the scroll listener rebuilds it when empty.
     */
    private String mLocalName;

    /**
     * Group category copied in bindView; 3 and 4 make the ordering tabs switch between lists
     * already held in the group instead of loading.
     */
    public int mPageType;
    /**
     * Set to 1 when the group's style is 104; that value hides the tabs, puts reservation buttons
     * on the items and sets status 6 on screens opened from "more".
     */
    private int mItemType;
    /**
     * Selected ordering tab, 0 to 2; sent to the server as order mPos + 1, stored on the group and
     * passed to ClassifyFragment.
     */
    public int mPos;
    /**
     * Group id and group recommend id from bindView, used only as query parameters for the
     * category-7 request in loadGameList.
     */
    private int mRecommendGroupId;
    private int mRecommendId;
    public Fragment mFragment;
    public Activity mActivity;
    public View mView;
    public View baseView;
    /**
     * Height and bottom margin of base_view as inflated, kept so bindView can restore them after
     * an empty group has collapsed the module to zero.
     */
    private int mBaseHeight, mBaseBottomMargin;
    public TextView mTitle;
    public ImageView imgMore;
    public TextView textMore;
    public Adapter mAdapter;
    public HorizontalRecyclerView mRecyclerView;
    public TextView mTypeText0;
    public TextView mTypeText1;
    public TextView mTypeText2;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Bound group; stays null until a bindView call with a non-empty game list, and most handlers
     * return early while it is null.
     */
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;


    public HorizontalScrollGameItem(final Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        // Inflating with this as root attaches the layout to this RelativeLayout. base_view's
        // params are cast to the inherited RelativeLayout.LayoutParams, so it has to sit directly
        // in a RelativeLayout.
        View view = inflate(activity, R.layout.item_game_horizontal_scroll, this);
        baseView = view.findViewById(R.id.base_view);
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((LayoutParams) baseView.getLayoutParams()).bottomMargin;

        mView = view;
        mTitle = (TextView) view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        textMore = (TextView) view.findViewById(R.id.more_text);
        imgMore = (ImageView) view.findViewById(R.id.more_icon);
        mRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.list_recycler);
        mTypeText0 = (TextView) view.findViewById(R.id.time_text_0);
        mTypeText1 = (TextView) view.findViewById(R.id.time_text_1);
        mTypeText2 = (TextView) view.findViewById(R.id.time_text_2);


        // The find*VisibleItemPosition results of this manager are what every exposure range below
        // is computed from.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is computed only when scrolling comes to rest, so one fling produces a
                // single report instead of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止的时候
                    // Skips groups marked as cached data (appCachedData not 0) and any state where
                    // binding has not completed.
                    if (null == mRecommendGroupBean || mRecommendGroupBean.appCachedData != 0 || null == mNeedShowBeans ||
                            null == mHadShowBeans || null == mLinearLayoutManager ||
                            null == mAdapter || null == mAdapter.getData()) {
                        return;
                    }
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                    int start = -1;
                    int end = -1;
                    // Chooses the span to report by comparing with the last range. With mStart 0
                    // and mEnd 2, a scroll right to 2..4 gives start = mEnd = 2 and end = 4. Going
                    // back from 2..4 to 0..2 gives start 0 and end = mStart = 2. Boundary items
                    // are revisited but filtered out by the had lists.
                    if (mStart != firstVisibleItem) {
                        if (firstVisibleItem >= mStart) {
                            start = mEnd;
                            end = lastVisibleItem;
                        } else {
                            start = firstVisibleItem;
                            end = mStart;
                        }
                    } else if (mEnd != lastVisibleItem) {
                        if (lastVisibleItem >= mEnd) {
                            start = mEnd;
                            end = lastVisibleItem;
                        } else {
                            start = firstVisibleItem;
                            end = mStart;
                        }
                    }
                    // If neither position changed, start and end remain -1, so both loops below
                    // run zero times and nothing new is queued. The new range becomes the baseline
                    // for the next idle event.
                    mStart = firstVisibleItem;
                    mEnd = lastVisibleItem;
                    if (TextUtils.isEmpty(mLocalName)) {
                        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                    }
                    // The bounds i >= 0 and i < size stop the loop for the -1 sentinel and for
                    // positions past the adapter data.
                    for (int i = start; i <= end && i < mAdapter.getData().size() && i >= 0; i++) {
                        NewHomeDataBean.DataBean.GroupBean.GameListBean bean = mAdapter.getData().get(i);
                        NameId nameId = new NameId();
                        nameId.setLocationName(mLocalName);
                        nameId.setId(bean.getId());
                        if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId)
                                && !mNeedShowBeans.contains(nameId)) {
                            mNeedShowBeans.add(nameId);
                        }
                    }
                    // Pending ids are copied into the had list, logged, then cleared, so each id
                    // is sent at most once per binding.
                    mHadShowBeans.addAll(mNeedShowBeans);
                    A13LogManager.getInstance().gameShowNew(mPageParamBean, mNeedShowBeans);
                    mNeedShowBeans.clear();

                    // The second tracker only runs with valid page parameters; the NameId log
                    // above is sent regardless.
                    if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                        return;
                    }
                    for (int i = start; i <= end && i < mAdapter.getData().size() && i >= 0; i++) {
                        NewHomeDataBean.DataBean.GroupBean.GameListBean bean = mAdapter.getData().get(i);
                        GameShow gameShow = new GameShow();
                        gameShow.setGameId(bean.getId());
                        gameShow.setAlgInfo(bean.getAlgInfo());
                        gameShow.setRecId(bean.getRecId());
                        // Positions are reported 1-based, so adapter index 0 is sent as 1.
                        gameShow.setGamePosition(i + 1);
                        if (mHadGameShowBeans != null && mNeedGameShowBeans != null && !mHadGameShowBeans.contains(gameShow)
                                && !mNeedGameShowBeans.contains(gameShow)) {
                            mNeedGameShowBeans.add(gameShow);
                        }
                    }
                    GameShowSet gameShowSet = new GameShowSet();
                    gameShowSet.setModuleIndex(mPosition + 2);
                    if (mRecommendGroupBean != null) {
                        gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
                    }
                    gameShowSet.setPage(mPageParamBean.getPageName1());
                    gameShowSet.setGames(mNeedGameShowBeans);
                    List<GameShow> gameShows = gameShowSet.getGames();
                    // One event per newly seen game. The keys match the click event built in
                    // ItemViewHolder, so exposures and clicks share module, moduleIndex and pos
                    // values.
                    for (GameShow gameShow : gameShows) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", gameShow.getGameId() + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "feed_rec");
                        map.put("module", gameShowSet.getModuleName());
                        map.put("moduleIndex", gameShowSet.getModuleIndex() + "");
                        map.put("pos", gameShow.getGamePosition() + "");
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                    // Marks the reported games as seen so later idle events skip them until
                    // getGameShowSet resets the lists.
                    mHadGameShowBeans.addAll(mNeedGameShowBeans);
                    mNeedGameShowBeans.clear();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mRecommendGroupBean) {
                    return;
                }
                // Dispatches on the group category. Category 5 posts MyPosEvent(3) instead of
                // opening a screen; 6 and 19 open ClassifyFragment with filters; 8 opens the
                // group's join URL; every other value opens MoreInfoFragment.
                if (null != mRecommendGroupBean &&
                        mRecommendGroupBean.getCategory() == 5) {
                    EventBus.getDefault().post(new MyPosEvent(3));
                } else if (null != mRecommendGroupBean &&
                        (mRecommendGroupBean.getCategory() == 6
                                || mRecommendGroupBean.getCategory() == 19)) {// 标签
                    // Filters passed to ClassifyFragment; each branch adds an entry only if
                    // contains finds no equal one already in the list.
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    // For category 6, each game category with a positive id becomes a "categories"
                    // filter whose id holds the category name and whose key holds the numeric id;
                    // id 12 becomes key "12".
                    if (mRecommendGroupBean.getCategory() == 6
                            && mRecommendGroupBean.getGameCategories() != null) {
                        for (NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean gameCategoriesBean
                                : mRecommendGroupBean.getGameCategories()) {
                            if (gameCategoriesBean == null || gameCategoriesBean.getId() <= 0) {
                                continue;
                            }
                            GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                            categoriesBean.setName("categories");
                            categoriesBean.setId(gameCategoriesBean.getName());
                            categoriesBean.setKey(String.valueOf(gameCategoriesBean.getId()));
                            if (!categoriesBeans.contains(categoriesBean)) {
                                categoriesBeans.add(categoriesBean);
                            }
                        }
                    } else if (mRecommendGroupBean.getCategory() == 7
                            && mRecommendGroupBean.getTags() != null) {
                        for (NewHomeDataBean.DataBean.GroupBean.TagBean tagBean
                                : mRecommendGroupBean.getTags()) {
                            if (tagBean == null || TextUtils.isEmpty(tagBean.getTag())) {
                                continue;
                            }
                            GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                            categoriesBean.setName("tags");
                            categoriesBean.setId(tagBean.getName());
                            categoriesBean.setKey(tagBean.getTag());
                            if (!categoriesBeans.contains(categoriesBean)) {
                                categoriesBeans.add(categoriesBean);
                            }
                        }
                    } else {
                        // Category 19 lands in this branch, so its filters come from the group's
                        // creative types, keyed by the creative type number as text.
                        if (mRecommendGroupBean.getCreativeTypes() != null) {
                            for (NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean creativeTypesBean
                                    : mRecommendGroupBean.getCreativeTypes()) {
                                if (creativeTypesBean == null) {
                                    continue;
                                }
                                GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                                categoriesBean.setName("creativeType");
                                categoriesBean.setId(creativeTypesBean.getName());
                                categoriesBean.setKey(String.valueOf(creativeTypesBean.getCreativeType()));
                                if (!categoriesBeans.contains(categoriesBean)) {
                                    categoriesBeans.add(categoriesBean);
                                }
                            }
                        }
                    }
                    // The current tab index is handed over so the opened screen starts with the
                    // same ordering.
                    ClassifyFragment fragment = new ClassifyFragment(categoriesBeans, mPos);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    if (mItemType == 1) {
                        fragment.setStatus(6);
                    }
                    // ClassifyFragment is started with startActivity, while MoreInfoFragment below
                    // uses startShareActivity.
                    A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                } else if (null != mRecommendGroupBean &&
                        mRecommendGroupBean.getCategory() == 8) {// 加入比赛
                    CommonUtil.openUrl(mActivity, mRecommendGroupBean.getJoinMatchUrl(), mPageParamBean);
                } else {
                    MoreInfoFragment fragment = new MoreInfoFragment(mRecommendGroupBean);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    if (mItemType == 1) {
                        fragment.setStatus(6);
                    }
                    A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                }
            }
        };
        textMore.setOnClickListener(onClickListener);
        imgMore.setOnClickListener(onClickListener);

        OnClickListener onClickListener1 = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tapped view to a tab index; any other view id leaves mPos as it was.
                if (v.getId() == R.id.time_text_0) {
                    mPos = 0;
                } else if (v.getId() == R.id.time_text_1) {
                    mPos = 1;
                } else if (v.getId() == R.id.time_text_2) {
                    mPos = 2;
                }
                // The tab colours and the group's stored order change before loading, so the
                // choice is kept even when the request below is skipped for lack of network.
                buildType(mPos);
                if (null != mRecommendGroupBean) {
                    mRecommendGroupBean.setOrderType1(mPos);
                }
                // For categories 3 and 4 both lists are already held by the group, so the tab only
                // swaps between them with no request.
                if (mPageType == 3 || mPageType == 4) {
                    buildGame();
                    return;
                }
                // With no network, a toast is shown and the current list stays in place.
                if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                loadGameList();
            }
        };
        mTypeText0.setOnClickListener(onClickListener1);
        mTypeText1.setOnClickListener(onClickListener1);
        mTypeText2.setOnClickListener(onClickListener1);


    }

    /**
     * Inflates nothing, so every view field stays null; only the Activity constructor sets up the
     * layout and listeners.
     */
    public HorizontalScrollGameItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tab 0 shows the group's getGameList and any other tab its getAllGameList; clearData comes
     * first so the new list replaces the old one instead of appending.
     */
    private void buildGame() {
        if (mPos == 0) {
            mAdapter.clearData();
            mAdapter.addData(mRecommendGroupBean.getGameList());
        } else {
            mAdapter.clearData();
            mAdapter.addData(mRecommendGroupBean.getAllGameList());
        }
    }

    /**
     * Fills the tag line of a normal item; a non-empty recommendation takes priority and is shown
     * as plain text.
     */
    private void buildTag(TextView textView, NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean) {
        if (null == textView || null == gameListBean) {
            return;
        }
        if (!TextUtils.isEmpty(gameListBean.getRecommendation())) {
            textView.setText(gameListBean.getRecommendation());
            return;
        }
        StringBuilder sb = new StringBuilder("");
        SpannableString sp = new SpannableString("");
        try {
            if (!TextUtils.isEmpty(gameListBean.getTags())) {
                // At most the first three comma-separated tags are joined, each followed by a dot,
                // and the trailing dot is cut off, so "a,bb,ccc,dd" becomes "a·bb·ccc".
                String[] tags = gameListBean.getTags().split(",");
                int n = 3;
                if (tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        if (i >= n) {
                            break;
                        }
                        sb.append(tags[i]);
                        sb.append("·");
                    }
                }
                if (sb.length() > 0) {
                    sp = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                    // Each dot is overlaid with a CenterImageSpan of point_112 at index position +
                    // tag length; for "a·bb·ccc" that is index 1, then 4. Any exception in this
                    // block is swallowed, and sp keeps the spans already applied and is still set
                    // on the view.
                    int position = 0;
                    for (int i = 0; i < n; i++) {
                        CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                        sp.setSpan(imageSpan, position + tags[i].length(), position + tags[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        position += tags[i].length() + 1;
                    }
                }
            }
        } catch (Exception e) {

        }
        textView.setText(sp);
    }

    /**
     * Resets all three tabs to GONE first; item type 1 returns at that point. Otherwise the tab at
     * pos is coloured main_theme_color and the others text_color_99, and a pos outside 0..2 leaves
     * all three grey.
     */
    private void buildType(int pos) {
        mTypeText0.setVisibility(GONE);
        mTypeText1.setVisibility(GONE);
        mTypeText2.setVisibility(GONE);
        if (mItemType == 1) {
            return;
        }
        mTypeText0.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText1.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText2.setTextColor(getResources().getColor(R.color.text_color_99));
        switch (pos) {
            case 0:
                mTypeText0.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 1:
                mTypeText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 2:
                mTypeText2.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
        }
        // Categories 3 and 4 relabel the first two tabs; categories 6 and 7 relabel all three.
        if (mPageType == 3 || mPageType == 4) {
            mTypeText0.setVisibility(GONE);
            mTypeText1.setVisibility(GONE);
            mTypeText0.setText("签约");
            mTypeText1.setText("全部");
            return;
        }
        if (mPageType == 6 || mPageType == 7) {
            mTypeText0.setVisibility(GONE);
            mTypeText1.setVisibility(GONE);
            mTypeText2.setVisibility(GONE);
            mTypeText0.setText("热度");
            mTypeText1.setText("更新");
            mTypeText2.setText("畅销");
            return;
        }
    }

    private void loadGameList() {
        if (mRecommendGroupBean == null) {
            return;
        }
        // Always asks for the first page of 40 games, with order mPos + 1, so tab 2 sends order
        // "3".
        HashMap<String, String> map = new HashMap<>();
        map.put("order", (mPos + 1) + "");
        map.put("offset", 0 + "");
        map.put("limit", 40 + "");
        String url = "http://portal.example/avg-portal-api/tags/game";
        // Category 6 joins the positive category ids with commas, so ids 3 and 5 give categories
        // "3,5". Category 7 switches to the index-recommend endpoint with the ids saved in
        // bindView. Any other category sends its creative types, comma-joined the same way.
        if (mRecommendGroupBean.getCategory() == 6
                && mRecommendGroupBean.getGameCategories() != null) {
            url = "http://portal.example/avg-portal-api/tags/game";
            for (NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean bean : mRecommendGroupBean.getGameCategories()) {
                if (bean == null || bean.getId() <= 0) {
                    continue;
                }
                if (TextUtils.isEmpty(map.get("categories"))) {
                    map.put("categories", String.valueOf(bean.getId()));
                } else {
                    String tagIds = map.get("categories");
                    tagIds = tagIds + "," + bean.getId();
                    map.put("categories", tagIds);
                }
            }
        } else if (mRecommendGroupBean.getCategory() == 7) {
            url = "http://portal.example/avg-portal-api/tags/game/index-recommend";
            map.put("recommendId", mRecommendId + "");
            map.put("recommendGroupId", mRecommendGroupId + "");
        } else {
            url = "http://portal.example/avg-portal-api/tags/game";
            if (mRecommendGroupBean.getCreativeTypes() != null) {
                for (NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean bean : mRecommendGroupBean.getCreativeTypes()) {
                    if (TextUtils.isEmpty(map.get("creativeType"))) {
                        map.put("creativeType", String.valueOf(bean.getCreativeType()));
                    } else {
                        String tagIds = map.get("creativeType");
                        tagIds = tagIds + "," + bean.getCreativeType();
                        map.put("creativeType", tagIds);
                    }
                }
            }
        }
        // The request is asynchronous; a failure leaves the list as it was.
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<ClassifListBean>() {

            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onResponse(final ClassifListBean response) {
                if (null != response && null != response.getData() && null != response.getData().getGameList() &&
                        null != mAdapter && null != mActivity) {
                    // The adapter is changed only inside runOnUiThread, and a null response, data
                    // or game list leaves it untouched.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null) {
                                mAdapter.clearData();
                                // Each response game is converted to the home list bean. Only the
                                // fields copied here reach the item views, so recommendation,
                                // reservation state and recId are not filled from this response.
                                List<NewHomeDataBean.DataBean.GroupBean.GameListBean> gameListBeans = new ArrayList<>();
                                for (ClassifListBean.DataBean.GameListBean gameListBean : response.getData().getGameList()) {
                                    if (gameListBean != null) {
                                        NewHomeDataBean.DataBean.GroupBean.GameListBean bean = new NewHomeDataBean.DataBean.GroupBean.GameListBean();
                                        bean.setGameName(gameListBean.getGameName());
                                        bean.setId(gameListBean.getId());
                                        bean.setTags(gameListBean.getTags());
                                        bean.setCover(gameListBean.getCover());
                                        bean.setIsFinish(gameListBean.getIsFinish());
                                        bean.setLastOnlineTime(gameListBean.getLastOnlineTime());
                                        bean.setCurrentStatusName(gameListBean.getCurrentStatusName());
                                        bean.setDiscountName(gameListBean.getDiscountName());
                                        bean.setSubtitle(gameListBean.getSubtitle());
                                        bean.setCoverGif(gameListBean.getCoverGif());
                                        gameListBeans.add(bean);
                                    }
                                }
                                mAdapter.addData(gameListBeans);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Called for every bind of the module, including when the view is reused for a different
     * group.
     */
    @Override
    public void bindView(final NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageParamBean) {
        // A null group or an empty game list collapses base_view to zero height and margin and
        // returns before storing the group, so the previously bound group stays in
        // mRecommendGroupBean.
        if (null == recommendGroupBean || null == recommendGroupBean.getGameList() ||
                recommendGroupBean.getGameList().size() <= 0) {
            LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        // Restores the saved height and margin, since an earlier call on this same view may have
        // collapsed it.
        LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        mRecommendGroupBean = recommendGroupBean;
        if (recommendGroupBean.getStyle() == 104) {
            mItemType = 1;
        } else {
            mItemType = 0;
        }
        // Only the NameId exposure lists are reset here; the GameShow lists are reset in
        // getGameShowSet.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mRecommendGroupId = mRecommendGroupBean.getId();
        mRecommendId = mRecommendGroupBean.getGroupRecommendId();
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // For page name "home" and title "Hot" the label is "home_Hot", and it is also written
        // into the page parameters as the detail location name.
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);

        mPosition = position;
        mPageType = mRecommendGroupBean.getCategory();
        // buildGame uses whatever mPos currently holds, while buildType is always called with 0
        // below.
        buildGame();
        mTitle.setText(mRecommendGroupBean.getTitle());
        buildType(0);
    }

    /**
     * Returns null when the page parameters are invalid; otherwise it returns the games visible
     * right now and restarts GameShow tracking from them.
     */
    @Override
    public GameShowSet getGameShowSet() {
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet gameShowSet = new GameShowSet();
        gameShowSet.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
        }
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<GameShow> gameShows = new ArrayList<>();
        // Clears both GameShow lists so the visible games returned below become the only ones
        // counted as already reported.
        mHadGameShowBeans.clear();
        mNeedGameShowBeans.clear();
        mLocalName = "";
        // Only non-cached groups with a game list report games; otherwise an empty set is returned
        // and mLocalName stays "".
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null
                && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            // These positions also become the baseline the scroll listener compares against.
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> dataList = new ArrayList<>();
            // Layout-manager positions are applied to a copy of the group's getGameList, and an
            // index past its end is caught per item instead of ending the method.
            dataList.addAll(mRecommendGroupBean.getGameList());
            for (int i = mStart; i <= mEnd && i <= dataList.size() && i >= 0; i++) {
                try {
                    NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = dataList.get(i);
                    if (gameListBean == null) {
                        continue;
                    }
                    GameShow gameShow = new GameShow();
                    gameShow.setGameId(gameListBean.getId());
                    gameShow.setGamePosition(i + 1);
                    gameShow.setRecId(gameListBean.getRecId());
                    gameShow.setAlgInfo(gameListBean.getAlgInfo());
                    gameShows.add(gameShow);
                } catch (Exception e) {
                }
            }
        }
        gameShowSet.setGames(gameShows);
        // Games returned here are marked as seen so the scroll listener does not report them a
        // second time.
        mHadGameShowBeans.addAll(gameShows);
        return gameShowSet;
    }

    /**
     * Same procedure as getGameShowSet but for NameId exposures; type is always 0 and the result
     * is never null.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);
        List<NameId> nameIds = new ArrayList<>();
        // Restarts NameId tracking so only the visible ids returned below count as already logged.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null
                && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> dataList = new ArrayList<>();
            dataList.addAll(mRecommendGroupBean.getGameList());
            for (int i = mStart; i <= mEnd && i <= dataList.size() && i >= 0; i++) {
                try {
                    NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = dataList.get(i);
                    if (gameListBean == null) {
                        continue;
                    }
                    NameId nameId = new NameId();
                    nameId.setId(gameListBean.getId());
                    nameId.setLocationName(mLocalName);
                    nameIds.add(nameId);
                } catch (Exception e) {
                }
            }
        }
        showBean.setIds(nameIds);
        // The returned ids are marked as logged, which keeps later idle-scroll events from
        // reporting them again.
        mHadShowBeans.addAll(nameIds);
        return showBean;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registration is tied to window attachment; the try/catch absorbs exceptions such as
            // one from a repeated registration.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregisters on detach so a view that leaves the window stops receiving reservation
            // events.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (null != event && event.mGameId > 0 && mAdapter != null) {
            mAdapter.updateData(event.mGameId, event.mIsReserve);
        }
    }

    /**
     * Single-page adapter for the module's games, filled only through clearData/addData from
     * buildGame and loadGameList.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Sets the reservation flag on the first game with a matching id, redraws, and stops; a
         * null list or no match does nothing.
         */
        public void updateData(int gameId, int isReserve) {
            if (mAdapterData == null) {
                return;
            }
            for (NewHomeDataBean.DataBean.GroupBean.GameListBean bean : mAdapterData) {
                if (null != bean && bean.getId() == gameId) {
                    bean.setIsReserved(isReserve);
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        /**
         * No paging, header or footer: every list shown is complete as given.
         */
        @Override
        public void loadMore() {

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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder below returns an ItemViewHolder in every
            // case.
            NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(gameListBean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.home_scroll_item_game_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Draws one game card and handles its cover click and, for item type 1, the reservation
     * button.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;
        public RoundImageView mGameImage;
        public TextView mTypeText0;
        public TextView mGameName;
        /**
         * Time of the last accepted reservation tap, used for the 500 ms debounce.
         */
        private long mLastClickTime;
        public TextView mGameTag;
        public TextView mGameTime;
        public ImageView mReserveTag;
        public TextView mReserveStatus;
        public View mReserveView;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mTypeText0 = (TextView) view.findViewById(R.id.recommend_text);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mGameTag = (TextView) view.findViewById(R.id.game_tag);
            mGameTime = (TextView) view.findViewById(R.id.time);
            mReserveTag = (ImageView) view.findViewById(R.id.reserve_tag);
            mReserveStatus = (TextView) view.findViewById(R.id.reserve_status);
            mReserveView = view.findViewById(R.id.reserve_view);
            mView = view;
        }


        /**
         * A value of 1 shows the grey "reserved" label with the tag icon hidden; every other value
         * shows the pink "reserve" label with the icon.
         */
        private void bindStatus(int isReserved) {
            if (isReserved == 1) {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12, "#F5F5F5");
                mReserveStatus.setText("已预约");
                mReserveTag.setVisibility(GONE);
                mReserveStatus.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12, "#FFF3F9");
                mReserveTag.setVisibility(VISIBLE);
                mReserveTag.setImageResource(R.drawable.game_reserve_tag);
                mReserveStatus.setText("预约");
                mReserveStatus.setTextColor(Color.parseColor("#FF7CC0"));
            }
        }

        /**
         * Sends the opposite of the current flag. The success callback does nothing, so the label
         * changes only through updateData when a GameReserveEvent arrives; a failure toasts the
         * returned message.
         */
        private void reserveChange(NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean) {
            if (gameListBean == null || mActivity == null) {
                return;
            }
            // Toggles the flag: 0 gives 1 and 1 gives 0.
            int isReserve = (gameListBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(mActivity, isReserve, gameListBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String message) {
                }

                @Override
                public void fail(String result) {
                    ToastUtil.getInstance().toast(result);
                }
            });
        }

        public void bindView(final NewHomeDataBean.DataBean.GroupBean.GameListBean bean, final int position) {
            if (null == bean || mGameImage == null || null == mAdapter || null == mRecommendGroupBean) {
                return;
            }

            // The first card gets 12/4 margins, the last 4/12 and the rest 4/4. A single card is
            // position 0, so it takes the first branch and gets 12 on the left and 4 on the right.
            ViewGroup.MarginLayoutParams margins = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (null != margins) {
                if (position == 0) {
                    margins.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    margins.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (position == mAdapter.getItemCount() - 1) {
                    margins.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    margins.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    margins.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    margins.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(margins);
            }
            // Clears the badge first because holders are reused and may carry a previous game's
            // badge.
            mGameTime.setVisibility(GONE);
            mGameTime.setText(null);
            mGameTime.setBackground(null);
            FrameLayout.LayoutParams layoutParams;
            if (null != mRecommendGroupBean) {
                layoutParams = (FrameLayout.LayoutParams) mGameTime.getLayoutParams();
                // Badge priority: a discount name wins, then the update date for category 3, then
                // the played time for category 5; any other case leaves it hidden.
                if (!TextUtils.isEmpty(bean.getDiscountName())) {
                    layoutParams.width = LayoutParams.WRAP_CONTENT;
                    layoutParams.height = CommonUtil.sp2px(mActivity, 17.3f);
                    mGameTime.setPadding(CommonUtil.sp2px(mActivity, 3.7f), 0,
                            CommonUtil.sp2px(mActivity, 3.7f), 0);
                    mGameTime.setVisibility(VISIBLE);
                    mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                    mGameTime.setText(bean.getDiscountName());
                } else if (mRecommendGroupBean.getCategory() == 3) {
                    layoutParams.width = CommonUtil.sp2px(mActivity, 104);
                    layoutParams.height = CommonUtil.sp2px(mActivity, 24);
                    mGameTime.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5), 0);
                    mGameTime.setVisibility(VISIBLE);
                    mGameTime.setBackgroundResource(R.drawable.collection_new_topic_bg);
                    mGameTime.setText("更新于 " + CommonUtil.longTimeToDay(bean.getLastOnlineTime()));
                } else if (mRecommendGroupBean.getCategory() == 5) {
                    layoutParams.width = CommonUtil.sp2px(mActivity, 134);
                    layoutParams.height = CommonUtil.sp2px(mActivity, 24);
                    mGameTime.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5), 0);
                    // The badge appears only when playedTime / 60 is at least 1, that is
                    // playedTime of 60 or more; 59 keeps it hidden and 120 shows it.
                    if (bean.getPlayedTime() > 0 && bean.getPlayedTime() / 60 > 0) {
                        mGameTime.setVisibility(VISIBLE);
                        mGameTime.setBackgroundResource(R.drawable.collection_new_topic_bg);
                        CommonUtil.bindPlayTimeString(mGameTime, bean.getPlayedTime());
                    }
                }
                // Picks the label's text and background: the current status name first, then a
                // fixed label when isFinish is 1, otherwise empty text with no background.
                if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                    mTypeText0.setVisibility(GONE);
                    mTypeText0.setText(bean.getCurrentStatusName());
                    mTypeText0.setBackgroundResource(R.drawable.bg_common_label1);
                } else if (bean.getIsFinish() == 1) {
                    mTypeText0.setText("完结");
                    mTypeText0.setVisibility(GONE);
                    mTypeText0.setBackgroundResource(R.drawable.bg_common_label1);
                } else {
                    mTypeText0.setText("");
                    mTypeText0.setVisibility(GONE);
                    mTypeText0.setBackground(null);
                }
                // Reservation layout. The tag line shows the first available of recommendation,
                // estimated online date, subtitle and tags, or is emptied.
                if (mItemType == 1) {
                    mTypeText0.setVisibility(GONE);
                    mGameTime.setVisibility(GONE);
                    mReserveView.setVisibility(VISIBLE);
                    mGameTag.setPadding(0, 0, 0, 0);
                    bindStatus(bean.getIsReserved());
                    if (!TextUtils.isEmpty(bean.getRecommendation())) {
                        mGameTag.setText(bean.getRecommendation());
                    } else if (bean.getEstimatedOnlineTime() > 0) {
                        mGameTag.setText("预计" + CommonUtil.longTimeToChineseDay(bean.getEstimatedOnlineTime()) + "上线");
                    } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
                        mGameTag.setText(bean.getSubtitle());
                    } else if (!TextUtils.isEmpty(bean.getTags())) {
                        mGameTag.setText(bean.getTags());
                    } else {
                        mGameTag.setText("");
                    }
                    // A new listener is set on each bind so the tap acts on the game currently
                    // bound to this holder.
                    mReserveView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps within 500 ms of the last accepted one are ignored; Math.abs
                            // also rejects taps when the clock has moved backwards by less than
                            // that.
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                                return;
                            }
                            mLastClickTime = System.currentTimeMillis();
                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                                return;
                            }
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    reserveChange(bean);
                                }
                            };
                            // Without a login, the reservation is handed to LoginManager.loginIn
                            // as a runnable; with one, it runs immediately.
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(mActivity, runnable);
                            } else {
                                runnable.run();
                            }
                        }
                    });
                } else {
                    // Normal layout: the reservation view is hidden and the tag line is built by
                    // buildTag.
                    mGameTag.setPadding(0, CommonUtil.sp2px(mActivity, 1.3f), 0, 0);
                    mReserveView.setVisibility(GONE);
                    buildTag(mGameTag, bean);
                }
            }
            mGameName.setText(bean.getGameName());
            String url = bean.getCover();
            // The animated cover is used only when it is non-empty and AppConfig.sUseCoverGif is
            // set; otherwise the static cover is loaded.
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, mFragment, url, mGameImage);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the game's detail page; the callback receives the created fragment and
                    // attaches click tracking to it.
                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getId(), bean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {

                        @Override
                        public void onFragment(BaseFragment fragment) {
                            // With invalid page parameters, neither the click event nor the track
                            // source is recorded.
                            if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                                return;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", bean.getId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec");
                            String moduleId = "";
                            if (mRecommendGroupBean != null) {
                                moduleId = mRecommendGroupBean.getId() + "";
                            }
                            map.put("module", moduleId);
                            // moduleIndex and pos use the same mPosition + 2 and position + 1
                            // values as the exposure events, so clicks line up with exposures.
                            map.put("moduleIndex", (mPosition + 2) + "");
                            map.put("pos", (position + 1) + "");
                            LofterTracker.trackEventMap("game-flow-clk", map);

                            // The same module and position values form the source string set on
                            // the detail fragment, but only when it is a GameDetailFragment.
                            String gameSource = LofterTracker.getGameSource("feed_rec", moduleId, mPosition + 2, position + 1);
                            if (fragment instanceof GameDetailFragment) {
                                ((GameDetailFragment) fragment).setTrackSource(gameSource);
                            }
                        }
                    });
                }
            });
        }
    }
}
