/*
 * Shows the signed-in user's own comments as a paged list: game comments when mPageType is 0,
 * topic comments for any other value. loadCommentList fetches pages of mLimit rows and passes each
 * list to the inherited dataArrived, and the inner Adapter asks for the next page when its loading
 * row is bound. ItemViewHolder renders one comment with its card grid, opens the comment or its
 * source when tapped, and sends like toggles. The fragment listens on EventBus from
 * initRecyclerView until onDestroyView, and each row listens only while attached, so likes and
 * deletions made on other screens show up here.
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

/**
 * The type argument is the row bean. mAdapter, mAdapterData, mOffset, mLimit, mHasMore, mHandler
 * and mPageParamBean are inherited, not declared here.
 */
public class MyGameCommentsFragmentV2P extends BasePageRecyclerViewFragment<PersonSayItemBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Set in initRecyclerView so that login events arriving within the first second can be
     * ignored.
     */
    private long mStartTime;
    /**
     * Kept as a field so onDestroyView can cancel a refresh that is still waiting on mHandler.
     */
    private Runnable mReloadRunnable;
    /**
     * Assigned at the end of initRecyclerView; the card grid adapter inflates with it, so it must
     * be set before any row with cards is drawn.
     */
    private LayoutInflater mInflate;
    /**
     * Chooses the endpoints, labels and like type everywhere. The like events and setPageParamInfo
     * test for 0 and 1 exactly, while the other branches treat every non-zero value like 1.
     */
    int mPageType = 0;

    @SuppressLint("ValidFragment")
    public MyGameCommentsFragmentV2P() {

    }

    /**
     * The page type is passed through the constructor, not through a Bundle, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("ValidFragment")
    public MyGameCommentsFragmentV2P(int pageWhat) {
        mPageType = pageWhat;
    }

    /**
     * Requests one page starting at offset. Both a success and a failure end in an inherited
     * callback, so the base class can clear its loading state.
     */
    private void loadCommentList(long offset, long limit) {
        // Without a login no request is made; the base empty view is shown with code 4.
        if(!AppTokenUtil.hasLogin()){
            showEmptyView(true, 4);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Type 0 reads the user's game comments; any other value reads their topic parent
        // comments.
        if(mPageType == 0) {
            sb.append("http://avg.example/avg-portal-api/game/comment/my");
        }else {
            sb.append("http://avg.example/avg-portal-api/topic/comment/parent/my");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(sb.toString(), map, new ResultCallback<UserCommentBean>() {
            @Override
            public void onResponse(UserCommentBean userCommentBean) {
                // Any null level in the response is treated as an empty page rather than dropped,
                // so dataArrived is still called and paging can stop.
                if(userCommentBean != null && userCommentBean.getData() != null && userCommentBean.getData().getList() != null){
                    dataArrived(userCommentBean.getData().getList());
                }else{
                    List<PersonSayItemBean.DataBean> dataBeans = new ArrayList<>();
                    dataArrived(dataBeans);
                }

            }
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }


    @Override
    public void initRecyclerView() {
        // Page size. With 15, the first load asks for offset 0, and each loadMore then asks for
        // 15, 30 and so on.
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        // Paired with the unregister in onDestroyView. Registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);

        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("暂无评论");
        setEmptyImg(R.drawable.empty_1);
        // Used by the card grid adapter's getView. It is separate from the inherited mInflater
        // that the list adapter uses.
        mInflate = LayoutInflater.from(getContext());
    }

    @Override
    public void loadData() {
        // Flags the request as a reload, then always fetches from offset 0 with the current page
        // size.
        mReloadData = true;
        loadCommentList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending pull-to-refresh reload, so it cannot run against a destroyed view.
        if(mHandler != null && mReloadRunnable != null){
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Login events that come within 1000 ms of setup are skipped, since loading is already
        // under way. Math.abs keeps the check working if the clock moves backwards: a 300 ms gap
        // is skipped, a 1500 ms gap reloads.
        if(Math.abs(System.currentTimeMillis() - mStartTime) < 1000){
            return;
        }
        if(event != null){
            reLoadData();
        }
    }

    /**
     * The list adapter. hasMore is taken from the fragment's inherited flag, and the header and
     * footer are switched off.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<PersonSayItemBean.DataBean> {

        public Adapter(Context context) {
            super(context);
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

        /**
         * The argument is matched against bean ids, not list positions; the CommentDeleteEvent
         * handler passes a comment id here. The loop keeps the last match, and one removal redraws
         * the whole list.
         */
        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
            PersonSayItemBean.DataBean bean1 = null;
            for(PersonSayItemBean.DataBean bean : mAdapterData){
                if(bean != null && bean.getId() == position){
                    bean1 = bean;
                }
            }
            if(bean1 != null && mAdapterData.contains(bean1)) {
                mAdapterData.remove(bean1);
                notifyDataSetChanged();
            }
        }

        @Override
        public void loadMore() {
            // The offset moves forward before the request. With a limit of 15 the second page asks
            // for offset 15.
            mOffset += mLimit;
            loadCommentList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
                    return new ItemViewHolder(view);
                // view type 2 is the load-more footer
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The size check skips binding when the position lies past the data, for example
                // during a change to the list.
                if (mAdapterData.size() > position) {
                    PersonSayItemBean.DataBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what starts the next page request; nothing else in
                // this adapter calls loadMore.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

    }

    /**
     * One comment row. Its two event handlers update the like state in place, and bindView wires
     * every click target.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public UserIconView mAuthorImage;
        public TextView mCreateTime;
        public TextView mAuthorName;
        public TextView mFromName;
        public AutoTextview mContent;
        public View mView;
        public ImageView mLvImg;
        public ImageView mIcLike;
        public MyGridView1 mGridView;
        public TextView mLikeNum;
        public TextView mCommentNum;
        public View mListBottom;
        public View mAuthorLayout;
        public View mFromLayout;
        public View mDelStatus;
        public View mLikeLayout;
        public View mCommentLayout;
        /**
         * The bean last bound to this row. The event handlers match its id and write new counts
         * back into it.
         */
        public PersonSayItemBean.DataBean mDataBean;
        /**
         * The runnable posted after a successful like, rebuilt on each success.
         */
        public Runnable mLikeRunnable;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mAuthorImage = (UserIconView) itemView.findViewById(R.id.author_image);
            mAuthorName = (TextView) itemView.findViewById(R.id.author_name);
            mCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            mContent = (AutoTextview) itemView.findViewById(R.id.content);
            mIcLike = (ImageView) itemView.findViewById(R.id.ic_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.like_num);
            mCommentNum = (TextView) itemView.findViewById(R.id.comment_num);
            mFromName = (TextView) itemView.findViewById(R.id.game_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mAuthorLayout = itemView.findViewById(R.id.author_layout);
            mFromLayout = itemView.findViewById(R.id.name_table);
            mGridView = (MyGridView1) itemView.findViewById(R.id.grid_view);
            // Comment text is cut to three lines in the list.
            mContent.setMaxLines(3);
            mLvImg = (ImageView) itemView.findViewById(R.id.author_lv);
            mDelStatus = itemView.findViewById(R.id.del_status);
            mLikeLayout = itemView.findViewById(R.id.like_layout);
            mCommentLayout = itemView.findViewById(R.id.comment_layout1);
            // A row listens on EventBus only while its view is attached, so recycled rows that are
            // off screen get no like events. Attach and detach calls alternate, which keeps
            // register and unregister paired.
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

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GameCommentLikeEvent event) {
            // Only game-comment pages (type 0) react, and only the row whose bean id matches the
            // event id. The bean and the views are both updated, so a later rebind shows the same
            // state.
            if(event != null && mLikeNum != null && mDataBean != null && mPageType == 0 && event.mId == mDataBean.getId()){
                mDataBean.setLike(event.mLike);
                mDataBean.setLikeCount(event.mLikeNun);
                mDataBean.setReplyCount(event.mCommentNum);
                if(event.mLike){
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                }else{
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                // Counts from events go through buildNumZero, while bindView uses plain
                // String.valueOf.
                mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TopicCommentLikeNewEvent event) {
            // Same update as the game handler, but only on the type 1 page and for topic comment
            // likes.
            if(event != null && mLikeNum != null && mDataBean != null && mPageType == 1 && event.mId == mDataBean.getId()){
                mDataBean.setLike(event.mLike);
                mDataBean.setLikeCount(event.mLikeNun);
                mDataBean.setReplyCount(event.mCommentNum);
                if(event.mLike){
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                }else{
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
            }
        }

        /**
         * Loads the full comment by id before opening its detail screen, so a comment deleted
         * meanwhile gives a toast instead. gameName is used only on the game branch.
         */
        private void openGameComment(int gameCommentId, String gameName) {
            if(mPageType == 0) {
                OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/game/comment/my/"
                                + gameCommentId, null
                        , new ResultCallback<GameCommentOne>() {
                            @Override
                            public void onResponse(GameCommentOne gameCommentBean) {
                                if (gameCommentBean != null && gameCommentBean.getData() != null) {
                                    // Marks the detail data as opened from the user's own page
                                    // before it is handed to the detail fragment.
                                    gameCommentBean.getData().setIsFromMyPage(1);
                                    BaseFragment gameCommentDetailFragment = new GameCommentDetailFragment(gameCommentBean.getData(), gameName, "");
                                    gameCommentDetailFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                                }else{
                                    ToastUtil.getInstance().toastNoVersion("内容已删除");
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ToastUtil.getInstance().toast("打开失败，请检查网络");
                            }
                        });
            }else {
                // Topic branch: the same fetch from the topic parent comment endpoint, opened in
                // CommentDetailFragment.
                OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/comment/parent/my/"
                                + gameCommentId, null
                        , new ResultCallback<TopicCommentOne>() {
                            @Override
                            public void onResponse(TopicCommentOne gameCommentBean) {
                                if (gameCommentBean != null && gameCommentBean.getData() != null) {
                                    gameCommentBean.getData().setIsFromMyPage(1);
                                    BaseFragment gameCommentDetailFragment = new CommentDetailFragment(gameCommentBean.getData(), 0);
                                    gameCommentDetailFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                                } else {
                                    ToastUtil.getInstance().toast("内容已删除");
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ToastUtil.getInstance().toast("打开失败，请检查网络");
                            }
                        });
            }
        }

        /**
         * Rebinds every view and listener for this bean. Listeners capture dataBean, so a recycled
         * row always acts on its current bean.
         */
        public void bindView(PersonSayItemBean.DataBean dataBean, int position) {
            // Stops when the fragment is not added, because the steps below call getResources,
            // getContext and getActivity.
            if(dataBean == null || !isAdded()){
                return;
            }
            mDataBean = dataBean;
            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
            // VIP type falls back to 0 when the bean has no author.
            int vipType = 0;
            if(dataBean.getAuthor() != null){
                vipType = dataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(2, MyGameCommentsFragmentV2P.this, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vipType);
            mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGameComment(dataBean.getId(), dataBean.getGameName());
                }
            });

            // Each card gets a map that holds only its own index; the grid adapter looks up the
            // card itself by that index. With three cards the maps hold 0, 1 and 2.
            if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                String[] from = {"image"};
                int[] to = {R.id.image};
                List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();
                for (int i = 0; i < dataBean.getCards().size(); i++) {
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("image", i);
                    data.add(map);
                }
                // Inside ItemViewHolder the name Adapter resolves to the nested SimpleAdapter
                // subclass below, not to the list adapter.
                Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to, dataBean.getCards());
                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(View.GONE);
            }

            // Any isDelete value above 0 shows the deleted mark and hides the like and comment
            // controls.
            if(dataBean.getIsDelete() > 0){
                mDelStatus.setVisibility(View.VISIBLE);
                mLikeLayout.setVisibility(View.GONE);
                mCommentLayout.setVisibility(View.GONE);
            }else{
                mDelStatus.setVisibility(View.GONE);
                mLikeLayout.setVisibility(View.VISIBLE);
                mCommentLayout.setVisibility(View.VISIBLE);
            }

            if(mPageType == 0){
                mFromName.setText("《" + dataBean.getGameName() + "》");
            }else{
                // Source label order: topic title, then the abstract with HTML stripped, then a
                // fixed word for topic types 2, 3 and 4, then a generic word. A topic with no
                // title or abstract and type 3 gets the type 3 word.
                String name = "";
                if(!TextUtils.isEmpty(dataBean.getTopicTitle())) {
                    name = dataBean.getTopicTitle();
                } else if(!TextUtils.isEmpty(dataBean.getTopicContentAbstract())) {
                    name = CommonUtil.fromHtmlNoBreak(dataBean.getTopicContentAbstract());
                } else if(dataBean.getTopicType() == 2){
                    name = "图片";
                } else if(dataBean.getTopicType() == 3){
                    name = "视频";
                } else if(dataBean.getTopicType() == 4){
                    name = "语音";
                }
                if(TextUtils.isEmpty(name)){
                    name = "动态";
                }
                mFromName.setText("<" + name + ">");
            }
            CommonUtil.setGradientBackground(mFromLayout, getActivity(), 4, "#F6F7F9");
            mCommentNum.setText(String.valueOf(dataBean.getReplyCount()));

            mAuthorName.setText(dataBean.getAuthorName());
            if(TextUtils.isEmpty(dataBean.getContent())){
                mContent.setVisibility(View.GONE);
            }else{
                mContent.setVisibility(View.VISIBLE);
            }
            // Called even when the content is empty; visibility was already set just above.
            CommonUtil.setFaceText1(getContext(), dataBean.getContent(), mContent);

            mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));

            mFromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the source opens the game detail for type 0, or the topic's detail
                    // screen otherwise.
                    if(mPageType == 0) {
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

            // Taps on blank grid space open the comment, the same as a tap on the row, so the grid
            // does not swallow them.
            mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent motionEvent) {
                    openGameComment(dataBean.getId(), dataBean.getGameName());
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGameComment(dataBean.getId(), dataBean.getGameName());
                }
            });
            // The bottom spacer shows only on the last row. With 10 items, position 9 shows it.
            if(mAdapter != null && mAdapter.getItemCount() == position + 1){
                mListBottom.setVisibility(View.VISIBLE);
            }else{
                mListBottom.setVisibility(View.GONE);
            }

            if(dataBean.isLike()){
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            }else{
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the opposite of the bean's state at click time. Game pages
                    // send type 2 with the game id, other pages send type 1 with the topic id, and
                    // both send the comment id.
                    boolean like = !dataBean.isLike();
                    int type = 2;
                    int id = dataBean.getGameId();
                    if(mPageType == 1) {
                        type = 1;
                        id = dataBean.getTopicId();
                    }
                    UserLikeManager.getInstance().userCommentLike("", getActivity(), type, like, id, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String message) {

                        }

                        @Override
                        public void success(String message) {
                            // The view update is posted to mHandler and only when the fragment is
                            // still added, so the callback's thread does not touch the views
                            // directly.
                            mLikeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because the runnable runs later, after the
                                    // fragment may have been removed.
                                    if(dataBean != null && mIcLike != null && isAdded() && !isDetached()){
                                        if (like){
                                            ToastUtil.getInstance().toast("点赞成功");
                                            // The count is changed locally, not fetched again.
                                            // Liking a comment with 4 likes shows 5, and unliking
                                            // it then shows 4.
                                            dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        }else {
                                            dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                        }
                                        dataBean.setLike(like);
                                        mIcLike.setSelected(like);
                                        mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
                                    }
                                }
                            };
                            if (mHandler != null && isAdded() && !isDetached()) {
                                mHandler.post(mLikeRunnable);
                            }
                        }
                    });
                }
            });

        }

        /**
         * Grid adapter for a comment's cards. mList feeds the thumbnails, and mBoxList is a
         * converted copy given to the full-screen viewer.
         */
        public class Adapter extends SimpleAdapter {
            private List<Map<String, Integer>> mData = new ArrayList<Map<String, Integer>>();
            private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
            private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

            public Adapter(Context context, List<Map<String, Integer>> data,
                           int resource, String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> list) {
                super(context, data, resource, from, to);
                // Copies of the caller's lists, so later changes to those lists do not reach this
                // adapter.
                mData.addAll(data);
                mList.clear();
                mList.addAll(list);
                if (mList != null) {
                    for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                        if (cardsBean != null) {
                            // Copies each card into the box-card type the viewer takes. Null cards
                            // are skipped, so mBoxList holds only the non-null ones.
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean1.setId(cardsBean.getId());
                            cardsBean1.setCover(cardsBean.getCover());
                            cardsBean1.setFileType(cardsBean.getFileType());
                            cardsBean1.setProperty(cardsBean.getProperty());
                            cardsBean1.setCardUrl(cardsBean.getCardUrl());
                            cardsBean1.setUserName(cardsBean.getUserName());
                            cardsBean1.setGameCardBoxId(cardsBean.getGameCardBoxId());
                            cardsBean1.setName(cardsBean.getName());
                            cardsBean1.setDescription(cardsBean.getDescription());
                            mBoxList.add(cardsBean1);
                        }
                    }
                }
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflated with no parent, so layout params from the item's root are not
                    // applied.
                    convertView = mInflate.inflate(R.layout.person_speech_card_item, null);
                }

                PageCardView cardView = (PageCardView) convertView.findViewById(R.id.image);
                // A thumbnail gets a slim card with only id, cover, file type and property, which
                // is all the card view is given here.
                if (cardView != null && mList != null && mList.size() > position && mList.get(position) != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mList.get(position).getId());
                    cardsBean.setCover(mList.get(position).getCover());
                    cardsBean.setFileType(mList.get(position).getFileType());
                    cardsBean.setProperty(mList.get(position).getProperty());
                    cardView.bindView(cardsBean, 107);

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the viewer over every converted card, starting at the tapped
                            // position.
                            BaseFragment bigPageFragment = new MainBigPageCardFragment(mBoxList, position, 2);
                            bigPageFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), bigPageFragment);
                        }
                    });
                }

                return convertView;
            }
        }
    }

    /**
     * Removes a deleted comment only when the event's type matches this page's type; the event id
     * is the comment id that deleteOneItem looks for.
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
     * Returning to this tab scrolls to the top and reloads. Any exception is swallowed, for
     * example when the list is not ready yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if(event != null){
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e){}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        // Scrolls to the top only when mPos equals 3, without reloading.
        if(event != null && event.mPos == 3){
            try {
                mRecyclerView.scrollToPosition(0);
            }catch (Exception e){}
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 500 ms before reloading. Each refresh replaces the stored
        // runnable, so onDestroyView can cancel only the latest one.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler!=null){
            mHandler.postDelayed(mReloadRunnable,500);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if(mPageType == 0) {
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
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }


    @Override
    public RelativeLayout getEmptyView() {
        // Inflated against mLoadContainerView for its layout params but not attached to it; the
        // caller adds it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold the swipe_refresh_layout and base_recycler_view ids that the
        // BindView fields require.
        return inflater.inflate(R.layout.fragment_my_comment_layout_v2p, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }


}
