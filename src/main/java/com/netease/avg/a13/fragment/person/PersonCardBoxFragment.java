/*
 * Shows one user's collection as five horizontal strips inside a single vertical scroll view: role
 * cards, page-card boxes, avatar attachments, badges and star edge cards. Nothing is requested
 * until needLoadData sets mNeedLoadData. After that, onRefresh sends five independent requests,
 * each from offset 0 with limit 10. Each callback builds its result off the views and then binds
 * on the main thread. Role cards, page cards and star edges go through mHandler, while avatars and
 * badges go through runOnUiThread. Inner adapters and view holders read fragment state directly,
 * and item taps open dialogs or detail pages that carry mPersonId and mXParentPageParamBean.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.dialog.StarEdgeDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.usercenter.AvatarEquipFragment;
import com.netease.avg.a13.fragment.usercenter.ShowAvatarFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as a HeaderScrollHelper scrollable container by exposing mScrollView through
 * getScrollableView. Loading stays idle until needLoadData is called.
 */
public class PersonCardBoxFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Section that wraps the page-card box strip. The page-card bind runnable makes it visible
     * when at least one box group arrives and hides it when the array is empty.
     */
    @BindView(R.id.tiezhi_layout)
    public View mBoxPageLayout;
    @BindView(R.id.card_view)
    public MyHRecyclerView mCardView;
    @BindView(R.id.tie_zi_view)
    public MyHRecyclerView mTieZiView;
    @BindView(R.id.avatar_recycler)
    public MyHRecyclerView mAvatarView;
    @BindView(R.id.tie_zi_text)
    public TextView mTieZiText;
    @BindView(R.id.card_text)
    public TextView mCardText;
    /**
     * Wrapper of the role-card strip. The role-card bind runnable toggles it, and it keeps its
     * previous visibility when a response has no role list.
     */
    @BindView(R.id.card_layout)
    public View mCardLayout;
    @BindView(R.id.avatar_text)
    public TextView mAvatarText;
    /**
     * Avatar section, made visible when at least one non-null avatar entry is bound and hidden
     * when the filtered list is empty.
     */
    @BindView(R.id.my_avatar_layout)
    public View mMyAvatarLayout;
    /**
     * The avatar "more" entry is hidden whenever fewer than three avatars are bound.
     */
    @BindView(R.id.avatar_more_layout)
    public View mMyAvatarMore;
    /**
     * The badge "more" entry is hidden whenever fewer than three badges are bound.
     */
    @BindView(R.id.badge_more_layout)
    public View mBadgeMore;
    @BindView(R.id.badge_text)
    public TextView mBadgeText;
    @BindView(R.id.my_badge_layout)
    public View mBadgeLayout;
    /**
     * The view handed to HeaderScrollHelper, and the view reset to the top by scrollToTop.
     */
    @BindView(R.id.scroll_view)
    public ScrollView mScrollView;
    @BindView(R.id.badge_recycler)
    public MyHRecyclerView mBadgeRecyclerView;
    @BindView(R.id.star_edge_view)
    public MyHRecyclerView mStarEdgeView;
    @BindView(R.id.star_edge_text)
    public TextView mStarEdgeText;
    @BindView(R.id.star_edge_layout)
    public View mStarEdgeLayout;


    public BaseRecyclerViewAdapter mAdapter;
    /**
     * One adapter per strip, all created in onViewCreated. The bind runnables test them for null
     * because a network callback may finish before the views exist.
     */
    private PageCardAdapter mPageCardAdapter;

    private CardAdapter mCardAdapter;
    private AvatarAdapter mAvatarAdapter;
    private StarEdgeAdapter mStarEdgeAdapter;
    private ViewGroup mParent;
    /**
     * Avatars from the last response. AvatarAdapter.getItemCount reads this list rather than the
     * adapter's own data, so it must be replaced before the adapter is refilled.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Badges from the last response. BadgeAdapter.getItemCount reads this list, so the badge bind
     * replaces it before calling addData.
     */
    private List<BadgeItemBean> mBadgeDataList = new ArrayList<>();
    private BadgeAdapter mBadgeAdapter;
    /**
     * User whose collection is loaded. It is sent either as the userId parameter or as a path
     * segment, and it is 0 when the fragment is built with the no-arg constructor.
     */
    private int mPersonId;
    /**
     * A separate manager for each strip, because a RecyclerView LayoutManager can be attached to
     * only one RecyclerView at a time.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mLinearLayoutManager1;
    private LinearLayoutManager mLinearLayoutManager2;
    private LinearLayoutManager mLinearLayoutManager3;
    private LinearLayoutManager mLinearLayoutManager4;
    /**
     * Dialog opened by the most recent role-card tap; each tap replaces it with a new instance.
     */
    private CardDialog mCardDialog;
    /**
     * Gate checked by onRefresh. It is false by default and is set only by needLoadData; nothing
     * in this class clears it.
     */
    private boolean mNeedLoadData;
    /**
     * Created in onViewCreated on the main thread, so its posts run there. While it is null,
     * results from the role-card, page-card and star edge requests are not posted.
     */
    private Handler mHandler;
    /**
     * Pending bind of the page-card strip, kept in a field so onDestroyView can remove it before
     * it runs.
     */
    private Runnable mBindTieZiRunnable;

    /**
     * Constructor for opening the page of a given user; parent is later passed to each strip's
     * setNestParent. The lint suppression covers the non-default constructor: a fragment recreated
     * by the framework goes through the no-arg constructor and loses both values.
     */
    @SuppressLint("ValidFragment")
    public PersonCardBoxFragment(int userId, ViewGroup parent) {
        this.mPersonId = userId;
        this.mParent = parent;
    }

    /**
     * Constructor used on framework recreation. It leaves mPersonId at 0 and mParent at null.
     */
    @SuppressLint("ValidFragment")
    public PersonCardBoxFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_person_box_page_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * The load methods take parameters with the same names, which shadow these fields. The values
     * sent therefore come from the arguments in onRefresh, not from these fields.
     */
    public long mOffset = 0;
    public long mLimit = 10;
    /**
     * Source of the last avatar tapped. AvatarViewHolder writes it just before opening
     * ShowAvatarFragment.
     */
    public String mSource;

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    /**
     * Activates loading exactly once: the first call sets the gate and refreshes, and later calls
     * do nothing. If it runs before onViewCreated, mHandler is still null, so role-card, page-card
     * and star edge results are not posted; onViewCreated's own onRefresh then requests all five
     * sections again.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the page-card and role-card binds that are still queued, so they do not run
        // after the view is gone. The runnables also check isAdded themselves.
        if (mHandler != null && mBindTieZiRunnable != null) {
            mHandler.removeCallbacks(mBindTieZiRunnable);
        }

        if (mHandler != null && mBindCardRunnable != null) {
            mHandler.removeCallbacks(mBindCardRunnable);
        }
    }

    /**
     * Pending bind of the role-card strip, kept in a field so onDestroyView can remove it.
     */
    private Runnable mBindCardRunnable;

    /**
     * Requests the user's role cards by userId, offset and limit. A response without a role list
     * posts nothing, so the section keeps its current state, and a failed request goes to
     * loadDataFail.
     */
    private void loadRoleCardList(final long mOffset, final long mLimit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mPersonId));
        map.put("offset", String.valueOf(mOffset));
        map.put("limit", String.valueOf(mLimit));

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game-role", map, new ResultCallback<RoleCardListBean>() {
            @Override
            public void onResponse(final RoleCardListBean response) {
                if (response != null && response.getData() != null && response.getData().getUserGameRoleList() != null) {
                    mBindCardRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The post may run after the fragment is detached, or before
                            // onViewCreated has created the adapter and views, so it returns early
                            // in those cases.
                            if (!isAdded() || mCardAdapter == null || mCardLayout == null) {
                                return;
                            }
                            // Clears the adapter first so a repeated refresh replaces the strip
                            // instead of appending to it.
                            mCardAdapter.clearData();
                            // For example, an empty role list sets the section to GONE, and four
                            // roles make it VISIBLE with four items in the strip.
                            if (response.getData() != null && response.getData().getUserGameRoleList() != null && response.getData().getUserGameRoleList().size() > 0) {
                                mCardLayout.setVisibility(View.VISIBLE);
                                mCardAdapter.addData(response.getData().getUserGameRoleList());
                            } else {
                                mCardLayout.setVisibility(View.GONE);
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindCardRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Pending bind of the star edge strip; it is replaced on every successful response.
     */
    private Runnable mBindStarEdgeRunnable;

    /**
     * Requests the user's star edge cards by userId, offset and limit. Unlike the role-card
     * request, a response that lacks its list posts a runnable that hides the section.
     */
    private void loadStarEdgeList(final long mOffset, final long mLimit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mPersonId));
        map.put("offset", String.valueOf(mOffset));
        map.put("limit", String.valueOf(mLimit));

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/starCard/paging/query/other", map, new ResultCallback<StarEdgeListBean>() {
            @Override
            public void onResponse(final StarEdgeListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mBindStarEdgeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mStarEdgeAdapter.clearData();
                            if (!isAdded() || mStarEdgeAdapter == null || mStarEdgeLayout == null) {
                                return;
                            }
                            // For example, a list of three star edges shows the section with three
                            // items, and an empty list hides it.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                mStarEdgeLayout.setVisibility(View.VISIBLE);
                                mStarEdgeAdapter.addData(response.getData().getList());
                            } else {
                                mStarEdgeLayout.setVisibility(View.GONE);
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindStarEdgeRunnable);
                    }
                } else {
                    // Posts only while attached, since this runnable touches mStarEdgeLayout
                    // without a null check.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mStarEdgeLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Requests the user's card boxes with order set to 1. Each group in the response carries the
     * full card list plus the user's owned entries, and the two are merged here before binding.
     */
    private void loadPageCardList(final long mOffset, final long mLimit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(mOffset));
        map.put("limit", String.valueOf(mLimit));
        map.put("order", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/user/" + mPersonId, map, new ResultCallback<PersonBoxBean>() {
            @Override
            public void onResponse(final PersonBoxBean response) {
                if (response != null && response.getData() != null) {
                    // The merge runs on the callback thread and mutates the response beans in
                    // place, before the bind runnable is created.
                    for (PersonBoxBean.DataBean dataBean : response.getData()) {
                        if (dataBean == null) {
                            continue;
                        }
                        // A group missing either list is skipped by the merge, but it stays in the
                        // response and is still bound as received.
                        if (dataBean.getOwnedCards() == null || dataBean.getCards() == null) {
                            continue;
                        }
                        for (int i = 0; i < dataBean.getOwnedCards().size(); i++) {
                            PersonBoxBean.DataBean.OwnedCardsBean ownedCardsBean = dataBean.getOwnedCards().get(i);
                            for (int j = 0; j < dataBean.getCards().size(); j++) {
                                PersonBoxBean.DataBean.CardsBean cardsBean = dataBean.getCards().get(j);
                                // For each owned entry, the loop finds the first card with the
                                // same id and copies its amount and new flag. For example, with
                                // cards 3, 7 and 9 and one owned entry for card 7 with amount 2,
                                // card 7 gets amount 2 and cards 3 and 9 keep their parsed values.
                                // The break means only the first card with a matching id is
                                // updated, and the cost is owned entries times cards.
                                if (cardsBean.getId() == ownedCardsBean.getGameCardId()) {
                                    cardsBean.setAmount(ownedCardsBean.getAmount());
                                    cardsBean.setIsNew(ownedCardsBean.getIsNew());
                                    break;
                                }
                            }
                        }
                    }

                    // Built after the merge, so the strip shows merged amounts. Like the other
                    // binds, it bails out if the fragment is detached or the adapter is not
                    // created yet.
                    mBindTieZiRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || mPageCardAdapter == null || mTieZiView == null) {
                                return;
                            }
                            mPageCardAdapter.clearData();
                            // An empty groups array hides the box section. Any other size shows it
                            // and fills the strip with every group, including groups the merge
                            // skipped.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mBoxPageLayout.setVisibility(View.VISIBLE);
                                mPageCardAdapter.addData(response.getData());
                            } else {
                                mBoxPageLayout.setVisibility(View.GONE);
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindTieZiRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }

        });
    }

    /**
     * Loads the user's avatar attachments with showUserAll=0. Null entries are dropped, and
     * mDataList is replaced on the UI thread. AvatarAdapter's count is taken from
     * mDataList, which caps the strip at 5.
     */
    private void loadTopicList(final long mOffset, final long mLimit) {
        int userId = mPersonId;
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(mOffset));
        map.put("limit", String.valueOf(mLimit));
        map.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/" + userId + "/avatar-attachment", map, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onResponse(AvatarEquipListBean response) {
                final List<AvatarEquipListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    for (AvatarEquipListBean.DataBean.ListBean listBean : response.getData().getList()) {
                        if (listBean != null) {
                            list.add(listBean);
                        }
                    }

                    // If the activity is already gone, the filtered list is discarded. A response
                    // with a null list changes nothing on screen.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mDataList is replaced before the adapter is refilled because
                                // AvatarAdapter.getItemCount reads it. For example, two avatars
                                // show the section, hide the "more" entry and give a count of 2.
                                mDataList.clear();
                                mDataList.addAll(list);
                                // Any exception thrown while updating the views is caught and
                                // ignored, leaving the section in whatever state it had reached.
                                try {
                                    if (mDataList != null && mDataList.size() > 0) {
                                        mMyAvatarLayout.setVisibility(View.VISIBLE);
                                        if (mDataList.size() < 3) {
                                            mMyAvatarMore.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mMyAvatarLayout.setVisibility(View.GONE);
                                    }

                                    mAvatarAdapter.clearData();

                                    if (mDataList != null) {
                                        mAvatarAdapter.addData(mDataList);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Requests the user's badges. Unlike avatars, null entries are kept in the list;
     * BadgeViewHolder.bindView returns early on a null bean. A response with no data posts
     * nothing.
     */
    private void loadBadgeList(long mOffset, final long mLimit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(mOffset));
        map.put("limit", String.valueOf(mLimit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/" + mPersonId + "/badge", map,
                new ResultCallback<BadgeBean>() {
                    @Override
                    public void onResponse(BadgeBean response) {
                        if (response != null && response.getData() != null) {
                            final List<BadgeItemBean> list = new ArrayList<>();
                            for (BadgeItemBean itemBean : response.getData()) {
                                list.add(itemBean);
                            }
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Replaces the shared list before refilling the adapter,
                                        // since BadgeAdapter.getItemCount reads mBadgeDataList.
                                        // For example, seven badges make the section visible,
                                        // leave the "more" entry as it was, and show five items.
                                        mBadgeDataList.clear();
                                        mBadgeDataList.addAll(list);
                                        try {
                                            if (mBadgeDataList != null && mBadgeDataList.size() > 0) {
                                                mBadgeLayout.setVisibility(View.VISIBLE);
                                                if (mBadgeDataList.size() < 3) {
                                                    mBadgeMore.setVisibility(View.GONE);
                                                }
                                            } else {
                                                mBadgeLayout.setVisibility(View.GONE);
                                            }
                                            mBadgeAdapter.clearData();
                                            if (mBadgeDataList != null) {
                                                mBadgeAdapter.addData(mBadgeDataList);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        loadDataFail();
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (!mNeedLoadData) {
            return;
        }
        loadRoleCardList(0, 10);
        loadPageCardList(0, 10);
        loadTopicList(0, 10);
        loadBadgeList(0, 10);
        loadStarEdgeList(0, 10);
    }

    /**
     * Each "more" area opens the full-list page for mPersonId and forwards mXParentPageParamBean.
     * The arguments passed to the page-card and badge list constructors are used exactly as they
     * stand.
     */
    @OnClick({R.id.avatar_more_layout, R.id.card_more_layout, R.id.more_layout, R.id.badge_more_layout, R.id.star_edge_more_layout})
    public void click(View view) {
        // Switches on the tapped view's id; any id not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.card_more_layout:
                PersonCardFragment cardFragment = new PersonCardFragment(mPersonId);
                cardFragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), cardFragment);
                break;
            case R.id.more_layout:
                PersonPageCardsFragment pageCardsFragment = new PersonPageCardsFragment(mPersonId, 1);
                pageCardsFragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), pageCardsFragment);
                break;
            case R.id.avatar_more_layout:
                AvatarEquipFragment avatarEquipFragment = new AvatarEquipFragment(mPersonId);
                avatarEquipFragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), avatarEquipFragment);
                break;
            case R.id.star_edge_more_layout:
                PersonMyStarEdgeFragment starEdgeFragment = new PersonMyStarEdgeFragment(mPersonId);
                starEdgeFragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), starEdgeFragment);
                break;
            case R.id.badge_more_layout:
                CommonBadgeListFragment fragment = new CommonBadgeListFragment(2, mPersonId, true);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each of the five strips is set up the same way: a horizontal wrap-content manager, the
        // nest parent from the constructor, a bold title and its own adapter.
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTieZiView.setLayoutManager(mLinearLayoutManager);
        mTieZiView.setNestParent(mParent);
        mLinearLayoutManager1 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        mCardView.setLayoutManager(mLinearLayoutManager1);
        mCardView.setNestParent(mParent);
        mLinearLayoutManager2 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mAvatarView.setLayoutManager(mLinearLayoutManager2);
        mAvatarView.setNestParent(mParent);
        mLinearLayoutManager3 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        mBadgeRecyclerView.setLayoutManager(mLinearLayoutManager3);
        mBadgeRecyclerView.setNestParent(mParent);
        mLinearLayoutManager4 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager4.setOrientation(RecyclerView.HORIZONTAL);
        mStarEdgeView.setLayoutManager(mLinearLayoutManager4);
        mStarEdgeView.setNestParent(mParent);
        CommonUtil.boldText(mCardText);
        CommonUtil.boldText(mTieZiText);
        CommonUtil.boldText(mAvatarText);
        CommonUtil.boldText(mBadgeText);
        CommonUtil.boldText(mStarEdgeText);
        mPageCardAdapter = new PageCardAdapter(getActivity());
        mCardAdapter = new CardAdapter(getActivity());
        mAvatarAdapter = new AvatarAdapter(getActivity());
        mBadgeAdapter = new BadgeAdapter(getActivity());
        mStarEdgeAdapter = new StarEdgeAdapter(getActivity());
        mCardView.setAdapter(mCardAdapter);
        mTieZiView.setAdapter(mPageCardAdapter);
        mAvatarView.setAdapter(mAvatarAdapter);
        mBadgeRecyclerView.setAdapter(mBadgeAdapter);
        mStarEdgeView.setAdapter(mStarEdgeAdapter);
        // Created before onRefresh so that the results of this refresh, and of any later one, can
        // be posted to the main thread.
        mHandler = new Handler();
        onRefresh();
    }

    /**
     * 回到顶部
     */
    @Override
    public void scrollToTop() {
        // Skips the scroll when the fragment is detached or its views are not bound.
        if (isAdded() && mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Adapter for the page-card boxes. It has no header, footer or paging, so loadMore is left
     * empty and the strip shows only the first page.
     */
    public class PageCardAdapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

        public PageCardAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views are built in code rather than inflated. That is why
            // PageCardItemViewHolder sets fresh layout params on every bind.
            View itemView = new PersonPageCardItem(getActivity(), 1);
            BaseRecyclerViewHolder holder = new PageCardItemViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof PageCardItemViewHolder) {
                // Returns without binding when the position is past the adapter data, for example
                // while the data is being cleared and refilled.
                if (mAdapterData.size() <= position) {
                    return;
                }
                PersonBoxBean.DataBean dataBean = mAdapterData.get(position);
                ((PageCardItemViewHolder) holder).bindView(dataBean, position);
            }

        }
    }

    /**
     * Badge strip adapter. Its item count comes from the fragment's mBadgeDataList, capped at
     * five.
     */
    public class BadgeAdapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {

        public BadgeAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.box_page_badge_item_layout, parent, false);
            BaseRecyclerViewHolder holder = new BadgeViewHolder(itemView);
            return holder;
        }

        @Override
        public int getItemCount() {
            // For example, three badges give a count of 3, and twelve badges give a count of 5.
            if (mBadgeDataList.size() < 5) {
                return mBadgeDataList.size();
            }
            return 5;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BadgeViewHolder) {
                // There is no bounds check here; it relies on the count never exceeding the
                // adapter data, which the badge bind keeps by filling both from the same list.
                BadgeItemBean dataBean = mAdapterData.get(position);
                ((BadgeViewHolder) holder).bindView(dataBean, position);
            }
        }

    }

    /**
     * Role-card strip adapter with no header, footer or paging. Its data is replaced as a whole by
     * the role-card bind.
     */
    public class CardAdapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {

        public CardAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.person_gui_card_item, parent, false);
            BaseRecyclerViewHolder holder = new CardItemViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof CardItemViewHolder) {
                if (mAdapterData.size() <= position) {
                    return;
                }
                RoleCardListBean.DataBean.UserGameRoleListBean dataBean = mAdapterData.get(position);
                ((CardItemViewHolder) holder).bindView(dataBean, position);
            }

        }

    }

    /**
     * Avatar strip adapter. It lists the data given to addData but takes its count from the
     * fragment's mDataList.
     */
    public class AvatarAdapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public AvatarAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.avatar_equip_item_layout, parent, false);
            BaseRecyclerViewHolder holder = new AvatarViewHolder(itemView);
            return holder;
        }

        @Override
        public int getItemCount() {
            // For example, five avatars give 5, and eight avatars also give 5, so at most five
            // items appear.
            if (mDataList.size() <= 5) {
                return mDataList.size();
            }
            return 5;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof AvatarViewHolder) {
                AvatarEquipListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((AvatarViewHolder) holder).bindView(dataBean, position);
            }
        }

    }

    /**
     * Star edge strip adapter. Its count is the default from the base class, so every item in the
     * data is shown.
     */
    public class StarEdgeAdapter extends BasePageRecyclerViewAdapter<StarEdgeListBean.DataBean.StarEdgeListData> {

        public StarEdgeAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.box_page_staredge_item_layout, parent, false);
            BaseRecyclerViewHolder holder = new StarEdgeItemViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof StarEdgeItemViewHolder) {
                if (mAdapterData.size() <= position) {
                    return;
                }
                StarEdgeListBean.DataBean.StarEdgeListData dataBean = mAdapterData.get(position);
                ((StarEdgeItemViewHolder) holder).bindView(dataBean, position);
            }

        }
    }

    public class PageCardItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public PageCardItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }

        /**
         * Builds new wrap-content params on every bind. Margins are 5 on each side, with 12 on the
         * left of the first item and 12 on the right of the last. For example, with three groups,
         * position 0 gets 12 and 5, and position 2 gets 5 and 12.
         */
        public void bindView(PersonBoxBean.DataBean dataBean, int position) {
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
            layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
            if (position == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
            }
            // Reads the fragment's mPageCardAdapter for the count. With a single group, both the
            // left and right margins are 12.
            if (position == mPageCardAdapter.getItemCount() - 1) {
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
            }
            mView.setLayoutParams(layoutParams);
            ((PersonPageCardItem) mView).bindData(PersonCardBoxFragment.this, dataBean);
            ((PersonPageCardItem) mView).setFromPageParamInfo(mPageParamBean);
        }
    }

    public class StarEdgeItemViewHolder extends BaseRecyclerViewHolder {
        private View mView;
        private TextView mBadgeName;
        private ImageView mBadgeImg;
        private TextView mPoolName;

        public StarEdgeItemViewHolder(View view) {
            super(view);
            mBadgeImg = (ImageView) view.findViewById(R.id.badge_img);
            mBadgeName = (TextView) view.findViewById(R.id.badge_name);
            mPoolName = (TextView) view.findViewById(R.id.pool_name);
            mView = view;
        }

        /**
         * Returns early when the fragment is detached or the bean is null.
         */
        public void bindView(StarEdgeListBean.DataBean.StarEdgeListData dataBean, int position) {
            if (!isAdded() || dataBean == null || mView == null) {
                return;
            }

            // Reuses the existing params. Both margins are set to 0, and only the first item gets
            // a left margin of 7; the last item gets no extra right margin.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 0);
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 7);
                }
                mView.setLayoutParams(layoutParams);
            }

            // Loads the card image through ImageLoadManager with this fragment as its owner.
            ImageLoadManager.getInstance().loadOriImg(PersonCardBoxFragment.this, dataBean.getImageUrl(), mBadgeImg);
            mBadgeName.setText(dataBean.getCardName());
            mPoolName.setText(dataBean.getActUrlName());

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<StarEdgeListBean.DataBean.StarEdgeListData> list = new ArrayList<>();
                    list.add(dataBean);
                    // Opens the dialog over the adapter's full star edge list, starting at the
                    // tapped position.
                    StarEdgeDialog dialog = new StarEdgeDialog(getActivity(), mStarEdgeAdapter.getData(), position);
                    dialog.show();
                }
            });
        }
    }

    public class BadgeViewHolder extends BaseRecyclerViewHolder {
        /**
         * A separate adapter kept only for its getItemCount. That count reads the shared
         * mBadgeDataList, so it equals the strip's own count.
         */
        public BadgeAdapter mBadgeAdapter = new BadgeAdapter(getContext());
        private View mView;
        private ImageView mBadgeImg;
        private TextView mBadgeName;

        public BadgeViewHolder(View view) {
            super(view);
            mBadgeImg = (ImageView) view.findViewById(R.id.badge_img);
            mBadgeName = (TextView) view.findViewById(R.id.badge_name);
            mView = view;
        }

        public void bindView(BadgeItemBean dataBean, int position) {
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mBadgeAdapter == null) {
                return;
            }

            // Margins are 0, with 7 on the left of the first item and 7 on the right of the last.
            // For example, with five badges, position 4 gets left 0 and right 7.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 0);
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 7);
                }
                if (position == mBadgeAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 7);
                }
                mView.setLayoutParams(layoutParams);
            }

            Glide.with(getContext()).load(dataBean.getIconUrl()).into(mBadgeImg);
            mBadgeName.setText(dataBean.getName());

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BadgeItemBean> list = new ArrayList<>();
                    list.add(dataBean);
                    // Opens the large badge dialog on a one-item list at index 0, so only the
                    // tapped badge is shown.
                    BigBadgeDialog dialog = new BigBadgeDialog(getActivity(), list, 0, mXParentPageParamBean);
                    dialog.show();
                }
            });
        }
    }

    public class AvatarViewHolder extends BaseRecyclerViewHolder {
        /**
         * As with the badge holder, this adapter supplies only getItemCount, which reads the
         * shared mDataList.
         */
        public AvatarAdapter mAvatarAdapter = new AvatarAdapter(getContext());

        private View mView;
        private UserIconView mImg;
        private TextView mTitle;

        public AvatarViewHolder(View view) {
            super(view);
            mImg = (UserIconView) view.findViewById(R.id.topic_img);
            mTitle = (TextView) view.findViewById(R.id.title);
            mView = view;
        }

        public void bindView(AvatarEquipListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mAvatarAdapter == null) {
                return;
            }

            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                }
                // With five or more avatars the count is 5, so the fifth item gets the right
                // margin of 12.
                if (position == mAvatarAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mView.setLayoutParams(layoutParams);
            }

            mTitle.setText(dataBean.getName());
            // Resets the background to white on every bind, since holders are recycled.
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The icon view receives PersonAvatarPendantFragment's default URL together with the
            // item's own URL.
            mImg.bindView(PersonAvatarPendantFragment.mDefaultUrl, dataBean.getUrl(), 0);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped avatar's source in the fragment field, then opens
                    // ShowAvatarFragment through startShareActivity with the URL, source, id and
                    // name.
                    mSource = dataBean.getSource();
                    ShowAvatarFragment fragment = new ShowAvatarFragment(dataBean.getUrl(), mSource,
                            dataBean.getId(), dataBean.getName());
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
        }
    }

    public class CardItemViewHolder extends BaseRecyclerViewHolder {
        public RoleCardView mCardImage;
        public View mItem;

        public CardItemViewHolder(View itemView) {
            super(itemView);
            mCardImage = (RoleCardView) itemView.findViewById(R.id.card_img);
            mItem = itemView;
        }

        /**
         * Binds the role painting and its decoration fields, a click handler and margins. It
         * returns early if the fragment is detached or the bean is null.
         */
        public void bindView(final RoleCardListBean.DataBean.UserGameRoleListBean dataBean, final int position) {
            if (!isAdded() || dataBean == null || mView == null) {
                return;
            }
            mCardImage.bindView(dataBean.getPainting(), dataBean.getDecoration(), dataBean.getDecorationMoving(), dataBean.getIsPopular(), dataBean.getFrame(), dataBean.getCornerTag(), dataBean.getIsLimit(), dataBean.getAnimationType());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCardImage.getLayoutParams();
            // Opens a new CardDialog over the adapter's full role list at the tapped position and
            // keeps it in mCardDialog.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCardAdapter != null) {
                        mCardDialog = new CardDialog(getActivity(), mCardAdapter.getData(), position);
                        mCardDialog.show();
                    }
                }
            });
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                // Margins are 5 on each side, with 12 on the left of the first card and 12 on the
                // right of the last. Because of the else-if, a single card at position 0 gets left
                // 12 and right 5. The last index comes from getDataSize rather than getItemCount.
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                } else if (position == mCardAdapter.getDataSize() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mCardImage.setLayoutParams(layoutParams);
            }
        }
    }
}
