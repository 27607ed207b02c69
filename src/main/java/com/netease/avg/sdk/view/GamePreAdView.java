/*
 * Shows a countdown banner before an ad, plus views that ask to remove ads. The constructor
 * inflates the layout, fills in the countdown text and starts a Runnable that reposts itself on
 * this view once per second. Each tick lowers mSecond and calls the finish callback once the count
 * is at zero. startTikeTok and stopTiktok let the host resume and pause the ticking, and detaching
 * from the window removes it. Both charge-free views post the same two EventBus events.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.event.EngineAdVipEvent;
import com.netease.avg.sdk.event.GameAdTrackerEvent;

/**
 * 游戏广告view
 */
public class GamePreAdView extends RelativeLayout {
    private Activity mContext;
    private TextView mTiktokText;
    private TextView mRechargeFreeAdText;
    private ImageView mRechargeFreeAdImg;
    private TextView mShowMore;
    private boolean mHorizontal = true;
    /**
     * Remaining seconds, which the tick Runnable lowers only while the value is positive.
     */
    private int mSecond = 0;
    private TiktokFinishCallback mTiktokFinishCallback;

    public GamePreAdView(Context context) {
        super(context);
    }

    public GamePreAdView(final Activity context, final int gameId, boolean horizontal, int second, TiktokFinishCallback tiktokFinishCallback) {
        super(context);
        mContext = context;
        mHorizontal = horizontal;
        mSecond = second;
        mTiktokFinishCallback = tiktokFinishCallback;
        if (horizontal) {
            LayoutInflater.from(context).inflate(R.layout.game_pre_view_1_layout, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.game_pre_view_1_layout, this);
        }
        if (mContext == null) {
            return;
        }

        mTiktokText = findViewById(R.id.tiktok_text);
        mRechargeFreeAdText = findViewById(R.id.recharge_free_ad_text);
        mRechargeFreeAdImg = findViewById(R.id.recharge_free_ad_img);

        mTiktokText.setText(mSecond + " 秒后进入广告");
        // Schedules the first tick. Each startTikeTok call adds another pending copy of the
        // Runnable, and removeCallbacks clears every pending copy.
        postDelayed(mTiktokRunnable, 1000);

        mRechargeFreeAdText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the remove-ads request event, then a tracking event tagged with the game
                // id.
                EventBus.getDefault().post(new EngineAdVipEvent());
                EventBus.getDefault().post(new GameAdTrackerEvent(gameId, "gamead-chargefree-click"));
            }
        });
        mRechargeFreeAdImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EngineAdVipEvent());
                EventBus.getDefault().post(new GameAdTrackerEvent(gameId, "gamead-chargefree-click"));
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTiktokRunnable);
    }

    public void startTikeTok() {
        postDelayed(mTiktokRunnable, 1000);
    }

    public void stopTiktok() {
        removeCallbacks(mTiktokRunnable);
    }


    private Runnable mTiktokRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: a start of 3 shows 2, 1 and 0 over three ticks. The finish callback fires
            // on the third tick and again on each later tick while the Runnable keeps reposting.
            if (mSecond > 0) {
                mSecond--;
                mTiktokText.setText(mSecond + " 秒后进入广告");
            } else {
                mTiktokText.setText("0 秒后进入广告");
            }
            if (mSecond <= 0 && mTiktokFinishCallback != null) {
                mTiktokFinishCallback.onFinish();
            }
            // Reposts on every tick, so the loop runs until stopTiktok or detaching removes it.
            postDelayed(mTiktokRunnable, 1000);
        }
    };

    public interface TiktokFinishCallback {
        void onFinish();
    }
}
