/*
 * Builds one home-feed card for the first game of a recommendation group and wires up its taps.
 * The constructor inflates the layout and caches the child views. bindView fills those views from
 * a GroupBean, copies the page tracking parameters, and sets handlers on the cover (open the game
 * detail and post a click event), the collect-count icon (toggle the favorite through
 * bottomCollect) and the feedback button (showPopWindow). The feedback popup dims the activity
 * window by drawing on the decor view's overlay in applyDim, and clearDim removes that on dismiss.
 * The view holder is held weakly, and both event paths read its adapter position only when tapped.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HomeGameHorizontalItemV2 extends RelativeLayout {

    public Activity mActivity;
    public Fragment mFragment;
    private LayoutInflater mInflater;
    public View mView;
    public ImageView mGameCover;
    public TextView mGameName;
    public TextView mGameDesc;
    public TextView mGameTip;
    public TextView mGameWordNum;
    public TextView mGamePopularText;
    public TextView mGameDiscountText;
    public RelativeLayout mDiscountLayout;
    public ImageView mFeedBackBtn;
    public RelativeLayout mPopularLayout;
    public View mTopBg;
    public View mBottomBg;
    public ImageView mGameState;
    public LinearLayout mReasonView;
    public ImageView mGameItemCollect;
    public TextView mGameCollectNumText;
    public ImageView mGameCollectNumIcon;
    /**
     * Group position passed to bindView; the feedback tracking reports it 1-based as moduleIndex.
     */
    private int mPosition;
    /**
     * Page name plus "_" plus the group title, for example page "Home" and title "Hot" give
     * "Home_Hot"; it becomes the detail location name in mPageParamBean.
     */
    public String mLocalName;
    /**
     * Weak so this view does not keep the holder reachable; it is dereferenced at tap time, so
     * events carry the holder's adapter position at that moment, not the bind-time position.
     */
    private WeakReference<HomePageFragmentV2.GameItemHorizontalViewHolder> mRefItemViewHolder;

    /**
     * Replaced in bindView by the value returned from CommonUtil.copyPageParamBean, and only then
     * given the location name, so the caller's bean is not the one being edited.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    public HomeDataBeanV2.DataBean.GroupBean mRecommendGroupBean;
    /**
     * The latest UI update built by bottomCollect; each tap overwrites it, so a success callback
     * posts whichever runnable was built last.
     */
    private Runnable mGameCollectRunnable;

    /**
     * This is the constructor that inflates the layout into this view and looks up every child;
     * bindView and all click handlers use the views found here, so build the card this way before
     * calling bindView.
     */
    public HomeGameHorizontalItemV2(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(activity);
        View view = View.inflate(mActivity, R.layout.item_home_item_horizontal_v2, this);
        mView = view;
        mGameCover = view.findViewById(R.id.game_cover);
        mGameName = view.findViewById(R.id.game_name);
        mGameDesc = view.findViewById(R.id.game_desc);
        mGameTip = view.findViewById(R.id.game_tip);
        mGameWordNum = view.findViewById(R.id.wordnum_text);
        mGamePopularText = view.findViewById(R.id.popular_text);
        mGameDiscountText = view.findViewById(R.id.discount_text);
        mDiscountLayout = view.findViewById(R.id.discount_layout);
        mFeedBackBtn = view.findViewById(R.id.feed_back_btn_2);
        mPopularLayout = view.findViewById(R.id.popular_layout);
        mTopBg = view.findViewById(R.id.top_bg);
        mBottomBg = view.findViewById(R.id.bottom_bg);
        mGameState = view.findViewById(R.id.game_item_state);
        mReasonView = view.findViewById(R.id.reason_layout);
        mGameItemCollect = view.findViewById(R.id.game_item_collect);
        mGameCollectNumText = view.findViewById(R.id.game_collect_text);
        mGameCollectNumIcon = view.findViewById(R.id.game_collect_icon);
    }

    public HomeGameHorizontalItemV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Toggles the favorite state of the bound game. The target state is fixed when tapped, the
     * request goes to UserCollectManager, and only on success is the runnable posted to update the
     * bean and the icons; on failure nothing changes, so bean and icons keep their prior state.
     */
    private void bottomCollect(HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean) {
        // Target state is the opposite of the current one: getIsFavorite() == 1 gives false
        // (remove), any other value gives true (add).
        final boolean isFavorite = gameListBean.getIsFavorite() == 1 ? false : true;
        mGameCollectRunnable = new Runnable() {
            @Override
            public void run() {
                // Moves the bean to the captured isFavorite target, changing the count by ±1 only
                // when the bean is not already in that state.
                if (isFavorite) {
                    // Guarding on the current value keeps the count from changing twice if the
                    // bean is already in the target state, for example after two successful
                    // callbacks for the same target.
                    if (gameListBean.getIsFavorite() != 1) {
                        gameListBean.setIsFavorite(1);
                        gameListBean.setRevisedFavoriteCount(gameListBean.getRevisedFavoriteCount() + 1);
                    }
                } else if (gameListBean.getIsFavorite() == 1) {
                    gameListBean.setIsFavorite(0);
                    gameListBean.setRevisedFavoriteCount(gameListBean.getRevisedFavoriteCount() - 1);
                }
                // Icons and colour are refreshed from the bean after the change, using the same
                // styling as bindView; the toast appears only when the result is favorited.
                if (gameListBean.getIsFavorite() == 1) {
                    mGameItemCollect.setImageResource(R.drawable.home_game_item_collected);
                    mGameCollectNumIcon.setImageResource(R.drawable.home_game_collected_v2);
                    mGameCollectNumText.setTextColor(Color.parseColor("#FF799C"));

                    ToastUtil.getInstance().toast("已收藏，后续可在我的“收藏”查看");
                } else {
                    mGameItemCollect.setImageResource(R.drawable.home_game_item_uncollect);
                    mGameCollectNumIcon.setImageResource(R.drawable.home_game_uncollect_v2);
                    mGameCollectNumText.setTextColor(Color.parseColor("#909090"));
                }
                mGameCollectNumText.setText(CommonUtil.buildNum(gameListBean.getRevisedFavoriteCount()));
            }
        };
        // The empty first argument and the code 2 are passed through as they stand; isFavorite
        // tells the manager whether to add or remove.
        UserCollectManager.getInstance().userCollect(
                "",
                mActivity,
                2, isFavorite,
                gameListBean.getId(),
                new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void success(String favoriteId) {
                        if (mGameCollectRunnable != null) {
                            // Posting to the decor view runs the bean and view updates on the UI
                            // thread, whatever thread the callback came from.
                            mActivity.getWindow().getDecorView().post(mGameCollectRunnable);
                        }

                    }

                    @Override
                    public void fail(String message) {

                    }
                });
    }

    /**
     * Fills the card from the group's first game and resets every listener and the reason rows.
     * position is the group's list position and is used 1-based in tracking; holder is kept weakly
     * for later event posts.
     */
    public void bindView(final HomeDataBeanV2.DataBean.GroupBean groupBean,
                         final int position,
                         PageParamBean pageParamBean, HomePageFragmentV2.GameItemHorizontalViewHolder holder) {
        mRefItemViewHolder = new WeakReference<>(holder);
        mPosition = position;
        mRecommendGroupBean = groupBean;
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        // Only outWidth and outHeight of the finish badge are used, to keep its aspect ratio at a
        // 20dp height; for example a 120x40 image with dp2Px(20) = 60 gives width 120 * 60 / 40 =
        // 180, with integer division rounding down.
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), R.drawable.home_game_item_v2_finish, options);
        int bHeight = options.outHeight;
        int bWidth = options.outWidth;
        int height = UIUtils.dp2Px(20);
        int width = bWidth * height / bHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGameState.getLayoutParams();
        params.width = width;
        params.height = UIUtils.dp2Px(20);
        mGameState.setLayoutParams(params);
        mGameState.setImageResource(R.drawable.home_game_item_v2_finish);
        // With a null or empty game list everything below is skipped, so the child views keep
        // whatever an earlier bind left in them.
        if (groupBean.getGameList() != null && groupBean.getGameList().size() > 0) {
            final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean = groupBean.getGameList().get(0);
            // A non-empty animated cover takes priority; otherwise the static cover loads with the
            // placeholder drawable.
            if (!TextUtils.isEmpty(gameListBean.getCoverGif())) {
                ImageLoadManager.getInstance().loadBoxCover(0, mFragment, gameListBean.getCoverGif(), mGameCover);
            } else {
                ImageLoadManager.getInstance().loadBoxCoverPreholder(0, mFragment.getActivity(), gameListBean.getCover(), mGameCover, R.drawable.game_preview_cover_v2);
            }
            // The finish badge shows only when isFinish is 1; the collect button is hidden in both
            // branches.
            if(gameListBean.getIsFinish()==1) {
                mGameState.setVisibility(View.VISIBLE);
                mGameItemCollect.setVisibility(View.GONE);
            } else {
                mGameState.setVisibility(View.GONE);
                mGameItemCollect.setVisibility(View.GONE);
            }
            // Same icon and colour rules as the runnable in bottomCollect; change both together to
            // keep bound and toggled states looking alike.
            if (gameListBean.getIsFavorite() == 1) {
                mGameItemCollect.setImageResource(R.drawable.home_game_item_collected);
                mGameCollectNumIcon.setImageResource(R.drawable.home_game_collected_v2);
                mGameCollectNumText.setTextColor(Color.parseColor("#FF799C"));
            } else {
                mGameItemCollect.setImageResource(R.drawable.home_game_item_uncollect);
                mGameCollectNumIcon.setImageResource(R.drawable.home_game_uncollect_v2);
                mGameCollectNumText.setTextColor(Color.parseColor("#909090"));
            }
            mGameCollectNumText.setText(CommonUtil.buildNum(gameListBean.getRevisedFavoriteCount()));
            // Only the count icon toggles the favorite, and each bind replaces the listener, so a
            // tap always acts on the currently bound bean.
            mGameCollectNumIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomCollect(gameListBean);
                }
            });
            mGameName.setText(gameListBean.getGameName());
            mGameDesc.setVisibility(VISIBLE);

            // Description priority: subtitle, else up to the first three comma-separated tags
            // joined by " · ", else the view is hidden. For example tags "a,b,c,d" give "a · b ·
            // c"; empty segments between commas are kept.
            if (!TextUtils.isEmpty(gameListBean.getSubtitle())) {
                mGameDesc.setText(gameListBean.getSubtitle());
            } else if (!TextUtils.isEmpty(gameListBean.getTags())) {
                String[] tagsStr = gameListBean.getTags().split(",");
                String descStr = "";
                for (int i = 0; i < tagsStr.length; i++) {
                    if (i < 3) {
                        if (i == 0) {
                            descStr = tagsStr[i];
                        } else {
                            descStr += " · " + tagsStr[i];
                        }
                    }
                }
                mGameDesc.setText(descStr);
            } else {
                mGameDesc.setVisibility(GONE);
            }
            // A reason longer than 10 characters is cut to its first 10 plus "...", so a
            // 12-character reason shows 10 characters and the dots; an empty or null reason falls
            // back to the fixed default text.
            String tipStr = gameListBean.getRecReason();
            if (!TextUtils.isEmpty(tipStr)) {
                if (tipStr.length() > 10) {
                    tipStr = tipStr.substring(0, 10) + "...";
                }
                mGameTip.setText(tipStr);
            } else {
                mGameTip.setText("为你推荐");
            }
            mGameWordNum.setText(CommonUtil.buildNum(gameListBean.getWordCount()) + "字");
            mGamePopularText.setText(CommonUtil.buildNum(gameListBean.getPopularity()));
            // The cover's top margin tracks the discount badge: 0 when hidden, 5 pixels when
            // shown. The margin is set on the existing params object in place.
            if (TextUtils.isEmpty(gameListBean.getDiscountName())) {
                mDiscountLayout.setVisibility(GONE);
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)mGameCover.getLayoutParams();
                params1.setMargins(0, 0, 0, 0);
            } else {
                mDiscountLayout.setVisibility(VISIBLE);
                mGameDiscountText.setText(gameListBean.getDiscountName());
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)mGameCover.getLayoutParams();
                params1.setMargins(0, 5, 0, 0);
            }
            // Opens the game detail. The callback receives the created fragment, then sends the
            // click tracking and sets the track source only when that fragment is a
            // GameDetailFragment; pos is always "1" because the card shows only the first game.
            mGameCover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(mActivity, gameListBean.getId(), gameListBean.getGameName(), mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {
                                    HashMap<String, String> data = new HashMap<>();
                                    data.put("itemId", gameListBean.getId() + "");
                                    data.put("itemType", "GAME");
                                    data.put("scene", "feed_rec_tuijian");
                                    data.put("module", "0");
                                    data.put("moduleIndex", (position + 1) + "");
                                    data.put("pos", "1");
                                    data.put("algInfo", gameListBean.getAlgInfo());
                                    data.put("recId", gameListBean.getRecId());
                                    LofterTracker.trackEventMap("game-flow-clk", data);
                                    String trackSource = LofterTracker.getGameSource("feed_rec_tuijian", "0", position + 1, 1, gameListBean.getRecId(), gameListBean.getAlgInfo());
                                    if (baseFragment instanceof GameDetailFragment) {
                                        baseFragment.setTrackSource(trackSource);
                                    }
                                }
                            });
                    // The click event is posted right after the jump request, whether or not the
                    // fragment callback has run yet, and only while the holder is still reachable.
                    if (mRefItemViewHolder != null && mRefItemViewHolder.get() != null) {
                        EventBus.getDefault().post(new ClickHomeV2GameEvent(mRefItemViewHolder.get().getAdapterPosition()));
                    }
                }
            });
            mFeedBackBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow(mFeedBackBtn, gameListBean);
                }
            });
            // Clearing on every bind stops a reused card from stacking rows from earlier binds;
            // with a null reason list the container stays empty.
            mReasonView.removeAllViews();
            if (gameListBean.getRecReasonList() != null) {
                // Sorts the bean's own list in place using RecReason's natural order, so the bean
                // keeps the sorted order afterwards.
                Collections.sort(gameListBean.getRecReasonList());
                mReasonView.removeAllViews();
                // Selection rule: if any reason has style 1 or 2, all of those are kept with no
                // limit and every other style is dropped; otherwise the first 10 in sorted order
                // are kept. For example styles 3, 1, 3, 2 keep only the style 1 and style 2
                // entries.
                boolean isHasLv1OrLv2 = false;
                for (HomeDataBeanV2.DataBean.GroupBean.RecReason recReason : gameListBean.getRecReasonList()) {
                    if (recReason.getStyle() == 1 || recReason.getStyle() == 2) {
                        isHasLv1OrLv2 = true;
                        break;
                    }
                }
                List<HomeDataBeanV2.DataBean.GroupBean.RecReason> finalRecReasonList = new ArrayList<>();
                if(isHasLv1OrLv2) {
                    for (HomeDataBeanV2.DataBean.GroupBean.RecReason recReason : gameListBean.getRecReasonList()) {
                        if (recReason.getStyle() == 1 || recReason.getStyle() == 2) {
                            finalRecReasonList.add(recReason);
                        }
                    }
                } else {
                    for(int i = 0; i < gameListBean.getRecReasonList().size(); i++) {
                        if(i < 10) {
                            finalRecReasonList.add(gameListBean.getRecReasonList().get(i));
                        }
                    }
                }
                for (int m = 0; m < finalRecReasonList.size(); m++) {
                    // Each row's data and the loop count both come from finalRecReasonList.
                    HomeDataBeanV2.DataBean.GroupBean.RecReason recReason = finalRecReasonList.get(m);
                    // Inflated against the container with attachToRoot false so the row takes
                    // layout params from mReasonView, then added explicitly at the end of the
                    // loop.
                    View reasonItemView = mInflater.inflate(R.layout.game_item_v2_reason_layout, mReasonView, false);
                    TextView recTxt = reasonItemView.findViewById(R.id.reason_text);
                    FrameLayout recIconLvA = reasonItemView.findViewById(R.id.layout_lv1);
                    ImageView recIconLv1 = reasonItemView.findViewById(R.id.img_lv1);
                    ImageView recIconLv2 = reasonItemView.findViewById(R.id.img_lv2);
                    // A null entry is still added as a row, showing the layout's default content.
                    if (recReason != null) {
                        // Style 1 shows the lv1 icon frame, and its icon comes from
                        // AppConfig.sRecReasonIconMap keyed by the type as a string; when the map
                        // is null or lacks the key, the image stays as inflated.
                        if (recReason.getStyle() == 1) {
                            recTxt.setText(recReason.getReason());
                            recTxt.setTextColor(Color.parseColor("#5B280A"));
                            recIconLvA.setVisibility(VISIBLE);
                            recIconLv2.setVisibility(GONE);
                            if (AppConfig.sRecReasonIconMap != null && AppConfig.sRecReasonIconMap.containsKey("" + recReason.getType())) {
                                ImageLoadManager.getInstance().loadBoxCover(2, mActivity, AppConfig.sRecReasonIconMap.get("" + recReason.getType()), recIconLv1);
                            }
                            reasonItemView.setBackgroundResource(R.drawable.home_game_item_v2_reason_lv1);

                        } else if (recReason.getStyle() == 2) {
                            recTxt.setText(recReason.getReason());
                            recTxt.setTextColor(Color.parseColor("#CB855E"));
                            recIconLvA.setVisibility(GONE);
                            recIconLv2.setVisibility(VISIBLE);
                            if (AppConfig.sRecReasonIconMap != null && AppConfig.sRecReasonIconMap.containsKey("" + recReason.getType())) {
                                ImageLoadManager.getInstance().loadBoxCover(2, mActivity, AppConfig.sRecReasonIconMap.get("" + recReason.getType()), recIconLv2);
                            }
                            reasonItemView.setBackgroundResource(R.drawable.home_game_item_v2_reason_lv2);
                        } else {
                            recTxt.setText(recReason.getReason());
                            recTxt.setTextColor(Color.parseColor("#909090"));
                            recIconLvA.setVisibility(GONE);
                            recIconLv2.setVisibility(GONE);
                            reasonItemView.setBackgroundResource(R.drawable.home_game_item_v2_reason_lv3);
                        }
                    }

                    // Setting a listener makes the row clickable, so taps on a reason row are
                    // taken here and do nothing.
                    reasonItemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    mReasonView.addView(reasonItemView);
                }
            }
        }
    }

    /**
     * Popup state is rebuilt on each showPopWindow call; these fields point at the most recently
     * shown popup.
     */
    private PopupWindow mFeedbackWindow;
    private ImageView mTopArrowLeft, mTopDotArrowLeft, mBottomArrowLeft, mBottomDotArrowLeft;
    private ImageView mTopArrowRight, mTopDotArrowRight, mBottomArrowRight, mBottomDotArrowRight;
    private RelativeLayout mAdPanelLayout; //反馈布局
    private TextView mReasonUnInterst; // 不想看这款游戏
    private TextView mReasonUnlikeAuthor; // 不想看这个作者的游戏
    private TextView mReasonSame; // 看过同类型游戏
    private TextView mReasonUnlikeCategory; // 不想看这类游戏

    /**
     * Shows the not-interested popup next to the anchor. Content is inflated fresh each time into
     * a focusable full-width popup, the window is dimmed, and each of the four reason options
     * dismisses it, posts a FeedBackGameEvent and sends tracking. It is placed below the anchor
     * when there is more than 300dp under it, otherwise above; the arrow side follows the anchor's
     * horizontal half of the screen.
     */
    private void showPopWindow(View anchor, final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_game_feedback_layout_v2, null);
        mReasonUnInterst = view.findViewById(R.id.close_reason_uninterst);
        mReasonUnlikeAuthor = view.findViewById(R.id.close_reason_unlike_author);
        mReasonSame = view.findViewById(R.id.close_reason_same);
        mReasonUnlikeCategory = view.findViewById(R.id.close_reason_unlike_category);
        mTopArrowRight = view.findViewById(R.id.top_arrow_right);
        mTopDotArrowRight = view.findViewById(R.id.top_arrow_dot_right);
        mBottomArrowRight = view.findViewById(R.id.bottom_arrow_right);
        mBottomDotArrowRight = view.findViewById(R.id.bottom_arrow_right_dot);
        mTopArrowLeft = view.findViewById(R.id.top_arrow_left);
        mTopDotArrowLeft = view.findViewById(R.id.top_arrow_dot_left);
        mBottomArrowLeft = view.findViewById(R.id.bottom_arrow_left);
        mBottomDotArrowLeft = view.findViewById(R.id.bottom_arrow_left_dot);
        mAdPanelLayout = view.findViewById(R.id.ad_layout_panel);
        mFeedbackWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background drawable, so only the inflated content's own drawing is
        // visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);
        // The dim goes on before the popup shows; the dismiss listener below calls clearDim, so
        // every way of closing the popup removes the overlay.
        applyDim(0.6f);
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        int shareY = location[1];
        int screenHeight = UIUtils.getScreenHeight();

        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });

        // One listener shared by all four reasons: it dismisses first, then posts the event with
        // the holder's current adapter position, then tracks with a type code chosen by the
        // clicked view's id (0, 1, 3 or 4).
        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedbackWindow != null) {
                    mFeedbackWindow.dismiss();
                }
                if (mRefItemViewHolder != null && mRefItemViewHolder.get() != null) {
                    EventBus.getDefault().post(new FeedBackGameEvent(mRefItemViewHolder.get().getAdapterPosition()));
                }
                HashMap<String, String> data = new HashMap<>();
                data.put("itemId", gameListBean.getId() + "");
                data.put("itemType", "GAME");
                data.put("scene", "feed_rec_tuijian");
                data.put("module", "0");
                data.put("moduleIndex", (mPosition + 1) + "");
                if(v.getId() == R.id.close_reason_uninterst) {
                    data.put("type", "0");
                } else if(v.getId() == R.id.close_reason_unlike_author) {
                    data.put("type", "1");
                } else if(v.getId() == R.id.close_reason_same) {
                    data.put("type", "3");
                } else if(v.getId() == R.id.close_reason_unlike_category) {
                    data.put("type", "4");
                }
                data.put("pos", "1");

                LofterTracker.trackEventMap("game-flow-game-nointerest", data);
            }
        };
        mReasonUnInterst.setOnClickListener(onClickListener);
        mReasonUnlikeAuthor.setOnClickListener(onClickListener);
        mReasonSame.setOnClickListener(onClickListener);
        mReasonUnlikeCategory.setOnClickListener(onClickListener);
        int x = location[0];
        int screenWidth = UIUtils.getScreenWidth();
        // Compares space from the anchor's top to the screen bottom with 300dp; for example screen
        // height 2000, anchor y 1500 and 300dp = 900px leave 500 < 900, so the popup opens above.
        if (screenHeight - shareY > UIUtils.dp2Px(300)) {
            // An anchor in the right half shows the right-side arrow and pins the panel to the
            // parent end with a 3dp margin; otherwise the left arrow shows and the panel keeps its
            // layout position.
            if (x > screenWidth / 2) {
                mTopArrowRight.setVisibility(VISIBLE);
                mTopDotArrowRight.setVisibility(VISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(INVISIBLE);
                mBottomDotArrowRight.setVisibility(INVISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdPanelLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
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
            // The -16dp y offset pulls the popup up so its top arrow overlaps the anchor.
            mFeedbackWindow.showAsDropDown(anchor, 0, -UIUtils.dp2Px(16), Gravity.BOTTOM);
        } else {
            if (x > screenWidth / 2) {
                mTopArrowRight.setVisibility(INVISIBLE);
                mTopDotArrowRight.setVisibility(INVISIBLE);
                mTopArrowLeft.setVisibility(INVISIBLE);
                mTopDotArrowLeft.setVisibility(INVISIBLE);
                mBottomArrowRight.setVisibility(VISIBLE);
                mBottomDotArrowRight.setVisibility(VISIBLE);
                mBottomArrowLeft.setVisibility(INVISIBLE);
                mBottomDotArrowLeft.setVisibility(INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdPanelLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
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
            // The popup is dropped from the anchor and then shifted up 170dp, placing it above the
            // anchor with the bottom arrow pointing down at it.
            mFeedbackWindow.showAsDropDown(anchor, 0, -UIUtils.dp2Px(170), Gravity.TOP);
        }
    }

    /**
     * Clears the root view's whole overlay, removing every drawable in it, not only the one added
     * by applyDim. Needs getContext() to be an Activity, as the cast requires.
     */
    public void clearDim() {

        ViewGroup topView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewOverlay overlay = topView.getOverlay();
        overlay.clear();
    }

    /**
     * Adds a black drawable over the root view, sized to the root's width and height at call time,
     * with alpha 255 * dimAmount truncated, so 0.6 gives 153. Each call adds another layer, and
     * the layers stack until clearDim runs.
     */
    public void applyDim(float dimAmount) {
        ViewGroup topView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewOverlay overlay = topView.getOverlay();
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, topView.getWidth(), topView.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        overlay.add(dim);
    }

}
