/*
 * Shows one user's guest-role cards in a two-column grid, with two tabs that each request a
 * different creativeType (3 or 1) from the server and redraw the list from scratch. A tab tap sets
 * mCreateType, restyles both tabs and calls loadActorGuests, whose response updates the tab counts
 * and replaces the adapter data on mHandler. The owner of the profile can pay to confirm a role,
 * release it or pin it from a long-press sheet. Paying starts a polling loop in checkOrderStatus,
 * and every successful change reloads the current tab by calling callOnClick on its layout.
 * setCount and setPersonBean should be called before the view is built so the first tab choice and
 * the avatar fallback can use them.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameMyActorListBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PersonInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.ActorConfirmActDialog;
import com.netease.avg.a13.common.dialog.ActorConfirmSuccessDialog;
import com.netease.avg.a13.common.dialog.ActorStopActDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ActorPayParams;
import com.netease.avg.sdk.bean.ActorTopParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PersonActorInfoFragment extends BasePageRecyclerViewFragment<GameMyActorListBean.DataBean> {

    /**
     * Display mode passed by the caller: 1 changes the empty-state text and image, and 0 or 2 turn
     * off paging and change the first-row top margin.
     */
    private int mType;
    /**
     * User whose roles are listed; comparing it with the logged-in user's id decides owner-only
     * views and actions.
     */
    private int mPersonId;
    /**
     * Bottom sheet opened by a long press; kept in a field so the sheet's own click handler can
     * dismiss it.
     */
    private PopupWindow mSharePopView;
    @BindView(R.id.custom_actor)
    public TextView mCustomActor;
    @BindView(R.id.real_human)
    public TextView mRealHuman;
    @BindView(R.id.real_human_layout)
    public LinearLayout mRealHumanLayout;
    @BindView(R.id.custom_actor_layout)
    public LinearLayout mCustomActorLayout;
    /**
     * Tab counts: mOriginCount is shown on the mCustomActor tab and mDoujinCount on the mRealHuman
     * tab. They are first set by setCount and then replaced by each list response.
     */
    private int mOriginCount = 0;
    private int mDoujinCount = 0;
    public GridLayoutManager mGridLayoutManager;
    private boolean mNeedLoadData;
    /**
     * Number of order-status checks in the current payment; reset to 0 before each new poll loop
     * and capped at 20.
     */
    public int checkNum = 0;
    /**
     * The pending retry of checkOrderStatus, kept so onDestroyView can cancel it.
     */
    private Runnable mCheckRunnable;
    /**
     * creativeType of the selected tab (3 or 1); it also picks which image fields the cards and
     * dialogs use.
     */
    private int mCreateType = 3;
    private GameMyActorListBean.Data mGameActorData;
    private PersonInfoBean mPersonInfo;

    /**
     * Android recreates fragments through the no-argument constructor, so after recreation
     * mPersonId and mType fall back to 0.
     */
    @SuppressLint("ValidFragment")
    public PersonActorInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonActorInfoFragment(int personId, int type) {
        this.mPersonId = personId;
        this.mType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_actor_info, container, false);
    }

    @Override
    public void initRecyclerView() {
        // Page size of 20 for the base class; loadActorGuests is called with its own limit of 100.
        mLimit = 20;
        mAdapter = new PersonActorInfoFragment.Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Items whose view type is 2 (the loading footer) take both columns, and every card takes
        // one of the two.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // 加载更多的条目（类型 2）占满一整行
                if (viewType == 2) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // Registered here and unregistered in onDestroyView, so CreateCollectionEvent is only
        // received while the view exists.
        EventBus.getDefault().register(this);
        setEmptyText("还没有任何合集呢~");
        if (mType == 1) {
            setEmptyText("还没有收藏的合集呢~");
            setEmptyImg(R.drawable.empty_collection);
        } else {
            setEmptyImg(R.drawable.empty_3);
        }
        // Both tab listeners follow the same pattern: select one tab, grey out the other and load
        // the first 100 roles of that creativeType from offset 0.
        mRealHumanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateType = 3;
                mRealHumanLayout.setBackgroundResource(R.drawable.bt_bg_fff4fb_radius_5);
                mRealHuman.setTextColor(Color.parseColor("#FF7DC3"));
                mCustomActorLayout.setBackgroundResource(R.drawable.bt_bg_f8f8f8_radius_5);
                mCustomActor.setTextColor(Color.parseColor("#999999"));
                loadActorGuests(3, 100, 0);
            }
        });
        mCustomActorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateType = 1;
                mCustomActorLayout.setBackgroundResource(R.drawable.bt_bg_fff4fb_radius_5);
                mCustomActor.setTextColor(Color.parseColor("#FF7DC3"));
                mRealHumanLayout.setBackgroundResource(R.drawable.bt_bg_f8f8f8_radius_5);
                mRealHuman.setTextColor(Color.parseColor("#999999"));
                loadActorGuests(1, 100, 0);
            }
        });
        // Uses the counts given to setCount before the view was created. With setCount(5, 0),
        // mDoujinCount is 0, so the mRealHuman tab is hidden and the custom tab is selected. If
        // both counts are 0, the same branch applies.
        mRealHuman.setText("真人演绎 " + mDoujinCount);
        mCustomActor.setText("定制形象 " + mOriginCount);
        if (mDoujinCount == 0) {
            mRealHumanLayout.setVisibility(View.GONE);
            mCustomActorLayout.callOnClick();
        } else if (mOriginCount == 0) {
            mCustomActorLayout.setVisibility(View.GONE);
            mRealHumanLayout.callOnClick();
        } else {
            mRealHumanLayout.callOnClick();
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    public void setPersonBean(PersonInfoBean personInfo) {
        this.mPersonInfo = personInfo;
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * The flag makes loadData run on the first call only; later calls return at once.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public class Adapter extends BasePageRecyclerViewAdapter<GameMyActorListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = mInflater.inflate(R.layout.fragment_person_actor_list_item, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.fragment_person_actor_list_item, parent, false);
                return new ItemViewHolder(view);
            }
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
         * An empty list returns 0, so the loading footer never shows alone. Otherwise one extra
         * row is added for the footer while hasMore is true, so 20 cards with more pages give 21
         * rows.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() == 0) {
                return mAdapterData.size();
            } else {
                if (!hasMore()) {
                    return mAdapterData.size();
                } else {
                    return mAdapterData.size() + 1;
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Stops the countdown of a recycled card so it cannot keep writing into a view that is
            // being reused.
            if (holder instanceof ItemViewHolder && mHandler != null) {
                mHandler.removeCallbacks(((ItemViewHolder) holder).mTiktok);
            }
            viewRecycled(mRecyclerView);
        }

        @Override
        public boolean hasMore() {
            // Modes 0 and 2 never page, whatever mHasMore says.
            if (mType == 0 || mType == 2) {
                return false;
            }
            return mHasMore;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            if (viewHolder instanceof ItemViewHolder) {
                GameMyActorListBean.DataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) viewHolder).bindView(bean, position);
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                // Binding the footer only moves mOffset forward by mLimit, for example from 0 to
                // 20.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
        }

        @Override
        public void deleteOneItem(int pos) {
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView cover;
        public View avatarLayout;
        public RoundImageView avatar;
        public ImageView confirmActor;
        public ImageView stopActor;
        public View view;
        public ImageView mActorListTopImg;

        // 正在演绎的合集
        public RelativeLayout mOrderLayout;
        public TextView mRoleName;
        public TextView mActorStatus;
        public TextView mRemainTime;
        public long remainTime = 0;
        /**
         * Countdown of the card, run every 10000 ms. Each run subtracts 10 from remainTime, which
         * holds seconds, and repaints the text. It stops posting itself once remainTime is 0 or
         * less.
         */
        private Runnable mTiktok = new Runnable() {
            @Override
            public void run() {
                if (remainTime > 0) {
                    remainTime = remainTime - 10;
                    String countTime = CommonUtil.buildRemainTime(remainTime);
                    mRemainTime.setText("剩余时间：" + countTime);
                    if (mHandler != null) {
                        mHandler.postDelayed(mTiktok, 10000);
                    }
                }
            }
        };
        // 参与过的合集
        public RelativeLayout mShowLayout;
        public TextView mShowRoleName;
        public TextView mShowGameName;
        public TextView mShowActorDesc;
        public RoundImageView mActorPhoto;


        public ItemViewHolder(final View view) {
            super(view);
            cover = (RoundImageView) view.findViewById(R.id.cover);
            avatar = (RoundImageView) view.findViewById(R.id.avatar);
            avatarLayout = view.findViewById(R.id.avatar_layouty);
            this.view = view;
            confirmActor = (ImageView) view.findViewById(R.id.stop_confirm);
            stopActor = (ImageView) view.findViewById(R.id.stop_actor);

            mOrderLayout = (RelativeLayout) view.findViewById(R.id.actor_order_layout);
            mShowLayout = (RelativeLayout) view.findViewById(R.id.actor_show_layout);
            mRoleName = (TextView) view.findViewById(R.id.role_name);
            mActorStatus = (TextView) view.findViewById(R.id.actor_status);
            mRemainTime = (TextView) view.findViewById(R.id.remain_time);

            mShowRoleName = (TextView) view.findViewById(R.id.show_role_name);
            mShowGameName = (TextView) view.findViewById(R.id.game_name);
            mShowActorDesc = (TextView) view.findViewById(R.id.actor_desc);
            mActorPhoto = (RoundImageView) view.findViewById(R.id.actor_photo);
            mActorListTopImg = (ImageView) view.findViewById(R.id.actor_list_top);
        }

        public void bindView(GameMyActorListBean.DataBean bean, int position) {
            // Skips binding when the fragment is detached, because the code below needs
            // getActivity() and an attached fragment.
            if (bean == null || view == null || !PersonActorInfoFragment.this.isAdded()) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Positions 0 and 1 form the first row of the two-column grid, so only they get a
                // top margin: 8sp by default, 12sp in mode 0 and none in mode 2. Every other card
                // is set back to 0 because holders are reused.
                if (position == 0 || position == 1) {
                    layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 8);
                    if (mType == 0) {
                        layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 12);
                    } else if (mType == 2) {
                        layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 0);
                    }
                } else {
                    layoutParams.topMargin = 0;
                }
                view.setLayoutParams(layoutParams);
            }
            // The listeners below capture this bean, so a reused holder's new binding replaces
            // them with listeners for its new item.
            final GameMyActorListBean.DataBean finalBean = bean;
            confirmActor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the role's remaining coin cost. On confirm it pays with type 2, and
                    // that call leads to polling of the order status.
                    new ActorConfirmActDialog(getActivity(), finalBean.getRestCoin(), new ActorConfirmActDialog.Callback() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            payActorRole(finalBean.getId(), 2, finalBean);
                        }
                    }).show();
                }
            });
            stopActor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActorStopActDialog(getActivity(), new ActorStopActDialog.Callback() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            stopActorRole(finalBean.getId());
                        }
                    }).show();
                }
            });
            // On tab 3 the full background image is the cover and the avatar is drawn over it. The
            // avatar falls back to the logged-in user's avatar on their own profile, or else to
            // mPersonInfo's avatar. On tab 1 the cover is the role image and the avatar area is
            // hidden.
            if (mCreateType == 3) {
                avatarLayout.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadCardImage(getActivity(),
                        bean.getBgFullImgUrl(), cover);
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getAvatar(), avatar);
                } else {
                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mPersonId) {
                        if (!TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), AppConfig.sUserBean.getAvatar(), avatar);
                        }
                    } else if (mPersonInfo != null) {
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), mPersonInfo.getData().getUserInfo().getAvatar(), avatar);
                    }
                }
            } else {
                ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getImage(), cover);
                avatarLayout.setVisibility(View.GONE);
            }
            // Stays 0 when nobody is logged in.
            int myUid = 0;
            if (AppConfig.sUserBean != null) {
                myUid = AppConfig.sUserBean.getId();
            }
            // Cancels any countdown left from the holder's earlier item before a new one may be
            // posted, so one holder never runs two timers.
            if (mHandler != null) {
                mHandler.removeCallbacks(mTiktok);
            }
            // Roles that are not in status 4 show the in-progress layout with status and
            // countdown, but only to the profile owner. Everyone else, and every status-4 role,
            // gets the summary layout with name, game, description and game cover.
            if (bean.getStatus() != 4 && mPersonId == myUid) {
                mOrderLayout.setVisibility(View.VISIBLE);
                mShowLayout.setVisibility(View.GONE);

                mRoleName.setText(bean.getName());
                // Status 3 asks the owner to confirm the story. Status 2 and every other status
                // show the same production message.
                if (bean.getStatus() == 2) {
                    mActorStatus.setText("当前状态：作者制作剧情中");
                } else if (bean.getStatus() == 3) {
                    mActorStatus.setText("当前状态：请您确认剧情");
                } else {
                    mActorStatus.setText("当前状态：作者制作剧情中");
                }

                // The countdown begins from the server's remaining seconds, and the first tick is
                // 10 s after binding.
                remainTime = bean.getRemainSeconds();
                String countTime = CommonUtil.buildRemainTime(remainTime);
                mRemainTime.setText("剩余时间：" + countTime);
                if (mHandler != null) {
                    mHandler.postDelayed(mTiktok, 10000);
                }
            } else {
                mOrderLayout.setVisibility(View.GONE);
                mShowLayout.setVisibility(View.VISIBLE);

                mShowRoleName.setText(bean.getName());
                mShowGameName.setText(bean.getGameName());
                mShowActorDesc.setText(bean.getDescription());
                ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getGameCover(), mActorPhoto);
            }
            // Shows the pinned marker when the role's top flag is 1.
            if (bean.getTop() == 1) {
                mActorListTopImg.setVisibility(View.VISIBLE);
            } else {
                mActorListTopImg.setVisibility(View.GONE);
            }
            final int finalMyUid = myUid;
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // People who do not own the profile get no sheet. Returning false leaves the
                    // long press unhandled.
                    if (mPersonId != finalMyUid) {
                        return false;
                    }
                    View.OnClickListener moreClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the choose_layout entry acts: it closes the sheet and flips the
                            // pin state, sending 0 to unpin a pinned role and 1 to pin one.
                            if (v.getId() == R.id.choose_layout) {
                                mSharePopView.dismiss();
                                if (bean.getTop() == 1) {
                                    topActor(0, bean.getId());
                                } else{
                                    topActor(1, bean.getId());
                                }
                            }
                        }
                    };
                    PersonActorBottomView bottomView = new PersonActorBottomView(getContext(), moreClickListener, bean.getTop());
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(), bottomView);
                    if (mSharePopView != null) {
                        // Dims the window to 30% alpha while the sheet is shown.
                        CommonUtil.setBackgroundAlpha(getActivity(), (float) 0.3);
                        mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    return true;
                }
            };
            // The avatar and the cover share the same long-press behaviour.
            avatar.setOnLongClickListener(longClickListener);
            cover.setOnLongClickListener(longClickListener);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String avatarUrl = "";
                    // Unlike the drawn avatar, the viewer's fallback is only mPersonInfo's avatar
                    // and never the logged-in user's. With no URL at all the tap does nothing.
                    if (!TextUtils.isEmpty(bean.getAvatar())) {
                        avatarUrl = bean.getAvatar();
                    } else {
                        if (mPersonInfo != null) {
                            avatarUrl = mPersonInfo.getData().getUserInfo().getAvatar();
                        }
                    }
                    if (TextUtils.isEmpty(avatarUrl)) {
                        return;
                    }
                    // The picture viewer gets a list of one card, opened at index 0.
                    List<BigCardBean> picList = new ArrayList<>();
                    BigCardBean card = new BigCardBean();
                    card.setCardUrl(avatarUrl);
                    picList.add(card);
                    int currentItem = 0;
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(),
                            avatar, picList, currentItem);
                }
            });
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String coverUrl = "";
                    // Chooses the same image field the cover was loaded from for the current tab.
                    if (mCreateType == 3) {
                        coverUrl = bean.getBgFullImgUrl();
                    } else {
                        coverUrl = bean.getImage();
                    }
                    if (TextUtils.isEmpty(coverUrl)) {
                        return;
                    }
                    List<BigCardBean> picList = new ArrayList<>();
                    BigCardBean card = new BigCardBean();
                    card.setCardUrl(coverUrl);
                    picList.add(card);
                    int currentItem = 0;
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(),
                            cover, picList, currentItem);
                }
            });
            // The name, game, description and game cover of the summary layout all open the role's
            // game detail page. The fragment callback does nothing.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getGameId(),
                            bean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {

                                @Override
                                public void onFragment(BaseFragment fragment) {

                                }
                            });
                }
            };
            mShowRoleName.setOnClickListener(onClickListener);
            mShowGameName.setOnClickListener(onClickListener);
            mShowActorDesc.setOnClickListener(onClickListener);
            mActorPhoto.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending order-status retry so polling stops when the view goes away.
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        // A CreateCollectionEvent causes the base class to reload.
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Call before the view is created; initRecyclerView reads these values to label the tabs and
     * choose the first one.
     */
    public void setCount(int originCount, int doujinCount) {
        this.mOriginCount = originCount;
        this.mDoujinCount = doujinCount;
    }

    /**
     * Polls the payment order until it is paid, is rejected or reaches the retry cap. Retries are
     * posted 500 ms apart through mCheckRunnable.
     */
    private void checkOrderStatus(final String orderId, final GameMyActorListBean.DataBean bean) {
        // The runnable is rebuilt on every call, so the field always holds the latest retry and
        // onDestroyView can cancel it.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId, bean);
            }
        };
        // payActorRole resets checkNum to 0, so the first call makes it 1. The call that raises it
        // to 20 stops with a toast and sends nothing, which allows at most 19 status requests.
        checkNum++;
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            return;
        }
        // GET of the order's status by its id, with no query parameters.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/pay/order/"
                + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean orderBean) {
                if (orderBean != null && orderBean.getData() != null) {
                    // Status 1 means paid. It shows a toast, posts VoteStatusChangeEvent so other
                    // screens can refresh, shows the success dialog and then reloads the current
                    // tab.
                    if (orderBean.getData().getStatus() == 1) {
                        ToastUtil.getInstance().toast("支付成功");
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        if (mHandler != null) {
                            // The dialog is built on mHandler's thread. It is shown only when the
                            // image field that matches the current tab is not empty, so a role
                            // without that image is reloaded without a dialog.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCreateType == 3 && !TextUtils.isEmpty(bean.getBgFullImgUrl())) {
                                        new ActorConfirmSuccessDialog(getActivity(), bean.getName(),
                                                bean.getBgFullImgUrl()).show();
                                    } else if (mCreateType == 1 && !TextUtils.isEmpty(bean.getImage())) {
                                        new ActorConfirmSuccessDialog(getActivity(), bean.getName(),
                                                bean.getImage()).show();
                                    }
                                    // The reload is posted as a further message, so it runs after
                                    // the dialog has been shown.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCreateType == 3) {
                                                    mRealHumanLayout.callOnClick();
                                                } else {
                                                    mCustomActorLayout.callOnClick();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else if (orderBean.getData().getStatus() == 0 || orderBean.getData().getStatus() == 2) {
                        // Statuses 0 and 2 schedule another check, on the UI thread, only while
                        // the fragment is attached. Any other status ends polling with a toast.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCheckRunnable != null && isAdded()) {
                                    if (mHandler != null) {
                                        mHandler.postDelayed(mCheckRunnable, 500);
                                    }
                                }
                            }
                        });
                    } else {
                        ToastUtil.getInstance().toastNoVersion("支付，请稍后重试");
                    }
                } else if (orderBean != null && orderBean.getState() != null) {
                    ToastUtil.getInstance().toast(orderBean.getState().getMessage());
                }
            }

            // A network failure ends polling at once; no retry is scheduled.
            @Override
            public void onFailure(String e) {
                ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            }
        });
    }

    /**
     * Loads one page of the user's roles for one creativeType and replaces the whole list with it.
     * Every call here passes offset 0 and limit 100.
     */
    private void loadActorGuests(final int creativeType, int limit, final int offset) {
        // Query parameters: userId, offset, limit and creativeType, all sent as strings.
        final HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mPersonId));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("creativeType", String.valueOf(creativeType));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-guest-role/user-list",
                map, new ResultCallback<GameMyActorListBean>() {
                    @Override
                    public void onResponse(GameMyActorListBean bean) {
                        // A response without data shows the server message, unless the state code
                        // is 200000, the code this file treats as success. Network failures are
                        // ignored.
                        if (bean != null && bean.getData() != null) {
                            mGameActorData = bean.getData();
                            // The items are copied into a new list before the post, so the
                            // UI-thread runnable does not read the response bean's list.
                            final List<GameMyActorListBean.DataBean> list = new ArrayList<>();
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                list.addAll(bean.getData().getList());
                            }
                            // Offset 0 marks a fresh load for the base class's paging and reload
                            // state.
                            if (offset == 0) {
                                mHasMore = true;
                                mReloadData = true;
                            }
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Counts and list are changed together on mHandler's
                                        // thread; the text views are checked because the view may
                                        // be gone by the time the response arrives.
                                        mOriginCount = mGameActorData.getOriginCount();
                                        mDoujinCount = mGameActorData.getDoujinCount();
                                        if (mRealHuman != null && mCustomActor != null) {
                                            mRealHuman.setText("真人演绎 " + mDoujinCount);
                                            mCustomActor.setText("定制形象 " + mOriginCount);
                                        }
                                        // Clearing before dataArrived makes the response replace
                                        // the rows instead of being appended to them.
                                        mAdapter.clearData();
                                        dataArrived(list);
                                    }
                                });
                            }
                        } else if (bean != null && bean.getState() != null && bean.getState().getCode() != 200000) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }
                });
    }

    /**
     * Creates a payment for role id via PUT, sending the type both as a JSON body and as a query
     * parameter. confirm() in bindView passes 2.
     */
    private void payActorRole(final int id, int status, final GameMyActorListBean.DataBean bean) {
        ActorPayParams actorPayParams = new ActorPayParams();
        actorPayParams.type = status;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(status));
        OkHttpManager.getInstance().putAsynParam("http://portal.example/avg-portal-api/game-guest-role/" + id + "/pay",
                new Gson().toJson(actorPayParams), map, new ResultCallback<NovelPayOrderBean>() {
                    @Override
                    public void onResponse(NovelPayOrderBean payBean) {
                        // Success returns a pay order id. Polling starts with the counter back at
                        // 0, so each payment gets its own 19 attempts.
                        if (payBean != null && payBean.getState() != null && payBean.getState().getCode() == 200000 && payBean.getData() != null) {
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(payBean.getData().getPayOrderId()), bean);
                        } else if (payBean != null && payBean.getState() != null && payBean.getState().getCode() == 523004) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.sUserBean == null) {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                                    } else {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                    }
                                }
                            });
                        } else {
                            // The try/catch stops a null response or state from throwing here; in
                            // that case no toast is shown.
                            try {
                                ToastUtil.getInstance().toast(payBean.getState().getMessage());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
                    }
                });
    }

    /**
     * Sets the pin flag of role id via PUT: status 1 pins and 0 unpins. It is sent both as the
     * isTop field of the JSON body and as a query parameter.
     */
    private void topActor(final int status, final int id) {
        ActorTopParams actorPayParams = new ActorTopParams();
        actorPayParams.isTop = status;
        HashMap<String, String> map = new HashMap<>();
        map.put("isTop", String.valueOf(status));
        OkHttpManager.getInstance().putAsynParam("http://portal.example/avg-portal-api/game-guest-role/" + id + "/top",
                new Gson().toJson(actorPayParams), map, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean bean) {
                        // On success it posts VoteStatusChangeEvent and reloads the current tab so
                        // the pin order and markers are redrawn. A failed request is ignored.
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                            EventBus.getDefault().post(new VoteStatusChangeEvent());
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCreateType == 3) {
                                            mRealHumanLayout.callOnClick();
                                        } else {
                                            mCustomActorLayout.callOnClick();
                                        }
                                    }
                                });
                            }
                        } else if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }
                });
    }

    /**
     * Releases role id with a PUT whose body is an empty string. On success it shows a toast and
     * reloads the current tab, and network failures are ignored.
     */
    private void stopActorRole(final int id) {
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/game-guest-role/" + id + "/abort",
                "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean bean) {
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("该角色已被释放");
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCreateType == 3) {
                                            mRealHumanLayout.callOnClick();
                                        } else {
                                            mCustomActorLayout.callOnClick();
                                        }
                                    }
                                });
                            }
                        } else if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }
                });
    }
}
