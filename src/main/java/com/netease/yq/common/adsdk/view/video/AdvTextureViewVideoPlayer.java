/*
 * Shows an ad video in a TextureView that fills its parent, and reports playback milestones to an
 * IVideoTracker. checkCrop builds a transform matrix that scales the video to fill the view and
 * centers it. It runs on every video-size change, using the view size from
 * onSurfaceTextureAvailable or, if that is still zero, the parent's size. setFilePath reads the
 * file's duration and registers a position listener; it fires start, quarter, half, three-quarter
 * and end events, each quarter event at most once. setVideoTracker must be called before play,
 * which calls the tracker without a null check.
 */
package com.netease.yq.common.adsdk.view.video;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.VideoEditUtil;

import java.util.Arrays;

/**
 * 广告视频播放器（TextureView 实现），通过变换矩阵裁剪画面，并上报播放进度.
 */
@TargetApi(14)
public class AdvTextureViewVideoPlayer extends TextureViewVideoPlayer {
    public static final String TAG = "AdvTextureViewVideoPlayer";

    /**
     * View size: set in onSurfaceTextureAvailable, or taken from the parent in checkCrop while
     * still zero.
     */
    private int vwidth;
    private int vheight;
    private int dwidth;
    private int dheight;
    /**
     * Set after the matching tracker callback so each milestone is reported at most once.
     */
    private boolean hasPlay1Div4;
    private boolean hasPlay2Div4;
    private boolean hasPlay3Div4;
    private boolean hasPlayEnd;

    private IVideoTracker videoTracker;

    @Override
    public void bindView(FrameLayout parent, int position) {
        mParent = parent;
        mTextureView = new TextureView(mParent.getContext());
        mTextureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(this);
        mParent.addView(mTextureView, position);

        mMediaPlayer.setOnVideoSizeChangedListener(new NELivePlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen) {
                checkCrop();
            }
        });
    }

    public void checkCrop() {
        // Nothing to measure until bindView has set the parent.
        if (mParent == null) {
            return;
        }

        if ((vwidth == 0) || (vheight == 0)) {
            vwidth = mParent.getWidth();
            vheight = mParent.getHeight();
        }

        // If the player can't give a size yet, the previous video size is kept and the zero check
        // below may skip the transform.
        try {
            dwidth = mMediaPlayer.getVideoWidth();
            dheight = mMediaPlayer.getVideoHeight();
        } catch (Exception ex) {
            // video size not available yet
        }

        if ((vwidth != 0) && (vheight != 0) && (dwidth != 0) && (dheight != 0)) {
            Matrix transform = new Matrix();
            // Video wider than the view: stretch x by scaledWidth/vwidth and shift left by half
            // the overflow. For view 1080x1920 and video 1920x1080, scaledWidth is 3413.33, scale
            // 3.16 and translateX is (int)(0.5 - 1166.67) = -1166. translateY is (int)0.5, which
            // is 0.
            if (dwidth * vheight > vwidth * dheight) {
                float scaledWidth = (float) vheight / dheight * dwidth;

                float scale = scaledWidth / vwidth;
                transform.setScale(scale, 1);

                int translateX = (int) (0.5f + (vwidth - scaledWidth) * 0.5f);
                int translateY = (int) (0.5f);

                transform.postTranslate(translateX, translateY);
            } else {
                // Video taller than or as wide as the view: stretch y instead and shift up by half
                // the vertical overflow.
                float scaledHeight = (float) vwidth / dwidth * dheight;

                float scale = scaledHeight / vheight;
                transform.setScale(1, scale);

                int translateX = (int) (0.5f);
                int translateY = (int) (0.5f + (vheight - scaledHeight) * 0.5f);

                transform.postTranslate(translateX, translateY);
            }


            // The new and current matrix values are compared so setTransform runs only when the
            // transform actually changes.
            float[] m1 = new float[9];
            transform.getValues(m1);
            float[] m2 = new float[9];
            Matrix current = new Matrix();
            mTextureView.getTransform(current);
            current.getValues(m2);
            if (!Arrays.equals(m1, m2)) {
                mTextureView.setTransform(transform);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Cached before super so that checkCrop uses the TextureView's size rather than the
        // parent's.
        vwidth = width;
        vheight = height;

        super.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void play() {
        videoTracker.onPlayStart();
        super.play();
    }

    @Override
    public void release(){
        // Does not release a player already in END.
        if (mState != State.END){
            super.release();
        }
    }

    @Override
    public void setFilePath(String path) throws Exception {
        super.setFilePath(path);
        // Milestones are integer quarters of the file's duration, so t4_4 can be a few
        // milliseconds short of it, e.g. 10003 ms gives 2500, 5000, 7500 and 10000.
        long duration = VideoEditUtil.getDuration(path);
        final long t1_4 = duration / 4;
        final long t2_4 = t1_4 * 2;
        final long t3_4 = t1_4 * 3;
        final long t4_4 = t1_4 * 4;

        // The player receives the quarter length t1_4 along with the listener.
        mMediaPlayer.setOnCurrentPositionListener(t1_4, new NELivePlayer.OnCurrentPositionListener() {
            @Override
            public void onCurrentPosition(long position) {
                AdLog.d(TAG, "play ad video position:" + position + ", t4_4:" + t4_4);
                // Position 0 and an unset tracker are ignored.
                if (position != 0 && videoTracker != null) {
                    long distance1 = Math.abs(position - t1_4);
                    long distance2 = Math.abs(position - t2_4);
                    long distance3 = Math.abs(position - t3_4);
                    long distance4 = Math.abs(position - t4_4);
                    // Each report is given to the nearest quarter mark; with duration 20000 a
                    // position of 9800 is closest to 10000 and fires onPlay2Div4. On a tie, the
                    // earlier mark wins because the branches are tested in order.
                    long realDistance = Math.min(Math.min(distance1, distance2), Math.min(distance3, distance4));
                    if (distance1 == realDistance) {
                        if (!hasPlay1Div4) {
                            videoTracker.onPlay1Div4();
                            hasPlay1Div4 = true;
                        }
                        AdLog.d(TAG, "play ad video 1/4");
                    } else if (distance2 == realDistance) {
                        if (!hasPlay2Div4) {
                            videoTracker.onPlay2Div4();
                            hasPlay2Div4 = true;
                        }
                        AdLog.d(TAG, "play ad video 2/4");
                    } else if (distance3 == realDistance) {
                        if (!hasPlay3Div4) {
                            videoTracker.onPlay3Div4();
                            hasPlay3Div4 = true;
                        }
                        AdLog.d(TAG, "play ad video 3/4");
                    } else if (distance4 == realDistance) {
                        if (!hasPlayEnd) {
                            videoTracker.onPlayEnd();
                            hasPlayEnd = true;
                        }
                        AdLog.d(TAG, "play ad video 4/4");
                    }
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only delegates; vwidth and vheight keep the size from onSurfaceTextureAvailable.
        super.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public void setLooping(boolean looping) {
        // Passes the player -1 when looping and 0 otherwise.
        mMediaPlayer.setLooping(looping ? -1 : 0);
    }

    public void setVideoTracker(IVideoTracker videoTracker) {
        this.videoTracker = videoTracker;
    }

    @Override
    public String toString() {
        // Duration and video size, for logging.
        return mMediaPlayer.getDuration() + "  " + mMediaPlayer.getVideoWidth() + ":" + mMediaPlayer.getVideoHeight();
    }
}
