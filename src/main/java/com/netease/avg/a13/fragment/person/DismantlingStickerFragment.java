/*
 * Lists the cards passed in by its creator, keeps the ids of the selected ones in mIds, and turns
 * them into a breakdown request with a star sand total. loadData hands the list straight to the
 * base paging fragment, and the adapter draws each card with a mark when it is selected. Every tap
 * edits mIds, then redraws both the list and the button. A BadgeChangeEvent, received while the
 * fragment is registered on the event bus between onCreate and onDestroy, removes the selected
 * cards and clears the selection.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.DismantlingStickerBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.common.dialog.ConfirmDismantlingDialog;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dismantles several owned cards of a box at once, the bulk form of DismantlingStickerDialog.
 * Tapping a card selects all its owned copies, tapping again unselects it; the button sends the
 * selection to ConfirmDismantlingDialog, whose breakdown posts a BadgeChangeEvent without a list:
 * the box page reloads and the dismantled cards leave this list.
 */
public class DismantlingStickerFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> {

    @BindView(R.id.add)
    public TextView mDismantling;

    /**
     * Owned by this fragment: it is replaced by a shortened copy after each breakdown, and
     * loadData reads it every time it runs.
     */
    private List<PersonBoxBean.DataBean.CardsBean> mStickerList = new ArrayList<>();
    /** Ids of the selected cards. */
    private List<Integer> mIds = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public DismantlingStickerFragment() {
    }

    /**
     * @param stickerList the box's cards with at least one owned copy
     */
    @SuppressLint("ValidFragment")
    public DismantlingStickerFragment(List<PersonBoxBean.DataBean.CardsBean> stickerList) {
        // A null list leaves the fragment empty, so the page shows its empty text.
        if (stickerList != null) {
            // The cards are copied into this fragment's own list, so later adds or removes on the
            // caller's list do not change what is shown here.
            mStickerList.addAll(stickerList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_add_layout, container, false);
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mDismantling.setText("分解");
        setTitle("分解卡片", true);
        setEmptyText("没有可分解的卡片~");
        // With nothing selected yet, this starts the button grey.
        bindStatus();
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void loadData() {
        // The list comes from the box page; there is nothing more to page in.
        mHasMore = false;
        // A fresh copy is passed, so the base fragment's data never shares a list object with
        // mStickerList.
        dataArrived(new ArrayList<>(mStickerList));
    }

    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.ic_back, R.id.cancel, R.id.add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.cancel:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.add:
                // A tap on the grey button does nothing, because the selection is empty.
                if (mIds.size() > 0) {
                    dismantling();
                }
                break;
        }
    }

    /**
     * mDismantling is null before the views are bound and after they are unbound, and events can
     * still arrive then.
     */
    private void bindStatus() {
        if (mDismantling == null) {
            return;
        }
        if (mIds.size() == 0) {
            mDismantling.setBackgroundResource(R.drawable.bg_cc_50);
            mDismantling.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mDismantling.setBackgroundResource(R.drawable.bt_bg_theme_radius_50);
            mDismantling.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Asks to confirm breaking down every selected card with all its owned copies (a JSON array
     * of card id and count), showing the star sand they give: per copy the configured price of
     * its kind, else 20 for a normal and 900 for a flash card.
     */
    private void dismantling() {
        List<DismantlingStickerBean> requestParams = new ArrayList<>();
        int starSand = 0;
        StarSandConfigBean.DataBean config = AppConfig.sStarSandConfigBean;
        // A card with a property other than 0 or 1 is still sent in the request but adds no star
        // sand to the total shown.
        for (PersonBoxBean.DataBean.CardsBean card : mStickerList) {
            if (card != null && mIds.contains(card.getId())) {
                DismantlingStickerBean bean = new DismantlingStickerBean();
                bean.setCardId(card.getId());
                bean.setNum(card.getAmount());
                requestParams.add(bean);
                if (card.getProperty() == 0) {
                    // For example, with no config loaded, 3 normal copies give 20 * 3 = 60.
                    starSand += (config == null || config.getNormalCardPrice() == 0 ? 20 : config.getNormalCardPrice()) * card.getAmount();
                } else if (card.getProperty() == 1) {
                    // A configured price of 0 also falls back to the default: 2 flash copies then
                    // give 900 * 2 = 1800.
                    starSand += (config == null || config.getFlashCardPrice() == 0 ? 900 : config.getFlashCardPrice()) * card.getAmount();
                }
            }
        }
        new ConfirmDismantlingDialog(getActivity(), requestParams, starSand).show();
    }

    /** The confirmed breakdown went through: the dismantled cards leave the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangeEvent event) {
        // The cards that are not selected are kept in their original order.
        List<PersonBoxBean.DataBean.CardsBean> left = new ArrayList<>();
        for (PersonBoxBean.DataBean.CardsBean card : mStickerList) {
            if (card != null && !mIds.contains(card.getId())) {
                left.add(card);
            }
        }
        // mStickerList is replaced before reLoadData so that loadData, which reads it, offers only
        // the cards that are left.
        mStickerList = left;
        // The selection is emptied first, so the button is grey again when bindStatus runs.
        mIds.clear();
        bindStatus();
        reLoadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps one registration for each
        // instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // The whole list arrives at once, so the adapter has no footer and no further page to
            // load.
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any other holder type is left unbound.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.person_page_card_item_layout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private ImageView mCover;
        private TextView mName;
        private TextView mCount;

        public ItemViewHolder(View view) {
            super(view);
            mCover = view.findViewById(R.id.cover);
            mName = view.findViewById(R.id.name);
            mCount = view.findViewById(R.id.count);
        }

        public void bindView(final PersonBoxBean.DataBean.CardsBean bean) {
            if (bean == null || mName == null) {
                return;
            }
            ImageLoadManager.getInstance().loadUrlImage(getContext(), bean.getCover(), mCover);
            mName.setText(bean.getName());
            // This is read at bind time and captured by the listener below. That is correct only
            // because each tap calls notifyDataSetChanged, which rebinds every row with a fresh
            // value.
            final boolean selected = mIds.contains(bean.getId());
            // For example, a selected card with 3 copies shows the selected label followed by x3.
            mCount.setText((selected ? "已选 " : "") + "x" + bean.getAmount());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected) {
                        // Wrapping the id in Integer.valueOf makes List.remove drop that id, not
                        // the element at that index.
                        mIds.remove(Integer.valueOf(bean.getId()));
                    } else {
                        mIds.add(bean.getId());
                    }
                    bindStatus();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public String setClassName() {
        return "";
    }
}
