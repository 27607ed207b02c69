package com.netease.avg.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.cocos2dx.lib.AVGGameView;

/**
 * Base of the playing fragments that GamePlayingActivity hosts. It reads the game from the intent
 * it was made with, gives the engine a full-size container and starts it through initEngine once
 * the view exists. It is also the QQ and Weibo share listener the activity hands results to; a
 * share with a request id from the engine gets its outcome reported back, 1 done and 0 otherwise.
 */
public abstract class BasePlayingFragment extends Fragment implements IUiListener, WbShareCallback {
    /** 2 is portrait, anything else landscape. */
    public static final String EXTRA_SCREEN_TYPE = "extra_screen_type";
    /** 1 is the native engine, anything else H5. */
    public static final String EXTRA_ENGINE_TYPE = "extra_engine_type";
    public static final String EXTRA_GAME_ID = "extra_game_id";
    public static final String EXTRA_SHARE_REQUEST_ID = "extra_share_request_id";

    protected Intent mIntent;
    protected int mGameId;
    protected FrameLayout mContainer;
    protected AVGGameView mGameView;
    protected long mStartTime;
    protected boolean mFirstConfigChange = true;
    protected String mShareRequestId;

    @SuppressLint("ValidFragment")
    public BasePlayingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = new FrameLayout(inflater.getContext());
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEngine();
    }

    /**
     * Reads the game id from the intent and notes the start time; subclasses then set up their
     * engine in mContainer.
     */
    protected void initEngine() {
        mStartTime = System.currentTimeMillis();
        if (mIntent != null) {
            mGameId = mIntent.getIntExtra(EXTRA_GAME_ID, 0);
            mShareRequestId = mIntent.getStringExtra(EXTRA_SHARE_REQUEST_ID);
        }
    }

    /**
     * The back key release closes the game; the press is consumed too. Other keys are not handled.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Passes window focus on to the game view, if one was created.
     */
    public void handleWindowFocusChanged(boolean hasFocus) {
        if (mGameView != null) {
            mGameView.onWindowFocusChanged(hasFocus);
        }
    }

    private void reportShare(int result) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, result);
        }
    }

    @Override
    public void onComplete(Object response) {
        reportShare(1);
    }

    @Override
    public void onError(UiError error) {
        reportShare(0);
    }

    @Override
    public void onCancel() {
        reportShare(0);
    }

    @Override
    public void onComplete() {
        reportShare(1);
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        reportShare(0);
    }
}
