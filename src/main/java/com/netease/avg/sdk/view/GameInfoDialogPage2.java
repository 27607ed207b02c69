/*
 * The constructor only inflates the layout and keeps the bean; the log entries are built later by
 * initLoadUpdateLogs, which adds one inflated text item per non-null version to the log container
 * and, through mLoaded, does nothing on later calls.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.GameInfoBean;

import java.util.List;

/**
 * Second page of the in-game info panel: the update log, one entry per version, filled the first
 * time the page is opened.
 */
public class GameInfoDialogPage2 extends LinearLayout {
    private GameInfoBean mGameInfoBean;
    private LinearLayout mLogContainer;
    private boolean mLoaded;

    public GameInfoDialogPage2(Context context, GameInfoBean gameInfoBean, boolean horizontal) {
        super(context);
        setOrientation(VERTICAL);
        mGameInfoBean = gameInfoBean;
        LayoutInflater.from(context).inflate(horizontal ? R.layout.game_info_page2_layout_land : R.layout.game_info_page2_layout, this);
        mLogContainer = findViewById(R.id.log_container);
    }

    public void initLoadUpdateLogs() {
        // Returns before mLoaded is set when there is no bean or no data.
        if (mLoaded || mGameInfoBean == null || mGameInfoBean.getData() == null) {
            return;
        }
        // Set before the list is read, so a null version list is not looked at again on later
        // calls.
        mLoaded = true;
        List<GameInfoBean.DataBean.VersionListBean> versions = mGameInfoBean.getData().getVersionList();
        if (versions == null) {
            return;
        }
        for (GameInfoBean.DataBean.VersionListBean version : versions) {
            if (version == null) {
                continue;
            }
            // With attachToRoot false the item gets the container's layout params but is added
            // only by the addView below.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.game_info_update_log_item, mLogContainer, false);
            item.setText(DateFormat.format("yyyy-MM-dd", version.getOnlineTime()) + "\n" + version.getVersionDescription());
            mLogContainer.addView(item);
        }
    }
}
