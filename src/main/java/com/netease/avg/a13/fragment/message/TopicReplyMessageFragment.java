/*
 * Shows the signed-in user's reply notifications as a paged list, loads more pages as the user
 * scrolls, and opens the related topic, comment, game, profile or report screen from each row.
 * loadMessageList is the single network entry point: loadData asks for offset 0, and the adapter's
 * loadMore asks for later pages. Both pass the rows and the blocked count to base-class hooks.
 * Fields on the fragment are shared by the adapter and row holders: the loading guard, the blocked
 * count, the read-all flag and the open popup. EventBus events mark every row read or drop rows
 * from a given sender, and both then force a rebind.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.MessageDataBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.ReplyBottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment over BasePageRecyclerViewFragment whose rows are MessageDataBean.DataBean. It swaps in
 * its own Adapter, which has no header, so adapter position equals index into the data list for
 * every item row.
 */
public class TopicReplyMessageFragment extends BasePageRecyclerViewFragment<MessageDataBean.DataBean> {
    /**
     * Last nonzero blocked count returned by the server since the most recent first-page load. It
     * is reset to 0 only when an offset-0 response arrives. bindView reads it to choose the
     * list-bottom text on the final row.
     */
    private int mHadBlock = 0;
    /**
     * Once a type-3 ReadMessageEvent arrives this becomes true, and bindView then hides the new
     * tag on every row. Being private and never cleared here, it stays true for the life of this
     * fragment instance.
     */
    private boolean mHadRedMessage = false;
    /**
     * Popup currently shown for a row's action menu. Each row tap replaces it, and the menu's
     * click handler dismisses whichever popup this field holds at that moment.
     */
    private PopupWindow mReplyPopView;
    /**
     * Guard against overlapping page requests: loadMore sets it before requesting, and both the
     * success and failure callbacks clear it.
     */
    private boolean mLoadingMore = false;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay;
     * the lint suppression silences the ValidFragment check on this class.
     */
    @SuppressLint("ValidFragment")
    public TopicReplyMessageFragment() {
    }

    /**
     * Requests one page of reply messages asynchronously, sending offset and limit as query
     * parameters. The callback branches on offset, so the same method serves both the first load
     * (offset 0) and later pages.
     */
    private void loadMessageList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        StringBuilder uri = new StringBuilder();
        uri.append("http://app.example/avg-portal-api/message/reply");
        uri.append("/topic/v2");
        OkHttpManager.getInstance().getAsyn(uri.toString(), params, new
                ResultCallback<MessageDataBean>() {
                    @Override
                    public void onResponse(MessageDataBean response) {
                        // Cleared before anything else so a later scroll can request the next page
                        // even if handling this response fails further down.
                        mLoadingMore = false;
                        // A fresh first page discards any blocked count left from an earlier pass,
                        // so the bottom text reflects only the current load.
                        if (offset == 0) {
                            mHadBlock = 0;
                        }
                        // A missing body or missing data is treated as an empty page rather than
                        // as a failure, so the list shows its empty state instead of an error.
                        if (response != null && response.getData() != null) {
                            int blocked = response.getData().getBlocked();
                            // A zero count never overwrites an earlier nonzero one. Example: page
                            // 1 reports 2 blocked and page 2 reports 0, so mHadBlock stays 2.
                            if (blocked != 0) {
                                mHadBlock = blocked;
                            }
                            // Passes the raw blocked value and the requested offset with the rows,
                            // so the base class can decide between replacing the list and
                            // appending to it.
                            dataArrivedGame(blocked, offset, response.getData().getList());
                        } else {
                            List<MessageDataBean.DataBean> data = new ArrayList<>();
                            dataArrived(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mLoadingMore = false;
                        // Flag is already reset above, so a retry through loadMore is not blocked
                        // by a stale guard.
                        loadDataFail();
                    }
                });
    }

    /**
     * Opens the dynamic-detail screen for a topic id in a share-capable activity, carrying the
     * parent page info along for tracking. The title parameter is not read here.
     */
    private void openTopic(int id, String title) {
        MainDynamicDetailFragment dynamicDetailFragment = new MainDynamicDetailFragment(id, 10,true);
        dynamicDetailFragment.setFromPageParamInfo(mXParentPageParamBean);
        A13FragmentManager.getInstance().startShareActivity(getContext(), dynamicDetailFragment);
    }
    @Override
    public void initRecyclerView() {
        // Registration here is balanced by the unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice without unregistering, so the pairing must be kept if
        // either lifecycle call moves.
        EventBus.getDefault().register(this);
        // The custom Adapter must be installed before the layout manager and recycler are wired,
        // because the next lines attach it to mRecyclerView.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("回复我的", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    /**
     * Left empty, so no swipe-refresh setup runs for this screen through this hook.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Empty, so a refresh callback reaching this fragment triggers no reload; data comes only from
     * loadData and the adapter's loadMore.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the superclass tears down the view, so events stop reaching a fragment
        // whose rows and adapter views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so touching the adapter here needs no thread hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadMessageEvent event) {
        if (event != null) {
            // Only events of type 3 affect this list; other types are ignored.
            if (event.getType() == 3) {
                mHadRedMessage = true;
                // Every row is rebound, and bindView hides each new tag because mHadRedMessage is
                // now true.
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Handles SupperDoEvent on the main thread by removing every row sent by the event's user when
     * the event has type 1 and status 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        // Works on a copy of the adapter's rows, so the adapter's own list is not changed while it
        // is being scanned.
        List<MessageDataBean.DataBean> list = new ArrayList<>();
        list.addAll(mAdapter.getData());
        boolean had = false;
        if (event != null) {
            if (event.mType == 1) {
                if (event.mStatus == 1) {
                    // Walks backward so each removal shifts only indices already visited. Example:
                    // senders [A, B, A] with user A: i=2 removes A, i=1 keeps B, i=0 removes A,
                    // leaving [B].
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getFromUserId() == event.mUserId) {
                            list.remove(i);
                            had = true;
                        }
                    }
                    // Resubmits only when at least one row was dropped, passing blocked 1 and
                    // offset 0, so an event about a user not present in the list causes no redraw.
                    if (had) {
                        dataArrivedGame(1, 0, list);
                    }
                }
            }
        }
    }

    /**
     * Jumps the list to its first row. A null recycler is skipped, and any exception from the
     * scroll is swallowed, so callers can invoke this at any lifecycle point.
     */
    public void scrollToTpo() {
        if (mRecyclerView != null) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Supplies an empty name to the base class.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Adapter with three view types: 1 for a message row, 2 for the load-more spinner, and 3 for
     * the blocked-content footer. The extra rows it reports come from the fragment's mHasMore and
     * mHasBlockFooter flags.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MessageDataBean.DataBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        /**
         * Reads the fragment's mHasMore, so its value changes whenever the base class or the
         * footer click updates that flag.
         */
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
            return mHasBlockFooter;
        }

        /**
         * hasHeader is always false here, so the first branch never applies. The load-more row
         * wins over the footer when both flags are set. Examples: 10 rows with more pages gives
         * 11; 10 rows with no more but a footer gives 11; 0 rows with a footer gives 1; 0 rows
         * with neither gives 0.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                count = mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                count = mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                count = mAdapterData.size() + 1;
            } else if (hasHeader()) {
                count = mAdapterData.size() + 1;
            } else if (hasFooter()) {
                count = mAdapterData.size() + 1;
            } else {
                count = mAdapterData.size();
            }
            return count;
        }

        /**
         * Choice must agree with getItemCount, because the extra row is always the last position
         * and onCreateViewHolder inflates by the returned code.
         */
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when the list is empty and a footer is shown, which is
            // the 0-rows-plus-footer count of 1. Otherwise position 0 is always a message row.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return 1;
            }
            // Last position becomes the spinner when more pages exist, else the footer when one is
            // shown. Example: 1 row with hasMore gives a count of 2, so position 1 returns 2. With
            // neither flag set, the last row is a message row.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
        }

        /**
         * Called when the spinner row is bound and when the footer is tapped, so it can fire
         * repeatedly during fast scrolling; the mLoadingMore check makes the extra calls no-ops.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // Offset moves forward before the request goes out. Example: mOffset 0 and mLimit 20
            // request rows 20 to 39.
            mOffset += mLimit;
            loadMessageList(mOffset, mLimit);
        }

        /**
         * Dispatches on holder class, not view type, and relies on type 1 mapping to
         * ItemViewHolder so that mAdapterData.get(position) stays in range.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                MessageDataBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the spinner row is what starts the next page, so scrolling it into view
                // is the paging trigger.
                loadMore();
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        /**
         * Unknown codes fall back to a message row layout, so a type added in getItemViewType
         * without a case here still produces a valid holder.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            View view;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        /**
         * Footer shown when the server reported blocked content. It offers a tap that asks for
         * more rows.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType1, mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                }
            }

            /**
             * Resets to the first state on each bind, because recycled footers may still show the
             * loading state from an earlier tap.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    // Tapping swaps to the second state, forces mHasMore on and requests the next
                    // page through the same guarded loadMore.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // mHasMore is set before loadMore, so getItemCount and getItemViewType
                            // report a spinner row on the next layout pass.
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

    }

    /**
     * Holder for one reply message. It binds the avatar, text, topic preview and like state, and
     * routes taps to the profile, game, topic, like and action-menu handlers.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public PageCardView mTopicImage;
        public TextView mMessageType;
        public UserIconView mAuthorImage;
        public TextView mTopicName;
        public ImageView mTopicImage1;
        public TextView mCreateTime;
        public TextView mContent;
        public TextView mAuthorName;
        public View mRightLayout, mLikeLayout;
        public View mListBottom;
        public ImageView mLikeImg;
        public TextView mLikeNum, mGameName;
        public View mNewTag;


        public ItemViewHolder(View view) {
            super(view);
            mTopicImage = view.findViewById(R.id.topic_image);
            mMessageType = view.findViewById(R.id.message_type);
            mAuthorImage = view.findViewById(R.id.author_image);
            mTopicName = view.findViewById(R.id.topic_name);
            mTopicImage1 = view.findViewById(R.id.topic_image_1);
            mCreateTime = view.findViewById(R.id.create_time);
            mContent = view.findViewById(R.id.content);
            mAuthorName = view.findViewById(R.id.name);
            mListBottom = view.findViewById(R.id.list_bottom_layout);
            mNewTag = view.findViewById(R.id.new_tag);
            mLikeImg = view.findViewById(R.id.ic_like);
            mLikeNum = view.findViewById(R.id.like_num);
            mGameName = view.findViewById(R.id.game_name);
            mLikeLayout = view.findViewById(R.id.like_layout);
            mRightLayout = view.findViewById(R.id.right_layout);
        }

        /**
         * Sends a like or unlike request for the reply's target and, on success, flips the icon
         * and the counter on the UI thread. The requested direction is the opposite of the icon's
         * current state.
         */
        private void likeClick(MessageDataBean.DataBean dataBean) {
            // Captured before the async call, so the success handler can tell whether the icon
            // already reflects this request.
            final boolean requestedLike = !mLikeImg.isSelected();
            UserLikeManager.getInstance()
                    .userCommentLike("", getActivity(), 1,
                            requestedLike,
                            dataBean.getTopicId(), dataBean.getTargetId(), new
                                    UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String message) {
                                            // Success may arrive off the main thread, so view
                                            // updates are posted through runOnUiThread, and
                                            // skipped if the fragment has already left its
                                            // activity.
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Exceptions inside the update are logged, not
                                                        // rethrown, so a detached view cannot crash the UI
                                                        // thread.
                                                        try {
                                                            // The icon already shows the requested state.
                                                            if (mLikeImg != null && mLikeImg.isSelected() == requestedLike) {
                                                                return;
                                                            }
                                                            // Toggles from the icon's current state, not from
                                                            // requestedLike. Example: count 5, not liked, tap:
                                                            // requestedLike is true and the icon is false, so
                                                            // the else branch selects it and shows 6.
                                                            if (mLikeImg != null && mLikeImg
                                                                    .isSelected()) {
                                                                mLikeImg.setSelected(false);
                                                                if (mLikeNum != null &&
                                                                        dataBean != null) {
                                                                    dataBean.setTargetIsLike(0);
                                                                    mLikeNum.setTextColor
                                                                            (outerFragment()
                                                                                    .getResources()
                                                                                    .getColor(R
                                                                                            .color
                                                                                            .text_color_99));
                                                                    // Bean is updated along with the view, so a later
                                                                    // rebind of this row shows the same count and state.
                                                                    dataBean
                                                                            .setTargetLikeCount
                                                                                    (dataBean
                                                                                            .getTargetLikeCount()
                                                                                            - 1);
                                                                    mLikeNum
                                                                            .setText(String
                                                                                    .valueOf
                                                                                            (dataBean
                                                                                                    .getTargetLikeCount()));
                                                                }
                                                            } else {
                                                                // Mirror of the unlike branch: select the icon, mark
                                                                // the bean liked, switch to the theme color and add
                                                                // one to the count.
                                                                if (mLikeImg != null) {
                                                                    mLikeImg.setSelected(true);
                                                                }
                                                                if (mLikeNum != null &&
                                                                        dataBean != null) {
                                                                    dataBean.setTargetIsLike(1);
                                                                    mLikeNum.setTextColor
                                                                            (outerFragment()
                                                                                    .getResources()
                                                                                    .getColor(R
                                                                                            .color
                                                                                            .main_theme_color));
                                                                    dataBean
                                                                            .setTargetLikeCount
                                                                                    (dataBean
                                                                                            .getTargetLikeCount
                                                                                                    () +
                                                                                            1);
                                                                    mLikeNum.setText(String
                                                                            .valueOf(dataBean
                                                                                    .getTargetLikeCount
                                                                                            ()));
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            // Only the message is logged; the view may be left
                                                            // partly updated.
                                                            L.error("likeClick Exception: " + e
                                                                    .getMessage());
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void fail(String message) {
                                            ToastUtil.getInstance().toast(message);
                                        }
                                    });
        }

        /**
         * Rebinds every view and listener on each call, because recycled holders keep state from
         * their previous row. Listeners are installed first, and deleted-content checks later
         * clear some of them, so that order must be kept.
         */
        public void bindView(final MessageDataBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                mAuthorImage.bindView(dataBean.getFromUserAvatar(), dataBean
                        .getFromUserAvatarAttachmentUrl(), dataBean.getFromUserVip());
                // New tag hides when the row is marked read or after a type-3 read event has
                // marked the whole list read.
                if (dataBean.getIsRead() == 1 || mHadRedMessage) {
                    mNewTag.setVisibility(View.GONE);
                } else {
                    mNewTag.setVisibility(View.VISIBLE);
                }
                // Non-empty names get a leading hash; an empty name clears the text, but the click
                // listener below is still attached.
                if (TextUtils.isEmpty(dataBean.getGameName())) {
                    mGameName.setText("");
                } else {
                    mGameName.setText("#" + dataBean.getGameName());
                }
                // Opens game detail for the row's game id with the parent page info. The fragment
                // callback does nothing here.
                mGameName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getActivity(), dataBean.getGameId(),
                                dataBean.getGameName(),mXParentPageParamBean,new GameDetailHelper
                                        .OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {

                                    }
                                });
                    }
                });
                // Tapping the right-hand area opens the topic by id; the listener is removed below
                // if the topic was deleted.
                mRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTopic(dataBean.getTopicId(), dataBean.getTopicName());
                    }
                });
                // Clears any listener a recycled holder may still carry on the bottom strip.
                mListBottom.setOnClickListener(null);
                mLikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeClick(dataBean);
                    }
                });
                // Whole-row tap opens a bottom action menu. It passes the icon's current like
                // state and the sender id, so the menu reflects them.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReplyBottomPopView replyBottomPopView = new ReplyBottomPopView
                                (getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every handled action dismisses mReplyPopView, which
                                        // holds the popup created by the latest row tap.
                                        switch (v.getId()) {
                                            case R.id.like:
                                                likeClick(dataBean);
                                                mReplyPopView.dismiss();
                                                break;
                                            case R.id.reply:
                                                // Type 21 opens the comment by target id with no
                                                // reply recipient (0 and empty name); any other type
                                                // opens the parent comment addressed to the sender.
                                                if (dataBean.getMessageType() == 21) {
                                                    openTopicComment(dataBean.getTargetId(), 0, "");
                                                } else {
                                                    openTopicComment(dataBean.getParentId(),
                                                            dataBean.getFromUserId(),
                                                            dataBean.getFromUserName());
                                                }
                                                mReplyPopView.dismiss();
                                                break;
                                            case R.id.cancel:
                                                mReplyPopView.dismiss();
                                                break;
                                            // Block action here only closes the menu.
                                            case R.id.block_someone:
                                                mReplyPopView.dismiss();
                                                break;
                                            case R.id.report:
                                                BaseFragment fragment;
                                                // Report screen kind depends on message type: 5 for
                                                // type 21, 6 for any other, always with the target
                                                // id and its content.
                                                if (dataBean.getMessageType() == 21) {
                                                    fragment = new ReportFragment(5,
                                                            dataBean.getTargetId(), dataBean
                                                            .getTargetContent());
                                                } else {
                                                    fragment = new ReportFragment(6,
                                                            dataBean.getTargetId(), dataBean
                                                            .getTargetContent());
                                                }
                                                fragment.setFromPageParamInfo(mXParentPageParamBean);
                                                A13FragmentManager.getInstance().startActivity
                                                        (getContext(), fragment);
                                                mReplyPopView.dismiss();
                                                break;
                                        }
                                    }
                                }, mLikeImg.isSelected(), 1, dataBean.getFromUserId());
                        // The popup is kept in the fragment field before showing, so the click
                        // handler above can dismiss it.
                        mReplyPopView = CommonUtil.getSharePopupView(getActivity(),
                                replyBottomPopView);
                        if (mReplyPopView != null) {
                            // Dims the activity to 0.3 alpha while the menu is open, then anchors
                            // the popup at the bottom centre of the fragment view.
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mReplyPopView.showAtLocation(getView(), android.view.Gravity
                                    .BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                });
                // Topic name and both images start hidden, and the branches below reveal only what
                // applies to this row.
                mTopicName.setVisibility(View.GONE);
                mTopicImage.setVisibility(View.GONE);
                mTopicImage1.setVisibility(View.GONE);
                // Type 21 rows have a fallback for image-only content; other types show the
                // deleted placeholder whenever the HTML yields no text.
                if (dataBean.getMessageType() == 21) {
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                        mContent.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                    } else {
                        // Text empty but with cards shows the image placeholder and keeps the row
                        // and like listeners active.
                        if (dataBean.getTargetCards() != null && dataBean
                                .getTargetCards().size() > 0) {
                            mContent.setText("[图片]");
                        } else {
                            // Nothing left to show, so row taps and likes are disabled by removing
                            // the listeners set above.
                            mContent.setText("#此内容已被删除#");
                            mView.setOnClickListener(null);
                            mLikeLayout.setOnClickListener(null);
                        }
                    }
                } else {
                    // Non-21 rows: any text is shown without line breaks; empty text falls through
                    // to the deleted placeholder.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                        mContent.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                    } else {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                        mLikeLayout.setOnClickListener(null);
                    }
                }
                // Deleted topic shows the placeholder in the topic name and disables both the
                // topic link and the row menu. The like button stays active.
                if (dataBean.getIsTopicDeleted() == 1) {
                    mTopicName.setText("#此内容已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                } else {
                    // The first entry with a resource becomes the topic thumbnail
                    String imageUrl = "";
                    // imageUrl stays empty unless a parsed entry supplies one, and an empty value
                    // falls back to showing the topic name below.
                    String imageInfo;
                    // Topic type 3 reads video info and takes the thumbnail of the first entry
                    // whose res is non-empty.
                    if (dataBean.getTopicType() == 3) {
                        imageInfo = dataBean.getTopicVideoInfo();
                        if (!TextUtils.isEmpty(imageInfo)) {
                            final List<VideoInfoBean> infos = new ArrayList<>();
                            Gson gson = new Gson();
                            try {
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(imageInfo).getAsJsonArray();
                                for (JsonElement obj : jsonArray) {
                                    final VideoInfoBean infoBean = gson.fromJson(obj,
                                            VideoInfoBean.class);
                                    // Entries with an empty res are skipped. Example:
                                    // [{"res":""},{"res":"v.mp4","thumbnail":"t.jpg"}] yields
                                    // t.jpg.
                                    if (infoBean != null && !TextUtils.isEmpty(infoBean.getRes())) {
                                        infos.add(infoBean);
                                        imageUrl = infoBean.getThumbnail();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (dataBean.getTopicType() == 4) {
                        // Type 4 shows the voice card directly and leaves imageUrl empty, so a
                        // non-empty topic name is shown beside it as well.
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindVoicePage();
                    } else {
                        // Any other topic type reads image info and uses the first non-empty res
                        // itself as the image URL. Malformed JSON is swallowed, leaving imageUrl
                        // empty.
                        imageInfo = dataBean.getTopicImageInfo();
                        if (!TextUtils.isEmpty(imageInfo)) {
                            final List<ImageInfoBean> infos = new ArrayList<>();
                            Gson gson = new Gson();
                            try {
                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(imageInfo).getAsJsonArray();
                                for (JsonElement obj : jsonArray) {
                                    final ImageInfoBean infoBean = gson.fromJson(obj,
                                            ImageInfoBean.class);
                                    if (infoBean != null && !TextUtils.isEmpty(infoBean.getRes())) {
                                        imageUrl = infoBean.getRes();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Clears old text from a recycled holder before deciding between thumbnail and
                    // name.
                    mTopicName.setText("");
                    // A thumbnail takes priority; the topic name is shown only when there is no
                    // image URL and the name is non-empty.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindPage(imageUrl);
                    } else if (!TextUtils.isEmpty(dataBean.getTopicName())) {
                        mTopicName.setText(dataBean.getTopicName());
                        mTopicName.setVisibility(View.VISIBLE);
                    }
                }
                // Icon state and counter color follow the bean, which likeClick also updates, so
                // both paths agree after a rebind.
                if (dataBean.getTargetIsLike() == 1) {
                    mLikeImg.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mLikeImg.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                // Number is set first, then replaced by a label when the count is zero.
                mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount()));
                if (dataBean.getTargetLikeCount() == 0) {
                    mLikeNum.setText("点赞");
                }
                // Formats the creation time for display.
                mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getCreateTime()));
                mAuthorName.setText(dataBean.getFromUserName());
                // Message type picks the action label: 21, 22, and one shared label for every
                // other value.
                if (dataBean.getMessageType() == 21) {
                    mMessageType.setText("评论了你的动态");
                } else if (dataBean.getMessageType() == 22) {
                    mMessageType.setText("回复了你的评论");
                } else {
                    mMessageType.setText("回复了你");
                }
                // One listener serves both name and avatar, opening the sender's profile with the
                // parent page info.
                View.OnClickListener toPersonListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.openPersonInfo(getContext(), dataBean.getFromUserId()
                                ,mXParentPageParamBean);
                    }
                };
                mAuthorName.setOnClickListener(toPersonListener);
                mAuthorImage.setOnClickListener(toPersonListener);
                // Bottom strip shows only on the adapter's last position. Example: 10 rows with
                // more pages gives a count of 11, so row 9 hides it; 10 rows with no spinner or
                // footer gives a count of 10, so row 9 shows it.
                if (position + 1 == mAdapter.getItemCount()) {
                    mListBottom.setVisibility(View.VISIBLE);
                    TextView textView = mListBottom.findViewById(R.id.list_bottom);
                    // Text switches to the blocked variant when any page since the last first-page
                    // load reported blocked content.
                    if (mHadBlock == 0) {
                        textView.setText(R.string.list_bottom_text);
                    } else {
                        textView.setText(R.string.list_bottom_text_block);
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Gives the anonymous like-success Runnable a direct reference to the fragment, used to
         * reach its resources.
         */
        final TopicReplyMessageFragment outerFragment() {
            return TopicReplyMessageFragment.this;
        }
    }

    /**
     * Fetches one comment by id and opens its detail screen with the reply target, carrying the
     * parent page info.
     */
    private void openTopicComment(int id, final int toId, final String toName) {
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/comment/" + id,
                null, new ResultCallback<TopicCommentOne>() {
            @Override
            public void onResponse(TopicCommentOne response) {
                // A response without data is treated as deleted content and shows a toast instead
                // of opening the screen.
                if (response != null && response.getData() != null) {
                    CommentDetailFragment commentDetailFragment = new CommentDetailFragment
                            (response.getData(), toId, toName);
                    commentDetailFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity
                            (getContext(), commentDetailFragment);
                } else {
                    ToastUtil.getInstance().toast("内容已删除");
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failure shows a toast; nothing is retried.
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }
        });
    }

    /**
     * Always asks for the first page with the current limit; later pages come only through the
     * adapter's loadMore.
     */
    @Override
    public void loadData() {
        loadMessageList(0, mLimit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates this screen's own layout; the base class is expected to find the recycler
        // inside it.
        return inflater.inflate(R.layout.reply_fragment_layout, container, false);
    }

    /**
     * Only delegates to the superclass; this class does no setup of its own here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
