/*
 * Shows the signed-in user's own comments as a paged, pull-to-refresh list: game comments for page
 * type 0 and topic comments for page type 1, with the type fixed when the fragment is constructed.
 * loadData and loadMore both go through loadCommentList, which sends offset and limit to the
 * endpoint chosen by page type and passes the parsed list to dataArrived. ItemViewHolder binds
 * each comment, opens its detail or source page on tap, and toggles likes through UserLikeManager.
 * The fragment and every attached holder listen on EventBus: the fragment for deletes, login
 * changes and tab switches, and the holders for like and reply counts posted from other pages.
 * initRecyclerView has to run first, since it sets the page size, start time, adapter, inflater
 * and the fragment's EventBus registration that onDestroyView undoes.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.PersonSayItemBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.bean.UserCommentBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.AutoTextview;
import com.netease.avg.a13.common.view.MyGridView1;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MyGameCommentsFragment extends BasePageRecyclerViewFragment<PersonSayItemBean.DataBean> {


    /**
     * Time at which initRecyclerView ran, in milliseconds. The LoginChangeEvent handler compares
     * against it to drop login changes that arrive within the first second.
     */
    private long mStartTime;

    /**
     * Leaves mPageType at its default of 0, so an instance built this way lists game comments.
     */
    @SuppressLint("ValidFragment")
    public MyGameCommentsFragment() {

    }


    /**
     * Filled by ButterKnife from the layout inflated in onCreateView. initRecyclerView
     * dereferences it, so binding must already have happened by then.
     */
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Delayed reload posted by onRefresh. It is kept in a field so onDestroyView can cancel it if
     * the view goes away during the delay.
     */
    private Runnable mReloadRunnable;

    /**
     * Sets the page size to 15 before any load, so the first request covers offsets 0 to 14. The
     * EventBus registration made here is paired with the unregister in onDestroyView.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("暂无评论");
        setEmptyImg(R.drawable.empty_1);
        // The card grid adapter uses mInflate in getView, so card cells can only be built after
        // this line has run.
        mInflate = LayoutInflater.from(getContext());
    }

    /**
     * Marks the load as a reload and restarts from offset 0, whereas loadMore continues from the
     * running mOffset.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadCommentList(0, mLimit);
    }

    /**
     * With no signed-in user, no request is sent and the base class's empty view is shown with
     * mode 4.
     */
    private void loadCommentList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            // Page type 0 reads the game-comment list and any other value reads the topic-comment
            // list. Both endpoints are parsed into the same UserCommentBean.
            if(mPageType == 0){
                stringBuilder.append("http://api.example/avg-portal-api/game/comment/my");
            }else{
                stringBuilder.append("http://api.example/avg-portal-api/topic/comment/parent/my");
            }

            // Both values are sent as strings; for the second page they are offset 15 and limit
            // 15.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("offset", String.valueOf(offset));
            map.put("limit", String.valueOf(limit));
            OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), map, new ResultCallback<UserCommentBean>() {
                @Override
                public void onResponse(UserCommentBean response) {
                    // A null response, null data or null list counts as an empty page rather than
                    // a failure, so dataArrived always receives a non-null list. Only callback
                    // failures reach loadDataFail.
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        dataArrived(response.getData().getList());
                    } else {
                        dataArrived(new ArrayList<PersonSayItemBean.DataBean>());
                    }
                }

                @Override
                public void onFailure(String error) {
                    loadDataFail();
                }
            });
        }

    }

    /**
     * List adapter over the base class's mAdapterData. Rows are comment items, plus a loading row
     * of view type 2 that requests the next page when it is bound.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<PersonSayItemBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 builds a comment row and type 2 the bottom loading row. Any other type falls
            // through to a comment row.
            switch (viewType) {
                case 1:
                    View itemView = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);

                    return new ItemViewHolder(itemView);
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(itemView);
            }

            View itemView = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);

            return new ItemViewHolder(itemView);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Removes the comment with a matching id after the base class has handled that id. The
         * loop scans to the end, so with duplicate ids the last match is removed; with no match
         * the list and view stay unchanged.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            PersonSayItemBean.DataBean dataBean = null;
            for (PersonSayItemBean.DataBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    dataBean = bean;
                }
            }
            if (dataBean != null && mAdapterData.contains(dataBean)) {
                mAdapterData.remove(dataBean);
                notifyDataSetChanged();
            }
        }

        /**
         * The size check skips binding when the position is past the data, leaving the row with
         * whatever it showed before.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                if (mAdapterData.size() > position) {
                    PersonSayItemBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page, so scrolling it into
                // view fetches more comments.
                loadMore();
            }
        }

        /**
         * Advances the shared offset before requesting. Starting from 0 with limit 15, successive
         * calls ask for offset 15, then 30, then 45.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadCommentList(mOffset, mLimit);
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

    }

    private LayoutInflater mInflate;

    /**
     * 0 means game comments and 1 means topic comments. Loading, binding, like handling, event
     * filtering and page tracking all read it, and only the constructor sets it.
     */
    int mPageType = 0;

    @SuppressLint("ValidFragment")
    public MyGameCommentsFragment(int pageType) {
        mPageType = pageType;
    }

    /**
     * Holder for one comment row. It keeps the bound bean in mDataBean so EventBus updates can be
     * matched to it, and is registered with EventBus only while its view is attached to a window.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;
        public UserIconView mAuthorImage;
        public AutoTextview mContent;
        public TextView mCreateTime;
        public TextView mAuthorName;
        public ImageView mLvImg;
        public ImageView mIcLike;
        public TextView mLikeNum;
        public TextView mFromName;
        public TextView mCommentNum;
        public MyGridView1 mGridView;

        public View mFromLayout;
        public View mAuthorLayout;

        public PersonSayItemBean.DataBean mDataBean;

        public View mListBottom;
        public View mDelStatus;

        public Runnable mLikeRunnable;

        public View mLikeLayout;
        public View mCommentLayout;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mAuthorImage = itemView.findViewById(R.id.author_image);
            mAuthorName = itemView.findViewById(R.id.author_name);
            mCreateTime = itemView.findViewById(R.id.create_time);
            mContent = itemView.findViewById(R.id.content);
            mIcLike = itemView.findViewById(R.id.ic_like);
            mLikeNum = itemView.findViewById(R.id.like_num);
            mCommentNum = itemView.findViewById(R.id.comment_num);
            mFromName = itemView.findViewById(R.id.game_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mAuthorLayout = itemView.findViewById(R.id.author_layout);
            mFromLayout = itemView.findViewById(R.id.name_table);
            mGridView = itemView.findViewById(R.id.grid_view);
            // Caps the comment preview at three lines; tapping the row opens the comment's detail
            // page.
            mContent.setMaxLines(3);
            mLvImg = itemView.findViewById(R.id.author_lv);
            mDelStatus = itemView.findViewById(R.id.del_status);
            mLikeLayout = itemView.findViewById(R.id.like_layout);
            mCommentLayout = itemView.findViewById(R.id.comment_layout1);

            // Because registration follows attach and detach, only rows on screen receive like
            // events. Holders that go off screen stop receiving them instead of piling up
            // subscriptions.
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    EventBus.getDefault().register(ItemViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(ItemViewHolder.this);
                }
            });

        }

        /**
         * Fetches the single comment by id before opening its detail, so the detail page gets the
         * server's copy rather than the list bean. On success the bean is marked as opened from
         * this page. Null data shows a content-deleted toast and a failed request shows a network
         * error toast. Game comments open GameCommentDetailFragment with the game name, and topic
         * comments open CommentDetailFragment.
         */
        private void openGameComment(int id, String fromName){
            if(mPageType == 0){
                OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/comment/my/" + id, null, new ResultCallback<GameCommentOne>() {
                    @Override
                    public void onResponse(GameCommentOne response) {
                        if(response != null && response.getData() != null){
                            response.getData().setIsFromMyPage(1);
                            BaseFragment fragment = new GameCommentDetailFragment(response.getData(), fromName, "");
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }else{
                            ToastUtil.getInstance().toastNoVersion("内容已删除");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }
                });
            }else{
                OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/comment/parent/my/" + id, null, new ResultCallback<TopicCommentOne>() {
                    @Override
                    public void onResponse(TopicCommentOne response) {
                        if(response != null && response.getData() != null){
                            response.getData().setIsFromMyPage(1);
                            BaseFragment fragment = new CommentDetailFragment(response.getData(), 0);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }else{
                            ToastUtil.getInstance().toast("内容已删除");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }
                });
            }
        }

        /**
         * Fills the row from a comment bean; a null bean leaves the row untouched. It returns
         * early when the fragment is not added, because later steps call getResources, getActivity
         * and getContext.
         */
        public void bindView(final PersonSayItemBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                if (!isAdded()) {
                    return;
                }
                mDataBean = dataBean;

                mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));

                // When the author is null, the avatar is drawn with vip level 0.
                int vip = dataBean.getAuthor() != null ? dataBean.getAuthor().getVip() : 0;



                mAuthorImage.bindView(2, MyGameCommentsFragment.this, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(),
                        vip);

                mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        openGameComment(dataBean.getId(), dataBean.getGameName());
                    }
                });


                // Each card gets a map whose "image" entry is its index, giving the SimpleAdapter
                // one row per card, and the card list is passed alongside. Here `new Adapter`
                // resolves to the card Adapter nested in this holder, not to the list adapter of
                // the same name.
                if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                    mGridView.setVisibility(View.VISIBLE);
                    final String[] from = new String[] {"image"};
                    final int[] to = new int[] {R.id.image};
                    List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();
                    for (int i = 0; i < dataBean.getCards().size(); i++) {
                        Map<String, Integer> map = new HashMap<String, Integer>();
                        map.put("image", i);
                        data.add(map);
                    }

                    Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to, dataBean.getCards());
                    mGridView.setAdapter(adapter);

                } else {
                    mGridView.setVisibility(View.GONE);
                }


                // Any isDelete value above zero shows the deleted marker and hides the like and
                // reply controls, so a deleted comment cannot be liked from the list.
                if(dataBean.getIsDelete() > 0){
                    mDelStatus.setVisibility(View.VISIBLE);
                    mLikeLayout.setVisibility(View.GONE);
                    mCommentLayout.setVisibility(View.GONE);
                }else{
                    mDelStatus.setVisibility(View.GONE);
                    mLikeLayout.setVisibility(View.VISIBLE);
                    mCommentLayout.setVisibility(View.VISIBLE);
                }



                // Game comments show the game name inside 《》. Topic comments use the first
                // non-empty of: the title, the html-stripped abstract, or a word for topic type 2,
                // 3 or 4. If all are empty they fall back to 动态, and the result is wrapped in
                // angle brackets. For example, a topic with no title, an empty abstract and type 3
                // shows <视频>.
                String str = "";
                if(mPageType == 0){
                    str = "《" + dataBean.getGameName() + "》";
                }else{
                    if(!TextUtils.isEmpty(dataBean.getTopicTitle())){
                        str = dataBean.getTopicTitle();
                    }else if(!TextUtils.isEmpty(dataBean.getTopicContentAbstract())){
                        str = CommonUtil.fromHtmlNoBreak(dataBean.getTopicContentAbstract());
                    }else if(dataBean.getTopicType() == 2){
                        str = "图片";
                    }else if(dataBean.getTopicType() == 3){
                        str = "视频";
                    }else if(dataBean.getTopicType() == 4){
                        str = "语音";
                    }

                    if(TextUtils.isEmpty(str)){
                        str = "动态";
                    }
                    str = "<" + str + ">";
                }
                mFromName.setText(str);
                CommonUtil.setGradientBackground(mFromLayout, getActivity(), 4, "#F6F7F9");


                mCommentNum.setText(String.valueOf(dataBean.getReplyCount()));
                mAuthorName.setText(dataBean.getAuthorName());
                // Empty content hides the text view, but the text is still passed to setFaceText1
                // either way.
                if (TextUtils.isEmpty(dataBean.getContent())) {
                    mContent.setVisibility(View.GONE);
                } else {
                    mContent.setVisibility(View.VISIBLE);
                }
                CommonUtil.setFaceText1(getContext(), dataBean.getContent(), mContent);

                mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));


                // Tapping the source opens the game detail page for game comments, or the topic's
                // dynamic detail page for topic comments. The fragment callback from
                // jumpToGameDetail is left empty.
                mFromLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if(mPageType == 0){
                            GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {

                                @Override
                                public void onFragment(BaseFragment fragment) {

                                }
                            });
                        }else{
                            BaseFragment fragment = new MainDynamicDetailFragment(dataBean.getTopicId(), 15, true);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    }
                });

                // Taps on blank grid space and taps on the row itself open the same comment detail
                // as the author area. Only card cells, which open the card viewer, behave
                // differently.
                mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
                    @Override
                    public void onTouchBlank(MotionEvent event) {
                        openGameComment(dataBean.getId(), dataBean.getGameName());
                    }
                });

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGameComment(dataBean.getId(), dataBean.getGameName());
                    }
                });

                // The bottom divider shows only when this row is the adapter's last item; with an
                // item count of 15 it shows at position 14.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                // Selected state and color are set from the bean's like flag on every bind, so a
                // recycled row does not keep the previous comment's like look.
                if (dataBean.isLike()) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                // The request asks for the opposite of the current like state and always includes
                // the comment id. Game comments send type 2 with the game id, and topic comments
                // send type 1 with the topic id. Local state changes only on success, and failure
                // leaves the row as it was.
                mIcLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isLike = !dataBean.isLike();
                        int id = dataBean.getGameId();
                        int type = 2;
                        if(mPageType == 1){
                            id = dataBean.getTopicId();
                            type = 1;
                        }
                        UserLikeManager.getInstance().userCommentLike("", getActivity(), type, isLike, id, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String likeData) {

                                // The update runs on mHandler and is skipped once the fragment is
                                // no longer added. It changes the shared bean's count by one: a
                                // comment at 4 likes shows 5 after liking and 3 after unliking.
                                // Only a like shows a success toast.
                                mLikeRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        final PersonSayItemBean.DataBean data = dataBean;
                                        if (data == null) {
                                            return;
                                        }
                                        if (mIcLike == null || !isAdded() || isDetached()) {
                                            return;
                                        }
                                        if (isLike) {
                                            ToastUtil.getInstance().toast("点赞成功");
                                            data.setLikeCount(data.getLikeCount() + 1);
                                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        } else {
                                            data.setLikeCount(data.getLikeCount() - 1);
                                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                        }
                                        dataBean.setLike(isLike);
                                        mIcLike.setSelected(isLike);
                                        mLikeNum.setText(String.valueOf(data.getLikeCount()));
                                    }
                                };
                                if(mHandler != null && isAdded() && !isDetached()){
                                    mHandler.post(mLikeRunnable);
                                }


                            }

                            @Override
                            public void fail(String failData) {

                            }
                        });
                    }
                });
            }
        }

        /**
         * Applies like and reply counts posted for a game comment, but only when this list shows
         * game comments and the ids match. Both the bean and the views are updated, so a later
         * rebind shows the same values.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GameCommentLikeEvent event) {
            if (event == null || mLikeNum == null || mDataBean == null) {
                return;
            }
            if(mPageType != 0){
                return;
            }
            if (event != null && event.mId == mDataBean.getId()) {
                mDataBean.setLike(event.mLike);
                mDataBean.setLikeCount(event.mLikeNun);
                mDataBean.setReplyCount(event.mCommentNum);
                if (event.mLike) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(MyGameCommentsFragment.this.getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(MyGameCommentsFragment.this.getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
            }
        }

        /**
         * Same update for topic comments, accepted only when the page type is 1.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TopicCommentLikeNewEvent event) {
            if (event == null || mLikeNum == null || mDataBean == null) {
                return;
            }
            if(mPageType != 1){
                return;
            }
            if (event != null && event.mId == mDataBean.getId()) {
                mDataBean.setLike(event.mLike);
                mDataBean.setLikeCount(event.mLikeNun);
                mDataBean.setReplyCount(event.mCommentNum);
                if (event.mLike) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(MyGameCommentsFragment.this.getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(MyGameCommentsFragment.this.getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
            }
        }

        /**
         * Grid adapter for one comment's cards. mList keeps the cards as received for drawing
         * cells, and mBoxList holds converted copies for the full-screen viewer. The map list
         * given to the super constructor sets the row count.
         */
        public class Adapter extends SimpleAdapter {

            private List<Map<String, Integer>> mData = new ArrayList<Map<String, Integer>>();
            private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
            private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

            public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from,
                                   int[] to, List<GameCommentBean.DataBean.CardsBean> list) {
                super(context, data, resource, from, to);
                mData.addAll(data);
                mList.clear();
                mList.addAll(list);
                // Null cards are skipped, so mBoxList can be shorter than mList. In that case a
                // position in one list may not point to the same card in the other.
                if(mList != null){
                    for(GameCommentBean.DataBean.CardsBean item : mList){
                        if(item != null){
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(item.getId());
                            cardsBean.setCover(item.getCover());
                            cardsBean.setFileType(item.getFileType());
                            cardsBean.setProperty(item.getProperty());
                            cardsBean.setCardUrl(item.getCardUrl());
                            cardsBean.setUserName(item.getUserName());
                            cardsBean.setGameCardBoxId(item.getGameCardBoxId());
                            cardsBean.setName(item.getName());
                            cardsBean.setDescription(item.getDescription());

                            mBoxList.add(cardsBean);
                        }
                    }
                }
            }

            /**
             * Reuses convertView when one is given and otherwise inflates the cell with mInflate,
             * which initRecyclerView must have set. A cell is bound and made clickable only when
             * its position is within mList and that card is non-null.
             */
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = mInflate.inflate(R.layout.person_speech_card_item, null);
                }

                PageCardView image = (PageCardView)view.findViewById(R.id.image);

                if (image != null && (mList != null && mList.size() > position) && mList.get(position) != null) {

                    // Only the id, cover, file type and property are copied for the thumbnail; the
                    // viewer receives the fuller copies in mBoxList.
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mList.get(position).getId());
                    cardsBean.setCover(mList.get(position).getCover());
                    cardsBean.setFileType(mList.get(position).getFileType());
                    cardsBean.setProperty(mList.get(position).getProperty());

                    image.bindView(cardsBean, 107);

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the card viewer at the tapped position over mBoxList, tagged
                            // with the parent page's tracking info.
                            MainBigPageCardFragment fragment = new MainBigPageCardFragment(mBoxList, position, 2);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });

                }

                return view;
            }

        }

    }

    /**
     * Cancels a reload still waiting from onRefresh, so it does not run after the view is
     * destroyed. Also undoes the EventBus registration made in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mHandler != null && mReloadRunnable != null){
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the comment only from a list whose page type matches the event's type. Deleting a
     * game comment therefore leaves a topic list alone even if the ids coincide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        if(event != null && event.mType == mPageType){
            if(mAdapter != null){
                mAdapter.deleteOneItem(event.mId);
            }
        }
    }


    /**
     * Login changes within one second of initRecyclerView are ignored. For example, an event 400
     * ms after start is dropped, while one at 1500 ms reloads. Math.abs keeps the check working if
     * the clock moves backwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if(event != null) {
            reLoadData();
        }

    }

    /**
     * Scrolls to the top and reloads. Any exception from either call is swallowed, so the event
     * cannot crash the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if(event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Only an event with position 3 scrolls this list to the top, and it does not reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if(event != null && event.mPos == 3){
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }


    /**
     * The reload runs after 500 ms, and nothing is scheduled when mHandler is null. The runnable
     * is kept so onDestroyView can cancel it.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }

    }


    /**
     * Inflates against mLoadContainerView without attaching, so the view gets that container's
     * layout params and adding it is left to the caller.
     */
    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout layout = (RelativeLayout)mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
        return layout;
    }


    /**
     * Sets the tracking name, url and detail type by page type. For types other than 0 or 1 only
     * the base class's values remain, and the page type is always set to WEBSITE.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if(mPageType == 0){
            mPageParamBean.setPageName("我的-评论-作品评论");
            mPageParamBean.setPageUrl("/me/comment#game");
            mPageParamBean.setPageDetailType("me_comment_game");
        }else if(mPageType == 1){
            mPageParamBean.setPageName("我的-评论-动态评论");
            mPageParamBean.setPageUrl("/me/comment#topic");
            mPageParamBean.setPageDetailType("me_comment_topic");
        }
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Inflates the page layout without attaching it, leaving that to the container.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_comment_layout, container, false);
        return view;
    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
