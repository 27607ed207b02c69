/*
 * Shows a three-column grid of avatar attachments fetched over HTTP, with mPageType choosing
 * between a game-wide list (value 2) and the user's own list (any other value). loadData starts
 * the first request, the adapter's loadMore asks for further pages, and the network callback
 * passes the chosen list to dataArrived. ItemViewHolder reads mPageType to decide which source
 * views appear and what a tap opens. The page type is saved to and restored from instance state so
 * a recreated fragment keeps its mode. EventBus registration in onViewCreated is paired with
 * unregistration in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;

public class AvatarListFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> {

    /**
     * Read by loadAvatarList, initRecyclerView and both ItemViewHolder methods, so changing it
     * after the views exist leaves the old mode on cells already created.
     */
    private int mPageType;
    /**
     * Kept as a field so the span lookup can read back its own span count.
     */
    private GridLayoutManager mGridLayoutManager;

    /**
     * Visible only when mPageType is 2; set by the view binding before initRecyclerView uses it.
     */
    @BindView(R.id.tips)
    public View mTips;

    /**
     * Only this constructor sets mPageType. The no-argument constructor leaves it at 0, which
     * takes every non-2 branch, until saved instance state restores it.
     */
    @SuppressLint("ValidFragment")
    public AvatarListFragment(int pageType) {
        this.mPageType = pageType;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public AvatarListFragment() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with mLoadContainerView as parent but not attached, so it gets that container's
        // layout params and the caller decides where it goes.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Falls back to the current mPageType when the key is missing, keeping any value the
        // constructor set.
        if (savedInstanceState != null) {
            mPageType = savedInstanceState.getInt("avatar_page_type", mPageType);
        }
        return inflater.inflate(R.layout.fragment_avatar_list_layout_1, container, false);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored after the base state so a fragment rebuilt through the no-argument constructor
        // gets its page type back in onCreateView.
        outState.putInt("avatar_page_type", mPageType);
    }

    /**
     * Sends offset and limit as strings, with showAll and showUserAll both fixed to 1. A null bean
     * or null data calls neither dataArrived nor loadDataFail, so the page is left as it was.
     */
    private void loadAvatarList(final long offset, long limit) {
        String url = "http://api.example/avg-portal-api/user/avatar-attachment";
        if (mPageType == 2) {
            url = "http://api.example/avg-portal-api/avatar-attachment/game/all";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("showAll", String.valueOf(1));
        map.put("showUserAll", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onResponse(AvatarEquipListBean listBean) {
                if (listBean != null && listBean.getData() != null) {
                    // The two endpoints fill different fields of the response: page type 2 reads
                    // getList, every other type reads getAllAist.
                    if (mPageType == 2) {
                        dataArrived(listBean.getData().getList());
                    } else {
                        dataArrived(listBean.getData().getAllAist());
                    }
                }
            }

            @Override
            public void onFailure(String erroMsg) {
                loadDataFail();
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // The back button pops the top fragment from the activity rather than finishing
                // the activity.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must stay paired with the unregister call in onDestroyView so the bus holds no reference
        // after the view goes.
        EventBus.getDefault().register(this);
        setEmptyText("还在等作者大大制作呢");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void initRecyclerView() {
        // A limit of 10000 makes the first request, offset 0 and limit 10000, fetch the whole list
        // in one page in most cases.
        mLimit = 10000;
        mAdapter = new Adapter(getActivity());
        if (mPageType == 2) {
            mTips.setVisibility(View.VISIBLE);
        } else {
            mTips.setVisibility(View.GONE);
        }
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // View types 2 (loading more) and 3 (footer) span all three columns, and items take one.
        // With 7 items and a footer, rows hold 3, 3 and 1 items, then the footer fills a row of
        // its own. A null adapter gives type -1 and a span of 1.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = -1;
                if (mAdapter != null) {
                    viewType = mAdapter.getItemViewType(position);
                }
                if (viewType == 2 || viewType == 3) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Restarts paging from offset 0 and flags the request as a reload before sending it.
        mReloadData = true;
        mOffset = 0;
        loadAvatarList(0, mLimit);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Item cells are view type 1, the loading row type 2 and the footer type 3, matching the span
     * rules in initRecyclerView.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public Adapter(Context con) {
            super(con);
        }

        @Override
        public void loadMore() {
            // Moves the offset forward by one page before requesting: from 0 to 10000, then to
            // 20000.
            mOffset += mLimit;
            loadAvatarList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding a loading-more row is what triggers the next page request. Any exception,
            // such as an index past the end of mAdapterData, is swallowed and leaves that cell
            // unbound.
            try {
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
                } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.new_avatart_list_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 3:
                    view = mInflater.inflate(R.layout.avatar_list_footer, parent, false);
                    return new FooterViewHolder(view);
                // Unknown view types fall back to a normal item cell instead of failing.
                default:
                    view = mInflater.inflate(R.layout.new_avatart_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            // Reports that there are no further pages, while hasFooter adds the footer row after
            // the items.
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

    }

    /**
     * The visibility of the two source views is fixed once, when the holder is created, because
     * mPageType does not change while the list is shown.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mItem1;
        public TextView mTitle1;
        public View mOwn1;
        public View mSourceLayout1;
        public View mSourceTag1;
        public TextView mSource1;
        public TextView mSource2;
        public UserIconView mIconView1;
        public TextView mExpireTag;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mTitle1 = (TextView) itemView.findViewById(R.id.name_1);
            mOwn1 = itemView.findViewById(R.id.own_1);
            mSourceLayout1 = itemView.findViewById(R.id.source_layout_1);
            mSourceTag1 = itemView.findViewById(R.id.source_tag_1);
            mSource1 = (TextView) itemView.findViewById(R.id.source_1);
            mSource2 = (TextView) itemView.findViewById(R.id.source_2);
            mIconView1 = (UserIconView) itemView.findViewById(R.id.user_avatar_1);
            mExpireTag = (TextView) itemView.findViewById(R.id.avatar_expire_1);
            if (mPageType == 2) {
                mSourceLayout1.setVisibility(View.GONE);
                mSource2.setVisibility(View.VISIBLE);
            } else {
                mSourceLayout1.setVisibility(View.VISIBLE);
                mSource2.setVisibility(View.GONE);
            }
        }

        public void bindView(final AvatarEquipListBean.DataBean.ListBean dataBeam) {
            // Skips binding when the fragment is detached, because the click listeners need its
            // context and activity.
            if (!isAdded()) {
                return;
            }
            if (dataBeam == null || mTitle1 == null) {
                return;
            }
            mIconView1.bindView(AppConfig.DEFAULT_USER_ICON_NEW, dataBeam.getUrl(), 0);
            if (!TextUtils.isEmpty(dataBeam.getExpireDescription())) {
                mExpireTag.setVisibility(View.VISIBLE);
                mExpireTag.setText(dataBeam.getExpireDescription());
            } else {
                mExpireTag.setVisibility(View.GONE);
            }
            // Owned avatars show the owned badge and cut names to 6 characters, others to 7. For
            // "ABCDEFGH", owned gives "ABCDEF..." and not owned gives "ABCDEFG...".
            if (dataBeam.getIsOwned() == 1) {
                mOwn1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBeam.getName()) && dataBeam.getName().length() > 6) {
                    mTitle1.setText(dataBeam.getName().substring(0, 6) + "...");
                } else {
                    mTitle1.setText(dataBeam.getName());
                }
            } else {
                mOwn1.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataBeam.getName()) && dataBeam.getName().length() > 7) {
                    mTitle1.setText(dataBeam.getName().substring(0, 7) + "...");
                } else {
                    mTitle1.setText(dataBeam.getName());
                }
            }
            // Listeners are set again on every bind, so a recycled holder never keeps the previous
            // item's data. In game-wide mode the game name is shown in 《》 brackets, and a tap
            // opens that item's card box detail.
            if (mPageType == 2) {
                mSource2.setText("《" + dataBeam.getGameName() + "》");
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new
                                CardBoxDetailFragment(dataBeam.getGameCardBoxId()));
                    }
                });
            } else {
                // In the user's list, tapping the cell shows a tips dialog built from the item's
                // source and card box id.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarTipsDialog avatarTipsDialog = new AvatarTipsDialog(getContext(), dataBeam.getSource(),
                                true, dataBeam.getGameCardBoxId());
                        avatarTipsDialog.show();
                    }
                });
                // With a link URL, the source is cut to 7 characters, the tag is shown and tapping
                // the source opens the link. Without one, the source is cut to 8 characters and
                // tapping shows the tips dialog. A 9-character source "ABCDEFGHI" becomes
                // "ABCDEFG..." or "ABCDEFGH..." in these two cases.
                if (!TextUtils.isEmpty(dataBeam.getLinkUrl())) {
                    if (!TextUtils.isEmpty(dataBeam.getSource()) && dataBeam.getSource().length() > 7) {
                        mSource1.setText(dataBeam.getSource().substring(0, 7) + "...");
                    } else {
                        mSource1.setText(dataBeam.getSource());
                    }
                    mSourceTag1.setVisibility(View.VISIBLE);
                    mSourceLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openUrl(getActivity(), dataBeam.getLinkUrl(), mPageParamBean);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(dataBeam.getSource()) && dataBeam.getSource().length() > 8) {
                        mSource1.setText(dataBeam.getSource().substring(0, 8) + "...");
                    } else {
                        mSource1.setText(dataBeam.getSource());
                    }
                    mSourceTag1.setVisibility(View.GONE);
                    mSourceLayout1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AvatarTipsDialog avatarTipsDialog = new AvatarTipsDialog(getContext(), dataBeam.getSource
                                    (), true, dataBeam.getGameCardBoxId());
                            avatarTipsDialog.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done after the base teardown and matches the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

}
