/*
 * Shows a title text with a level badge and opens one of two in-app help pages when tapped. The
 * constructors inflate the layout into this view and resolve a host Activity from the context.
 * bindView then sets the text, picks the badge from a level-to-drawable table and installs two
 * click listeners. Each listener builds a web-page fragment for the game held in
 * GameDetailFragment's static field and starts it through the fragment manager.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;
import java.util.Map;

public class TongrenFansTitleView extends RelativeLayout {
    /**
     * Stays null when the context is neither an Activity nor a wrapper whose base context is one;
     * the click handlers pass it on unchanged.
     */
    private Activity mActivity;
    private TextView mTitle;
    private View mItemView;
    private ImageView mTitleImg;
    private FrameLayout mLayout;

    /**
     * Filled once in init with levels 0 to 14, one drawable each.
     */
    private Map<Integer, Integer> levelIconMap = new HashMap<>();

    public TongrenFansTitleView(Context context) {
        super(context);
        init(context);
    }

    public TongrenFansTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A direct Activity is used as is. Otherwise the wrapper's base context is cast, and a failed
     * cast is swallowed, leaving mActivity null.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.tongren_game_fans_title_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            try {
                mActivity = (Activity) ((ContextWrapper) context).getBaseContext();
            } catch (Exception e) {

            }
        }
        mTitle = view.findViewById(R.id.fans_title_view);
        mTitleImg = view.findViewById(R.id.fans_title_img);
        mLayout = view.findViewById(R.id.layout);
        CommonUtil.boldText(mTitle);
        mItemView = view;

        levelIconMap.put(0, R.drawable.tongren_lv_0);
        levelIconMap.put(1, R.drawable.tongren_lv_1);
        levelIconMap.put(2, R.drawable.tongren_lv_2);
        levelIconMap.put(3, R.drawable.tongren_lv_3);
        levelIconMap.put(4, R.drawable.tongren_lv_4);
        levelIconMap.put(5, R.drawable.tongren_lv_5);
        levelIconMap.put(6, R.drawable.tongren_lv_6);
        levelIconMap.put(7, R.drawable.tongren_lv_7);
        levelIconMap.put(8, R.drawable.tongren_lv_8);
        levelIconMap.put(9, R.drawable.tongren_lv_9);
        levelIconMap.put(10, R.drawable.tongren_lv_10);
        levelIconMap.put(11, R.drawable.tongren_lv_11);
        levelIconMap.put(12, R.drawable.tongren_lv_12);
        levelIconMap.put(13, R.drawable.tongren_lv_13);
        levelIconMap.put(14, R.drawable.tongren_lv_14);
    }

    /**
     * A roleType outside 0..14, for example 15, matches no entry, so the image shown before stays
     * in place.
     */
    public void bindView(int roleType, String title, PageParamBean pageParamBean) {
        mTitle.setText(title);
        if(levelIconMap.containsKey(roleType)) {
            mTitleImg.setImageResource(levelIconMap.get(roleType));
        }
        // The game id is read when the tap happens, not when bindView runs, so it follows
        // whichever game detail is current then; with none it falls back to 0.
        mItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = 0;
                if (null != GameDetailFragment.sCurrentGameDetailBean) {
                    id = GameDetailFragment.sCurrentGameDetailBean.getId();
                }
                BaseFragment mFragment = new H5PageFragment(CommonUtil.checkUrl("http://app.example/appHelp/introduce.html?gameId=" + id), true);
                // Hands the caller's page parameters on to the new fragment before it is started.
                mFragment.setFromPageParamInfo(pageParamBean);
                A13FragmentManager.getInstance().startActivity(mActivity,
                        mFragment);
            }
        });
        // The inner layout has its own click listener, so taps inside it open this second page and
        // do not reach the outer view's listener.
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = 0;
                if (null != GameDetailFragment.sCurrentGameDetailBean) {
                    id = GameDetailFragment.sCurrentGameDetailBean.getId();
                }
                BaseFragment mFragment = new H5PageFragment(CommonUtil.checkUrl("http://app.example/appHelp/introduce-doujin.html?gameId=" + id), true);
                mFragment.setFromPageParamInfo(pageParamBean);
                A13FragmentManager.getInstance().startActivity(mActivity,
                        mFragment);
            }
        });
    }
}
