/*
 * Base for views that host Flutter. It answers whether a scroll direction is supported from a list
 * set by the caller, and toggles an in-screen state by resizing the view between full parent size
 * and 1x1 pixel. It records the first displayed frame, and declares the lifecycle hooks that
 * subclasses forward to the Flutter page or engine.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterContainer;
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterViewLifeCycle;

import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.ArrayList;

public abstract class BaseFlutterView extends FlutterView implements IFlutterViewLifeCycle {

    public static final int FLUTTER_SUPPORT_DIRECTION_TOP = 0;
    public static final int FLUTTER_SUPPORT_DIRECTION_RIGHT = 1;
    public static final int FLUTTER_SUPPORT_DIRECTION_BOTTOM = 2;
    public static final int FLUTTER_SUPPORT_DIRECTION_LEFT = 3;

    /**
     * The element type is unknown, so supportScrollDirection matches through equals against a
     * boxed Integer. A stored Long 1 does not equal Integer 1.
     */
    private ArrayList<?> mFlutterSupportDirectionArray = null;

    public void setSupportDirectionList(@Nullable ArrayList<?> supportDirectionList) {
        mFlutterSupportDirectionArray = supportDirectionList;
    }

    public boolean supportScrollDirection(int direction) {
        // A null list supports nothing. For example, [0, 2] supports TOP and BOTTOM but not RIGHT
        // or LEFT.
        return (mFlutterSupportDirectionArray != null && mFlutterSupportDirectionArray.contains(direction));
    }

    private boolean mIsInScreen = false;

    private boolean mIsFirstRender = true;

    public BaseFlutterView(@NonNull Context context) {
        super(context);

        init();
    }

    public BaseFlutterView(@NonNull Context context, @NonNull FlutterTextureView flutterTextureView) {
        super(context, flutterTextureView);

        init();
    }

    private void init() {
        // Called from both constructors, so the first-frame listener is registered whichever
        // render path built the view.
        addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }

    public boolean isInScreen() {
        return mIsInScreen;
    }

    public void putInScreen() {
        changeViewSize(true);
    }

    public void putOutScreen() {
        changeViewSize(false);
    }

    public void changeViewSize(boolean isInScreen) {
        // The flag is updated before the null check, so a view without layout params still reports
        // the new state although its size is unchanged.
        mIsInScreen = isInScreen;

        // The cast assumes FrameLayout params; a parent using another params type makes this throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Out of screen the view shrinks to 1x1 pixel rather than being removed, so it stays in
        // the hierarchy.
        layoutParams.width = isInScreen ? ViewGroup.LayoutParams.MATCH_PARENT : 1;
        layoutParams.height = isInScreen ? ViewGroup.LayoutParams.MATCH_PARENT : 1;

        setLayoutParams(layoutParams);
    }

    /**
     * Tells the Flutter page through the view channel that the host became active, came to the
     * foreground, paused or went to the background.
     */
    public abstract void postChannnalLifecycleActive();

    public abstract void postChannnalLifecycleForeground();

    public abstract void postChannnalLifecyclePause();

    public abstract void postChannnalLifecycleBackground();

    /**
     * Passes the host's lifecycle state to the engine's lifecycle channel.
     */
    public abstract void postDetached();

    public abstract void postHidden();

    public abstract void postInActive();

    public abstract void postPaused();

    public abstract void postResume();

    /**
     * Only the first displayed frame flips mIsFirstRender to false; later frames and
     * onFlutterUiNoLongerDisplayed change nothing.
     */
    private final FlutterUiDisplayListener mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiDisplayed() {
            if (mIsFirstRender) {
                mIsFirstRender = false;

                if (BaseFlutterView.this instanceof IFlutterContainer.IContainer) {
                }
            }
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {

        }
    };
}
