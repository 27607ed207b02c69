/*
 * Shows one user's game comments or topic comments, chosen by mType, in a paged RecyclerView that
 * serves as the scrollable part of a header-scroll container. Nothing is fetched until
 * needLoadData is called. After that, loadData requests the first page, and binding the loading
 * footer calls loadMore for each further page; every result goes to the base class through
 * dataArrived or loadDataFail. The fragment listens on EventBus for deletions, and each row holder
 * listens for like events while its view is attached, so rows stay in step with detail pages. Taps
 * open the comment detail, the source game or topic, or a full-size card gallery.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.AutoTextview;
import com.netease.avg.a13.common.view.MyGridView1;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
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
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list fragment for one user's comments; implementing ScrollableContainer lets the header
 * scroll helper ask which view scrolls.
 */
public class PersonSpeechFragment extends BasePageRecyclerViewFragment<PersonSayItemBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Set in initRecyclerView and used by the card grid adapter's getView, so card views can only
     * be built after initRecyclerView has run.
     */
    private LayoutInflater mInflate;
    /**
     * User whose comments are listed; it goes both into the request path and into the userId query
     * parameter.
     */
    private int mPersonId;
    /**
     * Gate for all network loading: it stays false until needLoadData, so loadData and loadMore
     * return without requesting until then.
     */
    private boolean mNeedLoadData;
    /**
     * 0 selects game comments; any other value selects topic comments. Left package-private so the
     * inner adapter and holder classes can read it for endpoints, like type, event filtering and
     * detail pages.
     */
    int mType = 0;

    /**
     * The no-argument form leaves mPersonId and mType at 0, which means user 0 and game comments.
     */
    @SuppressLint("ValidFragment")
    public PersonSpeechFragment() {
    }

    /**
     * The user id and type are kept only in fields, not in an arguments Bundle, so only an
     * instance built through this constructor carries them.
     */
    @SuppressLint("ValidFragment")
    public PersonSpeechFragment(int userId, int type) {
        mPersonId = userId;
        mType = type;
    }

    /**
     * Requests one page of comments: the path is the user's space followed by the game-comment or
     * topic-comment segment, and offset and limit go in as query strings. With offset 15 and limit
     * 15, this asks for the second page of fifteen items.
     */
    private void loadTopicList(long offset, long limit) {
        // This check also covers loadMore, because loadMore calls this method.
        if (!mNeedLoadData) {
            return;
        }
        StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/space/");
        builder.append(mPersonId);
        if (mType == 0) {
            builder.append("/gameComment");
        } else {
            builder.append("/topicComment");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mPersonId));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(builder.toString(),
                map, new ResultCallback<PersonSayItemBean>() {
                    @Override
                    public void onResponse(PersonSayItemBean response) {
                        // A null response or null data becomes an empty list, so dataArrived
                        // always receives a non-null list.
                        List<PersonSayItemBean.DataBean> list = new ArrayList<>();
                        if (response != null) {
                            if (response.getData() != null) {
                                list.addAll(response.getData());
                            }
                        }
                        dataArrived(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The message is dropped; the base class decides how a failed page is
                        // shown.
                        loadDataFail();
                    }
                });
    }

    /**
     * Sets up the list. The page size of 15 is used both by loadData and by the offset step in
     * loadMore. Registering on EventBus here is paired with the unregister in onDestroyView.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 15;
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Empty-state text and image that the base class shows when no items come back.
        setEmptyText("这家伙很懒~~");
        setEmptyImg(R.drawable.empty_1);
        // Assigned after the adapter is attached; card rows built before this point would find
        // mInflate null.
        mInflate = LayoutInflater.from(getContext());
    }

    /**
     * Idempotent trigger: the first call opens the gate and loads page one, and later calls do
     * nothing. Callers use it to defer fetching until the list is really needed.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in initRecyclerView so that a destroyed view stops receiving
        // delete events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes a deleted comment from the list. Matching on event.mType keeps a deleted game
     * comment from removing a topic comment that happens to have the same id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (event.mType == mType) {
            if (mAdapter != null) {
                mAdapter.deleteOneItem(event.mId);
            }
        }
    }

    /**
     * Scrolls only when the fragment is attached and the list has items, so calling it before
     * setup or on an empty list does nothing.
     */
    @Override
    public void scrollToTop() {
        if (isAdded() && mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Always restarts from offset 0 with the current page size; a refresh through reLoadData
     * presumably ends up here as well.
     */
    @Override
    public void loadData() {
        loadTopicList(0L, mLimit);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_person_collect_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<PersonSayItemBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * viewType 2 gets the bottom loading layout; 1 and every other value get the comment item
         * layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            switch (viewType) {
                case 1: {
                    View view = mInflater.inflate(
                            R.layout.person_comment_item_layout,
                            parent, false
                    );
                    holder = new ItemViewHolder(view);
                    break;
                }
                case 2: {
                    View view = mInflater.inflate(
                            R.layout.bottom_loading_more_layout,
                            parent, false
                    );
                    holder = new LoadMoreViewHolder(view);
                    break;
                }
                default: {
                    View view = mInflater.inflate(
                            R.layout.person_comment_item_layout,
                            parent, false
                    );
                    holder = new ItemViewHolder(view);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The size check keeps a position past the data, such as the footer slot, from
                // indexing out of range.
                if (mAdapterData.size() > position) {
                    PersonSayItemBean.DataBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                }
            } else {
                // Binding the loading footer is what pages the list: once it scrolls into view,
                // the next page is requested.
                if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
            }
        }

        @Override
        public boolean hasMore() {
            // Reports the base fragment's mHasMore flag, which the base adapter reads.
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
         * Advances the offset before requesting, so successive calls ask for offsets 15, 30, 45
         * and so on with a limit of 15.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }


        /**
         * Runs the base deletion first, then scans for an item with the id. If several items share
         * the id, the last one wins. A match is removed and the whole list is refreshed; if
         * nothing matches, nothing happens.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            PersonSayItemBean.DataBean data = null;
            for (PersonSayItemBean.DataBean d : mAdapterData) {
                if (d != null) {
                    if (d.getId() == id) {
                        data = d;
                    }
                }
            }
            if (data != null && mAdapterData.contains(data)) {
                mAdapterData.remove(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Row for one comment. It keeps the bean it last bound in mDataBean so the EventBus handlers
     * can match events by id and update that same bean.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public UserIconView mAuthorImage;
        public ImageView mLvImg;
        public TextView mAuthorName;
        public TextView mCreateTime;
        public AutoTextview mContent;
        public ImageView mIcLike;
        public TextView mLikeNum;
        public TextView mCommentNum;
        public TextView mFromName;
        public View mListBottom;
        public View mAuthorLayout;
        public View mFromLayout;
        public MyGridView1 mGridView;
        public View mView;
        public PersonSayItemBean.DataBean mDataBean;
        /**
         * Holds the most recent like-result update; each successful like click replaces it before
         * posting it to mHandler.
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
            // Keeps long comments to three lines in the list.
            mContent.setMaxLines(3);
            mLvImg = (ImageView) itemView.findViewById(R.id.author_lv);
            // Ties event subscription to window attachment, so only rows on screen receive like
            // events and recycled off-screen holders stop receiving them.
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
         * Fetches the single comment by id from the game or topic comment endpoint, depending on
         * mType, and opens its detail page. If the response has no data, the content-deleted toast
         * is shown instead, and a failed request shows the network-error toast. gameName is used
         * only by the game comment detail page.
         */
        private void openCommentDetail(int commentId, String gameName) {
            if (mType == 0) {
                OkHttpManager.getInstance()
                        .getAsyn("http://api.example/avg-portal-api/game/comment/" + commentId,
                                null,
                                new ResultCallback<GameCommentOne>() {
                                    @Override
                                    public void onResponse(GameCommentOne object) {
                                        BaseFragment fragment;
                                        if (object != null && object.getData() != null) {
                                            fragment = new GameCommentDetailFragment(object.getData(), gameName, "");
                                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                        } else {
                                            ToastUtil.getInstance().toastNoVersion("内容已删除");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                                    }
                                });
                    } else {
                OkHttpManager.getInstance()
                        .getAsyn("http://api.example/avg-portal-api/topic/comment/" + commentId,
                                null,
                                new ResultCallback<TopicCommentOne>() {
                                    @Override
                                    public void onResponse(TopicCommentOne object) {
                                        BaseFragment fragment;
                                        if (object != null && object.getData() != null) {
                                            fragment = new CommentDetailFragment(object.getData(), 0);
                                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                        } else {
                                            ToastUtil.getInstance().toast("内容已删除");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                                    }
                                });
                    }
            }

        /**
         * Fills the row from one bean. A null bean, or a fragment that is no longer added, leaves
         * the row as it was. Every listener is set again on each bind because each one captures
         * this bean, and a recycled holder shows a different bean.
         */
        public void bindView(final PersonSayItemBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            mDataBean = dataBean;
            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
            // Vip level 0 is used when the author object is missing.
            int level = 0;
            if (dataBean.getAuthor() != null) {
                level = dataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(),
                    level);
            mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(dataBean.getId(), dataBean.getGameName());
                }
            });
            // Builds one map per card holding only its index; the card adapter's getView reads
            // cards by position, so these maps mainly set the item count. With no cards, the grid
            // is hidden.
            if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                String[] keys = {"image"};
                int[] ids = {R.id.image};
                List<Map<String, Integer>> list = new ArrayList<>();
                for (int i = 0; i < dataBean.getCards().size(); i++) {
                    Map<String, Integer> map = new HashMap<>();
                    map.put("image", i);
                    list.add(map);
                }
                // Inside ItemViewHolder the name Adapter resolves to the nested SimpleAdapter
                // subclass below, not to the outer list adapter.
                Adapter adapter = new Adapter(getContext(), list,
                        R.layout.new_comment_card_item, keys, ids, dataBean.getCards());
                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(View.GONE);
            }
            // Game rows show the game name in 《》. Topic rows try, in order, the title, then the
            // HTML abstract as plain text, then a media label for topic types 2, 3 or 4, and
            // finally a default label. For example, an empty title, an empty abstract and type 3
            // produce the video label.
            if (mType == 0) {
                mFromName.setText("《" + dataBean.getGameName() + "》");
            } else {
                String topicTitle = "";
                if (!TextUtils.isEmpty(dataBean.getTopicTitle())) {
                    topicTitle = dataBean.getTopicTitle();
                } else if (!TextUtils.isEmpty(dataBean.getTopicContentAbstract())) {
                    topicTitle = CommonUtil.fromHtmlNoBreak(dataBean.getTopicContentAbstract());
                } else if (dataBean.getTopicType() == 2) {
                    topicTitle = "图片";
                } else if (dataBean.getTopicType() == 3) {
                    topicTitle = "视频";
                } else if (dataBean.getTopicType() == 4) {
                    topicTitle = "语音";
                }
                if (TextUtils.isEmpty(topicTitle)) {
                    topicTitle = "动态";
                }
                mFromName.setText("<" + topicTitle + ">");
            }
            CommonUtil.setGradientBackground(mFromLayout, getActivity(), 4, "#F6F7F9");
            mCommentNum.setText(String.valueOf(dataBean.getReplyCount()));
            mAuthorName.setText(dataBean.getAuthorName());
            // Empty content hides the text view, but setFaceText1 is still called with the
            // content.
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                mContent.setVisibility(View.VISIBLE);
            } else {
                mContent.setVisibility(View.GONE);
            }
            CommonUtil.setFaceText1(getContext(), dataBean.getContent(), mContent);
            mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
            mFromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 0) {
                        GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getGameId(), "", mXParentPageParamBean,
                                new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {

                                    }
                                });
                    } else {
                        BaseFragment fragment = new MainDynamicDetailFragment(dataBean.getTopicId(), 15,
                                true);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                    }
                }
            });
            // Taps on empty space in the card grid open the comment detail, just as a tap on the
            // row does.
            mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent event) {
                    openCommentDetail(dataBean.getId(), dataBean.getGameName());
                }
            });
            // A tap anywhere else on the row opens the comment detail.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(dataBean.getId(), dataBean.getGameName());
                }
            });
            // Shows the bottom spacer only on the last position: with 10 items, position 9 matches
            // getItemCount() == position + 1.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // Sets the starting like icon and count colour from the bean.
            if (dataBean.isLike()) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            // Sends the toggled like state. The row is left untouched until the server reports
            // success; a failure leaves icon and count unchanged.
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target state comes from the bean at click time, so a second tap after
                    // success sends the opposite value.
                    boolean like = !dataBean.isLike();
                    // like type: 2 for a game comment, 1 for a topic comment
                    int type = 2;
                    int objId = dataBean.getGameId();
                    if (mType == 1) {
                        type = 1;
                        objId = dataBean.getTopicId();
                    }
                    UserLikeManager.getInstance().userCommentLike("", getActivity(), type, like,
                            objId, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String msg) {
                                    // Runs later on the handler, so it checks again that the
                                    // fragment is still added. Then it moves the count by plus or
                                    // minus one, stores the new state on the bean and redraws. The
                                    // toast appears only when liking.
                                    mLikeRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dataBean != null) {
                                                if (mIcLike != null && isAdded() && !isDetached()) {
                                                    if (like) {
                                                        ToastUtil.getInstance().toast("点赞成功");
                                                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                    } else {
                                                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                                        mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                                    }
                                                    dataBean.setLike(like);
                                                    mIcLike.setSelected(like);
                                                    mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
                                                }
                                            }
                                        }
                                    };
                                    // Nothing is posted once the fragment has left, so the update
                                    // is dropped rather than touching views that are gone.
                                    if (mHandler != null && isAdded() && !isDetached()) {
                                        mHandler.post(mLikeRunnable);
                                    }
                                }

                                @Override
                                public void fail(String msg) {

                                }
                            });
                }
            });
        }

        /**
         * Applies like and reply counts pushed from a game comment detail page. Only game rows
         * (mType 0) react, and only the row whose bean id equals event.mId. Counts are written
         * through buildNumZero instead of the String.valueOf used in bindView.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GameCommentLikeEvent event) {
            if (event == null) {
                return;
            }
            if (mLikeNum != null && mDataBean != null && mType == 0) {
                if (event.mId == mDataBean.getId()) {
                    mDataBean.setLike(event.mLike);
                    mDataBean.setLikeCount(event.mLikeNun);
                    mDataBean.setReplyCount(event.mCommentNum);
                    if (event.mLike) {
                        mIcLike.setSelected(true);
                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mIcLike.setSelected(false);
                        mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                    mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
                }
            }
        }

        /**
         * Same update for topic comment events, applied only when mType is 1.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TopicCommentLikeNewEvent event) {
            if (event == null) {
                return;
            }
            if (mLikeNum != null && mDataBean != null && mType == 1) {
                if (event.mId == mDataBean.getId()) {
                    mDataBean.setLike(event.mLike);
                    mDataBean.setLikeCount(event.mLikeNun);
                    mDataBean.setReplyCount(event.mCommentNum);
                    if (event.mLike) {
                        mIcLike.setSelected(true);
                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mIcLike.setSelected(false);
                        mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                    mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
                }
            }
        }

        /**
         * Grid adapter for a comment's attached cards. It keeps the comment's card list for
         * thumbnails and a converted copy, mBoxList, in the form the full-size card page takes.
         */
        public class Adapter extends SimpleAdapter {

            private List<Map<String, Integer>> mData = new ArrayList<>();
            private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
            private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

            public Adapter(Context context, List<Map<String, Integer>> data, int resource,
                           String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> list) {
                super(context, data, resource, from, to);
                mData.addAll(data);
                mList.clear();
                mList.addAll(list);
                // Each non-null card has its fields copied into a new box card object; null cards
                // are skipped, so mBoxList can be shorter than mList.
                if (mList != null) {
                    for (GameCommentBean.DataBean.CardsBean bean : mList) {
                        if (bean != null) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                    new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(bean.getId());
                            cardsBean.setCover(bean.getCover());
                            cardsBean.setFileType(bean.getFileType());
                            cardsBean.setProperty(bean.getProperty());
                            cardsBean.setCardUrl(bean.getCardUrl());
                            cardsBean.setUserName(bean.getUserName());
                            cardsBean.setGameCardBoxId(bean.getGameCardBoxId());
                            cardsBean.setName(bean.getName());
                            cardsBean.setDescription(bean.getDescription());
                            mBoxList.add(cardsBean);
                        }
                    }
                }
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when one is given; otherwise it inflates without a
                // parent.
                if (convertView == null) {
                    convertView = mInflate.inflate(R.layout.person_speech_card_item, null);
                }
                PageCardView mPageCardView = (PageCardView) convertView.findViewById(R.id.image);
                // Cells without a view, or without a non-null card at this position, are returned
                // without card content or a click listener.
                if (mPageCardView != null && mList != null && mList.size() > position &&
                        mList.get(position) != null) {
                    // The thumbnail needs only id, cover, file type and property, so a small box
                    // card is built with just those fields.
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mList.get(position).getId());
                    cardsBean.setCover(mList.get(position).getCover());
                    cardsBean.setFileType(mList.get(position).getFileType());
                    cardsBean.setProperty(mList.get(position).getProperty());
                    mPageCardView.bindView(cardsBean, 107);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the card gallery with the whole converted list and starts it
                            // at the tapped position.
                            BaseFragment baseFragment = new MainBigPageCardFragment(mBoxList, position, 2);
                            baseFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), baseFragment);
                        }
                    });
                }
                return convertView;
            }
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the base class's reload path.
        reLoadData();
    }

    @Override
    public String setClassName() {
        // Returns an empty class name for the base class.
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Left empty, so no swipe-refresh layout is set up here.
        ;
    }
}
