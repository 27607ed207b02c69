/*
 * Connects NovelReadFragment's rich text field and its two click targets to views in the source
 * layout, and detaches them again. The constructor finds each required id and throws an exception
 * naming the field or method when the id is missing. Both click targets get debounced listeners
 * that call target.click. unbind clears target first, so a second call throws
 * IllegalStateException before it touches anything. It then nulls mRichText and removes both
 * listeners.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.novel.views.NovelRichView;

public class NovelReadFragment_ViewBinding implements Unbinder {
    private NovelReadFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners. Views bound only as
     * fields are not kept.
     */
    private View viewAiLevelTips;

    private View viewIcBack;

    @UiThread
    public NovelReadFragment_ViewBinding(NovelReadFragment target, View source) {
        this.target = target;

        View view;
        target.mRichText = Utils.findRequiredViewAsType(source, R.id.novel_read_text, "field 'mRichText'", NovelRichView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_level_tips, "method 'click'");
        viewAiLevelTips = view;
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
        NovelReadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRichText = null;

        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewAiLevelTips.setOnClickListener(null);
        viewAiLevelTips = null;
    }
}
