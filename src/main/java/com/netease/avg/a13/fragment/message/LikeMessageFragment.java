/*
 * Shows a paged list of "like" messages received by the user and opens the liked content when a
 * row is tapped. loadData requests the first page, and the adapter's loadMore asks for the next
 * page whenever the load-more row is bound. Both go through loadMessageList, whose callback hands
 * the items to the base class's dataArrived. ItemViewHolder.bindView then picks the preview, label
 * and click targets from each item's message type. Taps lead either to a topic detail screen
 * directly or to an extra request that fetches a topic or game comment before its detail screen is
 * opened.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.LikeMessageBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LikeMessageFragment extends BasePageRecyclerViewFragment<LikeMessageBean.DataBean> {
    /**
     * Rows whose position is below this count show the new tag even when the item is marked read;
     * while it is 0 the override in bindView never applies.
     */
    private int mNewNumber = 0;

    @SuppressLint("ValidFragment")
    public LikeMessageFragment() {
        super();
    }

    @Override
    public void loadData() {
        // The first page always starts at offset 0; later pages come from Adapter.loadMore, which
        // advances mOffset.
        loadMessageList(0, mLimit);
    }

    /**
     * Sends offset and limit as string query parameters and routes the asynchronous result into
     * the base class: items go to dataArrived and errors go to loadDataFail.
     */
    private void loadMessageList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/message/like", params, new ResultCallback<LikeMessageBean>() {
            @Override
            public void onResponse(LikeMessageBean response) {
                // A null response or a response without data still calls dataArrived, with an
                // empty list, so the page always gets a result rather than none.
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                } else {
                    List<LikeMessageBean.DataBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        // The header and status bar views are hidden here and the title is set through setTitle
        // instead.
        mHeaderLayout.setVisibility(View.GONE);
        mStatusBar.setVisibility(View.GONE);
        // The adapter and layout manager are created here and stored in the base class fields, so
        // they must exist before any page of data arrives.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("收到的赞", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefresh() {

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            mAuthorImage = (UserIconView) itemView.findViewById(R.id.author_image);
            mTopicName = (TextView) itemView.findViewById(R.id.topic_name);
            mCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mAuthorName = (TextView) itemView.findViewById(R.id.name);
            mMessageType = (TextView) itemView.findViewById(R.id.message_type);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mNewTag = itemView.findViewById(R.id.new_tag);
            mRightLayout = itemView.findViewById(R.id.right_layout);
            mPageView = (PageCardView) itemView.findViewById(R.id.page_view);
        }

        public UserIconView mAuthorImage;
        public TextView mTopicName;
        public TextView mCreateTime;
        public TextView mContent;
        public TextView mAuthorName;
        public TextView mMessageType;
        public View mNewTag;
        public View mListBottom;
        public View mRightLayout;
        public PageCardView mPageView;

        /**
         * Fills at most one of the two preview views from the topic's media. It returns early as
         * soon as one media entry has been bound, so only the first usable entry is ever shown.
         */
        private void buildTopicInfo(LikeMessageBean.DataBean dataBean, PageCardView pageCardView, TextView topicTextView) {
            if (dataBean == null || pageCardView == null || topicTextView == null) {
                return;
            }
            // Both views start hidden because holders are reused. A branch that finds nothing to
            // show, or a parse error, leaves both hidden.
            pageCardView.setVisibility(View.GONE);
            topicTextView.setVisibility(View.GONE);
            // Topic type 3 reads the video info as a JSON array and shows the cover of the first
            // entry whose res is non-empty. For example, with [{"res":""},{"res":"a","cover":"c"}]
            // the first entry is skipped and "c" is bound.
            if (dataBean.getTopicType() == 3) {
                if (!TextUtils.isEmpty(dataBean.getTopicVideoInfo())) {
                    List<VideoInfoBean> imageInfoBeanList = new ArrayList<>();
                    Gson gson = new Gson();
                    try {
                        // If the JSON is not an array, getAsJsonArray throws and the catch below
                        // swallows it, so no preview is shown.
                        for (final JsonElement json : new JsonParser().parse(dataBean.getTopicVideoInfo()).getAsJsonArray()) {
                            VideoInfoBean beanInfo = gson.fromJson(json, VideoInfoBean.class);
                            if (beanInfo != null) {
                                if (!TextUtils.isEmpty(beanInfo.getRes())) {
                                    imageInfoBeanList.add(beanInfo);
                                    pageCardView.bindPage(beanInfo.getCover());
                                    pageCardView.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // malformed media info is ignored
                    }
                }
            } else if (dataBean.getTopicType() == 4) {
                pageCardView.bindVoicePage();
                pageCardView.setVisibility(View.VISIBLE);
            } else {
                // For any other type the image info is tried first, and the name and content
                // fallbacks run only when that string is empty. When it is non-empty but holds no
                // entry with a res, nothing is shown at all.
                if (!TextUtils.isEmpty(dataBean.getTopicImageInfo())) {
                    List<ImageInfoBean> imageInfoBeanList = new ArrayList<>();
                    Gson gson = new Gson();
                    try {
                        for (final JsonElement json : new JsonParser().parse(dataBean.getTopicImageInfo()).getAsJsonArray()) {
                            ImageInfoBean beanInfo = gson.fromJson(json, ImageInfoBean.class);
                            if (beanInfo != null) {
                                if (!TextUtils.isEmpty(beanInfo.getRes())) {
                                    imageInfoBeanList.add(beanInfo);
                                    // Unlike the video branch, this binds the image's res itself
                                    // rather than a cover.
                                    pageCardView.bindPage(beanInfo.getRes());
                                    pageCardView.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // malformed media info is ignored
                    }
                } else if (!TextUtils.isEmpty(dataBean.getTopicName())) {
                    // The topic name wins over the topic content when both are present.
                    topicTextView.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTopicName()));
                    topicTextView.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(dataBean.getTopicContent())) {
                    topicTextView.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTopicContent()));
                    topicTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Binds one message row. Listeners are installed first so that each type-specific branch
         * below can remove them when the target content has been deleted. Every view whose
         * visibility depends on the type is reset here, because recycled holders keep the state of
         * their previous item.
         */
        public void bindView(final LikeMessageBean.DataBean data, final int position) {
            if (data == null) {
                return;
            }
            mAuthorImage.bindView(data.getFromUserAvatar(), data.getFromUserAvatarAttachmentUrl(), data.getFromUserVip());
            // An isRead value of 1 hides the new tag, and any other value shows it.
            if (data.getIsRead() == 1) {
                mNewTag.setVisibility(View.GONE);
            } else {
                mNewTag.setVisibility(View.VISIBLE);
            }
            // Runs after the isRead check so it can override it. With mNewNumber = 3, rows 0 to 2
            // show the tag even if they are read.
            if (mNewNumber > 0 && position < mNewNumber) {
                mNewTag.setVisibility(View.VISIBLE);
            }
            mContent.setVisibility(View.GONE);
            // The right-hand preview area opens the topic itself for all three topic types, while
            // the row click below may open a comment instead. Message types not listed here do
            // nothing on tap.
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (data.getMessageType()) {
                        case 21:
                        case 22:
                        case 23:
                            // Game comment types reach the same targets from either click area.
                            // Type 11 uses the target id and type 12 uses the parent id.
                            openTopicDetail(data.getTopicId());
                            break;
                        case 11:
                            openGameComment(data.getTargetId(), data.getGameId(), data.getGameName());
                            break;
                        case 12:
                            openGameComment(data.getParentId(), data.getGameId(), data.getGameName());
                            break;
                    }
                }
            });
            // The row click sends type 22 to the comment with the target id and type 23 to the
            // comment with the parent id, while type 21 opens the topic detail.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (data.getMessageType()) {
                        case 21:
                            openTopicDetail(data.getTopicId());
                            break;
                        case 23:
                            openTopicComment(data.getParentId());
                            break;
                        case 22:
                            openTopicComment(data.getTargetId());
                            break;
                        case 11:
                            openGameComment(data.getTargetId(), data.getGameId(), data.getGameName());
                            break;
                        case 12:
                            openGameComment(data.getParentId(), data.getGameId(), data.getGameName());
                            break;
                    }
                }
            });
            // Reset before the switch, because only the branches that have something to show make
            // these views visible again.
            mTopicName.setVisibility(View.GONE);
            mPageView.setVisibility(View.GONE);
            String typeString = "";
            switch (data.getMessageType()) {
                case 21:
                    // When the topic is deleted, a placeholder replaces the preview and both click
                    // listeners are removed, so the row becomes inert.
                    if (data.getIsTopicDeleted() == 1) {
                        mTopicName.setText("#此内容已被删除#");
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        buildTopicInfo(data, mPageView, mTopicName);
                    }
                    mContent.setVisibility(View.GONE);
                    typeString = "赞了你的动态";
                    break;
                case 22:
                    // In this branch a deleted topic only removes the row listener, so the
                    // right-hand area still opens the topic.
                    if (data.getIsTopicDeleted() == 1) {
                        mTopicName.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        buildTopicInfo(data, mPageView, mTopicName);
                    }
                    mContent.setVisibility(View.VISIBLE);
                    // Text is checked after HTML conversion, so markup that renders empty counts
                    // as no text. Attached cards then give the "[图片]" placeholder, and if neither
                    // text nor cards exist the content is marked deleted and the row click is
                    // removed.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(data.getTargetContent()))) {
                        // When a reply name is present it is passed on to bindReplyContent, and
                        // otherwise null is passed.
                        if (TextUtils.isEmpty(data.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(data.getTargetContent()), null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(data.getTargetContent()), data.getTargetReplyName());
                        }
                    } else if (data.getTargetCards() != null && data.getTargetCards().size() > 0) {
                        if (TextUtils.isEmpty(data.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", data.getTargetReplyName());
                        }
                    } else {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                    }
                    typeString = "赞了你的动态评论";
                    break;
                case 23:
                    if (data.getIsTopicDeleted() == 1) {
                        mTopicName.setText("#此内容已被删除#");
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        buildTopicInfo(data, mPageView, mTopicName);
                    }
                    mContent.setVisibility(View.VISIBLE);
                    // Same content rules as the type 22 branch, but here a deleted topic also
                    // clears the right-hand listener.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(data.getTargetContent()))) {
                        if (TextUtils.isEmpty(data.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(data.getTargetContent()), null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(data.getTargetContent()), data.getTargetReplyName());
                        }
                    } else if (data.getTargetCards() != null && data.getTargetCards().size() > 0) {
                        if (TextUtils.isEmpty(data.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", data.getTargetReplyName());
                        }
                    } else {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                    }
                    typeString = "赞了你的回复";
                    break;
                case 11:
                    // Game comment likes show the liked comment's text in mTopicName, or else its
                    // first card in the page view. Only when both are missing is the item treated
                    // as deleted and made unclickable.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(data.getTargetContent()))) {
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(data.getTargetContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    } else if (data.getTargetCards() != null && data.getTargetCards().size() > 0) {
                        // A null first card leaves the page view hidden, but the click listeners
                        // stay in place.
                        if (data.getTargetCards().get(0) != null) {
                            // The message card's id, cover, file type and property are copied into
                            // the card bean type that PageCardView.bindView accepts.
                            GameBoxBean.DataBean.BoxesBean.CardsBean
                                    cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(data.getTargetCards().get(0).getId());
                            cardsBean.setCover(data.getTargetCards().get(0).getCover());
                            cardsBean.setFileType(data.getTargetCards().get(0).getFileType());
                            cardsBean.setProperty(data.getTargetCards().get(0).getProperty());
                            mPageView.setVisibility(View.VISIBLE);
                            mPageView.bindView(cardsBean, 61);
                        }
                    } else {
                        mTopicName.setVisibility(View.VISIBLE);
                        mTopicName.setText("#此内容已被删除#");
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                    }
                    mContent.setVisibility(View.GONE);
                    typeString = " 赞了你的作品评论";
                    break;
                case 12:
                    // Type 12 previews the parent comment in mTopicName and shows the liked reply
                    // itself in mContent below.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(data.getParentContent()))) {
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(data.getParentContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    } else if (data.getParentCards() != null && data.getParentCards().size() > 0) {
                        if (data.getParentCards().get(0) != null) {
                            GameBoxBean.DataBean.BoxesBean.
                                    CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(data.getParentCards().get(0).getId());
                            cardsBean.setCover(data.getParentCards().get(0).getCover());
                            cardsBean.setFileType(data.getParentCards().get(0).getFileType());
                            cardsBean.setProperty(data.getParentCards().get(0).getProperty());
                            mPageView.setVisibility(View.VISIBLE);
                            mPageView.bindView(cardsBean, 61);
                        }
                    } else {
                        mTopicName.setVisibility(View.VISIBLE);
                        mTopicName.setText("#此内容已被删除#");
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                    }
                    mContent.setVisibility(View.VISIBLE);
                    // The reply line is always shown for this type. It falls back to the "[图片]"
                    // placeholder whenever the target text is empty after HTML conversion, even
                    // when there are no cards.
                    if (TextUtils.isEmpty(data.getTargetReplyName())) {
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(data.getTargetContent()))) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(data.getTargetContent()), null);
                        }
                    } else {
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(data.getTargetContent()))) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", data.getTargetReplyName());
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent,
                                    CommonUtil.fromHtmlNoBreak(data.getTargetContent()), data.getTargetReplyName());
                        }
                    }
                    typeString = " 赞了你的作品回复";
                    break;
            }
            // The same listener opens the sender's profile from both the name and the avatar.
            View.OnClickListener personClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openPersonInfo(getContext(), data.getFromUserId(), mXParentPageParamBean);
                }
            };
            mAuthorName.setOnClickListener(personClickListener);
            mAuthorImage.setOnClickListener(personClickListener);
            mAuthorName.setText(data.getFromUserName());
            mMessageType.setText(typeString);
            mCreateTime.setText(CommonUtil.longTimeToDateMessage(data.getCreateTime()));
            // Only the row bound at the last adapter position shows the bottom view.
            if (position + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // Attaching a listener, even an empty one, makes the bottom view clickable, so taps on
            // it are handled there instead of reaching the row's click listener.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Checks connectivity before opening, and shows a toast and returns when there is no network.
     * The detail fragment carries this page's parent page info.
     */
    private void openTopicDetail(int topicId) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查网络！");
            return;
        }
        BaseFragment fragment = new MainDynamicDetailFragment(topicId, 10, true);
        fragment.setFromPageParamInfo(mXParentPageParamBean);
        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
    }

    /**
     * Butter Knife binds this handler to the back icon, which pops the top fragment of the current
     * activity.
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
     * Fetches the full comment by id before opening its detail screen, because that screen is
     * built from the response data. A null response or null data opens nothing and shows no
     * message, and only a request failure shows a toast.
     */
    private void openGameComment(int commentId, int gameId, String gameName) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/" + commentId, null, new ResultCallback<GameCommentOne>() {
            @Override
            public void onResponse(GameCommentOne response) {
                if (response != null) {
                    if (response.getData() != null) {
                        BaseFragment fragment = new GameCommentDetailFragment(response.getData(), gameName, "");
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }
        });
    }

    /**
     * Same fetch-then-open flow as openGameComment, for topic comments. Unlike openTopicDetail it
     * makes no network check first and relies on the failure callback for the toast.
     */
    private void openTopicComment(int commentId) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/comment/" + commentId, null, new ResultCallback<TopicCommentOne>() {
            @Override
            public void onResponse(TopicCommentOne response) {
                if (response != null) {
                    if (response.getData() != null) {
                        BaseFragment fragment = new CommentDetailFragment(response.getData(), 0);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }
        });
    }

    /**
     * The adapter supplies no header or footer of its own and shows a load-more row while mHasMore
     * is true.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<LikeMessageBean.DataBean> {

        public Adapter(Context context) {
            super(context);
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
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the shared offset by one page before requesting it. With a limit of 10, the
         * first call asks for offset 10 and the next for 20.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more row is what triggers the next page request, so scrolling it
            // into view fetches more data.
            if (holder instanceof ItemViewHolder) {
                final LikeMessageBean.DataBean data = mAdapterData.get(position);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 inflates the loading row. Type 1 and any other type inflate a message
            // item.
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.message_like_list_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingView);
                default:
                    View itemView = mInflater.inflate(R.layout.message_like_list_item, parent, false);
                    return new ItemViewHolder(itemView);
            }
        }
    }

}
