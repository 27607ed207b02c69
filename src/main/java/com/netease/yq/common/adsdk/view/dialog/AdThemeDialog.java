/*
 * A Dialog that wraps the given content view in a full-screen FrameLayout with an optional
 * translucent black backdrop, and plays enter and exit animations through AdEaseAnimHelper.
 * setContentView builds the wrapper tree first and then picks the views to animate; show() makes
 * the window transparent and full-screen and starts the enter animation after the first layout
 * pass. dismiss() is intercepted: with animation enabled it notifies listeners and runs the exit
 * animation, and the window closes only in that animation's end callback via superDismiss. The
 * isEntering and isExiting flags turn dismiss into a no-op while either animation runs. Subclasses
 * change the backdrop, the animated views and the content sizing by overriding the boolean and
 * view hooks.
 */
package com.netease.yq.common.adsdk.view.dialog;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.TimeInterpolator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.utils.StatusbarImmersiveUtil;

public class AdThemeDialog extends Dialog {

  public AdThemeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    mContext = context;
  }

  public AdThemeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    mContext = context;
  }

  /**
   * alphaBackground is the 0 to 255 alpha of the black backdrop colour built in initThemeLayer, so
   * it only matters if set before setContentView.
   */
  public AdThemeDialog(@NonNull Context context, int themeResId, int alphaBackground) {
    super(context, themeResId);
    mContext = context;
    this.alphaBackground = alphaBackground;
  }

  public AdThemeDialog(
      @NonNull Context context, int themeResId,
      boolean isSupportAnim,
      @Nullable DialogAnimListener dialogAnimListener
  ) {
    super(context, themeResId);
    mContext = context;
    this.isSupportAnim = isSupportAnim;
    this.mDialogAnimListener = dialogAnimListener;
  }

  public AdThemeDialog(
      @NonNull Context context, int themeResId,
      boolean isSupportAnim,
      int alphaBackground,
      @Nullable DialogAnimListener dialogAnimListener
  ) {
    super(context, themeResId);
    mContext = context;
    this.isSupportAnim = isSupportAnim;
    this.alphaBackground = alphaBackground;
    this.mDialogAnimListener = dialogAnimListener;
  }

  public AdThemeDialog(
      @NonNull Context context, int themeResId,
      boolean isSupportAnim,
      int alphaBackground,
      boolean forceStatusBarDark,
      @ColorRes int forceNavBarDarkBgRes,
      @Nullable DialogAnimListener dialogAnimListener
  ) {
    super(context, themeResId);
    mContext = context;
    this.isSupportAnim = isSupportAnim;
    this.alphaBackground = alphaBackground;
    this.forceStatusBarDark = forceStatusBarDark;
    this.forceNavBarDarkBgRes = forceNavBarDarkBgRes;
    this.mDialogAnimListener = dialogAnimListener;
  }

  public AdThemeDialog(@NonNull Context context) {
    super(context);
    mContext = context;
  }

  public Context mContext;

  /**
   * getSimpleName runs on the runtime class, so log lines carry the subclass name.
   */
  public final String TAG = getClass().getSimpleName();

  private FrameLayout contentWrapView;
  /**
   * These flags are set and cleared only by the foreground animation's listener callbacks, and
   * dismiss returns early while either is true.
   */
  private boolean isEntering = false;
  private boolean isExiting = false;

  private boolean isCurDark = false;

  /**
   * Stored as an ordinal; NORMAL uses the helper's default interpolators, while any other mode
   * (VIDEO via setVideoMode) uses easeOutExpo on enter and ease on exit.
   */
  private int mode = DIALOGMODE.NORMAL.ordinal();

  public View contentView;

  public DialogAnimListener mDialogAnimListener;

  private View vAnimBg;
  private View vAnimFg;

  private int alphaBackground = 127;

  private boolean isSupportAnim;

  private boolean forceStatusBarDark;
  private boolean mStatusBarTextColorChangedByDarkMode = true;

  /**
   * When false, startEnterAnim returns at once, so afterEnterAnim never fires and nothing in this
   * class raises the backdrop's alpha from 0.
   */
  private boolean needEnteringAnimation = true;

  @ColorRes
  private int forceNavBarDarkBgRes = 0;


  public OntriggerDismissBeforeAnim ontriggerDismissBeforeAnim;

  private ImageView bgLayer;

  /**
   * Holds the x and y of the last ACTION_DOWN on the backdrop, recorded by its touch listener and
   * read by its click listener.
   */
  private float[] lastTouchDownXY = new float[2];


  public AdThemeDialog(
      @NonNull Context context,
      int themeResId,
      boolean isSupportAnim,
      boolean mStatusBarTextColorChangedByDarkMode,
      @Nullable DialogAnimListener dialogAnimListener
  ) {
    super(context, themeResId);
    mContext = context;
    this.isSupportAnim = isSupportAnim;
    this.mStatusBarTextColorChangedByDarkMode = mStatusBarTextColorChangedByDarkMode;
    this.mDialogAnimListener = dialogAnimListener;
  }

  public void setNeedEnteringAnimation(boolean needEnteringAnimation) {
    this.needEnteringAnimation = needEnteringAnimation;
  }

  public void setTriggerDismissBeforeAnimListener(
      OntriggerDismissBeforeAnim triggerDismissBeforeAnimListener) {
    this.ontriggerDismissBeforeAnim = triggerDismissBeforeAnimListener;
  }

  /**
   * Must run after initThemeLayer, because animBgView returns bgLayer and animFgView returns
   * contentView, both assigned there; with animation off both stay null and the enter and exit
   * animations do nothing.
   */
  private void initAnim() {
    if (!supportDefAnim()) {
      return;
    }

    vAnimBg = animBgView();
    vAnimFg = animFgView();
  }

  /**
   * Builds contentWrapView holding bgLayer (full size, added first so it is drawn underneath) and
   * an inner FrameLayout that holds the content; with animation off there is no backdrop and the
   * content is added straight to the wrapper.
   */
  private void initThemeLayer(View contentView) {
    this.contentView = contentView;
    contentWrapView = new FrameLayout(contentView.getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );

    FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        contentHeightWrapContent() ? ViewGroup.LayoutParams.WRAP_CONTENT :
            ViewGroup.LayoutParams.MATCH_PARENT
    );

    if (supportDefAnim()) {
      contentParams.gravity = Gravity.CENTER;
      bgLayer = new ImageView(contentView.getContext());
      // Alpha 0 makes the backdrop start invisible so the enter animation can fade it in.
      if (needGrayBackground()) {
        bgLayer.setAlpha(0f);
        bgLayer.setImageDrawable(new ColorDrawable(Color.argb(alphaBackground, 0, 0, 0)));
      }

      bgLayer.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // A backdrop tap runs mBackLayerClickListener when set and otherwise calls dismiss,
              // which animates; taps whose last down y exceeds the screen height in pixels are
              // ignored.
              if (supportBackLayerClickListener()
                  && lastTouchDownXY[1] <= AndroidHelper.getScreenHeightPixels()) {
                if (mBackLayerClickListener != null) {
                  mBackLayerClickListener.onClick(view);
                } else {
                  dismiss();
                }
              }
            }
          }
      );
      bgLayer.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if ((event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
            lastTouchDownXY[0] = event.getX();
            lastTouchDownXY[1] = event.getY();
          }
          // Returning false leaves the event unconsumed, so the view still detects the click
          // handled above.
          return false;
        }
      });
      contentWrapView.addView(bgLayer, params);
    }

    FrameLayout inner = null;

    if (supportDefAnim()) {
      inner = new FrameLayout(contentView.getContext());
      inner.addView(contentView, contentParams);
      // fitsSystemWindows on the inner frame insets the content away from the system bars while
      // the full-screen backdrop still covers them.
      inner.setFitsSystemWindows(true);
    }

    if (inner == null) {
      contentWrapView.addView(contentView, contentParams);
    } else {
      contentWrapView.addView(inner, contentParams);
    }
  }

  /**
   * Waits for the first global layout so the views have a size before animating; the listener
   * removes itself after starting the animation, and if the observer it got is no longer alive it
   * registers again on the view's current observer.
   */
  private void regStartAnim() {
    ViewTreeObserver.OnGlobalLayoutListener mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewTreeObserver obs = contentWrapView.getViewTreeObserver();
        if (obs.isAlive()) {
          startEnterAnim();
          obs.removeOnGlobalLayoutListener(this);
        } else {
          contentWrapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
      }
    };
    contentWrapView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
  }

  @Override
  public void show() {
    try {
      // super.show runs first so the window and decor view exist before the code below reads them;
      // any exception is swallowed, leaving the dialog unshown without error.
      super.show();

      regStartAnim();

      if (supportDefAnim()) {

        Window w = getWindow();
        if (w != null) {
          // A transparent window background with MATCH_PARENT width and height lets the wrapper
          // and backdrop span the whole screen.
          w.setBackgroundDrawableResource(android.R.color.transparent);

          WindowManager.LayoutParams params = w.getAttributes();
          params.gravity = Gravity.CENTER;
          params.width = WindowManager.LayoutParams.MATCH_PARENT;
          params.height = WindowManager.LayoutParams.MATCH_PARENT;
          w.setAttributes(params);

          StatusbarImmersiveUtil.immersiveNoFullscreenAfterShowPopupWindowOrDialog(
              w.getDecorView()
          );

          if (needDefBgLayer()) {
            StatusbarImmersiveUtil
                .darkMode(w, Color.BLACK, 0f, false);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Only the foreground animation gets the listener, so its start and end alone drive isEntering,
   * backdrop visibility and afterEnterAnim; the backdrop animation runs alongside it with no
   * listener.
   */
  public void startEnterAnim() {
    if (isEntering) {
      return;
    }
    if (!needEnteringAnimation) {
      return;
    }

    Animator.AnimatorListener animBgAlphaAnimator = new Animator.AnimatorListener() {
      @Override
      public void onAnimationCancel(@NonNull final Animator animator) {
      }

      @Override
      public void onAnimationEnd(final Animator animation) {
        isEntering = false;
        afterEnterAnim();
      }

      @Override
      public void onAnimationRepeat(@NonNull final Animator animator) {
      }

      @Override
      public void onAnimationStart(final Animator animation) {
        isEntering = true;
        if (vAnimBg != null) {
          vAnimBg.setVisibility(View.VISIBLE);
        }
      }
    };

    if (vAnimFg != null) {
      if (mode == DIALOGMODE.NORMAL.ordinal()) {
        startPopupBgEnterAnim(vAnimFg, animBgAlphaAnimator);
      } else {
        startPopupBgEnterAnim(vAnimFg, animBgAlphaAnimator, AdEaseCubicInterpolator.easeOutExpo());

      }
    }

    if (vAnimBg != null) {
      if (mode == DIALOGMODE.NORMAL.ordinal()) {
        startPopupBgEnterAnim(vAnimBg, null);
      } else {
        startPopupBgEnterAnim(vAnimBg, null, AdEaseCubicInterpolator.easeOutExpo());
      }
    }
  }

  /**
   * Returns without effect when already exiting, not showing or without a window; the foreground
   * animation's end hides the backdrop, resets its alpha to 0, calls afterExitAnim and then
   * superDismiss.
   */
  public void startExitAnim() {
    if (isExiting) {
      return;
    }

    if (!isShowing()) {
      return;
    }

    Window w = getWindow();
    if (w == null) {
      return;
    }

    AnimatorListener animBgAlphaAnimator = new AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        isExiting = true;
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        isExiting = false;

        if (vAnimBg != null) {
          vAnimBg.setVisibility(View.GONE);
          vAnimBg.setAlpha(0);
        }
        afterExitAnim();
        // 动画完成后结束自己
        superDismiss();
      }

      @Override
      public void onAnimationCancel(@NonNull Animator animator) {
      }

      @Override
      public void onAnimationRepeat(@NonNull Animator animator) {
      }
    };

    if (vAnimFg != null) {
      if (mode == DIALOGMODE.NORMAL.ordinal()) {
        startPopupBgExitAnim(vAnimFg, animBgAlphaAnimator);
      } else {
        startPopupBgExitAnim(vAnimFg, animBgAlphaAnimator, AdEaseCubicInterpolator.ease());
      }
    }
    if (vAnimBg != null) {
      if (mode == DIALOGMODE.NORMAL.ordinal()) {
        startPopupBgExitAnim(vAnimBg, null);
      } else {
        startPopupBgExitAnim(vAnimBg, null, AdEaseCubicInterpolator.ease());
      }

    }
  }

  /**
   * Calls Dialog.dismiss directly, skipping the exit animation; a no-op when not showing or
   * windowless, and exceptions are ignored.
   */
  public void superDismiss() {
    if (!isShowing()) {
      return;
    }
    Window w = getWindow();
    if (w == null) {
      return;
    }
    try {
      super.dismiss();
    } catch (Exception ignore) {
    }
  }

  public void beforeExitAnim() {
    if (mDialogAnimListener != null) {
      mDialogAnimListener.beforeExitAnim();
    }
  }

  public void afterEnterAnim() {
    if (mDialogAnimListener != null) {
      mDialogAnimListener.afterEnterAnim();
    }
  }

  public void afterExitAnim() {
    if (mDialogAnimListener != null) {
      mDialogAnimListener.afterExitAnim();
    }
  }

  /**
   * Overridable hook: returning false makes backdrop taps do nothing.
   */
  public boolean supportBackLayerClickListener() {
    return true;
  }

  /**
   * Overridable hook read by setContentView, show and dismiss; when false the dialog behaves as a
   * plain Dialog without wrapper or animation.
   */
  public boolean supportDefAnim() {
    return isSupportAnim;
  }

  /**
   * Returns null when the default backdrop is disabled, which skips the backdrop animation.
   */
  public View animBgView() {
    if (!needDefBgLayer()) {
      return null;
    }

    return bgLayer;
  }

  public View animFgView() {
    return contentView;
  }

  /**
   * When false the backdrop gets no drawable and keeps its default alpha, so it stays transparent
   * but still takes taps.
   */
  public boolean needGrayBackground() {
    return true;
  }

  public boolean needDefBgLayer() {
    return true;
  }

  /**
   * True gives the content wrap-content height, centred, so the backdrop around it is left open to
   * taps.
   */
  public boolean contentHeightWrapContent() {
    return true;
  }

  /**
   * Order: calls while an animation runs are dropped, not queued; without animation the window
   * closes at once; otherwise the dismiss trigger and beforeExitAnim fire before the exit
   * animation starts. Exceptions are only logged.
   */
  @Override
  public void dismiss() {
    try {
      if (isExiting) {
        return;
      }
      if (isEntering) {
        return;
      }

      if (!isShowing()) {
        return;
      }

      if (!supportDefAnim()) {
        superDismiss();
        return;
      }
      if (ontriggerDismissBeforeAnim != null) {
        ontriggerDismissBeforeAnim.startDismiss();
      }
      beforeExitAnim();
      startExitAnim();

    } catch (Exception e) {
      Log.e(TAG, "dismiss: " + e);
    }
  }

  @Override
  public void setContentView(@NotNull View view) {
    // initThemeLayer must come first because super.setContentView installs the wrapper it builds
    // rather than the passed view, and initAnim then reads the views it assigned.
    initThemeLayer(view);
    super.setContentView(contentWrapView);
    initAnim();
  }

  @Override
  public void setContentView(@NotNull View view, ViewGroup.LayoutParams params) {
    initThemeLayer(view);
    // The passed layout params apply to the wrapper, not to the given view.
    super.setContentView(contentWrapView, params);
    initAnim();
  }

  @Override
  public void setContentView(int layoutResId) {
    // Inflating with a null root drops the layout root's own params; initThemeLayer then gives the
    // view new ones.
    setContentView(LayoutInflater.from(mContext).inflate(layoutResId, null));
  }

  /**
   * These overridable wrappers delegate to AdEaseAnimHelper; startEnterAnim and startExitAnim call
   * the Bg variants for both the backdrop and the content.
   */
  public void startPopupBgEnterAnim(@NonNull View view, AnimatorListener listener) {
    AdEaseAnimHelper.startPopupBgEnterAnim(view, listener);
  }

  public void startPopupBgExitAnim(@NonNull View view, AnimatorListener listener) {
    AdEaseAnimHelper.startPopupBgExitAnim(view, listener);
  }

  public void startPopupFgEnterAnim(@NonNull View view, AnimatorListener listener) {
    AdEaseAnimHelper.startPopupFgEnterAnim(view, listener);
  }

  public void startPopupFgExitAnim(@NonNull View view, AnimatorListener listener) {
    AdEaseAnimHelper.startPopupFgExitAnim(view, listener);
  }

  public void startPopupBgEnterAnim(@NonNull View view, AnimatorListener listener,
      TimeInterpolator interpolator) {
    AdEaseAnimHelper.startPopupBgEnterAnim(view, listener, interpolator);
  }

  public void startPopupBgExitAnim(@NonNull View view, AnimatorListener listener,
      TimeInterpolator interpolator) {
    AdEaseAnimHelper.startPopupBgExitAnim(view, listener, interpolator);
  }

  public void startPopupFgEnterAnim(@NonNull View view, AnimatorListener listener,
      TimeInterpolator interpolator) {
    AdEaseAnimHelper.startPopupFgEnterAnim(view, listener, interpolator);
  }

  public void startPopupFgExitAnim(@NonNull View view, AnimatorListener listener,
      TimeInterpolator interpolator) {
    AdEaseAnimHelper.startPopupFgExitAnim(view, listener, interpolator);
  }

  /**
   * Only affects animations started after the call; nothing here sets the mode back to NORMAL.
   */
  public void setVideoMode() {
    this.mode = DIALOGMODE.VIDEO.ordinal();
  }

  /**
   * When set, replaces the default dismiss on backdrop taps.
   */
  public View.OnClickListener mBackLayerClickListener;

  public boolean isStatusBarTextColorChangedByDarkMode() {
    return mStatusBarTextColorChangedByDarkMode;
  }

  public void setAlphaBackground(int alpha) {
    this.alphaBackground = alpha;
  }


  /**
   * Only the ordinal is compared against the mode field.
   */
  public enum DIALOGMODE {
    VIDEO,
    NORMAL
  }

  /**
   * afterEnterAnim fires at the end of the foreground enter animation, beforeExitAnim in dismiss
   * just before the exit animation, and afterExitAnim at its end just before the window closes.
   */
  public interface DialogAnimListener {

    void beforeExitAnim();

    void afterEnterAnim();

    void afterExitAnim();
  }

  /**
   * startDismiss fires in dismiss before beforeExitAnim, and only when animation is enabled.
   */
  public interface OntriggerDismissBeforeAnim {

    void startDismiss();
  }
}
