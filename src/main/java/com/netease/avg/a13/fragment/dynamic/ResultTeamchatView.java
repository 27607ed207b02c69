/*
 * Shows group chat search results as a paged vertical list and lets the user check or open a group
 * from each row. A caller stores a keyword with clearSearch and then starts the first page with
 * goSearch. Later pages of 15 rows are requested when the adapter binds its loading row. Search
 * replies are applied through mHandler only while their keyword still matches the stored one, so
 * replies for an older keyword are dropped, and a failed request rolls the paging offset back.
 * Tapping a row fetches a check result and shows it in a bottom popup over a dimmed window, while
 * the status button opens the chat, asks for login or reports a full group.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchTeamChatListBean;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paging state (mOffset, mHasMore, mLoading, mHadSearch, mReLoad, mKeyWord) is shared by the
 * adapter and the network callbacks. The callbacks post their changes to mHandler, except the
 * mLoading reset at the start of onResponse.
 */
public class ResultTeamchatView extends LinearLayout {

    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Created with the looper of the thread that builds this view; network replies post their list
     * and popup work here.
     */
    private Handler mHandler;
    private LinearLayoutManager mLinearLayoutManager;
    private ResultListener mResultListener;
    /**
     * Offset of the most recently requested page. loadMore advances it by mLimit before sending,
     * and a failed later page moves it back.
     */
    private int mOffset = 0;
    /**
     * Sent as the page size, and also the threshold that ends paging: a page shorter than this
     * means no more pages.
     */
    private int mLimit = 15;
    /**
     * Reported to the adapter through hasMore, and read by bindView to decide where the
     * end-of-list marker goes.
     */
    private boolean mHasMore = true;
    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    /**
     * Page info for this screen, filled in the constructor according to pageType.
     */
    private PageParamBean mPageParamBean = new PageParamBean();

    /**
     * The context must be an Activity, because bindView and the popup code cast it to one.
     */
    public ResultTeamchatView(Context context, ResultListener resultListener, int pageType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mResultListener = resultListener;
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mAdapter = new ResultTeamchatView.Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // 设置adapter
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLinearLayoutManager
                            .findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = findViewById(R.id.empty_img);
        mEmptyText = findViewById(R.id.empty_text);
        mEmptyImg.setImageResource(R.drawable.empty_search);
        // Stays hidden until a page has been applied and the adapter holds no rows.
        mEmptyView.setVisibility(View.GONE);
        // pageType 0 selects community search page info; any other value selects general search
        // page info.
        if (pageType == 0) {
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }

    }

    /**
     * Highlights every match of key in text, ignoring case, including overlapping matches: text
     * "aaa" with key "aa" gets spans over 0–2 and 1–3. A null view or an empty text or key leaves
     * the view unchanged.
     */
    private void changeText(TextView textView, String text, String key) {
        if (textView == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return;
        }

        SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < text.length(); i++) { //遍历字符串
            if (text.regionMatches(true, i, key, 0, key.length())) //找到匹配字符出现位置。key为需要匹配的字符。
            {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
            }
        }
        textView.setText(spannableString);
    }

    /**
     * Rows come from mAdapterData in the base class. Paging is driven from outside through
     * clearSearch and goSearch, and from inside through loadMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<SearchTeamChatListBean.DataBean.TeamChatListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // The offset moves before the request; with mLimit 15 the pages start at 0, 15, 30 and
            // so on, all for the keyword stored by clearSearch. Nothing is sent while a page is
            // still loading.
            if (mLoading) {
                return;
            }
            mLoading = true;
            mOffset = mOffset + mLimit;
            loadTeamchatList(mKeyWord, mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // View type 2 builds the loading row; type 1 and any other type build a group row.
            switch (viewType) {
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 1:
                    view = mInflater.inflate(R.layout.search_teamchat_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.search_teamchat_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
            if (baseRecyclerViewHolder instanceof ItemViewHolder) {
                final SearchTeamChatListBean.DataBean.TeamChatListBean teamChatListBean = mAdapterData.get(i);
                ItemViewHolder searchTeamchatViewHolder = (ItemViewHolder) baseRecyclerViewHolder;
                searchTeamchatViewHolder.bindView(teamChatListBean, i);
            } else if (baseRecyclerViewHolder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page. The mLoading guard in
                // loadMore stops repeated binds from sending duplicate requests.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            // On every recycle this also shrinks the item view cache to 2 rows, empties the
            // recycled view pool and clears Glide's memory cache, so rows are inflated again
            // instead of reused. Any exception thrown there is ignored.
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (ResultTeamchatView.this.getContext() != null) {
                    GlideApp.get(ResultTeamchatView.this.getContext()).clearMemory();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Holds the views of one group row. bindView fills them and wires the row and status-button
     * clicks.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView mListBottom;
        private TextView mGroupName;
        private ImageView mOfficialIcon;
        private TextView mGroupOwnerName;
        private TextView mGroupStatus;
        private TextView mGroupIntro;
        private TextView mGroupOwnerNameTip;

        private RoundImageView mGroupImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mGroupName = itemView.findViewById(R.id.group_name);
            mOfficialIcon = itemView.findViewById(R.id.official_icon);
            mGroupOwnerName = itemView.findViewById(R.id.group_owner_name);
            mGroupIntro = itemView.findViewById(R.id.group_intro);
            mGroupStatus = itemView.findViewById(R.id.group_status);
            mGroupImage = itemView.findViewById(R.id.group_image);
            mGroupOwnerNameTip = itemView.findViewById(R.id.group_owner_name_tip);
        }

        /**
         * Returns without changes if the holder has no view, the context is gone, the bean is null
         * or there is no adapter.
         */
        public void bindView(SearchTeamChatListBean.DataBean.TeamChatListBean teamChatListBean, int position) {
            if (mView == null || getContext() == null || teamChatListBean == null || mAdapter == null) {
                return;
            }

            // The bottom marker shows only on the row at getItemCount() - 1, and only once
            // mHasMore is false; every other row hides it.
            if (mHasMore || position != mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(GONE);
            } else {
                mListBottom.setVisibility(VISIBLE);
            }

            // An icon is loaded only when the bean has a non-empty icon address.
            if (!TextUtils.isEmpty(teamChatListBean.getIcon())) {
                ImageLoadManager.getInstance().loadBoxCover(1, (Activity) getContext(), teamChatListBean.getIcon(), mGroupImage);
            }
            // Official groups show the official badge instead of the owner name and its label.
            if (teamChatListBean.getOfficial()) {
                mOfficialIcon.setVisibility(VISIBLE);
                mGroupOwnerName.setVisibility(GONE);
                mGroupOwnerNameTip.setVisibility(GONE);
            } else {
                mOfficialIcon.setVisibility(GONE);
                mGroupOwnerName.setVisibility(VISIBLE);
                mGroupOwnerNameTip.setVisibility(VISIBLE);
            }
            String groupTitle = teamChatListBean.getName();

            String showGroupTitle = groupTitle;
            // Names longer than 10 characters are cut to 10 plus an ellipsis: "ABCDEFGHIJKL"
            // becomes "ABCDEFGHIJ…". The member count, formatted by CommonUtil.buildNum, is then
            // appended in parentheses.
            if (teamChatListBean.getName().length() > 10) {
                showGroupTitle = groupTitle.substring(0, 10) + "…";
            }
            mGroupName.setText(showGroupTitle + "(" + CommonUtil.buildNum(teamChatListBean.getMemberCount()) + ")");
            // Intro and owner name are set only when non-empty.
            if (!TextUtils.isEmpty(teamChatListBean.getIntro())) {
                mGroupIntro.setText(teamChatListBean.getIntro());
            }
            if (!TextUtils.isEmpty(teamChatListBean.getAccountName())) {
                mGroupOwnerName.setText(teamChatListBean.getAccountName());
            }

            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares mLastGroupStatusClickTime with the status button, so a click within
                    // 500 ms of either one is ignored. For example, a click at 1000 ms followed by
                    // one at 1300 ms: the second is dropped.
                    if ((System.currentTimeMillis() - mLastGroupStatusClickTime) < 500) {
                        return;
                    }
                    getTeamChatCheck(teamChatListBean, teamChatListBean.getTeamId());
                    mLastGroupStatusClickTime = System.currentTimeMillis();
                }
            });

            // Status 1 gives a clickable chat button, status 2 a button that only reports the
            // group is full, and any other value a non-clickable join label.
            if (teamChatListBean.getStatus() == 1) {
                mGroupStatus.setTextColor(Color.parseColor("#FF799C"));
                mGroupStatus.setBackgroundResource(R.drawable.color_ffffff_bg_r4_ff799c_stroke_1);
                mGroupStatus.setText("聊天");
                mGroupStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((System.currentTimeMillis() - mLastGroupStatusClickTime) < 500) {
                            return;
                        }
                        mLastGroupStatusClickTime = System.currentTimeMillis();
                        // A user counts as logged in only when sUserBean is set and its id is
                        // non-zero; otherwise the login flow starts instead of the chat.
                        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                            // The payload is a JSON object whose payload field is itself a JSON
                            // string. With user 12 and team 34 it reads
                            // {"payload":"{\"userId\":12,\"teamId\":34}"}.
                            String str = "{\"payload\":\"{\\\"userId\\\":" + AppConfig.sUserBean.getId() + ",\\\"teamId\\\":" + teamChatListBean.getTeamId() + "}\"}";
                            TeamChatFlutterFragment mTeamChatFlutterFragment = new TeamChatFlutterFragment(str);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), mTeamChatFlutterFragment);
                        } else {
                            LoginManager.getInstance().loginIn((Activity) getContext(), null);
                        }
                        // The click event is sent whether or not the chat was opened.
                        HashMap<String, String> logMap = new HashMap<>();
                        logMap.put("itemId", "0");
                        logMap.put("itemType", "GAME");
                        logMap.put("scene", "game_detail");
                        logMap.put("groupId", teamChatListBean.getTeamId() + "");
                        logMap.put("type", teamChatListBean.getStatus() + "");
                        LofterTracker.trackEventMap("join-chatgroup-clk", logMap);
                    }
                });
                mGroupStatus.setClickable(true);

            } else if (teamChatListBean.getStatus() == 2) {
                // Grey label on a light background; the listener only shows a toast.
                mGroupStatus.setTextColor(Color.parseColor("#909090"));
                mGroupStatus.setBackgroundResource(R.drawable.color_f1f1f1_bg_radius_4);
                mGroupStatus.setText("群满");
                mGroupStatus.setClickable(true);
                mGroupStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.getInstance().toast("群聊人数已满");
                    }
                });
            } else {
                // setClickable(false) is called after the style is set, so the label does not take
                // clicks.
                mGroupStatus.setTextColor(Color.parseColor("#FF799C"));
                mGroupStatus.setBackgroundResource(R.drawable.color_fff2f9_bg_radius_4);
                mGroupStatus.setText("加入");
                mGroupStatus.setClickable(false);
            }
            // An exposure event is sent on every bind, so a row scrolled back into view is counted
            // again.
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("itemId", "0");
            logMap.put("itemType", "GAME");
            logMap.put("scene", "game_detail");
            logMap.put("groupId", teamChatListBean.getTeamId() + "");
            logMap.put("type", teamChatListBean.getStatus() + "");
            LofterTracker.trackEventMap("join-chatgroup-exp", logMap);
        }

    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Time of the last accepted row or chat-button click, used for the 500 ms guard in bindView.
     */
    private long mLastGroupStatusClickTime = 0;

    /**
     * Asks the server about one group and shows the reply in a popup. joinList is not used here;
     * only teamId is sent.
     */
    private void getTeamChatCheck(final SearchTeamChatListBean.DataBean.TeamChatListBean joinList, long teamId) {
        HashMap<String, String> map = new HashMap<>();
        // A teamId of 0 or less sends the request without a teamId parameter.
        if (teamId > 0) {
            map.put("teamId", String.valueOf(teamId));
        }
        String url = "http://avg.example/avg-nim-api/team/check";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<TeamChatCheckBean>() {

            @Override
            public void onFailure(String errorMsg) {
                // A failure with an empty message shows nothing; any other message is shown as a
                // toast.
                if (TextUtils.isEmpty(errorMsg)) {
                    return;
                }
                ToastUtil.getInstance().toast(errorMsg);
            }

            @Override
            public void onResponse(final TeamChatCheckBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler == null) {
                        return;
                    }
                    // Popup work is posted to mHandler so the view and window are built on the
                    // thread that owns this view.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any exception while building or showing the popup is ignored, so
                                // a failure leaves the screen unchanged.
                                final TeamChatCheckListView teamChatCheckView = new TeamChatCheckListView(getContext(), response.getData(), response.getData().getGameId());
                                final PopupWindow popupWindow = new PopupWindow(teamChatCheckView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                teamChatCheckView.setBackClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                });
                                popupWindow.setTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                // A transparent background drawable is set along with
                                // outside-touchable, so a tap outside the popup closes it.
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Restores full opacity on every dismiss, whether from the
                                        // back button, an outside tap or focus loss.
                                        CommonUtil.setBackgroundAlpha((Activity) getContext(), 1f);
                                    }
                                });
                                // Dims the window to 30% before showing, and the dismiss listener
                                // undoes it.
                                CommonUtil.setBackgroundAlpha((Activity) getContext(), 0.3f);
                                // Anchored to the list's window at the bottom centre with no
                                // offset.
                                popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                    // With no data, the server's state message, if any, is shown as a toast.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Set by goSearch so a second call for the same keyword does nothing. It is cleared by
     * clearSearch or by a failed first page.
     */
    private boolean mHadSearch;
    private boolean mLoading;
    /**
     * While true, the next applied page replaces the list instead of appending to it.
     */
    private boolean mReLoad = true;
    /**
     * Keyword of the current search. Replies and failures with a different keyword are ignored.
     */
    private String mKeyWord;

    /**
     * Resets paging and empties the list for a new keyword without sending a request; goSearch
     * must follow to load the first page.
     */
    public void clearSearch(String key) {
        mHadSearch = false;
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mLoading = false;
        mKeyWord = key;
    }

    /**
     * Loads the first page for the stored keyword. It runs at most once per keyword until
     * clearSearch is called or that first page fails.
     */
    public void goSearch() {
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        loadTeamchatList(mKeyWord, 0, mLimit);
        mShowDatas.clear();
    }
    private List<SearchTeamChatListBean.DataBean.TeamChatListBean> mShowDatas = new ArrayList<>();

    private Runnable mDataChangeRunnable;

    /**
     * Requests one page by keyword, offset and limit. key and offset are captured so late replies
     * can be matched against the current state.
     */
    public void loadTeamchatList(final String key, final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", key);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        String url = "http://avg.example/avg-nim-api/team/search";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<SearchTeamChatListBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Undo this request's paging step so that the same page can be requested again.
                        if (!TextUtils.equals(key, mKeyWord) || offset != mOffset) {
                            return;
                        }
                        mLoading = false;
                        // A failed first page re-enables goSearch. A failed later page moves
                        // mOffset back one step: from 30 to 15, so the next loadMore asks for 30
                        // again.
                        if (offset == 0) {
                            mHadSearch = false;
                        } else {
                            mOffset = mOffset - mLimit;
                        }
                    }
                });
            }

            @Override
            public void onResponse(final SearchTeamChatListBean response) {
                // Clears the loading flag at once for a matching keyword, even if the reply turns
                // out to carry no list.
                if (TextUtils.equals(key, mKeyWord)) {
                    mLoading = false;
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mDataChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // A reply for a keyword that is no longer current is dropped here,
                            // after queueing, so the keyword is checked against the state at apply
                            // time.
                            if (mAdapter == null || mEmptyView == null || !TextUtils.equals(key, mKeyWord)) {
                                return;
                            }
                            // With mLimit 15, a page of 7 rows sets mHasMore to false. A full page
                            // of 15 keeps paging on, even if it was the last.
                            if (response.getData().getList().size() < mLimit) {
                                mHasMore = false;
                            }

                            // The first page, or the first reply after a reset, replaces the list;
                            // later pages are appended.
                            if (mReLoad || offset == 0) {
                                mAdapter.clearData();
                            }
                            mAdapter.addData(response.getData().getList());
                            mReLoad = false;
                            // The empty message appears only when the list holds no rows after
                            // applying this page.
                            if (mAdapter.getDataSize() == 0) {
                                mEmptyView.setVisibility(VISIBLE);
                                mEmptyText.setText("没找到相关内容，换个关键词吧~");
                            } else {
                                mEmptyView.setVisibility(GONE);
                            }
                        }
                    };
                    mHandler.post(mDataChangeRunnable);
                    // Queued after the data update, so its delayed work runs after the new rows
                    // were added.
                    doShow();
                }
            }
        });
    }

    /**
     * Posts a read of the first and last visible positions 200 ms later, behind the update already
     * queued on mHandler.
     */
    private void doShow() {
        if (mHandler == null) {
            return;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLinearLayoutManager
                        .findLastVisibleItemPosition();
            }
        }, 200);
    }
}
