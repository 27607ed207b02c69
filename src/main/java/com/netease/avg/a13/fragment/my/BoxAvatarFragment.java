/*
 * Shows the signed-in user's avatar attachments in rows of four under a header for the one
 * currently worn, and lets the user wear or remove one by tapping it. loadData or onRefresh
 * requests the whole list; the response is handed to the handler, where bindTypeData fills
 * mDataList, finds the worn item, binds the header through bindIconInfo and passes the list to the
 * base class. mCheckedId is the shared state: bindIconInfo sets it, the row highlight compares
 * against it, and equip(true) builds its request from it. Taps go clickItem, then bindIconInfo,
 * then equip, with a delayed loading dialog around the request. EventBus subscriptions start in
 * initRecyclerView and must end in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeBoxAvatarHeadEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.CheckAvatarEvent;
import com.netease.avg.a13.event.MyBoxPosChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list fragment whose adapter items are rows of four attachments, while the data it fetches
 * is a flat list of attachments kept in mDataList.
 */
public class BoxAvatarFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean>
        implements HeaderScrollHelper.ScrollableContainer {
    public static String mDefaultUrl = "https://files.example/file/5d8499795e6027eb4a562e27eGfhvjjD02";
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;
    /**
     * Row count cached by getItemCount; bindView reads it to decide which row is the last one and
     * shows the bottom view only there.
     */
    private int mMyLineNum = 0;
    private String mUserIcon;
    private int mIsVip;
    @BindView(R.id.user_name)
    public TextView mName;
    @BindView(R.id.person_icon)
    public UserIconView mPersonIcon;
    @BindView(R.id.get_avatar)
    public TextView mSource;
    @BindView(R.id.header_bg)
    public View mHeaderBgView;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.avatar_expire)
    public TextView mAvatarExpire;
    @BindView(R.id.top_more)
    public View mTopMore;

    /**
     * Latest list response, written in the network callback and read later by bindTypeData on the
     * handler; it may be null.
     */
    private AvatarEquipListBean mResponse;

    /**
     * Name of the item shown in the header; after a successful equip it is copied into the global
     * user bean.
     */
    private String mEquipString = "";

    public LinearLayoutManager mLinearLayoutManager;

    /**
     * Id of the item shown in the header and highlighted in the rows. It starts at 0, is -1 when
     * nothing is shown, and equip(true) sends it as the item to wear.
     */
    private int mCheckedId;
    /**
     * Item chosen in the header; bindTypeData resets it to the worn item and clickItem sets it to
     * the tapped item, or null when toggling off.
     */
    private AvatarEquipListBean.DataBean.ListBean mCheckedBean;

    /**
     * Loading dialog for equip and unequip requests. Its show is delayed through
     * mShowDialogRunnable, and disDialog dismisses it through mDisDialogRunnable.
     */
    private LoadingDialog2 insertDialog;
    private Runnable mShowDialogRunnable;
    private Runnable mDisDialogRunnable;

    /**
     * Row index, not item index, of the worn item; the one-time initial scroll uses it.
     */
    public int mScrollToPosition = -1;
    private Runnable mScrollToRunnable;
    /**
     * Becomes true after the first bindTypeData, so the automatic scroll to the worn item is tried
     * at most once per fragment instance.
     */
    private boolean mHadScroll;
    private Runnable mUpdateRunnable;

    @SuppressLint("ValidFragment")
    public BoxAvatarFragment() {
    }

    @Override
    public String setClassName() {
        return "http://portal.example/my_board";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the page description that the base class keeps in mPageParamBean; the top-more
        // click passes the same bean on to the next page.
        mPageParamBean.setPageName("我的-展柜-头像挂件");
        mPageParamBean.setPageUrl("me/warehouse#pendant");
        mPageParamBean.setPageDetailType("me_warehouse_pendant");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with attachToRoot false, so the base class decides where the empty view is
        // placed.
        return (RelativeLayout) mInflater.inflate(R.layout
                .empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_box_avatar_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }


    @Override
    public void initRecyclerView() {
        // Caches the user's own avatar and VIP flag from the global user bean; attachments are
        // drawn on top of that avatar in the header. If no user bean is set, the fields stay null
        // and 0.
        if (AppConfig.sUserBean != null) {
            mIsVip = AppConfig.sUserBean.getVip();
            mUserIcon = AppConfig.sUserBean.getAvatar();
        }

        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setMessage("修改头像中...");

        // A dim amount of zero keeps the screen behind the dialog from darkening; touching outside
        // the dialog closes it.
        insertDialog.getWindow().setDimAmount(0F);
        insertDialog.setCanceledOnTouchOutside(true);
        // Built once and posted by disDialog, so the dismissal always runs on the handler.
        mDisDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        // Must be balanced by the unregister in onDestroyView; the subscriber methods below are
        // only reached while registered.
        EventBus.getDefault().register(this);

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until data or an empty view replaces it.
        showLoadingViewNow();
        setEmptyText("还没获得挂件，怎么可以素颜呢？");
        setEmptyImg(R.drawable.empty_collection);


        CommonUtil.boldText(mName);

        // When run, it refreshes the rows after scheduling the loading view to go away after 500
        // ms, and shows the empty view if no rows remain. It does nothing once the fragment is
        // detached.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded()) {
                    dismissLoadingViewDelay(500);
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getItemCount() == 0) {
                        setEmptyText("还没获得挂件，怎么可以素颜呢？");
                        setEmptyImg(R.drawable.empty_collection);
                        showEmptyView(true, 0);
                    }
                }
            }
        };

        // Adds up the vertical scroll offset and clamps it at zero, then posts
        // ChangeBoxAvatarHeadEvent on every scroll step so another view can follow it. Example: dy
        // of 30 then -50 gives 30, then -20, which is stored as 0.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                EventBus.getDefault().post(new ChangeBoxAvatarHeadEvent(mScrollY));
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void loadData() {
        // Requests offset 0 with a limit of 10000, so the whole list arrives in one page; this is
        // why the adapter reports no more pages.
        mReloadData = true;
        loadAvatarList(0, 10000);
    }

    @OnClick({R.id.top_more})
    public void click(View view) {
        // The runnable opens the page of all attachments. If no user is logged in, it is handed to
        // the login flow; otherwise it runs at once.
        int i = view.getId();
        if (i == R.id.top_more) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new AllAvatarFragment().setFromPageParamInfo(mPageParamBean));
                }
            };
            if (!AppTokenUtil.hasLogin()) {
                LoginManager.getInstance().loginIn(getActivity(), runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Fetches attachments with a GET request. A user who is not logged in gets empty view type 4
     * and no request is sent. A success posts bindTypeData to the handler, and a failure goes to
     * the base class's loadDataFail.
     */
    private void loadAvatarList(long offset, long size) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/avatar-attachment");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(size));
        params.put("showUserAll", String.valueOf(0));

        OkHttpManager.getInstance().getAsyn(url.toString(), params,
                new ResultCallback<AvatarEquipListBean>() {
                    @Override
                    public void onResponse(AvatarEquipListBean response) {
                        mResponse = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the user leaves the page, so
                                    // binding is skipped when the fragment is no longer added,
                                    // since the views may be gone.
                                    if (isAdded() && !isDetached()) {
                                        bindTypeData();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String desc) {
                        loadDataFail();
                    }
                });
    }


    /**
     * Flat list behind the adapter. Row n shows the entries at indexes 4n to 4n+3.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();

    /**
     * Rebuilds mDataList from the response and takes the first entry whose isEquipped is 1 as the
     * worn item. It then binds the header before giving the list to the base class, so mCheckedId
     * is up to date when the rows bind.
     */
    private void bindTypeData() {
        mDataList.clear();
        mCheckedBean = null;
        if (mResponse != null && mResponse.getData() != null && mResponse
                .getData().getList() != null) {
            mDataList.addAll(mResponse.getData().getList());
            for (AvatarEquipListBean.DataBean.ListBean listBean1 : mResponse.getData()
                    .getList()) {
                if (listBean1 != null && listBean1.getIsEquipped() == 1) {
                    mCheckedBean = listBean1;
                    break;
                }
            }
        }
        // With no worn item this clears the header and sets mCheckedId to -1.
        bindIconInfo(mCheckedBean);
        dataArrived(mDataList);
        // The header background is only made visible when the list has entries.
        if (mHeaderBgView != null && mDataList != null && mDataList.size() > 0) {
            mHeaderBgView.setVisibility(View.VISIBLE);
        }
        // mCheckedId was just set by bindIconInfo, so this finds the row of the worn item.
        // Example: the worn item at index 9 gives row 9 / 4 = 2.
        for (int i = 0; i < mDataList.size(); i++) {
            AvatarEquipListBean.DataBean.ListBean listBean = mDataList.get(i);
            if (listBean != null && listBean.getId() == mCheckedId) {
                mScrollToPosition = i / 4;
                break;
            }
        }

        // Scrolls only on the first bind and only when a worn item with a positive id exists. It
        // is posted 20 ms later instead of run inline, so it runs after this handler message has
        // finished. mHadScroll is set even when no scroll was posted, so later reloads never
        // scroll on their own.
        if (mHandler != null && !mHadScroll && mCheckedId > 0) {
            mScrollToRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.scrollToPosition(mScrollToPosition);
                    } catch (Exception e) {

                    }
                }
            };
            mHandler.postDelayed(mScrollToRunnable, 20);
        }
        mHadScroll = true;
    }

    /**
     * Shows the given item in the header and sets mCheckedId as a side effect, which drives the
     * row highlight and the id used by equip(true). The method does nothing while the header views
     * are not bound.
     */
    private void bindIconInfo(AvatarEquipListBean.DataBean.ListBean bean) {
        if (mSource != null) {
            if (bean != null) {
                mCheckedId = bean.getId();
                mEquipString = bean.getName();
                mSource.setText("获取方式：" + bean.getSource());
                mName.setText(bean.getName());
                mPersonIcon.bindView(mUserIcon, bean.getUrl(), mIsVip);
                // The expiry date and description are shown only when expireTime is positive.
                // Otherwise both are cleared, so values from the previous item do not stay on
                // screen.
                if (bean.getExpireTime() > 0) {
                    mTime.setText("有效期截止：" + CommonUtil.longTimeToYearDay(bean.getExpireTime()));
                    if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                        mAvatarExpire.setVisibility(View.VISIBLE);
                        mAvatarExpire.setText(bean.getExpireDescription());
                    } else {
                        mAvatarExpire.setVisibility(View.GONE);
                    }
                } else {
                    mTime.setText("");
                    mAvatarExpire.setVisibility(View.GONE);
                }
            } else {
                // With no item, mCheckedId becomes -1, which matches no entry, so no row slot
                // stays highlighted; the icon keeps only the user's own avatar.
                mCheckedId = -1;
                mSource.setText("");
                mName.setText("");
                mPersonIcon.bindView(mUserIcon, "", mIsVip);
                mTime.setText("");
                mAvatarExpire.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter with no header, footer or paging, because the whole list is fetched in one request.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean
            .ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.box_avatar_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        // Each row holds up to four avatars.
        @Override
        public int getItemCount() {
            // Rounds up to whole rows and stores the result in mMyLineNum. Example: 9 entries give
            // 9 / 4 + 1 = 3 rows, 8 entries give exactly 2, and an empty list gives 0.
            if (mDataList == null || mDataList.size() == 0) {
                mMyLineNum = 0;
            } else if (mDataList.size() % 4 == 0) {
                mMyLineNum = mDataList.size() / 4;
            } else {
                mMyLineNum = mDataList.size() / 4 + 1;
            }
            return mMyLineNum;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Only ItemViewHolder rows are bound; any other holder from the base adapter is left
            // as it is.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(position);
            }
        }
    }

    /**
     * One row with four slots, each with a frame, title, icon, expiry text and date.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mListBottom;

        public View mItem1;
        public View mItem2;
        public View mItem3;
        public View mItem4;
        public TextView mTitle1;
        public TextView mTitle2;
        public TextView mTitle3;
        public TextView mTitle4;
        public UserIconView mIconView1;
        public UserIconView mIconView2;
        public UserIconView mIconView3;
        public UserIconView mIconView4;
        public TextView mTime1;
        public TextView mTime2;
        public TextView mTime3;
        public TextView mTime4;
        public TextView mExpire1;
        public TextView mExpire2;
        public TextView mExpire3;
        public TextView mExpire4;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mItem4 = itemView.findViewById(R.id.item_4);
            mTitle1 = (TextView) itemView.findViewById(R.id.text_1);
            mTitle2 = (TextView) itemView.findViewById(R.id.text_2);
            mTitle3 = (TextView) itemView.findViewById(R.id.text_3);
            mTitle4 = (TextView) itemView.findViewById(R.id.text_4);
            mExpire1 = (TextView) itemView.findViewById(R.id.avatar_expire_1);
            mExpire2 = (TextView) itemView.findViewById(R.id.avatar_expire_2);
            mExpire3 = (TextView) itemView.findViewById(R.id.avatar_expire_3);
            mExpire4 = (TextView) itemView.findViewById(R.id.avatar_expire_4);
            mIconView1 = (UserIconView) itemView.findViewById(R.id.user_avatar_1);
            mIconView2 = (UserIconView) itemView.findViewById(R.id.user_avatar_2);
            mIconView3 = (UserIconView) itemView.findViewById(R.id.user_avatar_3);
            mIconView4 = (UserIconView) itemView.findViewById(R.id.user_avatar_4);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mTime1 = itemView.findViewById(R.id.time_1);
            mTime2 = itemView.findViewById(R.id.time_2);
            mTime3 = itemView.findViewById(R.id.time_3);
            mTime4 = itemView.findViewById(R.id.time_4);
        }

        /**
         * Binds row pos by filling slots 1 to lineItemNum from mDataList, starting at index pos *
         * 4. It does nothing after the fragment is removed.
         */
        public void bindView(final int pos) {
            if (isAdded() && mListBottom != null && mDataList != null && mAdapter != null) {
                if (pos == mMyLineNum - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                // Works out how many slots this row fills. Example with 10 entries: row 0 has 10
                // left, which is 4 or more, so it fills 4; row 2 has 10 - 8 = 2 left, so it fills
                // 2. A remainder of exactly 4 gives 0 from the modulo and is set back to 4 below.
                int lineItemNum = (mDataList.size() - pos * 4) % 4;
                if (mDataList.size() - pos * 4 >= 4) {
                    lineItemNum = 0;
                }
                if (lineItemNum == 0) {
                    lineItemNum = 4;
                }

                // Holders are recycled, so every slot is reset first; otherwise the highlight,
                // click listener or visibility from a previously shown row would stay. INVISIBLE
                // rather than GONE keeps each slot's space, so a short last row keeps its columns.
                mItem1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mItem2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mItem3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mItem4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mItem1.setVisibility(View.INVISIBLE);
                mItem2.setVisibility(View.INVISIBLE);
                mItem3.setVisibility(View.INVISIBLE);
                mItem4.setVisibility(View.INVISIBLE);
                mExpire1.setVisibility(View.INVISIBLE);
                mExpire2.setVisibility(View.INVISIBLE);
                mExpire3.setVisibility(View.INVISIBLE);
                mExpire4.setVisibility(View.INVISIBLE);
                mItem1.setOnClickListener(null);
                mItem2.setOnClickListener(null);
                mItem3.setOnClickListener(null);
                mItem4.setOnClickListener(null);
                if (lineItemNum >= 1) {
                    final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(pos * 4);
                    mTitle1.setText(bean.getName());
                    mIconView1.bindView(0, BoxAvatarFragment.this, AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                    // Highlights the slot when its id matches mCheckedId; slots that don't match
                    // keep the white background set above.
                    if (bean.getId() == mCheckedId) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                        mExpire1.setVisibility(View.VISIBLE);
                        mExpire1.setText(bean.getExpireDescription());
                    } else {
                        mExpire1.setVisibility(View.INVISIBLE);
                    }
                    mItem1.setVisibility(View.VISIBLE);
                    mItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(bean);
                        }
                    });
                    // A nonzero expireType shows the expiry date with a suffix; zero shows the
                    // permanent label. The header, by contrast, decides by expireTime.
                    if (bean.getExpireType()!=0) {
                        mTime1.setText(CommonUtil.longTimeToYearDay(bean.getExpireTime()) + "到期");
                    } else {
                        mTime1.setText("永久");
                    }
                }
                // Same binding as slot 1, using the entry at pos * 4 + 1.
                if (lineItemNum >= 2) {
                    final AvatarEquipListBean.DataBean.ListBean bean = mDataList
                            .get(pos * 4 + 1);
                    mTitle2.setText(bean.getName());
                    mIconView2.bindView(0, BoxAvatarFragment.this, AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                    if (bean.getId() == mCheckedId) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                        mExpire2.setVisibility(View.VISIBLE);
                        mExpire2.setText(bean.getExpireDescription());
                    } else {
                        mExpire2.setVisibility(View.INVISIBLE);
                    }
                    mItem2.setVisibility(View.VISIBLE);
                    mItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(bean);
                        }
                    });
                    if (bean.getExpireType()!=0) {
                        mTime2.setText(CommonUtil.longTimeToYearDay(bean.getExpireTime()) + "到期");
                    } else {
                        mTime2.setText("永久");
                    }
                }
                // Same binding as slot 1, using the entry at pos * 4 + 2.
                if (lineItemNum >= 3) {
                    final AvatarEquipListBean.DataBean.ListBean bean = mDataList
                            .get(pos * 4 + 2);
                    mTitle3.setText(bean.getName());
                    mIconView3.bindView(0, BoxAvatarFragment.this, AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                    if (bean.getId() == mCheckedId) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                        mExpire3.setVisibility(View.VISIBLE);
                        mExpire3.setText(bean.getExpireDescription());
                    } else {
                        mExpire3.setVisibility(View.INVISIBLE);
                    }
                    mItem3.setVisibility(View.VISIBLE);
                    mItem3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(bean);
                        }
                    });
                    if (bean.getExpireType()!=0) {
                        mTime3.setText(CommonUtil.longTimeToYearDay(bean.getExpireTime()) + "到期");
                    } else {
                        mTime3.setText("永久");
                    }
                }
                // Same binding as slot 1, using the entry at pos * 4 + 3; this is reached only for
                // full rows.
                if (lineItemNum >= 4) {
                    final AvatarEquipListBean.DataBean.ListBean bean = mDataList
                            .get(pos * 4 + 3);
                    mTitle4.setText(bean.getName());
                    mIconView4.bindView(0, BoxAvatarFragment.this, AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                    if (bean.getId() == mCheckedId) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                        mExpire4.setVisibility(View.VISIBLE);
                        mExpire4.setText(bean.getExpireDescription());
                    } else {
                        mExpire4.setVisibility(View.INVISIBLE);
                    }
                    mItem4.setVisibility(View.VISIBLE);
                    mItem4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(bean);
                        }
                    });
                    if (bean.getExpireType()!=0) {
                        mTime4.setText(CommonUtil.longTimeToYearDay(bean.getExpireTime()) + "到期");
                    } else {
                        mTime4.setText("永久");
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on a slot. With no network it shows a toast and changes nothing. Tapping the
     * item already in the header removes it; tapping any other item wears it. The header and
     * highlight change before the server answers.
     */
    private void clickItem(AvatarEquipListBean.DataBean.ListBean bean) {
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        if (bean == null) {
            return;
        }
        // Example: mCheckedId is 12 and the tapped item's id is also 12, so bean becomes null and
        // the code unequips.
        if (mCheckedId == bean.getId()) {
            bean = null;
        }
        boolean isEquip = true;
        if (bean == null) {
            isEquip = false;
            mCheckedBean = null;
        } else {
            mCheckedBean = bean;
        }
        // Must run before equip, because equip(true) reads the id and name that bindIconInfo has
        // just stored.
        bindIconInfo(mCheckedBean);
        mAdapter.notifyDataSetChanged();
        equip(isEquip);
    }

    /**
     * Shows the dialog only after 800 ms, so a quick response dismisses nothing visible; disDialog
     * removes the pending show. The unequip variant below writes the same field, so only the most
     * recent pending show can be cancelled.
     */
    private void showDialog() {
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("加急佩戴中");
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowDialogRunnable, 800);
        }
    }

    private void showUnEquipDialog() {
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("正在取消");
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowDialogRunnable, 800);
        }
    }

    /**
     * Removes a show that hasn't run yet, then posts the dismissal to the handler. It is called
     * from both the response and failure callbacks.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.post(mDisDialogRunnable);
        }
    }


    /**
     * Sends a PUT with an empty body to remove or wear an attachment. On state code 200000 it
     * posts ChangeUserInfoEvent and updates the attachment name in the global user bean. Any other
     * response shows the server's message if it has one.
     */
    private void equip(boolean isEquip) {
        if (!isEquip) {
            showUnEquipDialog();
            StringBuilder url = new StringBuilder(
                    "http://portal.example/avg-portal-api/user/avatar-attachment/uninstall");
            OkHttpManager httpManager = OkHttpManager.getInstance();
            httpManager.putAsyn(url.toString(), "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    disDialog();
                    if (response != null && response.getState() != null && response
                            .getState().getCode() == 200000) {
                        // Success on removal also clears mEquipString, but only when the global
                        // user bean exists.
                        EventBus.getDefault().post(new ChangeUserInfoEvent());
                        if (AppConfig.sUserBean != null) {
                            mEquipString = "";
                            AppConfig.sUserBean.setAvatarAttachmentName(mEquipString);
                        }
                        ToastUtil.getInstance().toast("取消佩戴成功");
                    } else if (response != null && response
                            .getState() != null && response.getState()
                            .getMessage() != null) {
                        ToastUtil.getInstance().toast(response
                                .getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String desc) {
                    ToastUtil.getInstance().toast(desc);
                    disDialog();
                }
            });
        } else {
            showDialog();
            // The id and name are captured before the request, so a later tap that changes
            // mCheckedId or mEquipString does not alter what this request sends or records.
            int id = mCheckedId;
            final String equipName = mEquipString;
            StringBuilder url = new StringBuilder(
                    "http://portal.example/avg-portal-api/user/avatar-attachment/")
                    .append(id).append("/equip");
            OkHttpManager httpManager = OkHttpManager.getInstance();
            httpManager.putAsyn(url.toString(), "", new
                    ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            disDialog();
                            if (response != null && response.getState() != null
                                    && response
                                    .getState().getCode() == 200000) {
                                EventBus.getDefault().post(new ChangeUserInfoEvent());
                                ToastUtil.getInstance().toast("佩戴成功");
                                if (AppConfig.sUserBean != null) {
                                    AppConfig.sUserBean.setAvatarAttachmentName
                                            (equipName);
                                }
                            } else if (response != null && response
                                    .getState() != null && response.getState()
                                    .getMessage() != null) {
                                ToastUtil.getInstance().toast(response
                                        .getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String desc) {
                            ToastUtil.getInstance().toast(desc);
                            disDialog();
                        }
                    });
        }
    }

    /**
     * Unregisters from EventBus and removes every pending runnable, so no delayed show, scroll or
     * refresh touches views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.removeCallbacks(mDisDialogRunnable);
        }
        if (mHandler != null && mScrollToRunnable != null) {
            mHandler.removeCallbacks(mScrollToRunnable);
        }
    }

    /**
     * Shows an item chosen elsewhere in the header and moves the highlight to it, without sending
     * any request. Expiry views and mEquipString are left as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            mCheckedId = event.mListBean.getId();
            mSource.setText("获取方式：" + event.mListBean.getSource());
            mName.setText(event.mListBean.getName());
            mPersonIcon.bindView(0, this, mUserIcon, event
                    .mListBean.getUrl(), mIsVip);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same full reload as loadData.
     */
    @Override
    public void onRefresh() {
        mReloadData = true;
        loadAvatarList(0, 10000);
    }

    /**
     * Accumulated scroll offset kept by the scroll listener; it never goes below zero.
     */
    private int mScrollY;

    /**
     * Cancels any pending show of the top-more button, then shows it after AppConfig.sShowTopDelay
     * or hides it at once. The runnable is created once and reused, so removeCallbacks can match
     * the instance that is pending.
     */
    @Override
    public void showTopTitle(boolean isShow) {
        super.showTopTitle(isShow);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (isShow) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            if (mTopMore != null) {
                                mTopMore.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxPosChangeEvent event) {
        // Only a position of exactly 40 with an item present wears that item; other values are
        // ignored here.
        if (event != null && event.mPos == 40 && event
                .mListBean != null) {
            equip(event.mListBean);
        }
    }

    /**
     * Wears the given item 10 ms later on the handler. bindIconInfo must run first, because it
     * sets mCheckedId and mEquipString, which equip(true) reads. Any exception is swallowed.
     * mCheckedBean and the rows are not refreshed here.
     */
    private void equip(final AvatarEquipListBean.DataBean.ListBean listBean) {
        if (mHandler != null && listBean != null && isAdded()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        try {
                            bindIconInfo(listBean);
                            equip(true);
                        } catch (Exception e) {

                        }
                    }
                }
            }, 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            // Refreshes the cached avatar and VIP flag before reloading, so the header is redrawn
            // with the new values.
            if (AppConfig.sUserBean != null) {
                mIsVip = AppConfig.sUserBean.getVip();
                mUserIcon = AppConfig.sUserBean.getAvatar();
            }
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // Any position other than 4 only scrolls back to the first row; position 4 reloads the
            // list instead.
            if (event.mPos != 4) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Scrolls to the top and reloads; any exception, for example from views that are not
            // bound yet, is swallowed.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }
}
