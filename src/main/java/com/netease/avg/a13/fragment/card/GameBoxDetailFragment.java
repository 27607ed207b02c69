/*
 * Shows one card box as a scrolling list: a header row with the box's art, name, card count and a
 * button, then rows that hold up to three cards each. The box and game id come in through the
 * constructor, which also builds the image list used by the full-screen viewer. loadData then
 * hands the box's cards to the adapter, and no fetching or paging takes place. Scrolling swaps
 * between two header layouts once the running scroll offset passes a threshold. Tapping a card
 * opens the viewer at that card's place among the non-null cards.
 */
package com.netease.avg.a13.fragment.card;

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
import androidx.recyclerview.widget.RecyclerView;

import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because the box and game id are passed as constructor arguments.
 */
@SuppressLint("ValidFragment")
public class GameBoxDetailFragment extends
        BasePageRecyclerViewFragment<GameBoxBean.DataBean.BoxesBean.CardsBean> {
    @BindView(R.id.ic_back_1)
    public View mBack1;
    /**
     * This is the header shown while the list is near the top; the scroll listener shows it or
     * hides it in turn with mHeaderLayout.
     */
    @BindView(R.id.header_layout_1)
    public View mHeaderLayout1;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    /**
     * This spacer is resized to the status bar height only when the other header is shown.
     */
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    /**
     * Assigned in initRecyclerView and used by the adapter to inflate every row type, so it must
     * be set before any view holder is created.
     */
    private LayoutInflater mInflater;

    private GameBoxBean.DataBean.BoxesBean mDataBean;
    /**
     * Running sum of vertical scroll deltas since the listener was attached, compared against the
     * header switch threshold.
     */
    private int mHadScrollY = 0;
    /**
     * Holds one viewer entry for each non-null card, in order, so an index into it can be smaller
     * than the matching index into the card list.
     */
    private List<BigCardBean> mImgUrls = new ArrayList<>();
    private int mGameId;

    @SuppressLint("ValidFragment")
    public GameBoxDetailFragment(GameBoxBean.DataBean.BoxesBean dataBean, int gameId) {
        mDataBean = dataBean;
        mGameId = gameId;
        if(mDataBean == null){
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Each entry copies only the cover, file type and property that the viewer needs; null
            // cards get no entry.
            mImgUrls.clear();
            if(mDataBean.getCards() != null){
                for(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean : mDataBean.getCards()){
                    if(cardsBean != null){
                        BigCardBean bigCardBean = new BigCardBean();
                        bigCardBean.setCardUrl(cardsBean.getCover());
                        bigCardBean.setFileType(cardsBean.getFileType());
                        bigCardBean.setProperty(cardsBean.getProperty());
                        mImgUrls.add(bigCardBean);
                    }
                }
            }
        }
    }

    /**
     * Receives a flat card-list index, as built by ItemViewHolder.bindView, and converts it to an
     * index into mImgUrls before opening the viewer.
     */
    private void openBigPic(View view, int position) {
        // Null cards are not in mImgUrls, so each one before position shifts the index down.
        if (mDataBean != null && mDataBean.getCards() != null) {
            List<GameBoxBean.DataBean.BoxesBean.CardsBean> cards = mDataBean.getCards();
            int index = position;
            for (int i = 0; i < position && i < cards.size(); i++) {
                if (cards.get(i) == null) {
                    index--;
                }
            }
            position = index;
        }
        // For cards [A, null, B], position 2 becomes 1 and the viewer opens on B; an index that is
        // still past the end opens nothing.
        if(mImgUrls.size() > position){
            A13FragmentManager.getInstance().openBigPicActivity(getActivity(), view, mImgUrls,
                    position);
        }
    }

    @OnClick({R.id.ic_back, R.id.ic_back_1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
            case R.id.ic_back_1:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // The inflater is assigned before the adapter is created, because the adapter's
        // onCreateViewHolder depends on it.
        mInflater = LayoutInflater.from(getActivity());
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener
                (getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Shows one header or the other based on how far the list has scrolled in total, not on
        // which row is currently visible.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks can arrive after the fragment is detached; the dimension
                // lookups below need a context, so the callback returns early.
                if (getContext() == null) {
                    return;
                }
                mHadScrollY += dy;
                // Once the total passes twice the dp_128 dimension minus 80, the compact header
                // and the status bar spacer are shown and the large header is hidden; scrolling
                // back below it does the reverse.
                if (mHadScrollY >= 2 * CommonUtil.getDimens(getContext(), R.dimen.dp_128) - 80) {
                    ViewGroup.LayoutParams params = mStaBars.getLayoutParams();
                    params.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(params);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mHeaderLayout1.setVisibility(View.GONE);
                } else {
                    mStaBars.setVisibility(View.GONE);
                    mHeaderLayout.setVisibility(View.GONE);
                    mHeaderLayout1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        if(mDataBean != null){
            // The title is set only when a box was supplied.
            setTitle(mDataBean.getName(), true);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        // Rows from an earlier load are cleared before the cards are delivered again; any failure
        // while clearing is ignored.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e){

        }
        if(mDataBean != null && mDataBean.getCards() != null){
            dataArrived(mDataBean.getCards());
        } else {
            // A missing box or card list still delivers an empty list, so the base fragment
            // receives a result either way.
            dataArrived(new ArrayList<>());
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status bar settings applied in initRecyclerView; errors during release
            // are ignored.
            ImmersionBar.with(this).destroy();
        } catch (Exception e){

        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_game_box_detail_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Lays out the cards as a header row followed by rows of three cards each, reading cards from
     * mDataBean by index.
     */
    public class Adapter
            extends BasePageRecyclerViewAdapter<GameBoxBean.DataBean.BoxesBean.CardsBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            // Type 0 is the header, 1 a three-card row, 2 the loading row; any other type falls
            // back to a card row.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.fudai_detail_header_layout, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 1:
                    view = mInflater.inflate(R.layout.fudai_detail_item_3, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.fudai_detail_item_3, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public boolean hasMore() {
            // No paging: every card is delivered in one go from the constructor's box.
            return false;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 1;
            } else if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3 + 1;
            } else {
                return mAdapterData.size() / 3 + 2;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
            // Card rows are bound with the adapter position minus one, because the header takes
            // the first slot; an exception while binding is discarded, leaving the row in the
            // reset state that bindView sets first.
            if (baseHolder instanceof ItemViewHolder) {
                try {
                    ((ItemViewHolder) baseHolder).bindView(position - 1);
                } catch (Exception e) {

                }

            } else if (baseHolder instanceof LoadMoreViewHolder) {
                // The loading row calls loadMore, which does nothing here.
                loadMore();
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * The header is filled once when the holder is created, since onBindViewHolder never binds a
     * HeaderViewHolder.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public ImageView mBgImg;
        public ImageView mFuDaiImg;
        public TextView mName;
        public TextView mInfo;
        public TextView mGet;
        public View mEmpty;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            mBgImg = (ImageView) itemView.findViewById(R.id.im);
            mFuDaiImg = (ImageView) itemView.findViewById(R.id.fudai_img);
            mName = (TextView) itemView.findViewById(R.id.name);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mGet = (TextView) itemView.findViewById(R.id.ok);
            mEmpty = (View) itemView.findViewById(R.id.empty);

            if(mDataBean != null){
                // The empty view is shown only when the box has no cards at all.
                if(mDataBean.getCards() != null && mDataBean.getCards().size() > 0){
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                }
                mName.setText(mDataBean.getName() );
                CommonUtil.boldText(mName);
                ImageLoadManager.getInstance().loadOriImg(getActivity(), CommonUtil.getFuDaiBg
                        (mDataBean.getId()), mBgImg);
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mDataBean.getId(),
                        mGameId, mFuDaiImg, mDataBean.getCover());
                mInfo.setText("贴纸数：" + mDataBean.getCardCount());

                mGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the user is logged in, a share activity is opened on a
                        // CardBoxDetailFragment for this box; otherwise login runs first and the
                        // same step follows in its callback.
                        if (AppTokenUtil.hasLogin()) {
                            if(mDataBean != null){
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mDataBean.getId()));
                            }
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if(mDataBean != null){
                                                A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mDataBean.getId()));
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        }

    }


    /**
     * Holds one row of three card cells, each with a cover, a title and a click target.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mItem1;
        public View mItem2;
        public View mItem3;
        public PageCardView mImg1;
        public PageCardView mImg2;
        public PageCardView mImg3;
        public TextView mTitle1;
        public TextView mTitle2;
        public TextView mTitle3;
        public View nLine;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mImg1 = (PageCardView) itemView.findViewById(R.id.page_img_1);
            mImg2 = (PageCardView) itemView.findViewById(R.id.page_img_2);
            mImg3 = (PageCardView) itemView.findViewById(R.id.page_img_3);
            mTitle1 = (TextView) itemView.findViewById(R.id.page_name_1);
            mTitle2 = (TextView) itemView.findViewById(R.id.page_name_2);
            mTitle3 = (TextView) itemView.findViewById(R.id.page_name_3);
            nLine = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Takes the row index, with the header already removed, and fills cards 3*position to
         * 3*position+2 from the box.
         */
        public void bindView(final int position) {
            // A recycled holder may still show an earlier row, so every cell is hidden, the line
            // is removed and the cell listeners are cleared before binding.
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            nLine.setVisibility(View.GONE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            if (mDataBean != null && mDataBean.getCards() != null) {
                int l = mDataBean.getCards().size();
                // Sets how many cells to fill: a full row when at least three cards remain,
                // otherwise the remainder. With 7 cards, rows 0 and 1 get 3 and row 2 gets 1.
                int num = (l - 3 * position) % 3;
                if (mDataBean.getCards().size() - 3 * position >= 3) {
                    num = 0;
                }
                if (num == 0) {
                    num = 3;
                    // The bottom line is shown only on the last row, which is either a full row
                    // ending exactly at the list's end or a partial row.
                    if (3 * (position + 1) == mDataBean.getCards().size()) {
                        nLine.setVisibility(View.VISIBLE);
                    } else {
                        nLine.setVisibility(View.GONE);
                    }
                } else {
                    nLine.setVisibility(View.VISIBLE);
                }
                // The first two rows never show the line, so with 6 cards the last row, row 1,
                // stays without it.
                if(position <= 1){
                    nLine.setVisibility(View.GONE);
                }
                if (num >= 1) {
                    mItem1.setVisibility(View.VISIBLE);
                    mTitle1.setText(mDataBean.getCards().get(3 * position).getName());
                    // A new bean is built with only the id, cover, file type and property before
                    // it is given to the card view.
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean
                            .BoxesBean.CardsBean();
                    cardsBean.setId(mDataBean.getCards().get(3 * position).getId());
                    cardsBean.setCover(mDataBean.getCards().get(3 * position).getCover());
                    cardsBean.setFileType(mDataBean.getCards().get(3 * position).getFileType());
                    cardsBean.setProperty(mDataBean.getCards().get(3 * position).getProperty());
                    mImg1.bindView(cardsBean, 96);
                    mImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the flat card-list index; openBigPic converts it for any null
                            // cards that come earlier in the list.
                            openBigPic(view, position * 3);
                        }
                    });
                }
                if (num >= 2) {
                    mItem2.setVisibility(View.VISIBLE);
                    // The second cell reads card 3*position+1 and is filled only when the row has
                    // at least two cards.
                    mTitle2.setText(mDataBean.getCards().get(3 * position + 1).getName());
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean
                            .BoxesBean.CardsBean();
                    cardsBean.setId(mDataBean.getCards().get(3 * position + 1).getId());
                    cardsBean.setCover(mDataBean.getCards().get(3 * position + 1).getCover());
                    cardsBean.setFileType(mDataBean.getCards().get(3 * position + 1).getFileType());
                    cardsBean.setProperty(mDataBean.getCards().get(3 * position + 1).getProperty());
                    mImg2.bindView(cardsBean, 96);
                    mImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openBigPic(view, position * 3 + 1);
                        }
                    });
                }
                if (num >= 3) {
                    mItem3.setVisibility(View.VISIBLE);
                    // The third cell reads card 3*position+2 and is filled only for a full row.
                    mTitle3.setText(mDataBean.getCards().get(3 * position + 2).getName());
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean
                            .BoxesBean.CardsBean();
                    cardsBean.setId(mDataBean.getCards().get(3 * position + 2).getId());
                    cardsBean.setCover(mDataBean.getCards().get(3 * position + 2).getCover());
                    cardsBean.setFileType(mDataBean.getCards().get(3 * position + 2).getFileType());
                    cardsBean.setProperty(mDataBean.getCards().get(3 * position + 2).getProperty());
                    mImg3.bindView(cardsBean, 96);
                    mImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openBigPic(view, position * 3 + 2);
                        }
                    });
                }
            }
        }
    }

}
