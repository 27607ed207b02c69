/*
 * Puts a full-size SurfaceView into the parent at the given index. It attaches the player's
 * display to the holder when the surface is created or changed, and detaches it when the surface
 * is destroyed.
 */
package com.netease.yq.common.adsdk.view.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 画面接在 SurfaceView 上的广告视频播放器：surface 就绪时交给 NELivePlayer，销毁时解绑。
 */
public class SurfaceViewVideoPlayer extends VideoPlayer implements SurfaceHolder.Callback {
    protected SurfaceView mSurfaceView;

    @Override
    public void bindView(FrameLayout parent, int position) {
        mParent = parent;
        mSurfaceView = new SurfaceView(parent.getContext());
        mSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The callback is registered before the view is added, so the first surfaceCreated is not
        // missed.
        mSurfaceView.getHolder().addCallback(this);
        parent.addView(mSurfaceView, position);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Setting the holder again after a size or format change keeps the player bound to the
        // current surface.
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching here keeps the player from holding a surface that is going away.
        mMediaPlayer.setDisplay(null);
    }
}
