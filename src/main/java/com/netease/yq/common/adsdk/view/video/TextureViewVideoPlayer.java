/*
 * Puts a full-size TextureView into the parent at the given index. When its SurfaceTexture becomes
 * available it wraps the texture in a Surface for the player, and it detaches and releases that
 * Surface when the texture is destroyed. Size changes and frame updates need no work.
 */
package com.netease.yq.common.adsdk.view.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 画面接在 TextureView 上的广告视频播放器：纹理可用时包成 Surface 交给 NELivePlayer。
 */
public class TextureViewVideoPlayer extends VideoPlayer implements TextureView.SurfaceTextureListener {
    protected TextureView mTextureView;
    /**
     * The Surface built over the texture, owned by this class and released in
     * onSurfaceTextureDestroyed.
     */
    private Surface mSurface;

    @Override
    public void bindView(FrameLayout parent, int position) {
        mParent = parent;
        mTextureView = new TextureView(parent.getContext());
        mTextureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener is set before the view is attached, so onSurfaceTextureAvailable arrives
        // once the texture is created.
        mTextureView.setSurfaceTextureListener(this);
        parent.addView(mTextureView, position);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface is made each time a texture becomes available, since the previous one was
        // released on destroy.
        mSurface = new Surface(surface);
        mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player drops the Surface before it is released, so it never holds a released one.
        mMediaPlayer.setSurface(null);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
