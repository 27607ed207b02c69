package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import avg.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.MatchDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MatchMessageFragment extends BasePageRecyclerViewFragment<MatchDataBean.DataBean.ListBean> {
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.read_all)
    public TextView mReadAll;
    @BindView(R.id.center_bg)
    public ImageView mBackground;

    @Override
    public String setClassName() {
        return "http://games.example/m/activity";
    }

    private int mHadScrollY = 0;
    /**
     * Pending exposures collected by getShowData. They move to the reported list once sent.
     */
    private List<HomeItemInterface.NameId> mNeedShowBeans = new ArrayList<>();
    private List<HomeItemInterface.NameId> mHadShowBeans = new ArrayList<>();

    @OnClick({R.id.ic_back, R.id.read_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.read_all:
                readAll();
                break;
            default:
                break;
        }
    }

    private boolean mFromFirstLoad;

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());


        // If the status bar helper throws, the exception is swallowed and the page keeps its
        // default status bar look.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();

        } catch (Exception e) {
        }

        ImageLoadManager.getInstance().loadResId(this, R.drawable.activity_center_bg, mBackground);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle("活动中心", true);
        setEmptyText("还没有活动哟~");
        setEmptyImg(R.drawable.empty_3);

        // The spacer view is sized to the status bar height so the header sits below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);
        mStaBars.setVisibility(View.VISIBLE);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //过滤曝光数据
                if (mNeedShowBeans == null || mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null
                        || mAdapter.getData() == null) {
                    return;
                }
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                int start = -1;
                // If neither edge moved, start and end stay -1, so the loop runs only for index -2
                // and reports nothing.
                int end = -1;
                // Finds the adapter-position range newly scrolled into view since the last idle
                // state. When moving up it runs from the new first position to the old start; when
                // moving down, from the old end to the new last.
                if (firstVisibleItemPosition != mStart) {
                    if (firstVisibleItemPosition < mStart) {
                        start = firstVisibleItemPosition;
                        end = mStart;
                    } else {
                        start = mEnd;
                        end = lastVisibleItemPosition;
                    }
                } else if (lastVisibleItemPosition != mEnd) {
                    if (lastVisibleItemPosition < mEnd) {
                        start = firstVisibleItemPosition;
                        end = mStart;
                    } else {
                        start = mEnd;
                        end = lastVisibleItemPosition;
                    }
                }
                // The baseline is stored before reporting, so the next scroll is compared against
                // this view.
                mStart = firstVisibleItemPosition;
                mEnd = lastVisibleItemPosition;
                getShowData(start, end);
                // Report first, then move the pending items into the reported list and clear them.
                // Clearing before the report would send an empty list.
                A13LogManager.getInstance().doActivityShow(mPageParamBean, mNeedShowBeans);
                mHadShowBeans.addAll(mNeedShowBeans);
                mNeedShowBeans.clear();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                // Scroll offset is accumulated from deltas. The header switches style once it
                // passes 66 sp converted to pixels.
                mHadScrollY += dy;
                //设置背景透明度
                if (mHadScrollY >= CommonUtil.sp2px(getContext(), 66)) {
                    //判断是否超过阈值，超过后切换
                    ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(layoutParams);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    mBackground.setAlpha(0.3f);
                    mIcBack.setImageResource(R.drawable.ic_nav_back1);
                    mReadAll.setTextColor(getResources().getColor(R.color.color_66));
                } else {
                    // Below the threshold the title is hidden, the background stays fully opaque,
                    // and white icon and text are used.
                    mTitle.setVisibility(View.GONE);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mBackground.setAlpha(1f);
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mReadAll.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                }
            }
        });

    }

    /**
     * Adapter positions of the first and last visible rows at the last check, used to find newly
     * revealed rows.
     */
    private int mStart;
    private int mEnd;

    private void doActivityShow() {
        if (mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        // Clearing the reported list makes every currently visible item count as a fresh exposure.
        // This runs on each resume and after the first layout.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        getShowData(mStart, mEnd);
        A13LogManager.getInstance().doActivityShow(mPageParamBean, mNeedShowBeans);
        mHadShowBeans.addAll(mNeedShowBeans);
        mNeedShowBeans.clear();
    }

    private void getShowData(int start, int end) {
        // Loop bounds are shifted by one because adapter position 0 is the header, so data index
        // is position minus one. For visible positions 0 to 3 it reads indices -1 to 2; -1 and any
        // index past the data size are skipped.
        for (int i = start - 1; i <= end - 1; i++) {
            if (i < mAdapter.getData().size()) {
                MatchDataBean.DataBean.ListBean listBean = null;
                if (i >= 0) {
                    listBean = mAdapter.getData().get(i);
                }
                if (listBean == null) {
                    continue;
                }
                String name = listBean.getLargePhotoName();
                HomeItemInterface.NameId data = new HomeItemInterface.NameId();
                data.setName(name);
                data.setId(listBean.getId());
                data.setLocationName(mPageParamBean.getPageName());
                // An item is reported only once: it needs a non-empty large photo name and must be
                // in neither the reported nor the pending list.
                if (!TextUtils.isEmpty(name) && mHadShowBeans != null && mNeedShowBeans != null
                        && !mHadShowBeans.contains(data)
                        && !mNeedShowBeans.contains(data)) {
                    mNeedShowBeans.add(data);
                }
            }
        }
    }

    @Override
    public void loadData() {
        mFromFirstLoad = true;
        loadGameList(0, mLimit);
    }


    private void loadGameList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/activity/center",
                params, new ResultCallback<MatchDataBean>() {
                    @Override
                    public void onFailure(String msg) {
                        // loadDataFail runs before the fragment checks, so the base class is told
                        // of the failure even when the fragment is detached.
                        loadDataFail();
                        if (isAdded()) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                // UI changes run on the UI thread. The fragment is checked again
                                // because it may detach before the runnable executes.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded() || isDetached()) {
                                            return;
                                        }
                                        // The header is restyled only when nothing is shown, so a
                                        // failed later page leaves an already filled list as it
                                        // is.
                                        if (mBackground != null && mAdapter != null && mAdapter.getItemCount() == 0) {
                                            mBackground.setVisibility(View.GONE);
                                            mIcBack.setImageResource(R.drawable.ic_nav_back1);
                                            mReadAll.setTextColor(getResources().getColor(R.color.color_66));
                                            mTitle.setVisibility(View.VISIBLE);
                                            mTitle.setText("活动中心");
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onResponse(MatchDataBean response) {
                        if (response != null && response.getData() != null &&
                                response.getData().getList() != null && response.getData().getList().size() > 0) {
                            // Only a non-empty list goes straight to dataArrived.
                            dataArrived(response.getData().getList());
                        } else {
                            //处理无数据时title
                            Activity activity = getActivity();
                            if (activity != null && isAdded()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded() || isDetached()) {
                                            return;
                                        }
                                        if (mBackground != null && mAdapter != null && mAdapter.getItemCount() == 0) {
                                            mBackground.setVisibility(View.GONE);
                                            mIcBack.setImageResource(R.drawable.ic_nav_back1);
                                            mTitle.setVisibility(View.VISIBLE);
                                            mTitle.setText("活动中心");
                                        }
                                    }
                                });
                            }
                            // An empty page still goes through dataArrived, so the same handling
                            // runs for empty and filled results.
                            List<MatchDataBean.DataBean.ListBean> list = new ArrayList<>();
                            dataArrived(list);
                        }
                    }
                });
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MatchDataBean.DataBean.ListBean> {

        public Adapter(Context ctx) {
            super(ctx);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            if (viewHolder instanceof ItemViewHolder) {//此处position-1因为有一个header
                // The header occupies position 0, so item data sits at position minus one.
                MatchDataBean.DataBean.ListBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) viewHolder).bindView(dataBean, position);
            } else if (viewHolder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // The offset advances before the request. With a limit of 10, pages are requested at
            // offsets 0, 10, 20 and so on.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                // View type 2 is the load-more row and 0 is the header. Every other type inflates
                // a normal item.
                case 2:
                    View view1 = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view1);
                    break;
                case 0:
                    View view2 = mInflater.inflate(R.layout.message_match_message_header_layout, parent, false);
                    holder = new HeaderViewHolder(view2);
                    break;
                default:
                    View view = mInflater.inflate(R.layout.match_list_item_layout,
                            parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public boolean hasHeader() {
            // The header exists only when there is data, so an empty list shows no header row.
            if (mAdapterData != null && mAdapterData.size() != 0) {
                return true;
            }
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {


        public HeaderViewHolder(View view) {
            super(view);
        }

        public void bindView() {

        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public TextView mTitle;
        public TextView mTagView;
        public TextView mListBottom;
        public TextView mTagTime;
        public View mTagLayout;
        public View mView;
        public View mDeadTimeLayout;
        public TextView mDeadTime;
        public ImageView mNewBag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.recommend_image);
            mDeadTimeLayout = itemView.findViewById(R.id.dead_time_layout);
            mDeadTime = (TextView) itemView.findViewById(R.id.dead_time);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mTagView = (TextView) itemView.findViewById(R.id.tag_view);
            mTagTime = (TextView) itemView.findViewById(R.id.time);
            mTagLayout = itemView.findViewById(R.id.tag_layout);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mNewBag = (ImageView) itemView.findViewById(R.id.new_bag);
            mView = itemView;
        }

        public void bindView(final MatchDataBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mTitle == null || mAdapter == null
                    || !isAdded()) {
                return;
            }
            // Failure or empty results hide the background and switch the header to dark. When
            // items do bind, the background and the white back icon are restored.
            if (mBackground != null && mBackground.getVisibility() == View.GONE) {
                mBackground.setVisibility(View.VISIBLE);
                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                MatchMessageFragment.this.mTitle.setVisibility(View.GONE);

            }
            ImageLoadManager.getInstance().loadRealImg(getActivity(), dataBean.getLargePhoto(), mGameImage);
            mTitle.setText(dataBean.getName());
            // The deadline countdown appears only for type 2 with at least one day left.
            if (dataBean.getClosingDays() >= 1 && dataBean.getType() == 2) {
                mDeadTimeLayout.setVisibility(View.VISIBLE);
                mDeadTime.setText("距离截稿还有" + dataBean.getClosingDays() + "天");
            } else {
                mDeadTimeLayout.setVisibility(View.GONE);
            }
            // Reset to visible on every bind because a recycled holder may have hidden it in the
            // default branch.
            mTagLayout.setVisibility(View.VISIBLE);
            mTagView.setText(dataBean.getStatusName());
            // Visible positions are unknown until the list has been laid out. The first bind after
            // loadData posts one exposure report to run after layout, then clears the flag so
            // later binds do not post again.
            if (mFromFirstLoad) {//首次加载后，等列表布局完成再上报曝光
                if (mRecyclerView != null) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been removed by the time the posted task runs.
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            doActivityShow();
                        }
                    });
                }
            }
            mFromFirstLoad = false;
            // For type 2, status 0 shows the begin time, 1 the end time, 2 to 4 the closing time,
            // and 5 shows no time. Any other status hides the tag row.
            if (dataBean.getType() == 2) { //征稿活动
                switch (dataBean.getStatus()) {
                    case 0: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#369EFF");
                        String text = "开始时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 1: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#87CF19");
                        String text = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 2: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#87CF19");
                        String text = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getClosingTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 3: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#369EFF");
                        String text = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getClosingTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 4: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#F9A623");
                        String text = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getClosingTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 5: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#DDDDDD");
                        mTagTime.setText("");
                        break;
                    }
                    default:
                        mTagLayout.setVisibility(View.GONE);
                        break;
                }
            } else {//非征稿活动
                // For other types, status 0 shows the begin time, 1 to 4 show a begin to end
                // range, 5 shows no time, and other values hide the tag row.
                switch (dataBean.getStatus()) {
                    case 0: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#369EFF");
                        String text = "开始时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 1: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#87CF19");
                        String text = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 2: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#87CF19");
                        String text = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 3: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#369EFF");
                        String text = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 4: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#F9A623");
                        String text = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(text);
                        break;
                    }
                    case 5: {
                        CommonUtil.setGradientBackground(mTagView, getActivity(), 2, "#DDDDDD");
                        mTagTime.setText("");
                        break;
                    }
                    default:
                        mTagLayout.setVisibility(View.GONE);
                        break;
                }
            }



            // The end-of-list label shows only on the last adapter position once no more pages
            // exist. With a header and 5 items that is position 5.
            if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }


            // Set in both branches so a recycled view does not keep the previous item's badge
            // state.
            if (dataBean.getIsRead() == 1) {
                mNewBag.setVisibility(View.GONE);
            } else {
                mNewBag.setVisibility(View.VISIBLE);
            }


            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The badge is hidden at once without waiting for the server. A failed read
                    // request leaves it hidden locally anyway.
                    mNewBag.setVisibility(View.GONE);
                    notifyMessageRead(dataBean.getId());
                    String clickUrl = dataBean.getUrl();
                    // Page parameters are filled in before openUrl so the opened page receives
                    // this activity's name and location.
                    mPageParamBean.setPageDetailLocationName(mPageParamBean.getPageName());
                    mPageParamBean.setFromActivityName(dataBean.getLargePhotoName());
                    mPageParamBean.setIsAdPage(2);
                    CommonUtil.openUrl(getActivity(), clickUrl, mPageParamBean);

                }
            });


            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }


    private void notifyMessageRead(final long id) {
        // The body is a JSON array holding one id. For example, id 42 becomes "[42]".
        String param = "[" + id + "]";
        OkHttpManager.getInstance().putAsyn("http://games.example/avg-portal-api/activity/center/read",
                param, new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // The read event is posted on any response, whatever its content.
                        EventBus.getDefault().post(new ReadMessageEvent(5));
                        if (response != null) {
                            Gson gson = new Gson();
                            L.error("suk1", gson.toJson(response));
                        }
                    }
                });
    }

    private void readAll() {
        OkHttpManager.getInstance().putAsyn("http://games.example/avg-portal-api/activity/center/read/all",
                "",
                new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        try {
                            // Only state code 200000 counts as success. Anything else leaves local
                            // read flags untouched.
                            if (response == null || response.getState() == null ||
                                    response.getState().getCode() != 200000) {
                                return;
                            }
                            EventBus.getDefault().post(new ReadMessageEvent(5));
                            if (mAdapter != null) {
                                List<MatchDataBean.DataBean.ListBean> list = mAdapter.getData();
                                if (list != null) {
                                    // Only items already loaded are marked read. Pages fetched
                                    // later carry their read state from the server.
                                    for (MatchDataBean.DataBean.ListBean dataBean : list) {
                                        if (dataBean != null) {
                                            dataBean.setIsRead(1);
                                        }
                                    }
                                }
                            }
                            adapterNotifyData();
                        } catch (Exception e) {

                        }
                    }
                });
    }


    @Override
    public void onRefresh() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_layout_new,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the helper set up in initRecyclerView. A failure here is ignored so view
            // teardown continues.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-reports the items currently visible.
        doActivityShow();
    }

    @Override
    public void setPageParamInfo() {
        // The base values are set first, then this page's name, URL and types override them.
        super.setPageParamInfo();
        mPageParamBean.setPageName("活动中心");
        mPageParamBean.setPageUrl("/m/activity");
        mPageParamBean.setPageDetailType("activity");
        mPageParamBean.setPageType("WEBSITE");
    }
}
