/*
 * Plays a video inside a FrameLayout through a MediaPlayerController drawn on a child SurfaceView,
 * and can size itself to a height-to-width ratio so the video covers its space. Every constructor
 * builds the controller first and then the surface, because the surface callback calls into the
 * controller. setDataSource picks a source and prepares, surfaceCreated attaches the display and
 * prepares, and onPrepared starts playback and tells playListener. Each reported video size either
 * updates aspectRatio, which re-runs onMeasure, or resizes the SurfaceView directly when
 * aspectRatio is not positive.
 */
package com.youdao.sdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import avg.z6.i;

import com.youdao.sdk.common.logging.YouDaoLog;
import com.youdao.sdk.nativeads.YoudaoSplashMediaView;
import com.youdao.sdk.other.MediaPlayerController;
import com.youdao.sdk.other.MediaPlayerListener;
import com.youdao.sdk.other.VideoProxyProvider;

/**
 * <p>视频播放器。</p> <p>该播放器能够根据视频的宽高比自适应的放大或缩小，内容居中。</p>
 */
public class YoudaoCenterCropVideoPlayer extends FrameLayout {

  public interface RatioChangeListener {

    /**
     * 当播放器的宽高比变化的时候，调用
     * @param value 比值
     */
    void onAspectRatioChanged(double value);
  }

  public SurfaceView surfaceView;//视频显示的surfaceView

  public MediaPlayerController videoController;//视频播放的控制器

  public YoudaoSplashMediaView.SplashVideoPlayListener playListener;//用来监听视频播放的状态

  /**
   * Stored as height divided by width, e.g. 0.5625 for a 1920x1080 video; it starts at 0, and
   * while it is 0 or below onMeasure leaves the specs alone and onVideoSizeChanged resizes the
   * surface instead.
   */
  public double aspectRatio;//该播放器的宽高比例，与实际的视频的宽高比有可能不一致

  public RatioChangeListener ratioListener;//当宽高比变化时，监听器

  public YoudaoCenterCropVideoPlayer(Context context) {
    super(context);
    initViews();
  }

  public YoudaoCenterCropVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public YoudaoCenterCropVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public YoudaoCenterCropVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  /**
   * Negative ratios throw; an unchanged value does nothing, while a new one is stored, reported to
   * ratioListener and followed by requestLayout so onMeasure applies it.
   */
  private void setAspectRatio(double value) {
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    YouDaoLog.d("Setting aspect ratio to " + value + " (was " + this.aspectRatio + ")");
    if (this.aspectRatio != value) {
      this.aspectRatio = value;
      if (this.ratioListener != null) {
        this.ratioListener.onAspectRatioChanged(value);
      }
      requestLayout();
    }
  }

  public final void initViews() {
    // The controller must exist before initSurface registers the callback that uses it.
    initController();
    initSurface();
  }

  public final void initSurface() {
    surfaceView = new SurfaceView(getContext());
    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    lp.gravity = Gravity.CENTER;
    this.addView(surfaceView, lp);
    // The display can only be attached once the surface exists, so the holder is handed to the
    // controller here and prepare is called, after which onPrepared starts playback.
    surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        YouDaoLog.d("surfaceCreated ");
        videoController.setDisplay(holder);
        videoController.prepare();
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        YouDaoLog.d("surfaceChanged " + width + "x" + height);
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        YouDaoLog.d("surfaceDestroyed ");
      }
    });
  }

  public final void initController() {
    videoController = new MediaPlayerController();
    videoController.setListener(new MediaPlayerListener() {
      @Override
      public void onLoadingChanged(boolean isLoading) {
        YouDaoLog.d("onLoadingChanged isShow = " + isLoading);
      }

      @Override
      public void onCompletion(MediaPlayer mp) {
        YouDaoLog.d("onCompletion");
        // The controller is stopped before completion is reported to playListener.
        videoController.stop();
        if (playListener != null) {
          playListener.onVideoPlayComplete();
        }
      }

      @Override
      public void onError(MediaPlayer mp, int what, int extra) {
        YouDaoLog.d("onError what = " + what + " extra= " + extra);
        if (playListener != null) {
          playListener.onVideoError();
        }
      }

      @Override
      public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        YouDaoLog.d("onVideoSizeChanged " + width + "x" + height);
        // Sizes of zero or below give no usable ratio and are ignored.
        if (width <= 0 || height <= 0) {
          return;
        }
        // Example: a 1920x1080 video gives setAspectRatio(0.5625) when aspectRatio is positive;
        // otherwise, with the player 720 px wide, the surface becomes 720 wide and 720*1080/1920 =
        // 405 high.
        if (aspectRatio > 0) {
          setAspectRatio((double) height / width);
        } else {
          FrameLayout.LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
          lp.width = getWidth();
          lp.height = (int) ((float) lp.width * height / width);
          surfaceView.setLayoutParams(lp);
        }
      }

      @Override
      public void onStateChanged(int curState) {
        YouDaoLog.d("onStateChanged curState = " + curState);
      }

      @Override
      public void onBufferingUpdate(MediaPlayer mp, int percent) {
        YouDaoLog.d("onBufferingUpdate percent = " + percent);
      }

      @Override
      public void onPrepared(MediaPlayer mp) {
        startPlayback();
      }
    });
  }

  private void setVideoPath(String url) {
    YouDaoLog.d("setVideoPath = " + url);
    // Only paths starting with "http", which includes "https", go through the proxy; every other
    // path is set as given.
    if (!url.startsWith("http")) {
      videoController.setDataSource(url);
      return;
    }
    try {
      if (false) {
        throw (ClassNotFoundException) null;
      }
      // The URL is passed to the object returned by VideoProxyProvider.getProxy, and the returned
      // value becomes the data source.
      i proxy = VideoProxyProvider.getProxy(getContext());
      this.videoController.setDataSource(proxy.j(url));
    } catch (ClassNotFoundException e) {
      // without the cache proxy, play the URL directly
      videoController.setDataSource(url);
    }
  }

  public void startPlayback() {
    this.videoController.start();
    if (this.playListener != null) {
      this.playListener.onVideoStart();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    YouDaoLog.d(
        "videoPlayer onMeasure target=" + aspectRatio + " width=[" + MeasureSpec.toString(
            widthMeasureSpec) + "] height=[" + MeasureSpec.toString(heightMeasureSpec) + "]");
    // Only a positive aspectRatio changes the specs; otherwise the FrameLayout measures as usual.
    if (aspectRatio > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);

      // padding
      int hPadding = getPaddingLeft() + getPaddingRight();
      int vPadding = getPaddingTop() + getPaddingBottom();

      width -= hPadding;
      height -= vPadding;

      // viewRatio is the available height over width after padding; when the target differs from
      // it by less than 1%, the specs are left as given.
      double viewRatio = (double) height / width;
      double delta = this.aspectRatio / viewRatio - 1;

      if (Math.abs(delta) < 0.01) {
        YouDaoLog.d("aspect ratio is good (target=" + this.aspectRatio + ", view=" + width + "x" + height + ")");
      } else {
        // In both branches one side keeps its size and the other grows, so the result covers the
        // space. Example: a 1080x1920 space with ratio 0.5625 gives viewRatio about 1.778 and
        // delta about -0.68, so width becomes 1920/0.5625 = 3413 while height stays 1920.
        if (delta > 0) {
          // use width
          height = (int) (width * this.aspectRatio);
        } else {
          // use height
          width = (int) (height / this.aspectRatio);
        }
        YouDaoLog.d(
            "new size=" + width + "x" + height + " + padding " + hPadding + "x" + vPadding);
        // Padding is added back and both sizes are forced with EXACTLY, so the MATCH_PARENT
        // surface takes the enlarged size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + hPadding, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + vPadding, MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * A null or empty path is ignored, which also keeps setVideoPath from calling startsWith on
   * null.
   */
  public void setDataSource(String videoPath) {
    if (TextUtils.isEmpty(videoPath)) {
      return;
    }
    setVideoPath(videoPath);
    videoController.prepare();
  }

  public void setMVideoPlayListener(YoudaoSplashMediaView.SplashVideoPlayListener playListener) {
    this.playListener = playListener;
  }

  public void setRatioChangeListener(RatioChangeListener listener) {
    this.ratioListener = listener;
  }

  public void pause() {
    this.videoController.pause();
  }

  public void stop() {
    this.videoController.stop();
  }
}
