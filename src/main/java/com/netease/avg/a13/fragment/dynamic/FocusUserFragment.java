/*
 * Shows a paged list of the users a person follows, optionally topped by a header card of up to
 * three recommended users. loadData picks the path: type 0 first fetches recommendations, then the
 * first following page; other types fetch the following list directly. mHadLoadRecommend, set only
 * when recommendations arrive non-empty, decides three things: whether the adapter has a header,
 * the index shift between adapter positions and list data, and which row shows its inner header
 * view. Follow buttons in both holders flip a flag on the bound bean after a successful request
 * and then refresh the whole adapter, so every row redraws from the bean.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.FoucsUserListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FocusUserFragment extends
        BasePageRecyclerViewFragment<FoucsUserListBean.DataBean.ListBean> {

    /**
     * Selects the mode: 0 loads recommendations, shows the "you" empty text and passes
     * mXParentPageParamBean to opened pages; 1 shows the "TA" empty text; any non-zero value skips
     * recommendations.
     */
    private int mType;
    /**
     * User id placed in the following-list URL path, for example 42 gives .../space/42/following.
     */
    private int mPersonId;

    /**
     * True only while the current load got at least one recommended user; loadData resets it
     * before each load so a reload without recommendations drops the header.
     */
    private boolean mHadLoadRecommend = false;

    /**
     * Recommendation payload written by loadRecommend and read by HeaderViewHolder.bindView; stays
     * null until a non-empty response arrives.
     */
    private FoucsRecomUserBean.DataBean mFoucsRecomUserBean;
    private Runnable mShowSelfEmptyRunnable;
    /**
     * Keeps the recommended-user exposure log to one call per fragment instance, although the
     * header rebinds on every notifyDataSetChanged.
     */
    private boolean mHadShowUser = false;


    /**
     * These arguments are not saved in a Bundle, so an instance re-created by the system through
     * the no-arg constructor gets type 0 and person id 0.
     */
    @SuppressLint("ValidFragment")
    public FocusUserFragment(int type, int personId) {
        this.mType = type;
        this.mPersonId = personId;
    }

    /**
     * Leaves mType and mPersonId at 0, which means recommendations are loaded and the request goes
     * to space/0/following.
     */
    @SuppressLint("ValidFragment")
    public FocusUserFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_no_header_layout, container, false);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Fetches at most three recommended users from offset 0, matching the three fixed slots in the
     * header layout.
     */
    private void loadRecommend() {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/focus/recommend");
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(3));
        params.put("offset", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<FoucsRecomUserBean>() {
            @Override
            public void onResponse(FoucsRecomUserBean bean) {
                // A null or empty response is not an error: the header stays off and the following
                // list still loads.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    mFoucsRecomUserBean = bean.getData();
                    mHadLoadRecommend = true;
                }
                // The following list is requested only after this response, so mHadLoadRecommend
                // is settled before the first page binds and the index shift is correct.
                loadTopicList(0, mLimit);

            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed recommendation request ends the load here, and the following list is
                // not requested.
                loadDataFail();
            }
        });
    }

    /**
     * Adapter over the followed-user beans; its header slot exists only when recommendations were
     * loaded.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<FoucsUserListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // Reads the inherited mHasMore, so paging stops whenever the fragment's state says no
            // more pages remain.
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            // Tied to the recommendation flag, so the header row appears and disappears with each
            // reload's result.
            return mHadLoadRecommend;
        }

        @Override
        public void loadMore() {
            // Advances by one page before fetching, for example with mLimit 20 the requests use
            // offsets 0, 20, 40.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof FocusUserFragment.ItemViewHolder) {
                    // 自定义的holder
                    if (mHadLoadRecommend) {
                        // With a header at position 0, adapter position n maps to list index n-1,
                        // so position 1 binds the first followed user.
                        FoucsUserListBean.DataBean.ListBean itemBean = mAdapterData.get(position - 1);
                        ((FocusUserFragment.ItemViewHolder) holder).bindView(itemBean, position);
                    } else {
                        FoucsUserListBean.DataBean.ListBean itemBean =
                                mAdapterData.get(position);
                        ((FocusUserFragment.ItemViewHolder) holder).bindView(itemBean, position);
                    }
                } else if (holder instanceof FocusUserFragment.HeaderViewHolder) {
                    // 设置header的数据源
                    ((FocusUserFragment.HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what triggers the next page request, so paging
                    // is driven by scrolling that row into view.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 builds the header, 2 the load-more row, and 1 or any unknown type a
            // followed-user row.
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.foucs_user_item_header, parent, false);
                    return new FocusUserFragment.HeaderViewHolder(headerView);
                case 2:
                    View moreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(moreView);
                case 1:
                default:
                    View view = mInflater.inflate(R.layout.foucs_user_item, parent, false);
                    return new FocusUserFragment.ItemViewHolder(view);
            }
        }
    }

    /**
     * Holds three fixed recommended-user slots, each an item view with avatar, name, info text and
     * follow button, plus the empty-state views below them.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View mShowMore;
        private View mEmptyLine;
        private View mEmptyView;

        private UserIconView mImg2;
        private TextView mTitle2;
        private TextView mInfo2;
        private TextView mLikeStatus2;

        private UserIconView mImg3;
        private TextView mTitle3;
        private TextView mInfo3;
        private TextView mLikeStatus3;

        private View mItem1;
        private View mItem2;
        private View mItem3;

        public HeaderViewHolder(View view) {
            super(view);
            mImg = (UserIconView)view.findViewById(R.id.topic_img);
            mTitle = view.findViewById(R.id.title);
            mInfo = view.findViewById(R.id.info);
            mLikeStatus = view.findViewById(R.id.like_status);
            mShowMore = view.findViewById(R.id.show_more);
            mEmptyLine = view.findViewById(R.id.not_empty_line);
            mEmptyView = view.findViewById(R.id.empty_layout);

            mImg2 = (UserIconView)view.findViewById(R.id.topic_img_2);
            mTitle2 = view.findViewById(R.id.title_2);
            mInfo2 = view.findViewById(R.id.info_2);
            mLikeStatus2 = view.findViewById(R.id.like_status_2);

            mImg3 = (UserIconView)view.findViewById(R.id.topic_img_3);
            mTitle3 = view.findViewById(R.id.title_3);
            mInfo3 = view.findViewById(R.id.info_3);
            mLikeStatus3 = view.findViewById(R.id.like_status_3);

            mItem1 = view.findViewById(R.id.item_1);
            mItem2 = view.findViewById(R.id.item_2);
            mItem3 = view.findViewById(R.id.item_3);

            // Bolds all three name views once at creation, since rebinding only changes their
            // text.
            CommonUtil.boldText(mTitle);
            CommonUtil.boldText(mTitle2);
            CommonUtil.boldText(mTitle3);
        }

        /**
         * Fills one recommended slot and wires its follow button and row click; a null item or
         * bean leaves the slot untouched.
         */
        private void buildItem(View item, UserIconView img, TextView title, TextView info, TextView statusText,
                                     final FoucsRecomUserBean.DataBean.ListBean dataBean){
            if (item == null || dataBean == null) {
                return;
            }
            // Info text priority: the author introduction if present, otherwise counts only when
            // followers >= 20 and topics >= 10, otherwise a generic "you may be interested" line;
            // e.g. 30 followers and 8 topics fall to the generic line.
            if (!TextUtils.isEmpty(dataBean.getAuthorIntroduction())) {
                info.setText(dataBean.getAuthorIntroduction());
            } else {
                if (dataBean.getFollowerCount() >= 20 && dataBean.getTopicCount() >= 10) {
                    info.setText(CommonUtil.buildNum(dataBean.getTopicCount()) + "动态" + " · " + CommonUtil.buildNum
                            (dataBean.getFollowerCount()) + "粉丝");
                } else {
                    info.setText("你可能感兴趣");
                }
            }

            changeStatus(dataBean, statusText);
            img.bindView(dataBean.getAvatar(), dataBean.getAvatarAttachmentUrl(), dataBean.getVip());
            title.setText(dataBean.getUserName());
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any non-zero flag counts as already followed, so the request asks for the
                    // opposite state.
                    final boolean isLike = dataBean.getIsFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs((Activity)getContext(), !isLike, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (getActivity() != null) {
                                // The bean flip and adapter refresh are posted to the UI thread,
                                // and isAdded stops them once the fragment is detached.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isAdded()) {
                                            if (statusText == null || mAdapter == null) {
                                                return;
                                            }
                                            if (!isLike) {
                                                dataBean.setIsFocus(1);
                                            } else {
                                                dataBean.setIsFocus(0);
                                            }
                                            // A full refresh rebinds the header, and changeStatus
                                            // redraws the button from the flipped flag instead of
                                            // editing this view directly.
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String errorMsg) {
                            // On failure only a toast appears; the flag and button stay as they
                            // were.
                            ToastUtil.getInstance().toast(errorMsg);
                        }
                    });
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the recommended user's profile; only type 0 passes
                    // mXParentPageParamBean along.
                    PersonInfoFragment personInfoFragment = new PersonInfoFragment(dataBean.getId());
                    if (mType == 0) {
                        personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
                }
            });
        }

        /**
         * Draws the follow button from the bean: flag 1 gives the grey "followed" style, any other
         * value the theme-colored follow style.
         */
        private void changeStatus(FoucsRecomUserBean.DataBean.ListBean dataBean, TextView likeStatus) {
            if (dataBean == null || likeStatus == null) {
                return;
            }
            // getString needs an attached fragment, so drawing is skipped after detach.
            if(!isAdded()) {
                return;
            }
            if (dataBean.getIsFocus() == 1) {
                likeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                likeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                likeStatus.setText("已关注");
            } else {
                likeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                likeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                likeStatus.setText(getString(R.string.focus));
            }
        }

        /**
         * Rebuilds the header from mFoucsRecomUserBean each time it binds; it returns early until
         * recommendations exist.
         */
        public void bindView() {
            if (mTitle == null || mAdapter == null || mFoucsRecomUserBean == null) {
                return;
            }
            // All three slots are hidden first, so a rebind with fewer recommendations does not
            // leave stale slots showing.
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            mItem3.setVisibility(View.GONE);
            mShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show-more opens the full recommendation page with argument 1; type 0 also
                    // passes mXParentPageParamBean.
                    BaseFragment allRecommandFragment = new AllRecommandUserFragment(1);
                    if (mType == 0) {
                        allRecommandFragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), allRecommandFragment);
                }
            });
            // An item count of exactly 1 is read as the header alone with no followed users, so
            // the empty layout shows under the recommendations.
            if (mAdapter.getItemCount() == 1) {
                mEmptyLine.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyLine.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
            // Collects the ids of the slots actually filled, in list order, for the exposure log.
            List<Integer> idList = new ArrayList<>();
            // Each slot needs a list long enough for its index and a non-null entry there; e.g. a
            // two-entry list fills slots 1 and 2 and leaves slot 3 hidden.
            if (mFoucsRecomUserBean.getList() != null && mFoucsRecomUserBean.getList().size() > 0 && mFoucsRecomUserBean.getList().get(0)!=null) {
                idList.add(mFoucsRecomUserBean.getList().get(0).getId());
                FoucsRecomUserBean.DataBean.ListBean dataBean = mFoucsRecomUserBean.getList().get(0);
                mItem1.setVisibility(View.VISIBLE);
                buildItem(mItem1, mImg, mTitle, mInfo, mLikeStatus, dataBean);
            }
            if (mFoucsRecomUserBean.getList() != null && mFoucsRecomUserBean.getList().size() > 1 && mFoucsRecomUserBean.getList().get(1)!=null) {
                idList.add(mFoucsRecomUserBean.getList().get(1).getId());
                FoucsRecomUserBean.DataBean.ListBean dataBean2 = mFoucsRecomUserBean.getList().get(1);
                mItem2.setVisibility(View.VISIBLE);
                buildItem(mItem2, mImg2, mTitle2, mInfo2, mLikeStatus2, dataBean2);
            }
            if (mFoucsRecomUserBean.getList() != null && mFoucsRecomUserBean.getList().size() > 2 && mFoucsRecomUserBean.getList().get(2)!=null) {
                idList.add(mFoucsRecomUserBean.getList().get(2).getId());
                FoucsRecomUserBean.DataBean.ListBean dataBean3 = mFoucsRecomUserBean.getList().get(2);
                mItem3.setVisibility(View.VISIBLE);
                buildItem(mItem3, mImg3, mTitle3, mInfo3, mLikeStatus3, dataBean3);
            }
            if (!mHadShowUser) {
                A13LogManager.getInstance()
                        .recommendUserShow(mXParentPageParamBean,
                                idList);
            }
            // Set after the first bind whether or not ids were collected, so later rebinds never
            // log again.
            mHadShowUser = true;
        }
    }

    /**
     * Row for one followed user; its inner header view is shown only on the first data row when
     * recommendations are present.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View headerLayout;
        public ItemViewHolder(View view) {
            super(view);
            mImg = (UserIconView)view.findViewById(R.id.topic_img);
            mTitle = view.findViewById(R.id.title);
            mInfo = view.findViewById(R.id.info);
            mLikeStatus = view.findViewById(R.id.like_status);
            headerLayout = view.findViewById(R.id.header);
            CommonUtil.boldText(mTitle);
        }

        /**
         * Same drawing rules as the header's changeStatus, but reads getIsTargetUserFocus from the
         * list bean.
         */
        private void changeStatus(FoucsUserListBean.DataBean.ListBean dataBean, TextView likeStatus) {
            if (dataBean == null || likeStatus == null) {
                return;
            }
            if(!isAdded()) {
                return;
            }
            if (dataBean.getIsTargetUserFocus() == 1) {
                likeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                likeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                likeStatus.setText("已关注");
            } else {
                likeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                likeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                likeStatus.setText(getString(R.string.focus));
            }
        }

        public void bindView(final FoucsUserListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mTitle == null || mAdapter == null) {
                return;
            }
            // Position 1 is the first data row only when the recommendation header sits at
            // position 0.
            if (mHadLoadRecommend && position == 1) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
            StringBuilder sb = new StringBuilder();
            // Builds the info line from positive counts only: topics 12 and followers 5 give
            // buildNum(12) + "动态 · " + buildNum(5) + "粉丝", followers alone give just the follower
            // part, and two zeros give an empty line.
            if (dataBean.getTargetTopicCount() > 0) {
                sb.append(CommonUtil.buildNum(dataBean.getTargetTopicCount()));
                sb.append("动态");
            }
            if (dataBean.getTargetFollowerCount() > 0) {
                if (dataBean.getTargetTopicCount() > 0) {
                    sb.append(" · ");
                    sb.append(CommonUtil.buildNum(dataBean.getTargetFollowerCount()));
                    sb.append("粉丝");
                } else {
                    sb.append(CommonUtil.buildNum(dataBean.getTargetFollowerCount()));
                    sb.append("粉丝");
                }
            }
            // Sets an explicit empty string so a recycled row does not keep the previous user's
            // info text.
            if(TextUtils.isEmpty(sb)){
                mInfo.setText("");
            }else {
                mInfo.setText(sb);
            }
            changeStatus(dataBean, mLikeStatus);
            mImg.bindView(dataBean.getTargetAvatar(),dataBean.getTargetAvatarAttachmentUrl(),dataBean.getTargetVip());
            mTitle.setText(dataBean.getTargetUserName());
            mLikeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the target-user flag; as in the header, non-zero means followed and the
                    // request asks for the opposite.
                    final boolean isLike = dataBean.getIsTargetUserFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs((Activity)getContext(), !isLike, dataBean.getTargetUserId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isAdded()) {
                                            if (mLikeStatus == null || mAdapter == null) {
                                                return;
                                            }
                                            // Updates the list bean itself, so the new state
                                            // survives recycling and rebinding until the next
                                            // reload.
                                            if (!isLike) {
                                                dataBean.setIsTargetUserFocus(1);
                                            } else {
                                                dataBean.setIsTargetUserFocus(0);
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String errorMsg) {
                            ToastUtil.getInstance().toast(errorMsg);
                        }
                    });
                }
            });
            // The whole row opens the followed user's profile by target user id.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonInfoFragment personInfoFragment = new PersonInfoFragment(dataBean.getTargetUserId());
                    if (mType == 0) {
                        personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
                }
            });
        }
    }


    /**
     * Requests one page of the person's following list; both the first load and loadMore go
     * through here.
     */
    private void loadTopicList(long offset, long limit) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/space/");
        url.append(mPersonId);
        url.append("/following");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<FoucsUserListBean>() {
            @Override
            public void onResponse(FoucsUserListBean bean) {
                // A null, missing or empty page is turned into an empty list, so dataArrived
                // receives a non-null list in both branches.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    dataArrived(bean.getData().getList());
                } else {
                    List<FoucsUserListBean.DataBean.ListBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure goes to the inherited loadDataFail, whether it came from the first page
                // or a later one.
                loadDataFail();
            }
        });
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Back button pops the top fragment of the hosting activity.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size used by both loadData and loadMore, set here before the adapter is created.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Each load starts from offset 0; the header flag is cleared first so stale recommendations do
     * not shift indices while the new requests are in flight.
     */
    @Override
    public void loadData() {
        mHadLoadRecommend = false;
        if (mType == 0) {
            loadRecommend();
        } else {
            loadTopicList(0, mLimit);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending empty-view runnable from the inherited handler so it cannot run
        // after the view is gone.
        if (mHandler != null && mShowSelfEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 1 uses the third-person empty text; every other type uses the second-person text.
        if (mType == 1) {
            setEmptyText("TA还没有关注任何人哦~");
        } else {
            setEmptyText("你还没有关注任何人哦~");
        }
        setEmptyImg(R.drawable.empty_3);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Built after the view exists because it calls showEmptyView; onDestroyView cancels it
        // through mHandler.
        mShowSelfEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                showEmptyView(true, 6);
            }
        };
    }
}
