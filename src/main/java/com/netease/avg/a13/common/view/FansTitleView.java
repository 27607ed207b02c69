/*
 * Shows a fan title badge row, choosing between two layouts according to the game detail held in
 * GameDetailFragment's static bean. bindView clears the children, inflates the chosen layout,
 * resolves an Activity from the context, fills in the title and level icon, and attaches click
 * handlers to the whole row and to its inner layout. For creative type 3, the icon comes from the
 * level table built in init, and clicks open a fan ranking page. Otherwise
 * CommonUtil.buildFansTitle fills the views, and clicks open an H5 help page. Both constructors
 * run init, so the table is ready before any bindView call.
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
import com.netease.avg.a13.fragment.game.TongrenFansRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;
import java.util.Map;

public class FansTitleView extends RelativeLayout {

    private Context mContext;
    private Activity mActivity;
    private TextView mTitle;
    private ImageView mTitleImg;
    private TextView mSpecial1Title;
    private TextView mSpecial2Title;
    private View mItemView;
    /**
     * Maps fan levels 0 through 14 to their badge drawables. It is filled once in init and read
     * only in the creative type 3 branch of bindView.
     */
    private Map<Integer, Integer> levelIconMap = new HashMap<>();
    private FrameLayout mLayout;

    /**
     * Set through setCreateType. bindView picks its layout from the static game bean, not from
     * this value.
     */
    private int mCreateType = 0;

    public FansTitleView(Context context) {
        super(context);
        init(context);
    }

    public FansTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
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
     * Safe to call repeatedly, because each call discards the previous children and rebuilds, so
     * the view fields always point into the latest inflated layout. It does nothing if mContext is
     * null.
     */
    public void bindView(int level, String title, final PageParamBean pageParamBean, int gameId) {
        if (mContext == null) {
            return;
        }
        // Without this, a rebind would stack a second inflated layout inside this view.
        this.removeAllViews();

        // A null static bean falls through to the general layout.
        if (GameDetailFragment.sCurrentGameDetailBean != null && GameDetailFragment.sCurrentGameDetailBean.getCreativeType() == 3) {
            View view = View.inflate(mContext, R.layout.tongren_game_fans_title_layout, this);
            // A context that only wraps an Activity is unwrapped by one level, and mContext is
            // replaced by the base context for later binds too. If that base is not an Activity,
            // the cast throws and mActivity keeps its earlier value, which is null on a first
            // bind.
            if (mContext instanceof Activity) {
                mActivity = (Activity) mContext;
            } else if (mContext instanceof ContextWrapper) {
                mContext = ((ContextWrapper) mContext).getBaseContext();
                try {
                    mActivity = (Activity) mContext;
                } catch (Exception e) {

                }
            }
            mTitle = view.findViewById(R.id.fans_title_view);
            mTitleImg = view.findViewById(R.id.fans_title_img);
            mLayout = view.findViewById(R.id.layout);
            CommonUtil.boldText(mTitle);
            mItemView = view;
        } else {
            View view = View.inflate(mContext, R.layout.game_fans_title_layout, this);
            if (mContext instanceof Activity) {
                mActivity = (Activity) mContext;
            } else if (mContext instanceof ContextWrapper) {
                mContext = ((ContextWrapper) mContext).getBaseContext();
                try {
                    mActivity = (Activity) mContext;
                } catch (Exception e) {

                }
            }
            mTitle = view.findViewById(R.id.fans_title_view);
            mTitleImg = view.findViewById(R.id.fans_title_img);
            mLayout = view.findViewById(R.id.layout);
            CommonUtil.boldText(mTitle);
            mItemView = view;
            // Only the general layout has the two special title views. They are passed to
            // buildFansTitle and are not read in the type 3 branch.
            mSpecial1Title = view.findViewById(R.id.fans_title_special1);
            mSpecial2Title = view.findViewById(R.id.fans_title_special2);
        }


        // Same test as above, so the views looked up earlier match the branch that fills them.
        if (GameDetailFragment.sCurrentGameDetailBean != null && GameDetailFragment.sCurrentGameDetailBean.getCreativeType() == 3) {
            mTitle.setText(title);
            // For example, level 7 shows tongren_lv_7, while level 15 or -1 is not in the table
            // and falls back to the level 0 icon.
            if (levelIconMap.containsKey(level)) {
                mTitleImg.setImageResource(levelIconMap.get(level));
            } else {
                mTitleImg.setImageResource(R.drawable.tongren_lv_0);
            }
            // The game id for the ranking page is read from the static bean when the click
            // happens, not when the view is bound.
            mItemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(mActivity, new TongrenFansRankFragment(GameDetailFragment.sCurrentGameDetailBean.getId(),0));
                }
            });
            mLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(mActivity, new TongrenFansRankFragment(GameDetailFragment.sCurrentGameDetailBean.getId(),0));
                }
            });
        } else {
            // Receives the Activity resolved above, which may be null if no Activity could be
            // found.
            CommonUtil.buildFansTitle(mActivity,mTitle, mTitleImg, level, title, mSpecial1Title, mSpecial2Title);

            mItemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With gameId 0 the plain help page opens. With gameId 42 the page gets the
                    // query gameId=42. Either way the URL is passed through CommonUtil.checkUrl
                    // first.
                    String url = "http://help.example/appHelp/introduce.html";
                    url = CommonUtil.checkUrl(url);
                    if (gameId != 0) {
                        url = "http://help.example/appHelp/introduce.html?gameId=" + gameId;
                        url = CommonUtil.checkUrl(url);
                    }
                    BaseFragment fragment = new H5PageFragment(url, true);
                    // Records the caller's page parameters as the source page of the H5 page.
                    fragment.setFromPageParamInfo(pageParamBean);
                    A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                }
            });

            // Tapping the inner layout opens the same help page as tapping the row.
            mLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = "http://help.example/appHelp/introduce.html";
                    url = CommonUtil.checkUrl(url);
                    if (gameId != 0) {
                        url = "http://help.example/appHelp/introduce.html?gameId=" + gameId;
                        url = CommonUtil.checkUrl(url);


                    }
                    BaseFragment fragment = new H5PageFragment(url, true);
                    fragment.setFromPageParamInfo(pageParamBean);
                    A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                }
            });
        }
    }

    /**
     * Only stores the value; nothing in bindView reads it.
     */
    public void setCreateType(int createType) {
        this.mCreateType = createType;
    }


}
