/*
 * The constructor does all the work: it inflates the portrait or landscape layout into this
 * vertical LinearLayout and copies three fields from the bean's data into its text views.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.GameInfoBean;

/**
 * First page of the in-game info panel: the game's name, likes, collections and description.
 */
public class GameInfoDialogPage1 extends LinearLayout {

    public GameInfoDialogPage1(Context context, GameInfoBean gameInfoBean, boolean horizontal) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(horizontal ? R.layout.game_info_page1_layout_land : R.layout.game_info_page1_layout, this);
        TextView name = findViewById(R.id.game_name);
        TextView count = findViewById(R.id.count_info);
        TextView description = findViewById(R.id.description);
        // A null bean or null data leaves the texts as the layout defines them.
        if (gameInfoBean != null && gameInfoBean.getData() != null) {
            GameInfoBean.DataBean data = gameInfoBean.getData();
            name.setText(data.getGameName());
            // Joins the two counts with fixed words, e.g. 12 and 3 give "12赞 · 3收藏".
            count.setText(data.getRevisedLikeCount() + "赞 · " + data.getRevisedFavoriteCount() + "收藏");
            description.setText(data.getDescription());
        }
    }
}
