/*
 * Binds the main fragment's bottom tabs, opening-ad overlay and editing bars to its fields, and
 * forwards clicks on seven views to its click(View) method. The constructor looks up each view by
 * id in the source view and stores it in the fragment. Some views are stored as plain View, and
 * others are cast to the type their field needs. Each clickable view gets a debouncing listener
 * that calls target.click(v), so the fragment must branch on the view id. unbind() must be called
 * at most once: it nulls every field, then detaches the seven listeners.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); null means the bindings were already cleared.
     */
    private MainFragment target;

    /**
     * The seven viewX fields keep the clickable views only so unbind() can remove their listeners
     * after the fragment's fields are nulled.
     */
    private View viewUserCenterLayout;

    private View viewCommunityLayout;

    private View viewMyLayout;

    private View viewSkip;

    private View viewGoUrl;

    /**
     * home_page_layout and mall_or_novel_page_layout have no field in the fragment, so these two
     * members are their only references here.
     */
    private View viewHomePageLayout;

    private View viewMallOrNovelPageLayout;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        // No superclass binding runs, since this class implements Unbinder directly, so every
        // binding the fragment uses is made in this constructor.
        this.target = target;

        // The cast to NoScrollViewPager fails with an IllegalStateException if main_viewpager is
        // of another class. The quoted description goes into that message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mIcHome = Utils.findRequiredViewAsType(source, R.id.ic_home, "field 'mIcHome'", ImageView.class);
        target.mIcHome1 = Utils.findRequiredViewAsType(source, R.id.ic_home_1, "field 'mIcHome1'", ImageView.class);
        target.mIcHomeTop = Utils.findRequiredViewAsType(source, R.id.ic_home_top, "field 'mIcHomeTop'", ImageView.class);
        target.mHomeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'mHomeText'", TextView.class);
        target.mIcCommunity = Utils.findRequiredViewAsType(source, R.id.ic_community, "field 'mIcCommunity'", ImageView.class);
        target.mIcCommunity1 = Utils.findRequiredViewAsType(source, R.id.ic_community_1, "field 'mIcCommunity1'", ImageView.class);
        target.mIcCommunityTop = Utils.findRequiredViewAsType(source, R.id.ic_community_top, "field 'mIcCommunityTop'", ImageView.class);
        target.mCommunityText = Utils.findRequiredViewAsType(source, R.id.community_text, "field 'mCommunityText'", TextView.class);
        target.mIcMall = Utils.findRequiredViewAsType(source, R.id.ic_mall, "field 'mIcMall'", ImageView.class);
        target.mIcMall1 = Utils.findRequiredViewAsType(source, R.id.ic_mall_1, "field 'mIcMall1'", ImageView.class);
        target.mMallText = Utils.findRequiredViewAsType(source, R.id.mall_text, "field 'mMallText'", TextView.class);
        target.mIcMallLarge = Utils.findRequiredViewAsType(source, R.id.ic_mall_large, "field 'mIcMallLarge'", ImageView.class);
        target.mIcMy = Utils.findRequiredViewAsType(source, R.id.ic_my, "field 'mIcMy'", ImageView.class);
        target.mIcMy1 = Utils.findRequiredViewAsType(source, R.id.ic_my_1, "field 'mIcMy1'", ImageView.class);
        target.mMyText = Utils.findRequiredViewAsType(source, R.id.my_text, "field 'mMyText'", TextView.class);
        target.mIcUserCenter = Utils.findRequiredViewAsType(source, R.id.ic_user_center, "field 'mIcUserCenter'", ImageView.class);
        target.mIcUserCenter1 = Utils.findRequiredViewAsType(source, R.id.ic_user_center_1, "field 'mIcUserCenter1'", ImageView.class);
        target.mUserCenterText = Utils.findRequiredViewAsType(source, R.id.user_center_text, "field 'mUserCenterText'", TextView.class);
        // The same local view variable is reused for each clickable view before it is saved into
        // its own viewX field.
        View view;
        // Here the fragment field takes the found view as a plain View with no castView, since the
        // field needs no narrower type. The description names both the field and the method, so a
        // missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.user_center_layout, "field 'mUserCenterView' and method 'click'");
        target.mUserCenterView = view;
        viewUserCenterLayout = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag that is re-enabled by
        // posting to the main thread. A tap on any debounced view before that runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the constructor parameter target, not the field,
                // so it still reaches the fragment after unbind() nulls the field.
                target.click(v);
            }
        });
        // These five views are looked up without a type and get no listener; a missing id still
        // throws with the quoted field name.
        target.mBottomTab = Utils.findRequiredView(source, R.id.bottom_tab, "field 'mBottomTab'");
        target.mBottomTab1 = Utils.findRequiredView(source, R.id.bottom_tab_1, "field 'mBottomTab1'");
        target.mBottomTabMask = Utils.findRequiredView(source, R.id.bottom_tab_mask, "field 'mBottomTabMask'");
        target.mMyPoint = Utils.findRequiredView(source, R.id.my_point, "field 'mMyPoint'");
        target.mUserCenterPoint = Utils.findRequiredView(source, R.id.user_center_point, "field 'mUserCenterPoint'");
        view = Utils.findRequiredView(source, R.id.community_layout, "field 'mCommunityLayout' and method 'click'");
        target.mCommunityLayout = view;
        viewCommunityLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mAddDynamicTag = Utils.findRequiredViewAsType(source, R.id.add_dynamic_tag, "field 'mAddDynamicTag'", ImageView.class);
        target.mMallNovelTag = Utils.findRequiredViewAsType(source, R.id.mall_novel_tag, "field 'mMallNovelTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_layout, "field 'mMyLayout' and method 'click'");
        // my_layout must be a RelativeLayout or castView throws. The uncast view is still kept in
        // viewMyLayout for its listener.
        target.mMyLayout = Utils.castView(view, R.id.my_layout, "field 'mMyLayout'", RelativeLayout.class);
        viewMyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Both ad containers are bound as ViewGroup, so any layout class satisfies the cast.
        target.mOpenAdsView = Utils.findRequiredViewAsType(source, R.id.open_ads_layout, "field 'mOpenAdsView'", ViewGroup.class);
        target.mOpenAdsViewLayout = Utils.findRequiredViewAsType(source, R.id.open_ads_layout_1, "field 'mOpenAdsViewLayout'", ViewGroup.class);
        // skip is both cast to TextView for mSkip and given the shared click listener.
        view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'click'");
        target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // go_url_text is only bound for display; clicks are taken by the separate go_url view,
        // stored as a plain View in mGoUrlLayout.
        target.mGoUrl = Utils.findRequiredViewAsType(source, R.id.go_url_text, "field 'mGoUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_url, "field 'mGoUrlLayout' and method 'click'");
        target.mGoUrlLayout = view;
        viewGoUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // From here to the two page layouts, the decoration, editing-bar and delete-bar views are
        // bound without listeners.
        target.mDecorateBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_decorate_bottom, "field 'mDecorateBottomLayout'", FrameLayout.class);
        target.mDecorateBottomIv = Utils.findRequiredViewAsType(source, R.id.iv_decorate_bottom, "field 'mDecorateBottomIv'", ImageView.class);
        target.mMyEditBottom = Utils.findRequiredViewAsType(source, R.id.my_editting_bottom, "field 'mMyEditBottom'", RelativeLayout.class);
        target.mMyTopLayout = Utils.findRequiredViewAsType(source, R.id.my_top_layout, "field 'mMyTopLayout'", LinearLayout.class);
        target.mMyTopIv = Utils.findRequiredViewAsType(source, R.id.my_top_iv, "field 'mMyTopIv'", ImageView.class);
        target.mMyTopText = Utils.findRequiredViewAsType(source, R.id.my_top_text, "field 'mMyTopText'", TextView.class);
        target.mMyGroupLayout = Utils.findRequiredViewAsType(source, R.id.my_group_layout, "field 'mMyGroupLayout'", LinearLayout.class);
        target.mMyGroupIv = Utils.findRequiredViewAsType(source, R.id.my_group_iv, "field 'mMyGroupIv'", ImageView.class);
        target.mMyGroupText = Utils.findRequiredViewAsType(source, R.id.my_group_text, "field 'mMyGroupText'", TextView.class);
        target.mMyCollectLayout = Utils.findRequiredViewAsType(source, R.id.my_collect_layout, "field 'mMyCollectLayout'", LinearLayout.class);
        target.mMyCollectIv = Utils.findRequiredViewAsType(source, R.id.my_collect_iv, "field 'mMyCollectIv'", ImageView.class);
        target.mMyCollectText = Utils.findRequiredViewAsType(source, R.id.my_collect_text, "field 'mMyCollectText'", TextView.class);
        target.mMyScanEditBottom = Utils.findRequiredViewAsType(source, R.id.my_scanhistory_editting_bottom, "field 'mMyScanEditBottom'", RelativeLayout.class);
        target.mMyScanDeleteLayout = Utils.findRequiredViewAsType(source, R.id.my_scan_delete_layout, "field 'mMyScanDeleteLayout'", LinearLayout.class);
        target.mMyScanDeleteIv = Utils.findRequiredViewAsType(source, R.id.my_scan_delete_iv, "field 'mMyScanDeleteIv'", ImageView.class);
        target.mMyScanDeleteText = Utils.findRequiredViewAsType(source, R.id.my_scan_delete_text, "field 'mMyScanDeleteText'", TextView.class);
        target.mMyGamePayEditBottom = Utils.findRequiredViewAsType(source, R.id.my_game_pay_editting_bottom, "field 'mMyGamePayEditBottom'", RelativeLayout.class);
        target.mMyGamePayDeleteLayout = Utils.findRequiredViewAsType(source, R.id.my_game_pay_delete_layout, "field 'mMyGamePayDeleteLayout'", LinearLayout.class);
        target.mMyGamePayDeleteIv = Utils.findRequiredViewAsType(source, R.id.my_game_pay_delete_iv, "field 'mMyGamePayDeleteIv'", ImageView.class);
        target.mMyGamePayDeleteText = Utils.findRequiredViewAsType(source, R.id.my_game_pay_delete_text, "field 'mMyGamePayDeleteText'", TextView.class);
        // The message "method 'click'" names no field, because the fragment holds no reference to
        // home_page_layout; only the listener is attached.
        view = Utils.findRequiredView(source, R.id.home_page_layout, "method 'click'");
        viewHomePageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall_or_novel_page_layout, "method 'click'");
        viewMallOrNovelPageLayout = view;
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
        // The local copy keeps the fragment reachable for clearing its fields once the member is
        // set to null.
        MainFragment target = this.target;
        // Calling unbind() twice throws here rather than failing later on the already-nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 54 fragment fields set in the constructor are nulled, so the fragment no longer
        // holds views from a torn-down layout.
        target.mViewPager = null;
        target.mIcHome = null;
        target.mIcHome1 = null;
        target.mIcHomeTop = null;
        target.mHomeText = null;
        target.mIcCommunity = null;
        target.mIcCommunity1 = null;
        target.mIcCommunityTop = null;
        target.mCommunityText = null;
        target.mIcMall = null;
        target.mIcMall1 = null;
        target.mMallText = null;
        target.mIcMallLarge = null;
        target.mIcMy = null;
        target.mIcMy1 = null;
        target.mMyText = null;
        target.mIcUserCenter = null;
        target.mIcUserCenter1 = null;
        target.mUserCenterText = null;
        target.mUserCenterView = null;
        target.mBottomTab = null;
        target.mBottomTab1 = null;
        target.mBottomTabMask = null;
        target.mMyPoint = null;
        target.mUserCenterPoint = null;
        target.mCommunityLayout = null;
        target.mAddDynamicTag = null;
        target.mMallNovelTag = null;
        target.mMyLayout = null;
        target.mOpenAdsView = null;
        target.mOpenAdsViewLayout = null;
        target.mSkip = null;
        target.mGoUrl = null;
        target.mGoUrlLayout = null;
        target.mDecorateBottomLayout = null;
        target.mDecorateBottomIv = null;
        target.mMyEditBottom = null;
        target.mMyTopLayout = null;
        target.mMyTopIv = null;
        target.mMyTopText = null;
        target.mMyGroupLayout = null;
        target.mMyGroupIv = null;
        target.mMyGroupText = null;
        target.mMyCollectLayout = null;
        target.mMyCollectIv = null;
        target.mMyCollectText = null;
        target.mMyScanEditBottom = null;
        target.mMyScanDeleteLayout = null;
        target.mMyScanDeleteIv = null;
        target.mMyScanDeleteText = null;
        target.mMyGamePayEditBottom = null;
        target.mMyGamePayDeleteLayout = null;
        target.mMyGamePayDeleteIv = null;
        target.mMyGamePayDeleteText = null;

        // Removing each listener drops the view's link back to the fragment held by the captured
        // constructor parameter. Each viewX field is then nulled. No superclass unbind follows,
        // since this class implements Unbinder directly.
        viewUserCenterLayout.setOnClickListener(null);
        viewUserCenterLayout = null;
        viewCommunityLayout.setOnClickListener(null);
        viewCommunityLayout = null;
        viewMyLayout.setOnClickListener(null);
        viewMyLayout = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewGoUrl.setOnClickListener(null);
        viewGoUrl = null;
        viewHomePageLayout.setOnClickListener(null);
        viewHomePageLayout = null;
        viewMallOrNovelPageLayout.setOnClickListener(null);
        viewMallOrNovelPageLayout = null;
    }
}
