/*
 * Binds the views of a fragment's layout to its fields and sends clicks on ten of them to the
 * fragment's single click(View) handler, then undoes both in unbind. The constructor looks up each
 * view by id under the given root view. Each required lookup throws, with a message built from its
 * description string, when the id is absent or the view has the wrong type. Views that get a click
 * binding are also kept in private fields so that unbind can detach their listeners. unbind may
 * run only once, and a second call throws.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.common.view.MaterialCollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class MaterialAddPicsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private MaterialAddPicsFragment target;

  /**
   * Each of these View fields holds a view that received a click listener, and is kept only so
   * unbind can clear that listener.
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
  public MaterialAddPicsFragment_ViewBinding(final MaterialAddPicsFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing. Lookup and
    // cast are split so the same found view can both be stored with the field's type and receive a
    // listener.
    view = Utils.findRequiredView(source, R.id.title_edit, "field 'mTitleEdit' and method 'click'");
    target.mTitleEdit = Utils.castView(view, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    titleEditView = view;
    // Every listener here forwards the clicked view to target.click, so that method must tell the
    // views apart by id. The debouncing base class drops a repeat click that arrives before it
    // re-enables itself.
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
    // Plain View fields need no cast, so a bare required lookup is enough.
    target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
    // Views without a click binding use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no reference in this class.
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
    target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", MaterialCollectionEntryView.class);
    target.mMaterialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'mMaterialLayout'", LinearLayout.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    // mIcBack is typed as a plain View, so the cast step used for the other clickable views is
    // skipped.
    target.mIcBack = view;
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mMaterialCategoryTitle = Utils.findRequiredViewAsType(source, R.id.material_category_title, "field 'mMaterialCategoryTitle'", TextView.class);
    target.mMaterialCategoryLayout = Utils.findRequiredViewAsType(source, R.id.material_category_layout, "field 'mMaterialCategoryLayout'", FlowLayout.class);
    target.mMaterialUseTitle = Utils.findRequiredViewAsType(source, R.id.material_use_title, "field 'mMaterialUseTitle'", TextView.class);
    target.mMaterialUseLayout = Utils.findRequiredViewAsType(source, R.id.material_use_layout, "field 'mMaterialUseLayout'", FlowLayout.class);
    // This view is bound only for its click. No fragment field receives it, so the description
    // names just the method.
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
    // Reading target into a local before nulling the field lets the method still clear the
    // fragment's fields while marking the binding as spent. A second unbind then finds null and
    // throws.
    MaterialAddPicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that the fragment no longer holds these views
    // through them.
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
    target.mMaterialLayout = null;
    target.mBottomView = null;
    target.mIcBack = null;
    target.mTitle = null;
    target.mMaterialCategoryTitle = null;
    target.mMaterialCategoryLayout = null;
    target.mMaterialUseTitle = null;
    target.mMaterialUseLayout = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view.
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
