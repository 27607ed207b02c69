/*
 * Shows a game category screen: a tag-filter header, a sort bar and a paged list of games fetched
 * from the portal API. loadData fetches the tag groups; the tag callback builds selectedTagGroups,
 * which runs parallel to tagGroups, and schedules requestGames. Each games response feeds the base
 * class through dataArrived and posts refreshChosenTags. Tag taps, chip taps and sort taps change
 * the selection, then call reloadGames, which clears the adapter and debounces a fresh request
 * through mHandler. ClassifHeaderHolder publishes the header's views into fragment fields that
 * selectSort, showEmptyState and the loading runnables read; these fields stay null until the
 * header row is created.
 */
package com.netease.avg.a13.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.ClassifiTagBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.DotImageSpan;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifFragment extends BasePageRecyclerViewFragment<ClassifListBean.DataBean.GameListBean>
{
    /**
     * Runnables are stored so the same instance can be removed from mHandler before being posted
     * again, and removed again in onDestroyView.
     */
    private Runnable notifyRunnable;
    private Runnable hideLoadingRunnable;
    private Runnable reloadRunnable;
    private Runnable showLoadingRunnable;
    /**
     * Drives the Lottie loading animation; kept so a new loading cycle or the hide runnable can
     * cancel the running one.
     */
    private ValueAnimator loadingAnimator;
    /**
     * The fields from here to emptyButton, and the unannotated sort views below, are assigned in
     * the ClassifHeaderHolder constructor; until the header row is created they remain null, which
     * is why their users check for null first.
     */
    View loadingView;
    LottieAnimationView animationView;
    View emptyView;
    ImageView emptyImage;
    TextView emptyText;
    View emptyButton;
    /**
     * Posted after each games response to rebuild the chosen-tag chips on the main thread.
     */
    private Runnable updateChosenRunnable;
    /**
     * Set in onViewCreated and used to inflate tag items, chips and header rows.
     */
    private LayoutInflater inflater;

    /**
     * Tag groups as returned by the tag API; loadTags inserts a placeholder tag at index 0 of
     * every group that has a key and a tag list.
     */
    private List<ClassifiTagBean.DataBean> tagGroups = new ArrayList<>();
    /**
     * Holds one selection entry per tag group plus one per unmatched preselected category; the
     * first tag of each entry is the active choice, and the placeholder value marks an unfiltered
     * group.
     */
    private List<ClassifiTagBean.DataBean> selectedTagGroups = new ArrayList<>();
    /**
     * Active sort, 0 to 2; requestGames sends it as the order parameter plus one.
     */
    private int sortIndex = 0;
    /**
     * Sort views inside the list header; the ButterKnife-bound fields ending in 1 are the sticky
     * copy above the list, and selectSort always styles both copies together.
     */
    LinearLayout hotLayout;
    LinearLayout updateLayout;
    LinearLayout saleLayout;
    TextView hotText;
    TextView updateText;
    TextView saleText;
    ImageView hotTag;
    ImageView updateTag;
    ImageView saleTag;
    private LinearLayout bottomTagLayout;
    /**
     * Sticky sort bar outside the list, shown by the scroll listener once the in-list sort bar
     * scrolls up under the chosen-tag bar.
     */
    @BindView(R.id.hot_layout1)
    LinearLayout mHotLayout1;
    @BindView(R.id.update_layout1)
    LinearLayout mUpdateLayout1;
    @BindView(R.id.sale_layout1)
    LinearLayout mSaleLayout1;
    @BindView(R.id.hot_text1)
    TextView mHotText1;
    @BindView(R.id.update_text1)
    TextView mUpdateText1;
    @BindView(R.id.sale_text1)
    TextView mSaleText1;
    @BindView(R.id.hot_tag1)
    ImageView mHotView1;
    @BindView(R.id.update_tag1)
    ImageView mUpdateView1;
    @BindView(R.id.sale_tag1)
    ImageView mSaleView1;
    /**
     * Sticky sort bar container whose visibility the scroll listener toggles.
     */
    @BindView(R.id.bottom_tag_layout)
    LinearLayout mBottomTagLayout;
    /**
     * Container for the chosen-tag chips that refreshChosenTags rebuilds.
     */
    @BindView(R.id.had_choose_layout)
    LinearLayout mHadChooseLayout;
    @BindView(R.id.had_choose)
    LinearLayout mHadLayout;
    private LinearLayoutManager mLayoutManager;

    /**
     * True while the header shows only the tag groups up to the single-line row; the "more" and
     * "collapse" controls flip it, and the scroll listener sets it back to true.
     */
    private boolean foldedTags = true;
    /**
     * Requests one extra notifyDataSetChanged after a folded bind so the header is rebuilt with
     * the count measured by the break-line callback.
     */
    private boolean pendingTagRefresh = true;
    /**
     * Set by either games callback; the adapter reports it through isLoadFinished.
     */
    private boolean dataLoaded = false;
    /**
     * Highest tag index bindTags draws per group; 100 when expanded, otherwise the last measured
     * single-line count.
     */
    private int visibleTagCount = 100;
    /**
     * Read by bindTags to choose an empty state when the adapter has no data; showLoadingRunnable
     * and reloadGames clear it, and both games callbacks set it.
     */
    private boolean loadFailed = false;
    /**
     * Categories passed in by the caller; loadTags preselects matching tags and marks each match
     * with setmDid(true).
     */
    private List<GameDetailBean.DataBean.CategoriesBean> preselectedCategories = new ArrayList<>();
    /**
     * When false, initRecyclerView hides the title header and status bar and pads the chosen-tag
     * bar instead.
     */
    private boolean isHomePage = true;
    /**
     * Only the value 6 affects requests: it adds a status parameter equal to 6.
     */
    private int orderType = 2;
    /**
     * Timestamp of the last header tap, used to detect the double tap that scrolls to the top.
     */
    private long lastHeaderClickTime = 0L;
    /**
     * Starts large so nothing is cut before the first measurement; the break-line callback
     * overwrites it with the measured single-line count.
     */
    private int defaultVisibleTagCount = 200;

    @SuppressLint("ValidFragment")
    public ClassifFragment()
    {
    }

    /**
     * Copies the given categories for preselection and takes position as the initial sort index; a
     * fragment recreated by the framework through the no-argument constructor gets neither value.
     */
    @SuppressLint("ValidFragment")
    public ClassifFragment(List<GameDetailBean.DataBean.CategoriesBean> list, int position)
    {
        if(list != null && list.size() != 0)
        {
            preselectedCategories.addAll(list);
        }
        sortIndex = position;
    }

    /**
     * Labels this page for the page-tracking bean, which bindGame later passes to the game detail
     * screen through setFromPageParamInfo.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("\u5206\u7c7b");
        mPageParamBean.setPageUrl("/gameCagtegoryList");
        mPageParamBean.setPageDetailType("gameCagtegoryList");
        mPageParamBean.setPageType("WEBSITE");
    }


    /**
     * Chooses between the home-page layout with a title header and the embedded layout without
     * one.
     */
    @SuppressLint("ValidFragment")
    public ClassifFragment(boolean isHomePage)
    {
        this.isHomePage = isHomePage;
    }

    /**
     * Must be called before requests go out to take effect; only 6 changes the request.
     */
    public void setOrderType(int orderType){
        this.orderType = orderType;
    }

    @Override
    public String setClassName()
    {
        return ClassifFragment.class.getSimpleName();
    }

    /**
     * Left empty so this page sets up no swipe-to-refresh.
     */
    @Override
    public void setSwipeRefreshLayout()
    {
    }

    /**
     * Sets up the list with a page size of 15, the tag adapter and the linear layout manager, then
     * creates every runnable the fragment posts; it has to run before anything posts those
     * runnables, since each post checks that its runnable is not null.
     */
    @Override
    public void initRecyclerView()
    {
        mLimit = 15;
        dataLoaded = false;
        mAdapter = new ClassifAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setTitle("分类", true);
        // In the embedded layout the title bar is gone, so the chosen-tag bar takes the page's top
        // margin as padding to stay clear of the screen top.
        if (!isHomePage)
        {
            if (mHeaderLayout != null)
                mHeaderLayout.setVisibility(View.GONE);
            if (mStatusBar != null)
                mStatusBar.setVisibility(View.GONE);
            int marginTop = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
            mHadLayout.setPadding(mHadLayout.getPaddingLeft(), marginTop, mHadLayout.getPaddingRight(), mHadLayout.getPaddingBottom());
        }
        // Deferred full refresh, skipped once the fragment is no longer attached so it cannot
        // touch a dead adapter.
        notifyRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (mAdapter != null && isAdded() && !isDetached())
                    mAdapter.notifyDataSetChanged();
            }
        };
        // Hides the loading view and stops and drops the animator so the next show starts a new
        // one.
        hideLoadingRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if(loadingView != null)
                {
                    loadingView.setVisibility(View.GONE);
                }
                if (loadingAnimator != null)
                {
                    loadingAnimator.cancel();
                    loadingAnimator = null;
                }
            }
        };
        // Always requests the first page with the current page size; reloadGames and
        // scheduleReload delay it by 200 ms.
        reloadRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                requestGames(0, mLimit);
            }
        };
        // Clears loadFailed so the next header bind hides the empty state, then shows the loading
        // view and restarts the animation; it needs both the loading view and the Lottie view, so
        // it does nothing before the header exists.
        showLoadingRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                loadFailed = false;
                if(loadingView != null && animationView != null)
                {
                    loadingView.setVisibility(View.VISIBLE);
                    if (loadingAnimator != null)
                    {
                        loadingAnimator.cancel();
                    }
                    // Runs 0 to 1 over the Lottie composition's duration and feeds each value
                    // through culProgress into the Lottie progress, repeating until cancelled.
                    loadingAnimator = ValueAnimator.ofFloat(0, 1);
                    loadingAnimator.setDuration(animationView.getDuration());
                    loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            animationView.setProgress(
                                    culProgress(0, 1, (float) animation.getAnimatedValue()));
                        }
                    });
                    loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    loadingAnimator.start();
                }
            }
        };
        // Docks the sticky sort bar by comparing screen positions of the in-list sort bar and the
        // chosen-tag bar on every scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                if (bottomTagLayout != null && mBottomTagLayout != null && mHadLayout != null)
                {
                    int[] location = new int[2];
                    bottomTagLayout.getLocationOnScreen(location);
                    int[] location1 = new int[2];
                    mHadLayout.getLocationOnScreen(location1);
                    int height = mHadLayout.getHeight();
                    // Before layout the chosen-tag bar can report zero height, so 34 sp converted
                    // to pixels stands in for it.
                    if (height < 1)
                    {
                        height = CommonUtil.sp2px(getActivity(), 34);
                    }
                    // Example: chosen-tag bar top at 200 px and 34 px high; with the in-list bar
                    // at 230 px, 230 <= 234, so the sticky bar shows; at 250 px it hides.
                    if (location[1] <= height + location1[1])
                    {
                        mBottomTagLayout.setVisibility(View.VISIBLE);
                        // Once the in-list sort bar reaches or passes the chosen-tag bar's top,
                        // the tag header folds again the next time it is bound.
                        if (location[1] <= location1[1])
                        {
                            foldedTags = true;
                        }
                    }
                    else
                    {
                        mBottomTagLayout.setVisibility(View.GONE);
                    }
                }
            }
        });


        // Wraps refreshChosenTags so the games callback can post it to the handler rather than
        // call it directly.
        updateChosenRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                refreshChosenTags();
            }
        };
    }


    /**
     * Starts with the tag options; games are fetched only after the tag response has built the
     * selection.
     */
    @Override
    public void loadData()
    {
        loadTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_classifi_layout, container, false);
    }


    @Override
    public void initData()
    {
        super.initData();
    }

    /**
     * Showing is delayed 100 ms and any pending show is removed first, so repeated calls post one
     * show and a hide that lands within 100 ms cancels it before the loader appears.
     */
    private void setLoadingVisible(boolean visible)
    {
        if (visible)
        {
            if (mHandler != null && showLoadingRunnable != null)
            {
                mHandler.removeCallbacks(showLoadingRunnable);
            }
            if (mHandler != null && showLoadingRunnable != null)
            {
                mHandler.postDelayed(showLoadingRunnable, 100);
            }
        }
        else
        {
            // Hiding removes any pending show and then posts the hide, so a delayed show cannot
            // reappear after it.
            if (mHandler != null && showLoadingRunnable != null)
                mHandler.removeCallbacks(showLoadingRunnable);
            if (mHandler != null && hideLoadingRunnable != null)
                mHandler.post(hideLoadingRunnable);
        }
    }

    /**
     * State 0 hides the empty view; 1 shows the no-results message without a button; 2 shows the
     * network message with a retry button that calls reloadGames; any other value acts like 0. It
     * returns without effect until the header row has created the empty views.
     */
    private void showEmptyState(int emptyState)
    {
        if (emptyView == null || emptyImage == null || emptyButton == null || emptyText == null)
            return;
        switch (emptyState)
        {
            case 1:
                emptyView.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.GONE);
                emptyText.setText("没有符合条件的作品哦");
                emptyImage.setImageResource(R.drawable.empty_3);
                break;
            case 2:
                emptyView.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
                emptyText.setText("找不到通往易次元的路了！\n请检查一下您的网络~");
                emptyImage.setImageResource(R.drawable.empty_2);
                emptyButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        reloadGames();
                    }
                });
                break;
            case 0:
            default:
                emptyView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * Handles the title bar and the sticky sort bar; each sticky sort tap restyles both sort bars
     * through selectSort, then reloads from the first page.
     */
    @OnClick({R.id.header_layout, R.id.ic_back , R.id.ic_search, R.id.hot_layout1, R.id.update_layout1, R.id.sale_layout1})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.header_layout:
                // A second tap within 300 ms scrolls the list back to the top
                if (System.currentTimeMillis() - lastHeaderClickTime <= 300)
                {
                    if (mAdapter != null && mRecyclerView != null)
                    {
                        try
                        {
                            mRecyclerView.scrollToPosition(0);
                        }
                        catch (Exception e){}

                    }
                }
                lastHeaderClickTime = System.currentTimeMillis();
                break;
            // Pops this fragment off the top of the app's fragment stack.
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Opens the search screen, constructed with argument 1.
            case R.id.ic_search:
                A13FragmentManager.getInstance().startActivity(getContext(), new DynamicSearchFragment(1));
                break;
            case R.id.hot_layout1:
                selectSort(0);
                reloadGames();
                break;
            case R.id.update_layout1:
                selectSort(1);
                reloadGames();
                break;
            case R.id.sale_layout1:
                selectSort(2);
                reloadGames();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the tag options with no parameters; failure goes to the base loadDataFail, success
     * to onTagsLoaded.
     */
    private void loadTags()
    {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.getInstance().request("http://portal.example/avg-portal-api/tags/options/mobile", map, new HttpCallback<ClassifiTagBean>()
        {
            @Override
            public void onResponse(ClassifiTagBean response)
            {
                onTagsLoaded(response);
            }

            @Override
            public void onFailure(String errorMsg)
            {
                loadDataFail();
            }

            // Builds the selection from the tag response and preselected categories, then
            // schedules the first games request; a null response or null data returns early, so no
            // games are requested in that case.
            public void onTagsLoaded(ClassifiTagBean tagBean)
            {
                if (tagBean == null || tagBean.getData() == null)
                    return;
                // The same group objects are then changed in place by the loop below, so tagGroups
                // also gets the placeholder tags.
                tagGroups.clear();
                tagGroups.addAll(tagBean.getData());
                for (ClassifiTagBean.DataBean groupBean : tagBean.getData())
                {
                    // Groups without a key or tag list are shown but get no selection entry, so
                    // they cannot filter requests.
                    if (groupBean != null && !TextUtils.isEmpty(groupBean.getKey()) && groupBean.getGameTags() != null)
                    {
                        try
                        {
                            ClassifiTagBean.DataBean.GameTagsBean defaultTag = new ClassifiTagBean.DataBean.GameTagsBean();
                            defaultTag.setName("全部");
                            defaultTag.setValue("全部-a13-1");
                            // The placeholder at index 0 is what the header shows as the
                            // unfiltered choice for the group.
                            groupBean.getGameTags().add(0, defaultTag);
                            // A separate selection object that copies the group's name and key and
                            // holds its own tag list; isTagSelected and selectTag pair it with the
                            // displayed group through equals.
                            ClassifiTagBean.DataBean selectedGroup = new ClassifiTagBean.DataBean();
                            selectedGroup.setName(groupBean.getName());
                            selectedGroup.setKey(groupBean.getKey());
                            selectedGroup.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                            // A category is matched when its name equals the group key and its
                            // mtId equals a tag's value; the first matching tag is taken and the
                            // category is marked as used.
                            for (GameDetailBean.DataBean.CategoriesBean categoriesBean : preselectedCategories)
                            {
                                for (ClassifiTagBean.DataBean.GameTagsBean tagBean1 : groupBean.getGameTags())
                                {
                                    if (categoriesBean == null || !groupBean.getKey().equals(categoriesBean.getName()) || tagBean1 == null || !tagBean1.getValue().equals(categoriesBean.getMtId()))
                                        continue;
                                    selectedGroup.getGameTags().add(tagBean1);
                                    categoriesBean.setmDid(true);
                                    break;
                                }
                            }
                            // With no preselected match the group starts on the placeholder, which
                            // requestGames skips.
                            if (selectedGroup.getGameTags().size() == 0)
                            {
                                selectedGroup.getGameTags().add(defaultTag);
                            }
                            selectedTagGroups.add(selectedGroup);
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }
                // Categories no group matched still become filters: each becomes a one-tag
                // selection keyed by its own name and inserted at the front, so they have no
                // clickable tag in the header and are cleared only through their chip.
                for (GameDetailBean.DataBean.CategoriesBean categoriesBean : preselectedCategories)
                {
                    if (categoriesBean != null && !categoriesBean.ismDid())
                    {
                        ClassifiTagBean.DataBean.GameTagsBean extraTag = new ClassifiTagBean.DataBean.GameTagsBean();
                        extraTag.setValue(categoriesBean.getMtId());
                        extraTag.setName(categoriesBean.getIdX());
                        extraTag.setTag(categoriesBean.getName());
                        ClassifiTagBean.DataBean selectedGroup = new ClassifiTagBean.DataBean();
                        selectedGroup.setName(categoriesBean.getName());
                        selectedGroup.setKey(categoriesBean.getName());
                        selectedGroup.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                        selectedGroup.getGameTags().add(extraTag);
                        selectedTagGroups.add(0, selectedGroup);
                    }
                }

                // The argument is not read; the call always uses the same 200 ms debounced reload.
                scheduleReload(true);
            }
        });
    }

    /**
     * Resets paging to offset 0 and marks the next data as a reload, empties the list, shows the
     * loader after its delay and posts the first-page request 200 ms later.
     */
    private void reloadGames()
    {
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadFailed = false;
        // Clearing only while attached keeps a callback from updating the adapter of a detached
        // page.
        if (mAdapter != null && isAdded() && !isDetached())
        {
            mAdapter.clearData();
        }
        setLoadingVisible(true);
        // Removing the pending reload first means rapid taps within 200 ms collapse into one
        // request for the latest state.
        if (mHandler != null && reloadRunnable != null)
        {
            mHandler.removeCallbacks(reloadRunnable);
        }
        if (mHandler != null && reloadRunnable != null)
        {
            mHandler.postDelayed(reloadRunnable, 200);
        }
    }

    /**
     * Debounces a first-page request without clearing the list or showing the loader.
     */
    private void scheduleReload(boolean immediate)
    {
        if (mHandler != null && reloadRunnable != null)
            mHandler.removeCallbacks(reloadRunnable);
        if (mHandler != null && reloadRunnable != null)
            mHandler.postDelayed(reloadRunnable, 200);
    }

    /**
     * Builds the query from sort, paging, optional status and the selected tags, then sends it;
     * both callbacks hide the loader and pass a list to dataArrived, empty on failure or on a
     * response without a game list.
     */
    private void requestGames(long offset, long limit)
    {
        HashMap<String, String> map = new HashMap<>();
        // Sort index 0, 1, 2 is sent as order 1, 2, 3.
        map.put("order", String.valueOf(sortIndex + 1));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        if(orderType == 6){
            map.put("status" , String.valueOf(orderType));
        }
        try
        {
            // Groups still on the "all" placeholder are not sent as filters
            for (ClassifiTagBean.DataBean tagGroup : selectedTagGroups)
            {
                if (tagGroup == null || tagGroup.getGameTags() == null || tagGroup.getGameTags().size() <= 0 || "全部-a13-1".equals(tagGroup.getGameTags().get(0).getValue()) || TextUtils.isEmpty(tagGroup.getGameTags().get(0).getValue()) || TextUtils.isEmpty(tagGroup.getKey()))
                    continue;
                // Only the first tag of each selection is sent; two selections with the same key
                // are joined with commas, so values a and b under key type give type=a,b. An
                // exception here leaves the filters added so far.
                if (TextUtils.isEmpty(map.get(tagGroup.getKey())))
                    map.put(tagGroup.getKey(), tagGroup.getGameTags().get(0).getValue());
                else
                    map.put(tagGroup.getKey(), new StringBuilder(map.get(tagGroup.getKey())).append(",").append(tagGroup.getGameTags().get(0).getValue()).toString());
            }
        }
        catch (Exception e)
        {

        }
        HttpClient.getInstance().request("http://portal.example/avg-portal-api/tags/game", map, new HttpCallback<ClassifListBean>()
        {
            @Override
            public void onResponse(ClassifListBean response)
            {
                onGamesLoaded(response);
            }

            @Override
            public void onFailure(String errorMsg)
            {
                // An empty list is still passed to dataArrived so the base class can finish the
                // page, and loadFailed lets the header choose an empty state.
                dataLoaded = true;
                loadFailed = true;
                setLoadingVisible(false);
                dataArrived(new ArrayList());
            }


            // Marks the load done, hides the loader, flags an offset-0 response as a reload, posts
            // the chip refresh, then passes the game list to dataArrived, or an empty list when
            // any level of the response is null.
            public void onGamesLoaded(ClassifListBean listBean)
            {
                dataLoaded = true;
                setLoadingVisible(false);
                // This also sets loadFailed, so an empty successful result reaches the same
                // empty-state branch in bindTags, where it shows state 1 while a network is
                // present.
                loadFailed = true;
                if (offset == 0)
                    mReloadData = true;
                if (mHandler != null && updateChosenRunnable != null)
                    mHandler.post(updateChosenRunnable);
                if (listBean == null || listBean.getData() == null || listBean.getData().getGameList() == null)
                {
                    dataArrived(new ArrayList());
                }
                else
                {
                    dataArrived(listBean.getData().getGameList());
                }
            }
        });
    }

    /**
     * Left empty so the base class's refresh hook does nothing on this page.
     */
    @Override
    public void onRefresh()
    {

    }

    /**
     * Greys all six sort labels and indicators in both sort bars, then highlights the chosen one
     * in both and stores it in sortIndex; positions outside 0 to 2 leave every entry grey and
     * sortIndex unchanged.
     */
    private void selectSort(int position)
    {
        // hotText is null until the header row exists, so before then nothing is restyled and
        // sortIndex keeps its value.
        if (hotText == null || isDetached())
            return;
        hotText.setTextColor(getResources().getColor(R.color.text_color_33));
        updateText.setTextColor(getResources().getColor(R.color.text_color_33));
        saleText.setTextColor(getResources().getColor(R.color.text_color_33));
        hotTag.setImageResource(R.drawable.class_bottom_2);
        updateTag.setImageResource(R.drawable.class_bottom_2);
        saleTag.setImageResource(R.drawable.class_bottom_2);
        mHotText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mUpdateText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mSaleText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mHotView1.setImageResource(R.drawable.class_bottom_2);
        mUpdateView1.setImageResource(R.drawable.class_bottom_2);
        mSaleView1.setImageResource(R.drawable.class_bottom_2);
        switch (position)
        {
            case 0:
                sortIndex = 0;
                hotText.setTextColor(getResources().getColor(R.color.main_theme_color));
                hotTag.setImageResource(R.drawable.class_bottom_1);
                mHotText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mHotView1.setImageResource(R.drawable.class_bottom_1);
                break;
            case 1:
                sortIndex = 1;
                updateText.setTextColor(getResources().getColor(R.color.main_theme_color));
                updateTag.setImageResource(R.drawable.class_bottom_1);
                mUpdateText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mUpdateView1.setImageResource(R.drawable.class_bottom_1);
                break;
            case 2:
                sortIndex = 2;
                saleText.setTextColor(getResources().getColor(R.color.main_theme_color));
                saleTag.setImageResource(R.drawable.class_bottom_1);
                mSaleText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mSaleView1.setImageResource(R.drawable.class_bottom_1);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the chip row from selectedTagGroups: one clickable chip per selection whose first
     * tag is not the placeholder, each labelled with that tag's name. With nothing to show it adds
     * a single non-clickable chip for the placeholder label.
     */
    private void refreshChosenTags()
    {
        if (!isAdded() || mHadLayout == null || mHadChooseLayout == null)
            return;
        mHadLayout.setVisibility(View.VISIBLE);
        mHadChooseLayout.removeAllViews();
        if (selectedTagGroups != null && selectedTagGroups.size() > 0)
        {
            for (final ClassifiTagBean.DataBean tagGroup : selectedTagGroups)
            {
                if (tagGroup == null || tagGroup.getGameTags() == null || tagGroup.getGameTags().size() <= 0 || tagGroup.getGameTags().get(0) == null || "全部-a13-1".equals(tagGroup.getGameTags().get(0).getValue()))
                    continue;
                LinearLayout choosedTagLayout = (LinearLayout) inflater.inflate(R.layout.classifi_choosed_item, mHadChooseLayout, false);
                TextView choosedTagText = (TextView) choosedTagLayout.findViewById(R.id.text);
                choosedTagText.setText(tagGroup.getGameTags().get(0).getName());
                // Tapping a chip puts its group back on the placeholder, redraws the header so the
                // tag row unhighlights, rebuilds the chips and reloads the games.
                choosedTagLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        resetTagGroup(tagGroup);
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        refreshChosenTags();
                        reloadGames();
                    }
                });
                mHadChooseLayout.addView(choosedTagLayout);
            }
        }
        else
        {
            // Reached only when no selections exist at all, for example before the tag response
            // arrives.
            TextView defaultTagView = (TextView) inflater.inflate(R.layout.classifi_tag_item, mHadChooseLayout, false);
            defaultTagView.setText("全部");
            defaultTagView.setTextColor(getResources().getColor(R.color.text_color_33));
            defaultTagView.setBackgroundResource(R.drawable.bt_bg_radius_50_2);
            mHadChooseLayout.addView(defaultTagView);
        }
        // Covers the other case: selections exist but every one is still on the placeholder, so
        // the loop added no chip.
        if (mHadChooseLayout.getChildCount() == 0)
        {
            TextView defaultTagView = (TextView) inflater.inflate(R.layout.classifi_tag_item, mHadChooseLayout, false);
            defaultTagView.setText("全部");
            defaultTagView.setTextColor(getResources().getColor(R.color.text_color_33));
            defaultTagView.setBackgroundResource(R.drawable.bt_bg_radius_50_2);
            mHadChooseLayout.addView(defaultTagView);
        }
    }

    /**
     * Returns true only when the group's selection entry contains the tag; the selection entries
     * are separate objects from the displayed groups, so the pairing relies on
     * ClassifiTagBean.DataBean's equals. It is synchronized like selectTag and resetTagGroup.
     */
    private synchronized boolean isTagSelected(ClassifiTagBean.DataBean groupBean, ClassifiTagBean.DataBean.GameTagsBean tagsBean)
    {
        if (selectedTagGroups.size() == 0 || groupBean == null || tagsBean == null)
            return false;
        if (selectedTagGroups.contains(groupBean))
        {
            for (ClassifiTagBean.DataBean selectedGroup : selectedTagGroups)
            {
                // Only the first entry equal to the group is checked, and the loop stops there.
                if (selectedGroup == null || !selectedGroup.equals(groupBean))
                    continue;
                if (selectedGroup.getGameTags() != null && selectedGroup.getGameTags().contains(tagsBean))
                    return true;
                break;
            }
        }
        return false;
    }

    /**
     * Replaces the whole tag list of the group's selection entry with the tapped tag, so each
     * group holds a single choice; a group with no selection entry is ignored.
     */
    private synchronized void selectTag(ClassifiTagBean.DataBean groupBean, ClassifiTagBean.DataBean.GameTagsBean tagsBean)
    {
        if (groupBean == null || tagsBean == null)
            return;
        if (selectedTagGroups.contains(groupBean))
        {
            for (ClassifiTagBean.DataBean selectedGroup : selectedTagGroups)
            {
                if (selectedGroup == null || !selectedGroup.equals(groupBean))
                    continue;
                selectedGroup.getGameTags().clear();
                selectedGroup.getGameTags().add(tagsBean);
                break;
            }
        }
    }

    /**
     * Puts the matching selection back on a fresh placeholder tag, which requestGames and
     * refreshChosenTags both skip.
     */
    private synchronized void resetTagGroup(ClassifiTagBean.DataBean groupBean)
    {
        if (groupBean == null)
            return;
        if (selectedTagGroups == null)
            selectedTagGroups = new ArrayList<>();
        if (selectedTagGroups.contains(groupBean))
        {
            for (ClassifiTagBean.DataBean selectedGroup : selectedTagGroups)
            {
                // Matching compares the Gson JSON of both groups rather than equals; callers pass
                // an element of selectedTagGroups, so its own serialized form matches.
                if (selectedGroup == null || !new Gson().toJson(selectedGroup).equals(new Gson().toJson(groupBean)))
                    continue;
                selectedGroup.getGameTags().clear();
                ClassifiTagBean.DataBean.GameTagsBean defaultTag = new ClassifiTagBean.DataBean.GameTagsBean();
                defaultTag.setName("全部");
                defaultTag.setValue("全部-a13-1");
                selectedGroup.getGameTags().add(defaultTag);
                break;
            }
        }
    }

    /**
     * Removes all five posted runnables and stops the loading animation, so nothing scheduled
     * earlier runs against the destroyed view.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (mHandler != null && notifyRunnable != null)
        {
            mHandler.removeCallbacks(notifyRunnable);
        }
        if (mHandler != null && showLoadingRunnable != null)
        {
            mHandler.removeCallbacks(showLoadingRunnable);
        }
        if (mHandler != null && updateChosenRunnable != null)
        {
            mHandler.removeCallbacks(updateChosenRunnable);
        }
        if (mHandler != null && hideLoadingRunnable != null)
        {
            mHandler.removeCallbacks(hideLoadingRunnable);
        }
        if (mHandler != null && reloadRunnable != null)
        {
            mHandler.removeCallbacks(reloadRunnable);
        }
        if (loadingAnimator != null)
        {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
    }

    /**
     * This page reports style 1 to its base class.
     */
    public int getPageStyle()
    {
        return 1;
    }

    /**
     * The tag header is position 0, so game rows are shifted by one relative to the adapter data.
     */
    class ClassifAdapter extends BasePageRecyclerViewAdapter<ClassifListBean.DataBean.GameListBean>
    {

        public ClassifAdapter(Context context)
        {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            BaseRecyclerViewHolder holder;
            View view;
            // View types 0, 1 and 2 map to the header, a game row and the load-more row; any other
            // type is built as a game row.
            switch (viewType)
            {
                case 0:
                    view = mInflater.inflate(R.layout.classifi_header_layout, parent, false);
                    holder = new ClassifHeaderHolder(view);
                    break;
                case 1:
                    view = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    holder = new ClassifGameHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    holder = new ClassifGameHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position)
        {
            if (holder instanceof ClassifGameHolder)
            {
                // Subtracting one skips the header; the game holder receives the data index, not
                // the adapter position.
                ClassifListBean.DataBean.GameListBean bean = mAdapterData.get(position - 1);
                ((ClassifGameHolder) holder).bindGame(bean, position - 1);
            }
            else if (holder instanceof ClassifHeaderHolder)
            {
                ((ClassifHeaderHolder) holder).bindTags();
            }
            else if (holder instanceof LoadMoreViewHolder)
            {
                // Binding the load-more row is what triggers fetching the next page.
                loadMore();
            }
        }

        /**
         * Advances the offset by one page before requesting, so with a limit of 15 successive
         * pages start at 15, 30, 45.
         */
        @Override
        public void loadMore()
        {
            mOffset += mLimit;
            requestGames(mOffset, mLimit);
        }

        public boolean isLoadFinished()
        {
            return dataLoaded;
        }

        @Override
        public boolean hasMore()
        {
            return mHasMore;
        }

        /**
         * Returns false, so the base adapter does not show its own empty view; this page shows its
         * empty state inside the header instead.
         */
        public boolean showEmptyView()
        {
            return false;
        }

        // Position 0 is the tag header.
        @Override
        public boolean hasHeader()
        {
            return true;
        }

        /**
         * No footer; the load-more row and each row's bottom label play that role.
         */
        @Override
        public boolean hasFooter()
        {
            return false;
        }

    }

    /**
     * Header row: tag groups, the in-list sort bar, the loading view and the empty view; its
     * constructor stores those views in the fragment's fields.
     */
    class ClassifHeaderHolder extends BaseRecyclerViewHolder
    {

        LinearLayout tagContainer;
        ViewGroup rootLayout;

        public ClassifHeaderHolder(View view)
        {
            super(view);
            rootLayout = (ViewGroup) view;
            tagContainer = (LinearLayout) view.findViewById(R.id.classifi_tag_layout);
            hotLayout = (LinearLayout) view.findViewById(R.id.hot_layout);
            updateLayout = (LinearLayout) view.findViewById(R.id.update_layout);
            saleLayout = (LinearLayout) view.findViewById(R.id.sale_layout);
            hotText = (TextView) view.findViewById(R.id.hot_text);
            updateText = (TextView) view.findViewById(R.id.update_text);
            saleText = (TextView) view.findViewById(R.id.sale_text);
            hotTag = (ImageView) view.findViewById(R.id.hot_tag);
            updateTag = (ImageView) view.findViewById(R.id.update_tag);
            saleTag = (ImageView) view.findViewById(R.id.sale_tag);
            // The in-list sort bar that the scroll listener compares with the chosen-tag bar.
            bottomTagLayout = (LinearLayout) view.findViewById(R.id.bottom_tag_layout);
            loadingView = view.findViewById(R.id.loading_view);
            animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
            emptyView = view.findViewById(R.id.empty_view);
            emptyImage = (ImageView) view.findViewById(R.id.empty_img);
            emptyText = (TextView) view.findViewById(R.id.empty_text);
            emptyButton = view.findViewById(R.id.empty_button);
        }

        /**
         * Rebuilds the whole header on every bind: wires the in-list sort bar, restyles it,
         * redraws the tag groups in folded or expanded form, schedules the one-off refresh that
         * applies the measured tag count, and picks the empty state.
         */
        public void bindTags()
        {
            // Returns without drawing while detached, or before the ButterKnife and header views
            // exist.
            if (!isAdded() || isDetached() || tagGroups == null || mHadChooseLayout == null || tagContainer == null || hotLayout == null || mHadLayout == null)
                return;
            // In-list sort taps set sortIndex here directly, then restyle both bars through
            // selectSort and reload.
            View.OnClickListener sortListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    switch (v.getId())
                    {
                        case R.id.hot_layout:
                            sortIndex = 0;
                            break;
                        case R.id.update_layout:
                            sortIndex = 1;
                            break;
                        case R.id.sale_layout:
                            sortIndex = 2;
                            break;
                    }
                    selectSort(sortIndex);
                    reloadGames();
                }
            };
            hotLayout.setOnClickListener(sortListener);
            updateLayout.setOnClickListener(sortListener);
            saleLayout.setOnClickListener(sortListener);
            selectSort(sortIndex);
            tagContainer.removeAllViews();
            // Index of the group whose row is measured and carries the "more" control; it is 1
            // unless the first group has more than 5 tags, in which case it becomes 0.
            int singleLineIndex = 1;
            // Folded mode starts from the last measured count; expanded mode keeps the value set
            // by the toggle.
            if (foldedTags)
            {

                visibleTagCount = defaultVisibleTagCount;
            }
            for (int i = 0; i < tagGroups.size(); i++)
            {
                final ClassifiTagBean.DataBean tagGroup = tagGroups.get(i);
                // A null or empty group is skipped; if it sits at the single-line index while
                // folded, drawing stops there.
                if (tagGroup == null || tagGroup.getGameTags() == null || tagGroup.getGameTags().size() <= 0)
                {
                    if (foldedTags && i == singleLineIndex)
                    {
                        break;
                    }
                    continue;
                }
                if (i == 0)
                {
                    if (tagGroup.getGameTags().size() > 5)
                    {
                        singleLineIndex = 0;
                    }
                }
                View category;
                FlowLayout tagLayout;
                TextView classTitleText;
                // Groups other than the single-line row and the last group use the plain row
                // layout with no toggle.
                if (i != singleLineIndex && i != tagGroups.size() - 1)
                {
                    category = inflater.inflate(R.layout.classifi_tag_list_item, rootLayout, false);
                    tagLayout = (FlowLayout) category.findViewById(R.id.list_layout);
                    classTitleText = (TextView) category.findViewById(R.id.class_title);
                }
                else
                {
                    // The single-line row and the last group use the layout with a show-more
                    // control, whose label and visibility depend on which of the two this is and
                    // on foldedTags.
                    category = inflater.inflate(R.layout.classifi_tag_list_1, rootLayout, false);
                    tagLayout = (FlowLayout) category.findViewById(R.id.list_layout);
                    View showMoreLayout = category.findViewById(R.id.show_more);
                    TextView showMoreText = (TextView) category.findViewById(R.id.text);
                    ImageView showMoreIcon = (ImageView) category.findViewById(R.id.more_tag);
                    classTitleText = (TextView) category.findViewById(R.id.class_title);
                    if (i == singleLineIndex)
                    {
                        if (foldedTags)
                        {
                            showMoreLayout.setVisibility(View.VISIBLE);
                            showMoreText.setText("更多");
                            showMoreIcon.setImageResource(R.drawable.tag_show_more);
                        }
                        else
                        {
                            showMoreLayout.setVisibility(View.GONE);
                        }
                    }
                    else if (i == tagGroups.size() - 1)
                    {
                        if (!foldedTags)
                        {
                            showMoreLayout.setVisibility(View.VISIBLE);
                            showMoreText.setText("收起");
                            showMoreIcon.setImageResource(R.drawable.tag_show_more_1);
                        }
                        else
                        {
                            showMoreLayout.setVisibility(View.GONE);
                        }
                    }
                    // Flipping the fold state sets the tag cap and redraws; folding also asks for
                    // the extra post-bind refresh so the measured count is applied again.
                    showMoreLayout.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            foldedTags = !foldedTags;
                            if (foldedTags)
                            {
                                visibleTagCount = defaultVisibleTagCount;
                                pendingTagRefresh = true;
                            }
                            else
                            {
                                visibleTagCount = 100;
                            }
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Only the single-line row reports line breaks; while folded the callback turns
                // its report into visibleTagCount and stores it as the new default.
                if (i == singleLineIndex)
                {
                    tagLayout.setBreakLineListener(1, new FlowLayout.BreakLineListener()
                    {
                        @Override
                        public void breakLine(int maxCount, int gap, int line)
                        {
                            if (foldedTags)
                            {
                                pendingTagRefresh = true;
                                if (gap > CommonUtil.sp2px(getActivity(), 43))
                                {
                                    visibleTagCount = maxCount;
                                }
                                else
                                {
                                    visibleTagCount = maxCount - 1;
                                }
                                if (line == 0)
                                {
                                    visibleTagCount--;
                                }
                                defaultVisibleTagCount = visibleTagCount;
                            }
                        }
                    });
                }
                // The cap applies to every group drawn, not only the single-line row; the loop
                // stops once the index passes visibleTagCount, so indexes 0 to visibleTagCount are
                // drawn, including the placeholder at 0.
                for (int i2 = 0; i2 < tagGroup.getGameTags().size(); i2++)
                {
                    if (i2 > visibleTagCount)
                        break;
                    final ClassifiTagBean.DataBean.GameTagsBean tagBean = tagGroup.getGameTags().get(i2);
                    if (tagBean == null || TextUtils.isEmpty(tagBean.getName()))
                        continue;
                    TextView categoryTag = (TextView) inflater.inflate(R.layout.classifi_tag_item, rootLayout, false);
                    categoryTag.setText(tagBean.getName());
                    // Selected tags get the theme colour and a rounded background; others get the
                    // default text colour and a transparent background.
                    if (isTagSelected(tagGroup, tagBean))
                    {
                        categoryTag.setTextColor(getResources().getColor(R.color.main_theme_color));
                        categoryTag.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                    }
                    else
                    {
                        categoryTag.setTextColor(getResources().getColor(R.color.text_color_33));
                        categoryTag.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
                    }
                    categoryTag.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Tapping an already selected tag does nothing; otherwise it becomes
                            // the group's only choice and the header, chips and list are all
                            // refreshed.
                            if (!isTagSelected(tagGroup, tagBean))
                            {
                                selectTag(tagGroup, tagBean);
                                if (mAdapter != null)
                                    mAdapter.notifyDataSetChanged();
                                refreshChosenTags();
                                reloadGames();
                            }
                        }
                    });
                    tagLayout.addView(categoryTag);
                }
                tagContainer.addView(category);
                // The group title gets a trailing full-width colon.
                if (classTitleText != null && !TextUtils.isEmpty(tagGroup.getName()))
                {
                    StringBuffer buffer = new StringBuffer(tagGroup.getName());
                    classTitleText.setText(buffer.append("：").toString());
                }
                // While folded, no group after the single-line row is drawn.
                if (foldedTags && i == singleLineIndex)
                {
                    break;
                }
            }
            // Posts at most one extra refresh per trigger: the flag is cleared here and set again
            // only by the break-line callback or by folding.
            if (notifyRunnable != null && foldedTags && mHandler != null && pendingTagRefresh)
            {
                pendingTagRefresh = false;
                mHandler.post(notifyRunnable);
            }
            // With no rows and loadFailed set, no network connection shows the retry state, and
            // otherwise the no-results state.
            if (loadFailed && mAdapter != null && mAdapter.getDataSize() == 0)
            {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE)
                    showEmptyState(2);
                else
                    showEmptyState(1);
            }
            else
            {
                showEmptyState(0);
            }
        }

    }

    /**
     * Game row showing the cover, name, studio, discount label, shortened tag line and an
     * end-of-list label.
     */
    class ClassifGameHolder extends BaseRecyclerViewHolder
    {

        ImageView gameImage;
        TextView gameName;
        TextView gameTag;
        TextView gameAuthor;
        TextView timeView;
        TextView listBottom;
        View itemView;

        public ClassifGameHolder(View itemView)
        {
            super(itemView);
            gameImage = (ImageView) itemView.findViewById(R.id.game_image);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            gameTag = (TextView) itemView.findViewById(R.id.game_tag);
            gameAuthor = (TextView) itemView.findViewById(R.id.game_author);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            this.itemView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.time);
        }

        /**
         * position is the data index, so 0 is the first game after the header.
         */
        public void bindGame(final ClassifListBean.DataBean.GameListBean bean, int position)
        {
            if (bean == null || gameTag == null)
                return;
            // Any bound game row hides the empty state, since the list is no longer empty.
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE)
                emptyView.setVisibility(View.GONE);
            // The discount label shows only with a discount name; otherwise it is hidden and its
            // background cleared, because rows are recycled.
            if (!TextUtils.isEmpty(bean.getDiscountName()))
            {
                timeView.setVisibility(View.VISIBLE);
                timeView.setBackgroundResource(R.drawable.discount_tag_bg);
                timeView.setText(bean.getDiscountName());
            }
            else {
                timeView.setVisibility(View.GONE);
                timeView.setBackground(null);
            }
            ImageLoadManager.getInstance().loadGameSecondImage(getActivity(), bean.getCover(), gameImage);
            gameName.setText(bean.getGameName());
            gameAuthor.setText(bean.getStudioName());
            // The tags string is split on commas and tags are appended with a dot while the text
            // plus the next tag and its dot stays within 17 characters; i counts how many were
            // appended.
            StringBuilder tagText = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try
            {
                if (!TextUtils.isEmpty(bean.getTags()))
                {
                    String[] tags = bean.getTags().split(",");
                    int i = 0;
                    if (tags.length > 0)
                    {
                        i = 0;
                        for (int i1 = 0; i1 < tags.length && tagText.length() + tags[i1].length() + 1 <= 17; i1++)
                        {
                            tagText.append(tags[i1]).append("·");
                            i = i1 + 1;
                        }
                    }
                    if (tagText.length() > 0)
                    {
                        // The trailing dot is cut off, and each dot position is then overlaid with
                        // a dot image span.
                        spannableString = new SpannableString(tagText.toString().substring(0, tagText.length() - 1));
                        int length = 0;
                        for (int i1 = 0; i1 < i; i1++)
                        {
                            DotImageSpan dotImageSpan = new DotImageSpan(getContext(), R.drawable.point_112);
                            // Dot positions follow tag lengths: for tags "ab" and "cde" the dots
                            // sit at indexes 2 and 6. An exception from a split or span is caught
                            // and the text built so far is still shown.
                            int j = length + tags[i1].length();
                            spannableString.setSpan(dotImageSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            length = j + 1;
                        }
                    }
                }
            }
            catch (Exception e)
            {

            }
            gameTag.setText(spannableString);
            // The end-of-list label shows only when no more pages remain and the data index equals
            // the adapter item count minus 2; for example with 16 items, data index 14.
            if (mHasMore || position != mAdapter.getItemCount() - 2)
            {
                listBottom.setVisibility(View.GONE);
            }
            else
            {
                listBottom.setVisibility(View.VISIBLE);
            }
            // The first game gets an 8 sp top margin and every other row gets 0, which recycled
            // rows need reset.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (params != null)
            {
                if (position == 0)
                {
                    params.topMargin = CommonUtil.sp2px(getActivity(), 8);
                }
                else
                {
                    params.topMargin = 0;
                }
                itemView.setLayoutParams(params);
            }
            // Opens the game detail screen; the list bean is turned into a detail bean by a Gson
            // round trip, and the id is set again on the result.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GameDetailBean.DataBean dataBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(bean));
                    if (dataBean != null)
                    {
                        dataBean.setId(bean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean).setFromPageParamInfo(mPageParamBean));
                    }
                    else
                    {
                        // If conversion returns null, the detail screen is opened from just the id
                        // and name.
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getId(), bean.getGameName()).setFromPageParamInfo(mPageParamBean));
                    }
                }
            });
            // An empty listener makes the end-of-list label handle its own taps, so tapping it
            // does not open the game.
            listBottom.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
        }
    }
}
