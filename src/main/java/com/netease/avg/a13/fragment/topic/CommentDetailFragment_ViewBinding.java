/*
 * Extends the base recycler-fragment binding to connect the comment detail fragment's input bar,
 * emoji panel, masks and header buttons. Every one of the ten click targets goes to the fragment's
 * single click method, which tells them apart by view id. The super constructor binds the base
 * fields before this class binds its own, and unbind clears this class's fields and listeners
 * before calling super.unbind. Each click view is kept in its own field so unbind can remove its
 * listener.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;

public class CommentDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * A typed copy of the target held by this subclass; it is set and cleared apart from the base
     * class's copy.
     */
    private CommentDetailFragment target;

    private View mEditTextClickView;
    private View mIcMoreClickView;
    private View mFaceClickView;
    private View mAddAtClickView;
    private View mSendReplyClickView;
    private View mMaskClickView;
    private View mMask1ClickView;
    private View mEditTextMaskClickView;
    private View mIcBackClickView;
    private View mIcShareClickView;

    @UiThread
    public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
        // Base fields must be bound first because this constructor only covers the fields declared
        // on the subclass.
        super(target, source);
        this.target = target;

        View view;
        // The edit text is both a field and a click target: findRequiredView fetches it once, and
        // castView checks its type before it is stored.
        view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'click'");
        target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", AtDeletableEditText.class);
        mEditTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_more, "field 'mIcMore' and method 'click'");
        target.mIcMore = Utils.castView(view, R.id.ic_more, "field 'mIcMore'", ImageView.class);
        mIcMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The emoji input view is bound as a field only, with no click listener.
        target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
        view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
        target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
        mFaceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
        target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
        mAddAtClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // mSendReply is stored as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.send_reply, "field 'mSendReply' and method 'click'");
        target.mSendReply = view;
        mSendReplyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // mMask, mMask1 and mEditTextMask are plain View fields that also route taps to click.
        view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'click'");
        target.mMask = view;
        mMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mask1, "field 'mMask1' and method 'click'");
        target.mMask1 = view;
        mMask1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_text_mask, "field 'mEditTextMask' and method 'click'");
        target.mEditTextMask = view;
        mEditTextMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // mDelStatus and mReplyLayout are fields only, with no click handling.
        target.mDelStatus = Utils.findRequiredView(source, R.id.del_status, "field 'mDelStatus'");
        target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
        // The back and share buttons get click listeners but no fields on the fragment.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        mIcBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_share, "method 'click'");
        mIcShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailFragment target = this.target;
        // A second unbind call throws here before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Field order does not matter here; each reference is simply released so the fragment no
        // longer holds the views.
        target.mEditText = null;
        target.mIcMore = null;
        target.mA13EmojiView = null;
        target.mFace = null;
        target.mAddAt = null;
        target.mSendReply = null;
        target.mMask = null;
        target.mMask1 = null;
        target.mEditTextMask = null;
        target.mDelStatus = null;
        target.mReplyLayout = null;

        // Removing each listener drops the anonymous class's reference to the fragment.
        mEditTextClickView.setOnClickListener(null);
        mEditTextClickView = null;
        mIcMoreClickView.setOnClickListener(null);
        mIcMoreClickView = null;
        mFaceClickView.setOnClickListener(null);
        mFaceClickView = null;
        mAddAtClickView.setOnClickListener(null);
        mAddAtClickView = null;
        mSendReplyClickView.setOnClickListener(null);
        mSendReplyClickView = null;
        mMaskClickView.setOnClickListener(null);
        mMaskClickView = null;
        mMask1ClickView.setOnClickListener(null);
        mMask1ClickView = null;
        mEditTextMaskClickView.setOnClickListener(null);
        mEditTextMaskClickView = null;
        mIcBackClickView.setOnClickListener(null);
        mIcBackClickView = null;
        mIcShareClickView.setOnClickListener(null);
        mIcShareClickView = null;

        // The base binding is released last, reversing the order in which the constructor bound
        // things.
        super.unbind();
    }
}
