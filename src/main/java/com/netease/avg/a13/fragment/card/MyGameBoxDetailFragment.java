/*
 * Shows one card box as a scrolling list: a header row with the box's cover, background image and
 * collected count, then rows of up to three cards each, all read from the PersonBoxBean.DataBean
 * given to a constructor. The constructor also copies each non-null card into mBoxList, which
 * openBigPic hands to MainBigPageCardFragment for full-size viewing. initRecyclerView builds the
 * adapter, the scroll-driven header swap and the bottom bar, and loadData feeds the bean's cards
 * to the adapter. With fromGameDetail true, later resumes and login events re-fetch owned cards
 * and patch amounts and new flags into the same card objects. When the view is torn down,
 * updateCard clears the new flags and sends a request marking the box viewed.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameBoxOwnedBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The item type is the per-card bean, but rows group three cards each, so adapter positions and
 * card indices differ (see Adapter and ItemViewHolder).
 */
public class MyGameBoxDetailFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> {

    @BindView(R.id.ic_back_1)
    public View mBack1;
    @BindView(R.id.game_name)
    public TextView mGameName;
    @BindView(R.id.game_name1)
    public TextView mGameName1;
    @BindView(R.id.game_name2)
    public TextView mGameName2;
    @BindView(R.id.game_time)
    public TextView mPlayTime;

    /**
     * Running sum of every dy reported to onScrolled, used as the list's vertical offset from the
     * top when choosing which header layout to show.
     */
    private int mHadScrollY = 0;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.header_layout_1)
    public View mHeaderLayout1;
    @BindView(R.id.bottom_view)
    public View mBottomView;

    private List<BigCardBean> mImgUrls = new ArrayList<>();

    /**
     * Single source for the header, the card rows and the owned-card refresh; loadBoxOwned and
     * updateCard change its cards in place.
     */
    private PersonBoxBean.DataBean mDataBean;
    /**
     * One entry per non-null card, in the order of mDataBean's cards, filled once in a
     * constructor; later changes to mDataBean's cards are not copied into it.
     */
    public final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

    /**
     * True only through the two-argument constructor; it hides the bottom view and turns on the
     * owned-card reloads in onResume and onEventMainThread1.
     */
    private boolean mFromGameDetail = false;

    /**
     * Set true in initRecyclerView and false at the end of onResume, so the first onResume after
     * setup skips loadBoxOwned and only later resumes call it.
     */
    private boolean mFromOncreate = true;

    /**
     * With this constructor mDataBean stays null: initRecyclerView skips the titles, loadData
     * delivers an empty list and the header holder skips its setup.
     */
    @SuppressLint("ValidFragment")
    public MyGameBoxDetailFragment() {
    }

    /**
     * Converts each non-null card into a GameBoxBean card carrying the box's game id; unlike the
     * one-argument constructor it does not copy the amount. A null bean returns early and leaves
     * mBoxList empty.
     */
    @SuppressLint("ValidFragment")
    public MyGameBoxDetailFragment(PersonBoxBean.DataBean dataBean, boolean fromGameDetail) {
        mDataBean = dataBean;
        mFromGameDetail = fromGameDetail;
        if(mDataBean == null) {
            if(getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        mImgUrls.clear();
        if(mDataBean != null &&  mDataBean.getCards() != null) {
            for(PersonBoxBean.DataBean.CardsBean cardsBean : mDataBean.getCards()) {
                if(cardsBean != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean box = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    box.setId(cardsBean.getId());
                    box.setCover(cardsBean.getCover());
                    box.setFileType(cardsBean.getFileType());
                    box.setProperty(cardsBean.getProperty());
                    box.setCardUrl(cardsBean.getCardUrl());
                    box.setUserName(cardsBean.getUserName());
                    box.setGameCardBoxId(cardsBean.getGameCardBoxId());
                    box.setName(cardsBean.getName());
                    box.setDescription(cardsBean.getDescription());
                    // The game id comes from the box, since each card is given the id of the box
                    // it belongs to.
                    box.setGameId(mDataBean.getGameId());
                    mBoxList.add(box);
                }
            }
        }
    }

    /**
     * Same conversion as the two-argument constructor, but it also copies each card's amount, and
     * mFromGameDetail stays false, so the bottom view shows and owned cards are never reloaded.
     */
    @SuppressLint("ValidFragment")
    public MyGameBoxDetailFragment(PersonBoxBean.DataBean dataBean) {
        mDataBean = dataBean;
        if(mDataBean == null) {
            if(getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        mImgUrls.clear();
        if(mDataBean != null &&  mDataBean.getCards() != null) {
            for(PersonBoxBean.DataBean.CardsBean cardsBean : mDataBean.getCards()) {
                if(cardsBean != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean box = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    box.setId(cardsBean.getId());
                    box.setCover(cardsBean.getCover());
                    box.setFileType(cardsBean.getFileType());
                    box.setProperty(cardsBean.getProperty());
                    box.setCardUrl(cardsBean.getCardUrl());
                    box.setUserName(cardsBean.getUserName());
                    box.setGameCardBoxId(cardsBean.getGameCardBoxId());
                    box.setName(cardsBean.getName());
                    box.setDescription(cardsBean.getDescription());
                    box.setGameId(mDataBean.getGameId());
                    box.setAmount(cardsBean.getAmount());
                    mBoxList.add(box);
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_fudai_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initRecyclerView() {
        // Reset here so that a rebuilt view again skips the reload on its first onResume.
        mFromOncreate = true;
        mInflater = LayoutInflater.from(getActivity());
        // Registration is paired with the unregister in onDestroyView; it lets onEventMainThread1
        // receive LoginChangeEvent.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The inner Adapter lays out one header row followed by card rows of three.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        // The bottom view is hidden when the screen is opened with fromGameDetail true and shown
        // otherwise.
        if(mFromGameDetail) {
            mBottomView.setVisibility(View.GONE);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
        }

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(getContext() == null) {
                    return;
                }
                // Positive dy scrolls the content down, so the sum rises as the user moves away
                // from the top.
                mHadScrollY = mHadScrollY + dy;
                // Threshold is twice the dp_128 dimension minus 80; for example, if getDimens
                // returns 300 the compact header appears once the sum reaches 520.
                if(mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_128) * 2 - 80) {
                    // The status-bar spacer is resized to the real status bar height before it is
                    // shown, so the compact header sits below the status bar.
                    ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(layoutParams);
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        if(mDataBean != null) {
            setTitle(mDataBean.getName(), true);
            if(mDataBean.getGame() != null) {
                mGameName.setText(mDataBean.getGame().getGameName());
            }
            // The three game-name views are bolded even when the bean has no game and no name text
            // was set.
            CommonUtil.boldText(mGameName);
            CommonUtil.boldText(mGameName1);
            CommonUtil.boldText(mGameName2);
            // The play time is divided by 60 before display, so for example 600 is shown as 10.
            mPlayTime.setText("总分钟数：" + mDataBean.getPlayTime() / 60 + "分钟");
        }
    }

    @Override
    public void loadData() {
        // Clears earlier rows so a repeated loadData does not append the cards a second time;
        // exceptions thrown by the clear are ignored.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {

        }
        // An empty list rather than null is passed when the bean or its card list is missing.
        if(mDataBean != null &&  mDataBean.getCards() != null) {
            dataArrived(mDataBean.getCards());
        } else {
            dataArrived(new ArrayList<PersonBoxBean.DataBean.CardsBean>());
        }
    }

    /**
     * Left empty, so no pull-to-refresh reload happens; fresh data arrives only through
     * loadBoxOwned.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Releases the ImmersionBar set up in initRecyclerView; any exception thrown by the release is
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch(Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unregistering, so the new flags are cleared and the viewed request is sent
        // every time the view goes away.
        updateCard();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread1(LoginChangeEvent msgEvent) {
        // Reloads only after a login (mLogin true) and only in the fromGameDetail mode; logouts
        // and the other mode are ignored.
        if (msgEvent.mLogin && mDataBean != null && mFromGameDetail) {
            loadBoxOwned(mDataBean.getGameId(), mDataBean.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the very first resume, since the cards then come straight from the bean; each
        // later resume in fromGameDetail mode re-fetches owned cards.
        if(mDataBean != null && mFromGameDetail && !mFromOncreate) {
            loadBoxOwned(mDataBean.getGameId(), mDataBean.getId());
        }
        mFromOncreate = false;
    }

    /**
     * Requests the owned cards for this game and box, stores the list on mDataBean, then for each
     * owned entry finds the card whose id equals its gameCardId and copies amount and isNew. For
     * example, owned {gameCardId 7, amount 3} sets card 7's amount to 3; cards with no owned entry
     * keep their old values.
     */
    private void loadBoxOwned(int gameId, int id) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/card-box/owned-cards");
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        params.put("boxId", String.valueOf(id));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameBoxOwnedBean>() {
            @Override
            public void onResponse(GameBoxOwnedBean bean) {
                if(bean != null && bean.getData() != null) {
                    if(mDataBean != null) {
                        mDataBean.setOwnedCards(bean.getData());
                        for(int j = 0; j < mDataBean.getOwnedCards().size(); j++) {
                            PersonBoxBean.DataBean.OwnedCardsBean ownedBean = mDataBean.getOwnedCards().get(j);
                            // Linear scan per owned entry, stopping at the first card with a
                            // matching id, so the cost grows with owned entries times cards.
                            for(int i = 0; i < mDataBean.getCards().size(); i++) {
                                PersonBoxBean.DataBean.CardsBean allBean = mDataBean.getCards().get(i);
                                if(allBean.getId() == ownedBean.getGameCardId()) {
                                    allBean.setAmount(ownedBean.getAmount());
                                    allBean.setIsNew(ownedBean.getIsNew());
                                    break;
                                }
                            }
                        }
                    }

                }
                // The refresh runs even when the response had no data, and is posted through
                // runOnUiThread so the adapter is touched on the main thread.
                try {
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mAdapter.notifyDataSetChanged();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String error) {
                // The failure text is shown to the user as a toast and the cards stay as they
                // were.
                ToastUtil.getInstance().toast(error);
            }
        });

    }

    /**
     * Groups the card list into rows of three behind one header row; it never pages, so hasMore is
     * false and loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context context) {
            super(context);
        }

        // One header row plus one row for every three cards
        @Override
        public int getItemCount() {
            // With no data only the header row is counted.
            if (mAdapterData == null) {
                return 1;
            }
            // For example, 6 cards give 6/3+1 = 3 items (header plus two full rows), while 7 cards
            // give 7/3+2 = 4 items (header, two full rows and one row with a single card).
            if(mAdapterData.size() %3 == 0) {
                return mAdapterData.size() / 3 + 1;
            } else {
                return mAdapterData.size() / 3 + 2;
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Position 0 is the header, so position - 1 turns an adapter position into a row
            // index; any exception while binding is ignored and leaves the row as it was.
            if (holder instanceof ItemViewHolder) {
                try {
                    ((ItemViewHolder) holder).bindView(position - 1);
                } catch (Exception e) {
                }
            } else  if (holder instanceof HeaderViewHolder) {
                try {
                    ((HeaderViewHolder) holder).bindView();
                } catch (Exception e) {
                }
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the header, 1 a card row and 2 the load-more footer; any other type
            // also gets a card row.
            switch (viewType) {
                case 0:
                    View view = mInflater.inflate(R.layout.fudai_detail_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case 1:
                    View line = mInflater.inflate(R.layout.my_fudai_detail_item_3, parent, false);
                    return new ItemViewHolder(line);
                case 2:
                    View loadMore = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMore);
                default:
                    View line2 = mInflater.inflate(R.layout.my_fudai_detail_item_3, parent, false);
                    return new ItemViewHolder(line2);
            }
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }
    }

    /**
     * Name, images, empty view and button are set up once in the constructor; bindView only
     * rewrites the collected count, which is the part loadBoxOwned can change.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public ImageView mFuDaiImg;
        public ImageView mBgImg;
        public TextView mName;
        public TextView mInfo;
        public TextView mGet;
        public View mEmpty;

        public HeaderViewHolder(View view) {
            super(view);
            mBgImg = (ImageView) view.findViewById(R.id.im);
            mFuDaiImg = (ImageView) view.findViewById(R.id.fudai_img);
            mName = (TextView) view.findViewById(R.id.name);
            mInfo = (TextView) view.findViewById(R.id.info);
            mGet = (TextView) view.findViewById(R.id.ok);
            mEmpty = (View) view.findViewById(R.id.empty);

            // The empty view is shown when the box has no cards at all.
            if(mDataBean != null ) {
                if(mDataBean.getCards() != null && mDataBean.getCards().size() > 0) {
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                }
                mName.setText(mDataBean.getName());
                CommonUtil.boldText(mName);
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mDataBean.getId(),
                        mDataBean.getGameId(), mFuDaiImg, mDataBean.getCover());
                ImageLoadManager.getInstance().loadOriImg(getActivity(), CommonUtil.getFuDaiBg(mDataBean.getId()), mBgImg);
                // Collected count is the size of the owned list over getCardCount, for example
                // 4/12.
                mInfo.setText("已收集：" + mDataBean.getOwnedCards().size() + "/" + mDataBean.getCardCount());
                // Opens CardBoxDetailFragment for this box right away when logged in; otherwise it
                // starts the login flow and opens the same fragment in the login callback.
                mGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppTokenUtil.hasLogin()) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mDataBean.getId()));
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mDataBean.getId()));
                                }
                            });

                        }
                    }
                });
            }
        }

        public void bindView() {
            mInfo.setText("已收集：" + mDataBean.getOwnedCards().size() + "/" + mDataBean.getCardCount());
        }
    }

    /**
     * Holds the three card slots of one row, each with an image, title, new tag and amount badge.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mItem1;
        public PageCardView mImg1;
        public TextView mTitle1;
        public View mNew1;
        public View mItem2;
        public PageCardView mImg2;
        public TextView mTitle2;
        public View mNew2;
        public View mItem3;
        public PageCardView mImg3;
        public TextView mTitle3;
        public View mNew3;
        public View nLine;

        public TextView mNum1;
        public TextView mNum2;
        public TextView mNum3;

        public View mTag1;
        public View mTag2;
        public View mTag3;

        public ItemViewHolder(View view) {
            super(view);
            mItem1 = view.findViewById(R.id.item_1);
            mItem2 = view.findViewById(R.id.item_2);
            mItem3 = view.findViewById(R.id.item_3);

            mImg1 = (PageCardView) view.findViewById(R.id.page_img_1);
            mImg2 = (PageCardView) view.findViewById(R.id.page_img_2);
            mImg3 = (PageCardView) view.findViewById(R.id.page_img_3);

            mTitle1 = (TextView) view.findViewById(R.id.page_name_1);
            mTitle2 = (TextView) view.findViewById(R.id.page_name_2);
            mTitle3 = (TextView) view.findViewById(R.id.page_name_3);

            nLine = (View) view.findViewById(R.id.list_bottom);

            mNew1 = (View) view.findViewById(R.id.new_tag_1);
            mNew2 = (View) view.findViewById(R.id.new_tag_2);
            mNew3 = (View) view.findViewById(R.id.new_tag_3);


            mTag1 = view.findViewById(R.id.card_num_layout_1);
            mTag2 = view.findViewById(R.id.card_num_layout_2);
            mTag3 = view.findViewById(R.id.card_num_layout_3);

            mNum1 = (TextView) view.findViewById(R.id.card_num_1);
            mNum2 = (TextView) view.findViewById(R.id.card_num_2);
            mNum3 = (TextView) view.findViewById(R.id.card_num_3);
        }

        /**
         * Every slot is first made invisible and its click listener cleared, because holders are
         * reused and a shorter row must not keep cards or clicks from an earlier bind.
         */
        public void bindView(final int position) {
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            nLine.setVisibility(View.GONE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);

            if(mDataBean != null && mDataBean.getCards() != null) {
                // Number of cards shown in this row (1 to 3)
                int size = mDataBean.getCards().size();
                // Traced with 7 cards: row 0 has 7 left, so num becomes 3; row 2 has 1 left, so
                // num is 1. With 6 cards row 1 has exactly 3 left, so num becomes 3 and the bottom
                // line shows because it is the last row.
                int total = size -  position * 3;
                int num = total % 3;
                if(mDataBean.getCards().size() - position * 3 >= 3) {
                    num = 0;
                }
                if(num == 0) {
                    num = 3;
                    // A full row shows the bottom line only when it ends the list exactly.
                    if((position + 1) * 3 ==  mDataBean.getCards().size()) {
                        nLine.setVisibility(View.VISIBLE);
                    } else {
                        nLine.setVisibility(View.GONE);
                    }
                } else {
                    nLine.setVisibility(View.VISIBLE);
                }



                // Slot k of row p shows card p*3 + k, so the three if blocks read indices p*3,
                // p*3+1 and p*3+2.
                if(num >= 1) {
                    mItem1.setVisibility(View.VISIBLE);
                    mTitle1.setText(mDataBean.getCards().get(position * 3).getName());
                    mNum1.setText(String.valueOf(mDataBean.getCards().get(position * 3).getAmount()));
                    if(mDataBean.getCards().get(position * 3).getIsNew() == 1) {
                        mNew1.setVisibility(View.VISIBLE);
                    } else {
                        mNew1.setVisibility(View.INVISIBLE);
                    }
                    GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card.setId(mDataBean.getCards().get(position * 3).getId());
                    card.setCover(mDataBean.getCards().get(position * 3).getCover());
                    card.setFileType(mDataBean.getCards().get(position * 3).getFileType());
                    card.setProperty(mDataBean.getCards().get(position * 3).getProperty());
                    // An amount of at least 1 shows the badge and binds the card with false as the
                    // last argument; an amount of 0 hides the badge and passes true.
                    if(mDataBean.getCards().get(position * 3).getAmount() >= 1) {
                        mTag1.setVisibility(View.VISIBLE);
                        mImg1.bindView(card, 96, false);
                    } else {
                        mTag1.setVisibility(View.INVISIBLE);
                        mImg1.bindView(card, 96, true);
                    }
                    // The badge is sized even when hidden, so it is already correct if a later
                    // bind makes it visible.
                    bindTag(mDataBean.getCards().get(position * 3), mTag1, mNum1);
                    mItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click passes the index into mDataBean's cards; openBigPic
                            // converts it to an index into mBoxList.
                            openBigPic(position * 3);
                        }
                    });
                }

                if(num >= 2) {
                    mItem2.setVisibility(View.VISIBLE);
                    mTitle2.setText(mDataBean.getCards().get(position * 3 + 1).getName());
                    mNum2.setText(String.valueOf(mDataBean.getCards().get(position * 3 + 1).getAmount()));
                    if(mDataBean.getCards().get(position * 3 + 1).getIsNew() == 1) {
                        mNew2.setVisibility(View.VISIBLE);
                    } else {
                        mNew2.setVisibility(View.INVISIBLE);
                    }
                    GameBoxBean.DataBean.BoxesBean.CardsBean card1 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card1.setId(mDataBean.getCards().get(position * 3 + 1).getId());
                    card1.setCover(mDataBean.getCards().get(position * 3 + 1).getCover());
                    card1.setFileType(mDataBean.getCards().get(position * 3 + 1).getFileType());
                    card1.setProperty(mDataBean.getCards().get(position * 3 + 1).getProperty());
                    if(mDataBean.getCards().get(position * 3 + 1).getAmount() >= 1) {
                        mTag2.setVisibility(View.VISIBLE);
                        mImg2.bindView(card1, 96, false);
                    } else {
                        mTag2.setVisibility(View.INVISIBLE);
                        mImg2.bindView(card1, 96, true);
                    }
                    bindTag(mDataBean.getCards().get(position * 3 + 1), mTag2, mNum2);
                    mItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBigPic(position * 3 + 1);
                        }
                    });
                }

                if(num >= 3) {
                    mItem3.setVisibility(View.VISIBLE);
                    mTitle3.setText(mDataBean.getCards().get(position * 3 + 2).getName());
                    mNum3.setText(String.valueOf(mDataBean.getCards().get(position * 3 + 2).getAmount()));
                    if(mDataBean.getCards().get(position * 3 + 2).getIsNew() == 1) {
                        mNew3.setVisibility(View.VISIBLE);
                    } else {
                        mNew3.setVisibility(View.INVISIBLE);
                    }
                    GameBoxBean.DataBean.BoxesBean.CardsBean card2 = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card2.setId(mDataBean.getCards().get(position * 3 + 2).getId());
                    card2.setCover(mDataBean.getCards().get(position * 3 + 2).getCover());
                    card2.setFileType(mDataBean.getCards().get(position * 3 + 2).getFileType());
                    card2.setProperty(mDataBean.getCards().get(position * 3 + 2).getProperty());
                    if(mDataBean.getCards().get(position * 3 + 2).getAmount() >= 1) {
                        mTag3.setVisibility(View.VISIBLE);
                        mImg3.bindView(card2, 96, false);
                    } else {
                        mTag3.setVisibility(View.INVISIBLE);
                        mImg3.bindView(card2, 96, true);
                    }
                    bindTag(mDataBean.getCards().get(position * 3 + 2), mTag3, mNum3);
                    mItem3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBigPic(position * 3 + 2);
                        }
                    });
                }

                // Rows 0 and 1 never show the bottom line, which overrides the choice above; for
                // example, with 4 cards the last row is row 1 and it has no line.
                if(position <= 1) {
                    nLine.setVisibility(View.GONE);
                }
            }
        }

        // Sizes the amount badge by the number of digits it has to show
        private void bindTag(PersonBoxBean.DataBean.CardsBean cardsBean, View tagLayout, TextView tagText) {
            // Any null argument leaves the badge untouched.
            if(cardsBean == null || tagLayout == null || tagText == null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
            // The text size is set in pixels from 11 sp on every call, so badges reused across
            // bindings stay the same size.
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(getActivity(), 11));
            // Over 999 the text becomes 999+ and the badge is 32 wide; 100 to 999 keep the number
            // set in bindView and are 25 wide; anything lower is 16 wide with a different
            // background. For example 1500 shows 999+, and 250 shows 250 at width 25.
            if(cardsBean.getAmount() > 999) {
                tagText.setText("999+");
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getActivity(), 32);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setBackgroundResource(R.drawable.number_tag);
                }
            } else if(cardsBean.getAmount() > 99) {
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getActivity(), 25);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(getActivity(), 16);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setBackgroundResource(R.drawable.tags_more);
                }
            }
        }
    }

    private void updateCard() {
        if (mDataBean != null &&  mDataBean.getCards() != null) {
            for (PersonBoxBean.DataBean.CardsBean bean : mDataBean.getCards()) {
                if (bean != null) {
                    bean.setIsNew(0);
                }
            }
        }

        if(mDataBean != null) {
            int id = mDataBean.getId();
            String url = "http://portal.example/avg-portal-api/card-box/card/user/view/all/" + id;
            OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    if (bean != null && bean.getState() != null) {
                        bean.getState().getCode();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    L.error("www", errorMessage);
                }
            });
        }
    }

    /**
     * Both back buttons pop the top fragment; the play button opens the game detail for the bean's
     * game id and name, but only when the bean has a game, and its fragment callback does nothing.
     */
    @OnClick({R.id.ic_back, R.id.play, R.id.ic_back_1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back_1:
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.play:
                if(mDataBean.getGame() != null) {
                    GameDetailHelper.jumpToGameDetail(getActivity(), mDataBean.getGameId(), mDataBean.getGame().getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment fragment) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Opens MainBigPageCardFragment at the tapped card inside the whole mBoxList. For example,
     * with cards [A, null, B, C] a tap on index 2 (B) becomes index 1 in mBoxList [A, B, C], which
     * is B.
     */
    private void openBigPic(int index) {
        if(getActivity() == null){
            return;
        }
        // Null cards are not in mBoxList, so each one before index shifts the index down.
        if (mDataBean != null && mDataBean.getCards() != null) {
            int boxIndex = index;
            for (int i = 0; i < index && i < mDataBean.getCards().size(); i++) {
                if (mDataBean.getCards().get(i) == null) {
                    boxIndex--;
                }
            }
            index = boxIndex;
        }
        // An index past the end of mBoxList opens nothing.
        if (mBoxList.size() <= index) {
            return;
        }

        A13FragmentManager.getInstance().startShareActivity(getActivity(),  new MainBigPageCardFragment(mBoxList, index, 2));
    }
}
