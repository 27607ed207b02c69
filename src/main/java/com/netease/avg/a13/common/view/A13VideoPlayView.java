/*
 * A video player view with its own layout that schedules delayed UI changes on a Handler created
 * in onPrepared. When the playing UI shows, it hides the cover after 400 ms and arms a single
 * runnable that toggles the controls 4 s later. Clearing the playing UI cancels that runnable.
 * mHandler stays null until the first onPrepared, so none of these delayed steps run before it.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class A13VideoPlayView extends StandardGSYVideoPlayer {
	/**
	 * Set through setCover and may stay null; the delayed hide would then throw inside its try
	 * block, and the error is swallowed.
	 */
	private View mCover;
	private Runnable mDissControlViewRunnable;
	private Handler mHandler;

	public A13VideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public A13VideoPlayView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.a13_video_play_view_layout;
	}

	@Override
	public void onClickUiToggle() {
		super.onClickUiToggle();
	}

	@Override
	public void changeUiToPlayingShow() {
		super.changeUiToPlayingShow();
		// The back button is shown only while the static full-view container in GameDetailFragment
		// exists and holds at least one child.
		if (getBackButton() != null && GameDetailFragment.mVideoFullView != null
				&& GameDetailFragment.mVideoFullView.getChildCount() > 0) {
			getBackButton().setVisibility(VISIBLE);
		}
		if (mHandler != null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						mCover.setVisibility(GONE);
					} catch (Exception e) {
					}
				}
			}, 400);
			if (mDissControlViewRunnable == null) {
				mDissControlViewRunnable = new Runnable() {
					@Override
					public void run() {
						try {
							onClickUiToggle();
						} catch (Exception e) {
						}
					}
				};
			}
			// Removing before reposting keeps at most one auto-toggle pending, so repeated
			// playing-show calls restart the 4000 ms countdown instead of stacking toggles.
			mHandler.removeCallbacks(mDissControlViewRunnable);
			mHandler.postDelayed(mDissControlViewRunnable, 4000);
		}
		// Only the first playing-show while firstView is true swaps the bottom controls for the
		// bottom progress bar; setting the public flag true again repeats this.
		if (firstView) {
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

	@Override
	public void onPrepared() {
		super.onPrepared();
		// The handler is made on the first prepare and reused on later ones.
		if (mHandler == null) {
			mHandler = new Handler();
		}
		// 300 ms after preparing, both bars get their secondary progress set to 100.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					mProgressBar.setSecondaryProgress(100);
					mBottomProgressBar.setSecondaryProgress(100);
				} catch (Exception e) {
				}
			}
		}, 300);
	}

	@Override
	public void changeUiToPlayingClear() {
		super.changeUiToPlayingClear();
		if (this.getBackButton() != null) {
			this.getBackButton().setVisibility(INVISIBLE);
		}
		if (mHandler != null && mDissControlViewRunnable != null) {
			mHandler.removeCallbacks(mDissControlViewRunnable);
		}
	}

	public void reset() {
		setViewShowState(mBottomContainer, INVISIBLE);
		setViewShowState(mBottomProgressBar, VISIBLE);
	}

	/**
	 * Empty override, so a double tap does nothing in this view.
	 */
	@Override
	public void touchDoubleUp() {
	}

	@Override
	public void touchSurfaceMoveFullLogic(float absDeltaX,
			float absDeltaY) {
		super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
		// These are cleared after the superclass logic runs, so whatever it set for this move
		// leaves none of the three gesture modes active.
		mChangePosition = false;
		mChangeVolume = false;
		mBrightness = false;
	}

	public void setCover(View cover) {
		mCover = cover;
	}
	
	public boolean firstView = true;
}
