/*
 * Renders one home-feed module as a grid of game cards in a normal or a reservation variant, with
 * optional sort tabs, a "more" entry and a button that swaps in another batch. bindView stores the
 * group bean and page parameters. buildGame then picks the list to draw: mListTarget when a batch
 * was chosen, otherwise the group's gameList or allGameList depending on category and the selected
 * tab mPos. It calls refreshBean once per slot, and refreshBean fills each card by resolving view
 * ids through reflection. Tab clicks either rebuild from data already held or call loadGameList,
 * whose response replaces allGameList and rebuilds with exposure reporting. Long presses can open
 * a dislike popup that replaces one card, and GameReserveEvent posts refresh reserved states on
 * the main thread.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.FeedBackHomeDataBean;
import com.netease.avg.a13.bean.GameDetailBean.DataBean.CategoriesBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both home-item interfaces so the host list can ask for exposure data through
 * getShowBean and getGameShowSet. Both read mShowList, so they report whatever buildGame last
 * placed there.
 */
public class HomeFourGameItem extends RelativeLayout implements HomeItemInterface, HomeGameShowInterface {

    public Activity mActivity;
    public Fragment mFragment;
    public View baseView;
    /**
     * Height and bottom margin of base_view, captured right after inflation. bindView restores
     * them before each bind because an empty group collapses base_view to zero height and zero
     * margin, and a reused view would otherwise stay collapsed.
     */
    private int mBaseHeight, mBaseBottomMargin;
    public View itemView;
    /**
     * Set in the constructor from the item type, then overwritten in bindView from the group
     * style, so after binding the style decides. It controls whether buildType shows tabs, whether
     * refreshBean wires reserve buttons, and whether the opened pages get status 6.
     */
    private int mItemType; //0 普通 1预约
    /**
     * Time of the last accepted reserve tap, shared by every card in the module, so a tap on any
     * card within 500 ms of it is ignored.
     */
    private long mLastClickTime;
    public ImageView imgMore;
    public ImageView imgOther;
    public TextView mTitle;
    public TextView textMore;
    public TextView textOther;
    public TextView mTypeText0;
    public TextView mTypeText1;
    public TextView mTypeText2;
    /**
     * Group currently bound. It is null until the first bindView with a non-empty game list, and
     * buildGame reads it directly, so bindView must succeed once before any rebuild.
     */
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Copied from the group's category in bindView. The values 3/4, 6/7 and 5 select different
     * list sources, tab labels and batch strategies in buildGame, buildType and the "other"
     * listener.
     */
    public int mPageType;
    /**
     * Index of the selected sort tab, 0, 1 or 2. loadGameList sends it plus one as the order
     * parameter, and buildGame uses tab 0 versus any other tab to choose between gameList and
     * allGameList.
     */
    public int mPos;
    /**
     * Cursor for sequential batches in category 5. bindView resets it to 0, and each "other" click
     * advances it by mItemNum, wrapping with modulo over the source size.
     */
    public int mDataUsePos;
    /**
     * Batch chosen by the "other" button. While it is non-empty, buildGame shows it instead of the
     * group lists; bindView and tab clicks clear it so the group lists take over again.
     */
    public List<NewHomeDataBean.DataBean.GroupBean.GameListBean> mListTarget = new ArrayList<>();
    /**
     * Location name attached to exposure ids, built as page name 1, an underscore, and the group
     * title.
     */
    public String mLocalName;
    private String mPageName;
    /**
     * Copy of the list buildGame last rendered. Exposure reports and GameReserveEvent lookups read
     * its first mItemNum entries, which are the same bean objects held in the group lists, so
     * changing a flag here also changes the source list.
     */
    private List<NewHomeDataBean.DataBean.GroupBean.GameListBean> mShowList = new ArrayList<>();
    private int mRecommendGroupId;
    private int mRecommendId;
    /**
     * Number of card slots. The value 6 selects a six-card layout and any other value a four-card
     * one; it bounds every slot loop and the reflected names item1..itemN.
     */
    public int mItemNum;
    /**
     * Page parameters for this module, replaced in bindView and given the module's location name.
     * They are passed to the detail and "more" pages and used in exposure logging.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Dislike popup for the long-pressed card. It is recreated on every long press, and each
     * reason click dismisses it before sending feedback.
     */
    PopupWindow mFeedbackWindow;
    private ImageView mTopArrowRight;
    private ImageView mTopDotArrowRight;
    private ImageView mBottomArrowRight;
    private ImageView mBottomDotArrowRight;
    private ImageView mTopArrowLeft;
    private ImageView mTopDotArrowLeft;
    private ImageView mBottomArrowLeft;
    private ImageView mBottomDotArrowLeft;
    private TextView mReasonUnInterst;
    private TextView mReasonUnlikeAuthor;
    private TextView mReasonSame;
    private TextView mReasonUnlikeCategory;
    /**
     * Adapter position of this module, set in bindView. Tracking reports mPosition + 2 as
     * moduleIndex, so position 0 reports 2.
     */
    int mPosition;
    /**
     * Page size sent as limit when loadGameList fetches a sorted list; the request always starts
     * at offset 0.
     */
    public int mLoadNum = 40;

    /**
     * Constructor for inflation from XML. It inflates nothing and leaves every view field and
     * mActivity null, so only the other constructor prepares the views that bindView and the
     * listeners use.
     */
    public HomeFourGameItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Chooses one of four layouts. Item types 1103 and 1104 pick a reservation layout and set
     * mItemType to 1; any other type picks a normal layout. itemNum 6 picks the six-card variant.
     * For example, itemType 1104 with itemNum 4 inflates the four-card reservation layout.
     */
    public HomeFourGameItem(Activity context, Fragment fragment, int itemNum, int itemType) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        mItemNum = itemNum;
        if (itemType == 1103 || itemType == 1104) {
            mItemType = 1;
            if (itemNum == 6) {
                itemView = View.inflate(context, R.layout.home_page_item_six_reserve_layout, this);
            } else {
                itemView = View.inflate(context, R.layout.home_page_item_four_reserve_layout, this);
            }
        } else {
            mItemType = 0;
            if (itemNum == 6) {
                itemView = View.inflate(context, R.layout.home_page_item_six_layout, this);
            } else {
                itemView = View.inflate(context, R.layout.home_page_item_four_layout, this);
            }
        }
        baseView = itemView.findViewById(R.id.base_view);
        // Kept so bindView can restore the size after an earlier bind with no games collapsed the
        // view.
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((RelativeLayout.LayoutParams) baseView.getLayoutParams()).bottomMargin;
        mTitle = (TextView) findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mTypeText0 = (TextView) itemView.findViewById(R.id.time_text_0);
        mTypeText1 = (TextView) itemView.findViewById(R.id.time_text_1);
        mTypeText2 = (TextView) itemView.findViewById(R.id.time_text_2);
        textMore = (TextView) itemView.findViewById(R.id.more_text);
        imgMore = (ImageView) itemView.findViewById(R.id.more_icon);
        textOther = (TextView) itemView.findViewById(R.id.other_text);
        imgOther = (ImageView) itemView.findViewById(R.id.other_icon);
    }

    /**
     * Rebuilds every card slot from the current state. It hides all slots and rows, chooses
     * listTarget and copies it into mShowList, optionally logs exposure ids, fills up to mItemNum
     * slots through refreshBean, and optionally sends one exposure event per game. report is false
     * for silent rebuilds (bindView, reserve events) and true when the user changed what is shown.
     * Any exception, including a missing reflected id, ends the rebuild at that point and leaves
     * the slots as they were drawn so far.
     */
    private void buildGame(boolean report) {
        try {
            // item views are looked up by name ("item1", "item2", ...) through reflection on R.id
            for (int i = 1; i <= mItemNum; i++) {
                // A missing field throws NoSuchFieldException, which the catch at the end of the
                // method absorbs. Slots become INVISIBLE rather than GONE so the grid keeps its
                // shape, and their click listeners are cleared so an empty slot cannot open a
                // stale game.
                int id = R.id.class.getDeclaredField("item" + i).getInt(R.drawable.class);
                View item = itemView.findViewById(id);
                item.setVisibility(INVISIBLE);
                item.setOnClickListener(null);
            }

            // Rows item_0 and item_1, and item_2 when mItemNum is 6, start hidden; refreshBean
            // shows only the rows that the list size needs.
            itemView.findViewById(R.id.item_0).setVisibility(GONE);
            itemView.findViewById(R.id.item_1).setVisibility(GONE);
            if (mItemNum == 6) {
                itemView.findViewById(R.id.item_2).setVisibility(GONE);
            }
            // The bottom bar is shown only when either list holds more games than there are slots.
            // For example, 7 games with 6 slots shows it, and exactly 6 games hides it.
            if ((mRecommendGroupBean.getGameList() != null && mRecommendGroupBean.getGameList().size() > mItemNum) ||
                    (mRecommendGroupBean.getAllGameList() != null && mRecommendGroupBean.getAllGameList().size() > mItemNum)) {
                itemView.findViewById(R.id.bottom_layout).setVisibility(VISIBLE);
            } else {
                itemView.findViewById(R.id.bottom_layout).setVisibility(GONE);
            }
            // Source priority: a chosen batch comes first. For categories 6/7 and 3/4, tab 0 uses
            // gameList and the other tabs use allGameList, and every other category uses gameList.
            // bindView replaces a null allGameList with an empty list, so that source never hands
            // null to addAll.
            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> listTarget = new ArrayList<>();
            if (mListTarget.size() != 0) {
                listTarget.addAll(mListTarget);
            } else if (mPageType == 6 || mPageType == 7) {
                if (mPos == 0) {
                    listTarget.addAll(mRecommendGroupBean.getGameList());
                } else {
                    listTarget.addAll(mRecommendGroupBean.getAllGameList());
                }
            } else if (mPageType == 3 || mPageType == 4) {
                if (mPos == 0) {
                    listTarget.addAll(mRecommendGroupBean.getGameList());
                } else {
                    listTarget.addAll(mRecommendGroupBean.getAllGameList());
                }
            } else {
                listTarget.addAll(mRecommendGroupBean.getGameList());
            }
            // Refilled here so exposure queries and reserve-event handling always match the cards
            // being drawn.
            mShowList.clear();
            mShowList.addAll(listTarget);
            // The exposure call is made even when the id list is empty. Entries are collected only
            // for fresh data (appCachedData 0) and only for non-null games among the first
            // mItemNum.
            if (report) {
                List<NameId> ids = new ArrayList<>();
                if (mRecommendGroupBean != null && mShowList != null
                        && mRecommendGroupBean.appCachedData == 0) {
                    // bindView normally sets mLocalName; it is rebuilt here only when empty.
                    if (TextUtils.isEmpty(mLocalName)) {
                        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                    }
                    for (int i = 0; i < mItemNum; i++) {
                        if (i < mShowList.size()) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = mShowList.get(i);
                            if (gameListBean != null) {
                                NameId nameId = new NameId();
                                nameId.setId(gameListBean.getId());
                                nameId.setLocationName(mLocalName);
                                ids.add(nameId);
                            }
                        }
                    }
                }
                A13LogManager.getInstance().gameShowNew(mPageParamBean, ids);
            }
            // Slots past the end of the list stay INVISIBLE from the first loop; with 3 games and
            // 4 slots, slot 4 stays blank.
            for (int i = 0; i < mItemNum; i++) {
                if (i < listTarget.size()) {
                    refreshBean(listTarget.get(i), i, listTarget);
                }
            }
            // One event per shown game: module, moduleIndex and pos come from getGameShowSet, and
            // algInfo and recId come from the matching listTarget entry. The scene is
            // discount_zone_v1 when the name given to setPageName contains 打折 (discount),
            // otherwise feed_rec.
            if (report) {
                GameShowSet gameShowSet = getGameShowSet();
                for (int i = 0; i < gameShowSet.getGames().size(); i++) {
                    if (i < listTarget.size()) {
                        GameShow gameShow = gameShowSet.getGames().get(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", gameShow.getGameId() + "");
                        map.put("itemType", "GAME");
                        if (!TextUtils.isEmpty(mPageName) && mPageName.contains("打折")) {
                            map.put("scene", "discount_zone_v1");
                        } else {
                            map.put("scene", "feed_rec");
                        }
                        map.put("module", gameShowSet.getModuleName());
                        map.put("moduleIndex", gameShowSet.getModuleIndex() + "");
                        map.put("pos", gameShow.getGamePosition() + "");
                        NewHomeDataBean.DataBean.GroupBean.GameListBean temp = listTarget.get(i);
                        if (temp != null) {
                            if (!TextUtils.isEmpty(temp.getAlgInfo())) {
                                map.put("algInfo", temp.getAlgInfo() + "");
                            }
                            if (!TextUtils.isEmpty(temp.getRecId())) {
                                map.put("recId", temp.getRecId() + "");
                            }
                        }
                        // Sends the exposure map for this game to the event tracker under
                        // game-flow-exp.
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills a normal card's tag line from the first non-empty of recommendation, subtitle and
     * tags. Tags are split on commas, at most three are kept, and they are joined with a "·"
     * separator whose characters are then covered by a centred image span. With no tags, the text
     * is empty.
     */
    private void buildTag(TextView gameTagV, NewHomeDataBean.DataBean.GroupBean.GameListBean bean) {
        if (gameTagV != null && bean != null) {
            if (!TextUtils.isEmpty(bean.getRecommendation())) {
                gameTagV.setText(bean.getRecommendation());
            } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
                gameTagV.setText(bean.getSubtitle());
            } else {
                StringBuilder sb = new StringBuilder("");
                SpannableString spannableString = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(bean.getTags())) {
                        String[] arr = bean.getTags().split(",");
                        if (arr.length > 0) {
                            for (int i = 0; i < arr.length && i < 3; i++) {
                                String str = arr[i];
                                sb.append(str);
                                sb.append("·");
                            }
                        }
                        if (sb.length() > 0) {
                            // Drops the trailing separator. For tags "a,bb,ccc,d" the builder
                            // holds "a·bb·ccc·" and the text becomes "a·bb·ccc", 8 characters.
                            spannableString = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                            int index = 0;
                            // index holds the start of tag j, and the span covers the one
                            // character after that tag. In the example, spans land on offsets 1
                            // and 4. For the third tag the range would start at 8, past the end,
                            // so setSpan throws and the catch ends the loop, leaving the final tag
                            // with no separator.
                            for (int j = 0; j < arr.length && j < 3; j++) {
                                String str = arr[j];
                                try {
                                    CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                                    spannableString.setSpan(imageSpan, (index + str.length()), (index + str.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    index = index + str.length() + 1;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                gameTagV.setText(spannableString);
            }
        }
    }

    /**
     * Styles a reservation button. isReserved 1 gives a grey 已预约 (reserved) label with the tag
     * icon hidden; any other value gives a pink 预约 (reserve) label with the tag icon shown. The
     * background goes through the gradient helper with argument 12 and the listed colour.
     */
    private void bindStatus(int isReserved, View reserveViewP, ImageView reserveTagIV,
                            TextView reserveStatusV) {
        if (isReserved == 1) {
            CommonUtil.setGradientBackground(reserveViewP, mActivity, 12, "#F5F5F5");
            reserveStatusV.setText("已预约");
            reserveTagIV.setVisibility(GONE);
            reserveStatusV.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(reserveViewP, mActivity, 12, "#FFF3F9");
            reserveTagIV.setVisibility(VISIBLE);
            reserveTagIV.setImageResource(R.drawable.game_reserve_tag);
            reserveStatusV.setText("预约");
            reserveStatusV.setTextColor(Color.parseColor("#FF7CC0"));
        }
    }

    /**
     * Shows and highlights the sort tabs for the tab index pos. All three start GONE, and
     * reservation modules return here, so they never show tabs. The chosen tab gets the theme
     * colour and the others text_color_99; a pos outside 0..2 highlights none.
     */
    private void buildType(int pos) {
        mTypeText0.setVisibility(GONE);
        mTypeText1.setVisibility(GONE);
        mTypeText2.setVisibility(GONE);
        if (mItemType == 1) {
            return;
        }
        mTypeText0.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText1.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText2.setTextColor(getResources().getColor(R.color.text_color_99));
        switch (pos) {
            case 0:
                mTypeText0.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 1:
                mTypeText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 2:
                mTypeText2.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            default:
                break;
        }
        // Categories 3/4 label two tabs (签约, 全部) and 6/7 label three (热度, 更新, 畅销); any other
        // category leaves all three GONE. INVISIBLE keeps their layout space without drawing them.
        if (mPageType == 3 || mPageType == 4) {
            mTypeText0.setVisibility(INVISIBLE);
            mTypeText1.setVisibility(INVISIBLE);
            mTypeText0.setText("签约");
            mTypeText1.setText("全部");
        } else if (mPageType == 6 || mPageType == 7) {
            mTypeText0.setVisibility(INVISIBLE);
            mTypeText1.setVisibility(INVISIBLE);
            mTypeText2.setVisibility(INVISIBLE);
            mTypeText0.setText("热度");
            mTypeText1.setText("更新");
            mTypeText2.setText("畅销");
        }
    }

    /**
     * Binds a group. A null group, or one with a null or empty gameList, collapses base_view to
     * height 0 and margin 0 and installs no listeners. Otherwise it restores the saved size,
     * resets batch state, and sets mItemType from style (102 or 103 gives 1). It then builds the
     * location name, renders silently, and installs the tab, "more" and "other" listeners, which
     * read the fields as they stand when clicked.
     */
    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageParamBean) {
        if (recommendGroupBean != null && recommendGroupBean.getGameList() != null &&
                recommendGroupBean.getGameList().size() > 0) {
            RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
            mPosition = position;
            mDataUsePos = 0;
            mRecommendGroupBean = recommendGroupBean;
            // An empty list here keeps every later addAll on allGameList from receiving null.
            if (mRecommendGroupBean.getAllGameList() == null) {
                mRecommendGroupBean.setAllGameList(new ArrayList<NewHomeDataBean.DataBean.GroupBean.GameListBean>());
            }
            if (mRecommendGroupBean.getStyle() == 102 || mRecommendGroupBean.getStyle() == 103) {
                mItemType = 1;
            } else {
                mItemType = 0;
            }
            mListTarget.clear();
            mShowList.clear();
            mRecommendGroupId = mRecommendGroupBean.getId();
            mRecommendId = mRecommendGroupBean.getGroupRecommendId();
            mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
            // For example, page name A and title B give A_B; the same string is stored as the
            // detail location name.
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mPageParamBean.setPageDetailLocationName(mLocalName);
            mTitle.setText(mRecommendGroupBean.getTitle());
            mPageType = mRecommendGroupBean.getCategory();
            buildGame(false);
            buildType(0);
            // Tab click: stores the tab in the group through setOrderType1, clears any batch, and
            // updates the highlight first. Categories 3/4 then rebuild from lists already held.
            // Other categories fetch a sorted list from the server, and with no network they show
            // a toast and stop with the highlight already moved.
            View.OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.time_text_0) {
                        mPos = 0;
                    } else if (v.getId() == R.id.time_text_1) {
                        mPos = 1;
                    } else if (v.getId() == R.id.time_text_2) {
                        mPos = 2;
                    }
                    buildType(mPos);
                    if (mRecommendGroupBean != null) {
                        mRecommendGroupBean.setOrderType1(mPos);
                    }
                    mListTarget.clear();
                    if (mPageType == 3 || mPageType == 4) {
                        buildGame(true);
                    } else {
                        if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        loadGameList();
                    }
                }
            };
            mTypeText0.setOnClickListener(clickListener);
            mTypeText1.setOnClickListener(clickListener);
            mTypeText2.setOnClickListener(clickListener);
            // "More" click: category 5 posts MyPosEvent(3) instead of opening a page. Categories 6
            // and 19 open ClassifyFragment with filter entries, 8 opens the group's join URL, and
            // any other opens MoreInfoFragment. Reservation modules pass status 6 to
            // ClassifyFragment and MoreInfoFragment.
            View.OnClickListener clickListenerMore = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRecommendGroupBean != null) {
                        if (mRecommendGroupBean.getCategory() == 5) {
                            EventBus.getDefault().post(new MyPosEvent(3));
                        } else if (mRecommendGroupBean.getCategory() == 6 ||
                                mRecommendGroupBean.getCategory() == 19) {
                            // Filter entries: for category 6, one per game category with an id
                            // above 0 (name "categories", key the id). For category 19, one per
                            // non-null creative type (name "creativeType"). contains() uses
                            // CategoriesBean equality to skip repeated entries.
                            List<CategoriesBean> categories = new ArrayList<>();
                            if (mRecommendGroupBean.getCategory() == 6 &&
                                    mRecommendGroupBean.getGameCategories() != null) {
                                for (NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean bean :
                                        mRecommendGroupBean.getGameCategories()) {
                                    if (bean != null && bean.getId() > 0) {
                                        CategoriesBean categoriesBean = new CategoriesBean();
                                        categoriesBean.setName("categories");
                                        categoriesBean.setId(bean.getName());
                                        categoriesBean.setKey(String.valueOf(bean.getId()));
                                        if (!categories.contains(categoriesBean)) {
                                            categories.add(categoriesBean);
                                        }
                                    }
                                }
                            } else if (mRecommendGroupBean.getCategory() == 7 &&
                                    mRecommendGroupBean.getTags() != null) {
                                for (NewHomeDataBean.DataBean.GroupBean.TagBean bean :
                                        mRecommendGroupBean.getTags()) {
                                    if (bean != null && !TextUtils.isEmpty(bean.getTag())) {
                                        CategoriesBean categoriesBean = new CategoriesBean();
                                        categoriesBean.setName("tags");
                                        categoriesBean.setId(bean.getName());
                                        categoriesBean.setKey((bean.getTag()));
                                        if (!categories.contains(categoriesBean)) {
                                            categories.add(categoriesBean);
                                        }
                                    }
                                }
                            } else if (mRecommendGroupBean.getCreativeTypes() != null) {
                                for (NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean bean :
                                        mRecommendGroupBean.getCreativeTypes()) {
                                    if (bean != null) {
                                        CategoriesBean categoriesBean = new CategoriesBean();
                                        categoriesBean.setName("creativeType");
                                        categoriesBean.setId((bean.getName()));
                                        categoriesBean.setKey(String.valueOf(bean.getCreativeType()));
                                        if (!categories.contains(categoriesBean)) {
                                            categories.add(categoriesBean);
                                        }
                                    }
                                }
                            }
                            // Passes the current tab index along with the filters.
                            ClassifyFragment fragment = new ClassifyFragment(categories, mPos);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            if (mItemType == 1) {
                                fragment.setStatus(6);
                            }
                            A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                        } else if (mRecommendGroupBean.getCategory() == 8) {
                            CommonUtil.openUrl(mActivity, mRecommendGroupBean.getJoinMatchUrl(), mPageParamBean);
                        } else {
                            MoreInfoFragment fragment = new MoreInfoFragment(mRecommendGroupBean);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            if (mItemType == 1) {
                                fragment.setStatus(6);
                            }
                            A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                        }
                    }
                }
            };
            textMore.setOnClickListener(clickListenerMore);
            imgMore.setOnClickListener(clickListenerMore);
            // "Other" click: picks the next batch of mItemNum games into mListTarget and rebuilds
            // with reporting. Here category 19 also takes the tab-dependent source, like 6 and 7.
            View.OnClickListener clickListenerOther = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<NewHomeDataBean.DataBean.GroupBean.GameListBean> showList = new ArrayList<>();
                    if (mPageType == 6 || mPageType == 7 || mPageType == 19) {
                        if (mPos == 0) {
                            showList.addAll(mRecommendGroupBean.getGameList());
                        } else {
                            showList.addAll(mRecommendGroupBean.getAllGameList());
                        }
                    } else if (mPageType == 3 || mPageType == 4) {
                        if (mPos == 0) {
                            showList.addAll(mRecommendGroupBean.getGameList());
                        } else {
                            showList.addAll(mRecommendGroupBean.getAllGameList());
                        }
                    } else {
                        showList.addAll(mRecommendGroupBean.getGameList());
                    }
                    mListTarget.clear();
                    // A source with fewer games than slots becomes the whole batch, so repeated
                    // clicks show the same games.
                    if (showList.size() >= mItemNum) {
                        // Category 5 walks the list in order. mDataUsePos is bumped before each
                        // pick, so with 10 games and 4 slots the first click shows indices 1-4,
                        // the next 5-8, then 9, 0, 1, 2.
                        if (mPageType == 5) {
                            for (int i = 0; i < mItemNum; i++) {
                                mDataUsePos = mDataUsePos + 1;
                                NewHomeDataBean.DataBean.GroupBean.GameListBean item = showList.get(mDataUsePos % showList.size());
                                mListTarget.add(item);
                            }
                        } else {
                            // Other categories draw mItemNum distinct games at random.
                            // Math.random() times the size, cast to int, gives 0..size-1. Removing
                            // each pick from the local copy shrinks the size, so the index stays
                            // in range and no game repeats.
                            for (int i = 0; i < mItemNum; i++) {
                                int index = ((int) (Math.random() * showList.size()));
                                NewHomeDataBean.DataBean.GroupBean.GameListBean item = showList.get(index);
                                showList.remove(item);
                                mListTarget.add(item);
                            }
                        }
                    } else {
                        mListTarget.addAll(showList);
                    }
                    buildGame(true);
                }
            };
            textOther.setOnClickListener(clickListenerOther);
            imgOther.setOnClickListener(clickListenerOther);
        } else {
            // No games: the module takes no space in the feed.
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
        }
    }

    /**
     * Requests the first mLoadNum games of the group in the order for tab mPos + 1, so tab 0 sends
     * order 1. Category 6 sends the comma-joined category ids above 0, for example ids 12 and 30
     * give categories=12,30. Category 7 switches to the index-recommend endpoint and sends the
     * recommend ids. Any other category sends the comma-joined creative types.
     */
    private void loadGameList() {
        if (mRecommendGroupBean == null) {
            return;
        }
        String url = "http://portal.example/avg-portal-api/tags/game";
        HashMap<String, String> map = new HashMap<>();
        map.put("order", String.valueOf(mPos + 1));
        map.put("offset", String.valueOf(0));
        map.put("limit", String.valueOf(mLoadNum));

        if (mRecommendGroupBean.getCategory() == 6 &&
                mRecommendGroupBean.getGameCategories() != null) {
            for (NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean bean :
                    mRecommendGroupBean.getGameCategories()) {
                if (bean != null) {
                    if (bean.getId() > 0) {
                        // The first id starts the value and each later one is appended after a
                        // comma.
                        if (TextUtils.isEmpty(map.get("categories"))) {
                            map.put("categories", String.valueOf(bean.getId()));
                        } else {
                            map.put("categories", map.get("categories") + "," +
                                    String.valueOf(bean.getId()));
                        }
                    }
                }
            }
        } else if (mRecommendGroupBean.getCategory() == 7) {
            url = "http://portal.example/avg-portal-api/tags/game/index-recommend";
            map.put("recommendId", String.valueOf(mRecommendId));
            map.put("recommendGroupId", String.valueOf(mRecommendGroupId));
        } else {
            if (mRecommendGroupBean.getCreativeTypes() != null) {
                for (NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean bean :
                        mRecommendGroupBean.getCreativeTypes()) {
                    if (TextUtils.isEmpty(map.get("creativeType"))) {
                        map.put("creativeType", String.valueOf(bean.getCreativeType()));
                    } else {
                        map.put("creativeType", map.get("creativeType") + "," +
                                String.valueOf(bean.getCreativeType()));
                    }
                }
            }
        }
        // A response with a game list is mapped to home-list beans on the UI thread, copying only
        // the listed fields, so the other fields keep the new bean's defaults. The result is
        // stored as allGameList and rendered with reporting. A failure or an empty response leaves
        // the current cards unchanged.
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<ClassifListBean>() {
                    @Override
                    public void onResponse(ClassifListBean response) {
                        if (response != null && response.getData() != null &&
                                response.getData().getGameList() != null) {
                            if (mActivity != null) {
                                // Skipped when mActivity is null, as with views built by the XML
                                // constructor.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list =
                                                new ArrayList<>();
                                        for (ClassifListBean.DataBean.GameListBean bean :
                                                response.getData().getGameList()) {
                                            if (bean != null) {
                                                NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean =
                                                        new NewHomeDataBean.DataBean.GroupBean.GameListBean();
                                                gameListBean.setGameName(bean.getGameName());
                                                gameListBean.setId(bean.getId());
                                                gameListBean.setTags(bean.getTags());
                                                gameListBean.setCover(bean.getCover());
                                                gameListBean.setIsFinish(bean.getIsFinish());
                                                gameListBean.setLastOnlineTime(bean.getLastOnlineTime());
                                                gameListBean.setCurrentStatusName(bean.getCurrentStatusName());
                                                gameListBean.setDiscountName(bean.getDiscountName());
                                                gameListBean.setSubtitle(bean.getSubtitle());
                                                gameListBean.setCoverGif(bean.getCoverGif());
                                                list.add(gameListBean);
                                            }
                                        }
                                        // Tabs other than 0 render this list; for categories 6/7
                                        // with tab 0, buildGame still draws gameList.
                                        mRecommendGroupBean.setAllGameList(list);
                                        buildGame(true);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Fills slot index (0-based) with bean. It first shows the rows the list size needs, then
     * resolves the slot's views by reflected names using index + 1, so slot 0 uses game_image1,
     * game_name1 and so on. It resets the badge and binds text, cover, reservation controls and
     * click handlers. Reflection failures propagate: buildGame swallows them, and the popup
     * callback prints them.
     */
    final void refreshBean(final NewHomeDataBean.DataBean.GroupBean.GameListBean bean, int index, final List<NewHomeDataBean.DataBean.GroupBean.GameListBean> showList) throws Exception {
        // Row rule: with fewer than 5 slots or fewer than 5 games, 3 or more games show rows 0 and
        // 1, and 1 or 2 games show row 0. With 5 or more slots and 5 or more games, all three rows
        // show. For example, 6 slots and 4 games show two rows, and 6 slots and 6 games show
        // three.
        if (mItemNum < 5 || showList.size() < 5) {
            if (showList.size() < 3) {
                if (showList.size() < 1) {
                    itemView.setVisibility(GONE);
                    return;
                } else {
                    itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                }
            } else {
                itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                itemView.findViewById(R.id.item_1).setVisibility(VISIBLE);
            }
        } else {
            itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
            itemView.findViewById(R.id.item_1).setVisibility(VISIBLE);
            itemView.findViewById(R.id.item_2).setVisibility(VISIBLE);
        }
        int id = R.id.class.getDeclaredField("game_image" + (index + 1)).getInt(R.drawable.class);
        final ImageView gameImageIV = (ImageView) itemView.findViewById(id);
        id = R.id.class.getDeclaredField("game_name" + (index + 1)).getInt(R.drawable.class);
        TextView gameNameV = (TextView) itemView.findViewById(id);
        id = R.id.class.getDeclaredField("game_tag" + (index + 1)).getInt(R.drawable.class);
        TextView gameTagV = (TextView) itemView.findViewById(id);
        id = R.id.class.getDeclaredField("recommend_text" + (index + 1)).getInt(R.drawable.class);
        TextView recommendTextV = (TextView) itemView.findViewById(id);
        id = R.id.class.getDeclaredField("time" + (index + 1)).getInt(R.drawable.class);
        TextView timeV = (TextView) itemView.findViewById(id);
        // The badge starts hidden and without background so a reused slot does not keep a label
        // from its previous game.
        timeV.setVisibility(GONE);
        timeV.setBackground(null);
        View reserveViewP = null;
        ImageView reserveTagIV = null;
        TextView reserveStatusV = null;
        // Reservation views are looked up only for reservation modules; otherwise they stay null
        // and the reservation block below is skipped.
        if (mItemType == 1) {
            id = R.id.class.getDeclaredField("reserve_view" + (index + 1)).getInt(R.drawable.class);
            reserveViewP = itemView.findViewById(id);
            id = R.id.class.getDeclaredField("reserve_tag" + (index + 1)).getInt(R.drawable.class);
            reserveTagIV = (ImageView) itemView.findViewById(id);
            id = R.id.class.getDeclaredField("reserve_status" + (index + 1)).getInt(R.drawable.class);
            reserveStatusV = (TextView) itemView.findViewById(id);
        }
        id = R.id.class.getDeclaredField("item" + (index + 1)).getInt(R.drawable.class);
        View item = itemView.findViewById(id);
        item.setVisibility(VISIBLE);
        final int finalIndex = index;
        if (bean != null) {
            // Badge priority: a discount name first, then an update-date label for category 3,
            // then a played-time label for category 5. Sizes are given in sp and converted to
            // pixels.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) timeV.getLayoutParams();
            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.height = CommonUtil.sp2px(mActivity, 17.3f);
                timeV.setPadding(CommonUtil.sp2px(mActivity, 3.7f), 0, CommonUtil.sp2px(mActivity, 3.7f), 0);
                timeV.setVisibility(VISIBLE);
                timeV.setBackgroundResource(R.drawable.discount_tag_bg);
                timeV.setText(bean.getDiscountName());
            } else if (mRecommendGroupBean.getCategory() == 3) {
                layoutParams.width = CommonUtil.sp2px(mActivity, 104);
                layoutParams.height = CommonUtil.sp2px(mActivity, 24);
                timeV.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5), 0);
                timeV.setVisibility(VISIBLE);
                timeV.setBackgroundResource(R.drawable.collection_new_topic_bg);
                timeV.setText("更新于 " + CommonUtil.longTimeToDay(bean.getLastOnlineTime()));
            } else if (mRecommendGroupBean.getCategory() == 5) {
                layoutParams.width = CommonUtil.sp2px(mActivity, 134);
                layoutParams.height = CommonUtil.sp2px(mActivity, 24);
                timeV.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5), 0);
                // Shown only when played time divided by 60 in integer arithmetic is non-zero; for
                // example, 59 stays hidden and 60 is shown.
                if (bean.getPlayedTime() > 0 && (bean.getPlayedTime() / 60) > 0) {
                    timeV.setVisibility(VISIBLE);
                    timeV.setBackgroundResource(R.drawable.collection_new_topic_bg);
                    CommonUtil.bindPlayTimeString(timeV, bean.getPlayedTime());
                }
            }
            // Status text comes from the current status name, else 完结 (finished) when isFinish is
            // 1, else it is cleared. The label ends GONE in every branch; only its text and
            // background change.
            if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                recommendTextV.setText(bean.getCurrentStatusName());
                recommendTextV.setVisibility(GONE);
                recommendTextV.setBackgroundResource(R.drawable.bg_common_label1);
            } else if (bean.getIsFinish() == 1) {
                recommendTextV.setText("完结");
                recommendTextV.setVisibility(GONE);
                recommendTextV.setBackgroundResource(R.drawable.bg_common_label1);
            } else {
                recommendTextV.setText("");
                recommendTextV.setVisibility(GONE);
                recommendTextV.setBackground(null);
            }
            // Reservation cards never show the badge or the status label.
            if (mItemType == 1 && reserveViewP != null) {
                recommendTextV.setVisibility(GONE);
                timeV.setVisibility(GONE);
            }
            gameNameV.setText(bean.getGameName());
            if (mItemType == 1) {
                if (reserveStatusV != null && reserveViewP != null) {
                    reserveStatusV.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap within 500 ms of the last accepted one is dropped; Math.abs
                            // also drops it if the clock moved back by less than that.
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                                return;
                            }
                            mLastClickTime = System.currentTimeMillis();
                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                                return;
                            }
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    reserveChange(bean);
                                }
                            };
                            // Without a login, the toggle is handed to LoginManager as a runnable;
                            // with a login, it runs at once.
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(mActivity, runnable);
                            } else {
                                runnable.run();
                            }
                        }
                    });
                    bindStatus(bean.getIsReserved(), reserveViewP, reserveTagIV, reserveStatusV);
                    // Reservation tag line priority: recommendation, then the expected launch date
                    // (预计…上线) when that time is above 0, then subtitle, then the raw tags string,
                    // else empty.
                    if (!TextUtils.isEmpty(bean.getRecommendation())) {
                        gameTagV.setText(bean.getRecommendation());
                    } else if (bean.getEstimatedOnlineTime() > 0) {
                        gameTagV.setText("预计" + CommonUtil.longTimeToChineseDay(bean.getEstimatedOnlineTime()) + "上线");
                    } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
                        gameTagV.setText(bean.getSubtitle());
                    } else if (!TextUtils.isEmpty(bean.getTags())) {
                        gameTagV.setText(bean.getTags());
                    } else {
                        gameTagV.setText("");
                    }
                }
            } else {
                buildTag(gameTagV, bean);
            }
            // The animated cover is used only when the game has one and AppConfig.sUseCoverGif is
            // on.
            String url = bean.getCover();
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, mFragment, url, gameImageIV);
            // Opens the dislike popup only for groups whose recommend flag is set. It returns
            // false, so the long press is not marked as consumed.
            gameImageIV.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mRecommendGroupBean.isLofterRecommend()) {
                        showPopWindow(gameImageIV, finalIndex, showList);
                    }
                    return false;
                }
            });
            // Both the cover and the whole card open game details. Tracking runs only when page
            // name 1 is 推荐: a click event with moduleIndex mPosition + 2 and pos finalIndex + 1.
            // For example, module position 1 and slot 0 give moduleIndex 3 and pos 1, and the same
            // numbers build the track source given to a GameDetailFragment.
            View.OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getId(), bean.getGameName(),
                            mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                    if (mPageParamBean != null && mPageParamBean.getPageName1().equals("推荐")) {
                                        String module = "";
                                        if (mRecommendGroupBean != null) {
                                            module = mRecommendGroupBean.getId() + "";
                                        }
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("itemId", bean.getId() + "");
                                        map.put("itemType", "GAME");
                                        if (!TextUtils.isEmpty(mPageName) && mPageName.contains("打折")) {
                                            map.put("scene", "discount_zone_v1");
                                        } else {
                                            map.put("scene", "feed_rec");
                                        }
                                        map.put("module", module);
                                        map.put("moduleIndex", (mPosition + 2) + "");
                                        map.put("pos", (finalIndex + 1) + "");
                                        if (bean != null) {
                                            if (!TextUtils.isEmpty(bean.getAlgInfo())) {
                                                map.put("algInfo", bean.getAlgInfo() + "");
                                            }
                                            if (!TextUtils.isEmpty(bean.getRecId())) {
                                                map.put("recId", bean.getRecId() + "");
                                            }
                                        }
                                        LofterTracker.trackEventMap("game-flow-clk", map);
                                        String gameSource = LofterTracker.getGameSource("feed_rec", module,
                                                mPosition + 2, (finalIndex + 1));
                                        if (fragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) fragment).setTrackSource(gameSource);
                                        }
                                    }
                                }
                            });
                }
            };
            gameImageIV.setOnClickListener(clickListener);
            item.setOnClickListener(clickListener);
        }
    }

    /**
     * (isReserved + 1) % 2 turns 0 into 1 and 1 into 0, so the request reserves or cancels.
     * Success does nothing here: the card changes only when onEventMainThread receives a
     * GameReserveEvent. Failure shows the returned message.
     */
    private void reserveChange(NewHomeDataBean.DataBean.GroupBean.GameListBean bean) {
        if (bean != null && mActivity != null) {
            final int isReserve = (bean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(mActivity, isReserve, bean.getId(),
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
        }
    }

    /**
     * Shows the dislike menu for card pos of showList. It inflates the menu, dims the window, and
     * picks the arrow and offset from where the cover sits on screen. Each reason posts a dislike
     * for the game, tracks the chosen reason, and on success replaces that card in place.
     */
    private void showPopWindow(View view, final int pos, final List<NewHomeDataBean.DataBean.GroupBean.GameListBean> showList) {
        final NewHomeDataBean.DataBean.GroupBean.GameListBean bean = showList.get(pos);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.home_game_feedback_layout, null);
        mReasonUnInterst = inflate.findViewById(R.id.close_reason_uninterst);
        mReasonUnlikeAuthor = inflate.findViewById(R.id.close_reason_unlike_author);
        mReasonSame = inflate.findViewById(R.id.close_reason_same);
        mReasonUnlikeCategory = inflate.findViewById(R.id.close_reason_unlike_category);
        mTopArrowRight = inflate.findViewById(R.id.top_arrow_right);
        mTopDotArrowRight = inflate.findViewById(R.id.top_arrow_dot_right);
        mBottomArrowRight = inflate.findViewById(R.id.bottom_arrow_right);
        mBottomDotArrowRight = inflate.findViewById(R.id.bottom_arrow_right_dot);
        mTopArrowLeft = inflate.findViewById(R.id.top_arrow_left);
        mTopDotArrowLeft = inflate.findViewById(R.id.top_arrow_dot_left);
        mBottomArrowLeft = inflate.findViewById(R.id.bottom_arrow_left);
        mBottomDotArrowLeft = inflate.findViewById(R.id.bottom_arrow_left_dot);
        // Focusable popup with a transparent background, so a tap outside dismisses it and the
        // dismiss listener removes the dim.
        mFeedbackWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);
        applyDim(0.6f);
        // imgY is the cover's top edge in screen pixels, compared below with the full screen
        // height.
        int pointY[] = new int[2];
        view.getLocationOnScreen(pointY);
        int imgY = pointY[1];
        int rootHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedbackWindow != null) {
                    mFeedbackWindow.dismiss();
                }
                String feedbackUrl = "http://portal.example/avg-portal-api/index/recommend/mark/lofter/dislike/" + bean.getId();
                OkHttpManager.getInstance().postAsyn(feedbackUrl, "", new ResultCallback<FeedBackHomeDataBean>() {
                    @Override
                    public void onResponse(final FeedBackHomeDataBean response) {
                        // On state code 200000, the returned game replaces index pos in showList,
                        // which is the list buildGame passed to refreshBean, and only that slot is
                        // redrawn on the UI thread. Any other state shows its message, and a
                        // request failure is ignored.
                        if (response != null && response.getState() != null &&
                                response.getState().getCode() == 200000) {
                            showList.remove(pos);
                            showList.add(pos, response.getData());
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        refreshBean(response.getData(), pos, showList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
                // Tracking is sent as soon as the request starts, whatever its outcome. module
                // falls back to "0" without a group, and type is 0, 1, 3 or 4 according to the
                // clicked reason.
                String module = "0";
                if (mRecommendGroupBean != null) {
                    module = mRecommendGroupBean.getId() + "";
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", bean.getId() + "");
                map.put("itemType", "GAME");
                map.put("scene", "feed_rec");
                map.put("module", module);
                map.put("moduleIndex", (mPosition + 2) + "");
                if (v.getId() == R.id.close_reason_uninterst) {
                    map.put("type", "0");
                } else if (v.getId() == R.id.close_reason_unlike_author) {
                    map.put("type", "1");
                } else if (v.getId() == R.id.close_reason_same) {
                    map.put("type", "3");
                } else if (v.getId() == R.id.close_reason_unlike_category) {
                    map.put("type", "4");
                }
                map.put("pos", (pos + 1) + "");
                LofterTracker.trackEventMap("game-flow-blog-nointerest", map);
            }
        };
        mReasonUnInterst.setOnClickListener(clickListener);
        mReasonUnlikeAuthor.setOnClickListener(clickListener);
        mReasonSame.setOnClickListener(clickListener);
        mReasonUnlikeCategory.setOnClickListener(clickListener);
        // With more than 300 dp below the cover top, the top-arrow variant shows with a -46 dp
        // offset; otherwise the bottom-arrow variant shows with a -220 dp offset. Odd positions
        // get the right arrow, even ones the left. For example, with a 2000 px screen, the cover
        // top at 1500 px and density 3, 500 px is less than 900 px, so the bottom-arrow variant is
        // used.
        if ((rootHeight - imgY) > UIUtils.dp2Px(300)) {
            if (pos % 2 == 1) {
                mTopArrowRight.setVisibility(VISIBLE);
                mTopDotArrowRight.setVisibility(VISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(INVISIBLE);
                mBottomDotArrowRight.setVisibility(INVISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
            } else {
                mTopArrowRight.setVisibility(INVISIBLE);
                mTopDotArrowRight.setVisibility(INVISIBLE);
                mTopArrowLeft.setVisibility(VISIBLE);
                mTopDotArrowLeft.setVisibility(VISIBLE);
                mBottomArrowRight.setVisibility(INVISIBLE);
                mBottomDotArrowRight.setVisibility(INVISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
            }
            mFeedbackWindow.showAsDropDown(view, 0, -UIUtils.dp2Px(46), Gravity.BOTTOM);
        } else {
            if (pos % 2 == 1) {
                mTopArrowRight.setVisibility(INVISIBLE);
                mTopDotArrowRight.setVisibility(INVISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(VISIBLE);
                mBottomDotArrowRight.setVisibility(VISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
            } else {
                mTopArrowRight.setVisibility(INVISIBLE);
                mTopDotArrowRight.setVisibility(INVISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(INVISIBLE);
                mBottomDotArrowRight.setVisibility(INVISIBLE);
                mBottomArrowLeft.setVisibility(VISIBLE);
                mBottomDotArrowLeft.setVisibility(VISIBLE);
            }
            mFeedbackWindow.showAsDropDown(view, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }
    }

    /**
     * Adds a black drawable covering the root view to its overlay. Alpha is 255 times dimAmount,
     * so 0.6 gives 153. The view's context must be an Activity for the cast to hold.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the root overlay, not only the one applyDim added.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Exposure snapshot: type 0, this module's position, and one id per non-null game among the
     * first mItemNum of mShowList, tagged with the recomputed location name. Cached data
     * (appCachedData not 0) gives an empty id list.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);
        List<NameId> ids = new ArrayList<>();
        if (mRecommendGroupBean != null && mShowList != null &&
                mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            for (int i = 0; i < mItemNum; i++) {
                if (i < mShowList.size()) {
                    NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = mShowList.get(i);
                    if (gameListBean != null) {
                        NameId nameId = new NameId();
                        nameId.setId(gameListBean.getId());
                        nameId.setLocationName(mLocalName);
                        ids.add(nameId);
                    }
                }
            }
        }
        showBean.setIds(ids);
        return showBean;
    }

    /**
     * Registration follows attachment, so only attached modules receive reserve events. EventBus
     * throws when a subscriber registers twice, and the catch absorbs that.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Read only to choose the discount scene when the name contains 打折.
     */
    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    /**
     * Returns null when the page parameters are judged invalid. Otherwise the module index is
     * mPosition + 2 and the module name is the group id. Each non-null game among the first
     * mItemNum shown gets position i + 1 plus its recId and algInfo; cached data gives an empty
     * list.
     */
    @Override
    public GameShowSet getGameShowSet() {
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet set = new GameShowSet();
        set.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            set.setModuleName(mRecommendGroupBean.getId() + "");
        }
        set.setPage(mPageParamBean.getPageName1());
        List<GameShow> list = new ArrayList<>();
        if (mRecommendGroupBean != null && mShowList != null &&
                mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            for (int i = 0; i < mItemNum; i++) {
                if (i < mShowList.size()) {
                    NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = mShowList.get(i);
                    if (gameListBean != null) {
                        GameShow gameShow = new GameShow();
                        gameShow.setGameId(gameListBean.getId());
                        gameShow.setGamePosition(i + 1);
                        gameShow.setRecId(gameListBean.getRecId());
                        gameShow.setAlgInfo(gameListBean.getAlgInfo());
                        list.add(gameShow);
                    }
                }
            }
        }
        set.setGames(list);
        return set;
    }

    /**
     * Runs on the main thread and ignores game ids of 0 or below. The first shown game with the
     * event's id gets the new reserved flag, and the module is rebuilt without reporting; because
     * mShowList holds the same beans that buildGame reads, the rebuild shows the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null) {
            if (event.mGameId > 0) {
                if (mShowList != null) {
                    for (NewHomeDataBean.DataBean.GroupBean.GameListBean bean :
                            mShowList) {
                        if (bean != null && bean.getId() == event.mGameId) {
                            bean.setIsReserved(event.mIsReserve);
                            buildGame(false);
                            // buildGame refills mShowList while it is being iterated, so the loop
                            // must stop right after the rebuild.
                            break;
                        }
                    }
                }
            }
        }
    }

}
