/*
 * Hosts one detail fragment in container1 and routes activity-level callbacks to it. The fragment
 * is the one A13FragmentManager reports when the activity is created. Back presses, activity
 * results and Weibo share success all find their target the same way: the first fragment in the
 * support FragmentManager if one exists, otherwise the fragment A13FragmentManager currently
 * reports. Each then dispatches by instanceof to the few fragment types that handle that callback.
 * Share result intents go to the static CommonUtil.shareHandler. A FinishTargetFragment event
 * closes the activity only when the hosted fragment is in the background and matches the event's
 * type.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareGameCommentFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as the callback to CommonUtil.shareHandler.doResultIntent in onNewIntent, so the outcome
 * of a Weibo share can come back through onComplete, onCancel or onError.
 */
public class DynamicActivity extends BaseActivity implements WbShareCallback {

    /**
     * Answers whether the first attached fragment is resumed. With no fragment at all it answers
     * true, which makes onEventMainThread ignore the event. Example: a hosted PersonInfoFragment
     * under another activity is paused, so this returns false.
     */
    public boolean isForeground() {
        Fragment fragment = null;
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment == null) {
            return true;
        }
        if (fragment.isResumed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Start from the stored current fragment, then prefer the fragment actually attached to
        // this activity, so results reach this activity's own fragment even when
        // A13FragmentManager reports a different one.
        Fragment mFragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            mFragment = getSupportFragmentManager().getFragments().get(0);
        }
        // Only these three fragment types receive the result; any other hosted fragment never sees
        // it.
        if (mFragment != null) {
            if (mFragment instanceof GameDetailFragment) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (mFragment instanceof MainDynamicDetailFragment) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (mFragment instanceof ShareGameCommentFragment) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same lookup as onActivityResult: the attached fragment wins over the stored one.
        Fragment mFragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            mFragment = getSupportFragmentManager().getFragments().get(0);
        }
        // doBack returning true means the fragment consumed the press, so the inherited back
        // handling is skipped; other fragment types, or doBack returning false, fall through to
        // super.
        if (mFragment != null) {
            if (mFragment instanceof GameDetailFragment) {
                if (((GameDetailFragment) mFragment).doBack()) {
                    return;
                }
            } else if (mFragment instanceof MainDynamicDetailFragment) {
                if (((MainDynamicDetailFragment) mFragment).doBack()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        // Runs when a Weibo share succeeds and calls shareSuccess on the hosted fragment, but only
        // for the three types checked below.
        Fragment mFragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) != null) {
            mFragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (mFragment != null) {
            if (mFragment instanceof GameDetailFragment) {
                ((GameDetailFragment) mFragment).shareSuccess();
            }
            if (mFragment instanceof MainDynamicDetailFragment) {
                ((MainDynamicDetailFragment) mFragment).shareSuccess();
            }
            if (mFragment instanceof ShareGameCommentFragment) {
                ((ShareGameCommentFragment) mFragment).shareSuccess();
            }
        }
        L.error("www", "11111");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_ac_layout);
        // Status bar styling depends on the fragment about to be shown: the two card fragments get
        // dark status-bar text, every other fragment gets the library default.
        if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager
                .getCurrentFragment() instanceof MainRoleCardFragment) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
        } else if (A13FragmentManager.getCurrentFragment() != null && A13FragmentManager
                .getCurrentFragment() instanceof MainBigPageCardFragment) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
        } else {
            ImmersionBar.with(this).init();
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Add only on a fresh start: after recreation savedInstanceState is non-null and the
        // FragmentManager restores its own fragments, and adding an instance that is already added
        // would throw. commitAllowingStateLoss lets the transaction run even after state was
        // saved, accepting that it may be lost.
        if (savedInstanceState == null && A13FragmentManager.getCurrentFragment() != null && !A13FragmentManager
                .getCurrentFragment().isAdded()) {
            transaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar setup for this activity and clears the static share handler,
        // which onNewIntent would otherwise keep calling.
        ImmersionBar.with(this).destroy();
        CommonUtil.shareHandler = null;
    }

    /**
     * Delivered on the main thread, so finish() can be called directly; the isForeground guard
     * means a resumed fragment's screen is never closed by this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishTargetFragment fragment) {
        if (fragment != null && !isForeground()) {
            if (getSupportFragmentManager() == null || getSupportFragmentManager().getFragments() == null || getSupportFragmentManager()
                    .getFragments().size() <= 0 || getSupportFragmentManager().getFragments().get(0) == null) {
                return;
            }
            Fragment mFragment = getSupportFragmentManager().getFragments().get(0);
            // mType picks the fragment type to close: 1 PersonInfoFragment, 2 GameDetailFragment,
            // 3 TopicDetailFragment, 4 and 5 MainDynamicDetailFragment. Any other value, or a
            // fragment of another type, leaves the activity open. Example: type 2 with a paused
            // GameDetailFragment finishes this activity.
            switch (fragment.mType) {
                case 1:
                    if (mFragment instanceof PersonInfoFragment) {
                        finish();
                    }
                    break;
                case 2:
                    if (mFragment instanceof GameDetailFragment) {
                        finish();
                    }
                    break;
                case 3:
                    if (mFragment instanceof TopicDetailFragment) {
                        finish();
                    }
                    break;
                case 4:
                    if (mFragment instanceof MainDynamicDetailFragment) {
                        finish();
                    }
                    break;
                case 5:
                    if (mFragment instanceof MainDynamicDetailFragment) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no handler set, the returned intent is ignored.
        if (CommonUtil.shareHandler != null) {
            CommonUtil.shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * Cancelled and failed shares, here and in onError, are not forwarded to the hosted fragment;
     * only onComplete notifies it.
     */
    @Override
    public void onCancel() {
        L.error("www", "11111222");

    }

    @Override
    public void onError(UiError uiError) {
        L.error("www", "111113333");
    }
}
