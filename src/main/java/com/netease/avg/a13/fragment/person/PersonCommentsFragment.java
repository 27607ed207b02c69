/*
 * Shows a paged list of game comments posted by one space user, fetched from that user's
 * gameComment endpoint with offset and limit query parameters. initRecyclerView fixes the page
 * size and adapter, loadData asks for offset 0, and binding a load-more row calls loadMore, which
 * advances the inherited offset and asks for the next page; replies go to dataArrived, and
 * failures step the offset back. EventBus subscriptions, registered in onViewCreated and
 * unregistered in onDestroyView, patch reply and like counts on loaded rows in place, and a
 * published comment reloads the list. Each row opens the game page or fetches the comment by id to
 * open its detail screen, and its like icon sends a like and updates the row afterwards.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CommentLikeEvent;
import com.netease.avg.a13.event.CommentPublishedEvent;
import com.netease.avg.a13.event.ReplyAddEvent;
import com.netease.avg.a13.event.ReplyRemoveEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.PGameCommentBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.AutoTextview;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ScrollableContainer so the header-scroll helper can ask which view scrolls inside
 * this page.
 */
public class PersonCommentsFragment extends BasePageRecyclerViewFragment<PGameCommentBean.DataBean> implements
        com.netease.avg.a13.common.hvp.HeaderScrollHelper.ScrollableContainer {
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * User whose comments are listed; it becomes a path segment in the list URL.
     */
    private int spaceUserId;
    private int pendingCount = 0;
    private LinearLayoutManager mLayoutManager;

    @SuppressLint("ValidFragment")
    public PersonCommentsFragment(int spaceUserId) {
        super();
        this.spaceUserId = spaceUserId;
    }

    /**
     * Leaves spaceUserId at 0, so list requests then go to space/0.
     */
    @SuppressLint("ValidFragment")
    public PersonCommentsFragment() {
        super();
    }

    @Override
    public View getScrollableView() {
        // Hands the recycler view to the header-scroll helper, which is why the field must be
        // bound before this is called.
        return this.mRecyclerView;
    }

    @Override
    public String setClassName() {
        return PersonCommentsFragment.class.getSimpleName();
    }

    @Override
    public void initRecyclerView() {
        // Page size: each request asks for 10 comments, and loadMore steps the offset by the same
        // 10, giving pages at offsets 0, 10, 20 and so on.
        mLimit = 10;
        // mLimit must be set before anything loads, because loadMore reads it at call time.
        mAdapter = new CommentAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // The first page always starts at offset 0 and uses the page size set in initRecyclerView.
        loadComments(0, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment machinery attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_game_comment_list_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers every @Subscribe method below; the matching unregister is in onDestroyView, so
        // each register/unregister pair follows one view's lifetime.
        EventBus.getDefault().register(this);
        setEmptyText("暂无评论，成为第一个评论的人吧~");
        setEmptyImg(R.drawable.empty_1);
    }

    /**
     * A newly published comment triggers a full reload from offset 0 instead of an insert into the
     * loaded rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CommentPublishedEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    /**
     * Walks all loaded rows and bumps the reply count of each row whose id equals the event's
     * commentId, redrawing only those rows; a count of 3 becomes 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyAddEvent event) {
        if (event != null && mAdapter != null) {
            List<PGameCommentBean.DataBean> list = mAdapter.getData();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null && list.get(i).getId() == event.commentId) {
                        list.get(i).setReplyCount(list.get(i).getReplyCount() + 1);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Mirror of the ReplyAddEvent handler: each matching row's reply count drops by one, for
     * example 4 becomes 3, and only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyRemoveEvent event) {
        if (event != null && mAdapter != null) {
            List<PGameCommentBean.DataBean> list = mAdapter.getData();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null && list.get(i).getId() == event.commentId) {
                        list.get(i).setReplyCount(list.get(i).getReplyCount() - 1);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Marks each matching row as liked and adds one to its like count, then redraws just that row;
     * rows with other ids are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        if (event != null && mAdapter != null) {
            List<PGameCommentBean.DataBean> list = mAdapter.getData();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null && list.get(i).getId() == event.commentId) {
                        list.get(i).setLike(true);
                        list.get(i).setLikeCount(list.get(i).getLikeCount() + 1);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Adapter over the inherited adapter data list; it has no header or footer of its own and
     * reads paging state from the enclosing fragment.
     */
    class CommentAdapter extends BasePageRecyclerViewAdapter<PGameCommentBean.DataBean> {

        public CommentAdapter(Context context) {
            super(context);
        }

        public void loadMore() {
            // The offset moves forward before the request is sent, so with mOffset at 10 this asks
            // for offset 20, limit 10; loadComments' failure branch moves it back.
            mOffset = mOffset + mLimit;
            loadComments(mOffset, mLimit);
        }

        public boolean isPullEnabled() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            // Delegates to the fragment's mHasMore flag, which this file never assigns itself.
            return PersonCommentsFragment.this.mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder vh;
            View v = null;
            // Type 1 is a comment row and type 2 is the footer. Any other type gets a comment row
            // too.
            switch (viewType) {
                case 1:
                    v = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
                    vh = new CommentViewHolder(v);
                    break;
                case 2:
                    v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    vh = new LoadMoreViewHolder(v);
                    break;
                default:
                    v = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
                    vh = new CommentViewHolder(v);
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {

            // Comment rows are filled from mAdapterData at the same position; binding a load-more
            // row is what starts the next page request, so scrolling it into view loads more.
            if (viewHolder instanceof CommentViewHolder) {
                PGameCommentBean.DataBean data =
                        mAdapterData.get(position);
                CommentViewHolder vh =
                        (CommentViewHolder) viewHolder;
                vh.bindData(data, position);
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    /**
     * Holds the views of one comment row, looked up once in the constructor and refilled by
     * bindData on every bind.
     */
    class CommentViewHolder extends BaseRecyclerViewHolder {
        ImageView authorImage;
        TextView authorName;
        TextView createTimeText;
        AutoTextview contentText;
        TextView commentNumText;
        TextView commentText;
        ImageView likeIcon;
        TextView likeCountText;
        View rootView;
        TextView gameNameText;
        ImageView gameImage;
        View headerLayout;
        View commentLayout;
        ScaleRatingBar ratingBar;
        View bottomLine;
        View authorLayout;
        /**
         * Keeps the last like-update runnable this holder posted to the fragment's handler.
         */
        private Runnable likeUpdater;

        public CommentViewHolder(View view) {
            super(view);
            rootView = view;
            authorImage = (ImageView) view.findViewById(R.id.author_image);
            authorName = (TextView) view.findViewById(R.id.author_name);
            createTimeText = (TextView) view.findViewById(R.id.create_time);
            contentText = (AutoTextview) view.findViewById(R.id.content);
            commentNumText = (TextView) view.findViewById(R.id.all_comment_num);
            commentText = (TextView) view.findViewById(R.id.comment);
            likeIcon = (ImageView) view.findViewById(R.id.ic_like);
            likeCountText = (TextView) view.findViewById(R.id.like_num);
            commentNumText = (TextView) view.findViewById(R.id.comment_num);
            gameNameText = (TextView) view.findViewById(R.id.game_name);
            gameImage = (ImageView) view.findViewById(R.id.game_image);
            ratingBar = (ScaleRatingBar) view.findViewById(R.id.simpleRatingBar);
            headerLayout = view.findViewById(R.id.header_layout);
            commentLayout = view.findViewById(R.id.comment_layout);
            bottomLine = view.findViewById(R.id.list_bottom);
            authorLayout = view.findViewById(R.id.author_layout);
            // Comment text is capped at three lines in the list.
            contentText.setMaxLines(3);
        }

        /**
         * Fetches the single comment by id; data in the reply opens GameCommentDetailFragment with
         * the given title, a reply without data shows a "content deleted" toast, and a network
         * failure shows a toast.
         */
        private void openCommentDetail(int id, int gameId, String title) {
            HttpClient.getInstance().request("http://api.example/avg-portal-api/game/comment/" + id,
                    (HashMap<String, String>) null, new HttpCallback<GameCommentOne>() {
                @Override
                public void onResponse(GameCommentOne result) {
                    handleDetail(result);
                }

                @Override
                public void onFailure(String result) {
                    ToastUtil.getInstance().toast("打开失败，请检查网络");
                }

                public void handleDetail(GameCommentOne response) {
                    if (response != null && response.getData() != null) {
                        // Uses the fragment's context, not the holder's view, to start the detail
                        // screen.
                        A13FragmentManager.getInstance().startActivity(PersonCommentsFragment.this.getContext(),
                                new GameCommentDetailFragment(response.getData(), title, ""));
                    } else {
                        ToastUtil.getInstance().toastNoVersion("内容已删除");
                    }
                }
            });
        }

        /**
         * A null item returns at once, so a recycled holder keeps whatever the previous item put
         * into its views.
         */
        public void bindData(PGameCommentBean.DataBean data, int position) {
            if (data == null) {
                return;
            }
            createTimeText.setText(CommonUtil.longTimeToDate(data.getCreateTime()));
            // An empty or null avatar URL falls back to the bundled default user icon.
            if (!TextUtils.isEmpty(data.getAuthorAvatar())) {
                ImageLoadManager.getInstance().loadUserUrlImage(PersonCommentsFragment.this.getContext(),
                        data.getAuthorAvatar(), authorImage);
            } else {
                ImageLoadManager.getInstance().loadLocalImage(PersonCommentsFragment.this.getContext(),
                        R.drawable.default_user_icon, authorImage);
            }
            authorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {
                    }
                }
            });
            gameNameText.setText(data.getGameName());
            ImageLoadManager.getInstance().loadUrlImage(PersonCommentsFragment.this.getContext(), data.getCover(), gameImage);
            commentNumText.setText(String.valueOf(data.getReplyCount()));
            authorName.setText(data.getAuthorName());
            CommonUtil.setTextViewBlod(authorName);
            ratingBar.setRating(data.getScore());
            CommonUtil.setFaceText1(PersonCommentsFragment.this.getContext(), data.getContent(), contentText);
            likeCountText.setText(String.valueOf(data.getLikeCount()));
            // The game header opens that game's detail page through startShareActivity.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(PersonCommentsFragment.this.getContext(),
                            new GameDetailFragment(data.getGameId(), ""));
                }
            });
            // The comment body passes the game name as the detail screen's title.
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(data.getId(), data.getGameId(), data.getGameName());
                }
            });
            // The bottom line shows only on the last item: with 10 items, position 9 gives
            // getItemCount() == position + 1 and shows it, positions 0 to 8 hide it; a null
            // adapter hides it too.
            if (mAdapter == null || (mAdapter != null && mAdapter.getItemCount() != position + 1)) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // Liked rows get the selected icon and the theme colour on the count; others get the
            // plain icon and the grey text colour.
            if (data.isLike()) {
                likeIcon.setSelected(true);
                likeCountText.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                likeIcon.setSelected(false);
                likeCountText.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an unliked comment sends a request; tapping an already-liked one does
                    // nothing, so there is no unlike path here.
                    if (!data.isLike()) {
                        UserLikeManager.getInstance().userCommentLike(mPageParamBean, getActivity(), 2,
                                true, data.getGameId(), data.getId(), new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String msg) {
                                        // On success the runnable updates the bean first and then
                                        // the icon, colour and count, so a later rebind shows the
                                        // same liked state.
                                        likeUpdater = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (data != null && likeIcon != null) {
                                                    data.setLike(true);
                                                    data.setLikeCount(data.getLikeCount() + 1);
                                                    likeIcon.setSelected(true);
                                                    likeCountText.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                    likeCountText.setText(String.valueOf(data.getLikeCount()));
                                                }
                                            }
                                        };
                                        // Posted through the fragment's mHandler instead of being
                                        // run directly inside the callback.
                                        PersonCommentsFragment.this.mHandler.post(likeUpdater);
                                    }

                                    @Override
                                    public void fail(String msg) {
                                    }
                                });
                    }
                }
            });
        }
    }

    protected void onPageEnd() {

    }

    public void onPageStart() {

    }

    /**
     * Builds the request from spaceUserId, with offset and limit sent as string parameters.
     */
    private void loadComments(long offset, long limit) {
        String url = "http://api.example/avg-portal-api/space/" + spaceUserId + "/gameComment";
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        HttpClient.getInstance().request(url, map, new HttpCallback<PGameCommentBean>() {
            @Override
            public void onResponse(PGameCommentBean result) {
                handleResponse(result);
            }

            // The step-back happens only when offset is above 0 and still equals mOffset, so a
            // failed first page or an older request leaves the offset alone; with mOffset at 20 a
            // failure resets it to 10, and the next loadMore asks for 20 again.
            @Override
            public void onFailure(String result) {
                // Step the offset back so the same page is asked for again when the footer binds.
                if (offset > 0 && offset == mOffset) {
                    mOffset -= mLimit;
                }
                ToastUtil.getInstance().toast("加载失败，请检查网络");
            }

            public void handleResponse(PGameCommentBean response) {
                // A null response or null data delivers nothing. An empty data array still calls
                // dataArrived with an empty list.
                if (response != null && response.getData() != null) {
                    // Copies the response items into a fresh list before passing them on.
                    List<PGameCommentBean.DataBean> list = new ArrayList<>();
                    for (PGameCommentBean.DataBean b : response.getData()) {
                        list.add(b);
                    }
                    // Passes the offset this request was made with, not the current mOffset,
                    // alongside the items.
                    dataArrived(offset, list);
                }
            }
        });
    }

    /**
     * Public entry point for a reload; it goes through the same path as a published-comment event.
     */
    public void reload() {
        refreshData();
    }

    /**
     * Reloads the list from offset 0, replacing what it shows.
     */
    private void refreshData() {
        reLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the base teardown so no subscriber method runs against a destroyed
        // view.
        EventBus.getDefault().unregister(this);
    }
}
