/*
 * Hosts a single fragment for sharing and detail screens, and routes activity-level callbacks to
 * it. onCreate takes the fragment held by A13FragmentManager, adds it to the container and picks a
 * status bar style from its type. Back presses, activity results and Weibo share results then go
 * to the first fragment in the support FragmentManager, falling back to A13FragmentManager's
 * current fragment. Share results come back through onNewIntent, which passes the intent to the
 * Weibo share handler stored in CommonUtil.shareHandler. onDestroy clears that shared handler.
 */
package com.netease.avg.a13.fragment.game;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.flutter.GameGoodsFlutterFragment;
import com.netease.avg.a13.event.AiChatPageBackEvent;
import com.netease.avg.a13.event.CreateTeamPageBackEvent;
import com.netease.avg.a13.event.DiscountZonePageBackEvent;
import com.netease.avg.a13.event.DiscountZoneSearchPageBackEvent;
import com.netease.avg.a13.event.DressMallFragmentBackEvent;
import com.netease.avg.a13.event.EditWidgetClickBackEvent;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.event.GameGoodsPageBackEvent;
import com.netease.avg.a13.event.GuardRankPageBackEvent;
import com.netease.avg.a13.event.RoleCardBackEvent;
import com.netease.avg.a13.event.RoleGenBgPreViewBackEvent;
import com.netease.avg.a13.event.RoleGenPreViewBackEvent;
import com.netease.avg.a13.event.SpecialOffersZonePageBackEvent;
import com.netease.avg.a13.event.TeamChatPageBackEvent;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.aichat.ShareAiChatFragment;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.desktop_widget.EditWidgetsFlutterFragment;
import com.netease.avg.a13.fragment.discount.DiscountZoneFlutterFragment;
import com.netease.avg.a13.fragment.discount.DiscountZoneSearchFlutterFragment;
import com.netease.avg.a13.fragment.discount.SpecialOffersZoneFlutterFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.add.AiDrawingFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.mall.DressMallFlutterFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.fragment.role.RoleCardFlutterFragment;
import com.netease.avg.a13.fragment.teamChat.CreateTeamFlutterFragment;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.summonRole.SummonRoleGenBgPreViewFragment;
import com.netease.avg.a13.summonRole.SummonRoleGenPreViewFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WbShareCallback so the Weibo SDK can report share completion, cancellation or error
 * straight to this activity.
 */
public class ShareActivity extends BaseActivity implements WbShareCallback {

    /**
     * Reports true when there is no hosted fragment, or when the first fragment is resumed. It
     * returns false only when a first fragment exists and is not resumed, for example while
     * another screen covers this one.
     */
    public boolean isForeground(){
        Fragment currentFragment = null;
        boolean isForeground = false;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Each lookup of "the hosted fragment" in this class uses the same null and empty guard
        // before reading index 0, so an empty fragment list leaves currentFragment at its fallback
        // instead of throwing.
        if (supportFragmentManager != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (currentFragment == null || currentFragment.isResumed()){
            isForeground = true;
        }
        return isForeground;
    }

    /**
     * Forwards a result only to fragment types that start external activities here. Any other
     * hosted fragment gets no callback from this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts from A13FragmentManager's current fragment, which the support manager's first
        // fragment overrides whenever one is present.
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        // The checks are independent ifs, not else-ifs, so a fragment matching several types would
        // receive the result once per match.
        if (currentFragment != null){
            if (currentFragment instanceof GameDetailFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment instanceof MainDynamicDetailFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment instanceof ShareGameCommentFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment instanceof AiDrawResultFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment instanceof ShareAiChatFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment instanceof H5PageFragment){
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Posts a page-specific EventBus event for each Flutter-backed page and returns, leaving that
     * page to handle its own back navigation. Native fragments are asked through doBack or
     * doBackNew whether they consumed the press. If nothing consumes it, the default back
     * behaviour runs.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (currentFragment != null){
            // A fragment with no activity is detached, so the activity is finished. Control still
            // falls through to the type checks below.
            if (currentFragment.getActivity() == null) {
                finish();
            }
            // Each event post is followed by return, so super.onBackPressed is skipped and the
            // activity stays open until the subscriber decides what to do.
            if (currentFragment instanceof AiRoleChatFlutterFragment) {
                EventBus.getDefault().post(new AiChatPageBackEvent());
                return;
            }
            if (currentFragment instanceof RoleChatFlutterFragment) {
                EventBus.getDefault().post(new AiChatPageBackEvent());
                return;
            }
            if (currentFragment instanceof RoleCardFlutterFragment) {
                EventBus.getDefault().post(new RoleCardBackEvent());
                return;
            }
            if (currentFragment instanceof SummonRoleGenPreViewFragment) {
                EventBus.getDefault().post(new RoleGenPreViewBackEvent());
                return;
            }
            if (currentFragment instanceof SummonRoleGenBgPreViewFragment) {
                EventBus.getDefault().post(new RoleGenBgPreViewBackEvent());
                return;
            }
            if (currentFragment instanceof GuardRankFlutterFragment) {
                EventBus.getDefault().post(new GuardRankPageBackEvent());
                return;
            }
            if (currentFragment instanceof TeamChatFlutterFragment) {
                EventBus.getDefault().post(new TeamChatPageBackEvent());
                return;
            }
            if (currentFragment instanceof CreateTeamFlutterFragment) {
                EventBus.getDefault().post(new CreateTeamPageBackEvent());
                return;
            }
            if (currentFragment instanceof DiscountZoneFlutterFragment) {
                EventBus.getDefault().post(new DiscountZonePageBackEvent());
                return;
            }
            if (currentFragment instanceof SpecialOffersZoneFlutterFragment) {
                EventBus.getDefault().post(new SpecialOffersZonePageBackEvent());
                return;
            }
            if (currentFragment instanceof DiscountZoneSearchFlutterFragment) {
                EventBus.getDefault().post(new DiscountZoneSearchPageBackEvent());
                return;
            }
            if (currentFragment instanceof EditWidgetsFlutterFragment) {
                EventBus.getDefault().post(new EditWidgetClickBackEvent());
                return;
            }
            if (currentFragment instanceof GameGoodsFlutterFragment) {
                EventBus.getDefault().post(new GameGoodsPageBackEvent());
                return;
            }
            if (currentFragment instanceof DressMallFlutterFragment) {
                EventBus.getDefault().post(new DressMallFragmentBackEvent());
                return;
            }
            // The && short-circuits, so doBack is called only on a matching type. When it returns
            // false, for example because there is no inner state left to unwind, the press
            // continues to the next check and finally to super.
            if (currentFragment instanceof GameDetailFragment && ((GameDetailFragment)currentFragment).doBack()){
                return;
            }
            if (currentFragment instanceof AiDrawingFragment && ((AiDrawingFragment)currentFragment).doBack()){
                return;
            }
            if (currentFragment instanceof AiDrawResultFragment && ((AiDrawResultFragment)currentFragment).doBack()){
                return;
            }
            if (currentFragment instanceof ShareAiChatFragment && ((ShareAiChatFragment)currentFragment).doBack()) {
                return;
            }
            if (currentFragment instanceof TodayActMianFragment && ((TodayActMianFragment)currentFragment).doBack()){
                return;
            }

            // H5 pages use doBackNew rather than doBack, presumably to step back through web
            // history first; only a true result stops the activity from handling the press.
            if (currentFragment instanceof H5PageFragment && ((H5PageFragment)currentFragment).doBackNew()){
                return;
            }
        }
        // Reached when there is no fragment or no handler consumed the press. This pops the back
        // stack or finishes the activity.
        super.onBackPressed();
    }

    /**
     * Called by the Weibo SDK after doResultIntent reports a successful share. The success is
     * passed on to whichever of the five share-capable fragment types is hosted.
     */
    @Override
    public void onComplete() {
        Fragment currentFragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            currentFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (currentFragment != null){
            if (currentFragment instanceof GameDetailFragment){
                ((GameDetailFragment)currentFragment).shareSuccess();
            }
            if (currentFragment instanceof MainDynamicDetailFragment){
                ((MainDynamicDetailFragment)currentFragment).shareSuccess();
            }
            if (currentFragment instanceof ShareGameCommentFragment){
                ((ShareGameCommentFragment)currentFragment).shareSuccess();
            }
            if (currentFragment instanceof AiDrawResultFragment){
                ((AiDrawResultFragment)currentFragment).shareSuccess();
            }
            if (currentFragment instanceof ShareAiChatFragment){
                ((ShareAiChatFragment)currentFragment).shareSuccess();
            }
        }
        L.error("www","11111");
    }

    /**
     * Must run before any of the routing methods can find a fragment, because this is where the
     * fragment is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_ac_layout);
        // Card and H5 pages get a dark status bar font with a light overlay
        if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof MainRoleCardFragment){
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } else if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof MainBigPageCardFragment){
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } else if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager.getCurrentFragment() instanceof H5PageFragment){
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }else {
            ImmersionBar.with(this).init();
        }
        // The fragment is added only on a fresh start. After a restore, savedInstanceState is
        // non-null and the FragmentManager has already re-created its fragments, so adding again
        // would duplicate them. The isAdded check also prevents adding an instance that is already
        // attached elsewhere.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null && A13FragmentManager.getCurrentFragment() != null && !A13FragmentManager.getCurrentFragment().isAdded()) {
            fragmentTransaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved, at the cost of the transaction being lost if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Releases this activity's ImmersionBar state after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();

        // Clears the process-wide share handler so a later onNewIntent, in this or another
        // instance, does not deliver results to a handler from a finished share.
        CommonUtil.shareHandler = null;
    }

    /**
     * Weibo share-cancel callback. It only writes a log line, and no fragment is notified.
     */
    @Override
    public void onCancel() {
        L.error("www","11111222");
    }

    /**
     * Weibo share-error callback. The UiError is not inspected; only a log line is written.
     */
    @Override
    public void onError(UiError uiError) {
        L.error("www","111113333");
    }

    /**
     * EventBus delivers this on the main thread, so finish() and fragment lookups are safe to call
     * here. The event asks that a given kind of page be closed, and only a backgrounded instance
     * reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishTargetFragment event) {
        if (event != null){
            // A foreground instance ignores the event, so only activities hidden behind others,
            // such as stacked detail pages, close themselves.
            if (!isForeground()){
                Fragment currentFragment = null;
                // With no hosted fragment there is nothing to match against, so the method returns
                // without finishing.
                if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
                    currentFragment = getSupportFragmentManager().getFragments().get(0);
                } else {
                    return;
                }
                // mType selects which fragment type to close. For example, an event with mType 2
                // finishes this activity only if it is backgrounded and its first fragment is a
                // GameDetailFragment. Values outside 1 to 5 do nothing.
                switch (event.mType) {
                    case 1:
                        if (currentFragment instanceof PersonInfoFragment) {
                            finish();
                        }
                        break;
                    case 2:
                        if (currentFragment instanceof GameDetailFragment) {
                            finish();
                        }
                        break;
                    case 3:
                        if (currentFragment instanceof TopicDetailFragment) {
                            finish();
                        }
                        break;
                    case 4:
                        if (currentFragment instanceof MainDynamicDetailFragment) {
                            finish();
                        }
                        break;
                    case 5:
                        if (currentFragment instanceof MainDynamicDetailFragment) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Weibo returns share results to this activity as a new intent. doResultIntent reads that
     * intent and calls onComplete, onCancel or onError on this activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The handler is shared static state set elsewhere. If it is null, for example after
        // onDestroy cleared it, the result intent is ignored.
        IWBAPI iwbapi = CommonUtil.shareHandler;
        if (iwbapi != null){
            iwbapi.doResultIntent(intent,this);
        }
    }

}
