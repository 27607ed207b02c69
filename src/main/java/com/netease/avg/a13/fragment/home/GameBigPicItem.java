/*
 * Renders one home-feed module as a single large-cover card for the first game of a group, and
 * reports that game for exposure tracking. bindView either collapses the card when the group has
 * no games, or fills the labels, cover and button. Group style 101 turns the button into a reserve
 * toggle; any other style makes it an entry that opens the game detail. The group, page parameters
 * and position saved by bindView are what getShowBean and getGameShowSet later read. While
 * attached, the view listens on EventBus for GameReserveEvent and repaints the reserve button when
 * the event names the bound game.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameBigPicItem extends LinearLayout implements HomeItemInterface, HomeGameShowInterface {

    public Activity mActivity;
    public Fragment mFragment;
    /**
     * 1 when the bound group has style 101 (the reserve layout), 0 otherwise; chosen anew on every
     * non-empty bindView.
     */
    private int mItemType;
    public View mView;
    public TextView mRecommendText;
    public TextView mTopicTitle;
    public RoundImageView mGameImage;
    public TextView mGameName;
    public TextView mGameInfo;
    public TextView mPlay;
    public TextView mReasonName;
    public TextView mThemeTag;
    public TextView mGameTime;
    private PageParamBean mPageParamBean = new PageParamBean();
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    private int mPosition;
    /**
     * Time of the last accepted reserve tap, used to drop taps that come within 500 ms of it.
     */
    private long mLastClickTime;
    /**
     * The first game of the bound group, kept so reserve events can be matched against its id and
     * can update its reserved flag.
     */
    private NewHomeDataBean.DataBean.GroupBean.GameListBean mGameListBean;
    private View baseView;
    /**
     * True while baseView is squeezed to zero height; mBaseHeight and mBaseBottomMargin then hold
     * the layout values to put back.
     */
    private boolean mCollapsed;
    private int mBaseHeight;
    private int mBaseBottomMargin;

    public GameBigPicItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        // With this as root, View.inflate attaches the layout to this view and returns this, so
        // mView is the card itself and its click listener covers the whole item.
        View view = View.inflate(context, R.layout.item_big_pic_layout, this);
        baseView = view.findViewById(R.id.base_view);
        mView = view;
        mGameImage = view.findViewById(R.id.game_image);
        mRecommendText = view.findViewById(R.id.recommend_text);
        mTopicTitle = view.findViewById(R.id.topic_title);
        mGameName = view.findViewById(R.id.game_name);
        mGameInfo = view.findViewById(R.id.game_info);
        mPlay = view.findViewById(R.id.play);
        mReasonName = view.findViewById(R.id.reason_name);
        mThemeTag = view.findViewById(R.id.theme_tag);
        mGameTime = view.findViewById(R.id.time);
    }

    /**
     * With this constructor the view fields and mActivity stay null; only the Activity/Fragment
     * constructor inflates the layout and looks up the child views.
     */
    public GameBigPicItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Status 1 paints the reserved look, a grey background with grey "已预约" text; any other value,
     * including 0, paints the pink "预约" button.
     */
    private void bindStatus(int status, TextView status2) {
        if (status == 1) {
            CommonUtil.setGradientBackground(status2, mActivity, 15,
                    "#F5F5F5");
            status2.setText("已预约");
            status2.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(status2, mActivity, 15,
                    "#FF7CC0");
            status2.setText("预约");
            status2.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * A non-empty recommendation wins outright. Otherwise the first three comma-separated tags are
     * joined with "·", and each separator is overlaid with a centered dot image. An exception
     * leaves whatever content was built so far, possibly empty, in the view.
     */
    private void buildTag(TextView tag, NewHomeDataBean.DataBean.GroupBean.GameListBean gameBean) {
        if (tag == null || gameBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(gameBean.getRecommendation())) {
            tag.setText(gameBean.getRecommendation());
            return;
        }
        StringBuilder contentbder = new StringBuilder("");
        String[] tags;
        SpannableString content = new SpannableString("");
        try {
            if (!TextUtils.isEmpty(gameBean.getTags())) {
                tags = gameBean.getTags().split(",");
                if (tags.length > 0) {
                    for (int index = 0; index < tags.length; index++) {
                        // Tags past the third are skipped, so "a,b,c,d" builds "a·b·c·".
                        if (index < 3) {
                            contentbder.append(tags[index]);
                            contentbder.append("·");
                        }
                    }
                }
                if (contentbder.length() > 0) {
                    String temp = contentbder.toString();
                    // Drops the trailing separator: "a·b·c·" becomes "a·b·c", five characters.
                    content = new SpannableString(temp.substring(0, temp.length() - 1));
                    // count is the offset where the current tag starts in the trimmed text, so the
                    // separator after a tag sits at count plus that tag's length.
                    int count = 0;
                    for (int index = 0; index < tags.length; index++) {
                        if (index < 3) {
                            try {
                                CenterImageSpan imageSpan = new CenterImageSpan(getContext(),
                                        R.drawable.point_112);
                                // For "a·b·c" the spans land on [1,2) and [3,4). For the last tag
                                // the range [5,6) lies past the end, so setSpan throws and the
                                // catch below ends the loop; the last included tag gets no span.
                                content.setSpan(imageSpan, count + tags[index].length(),
                                        count + tags[index].length() + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                count += tags[index].length() + 1;
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        tag.setText(content);
    }

    /**
     * Sends the opposite of the game's current flag: isReserved 1 gives state 0, and 0 gives 1.
     * The success callback does nothing, so the button changes only when bindStatus runs again,
     * from a rebind or from onEventMainThread.
     */
    private void reserveChange(final NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean) {
        if (gameListBean == null || mActivity == null) {
            return;
        }
        int status = gameListBean.getIsReserved();
        int state = (status + 1) % 2;

        UserLikeManager.getInstance().userGameReserve(mActivity, state, gameListBean.getId(),
                new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String success) {

                    }

                    @Override
                    public void fail(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position,
                         PageParamBean pageParamBean) {
        // An empty or missing game list collapses the card instead of binding it.
        if (recommendGroupBean == null || recommendGroupBean.getGameList() == null
                || recommendGroupBean.getGameList().size() <= 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            // Saves the real height and margin only on the first collapse, so a second empty bind
            // does not overwrite them with the zeros set below.
            if (!mCollapsed) {
                mBaseHeight = layoutParams.height;
                mBaseBottomMargin = layoutParams.bottomMargin;
                mCollapsed = true;
            }
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        // A reused view that was collapsed gets its saved height and margin back before the data
        // is bound.
        if (mCollapsed) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            layoutParams.height = mBaseHeight;
            layoutParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(layoutParams);
            mCollapsed = false;
        }
        mRecommendGroupBean = recommendGroupBean;
        if (recommendGroupBean.getStyle() == 101) {
            mItemType = 1;
        } else {
            mItemType = 0;
        }
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // The location name is page name 1, an underscore and the group title, e.g. "home_Hot" for
        // page "home" and title "Hot"; getShowBean builds the same string.
        mPageParamBean.setPageDetailLocationName(mPageParamBean.getPageName1() + "_"
                + mRecommendGroupBean.getTitle());
        mPosition = position;
        if (recommendGroupBean.getGameList() == null) {
            return;
        }
        // Only the first game of the group is shown, even if the list holds more.
        final NewHomeDataBean.DataBean.GroupBean.GameListBean bean = recommendGroupBean.getGameList().get(0);
        mGameListBean = bean;
        // The title is hidden first and shown only for a non-empty title, so a reused card never
        // keeps the previous group's title.
        mTopicTitle.setVisibility(GONE);
        if (!TextUtils.isEmpty(recommendGroupBean.getTitle())) {
            mTopicTitle.setVisibility(VISIBLE);
            mTopicTitle.setText(recommendGroupBean.getTitle());
            CommonUtil.boldText(mTopicTitle);
        }
        // Label priority is the current status name, else "完结" when isFinish is 1, else no label
        // and no background.
        if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
            mRecommendText.setVisibility(VISIBLE);
            mRecommendText.setText(bean.getCurrentStatusName());
            mRecommendText.setBackgroundResource(R.drawable.bg_common_label1);
        } else if(bean.getIsFinish()==1){
            mRecommendText.setVisibility(VISIBLE);
            mRecommendText.setText("完结");
            mRecommendText.setBackgroundResource(R.drawable.bg_common_label1);
        }else {
            mRecommendText.setText("");
            mRecommendText.setVisibility(GONE);
            mRecommendText.setBackground(null);
        }
        // The reserve layout hides the label, whatever the branches above chose.
        if (mItemType == 1) {
            mRecommendText.setVisibility(GONE);
        }

        // The time view shows the discount name on a discount background, or is hidden with no
        // background.
        if (!TextUtils.isEmpty(bean.getDiscountName())) {
            mGameTime.setVisibility(VISIBLE);
            mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
            mGameTime.setText(bean.getDiscountName());
        } else {
            mGameTime.setVisibility(GONE);
            mGameTime.setBackground(null);
        }

        if (!TextUtils.isEmpty(bean.getRecommendReasonName())) {
            mReasonName.setText(bean.getRecommendReasonName());
            mReasonName.setVisibility(VISIBLE);
            CommonUtil.buildTextColor(mReasonName, mActivity);
        } else {
            mReasonName.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(bean.getThemeName())) {
            mThemeTag.setVisibility(GONE);
        } else {
            CommonUtil.buildTextColor(mThemeTag, mActivity);
            mThemeTag.setVisibility(VISIBLE);
            mThemeTag.setText(bean.getThemeName());
        }

        mGameName.setText(bean.getGameName());
        if (mItemType == 1) {

            // Info text falls through in order: recommendation, then the estimated online time as
            // "预计…上线", then subtitle, then the raw tag string, else empty. Only a positive time
            // counts.
            if (!TextUtils.isEmpty(bean.getRecommendation())) {
                mGameInfo.setText(bean.getRecommendation());
            } else if (bean.getEstimatedOnlineTime() > 0) {
                mGameInfo.setText("预计" + CommonUtil.longTimeToChineseDay(bean.getEstimatedOnlineTime()) + "上线");
            } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
                mGameInfo.setText(bean.getSubtitle());
            } else if (!TextUtils.isEmpty(bean.getTags())) {
                mGameInfo.setText(bean.getTags());
            } else {
                mGameInfo.setText("");
            }

            bindStatus(bean.getIsReserved(), mPlay);
            mPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 500 ms of the last accepted one is ignored; Math.abs applies
                    // the same window if the clock moved backwards.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    } else {
                        mLastClickTime = System.currentTimeMillis();
                    }
                    // With no network the tap only shows a toast and sends nothing.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    } else {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                reserveChange(bean);
                            }
                        };
                        // A user who is not logged in has the runnable handed to
                        // LoginManager.loginIn; a logged-in user runs it at once.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mActivity, runnable);
                        } else {
                            runnable.run();
                        }

                    }
                }
            });
        } else {
            // In the default layout the info line comes from buildTag, and an "进入" button opens
            // the game detail with the same page parameters as a card click.
            buildTag(mGameInfo, bean);
            mPlay.setText("进入");
            mPlay.setBackgroundResource(R.drawable.text_tag_radius_50);
            mPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(),
                            bean.getId(),
                            bean.getGameName(),
                            mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {
                                }
                            });
                }
            });
        }
        String imageUrl = bean.getCover();
        // The animated cover is used only when it exists and AppConfig.sUseCoverGif is set;
        // otherwise the static cover is loaded.
        if(!TextUtils.isEmpty(bean.getCoverGif())&& AppConfig.sUseCoverGif){
            imageUrl = bean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadGameCover(0, mFragment, imageUrl, mGameImage);
        // Clicking anywhere on the card opens the game detail, in both layouts.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailHelper.jumpToGameDetail(getContext(),
                        bean.getId(),
                        bean.getGameName(),
                        mPageParamBean,
                        new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment baseFragment) {

                            }
                        });
            }
        });
    }

    /**
     * Reports type 0 and the bound position. The ids list holds the first game's id with the same
     * location name as bindView, or stays empty when nothing is bound or that game is null.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setType(0);
        showBean.setPos(mPosition);
        List<NameId> ids = new ArrayList<>();
        NameId nameId = new NameId();
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null
                && mRecommendGroupBean.getGameList().size() > 0 && mPageParamBean != null) {
            NewHomeDataBean.DataBean.GroupBean.GameListBean gameBean = mRecommendGroupBean.getGameList().get(0);
            if (gameBean != null) {
                nameId.setId(gameBean.getId());
                nameId.setLocationName(mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle());
                ids.add(nameId);
            }
        }
        showBean.setIds(ids);
        return showBean;
    }

    /**
     * Returns null when TrackerUtils judges the page parameters invalid. The module index is
     * position plus 2, so position 0 reports module 2. The module name is the group id as text,
     * and the one game added reports position 1.
     */
    @Override
    public GameShowSet getGameShowSet() {
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet gameShows = new GameShowSet();
        gameShows.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            gameShows.setModuleName(mRecommendGroupBean.getId() + "");
        }
        if (mPageParamBean != null) {
            gameShows.setPage(mPageParamBean.getPageName1());
        }
        List<GameShow> gameShowList = new ArrayList<>();
        GameShow gameShow = new GameShow();
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null
                && mRecommendGroupBean.getGameList().size() > 0 && mPageParamBean != null) {
            NewHomeDataBean.DataBean.GroupBean.GameListBean gameBean = mRecommendGroupBean.getGameList().get(0);
            if (gameBean != null) {
                gameShow.setGameId(gameBean.getId());
                gameShow.setGamePosition(1);
                gameShowList.add(gameShow);
            }
        }
        gameShows.setGames(gameShowList);
        return gameShows;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // EventBus rejects registering the same subscriber twice; the empty catch ignores that
            // and any other failure, and unregister mirrors it on detach.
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
     * Runs on the main thread, so it may touch mPlay directly. It ignores events with a
     * non-positive id or for another game, and stores the new flag in the bean so a later toggle
     * sends the opposite state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null && event.mGameId > 0 && mGameListBean != null && mGameListBean.getId() == event.mGameId && mPlay != null) {
            mGameListBean.setIsReserved(event.mIsReserve);
            bindStatus(event.mIsReserve, mPlay);
        }
    }
}
