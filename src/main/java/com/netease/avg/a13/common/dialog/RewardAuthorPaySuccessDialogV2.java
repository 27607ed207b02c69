/*
 * Shows a full-screen thank-you dialog after a gift to a work's author, with the gift icon and
 * name, the points the gift added and, when known, how many more points unlock the next fan title.
 * `onCreate` configures the window, and then `initViews` draws the texts from the current fields
 * and starts a network request keyed by the game id. A successful response overwrites the game
 * type and title fields and redraws the two point texts on the UI thread. `setTitleProgress` only
 * affects the first draw when it is called before the dialog is created.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.FansTitleNextLevelBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

public class RewardAuthorPaySuccessDialogV2 extends Dialog {
    private Activity mContext;
    private String mGiftName;
    private String mGiftIcon;
    private int mStarValue;
    private long mGameId;

    /**
     * Any value other than 1 selects the first point label, so the star label shows until the
     * server reports type 1.
     */
    private int mGameType = 2;
    private String mNextTitleName;
    private int mNextTitleNeedStar;

    public RewardAuthorPaySuccessDialogV2(@NonNull Activity context, String giftName, String giftIcon, int starValue, long gameId) {
        super(context);
        this.mContext = context;
        this.mGiftName = giftName;
        this.mGiftIcon = giftIcon;
        this.mStarValue = starValue;
        this.mGameId = gameId;
    }

    /**
     * Both views are passed in so that the callback can redraw the same texts that `initViews`
     * filled in. The parameter map is sent empty.
     */
    private void fetchFansTitleNextLevel(TextView useInfoView, TextView contentView) {
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/fansTitle/next/level";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<FansTitleNextLevelBean>() {
            @Override
            public void onResponse(FansTitleNextLevelBean response) {
                // A null response or null data leaves the fields and the texts as they were.
                if (response != null && response.getData() != null) {
                    FansTitleNextLevelBean.DataBean data = response.getData();
                    mGameType = data.getGameType();
                    mNextTitleName = data.getNextTitle();
                    mNextTitleNeedStar = data.getNeed();

                    // The redraw is posted through the activity so it runs on the UI thread,
                    // whatever thread delivers the callback.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String name = "星光值";
                            if (mGameType == 1) {
                                name = "粉丝值";
                            }
                            // The shown gain is ten times the star value, so a star value of 5
                            // displays +50.
                            useInfoView.setText("您在本作品的" + name + " +" + mStarValue * 10);
                            // The progress line appears only when there is a title name and a
                            // positive need. A need of 0 or an empty name hides it.
                            if (!TextUtils.isEmpty(mNextTitleName) && mNextTitleNeedStar > 0) {
                                contentView.setVisibility(View.VISIBLE);
                                contentView.setText("再送出 " + mNextTitleNeedStar + " " + name + "可获得" + mNextTitleName + "称号");
                            } else {
                                contentView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    private void initViews() {
        ImageView imgView = findViewById(R.id.iv_gift_icon);
        TextView titleView = findViewById(R.id.tv_thank_message);
        TextView useInfoView = findViewById(R.id.tv_star_value);
        TextView contentView = findViewById(R.id.tv_title_progress);
        TextView btnView = findViewById(R.id.btn_confirm);

        // With an empty icon URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mGiftIcon)) {
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, mGiftIcon, imgView);
        }
        titleView.setText("感谢你赠送「" + mGiftName + "」支持作者");

        // This block matches the redraw in the fetch callback. Both must stay in step, or the text
        // would change once the response arrives.
        String name = "星光值";
        if (mGameType == 1) {
            name = "粉丝值";
        }
        useInfoView.setText("您在本作品的" + name + " +" + mStarValue * 10);
        if (!TextUtils.isEmpty(mNextTitleName) && mNextTitleNeedStar > 0) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText("再送出 " + mNextTitleNeedStar + " " + name + "可获得" + mNextTitleName + "称号");
        } else {
            contentView.setVisibility(View.GONE);
        }

        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The request starts after the first draw, so the dialog never waits on the network. Its
        // result replaces the texts if it succeeds.
        fetchFansTitleNextLevel(useInfoView, contentView);
    }

    private void initWindow() {
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // Combining immersive sticky with hide-navigation and fullscreen flags lets the
            // dialog's decor view cover the system bars. They only reappear briefly after a swipe.
            final int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            dialogWindow.getDecorView().setSystemUiVisibility(option);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requestWindowFeature` is called before `setContentView`, which is the order the
        // platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_reward_success_layout_v2);
        initWindow();
        initViews();
    }

    /**
     * This only stores the values. It must run before the dialog is first shown for `initViews` to
     * use them, and a later successful fetch overwrites both.
     */
    public void setTitleProgress(String nextTitleName, int needStar) {
        mNextTitleName = nextTitleName;
        mNextTitleNeedStar = needStar;
    }
}
