/*
 * Fetches the user's card boxes page by page and copies amounts from each box's owned entries onto
 * its cards. It lists only cards with a positive amount. loadData, the adapter's loadMore and the
 * skip inside loadBoxes all share the paging state mOffset, mLimit and mHasMore. Tapping a card
 * other than the one in the slot makes chooseCard rebuild the whole display as BuildConfigBean
 * entries and PUT it as JSON. On success it posts ChangeCardConfigEvent and closes the page; on an
 * error it shows the server's message.
 */
package com.netease.avg.a13.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BuildConfigBean;
import com.netease.avg.a13.bean.CardConfigBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks the card shown in one slot of the user's card display. It lists every card the user owns,
 * box by box; tapping one puts it in the slot, replacing the card mCardId there (-1 for an empty
 * slot), uploads the new display and posts ChangeCardConfigEvent so the bag page reloads it.
 */
public class MyTotalCardFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> {

    /**
     * The display the slot belongs to; chooseCard copies its cards into each upload.
     */
    private CardConfigBean.DataBean mCardConfigBean;
    /**
     * Rows with this id show 展示中 and just close the page when tapped.
     */
    private int mCardId = -1;
    private int mClickPos;
    /**
     * Time of the last upload in milliseconds; chooseCard drops taps that come within 500 ms of
     * it.
     */
    private long mLastSend = 0;

    @SuppressLint("ValidFragment")
    public MyTotalCardFragment() {
    }

    /**
     * @param cardConfigBean the current display, may be null
     * @param cardId the card now in the slot, -1 when empty
     * @param clickPos the slot's index, used as the order of a card put in an empty slot
     */
    @SuppressLint("ValidFragment")
    public MyTotalCardFragment(CardConfigBean.DataBean cardConfigBean, int cardId, int clickPos) {
        mCardConfigBean = cardConfigBean;
        mCardId = cardId;
        mClickPos = clickPos;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_no_header_layout, container, false);
    }

    /**
     * Overridden with an empty body, so the base refresh does not run here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        // Set before any request, so every page asks for 20 boxes, not 20 cards.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        loadBoxes(0, mLimit);
    }

    /**
     * Loads a page of the user's card boxes and passes on the cards of them that are owned, an
     * owned entry giving its card the amount. A full page that holds no owned card goes straight
     * on to the next page.
     */
    private void loadBoxes(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(1));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box",
                params, new ResultCallback<PersonBoxBean>() {
                    @Override
                    public void onResponse(PersonBoxBean bean) {
                        List<PersonBoxBean.DataBean.CardsBean> owned = new ArrayList<>();
                        // Counts every box returned, including boxes skipped for having no cards,
                        // so it measures how full the page is.
                        int boxCount = 0;
                        if (bean != null && bean.getData() != null) {
                            boxCount = bean.getData().size();
                            for (PersonBoxBean.DataBean dataBean : bean.getData()) {
                                if (dataBean == null || dataBean.getCards() == null) {
                                    continue;
                                }
                                // For each owned entry, the first card in the same box with a
                                // matching id takes its amount; an entry with no match is ignored.
                                if (dataBean.getOwnedCards() != null) {
                                    for (PersonBoxBean.DataBean.OwnedCardsBean ownedBean : dataBean.getOwnedCards()) {
                                        for (PersonBoxBean.DataBean.CardsBean card : dataBean.getCards()) {
                                            if (ownedBean != null && card != null && card.getId() == ownedBean.getGameCardId()) {
                                                card.setAmount(ownedBean.getAmount());
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Only cards with an amount above 0 are listed.
                                for (PersonBoxBean.DataBean.CardsBean card : dataBean.getCards()) {
                                    if (card != null && card.getAmount() > 0) {
                                        owned.add(card);
                                    }
                                }
                            }
                        }
                        // A full page with no owned card fetches the next page at once, without
                        // calling dataArrived. For example, 20 boxes at offset 0 with none owned
                        // move on to offset 20, and this repeats until a page has owned cards or
                        // comes back short.
                        if (owned.size() == 0 && boxCount >= limit) {
                            mOffset = offset + limit;
                            loadBoxes(mOffset, limit);
                            return;
                        }
                        // Fewer boxes than asked marks the last page, even when that page did
                        // yield owned cards.
                        if (boxCount < limit) {
                            mHasMore = false;
                        }
                        // Called even with an empty list when a short last page holds no owned
                        // card, so loading still ends.
                        dataArrived(owned);
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Uploads the display with cardId in the slot. The replaced card keeps its order for the new
     * one; in an empty slot the new card takes mClickPos.
     */
    private void chooseCard(int cardId) {
        // Two taps at 1000 and 1400 ms send only once.
        if (Math.abs(System.currentTimeMillis() - mLastSend) <= 500) {
            return;
        }
        // The time is stamped before the request, so the guard holds even if the request fails.
        mLastSend = System.currentTimeMillis();
        List<BuildConfigBean> list = new ArrayList<>();
        boolean replaced = false;
        if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
            for (CardConfigBean.DataBean.CardsBean cardsBean : mCardConfigBean.getCards()) {
                if (cardsBean == null || (cardsBean.getId() == cardId && cardsBean.getId() != mCardId)) {
                    // A card already shown elsewhere moves into this slot instead of showing twice.
                    continue;
                }
                BuildConfigBean bean = new BuildConfigBean();
                bean.setOrderId(cardsBean.getOrderId());
                // Example: the display is {A@1, B@2} and the slot holds A. Picking C gives {C@1,
                // B@2}. Picking B skips B's own entry and turns A's entry into B@1, giving {B@1}.
                if (mCardId != -1 && cardsBean.getId() == mCardId) {
                    bean.setCardId(cardId);
                    replaced = true;
                } else {
                    bean.setCardId(cardsBean.getId());
                }
                list.add(bean);
            }
        }
        // An empty slot, or a mCardId that isn't in the display, adds the card at order mClickPos.
        // For example, slot 3 empty with {A@1} and a pick of B gives {A@1, B@3}, while picking A
        // instead gives {A@3}.
        if (!replaced) {
            BuildConfigBean bean = new BuildConfigBean();
            bean.setCardId(cardId);
            bean.setOrderId(mClickPos);
            list.add(bean);
        }
        // The whole display is sent as a JSON array, not just the changed slot.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/card-box/card/equipment",
                new Gson().toJson(list), new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean bean) {
                        // Only a state code of 200000 posts the event and closes the page; a
                        // response with no state shows nothing.
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                            EventBus.getDefault().post(new ChangeCardConfigEvent());
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    public class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
            mOffset += mLimit;
            loadBoxes(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 gets the loading-more row; every other type gets a card row.
            if (viewType == 2) {
                View moreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new BasePageRecyclerViewFragment.LoadMoreViewHolder(moreView);
            }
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
            // The card in the slot shows 展示中 in place of its count; the others show x and the
            // amount, for example x3.
            mCount.setText(bean.getId() == mCardId ? "展示中" : "x" + bean.getAmount());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking the card already in the slot changes nothing, so the page closes
                    // without an upload.
                    if (bean.getId() == mCardId) {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    } else {
                        chooseCard(bean.getId());
                    }
                }
            });
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("选择展示的卡片", true);
        setEmptyText("还没有卡片哦~");
        setEmptyImg(R.drawable.empty_3);
    }
}
