/*
 * Shows, page by page, the topic comments posted in one user space, and keeps the shown rows in
 * step with comment events from elsewhere in the app. loadData fetches one page at the current
 * offset through loadComments, which hands the rows to the base class's dataArrived.
 * CommentsAdapter binds each row through TopicCommentHolder, and binding the footer row advances
 * mOffset and fetches the next page. EventBus handlers edit the adapter's list in place: a delete
 * removes rows, reply events change a row's reply count, and a user state event reloads.
 * Registration in initRecyclerView is paired with the unregister in onDestroyView.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CommentReplyAddEvent;
import com.netease.avg.a13.event.CommentReplyDeleteEvent;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.UserStateEvent;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.PTopicCommentBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.AutoTextview;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.fragment.topic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人空间已回复列表
 */
public class PersonTopicCommentsFragment extends BasePageRecyclerViewFragment<PTopicCommentBean.DataBean> implements com.netease.avg.a13.common.hvp.HeaderScrollHelper.ScrollableContainer {

    /**
     * Filled in by PersonTopicCommentsFragment_ViewBinding from base_recycler_view, and
     * getScrollableView returns it, so it stays null until that binding has run.
     */
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Space whose comments are requested; it goes into the request path. Only the one-argument
     * constructor sets it, so an instance built with the no-argument constructor keeps 0.
     */
    private int spaceId;

    private CommentsAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Required by HeaderScrollHelper.ScrollableContainer; the list view is the part of this
     * fragment that scrolls.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public String setClassName() {
        return PersonTopicCommentsFragment.class.getSimpleName();
    }

    /**
     * Android recreates fragments through the no-argument constructor, so an instance rebuilt that
     * way has spaceId 0; the SuppressLint silences the warning about this constructor.
     */
    @SuppressLint("ValidFragment")
    public PersonTopicCommentsFragment(int spaceId) {
        super();
        this.spaceId = spaceId;
    }

    @SuppressLint("ValidFragment")
    public PersonTopicCommentsFragment() {

    }

    public void onPageStart() {

    }

    public void onPageStop() {

    }

    @Override
    public void initRecyclerView() {
        // Page size shared by loadData and loadMore: each request asks for 10 rows and loadMore
        // steps the offset by the same amount.
        mLimit = 10;
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so this must not run again before that unregister.
        EventBus.getDefault().register(this);
        // Assigned to both fields so the base class pages through the same adapter that the event
        // handlers below edit.
        mAdapter = adapter = new PersonTopicCommentsFragment.CommentsAdapter(getActivity());
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Uses whatever mOffset currently holds; loadMore advances mOffset itself and calls
        // loadComments directly rather than going through here.
        loadComments(mOffset, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_topic_list_layout, container, false);
    }

    protected void onPrepare() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests one page of the space's topic comments, sending offset and limit as string
     * parameters; spaceId goes into the path, so a spaceId of 12 puts 12 between space/ and
     * /topicComment.
     */
    private void loadComments(long offset, long limit) {
        String url = "http://portal.example/avg-portal-api/space/" + spaceId + "/topicComment";
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        HttpClient.getInstance().request(url, map, new HttpCallback<PTopicCommentBean>() {
            @Override
            public void onResponse(PTopicCommentBean response) {
                addComments(response);
            }

            @Override
            public void onFailure(String errorMsg) {
            }

            // Only a response with non-null data reaches dataArrived; a null body or null data
            // leaves the list as it was. The rows are copied into a fresh list, and the offset
            // passed on is the one this request was made with, captured from the method parameter,
            // not whatever mOffset holds when the response arrives.
            public void addComments(PTopicCommentBean bean) {
                if (bean != null && bean.getData() != null) {
                    List<PTopicCommentBean.DataBean> list = new ArrayList<>();
                    for (PTopicCommentBean.DataBean topicCardBean : bean.getData()) {
                        list.add(topicCardBean);
                    }
                    dataArrived(offset, list);
                }
            }
        });
    }

    /**
     * Any non-null user state event triggers refresh; the event's contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        if (event != null) {
            refresh();
        }
    }

    /**
     * Only delete events with mType 1 are handled; others are ignored. Every row whose id matches
     * is removed, and i-- makes the loop look again at the slot the next row slid into: with ids
     * [5, 7, 7, 9] and commentId 7, i at 1 removes the first 7, drops back to 0, then i at 1
     * removes the second, leaving [5, 9]. The whole list is redrawn after each removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        if (event != null && event.mType == 1) {
            if (adapter != null) {
                List<PTopicCommentBean.DataBean> list = adapter.getData();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getId() == event.commentId) {
                            list.remove(i--);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one to the reply count of every row whose id matches, so 3 becomes 4, and rebinds only
     * that position so commentNum shows the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentReplyAddEvent event) {
        if (event != null) {
            if (adapter != null) {
                List<PTopicCommentBean.DataBean> list = adapter.getData();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getId() == event.commentId) {
                            list.get(i).setReplyCount(list.get(i).getReplyCount() + 1);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of the reply-add handler: subtracts one from each matching row and rebinds it. There
     * is no lower bound check, so a count of 0 becomes -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentReplyDeleteEvent event) {
        if (event != null) {
            if (adapter != null) {
                List<PTopicCommentBean.DataBean> list = adapter.getData();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getId() == event.commentId) {
                            list.get(i).setReplyCount(list.get(i).getReplyCount() - 1);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes through the same refresh path as the user state handler.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Reloads the list from offset 0, replacing what it shows.
     */
    private void refresh() {
        reLoadData();
    }

    /**
     * Unregisters once the view is torn down, so the handlers above stop editing the adapter after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pages the comment rows; it reports no header or footer to the base adapter, and binding a
     * view type 2 row is what triggers further loads.
     */
    class CommentsAdapter extends BasePageRecyclerViewAdapter<PTopicCommentBean.DataBean> {
        LayoutInflater inflater = mInflater;
        /**
         * Refers to the list object mAdapterData held when this adapter was constructed;
         * onBindViewHolder reads rows from it by position.
         */
        List<PTopicCommentBean.DataBean> dataList = mAdapterData;

        @Override
        public boolean hasHeader() {
            return false;
        }

        public CommentsAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            // viewType 1 is a comment row and 2 is the load-more footer. Any other type gets a
            // comment row too.
            switch (viewType) {
                case 1:
                    view = inflater.inflate(R.layout.person_topic_comment_layout, parent, false);
                    holder = new PersonTopicCommentsFragment.TopicCommentHolder(view);
                    break;
                // loading-more footer
                case 2:
                    view = inflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = inflater.inflate(R.layout.person_topic_comment_layout, parent, false);
                    holder = new PersonTopicCommentsFragment.TopicCommentHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Comment rows read their bean by position; binding a load-more footer row starts the
            // next page request, so the footer coming into view is what pages the list. Every bind
            // of that footer issues another request.
            if (holder instanceof PersonTopicCommentsFragment.TopicCommentHolder) {
                if (dataList.size() >= position) {
                    PTopicCommentBean.DataBean bean = dataList.get(position);
                    ((PersonTopicCommentsFragment.TopicCommentHolder) holder).bindData(bean, position);
                }
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            // mHasMore is declared in the base fragment; this adapter only reports it.
            return mHasMore;
        }

        public void loadMore() {
            // The offset moves forward by one page before the request. With mLimit 10 it goes 0,
            // then 10, then 20.
            mOffset = mOffset + mLimit;
            // The request carries the advanced offset, and addComments passes that same offset to
            // dataArrived.
            loadComments(mOffset, mLimit);
        }
    }

    /**
     * Inner, not static, so it reads the fragment's context, resources, adapter and mPageParamBean
     * directly. Views are looked up once in the constructor and reused when the row is recycled;
     * likeRunnable holds the last UI update posted after a like.
     */
    class TopicCommentHolder extends BaseRecyclerViewHolder {
        View itemView;
        TextView userName;
        TextView topicTitle;
        AutoTextview summary;
        TextView likeNum;
        TextView commentNum;
        TextView createTime;
        ImageView userIcon;
        ImageView likeIcon;
        ImageView topicImage;
        ImageView topicAuthorIcon;
        RelativeLayout likeLayout;
        RelativeLayout commentLayout;
        TextView topicInfo;
        TextView listBottom;
        Runnable likeRunnable;
        View commentLayout1;
        View commentLayout2;
        View topicLayout;
        View iconLayout;
        View detailLayout;
        TextView hadDelete;

        /**
         * Each findViewById runs once per holder; the row layout must contain every one of these
         * ids, because a missing id leaves its field null and bindData then fails when it uses
         * that field.
         */
        public TopicCommentHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            topicTitle = (TextView) itemView.findViewById(R.id.topic_title);
            summary = (AutoTextview) itemView.findViewById(R.id.summary);
            likeNum = (TextView) itemView.findViewById(R.id.like_num);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
            likeIcon = (ImageView) itemView.findViewById(R.id.ic_like);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.like_layout);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            topicImage = (ImageView) itemView.findViewById(R.id.topic_image_view);
            topicAuthorIcon = (ImageView) itemView.findViewById(R.id.topic_author_icon);
            topicInfo = (TextView) itemView.findViewById(R.id.topic_info);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            commentLayout1 = itemView.findViewById(R.id.comment_layout1);
            commentLayout2 = itemView.findViewById(R.id.comment_layout2);
            topicLayout = itemView.findViewById(R.id.topic_layout);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            detailLayout = itemView.findViewById(R.id.detail_layout);
            hadDelete = (TextView) itemView.findViewById(R.id.had_delete);
        }

        /**
         * Runs on every bind, including after recycling, so it resets each view and replaces each
         * click listener with one tied to this bean. A null bean leaves the holder's previous
         * content in place.
         */
        public void bindData(final PTopicCommentBean.DataBean bean, int position) {
            if (bean != null) {
                // TextUtils.isEmpty treats null and an empty string alike, so either one shows the
                // bundled default avatar.
                if (!TextUtils.isEmpty(bean.getAuthorAvatar())) {
                    ImageLoadManager.getInstance()
                            .loadUserUrlImage(getContext(), bean.getAuthorAvatar(), userIcon);
                } else {
                    ImageLoadManager.getInstance()
                            .loadLocalImage(getContext(),
                                    R.drawable.default_user_icon, userIcon);
                }
                if (!TextUtils.isEmpty(bean.getTopicAuthorAvatar())) {
                    ImageLoadManager.getInstance()
                            .loadUserUrlImage(getContext(), bean.getTopicAuthorAvatar(), topicAuthorIcon);
                } else {
                    ImageLoadManager.getInstance()
                            .loadLocalImage(getContext(),
                                    R.drawable.default_user_icon, topicAuthorIcon);
                }
                // A null topic author name is taken to mean the topic is gone: the details are
                // hidden, the deleted label is shown, and topicInfo keeps "~". Otherwise a name
                // over 8 characters is cut to its first 8 plus "...", so a 10-character name loses
                // its last 2, and the info line joins the name, the topic comment count with 评论,
                // and the topic creation date with " /".
                String topicAuthor = bean.getTopicAuthorName();
                String info = "~";
                if (topicAuthor != null) {
                    detailLayout.setVisibility(View.VISIBLE);
                    hadDelete.setVisibility(View.GONE);
                    if (topicAuthor.length() > 8) {
                        topicAuthor = topicAuthor.substring(0, 8) + "...";
                    }
                    info = topicAuthor + " /" + bean.getTopicCommentCount() + "评论 /" + CommonUtil.longTimeToDate1(bean.getTopicCreateTime());
                } else {
                    detailLayout.setVisibility(View.GONE);
                    hadDelete.setVisibility(View.VISIBLE);
                }
                topicInfo.setText(info);
                // Pictures come as one comma-separated string and only the first is shown, so
                // "a.jpg,b.jpg" loads a.jpg. A string of only commas splits to an empty array,
                // because split drops trailing empty strings, and falls back to the default topic
                // image just as an empty string does.
                if (!TextUtils.isEmpty(bean.getTopicPictures())) {
                    String[] pics = bean.getTopicPictures().split(",");
                    if (pics != null && pics.length > 0) {
                        String pic = pics[0];
                        ImageLoadManager.getInstance()
                                .loadUrlImage(getContext(), pic, topicImage);
                    } else {
                        ImageLoadManager.getInstance()
                                .loadLocalImage1(getContext(),
                                        R.drawable.img_topic12, topicImage);
                    }
                } else {
                    ImageLoadManager.getInstance()
                            .loadLocalImage1(getContext(),
                                    R.drawable.img_topic12, topicImage);
                }
                iconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean != null) {
                        }
                    }
                });

                userName.setText(bean.getAuthorName());
                topicTitle.setText(bean.getTopicTitle());
                // Sans-serif with a filled-and-stroked paint at UiConstants.strokeWidth draws the
                // title a little heavier than plain normal weight.
                topicTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                topicTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                topicTitle.getPaint().setStrokeWidth(UiConstants.strokeWidth);
                CommonUtil.setFaceText1(getContext(), bean.getContent(), summary);
                createTime.setText(CommonUtil.longTimeToDate(bean.getCreateTime()));
                // The count's colour follows isLike, main_theme_color when liked and text_color_99
                // otherwise; likeIcon's selected state follows the same flag.
                likeNum.setText(String.valueOf(bean.getLikeCount()));
                if (bean.isLike()) {
                    likeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    likeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                commentNum.setText(String.valueOf(bean.getReplyCount()));
                likeIcon.setSelected(bean.isLike());
                // Liking is one-way: a tap on a row already liked only shows a toast refusing to
                // unlike. The view update after a successful like is posted to the fragment's root
                // view and skipped when getView() is null. It marks the bean liked but leaves its
                // likeCount unchanged, showing likeCount plus one instead, so a stored 4 shows as
                // 5.
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!bean.isLike()) {
                            UserLikeManager.getInstance()
                                    .userCommentLike(mPageParamBean, getActivity(), 1, true, bean.getTopicId(), bean.getId(), new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String type) {
                                            likeRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (bean != null && likeIcon != null && likeNum != null) {
                                                        bean.setLike(true);
                                                        likeIcon.setSelected(true);
                                                        likeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                        likeNum.setText(String.valueOf(bean.getLikeCount() + 1));
                                                    }
                                                }
                                            };
                                            if (getView() != null && likeRunnable != null) {
                                                getView().post(likeRunnable);
                                            }
                                        }

                                        @Override
                                        public void fail(String message) {
                                            ToastUtil.getInstance().toast(message);
                                        }
                                    });
                        } else {
                            ToastUtil.getInstance().toast("不可取消点赞");
                        }
                    }
                });
                // Both comment areas fetch the comment again by id before opening its detail page,
                // so a comment removed since the list loaded gets the deleted toast instead; a
                // failed request gets the network toast.
                commentLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "http://portal.example/avg-portal-api/topic/comment/" + bean.getId();
                        HttpClient.getInstance().request(url, (HashMap<String, String>) null, new HttpCallback<TopicCommentOne>() {
                            @Override
                            public void onResponse(TopicCommentOne response) {
                                openComment(response);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ToastUtil.getInstance().toast("打开失败，请检查网络");
                            }

                            public void openComment(TopicCommentOne commentOne) {
                                if (commentOne != null && commentOne.getData() != null) {
                                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(commentOne.getData(), 0));
                                } else {
                                    ToastUtil.getInstance().toast("内容已删除");
                                }
                            }
                        });
                    }
                });
                // Same request and handling as commentLayout1.
                commentLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "http://portal.example/avg-portal-api/topic/comment/" + bean.getId();
                        HttpClient.getInstance().request(url, (HashMap<String, String>) null, new HttpCallback<TopicCommentOne>() {
                            @Override
                            public void onResponse(TopicCommentOne response) {
                                openComment(response);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ToastUtil.getInstance().toast("打开失败，请检查网络");
                            }

                            public void openComment(TopicCommentOne commentOne) {
                                if (commentOne != null && commentOne.getData() != null) {
                                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(commentOne.getData(), 0));
                                } else {
                                    ToastUtil.getInstance().toast("内容已删除");
                                }
                            }
                        });
                    }
                });
                // Opens the topic by id and title directly, with no request first.
                topicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(bean.getTopicId(), "", bean.getTopicTitle(), false));
                    }
                });
                // The bottom marker shows only on the last row: with 10 items, position 9 gives 9
                // + 1 == 10. Every other row sets it to GONE, which also resets recycled holders.
                if (adapter != null && adapter.getItemCount() == position + 1) {
                    listBottom.setVisibility(View.VISIBLE);
                } else {
                    listBottom.setVisibility(View.GONE);
                }
                listBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

}
