/*
 * Hosts a single fragment supplied by A13FragmentManager and routes activity-level callbacks to
 * it. Each callback resolves its target the same way: it starts from
 * A13FragmentManager.getCurrentFragment, then prefers the first fragment in the support fragment
 * manager if there is one, and acts only on the fragment types it lists. onBackPressed lets listed
 * fragments consume the back press before the default handling runs. The activity also serves as
 * the Weibo share callback, relaying success, failure and cancel to the sharing fragments.
 * CommonUtil.shareHandler is a static shared with the sharing code: onNewIntent hands incoming
 * intents to it, and onDestroy clears it.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.editormobile.GameMateriaManageFlutterFragment;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.event.ChatSysMsgMianFragmentBackEvent;
import com.netease.avg.a13.event.DressMallFragmentBackEvent;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.UnableChangeVersionFragment;
import com.netease.avg.a13.fragment.UnableServiceFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddAiImageFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddNormalUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.fragment.dynamic.add.RecordVoiceFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareGameCommentFragment;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment1;
import com.netease.avg.a13.fragment.mall.DressMallFlutterFragment;
import com.netease.avg.a13.fragment.my.GameCacheFragment;
import com.netease.avg.a13.fragment.my.GameCollectFragment;
import com.netease.avg.a13.fragment.my.GameGroupFragment;
import com.netease.avg.a13.fragment.my.GameGroupFragmentV2;
import com.netease.avg.a13.fragment.my.GamePlayHistoryFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.fragments.NovelEditTextFragment;
import com.netease.avg.a13.summonRole.SummonRoleGenBgFragment;
import com.netease.avg.a13.summonRole.SummonRoleGenFragment;
import com.netease.avg.a13.summonRole.SummonRoleInfoFragment;
import com.netease.avg.a13.summonRole.SummonRolePublishFragment;
import com.netease.avg.a13.summonRole.SummonRolePublishRollupFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;

public class A13FragmentActivity extends BaseActivity implements WbShareCallback {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static current fragment is only the fallback target; it is replaced below whenever
        // the support manager holds a non-null first fragment.
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        // The fragment actually attached wins over the static value. onCreate does not re-add a
        // fragment when restoring from saved state, and the restored one is still found this way.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size()>0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            // Only these six types get the result. For any other fragment, or when none is found,
            // the result stops at the super call above.
            if (fragment instanceof GameDetailFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof MainDynamicDetailFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof ShareGameCommentFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof H5PageFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof DeleteAccountNewFragment1) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof GameMateriaManageFlutterFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Holds the fragment's answer from its back handler: true means the fragment consumed the
        // press and the activity must do nothing more.
        boolean doBackDisabled = false;
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size()>0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            // A fragment that is no longer attached to an activity makes this activity finish.
            // Control still continues through the checks below and may reach super.onBackPressed.
            if (fragment.getActivity() == null) {
                finish();
            }
            // The types in this group consume the press only when their handler returns true. When
            // it returns false, the check falls through to the later ones and finally to
            // super.onBackPressed.
            if (fragment instanceof GameCacheFragment) {
                doBackDisabled = ((GameCacheFragment) fragment).doBack();
                if(doBackDisabled) {
                    return;
                }
            }
            if (fragment instanceof GameCollectFragment) {
                doBackDisabled = ((GameCollectFragment) fragment).doBack();
                if(doBackDisabled) {
                    return;
                }
            }
            if (fragment instanceof GamePlayHistoryFragment) {
                doBackDisabled = ((GamePlayHistoryFragment) fragment).doBack();
                if(doBackDisabled) {
                    return;
                }
            }
            if (fragment instanceof DynamicSearchFragment) {
                doBackDisabled = ((DynamicSearchFragment) fragment).doBackPressed();
                if (doBackDisabled) {
                    return;
                }
            }
            if (fragment instanceof RecordVoiceFragment) {
                doBackDisabled = ((RecordVoiceFragment) fragment).doBackPressed();
                if (doBackDisabled) {
                    return;
                }
            }
            // This type and every unconditional one below always consume the press, whatever their
            // doBack does, so super.onBackPressed never runs for them. To leave, such a fragment
            // must close the screen itself.
            if (fragment instanceof AddPicsFragment) {
                ((AddPicsFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof MaterialAddPicsFragment) {
                ((MaterialAddPicsFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof AddAiImageFragment) {
                ((AddAiImageFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof AddNormalUrlFragment) {
                ((AddNormalUrlFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof AddPicTextFragment) {
                ((AddPicTextFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof AddVideoFragment) {
                ((AddVideoFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof AddVoiceFragment) {
                ((AddVoiceFragment) fragment).doBack();
                return;
            }
            // H5PageFragment is conditional even though it sits among the unconditional types. For
            // example, when doBackNew returns false the press goes on to the default back
            // handling.
            if (fragment instanceof H5PageFragment) {
                doBackDisabled = ((H5PageFragment) fragment).doBackNew();
                if(doBackDisabled) {
                    return;
                }
            }
            if (fragment instanceof GameGroupFragment) {
                ((GameGroupFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof GameGroupFragmentV2) {
                ((GameGroupFragmentV2) fragment).doBack();
                return;
            }
            if (fragment instanceof GameCommentDetailFragment) {
                ((GameCommentDetailFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof UnableServiceFragment) {
                ((UnableServiceFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof UnableChangeVersionFragment) {
                ((UnableChangeVersionFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof NovelEditTextFragment) {
                ((NovelEditTextFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof SummonRoleInfoFragment) {
                ((SummonRoleInfoFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof SummonRolePublishFragment) {
                ((SummonRolePublishFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof SummonRolePublishRollupFragment) {
                ((SummonRolePublishRollupFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof SummonRoleGenFragment) {
                ((SummonRoleGenFragment) fragment).doBack();
                return;
            }
            if (fragment instanceof SummonRoleGenBgFragment) {
                ((SummonRoleGenBgFragment) fragment).doBack();
                return;
            }
            // These two types get an EventBus event instead of a direct call. The press is
            // consumed here, and whatever subscriber receives the event decides what back means.
            if (fragment instanceof ChatSysMsgMianFragment) {
                EventBus.getDefault().post(new ChatSysMsgMianFragmentBackEvent());
                return;
            }
            if (fragment instanceof DressMallFlutterFragment) {
                EventBus.getDefault().post(new DressMallFragmentBackEvent());
                return;
            }
        }
        // Reached when there is no fragment, when the fragment is of an unlisted type, or when a
        // conditional type declined the press.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain container1, the slot the current fragment is added to below.
        setContentView(R.layout.ac_layout);
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With no current fragment the activity shows only the empty layout; the transaction
        // already begun is never committed. With saved state the restored fragment is kept.
        if (savedInstanceState != null || A13FragmentManager.getCurrentFragment() == null) {
            return;
        }
        // The same instance held by A13FragmentManager is added. The callbacks above therefore
        // reach it through either the static reference or the support manager.
        localFragmentTransaction.add(R.id.container1, A13FragmentManager.getCurrentFragment());
        localFragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the Weibo handler shared through CommonUtil when this activity is destroyed. A
        // later instance's onNewIntent then skips result delivery until the sharing code sets a
        // handler again.
        CommonUtil.shareHandler = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo share result arrives as a new intent, and it is ignored when no handler is
        // set. Passing this activity makes the handler call back onComplete, onError or onCancel
        // below.
        IWBAPI sIWBAPI = CommonUtil.shareHandler;
        if (sIWBAPI != null) {
            sIWBAPI.doResultIntent(intent, this);
        }
    }

    @Override
    public void onComplete() {
        // On share success, each sharing fragment type gets its own success hook, and
        // H5PageFragment is shown the success toast through toastShare(true).
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size()>0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment != null) {
            if (fragment instanceof GameDetailFragment) {
                ((GameDetailFragment) fragment).shareSuccess();
            }
            if (fragment instanceof MainDynamicDetailFragment) {
                ((MainDynamicDetailFragment) fragment).shareSuccess();
            }
            if (fragment instanceof ShareGameCommentFragment) {
                ((ShareGameCommentFragment) fragment).shareSuccess();
            }
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).toastShare(true);
            }
        }
    }

    @Override
    public void onError(UiError error) {
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size()>0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        // Only H5PageFragment is told about a failed share; the other sharing fragments get no
        // notice. instanceof is false for null, so a missing fragment needs no separate check.
        if (fragment instanceof H5PageFragment) {
            ((H5PageFragment) fragment).toastShare(false);
        }
        L.error("www1","111113333");
    }

    @Override
    public void onCancel() {
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size()>0 && getSupportFragmentManager().getFragments().get(0) != null) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        // A cancel is reported to H5PageFragment exactly like an error, through toastShare(false).
        // Other fragment types are not notified.
        if (fragment instanceof H5PageFragment) {
            ((H5PageFragment) fragment).toastShare(false);
        }
        L.error("www1","11111222");
    }

}
