/*
 * Shows a dialog with four duration buttons and a cancel button. Tapping a duration closes the
 * dialog and passes that day count to submit. submit picks block or mute from the title text and
 * calls the UserLikeManager singleton with the optional listener. The window is made transparent
 * and four fifths of the screen wide once the content view is set.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.UserLikeManager;

/**
 * A moderator's choice of how long to mute ("禁言", the default) or block ("屏蔽") a user: 1, 7
 * or 30 days, or for good (-1). The choice is sent through UserLikeManager, which shows the result.
 */
public class SuperMuteDialog extends Dialog {
    /**
     * DAYS and IDS are parallel: the button at IDS[i] submits DAYS[i], so both arrays must keep
     * the same length and order.
     */
    private static final int[] DAYS = {1, 7, 30, -1};
    private static final int[] IDS = {R.id.day_1, R.id.day_7, R.id.day_30, R.id.forever};

    private Activity mActivity;
    private int mUserId;
    private int mGameId;
    private String mTitle = "禁言";
    private UserLikeManager.UserLikeManagerListener mListener;

    public SuperMuteDialog(Activity activity, int userId, int gameId) {
        super(activity, R.style.dialog);
        mActivity = activity;
        mUserId = userId;
        mGameId = gameId;
    }

    public SuperMuteDialog(Activity activity, int userId, int gameId, String title) {
        this(activity, userId, gameId);
        mTitle = title;
    }

    public SuperMuteDialog(Activity activity, int userId, int gameId, String title, UserLikeManager.UserLikeManagerListener listener) {
        this(activity, userId, gameId, title);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, since the window refuses
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.super_mute_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Example: on a 1080-pixel-wide screen the dialog is 1080 * 4 / 5 = 864 pixels wide;
            // the integer math rounds down.
            p.width = mActivity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView title = findViewById(R.id.title);
        title.setText(mTitle);
        for (int i = 0; i < IDS.length; i++) {
            // Copied into a final local so each anonymous listener captures its own day count
            // rather than the loop index.
            final int days = DAYS[i];
            findViewById(IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    submit(days);
                }
            });
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void submit(int days) {
        // Only the exact title "屏蔽" blocks; any other title, the default included, mutes. The two
        // manager calls take the user id and game id in opposite order.
        if ("屏蔽".equals(mTitle)) {
            UserLikeManager.getInstance().userBlock(mUserId, mGameId, days, true, mListener);
        } else {
            UserLikeManager.getInstance().userMute(mGameId, mUserId, true, days, mListener);
        }
    }
}
