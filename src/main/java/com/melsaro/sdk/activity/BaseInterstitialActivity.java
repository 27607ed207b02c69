/*
 * Shows an interstitial ad whose content comes from the static interstitialProvider, and reports
 * its lifecycle to the provider's listener. initViews runs initSize, then initData, then
 * loadContent. initSize fixes the display bounds. initData copies the ad model, config, listener
 * and close callback from the provider. loadContent builds either an image view or a video player,
 * depending on templateType. Exposure, the click area and the download bar are set up only once
 * content is visible: after the image loads, or on the first video progress tick. releaseResources
 * runs the close callback at most once and frees the player and click state.
 */
package com.melsaro.sdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import avg.config.AdConfig;
import avg.interaction.AdInteractionHelper;
import avg.image.ImageLoadListener;
import avg.widget.ClickManager;
import avg.widget.VideoPlayListener;
import avg.util.AdCallbackUtil;
import avg.util.AdLogger;
import avg.util.ImageUrlResolver;
import avg.util.InteractionBinder;
import avg.util.ViewLayoutUtil;
import avg.imagetarget.ImageTarget;
import avg.exception.ExceptionUtil;
import avg.image.ImageLoader;

import com.solraren.sdk.R;
import com.solraren.sdk.basic.device.BYDisplay;
import com.solraren.sdk.basic.itf.BYAbsCallBack;
import com.solraren.sdk.basic.itf.BYBaseCallBack;
import com.melsaro.sdk.core.AdInfoSource;
import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.core.interstitial.InterstitialProvider;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.DownloadParams;
import com.melsaro.sdk.core.model.ImageRequestParams;
import com.melsaro.sdk.downloads.DownloadManager;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.ADError;

import java.util.HashMap;

public class BaseInterstitialActivity extends Activity {
    RelativeLayout contentLayout;
    RelativeLayout downSixLayout;
    ImageView imageView;
    MyVideoPlayer videoPlayer;
    /**
     * Must be assigned before the activity starts. initViews finishes with error 320 when it is
     * null.
     */
    public static InterstitialProvider interstitialProvider;
    /**
     * Initial sound state taken from the provider. The volume button flips it and pushes the new
     * value to the player.
     */
    boolean soundOn = true;
    /**
     * Set by initSize and used as the upper bound for the image view and the content layout.
     */
    int maxWidth;
    int maxHeight;
    int closeButtonSize;
    ImageView volumeButton;

    /**
     * Passed to every handleTouch call and cleared in releaseResources.
     */
    protected HashMap<String, Integer> clickInfo = new HashMap<>();

    // 标记是否触发了 视频回调
    boolean videoCallbackShown = false;

    private AdInteractionHelper adHelper;
    private InteractionBinder clickBinder;

    // 数据源
    AdInfoSource adData;
    AdModel adInfo;
    AdConfig adConfig;
    InterstitialADListener adListener;
    /**
     * Created in loadContent and handed to bindClickArea. The video branch uses its own local
     * listener, which behaves the same way.
     */
    private View.OnTouchListener touchListener;
    // 销毁 的 回调
    BYBaseCallBack closeCallback;

    /**
     * The order matters. loadContent reads adInfo and the size fields, which initData and initSize
     * fill in. A missing adInfo throws inside loadContent, which then finishes with error 316.
     */
    public void initViews() {
        try {
            contentLayout = (RelativeLayout) findViewById(R.id.rl_itr_content);
            downSixLayout = (RelativeLayout) findViewById(R.id.rl_itr_down_six);
            if (interstitialProvider == null) {
                finishWithError(new ADError(320, "interstitialProvider null"));
                return;
            }
            initSize();
            initData();
            loadContent();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each maximum is capped at 90% of the screen. For a 1000x2000 px screen, maxWidth2 is 900,
     * minW is 300 and defaultW is 800. A provider width of 1200 becomes 900. A width of 200 is
     * raised to 300. A width of 0 or less falls back to 800. Height works the same way.
     */
    private void initSize() {
        try {
            closeButtonSize = BYDisplay.dp2px(55);

            int windowW = BYDisplay.getScreenWPx();
            int windowH = BYDisplay.getScreenHPx();

            int maxHeight2 = (int) (windowH * 0.9F);
            int maxWidth2 = (int) (windowW * 0.9F);

            int minW = (int) (windowW * 0.3f);
            int minH = (int) (windowH * 0.3f);

            int defaultW = BYDisplay.dp2px(290);// dp
            int defaultH = BYDisplay.dp2px(290);// dp
            if (windowH > 0) {
                defaultH = (int) (windowH * 0.8f);
            }
            if (windowW > 0) {
                defaultW = (int) (windowW * 0.8f);
            }
            maxWidth = maxWidth2;
            maxHeight = maxHeight2;
            if (interstitialProvider != null) {
                int providerMaxW = interstitialProvider.getMaxWidth();
                int providerMaxH = interstitialProvider.getMaxHeight();
                // A provider value above the 90% cap is clamped to the cap, not rejected.
                if (providerMaxW > maxWidth2) {
                    AdLogger.d("【BaseInterstitialActivity】initSize： use limitMaxW");
                    maxWidth = maxWidth2;
                } else if (providerMaxW > 0) {
                    AdLogger.d("【BaseInterstitialActivity】initSize： use maxW auto");
                    maxWidth = Math.max(providerMaxW, minW);
                } else {
                    AdLogger.d("【BaseInterstitialActivity】initSize： use defaultW");
                    maxWidth = defaultW;
                }
                if (providerMaxH > maxHeight2) {
                    AdLogger.d("【BaseInterstitialActivity】initSize： use limitMaxH");
                    maxHeight = maxHeight2;
                } else if (providerMaxH > 0) {
                    AdLogger.d("【BaseInterstitialActivity】initSize： use maxH auto");
                    maxHeight = Math.max(providerMaxH, minH);
                } else {
                    AdLogger.d("【BaseInterstitialActivity】initSize： use defaultH");
                    maxHeight = defaultH;
                }
            }

            AdLogger.d("【BaseInterstitialActivity】initSize： showMaxW = " + maxWidth + "， showMaxH = " + maxHeight);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Helpers are created only when absent, so calling this again keeps the existing ones.
     */
    private void initData() {
        try {
            if (adHelper == null) {
                adHelper = new AdInteractionHelper(this);
            }
            if (clickBinder == null) {
                clickBinder = new InteractionBinder(this);
            }
            if (interstitialProvider != null) {
                adInfo = interstitialProvider.getAdModel();
                soundOn = interstitialProvider.isSoundOn();
                adData = interstitialProvider.getAdSource();
                adListener = interstitialProvider.getListener();
                closeCallback = interstitialProvider.getCloseCallback();
                adConfig = interstitialProvider.getAdConfig();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reports the error through AdInteractionHelper before closing, so the listener hears about
     * the failure even when the screen never appeared.
     */
    private void finishWithError(ADError error) {
        try {
            AdInteractionHelper.notifyError(adData, adListener, error);
            finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void setupBackgroundClick() {
        try {
            if (adHelper != null) {
                // A click on the content background reports onADClosed and then finishes the
                // activity.
                adHelper.bindCloseClick(contentLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adListener != null) {
                            adListener.onADClosed();
                        }
                        finish();
                    }
                }, 2);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Places the download bar at the bottom of downSixLayout with a 6 dp margin on every side. Its
     * click and touch callbacks only log or do nothing.
     */
    private void setupDownloadBar() {
        try {
            RelativeLayout.LayoutParams downSixLP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = BYDisplay.dp2px(6);
            downSixLP.setMargins(margin, margin, margin, margin);
            downSixLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            DownloadParams downSixParams = new DownloadParams();
            downSixParams.container = downSixLayout;
            downSixParams.layoutParams = downSixLP;
            downSixParams.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer clickArea) {
                    AdLogger.d("【BaseInterstitialActivity】 点击了下载六要素");
                }
            };
            downSixParams.touchListener = new ClickManager.TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {

                }
            };
            DownloadManager.showDownloadBar(adInfo, downSixParams);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only templateType 4 and 15 are handled. Any other value finishes the activity with the
     * parsed error 211 before onADOpened is reported.
     */
    private void loadContent() {
        try {
            touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (adHelper != null) {
                        adHelper.handleTouch(clickInfo, motionEvent, adInfo, view, adListener);
                    }
                    // Returning false leaves the event unconsumed, so click handling on the same
                    // view still runs after the touch is recorded.
                    return false;
                }
            };
            int rotation = getResources().getConfiguration().orientation;
            // rotation 为1 代表是竖屏
            boolean verFlag = rotation == Configuration.ORIENTATION_PORTRAIT;

            if (adInfo.templateType == 4) {
                // 单图素材
                contentLayout.setBackgroundColor(Color.LTGRAY);
                imageView = new ImageView(BaseInterstitialActivity.this);
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
                imageView.setScaleType(scaleType);
                imageView.setAdjustViewBounds(true);
                imageView.setMaxWidth(maxWidth);
                imageView.setMaxHeight(maxHeight);

                imageView.setClickable(true);
                imageView.setOnTouchListener(touchListener);

                ImageLoadListener<Drawable> imageListener = new ImageLoadListener<Drawable>(adListener) {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                        try {
                            // Glide may pass a null exception, so an empty detail string is used
                            // instead.
                            String errDetail = (e == null ? "" : e.getMessage());
                            ADError error = new ADError(301, "glide err , detail :" + errDetail);
                            finishWithError(error);
                            // Also runs the close callback and frees the player, as soon as the
                            // load fails.
                            releaseResources();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return super.onLoadFailed(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource) {
                        if (adHelper != null) {
                            adHelper.notifyExposure(adData, adInfo, adListener, null);
                        }
                        // Clears the light-gray placeholder background once the image is ready.
                        contentLayout.setBackgroundColor(Color.TRANSPARENT);

                        int layoutWidth = maxWidth;
                        int layoutHeight = maxHeight;
                        try {
                            int bmpW = 0;
                            int bmpH = 0;
                            if (resource != null) {
                                bmpW = resource.getIntrinsicWidth();
                                bmpH = resource.getIntrinsicHeight();
                            }
                            AdLogger.d("【BaseInterstitialActivity】  width == " + bmpW + "  height == " + bmpH);
                            // The box is fitted to the image's aspect ratio. With bounds of
                            // 900x1800 the ratio is 0.5. A 600x400 image has a ratio of 1.5, which
                            // is larger, so the height becomes 900 / 1.5 = 600 and the box is
                            // 900x600. If either intrinsic size is 0 or less, the full bounds are
                            // kept.
                            float maxRatio = (float) maxWidth / maxHeight;

                            if (bmpW > 0 && bmpH > 0) {
                                float bmpRatio = (float) bmpW / bmpH;
                                if (maxRatio > bmpRatio) {
                                    layoutWidth = (int) (layoutHeight * bmpRatio);
                                } else {
                                    layoutHeight = (int) (layoutWidth / bmpRatio);
                                }
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        ViewLayoutUtil.setSize(contentLayout, layoutWidth, layoutHeight, RelativeLayout.CENTER_IN_PARENT);
                        AdLogger.d("【BaseInterstitialActivity】" + "layoutWidth == " + layoutWidth + "  layoutHeight == " + layoutHeight);
                        // 设置点击区域
                        bindClickArea();
                        // 设置六要素条
                        setupDownloadBar();
                        // Returning false lets the loader go on and place the drawable into
                        // imageView.
                        return false;
                    }
                };

                if (contentLayout != null) {
                    // Removes any earlier content so that only the new image view is shown.
                    contentLayout.removeAllViews();
                    contentLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                ImageRequestParams params = new ImageRequestParams(adInfo.imageUrls.get(0), adConfig);
                String imageUrl = ImageUrlResolver.resolve(BaseInterstitialActivity.this, params);
                AdLogger.d("【BaseInterstitialActivity】 start load pic url = " + imageUrl);
                AdCallbackUtil.runCallback(new BYBaseCallBack() {
                    @Override
                    public void call() {
                        ImageLoader.with(BaseInterstitialActivity.this).load(imageUrl).listener(imageListener).into(imageView);
                    }
                });

                // Until the image loads, the layout is sized to the full width but only the
                // close-button height. onResourceReady replaces this with the fitted size.
                ViewLayoutUtil.setSize(contentLayout, maxWidth, closeButtonSize, RelativeLayout.CENTER_IN_PARENT);

            } else if (adInfo.templateType == 15) {
                // 单视频素材
                contentLayout.setBackgroundColor(Color.BLACK);
                // The video is shown in a fixed 720x1280 shape. In portrait, with bounds of
                // 900x1800, the height is 900 / 720 * 1280 = 1600, which fits, so the size is
                // 900x1600. With a maximum height of 1400, the height is clamped to 1400 and the
                // width becomes 1400 / 1280 * 720 = 787.
                int showW = maxWidth;
                int showH = maxHeight;
                if (verFlag) {
                    // 竖屏
                    int h = (int) (showW / 720.0f * 1280.0);
                    if (h > maxHeight) {
                        h = maxHeight;
                        showW = (int) (h / 1280.0f * 720.0);
                    }
                    showH = h;
                } else {
                    // 横屏
                    int w = (int) (showW / 1280.0f * 720.0);
                    if (w > maxHeight) {
                        w = maxHeight;
                        showW = (int) (w / 720.0f * 1280);
                    }
                    showH = w;
                }
                AdLogger.info("video layout size, vw = " + showW + ", vh = " + showH);
                ViewLayoutUtil.setSize(contentLayout, showW, showH, RelativeLayout.CENTER_IN_PARENT);
                ViewGroup.LayoutParams bgLP = contentLayout.getLayoutParams();
                AdLogger.info("video layout size, background   width = " + bgLP.width + ", vh = " + showH);

                videoPlayer = new MyVideoPlayer(this);
                videoPlayer.y(this);
                VideoPlayListener listener = new VideoPlayListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void start() {

                    }

                    // Runs on every progress tick. onVideoPlayed's flag limits the exposure and
                    // setup work to the first tick.
                    @Override
                    public void onProgress(long duration) {
                        onVideoPlayed();
                    }

                    @Override
                    public void onCompletion() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onError(ADError adError) {
                        // A playback error closes the ad and reports the error to the listener.
                        finishWithError(adError);
                    }
                };

                View.OnTouchListener touchListener = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (adHelper != null) {
                            adHelper.handleTouch(clickInfo, event, adInfo, view, adListener);
                        }
                        return false;
                    }
                };
                videoPlayer.E(adHelper, adData, adInfo, soundOn, listener, touchListener);

                contentLayout.addView(videoPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The button is added hidden. onVideoPlayed makes it visible once playback has
                // made progress.
                addSoundButton();
            } else {
                finishWithError(ADError.parseErr(211));
                return;
            }
            // The ad info and container are attached for both supported templates.
            if (adHelper != null) {
                adHelper.attachAdInfo(contentLayout, adInfo);
                adHelper.attachContainer(contentLayout);
            }

            setupBackgroundClick();

            // Reached only after content for a supported template has been built without throwing.
            if (adListener != null) {
                adListener.onADOpened();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure while building content is reported with its full stack trace as error
            // 316, and the activity then finishes.
            String errMsg = "try catch Throwable:" + ExceptionUtil.stackTrace(t);
            finishWithError(new ADError(316, errMsg));
        }
    }

    private void addSoundButton() {
        try {
            this.volumeButton = new ImageView(this);
            updateSoundIcon();
            // 设置 静音按钮
            int muteBtnSize = BYDisplay.dp2px(25);
            contentLayout.removeView(volumeButton);
            RelativeLayout.LayoutParams volumeLp = new RelativeLayout.LayoutParams(muteBtnSize, muteBtnSize);
            volumeLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            volumeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // These margins are raw pixels, while the button size and padding are converted from
            // dp.
            volumeLp.setMargins(23, 15, 0, 0);
            contentLayout.addView(volumeButton, volumeLp);
            this.volumeButton.setVisibility(View.GONE);
            int padding2 = BYDisplay.dp2px(2);
            this.volumeButton.setPadding(padding2, padding2, padding2, padding2);

            this.volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the shared sound state, applies it to the player, and then redraws the
                    // icon to match.
                    soundOn = !soundOn;
                    videoPlayer.K(soundOn);
                    updateSoundIcon();
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void updateSoundIcon() {
        try {
            if (soundOn) {
                volumeButton.setImageResource(R.drawable.mery_ic_express_volume_off);
            } else {
                volumeButton.setImageResource(R.drawable.mery_ic_express_volume_on);
            }
            volumeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.mery_round_gray));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called both after an image loads and after the first video progress tick. The click callback
     * reports onADClicked to the listener.
     */
    private void bindClickArea() {
        try {
            if (clickBinder != null) {
                clickBinder.bindClick(adHelper, adInfo, contentLayout, touchListener, new BYBaseCallBack() {
                    @Override
                    public void call() {
                        if (adListener != null) {
                            adListener.onADClicked();
                        }
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void pauseVideo() {
        try {
            // Saved progress is cleared before pausing, so the player does not resume from a
            // stored position.
            Jzvd.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void resumeVideo() {
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /*
     * 生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();

        // The click binder is paused and resumed only for ads whose visibilityCheck flag is set.
        try {
            if (adInfo != null && adInfo.visibilityCheck) {
                if (clickBinder != null) {
                    clickBinder.pause();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeVideo();

        try {
            if (adInfo != null && adInfo.visibilityCheck) {
                if (clickBinder != null) {
                    clickBinder.resume();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The finally block makes sure super.onDestroy runs even when releasing resources throws.
        try {
            releaseResources();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * 释放资源
     * 释放所有 与当前实例 相关的资源
     */
    public void releaseResources() {
        // This can run twice, once from an image load failure and again from onDestroy. Nulling
        // closeCallback ensures it is called only once. ClickManager's shared instance is released
        // on every call.
        try {
            if (videoPlayer != null) {
                videoPlayer.O();
            }
            if (clickInfo != null) {
                clickInfo.clear();
            }
            if (closeCallback != null) {
                closeCallback.call();
                closeCallback = null;
            }
            ClickManager.getInstance().release();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Back closes the ad only when AdCallbackUtil allows it. Otherwise the key is ignored.
            if (AdCallbackUtil.isBackEnabled()) {
                super.onBackPressed();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Synchronized, together with the flag, so the exposure report, the sound button, the click
     * area and the download bar are set up once per activity.
     */
    private synchronized void onVideoPlayed() {
        if (videoCallbackShown) {
            AdLogger.info("【BaseInterstitialActivity】hasVideoCallBackShow, skip");
            return;
        }
        try {
            if (adHelper != null) {
                adHelper.notifyExposure(adData, adInfo, adListener, null);
            }
            if (volumeButton != null) {
                volumeButton.setVisibility(View.VISIBLE);
            }
            bindClickArea();
            setupDownloadBar();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The flag is set even when the work above threw, so a failed first attempt is never
        // retried.
        videoCallbackShown = true;
    }
}
