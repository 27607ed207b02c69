/*
 * Video view built on GSYVideoPlayer's standard player, using its own layout and with swipe
 * seeking, volume and brightness gestures and double-tap pause turned off. A host supplies a cover
 * view, a loading view and a show/hide listener through setters. The listener hears when the
 * playing controls appear or clear. In preview mode the bottom progress bar is hidden when the
 * controls clear. On the first controls show while playing, the bottom controls are swapped for
 * the thin progress bar.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    private boolean mPreviewIng = false;
    private ViewShowListener mViewShowListener;
    private View mCover;
    /**
     * Created only by the Context-only constructor; with the other constructors it stays null and
     * changeUiToPlayingShow never hides the cover.
     */
    private Handler mHandler;
    /**
     * True until the first changeUiToPlayingShow; it is public, so it can be set back to true from
     * outside.
     */
    public boolean firstView = true;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public EmptyControlVideo(Context context) {
        super(context);
        mHandler = new Handler();
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public void touchDoubleUp() {
        //不需要双击暂停
    }

    public boolean getBottomContainerVisible() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        // In preview mode the thin bottom progress bar goes too, leaving nothing over the video
        // once controls clear.
        if (mPreviewIng) {
            setViewShowState(mBottomProgressBar, GONE);
        }
        if (mViewShowListener != null) {
            mViewShowListener.show(false);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (mViewShowListener != null) {
            mViewShowListener.show(true);
        }
        if (mHandler != null) {
            // Hides the cover 400 ms after controls show; if no cover was set, the exception
            // inside the runnable is caught and ignored.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mCover.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            }, 400);
        }
        // Only the first show outside preview swaps the bottom controls for the progress bar;
        // firstView is cleared on every call, so later shows keep the player's default layout.
        if (firstView && !mPreviewIng) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        firstView = false;
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * Same visibility as changeUiToPreparingShow, but without running the player's own UI update.
     */
    public void reset() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }


    public void setViewShowListener(ViewShowListener listener, boolean preview) {
        mPreviewIng = preview;
        mViewShowListener = listener;
    }

    public interface ViewShowListener {
        void show(boolean show);
    }


    public void setLoadingView(View loadingProgressBar) {
        // A null view is ignored and the player keeps its current loading view.
        if (loadingProgressBar != null) {
            mLoadingProgressBar = loadingProgressBar;
        }
    }

    public void setCover(View cover) {
        mCover = cover;
    }

    public void setVideoLayoutHeight(int height) {
        RelativeLayout rl = findViewById(R.id.container);
        if (rl != null) {
            // Casts to FrameLayout.LayoutParams, so the container's parent must be a FrameLayout;
            // any other parent throws ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl.getLayoutParams();
            lp.height = height;
            rl.setLayoutParams(lp);
        }
    }
}
