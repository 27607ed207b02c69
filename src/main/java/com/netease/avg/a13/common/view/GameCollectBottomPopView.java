package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;

/**
 * The sheet for a collected game: move it into a group (R.id.group), cancel the collection
 * (R.id.cancel_collect) or close (R.id.cancel). The buttons report to the listener.
 */
public class GameCollectBottomPopView extends LinearLayout {
    public int mGameId;

    public GameCollectBottomPopView(Activity activity, int gameId, View.OnClickListener listener) {
        super(activity);
        setOrientation(VERTICAL);
        mGameId = gameId;
        LayoutInflater.from(activity).inflate(R.layout.game_collect_bottom_pop_layout, this);
        int[] ids = {R.id.group, R.id.cancel_collect, R.id.cancel};
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
