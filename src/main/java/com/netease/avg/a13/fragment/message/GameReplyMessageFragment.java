/*
 * Shows a paged list of replies other users left on this user's game comments, fetched over HTTP
 * with offset and limit. loadData asks for the first page and Adapter.loadMore asks for later
 * ones; the shared mLoadingMore flag stops a second request while one is in flight. Each page goes
 * to the base class through dataArrivedGame, together with the blocked count, which also sets the
 * text at the bottom of the list. EventBus events sent from elsewhere hide every new-message tag
 * or drop the rows from one user. Tapping a row opens a popup with reply, like and report actions,
 * and those actions reuse the comment-detail request and the like call.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.MessageDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.ReplyBottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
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
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages are MessageDataBean.DataBean rows; the adapter and the view holders are inner classes, so
 * they read and write this fragment's fields directly.
 */
public class GameReplyMessageFragment extends
        BasePageRecyclerViewFragment<MessageDataBean.DataBean> {
    /**
     * Holds the popup shown by the last row tap; the popup's option handler dismisses through this
     * field, which is assigned right after the popup view is built and before any option can be
     * tapped.
     */
    private PopupWindow mReplyPopView;
    /**
     * Once a type-2 read event arrives this stays true for the fragment's lifetime, and every row
     * then hides its new tag whatever its own read flag says.
     */
    private boolean mHadRedMessage = false;
    /**
     * Blocked count from the latest page that reported a nonzero value; a first-page load resets
     * it to 0, and it chooses the text of the bottom-of-list strip.
     */
    private int mHadBlock = 0;
    /**
     * Set by loadMore and cleared in both request callbacks, so at most one next-page request runs
     * at a time.
     */
    private boolean mLoadingMore = false;

    @SuppressLint("ValidFragment")
    public GameReplyMessageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.reply_fragment_layout , container , false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initRecyclerView() {
        // Registration happens here and the matching unregister is in onDestroyView, so events
        // stop once the view is gone; a second registration without a destroy in between would
        // make EventBus throw.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setTitle("回复我的" , true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadMessageEvent event) {
        // Only type 2 counts here; rebinding every row lets bindView hide the new tags through
        // mHadRedMessage.
        if(event != null){
            if(event.getType() == 2){
                mHadRedMessage = true;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        // Works on a copy of the adapter's rows, so removing items does not change what is on
        // screen until the shortened list is handed back.
        List<MessageDataBean.DataBean> dataList = new ArrayList<>();
        dataList.addAll(mAdapter.getData());
        boolean changed = false;
        // Only type 1 with status 1 removes rows, namely every row whose sender id equals
        // event.mUserId.
        if(event != null && event.mType == 1 && event.mStatus == 1){
            // Walks backwards so a removal never shifts an index still to be visited; for three
            // rows with matches at 1 and 2, i=2 and then i=1 are removed and index 0 stays put.
            for(int i = dataList.size() - 1 ; i >= 0 ; i--){
                if(dataList.get(i).getFromUserId() == event.mUserId){
                    dataList.remove(i);
                    changed = true;
                }
            }
            // Rebuilds only when something was removed, passing the list as a first page (offset
            // 0) with a blocked value of 1.
            if(changed){
                dataArrivedGame(1, 0, dataList);
            }
        }
    }

    /**
     * Jumps to the first row; any exception from the scroll is swallowed.
     */
    public void scrollToTpo(){
        if(mRecyclerView != null){
            try {
                mRecyclerView.scrollToPosition(0);
            }catch (Exception e){

            }
        }
    }

    /**
     * Fetches the comment with the given id and opens its detail page; replyUserId and
     * replyUserName go to the detail fragment, and the row passes 0 and an empty name when no
     * reply target is wanted.
     */
    private void openGameComment(int id , String gameName , int replyUserId , String replyUserName) {
        StringBuilder stringBuilder = new StringBuilder()
                .append("http://api.example/avg-portal-api/game/comment/").append(id);
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString() , null, new ResultCallback<GameCommentOne>() {
            @Override
            public void onResponse(GameCommentOne response) {
                // A null response or null data is treated as a deleted comment and only shows a
                // toast.
                if (response != null && response.getData() != null) {
                    GameCommentDetailFragment fragment = new GameCommentDetailFragment(response.getData() , gameName
                            , "" , replyUserId , replyUserName);
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    ToastUtil.getInstance().toastNoVersion("内容已删除");
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }
        });
    }

    @Override
    public void loadData() {
        // Always starts again from offset 0, with the base class's mLimit as page size.
        loadMessageList(0 , mLimit);
    }

    /**
     * offset is final because the callback reads it to tell a first page from a later one.
     */
    private void loadMessageList(final long offset , long limit){
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        StringBuilder stringBuilder = new StringBuilder()
                .append("http://api.example/avg-portal-api/message/reply")
                .append("/game/v2");
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, new ResultCallback<MessageDataBean>() {
                    @Override
                    public void onResponse(MessageDataBean response) {
                        // Cleared on success and on failure alike; if it were left set after a
                        // failure, loadMore would never request again.
                        mLoadingMore = false;
                        // A first page clears any blocked count left from an earlier list.
                        if(offset == 0){
                            mHadBlock = 0;
                        }
                        if (response != null && response.getData() != null) {
                            int blocked = response.getData().getBlocked();
                            // A later page reporting 0 keeps the earlier nonzero value, so the
                            // bottom text stays in the blocked wording.
                            if(blocked != 0){
                                mHadBlock = blocked;
                            }
                            dataArrivedGame(blocked , offset, response.getData().getList());
                        } else {
                            // A missing body is passed on as an empty list rather than as a
                            // failure.
                            List<MessageDataBean.DataBean> list = new ArrayList<>();
                            dataArrived(list);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mLoadingMore = false;
                        loadDataFail();
                    }
                });
    }

    /**
     * Decides which extra rows follow the items: a load-more row while more pages exist, or a
     * block footer when the base class sets mHasBlockFooter.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MessageDataBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {
            // The guard is checked and set before mOffset moves, so repeated binds of the
            // load-more row do not skip pages.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // The offset moves forward before the request; with mLimit 20 the requests use offsets
            // 20, 40, 60 and so on.
            mOffset += mLimit;
            loadMessageList(mOffset, mLimit);
        }

        // 1: item, 2: load more, 3: block footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when there are no items; otherwise it is an item even
            // when it is also the last position. For example, with 0 items and a footer the count
            // is 1 and position 0 is type 3.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
            // The last slot is load-more first and footer second; with 5 items and hasMore the
            // count is 6, and position 5 is type 2.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            // A last slot with neither flag set is a normal item.
            return 1;
        }

        @Override
        public int getItemCount() {
            // Adds one extra slot for load-more or footer; hasHeader is false here, so the header
            // branches never apply. For example, 10 items with hasMore give 11; 10 items with only
            // a footer give 11; 0 items with only hasMore give 0.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public  void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The position indexes mAdapterData directly, which works because no header row
                // comes before the items.
                final MessageDataBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean , position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page, so scrolling it into
                // view loads more, and mLoadingMore stops duplicates.
                loadMore();
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // Types 1 to 3 match getItemViewType; any other type falls back to an item row.
            switch (type) {
                case 1:
                    final View view = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    final View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(loadMoreView);
                case 3:
                    final View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
            }
            final View defaultView = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
            return new ItemViewHolder(defaultView);
        }

       /**
        * Block footer with two states: type_0 is shown at rest and type_1 after a tap.
        */
       public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
           public View mType1 , mType2;
           public FooterViewHolder(View v) {
               super(v);
               if(v != null){
                   mType1 = v.findViewById(R.id.type_0);
                   mType2 = v.findViewById(R.id.type_1);
               }
           }

            /**
             * Every bind resets the footer to its first state, because the holder may be reused
             * after an earlier tap.
             */
            public void bindView(){
                if(mType1 != null){
                    mType1.setVisibility(View.VISIBLE);
                    // mType2 is used without a null check; the code relies on type_1 being present
                    // whenever type_0 is.
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Forces hasMore on before loadMore, so the footer slot becomes a
                            // load-more row on the next layout pass.
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }
    }

    /**
     * Row for one reply message: sender, time, reply text, the parent comment as text or a card
     * image, the game tag and the like area.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public PageCardView mTopicImage;
        public TextView mTopicName , mCreateTime , mAuthorName , mMessageType , mContent;
        public UserIconView mAuthorImage;
        public View mListBottom , mNewTag;
        public ImageView mLikeImg;
        public TextView mLikeNum , mGameName;

        public View mLikeLayout , mRightLayout;

        public ItemViewHolder(View v) {
            super(v);
            mTopicImage = (PageCardView) v.findViewById(R.id.topic_image);
            mAuthorImage = (UserIconView) v.findViewById(R.id.author_image);
            mTopicName = (TextView) v.findViewById(R.id.topic_name);
            mCreateTime = (TextView) v.findViewById(R.id.create_time);
            mAuthorName = (TextView) v.findViewById(R.id.name);
            mContent = (TextView) v.findViewById(R.id.content);
            mListBottom = v.findViewById(R.id.list_bottom_layout);
            mMessageType = (TextView) v.findViewById(R.id.message_type);
            mNewTag = v.findViewById(R.id.new_tag);
            mLikeImg = (ImageView) v.findViewById(R.id.ic_like);
            mLikeNum = (TextView) v.findViewById(R.id.like_num);
            mGameName = (TextView) v.findViewById(R.id.game_name);
            mLikeLayout = v.findViewById(R.id.like_layout);
            mRightLayout = v.findViewById(R.id.right_layout);
        }

        /**
         * Each bind first attaches every listener and then clears some of them for deleted
         * content; the clearing has to come after, or the later set would win, and because holders
         * are reused a listener left from an earlier row would otherwise survive.
         */
        public void bindView(final MessageDataBean.DataBean dataBean, int position) {
            if(dataBean != null){
                mAuthorImage.bindView(dataBean.getFromUserAvatar() , dataBean.getFromUserAvatarAttachmentUrl() , dataBean.getFromUserVip());
                // The new tag shows only for an unread row and only until a read event has been
                // received.
                if(dataBean.getIsRead() != 1 && !mHadRedMessage){
                    mNewTag.setVisibility(View.VISIBLE);
                }else{
                    mNewTag.setVisibility(View.GONE);
                }
                mLikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeClick(dataBean);
                    }
                });
                // An empty game name shows nothing; otherwise the name is shown with a leading
                // '#'.
                if(TextUtils.isEmpty(dataBean.getGameName())){
                    mGameName.setText("");
                }else{
                    mGameName.setText("#" + dataBean.getGameName());
                }
                mGameName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getActivity(), dataBean.getGameId(), dataBean.getGameName(), mXParentPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment fragment) {

                            }
                        });
                    }
                });
                // The right-hand area opens the parent comment with no reply target (id 0, empty
                // name).
                mRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGameComment(dataBean.getParentId() , dataBean.getGameName() , 0 , "");
                    }
                });
                mListBottom.setOnClickListener(null);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup gets the current like state from the heart view and the sender
                        // id along with the option handler.
                        ReplyBottomPopView replyBottomPopView = new ReplyBottomPopView(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.reply:
                                        // Reply opens the parent comment with the sender as the
                                        // reply target.
                                        openGameComment(dataBean.getParentId() , dataBean.getGameName()
                                                , dataBean.getFromUserId() , dataBean.getFromUserName());
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.like:
                                        likeClick(dataBean);
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.report:
                                        // Report passes 3 with the reply's target id and content.
                                        ReportFragment reportFragment = new ReportFragment(3 , dataBean.getTargetId() , dataBean.getTargetContent());
                                        reportFragment.setFromPageParamInfo(mXParentPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getContext() , reportFragment);
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.cancel:
                                        mReplyPopView.dismiss();
                                        break;
                                    // The block option only dismisses the popup here.
                                    case R.id.block_someone:
                                        mReplyPopView.dismiss();
                                        break;
                                }
                            }
                        } , mLikeImg.isSelected() , dataBean.getFromUserId());
                        // A null popup is neither dimmed nor shown; 0.3 is the alpha for the
                        // window behind the popup.
                        mReplyPopView = CommonUtil.getSharePopupView(getActivity(), replyBottomPopView);
                        if (mReplyPopView != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mReplyPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                });
                // Both parent views are reset before the choice below, so a reused holder does not
                // keep the previous row's parent text or card.
                mTopicName.setVisibility(View.GONE);
                mTopicImage.setVisibility(View.INVISIBLE);
                // A missing reply text puts in a deleted label and removes the row popup and the
                // like action.
                if(!TextUtils.isEmpty(dataBean.getTargetContent())){
                    mContent.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                }else{
                    mContent.setText("#此内容已被删除#");
                    mView.setOnClickListener(null);
                    mLikeLayout.setOnClickListener(null);
                }
                // Both branches show the parent as text when it is non-empty after HTML
                // conversion, otherwise as the first card, otherwise as a deleted label; only the
                // non-11 branch also clears the like area in that last case.
                if(dataBean.getMessageType() == 11){
                    if(!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getParentContent()))){
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getParentContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    }else if(dataBean.getParentCards() != null && dataBean.getParentCards().size() > 0){
                        mTopicImage.setVisibility(View.VISIBLE);
                        // A null first card leaves the image view visible but unbound.
                        if(dataBean.getParentCards().get(0) != null){
                            // The first parent card's id, cover, file type and property are copied
                            // into a CardsBean because PageCardView.bindView takes that type.
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(dataBean.getParentCards().get(0).getId());
                            cardsBean.setCover(dataBean.getParentCards().get(0).getCover());
                            cardsBean.setFileType(dataBean.getParentCards().get(0).getFileType());
                            cardsBean.setProperty(dataBean.getParentCards().get(0).getProperty());
                            mTopicImage.setVisibility(View.VISIBLE);
                            mTopicImage.bindView(cardsBean , 61);
                        }
                    }else{
                        mTopicName.setText("#评论已被删除#");
                        mTopicName.setVisibility(View.VISIBLE);
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                    }
                }else{
                    if(!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getParentContent()))){
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getParentContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    }else if(dataBean.getParentCards() != null && dataBean.getParentCards().size() > 0){
                        mTopicImage.setVisibility(View.VISIBLE);
                        if(dataBean.getParentCards().get(0) != null){
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(dataBean.getParentCards().get(0).getId());
                            cardsBean.setCover(dataBean.getParentCards().get(0).getCover());
                            cardsBean.setFileType(dataBean.getParentCards().get(0).getFileType());
                            cardsBean.setProperty(dataBean.getParentCards().get(0).getProperty());
                            mTopicImage.setVisibility(View.VISIBLE);
                            mTopicImage.bindView(cardsBean , 61);
                        }
                    }else{
                        mTopicName.setText("#评论已被删除#");
                        mTopicName.setVisibility(View.VISIBLE);
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                        mLikeLayout.setOnClickListener(null);
                    }
                }

                // A like flag of 1 selects the heart and uses the theme colour; any other value
                // counts as not liked.
                if(dataBean.getTargetIsLike() == 1){
                    mLikeImg.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                }else{
                    mLikeImg.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount()));
                // A count of 0 shows a text label in place of the digit.
                if(dataBean.getTargetLikeCount() == 0){
                    mLikeNum.setText("点赞");
                }
                mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getCreateTime()));
                mAuthorName.setText(dataBean.getFromUserName());
                // Type 11 uses the replied-to-your-comment wording; every other type uses the
                // plain replied-to-you wording.
                if(dataBean.getMessageType() == 11){
                    mMessageType.setText("回复了你的评论");
                }else{
                    mMessageType.setText("回复了你");
                }
                // One listener is shared by the name and the avatar, and both open the sender's
                // profile.
                final View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.openPersonInfo(getContext() , dataBean.getFromUserId() , mXParentPageParamBean);
                    }
                };
                mAuthorName.setOnClickListener(onClickListener);
                mAuthorImage.setOnClickListener(onClickListener);
                // Only the row in the last adapter slot shows the bottom strip; with 10 items and
                // no extra row the count is 10, so position 9 shows it, but while a load-more or
                // footer slot exists no item is last.
                if (position + 1 == mAdapter.getItemCount()) {
                    mListBottom.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) mListBottom.findViewById(R.id.list_bottom);
                    // The strip shows the blocked wording while mHadBlock is nonzero.
                    if(mHadBlock == 0){
                        tv.setText(R.string.list_bottom_text);
                    }else{
                        tv.setText(R.string.list_bottom_text_block);
                    }
                }else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only adds a like; the heart view's selected state decides, so an already liked row just
         * shows a toast.
         */
        private void likeClick(final MessageDataBean.DataBean dataBean){
            if(!mLikeImg.isSelected()){
                // Sends 2 and true with the game, parent and target ids.
                UserLikeManager.getInstance().userReplyLike(getActivity() , 2 , true , dataBean.getGameId() ,
                        dataBean.getParentId() , dataBean.getTargetId() , new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String msg) {
                                // The success callback posts its view updates to the UI thread and
                                // does nothing once the fragment has no activity.
                                if(getActivity() != null){
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if(mLikeImg != null){
                                                    mLikeImg.setSelected(true);
                                                }
                                                if(mLikeNum != null && dataBean != null){
                                                    mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.main_theme_color));
                                                    // The views and the bean both take the count plus one
                                                    // and the like flag, so rebinding this item keeps them.
                                                    mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount() + 1));
                                                    dataBean.setTargetLikeCount(dataBean.getTargetLikeCount() + 1);
                                                    dataBean.setTargetIsLike(1);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }
                            @Override
                            public void fail(String errorMsg) {
                                // Shows the error text passed to the callback.
                                ToastUtil.getInstance().toast(errorMsg);
                            }
                        });
            }else{
                ToastUtil.getInstance().toast("不可取消点赞");
            }
        }

        /**
         * Gives the holder the enclosing fragment, so the like callback can take colours from the
         * fragment's resources.
         */
        final GameReplyMessageFragment getOuterFragment() {
            return GameReplyMessageFragment.this;
        }
    }

    @Override
    public String setClassName() {
        // Returns an empty name for this page.
        return "";
    }

}
