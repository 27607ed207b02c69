/*
 * Draws a ranked user's round avatar over a coloured background, with a rank badge, using its own
 * layout. bindView loads the avatar, picks the badge and colour from the rank and toggles
 * first_view_bg. It resets that view on every call, so a reused view shows it only when bound to a
 * first-place rank.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class TongrenFirstFansUserIconView extends RelativeLayout {
    public CircleImageView mIcon;
    private Activity mActivity;
    private View mViewBg;
    private View mFirstBg;
    private ImageView mRankBg;

    public TongrenFirstFansUserIconView(Context context) {
        super(context);
        init(context);
    }

    public TongrenFirstFansUserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Resolves the Activity as the other icon views do: a failed cast of the wrapper's base
     * context is swallowed and leaves mActivity null.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.tongren_first_game_user_icon_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            try {
                mActivity = (Activity) ((ContextWrapper) context).getBaseContext();
            } catch (Exception e) {

            }
        }
        mIcon = view.findViewById(R.id.view_icon);
        mViewBg = view.findViewById(R.id.view_bg);
        mRankBg = view.findViewById(R.id.rank_view);
        mFirstBg = view.findViewById(R.id.first_view_bg);
    }

    /**
     * Any rank other than 2 or 3 counts as first place. For example, rank 5 gets badge 1, colour
     * #FFC772 and a visible first_view_bg.
     */
    public void bindView(String avatar, int rank) {
        ImageLoadManager.getInstance().loadUserCircleImage(mActivity, avatar, mIcon);
        String bgColor;
        // Ranks 2 and 3 hide first_view_bg; the first-place branch shows it again.
        mFirstBg.setVisibility(GONE);
        if (rank == 2) {
            mRankBg.setImageResource(R.drawable.tongren_fans_rank_icon_2);
            bgColor = "#C4DAEF";
        } else if (rank == 3) {
            mRankBg.setImageResource(R.drawable.tongren_fans_rank_icon_3);
            bgColor = "#EAA28C";
        } else {
            mRankBg.setImageResource(R.drawable.tongren_fans_rank_icon_1);
            mFirstBg.setVisibility(VISIBLE);
            bgColor = "#FFC772";
        }

        // Runs after the branch above, which sets bgColor on every path.
        CommonUtil.setGradientBackground(mViewBg, mActivity, 20.0F, bgColor);
    }
}
