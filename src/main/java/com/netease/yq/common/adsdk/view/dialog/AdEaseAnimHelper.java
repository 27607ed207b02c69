/*
 * Static helpers that run the ad popup and bubble animations on a view, mostly through
 * ViewPropertyAnimator with AdEaseCubicInterpolator curves. The popup methods pair a background
 * alpha fade with a foreground slide along Y by the view's measured height. The fade and bubble
 * methods first make sure the process-wide animator duration scale is positive. They then set the
 * view's translation, alpha or scale to a fixed start value and store their animator in the view
 * tag yq_ad_view_tag_anim, which cancelBubbleAnim reads to stop a running animation.
 */
package com.netease.yq.common.adsdk.view.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.netease.yq.common.adsdk.R;

import java.lang.reflect.Field;

public class AdEaseAnimHelper {
    //浮窗背景出场动画时长
    private static final long   BG_ANIM_EXIT_DURATION    = 300L;
    //浮窗前景入场动画执行时长
    public static final  long   FG_ANIM_ENTER_DURATION      = 500L;
    //浮窗背景入场动画执行时长，默认300ms
    public static final  long   BG_ANIM_ENTER_DURATION   = 300L;
    //浮窗前景出场动画执行时长
    private static final long   FG_ANIM_EXIT_DURATION  = 300L;
    //横屏转换动画时长
    public static final  long   VIDEO_LANDSCREEN_DURATION = 500L;
    //气泡入场动画时长
    private static final long   BUBBLE_ENTER_ANIM_DURATION  = 2000L;
    //气泡退场动画时长
    private static final long   BUBBLE_EXIT_ANIM_DURATION   = 500L;
    //气泡刷新动画时长
    private static final long   BUBBLE_UPDATE_ANIM_DURATION = 100L;

    /**
     * 取消该视图上进行中的气泡属性动画
     */
    public static void cancelBubbleAnim(View view) {
        // Only a ViewPropertyAnimator is cancelled; any other tag value, including the
        // SpringAnimation that startBubbleEnterAnim stores, is left in place. The tag is cleared
        // before cancel, so callbacks fired by the cancel find no stored animator.
        Object obj = view.getTag(R.id.yq_ad_view_tag_anim);
        if (!(obj instanceof ViewPropertyAnimator)) return;
        view.setTag(R.id.yq_ad_view_tag_anim, null);
        ((ViewPropertyAnimator) obj).cancel();
    }

    /**
     * 如果动画时长缩放系数不大于0
     * 就resetDurationScale为1
     */
    private static void fixViewAnimatorScale() {
        // ValueAnimator's static duration scale multiplies every animator's duration, and at 0
        // animations jump straight to their end, so end listeners fire with no visible motion. A
        // failed read returns -1, which also falls through to the reset.
        if (getDurationScale() > 0) {
            return;
        }
        resetDurationScale();
    }

    /**
     * 控制部分动画效果时的顺畅评估参数
     *
     * @return 默认为1 如果是0则不执行动画，读取失败时为-1
     */
    private static float getDurationScale() {
        float value = -1.0f;
        try {
            Field field = getField();
            value = field.getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @NonNull
    private static Field getField() throws NoSuchFieldException {
        // sDurationScale is a private static field of the platform ValueAnimator, read by
        // reflection with a null receiver; if it is absent, NoSuchFieldException goes to the
        // caller, which only logs it.
        Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
        field.setAccessible(true);
        return field;
    }

    private static void resetDurationScale() {
        try {
            Field field = getField();
            // This sets the scale for every animator in the process, not just the one about to
            // start.
            field.setFloat(null, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param interpolator 自定义插值器
     */
    public static void startPopupBgEnterAnim(@NonNull final View view, final Animator.AnimatorListener listener,
                                             TimeInterpolator interpolator) {
        // Alpha is forced to 0 first so the fade always covers the full 0 to 1 range, even if the
        // view was already visible; this overload runs for a fixed 500 ms.
        view.setAlpha(0.0F);
        view.animate().alpha(1.0F)
                .setDuration(500L)
                .setListener(listener)
                .setInterpolator(interpolator)
                .start();
    }

    public static void startPopupBgExitAnim(@NonNull final View view, final Animator.AnimatorListener listener) {
        view.setAlpha(1.0F);
        view.animate().alpha(0.0F)
                .setDuration(BG_ANIM_EXIT_DURATION)
                .setListener(listener)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    /**
     *
     * @param interpolator 自定义插值器
     */
    public static void startPopupBgExitAnim(@NonNull final View view, final Animator.AnimatorListener listener,
                                            TimeInterpolator interpolator) {
        view.setAlpha(1.0F);
        view.animate().alpha(0.0F)
                .setDuration(BG_ANIM_EXIT_DURATION)
                .setListener(listener)
                .setInterpolator(interpolator)
                .start();
    }

    public static void startPopupFgEnterAnim(@NonNull final View view, final Animator.AnimatorListener listener,
                                             TimeInterpolator interpolator) {
        // Starting one measured height below its resting place puts the view just past its own
        // bottom edge; if the view has not been measured yet, the height is 0 and nothing slides.
        view.setTranslationY(view.getMeasuredHeight());
        view.animate().translationY(0.0F)
                .setListener(listener)
                .setDuration(FG_ANIM_ENTER_DURATION)
                .setInterpolator(interpolator)
                .start();
    }

    public static void startPopupFgExitAnim(@NonNull final View view, final Animator.AnimatorListener listener) {
        view.setTranslationY(0.0F);
        // Slides down by the measured height, so the view ends just below where it rests, and the
        // translation stays there after the animation ends.
        view.animate().translationY(view.getMeasuredHeight())
                .setListener(listener)
                .setDuration(FG_ANIM_EXIT_DURATION)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    /**
     *
     * @param duration 执行时长
     */
    public static void startEaseFadeInAnim(@NonNull final View view, final long duration, final Animator.AnimatorListener listener) {
        //如果动画时长缩放系数不大于0
        //就resetDurationScale为1
        fixViewAnimatorScale();
        // Offsets are zeroed so a view left shifted by a bubble or popup animation fades in place.
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        view.setAlpha(0.0F);
        ViewPropertyAnimator animate = view.animate();
        // Storing the animator lets cancelBubbleAnim stop this fade later.
        view.setTag(R.id.yq_ad_view_tag_anim,animate);
        animate.alpha(1.0F)
                .setListener(listener)
                .setDuration(duration)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    /**
     * Mirror of startEaseFadeInAnim: the same scale check, offset reset and tag storage, with
     * alpha going from 1 to 0.
     */
    public static void startEaseFadeOutAnim(@NonNull final View view, final long duration, final Animator.AnimatorListener listener) {
        fixViewAnimatorScale();
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        view.setAlpha(1.0F);
        ViewPropertyAnimator animate = view.animate();
        view.setTag(R.id.yq_ad_view_tag_anim,animate);
        animate.alpha(0.0F)
                .setListener(listener)
                .setDuration(duration)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    public static void startBubbleEnterAnim(@NonNull final View view,final Animator.AnimatorListener listener) {
        fixViewAnimatorScale();
        // Starts one full width to the left; for example, a 300 px wide bubble begins at
        // translationX -300 and springs to 0.
        final float translationX = -view.getMeasuredWidth();
        view.setTranslationX(translationX);
        view.setTranslationY(0.0F);
        view.setAlpha(1.0F);
        SpringAnimation animation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0);
        final SpringForce spring = animation.getSpring();
        // A damping ratio below 1 makes the spring overshoot past 0 and settle back, and the
        // stiffness sets how quickly; the spring has no fixed duration and runs until it settles.
        spring.setDampingRatio(0.65F);
        spring.setStiffness(240F);
        animation.setStartVelocity(0.0f);
        // The minimum value keeps the spring from going further left than its start.
        animation.setMinValue(translationX);
        animation.setStartValue(translationX);
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // This fires on both finish and cancel, since the canceled flag is not checked.
                // The listener receives a new ObjectAnimator that is never started, since
                // onAnimationEnd takes an Animator and SpringAnimation is not one.
                ObjectAnimator anim = ObjectAnimator.ofFloat(view,"alpha",new float[]{1.0f,1.0f});
                listener.onAnimationEnd(anim);
            }
        });
        view.setTag(R.id.yq_ad_view_tag_anim,animation);
        animation.start();
    }

    public static void startBubbleExitAnim(@NonNull final View view,final Animator.AnimatorListener listener) {
        fixViewAnimatorScale();
        view.setTranslationY(0.0F);
        view.setTranslationX(0.0F);
        view.setAlpha(1.0F);

        ViewPropertyAnimator animate = view.animate();
        view.setTag(R.id.yq_ad_view_tag_anim,animate);
        // Moves up by its own measured height while fading out over 500 ms, so the bubble drifts
        // off above its resting place.
        animate.translationY(-view.getMeasuredHeight())
                .alpha(0.0F)
                .setListener(listener)
                .setDuration(BUBBLE_EXIT_ANIM_DURATION)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    public static void startBubbleUpdateAnim(@NonNull final View view,final Animator.AnimatorListener listener) {
        fixViewAnimatorScale();
        view.setTranslationY(0.0F);
        view.setTranslationX(0.0F);
        // Jumps to 120% size, then shrinks back to 100% over 100 ms, giving a short pulse.
        view.setScaleX(1.2F);
        view.setScaleY(1.2F);

        ViewPropertyAnimator animate = view.animate();
        view.setTag(R.id.yq_ad_view_tag_anim,animate);
        animate.scaleX(1.0F)
                .scaleY(1.0F)
                .setListener(listener)
                .setDuration(BUBBLE_UPDATE_ANIM_DURATION)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    public static void startPopupBgEnterAnim(@NonNull final View view, final Animator.AnimatorListener listener) {
        // Same fade as the overload that takes an interpolator, but it uses BG_ANIM_ENTER_DURATION
        // and the ease() curve.
        view.setAlpha(0.0F);
        view.animate().alpha(1.0F)
                .setDuration(BG_ANIM_ENTER_DURATION)
                .setListener(listener)
                .setInterpolator(AdEaseCubicInterpolator.ease())
                .start();
    }

    public static void startPopupFgEnterAnim(@NonNull final View view, final Animator.AnimatorListener listener) {
        view.setTranslationY(view.getMeasuredHeight());
        // easeOutExpo rises steeply at first, so the view covers most of the distance early and
        // slows into place.
        view.animate().translationY(0.0F)
                .setListener(listener)
                .setDuration(FG_ANIM_ENTER_DURATION)
                .setInterpolator(AdEaseCubicInterpolator.easeOutExpo())
                .start();
    }

    /**
     * 可指定出场动画的插值器
     */
    public static void startPopupFgExitAnim(@NonNull final View view, final Animator.AnimatorListener listener,
                                            TimeInterpolator interpolator) {
        // Same as the two-argument exit, with the caller's interpolator in place of ease().
        view.setTranslationY(0.0F);
        view.animate().translationY(view.getMeasuredHeight())
                .setListener(listener)
                .setDuration(FG_ANIM_EXIT_DURATION)
                .setInterpolator(interpolator)
                .start();
    }

}
