/*
 * Shows a user's role cards as a paged grid with three cards per list row, fetched from the
 * game-role endpoint by user id. initRecyclerView sets a page size of 30 and installs the row
 * adapter. loadData requests the first page, and the adapter requests the next page, with the
 * offset advanced by the page size, whenever its trailing loading row is bound. Each response's
 * card list goes to dataArrived, or an empty list does when the response or its nested data is
 * missing; a failed request goes to loadDataFail. Rows find their three card slots by looking up
 * view ids by name through reflection, and tapping a card opens a dialog over the whole card list
 * at that card's index.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonCardFragment extends BasePageRecyclerViewFragment<RoleCardListBean.DataBean.UserGameRoleListBean> implements HeaderScrollHelper.ScrollableContainer {
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * The user whose cards are loaded; it is sent as the userId parameter and put into the page
     * URL. It stays 0 when the no-argument constructor is used.
     */
    private int mPersonId;

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Left empty, so a refresh request fetches nothing; only loadData and loadMore request cards.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @SuppressLint("ValidFragment")
    public PersonCardFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonCardFragment(int personId) {
        mPersonId = personId;
    }

    /**
     * Hands the card list to the header scroll helper as the view that actually scrolls. It is
     * null until the view binding has run.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the back icon is bound here; a click pops the top fragment.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        // Always starts again from offset 0 with the current page size.
        loadGameList(0, mLimit);
    }

    @Override
    public void initRecyclerView() {
        // This page size is both the limit parameter and the step that loadMore adds to the
        // offset.
        mLimit = 30;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingViewNow();
        setTitle("Ta的爱豆", true);
        setEmptyText("还没有任何卡片呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
    }


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("TA的爱豆");
        // The URL embeds the viewed user's id, so it carries 0 if the no-argument constructor was
        // used.
        mPageParamBean.setPageUrl("user/" + mPersonId + "#follow/idol");
        mPageParamBean.setPageDetailType("user_idol");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Offset and limit are sent as decimal strings in the GET parameter map. The request is
     * asynchronous, and results reach the base class only through dataArrived or loadDataFail in
     * the callback.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mPersonId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://games.example/avg-portal-api/game-role", params, new ResultCallback<RoleCardListBean>() {
            @Override
            public void onResponse(RoleCardListBean response) {
                // A missing response, data object or list is treated as an empty page rather than
                // a failure, so dataArrived is called either way.
                if (response != null && response.getData() != null && response.getData().getUserGameRoleList() != null) {
                    dataArrived(response.getData().getUserGameRoleList());
                } else {
                    List<RoleCardListBean.DataBean.UserGameRoleListBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }

    /**
     * The dialog from the most recent card tap; each tap replaces it with a new one.
     */
    private CardDialog mCardDialog;

    public class Adapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {

        public Adapter(Context context) {
            super(context);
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
        public boolean hasMore() {
            // mHasMore is inherited from the base fragment; it decides both whether a loading row
            // is added and which position gets the loading view type.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so with a limit of 30 the calls use
            // offsets 0, 30, 60 and so on.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Counts rows, not cards: ceil(size / 3), so 7 cards give 3 rows holding 3, 3 and 1. With
         * header and footer off, every row is a card row, plus one loading row while cards are
         * shown and more remain.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3 + (hasMore() && mAdapterData.size() > 0 ? 1 : 0);
            } else {
                return mAdapterData.size() / 3 + 1 + (hasMore() ? 1 : 0);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // While more remain, the last position is the loading row. getItemCount adds that row
            // only when at least one card is present, because a size that is not a multiple of
            // three implies at least one card.
            if (hasMore() && position == getItemCount() - 1) {
                return 2;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                List<RoleCardListBean.DataBean.UserGameRoleListBean> list = new ArrayList<>();
                // Row r covers cards 3r to 3r+2. With 7 cards, row 2 starts at index 6; 7 > 8 and
                // 7 > 7 both fail, so the last branch gives the row the single card at index 6.
                int count = position * 3;
                if (mAdapterData.size() > count + 2) {
                    list.add(mAdapterData.get(count));
                    list.add(mAdapterData.get(count + 1));
                    list.add(mAdapterData.get(count + 2));
                } else if (mAdapterData.size() > count + 1) {
                    list.add(mAdapterData.get(count));
                    list.add(mAdapterData.get(count + 1));
                } else {
                    list.add(mAdapterData.get(count));
                }
                ((ItemViewHolder) holder).bindView(list, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page, and each bind of this
                // row calls loadMore again.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 2 is the loading row chosen by getItemViewType; type 1 and any other type get a
            // card row.
            switch (viewType) {
                case 1:
                    View itemView = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
                case 2:
                    View loadMoreRootView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreRootView);
                default:
                    View itemView2 = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(itemView2);
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        /**
         * Bottom marker that is shown only on the adapter's last position.
         */
        public View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }


        public void bindView(final List<RoleCardListBean.DataBean.UserGameRoleListBean> list, final int position) {
            // Everything runs inside one try block. Any exception, such as a missing id field,
            // stops binding this row where it happened and is swallowed, and slots already handled
            // keep their state.
            try {
                mListBottom.setVisibility(View.GONE);
                // While more remain, the last position is the loading row, so no card row shows
                // this marker then.
                if (position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                }
                // Holders are recycled, so all three slots are first hidden and stripped of
                // listeners; a row with fewer cards then cannot show, or react to taps on, a
                // previous row's cards. INVISIBLE rather than GONE keeps the space of the hidden
                // slots.
                for (int i1 = 0; i1 < 3; i1++) {
                    int i = i1 + 1;
                    // Ids are found by name on the generated R.id class; for example, slot 2 reads
                    // the field card_layout_2. getInt ignores its argument because these fields
                    // are static.
                    Field field = R.id.class.getDeclaredField("card_layout_" + i);
                    int id = field.getInt(R.drawable.class);
                    View view = itemView.findViewById(id);
                    view.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(null);
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        final RoleCardListBean.DataBean.UserGameRoleListBean bean = list.get(i);
                        // A null bean is skipped, which leaves its slot hidden.
                        if (bean != null) {
                            final int p = i + 1;
                            final int index = i;
                            Field field = R.id.class.getDeclaredField("card_layout_" + p);
                            int id = field.getInt(R.drawable.class);
                            View view = itemView.findViewById(id);
                            view.setVisibility(View.VISIBLE);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mAdapter != null) {
                                        // The dialog gets the adapter's entire list and the card's
                                        // absolute index: slot index 1 in row 2 opens at 2*3+1 =
                                        // 7.
                                        mCardDialog = new CardDialog(getActivity(), mAdapter.getData(), position * 3 + index);
                                        mCardDialog.show();
                                    }
                                }
                            });

                            // In every filled slot the upgrade image and the game view are hidden,
                            // leaving the card image and the name visible.
                            Field field8 = R.id.class.getDeclaredField("upgrade_" + p);
                            int id8 = field8.getInt(R.drawable.class);
                            ImageView upgrade = itemView.findViewById(id8);
                            upgrade.setVisibility(View.GONE);

                            Field field2 = R.id.class.getDeclaredField("card_image_" + p);
                            int id2 = field2.getInt(R.drawable.class);
                            RoleCardView roleCardView = itemView.findViewById(id2);
                            roleCardView.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(), bean.getIsPopular(), bean.getFrame(), bean.getCornerTag(), bean.getIsLimit(), bean.getAnimationType());

                            Field field3 = R.id.class.getDeclaredField("card_name_" + p);
                            int id3 = field3.getInt(R.drawable.class);
                            TextView textView = itemView.findViewById(id3);
                            textView.setText(bean.getRoleName());

                            Field field4 = R.id.class.getDeclaredField("game_view_" + p);
                            int id4 = field4.getInt(R.drawable.class);
                            View gameView = itemView.findViewById(id4);
                            gameView.setVisibility(View.GONE);

                        }

                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
