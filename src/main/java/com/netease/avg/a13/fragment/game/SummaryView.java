/*
 * Builds a rating panel for one game: it shows the game's cover, lets the user pick a star rating,
 * matches the star image and caption to the pick, and on OK sends the score to the server. The OK
 * handler calls pinfen and then the caller's cancel listener, so that one listener closes the
 * panel both on cancel and after a score is sent. A reply with state code 200000 is broadcast as a
 * GameScoreEvent on the default EventBus; other replies and failures are shown as toasts.
 */
package com.netease.avg.a13.fragment.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameScoreBean;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameScoreEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class SummaryView extends LinearLayout {

    private RoundImageView mImage;
    private TextView mScoreInfo;
    private ScaleRatingBar mRatingBar;
    private View mOk;
    private View mCancel;

    private GameDetailBean.DataBean mDataBean;

    /**
     * The layout is inflated first; when dataBean is null the constructor returns right after, so
     * no views are looked up, no listeners are set and the rating bar field stays null.
     */
    public SummaryView(Context context, GameDetailBean.DataBean dataBean, OnClickListener cancelClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.game_pf_view_layout, this);

        mDataBean = dataBean;

        if (mDataBean == null) {
            return;
        }

        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        // Half alpha only marks OK as not yet chosen. The button still takes clicks, but a press
        // while the bar's rating is below 1 (it starts at 0) sends nothing.
        mOk.setAlpha(0.5f);
        mImage = findViewById(R.id.game_image);
        mScoreInfo = findViewById(R.id.score_info);
        mRatingBar = findViewById(R.id.simpleRatingBar);

        mCancel.setOnClickListener(cancelClickListener);
        mOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRatingBar.getRating() < 1) {
                    return;
                }
                // pinfen only queues an asynchronous PUT, so the panel closes without waiting for
                // the reply.
                pinfen();
                cancelClickListener.onClick(v);
            }
        });

        ImageLoadManager.getInstance().loadUrlImage(context, dataBean.getCover(), mImage);

        // The reset runs before the listener is attached, so it neither brightens OK nor sets a
        // caption.
        mRatingBar.setRating(0);
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                mOk.setAlpha(1.0f);
                // Only exact whole ratings 1 to 5 pick a drawable and caption; for any other value
                // OK still brightens but the image and text keep their previous state.
                if (rating == 1) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r1);
                    mScoreInfo.setText("有点差劲哟~");
                } else if (rating == 2) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r2);
                    mScoreInfo.setText("一般般啦~");
                } else if (rating == 3) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r3);
                    mScoreInfo.setText("我觉得OK~");
                } else if (rating == 4) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r4);
                    mScoreInfo.setText("哎呦~不错o~");
                } else if (rating == 5) {
                    mRatingBar.setFilledDrawableRes(R.drawable.r5);
                    mScoreInfo.setText("扛鼎之作！！！");
                }
            }
        });
    }

    /**
     * The change listener above fires for this rating too; nothing happens when the constructor
     * returned early on a null data bean.
     */
    public void setNum(int num) {
        if (mRatingBar != null) {
            mRatingBar.setRating(num);
        }
    }

    private void pinfen() {
        // The rating is cast to int, so 3.5 would be sent as 3; the same score goes into both the
        // URL path and the JSON body.
        String url = "http://portal.example/avg-portal-api/game/score/" + mDataBean.getId() + "/" + (int) mRatingBar.getRating();
        Gson gson = new Gson();
        GameScoreBean mGameScoreBean = new GameScoreBean();
        mGameScoreBean.setGameId(mDataBean.getId());
        mGameScoreBean.setScore((int) mRatingBar.getRating());
        OkHttpManager.getInstance().putAsyn(url, gson.toJson(mGameScoreBean), new ResultCallback<PublishTopicBean>() {
            @Override
            public void onResponse(PublishTopicBean message) {
                // A null reply, or a reply with a null state, is dropped silently without event or
                // toast.
                if (message != null && message.getState() != null && message.getState().getCode() == 200000) {
                    EventBus.getDefault().post(new GameScoreEvent());
                } else if (message != null && message.getState() != null) {
                    ToastUtil.getInstance().toast(message.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.getInstance().toast(e);
            }
        });
    }
}
