/*
 * Lists a game's topics in a paged RecyclerView under a header row whose sort selector opens a
 * popup menu with default, time and hot orders. Choosing an order stores it in sortType and
 * reloads. requestTopics picks the recommended path for hot order and the new path for the other
 * two, sends the base class's offset and limit, and passes results to dataArrived and failures to
 * loadDataFail. Binding the load-more row advances the offset and requests the next page. Four
 * EventBus events also trigger a reload; the subscription is registered in initRecyclerView and
 * unregistered in onDestroyView.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.TopicItemView;
import com.netease.avg.a13.event.CommentStateEvent;
import com.netease.avg.a13.event.GameStateEvent;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.event.UserStateEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameTopicsFragment extends BasePageRecyclerViewFragment<TopicItemBean.DataBean>
    implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Filled by the view binding; null before binding and after unbind, hence the check in
     * scrollToTop.
     */
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 0 default, 1 time, 2 hot. Only updateOrderSelection sets it and requestTopics reads it, so
     * it must be set before a reload.
     */
    private int sortType = 2;

    /**
     * The menu content is inflated once in initRecyclerView; the popup wrapping it is created on
     * the first tap of the header selector.
     */
    private View orderMenu;
    private PopupWindow sortPopup;

    /**
     * Points at the label of the most recently created header holder; null until a header row
     * exists, hence the checks in the menu listeners.
     */
    private TextView sortTypeText;
    private LinearLayout orderDefaultLayout;
    private LinearLayout orderTimeLayout;
    private LinearLayout orderHotLayout;

    private TextView orderDefaultText;
    private TextView orderTimeText;
    private TextView orderHotText;

    private ImageView orderDefaultIcon;
    private ImageView orderTimeIcon;
    private ImageView orderHotIcon;

    /**
     * Zero when built with the no-argument constructor; the value goes straight into the request
     * path.
     */
    private int gameId;
    private LinearLayoutManager mLayoutManager;

    @SuppressLint("ValidFragment")
    public GameTopicsFragment(){}

    @SuppressLint("ValidFragment")
    public GameTopicsFragment(int id){
        gameId = id;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public String setClassName() {
        return GameTopicsFragment.class.getSimpleName();
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    // Reloads the list from the first page with the current sortType.
    private void reloadData() {
        reLoadData();
    }

    public void onRefreshStart() {

    }

    public void onRefreshEnd() {

    }

    @Override
    public void initRecyclerView() {
        // Registered here and unregistered in onDestroyView. EventBus rejects a second
        // registration of the same subscriber, so this must run once per view lifetime.
        EventBus.getDefault().register(this);
        mAdapter = new TopicAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("暂无话题，成为第一个发表话题的人吧~");
        setEmptyImg(R.drawable.empty_1);

        // Inflated without a parent because it becomes the popup's content, not part of this
        // fragment's view tree.
        orderMenu = LayoutInflater.from(getContext()).inflate(R.layout.game_comment_order_select_menu, null);
        orderDefaultLayout = (LinearLayout) orderMenu.findViewById(R.id.order_default);
        orderTimeLayout = (LinearLayout) orderMenu.findViewById(R.id.order_time);
        orderHotLayout = (LinearLayout) orderMenu.findViewById(R.id.order_hot);

        orderDefaultText = (TextView) orderMenu.findViewById(R.id.order_default1);
        orderTimeText = (TextView) orderMenu.findViewById(R.id.order_time1);
        orderHotText = (TextView) orderMenu.findViewById(R.id.order_hot1);

        orderDefaultIcon = (ImageView) orderMenu.findViewById(R.id.order_default2);
        orderTimeIcon = (ImageView) orderMenu.findViewById(R.id.order_time2);
        orderHotIcon = (ImageView) orderMenu.findViewById(R.id.order_hot2);

        // Matches the initial sortType of 2, so the menu highlights hot order from the start.
        updateOrderSelection(2);
        bindOrderListeners();
    }

    /**
     * Clears all three rows to the plain color with hidden icons, stores type, then highlights the
     * one row for 0, 1 or 2. Any other value is stored with no row highlighted. For example, type
     * 1 colors the time text with the theme color and shows its icon.
     */
    private void updateOrderSelection(int type) {
        orderDefaultText.setTextColor(getResources().getColor(R.color.text_color_33));
        orderTimeText.setTextColor(getResources().getColor(R.color.text_color_33));
        orderHotText.setTextColor(getResources().getColor(R.color.text_color_33));
        orderDefaultIcon.setVisibility(View.INVISIBLE);
        orderTimeIcon.setVisibility(View.INVISIBLE);
        orderHotIcon.setVisibility(View.INVISIBLE);
        sortType = type;
        switch (type) {
            case 0:
                orderDefaultText.setTextColor(getResources().getColor(R.color.main_theme_color));
                orderDefaultIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                orderTimeText.setTextColor(getResources().getColor(R.color.main_theme_color));
                orderTimeIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderHotText.setTextColor(getResources().getColor(R.color.main_theme_color));
                orderHotIcon.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Each row dismisses the popup, updates sortType before reloading so the new request uses the
     * chosen order, then relabels the header. sortPopup is non-null here because the rows are only
     * reachable inside the popup that the header creates.
     */
    private void bindOrderListeners() {
        orderDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
                updateOrderSelection(0);
                reloadData();
                if (sortTypeText != null) {
                    sortTypeText.setText("按默认排序");
                }
            }
        });

        orderTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
                updateOrderSelection(1);
                reloadData();
                if (sortTypeText != null) {
                    sortTypeText.setText("按时间排序");
                }
            }
        });

        orderHotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
                updateOrderSelection(2);
                reloadData();
                if (sortTypeText != null) {
                    sortTypeText.setText("按热度排序");
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Requests the page at the base class's current offset.
        requestTopics(mOffset, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_topic_list_layout, container, false);
        return view;
    }

    protected void onLoadMoreStart() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * page and pageSize are used only to roll the offset back on failure; the query is built from
     * mOffset and mLimit. sortType 0 and 1 both use the new-topics path.
     */
    private void requestTopics(long page, long pageSize) {
        String url = "";
        if (sortType == 2) {
            url = "http://api.example/avg-portal-api/game/" + gameId + "/topic/recommend";
        } else {
            url = "http://api.example/avg-portal-api/game/" + gameId + "/topic/new";
        }
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent as strings; for example, offset 20 with limit 20 asks for the
        // second page of twenty.
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        HttpClient.getInstance().request(url,
                params, new HttpCallback<TopicItemBean>() {
                    @Override
                    public void onResponse(TopicItemBean response) {
                        handleTopics(response);
                    }

                    // A failed request shows the failure view, and a failed later page gives its
                    // offset back so the next load asks for that page again.
                    @Override
                    public void onFailure(String errorMsg) {
                        // Example: loadMore moved the offset from 0 to 20, and a failure puts it
                        // back to 0. A first-page failure, or one whose page no longer equals
                        // mOffset, leaves the offset alone.
                        if (page != 0 && mOffset == page) {
                            mOffset -= pageSize;
                        }
                        loadDataFail();
                    }

                    public void handleTopics(TopicItemBean topicItemBean) {
                        // A null response or null data list calls neither dataArrived nor
                        // loadDataFail, so the list stays as it was.
                        if (topicItemBean != null && topicItemBean.getData() != null) {
                            ArrayList<TopicItemBean.DataBean> tmp = new ArrayList<>();
                            for (TopicItemBean.DataBean bean: topicItemBean.getData()) {
                                tmp.add(bean);
                            }
                            // Copies the items into a fresh list and reports them with mOffset as
                            // read when the response arrives.
                            dataArrived(mOffset, tmp);
                        }
                    }
                });
    }

    /**
     * Each of the four subscribers below runs on the main thread and calls reloadData for any
     * non-null event of its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        if (event != null) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GameStateEvent event) {
        if (event != null) {
            reloadData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(TopicRefreshEvent event) {
        if (event != null) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(CommentStateEvent event) {
        if (event != null) {
            reloadData();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads using whichever sortType is currently chosen.
        reloadData();
    }

    /**
     * Jumps without animation; does nothing before binding or after unbind.
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * View types 0, 1 and 2 create the header, topic and load-more holders. hasHeader, hasMore and
     * hasFooter report to the base adapter which of these rows to include.
     */
    class TopicAdapter extends BasePageRecyclerViewAdapter<TopicItemBean.DataBean> {
        /**
         * The adapter's rows, the list the base adapter keeps.
         */
        private final List<TopicItemBean.DataBean> mDataList = mAdapterData;

        public TopicAdapter(Context context) {
            super(context);
        }

        public void loadMore() {
            // Advances the offset before requesting, so the request and any rollback in onFailure
            // both see the new value; for example, offset 0 with limit 20 requests offset 20.
            mOffset += mLimit;
            requestTopics(mOffset, mLimit);
        }

        // The header row (position 0) shows once there are topics.
        @Override
        public boolean hasHeader() {
            return mDataList.size() > 0;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            BaseRecyclerViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.fragment_game_detail_comment_list_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case 1:
                    // TopicViewHolder.bind casts the row view to TopicItemView, so type 1 creates
                    // one directly instead of inflating a layout.
                    view = new TopicItemView(getContext());
                    viewHolder = new TopicViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    viewHolder = new TopicViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if(holder instanceof TopicViewHolder) {
                // position 0 is the header, so data items are shifted by one
                if (mDataList.size() >= position) {
                    // size >= position keeps position - 1 a valid index: with 3 topics, positions
                    // 1 to 3 map to indexes 0 to 2.
                    TopicItemBean.DataBean bean = (TopicItemBean.DataBean) mDataList.get(position - 1);
                    ((TopicViewHolder) holder).bind(bean, position - 1);
                }
            }else if(holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder)holder).bindOrderSelector();
            }else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page, so each bind of that
                // row issues one more request.
                loadMore();
            }
        }
    }

    class TopicViewHolder extends BaseRecyclerViewHolder {

        public TopicViewHolder(View v) {
            super(v);
        }

        public void bind(TopicItemBean.DataBean dataBean, int position) {
            // Skips binding when the fragment is not added; a null item leaves the row unchanged.
            if (isAdded()) {
                if (dataBean != null) {
                    ((TopicItemView)mView).bindData(2, dataBean, position, -1, null);
                    // Marks an item as last only while no load is in progress, comparing its data
                    // index plus two (the header row included) against the adapter's item count.
                    if (!mHasMore && mAdapter != null && mAdapter.getItemCount() == position + 2) {
                        ((TopicItemView)mView).markAsLast();
                    }
                }
            }
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout orderSelect;
        TextView titleText;
        TextView sortTypeLabel;

        /**
         * Runs when the header row is created. It sets the title, hands this label to the
         * fragment's sortTypeText so the menu listeners can update the on-screen text, and starts
         * it on the hot-order text.
         */
        public HeaderViewHolder(View v) {
            super(v);
            orderSelect = (LinearLayout) v.findViewById(R.id.order_select);
            titleText = (TextView) v.findViewById(R.id.title);
            sortTypeLabel = (TextView) v.findViewById(R.id.sort_type);
            titleText.setText("作品话题");
            sortTypeText = sortTypeLabel;
            sortTypeLabel.setText("按热度排序");
        }

        /**
         * Runs on each bind and replaces the previous listener. The popup is created on the first
         * tap, focusable and with a transparent background. It drops below the selector, shifted
         * 320 px left and 30 px down.
         */
        public void bindOrderSelector() {
            orderSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sortPopup == null) {
                        sortPopup = new PopupWindow(orderMenu,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    sortPopup.showAsDropDown(orderSelect, -320, 30);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initRecyclerView, so events stop reaching the fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
