/*
 * Binds the add-pictures screen's views into the fragment's fields and routes their taps to it.
 * The constructor looks up each view by id in the given root, casts it to the field's type and
 * assigns it. Ten of these views get a listener that forwards the tapped view to the fragment's
 * single click method. Those ten views are also kept in this object so unbind can detach their
 * listeners after the fragment's fields are cleared. The constructor must run once on the UI
 * thread, and unbind may be called only once after it.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddPicsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  private AddPicsFragment target;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners; the
   * fragment's own fields are already null by then.
   */
  private View titleEditView;

  private View publishView;

  private View saveEditView;

  private View infoEditView;

  private View faceView;

  private View addAtView;

  private View addUrlView;

  private View saveDraftView;

  private View icBackView;

  private View infoEditLayoutView;

  @UiThread
  public AddPicsFragment_ViewBinding(AddPicsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_edit, "field 'mTitleEdit' and method 'click'");
    target.mTitleEdit = Utils.castView(view, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    titleEditView = view;
    // Every listener in this constructor calls the same target.click, so the fragment must tell
    // the sources apart through the view it receives; the debouncing listener filters rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
    target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
    saveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // These views are bound as fields only and get no click handler here.
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info_edit, "field 'mInfoEdit' and method 'click'");
    target.mInfoEdit = Utils.castView(view, R.id.info_edit, "field 'mInfoEdit'", RichTextEditor.class);
    infoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    addAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_url, "field 'mAddUrl' and method 'click'");
    target.mAddUrl = Utils.castView(view, R.id.add_url, "field 'mAddUrl'", ImageView.class);
    addUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
    target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
    saveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.content_view1, "field 'mScrollView'", ScrollView.class);
    target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.mIcBack = view;
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // This container gets a click handler but no field in the fragment, which is why only its
    // local reference is stored.
    view = Utils.findRequiredView(source, R.id.info_edit_layout, "method 'click'");
    infoEditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the fragment can still be cleaned
    // while any later unbind hits the null check.
    AddPicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEdit = null;
    target.mPublish = null;
    target.mSaveEdit = null;
    target.mBottomPublishLayout = null;
    target.mRecyclerView = null;
    target.mInfoEdit = null;
    target.mTextNum1 = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddAt = null;
    target.mAddUrl = null;
    target.mSaveDraft = null;
    target.mScrollView = null;
    target.mCollectionEntryView = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mTitle = null;

    // Listeners are removed through the stored references because the fragment's fields were
    // nulled above; this drops the anonymous listeners that hold the target.
    titleEditView.setOnClickListener(null);
    titleEditView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
    infoEditView.setOnClickListener(null);
    infoEditView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    addAtView.setOnClickListener(null);
    addAtView = null;
    addUrlView.setOnClickListener(null);
    addUrlView = null;
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    infoEditLayoutView.setOnClickListener(null);
    infoEditLayoutView = null;
  }
}
