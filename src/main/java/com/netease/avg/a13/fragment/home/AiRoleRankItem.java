/*
 * Shows a titled AI role rank list from a home feed group inside an AiRoleRankLayout and sends
 * exposure and click tracking events for its entries. bindView stores the group, page params and
 * feed position, and every listener and getter reads them later, so the values from the latest
 * bind are the ones reported. Exposure is built in two places: the layout's tab-show callback
 * sends one delayed "game-flow-exp" event per shown entry, offset by the tab's start position,
 * while getGameShowSet returns a similar set numbered from 1 for its caller. The row is registered
 * with EventBus only while it is attached to a window.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.view.AiRoleRankLayout;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleRankTipsDialog;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class AiRoleRankItem extends LinearLayout implements HomeItemInterface,
        HomeGameShowInterface {
    public View mView;

    public AiRoleRankLayout mAiRoleLayout;

    private TextView mTitle;

    public ImageView mManualIcon;

    private int mItemType;

    public Fragment mFragment;

    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Starts as a fresh bean so the listeners have a non-null object before the first bindView;
     * whether tracking runs is left to TrackerUtils.isPageParamInValid.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Feed position of this row; tracking reports it plus 2 as moduleIndex, so position 0 gives
     * moduleIndex 2, while getShowBean reports it unchanged.
     */
    private int mPosition;
    /**
     * Static, so it refers to the list most recently bound by any instance. Each bindView creates a
     * new list for its own layout, which is empty when the group has no rank list.
     */
    public static List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> mDatas = new ArrayList<>();
    public Activity mActivity;
    /**
     * Created on the first tap of the manual icon and reused for later taps.
     */
    private AiRoleRankTipsDialog mPowerDialog;

    public AiRoleRankItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        mView = View.inflate(context, R.layout.home_ai_role_rank_layout, this);
        mAiRoleLayout = mView.findViewById(R.id.ai_role_rank_banner);
        mTitle = mView.findViewById(R.id.ai_rank_title);
        mManualIcon = mView.findViewById(R.id.manual_icon);

        mManualIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPowerDialog == null) {
                    mPowerDialog = new AiRoleRankTipsDialog(mFragment.getActivity(),10);
                }
                // The isShowing check means repeated taps do not call show on a dialog that is
                // already visible.
                if (!mPowerDialog.isShowing()) {
                    mPowerDialog.show();
                }
            }
        });

        mAiRoleLayout.setOnSwitchTabShowListener(new AiRoleRankLayout.OnSwitchTabShowListener() {
            @Override
            public void onShow(final int startPosition) {
               // The report runs 100 ms after the callback, on this view's message queue, and it
               // reads the shown entries and bind state as they are at that moment, not as they
               // were when the callback fired.
               postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       // Invalid page params drop the whole exposure report for this tab.
                       if(TrackerUtils.isPageParamInValid(mPageParamBean)){
                           return;
                       }
                       HomeGameShowInterface.GameShowSet gameShowSet = new HomeGameShowInterface.GameShowSet();

                       gameShowSet.setModuleIndex(mPosition + 2);

                       if (mRecommendGroupBean != null) {
                           gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
                       }
                       gameShowSet.setPage(mPageParamBean.getPageName1());
                       List<GameShow> games = new ArrayList<>();

                       // Entries come from the layout's getShowDatas, not from the group's list;
                       // the group's rank list only has to be non-null.
                       if (mRecommendGroupBean != null && mRecommendGroupBean.getRoleAiRankList() != null && mAiRoleLayout.getShowDatas().size() > 0 && mPageParamBean != null) {
                           for (int i = 0; i < mAiRoleLayout.getShowDatas().size(); i++) {
                               NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean
                                       item = mAiRoleLayout.getShowDatas().get(i);
                               GameShow gameShow = new GameShow();
                               gameShow.setGameId(item.getGameId());
                               // Positions are 1-based and offset by the tab start, so
                               // startPosition 3 with i 0 gives pos 4.
                               gameShow.setGamePosition(startPosition + i + 1);
                               games.add(gameShow);
                           }
                       }

                       gameShowSet.setGames(games);
                       // One "game-flow-exp" event per entry, with every value turned into a
                       // string; an empty games list sends nothing.
                       for (HomeGameShowInterface.GameShow show : gameShowSet.getGames()) {
                           Map properties = new HashMap();
                           properties.put("itemId", show.getGameId() + "");
                           properties.put("itemType", "GAME");
                           properties.put("scene", "feed_rec");
                           properties.put("module", gameShowSet.getModuleName());
                           properties.put("moduleIndex", gameShowSet.getModuleIndex() + "");
                           properties.put("pos", show.getGamePosition() + "");
                           LofterTracker.trackEventMap("game-flow-exp", properties);
                       }
                   }
               },100);
            }
        });

        mAiRoleLayout.setOnClickGameListener(new AiRoleRankLayout.OnClickGameListener() {
            @Override
            public void onClick(int position, NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean item, GameDetailFragment fragment) {
                // Invalid page params skip both the click event and the track source on the detail
                // fragment.
                if(TrackerUtils.isPageParamInValid(mPageParamBean)){
                    return;
                }
                Map properties = new HashMap();
                properties.put("itemId", item.getGameId() + "");
                properties.put("itemType", "GAME");
                properties.put("scene", "feed_rec");
                String moduleName = "";
                if (mRecommendGroupBean != null) {
                    moduleName = mRecommendGroupBean.getId() + "";
                }
                properties.put("module", moduleName);
                properties.put("moduleIndex", (mPosition + 2) + "");
                // Evaluated left to right, so the addition happens before the string join:
                // position 0 gives "1", not "01".
                properties.put("pos", position + 1 + "");
                LofterTracker.trackEventMap("game-flow-clk", properties);
                // The same scene, module, index and pos go into the game source, which is set on
                // the detail fragment only when the layout passes one.
                String gameSource = LofterTracker.getGameSource("feed_rec", moduleName, mPosition + 2, position + 1);
                if (fragment != null) {
                    fragment.setTrackSource(gameSource);
                }
            }
        });

    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean groupBean, int position, PageParamBean pageParamBean) {
        // These three fields feed the click and exposure listeners and both getters.
        mRecommendGroupBean = groupBean;
        mPageParamBean = pageParamBean;
        mPosition = position;
        CommonUtil.boldText(mTitle);
        mTitle.setText(groupBean.getTitle());
        // An empty or null rank list gives an empty list.
        List<NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean> datas = new ArrayList<>();
        if (groupBean.getRoleAiRankList() != null && groupBean.getRoleAiRankList().size() > 0) {
            datas.addAll(groupBean.getRoleAiRankList());
        }
        // The static field and the layout now share this same list instance.
        mDatas = datas;
        mAiRoleLayout.setRound();
        mAiRoleLayout.setDatas(mFragment,datas);

        // The layout params are read as RelativeLayout params and changed in place.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mAiRoleLayout.getLayoutParams();

        // Height follows the entry count: 5 or more gives 270dp, 3 to 4 gives 200dp, and 0 to 2
        // gives 100dp, so 4 entries give 200dp.
        if (mDatas.size() > 4) {
            para.height = UIUtils.dp2Px(270);
        } else if(mDatas.size() > 2){
            para.height = UIUtils.dp2Px(200);
        }else{
            para.height = UIUtils.dp2Px(100);
        }
        //分类为1时不显示手册图标
        if(groupBean.getCategory() == 1){
            mManualIcon.setVisibility(GONE);
        }else{
            // Any other category shows the icon again, because the same row can be bound again
            // with a group that had hidden it.
            mManualIcon.setVisibility(VISIBLE);
        }
        // Applying the changed params again is what makes the new height take effect.
        mAiRoleLayout.setLayoutParams(para);
    }

    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        // Type 0 and the raw feed position, with no +2 offset here.
        showBean.setType(0);
        showBean.setPos(mPosition);
        List<NameId> ids = new ArrayList<>();

        NameId nameId = new NameId();
        // This reads the group's game list, not the rank list; when that list is empty or its
        // first item is null, ids stays empty.
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null && mRecommendGroupBean.getGameList().size() > 0 && mPageParamBean != null) {
            //只取第一个item上报
            NewHomeDataBean.DataBean.GroupBean.GameListBean item = mRecommendGroupBean.getGameList().get(0);
            if (item != null) {
                nameId.setId(item.getId());
                // The location name joins the page name and the group title with an underscore.
                nameId.setLocationName(mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle());
                ids.add(nameId);
            }
        }
        showBean.setIds(ids);
        return showBean;
    }

    @Override
    public GameShowSet getGameShowSet() {
        // Returns null rather than an empty set when page params are invalid, so callers must
        // handle null.
        if(TrackerUtils.isPageParamInValid(mPageParamBean)){
            return null;
        }
        GameShowSet gameShowSet = new GameShowSet();
        gameShowSet.setModuleIndex(mPosition + 2);

        if (mRecommendGroupBean != null) {
            gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
        }
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<GameShow> games = new ArrayList<>();

        if (mRecommendGroupBean != null && mRecommendGroupBean.getRoleAiRankList() != null && mAiRoleLayout.getShowDatas().size() > 0 && mPageParamBean != null) {
            for (int i = 0; i < mAiRoleLayout.getShowDatas().size(); i++) {
                NewHomeDataBean.DataBean.GroupBean.RoleAiRankBean
                        item = mAiRoleLayout.getShowDatas().get(i);
                GameShow gameShow = new GameShow();
                gameShow.setGameId(item.getGameId());
                // Numbered from 1 across the shown entries with no tab offset, unlike the delayed
                // report in the tab-show listener.
                gameShow.setGamePosition(i + 1);
                games.add(gameShow);
            }
        }

        gameShowSet.setGames(games);
        return gameShowSet;
    }

    /**
     * Runs on the main thread for each GameReserveEvent while the row is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any exception from register, such as registering the same object twice, is caught so
        // that attaching still completes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering on detach pairs with the register on attach, so the bus stops holding
            // this view.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * This constructor only calls super: it inflates nothing, finds no views and sets no
     * listeners, so the view fields stay null and only the Activity and Fragment constructor gives
     * a working row.
     */
    public AiRoleRankItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
