/*
 * Builds a rounded background for barrage items and controls when a game's reward dialog appears.
 * createBarrageItemBackground stacks a radial-gradient ring under a translucent black fill that is
 * inset by the stroke width. initTrigger registers a listener with RewardDialogTriggerManager that
 * shows a dialog when the manager fires, and onUserExit asks the manager whether to show one on
 * exit. Every show path ends in the seven-argument showRewardDialog, which keeps one static dialog
 * reference per orientation and does not stack a second dialog over one that is still showing.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.netease.avg.a13.common.dialog.HorizentalRewardGameAuthorDialogV2;
import com.netease.avg.a13.common.dialog.RewardGameAuthorDialogV2;
import com.netease.avg.a13.manager.RewardDialogTriggerManager;

public class RewardDialogUtil {
    private static final String TAG = "RewardDialogUtil";

    private static RewardGameAuthorDialogV2 mRewardGameAuthorDialogV2;
    private static HorizentalRewardGameAuthorDialogV2 mHorizentalRewardGameAuthorDialogV2;

    /**
     * With radiusDp 10 on a density-3 screen the outer radius is 30 px, the stroke 15 px and the
     * fill's corner radius 30 - 15 = 15 px.
     */
    public static Drawable createBarrageItemBackground(Context context, float radiusDp) {
        // 获取设备密度（dp转px的转换系数）
        float density = context.getResources().getDisplayMetrics().density;
        // 将dp转换为像素
        float radiusInPx = radiusDp * density;
        float strokeWidthInPx = 5 * density;

        // 定义渐变描边 (紫色 -> 透明)
        int[] gradientColors = {Color.parseColor("#9959B2"), Color.TRANSPARENT};
        ShapeDrawable strokeDrawable = createGradientStrokeDrawable(gradientColors, radiusInPx, strokeWidthInPx);

        // 定义中间半透明填充
        float innerRadius = radiusInPx - strokeWidthInPx;
        float[] radii = new float[]{
                innerRadius, innerRadius,
                innerRadius, innerRadius,
                innerRadius, innerRadius,
                innerRadius, innerRadius
        };
        RoundRectShape fillShape = new RoundRectShape(radii, null, null);
        ShapeDrawable fillDrawable = new ShapeDrawable(fillShape);
        fillDrawable.getPaint().setColor(Color.parseColor("#4D000000")); // 30% 黑色

        // 合成 LayerDrawable，填充层往内收缩描边的粗细
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{strokeDrawable, fillDrawable});
        int strokeMargin = (int) strokeWidthInPx;
        // Layer 1 is the fill; insetting it by the stroke width, truncated to whole pixels, keeps
        // it inside the ring so only the gradient stroke shows around its edge.
        layerDrawable.setLayerInset(1, strokeMargin, strokeMargin, strokeMargin, strokeMargin);

        return layerDrawable;
    }

    /**
     * Builds a rounded ring: the outer corners use radius, and the inner hole is inset by
     * strokeWidth on every side with corner radius radius minus strokeWidth.
     */
    private static ShapeDrawable createGradientStrokeDrawable(int[] colors, final float radius, final float strokeWidth) {
        float[] radii = new float[]{
                radius, radius, radius, radius,
                radius, radius, radius, radius
        };
        RectF inset = new RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        float innerRadius = radius - strokeWidth;
        float[] innerRadii = new float[]{
                innerRadius, innerRadius, innerRadius, innerRadius,
                innerRadius, innerRadius, innerRadius, innerRadius
        };
        RoundRectShape shape = new RoundRectShape(radii, inset, innerRadii);

        // The factory is called again whenever the drawable is resized, but the gradient ignores
        // width and height: it is centred at the top-left corner with the corner radius as its
        // radius, fading from purple to transparent, and CLAMP keeps the transparent end colour
        // beyond that distance.
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new RadialGradient(
                        0, 0, radius, // 渐变半径
                        colors, // 渐变色
                        null,   // 渲染位置数组
                        Shader.TileMode.CLAMP
                );
            }
        };

        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.setShaderFactory(shaderFactory);

        return drawable;
    }

    /**
     * Callbacks that showRewardDialog forwards from either orientation's dialog; hadReward is
     * passed through unchanged from the dialog.
     */
    public interface OnRewardDialogListener {
        void onDismiss(boolean hadReward);
        void onExitClick();
    }

    /**
     * The manager is initialised for the activity and game, and each trigger shows the dialog for
     * the orientation given here, passing along the manager's direct-show flag.
     */
    public static void initTrigger(final Activity activity, int gameId, final String fromIdentify, final boolean isHorizontalScreen
            , final OnRewardDialogListener onDialogListener) {
            RewardDialogTriggerManager.getInstance().init(activity, gameId);
            RewardDialogTriggerManager.getInstance().setOnTriggerListener(new RewardDialogTriggerManager.OnTriggerListener() {
                @Override
                public void onTriggerDialog(boolean isDirectShow) {
                    showRewardDialog(activity, gameId, fromIdentify, isHorizontalScreen, isDirectShow, onDialogListener);
                }
            });
    }

    public static boolean onUserExit(final Activity activity, int gameId, final String fromIdentify
            , final boolean isHorizontalScreen, final OnRewardDialogListener onDialogListener) {
        // The manager decides whether leaving should show the dialog; a dialog shown here always
        // opens in direct-show mode, and the returned flag tells the caller that it appeared.
        boolean show = RewardDialogTriggerManager.getInstance().onUserExit();
        if (show) {
            showRewardDialog(activity, gameId, fromIdentify, isHorizontalScreen, true, onDialogListener);
        }
        return show;
    }

    public static void showRewardDialog(final Activity activity, int gameId, final String fromIdentify
            , final boolean isHorizontalScreen, boolean isDirectlyShow, final OnRewardDialogListener onDialogListener) {
        // Trigger and exit paths pass true as the manual-show flag.
        showRewardDialog(activity, gameId, fromIdentify, isHorizontalScreen, isDirectlyShow, true, onDialogListener);
    }

    public static void showManualRewardDialog(final Activity activity, int gameId, final String fromIdentify
            , final boolean isHorizontalScreen, final OnRewardDialogListener onDialogListener) {
        // The manual entry passes false for both the direct-show and the manual-show flags.
        showRewardDialog(activity, gameId, fromIdentify, isHorizontalScreen, false, false, onDialogListener);
    }

    public static void showRewardDialog(final Activity activity, int gameId, final String fromIdentify
            , final boolean isHorizontalScreen, boolean isDirectlyShow, boolean isManualShow, final OnRewardDialogListener onDialogListener) {
        // A missing or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isHorizontalScreen) {
            // A dialog of this orientation that is still showing blocks a new one; a reference
            // left over from a dismissed dialog is simply replaced.
            if (mHorizentalRewardGameAuthorDialogV2 != null) {
                if (mHorizentalRewardGameAuthorDialogV2.isShowing()) {
                    return;
                }
            }

            mHorizentalRewardGameAuthorDialogV2 = new HorizentalRewardGameAuthorDialogV2(activity, gameId, fromIdentify, isDirectlyShow, isManualShow);
            mHorizentalRewardGameAuthorDialogV2.setOnDialogListener(new HorizentalRewardGameAuthorDialogV2.OnDialogListener() {
                @Override
                public void onDismiss(boolean hadReward) {
                    if (onDialogListener != null) {
                        onDialogListener.onDismiss(hadReward);
                    }
                    // Clearing the static reference after dismissal releases the dialog and its
                    // activity and lets the next call build a fresh one.
                    mHorizentalRewardGameAuthorDialogV2 = null;
                }

                @Override
                public void onExitClick() {
                    if (onDialogListener != null) {
                        onDialogListener.onExitClick();
                        mHorizentalRewardGameAuthorDialogV2 = null;
                    }
                }
            });
            mHorizentalRewardGameAuthorDialogV2.show();
        } else {
            if (mRewardGameAuthorDialogV2 != null) {
                if (mRewardGameAuthorDialogV2.isShowing()) {
                    return;
                }
            }

            // Portrait path: the same show-once check and construction as the horizontal branch,
            // using the portrait dialog class.
            mRewardGameAuthorDialogV2 = new RewardGameAuthorDialogV2(activity, gameId, fromIdentify, isDirectlyShow, isManualShow);
            mRewardGameAuthorDialogV2.setOnDialogListener(new RewardGameAuthorDialogV2.OnDialogListener() {
                @Override
                public void onDismiss(boolean hadReward) {
                    if (onDialogListener != null) {
                        onDialogListener.onDismiss(hadReward);
                        mRewardGameAuthorDialogV2 = null;
                    }
                }

                @Override
                public void onExitClick() {
                    if (onDialogListener != null) {
                        onDialogListener.onExitClick();
                        mRewardGameAuthorDialogV2 = null;
                    }
                }
            });
            mRewardGameAuthorDialogV2.show();
        }
    }

    public static void stopTrigger() {
        // Destroys the trigger manager; initTrigger must run again before triggers resume.
        RewardDialogTriggerManager.getInstance().destroy();
    }
}
