/*
 * Shows the detail page of one card: a header with the card's image, name, ID, artist, description
 * and its box's cover, count and buttons, followed by the box's cards laid out three per row in a
 * RecyclerView. The constructor receives the card and a page index, and loadData clears the
 * adapter and fetches the box by the card's box id. The result is stored in boxData, and bigCards
 * is built from it as the list for the full-screen picture viewer. The adapter reads boxData
 * directly, and image binding depends on index matching MainPageDetailFragment.currentIndex. Card
 * and box refresh events are merged into one delayed reload, and the header bar turns white past a
 * scroll threshold.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CardBoxDetailBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.CardBoxRefreshEvent;
import com.netease.avg.a13.event.CardListRefreshEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenBoxUtil;
import com.netease.avg.a13.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mAdapter, mRecyclerView, mHandler, mInflater, mStatusBar, dataArrived and loadDataFail are not
 * declared here and come from BasePageRecyclerViewFragment; the generic type is the card entry of
 * the loaded box.
 */
public class PageDetailFragment2 extends BasePageRecyclerViewFragment<CardBoxDetailBean.DataBean.CardsBean> {
    @BindView(R.id.header_layout)
    View mHeaderLayout;

    @BindView(R.id.status_bar_fix)
    View mStaBars;

    /**
     * Running sum of vertical scroll deltas in pixels, used to switch the header background; it is
     * only ever added to, so it tracks distance scrolled since the listener was set.
     */
    private int scrollOffset = 0;
    /**
     * Box loaded by loadCardBox; null until the first successful response, and both holders return
     * early while it is null. On load its card list is replaced by a non-null copy.
     */
    private CardBoxDetailBean.DataBean boxData;
    /**
     * Picture-viewer entries built from boxData's non-null cards in list order; cleared and
     * rebuilt on each successful load.
     */
    private List<BigCardBean> bigCards = new ArrayList<BigCardBean>();
    /**
     * Page index of this fragment; card images are bound only when it equals
     * MainPageDetailFragment.currentIndex, otherwise the card views are recycled.
     */
    private int index = 0;
    /**
     * Card shown in the header; its game card box id selects which box loadCardBox fetches.
     */
    private GameBoxBean.DataBean.BoxesBean.CardsBean cardBean;

    @SuppressLint("ValidFragment")
    public PageDetailFragment2() {
        super();
    }

    @SuppressLint("ValidFragment")
    public PageDetailFragment2(GameBoxBean.DataBean.BoxesBean.CardsBean cardBean, int index) {
        super();
        this.cardBean = cardBean;
        this.index = index;
        if (cardBean == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_detail_2, container, false);
    }

    @Override
    public void initRecyclerView() {
        // Paired with the unregister in onDestroyView; the two @Subscribe methods receive refresh
        // events only between these calls.
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getActivity());

        ImmersionBar.a(this).a(true, 0.2F).a();

        mAdapter = new PageDetailAdapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Lets swipeable item layouts inside the rows handle their own swipe gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // openBoxUtil shares the inherited handler; the header's open button calls it to open the
        // box.
        openBoxUtil = new OpenBoxUtil(getActivity(), mHandler);
        // The status-bar placeholder is sized to the real status bar height and then hidden.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            mStatusBar.setVisibility(View.GONE);
        }

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() != null) {
                    // dy is positive when scrolling down and negative when scrolling up. Example:
                    // if 300sp converts to 900 px, the header and status-bar strip become opaque
                    // white once the sum reaches 900 and fully transparent (alpha 00) below it.
                    scrollOffset += dy;
                    if (scrollOffset >= CommonUtil.sp2px(getContext(), 300)) {
                        mHeaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        mStaBars.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        mHeaderLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                        mStaBars.setBackgroundColor(Color.parseColor("#00ffffff"));
                    }
                }
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        // Only the back icon is bound here; it pops the top fragment for this activity.
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void loadData() {
        // Old rows are cleared before the request, so the list stays empty until the response
        // arrives; an exception from clearData is ignored so the load still starts.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }
        loadCardBox();
    }

    protected void bindListeners() {
    }

    /**
     * Left empty, so no pull-to-refresh is set up; reloads are driven by the refresh events
     * instead.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return PageDetailFragment2.class.getSimpleName();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    /**
     * Position 0 is the header and each later position is one row of up to three cards. Rows read
     * their cards from boxData, while mAdapterData is used only for the count.
     */
    class PageDetailAdapter extends BasePageRecyclerViewAdapter<CardBoxDetailBean.DataBean.CardsBean> {
        private int mStatus;

        public PageDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (mAdapterData == null || mAdapterData.size() == 0) {
                return 0;
            }
            // One header plus ceil(size/3) card rows. Example: 6 cards gives 6/3+1 = 3 items
            // (header, two rows); 7 cards gives 7/3+2 = 4 items (header, three rows, the last
            // holding one card).
            return mAdapterData.size() % 3 == 0 ? mAdapterData.size() / 3 + 1 : mAdapterData.size() / 3 + 2;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 2 inflates the loading-more layout but wraps it in HeaderHolder; bindData's
            // null checks make it stop early if that layout lacks the header views. Which position
            // gets which type is decided by the inherited adapter.
            switch (viewType) {
                case 0: {
                    View view = mInflater.inflate(R.layout.page_detail_2_header, parent, false);
                    return new HeaderHolder(view);
                }
                case 1: {
                    View view = mInflater.inflate(R.layout.page_new_card_item_3, parent, false);
                    return new CardRowHolder(view);
                }
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new HeaderHolder(view);
                }
                default: {
                    View view = mInflater.inflate(R.layout.page_new_card_item_3, parent, false);
                    return new CardRowHolder(view);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof CardRowHolder) {
                CardRowHolder cardRowHolder = (CardRowHolder) holder;
                // Position 0 is the header, so card row r sits at adapter position r+1.
                cardRowHolder.bindRow(position - 1);
            } else if (holder instanceof HeaderHolder) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.bindData();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // loadMore is empty in this adapter and hasMore returns false, so this branch
                // starts no request.
                loadMore();
            }
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        public void setStatus(int count) {
            mStatus = count;
        }

        @Override
        public void loadMore() {
        }
    }

    /**
     * One row of three card slots, each with a container, a card view and a name.
     */
    class CardRowHolder extends BaseRecyclerViewHolder {
        View item1;
        View item2;
        View item3;
        PageCardView cover1;
        PageCardView cover2;
        PageCardView cover3;
        TextView name1;
        TextView name2;
        TextView name3;
        View listBottom;

        public CardRowHolder(View view) {
            super(view);
            item1 = view.findViewById(R.id.item_1);
            item2 = view.findViewById(R.id.item_2);
            item3 = view.findViewById(R.id.item_3);
            cover1 = (PageCardView) view.findViewById(R.id.page_img_1);
            cover2 = (PageCardView) view.findViewById(R.id.page_img_2);
            cover3 = (PageCardView) view.findViewById(R.id.page_img_3);
            name1 = (TextView) view.findViewById(R.id.page_name_1);
            name2 = (TextView) view.findViewById(R.id.page_name_2);
            name3 = (TextView) view.findViewById(R.id.page_name_3);
            listBottom = view.findViewById(R.id.list_bottom);
        }

        /**
         * Binds cards row*3 to row*3+2 from boxData. Every slot is hidden and its listener cleared
         * first, because a recycled holder keeps the state of the row it showed before.
         */
        public void bindRow(final int row) {
            item1.setVisibility(View.INVISIBLE);
            item2.setVisibility(View.INVISIBLE);
            item3.setVisibility(View.INVISIBLE);

            listBottom.setVisibility(View.GONE);

            item1.setOnClickListener(null);
            item2.setOnClickListener(null);
            item3.setOnClickListener(null);

            if (boxData == null || boxData.getCards() == null) {
                return;
            }

            // number of cards shown in this row; 0 means a full row
            int flag = (boxData.getCards().size() - row * 3) % 3;
            // A row with three or more cards left from its start is full.
            if ((boxData.getCards().size() - row * 3) >= 3) {
                flag = 0;
            }

            // Example with 7 cards: row 0 has 7 left, so flag becomes 3; row 2 has 1 left, so flag
            // is 1 and the bottom strip shows. With 9 cards, row 2 has exactly 3 left, matching
            // (row+1)*3 == size, so it is full and also shows the strip.
            if (flag == 0) {
                if (((row + 1) * 3) == boxData.getCards().size()) {
                    flag = 3;
                    listBottom.setVisibility(View.VISIBLE);
                } else {
                    flag = 3;
                    listBottom.setVisibility(View.GONE);
                }
            } else {
                listBottom.setVisibility(View.VISIBLE);
            }

            // The first two rows never show the bottom strip, whatever the card count.
            if (row <= 1) {
                listBottom.setVisibility(View.GONE);
            }
            // Slots fill left to right: flag 1 shows the first slot, 2 the first two, 3 all three.
            if (flag >= 1) {
                item1.setVisibility(View.VISIBLE);
                name1.setText(boxData.getCards().get(row * 3).getName());
                // A click opens the viewer at this card's overall position in bigCards.
                cover1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openBigPic(v, row * 3);
                    }
                });
                // PageCardView takes the box-list card type, so id, cover, file type and property
                // are copied into a new one; rows pass 104 to bindView where the header passes
                // 230.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(boxData.getCards().get(row * 3).getId());
                cardsBean.setCover(boxData.getCards().get(row * 3).getCover());
                cardsBean.setFileType(boxData.getCards().get(row * 3).getFileType());
                cardsBean.setProperty(boxData.getCards().get(row * 3).getProperty());
                cover1.bindView(cardsBean, 104);
                // Pages other than the current one recycle the card view instead of binding it.
                if (index == MainPageDetailFragment.currentIndex) {
                    cover1.bindView(cardsBean, 104);
                } else {
                    cover1.recycle();
                }
            }
            if (flag >= 2) {
                item2.setVisibility(View.VISIBLE);
                name2.setText(boxData.getCards().get(row * 3 + 1).getName());
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(boxData.getCards().get(row * 3 + 1).getId());
                cardsBean.setCover(boxData.getCards().get(row * 3 + 1).getCover());
                cardsBean.setFileType(boxData.getCards().get(row * 3 + 1).getFileType());
                cardsBean.setProperty(boxData.getCards().get(row * 3 + 1).getProperty());
                if (index == MainPageDetailFragment.currentIndex) {
                    cover2.bindView(cardsBean, 104);
                } else {
                    cover2.recycle();
                }
                cover2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openBigPic(v, row * 3 + 1);
                    }
                });
            }
            if (flag >= 3) {
                item3.setVisibility(View.VISIBLE);
                name3.setText(boxData.getCards().get(row * 3 + 2).getName());
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(boxData.getCards().get(row * 3 + 2).getId());
                cardsBean.setCover(boxData.getCards().get(row * 3 + 2).getCover());
                cardsBean.setFileType(boxData.getCards().get(row * 3 + 2).getFileType());
                cardsBean.setProperty(boxData.getCards().get(row * 3 + 2).getProperty());
                if (index == MainPageDetailFragment.currentIndex) {
                    cover3.bindView(cardsBean, 104);
                } else {
                    cover3.recycle();
                }
                cover3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openBigPic(v, row * 3 + 2);
                    }
                });
            }
        }
    }

    // 上方header的Holder
    class HeaderHolder extends BaseRecyclerViewHolder {

        PageCardView pageCardImg;
        ImageView fudaiImg;
        ImageView bgImage;
        TextView pageName;
        TextView cardId;
        TextView author;
        ExpandTextView cardInfo;
        View fudaiNumLayout;
        TextView fudaiNum;
        TextView boxName;
        TextView openBag;
        TextView getBag;
        TextView cardNum;

        public HeaderHolder(View view) {
            super(view);
            pageCardImg = (PageCardView) view.findViewById(R.id.page_card_img);
            fudaiImg = (ImageView) view.findViewById(R.id.fudai_img);
            bgImage = (ImageView) view.findViewById(R.id.bg_image);
            pageName = (TextView) view.findViewById(R.id.page_name);
            cardId = (TextView) view.findViewById(R.id.card_id);
            author = (TextView) view.findViewById(R.id.author);
            cardInfo = (ExpandTextView) view.findViewById(R.id.card_info);
            fudaiNumLayout = view.findViewById(R.id.fudai_num_layout);
            fudaiNum = (TextView) view.findViewById(R.id.fudai_num);
            boxName = (TextView) view.findViewById(R.id.box_name);
            openBag = (TextView) view.findViewById(R.id.open_bag);
            getBag = (TextView) view.findViewById(R.id.get_bag);
            cardNum = (TextView) view.findViewById(R.id.card_num);
        }

        /**
         * Fills the header from cardBean (name, ID, artist, description) and boxData (cover, card
         * count, amount, name) and wires its three click targets. It returns early while either is
         * null, as before loadCardBox succeeds.
         */
        public void bindData() {

            if (cardBean == null || boxData == null || pageName == null || pageCardImg == null) {
                return;
            }

            if (index == MainPageDetailFragment.currentIndex) {
                pageCardImg.bindView(cardBean, 230);
            } else {
                pageCardImg.recycle();
            }
            pageName.setText(cardBean.getName());
            CommonUtil.boldText(pageName);
            // The box cover is loaded as the header background image.
            ImageLoadManager.getInstance().loadOriImg(getActivity(), boxData.getCover(), bgImage);
            cardId.setText("ID：" + cardBean.getId());
            // The artist line is hidden when the card has no user name.
            if (!TextUtils.isEmpty(cardBean.getUserName())) {
                author.setText("画师：" + cardBean.getUserName());
                author.setVisibility(View.VISIBLE);
            } else {
                author.setVisibility(View.GONE);
            }
            // initWidth gets the screen width less the dp_19 margin on both sides, and the
            // description is limited to two lines.
            int infoWidth = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.getDimens(getContext(), R.dimen.dp_19) * 2;
            cardInfo.initWidth(infoWidth);
            cardInfo.setMaxLines(2);
            cardNum.setText("贴纸数：" + boxData.getCardCount());
            cardInfo.setCloseText(cardBean.getDescription());
            ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), boxData.getId(), boxData.getGameId(), fudaiImg, boxData.getCover());
            // Badge text and width follow the amount: above 999 shows 999+ in a 32sp-wide tag, 100
            // to 999 shows the number at 25sp, and 99 or less at 16sp with the tags_more
            // background. Example: amount 150 shows 150 at 25sp wide.
            fudaiNum.setText(boxData.getAmount() + "");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fudaiNumLayout.getLayoutParams();
            if (boxData.getAmount() > 999) {
                fudaiNum.setText("999+");
                // Width and background are changed only when the layout params exist.
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getActivity(), 32);
                    fudaiNumLayout.setLayoutParams(layoutParams);
                    fudaiNumLayout.setBackgroundResource(R.drawable.number_tag);
                }
            } else if (boxData.getAmount() > 99) {
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getActivity(), 25);
                    fudaiNumLayout.setLayoutParams(layoutParams);
                    fudaiNumLayout.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getActivity(), 16);
                    fudaiNumLayout.setLayoutParams(layoutParams);
                    fudaiNumLayout.setBackgroundResource(R.drawable.tags_more);
                }
            }
            boxName.setText(boxData.getName());
            // The open button's look depends on whether any boxes are held; with amount 0 a click
            // by a logged-in user does nothing.
            if (boxData.getAmount() > 0) {
                openBag.setBackgroundResource(R.drawable.play_online_color_bg);
            } else {
                openBag.setBackgroundResource(R.drawable.open_bag_new_2_bg);
            }

            openBag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged in with an amount above zero opens the box at once; otherwise login
                    // runs first and its callback checks the amount again before opening.
                    if (AppTokenUtil.hasLogin()) {
                        if (boxData.getAmount() > 0) {
                            if (boxData != null && openBoxUtil != null) {
                                openBoxUtil.openGitBox(null, boxData.getId(), boxData.getGameId());
                            }
                        }
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                if (boxData != null && boxData.getAmount() > 0) {
                                    if (boxData != null && openBoxUtil != null) {
                                        openBoxUtil.openGitBox(null, boxData.getId(), boxData.getGameId());
                                    }
                                }
                            }
                        });
                    }
                }
            });

            pageCardImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header card opens the viewer with a one-entry list built from cardBean,
                    // at index 0, separate from bigCards.
                    List<BigCardBean> cards = new ArrayList<BigCardBean>();
                    if (cardBean != null) {
                        BigCardBean bigCardBean = new BigCardBean();
                        bigCardBean.setCardUrl(cardBean.getCover());
                        bigCardBean.setFileType(cardBean.getFileType());
                        bigCardBean.setProperty(cardBean.getProperty());
                        cards.add(bigCardBean);
                    }
                    A13FragmentManager.getInstance().openBigPicActivity(getActivity(), v, cards, 0);
                }
            });

            getBag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CardBoxDetailFragment for this box in the share activity, after login
                    // when the user is not logged in.
                    if (AppTokenUtil.hasLogin()) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(boxData.getId()));
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(boxData.getId()));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Left empty; reloads are driven by the refresh events.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and cancels any pending delayed reload so it cannot run once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from the ImmersionBar call during teardown are swallowed so onDestroy
        // completes.
        try {
            ImmersionBar.a(this).c();
        } catch (Exception e) {
        }
    }

    /**
     * Rebinds every row from the current boxData; does nothing before the first load.
     */
    public void refreshBoxAdapter() {
        if (boxData == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Here index is the position in bigCards and shadows the page index field; positions beyond
     * the list are ignored.
     */
    private void openBigPic(final View v, int index) {

        if (bigCards.size() > index) {
            A13FragmentManager.getInstance().openBigPicActivity(getActivity(), v, bigCards, index);
        }

    }

    /**
     * Pending delayed reload shared by both event handlers, so an event of either kind replaces a
     * reload scheduled by the other.
     */
    private Runnable refreshRunnable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardBoxRefreshEvent event) {
        // Any pending reload is cancelled and a new one is posted 1000 ms later, so a burst of
        // events within a second leads to a single reLoadData call.
        if (event != null) {
            if (mHandler != null && refreshRunnable != null) {
                mHandler.removeCallbacks(refreshRunnable);
            }
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    reLoadData();
                }
            };
            if (mHandler != null && refreshRunnable != null) {
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, 1000L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardListRefreshEvent event) {
        // Same delay-and-replace handling as for CardBoxRefreshEvent, using the same runnable
        // field.
        if (event != null) {
            if (mHandler != null && refreshRunnable != null) {
                mHandler.removeCallbacks(refreshRunnable);
            }
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    reLoadData();
                }
            };
            if (mHandler != null && refreshRunnable != null) {
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, 1000L);
            }
        }
    }

    /**
     * Created in initRecyclerView and used by the header's open button.
     */
    OpenBoxUtil openBoxUtil;

    /**
     * Fetches the box by cardBean's game card box id with an empty query map. Without a card it
     * returns at once, so neither dataArrived nor loadDataFail is called.
     */
    private void loadCardBox() {
        Log.e("wwww", "aaaaaa");
        if (cardBean == null) {
            return;
        }
        int cardId = cardBean.getGameCardBoxId();
        HashMap<String, String> map = new HashMap<String, String>();
        // On failure the base fragment's loadDataFail is called, and boxData keeps its previous
        // value.
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/card-box/" + cardId, map, new HttpCallback<CardBoxDetailBean>() {
            @Override
            public void onResponse(CardBoxDetailBean response) {
                if (response != null) {
                    // The callback passes the answer parsed as CardBoxDetailBean. A response
                    // with no data leaves boxData and bigCards unchanged.
                    CardBoxDetailBean cardBoxBean = response;
                    if (cardBoxBean != null && cardBoxBean.getData() != null) {
                        boxData = cardBoxBean.getData();
                        // bigCards is rebuilt from scratch so it matches the new box.
                        bigCards.clear();
                        // The cards are copied into a new ArrayList, or an empty one when the
                        // response has none, so the rows and the loop below get a non-null list.
                        List<CardBoxDetailBean.DataBean.CardsBean> cardsBeanList = new ArrayList<>();
                        if (boxData.getCards() != null) {
                            cardsBeanList.addAll(boxData.getCards());
                        }
                        boxData.setCards(cardsBeanList);
                        if (boxData.getCards() != null) {
                            // Null cards are skipped and get no viewer entry.
                            for (CardBoxDetailBean.DataBean.CardsBean cardsBean : boxData.getCards()) {
                                if (cardsBean != null) {
                                    BigCardBean bigCardBean = new BigCardBean();
                                    bigCardBean.setCardUrl(cardsBean.getCover());
                                    bigCardBean.setFileType(cardsBean.getFileType());
                                    bigCardBean.setProperty(cardsBean.getProperty());
                                    bigCards.add(bigCardBean);
                                }
                            }
                        }
                        // The full card list is passed to the base fragment's dataArrived.
                        dataArrived(boxData.getCards());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }
}
