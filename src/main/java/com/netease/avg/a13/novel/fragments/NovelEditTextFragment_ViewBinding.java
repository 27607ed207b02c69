/*
 * Connects a novel-editing fragment to the views in its layout, and sends every tap on the
 * clickable ones to the fragment's single click(View) method. The constructor looks up each view
 * by id under source, casts it to the field's type where needed, and stores it in the fragment.
 * For each clickable view it also keeps its own reference and attaches a debouncing listener.
 * unbind reverses this by clearing the fragment's fields and detaching every listener; it may run
 * only once after construction.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;

/**
 * Implements ButterKnife's Unbinder, so whoever created the binding can release the views by
 * calling unbind.
 */
public class NovelEditTextFragment_ViewBinding implements Unbinder {
    /**
     * A null target means the bindings are already released, which is how unbind detects a second
     * call.
     */
    private NovelEditTextFragment target;

    /**
     * These eleven references exist so unbind can detect listeners later. Two of them, for the
     * outline and open-draft views, have no matching fragment field, so this is the only reference
     * to those views.
     */
    private View viewPublish;
    private View viewAddPic;
    private View viewAddNovelOl;
    private View viewAddNovelPram;
    private View viewAddNovelStopFlow;
    private View viewIcBack;
    private View viewScrollView;
    private View viewNovelEditSave;
    private View viewNovelPreview;
    private View viewNovelOutline;
    private View viewNovelOpenDraft;

    /**
     * Must run on the UI thread. Each findRequiredView call throws if its id is absent under
     * source, so the layout must contain all of these ids or construction fails partway.
     */
    @UiThread
    public NovelEditTextFragment_ViewBinding(final NovelEditTextFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so it can be stored, cast and given a listener without a
        // second lookup.
        View view;
        // findRequiredViewAsType looks up and casts in one step; the quoted text only appears in
        // the exception message when the view is missing or has the wrong type.
        target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", NovelRichTextEditor.class);
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        // castView throws if the found view is not a TextView; the untyped view stays in the local
        // so the listener attaches to the same instance.
        target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
        viewPublish = view;
        // ButterKnife's debouncing ignores further taps until its posted re-enable runs, so two
        // quick taps produce a single click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so the fragment has to tell the views
                // apart from v, for example by its id.
                target.click(v);
            }
        });
        target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method 'click'");
        target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", ImageView.class);
        viewAddPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_novel_ol, "field 'mAddNovelOl' and method 'click'");
        target.mAddNovelOl = Utils.castView(view, R.id.add_novel_ol, "field 'mAddNovelOl'", LinearLayout.class);
        viewAddNovelOl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_novel_pram, "field 'mAddNovelPram' and method 'click'");
        target.mAddNovelPram = Utils.castView(view, R.id.add_novel_pram, "field 'mAddNovelPram'", LinearLayout.class);
        viewAddNovelPram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_novel_stopflow, "field 'mAddNovelStopFlow' and method 'click'");
        target.mAddNovelStopFlow = Utils.castView(view, R.id.add_novel_stopflow, "field 'mAddNovelStopFlow'", LinearLayout.class);
        viewAddNovelStopFlow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
        // No cast is applied here, so the view is stored exactly as found.
        target.mIcBack = view;
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView' and method 'click'");
        target.mScrollView = view;
        viewScrollView = view;
        // Taps on the content area also go to click, through the same path as the buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mSaveWord = Utils.findRequiredViewAsType(source, R.id.saved_word, "field 'mSaveWord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.novel_edit_save, "field 'mNovelEditSave' and method 'click'");
        target.mNovelEditSave = Utils.castView(view, R.id.novel_edit_save, "field 'mNovelEditSave'", LinearLayout.class);
        viewNovelEditSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.novel_read, "field 'mNovelPreview' and method 'click'");
        target.mNovelPreview = Utils.castView(view, R.id.novel_read, "field 'mNovelPreview'", LinearLayout.class);
        viewNovelPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Binds only a click handler and sets no fragment field; viewNovelOutline is kept solely
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.novel_outline, "method 'click'");
        viewNovelOutline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Same pattern as the outline view: a listener only, tracked through viewNovelOpenDraft.
        view = Utils.findRequiredView(source, R.id.novel_open_draft, "method 'click'");
        viewNovelOpenDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation, or the fragment keeps stale
     * view references and the listeners stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        NovelEditTextFragment target = this.target;
        // A repeated call fails immediately, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a later call is rejected even if this one fails
        // partway.
        this.target = null;
        // Nulling the fragment's fields lets the old views be garbage-collected once the fragment
        // drops its layout; code that reads them after this point gets null.
        target.mRichTextEditor = null;
        target.mPublish = null;
        target.mBottomPublishLayout = null;
        target.mTextNum = null;
        target.mAddPic = null;
        target.mAddNovelOl = null;
        target.mAddNovelPram = null;
        target.mAddNovelStopFlow = null;
        target.mBottomView = null;
        target.mIcBack = null;
        target.mScrollView = null;
        target.mSaveWord = null;
        target.mNovelEditSave = null;
        target.mNovelPreview = null;
        // Each anonymous listener captured target, so removing the listeners stops the views from
        // keeping the fragment reachable.
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewAddNovelOl.setOnClickListener(null);
        viewAddNovelOl = null;
        viewAddNovelPram.setOnClickListener(null);
        viewAddNovelPram = null;
        viewAddNovelStopFlow.setOnClickListener(null);
        viewAddNovelStopFlow = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewScrollView.setOnClickListener(null);
        viewScrollView = null;
        viewNovelEditSave.setOnClickListener(null);
        viewNovelEditSave = null;
        viewNovelPreview.setOnClickListener(null);
        viewNovelPreview = null;
        // The outline and open-draft views have no fragment field to clear, so detaching their
        // listeners is the only cleanup they need.
        viewNovelOutline.setOnClickListener(null);
        viewNovelOutline = null;
        viewNovelOpenDraft.setOnClickListener(null);
        viewNovelOpenDraft = null;
    }
}
