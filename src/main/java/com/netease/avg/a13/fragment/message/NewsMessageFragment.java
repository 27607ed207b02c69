/*
 * Shows the messages of one source (mSourceId) as a paged list loaded from the message API.
 * loadData fetches the first page with offset -1. Each later page is requested by the adapter's
 * loadMore when its loading row at position 0 is bound again, using the publish time of the first
 * held row as the cursor. Every page is reversed before it reaches the base fragment's
 * dataArrivedNew, and the list scrolls once to its last row. The adapter picks a plain rich-text
 * row or a team-chat row; plain rows offer copy actions on long press, and team-chat rows can open
 * a team chat after a server check.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.bean.TypeMessageBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表
 */
public class NewsMessageFragment extends BasePageRecyclerViewFragment<TypeMessageBean.DataBean> {

    /**
     * Has no body, so this refresh hook reloads nothing; pages arrive only through loadData and
     * the adapter's loadMore.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Also empty, so this fragment does no swipe-refresh setup.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    private static final String TAG = "NewsMessageFragment";
    /**
     * Holds the latest scroll-to-bottom task posted to mHandler; it is replaced whenever a new one
     * is created.
     */
    private Runnable mGoBottomRunnable;
    /**
     * Guards the loading row: its first bind only clears this flag, so the initial layout does not
     * fetch a second page right after loadData; every later bind of that row calls loadMore.
     */
    private boolean mFirstOpen = true;
    private int mSourceType;
    /**
     * Id of the message source; it goes into the list request path and the page URL, and it
     * decides the row layout.
     */
    private long mSourceId;
    /**
     * Icon URL drawn on every row of both kinds, since rows take no per-message icon.
     */
    private String mIconUrl;
    private String mTitle;
    /**
     * Latest copy popup; the click listeners read this field to dismiss it, so it is assigned
     * before the popup is shown.
     */
    private PopupWindow mPopupWindow;
    /**
     * True until the first data row is bound; that bind clears it and schedules the single scroll
     * to the last row.
     */
    private boolean mScrollToBottom = true;
    /**
     * Count of messages to flag as unread; loadMessageList marks that many leading items, counted
     * from the start of the adapter data, with isRead 0.
     */
    private int mNewNumber;

    /**
     * Compared with mSourceId in getItemViewType to switch every row to the team-chat layout.
     */
    private final int TEAM_CHAT_SOURCE_TYPE = 15;

    /**
     * Registers on the default EventBus, matched by the unregister in onDestroyView, wires the
     * adapter and layout manager, and sets a page size of 10 for both loadData and loadMore.
     */
    @Override
    public void initRecyclerView() {
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mTitle, true);
        mLimit = 10;
        setEmptyText("还没消息哟~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void onDestroyView() {
        // Unregisters after the base teardown, pairing with the register in initRecyclerView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page info for the base fragment; the page URL is the fixed list path with mSourceId appended
     * directly, with no separator.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-二级列表");
        mPageParamBean.setPageUrl("/me/message/list" + mSourceId);
        mPageParamBean.setPageDetailType("me_message_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Leaves mSourceId, mIconUrl, mTitle and mNewNumber at their defaults (0, null, null, 0).
     */
    @SuppressLint("ValidFragment")
    public NewsMessageFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public NewsMessageFragment(int sourceType, long sourceId, String iconUrl, String title, int newNumber) {
        super();
        mSourceType = sourceType;
        mSourceId = sourceId;
        mIconUrl = iconUrl;
        mTitle = title;
        mNewNumber = newNumber;
    }

    /**
     * Offset -1 asks for the first page; loadMessageList also uses -1 to decide whether to post
     * ReadMessageEvent.
     */
    @Override
    public void loadData() {
        loadMessageList(-1, mLimit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_match_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the back icon is bound here; it pops the top fragment through A13FragmentManager.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Fetches one page for mSourceId; offset is -1 for the first page or a publish time taken by
     * loadMore, and limit is the page size.
     */
    private void loadMessageList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        long sourceId = mSourceId;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/message/app/position/1/id/" + sourceId,
                params, new ResultCallback<TypeMessageBean>() {

                    @Override
                    public void onResponse(TypeMessageBean response) {
                        // Only the first page posts ReadMessageEvent(-1), so loading older pages
                        // does not send it again.
                        if (offset == -1) {
                            EventBus.getDefault().post(new ReadMessageEvent(-1));
                        }
                        if (mAdapter != null) {
                            if (response != null && response.getData() != null) {
                                // Flags the leading mNewNumber items as unread across pages, using
                                // the rows already held as a running count. Example: mNewNumber 3
                                // and an empty adapter flag items 0 to 2 of the first page; once
                                // the adapter holds 10 rows, 10 + i is never below 3 and nothing
                                // changes. Flags are set before reversal, so they follow the
                                // response order.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (mAdapter.getDataSize() + i < mNewNumber) {
                                        if (mNewNumber > 0) {
                                            if (response.getData().get(i) != null) {
                                                response.getData().get(i).setIsRead(0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Copies the page in reverse order before handing it to dataArrivedNew; a
                        // missing response or data list goes to dataArrived with an empty list
                        // instead.
                        if (response != null && response.getData() != null) {
                            List<TypeMessageBean.DataBean> list = new ArrayList<>();
                            for (int i = response.getData().size() - 1; i >= 0; i--) {
                                list.add(response.getData().get(i));
                            }
                            dataArrivedNew(list);
                        } else {
                            List<TypeMessageBean.DataBean> list = new ArrayList<>();
                            dataArrived(list);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failure goes to the base fragment's loadDataFail; nothing is retried
                        // here.
                        loadDataFail();
                    }
                });
    }

    /**
     * Rows come from mAdapterData; while mHasMore is true, position 0 is the loading row and every
     * data row sits one position further down.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TypeMessageBean.DataBean> {

        /**
         * Kept apart from the plain type 1 and the loading type 2 so onCreateViewHolder can tell
         * the three apart.
         */
        public static final int TYPE_TEAM_CHAT_ITEM = 100;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasMore()) {
                    return 2;
                } else if (mSourceId == TEAM_CHAT_SOURCE_TYPE) {
                    return TYPE_TEAM_CHAT_ITEM;
                } else {
                    return 1;
                }
            }
            if (mSourceId == TEAM_CHAT_SOURCE_TYPE) {
                return TYPE_TEAM_CHAT_ITEM;
            } else {
                return 1;
            }
        }

        /**
         * With no header or footer, the loading row from getItemViewType is the only extra
         * position.
         */
        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Takes the publish time of the first held item as the cursor for the next page. On an
            // empty list the exception is swallowed and the previous mOffset is sent unchanged.
            try {
                mOffset = mAdapterData.get(0).getPublishTime();
            } catch (Exception e) {
            }
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int pos) {
            try {
                // Both data-row branches shift the index by one while mHasMore is true. Example:
                // with the loading row present, position 3 reads mAdapterData.get(2).
                if (holder instanceof ItemViewHolder) {
                    TypeMessageBean.DataBean data;
                    if (mHasMore) {
                        data = mAdapterData.get(pos - 1);
                    } else {
                        data = mAdapterData.get(pos);
                    }
                    ((ItemViewHolder) holder).bindView(data, pos);
                    // The scroll runs once per fragment, posted 100 ms later on mHandler so rows
                    // are laid out first; the Runnable checks isAdded and the views again because
                    // the fragment may be detached by then.
                    if (mScrollToBottom) {
                        mScrollToBottom = false;
                        mGoBottomRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && mAdapter != null && mRecyclerView != null) {
                                    try {
                                        // The last data row is at getDataSize() when the loading
                                        // row takes position 0, else at getDataSize() - 1.
                                        // Example: 10 items with more pages end at position 10.
                                        if (mHasMore) {
                                            mRecyclerView.scrollToPosition(mAdapter.getDataSize());
                                        } else {
                                            mRecyclerView.scrollToPosition(mAdapter.getDataSize() - 1);
                                        }
                                    } catch (Exception e) {
                                        L.error(TAG, "scrollToPosition fail!", e);
                                    }
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mGoBottomRunnable, 100);
                        }
                    }
                } else if (holder instanceof TeamChatItemViewHolder) {
                    TypeMessageBean.DataBean data;
                    if (mHasMore) {
                        data = mAdapterData.get(pos - 1);
                    } else {
                        data = mAdapterData.get(pos);
                    }
                    ((TeamChatItemViewHolder) holder).bindView(data, pos);
                    // Same once-only scroll as for plain rows; mScrollToBottom is shared, so
                    // whichever row kind binds first triggers it.
                    if (mScrollToBottom) {
                        mScrollToBottom = false;
                        mGoBottomRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && mAdapter != null && mRecyclerView != null) {
                                    try {
                                        if (mHasMore) {
                                            mRecyclerView.scrollToPosition(mAdapter.getDataSize());
                                        } else {
                                            mRecyclerView.scrollToPosition(mAdapter.getDataSize() - 1);
                                        }
                                    } catch (Exception e) {
                                        L.error(TAG, "scrollToPosition fail!", e);
                                    }
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mGoBottomRunnable, 100);
                        }
                    }
                } else if (holder instanceof LoadMoreViewHolder) {
                    // The loading row fetches a page on each bind except the first, which only
                    // clears mFirstOpen.
                    if (!mFirstOpen) {
                        loadMore();
                    } else {
                        mFirstOpen = false;
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as an index past the data, is logged and the row stays
                // as bound so far.
                L.error(TAG, "onBindViewHolder error!", e);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            BaseRecyclerViewHolder holder;
            switch (pos) {
                case 1:
                    View view = mInflater.inflate(R.layout.news_message_item, viewGroup, false);
                    holder = new ItemViewHolder(view);
                    break;
                case TYPE_TEAM_CHAT_ITEM:
                    View teamChatView = mInflater.inflate(R.layout.team_chat_message_item, viewGroup, false);
                    holder = new TeamChatItemViewHolder(teamChatView);
                    break;
                case 2:
                    View view1 = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                    holder = new LoadMoreViewHolder(view1);
                    break;
                default:
                    View view2 = mInflater.inflate(R.layout.news_message_item, viewGroup, false);
                    holder = new ItemViewHolder(view2);
                    break;

            }

            return holder;
        }
    }

    /**
     * Plain message row: rich-text content with an optional appended link, the source icon,
     * publish time, an unread tag and an end-of-list marker.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public UserIconView mIcon;
        public A13RichView mContent;
        public TextView mCreateTime;
        public View mNewTag;
        public View mLastView;

        public ItemViewHolder(View view) {
            super(view);

            mIcon = view.findViewById(R.id.author_image);
            mContent = view.findViewById(R.id.content);
            mCreateTime = view.findViewById(R.id.create_time);
            mNewTag = view.findViewById(R.id.new_tag);
            mLastView = view.findViewById(R.id.no_more);
            this.mView = view;
        }

        /**
         * Builds the HTML text before handing it to A13RichView. A message URL takes precedence
         * over the review link; with neither, the content is shown as it is.
         */
        public void bindView(final TypeMessageBean.DataBean data, final int pos) {
            L.debug(TAG, "bindView pos:" + pos + " data:" + data);
            if (data != null && mAdapter != null) {
                // Clears the recycled rich view before new content is set.
                mContent.clearView();
                String tt = data.getContent();
                if (!TextUtils.isEmpty(data.getUrl())) {
                    // A missing link label is replaced on the bean itself with a default label, so
                    // later binds of the same item see it too.
                    if (TextUtils.isEmpty(data.getUrlName())) {
                        data.setUrlName("查看详情");
                    }
                    tt = new StringBuilder(tt).append("  <a href=\"")
                            .append(data.getUrl()).append("\">").append(data.getUrlName()).append("</a>").toString();
                } else if (data.getMessageType() == 4 ||
                        data.getMessageType() == 60) {// 审核消息，追加查看审核结果链接
                    // Message types 4 and 60 get a review-result link carrying gameId, detailId as
                    // versionId, and isReserve 0 for type 4 or 1 for type 60.
                    int gameId = data.getGameId();
                    int gameVersionId = data.getDetailId();
                    int isReserve = (data.getMessageType() == 4) ? 0 : 1;
                    String reviewLink = String.format(" <a href=\"%s?gameId=%d&versionId=%d&isReserve=%d\">查看审核结果</a>",
                            "http://api.example/avg-editor-api/game/review", gameId, gameVersionId, isReserve);
                    // Content is cut just after its first full-width comma, keeping the comma,
                    // before the link is added. Example: "A，B" becomes "A，" plus the link; a comma
                    // at index 0, or no comma, leaves the text whole.
                    if (tt.indexOf('，') > 0) {
                        tt = tt.substring(0, tt.indexOf('，') + 1);
                    }
                    tt += reviewLink;
                    L.info(TAG, "append review, content:" + tt);
                }

                mContent.setRichView(tt, 2, mPageParamBean);
                mIcon.bindView(mIconUrl, "", 0);
                mCreateTime.setText(CommonUtil.longTimeToDateMessage(data.getPublishTime()));
                // The unread tag shows for any isRead other than 1, including items set to 0 by
                // loadMessageList.
                if (data.getIsRead() == 1) {
                    mNewTag.setVisibility(View.GONE);
                } else {
                    mNewTag.setVisibility(View.VISIBLE);
                }
                // The end marker is reset first because holders are recycled, then shown only at
                // position 0 when no more pages remain, that is, at the top once everything is
                // loaded.
                mLastView.setVisibility(View.GONE);
                if (pos == 0 && !mHasMore) {
                    mLastView.setVisibility(View.VISIBLE);
                }
                // The last adapter position gets 500 px of bottom padding; other positions have it
                // cleared so recycled views do not keep it.
                if (pos == mAdapter.getItemCount() - 1) {
                    mView.setPadding(0, 0, 0, 500);
                } else {
                    mView.setPadding(0, 0, 0, 0);
                }

                // The long-press handler captures the final text, including any appended anchor
                // HTML, for both copying and code parsing.
                String finalTt = tt;
                mContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        boolean showExchangeCode = false;
                        String exchangeCode = "";
                        // The exchange code is the text between the first code marker and the next
                        // ideographic full stop; the full-width-colon marker is tried before the
                        // ASCII-colon one. Example: "…marker AB12。thanks" gives AB12. A marker
                        // followed directly by the stop gives an empty code, and then the plain
                        // copy popup is used.
                        if (finalTt.contains("兑换码：") && finalTt.contains("。")) {
                            String[] str = finalTt.split("兑换码：");
                            if (str != null && str.length > 1) {
                                String[] temp = str[1].split("。");
                                if (temp != null && temp.length > 0) {
                                    exchangeCode = temp[0];
                                    if (!TextUtils.isEmpty(exchangeCode)) {
                                        showExchangeCode = true;
                                    }
                                }
                            }
                        } else if (finalTt.contains("兑换码:") && finalTt.contains("。")) {
                            String[] str = finalTt.split("兑换码:");
                            if (str != null && str.length > 1) {
                                String[] temp = str[1].split("。");
                                if (temp != null && temp.length > 0) {
                                    exchangeCode = temp[0];
                                    if (!TextUtils.isEmpty(exchangeCode)) {
                                        showExchangeCode = true;
                                    }
                                }
                            }
                        }

                        // With a code, the popup offers copy code, copy message and cancel; each
                        // action dismisses through mPopupWindow, and the screen behind is dimmed
                        // to 0.3 alpha when it opens.
                        if (showExchangeCode) {
                            String finalExchangeCode = exchangeCode;
                            BottomPopView mGiftPopView = new BottomPopView(getActivity(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.save_pic:
                                                    ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(
                                                            Context.CLIPBOARD_SERVICE);
                                                    clip.setText(finalExchangeCode);
                                                    ToastUtil.getInstance().toast("已复制兑换码至手机粘贴板");
                                                    mPopupWindow.dismiss();
                                                    break;
                                                case R.id.save_pic_1:
                                                    ClipboardManager clip1 = (ClipboardManager) getActivity().getSystemService(
                                                            Context.CLIPBOARD_SERVICE);
                                                    clip1.setText(finalTt);
                                                    ToastUtil.getInstance().toast("已复制至手机粘贴板");
                                                    mPopupWindow.dismiss();
                                                    break;
                                                case R.id.cancel:
                                                    mPopupWindow.dismiss();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                    }, "复制兑换码", "复制消息", "");
                            mPopupWindow = CommonUtil.getSharePopupView(getActivity(), mGiftPopView);
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                    0, 0);
                        } else {
                            // Without a code, only copy message and cancel are wired, under a
                            // copy-message title.
                            BottomPopView mGiftPopView = new BottomPopView(getActivity(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.save_pic:
                                                    ClipboardManager clip1 = (ClipboardManager) getActivity().getSystemService(
                                                            Context.CLIPBOARD_SERVICE);
                                                    clip1.setText(finalTt);
                                                    ToastUtil.getInstance().toast("已复制至手机粘贴板");
                                                    mPopupWindow.dismiss();
                                                    break;
                                                case R.id.cancel:
                                                    mPopupWindow.dismiss();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                    });
                            mGiftPopView.setTitle("复制消息");
                            mPopupWindow = CommonUtil.getSharePopupView(getActivity(), mGiftPopView);
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                    0, 0);
                        }
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Team-chat row: the content is read as lines holding a title, a body and a team id, and the
     * join button runs getTeamChatCheck before any chat opens.
     */
    public class TeamChatItemViewHolder extends BaseRecyclerViewHolder {

        public UserIconView mIcon;
        public TextView mCreateTime;
        public View mNewTag;
        public View mLastView;
        public TextView mTeamChatTitle;
        public TextView mTeamChatContent;
        public TextView mTeamChatJoin;

        public TeamChatItemViewHolder(View view) {
            super(view);

            mIcon = view.findViewById(R.id.author_image);
            mCreateTime = view.findViewById(R.id.create_time);
            mNewTag = view.findViewById(R.id.new_tag);
            mLastView = view.findViewById(R.id.no_more);
            mTeamChatTitle = view.findViewById(R.id.team_chat_title);
            mTeamChatContent = view.findViewById(R.id.team_chat_content);
            mTeamChatJoin = view.findViewById(R.id.team_chat_join);
            this.mView = view;
        }

        /**
         * Asks the team check endpoint about teamId, sending it only when it is positive; the
         * reply is handled through mHandler.
         */
        private void getTeamChatCheck(long teamId) {
            HashMap<String, String> params = new HashMap<>();
            if (teamId > 0) {
                params.put("teamId", String.valueOf(teamId));
            }

            OkHttpManager.getInstance().getAsyn("http://api.example/avg-nim-api/team/check",
                    params, new ResultCallback<TeamChatCheckBean>() {
                        @Override
                        public void onResponse(TeamChatCheckBean response) {
                            // A response without data does nothing, and failures are ignored too.
                            if (response != null && response.getData() != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // When the check does not fully pass, a
                                            // TeamChatCheckListView popup opens at the bottom of
                                            // mRecyclerView. Its back button or an outside touch
                                            // dismisses it, and dismissal restores full background
                                            // alpha.
                                            if (!response.getData().getTotalPass()) {
                                                TeamChatCheckListView mTeamChatView = new TeamChatCheckListView(getContext(), response.getData(), response.getData().getGameId());
                                                final PopupWindow popupWindows = new PopupWindow(mTeamChatView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                mTeamChatView.setBackClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (popupWindows.isShowing()) {
                                                            popupWindows.dismiss();
                                                        }
                                                    }
                                                });
                                                popupWindows.setTouchable(true);
                                                popupWindows.setFocusable(true);
                                                popupWindows.setOutsideTouchable(true);
                                                popupWindows.setBackgroundDrawable(new ColorDrawable(0));
                                                popupWindows.setAnimationStyle(R.style.collection_pop_anim);
                                                popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss() {
                                                        CommonUtil.setBackgroundAlpha(getActivity(), 1f);
                                                    }
                                                });
                                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                                popupWindows.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            } else {
                                                // A passed check still needs a logged-in user with a
                                                // non-zero id; otherwise the login flow starts and
                                                // no chat opens.
                                                UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                                                if (userBean == null || userBean.getId() == 0) {
                                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                                    return;
                                                }
                                                // The inner JSON is escaped and nested as a string
                                                // under payload. Example: user 7 and team 42 give
                                                // {"userId":7,"teamId":42}, sent as
                                                // {"payload":"{\"userId\":7,\"teamId\":42}"}.
                                                String data = "{\"userId\":" + AppConfig.sUserBean.getId() + ",\"teamId\":" + teamId + "}";
                                                String payloadStr = "{\"payload\":\"" + data.replace("\"", "\\\"") + "\"}";
                                                BaseFragment fragment = new TeamChatFlutterFragment(payloadStr);
                                                fragment.setFromPageParamInfo(mPageParamBean);
                                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
        }


        public void bindView(final TypeMessageBean.DataBean data, final int pos) {
            L.debug(TAG, "bindView pos:" + pos + " data:" + data);
            if (data != null && mAdapter != null) {
                String tt = data.getContent();
                String[] lines = tt.split("\n");

                if (lines.length >= 4) {
                    mTeamChatTitle.setVisibility(View.VISIBLE);
                    mTeamChatTitle.setText(lines[0]);
                    mTeamChatContent.setVisibility(View.VISIBLE);
                    mTeamChatContent.setText(lines[1] + lines[2]);
                    mTeamChatJoin.setVisibility(View.VISIBLE);
                    mTeamChatJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The team id is parsed only on click; text that is not a number
                                // is logged and nothing opens.
                                long teamId = Long.parseLong(lines[3]);
                                getTeamChatCheck(teamId);
                            } catch (NumberFormatException e) {
                                L.error(TAG, "Invalid number format: " + lines[3]);
                            }
                        }
                    });
                } else  if (lines.length >= 3) {
                    // With exactly three lines the join button is hidden; with fewer than three,
                    // the title, body and join views keep whatever they last held.
                    mTeamChatTitle.setVisibility(View.VISIBLE);
                    mTeamChatTitle.setText(lines[0]);
                    mTeamChatContent.setVisibility(View.VISIBLE);
                    mTeamChatContent.setText(lines[1] + lines[2]);
                    mTeamChatJoin.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.getUrl())) {
                    if (TextUtils.isEmpty(data.getUrlName())) {
                        data.setUrlName("查看详情");
                    }
                    data.getUrl();
                    data.getUrlName();
                } else if (data.getMessageType() == 4
                        || data.getMessageType() == 60) {
                    int gameId = data.getGameId();
                    int gameVersionId = data.getDetailId();
                    int isReserve = (data.getMessageType() == 4) ? 0 : 1;
                    String reviewLink = String.format(" <a href=\"%s?gameId=%d&versionId=%d&isReserve=%d\">查看审核结果</a>",
                            "http://api.example/avg-editor-api/game/review", gameId, gameVersionId, isReserve);
                    if (tt.indexOf('，') > 0) {
                        tt = tt.substring(0, tt.indexOf('，') + 1);
                    }
                    tt += reviewLink;
                    L.info(TAG, "append review, content:" + tt);
                }

                // The rest matches the plain row: source icon, publish time, unread tag, end
                // marker at position 0 with no more pages, and 500 px padding on the last
                // position.
                mIcon.bindView(mIconUrl, "", 0);
                mCreateTime.setText(CommonUtil.longTimeToDateMessage(data.getPublishTime()));
                if (data.getIsRead() == 1) {
                    mNewTag.setVisibility(View.GONE);
                } else {
                    mNewTag.setVisibility(View.VISIBLE);
                }
                mLastView.setVisibility(View.GONE);
                if (pos == 0 && !mHasMore) {
                    mLastView.setVisibility(View.VISIBLE);
                }
                if (pos == mAdapter.getItemCount() - 1) {
                    mView.setPadding(0, 0, 0, 500);
                } else {
                    mView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }


}
