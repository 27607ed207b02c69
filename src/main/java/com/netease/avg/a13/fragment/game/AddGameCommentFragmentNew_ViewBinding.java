// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.MyRelativeLayout;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen view fields of the fragment and routes seven views' clicks to its click method;
 * unbind releases both.
 */
public class AddGameCommentFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AddGameCommentFragmentNew target;

  /**
   * These seven fields keep the click views so unbind can detach their listeners.
   */
  private View view7f100b85;

  private View view7f100791;

  private View view7f10049f;

  private View view7f1000e8;

  private View view7f1000f2;

  private View view7f1000e0;

  private View view7f100709;

  /**
   * Runs on the UI thread; every id is required, and a missing view or one of another class makes
   * Butter Knife throw an IllegalStateException naming the field.
   */
  @UiThread
  public AddGameCommentFragmentNew_ViewBinding(final AddGameCommentFragmentNew target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the description names both; castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    view7f100b85 = view;
    // The debouncing listener ignores repeated clicks until the main thread has handled the
    // current one. Every listener here forwards to the same click method, which tells views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", MyRelativeLayout.class);
    target.mAuthorCheck = Utils.findRequiredViewAsType(source, R.id.author_check, "field 'mAuthorCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.is_author_layout, "field 'mIsAuthorLayout' and method 'click'");
    // Stored as a plain View with no cast, unlike the other click fields.
    target.mIsAuthorLayout = view;
    view7f100791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBagRecyclerView = Utils.findRequiredViewAsType(source, R.id.bag_recyclerview, "field 'mBagRecyclerView'", RecyclerView.class);
    target.mPageViewPager = Utils.findRequiredViewAsType(source, R.id.page_viewpager, "field 'mPageViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout' and method 'click'");
    target.mEditLayout = Utils.castView(view, R.id.edit_layout, "field 'mEditLayout'", RelativeLayout.class);
    view7f10049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    // The add_enjoy view is bound to mFace, and add_pic below to mAddCard; field and id names
    // differ, so trace them by id.
    view = Utils.findRequiredView(source, R.id.add_enjoy, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.add_enjoy, "field 'mFace'", ImageView.class);
    view7f1000e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddCard' and method 'click'");
    target.mAddCard = Utils.castView(view, R.id.add_pic, "field 'mAddCard'", ImageView.class);
    view7f1000f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    view7f1000e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mScrollView'", RecyclerView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mEmptyView11 = Utils.findRequiredViewAsType(source, R.id.empty_view_11, "field 'mEmptyView11'", TextView.class);
    // The back view gets a listener but no field, so unbind reaches it only through view7f100709.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper obliges overriding subclasses to call this; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddGameCommentFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the sixteen fields so the fragment holds no views of its destroyed layout.
    target.mPublish = null;
    target.mCardLayout = null;
    target.mAuthorCheck = null;
    target.mIsAuthorLayout = null;
    target.mBagRecyclerView = null;
    target.mPageViewPager = null;
    target.mEditLayout = null;
    target.mRichTextEditor = null;
    target.mEditText = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddCard = null;
    target.mAddAt = null;
    target.mScrollView = null;
    target.mTextNum = null;
    target.mEmptyView11 = null;

    // Each listener is detached before the reference is dropped, breaking the link from the view
    // to the listener and through it to the fragment.
    view7f100b85.setOnClickListener(null);
    view7f100b85 = null;
    view7f100791.setOnClickListener(null);
    view7f100791 = null;
    view7f10049f.setOnClickListener(null);
    view7f10049f = null;
    view7f1000e8.setOnClickListener(null);
    view7f1000e8 = null;
    view7f1000f2.setOnClickListener(null);
    view7f1000f2 = null;
    view7f1000e0.setOnClickListener(null);
    view7f1000e0 = null;
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
  }
}
