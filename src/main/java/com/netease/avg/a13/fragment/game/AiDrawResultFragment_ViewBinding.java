/*
 * Binds the views of an AI-draw result screen to fields of AiDrawResultFragment and sends their
 * clicks to the fragment's single click(View) method. The constructor finds each view by resource
 * id in source and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field so that unbind can detach the listener later. unbind clears every bound field
 * and listener and then nulls target, so it can succeed only once. Ten views share the same click
 * method, which must tell them apart by the clicked view's id.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;

public class AiDrawResultFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value means the bindings have already been cleared.
     */
    private AiDrawResultFragment target;

    /**
     * Each View field below keeps one clickable view only so unbind can remove its listener.
     */
    private View view7f091cbf;

    private View view7f090972;

    private View view7f090170;

    private View view7f09016e;

    private View view7f09016f;

    private View view7f090171;

    private View view7f091e6f;

    private View view7f091e70;

    private View view7f091e6e;

    private View view7f091e71;

    /**
     * Must run on the UI thread with source as the fragment's inflated root. findRequiredView and
     * findRequiredViewAsType throw if an id is absent from source, so every id used here must
     * exist in the layout. The quoted description names the field or method in that error.
     */
    @UiThread
    public AiDrawResultFragment_ViewBinding(final AiDrawResultFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup, then copied into the matching field before the next
        // lookup overwrites it.
        View view;
        target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.share_layout,
                "field 'mPicLayout'", ScrollView.class);
        // Looked up without a type, so mAiShare is stored as a plain View.
        target.mAiShare = Utils.findRequiredView(source, R.id.ll_ai_share_panel,
                "field 'mAiShare'");
        target.mAiDrawResultShare = Utils.findRequiredViewAsType(source,
                R.id.ai_draw_result_share_image, "field 'mAiDrawResultShare'", ImageView.class);
        target.mLongVerAiDrawLayout = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_long_layout, "field 'mLongVerAiDrawLayout'", LinearLayout.class);
        target.mHorViewPager = Utils.findRequiredViewAsType(source,
                R.id.ai_image_hor_view_pager, "field 'mHorViewPager'", FixBugViewpager.class);
        target.mHorPosition = Utils.findRequiredViewAsType(source,
                R.id.ai_image_hor_position, "field 'mHorPosition'", TextView.class);
        target.mVerViewPager = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_view_pager, "field 'mVerViewPager'", FixBugViewpager.class);
        target.mVerPosition = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_position, "field 'mVerPosition'", TextView.class);
        target.mVerMiddleViewPager = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_middle_view_pager, "field 'mVerMiddleViewPager'", FixBugViewpager.class);
        target.mVerMiddlePosition = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_middle_position, "field 'mVerMiddlePosition'", TextView.class);
        target.mVerLongViewPager = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_long_view_pager, "field 'mVerLongViewPager'", FixBugViewpager.class);
        target.mVerLongPosition = Utils.findRequiredViewAsType(source,
                R.id.ai_image_ver_long_position, "field 'mVerLongPosition'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source,
                R.id.ai_result_description, "field 'mDescription'", TextView.class);
        target.mWaterMaskPannel = Utils.findRequiredViewAsType(source,
                R.id.choose_watermask_panel, "field 'mWaterMaskPannel'", HorizontalRecyclerView.class);
        target.mSharePanel = Utils.findRequiredViewAsType(source,
                R.id.share_panel, "field 'mSharePanel'", RelativeLayout.class);
        target.mWaterMaskTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_choose_watermask_title, "field 'mWaterMaskTitle'", TextView.class);
        // tv_go_buy both fills a field and takes clicks. It is looked up once as a plain View, and
        // castView then converts it to TextView, reporting the field name if the type does not
        // match.
        view = Utils.findRequiredView(source, R.id.tv_go_buy,
                "field 'mGoBuyWatermask' and method 'click'");
        target.mGoBuyWatermask = Utils.castView(view,
                R.id.tv_go_buy, "field 'mGoBuyWatermask'", TextView.class);
        // Kept so unbind can remove the listener. Without it the view would go on holding the
        // anonymous listener, and through it the fragment.
        view7f091cbf = view;
        // The listener captures the final constructor parameter, not the target field. Nulling the
        // field in unbind therefore does not stop clicks; only removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mLLChooseWater = Utils.findRequiredViewAsType(source,
                R.id.ll_choose_water, "field 'mLLChooseWater'", LinearLayout.class);
        target.mLoadingImage = Utils.findRequiredViewAsType(source,
                R.id.loading_image, "field 'mLoadingImage'", ImageView.class);
        target.mImageLoadingPanel = Utils.findRequiredViewAsType(source,
                R.id.loading_view, "field 'mImageLoadingPanel'", RelativeLayout.class);
        // ic_back has no field and only a click binding, so this saved reference is the only
        // handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.ic_back,
                "method 'click'");
        view7f090972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The four share buttons here and the four water_* buttons after them follow the same
        // pattern. All eight route to the same click method.
        view = Utils.findRequiredView(source, R.id.ai_share_wechat,
                "method 'click'");
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_share_moments,
                "method 'click'");
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_share_qq,
                "method 'click'");
        view7f09016f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_share_weibo,
                "method 'click'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_redraw,
                "method 'click'");
        view7f091e6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_save,
                "method 'click'");
        view7f091e70 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_push_topic,
                "method 'click'");
        view7f091e6e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_share,
                "method 'click'");
        view7f091e71 = view;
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
        // Copies target to a local before the field is nulled, so the fragment's fields can still
        // be cleared below.
        AiDrawResultFragment target = this.target;
        // A second unbind fails here with a clear message instead of dereferencing null further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding the old hierarchy if the
        // fragment outlives its view.
        target.mPicLayout = null;
        target.mAiShare = null;
        target.mAiDrawResultShare = null;
        target.mLongVerAiDrawLayout = null;
        target.mHorViewPager = null;
        target.mHorPosition = null;
        target.mVerViewPager = null;
        target.mVerPosition = null;
        target.mVerMiddleViewPager = null;
        target.mVerMiddlePosition = null;
        target.mVerLongViewPager = null;
        target.mVerLongPosition = null;
        target.mDescription = null;
        target.mWaterMaskPannel = null;
        target.mSharePanel = null;
        target.mWaterMaskTitle = null;
        target.mGoBuyWatermask = null;
        target.mLLChooseWater = null;
        target.mLoadingImage = null;
        target.mImageLoadingPanel = null;

        // Each listener is removed before its reference is dropped, in the same order the
        // listeners were set.
        view7f091cbf.setOnClickListener(null);
        view7f091cbf = null;
        view7f090972.setOnClickListener(null);
        view7f090972 = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f091e6f.setOnClickListener(null);
        view7f091e6f = null;
        view7f091e70.setOnClickListener(null);
        view7f091e70 = null;
        view7f091e6e.setOnClickListener(null);
        view7f091e6e = null;
        view7f091e71.setOnClickListener(null);
        view7f091e71 = null;
    }
}
