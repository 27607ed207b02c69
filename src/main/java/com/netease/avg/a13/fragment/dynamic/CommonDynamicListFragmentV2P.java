/*
 * Shows a two-column staggered grid of topic items loaded page by page from the server. Four tabs
 * switch `mPageType` and reload, and the fourth tab swaps the grid for a vertical list of drafts
 * read from the local database. `loadTopicList` picks the endpoint from `mPageType` and passes
 * each page to the base class through `dataArrivedGame`. The scroll listeners and `doReport` log
 * the ids of shown items, using `mShowPosition` to mark the last position already reported.
 * EventBus events refresh or remove items; registration happens in `initRecyclerView` and is
 * undone in `onDestroyView`.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression is needed because the class has a constructor with arguments. A fragment
 * the system recreates goes through the empty constructor, so in that case `mTopicId`, `mType` and
 * `mPageType` keep their default value 0.
 */
@SuppressLint("ValidFragment")
public class CommonDynamicListFragmentV2P extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {

    /**
     * Id placed in the request path for page types 1, 2, 3, 4, 5 and 7, and passed to every item
     * view and to the video list bean.
     */
    private int mTopicId;
    /**
     * Sent as the "sort" parameter on every request and also as "order" for page type 7. With page
     * type 3, the value 2 turns on `maxRelId` paging and starts with show reporting off.
     */
    private int mType;
    /**
     * Forwarded to every item view on bind; `setCanRemove` only forces a redraw when it becomes 1.
     */
    private int mCanRemove;
    /**
     * Gate for show logging. It turns true in `doReport` and when a request fails or returns no
     * list, and `onRefresh` turns it false until the reloaded page triggers `doReport`.
     */
    private boolean mReportShow = true;
    /**
     * Blocked count from the latest response, reset to 0 on a first-page response. A nonzero value
     * makes the footer show its tappable variant, and the value 1 keeps a footer row even when the
     * list is empty.
     */
    private int mHadBlockItem = 0;
    /**
     * Adapter position up to which item ids have already been logged; 0 means nothing has been
     * reported yet.
     */
    private int mShowPosition;
    /**
     * Chooses the endpoint, the item view kind and the empty text. Tab clicks overwrite it with 4,
     * 2, 8 or 9.
     */
    private int mPageType;
    /**
     * Grid with two vertical spans; both scroll listeners and `doReport` read its per-span last
     * visible positions.
     */
    public StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Rebuilt on every response only for page type 7. It holds every loaded item of type 3 in
     * detail form and is handed to each item view.
     */
    private VideoListBean mListBean;
    /**
     * `themeRelId` of the last item of the latest page; used as a cursor for the next page when
     * `mType` is 2 and `mPageType` is 3.
     */
    private int mMaxRelId;
    private long mLastClickTime;
    /**
     * Makes `needLoadData` start loading only on its first call; nothing in this class resets it.
     */
    private boolean mNeedLoadData;
    /**
     * Drafts returned by the last database query for the draft tab.
     */
    private List<TopicDraftDataBean> mListData = new ArrayList<>();

    public CommonDynamicListFragmentV2P() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Page type 3 with type 2 starts with show reporting off, so the first logging for that list
     * happens through `doReport` once a reloaded page arrives.
     */
    @SuppressLint("ValidFragment")
    public CommonDynamicListFragmentV2P(int pTopicId, int type, int pageType) {
        this.mTopicId = pTopicId;
        this.mType = type;
        this.mPageType = pageType;
        if (mPageType == 3 && type == 2) {
            mReportShow = false;
        }
    }

    /**
     * Only the value 1 triggers a redraw so that visible items rebind with the new flag; other
     * values apply at the next bind. Before `initRecyclerView` has created `mAdapter`, the
     * resulting exception is caught and ignored.
     */
    public void setCanRemove(int canRemove) {
        mCanRemove = canRemove;
        if (mCanRemove == 1) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets up the whole screen: page size, grid adapter, EventBus registration, empty text per
     * page type, show-logging scroll listeners, the tab row, the draft list and the add button.
     * The draft adapter and DAO created here must exist before page type 9 is loaded.
     */
    @Override
    public void initRecyclerView() {
        // Every request asks for 20 items, and `loadMore` advances the offset by the same 20, so
        // pages start at 0, 20, 40 and so on.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Paired with the unregister call in `onDestroyView`; both event handlers below depend on
        // it.
        EventBus.getDefault().register(this);

        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("还没有任何动态呢~");
        setEmptyImg(R.drawable.empty_3);
        // These checks run after the default text is set, so page types 2, 4 and 5 replace it.
        if (mPageType == 2) {
            setEmptyText("还没有收藏动态呢~");
        }
        if (mPageType == 4) {
            setEmptyText("这家伙很懒~");
        }
        if (mPageType == 5) {
            setEmptyText("发条动态占个位吧~");
        }
        // `onScrolled` logs while the base class's reload flag is set or before anything has been
        // reported. `onScrollStateChanged` logs only positions newly revealed when scrolling
        // stops.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // `findLastVisibleItemPositions` fills one entry per span, and the larger one is
                // the last visible position overall. Example: spans ending at 7 and 8 give
                // `lastRow` 8.
                int[] lastPositions = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                int lastRow = lastPositions[1];
                if (lastPositions[0] > lastPositions[1]) {
                    lastRow = lastPositions[0];
                }

                if (mReportShow) {
                    // This range starts at `mShowPosition` itself, and it repeats on every scroll
                    // event while `mReloadData` stays true.
                    if (mReloadData || mShowPosition == 0) {
                        List<Integer> showIds = new ArrayList<>();
                        for (int i = mShowPosition; i <= lastRow; i++) {
                            // Positions past the data, such as the load-more or footer row, are
                            // skipped because they carry no item id.
                            if (mAdapter.getDataSize() > i) {
                                showIds.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        // Page type 7 reports with its own page parameters; every other page type
                        // uses the parent's parameters.
                        if (mPageType == 7) {
                            A13LogManager.getInstance().topicShow(mPageParamBean, showIds);
                        } else {
                            A13LogManager.getInstance().topicShow(mXParentPageParamBean, showIds);
                        }
                        // When no item is visible the positions are -1
                        // (`RecyclerView.NO_POSITION`), and this check keeps the mark from moving
                        // back to -1.
                        if (lastRow >= 0) {
                            mShowPosition = lastRow;
                        }
                    }
                }
            }

            // On idle, only positions after the mark are logged. Example: mark 5 and last visible
            // 9 log positions 6 to 9, and the mark becomes 9. Nothing is logged when the mark is
            // already at or past the last visible row.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] lastPositions = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    int lastRow = lastPositions[1];
                    if (lastPositions[0] > lastPositions[1]) {
                        lastRow = lastPositions[0];
                    }
                    if (mReportShow) {
                        if (mShowPosition < lastRow) {
                            List<Integer> showIds = new ArrayList<>();
                            for (int i = mShowPosition + 1; i <= lastRow; i++) {
                                if (mAdapter.getDataSize() > i) {
                                    showIds.add(mAdapter.getData().get(i).getId());
                                }
                            }
                            if (mPageType == 7) {
                                A13LogManager.getInstance().topicShow(mPageParamBean, showIds);
                            } else {
                                A13LogManager.getInstance().topicShow(mXParentPageParamBean, showIds);
                            }
                            if (lastRow >= 0) {
                                mShowPosition = lastRow;
                            }
                        }
                    }
                }
            }
        });

        // Builds the four tabs in a fixed order, and the first tab starts selected. Selection is
        // tracked by title text, so titles must stay distinct.
        mTitles.clear();
        mTitles.add("我的");
        mTitles.add("收藏");
        mTitles.add("浏览");
        mTitles.add("草稿");
        // `mSelectTag` holds the selected title text; the styling loop and `getScrollableView`
        // both compare against it.
        mSelectTag = mTitles.get(0);
        mTitlesLayout.removeAllViews();
        mTitleViews.clear();
        mTitleLayoutViews.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            View view = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.title_layout);
            title.setText(mTitles.get(i));
            // The selected tab gets bold pink text on a gradient, and the others get grey normal
            // text; both styles use the same 12sp size.
            if (mSelectTag.equals(mTitles.get(i))) {
                title.setTextColor(Color.parseColor("#FF799C"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                layout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
            } else {
                title.setTextColor(Color.parseColor("#909090"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                layout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
            }
            mTitlesLayout.addView(view);
            // Copies the index into an effectively final local so the click listener can capture
            // it.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectTag = mTitles.get(finalI);
                    // The add button is visible only on the first tab.
                    if (finalI == 0) {
                        mEditIcon.setVisibility(View.VISIBLE);
                    } else {
                        mEditIcon.setVisibility(View.GONE);
                    }
                    // Resets the grid as visible and the draft views as hidden before the branch
                    // below, so that only the draft tab switches them around.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mDraftRecyclerView.setVisibility(View.INVISIBLE);
                    mDraftEmptyView.setVisibility(View.GONE);
                    // Tab index maps to page type 0→4, 1→2, 2→8, 3→9. Page type 9 makes
                    // `loadTopicList` read drafts instead of calling the server.
                    if (finalI == 0) {
                        mPageType = 4;
                        reLoadData();
                    } else if (finalI == 1) {
                        mPageType = 2;
                        reLoadData();
                    } else if (finalI == 2) {
                        mPageType = 8;
                        reLoadData();
                    } else if (finalI == 3) {
                        mPageType = 9;
                        mRecyclerView.setVisibility(View.INVISIBLE);
                        mDraftRecyclerView.setVisibility(View.VISIBLE);
                        reLoadData();
                    }
                    // Restyles every tab by matching its text against `mSelectTag`; this relies on
                    // `mTitleViews` and `mTitleLayoutViews` being filled in the same order as
                    // `mTitles`.
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView title = mTitleViews.get(i);
                        RelativeLayout layout = mTitleLayoutViews.get(i);
                        if (title.getText().toString().equals(mSelectTag)) {
                            title.setTextColor(Color.parseColor("#FF799C"));
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            layout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        } else {
                            title.setTextColor(Color.parseColor("#909090"));
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            layout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }
                }
            });
            // These lists are filled after the listener is attached, but the listener only reads
            // them when clicked, by which time all four tabs are present.
            mTitleViews.add(title);
            mTitleLayoutViews.add(layout);
        }
        // The draft list uses a linear layout and its own adapter, and the DAO it reads from is
        // created here.
        mDraftAdapter = new DraftAdapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mDraftRecyclerView.setLayoutManager(mLinearLayoutManager);
        mDraftRecyclerView.setAdapter(mDraftAdapter);
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        // Adding a topic requires a login. If the user is logged in, the action runs at once;
        // otherwise the same runnable is handed to `LoginManager`.
        mEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean, 0);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
            }
        });
    }

    /**
     * Redraws every row on the main thread when a voice-line event arrives; errors, such as a
     * missing adapter, are caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removes the row whose id matches the event; ids of zero or less are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        if (event != null) {
            int id = event.mId;
            if (id > 0) {
                try {
                    mAdapter.deleteOneItem(id);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Unregisters from EventBus to pair with the registration in `initRecyclerView`.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Changes the value sent as "sort" (and as "order" for page type 7), then reloads from the
     * first page.
     */
    public void setOrderType(int type) {
        this.mType = type;
        reLoadData();
    }

    /**
     * Only the first call starts a load; later calls do nothing because the flag stays set.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    /**
     * Always fetches the first page; later pages go through the adapter's `loadMore`.
     */
    @Override
    public void loadData() {
        loadTopicList(0, mLimit);
    }

    /**
     * Scrolls only when the fragment is attached and the list has at least one row.
     */
    @Override
    public void scrollToTop() {
        if (isAdded() && mRecyclerView != null && mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * The inflated layout holds the views bound below, including the tab row, the draft list and
     * the skeleton container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dynamic_list_recyclerview_v2p, container, false);
    }

    /**
     * Does work only while reporting is off. It turns reporting on, resets the mark to 0 and logs
     * every position from 0 up to the last visible one. Example: last visible 5 logs positions 0
     * to 5 and leaves the mark at 5.
     */
    public void doReport() {
        if (!mReportShow) {
            mReportShow = true;
            mShowPosition = 0;
            // The layout manager and adapter are null until `initRecyclerView` has run, and then
            // only the flag and the mark change.
            if (mGridLayoutManager != null && mAdapter != null) {
                int[] lastPositions = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                int lastRow = lastPositions[1];
                if (lastPositions[0] > lastPositions[1]) {
                    lastRow = lastPositions[0];
                }
                List<TopicListBean.DataBean.ListBean> data = mAdapter.getData();
                if (mReportShow) {
                    if (mShowPosition < lastRow && data != null) {
                        List<Integer> showIds = new ArrayList<>();
                        // This loop includes lastRow and then sets the mark to lastRow. The
                        // onScrollStateChanged handler starts at mShowPosition + 1, so the next
                        // idle report begins after lastRow.
                        for (int i = mShowPosition; i <= lastRow; i++) {
                            // Guards against positions beyond the data, such as footer or
                            // load-more rows, and against null items.
                            if (data.size() > i && data.get(i) != null) {
                                showIds.add(data.get(i).getId());
                            }
                        }
                        if (mPageType == 7) {
                            A13LogManager.getInstance().topicShow(mPageParamBean, showIds);
                        } else {
                            A13LogManager.getInstance().topicShow(mXParentPageParamBean, showIds);
                        }
                        if (lastRow >= 0) {
                            mShowPosition = lastRow;
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts to `mHandler` so the view change runs on the handler's thread even when called from a
     * network callback, and skips the change if the fragment is no longer attached. Showing
     * removes any previous skeleton view first, so at most one is present.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSkeletonLayout != null) {
                        if (show) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_theme_bottom_layout, mSkeletonLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the query for one page and picks the endpoint from `mPageType`. Page type 9 reads
     * drafts locally and returns early; every other type makes a GET whose response is passed to
     * `dataArrivedGame`.
     */
    private void loadTopicList(final long offset, final long limit) {
        String url;
        HashMap<String, String> params = new HashMap<>();
        // Offset and limit are sent as decimal strings. "sort" is always present, and "order" is
        // added only for page type 7.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("sort", String.valueOf(mType));
        if (mPageType == 7) {
            params.put("order", String.valueOf(mType));
        }
        // The cursor is sent only for later pages (offset not 0), after an earlier page has set
        // `mMaxRelId` above 0.
        if (mType == 2 && mPageType == 3 && mMaxRelId > 0 && offset != 0) {
            params.put("maxRelId", String.valueOf(mMaxRelId));
        }
        // Default endpoint for any page type not matched below; the final else assigns the same
        // value.
        url = "http://api.example/avg-portal-api/topic/index";
        if (mPageType == 5) {
            url = "http://api.example/avg-portal-api/topic/theme/" + mTopicId + "/topics";
        } else if (mPageType == 1) {
            url = "http://api.example/avg-portal-api/topic/game/" + mTopicId + "/topics";
        } else if (mPageType == 2) {
            url = "http://api.example/avg-portal-api/topic/favorite/user/" + mTopicId;
        } else if (mPageType == 3) {
            url = "http://api.example/avg-portal-api/topic/theme/" + mTopicId + "/topics";
        } else if (mPageType == 4) {
            url = "http://api.example/avg-portal-api/space/" + mTopicId + "/topics/v2";
        } else if (mPageType == 6) {
            url = "http://api.example/avg-portal-api/topic/release";
        } else if (mPageType == 7) {
            url = "http://api.example/avg-portal-api/topic/collection/" + mTopicId + "/topics";
        } else if (mPageType == 8) {
            url = "http://api.example/avg-portal-api/topic/view/record";
        } else if (mPageType == 9) {
            // drafts come from the local database instead of the server
            new Thread(new Runnable() {
                // The background thread only posts work back. The draft query and adapter updates
                // run inside the posted runnable, on `mHandler`'s thread. Without a login or a
                // handler, nothing happens and the draft list keeps its current rows.
                @Override
                public void run() {
                    if (AppTokenUtil.hasLogin() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clears existing drafts before the query so a reload does not
                                // duplicate rows. An empty or null result shows the empty view
                                // instead.
                                mDraftAdapter.clearData();
                                mListData = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                                if (mListData == null || mListData.size() == 0) {
                                    mDraftEmptyView.setVisibility(View.VISIBLE);
                                } else {
                                    mDraftAdapter.addData(mListData);
                                }
                            }
                        });
                    }
                }
            }).start();
            // Returns without building a network request, so the base paging and failure callbacks
            // are not involved for drafts.
            return;
        } else {
            url = "http://api.example/avg-portal-api/topic/index";
        }

        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<TopicListBean>() {
                    // On failure, reporting is turned on, the base class is told the load failed
                    // and the skeleton is hidden.
                    @Override
                    public void onFailure(String e) {
                        mReportShow = true;
                        loadDataFail();
                        showSkeletonImg(false);
                    }

                    // Hides the skeleton and collects the page's items. It may schedule a report
                    // and update the cursor, rebuilds the video bean for page type 7, and always
                    // ends by passing the page to `dataArrivedGame`.
                    @Override
                    public void onResponse(TopicListBean response) {
                        showSkeletonImg(false);
                        // A first-page response starts the blocked count from 0; a response with a
                        // list then overwrites it with the server's value.
                        if (offset == 0) {
                            mHadBlockItem = 0;
                        }
                        List<TopicDetailBean.DataBean> dataList_sub = new ArrayList<>();
                        List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                        int blocked = 0;
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            blocked = response.getData().getBlocked();
                            mHadBlockItem = blocked;
                            // On a reload, `doReport` runs 200 ms later rather than immediately,
                            // which is after `dataArrivedGame` below has handed the new page to
                            // the adapter.
                            if (mReloadData) {
                                if (mHandler != null) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            doReport();
                                        }
                                    }, 200);
                                }
                            }
                            // Keeps the last item's `themeRelId` as the next page's cursor.
                            // Example: a page ending with `themeRelId` 1042 makes the next request
                            // send `maxRelId`=1042. Values of 0 or less leave the old cursor.
                            if (mType == 2 && mPageType == 3 && response.getData().getList().size() > 0) {
                                TopicListBean.DataBean.ListBean item = response.getData().getList().get(response.getData().getList().size() - 1);
                                if (item != null && item.getThemeRelId() > 0) {
                                    mMaxRelId = item.getThemeRelId();
                                }
                            }
                            list.addAll(response.getData().getList());
                        } else {
                            // A missing response or list still reaches `dataArrivedGame` with an
                            // empty list, and reporting is turned on.
                            mReportShow = true;
                        }
                        // For page type 7, the bean is rebuilt from all items already in the
                        // adapter plus the new page, keeping only type 3. Each item is converted
                        // by writing it to JSON with Gson and reading it back as
                        // `TopicDetailBean.DataBean`, which copies fields whose JSON names match.
                        if (mPageType == 7) {
                            mListBean = new VideoListBean();
                            List<TopicListBean.DataBean.ListBean> list_sub = new ArrayList<>();
                            if (mAdapter != null && mAdapter.getData() != null) {
                                list_sub.addAll(mAdapter.getData());
                            }
                            list_sub.addAll(list);
                            for (int i = 0; i < list_sub.size(); i++) {
                                TopicListBean.DataBean.ListBean item = list_sub.get(i);
                                if (item != null) {
                                    if (item.getType() == 3) {
                                        Gson gson = new Gson();
                                        TopicDetailBean.DataBean o = gson.fromJson(gson.toJson(item), TopicDetailBean.DataBean.class);
                                        dataList_sub.add(o);
                                    }
                                }
                            }
                            mListBean.setList(dataList_sub);
                            mListBean.setmSortType(mType);
                            mListBean.setmId(mTopicId);
                            // Stores the offset of the page after the current one. Example: while
                            // the first page is handled, `mOffset` is 0, so 20 is stored.
                            mListBean.setOffset(mOffset + mLimit);
                            mListBean.setLimit(mLimit);
                        }
                        // The base class receives the blocked count and the offset along with the
                        // items, and decides from them how to add the page.
                        dataArrivedGame(blocked, offset, list);
                    }
                });
    }

    /**
     * Page types 5 and 7 use a transparent empty view from a separate layout; other types keep the
     * base class's view.
     */
    @Override
    public RelativeLayout getEmptyView() {
        if (mPageType == 5 || mPageType == 7) {
            RelativeLayout loadingLayout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout, mLoadContainerView, false);
            loadingLayout.setBackgroundColor(Color.parseColor("#00000000"));
            return loadingLayout;
        } else {
            return super.getEmptyView();
        }
    }

    /**
     * Turning reporting off before reloading means the reloaded page is logged from position 0 by
     * the delayed `doReport` call in `onResponse`.
     */
    @Override
    public void onRefresh() {
        mReportShow = false;
        reLoadData();
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Wraps one `DynamicItemView` and feeds it the list item along with the fragment's removal
     * flag, page parameters and video bean.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns early for a null item or a detached fragment. The item view gets the adapter's
         * total row count, which includes any load-more or footer row.
         */
        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean == null || mView == null || !isAdded()) {
                return;
            }
            ((DynamicItemView) mView).bindView(CommonDynamicListFragmentV2P.this, bean, position, mAdapter.getItemCount());
            ((DynamicItemView) mView).setCanRemove(mCanRemove, mTopicId);
            ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
            if (mPageType == 7) {
                ((DynamicItemView) mView).setVideoBean(mListBean);
            }
        }
    }

    /**
     * Row shown at the end while more pages exist; binding it calls `loadMore`.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Grid adapter whose rows are the loaded items plus, at most, one extra row that is either the
     * load-more row or the blocked-item footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * The loop records the last item with the matching id and removes nothing while iterating,
         * which avoids a `ConcurrentModificationException`. That item is then removed and the
         * whole list redrawn. When no item matches, nothing changes.
         */
        @Override
        public void deleteOneItem(int id) {
            TopicListBean.DataBean.ListBean target = null;
            for (Iterator<TopicListBean.DataBean.ListBean> iterator = mAdapterData.iterator(); iterator.hasNext(); ) {
                TopicListBean.DataBean.ListBean item = iterator.next();
                if (item != null && item.getId() == id) {
                    target = item;
                }
            }
            if (target != null && mAdapterData.contains(target)) {
                mAdapterData.remove(target);
                notifyDataSetChanged();
            }
        }

        /**
         * Example: 20 items with more pages give 21 rows, the last being the load-more row. 20
         * items on the last page also give 21, the last being the footer. No items with
         * `mHadBlockItem` 1 give 1 footer row, and no items with 0 give 0 rows.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if ((mAdapterData.size() != 0 || mHadBlockItem == 1) && hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        /**
         * The argument is an adapter position. It returns 1 for an item, 2 for the load-more row
         * and 3 for the footer. Position 0 is a footer only when the data is empty; the last
         * position is load-more while more pages exist, otherwise footer.
         */
        @Override
        public int getItemViewType(int viewType) {
            int type = 1;
            if (viewType == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    type = 3;
                } else {
                    type = 1;
                }
            } else if (getItemCount() - 1 == viewType) {
                if (hasMore()) {
                    type = 2;
                } else if (hasFooter()) {
                    type = 3;
                }
            } else {
                type = 1;
            }
            return type;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Always true, so `getItemCount` adds a footer row whenever the list has items, or blocked
         * items, and no further page is expected.
         */
        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Advances the offset before the request, so each call fetches the next 20 items. It is
         * called each time the load-more row is bound or the footer is tapped.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        /**
         * View type 1 builds an item view whose kind number depends on the page type and which
         * also receives the topic id. Type 2 inflates the load-more row, and type 3 the
         * blocked-item footer. Any other type falls back to an item view, created with the topic
         * id only for page type 7.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DynamicItemView view;
            LoadMoreViewHolder holder;
            switch (viewType) {
                case 1: {
                    if (mPageType == 5) {
                        view = new DynamicItemView(getContext(), 14, mTopicId);
                    } else if (mPageType == 1) {
                        view = new DynamicItemView(getContext(), 3, mTopicId);
                    } else if (mPageType == 2) {
                        view = new DynamicItemView(getContext(), 7, mTopicId);
                    } else if (mPageType == 3) {
                        view = new DynamicItemView(getContext(), 8, mTopicId);
                    } else if (mPageType == 7) {
                        view = new DynamicItemView(getContext(), 16, mTopicId);
                    } else {
                        view = new DynamicItemView(getContext(), 6, mTopicId);
                    }
                    ItemViewHolder holder1 = new ItemViewHolder(view);
                    return holder1;
                }
                case 2: {
                    View loadView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(loadView);
                    return holder;
                }
                case 3: {
                    FooterViewHolder holder1 = null;
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    holder1 = new FooterViewHolder(footerView);
                    return holder1;
                }
            }

            if (mPageType == 5) {
                view = new DynamicItemView(getContext(), 14);
            } else if (mPageType == 1) {
                view = new DynamicItemView(getContext(), 3);
            } else if (mPageType == 2) {
                view = new DynamicItemView(getContext(), 7);
            } else if (mPageType == 3) {
                view = new DynamicItemView(getContext(), 8);
            } else if (mPageType == 7) {
                view = new DynamicItemView(getContext(), 16, mTopicId);
            } else {
                view = new DynamicItemView(getContext(), 6);
            }
            return new ItemViewHolder(view);
        }

        /**
         * Any exception during binding, such as a position outside the data, is caught and the row
         * stays unbound. Binding the load-more row is what requests the next page.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // For page type 1 with a header, the data index is one less than the adapter position.
                    if (mPageType == 1 && hasHeader()) {
                        position--;
                    }
                    TopicListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);

                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        /**
         * Item rows occupy one column and get margins by column. The load-more and footer rows
         * span both columns.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (!(holder instanceof LoadMoreViewHolder) && !(holder instanceof FooterViewHolder)) {
                        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (itemParams != null) {
                            // wider margin on the outer edge of each column
                            if (params.getSpanIndex() == 0) {
                                // The left column gets 4 outside and 2 inside, and the right
                                // column mirrors it, so the gap between columns is 2+2=4, matching
                                // the 4 at each screen edge.
                                itemParams.leftMargin = CommonUtil.sp2px(getActivity(), 4.0f);
                                itemParams.rightMargin = CommonUtil.sp2px(getActivity(), 2.0f);
                            } else {
                                itemParams.leftMargin = CommonUtil.sp2px(getActivity(), 2.0f);
                                itemParams.rightMargin = CommonUtil.sp2px(getActivity(), 4.0f);
                            }
                            holder.itemView.setLayoutParams(itemParams);
                        }
                        params.setFullSpan(false);
                    } else {
                        params.setFullSpan(true);
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * Passes every recycled row on to the fragment's `viewRecycled` with this list.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            CommonDynamicListFragmentV2P.this.viewRecycled(mRecyclerView);
        }

        /**
         * Footer with three child views, only one of which is visible at a time depending on the
         * blocked count.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType1;
            public View mType2;
            public View mType3;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                    mType3 = itemView.findViewById(R.id.type_3);
                }
            }

            /**
             * With no blocked items, the third child is shown. Otherwise the first child is shown,
             * and tapping the row swaps it for the second child and requests the next page.
             */
            public void bindView() {
                if (mType1 != null) {
                    if (mHadBlockItem == 0) {
                        mType1.setVisibility(View.GONE);
                        mType2.setVisibility(View.GONE);
                        mType3.setVisibility(View.VISIBLE);
                    } else {
                        mType1.setVisibility(View.VISIBLE);
                        mType2.setVisibility(View.GONE);
                        mType3.setVisibility(View.GONE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mType1.setVisibility(View.GONE);
                                mType2.setVisibility(View.VISIBLE);
                                // Setting `mHasMore` makes later row counts and view types include
                                // a load-more row again.
                                mHasMore = true;
                                loadMore();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * For page type 3, the base loading view is replaced by the skeleton, which `onResponse` or
     * `onFailure` hides.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPageType == 3) {
            dismissLoadingView();
            showSkeletonImg(true);
        }
    }

    /**
     * Parallel to `mTitles`: index i holds the text view and the background layout of the tab at
     * the same index.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();
    @BindView(R.id.content_titles_layout)
    public LinearLayout mTitlesLayout;
    @BindView(R.id.content_horizontal_layout)
    public HorizontalScrollView mContentScrollView;
    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;
    @BindView(R.id.draft_empty)
    public RelativeLayout mDraftEmptyView;
    @BindView(R.id.draft_recycler_view)
    public RecyclerView mDraftRecyclerView;
    /**
     * Adapter for the draft list, created in `initRecyclerView`; draft row binding reads its item
     * count.
     */
    public DraftAdapter mDraftAdapter;

    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    /**
     * Skeleton view currently attached to `mSkeletonLayout`, kept so it can be removed before a
     * new one is added.
     */
    public View mSkeletonView;

    /**
     * The back icon pops the top fragment off the app's fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
            break;
        }
    }

    /**
     * Tab titles in display order; the index of a title decides which page type a click selects.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Text of the selected tab, initially the first title.
     */
    public String mSelectTag = "";

    /**
     * Returns the draft list while the fourth title is selected, otherwise the topic grid.
     */
    @Override
    public View getScrollableView() {
        if (mSelectTag.equals("草稿")) {
            return mDraftRecyclerView;
        } else {

            return mRecyclerView;
        }
    }

    /**
     * Adapter for local drafts. It reports no more pages, no footer and no header.
     */
    public class DraftAdapter extends BasePageRecyclerViewAdapter<TopicDraftDataBean> {

        public DraftAdapter(Context context) {
            super(context);
        }

        /**
         * Binds draft rows by position in the data list; a load-more row, if present, calls
         * `loadMore`.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof DRaftItemViewHolder) {
                TopicDraftDataBean bean = mAdapterData.get(position);
                ((DRaftItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * View type 2 inflates the load-more row; type 1 and any other type give a draft row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1: {
                    View view = mInflater.inflate(R.layout.dynamic_draft_list_item_layout, parent, false);
                    DRaftItemViewHolder holder = new DRaftItemViewHolder(view);
                    return holder;
                }
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder holder = new LoadMoreViewHolder(view);
                    return holder;
                }
            }
            View view = mInflater.inflate(R.layout.dynamic_draft_list_item_layout, parent, false);
            DRaftItemViewHolder holder = new DRaftItemViewHolder(view);
            return holder;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {

        }
    }

    /**
     * Database access for drafts, created in `initRecyclerView` and used both to query and to
     * delete.
     */
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Holds the latest delete confirmation so its callbacks can dismiss it.
     */
    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Row of the draft list: a thumbnail, optional title and summary, edit time, a header shown
     * only in some cases and a bottom marker.
     */
    public class DRaftItemViewHolder extends BaseRecyclerViewHolder {

        public View item;
        public RoundImageView img;
        public TextView title;
        public TextView info;
        public TextView time;
        public View listBottom, header;

        public DRaftItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            img = (RoundImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            info = (TextView) itemView.findViewById(R.id.info);
            time = (TextView) itemView.findViewById(R.id.time);
            listBottom = itemView.findViewById(R.id.list_bottom);
            header = itemView.findViewById(R.id.header);
        }

        /**
         * The header shows only on the first row when there are 15 to 19 drafts. Example: 17
         * drafts show it, 20 do not. The bottom marker shows only on the last row. Title and
         * summary start hidden and appear only when non-empty.
         */
        public void bindView(TopicDraftDataBean dataBean, int position) {
            if (dataBean == null || !isAdded() || mDraftAdapter == null || header == null) {
                return;
            }
            if (mDraftAdapter.getItemCount() >= 15 && position == 0 && mDraftAdapter.getItemCount() < 20) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            if (mDraftAdapter.getItemCount() == position + 1) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            title.setVisibility(View.GONE);
            CommonUtil.boldText(title);
            info.setVisibility(View.GONE);

            time.setText(CommonUtil.longTimeToDate(dataBean.getMEditTime()));

            int count = 0;
            // If the draft cannot be converted, binding stops here, before the thumbnail logic and
            // before the click and long-press listeners are attached.
            TopicDetailBean.DataBean bean = dataBean.toDataBean();
            if (bean == null) {
                return;
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                title.setText(bean.getTitle());
                title.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getContentAbstract())) {
                info.setText(bean.getContentAbstract());
                info.setVisibility(View.VISIBLE);
            }
            Gson gson = new Gson();
            try {
                // The default thumbnail is set first, so any path below that loads nothing leaves
                // it in place, including a JSON parse error caught at the end.
                img.setImageResource(R.drawable.topic_draft_default);
                // Types 1 and 2 read a JSON array of images. For local paths, a missing file marks
                // the draft as deleted and, if it is the first usable entry, shows the deleted
                // thumbnail. Network paths are not checked.
                if (bean.getType() == 2 || bean.getType() == 1) {
                    if (!TextUtils.isEmpty(bean.getImageInfo())) {
                        JsonArray imgArray = new JsonParser().parse(bean.getImageInfo()).getAsJsonArray();
                        for (JsonElement jsonElement : imgArray) {
                            ImageInfoBean imageInfoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                            if (getActivity() == null) {
                                continue;
                            }
                            if (imageInfoBean == null || TextUtils.isEmpty(imageInfoBean.getRes())) {
                                continue;
                            }
                            if (!CommonUtil.isNetworkFile(imageInfoBean.getRes())) {
                                File file = new File(imageInfoBean.getRes());
                                if (!file.exists()) {
                                    if (count == 0) {
                                        img.setImageResource(R.drawable.topic_draft_deleted);
                                    }
                                    bean.setFileDelete(true);
                                }
                            }
                            // `count` counts usable entries only, because skipped entries continue
                            // before the increment; so only the first usable image becomes the
                            // thumbnail. GIF paths, matched by extension in any case, load as
                            // animated images.
                            if (count == 0 && !bean.isFileDelete()) {
                                if (imageInfoBean.getRes().toLowerCase().endsWith(".gif")) {
                                    Glide.with(getActivity()).asGif().load(imageInfoBean.getRes()).into(img);
                                } else {
                                    Glide.with(getActivity()).load(imageInfoBean.getRes()).into(img);
                                }
                            }
                            count++;
                        }
                    }
                } else if (bean.getType() == 3) {
                    // Local videos count as deleted when a cover path is set but that file is
                    // missing or shorter than 50 bytes, or when the video file is. Otherwise the
                    // cover is shown, or a frame from the video path if there is no cover. Network
                    // videos load a thumbnail from the cover, or from the video address if there
                    // is none.
                    if (!TextUtils.isEmpty(bean.getVideoInfo())) {
                        JsonArray videoArray = new JsonParser().parse(bean.getVideoInfo()).getAsJsonArray();
                        for (JsonElement jsonElement : videoArray) {
                            VideoInfoBean videoInfoBean = gson.fromJson(jsonElement, VideoInfoBean.class);
                            if (getActivity() == null) {
                                continue;
                            }
                            if (videoInfoBean == null || TextUtils.isEmpty(videoInfoBean.getRes())) {
                                continue;
                            }
                            if (!CommonUtil.isNetworkFile(videoInfoBean.getRes())) {
                                File file = new File(videoInfoBean.getRes());
                                File coverFile = null;
                                if (!TextUtils.isEmpty(bean.getVideoCover())) {
                                    coverFile = new File(bean.getVideoCover());
                                }
                                // `coverFile` is only created for a non-empty cover path, and the
                                // repeated emptiness check in front keeps the `exists` call from
                                // running on null.
                                if (!TextUtils.isEmpty(bean.getVideoCover()) && (!coverFile.exists() || coverFile
                                        .length() < 50)) {
                                    if (count == 0) {
                                        img.setImageResource(R.drawable.topic_draft_deleted);
                                    }
                                    bean.setFileDelete(true);
                                } else {
                                    if (file.exists() && file.length() >= 50) {
                                        if (!TextUtils.isEmpty(bean.getVideoCover())) {
                                            Glide.with(getActivity()).load(bean.getVideoCover()).into(img);
                                        } else {
                                            Glide.with(getActivity()).load(VideoUtil.getVideoFilePath(videoInfoBean
                                                    .getRes())).into(img);
                                        }
                                    } else {
                                        if (count == 0) {
                                            img.setImageResource(R.drawable.topic_draft_deleted);
                                        }
                                        bean.setFileDelete(true);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(videoInfoBean.getCover())) {
                                    ImageLoadManager.getInstance().loadDynamicThumbnail(2, CommonDynamicListFragmentV2P.this, videoInfoBean.getCover(), img, 0, 0);
                                } else {
                                    ImageLoadManager.getInstance().loadDynamicThumbnail(2, CommonDynamicListFragmentV2P.this, videoInfoBean.getRes(), img, 0, 0);
                                }
                            }
                            count++;
                        }
                    }
                } else if (bean.getType() == 4) {
                    // Voice drafts always show the voice thumbnail unless a local audio file is
                    // missing, in which case the first usable entry switches it to the deleted
                    // thumbnail.
                    img.setImageResource(R.drawable.topic_draft_voice);
                    if (!TextUtils.isEmpty(bean.getAudioInfo())) {
                        JsonArray audioArray = new JsonParser().parse(bean.getAudioInfo()).getAsJsonArray();
                        for (JsonElement jsonElement : audioArray) {
                            AudioInfoBean audioInfoBean = gson.fromJson(jsonElement, AudioInfoBean.class);
                            if (getActivity() == null) {
                                continue;
                            }
                            if (audioInfoBean == null || TextUtils.isEmpty(audioInfoBean.getRes())) {
                                continue;
                            }
                            if (!CommonUtil.isNetworkFile(audioInfoBean.getRes())) {
                                File file = new File(audioInfoBean.getRes());
                                if (!file.exists()) {
                                    if (count == 0) {
                                        img.setImageResource(R.drawable.topic_draft_deleted);
                                    }
                                    bean.setFileDelete(true);
                                }
                            }
                            count++;
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Tapping a draft opens the editor matching its type, passing the draft and true.
            // Video and voice drafts whose files were found missing during binding show a message
            // instead. The action runs at once only when `isGrantExternalRW` returns true;
            // otherwise the runnable goes to that check.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getType() == 1) {
                                AddPicTextFragment addPicTextFragment = new AddPicTextFragment(bean, true);
                                addPicTextFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getActivity(), addPicTextFragment);
                            } else if (bean.getType() == 2) {
                                // Image drafts with special theme type 2 open the material editor;
                                // all other image drafts open the regular multi-image editor.
                                if (bean.getSpecialThemeType() == 2) {
                                    MaterialAddPicsFragment materialAddPicsFragment = new MaterialAddPicsFragment(bean, true);
                                    materialAddPicsFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(),
                                            materialAddPicsFragment);
                                } else {
                                    AddPicsFragment addPicsFragment = new AddPicsFragment(bean, true);
                                    addPicsFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), addPicsFragment);
                                }
                            } else if (bean.getType() == 3) {
                                if (bean.isFileDelete()) {
                                    ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                } else {
                                    AddVideoFragment addVideoFragment = new AddVideoFragment(bean, true);
                                    addVideoFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), addVideoFragment);
                                }
                            } else if (bean.getType() == 4) {
                                if (bean.isFileDelete()) {
                                    ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                } else {
                                    AddVoiceFragment addVoiceFragment = new AddVoiceFragment(bean, true);
                                    addVoiceFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), addVoiceFragment);
                                }
                            }
                        }
                    };
                    if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
                        runnable.run();
                    }
                }
            });

            // Returning true consumes the long press. Confirming deletes the draft from the
            // database and reloads, and because `mPageType` is then 9, the reload queries the
            // drafts again.
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mMakeSureDialog = new MakeSureDialog2(getContext(), "确定删除该条草稿？", new MakeSureDialog2.Listener() {
                        @Override
                        public void ok() {
                            mMakeSureDialog.dismiss();
                            mTopicDraftDaoUtils.deleteItem(dataBean);
                            reLoadData();
                        }

                        @Override
                        public void cancel() {
                            mMakeSureDialog.dismiss();
                        }
                    }, "确定", "#FF7CC0");
                    mMakeSureDialog.setCanceledOnTouchOutside(false);
                    mMakeSureDialog.show();
                    return true;
                }
            });
        }
    }

}
