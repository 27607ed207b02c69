/*
 * Shows a paged list of reply messages, one row per message with the sender's avatar, name, an
 * action phrase, the time and the quoted or deleted content. initRecyclerView attaches
 * ReplyAdapter and marks replies read on the server; loadData then requests the first page, and
 * each later page is requested when the adapter binds its load-more row. Every page goes through
 * loadReplies, which hands the rows and their offset to dataArrived. Tapping a row either opens a
 * detail screen directly or first fetches the target comment and opens it only if the server still
 * returns it.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.UnreadCountEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.MessageDataBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each list item is one MessageDataBean.DataBean, and the list, paging and empty-view hooks of the
 * page base fragment are overridden here.
 */
public class ReplyMessageFragment extends BasePageRecyclerViewFragment<MessageDataBean.DataBean> {
    @Override
    public String setClassName() {
        return ReplyMessageFragment.class.getSimpleName();
    }

    @SuppressLint("ValidFragment")
    public ReplyMessageFragment() {
    }

    @Override
    public void initRecyclerView() {
        // The adapter and layout manager are built before they are attached, so the RecyclerView
        // never runs without either.
        mAdapter = new ReplyAdapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("回复我的", true);
        // The read request goes out once, when the list is set up, before any page has loaded; its
        // outcome is not shown to the user.
        markRepliesRead();
        setEmptyText("还木有收到回复哦，去发个话题试试~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void loadData() {
        // Each full load restarts at offset 0 with page size mLimit; every later offset comes from
        // ReplyAdapter.loadMore.
        loadReplies(0L, mLimit);
    }

    protected void initOther() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the back icon is routed here, through the view binding, and it pops the top fragment
     * off the activity.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Adapter without header or footer rows; its hasMore answer decides whether paging continues,
     * and the rows it binds come from mAdapterData.
     */
    class ReplyAdapter extends BasePageRecyclerViewAdapter<MessageDataBean.DataBean> {

        public ReplyAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // The offset moves forward by one page before the request, so with mOffset 0 and
            // mLimit 20 the next call asks for offset 20, then 40.
            mOffset = mOffset + mLimit;
            loadReplies(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            return false;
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
            BaseRecyclerViewHolder viewHolder = null;
            // View type 1 is a message row and 2 is the load-more row. Any other type gets a
            // message row too.
            switch (viewType) {
                case 1:
                    View normalView = mInflater.inflate(R.layout.message_item_layout, parent, false);
                    viewHolder = new MessageViewHolder(normalView);
                    break;
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(loadMoreView);
                    break;
                default:
                    View testView = mInflater.inflate(R.layout.message_item_layout, parent, false);
                    viewHolder = new MessageViewHolder(testView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof MessageViewHolder) {
                MessageDataBean.DataBean dataBean = mAdapterData.get(position);
                ((MessageViewHolder) holder).bindData(dataBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the load-more row is the trigger for the next page, so scrolling it into
                // view starts the request.
                loadMore();
            }
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that rebinding a
     * recycled row does not search the layout again.
     */
    class MessageViewHolder extends BaseRecyclerViewHolder {
        ImageView gameImage;
        RoundImageView authorImage;
        TextView topicName;
        TextView createTime;
        TextView content;
        TextView nameView;
        View bottomLayout;
        View messageLayout;
        View rightLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            gameImage = (ImageView) itemView.findViewById(R.id.game_image);
            authorImage = (RoundImageView) itemView.findViewById(R.id.author_image);
            topicName = (TextView) itemView.findViewById(R.id.topic_name);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
            content = (TextView) itemView.findViewById(R.id.content);
            nameView = (TextView) itemView.findViewById(R.id.name);
            bottomLayout = itemView.findViewById(R.id.list_bottom_layout);
            messageLayout = itemView.findViewById(R.id.message_layout);
            rightLayout = itemView.findViewById(R.id.right_layout);
        }

        /**
         * Every visible property and listener is set again on each bind because holders are
         * reused; a null bean leaves the row showing its previous content.
         */
        public void bindData(final MessageDataBean.DataBean bean, final int position) {
            if (bean != null) {
                if (TextUtils.isEmpty(bean.getFromUserAvatar())) {
                    ImageLoadManager.getInstance().loadLocalImage(ReplyMessageFragment.this,
                            R.drawable.default_user_icon, authorImage);
                } else {
                    ImageLoadManager.getInstance().loadUserUrlImage(ReplyMessageFragment.this, bean.getFromUserAvatar(), authorImage);
                }
                // An isRead value of 0 marks the row unread with the highlight colour; any other
                // value uses the normal background.
                if(bean.getIsRead() == 0){
                    messageLayout.setBackgroundResource(R.color.un_read_message);
                }else {
                    messageLayout.setBackgroundResource(R.color.main_fragment_background_color);
                }
                // Types 11 and 12 show the game poster and make the right side open the game
                // detail; every other type shows the topic name and opens the topic detail
                // instead.
                switch (bean.getMessageType()){
                    case 11:
                    case 12:
                        //游戏
                        gameImage.setVisibility(View.VISIBLE);
                        topicName.setVisibility(View.GONE);
                        ImageLoadManager.getInstance().loadUrlImage(ReplyMessageFragment.this, bean.getPoster(), gameImage);
                        rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getGameId(), bean.getGameName()));
                            }
                        });
                        break;
                    default:
                        gameImage.setVisibility(View.GONE);
                        topicName.setVisibility(View.VISIBLE);
                        topicName.setText(bean.getTopicName());
                        rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(bean.getTopicId(), "", bean.getTopicName(), false));
                            }
                        });
                        break;
                }
                // Clearing the bottom layout's listener keeps it from holding a listener left over
                // from an earlier binding.
                bottomLayout.setOnClickListener(null);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row tap depends on the type: 11 and 12 fetch the parent game
                        // comment, 21 opens the topic, 22 and 23 fetch the parent topic comment,
                        // and other types do nothing.
                        switch (bean.getMessageType()) {
                            case 11:
                                openGameComment(bean.getParentId(), bean.getGameId(), bean.getGameName());
                                break;
                            case 12:
                                openGameComment(bean.getParentId(), bean.getGameId(), bean.getGameName());
                                break;
                            case 21:
                                A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(bean.getTopicId(), "", bean.getTopicName(), false));
                                break;
                            case 22:
                            case 23:
                                openTopicComment(bean.getParentId());
                                break;
                        }
                    }
                };
                itemView.setOnClickListener(onClickListener);
                content.getPaint().setAntiAlias(true);
                // When the target content is present it is rendered from HTML with plain paint;
                // when it is empty a per-type deleted message is shown struck through.
                switch (bean.getMessageType()) {
                    case 11://游戏评论
                        if (!TextUtils.isEmpty(bean.getTargetContent())) {
                            content.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                            // setFlags(0) removes any strike-through left from a recycled deleted
                            // row, but it also clears anti-aliasing, which is why that flag is set
                            // again on the next line.
                            content.getPaint().setFlags(0);
                            content.getPaint().setAntiAlias(true);
                        } else {
                            content.setText("此作品评论已被删除");
                            // Strike-through and anti-aliasing are combined in one value because
                            // setFlags replaces all paint flags at once.
                            content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                        break;
                    case 12://游戏评论回复
                        if (!TextUtils.isEmpty(bean.getTargetContent())) {
                            content.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                            content.getPaint().setFlags(0);
                            content.getPaint().setAntiAlias(true);
                        } else {
                            content.setText("此作品评论回复已被删除");
                            content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                        break;
                    case 21://被评论
                        if (!TextUtils.isEmpty(bean.getTargetContent())) {
                            content.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                            content.getPaint().setFlags(0);
                            content.getPaint().setAntiAlias(true);
                        } else {
                            content.setText("此话题已被删除");
                            content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                        break;
                    case 22://话题评论
                        if (!TextUtils.isEmpty(bean.getTargetContent())) {
                            content.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                            content.getPaint().setFlags(0);
                            content.getPaint().setAntiAlias(true);
                        } else {
                            content.setText("此话题评论已被删除");
                            content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                        break;
                    case 23://话题评论回复
                        if (!TextUtils.isEmpty(bean.getTargetContent())) {
                            content.getPaint().setFlags(0);
                            content.getPaint().setAntiAlias(true);
                            content.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                        } else {
                            content.setText("此话题评论回复已被删除");
                            content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                        break;
                }
                // The server's creation time is formatted as a date string by
                // CommonUtil.longTimeToDate.
                createTime.setText(CommonUtil.longTimeToDate(bean.getCreateTime()));
                setSpannableName(bean, nameView);
                // The bottom layout shows only when this position is the adapter's last index; for
                // example with 5 items, only position 4 shows it.
                if (position + 1 == mAdapter.getItemCount()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Builds the name line as the sender name in bold dark text followed by a lighter action
         * phrase.
         */
        private void setSpannableName(MessageDataBean.DataBean bean, TextView textView) {
            String authorName = bean.getFromUserName() == null ? "" : bean.getFromUserName();
            // Names longer than 11 characters are cut to their first 11 and given "...", so a
            // 15-character name is shown as 14 characters.
            if (authorName != null && authorName.length() > 11) {
                authorName = authorName.substring(0, 11) + "...";
            }
            String actionText = null;
            // Type 21 uses the "commented on you" phrase; every other type uses the "replied to
            // you" phrase.
            if (bean.getMessageType() == 21) {
                actionText = " 评论了你";
            } else {
                actionText = " 回复了你";
            }
            SpannableString nameSpannable = new SpannableString(authorName);
            SpannableString actionSpannable = new SpannableString(actionText);
            // Spans cover the whole of each string, from 0 to its length, and are exclusive at
            // both ends so text added later does not take on their style.
            nameSpannable.setSpan
                    (new ForegroundColorSpan
                                    (getResources().getColor(
                                            R.color.text_color_33)),
                            0, authorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameSpannable.setSpan
                    (new StyleSpan(Typeface.BOLD), 0, authorName.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionSpannable.setSpan
                    (new ForegroundColorSpan
                                    (getResources().getColor(
                                            R.color.text_color_3f)),
                            0, actionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Name and phrase are kept as separate spannables so that append keeps each one's own
            // styling.
            textView.setText(nameSpannable);
            textView.append(actionSpannable);
        }
    }

    /**
     * offset is captured as final so that the callback reports each page against the offset it
     * asked for, even if mOffset has moved on by then.
     */
    private void loadReplies(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        HttpClient.getInstance().get("http://api.example/avg-portal-api/message/reply", params, new HttpCallback<MessageDataBean>() {
            @Override
            public void onResponse(MessageDataBean data) {
                handleReply(data);
            }

            @Override
            public void onFailure(String msg) {
                // A failed request goes to loadDataFail and produces no rows.
                loadDataFail();
            }

            private void handleReply(MessageDataBean messageDataBean) {
                // Rows are copied into a new list before being handed on; a missing body, data or
                // list still calls dataArrived with an empty list so the base sees an empty page.
                if(messageDataBean != null && messageDataBean.getData() != null && messageDataBean.getData().getList() != null){
                    List<MessageDataBean.DataBean> list = new ArrayList<>();
                    for (MessageDataBean.DataBean data:messageDataBean.getData().getList()
                    ) {
                        list.add(data);
                    }
                    // UnreadCountEvent(1) is posted for every page that arrives with a list,
                    // including later pages and empty lists.
                    EventBus.getDefault().post(new UnreadCountEvent(1));
                    dataArrived(offset, list);
                } else {
                    List<MessageDataBean.DataBean> list = new ArrayList<>();
                    dataArrived(offset, list);
                }
            }
        });
    }

    public void onRetry() {

    }

    /**
     * Looks the comment up by its parent id before opening it, so deleted comments produce a toast
     * instead of an empty detail screen.
     */
    private void openGameComment(int id, final int gameId, final String gameName){
        HttpClient.getInstance().get("http://api.example/avg-portal-api/game/comment/" + id, null, new HttpCallback<GameCommentOne>() {
            @Override
            public void onResponse(GameCommentOne data) {
                handleGameComment(data);
            }

            @Override
            public void onFailure(String msg) {
                // A network failure shows the "open failed, check network" toast and opens
                // nothing.
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            private void handleGameComment(GameCommentOne bean) {
                // Detail opens only when a comment object comes back; the game name is passed
                // through and the third argument is left empty.
                if(bean != null && bean.getData() != null){
                    A13FragmentManager.getInstance().startActivity(getContext(), new GameCommentDetailFragment(bean.getData(), gameName, ""));
                } else {
                    // A body without data is treated as deleted content and shown through
                    // toastNoVersion.
                    ToastUtil.getInstance().toastNoVersion("内容已删除");
                }
            }
        });
    }

    /**
     * Same lookup pattern as openGameComment but for topic comments, opening CommentDetailFragment
     * with 0 as its second argument.
     */
    private void openTopicComment(int id){
        HttpClient.getInstance().get("http://api.example/avg-portal-api/topic/comment/" + id, null, new HttpCallback<TopicCommentOne>() {
            @Override
            public void onResponse(TopicCommentOne data) {
                handleTopicComment(data);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            private void handleTopicComment(TopicCommentOne bean) {
                if(bean != null && bean.getData() != null){
                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(bean.getData(), 0));
                } else {
                    // Unlike the game path, a missing topic comment uses the plain toast call.
                    ToastUtil.getInstance().toast("内容已删除");
                }
            }
        });
    }

    /**
     * Sends an empty-body POST to mark replies read; both the response and a failure are ignored
     * here.
     */
    private void markRepliesRead(){
        HttpClient.getInstance().post("http://api.example/avg-portal-api/message/reply/read", "", new HttpCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean data) {
                handleReadResponse(data);
            }

            @Override
            public void onFailure(String msg) {

            }

            private void handleReadResponse(BaseBean bean) {

            }
        });
    }
}
