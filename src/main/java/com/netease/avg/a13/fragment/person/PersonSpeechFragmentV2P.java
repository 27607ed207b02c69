/*
 * Shows one user's posted comments as a paged list that switches between game comments (mType 0)
 * and topic comments (mType 1) through two tabs built in initRecyclerView. loadData and
 * Adapter.loadMore both go through loadTopicList, which hands each page to the base class's
 * dataArrived or loadDataFail. Each row is an ItemViewHolder whose bindView wires taps to the
 * comment detail, the source game or topic, a card grid and a like toggle. mType is shared state
 * read by the fetch, the detail lookup, the like target and every event filter. The fragment
 * listens on EventBus for deletions from initRecyclerView until onDestroyView, and each row
 * listens for like and reply updates only while attached.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Implements ScrollableContainer so an enclosing header-scroll layout can ask getScrollableView
 * for the list and coordinate its scrolling with the header.
 */
public class PersonSpeechFragmentV2P extends BasePageRecyclerViewFragment<PersonSayItemBean.DataBean> implements
        HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Id of the user whose comments are listed. It is used both in the request path and as the
     * userId query parameter.
     */
    private int mPersonId;

    int mType = 0;//0是评论，1是话题

    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;

    @BindView(R.id.content_titles_layout)
    public LinearLayout mTitlesLayout;

    @BindView(R.id.content_horizontal_layout)
    public HorizontalScrollView mContentScrollView;

    /**
     * Tab labels. mTitleViews and mTitleLayoutViews hold that tab's text and background at the
     * same index, because the click handler walks them in step.
     */
    private List<String> mTitles = new ArrayList<String>();
    private List<TextView> mTitleViews = new ArrayList<>();
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();

    /**
     * Inflater used by the card grid adapter's getView. It is set in initRecyclerView, so the grid
     * can only be built after that has run.
     */
    private LayoutInflater mInflate;

    /**
     * Label of the selected tab. Tabs are highlighted by comparing their text to this value, so
     * the labels must stay distinct.
     */
    public String mSelectTag = "";

    /**
     * Fetches one page for the current mType. Game comments go to the space path ending in
     * /gameComment and topic comments to /topicComment. mType is read when the request is built,
     * so a page that arrives after a tab switch still belongs to the list that was current when it
     * was requested.
     */
    private void loadTopicList(long from, long limit) {
        StringBuilder urlBuild = new StringBuilder();
        urlBuild.append("http://portal.example/avg-portal-api/space/").append(mPersonId);
        if (mType == 0){
            urlBuild.append("/gameComment");
        } else {
            urlBuild.append("/topicComment");
        }
        // offset and limit are sent as strings. For example, from 30 and limit 15 asks for the
        // fourth page.
        Map param = new HashMap<String, String>();
        param.put("userId", String.valueOf(mPersonId));
        param.put("offset", String.valueOf(from));
        param.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(urlBuild.toString(), param, new ResultCallback<PersonSayItemBean>() {
            @Override
            public void onResponse(PersonSayItemBean response) {
                // A null response or null data becomes an empty list, so a missing body is still
                // reported to dataArrived as an empty page instead of being dropped.
                List<PersonSayItemBean.DataBean> dataArrayBean = new ArrayList<>();
                if (response != null && response.getData() != null) {
                    dataArrayBean.addAll(response.getData());
                }
                dataArrived(dataArrayBean);
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    /**
     * Lets the caller choose the user and the starting list. The lint suppression is needed
     * because fragments normally have only a no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public PersonSpeechFragmentV2P(int personId, int type) {
        mPersonId = personId;
        mType = type;
    }

    /**
     * The no-argument form leaves mPersonId and mType at 0, so it loads the game-comment list for
     * id 0.
     */
    @SuppressLint("ValidFragment")
    public PersonSpeechFragmentV2P() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_person_collect_layout_v2p, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs the one-time list setup and builds the tab row. mLimit is set here, before any load, so
     * the first page and every later offset step use 15.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 15;
        // Pairs with the unregister in onDestroyView. Without it, CommentDeleteEvent never reaches
        // this fragment.
        EventBus.getDefault().register(this);

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这家伙很懒~~");
        setEmptyImg(R.drawable.empty_1);


        // Stored for the card grid. Note that the tab loop below inflates with the base class's
        // mInflater, not this field.
        mInflate = LayoutInflater.from(getContext());

        // Clearing the labels, the views and both parallel lists together keeps indices aligned if
        // the tab row is rebuilt.
        mTitles.clear();
        mTitles.add("作品");
       mTitles.add("动态");

        // The tab matching mType starts selected, so the highlight agrees with the list loaded.
        mSelectTag = mTitles.get(mType == 1 ? 1 : 0);

        mTitlesLayout.removeAllViews();
        mTitleViews.clear();
        mTitleLayoutViews.clear();

        // Builds one tab per label. Each tab is styled selected or unselected by comparing its
        // label with mSelectTag.
        for(int p=0;p<mTitles.size();p++){
            View relativeLayout = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
            TextView textView1 = (TextView)relativeLayout.findViewById(R.id.title);
            RelativeLayout relativeLayout1 = (RelativeLayout)relativeLayout.findViewById(R.id.title_layout);

            textView1.setText(mTitles.get(p));
            if(mSelectTag.equals(mTitles.get(p))){
                textView1.setTextColor(Color.parseColor("#FF799C"));
                textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//设置字体大小
                relativeLayout1.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
            }else {
                textView1.setTextColor(Color.parseColor("#909090"));
                textView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//设置字体大小
                relativeLayout1.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
            }
            mTitlesLayout.addView(relativeLayout);
            // Copies the loop index into a final local so each click listener remembers its own
            // tab.
            final int finalP = p;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mSelectTag is set first so the restyle loop below highlights the tapped tab.
                    // mType is set before reLoadData so the reload builds the matching URL.
                    // Tapping the tab that is already selected still reloads.
                    mSelectTag = mTitles.get(finalP);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if(finalP == 0){
                        mType = 0;
                        reLoadData();
                    } else if(finalP==1){
                        mType = 1;
                        reLoadData();
                    }

                    // Restyles every tab from the parallel lists. Only the tab whose text equals
                    // mSelectTag gets the bold, colored, gradient style.
                    for(int s=0;s<mTitleViews.size();s++){
                        TextView textView = mTitleViews.get(s);
                        RelativeLayout relativeLayout2 = mTitleLayoutViews.get(s);
                        if(textView.getText().toString().equals(mSelectTag)){
                            textView.setTextColor(Color.parseColor("#FF799C"));

                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//设置字体大小
                            relativeLayout2.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        }else {
                            textView.setTextColor(Color.parseColor("#909090"));
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//设置字体大小
                            relativeLayout2.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }
                }
            });
            // Appended in loop order, so index p in these lists is the same tab as mTitles.get(p).
            mTitleViews.add(textView1);
            mTitleLayoutViews.add(relativeLayout1);
        }
    }

    /**
     * One-shot flag so that needLoadData triggers at most one initial load for the life of this
     * instance.
     */
    private boolean mNeedLoadData;

    /**
     * Loads the first page only on its first call. Later calls do nothing, even if the list is
     * still empty.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    /**
     * Always requests from offset 0. Later pages come only through Adapter.loadMore.
     */
    @Override
    public void loadData() {
        loadTopicList(0, mLimit);
    }

    /**
     * Left empty, so this fragment sets up no swipe-refresh layout itself.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Removes a deleted comment from the list, but only when the event's type matches the list
     * being shown. A deletion of the other kind therefore cannot remove a row that happens to
     * share its id.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(CommentDeleteEvent event) {
        if (event != null && event.mType == mType) {
            if (mAdapter != null) {
                mAdapter.deleteOneItem(event.mId);
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached or the list is empty, so callers can invoke
     * it at any time.
     */
    @Override
    public void scrollToTop() {
        if (!isAdded()) {
            return;
        }
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row adapter with no header and no footer. Paging is driven by LoadMoreViewHolder being
     * bound.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<PersonSayItemBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Reads the fragment's mHasMore, which the base class keeps, so this adapter never tracks
         * paging state itself.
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
            return false;
        }

        /**
         * Scans every row and keeps the last one whose id matches. For example, with ids [3, 8,
         * 5], deleting 8 removes the middle row and redraws the whole list. An unknown id changes
         * nothing.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            PersonSayItemBean.DataBean targetBean = null;
            for (PersonSayItemBean.DataBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    targetBean = bean;
                }
            }
            if (targetBean != null && mAdapterData.contains(targetBean)) {
                mAdapterData.remove(targetBean);
                notifyDataSetChanged();
            }
        }

        /**
         * The size check skips binding when position is past the data. Binding a load-more row is
         * what requests the next page.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                if (mAdapterData.size() > position) {
                    PersonSayItemBean.DataBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * Advances the offset by one page before fetching. With mLimit 15, successive calls
         * request 15, 30, 45 and so on.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        /**
         * View type 1 is a comment row and 2 is the loading row. Any other type also falls back to
         * a comment row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
            if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * One comment row. It holds the bean it last bound so EventBus updates can change both the
     * bean and the visible counts in place.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public UserIconView mAuthorImage;
        public TextView mAuthorName;
        public TextView mCommentNum;
        public ImageView mLvImg;
        public AutoTextview mContent;
        public View mListBottom;
        public View mAuthorLayout;
        public TextView mFromName;
        public View mFromLayout;
        public ImageView mIcLike;
        public TextView mLikeNum;
        public TextView mCreateTime;
        public MyGridView1 mGridView;
        public View mView;
        /**
         * Set by the like click and posted to the fragment's handler once the like request
         * succeeds.
         */
        public Runnable mLikeRunnable;
        public PersonSayItemBean.DataBean mDataBean;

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
            mGridView = itemView.findViewById(R.id.grid_view);
            // Limits comment text to three lines in the list. The full text is shown on the detail
            // page.
            mContent.setMaxLines(3);

            mLvImg = (ImageView) itemView.findViewById(R.id.author_lv);

            // Subscribes only while the row is attached, so detached or recycled rows stop
            // receiving like events, and a row that attaches again subscribes again.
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
         * Fetches the comment by id instead of reusing the list bean, so the detail page opens
         * with current data. A response with no data is treated as deleted. gameName is passed
         * only to the game-comment detail.
         */
        private void openCommentDetail(int commentId, String gameName) {
            if (mType == 0) {
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/" + commentId, null, new ResultCallback<GameCommentOne>() {
                    @Override
                    public void onResponse(GameCommentOne response) {
                        if (response != null && response.getData() != null) {
                            BaseFragment targetFragment = new GameCommentDetailFragment(response.getData(), gameName, "");
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), targetFragment);
                        } else {
                            ToastUtil.getInstance().toastNoVersion("内容已删除");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }
                });
            } else {
                // The topic branch builds CommentDetailFragment from the fetched comment. gameName
                // is not used on this path.
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/comment/" + commentId, null, new ResultCallback<TopicCommentOne>() {
                    @Override
                    public void onResponse(TopicCommentOne response) {
                        if (response != null && response.getData() != null) {
                            BaseFragment targetFragment = new CommentDetailFragment(response.getData(), 0);
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), targetFragment);
                        } else {
                            ToastUtil.getInstance().toast("内容已删除");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }
                });
            }
        }

        /**
         * Binds the row and installs every click handler afresh, because the same holder is reused
         * for different beans.
         */
        public void bindView(final PersonSayItemBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }

            // Returns early when the fragment is detached, since the binding below uses
            // getResources and the activity.
            if (!isAdded()) {
                return;
            }
            mDataBean = dataBean;

            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));

            // Falls back to a VIP level of 0 when the author object is missing, so the avatar
            // still binds.
            int authorVip = 0;
            if (dataBean.getAuthor() != null) {
                authorVip = dataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), authorVip);
            // The author area, the row itself and blank space in the card grid all open the same
            // comment detail.
            mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(dataBean.getId(), dataBean.getGameName());
                }
            });
            // Shows the card grid only when the comment has cards and hides it otherwise, so a
            // recycled row never keeps a previous comment's cards.
            if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                // one entry per card, keyed by its index, for the grid's SimpleAdapter
                String[] from = {"image"};
                int[] ids = {R.id.image};
                List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();
                for (int i = 0; i < dataBean.getCards().size(); i++) {
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("image", i);
                    data.add(map);
                }
                // Adapter here resolves to the SimpleAdapter subclass nested in this holder, not
                // to the fragment's list Adapter.
                Adapter a = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, ids, dataBean.getCards());
                mGridView.setAdapter(a);
            } else {
                mGridView.setVisibility(View.GONE);
            }

            // Game comments show the game name in 《》 brackets. Topic comments show a label in <>
            // brackets.
            if (mType == 0) {
                mFromName.setText("《" + dataBean.getGameName() + "》");
            } else {
                // Picks the topic label in order: title first, then the content abstract passed
                // through CommonUtil.fromHtmlNoBreak, then a media word chosen by topic type.
                String showName = "";
                if (!TextUtils.isEmpty(dataBean.getTopicTitle())) {
                    showName = dataBean.getTopicTitle();
                } else if (!TextUtils.isEmpty(dataBean.getTopicContentAbstract())) {
                    showName = CommonUtil.fromHtmlNoBreak(dataBean.getTopicContentAbstract());
                } else {
                    if (dataBean.getTopicType() == 2) {//配图
                        showName = "图片";
                    } else if (dataBean.getTopicType() == 3) {//视频
                        showName = "视频";
                    } else if (dataBean.getTopicType() == 4) {//音频
                        showName = "语音";
                    }
                }
                // Catches topic types other than 2, 3 and 4 with no title or abstract, which would
                // otherwise show empty brackets.
                if(TextUtils.isEmpty(showName)){
                    showName = "动态";
                }
                mFromName.setText("<" + showName + ">");
            }
            CommonUtil.setGradientBackground(mFromLayout,getActivity(), 4f,"#F6F7F9");
            mCommentNum.setText(String.valueOf(dataBean.getReplyCount()));
            mAuthorName.setText(dataBean.getAuthorName());
            // Hides the text view when the content is empty. setFaceText1 is still called below
            // either way.
            if (TextUtils.isEmpty(dataBean.getContent())) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setVisibility(View.VISIBLE);
            }
            CommonUtil.setFaceText1(getContext(), dataBean.getContent(), mContent);
            mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));

            // Opens the source: the game detail for game comments, or the topic's dynamic detail
            // for topic comments.
            mFromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 0) {
                        GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getGameId(), "", mXParentPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment baseFragment) {

                            }
                        });
                    } else {
                        BaseFragment targetFragment = new MainDynamicDetailFragment(dataBean.getTopicId(), 15, true);
                        targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                    }
                }
            });
            // Taps on the grid's blank area open the comment, so the grid does not swallow taps
            // meant for the row.
            mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent event) {
                    openCommentDetail(dataBean.getId(), dataBean.getGameName());
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDetail(dataBean.getId(), dataBean.getGameName());
                }
            });

            // Shows the bottom spacer only on the last row. For example, with 10 items only
            // position 9 shows it.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            // Sets the like icon and count color from the bean, because a recycled holder may
            // still show a previous row's state.
            if (dataBean.isLike()) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            // Requests the opposite of the current like state. The UI changes only after the
            // request succeeds.
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean like = !dataBean.isLike();
                    // Game comments are liked with type 2 and the game id, and topic comments with
                    // type 1 and the topic id. The comment id is passed separately.
                    int topType = 2;
                    int topId = dataBean.getGameId();
                    if (mType == 1) {
                        topType = 1;
                        topId = dataBean.getTopicId();
                    }
                    String tag = "";
                    UserLikeManager.getInstance().userCommentLike(tag, getActivity(), topType, like, topId, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String tag) {
                            // Checks again that the fragment is still added and not detached,
                            // because the callback can arrive after the user has left the page.
                            mLikeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (dataBean == null) {
                                        return;
                                    }
                                    if (mIcLike == null) {
                                        return;
                                    }
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (isDetached()) {
                                        return;
                                    }
                                    // Updates the bean and the view together. For example, liking
                                    // a comment with 7 likes makes it 8, and unliking it makes it
                                    // 6.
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
                            };
                            // Posts only while a handler exists and the fragment is attached.
                            // Otherwise the result is dropped and the row keeps its old state.
                            if (mHandler != null && isAdded() && !isDetached()) {
                                mHandler.post(mLikeRunnable);
                            }
                        }

                        // A failed like changes nothing, so the icon and count keep their previous
                        // values.
                        @Override
                        public void fail(String tag) {

                        }
                    });
                }
            });
        }

        /**
         * Applies like and reply counts sent from elsewhere, for example a game-comment detail
         * page, to a visible game-comment row with the same id.
         */
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onEventMainThread(GameCommentLikeEvent event) {
            if (event == null) {
                return;
            }
            if (mLikeNum == null) {
                return;
            }
            if (mDataBean == null) {
                return;
            }
            if (mType != 0) {
                return;
            }
            if (event.mId != mDataBean.getId()) {
                return;
            }
            // Writes the values into the bean as well as the view, so binding this bean again
            // shows the synced counts.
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

        /**
         * The topic-comment version of the handler above. It is applied only while the list shows
         * topic comments.
         */
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public void onEventMainThread(TopicCommentLikeNewEvent event) {
            if (event == null) {
                return;
            }
            if (mLikeNum == null) {
                return;
            }
            if (mDataBean == null) {
                return;
            }
            if (mType != 1) {
                return;
            }
            if (event.mId != mDataBean.getId()) {
                return;
            }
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

        /**
         * Grid adapter for a comment's cards. The maps passed to SimpleAdapter only set the item
         * count, and getView binds each card directly by position.
         */
        public class Adapter extends SimpleAdapter {
            private List<Map<String, Integer>> mData = new ArrayList<>();
            private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();

            public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> cards) {
                super(context, data, resource, from, to);
                // Copies the lists so later changes to the caller's lists do not affect this
                // adapter.
                mData.addAll(data);
                mList.clear();
                mList.addAll(cards);
                if (mList != null) {
                    // Converts each non-null card into the bean type the full-screen viewer
                    // expects. Null cards are skipped, so this list can be shorter than mList.
                    for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                        if (cardsBean != null) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            bean.setId(cardsBean.getId());
                            bean.setCover(cardsBean.getCover());
                            bean.setFileType(cardsBean.getFileType());
                            bean.setProperty(cardsBean.getProperty());
                            bean.setCardUrl(cardsBean.getCardUrl());
                            bean.setUserName(cardsBean.getUserName());
                            bean.setGameCardBoxId(cardsBean.getGameCardBoxId());
                            bean.setName(cardsBean.getName());
                            bean.setDescription(cardsBean.getDescription());
                            mBoxList.add(bean);
                        }
                    }
                }
            }

            /**
             * Its initializer runs before the constructor body, so the list already exists when
             * the constructor appends to it.
             */
            private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

            /**
             * Reuses convertView when one is given. The thumbnail and its click handler are set
             * only when a card exists at that position.
             */
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflate.inflate(R.layout.person_speech_card_item, null);
                }
                PageCardView imageView = (PageCardView) convertView.findViewById(R.id.image);
                if (imageView != null && mList != null && mList.size() > position && mList.get(position) != null) {

                    // Builds a thumbnail bean with only id, cover, file type and property. Those
                    // are the only fields copied for the cell.
                    GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    bean.setId(mList.get(position).getId());
                    bean.setCover(mList.get(position).getCover());
                    bean.setFileType(mList.get(position).getFileType());
                    bean.setProperty(mList.get(position).getProperty());
                    imageView.bindView(bean, 107);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer on the full converted list, starting at the tapped
                            // position.
                            BaseFragment targetFragment = new MainBigPageCardFragment(mBoxList, position, 2);
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                }

                return convertView;
            }
        }

    }

}
