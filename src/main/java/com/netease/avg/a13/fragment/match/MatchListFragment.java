/*
 * Lists match events page by page from a remote endpoint and opens their links inside the app.
 * loadData clears the adapter and asks for offset 0. Binding the load-more footer calls loadMore,
 * which advances mOffset by mLimit and requests the next page, and each reply goes to dataArrived
 * with the offset it was requested for. A tap on a row routes its link to a topic or game detail
 * screen, or to Html5Activity. Ad links are loaded in a hidden WebView whose client applies the
 * same routing to each URL it navigates to.
 */
package com.netease.avg.a13.fragment.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.avg.a13.Html5Activity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.MatchDataBean;
import com.netease.avg.a13.bean.MatchDataBean.DataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchListFragment extends BasePageRecyclerViewFragment<DataBean.ListBean> {
    @SuppressLint("ValidFragment")
    public MatchListFragment() {
    }

    /**
     * Off-screen WebView created in initRecyclerView and used here only to load ad links. It is
     * destroyed and nulled in onDestroyView, after which row taps skip their links.
     */
    private WebView webView;
    private LinearLayoutManager layoutManager;
    private MatchListAdapter adapter;

    @Override
    public String setClassName() {
        return "page_history";
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Overridden with an empty body, so this screen adds no swipe-refresh setup of its own.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Assigns mAdapter as well as the recycler's adapter, so the inherited paging code and this
     * class work on one MatchListAdapter. The SwipeItemLayout touch listener is attached to the
     * recycler here too.
     */
    @Override
    public void initRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        adapter = new MatchListAdapter(getActivity());
        mAdapter = adapter;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.ItemTouchListener(getContext()));
        mRecyclerView.setAdapter(adapter);

        setTitle("赛事活动", true);
        setEmptyText("还没有赛事活动哟~");
        setEmptyImg(R.drawable.empty_3);

        // Built with the fragment's context but not added to any layout, so its loads happen off
        // screen.
        webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                if (!TextUtils.isEmpty(url1)) {
                    try {
                        // Topic links match either the plain URL or the form that
                        // CommonUtil.checkUrl gives for it.
                        if (url1.contains("http://app.example/forums/detail/") || url1.contains(CommonUtil.checkUrl("http://app.example/forums/detail/"))) {
                            // The id is whatever follows the last '/'. For example
                            // ".../forums/detail/123" gives 123. A query or non-numeric tail
                            // throws NumberFormatException, and the URL then opens in Html5Activity.
                            String id = url1.substring(url1.lastIndexOf("/") + 1);
                            A13LogManager.getInstance().logPageShow(1, "page_home", "page_topic_detail", Integer.parseInt(id));
                            A13FragmentManager.getInstance().startActivity(getActivity(), new TopicDetailFragment(Integer.parseInt(id), "", "", false));
                        } else if (url1.contains("http://app.example/game/detail/") || url1.contains(CommonUtil.checkUrl("http://app.example/game/detail/"))) {
                            String id = url1.substring(url1.lastIndexOf("/") + 1);
                            A13LogManager.getInstance().logPageShow(1, "page_home", "page_game_detail", Integer.parseInt(id));
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameDetailFragment(Integer.parseInt(id), ""));
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Html5Activity.class);
                            intent.putExtra("url", url1);
                            getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Html5Activity.class);
                            intent.putExtra("url", url1);
                            getActivity().startActivity(intent);
                        } catch (Exception e1) {
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Clears the rows already shown before asking for the first page, so a reload replaces the
     * list instead of appending to it. Errors from clearing are swallowed.
     */
    @Override
    public void loadData() {
        try {
            if (adapter != null) {
                adapter.clearData();
            }
        } catch (Exception e) {
        }
        loadMatches(0, mLimit);
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Sends offset and limit as string parameters. Example: the second page with mLimit 10 sends
     * offset "10" and limit "10".
     */
    private void loadMatches(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // The callback captures this call's offset, so dataArrived learns which page each reply
        // belongs to. Failures go to loadDataFail.
        HttpClient.getInstance().request("http://app.example/avg-portal-api/match", params, new HttpCallback<MatchDataBean>() {
            @Override
            public void onResponse(MatchDataBean dataBean) {
                handleResponse(dataBean);
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }

            public void handleResponse(MatchDataBean data) {
                // A reply with no data or no list still reports an empty list for this offset, so
                // dataArrived is called on every successful response.
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    List<DataBean.ListBean> list = new ArrayList<>();
                    for (DataBean.ListBean dataBean : data.getData().getList()) {
                        list.add(dataBean);
                    }
                    dataArrived(offset, list);
                } else {
                    ArrayList<DataBean.ListBean> list = new ArrayList<>();
                    dataArrived(offset, list);
                }
            }
        });
    }

    public void refreshPage() {

    }

    /**
     * Takes the id from a link by dropping the query, then any trailing slashes, then keeping what
     * follows the last '/'. Example: ".../game/detail/45/?from=list" becomes ".../game/detail/45"
     * and gives "45". A URL with no '/' is returned whole after those steps.
     */
    private static String parseLinkId(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        // The loop strips any number of trailing slashes; a path made only of slashes ends as an
        // empty string.
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Destroys the WebView before the base view teardown. Nulling it makes later row clicks skip
     * link handling through their webView != null check.
     */
    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Paging adapter whose load-more footer requests the next page as soon as it is bound.
     */
    class MatchListAdapter extends BasePageRecyclerViewAdapter<DataBean.ListBean> {
        private int mViewType;

        public MatchListAdapter(Context context) {
            super(context);
        }

        /**
         * Type 2 is the load-more footer and type 1 a match row. Any other type gets a match
         * row too.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case 2:
                    holder = new MatchListFragment.LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false));
                    break;
                case 1:
                    View view = mInflater.inflate(R.layout.match_list_item_image_tag_layout, parent, false);
                    holder = new MatchViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.match_list_item_image_tag_layout, parent, false);
                    holder = new MatchViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Match rows read their item at the raw adapter position; no offset is needed because
            // hasHeader returns false.
            if (holder instanceof MatchViewHolder) {
                DataBean.ListBean item = mAdapterData.get(position);
                ((MatchViewHolder) holder).bindData(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the footer, which happens when it scrolls into view, sends one request
                // for the next page each time.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // Advances the shared offset before the request. Example: mOffset 0 with mLimit 10
            // requests offset 10.
            MatchListFragment.this.mOffset += MatchListFragment.this.mLimit;
            MatchListFragment.this.loadMatches(MatchListFragment.this.mOffset, MatchListFragment.this.mLimit);
        }

        public void setViewType(int viewType) {
            mViewType = viewType;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Returns the fragment's mHasMore flag, the same flag bindData uses to decide whether the
         * bottom marker shows.
         */
        @Override
        public boolean hasMore() {
            return MatchListFragment.this.mHasMore;
        }

        public boolean hasEmptyView() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    /**
     * Looks up the row's views once by id and binds one ListBean into them on each bind.
     */
    class MatchViewHolder extends BaseRecyclerViewHolder {
        RoundImageView coverImage;
        View deadTimeLayout;
        TextView deadTimeText;
        TextView titleText;
        ImageView tagImage;
        TextView timeText;
        TextView listBottomText;
        View tagLayout;
        View itemLayout;

        public MatchViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(R.id.recommend_image);
            deadTimeLayout = itemView.findViewById(R.id.dead_time_layout);
            deadTimeText = (TextView) itemView.findViewById(R.id.dead_time);
            titleText = (TextView) itemView.findViewById(R.id.title);
            tagImage = (ImageView) itemView.findViewById(R.id.tag_view);
            timeText = (TextView) itemView.findViewById(R.id.time);
            tagLayout = itemView.findViewById(R.id.tag_layout);
            listBottomText = (TextView) itemView.findViewById(R.id.list_bottom);
            itemLayout = itemView;
        }

        /**
         * Rows are reused, so the branches below set visibility both ways instead of relying on
         * the inflated default. A null item, a missing title view or a missing adapter returns
         * before anything is set.
         */
        public void bindData(final DataBean.ListBean data, final int position) {
            if (data == null) {
                return;
            }

            if (titleText == null || adapter == null) {
                return;
            }

            // The cover URL is the large photo URL with the HOME_COMPRESSION2 suffix appended.
            ImageLoadManager.getInstance().loadUrlImage3(MatchListFragment.this, data.getLargePhoto() + ImageLoadManager.HOME_COMPRESSION2, coverImage);
            titleText.setText(data.getName());
            // The countdown shows only for type 2 items with at least one closing day; for
            // example, 3 days gives "距离截稿还有3天".
            if (data.getClosingDays() >= 1 && data.getType() == 2) {
                deadTimeLayout.setVisibility(View.VISIBLE);
                deadTimeText.setText("距离截稿还有" + data.getClosingDays() + "天");
            } else {
                deadTimeLayout.setVisibility(View.GONE);
            }

            // The tag is made visible first because a reused row may have hidden it in the default
            // branch. Status 1 shows the end time, statuses 2 to 4 show the closing time, status 5
            // shows an empty time line, and any other status hides the tag layout.
            tagLayout.setVisibility(View.VISIBLE);
            switch (data.getStatus()) {
                case 1:
                    tagImage.setImageResource(R.drawable.img_label_activity_underway);
                    String deadlineTime1 = "截止时间：" + CommonUtil.longTimeToYear2(data.getEndTime());
                    timeText.setText(deadlineTime1);
                    break;
                case 2:
                    tagImage.setImageResource(R.drawable.img_label_activity_contribute);
                    String deadlineTime2 = "征稿截止时间：" + CommonUtil.longTimeToYear2(data.getClosingTime());
                    timeText.setText(deadlineTime2);
                    break;
                case 3:
                    tagImage.setImageResource(R.drawable.img_label_activity_statistics);
                    String deadlineTime3 = "征稿截止时间：" + CommonUtil.longTimeToYear2(data.getClosingTime());
                    timeText.setText(deadlineTime3);
                    break;
                case 4:
                    tagImage.setImageResource(R.drawable.img_label_activity_award);
                    String deadlineTime4 = "征稿截止时间：" + CommonUtil.longTimeToYear2(data.getClosingTime());
                    timeText.setText(deadlineTime4);
                    break;
                case 5:
                    tagImage.setImageResource(R.drawable.img_label_activity_end);
                    timeText.setText("");
                    break;
                default:
                    tagLayout.setVisibility(View.GONE);
                    break;
            }

            // The bottom marker only shows under the last item once no more pages remain
            if (mHasMore || position != adapter.getItemCount() - 1) {
                listBottomText.setVisibility(View.GONE);
            } else {
                listBottomText.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, so a tap acts on this row's current item.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data != null) {
                        String link = data.getUrl();
                        // Empty links are ignored, and so is every link once the WebView has been
                        // destroyed.
                        if (!TextUtils.isEmpty(link) && webView != null) {
                            // Ad links go through the hidden WebView; its client routes the final URL
                            if (link.startsWith("http://ads.example") || link.startsWith("https://ads.example")) {
                                webView.loadUrl(link);
                            } else {
                                // Non-ad links are routed directly here, not through the WebView,
                                // with parseLinkId supplying the id. A parse failure or a failed
                                // start is caught, and nothing opens.
                                try {
                                    if (link.contains("http://app.example/forums/detail/") || link.contains(CommonUtil.checkUrl("http://app.example/forums/detail/"))) {
                                        String id = parseLinkId(link);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), new TopicDetailFragment(Integer.parseInt(id), "", "", false));
                                    } else if (link.contains("http://app.example/game/detail/") || link.contains(CommonUtil.checkUrl("http://app.example/game/detail/"))) {
                                        String id = parseLinkId(link);
                                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameDetailFragment(Integer.parseInt(id), ""));
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), Html5Activity.class);
                                        intent.putExtra("url", link);
                                        getActivity().startActivity(intent);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                }
            });
            // Setting a listener makes the marker clickable, so taps on it are consumed here and
            // do not reach the row's click handler.
            listBottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
