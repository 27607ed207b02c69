/*
 * Shows a home-feed module for a role ranking: a banner, background covers and a stack of
 * swipeable role cards, all built from the first ranking list of the bound group, plus the current
 * role's name, game and rank badge. The Activity/Fragment constructor inflates the layout and
 * attaches the card adapter; bindView then fills the views, wires click and swipe listeners, and
 * starts a 5-second timer that advances the card stack. Swipes update the caption and badge,
 * restart the timer, log exposure once per role through mShowData, and append another card batch
 * when the cycle wraps. Card taps arrive as ClickHomeRolePosEvent over EventBus, registered while
 * the view is attached, and open the game detail page with click tracking.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.bean.HomeDataBeanV2.DataBean.GroupBean.RoleRankListBean;
import com.netease.avg.a13.common.view.HomeBannerRoleLayoutV2;
import com.netease.avg.a13.common.view.stackcards.BaseCardItem;
import com.netease.avg.a13.common.view.stackcards.CardStackAdapter;
import com.netease.avg.a13.common.view.stackcards.ImageCardItem;
import com.netease.avg.a13.common.view.stackcards.StackCardsView;
import com.netease.avg.a13.event.ClickHomeRolePosEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class HomeRoleRankItemV2 extends RelativeLayout implements HomeGameShowInterface {

    /**
     * Group bound by bindView; its first role ranking list drives every view and tracking value in
     * this item.
     */
    public HomeDataBeanV2.DataBean.GroupBean mGroupBean;
    private CardStackAdapter mAdapter;
    private LayoutInflater mInflater;
    public Activity mActivity;
    public Fragment mFragment;
    /**
     * bindView replaces this with a copy of the caller's params, so later changes by the caller do
     * not reach tracking here.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    public View mView;
    public HomeBannerRoleLayoutV2 mBannerLayout;
    public ImageView mBackImg1;
    public ImageView mBackImg2;
    public ImageView mBackImg3;
    public ImageView mBackImg4;
    public StackCardsView mStackCards;
    public TextView mRankTitle;
    public ImageView mRankBg;
    public TextView mRoleName;
    public TextView mGameName;
    public TextView mTopRankText;
    public ImageView mTopRankIcon;
    public String mLocalName;
    /**
     * Roles already reported as exposed; the contains() check keeps each bean from being logged
     * twice for the life of this view.
     */
    private List<HomeDataBeanV2.DataBean.GroupBean.RoleRankListBean.RoleListBean> mShowData = new ArrayList<>();
    /**
     * Zero-based index in the role list of the card on top, set when a swipe completes.
     */
    private int curPosition = 0;

    /**
     * Start offset passed to loadData, both on bind and on the wrap-around reload.
     */
    private volatile int mStartIndex;
    /**
     * Added to mStartIndex to bound a batch's end in loadData, before the end is capped at the
     * last role index.
     */
    private static final int PAGE_COUNT = 10;
    /**
     * Module position from bindView, kept so the event handler can report moduleIndex as mGlobalId
     * + 1.
     */
    private int mGlobalId = 0;

    /**
     * Static, so the 500 ms click debounce in onEventMainThread is shared by every instance of
     * this item.
     */
    private static long lastClickTime;

    /**
     * Builds one batch of card items. Roles of the first ranking list are copied into banner
     * beans, then cards are made by cycling through them. Example with 5 roles and mStartIndex 0:
     * end = min(10, 4) = 4, so i runs 0 to 400 and gives 401 cards in role order 0,1,2,3,4,0,1,...
     * each taken from index i % 5.
     */
    private List<BaseCardItem> loadData(int start) {
        List<BaseCardItem> data = new ArrayList<>();
        List<BannerBean.DataBean> urls = new ArrayList<>();
        if (mGroupBean != null) {
            if (mGroupBean.getRoleRankList() != null && mGroupBean.getRoleRankList().size() > 0) {
                if (mGroupBean.getRoleRankList().get(0).getRoleList() != null) {
                    for (int j = 0; j < mGroupBean.getRoleRankList().get(0).getRoleList().size(); j++) {
                        // Only the first ranking list is read; any further lists in the group are
                        // not used.
                        BannerBean.DataBean dataBean = new BannerBean.DataBean();
                        dataBean.setPhoto(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getPainting());
                        dataBean.setUrl(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getUrl());
                        dataBean.setId(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getId());
                        dataBean.setDecoration(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getDecoration());
                        dataBean.setName(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getRoleName());
                        dataBean.setAnimationType(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getAnimationType());
                        urls.add(dataBean);
                    }
                }
            }
        }
        // Returns null when start is not below the role count, which includes an empty or missing
        // role list. Callers pass the result to appendItems.
        if (start < urls.size()) {
            // With 20 roles and mStartIndex 0, end is min(10, 19) = 10, so the loop below builds
            // 1001 cards.
            int end = Math.min(mStartIndex + PAGE_COUNT, urls.size() - 1);
            List<BaseCardItem> items = new ArrayList<>();
            // the role list is repeated so the card stack keeps cycling
            for (int i = start; i <= end * 100; i++) {
                int index = i % urls.size();
                BaseCardItem item = new ImageCardItem(mActivity, urls.get(index).getPhoto(), urls.get(index).getName(), urls.get(index).getDecoration(),
                        urls.get(index).getAnimationType());
                item.dismissDir = 15;
                item.fastDismissAllowed = true;
                items.add(item);
            }
            return items;
        }
        return null;
    }

    /**
     * Binds a group to this view; pos is the module's index in the feed and is reported one-based
     * in tracking. Needs the child views found by the Activity/Fragment constructor. Each call
     * appends a card batch to the adapter, adds a swipe listener and posts the timer.
     */
    public void bindView(HomeDataBeanV2.DataBean.GroupBean groupBean, int pos, PageParamBean pageParamBean) {
        // A copy, so tracking uses the params as they were at bind time.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mGroupBean = groupBean;
        mGlobalId = pos;
        List<BannerBean.DataBean> urls = new ArrayList<>();
        if (mGroupBean != null) {
            if (mGroupBean.getRoleRankList() != null && mGroupBean.getRoleRankList().size() > 0) {
                // The name and game captions are set from the first role only when at least one
                // role exists; otherwise they keep their earlier text.
                if (mGroupBean.getRoleRankList().get(0).getRoleList() != null && mGroupBean.getRoleRankList().get(0).getRoleList().size() > 0) {
                    for (int j = 0; j < mGroupBean.getRoleRankList().get(0).getRoleList().size(); j++) {
                        BannerBean.DataBean dataBean = new BannerBean.DataBean();
                        dataBean.setPhoto(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getPainting());
                        dataBean.setUrl(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getUrl());
                        dataBean.setId(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getId());
                        dataBean.setDecoration(mGroupBean.getRoleRankList().get(0).getRoleList().get(j).getDecoration());
                        urls.add(dataBean);
                    }
                    mRoleName.setText(mGroupBean.getRoleRankList().get(0).getRoleList().get(0).getRoleName());
                    // The game name is shown inside Chinese title brackets.
                    mGameName.setText("《" + mGroupBean.getRoleRankList().get(0).getRoleList().get(0).getGameName() + "》");
                }
            }
        }
        if (mGroupBean != null && !TextUtils.isEmpty(mGroupBean.getTitle())) {
            String title = mGroupBean.getTitle();
            // Titles over 11 characters are cut to 10 plus an ellipsis: a 12-character title
            // becomes 11 characters, while an 11-character title is kept.
            if (title.length() > 11) {
                title = title.substring(0, 10) + "…";
            }
            mRankTitle.setText(title);
        }
        // Posted so it runs after layout, when the title's height is measured. The height in
        // pixels divided by 3 plus 20 is passed as dp: a 60 px title gives dp2Px(40). The
        // background stays hidden until this runs.
        mRankTitle.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRankBg.getLayoutParams();
                layoutParams.height = UIUtils.dp2Px(mRankTitle.getHeight() / 3 + 20);
                mRankBg.setLayoutParams(layoutParams);
                mRankBg.setVisibility(VISIBLE);
            }
        });
        // Tapping the title background opens the role ranking page, passing this module's page
        // params as the origin.
        mRankBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new RoleRankFragment(6);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });

        // Banner taps open the game of the tapped role after checking the index is inside the role
        // list, and log a click with one-based positions: position 2 in module pos 0 logs
        // moduleIndex 1 and pos 3.
        mBannerLayout.setOnBannerItemClickListener(new HomeBannerRoleLayoutV2.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mGroupBean != null) {
                    if (mGroupBean.getRoleRankList() != null && mGroupBean.getRoleRankList().get(0) != null) {
                        if (mGroupBean.getRoleRankList().get(0).getRoleList() != null
                                && mGroupBean.getRoleRankList().get(0).getRoleList().size() > position) {
                            RoleRankListBean.RoleListBean roleListBean = mGroupBean.getRoleRankList().get(0).getRoleList().get(position);
                            GameDetailHelper.jumpToGameDetail(
                                    mActivity, roleListBean.getGameId(), roleListBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("itemId", "" + roleListBean.getGameId());
                                            map.put("itemType", "GAME");
                                            map.put("scene", "feed_rec_tuijian");
                                            map.put("module", "" + mGroupBean.getId());
                                            map.put("moduleIndex", "" + (pos + 1));
                                            map.put("pos", "" + (position + 1));
                                            LofterTracker.trackEventMap("game-flow-clk", map);
                                            // The same one-based positions form the source handed
                                            // to the game detail page.
                                            String trackSource = LofterTracker.getGameSource("feed_rec_tuijian",
                                                    mGroupBean.getId() + "", pos + 1, position + 1);
                                            if (fragment instanceof GameDetailFragment) {
                                                ((GameDetailFragment) fragment).setTrackSource(trackSource);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });

        // These beans carry photo, url, id and decoration only; names and animation types are
        // copied in loadData alone.
        mBannerLayout.setViewUrls(mFragment, urls, 2, urls);
        // Covers use roles 1 and 2 and then wrap by modulo; with 3 roles the four covers show
        // roles 1, 2, 0, 1. With 2 or fewer roles no cover is loaded.
        if (urls.size() > 2) {
            int size = urls.size();
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, urls.get(1).getPhoto(), mBackImg1);
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, urls.get(2).getPhoto(), mBackImg2);
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, urls.get(3 % size).getPhoto(), mBackImg3);
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, urls.get(4 % size).getPhoto(), mBackImg4);
        }

        // Auto play starts only when there is more than one role to rotate through.
        if (urls.size() > 1) {
            mBannerLayout.setNovelAutoPlay(true);
            mBannerLayout.startNovelAutoPlay();

            //设置横幅是否显示小点点
            mBannerLayout.setIndicatorVisible(0);
        }
        // Runs after the branch above, so the indicator ends hidden for every role count.
        mBannerLayout.setIndicatorVisible(View.GONE);
        // Logs exposure for the first role on bind, with pos 1, once per bean through mShowData.
        if (mGroupBean != null && mGroupBean.getRoleRankList() != null && mGroupBean.getRoleRankList().size() > 0
                && mGroupBean.getRoleRankList().get(0) != null) {
            if (mGroupBean.getRoleRankList().get(0).getRoleList() != null
                    && mGroupBean.getRoleRankList().get(0).getRoleList().size() > 0
                    && mGroupBean.getRoleRankList().get(0).getRoleList().get(0) != null) {
                RoleRankListBean.RoleListBean roleListBean = mGroupBean.getRoleRankList().get(0).getRoleList().get(0);
                if (!mShowData.contains(roleListBean)) {
                    mShowData.add(roleListBean);
                    Map<String, String> map = new HashMap<>();
                    map.put("itemId", "" + mGroupBean.getRoleRankList().get(0).getRoleList().get(0).getGameId());
                    map.put("itemType", "GAME");
                    map.put("scene", "feed_rec_tuijian");
                    map.put("module", "" + mGroupBean.getId());
                    map.put("moduleIndex", "" + (pos + 1));
                    map.put("pos", "" + 1);
                    LofterTracker.trackEventMap("game-flow-exp", map);
                }
            }
        }

        // loadData returns null when mStartIndex is not below the role count, so nothing is
        // appended for an empty list.
        List<BaseCardItem> items = loadData(mStartIndex);
        if (items != null) {
            mAdapter.appendItems(items);
        }

        // The first card's mask is hidden so the top card appears unmasked. It is skipped when
        // the adapter holds no items.
        ImageCardItem itemView = mAdapter.mItems != null && mAdapter.mItems.size() > 0
                ? (ImageCardItem) mAdapter.mItems.get(0) : null;
        if (itemView != null) {
            itemView.setMaskVisible(View.GONE);
        }

        // Drives caption, badge, exposure logging, timer restart and reloading as cards leave the
        // stack.
        mStackCards.addOnCardSwipedListener(new StackCardsView.OnCardSwipedListener() {
            @Override
            public void onCardDismiss(int position) {

            }

            @Override
            public void onUpdateCardsProgress(float progress, int cardPos, View itemView) {
                // cardPos keeps growing across repeated cards; the modulo maps it back to a role,
                // e.g. card 7 of a 5-role list is role 2.
                int realPos = cardPos % urls.size();
                // Work happens only once progress reaches 1; partial drags leave the captions
                // unchanged.
                if (progress >= 1) {
                    RoleRankListBean.RoleListBean bean = mGroupBean.getRoleRankList().get(0).getRoleList().get(realPos);
                    mRoleName.setText(bean.getRoleName());
                    mGameName.setText("《" + bean.getGameName() + "》");
                    curPosition = realPos;
                    mTopRankText.setVisibility(GONE);
                    // The top three ranks use dedicated badge images; from rank 4 on a generic
                    // badge shows the number, e.g. realPos 4 shows 5.
                    if (realPos == 0) {
                        mTopRankIcon.setImageResource(R.drawable.home_rolerank_top1_v2);
                    } else if (realPos == 1) {
                        mTopRankIcon.setImageResource(R.drawable.home_rolerank_top2_v2);
                    } else if (realPos == 2) {
                        mTopRankIcon.setImageResource(R.drawable.home_rolerank_top3_v2);
                    } else {
                        mTopRankIcon.setImageResource(R.drawable.home_rolerank_topn_v2);
                        mTopRankText.setText(realPos + 1 + "");
                        mTopRankText.setVisibility(VISIBLE);
                    }
                    if (!mShowData.contains(bean)) {
                        mShowData.add(bean);
                        Map<String, String> map = new HashMap<>();
                        map.put("itemId", "" + bean.getGameId());
                        map.put("itemType", "GAME");
                        map.put("scene", "feed_rec_tuijian");
                        map.put("module", "" + mGroupBean.getId());
                        map.put("moduleIndex", "" + (pos + 1));
                        map.put("pos", "" + (realPos + 1));
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                    // Restarting the timer gives the new top card a full 5 seconds before the next
                    // automatic advance.
                    removeCallbacks(sweepTask);
                    postDelayed(sweepTask, 5000);

                    // Removes the mask from the card now on top, bounds-checked against the
                    // adapter's item count.
                    if (mAdapter.mItems != null && mAdapter.mItems.size() > cardPos) {
                        ImageCardItem item = (ImageCardItem) mAdapter.mItems.get(cardPos);
                        if (item != null) {
                            item.setMaskVisible(View.GONE);
                        }
                    }

                    // realPos 0 on a card other than the first means the stack has gone through
                    // every role, so another batch from mStartIndex is appended.
                    if (cardPos != 0 && realPos == 0) {
                        List<BaseCardItem> items = loadData(mStartIndex);
                        mAdapter.appendItems(items);
                        // Delayed 100 ms so the first adapter item's mask is hidden after the
                        // appended items are applied.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageCardItem itemView = (ImageCardItem) mAdapter.mItems.get(0);
                                if (itemView != null) {
                                    itemView.setMaskVisible(View.GONE);
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onCardScrolled(View itemView, float progress, int position) {
            }
        });

        // Starts automatic advance; sweepTask then keeps rescheduling itself.
        postDelayed(sweepTask, 5000);
    }

    /**
     * Every 5 seconds removes one cover from the card stack and schedules itself again, so it
     * keeps running until its callbacks are removed from this view.
     */
    private Runnable sweepTask = new Runnable() {
        @Override
        public void run() {
            mStackCards.removeCover(1);
            postDelayed(sweepTask, 5000);
        }
    };

    /**
     * Returns null when the page params are invalid; otherwise an empty show set.
     */
    @Override
    public GameShowSet getGameShowSet() {
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet showSet = new GameShowSet();
        return showSet;
    }

    /**
     * Only calls super; the child views, adapter and EventBus registration are set up solely by
     * the Activity/Fragment constructor.
     */
    public HomeRoleRankItemV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives card taps on the main thread. Every registered item gets each event, so this item
     * reacts only when the role name at the wrapped position matches the event's name. mPos is
     * taken modulo the role count, e.g. 12 with 5 roles gives role 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickHomeRolePosEvent event) {
        if (event != null) {
            int pos = event.mPos % mGroupBean.getRoleRankList().get(0).getRoleList().size();
            RoleRankListBean.RoleListBean roleListBean = mGroupBean.getRoleRankList().get(0).getRoleList().get(pos);
            if (event.mRoleName.equals(roleListBean.getRoleName())) {
                GameDetailHelper.jumpToGameDetail(mActivity, roleListBean.getGameId(), roleListBean.getGameName(),
                        mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment fragment) {
                                // The jump is already requested before this check; taps within 500
                                // ms of the last one, counted across all instances, only skip the
                                // tracking and track source below.
                                if (System.currentTimeMillis() - lastClickTime < 500) {
                                    return;
                                }
                                lastClickTime = System.currentTimeMillis();
                                Map<String, String> map = new HashMap<>();
                                map.put("itemId", "" + roleListBean.getGameId());
                                map.put("itemType", "GAME");
                                map.put("scene", "feed_rec_tuijian");
                                map.put("module", "" + mGroupBean.getId());
                                // mGlobalId stands in for the bind position, which is not in scope
                                // here.
                                map.put("moduleIndex", "" + (mGlobalId + 1));
                                map.put("pos", "" + (pos + 1));
                                LofterTracker.trackEventMap("game-flow-clk", map);
                                String trackSource = LofterTracker.getGameSource("feed_rec_tuijian",
                                        mGroupBean.getId() + "", mGlobalId + 1, pos + 1);
                                if (fragment instanceof GameDetailFragment) {
                                    ((GameDetailFragment) fragment).setTrackSource(trackSource);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Inflates the layout into this view, finds the child views, attaches a fresh card adapter to
     * the stack and registers for tap events.
     */
    public HomeRoleRankItemV2(Activity context, Fragment fragment) {
        super(context);
        this.mActivity = context;
        this.mFragment = fragment;
        mInflater = LayoutInflater.from(context);
        mView = View.inflate(context, R.layout.item_home_rolerank_item_v2, this);
        mBannerLayout = (HomeBannerRoleLayoutV2) mView.findViewById(com.netease.avg.a13.R.id.banner);

        mBackImg1 = mView.findViewById(R.id.back_img1);
        mBackImg2 = mView.findViewById(R.id.back_img2);
        mBackImg3 = mView.findViewById(R.id.back_img3);
        mBackImg4 = mView.findViewById(R.id.back_img4);
        mRankTitle = mView.findViewById(R.id.role_rank_title);
        mRankBg = mView.findViewById(R.id.role_rank_bg);
        mRoleName = mView.findViewById(R.id.role_name);
        mGameName = mView.findViewById(R.id.game_name);
        mTopRankIcon = mView.findViewById(R.id.top_rank_icon);
        mTopRankText = mView.findViewById(R.id.top_rank_text);
        mStackCards = mView.findViewById(R.id.stack_cards);
        mAdapter = new CardStackAdapter();
        mStackCards.setAdapter(mAdapter);
        // The isRegistered guard is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Registers again after a detach so taps are received once the view is back in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so the bus stops delivering tap events to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
