/*
 * A RelativeLayout card that renders the first game of a home recommendation group: its cover,
 * name, description, recommendation tip, word count, popularity and discount badge, plus either a
 * finished marker or a collect toggle. The Activity/Fragment constructor inflates the layout and
 * looks up every view, and bindView must run next. bindView stores the group, the position, the
 * page parameters and a weak reference to the holder, and the click handlers read these later. A
 * card tap opens game detail and posts a click event. The collect button goes through
 * bottomCollect, and the feedback button opens showPopWindow, which dims the window with applyDim
 * and undoes it with clearDim on dismiss.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.event.ClickHomeV2GameEvent;
import com.netease.avg.a13.event.FeedBackGameEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

/**
 * Card state is overwritten by each bindView call, so one instance can be rebound to different
 * groups as it is recycled.
 */
public class HomeGameItemV2 extends RelativeLayout {

    public View mView;
    public RelativeLayout mDiscountLayout;
    public ImageView mGameCover;
    public TextView mGameName;
    public TextView mGameDesc;
    public ImageView mTipIcon;
    public ImageView mGameState;
    public TextView mGameDiscountText;
    public TextView mGameWordNum;
    public TextView mGamePopularText;
    public TextView mGameTip;
    public RelativeLayout mPopularLayout;
    public View mTopBg;
    public View mBottomBg;
    public LinearLayout mFeedBackBtn;
    public ImageView mGameItemCollect;
    public Activity mActivity;
    public Fragment mFragment;
    private LayoutInflater mInflater;
    public HomeDataBeanV2.DataBean.GroupBean mRecommendGroupBean;

    /**
     * Held weakly so the card does not keep the holder alive. It is read at click time, not bind
     * time, so the posted adapter position is the current one. Both click paths skip posting when
     * the reference or its target is null.
     */
    private WeakReference<HomePageFragmentV2.GameItemViewHolder> mRefItemViewHolder;

    /**
     * Group position from the last bindView. The feedback tracking sends it one-based as
     * moduleIndex, so position 0 is sent as "1".
     */
    private int mPosition;

    /**
     * Inflation path that sets no fields: all view fields, mActivity and mFragment stay null, so
     * bindView cannot be used on an instance built this way.
     */
    public HomeGameItemV2(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    /**
     * The three-argument inflate attaches the layout to this view and returns this view as the
     * root, so mView is the card itself and its click listener covers the whole card.
     */
    public HomeGameItemV2(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(activity);
        View view = inflate(activity, R.layout.item_home_item_v2, this);
        mView = view;
        mGameCover = view.findViewById(R.id.game_cover);
        mGameName = view.findViewById(R.id.game_name);
        mGameDesc = view.findViewById(R.id.game_desc);
        mGameTip = view.findViewById(R.id.game_tip);
        mTipIcon = view.findViewById(R.id.tip_icon);
        mGameWordNum = view.findViewById(R.id.wordnum_text);
        mGamePopularText = view.findViewById(R.id.popular_text);
        mGameDiscountText = view.findViewById(R.id.discount_text);
        mDiscountLayout = view.findViewById(R.id.discount_layout);
        mFeedBackBtn = view.findViewById(R.id.feed_back_btn);
        mPopularLayout = view.findViewById(R.id.popular_layout);
        mTopBg = view.findViewById(R.id.top_bg);
        mBottomBg = view.findViewById(R.id.bottom_bg);
        mGameState = view.findViewById(R.id.game_item_state);
        mGameItemCollect = view.findViewById(R.id.game_item_collect);
    }

    /**
     * Replaced in bindView by the result of CommonUtil.copyPageParamBean. bindView then sets the
     * detail location name on it, and it is passed to game detail on click.
     */
    public PageParamBean mPageParamBean = new PageParamBean();

    /**
     * Page name joined to the group title with an underscore, for example page "home" and title
     * "Hot" give "home_Hot".
     */
    public String mLocalName;


    /**
     * The requested state is the opposite of the current one. For example, getIsFavorite() == 0
     * gives isFavorite = true, so a collect is requested, and on success the flag becomes 1 and
     * the count rises by 1. Nothing changes when the request fails.
     */
    private void bottomCollect(final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListbean) {
        final boolean isFavorite = gameListbean.getIsFavorite() != 1;
        // Posted to the decor view from the success callback so the bean and icon are updated on
        // the main thread.
        final Runnable collectRunnable = new Runnable() {
            @Override
            public void run() {
                //收藏数同步加减
                int target = isFavorite ? 1 : 0;
                // Skips the flag and count update when the bean already holds the target, so the
                // count is not adjusted twice for the same state.
                if (gameListbean.getIsFavorite() != target) {
                    gameListbean.setIsFavorite(target);
                    gameListbean.setRevisedFavoriteCount(gameListbean.getRevisedFavoriteCount() + (isFavorite ? 1 : -1));
                }
                if (isFavorite) {
                    ToastUtil.getInstance().toast("已收藏，后续可在我的“收藏”查看");
                }
                // The card may have been rebound to another group before the callback arrives. The
                // bean is still updated, but the icon only changes while this card still shows
                // that same bean.
                if (!isBoundTo(gameListbean)) {
                    return;
                }
                if (gameListbean.getIsFavorite() == 1) {
                    mGameItemCollect.setImageResource(R.drawable.home_game_item_collected);
                } else {
                    mGameItemCollect.setImageResource(R.drawable.home_game_item_uncollect);
                }
            }
        };
        UserCollectManager.getInstance().userCollect("",
                mActivity, 2, isFavorite,
                gameListbean.getId(),
                new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void success(String msg) {
                        mActivity.getWindow().getDecorView().post(collectRunnable);
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
    }

    /**
     * Compares by reference, so a rebind with a different bean object for the same game counts as
     * not bound.
     */
    private boolean isBoundTo(HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListbean) {
        return mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null
                && !mRecommendGroupBean.getGameList().isEmpty()
                && mRecommendGroupBean.getGameList().get(0) == gameListbean;
    }

    /**
     * Fills every view from the group's first game. When the game list is null or empty, only the
     * fields and the finish-marker size are set, and the other views keep whatever an earlier bind
     * left.
     */
    public void bindView(final HomeDataBeanV2.DataBean.GroupBean recommendGroupBean, final int position,
                         PageParamBean pageParamBean, HomePageFragmentV2.GameItemViewHolder holder) {
        mRefItemViewHolder = new WeakReference<>(holder);
        mPosition = position;
        mRecommendGroupBean = recommendGroupBean;
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        // Reads the finish image's pixel size so the marker can be 17dp tall with its aspect ratio
        // kept. For example, a 90x34 image at a target of 51px (density 3) gives a width of
        // 90*51/34 = 135 (integer division truncates).
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), R.drawable.home_game_item_v2_finish, options);
        int imgHeight = options.outHeight;
        int imgWidth = options.outWidth;
        int height = UIUtils.dp2Px(17);
        int width = imgWidth * height / imgHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGameState.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mGameState.setLayoutParams(layoutParams);
        mGameState.setImageResource(R.drawable.home_game_item_v2_finish);
        if (recommendGroupBean.getGameList() != null && recommendGroupBean.getGameList().size() > 0) {
            final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean = recommendGroupBean.getGameList().get(0);
            // A GIF cover, when present, is loaded instead of the static cover, which is used only
            // with the placeholder drawable.
            if (!TextUtils.isEmpty(gameListBean.getCoverGif())) {
                ImageLoadManager.getInstance().loadBoxCover(1, mFragment, gameListBean.getCoverGif(),
                        mGameCover);
            } else {
                ImageLoadManager.getInstance().loadBoxCoverPreholder(0, mFragment.getActivity(), gameListBean.getCover(),
                        mGameCover, R.drawable.game_preview_cover_v2);
            }
            // A finished game shows the state marker in place of the collect button. Only
            // unfinished games get their collect icon refreshed here.
            if (gameListBean.getIsFinish() == 1) {
                mGameState.setVisibility(VISIBLE);
                mGameItemCollect.setVisibility(GONE);
            } else {
                mGameState.setVisibility(GONE);
                mGameItemCollect.setVisibility(VISIBLE);
                if (gameListBean.getIsFavorite() == 1) {
                    mGameItemCollect.setImageResource(R.drawable.home_game_item_collected);
                } else {
                    mGameItemCollect.setImageResource(R.drawable.home_game_item_uncollect);
                }
            }
            // Rebound on every bind so the click acts on the bean currently shown.
            mGameItemCollect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomCollect(gameListBean);
                }
            });
            mGameName.setText(gameListBean.getGameName());
            // The description shows the subtitle or the tags; with neither it is hidden below.
            mGameDesc.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(gameListBean.getSubtitle())) {
                mGameDesc.setText(gameListBean.getSubtitle());
            } else if (!TextUtils.isEmpty(gameListBean.getTags())) {
                // Tags are comma-separated, and only the first three are joined with " · ". For
                // example, "a,b,c,d" becomes "a · b · c" and "a" stays "a".
                String[] tags = gameListBean.getTags().split(",");
                String mDesc = "";
                if (tags != null && tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        if (i < 3) {
                            if (i == 0) {
                                mDesc = tags[i];
                            } else {
                                mDesc = mDesc + " · " + tags[i];
                            }
                        }
                    }
                }
                mGameDesc.setText(mDesc);
            } else {
                mGameDesc.setVisibility(GONE);
            }
            if (gameListBean.getRecReasonList() != null && gameListBean.getRecReasonList().size() > 0) {
                // Sorts the bean's own list in place using RecReason's natural order, then uses
                // the first reason after sorting.
                Collections.sort(gameListBean.getRecReasonList());
                HomeDataBeanV2.DataBean.GroupBean.RecReason recReason = gameListBean.getRecReasonList()
                        .get(0);
                String tipText = recReason.getReason();
                if (!TextUtils.isEmpty(tipText)) {
                    // Reasons longer than 10 characters are cut, for example a 12-character reason
                    // becomes its first 10 characters followed by "...".
                    if (tipText.length() > 10) {
                        tipText = tipText.substring(0, 10) + "...";
                    }
                    mGameTip.setText(tipText);
                    // Style 1 shows the icon with pink text and a 17dp start margin that leaves
                    // room for the icon. Style 2 is pink without the icon at 8dp. Any other style
                    // is grey without the icon at 8dp.
                    if (recReason.getStyle() == 1) {
                        mTipIcon.setVisibility(VISIBLE);
                        mGameTip.setTextColor(Color.parseColor("#FF799C"));
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mGameTip.getLayoutParams();
                        layoutParams1.setMarginStart(UIUtils.dp2Px(17));
                    } else if (recReason.getStyle() == 2) {
                        mTipIcon.setVisibility(GONE);
                        mGameTip.setTextColor(Color.parseColor("#FF799C"));
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mGameTip.getLayoutParams();
                        layoutParams1.setMarginStart(UIUtils.dp2Px(8));
                    } else {
                        mTipIcon.setVisibility(GONE);
                        mGameTip.setTextColor(Color.parseColor("#909090"));
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mGameTip.getLayoutParams();
                        layoutParams1.setMarginStart(UIUtils.dp2Px(8));
                    }
                }
            } else {
                // The default tip uses the grey style without the icon at 8dp.
                mGameTip.setText("为你推荐");
                mTipIcon.setVisibility(GONE);
                mGameTip.setTextColor(Color.parseColor("#909090"));
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mGameTip.getLayoutParams();
                layoutParams1.setMarginStart(UIUtils.dp2Px(8));
            }
            // Both counts go through CommonUtil.buildNum, and the word count gets the "字" suffix
            // appended.
            String wordNumStr = CommonUtil.buildNum(gameListBean.getWordCount()) + "字";
            mGameWordNum.setText(wordNumStr);
            String popular = CommonUtil.buildNum(gameListBean.getPopularity());
            mGamePopularText.setText(popular);
            if (TextUtils.isEmpty(gameListBean.getDiscountName())) {
                mDiscountLayout.setVisibility(GONE);
                // setMargins takes pixels, so the cover sits 5px lower only while the discount
                // badge is shown and goes back to 0 without it.
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mGameCover.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                mDiscountLayout.setVisibility(VISIBLE);
                mGameDiscountText.setText(gameListBean.getDiscountName());
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mGameCover.getLayoutParams();
                marginLayoutParams.setMargins(0, 5, 0, 0);
            }
            // Opens game detail with this card's page parameters. Once the detail fragment exists,
            // the callback sends a click event with a one-based moduleIndex and pos "1", because
            // the card always shows the first game, and passes the same source to a
            // GameDetailFragment.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(mActivity, gameListBean.getId(),
                            gameListBean.getGameName(), mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("itemId", "" + gameListBean.getId());
                                    map.put("itemType", "GAME");
                                    map.put("scene", "feed_rec_tuijian");
                                    map.put("module", "0");
                                    map.put("moduleIndex", (position + 1) + "");
                                    map.put("pos", "1");
                                    map.put("algInfo",
                                            gameListBean.getAlgInfo());
                                    map.put("recId", gameListBean.getRecId());
                                    LofterTracker.trackEventMap("game-flow-clk", map);
                                    String source = LofterTracker.getGameSource("feed_rec_tuijian", "0", position + 1,
                                            1, gameListBean.getRecId(), gameListBean.getAlgInfo());
                                    if (fragment instanceof GameDetailFragment) {
                                        ((GameDetailFragment) fragment).setTrackSource(source);
                                    }
                                }
                            });
                    // The adapter position is read when the click happens and can differ from the
                    // position captured at bind time.
                    if(mRefItemViewHolder != null && mRefItemViewHolder.get() != null) {
                        EventBus.getDefault().post(new ClickHomeV2GameEvent(mRefItemViewHolder.get().getAdapterPosition()));
                    }
                }
            });
            // The popup is built anew on each click, anchored to the feedback button.
            mFeedBackBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow(mFeedBackBtn, gameListBean);
                }
            });
            String coverUrl = gameListBean.getCover();
            String coverGif = "";
            if (!TextUtils.isEmpty(gameListBean.getCoverGif())) {
                coverGif = gameListBean.getCoverGif();
            }
        }
    }

    /**
     * 背景变暗
     *
     * @param end       暗度  (0-1之间)
     */
    public void applyDim(float end) {
        // Adds a black drawable covering the root view to its overlay, with alpha 255 * end, for
        // example 0.6 gives 153. Each call adds another layer, and getContext() must be an
        // Activity for the cast to work.
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * end));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * 清除背景变暗
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        // Removes every drawable in the root overlay at once, including all layers added by
        // earlier applyDim calls.
        overlay.clear();
    }

    /**
     * Scales the color's existing alpha by the factor and keeps its RGB. For example, alpha 255
     * with factor 0.5 gives Math.round(127.5) = 128.
     */
    public int getTranslucentColor(float alpha, int rgb) {
        int blue = Color.blue(rgb);
        int green = Color.green(rgb);
        int red = Color.red(rgb);
        int alpha1 = Color.alpha(rgb);

        alpha1 = Math.round(alpha1 * alpha);
        return Color.argb(alpha1, red, green, blue);
    }

    /**
     * These popup fields are reassigned on every showPopWindow call, so they always refer to the
     * most recently shown popup.
     */
    private PopupWindow mFeedbackWindow;
    private ImageView mTopArrowRight;
    private ImageView mTopArrowLeft;
    private ImageView mBottomArrowRight;
    private ImageView mBottomArrowLeft;
    private ImageView mTopDotArrowRight;
    private ImageView mTopDotArrowLeft;
    private ImageView mBottomDotArrowRight;
    private ImageView mBottomDotArrowLeft;
    private RelativeLayout mAdPanelLayout;
    private TextView mReasonUnInterst;
    private TextView mReasonUnlikeAuthor;
    private TextView mReasonSame;
    private TextView mReasonUnlikeCategory;

    /**
     * Builds the feedback popup, dims the screen and places the popup above or below the anchor
     * with the arrow on the anchor's side. Picking any reason dismisses it, notifies the list and
     * records a no-interest event.
     */
    private void showPopWindow(final View view, final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean) {
        View group = LayoutInflater.from(getContext()).inflate(R.layout.home_game_feedback_layout_v2, null);
        mReasonUnInterst = group.findViewById(R.id.close_reason_uninterst);
        mReasonUnlikeAuthor = group.findViewById(R.id.close_reason_unlike_author);
        mReasonSame = group.findViewById(R.id.close_reason_same);
        mReasonUnlikeCategory = group.findViewById(R.id.close_reason_unlike_category);
        mTopArrowRight = group.findViewById(R.id.top_arrow_right);
        mTopDotArrowRight = group.findViewById(R.id.top_arrow_dot_right);
        mBottomArrowRight = group.findViewById(R.id.bottom_arrow_right);
        mBottomDotArrowRight = group.findViewById(R.id.bottom_arrow_right_dot);
        mTopArrowLeft = group.findViewById(R.id.top_arrow_left);
        mTopDotArrowLeft = group.findViewById(R.id.top_arrow_dot_left);
        mBottomArrowLeft = group.findViewById(R.id.bottom_arrow_left);
        mBottomDotArrowLeft = group.findViewById(R.id.bottom_arrow_left_dot);
        mAdPanelLayout = group.findViewById(R.id.ad_layout_panel);
        // Focusable, with a transparent background drawable set just after, so touches outside the
        // popup dismiss it and the dismiss listener clears the dim.
        mFeedbackWindow = new PopupWindow(group, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);
        applyDim(0.6f);
        int[] srcLocation = new int[2];
        view.getLocationOnScreen(srcLocation);
        int initY = srcLocation[1];
        int screenHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // One listener is shared by the four reasons, and the tracked type comes from the clicked
        // view's id: uninterested "0", unlike author "1", same "3", unlike category "4".
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (mFeedbackWindow != null) {
                    mFeedbackWindow.dismiss();
                }
                if(mRefItemViewHolder != null && mRefItemViewHolder.get() != null) {
                    EventBus.getDefault().post(new FeedBackGameEvent(mRefItemViewHolder.get().getAdapterPosition()));
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", "" + gameListBean.getId());
                map.put("itemType", "GAME");
                map.put("scene", "feed_rec_tuijian");
                map.put("module", "0");
                map.put("moduleIndex", (mPosition + 1) + "");
                if (view1.getId() == R.id.close_reason_uninterst) {
                    map.put("type", "0");
                } else if (view1.getId() == R.id.close_reason_unlike_author) {
                    map.put("type", "1");
                } else if (view1.getId() == R.id.close_reason_same) {
                    map.put("type", "3");
                } else if (view1.getId() == R.id.close_reason_unlike_category) {
                    map.put("type", "4");
                }
                map.put("pos", "1");
                LofterTracker.trackEventMap("game-flow-game-nointerest", map);
            }
        };
        mReasonUnInterst.setOnClickListener(clickListener);
        mReasonUnlikeAuthor.setOnClickListener(clickListener);
        mReasonSame.setOnClickListener(clickListener);
        mReasonUnlikeCategory.setOnClickListener(clickListener);
        int initX = srcLocation[0];
        int screenWidth = UIUtils.getScreenWidth();
        // With more than 300dp between the anchor's top and the screen bottom, the popup opens
        // below with a top arrow, otherwise above with a bottom arrow. For example, on a 2400px
        // screen at density 3 (300dp = 900px), an anchor at y = 1600 leaves 800px, so it opens
        // above.
        if (screenHeight - initY > UIUtils.dp2Px(300)) {
            // An anchor in the right half gets the right-hand arrow, and the panel is aligned to
            // the end with a 3dp right margin. The left half keeps the panel's layout rules from
            // the inflated layout.
            if (initX > screenWidth / 2) {
                mTopArrowRight.setVisibility(VISIBLE);
                mTopDotArrowRight.setVisibility(VISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(INVISIBLE);
                mBottomDotArrowRight.setVisibility(INVISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdPanelLayout.getLayoutParams();
                layoutParams.addRule(ALIGN_PARENT_END);
                layoutParams.rightMargin = UIUtils.dp2Px(3);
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
            // The -16dp vertical offset pulls the popup up so it overlaps the anchor slightly.
            mFeedbackWindow.showAsDropDown(view, 0, -UIUtils.dp2Px(16), Gravity.BOTTOM);
        } else {
            if (initX > screenWidth / 2) {
                mTopArrowRight.setVisibility(INVISIBLE);
                mTopDotArrowRight.setVisibility(INVISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(VISIBLE);
                mBottomDotArrowRight.setVisibility(VISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdPanelLayout.getLayoutParams();
                layoutParams.addRule(ALIGN_PARENT_END);
                layoutParams.rightMargin = UIUtils.dp2Px(3);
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
            // The -170dp offset lifts the popup so it appears above the anchor instead of below
            // it.
            mFeedbackWindow.showAsDropDown(view, 0, -UIUtils.dp2Px(170), Gravity.TOP);
        }
    }
}
