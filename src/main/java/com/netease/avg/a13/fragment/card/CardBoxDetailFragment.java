/*
 * Shows one card box: it loads the box's cards and the user's owned counts, lays them out three
 * per row under an optional badge header, and sells more lucky bags for coins or star sand.
 * loadData fires two independent requests: loadCardBox fills the grid and loadBoxProduct fills the
 * purchase configs that the sendCandy and starSand popups are built from. A coin purchase goes
 * through sendGift and then polls checkOrderStatus until the order settles, while a star-sand
 * purchase completes in one sendGiftStar request. Both purchase paths share a one-second debounce,
 * a loading dialog that appears only after 500 ms, and doFinish. mDataList, mBoxList and
 * mStickerList are rebuilt on every load, and EventBus events trigger reloads or reopen the last
 * popup.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvailableBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CardBoxDetailBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.ProductConfigBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.SongTangBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.common.dialog.BadgeDialog;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.OneBagDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SendCandyPopUpView;
import com.netease.avg.a13.common.view.StarSandBuyPopUpView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.CardBoxDetailFragmentEvent;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.GetMoreCardBoxEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.UserBoxNumEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.person.DismantlingStickerFragment;
import com.netease.avg.a13.fragment.person.PersonPageCardsFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.fragment.usercenter.ShowAvatarFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenBoxUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Page fragment whose grid rows are built from PersonBoxBean cards. The constructor arguments
 * choose the box and whether the breakdown variant is shown. An instance made with the empty
 * constructor has box id 0 and shows the normal variant.
 */
@SuppressLint("ValidFragment")
public class CardBoxDetailFragment extends
        BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> {

    /**
     * These fields are bound through ButterKnife annotations. The handler tasks below check
     * several of them for null before use, because they can run after the views are gone.
     */
    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    /**
     * info_1 and info_2 swap visibility in initRecyclerView when the breakdown variant is shown.
     */
    @BindView(R.id.info_1)
    public View mInfo1;

    @BindView(R.id.info_2)
    public View mInfo2;

    /**
     * loadCardBox makes this bar visible after a successful load.
     */
    @BindView(R.id.bottom_view)
    public View mBottomView;

    /**
     * Its background shows whether any card is owned (mCardPageNum above zero). A click opens the
     * breakdown screen only when mStickerList is non-empty.
     */
    @BindView(R.id.dismantling_card)
    public View mDismantlingCard;

    @BindView(R.id.title_text)
    public TextView mTitleText;

    @BindView(R.id.drop_time)
    public TextView mDropTime;

    /**
     * Shows the box's buy tips on the normal page when the server sends any, and stays hidden on
     * the breakdown page.
     */
    @BindView(R.id.tips)
    public TextView mSendCandyTips;

    /**
     * Receives a blurred copy of the badge icon through mShowBlurryRunnable; it is left untouched
     * when the box has no badge.
     */
    @BindView(R.id.blurry_bg)
    public ImageView mBlurryImage;

    /**
     * Box id set by the constructor. It keys the box detail request, the product config request,
     * both order bodies, the view-all PUT and the analytics page URL.
     */
    private int mGameCardBoxId;
    /**
     * Grid source handed to dataArrived. It holds the box cards converted to PersonBoxBean cards,
     * with owned amounts merged in. When the box has both a badge and an avatar attachment, an
     * empty id-0 placeholder is added at index 0.
     */
    private List<PersonBoxBean.DataBean.CardsBean> mDataList =
            new ArrayList<>();

    /**
     * Game id copied from the loaded box. It goes into the order bodies, both popups, the
     * pay-status check and OneBagDialog.
     */
    private int mGameId;
    private List<BigCardBean> mImgUrls = new ArrayList<>();
    /**
     * Holds the same cards as mDataList in the same order, but never the placeholder, converted to
     * the type MainBigPageCardFragment takes. openBigPic shifts indexes to cover the difference.
     */
    public final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList =
            new ArrayList<>();
    /**
     * Latest box detail. It stays null until loadCardBox succeeds, so nearly every reader checks
     * it first.
     */
    private CardBoxDetailBean.DataBean mDataBean;
    /**
     * True for the breakdown variant. It changes the request sort, the title area, the row
     * paddings and the header tips. It also sends the view-all PUT and UserBoxNumEvent when the
     * view is destroyed.
     */
    private boolean mBreakDownPage;
    /**
     * Entries of mDataList whose amount is above zero, rebuilt on each load. It is passed to the
     * breakdown screen and sent with BadgeChangeEvent.
     */
    private List<PersonBoxBean.DataBean.CardsBean> mStickerList =
            new ArrayList<>();
    /**
     * Sum of the owned amounts over ownedCards; for example, amounts 2 and 1 give 3. Only whether
     * it is above zero is used, to pick the breakdown button background.
     */
    private int mCardPageNum;
    private Runnable mSetTitleRunnable;
    /**
     * Index into mSugarConfigBeanList chosen by the last popup's doPay. mSendSuccesRunnable reads
     * the lucky-bag count from that entry.
     */
    private int mProductPos = 0;
    /**
     * Quantity from the candy popup's doPay. The star-sand doPay does not set it, so that path
     * uses the last candy quantity, which starts at 1.
     */
    private int mBuyCount = 1;

    /**
     * Purchase configs from loadBoxProduct. Each popup is built from this list, and only once the
     * list is non-empty.
     */
    private List<GameBoxBean.DataBean.SugarConfigBean> mSugarConfigBeanList =
            new ArrayList<>();
    /**
     * Candy popup content and the PopupWindow around it. sendCandy builds them once and reuses
     * them on later taps.
     */
    private SendCandyPopUpView mA13GiftPopView;
    private PopupWindow mGiftPopView;

    /**
     * Show and hide tasks for loadingDialog, posted to mHandler. doFinish cancels a pending show
     * before it posts the hide.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Shows the bag result dialog after a finished purchase of either kind.
     */
    private Runnable mSendSuccesRunnable;
    private Runnable mMissDialogRunnable;
    private Runnable mShowLineRunnable;

    private Runnable mShowBlurryRunnable;
    /**
     * Runs checkOrderStatus again with the same order id; each poll replaces it.
     */
    private Runnable mCheckRunnable;

    /**
     * Last shortage dialog built by noMoney; each call replaces it.
     */
    private A13CommonDialog mNoMoneyDialog;
    private String mLoadingString = "送糖中...";
    /**
     * Product code and price from doPay. The code goes into SongTangBean. The price is compared
     * with the cached balance and gives the shortfall shown in noMoney.
     */
    private int mGiftId;
    private int mGiftPrice;
    private LoadingDialog2 loadingDialog;
    /**
     * Time in milliseconds of the last send attempt. sendGift and sendGiftStar share it for a
     * one-second debounce.
     */
    private long mLastSend;
    /**
     * Poll counter for checkOrderStatus. It is reset to 0 when an order is created, and polling
     * stops once it reaches 20.
     */
    public int checkNum = 0;

    private OpenBoxUtil mOpenBoxUtil;
    /**
     * Bag descriptor built from the box (id, cover, name) in loadCardBox. OneBagDialog and
     * openGitBox use it.
     */
    private AvailableBean.DataBean mAvailableBean;

    private StarSandBuyPopUpView mStarSandBuyPopUpView;
    private PopupWindow mStarSandView;
    /**
     * Set when the result dialog's ok closes a popup; GetMoreCardBoxEvent reopens the matching
     * one.
     */
    private int mCurrentPopupType; // 0为糖果弹窗, 1为星砂弹窗
    private long mLastOrderId;


    @SuppressLint("ValidFragment")
    public CardBoxDetailFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public CardBoxDetailFragment(int gameCardBoxId){
        super();
        mGameCardBoxId = gameCardBoxId;
    }

    @SuppressLint("ValidFragment")
    public CardBoxDetailFragment(int gameCardBoxId, boolean breakDown) {
        super();
        mGameCardBoxId = gameCardBoxId;
        mBreakDownPage = breakDown;
    }

    /**
     * Routes taps on the listed views. Both purchase buttons need login: when logged out,
     * LoginManager gets a runnable that repeats the same action after login. get_card opens
     * another normal-variant page on this box through the share activity.
     */
    @OnClick({
            R.id.ic_back,
            R.id.open_game,
            R.id.send_candy,
            R.id.dismantling_card,
            R.id.get_card,
            R.id.star_sand
    })
    public void click(View v){
        switch (v.getId()){
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.rule:
                String url = "http://service.example/campaign/20190829/"
                        + "mobile/rule/cardBagRule.html";
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl(url))
                        .show();
                break;
            case R.id.open_game:
                // Ignored until the box has loaded, because the game id and name come from
                // mDataBean.
                if (mDataBean != null) {
                    GameDetailHelper.jumpToGameDetail(getContext(),
                            mDataBean.getGameId(),
                            mDataBean.getGameName(),
                            null, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                }
                            });
                }
                break;
            case R.id.send_candy:

                if (AppTokenUtil.hasLogin()) {
                    sendCandy();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    sendCandy();
                                }
                            });
                }
                break;
            case R.id.star_sand:
                if (AppTokenUtil.hasLogin()) {
                    starSand();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    starSand();
                                }
                            });
                }
                break;
            case R.id.dismantling_card:
                // Opens the sticker breakdown screen with the owned cards, and only if at least
                // one is owned.
                if (mStickerList != null && mStickerList.size() > 0) {
                    A13FragmentManager.getInstance().startActivity
                            (getContext(),
                                    new DismantlingStickerFragment
                                            (mStickerList));
                }
                break;
            case R.id.get_card:
                A13FragmentManager.getInstance().startShareActivity
                        (getContext(),
                                new CardBoxDetailFragment
                                        (mGameCardBoxId));
                break;
        }
    }

    /**
     * Sizes the status-bar spacer kept by the base class to the device's status-bar height.
     */
    @Override
    public void onViewCreated(View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight
                    (getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets up the variant's info block, the handler tasks, the loading dialog, EventBus
     * registration and the adapter. This runs before any data arrives, so the tasks read mDataBean
     * and the config list when they run, not when they are built.
     */
    @Override
    public void initRecyclerView() {
        if (mBreakDownPage) {
            mInfo1.setVisibility(View.GONE);
            mInfo2.setVisibility(View.VISIBLE);
        }

        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);

        mHandler = new Handler();
        // The dialog's bag count is the chosen config's lucky-bag count times mBuyCount; for
        // example, 3 per purchase and quantity 2 give 6. Any exception, such as mProductPos past
        // the end of the config list, skips both the dialog and the SendCardBoxEvent.
        mSendSuccesRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    new OneBagDialog(getActivity(), mAvailableBean,
                            (mSugarConfigBeanList.get(mProductPos)
                                    .getLuckyBagCount() * mBuyCount),
                            mGameId, new OneBagDialog.Listener() {
                        @Override
                        public void ok(Dialog dialog) {
                            // Confirming opens the bag through OpenBoxUtil. It then closes
                            // whichever popup is showing and records its type, so
                            // GetMoreCardBoxEvent can reopen the same one.
                            if (mOpenBoxUtil != null) {
                                mOpenBoxUtil.openGitBox(dialog,
                                        mAvailableBean.getId(),
                                        mGameId);
                            }

                            if (mGiftPopView != null && mGiftPopView.isShowing()) {
                                mCurrentPopupType = 0;
                                mGiftPopView.dismiss();
                            } else if (mStarSandView != null && mStarSandView.isShowing()) {
                                mCurrentPopupType = 1;
                                mStarSandView.dismiss();
                            }
                        }
                    }).show();
                    EventBus.getDefault().post(new SendCardBoxEvent());
                } catch (Exception e) {

                }
            }
        };
        // Fills the title area. It is guarded because it runs from the handler and the fragment
        // may have left by then. The drop count is written only when it is zero or more; otherwise
        // the view keeps its previous text.
        mSetTitleRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached() && mTitleText != null &&
                        mDataBean != null) {
                    if (mBreakDownPage) {
                        mTitleText.setText(mDataBean.getName());
                        mDropTime.setVisibility(View.VISIBLE);
                        mSendCandyTips.setVisibility(View.GONE);
                    } else {
                        mTitleText.setText(mDataBean.getName());
                        if (!TextUtils.isEmpty(mDataBean.getBuyTips())) {
                            mSendCandyTips.setVisibility(View.VISIBLE);
                            mSendCandyTips.setText(mDataBean.getBuyTips());
                        } else {
                            mSendCandyTips.setVisibility(View.GONE);
                        }
                    }
                    if (mDataBean.getCardDropLeft() >= 0) {
                        mDropTime.setText("剩余掉落：" + mDataBean
                                .getCardDropLeft());
                    }
                }
            }
        };
        // Loads the badge icon blurred as the page background. loadCardBox posts this task only
        // when the box has a badge, so getBadge is non-null here unless a later reload has
        // replaced mDataBean.
        mShowBlurryRunnable = new Runnable() {
            @Override
            public void run() {

                if (isAdded() && !isDetached() && mDataBean != null &&
                mBlurryImage != null) {
                    ImageLoadManager.getInstance().loadUrlImageBlurry50
                            (CardBoxDetailFragment.this,
                            mDataBean.getBadge().getIconUrl(),
                            mBlurryImage);
                }
            }
        };

        // The loading dialog has no dim and outside taps do not close it. The send methods show it
        // only after a 500 ms delay, so quick responses never display it.
        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage("送糖中");
        final Window window = loadingDialog.getWindow();
        window.setDimAmount(0.0f);
        loadingDialog.setCanceledOnTouchOutside(false);
        mShowDialogRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage(mLoadingString);
                } catch (Exception e) {
                }
            }
        };
        mMissDialogRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

        // Does nothing; loadCardBox posts it when the box has no badge.
        mShowLineRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        mInflater = LayoutInflater.from(getActivity());
        // Registered here and unregistered in onDestroyView, so the subscriber methods below run
        // only while the view exists.
        EventBus.getDefault().register(this);
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
        }
        // Each adapter position is a header or a row of up to three cards; see
        // Adapter.getItemCount.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);


        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("什么内容都没有~");

        setEmptyImg(R.drawable.empty_3);
        // Restores the title when the box is already loaded at this point, as happens when the
        // view is created again for this instance.
        if (mDataBean != null) {
            setTitle(mDataBean.getName(), true);
        }
    }



    /**
     * Reloads after a bag is opened, so the owned counts and drop count are current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Starts the box and product requests independently; either may finish first, and neither
     * waits for the other.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadCardBox(mGameCardBoxId);
        loadBoxProduct();
    }

    /**
     * Requests the box with sort 1 on the breakdown page and 0 otherwise, plus showOwned=1 so
     * owned cards come back. On success it rebuilds mDataList, mBoxList and mStickerList, hands
     * the list to dataArrived, updates the bottom bar and posts BadgeChangeEvent. A response
     * without data calls dataArrived with the previous list unchanged, and any exception is
     * swallowed.
     */
    private void loadCardBox(final int id) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://service.example/avg-portal-api/card-box/");
        sb.append(id);
        HashMap<String, String> params = new HashMap<String, String>();
        if (mBreakDownPage) {
            params.put("sort", String.valueOf(1));
        } else {
            params.put("sort", String.valueOf(0));
        }
        params.put("showOwned", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn(sb.toString(),
                params, new ResultCallback<CardBoxDetailBean>() {
                    @Override
                    public void onResponse(
                            CardBoxDetailBean data) {
                        try {
                            if (data != null && data.getData() != null) {
                                mDataBean = data.getData();
                                if (mDataBean.getBadge() != null) {
                                    // View work goes through mHandler, so each task can check the
                                    // fragment's state when it runs.
                                    mHandler.post(mShowBlurryRunnable);
                                } else {
                                    mHandler.post(mShowLineRunnable);
                                }
                                mHandler.post(mSetTitleRunnable);
                                mGameId = mDataBean.getGameId();

                                // Describes this box for OneBagDialog and OpenBoxUtil.openGitBox.
                                mAvailableBean = new AvailableBean.
                                        DataBean();
                                mAvailableBean.setId(mDataBean.getId());
                                mAvailableBean.setCover
                                        (mDataBean.getCover());
                                mAvailableBean.setName
                                        (mDataBean.getName());

                                Gson gson = new Gson();
                                mDataList.clear();
                                mStickerList.clear();
                                // Totals are rebuilt from scratch on each load, so reloads never
                                // add to the previous counts.
                                mCardPageNum = 0;
                                if (data.getData()
                                        .getCards() != null) {
                                    for (CardBoxDetailBean.DataBean.CardsBean
                                            cardsBean :
                                            data.getData()
                                                    .getCards()) {
                                        // A JSON round trip copies the card into the PersonBoxBean
                                        // type: Gson serializes it and reads the fields back by
                                        // matching JSON names.
                                        PersonBoxBean.DataBean.CardsBean item =
                                                gson.fromJson(gson.toJson(cardsBean),
                                                        PersonBoxBean.DataBean.CardsBean.class);
                                        mDataList.add(item);
                                    }

                                    if (data.getData()
                                            .getOwnedCards() != null) {
                                        // Merges owned data. Each owned entry sets amount and
                                        // isNew on the first card whose id equals its gameCardId.
                                        // For example, {gameCardId 12, amount 2} updates card 12
                                        // and adds 2 to mCardPageNum. An owned entry with no
                                        // matching card still adds to the total.
                                        for (int j = 0; j < data.getData()
                                                .getOwnedCards().size(); j++) {
                                            CardBoxDetailBean.DataBean.OwnedCardsBean ownedCardsBean = data.getData()
                                                    .getOwnedCards().get(j);
                                            mCardPageNum += ownedCardsBean.getAmount();
                                            for (int k = 0; k < mDataList.size(); k++) {
                                                PersonBoxBean.DataBean.CardsBean item = mDataList.get(k);
                                                if (item.getId() == ownedCardsBean.getGameCardId()) {
                                                    item.setAmount(ownedCardsBean.getAmount());
                                                    item.setIsNew(ownedCardsBean.getIsNew());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Built before the placeholder is inserted, so when the
                                // placeholder exists, a mBoxList index equals the mDataList index
                                // minus 1.
                                mBoxList.clear();
                                if (mDataList != null) {
                                    for (PersonBoxBean.DataBean.CardsBean item : mDataList) {
                                        if (item != null) {
                                            GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                            card.setId(item.getId());
                                            card.setCover(item.getCover());
                                            card.setFileType(item.getFileType());
                                            card.setProperty(item.getProperty());
                                            card.setCardUrl(item.getCardUrl());
                                            card.setUserName(item.getUserName());
                                            card.setName(item.getName());
                                            card.setGameCardBoxId(item
                                                    .getGameCardBoxId());
                                            card.setDescription(item.getDescription
                                                    ());
                                            card.setAmount(item.getAmount());
                                            mBoxList.add(card);
                                        }
                                    }
                                }

                                // An empty card with id 0 stands for the avatar slot.
                                // ItemViewHolder detects it by id 0, and openBigPic by id 0 at
                                // index 0. It is added only when the badge and the avatar
                                // attachment are both present with non-zero ids.
                                if (mDataBean.getBadge() != null && mDataBean
                                        .getAvatarAttachment() != null &&
                                        mDataBean
                                        .getAvatarAttachment().getId() !=
                                        0 && mDataBean.getBadge().getId() !=
                                        0) {
                                    PersonBoxBean.DataBean.CardsBean badge = new PersonBoxBean.DataBean.CardsBean();
                                    mDataList.add(0, badge);
                                }
                                dataArrived(mDataList);
                                // Stickers are taken from the final mDataList, after dataArrived
                                // has received it.
                                for (int k = 0; k < mDataList.size(); k++) {
                                    if (mDataList.get(k).getAmount() > 0) {
                                        mStickerList.add(mDataList.get(k));
                                    }
                                }
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded() && !isDetached()) {
                                                if (mDismantlingCard != null &&
                                                        mBottomView != null) {
                                                    // The background shows whether any card from this
                                                    // box is owned.
                                                    if (mCardPageNum > 0) {
                                                        mDismantlingCard.setBackgroundResource(R.drawable.play_on_new_bg);
                                                    } else {
                                                        mDismantlingCard.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                                                    }
                                                    mBottomView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }
                                // Sends this box's owned sticker list to other subscribers. The
                                // handler in this class ignores this event because the list is
                                // non-null.
                                EventBus.getDefault().post(new BadgeChangeEvent
                                        (mGameCardBoxId, mStickerList));
                            } else {
                                dataArrived(mDataList);
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Errors only show a toast; the grid keeps its previous content.
                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }


    /**
     * Shows a shortage dialog on the UI thread, and only when a user bean is cached. Type 0 is
     * coins: the shortfall is mGiftPrice minus the cached coin balance, for example 60 - 45 = 15,
     * and ok opens recharge with the balance and that shortfall. Any other type is star sand, and
     * ok opens the user's card page with argument 2. loadUserInfo calls it after refreshing the
     * balance.
     */
    private void noMoney(final int type) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (isAdded() && !isDetached() && AppConfig
                                    .sUserBean != null) {
                                if (type == 0) {
                                    final int num = mGiftPrice - AppConfig.sUserBean
                                            .getCoin();
                                    mNoMoneyDialog = new A13CommonDialog
                                            (getActivity(),
                                                    "还需要【" + num + "】次元币，要先充值哦~",
                                                    new A13CommonDialog.Listener
                                                            () {
                                                        @Override
                                                        public void ok() {
                                                            // The user bean can be cleared between building the
                                                            // dialog and the tap; 0 is then passed as the
                                                            // balance.
                                                            if (AppConfig.sUserBean == null) {
                                                                A13FragmentManager.getInstance().startRechargeActivity
                                                                        (getContext(), new RechargeFragment(0
                                                                                , num));
                                                            } else {
                                                                A13FragmentManager.getInstance().startRechargeActivity
                                                                        (getContext(), new RechargeFragment
                                                                                (AppConfig
                                                                                                .sUserBean
                                                                                                .getCoin(),
                                                                                        num));
                                                            }
                                                        }

                                                        @Override
                                                        public void cancel() {

                                                        }
                                                    }, "充值", "余额不足");
                                    mNoMoneyDialog.show();
                                } else {
                                    mNoMoneyDialog = new A13CommonDialog
                                            (getActivity(),
                                                    "星砂可通过拆解多余贴纸获得哦~",
                                                    new A13CommonDialog.Listener
                                                            () {
                                                        @Override
                                                        public void ok() {
                                                            PersonPageCardsFragment personPageCardsFragment = new
                                                                    PersonPageCardsFragment(CommonUtil
                                                                    .getUserId(), 2);
                                                            personPageCardsFragment.setFromPageParamInfo
                                                                    (mPageParamBean);
                                                            A13FragmentManager.getInstance().startActivity
                                                                    (getContext(), personPageCardsFragment);
                                                        }

                                                        @Override
                                                        public void cancel() {

                                                        }
                                                    }, "去拆解", "星砂不足");
                                    mNoMoneyDialog.show();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    /**
     * Pull-to-refresh reruns both requests through loadData.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_box_new_layout,
                container, false);

        return v;
    }

    /**
     * Row-based adapter: the badge header comes first when present, then rows of up to three
     * cards. Header presence is read from mDataBean on every call, so a reload can add or remove
     * it. There is no footer and no paging.
     */
    public class Adapter extends
            BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {
        @Override
        public boolean hasHeader() {
            return mDataBean != null && mDataBean.getBadge() != null;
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

        public Adapter(Context context) {
            super(context);
        }

        /**
         * View type 0 inflates the badge header and 2 the loading footer; 1 and any other type
         * inflate a card row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            View view = null;
            switch (viewType) {
                case 0: {
                    view = mInflater.inflate(R.layout.card_box_header_layout,
                            parent, false);
                    return new HeaderViewHolder(view);
                }
                case 2: {
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(view);
                }
                case 1: {
                    view = mInflater.inflate(R.layout.box_detail_list_item_layout,
                            parent, false);
                    return new ItemViewHolder(view);
                }
                default:
                    view = mInflater.inflate(R.layout.box_detail_list_item_layout,
                            parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                int position) {
            // The row index given to bindView leaves out the header, so the first card row is 0 in
            // both cases.
            if (holder instanceof ItemViewHolder) {
                if (hasHeader()) {
                    ((ItemViewHolder) holder).bindView(position - 1, true);
                } else {
                    ((ItemViewHolder) holder).bindView(position, false);
                }
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * Rows are size / 3 rounded up, plus 1 for the header. For example, 7 cards with a header:
         * 7 % 3 = 1, so 7/3 + 1 + 1 = 4 (the header and three rows); 6 cards without a header give
         * 2. An empty list gives 0, which also hides the header.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData == null || mAdapterData.size() == 0) {
                return 0;
            } else {
                if (hasHeader()) {
                    if (mAdapterData.size() % 3 == 0) {
                        return mAdapterData.size() / 3 + 1;
                    } else {
                        return mAdapterData.size() / 3 + 1 + 1;
                    }
                } else {
                    if (mAdapterData.size() % 3 == 0) {
                        return mAdapterData.size() / 3;
                    } else {
                        return mAdapterData.size() / 3 + 1;
                    }
                }
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Badge header: shows the badge's name and icon, then either the owned marker or the compose
     * button with optional tips.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public ImageView mBadgeImg;
        public TextView mComposite;
        public TextView mBadgeName;
        public TextView mComposited;
        public TextView mTips;

        public HeaderViewHolder(View view) {
            super(view);
            mBadgeImg = view.findViewById(R.id.badge_img);
            mComposite = view.findViewById(R.id.composite);
            mBadgeName = view.findViewById(R.id.badge_name);
            mComposited = view.findViewById(R.id.composited);
            mTips = view.findViewById(R.id.tips);
        }

        /**
         * Does nothing until the box and the fragment are ready. isOwned 1 shows the owned state.
         * isOwned 0 shows the compose button, with tips only off the breakdown page. Any other
         * value leaves the visibility this recycled view already had.
         */
        public void bindView() {
            if (mDataBean != null && mDataBean.getBadge() != null && isAdded() && getActivity() != null) {
                mBadgeName.setText(mDataBean.getBadge().getName());
                Glide.with(getActivity())
                        .load(mDataBean.getBadge().getIconUrl())
                        .into(mBadgeImg);
                // Tapping the icon opens the large badge view with this single badge at index 0.
                mBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List data = new ArrayList<>();
                        data.add(mDataBean.getBadge());
                        new BigBadgeDialog(getActivity(), data, 0, mPageParamBean).show();
                    }
                });
                if (mDataBean.getBadge().getIsOwned() == 1) {
                    mComposite.setVisibility(View.GONE);
                    mComposited.setVisibility(View.VISIBLE);
                    mTips.setVisibility(View.GONE);
                } else if (mDataBean.getBadge().getIsOwned() == 0) {
                    mComposite.setVisibility(View.VISIBLE);
                    mComposited.setVisibility(View.GONE);
                    if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getBadgeTips()) && !mBreakDownPage) {
                        mTips.setText(mDataBean.getBadgeTips());
                        mTips.setVisibility(View.VISIBLE);
                    } else {
                        mTips.setVisibility(View.GONE);
                    }
                }
                // Composing needs a full set. ownCardNum below taskCardNum (for example, 5 of 8)
                // shows a hint; otherwise the badge dialog opens. Taps do nothing once the badge
                // is owned.
                mComposite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDataBean.getBadge().getIsOwned() == 0) {
                            if (mDataBean.getBadge().getOwnCardNum() < mDataBean.getBadge().getTaskCardNum()) {
                                new AvatarTipsDialog(getContext(), "还没有集齐一套贴纸哦，集齐即可获得哦~", false, 0).show();
                            } else {
                                new BadgeDialog(getActivity(), mDataBean.getBadge()).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * One grid row with three card slots; fields ending in 1, 2 and 3 map left to right. mInfo1 to
     * mInfo3 here are the per-card text views and hide the fragment's fields of the same names
     * inside this class.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View nLine;
        public View mTag1;
        public View mTag2;
        public View mTag3;

        public View mNew1;
        public View mNew2;
        public View mNew3;

        public TextView mNum1;
        public TextView mNum2;
        public TextView mNum3;

        public PageCardView mImg1;
        public PageCardView mImg2;
        public PageCardView mImg3;

        public View mItem1;
        public View mItem2;
        public View mItem3;

        public TextView mTitle1;
        public TextView mTitle2;
        public TextView mTitle3;

        public TextView mInfo1;
        public TextView mInfo2;
        public TextView mInfo3;

        public UserIconView mUserIconView;

        public LinearLayout mContent;

        public View mTipsLayout;
        public TextView mTipsLastTime;
        public View mTipsImg;

        public ItemViewHolder(View view) {
            super(view);
            mItem1 = view.findViewById(R.id.item_1);
            mItem2 = view.findViewById(R.id.item_2);
            mItem3 = view.findViewById(R.id.item_3);

            mImg1 = view.findViewById(R.id.page_img_1);
            mImg2 = view.findViewById(R.id.page_img_2);
            mImg3 = view.findViewById(R.id.page_img_3);

            mTitle1 = view.findViewById(R.id.page_name_1);
            mTitle2 = view.findViewById(R.id.page_name_2);
            mTitle3 = view.findViewById(R.id.page_name_3);
            nLine = view.findViewById(R.id.list_bottom);

            mNew1 = view.findViewById(R.id.new_tag_1);
            mNew2 = view.findViewById(R.id.new_tag_2);
            mNew3 = view.findViewById(R.id.new_tag_3);

            mTag1 = view.findViewById(R.id.card_num_layout_1);
            mTag2 = view.findViewById(R.id.card_num_layout_2);
            mTag3 = view.findViewById(R.id.card_num_layout_3);
            mNum1 = view.findViewById(R.id.card_num_1);
            mNum2 = view.findViewById(R.id.card_num_2);
            mNum3 = view.findViewById(R.id.card_num_3);

            mInfo1 = view.findViewById(R.id.card_info_1);
            mInfo2 = view.findViewById(R.id.card_info_2);
            mInfo3 = view.findViewById(R.id.card_info_3);

            mUserIconView = view.findViewById(R.id.user_avatar_1);

            mContent = view.findViewById(R.id.content);

            mTipsLayout = view.findViewById(R.id.card_tips_layout);
            mTipsLastTime = view.findViewById(R.id.last_times);
            mTipsImg = view.findViewById(R.id.card_tips);
        }

        /**
         * Hides the count layout and shows the new marker when isNew is 1. bindView calls it after
         * the amount branch, so the count layout stays hidden whatever that branch set. It needs a
         * non-null bean, layout and count view.
         */
        private void bindTag(final PersonBoxBean.DataBean.CardsBean bean,
                View tagLayout, TextView num, View newTag) {
            if (bean != null && tagLayout != null && num != null) {
                tagLayout.setVisibility(View.GONE);
                if (bean.getIsNew() == 1) {
                    newTag.setVisibility(View.VISIBLE);
                } else {
                    newTag.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Binds row number position, where slot k holds mDataList[position * 3 + k]. num is how
         * many slots are filled: 3 when at least three cards remain, otherwise what is left. For
         * example, 7 cards on row 2 give 7 - 6 = 1, so only the first slot shows. A missing or
         * null entry returns early and leaves the later slots invisible.
         */
        public void bindView(final int position, boolean hasHeader) {
            // Only the first row gets top padding: 16 or 0 with a header, 8 or -8 without, for the
            // breakdown and normal variants in that order.
            if (position == 0) {
                int paddingTop = 0;
                if (hasHeader) {
                    if (mBreakDownPage) {
                        paddingTop = CommonUtil.sp2px(getActivity(), 16);
                    } else {
                        paddingTop = 0;
                    }
                } else {
                    if (mBreakDownPage) {
                        paddingTop = CommonUtil.sp2px(getActivity(), 8);
                    } else {
                        paddingTop = CommonUtil.sp2px(getActivity(), -8);
                    }
                }
                mContent.setPadding(0, paddingTop, 0, 0);
            } else {
                mContent.setPadding(0, 0, 0, 0);
            }
            // The drop-left tip and its rule link appear only on the first row of the normal page.
            if (!mBreakDownPage && position == 0) {
                mTipsLayout.setVisibility(View.VISIBLE);
                if (mDataBean != null) {
                    mTipsLastTime.setText("作品内剩余掉落：" + mDataBean.getCardDropLeft());
                }
                mTipsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl
                                ("http://service" +
                                        ".example/campaign/20190829/mobile/rule/gameDrop.html")).show();
                    }
                });
            } else {
                mTipsLayout.setVisibility(View.GONE);
            }
            // Every slot is reset before binding. Holders are recycled and would otherwise keep
            // another row's visibility, listeners and new markers.
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            nLine.setVisibility(View.GONE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mUserIconView.setVisibility(View.GONE);
            mNew1.setVisibility(View.GONE);
            mNew2.setVisibility(View.GONE);
            mNew3.setVisibility(View.GONE);
            if (mDataBean != null && mDataList != null) {
                int num = mDataList.size() - position * 3;
                int remainder = num % 3;
                int devider = mDataList.size() - position * 3;
                // Three or more cards remaining means a full row, forced through a remainder of 0
                // so num becomes 3.
                if (devider >= 3) {
                    remainder = 0;
                }
                if (remainder == 0) {
                    if (mDataList.size() == (position + 1) * 3) {
                        nLine.setVisibility(View.GONE);
                    } else {
                        nLine.setVisibility(View.GONE);
                    }
                    num = 3;
                } else {
                    nLine.setVisibility(View.GONE);
                }
                if (num >= 1) {
                    if (mDataList.size() > position * 3 && mDataList.get
                            (position
                                    * 3) != null) {
                        mItem1.setVisibility(View.VISIBLE);
                        // Id 0 marks the avatar placeholder, which is only ever at index 0. It
                        // shows the attachment's avatar in place of a card image, and a tap opens
                        // the avatar page with its ownership and equip state.
                        if (mDataList.get(position * 3)
                                .getId() == 0) {
                            final CardBoxDetailBean.DataBean.AvatarAttachmentBean bean = mDataBean.getAvatarAttachment();
                            mTitle1.setText(bean
                                    .getName());
                            if (bean
                                    .getIsOwned
                                            () == 1) {
                                mInfo1.setText("已获得");
                            } else {
                                mInfo1.setText("合徽章赠送");
                            }
                            mTag1
                                    .setVisibility(View.INVISIBLE);
                            mImg1.setVisibility(View
                                    .GONE);
                            mUserIconView.setVisibility(View.VISIBLE);

                            mUserIconView.bindView(AppConfig.DEFAULT_USER_ICON_NEW,
                                    mDataBean.getAvatarAttachment().getUrl(), 0);
                            mItem1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    A13FragmentManager.getInstance().startShareActivity
                                            (getContext(), new ShowAvatarFragment(bean
                                                    .getUrl(), bean.getSource(), bean
                                                    .getId(), bean
                                            .getName(), 1, bean.getIsOwned(), bean.getIsEquipped(), mGameCardBoxId));
                                }
                            });
                        } else {
                            // Regular card: owned cards (amount 1 or more) bind the image with the
                            // last flag false, and unowned cards with it true.
                            mTitle1
                                    .setText(mDataList.
                                            get
                                                    (position
                                                            * 3).getName());
                            mNum1.setText(String.valueOf(mDataList.get
                                    (position
                                            * 3).getAmount()));
                            GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            card.setId(mDataList.get
                                    (position
                                            * 3).getId());
                            card.setCover(mDataList.get
                                    (position
                                            * 3).getCover());
                            card.setFileType(mDataList.get
                                    (position
                                            * 3).getFileType());
                            card.setProperty(mDataList.get
                                    (position
                                            * 3).getProperty());
                            mImg1.setVisibility(View
                                    .VISIBLE);
                            if (mDataList.get
                                    (position
                                            * 3).getAmount() >= 1) {
                                mTag1.
                                        setVisibility(View.VISIBLE);
                                mImg1
                                        .bindView(card,
                                                103, false);
                                mInfo1.setText("已拥有：" + mDataList.get
                                        (position
                                                * 3).getAmount());
                            } else {
                                mTag1
                                        .setVisibility(View.INVISIBLE);
                                mImg1
                                        .
                                                bindView(card,
                                                103, true);
                                mInfo1.setText("未拥有");
                            }
                            mInfo1.setText("已拥有：" + mDataList.get
                                    (position
                                            * 3).getAmount());
                            bindTag(mDataList.get
                                    (position
                                            * 3), mTag1, mNum1, mNew1);
                            // The tap passes the mDataList index; openBigPic turns it into a
                            // mBoxList index.
                            mItem1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBigPic(position * 3);
                                }
                            });
                        }
                    } else {
                        return;
                    }
                }
                // The second and third slots repeat the first slot's card logic; they never hold
                // the placeholder, so they skip the id-0 check.
                if (num >= 2) {
                    if (mDataList.size() > position * 3 + 1 && mDataList.get
                            (position
                                    * 3 + 1) != null) {
                        mItem2.setVisibility(View.VISIBLE);
                        mTitle2
                                .setText(mDataList.
                                        get
                                                (position
                                                        * 3 + 1).getName());
                        mNum2.setText(String.valueOf(mDataList.get
                                (position
                                        * 3 + 1).getAmount()));
                        GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        card.setId(mDataList.get
                                (position
                                        * 3 + 1).getId());
                        card.setCover(mDataList.get
                                (position
                                        * 3 + 1).getCover());
                        card.setFileType(mDataList.get
                                (position
                                        * 3 + 1).getFileType());
                        card.setProperty(mDataList.get
                                (position
                                        * 3 + 1).getProperty());
                        if (mDataList.get
                                (position
                                        * 3 + 1).getAmount() >= 1) {
                            mTag2.
                                    setVisibility(View.VISIBLE);
                            mImg2
                                    .bindView(card,
                                            103, false);
                            mInfo2.setText("已拥有：" + mDataList.get
                                    (position
                                            * 3 + 1).getAmount());
                        } else {
                            mTag2
                                    .setVisibility(View.INVISIBLE);
                            mInfo2.setText("未拥有");
                            mImg2
                                    .
                                            bindView(card,
                                            103, true);
                        }
                        mInfo2.setText("已拥有：" + mDataList.get
                                (position
                                        * 3 + 1).getAmount());
                        bindTag(mDataList.get
                                (position
                                        * 3 + 1), mTag2, mNum2, mNew2);
                        mItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBigPic(position * 3 + 1);
                            }
                        });
                    } else {
                        return;
                    }
                }
                if (num >= 3) {
                    if (mDataList.size() > position * 3 + 2 && mDataList.get
                            (position
                                    * 3 + 2) != null) {
                        mItem3.setVisibility(View.VISIBLE);
                        mTitle3
                                .setText(mDataList.
                                        get
                                                (position
                                                        * 3 + 2).getName());
                        mNum3.setText(String.valueOf(mDataList.get
                                (position
                                        * 3 + 2).getAmount()));

                        GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        card.setId(mDataList.get
                                (position
                                        * 3 + 2).getId());
                        card.setCover(mDataList.get
                                (position
                                        * 3 + 2).getCover());
                        card.setFileType(mDataList.get
                                (position
                                        * 3 + 2).getFileType());
                        card.setProperty(mDataList.get
                                (position
                                        * 3 + 2).getProperty());

                        if (mDataList.get
                                (position
                                        * 3 + 2).getAmount() >= 1) {
                            mTag3.
                                    setVisibility(View.VISIBLE);
                            mImg3
                                    .bindView(card,
                                            103, false);
                            mInfo3.setText("已拥有：" + mDataList.get
                                    (position
                                            * 3 + 2).getAmount());
                        } else {
                            mTag3
                                    .setVisibility(View.INVISIBLE);
                            mInfo3.setText("未拥有");
                            mImg3
                                    .
                                            bindView(card,
                                            103, true);
                        }
                        mInfo3.setText("已拥有：" + mDataList.get
                                (position
                                        * 3 + 2).getAmount());
                        bindTag(mDataList.get
                                (position
                                        * 3 + 2), mTag3, mNum3, mNew3);
                        mItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBigPic(position * 3 + 2);
                            }
                        });
                    } else {
                        return;
                    }
                }

                // The first two rows never show the divider.
                if (position <= 1) {
                    nLine.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fetches the purchase configs for this box. mSugarConfigBeanList is replaced only when data
     * is present; failures keep the old list without notice.
     */
    private void loadBoxProduct() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://service.example/avg-portal-api/luck-bag/product/config");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("boxId", String.valueOf(mGameCardBoxId));
        OkHttpManager.getInstance().getAsyn(sb.toString(),
                params, new ResultCallback<ProductConfigBean>() {
                    @Override
                    public void onResponse(ProductConfigBean data) {
                        if (data != null && data.getData() != null) {
                            mSugarConfigBeanList.clear();
                            mSugarConfigBeanList.addAll(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Star-sand purchase. With no network it shows a toast and stops, and a tap within one second
     * of the last send of either kind is ignored. Code 200000 completes at once: it refreshes the
     * balance and shows the result dialog. Code 523004 refreshes user info and shows the star-sand
     * shortage dialog; other codes show the server message.
     */
    private void sendGiftStar() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
                .NetWorkType
                .NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        // Using the absolute difference also blocks a send when the clock moved back by less than
        // a second.
        if (Math.abs(System.currentTimeMillis() - mLastSend) < 1000) {
            return;
        }
        mLastSend = System.currentTimeMillis();

        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        // The request body carries the product code, game, box and quantity.
        SongTangBean songTangBean = new SongTangBean();
        songTangBean.setCode(mGiftId);
        songTangBean.setGameId(mGameId);
        songTangBean.setGameCardBoxId(mGameCardBoxId);
        songTangBean.setBuyCount(mBuyCount);

        Gson gson = new Gson();

        String params = gson.toJson(songTangBean);
        String url = "http://service.example/avg-portal-api/luck-bag/order/star-sand";
        OkHttpManager.getInstance().postAsyn(url,
                params,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean data) {
                        if (data != null && data.getState() != null
                                && data.getState().getCode() == 200000) {
                            doFinish();
                            loadUserInfo(false, 1);
                            if (mHandler != null && mSendSuccesRunnable != null)
                                mHandler.post(mSendSuccesRunnable);
                        } else if (data != null &&
                                data.getState() != null && data.getState().getCode() == 523004) {
                            loadUserInfo(true, 1);
                            doFinish();
                        } else {
                            doFinish();
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        doFinish();
                    }
                });
    }

    /**
     * Refreshes AppConfig's user bean. When sendCandy is true, it then shows the shortage dialog
     * of type i (0 for coins, 1 for star sand) using the fresh balance. Failures do nothing.
     */
    private void loadUserInfo(boolean sendCandy, int i) {
        String url = "http://service.example/avg-portal-api/user/info";
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn(url,
                params,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean data) {
                        if (data != null && data.getData() != null) {
                            AppConfig.setUserBean(data.getData());
                            if (sendCandy) noMoney(i);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Cancels a loading dialog that has not appeared yet and posts its dismissal. Every end of a
     * send path calls it, so the dialog never stays up.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Turns a grid index into a mBoxList index: with the placeholder at 0 it subtracts 1, so grid
     * index 4 becomes 3. It opens the big-card viewer with mode 1 on the breakdown page and 3
     * otherwise, and only when the index is in range.
     */
    private void openBigPic(int position) {
        List<PersonBoxBean.DataBean.CardsBean> tmp = mDataList;
        if (tmp != null && tmp.size() > 0 && tmp.get(0).getId() == 0) {
            position -= 1;
        }


        List<GameBoxBean.DataBean.BoxesBean.CardsBean> tmp1 = mBoxList;
        if (getActivity() != null && tmp1 != null && tmp1.size() > position &&
                tmp1.get(position) != null) {
            if (mBreakDownPage) {
                A13FragmentManager.getInstance().startShareActivity(getActivity(),
                        new MainBigPageCardFragment(mBoxList, position, 1));
            } else {
                A13FragmentManager.getInstance().startShareActivity(getActivity(),
                        new MainBigPageCardFragment(mBoxList, position, 3));
            }
        }
    }

    /**
     * Builds the candy popup on first use, then shows it at the bottom with a dimming animation.
     * Until the configs have loaded nothing is built or shown, and a later tap tries again.
     */
    private void sendCandy() {
        if (mGiftPopView == null) {
            if (mSugarConfigBeanList != null && mSugarConfigBeanList.size()
                    > 0) {
                mA13GiftPopView = new SendCandyPopUpView(getActivity(),
                        mSugarConfigBeanList, mGameId,
                        new SendCandyPopUpView.PopListener() {
                            @Override
                            public void doBack() {
                                if (mGiftPopView != null && mGiftPopView
                                        .isShowing()) {
                                    mGiftPopView.dismiss();
                                }
                            }

                            // Stores the choice, then checks the cached coins. Too few triggers a
                            // user refresh and the coin shortage dialog. Enough coins, or no
                            // cached user, runs the game pay-status check and then sendGift.
                            @Override
                            public void doPay(int which, int price,
                                    int productPos, int buyCount) {
                                mGiftId = which;
                                mGiftPrice = price;
                                mProductPos = productPos;
                                mBuyCount = buyCount;

                                if (AppConfig.sUserBean != null &&
                                        AppConfig.sUserBean.getCoin() < mGiftPrice) {
                                    loadUserInfo(true, 0);
                                } else {
                                    CommonUtil.checkGamePayStatus(getActivity
                                            (), mGameId, new Runnable() {
                                        @Override
                                        public void run() {
                                            sendGift();
                                        }
                                    }, null);
                                }
                            }
                        }, mPageParamBean);
                mGiftPopView = CommonUtil.getSharePopupView(getActivity
                        (), mA13GiftPopView);
            }
        }

        if (mGiftPopView != null) {
            CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
            mGiftPopView.showAtLocation(getActivity().getWindow()
                    .getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Star-sand counterpart of sendCandy. Its doPay compares the cached star sand with the price
     * and continues with sendGiftStar; it does not change mBuyCount.
     */
    private void starSand() {
        if (mStarSandView == null) {
            if (mSugarConfigBeanList != null && mSugarConfigBeanList.size()
                    > 0) {
                mStarSandBuyPopUpView = new StarSandBuyPopUpView(getActivity(),
                        mSugarConfigBeanList, mGameId,
                        new StarSandBuyPopUpView.PopListener() {
                            @Override
                            public void doBack() {
                                if (mStarSandView != null && mStarSandView
                                        .isShowing()) {
                                    mStarSandView.dismiss();
                                }
                            }

                            @Override
                            public void doPay(int which, int price,
                                    int productPos) {
                                mGiftId = which;
                                mGiftPrice = price;
                                mProductPos = productPos;

                                if (AppConfig.sUserBean != null &&
                                        AppConfig.sUserBean.getStarSand() < mGiftPrice) {
                                    loadUserInfo(true, 1);
                                } else {
                                    CommonUtil.checkGamePayStatus(getActivity
                                            (), mGameId, new Runnable() {
                                        @Override
                                        public void run() {
                                            sendGiftStar();
                                        }
                                    }, null);
                                }
                            }
                        }, mPageParamBean);
                mStarSandView = CommonUtil.getSharePopupView(getActivity
                        (), mStarSandBuyPopUpView);
            }
        }

        if (mStarSandView != null) {
            CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
            mStarSandView.showAtLocation(getActivity().getWindow()
                    .getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }



    /**
     * Polls a coin order. checkNum rises before each request, and the 20th call ends with a
     * failure toast, so after sendGift resets it at most 19 requests go out. Status 1 refreshes
     * the balance, shows the result and posts VoteStatusChangeEvent. Status 0 or 2 polls again
     * after 5 ms; any other status just closes the loading dialog.
     */
    private void checkOrderStatus(final String orderId) {
        // Rebuilt on each call, so mCheckRunnable always carries the current order id.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId);
            }
        };
        ++checkNum;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            return;
        }
        String url = "http://service.example/avg-portal-api/pay/order/" +
                orderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onResponse(OrderStatusBean bean) {
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().getStatus() == 1) {
                                doFinish();
                                loadUserInfo(false, 0);
                                if (mHandler != null && mSendSuccesRunnable != null) {
                                    mHandler.post(mSendSuccesRunnable);
                                }
                                EventBus.getDefault().post(new
                                        VoteStatusChangeEvent());
                            } else if (bean.getData().getStatus() == 0 || bean
                                    .getData().getStatus() == 2) {
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 5);
                                }
                            } else {
                                doFinish();
                            }
                        } else {
                            doFinish();
                            if (bean != null && bean.getState() != null) {
                                ToastUtil.getInstance().toast(bean.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        doFinish();
                        ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
                    }
                });
    }

    /**
     * Coin purchase with the same network check, debounce and delayed dialog as sendGiftStar. Here
     * success returns an order id, and checkOrderStatus polls it before the result is shown. Code
     * 523004 refreshes user info and shows the coin shortage dialog.
     */
    private void sendGift() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
                .NetWorkType
                .NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        if (Math.abs(System.currentTimeMillis() - mLastSend) < 1000) {
            return;
        }
        mLastSend = System.currentTimeMillis();

        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        SongTangBean songTangBean = new SongTangBean();
        songTangBean.setCode(mGiftId);
        songTangBean.setGameId(mGameId);
        songTangBean.setGameCardBoxId(mGameCardBoxId);
        songTangBean.setBuyCount(mBuyCount);

        Gson gson = new Gson();

        final String params = gson.toJson(songTangBean);
        String url = "http://service.example/avg-portal-api/luck-bag/order";
        OkHttpManager.getInstance().postAsyn(url,
                params,
                new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onResponse(SongGiftBean data) {
                        if (data != null && data.getState() != null
                                && data.getState().getCode() == 200000 &&
                                data.getData() != null) {
                            // A new order starts a new poll budget.
                            checkNum = 0;
                            mLastOrderId = data.getData().getOrderId();
                            checkOrderStatus(String.valueOf(data.getData()
                                    .getOrderId()));
                        } else if (data != null &&
                                data.getState() != null && data.getState().getCode() == 523004) {
                            loadUserInfo(true, 0);
                            doFinish();
                        } else {
                            doFinish();
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        doFinish();
                    }
                });
    }

    /**
     * Sends a PUT with an empty body to the view-all endpoint for this box; only the breakdown
     * page calls it, when its view is destroyed. Failures are only logged.
     */
    private void updateCard() {
        int id = mGameCardBoxId;
        String urlStr = "http://service.example/avg-portal-api/card-box/card/" +
                "user/view/all/" + id;
        OkHttpManager.getInstance().putAsyn(urlStr, "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean data) {
                        if (data != null && data.getState() != null) {
                            data.getState().getCode();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        L.error("www", msg);
                    }
                });
    }

    /**
     * Releases the ImmersionBar setup made in initRecyclerView; errors are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this)
                    .destroy();
        } catch (Exception e) {
        }

    }

    /**
     * The breakdown page sends the view-all update and UserBoxNumEvent here. Removing every
     * handler task stops any pending order poll and any delayed loading dialog along with the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBreakDownPage) {
            updateCard();
            EventBus.getDefault().post(new UserBoxNumEvent());
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null && mShowLineRunnable != null) {
            mHandler.removeCallbacks(mShowLineRunnable);
        }
        if (mHandler != null && mShowBlurryRunnable != null) {
            mHandler.removeCallbacks(mShowBlurryRunnable);
        }
    }

    /**
     * Reloads only on login, not on logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        if (event.mLogin) {
            reLoadData();
        }
    }

    /**
     * AppConfig.sSendGiftFragment is true exactly while this page is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.sSendGiftFragment = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConfig.sSendGiftFragment = false;
    }

    /**
     * Analytics data for this page; the URL embeds the box id.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("福袋详情页");
        mPageParamBean.setPageUrl("/card/box/" + mGameCardBoxId);
        mPageParamBean.setPageDetailType("card_box_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Reopens the popup recorded in mCurrentPopupType, and only while the page is resumed. 0 is
     * also the starting value, so the candy popup opens if no type has been recorded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GetMoreCardBoxEvent event) {
        if (event != null && isResumed()) {
            if (mCurrentPopupType == 0) {
                sendCandy();
            } else {
                starSand();
            }
        }
    }

    /**
     * Closes this page when the event arrives while the base class marks it as not resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardBoxDetailFragmentEvent event) {
        if (event != null && !mIsPageResume) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Reloads after the user's info changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(ChangeUserInfoEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Reloads only for events that carry no list. This class's own posts carry mStickerList, which
     * is never null, so they do not trigger a reload here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(BadgeChangeEvent event) {
        if (event != null && event.mList == null) {
            reLoadData();
        }
    }
}
