/*
 * Connects a SettingFragment to the views of its inflated layout and tears that connection down
 * again. The constructor looks up each required view in source by resource id and stores many of
 * them in the fragment's fields, casting some to CheckBox, Switch or TextView. Every clickable
 * view gets a DebouncingOnClickListener that passes the tapped view to the fragment's single
 * click(View) method, so that method must tell the views apart by id. The clickable views are also
 * kept in this object's own fields so that unbind() can detach their listeners. unbind() may run
 * only once: it clears the fragment's view fields, removes every listener and drops the fragment
 * reference.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in and whose click(View) receives every tap; it is set to
     * null by unbind(), and that null is how a second unbind() call is caught.
     */
    private SettingFragment target;

    /**
     * Each clickable view is held here, whether or not the fragment also keeps it, because
     * unbind() needs the same instances to clear their listeners; the fragment's copies are nulled
     * before these are used.
     */
    private View viewMessageSwitch;
    private View viewOpenScreenSwitch;
    private View viewWelfareSwitch;
    private View viewAiSummonedRoleSwitch;
    private View viewLoginOut;
    private View viewSwitchAccount;
    private View viewEditInfo;
    private View viewBindLayout;
    private View viewRealNameAuthLayout;
    private View viewPreferenceSetting;
    private View viewNotLookLayout;
    private View viewMessageSetting;
    private View viewCommunityRecommendationSwitch;
    private View viewTestPageEntry;
    private View viewDiscountZoneTest;
    private View viewIcBack;
    private View viewClearCache;
    private View viewAboutUs;
    private View viewLogPrint;
    private View viewDebug;
    private View viewRelease;
    private View viewTesting;
    private View viewGray;
    private View viewAvg;
    private View viewUetool;
    private View viewUserAgreement;
    private View viewPlatformAgreement;
    private View viewChildrenAgreement;
    private View viewThirdAgreement;
    private View viewPersonInfoCollect;

    /**
     * Must run on the main thread after source has been inflated; any missing id, or a view of the
     * wrong class, makes the Utils lookups throw IllegalStateException naming the field or method
     * in the quoted description, so a layout change that drops an id fails here rather than later.
     */
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // These CheckBox fields are bound for reading and display only; the clicks that relate to
        // them are wired further down to separate container views such as gray, avg and debug.
        target.mGrayBox = Utils.findRequiredViewAsType(source, R.id.gray_box, "field 'mGrayBox'", CheckBox.class);
        target.mAvgBox = Utils.findRequiredViewAsType(source, R.id.avg_box, "field 'mAvgBox'", CheckBox.class);
        target.mReleaseBox = Utils.findRequiredViewAsType(source, R.id.release_box, "field 'mReleaseBox'", CheckBox.class);
        target.mDebugBox = Utils.findRequiredViewAsType(source, R.id.debug_box, "field 'mDebugBox'", CheckBox.class);
        target.mTestBox = Utils.findRequiredViewAsType(source, R.id.test_box, "field 'mTestBox'", CheckBox.class);
        target.mLogBox = Utils.findRequiredViewAsType(source, R.id.log_print_box, "field 'mLogBox'", CheckBox.class);
        target.mUEToolBox = Utils.findRequiredViewAsType(source, R.id.uetool_box, "field 'mUEToolBox'", CheckBox.class);
        // Stored as a plain View with no cast and no listener, so any view type under this id is
        // accepted.
        target.mNetChangeInfo = Utils.findRequiredView(source, R.id.net_change_info, "field 'mNetChangeInfo'");
        // One local variable is reused for every clickable view; each block assigns it before use,
        // so the order of the blocks does not matter.
        View view;
        // Clickable fields are found once as a plain View and then cast, so the same instance
        // becomes both the typed fragment field and the listener holder; castView throws if the
        // view is not a Switch.
        view = Utils.findRequiredView(source, R.id.message_switch, "field 'mMessageSwitch' and method 'click'");
        target.mMessageSwitch = Utils.castView(view, R.id.message_switch, "field 'mMessageSwitch'", Switch.class);
        // Kept here as well as in the fragment because unbind() nulls the fragment field before it
        // removes listeners.
        viewMessageSwitch = view;
        // The debouncing listener ignores a tap that arrives before the previous accepted tap has
        // been cleared on the main thread, and this blocking is shared by every such listener, so
        // two quick taps on different settings rows yield one click() call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same click(View); the view passed in is the
                // tapped switch, so the fragment must branch on its id.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_screen_switch, "field 'mOpenSreenSwitch' and method 'click'");
        target.mOpenSreenSwitch = Utils.castView(view, R.id.open_screen_switch, "field 'mOpenSreenSwitch'", Switch.class);
        viewOpenScreenSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.welfare_switch, "field 'mWelfareSwitch' and method 'click'");
        target.mWelfareSwitch = Utils.castView(view, R.id.welfare_switch, "field 'mWelfareSwitch'", Switch.class);
        viewWelfareSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_summoned_role_switch, "field 'mAiSummonedRoleSwitch' and method 'click'");
        target.mAiSummonedRoleSwitch = Utils.castView(view, R.id.ai_summoned_role_switch, "field 'mAiSummonedRoleSwitch'", Switch.class);
        viewAiSummonedRoleSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Text view for showing the cache size; it is only looked up, and clicks on the cache row
        // go through the clear_cache view bound below.
        target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
        // Row views from here on are stored uncast as View in the fragment and also get the shared
        // click listener.
        view = Utils.findRequiredView(source, R.id.login_out, "field 'mLoginOutLayout' and method 'click'");
        target.mLoginOutLayout = view;
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_account, "field 'mSwitchAccountLayout' and method 'click'");
        target.mSwitchAccountLayout = view;
        viewSwitchAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'click'");
        target.mEditInfo = view;
        viewEditInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_layout, "field 'mAccountSet' and method 'click'");
        target.mAccountSet = view;
        viewBindLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name_auth_layout, "field 'mAuthLayout' and method 'click'");
        target.mAuthLayout = view;
        viewRealNameAuthLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_preference_setting, "field 'mPreferenceSetting' and method 'click'");
        target.mPreferenceSetting = view;
        viewPreferenceSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_look_layout, "field 'mNotLookLayout' and method 'click'");
        target.mNotLookLayout = view;
        viewNotLookLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_setting, "field 'mMessageSetting' and method 'click'");
        target.mMessageSetting = view;
        viewMessageSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These containers and info labels are bound with no listener; they are only read or
        // updated by the fragment, and the TextView lookups throw if the layout uses another class
        // under these ids.
        target.mOpenScreenLayout = Utils.findRequiredView(source, R.id.open_screnn, "field 'mOpenScreenLayout'");
        target.mWelfareCenter = Utils.findRequiredView(source, R.id.welfare_center, "field 'mWelfareCenter'");
        target.mAiSummonedRole = Utils.findRequiredView(source, R.id.ai_summoned_role, "field 'mAiSummonedRole'");
        target.mBindInfo = Utils.findRequiredViewAsType(source, R.id.bind_info, "field 'mBindInfo'", TextView.class);
        target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
        target.mAuthInfo = Utils.findRequiredViewAsType(source, R.id.auth_info, "field 'mAuthInfo'", TextView.class);
        // Bound only after its container fields above, but its taps still go to the same
        // click(View) as every other view here.
        view = Utils.findRequiredView(source, R.id.community_recommendation_switch, "field 'mCommunityRecommendationSwitch' and method 'click'");
        target.mCommunityRecommendationSwitch = Utils.castView(view, R.id.community_recommendation_switch, "field 'mCommunityRecommendationSwitch'", Switch.class);
        viewCommunityRecommendationSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Container for the community recommendation switch, bound without a listener, like the
        // open-screen, welfare and AI role containers.
        target.mCommunityRecommendationLayout = Utils.findRequiredView(source, R.id.community_recommendation, "field 'mCommunityRecommendationLayout'");
        // The test-page and discount-zone entries are bound like the other rows; whether they are
        // visible is decided outside this class.
        view = Utils.findRequiredView(source, R.id.rv_test_page_entry, "field 'mTestPageEnter' and method 'click'");
        target.mTestPageEnter = view;
        viewTestPageEntry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_discount_zone_test, "field 'mDiscountZoneTestEntry' and method 'click'");
        target.mDiscountZoneTestEntry = view;
        viewDiscountZoneTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // From here on the views only receive clicks and are not stored in the fragment, so the
        // fragment cannot reach them through a field; only this object keeps them.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'click'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'click'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_print, "method 'click'");
        viewLogPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The debug, release, testing, gray and avg rows are click targets next to the CheckBoxes
        // bound at the start; clicking a row here does not toggle a box by itself, only
        // click(View) can do that.
        view = Utils.findRequiredView(source, R.id.debug, "method 'click'");
        viewDebug = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.release, "method 'click'");
        viewRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.testing, "method 'click'");
        viewTesting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gray, "method 'click'");
        viewGray = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.avg, "method 'click'");
        viewAvg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.uetool, "method 'click'");
        viewUetool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The agreement and personal-information rows share the same forwarding, so adding a new
        // row means adding a field here, a find-and-listen block and a matching clear in unbind().
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'click'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_agreement, "method 'click'");
        viewPlatformAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.children_agreement, "method 'click'");
        viewChildrenAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_agreement, "method 'click'");
        viewThirdAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_info_collect, "method 'click'");
        viewPersonInfoCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be cleared before the fragment's own fields are
        // reset.
        SettingFragment target = this.target;
        // A second call finds target already null and fails, rather than quietly clearing
        // listeners on views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared early so that even if a later line throws, this binder no longer refers to the
        // fragment and a repeated call is still reported.
        this.target = null;

        // Nulling the fragment's view fields keeps it from holding on to a destroyed view tree;
        // the fragment code that reads these fields after unbind() will get null.
        target.mGrayBox = null;
        target.mAvgBox = null;
        target.mReleaseBox = null;
        target.mDebugBox = null;
        target.mTestBox = null;
        target.mLogBox = null;
        target.mUEToolBox = null;
        target.mNetChangeInfo = null;
        target.mMessageSwitch = null;
        target.mOpenSreenSwitch = null;
        target.mWelfareSwitch = null;
        target.mAiSummonedRoleSwitch = null;
        target.mCacheSize = null;
        target.mLoginOutLayout = null;
        target.mSwitchAccountLayout = null;
        target.mEditInfo = null;
        target.mAccountSet = null;
        target.mAuthLayout = null;
        target.mPreferenceSetting = null;
        target.mNotLookLayout = null;
        target.mMessageSetting = null;
        target.mOpenScreenLayout = null;
        target.mWelfareCenter = null;
        target.mAiSummonedRole = null;
        target.mBindInfo = null;
        target.mBindPhone = null;
        target.mAuthInfo = null;
        target.mCommunityRecommendationSwitch = null;
        target.mCommunityRecommendationLayout = null;
        target.mTestPageEnter = null;
        target.mDiscountZoneTestEntry = null;

        // Each anonymous listener holds the fragment through the captured target, so removing it
        // breaks the view-to-fragment link; these fields are all set in the constructor, so they
        // are non-null on the first unbind().
        viewMessageSwitch.setOnClickListener(null);
        viewMessageSwitch = null;
        viewOpenScreenSwitch.setOnClickListener(null);
        viewOpenScreenSwitch = null;
        viewWelfareSwitch.setOnClickListener(null);
        viewWelfareSwitch = null;
        viewAiSummonedRoleSwitch.setOnClickListener(null);
        viewAiSummonedRoleSwitch = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
        viewSwitchAccount.setOnClickListener(null);
        viewSwitchAccount = null;
        viewEditInfo.setOnClickListener(null);
        viewEditInfo = null;
        viewBindLayout.setOnClickListener(null);
        viewBindLayout = null;
        viewRealNameAuthLayout.setOnClickListener(null);
        viewRealNameAuthLayout = null;
        viewPreferenceSetting.setOnClickListener(null);
        viewPreferenceSetting = null;
        viewNotLookLayout.setOnClickListener(null);
        viewNotLookLayout = null;
        viewMessageSetting.setOnClickListener(null);
        viewMessageSetting = null;
        viewCommunityRecommendationSwitch.setOnClickListener(null);
        viewCommunityRecommendationSwitch = null;
        viewTestPageEntry.setOnClickListener(null);
        viewTestPageEntry = null;
        viewDiscountZoneTest.setOnClickListener(null);
        viewDiscountZoneTest = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewLogPrint.setOnClickListener(null);
        viewLogPrint = null;
        viewDebug.setOnClickListener(null);
        viewDebug = null;
        viewRelease.setOnClickListener(null);
        viewRelease = null;
        viewTesting.setOnClickListener(null);
        viewTesting = null;
        viewGray.setOnClickListener(null);
        viewGray = null;
        viewAvg.setOnClickListener(null);
        viewAvg = null;
        viewUetool.setOnClickListener(null);
        viewUetool = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPlatformAgreement.setOnClickListener(null);
        viewPlatformAgreement = null;
        viewChildrenAgreement.setOnClickListener(null);
        viewChildrenAgreement = null;
        viewThirdAgreement.setOnClickListener(null);
        viewThirdAgreement = null;
        // Last listener removed; after this every field of this object is null, and the object
        // cannot be bound again, so a new view hierarchy needs a new binder.
        viewPersonInfoCollect.setOnClickListener(null);
        viewPersonInfoCollect = null;
    }
}
