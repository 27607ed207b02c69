/*
 * Fits the SurfaceView that shows an ad video to the video's aspect ratio by resizing it inside
 * its FrameLayout parent. bindView creates the view, adds it to the parent and registers for
 * surface and video-size callbacks; each callback sets the cached surface or video size and calls
 * layout. layout re-reads the video size from the player and does nothing until both sizes are
 * non-zero. setIsFullScreen should be called before bindView, because it decides the initial
 * layout params.
 */
package com.netease.yq.common.adsdk.view.video;

import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.neliveplayer.sdk.NELivePlayer;

/**
 * 广告视频播放器（SurfaceView 实现）.
 */
public class AdvSurfaceViewVideoPlayer extends SurfaceViewVideoPlayer {

	/**
	 * Surface size, set in surfaceChanged.
	 */
	private int vwidth;
	private int vheight;
	/**
	 * Video frame size, re-read from the player on every layout call.
	 */
	private int dwidth;
	private int dheight;
	private boolean isFullScreen;

	/**
	 * Keeps the view's height and widens it to match the video's ratio, centered; e.g. view
	 * 1080x1920 and video 1920x1080 gives width 1920/1080*1920 = 3413, wider than the view.
	 */
	private void horizontalStretch() {
		float scaledWidth = (float) vheight / dheight * dwidth;
		if (mSurfaceView.getLayoutParams() != null) {
			ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
			((FrameLayout.LayoutParams) lp).width = (int) scaledWidth;
			((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
			mSurfaceView.setLayoutParams(lp);
		}
	}

	/**
	 * Keeps the view's width and sets height to width times the video's height-to-width ratio,
	 * centered; the cast requires FrameLayout params.
	 */
	private void verticalStretch() {
		float scaledHeight = (float) vwidth / dwidth * dheight;
		if (mSurfaceView.getLayoutParams() != null) {
			ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
			((FrameLayout.LayoutParams) lp).height = (int) scaledHeight;
			((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
			mSurfaceView.setLayoutParams(lp);
		}
	}

	@Override
	public void bindView(FrameLayout parent, int position) {
		mParent = parent;
		mSurfaceView = new SurfaceView(mParent.getContext());
		// Not full screen: the view starts at full width and its content height, and layout later
		// sets its height.
		if(!isFullScreen){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			mSurfaceView.setLayoutParams(params);
		}else{
			mSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		mSurfaceView.getHolder().addCallback(this);
		mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mParent.addView(mSurfaceView, position);

		mMediaPlayer.setOnVideoSizeChangedListener(new NELivePlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen) {
				dwidth = width;
				dheight = height;
				layout();
			}
		});
	}

	/**
	 * The cross-multiplied check (dwidth*vheight > vwidth*dheight) means the video is wider than
	 * the surface, so in full screen the view is widened to fill the height; otherwise it is
	 * heightened to fill the width. Outside full screen the height always follows the width.
	 */
	public void layout() {
		dwidth = mMediaPlayer.getVideoWidth();
		dheight = mMediaPlayer.getVideoHeight();
		if (vheight == 0 || vwidth == 0 || dwidth == 0 || dheight == 0) {
			return;
		}
		if (isFullScreen) {
			if (dwidth * vheight > vwidth * dheight) {
				horizontalStretch();
			} else {
				verticalStretch();
			}
		} else {
			verticalStretch();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		vwidth = width;
		vheight = height;
		layout();
		// The display is attached here, not in surfaceCreated, after the surface size is known.
		mMediaPlayer.setDisplay(surfaceHolder);
	}

	public void setIsFullScreen(boolean isFullScreen){
		this.isFullScreen = isFullScreen;
	}

	@Override
	public void setLooping(boolean looping) {
		// Passes the player -1 when looping and 0 otherwise.
		mMediaPlayer.setLooping(looping ? -1 : 0);
	}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public String toString() {
        return mMediaPlayer.getDuration() + " " + mMediaPlayer.getVideoWidth() + ":" + mMediaPlayer.getVideoHeight();
    }
}
