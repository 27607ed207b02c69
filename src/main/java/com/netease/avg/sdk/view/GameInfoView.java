/*
 * Builds a game-information panel as a LinearLayout, inflating one of four layouts chosen by
 * orientation and by whether a video-ad reward strip is shown. The full constructor fills the
 * cover, name, description and favorite state from GameInfoBean, and wires the favorite toggle
 * through NTCollectManager with results posted on EventBus. It also loads a two-page ViewPager
 * with GameInfoDialogPage1 and GameInfoDialogPage2, and its two header tabs recolor when tapped.
 * With the ad strip on, loadVideoAdInfo fetches the day's reward config and arms the watch button,
 * which calls requestYQRewardAd; that method's reward callback reloads the config and offers
 * another ad. The host supplies back, exit, scene and share handlers through the setters and calls
 * doBack so an open "more" panel closes first.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.sdk.event.EngineRewardAuthorEvent;
import com.netease.avg.sdk.event.NTSdkTrackerEvent;
import com.netease.avg.sdk.event.UpdateUserCenterAdEvent;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.manager.NTCollectManager;
import com.netease.avg.sdk.manager.NTImageLoadManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both constructors build this view, but only the full one inflates a layout and binds views;
 * after the Context-only one every view field stays null, so the setters and doBack return early.
 */
public class GameInfoView extends LinearLayout {

    /**
     * Holds the pager pages in tab order, and Adapter reads it by position, so index 0 must stay
     * Page1 and index 1 Page2 to match setCurrentItem(0) and setCurrentItem(1) in the tab
     * handlers.
     */
    private List<View> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * 游戏信息
     **/
    private GameInfoBean mGameInfoBean;
    // 游戏详情
    private TextView mGameName;
    private TextView mGameDesTitle;
    private TextView mGameDes;
    private ImageView mGameImg;
    // 游戏详情更多
    private TextView mShowMore;
    /**
     * Overlay panel opened by show_more and closed by ic_back or doBack; its visibility is the
     * state doBack tests.
     */
    public View mMoreInfoView;
    private View mIcBack;
    // 内页header
    private TextView mGameName2;
    private TextView mGameInfoText2;
    private TextView mUpdateText2;
    private View mGameInfoViewHeader;
    private View mUpdateViewHeader;
    private View mGameInfoViewLine;
    private View mUpdateViewLine;
    // 收藏
    private ImageView mCollectImg;
    private TextView mCollectText;

    // 分享
    private View mShare;
    // 打赏作者
    private View mRewardAuthor;
    // 可编辑情况下才有的场景按钮
    private View mGoToScene;
    // 游戏主页收藏
    private View mCollect;
    // 退出游戏
    private View mExit;
    // 返回游戏
    private View mBackToGame;
    private GameInfoDialogPage1 mGameInfoDialogPage1;
    private GameInfoDialogPage2 mGameInfoDialogPage2;
    // 横屏游戏信息界面为1，竖屏游戏信息界面为2
    boolean mHorizontal;
    // 编辑引擎模式
    private int mEditMode;
    Activity mContext;
    private ViewPager mViewPager;
    public static int sPadding;
    /**
     * Time of the last accepted favorite tap, used for the one-second debounce; it is set only
     * after the null checks pass.
     */
    private long mLastClickTime;

    /**
     * The reward-strip views are looked up only when showVideoAd is true, so with the plain
     * layouts these fields stay null.
     */
    private RelativeLayout mAdCoinLayout;
    private ImageView mWatchBtn;
    private TextView mWatchTip;
    private TextView mWatchRewardCoinText;
    private TextView mWatchRewardCountText;

    /**
     * The Activity is kept for runOnUiThread and the dialogs. A null bean or null data stops setup
     * right after inflation, leaving the listeners and pager unset.
     */
    public GameInfoView(Activity context, GameInfoBean gameInfoBean, boolean horizontal, int editMode, boolean showVideoAd) {
        super(context);
        mContext = context;
        mEditMode = editMode;
        mHorizontal = horizontal;
        mGameInfoBean = gameInfoBean;
        // The ad layouts carry the extra reward strip, and loadVideoAdInfo starts its request here
        // so the strip can fill in once the config arrives.
        if (showVideoAd) {
            if (horizontal) {
                LayoutInflater.from(context).inflate(R.layout.game_info_dialog_1_newad_layout, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.game_info_dialog_2_newad_layout, this);
            }
            loadVideoAdInfo();
            mWatchTip = findViewById(R.id.watch_tip);
            mWatchRewardCoinText = findViewById(R.id.watch_reward_coin_text);
            mWatchRewardCountText = findViewById(R.id.watch_reward_count_text);
            mWatchBtn = findViewById(R.id.watch_btn);
            mAdCoinLayout = findViewById(R.id.ad_yiciyaun_coin_layout);
        } else {
            if (horizontal) {
                LayoutInflater.from(context).inflate(R.layout.game_info_dialog_1_layout, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.game_info_dialog_2_layout, this);
            }
        }
        // Everything below dereferences the bean's data, so without it only the layout is shown.
        // Because the back, exit, scene and share views are looked up after this point, their
        // setters then find null fields and do nothing.
        if (mContext == null || mGameInfoBean == null || mGameInfoBean.getData() == null) {
            return;
        }

        mShowMore = findViewById(R.id.show_more);
        mMoreInfoView = findViewById(R.id.more_info_view);
        // Each tap opens the panel and asks page 2 to load its update logs again.
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreInfoView.setVisibility(VISIBLE);
                mGameInfoDialogPage2.initLoadUpdateLogs();
            }
        });
        mIcBack = findViewById(R.id.ic_back);
        mIcBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreInfoView.setVisibility(GONE);
            }
        });

        mGameImg = findViewById(R.id.game_image);
        mGameName = findViewById(R.id.game_name);
        mGameDes = findViewById(R.id.game_info);
        mGameDesTitle = findViewById(R.id.jian_jie);
        mShare = findViewById(R.id.share_layout);
        mRewardAuthor = findViewById(R.id.reward_layout);
        mCollect = findViewById(R.id.collect_layout);
        mCollectText = findViewById(R.id.collect_text);
        mGoToScene = findViewById(R.id.go_to_scene);
        mExit = findViewById(R.id.exit_game);
        mBackToGame = findViewById(R.id.back_to_game);
        mCollectImg = findViewById(R.id.collect_image);
        if (mGameInfoBean != null && mGameInfoBean.getData() != null) {
            NTImageLoadManager.getInstance().loadGameDetailImage(mContext, mGameInfoBean.getData().getCover(), mGameImg);
            CommonUtil.boldText(mGameDesTitle);
            CommonUtil.boldText(mGameName);
            mGameName.setText(mGameInfoBean.getData().getGameName());
            mGameDes.setText(mGameInfoBean.getData().getDescription());
            // The initial favorite label and icon follow isFavorite; the toggle handler below
            // keeps them in step afterwards.
            if (mGameInfoBean.getData().isFavorite()) {
                mCollectText.setText("已收藏");
                mCollectImg.setImageResource(R.drawable.game_info_collected);
            } else {
                mCollectText.setText("收藏");
                mCollectImg.setImageResource(R.drawable.game_info_collect);
            }
        }

        // Posts EngineRewardAuthorEvent with the hosting Activity and the game id; whatever
        // subscribes to it handles the reward flow.
        mRewardAuthor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoBean != null) {
                    EventBus.getDefault().post(new EngineRewardAuthorEvent((Activity) getContext(), mGameInfoBean.getData().getId()));
                }
            }
        });

        mCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with a last accepted tap at 10,000 ms, a tap at 10,600 ms gives a
                // difference of 600 and is ignored, while one at 11,200 ms passes. Math.abs also
                // stops a clock that moved backwards from blocking taps.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                if (mContext == null || mGameInfoBean == null || mGameInfoBean.getData() == null) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // The target state is the inverse of the current favorite flag, captured so the
                // callback knows which way the change went. The same type value 2 is reused in
                // UserCollectEvent.
                boolean collect = !mGameInfoBean.getData().isFavorite();
                NTCollectManager.getInstance().userCollect("", mContext, 2, collect, mGameInfoBean.getData().getId(), new NTCollectManager.UserFavoriteListener() {
                    @Override
                    public void success(String msg) {
                        // The UI changes go through runOnUiThread so they run on the main thread
                        // whichever thread calls success.
                        if (mContext != null) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only on success do the bean's flag and revised favorite
                                        // count change, by one either way: a count of 10 becomes
                                        // 11 on collect and 9 on cancel. UserCollectEvent then
                                        // carries the new count to other listeners.
                                        if (collect) {
                                            ToastUtil.getInstance().toast("收藏成功");
                                            mGameInfoBean.getData().setFavorite(true);
                                            mCollectText.setText("已收藏");
                                            mCollectImg.setImageResource(R.drawable.game_info_collected);
                                            mGameInfoBean.getData().setRevisedFavoriteCount(mGameInfoBean.getData().getRevisedFavoriteCount() + 1);
                                        } else {
                                            ToastUtil.getInstance().toast("取消收藏");
                                            mCollectText.setText("收藏");
                                            mCollectImg.setImageResource(R.drawable.game_info_collect);
                                            mGameInfoBean.getData().setFavorite(false);
                                            mGameInfoBean.getData().setRevisedFavoriteCount(mGameInfoBean.getData().getRevisedFavoriteCount() - 1);
                                        }
                                        EventBus.getDefault().post(new UserCollectEvent(2, mGameInfoBean.getData().getId(), collect, mGameInfoBean.getData().getRevisedFavoriteCount()));
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure only the message is shown and the favorite state is left as
                        // it was; mLastClickTime was already updated, so a retry within one second
                        // is still ignored.
                        ToastUtil.getInstance().toast(msg);
                    }
                });
            }
        });

        // Initial header state marks page 0 as selected: dark text with a visible underline on the
        // info tab, and grey text on the update tab. INVISIBLE keeps the underline's space, so the
        // tabs don't shift.
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mGameName2 = findViewById(R.id.game_name_2);
        mGameInfoText2 = findViewById(R.id.game_info_layout_1);
        mUpdateText2 = findViewById(R.id.game_update_layout_1);
        mGameInfoViewHeader = findViewById(R.id.game_info_layout);
        mUpdateViewHeader = findViewById(R.id.game_update_layout);
        mGameInfoViewLine = findViewById(R.id.game_info_layout_2);
        mUpdateViewLine = findViewById(R.id.game_update_layout_2);
        CommonUtil.boldText(mGameName2);
        CommonUtil.boldText(mGameInfoText2);
        CommonUtil.boldText(mUpdateText2);
        mGameName2.setText(mGameInfoBean.getData().getGameName());
        mGameInfoText2.setTextColor(Color.parseColor("#333333"));
        mGameInfoViewLine.setVisibility(VISIBLE);
        mUpdateText2.setTextColor(Color.parseColor("#999999"));
        mUpdateViewLine.setVisibility(INVISIBLE);
        // Each tab animates the pager to its page and swaps the two color and underline pairs,
        // keeping exactly one tab marked.
        mGameInfoViewHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0, true);
                mGameInfoText2.setTextColor(Color.parseColor("#333333"));
                mGameInfoViewLine.setVisibility(VISIBLE);
                mUpdateText2.setTextColor(Color.parseColor("#999999"));
                mUpdateViewLine.setVisibility(INVISIBLE);
            }
        });
        mUpdateViewHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, true);
                mGameInfoText2.setTextColor(Color.parseColor("#999999"));
                mGameInfoViewLine.setVisibility(INVISIBLE);
                mUpdateText2.setTextColor(Color.parseColor("#333333"));
                mUpdateViewLine.setVisibility(VISIBLE);
            }
        });

        // Both pages share the same bean instance, and their add order sets their pager positions.
        mGameInfoDialogPage1 = new GameInfoDialogPage1(getContext(), mGameInfoBean, mHorizontal);
        mGameInfoDialogPage2 = new GameInfoDialogPage2(getContext(), mGameInfoBean, mHorizontal);
        mViewList.add(mGameInfoDialogPage1);
        mViewList.add(mGameInfoDialogPage2);
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);

        // The scene button stays visible only when mEditMode is 3. Otherwise it is hidden, and in
        // portrait show_more loses its margins; the cast assumes its parent is a LinearLayout.
        if (mEditMode != 3) {
            mGoToScene.setVisibility(GONE);
            if (!mHorizontal) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mShowMore.getLayoutParams();
                if (params != null) {
                    params.setMargins(0, 0, 0, 0);
                    mShowMore.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Asynchronous GET with no parameters. A response carrying data rebuilds the strip on the UI
     * thread, a null response or null data hides the strip, and onFailure does nothing, so the
     * strip keeps its last state. It is called again after every reward so the day counts refresh.
     */
    final void loadVideoAdInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/personal/center/videoAd/config", params, new ResultCallback<UserCenterVideoAdInfoBean>() {
            @Override
            public void onResponse(UserCenterVideoAdInfoBean response) {
                try {
                    if (response == null || response.getData() == null) {
                        mAdCoinLayout.setVisibility(GONE);
                        return;
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdCoinLayout.setVisibility(VISIBLE);
                            // The "#.#" pattern keeps at most one decimal and drops a trailing
                            // zero: 5.0 shows as 5, 2.5 as 2.5, and 1.25 as 1.2 under
                            // DecimalFormat's default half-even rounding.
                            float coin = response.getData().getCoin();
                            String coinStr = new DecimalFormat("#.#").format(coin);
                            mWatchRewardCoinText.setText(coinStr + "次元币");
                            // With dayTimes 2 and a limit of 5 the counts read 2 / 5. The text may
                            // be replaced below once the limit is reached.
                            String tipString = String.format("今日已领 %d / %d，", response.getData().getDayTimes(), response.getData().getDayTimesLimit());

                            // The exposure tracking event is posted on every successful load,
                            // including each reload after a reward.
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("eventId", "adgetcoin-exp");
                            hashMap.put("scene", "game");
                            hashMap.put("pos", "0");
                            NTSdkTrackerEvent event = new NTSdkTrackerEvent(hashMap);
                            EventBus.getDefault().post(event);
                            // The button plays an ad only while dayTimes is below the limit, so 4
                            // of 5 still plays. At 5 of 5 it switches to the finished icon and
                            // replaces the tip, and a tap only shows a toast. The click events
                            // tell the two cases apart with pos 0 or 1.
                            if (response.getData().getDayTimes() < response.getData().getDayTimesLimit()) {
                                mWatchBtn.setImageResource(R.drawable.watch_ad_get_coin_icon);
                                mWatchBtn.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Type 1 becomes the ad scene; the source and pid are
                                        // fixed strings, and srcType and srcId come from the
                                        // config for the reward log.
                                        requestYQRewardAd(1, response.getData().getSrcType(), response.getData().getSrcId(), false, "GAMEREWARD", "20004");
                                        Map<String, String> hashMap = new HashMap<>();
                                        hashMap.put("eventId", "adgetcoin-clk");
                                        hashMap.put("scene", "game");
                                        hashMap.put("pos", "0");
                                        NTSdkTrackerEvent event = new NTSdkTrackerEvent(hashMap);
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            } else {
                                mWatchBtn.setImageResource(R.drawable.watch_ad_get_finish_icon);
                                tipString = "明日继续领币，";
                                mWatchBtn.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtil.getInstance().toast("明日继续领币");
                                        Map<String, String> hashMap = new HashMap<>();
                                        hashMap.put("eventId", "adgetcoin-clk");
                                        hashMap.put("scene", "game");
                                        hashMap.put("pos", "1");
                                        NTSdkTrackerEvent event = new NTSdkTrackerEvent(hashMap);
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            }

                            // 创建 SpannableStringBuilder，拼接字符串
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            // The final text is the tip, then the link text, then " >".
                            builder.append(tipString);
                            builder.append("查看更多福利");

                            // 记录起始位置，作为 ClickableSpan 的起始位置
                            int start = tipString.length();
                            // 创建可点击的 span
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#606060"));
                                    ds.setUnderlineText(true);
                                }
                            };
                            // 将 span 添加到 SpannableStringBuilder
                            builder.setSpan(clickableSpan, start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(" >");
                            // 设置 TextView 的内容为 SpannableStringBuilder，并设置 LinkMovementMethod 以支持点击效果
                            mWatchRewardCountText.setText(builder);
                            // A ClickableSpan only receives touches when the TextView uses
                            // LinkMovementMethod; the transparent highlight hides the
                            // pressed-state background.
                            mWatchRewardCountText.setMovementMethod(LinkMovementMethod.getInstance());
                            mWatchRewardCountText.setHighlightColor(Color.TRANSPARENT);

                            // Posted after each successful refresh of the strip.
                            EventBus.getDefault().post(new UpdateUserCenterAdEvent());
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String fail) {
            }
        });
    }

    /**
     * Shows a LoadingDialog and plays a reward ad through YQAdSdk, building the request from
     * source, pid, two empty strings and scene = type. The dialog is dismissed on fetch failure,
     * on dismissLoading, on abort, or once exchangeReward has started its reward log.
     */
    final void requestYQRewardAd(int type, final int srcType, final int srcId, final boolean hasMark, final String source, String pid) {
        int scene = type;
        // A one-element array lets the nested callbacks store the coin amount, since captured
        // locals must be effectively final.
        int[] saveYqCoin = {0};
        LoadingDialog dialog = new LoadingDialog(mContext);
        dialog.show();
        AdRewardBuilder builder = new AdRewardBuilder.Builder(source, pid, "", "", scene).build();
        YQAdSdk.playRewardAdForYCY(mContext, builder, new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】一请onFetchedSuccess");
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】一请onFetchedFailure");
                // Each dismiss is guarded by isShowing, so several callbacks arriving in a row
                // don't dismiss twice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void showLoading() {
                AdLog.d("【激励广告】一请showLoading");
            }

            @Override
            public void dismissLoading() {
                AdLog.d("【激励广告】一请dismissLoading1");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onWatchedSuccess(AdInfo adInfo, boolean hasReward) {
                AdLog.d("【激励广告】一请onWatchedSuccess：" + adInfo);
            }

            @Override
            public void onAbortWatch() {
                AdLog.d("【激励广告】一请onAbortWatch");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void exchangeReward(AdInfo adInfo) {
                // Reward path: the view picks a placement-id string, logs the shown ad through
                // logWelfareAdShow, and in onYqCoin reloads the config, reports the coins to the
                // SDK and shows AdYcyCoinGetDialog on the UI thread.
                AdLog.d("【激励广告】一请exchangeReward：" + adInfo);
                String adId = "";
                // NTAvg.sServerType 0 or 1 selects the first placement id; any other value selects
                // the second.
                if (NTAvg.sServerType == 0 || NTAvg.sServerType == 1) {
                    adId = "YOUR_AD_PLACEMENT_ID_RELEASE";
                } else {
                    adId = "YOUR_AD_PLACEMENT_ID_TEST";
                }
                // With adInfo present its type and source are logged; without it, type 0 and an
                // empty source are sent instead, and the coin handling is the same in both
                // branches.
                if (adInfo != null) {
                    A13SdkLogManager.getInstance().logWelfareAdShow(srcType, srcId, adId,
                            adInfo.getAdType(), "" + adInfo.getAdSource(), "", new A13SdkLogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin, String expireDesc) {
                                    saveYqCoin[0] = yqCoin;
                                    // Reloading the config refreshes the day counts, so a reward
                                    // that reaches the limit switches the button to its finished
                                    // state.
                                    loadVideoAdInfo();
                                    YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AdYcyCoinGetDialog(mContext, new AdYcyCoinGetDialog.Listener() {
                                                @Override
                                                public void continueLook() {
                                                    // Continue starts a fresh request with the same
                                                    // srcType and srcId and the fixed source and pid, so
                                                    // each reward can chain into another ad.
                                                    requestYQRewardAd(1, srcType, srcId, false, "GAMEREWARD", "20004");
                                                }
                                            }, mHorizontal, expireDesc).show();
                                        }
                                    });
                                }
                            });
                } else {
                    A13SdkLogManager.getInstance().logWelfareAdShow(srcType, srcId, adId,
                            0, "", "", new A13SdkLogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin, String expireDesc) {
                                    saveYqCoin[0] = yqCoin;
                                    loadVideoAdInfo();
                                    YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分");
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AdYcyCoinGetDialog(mContext, new AdYcyCoinGetDialog.Listener() {
                                                @Override
                                                public void continueLook() {
                                                    requestYQRewardAd(1, srcType, srcId, false, "GAMEREWARD", "20004");
                                                }
                                            }, mHorizontal, expireDesc).show();
                                        }
                                    });
                                }
                            });
                }

                // The loading dialog closes as soon as the log call is issued, without waiting for
                // onYqCoin.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void queryReward(AdInfo adInfo) {
                AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward：" + adInfo);
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】一请onPlayNextAd");
            }
        });
    }

    /**
     * Returns true when back was consumed by closing the more panel, and false when the host
     * should handle it, including when the panel was never bound.
     */
    public boolean doBack() {
        if (mMoreInfoView == null || mMoreInfoView.getVisibility() != VISIBLE) {
            return false;
        }
        mMoreInfoView.setVisibility(GONE);
        return true;
    }

    /**
     * Each setter ignores a null listener or an unbound target view, leaving any earlier listener
     * in place.
     */
    public void setBackListener(OnClickListener l) {
        if (l == null || mBackToGame == null) {
            return;
        }
        mBackToGame.setOnClickListener(l);
    }

    public void setExitListener(OnClickListener l) {
        if (l == null || mExit == null) {
            return;
        }
        mExit.setOnClickListener(l);
    }

    public void setGoToSceneListener(OnClickListener l) {
        if (l == null || mGoToScene == null) {
            return;
        }
        mGoToScene.setOnClickListener(l);
    }

    public void setShareListener(OnClickListener l) {
        if (l == null || mShare == null) {
            return;
        }
        mShare.setOnClickListener(l);
    }

    /**
     * Serves the fixed page views from mViewList. instantiateItem adds the same instance each time
     * and destroyItem only detaches it, so pages keep their state, and since each view is its own
     * key, isViewFromObject compares identity.
     */
    public class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = mViewList.get(position);
            container.removeView(view);
        }
    }

    /**
     * Inflates nothing and binds no views; it only sets landscape mode.
     */
    public GameInfoView(Context context) {
        super(context);

        mHorizontal = true;
    }

}
