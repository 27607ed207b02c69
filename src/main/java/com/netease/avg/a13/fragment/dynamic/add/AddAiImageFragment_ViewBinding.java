/*
 * Connects an AddAiImageFragment to the views inside a layout root by looking up each required id,
 * storing the view in the fragment's field and, for ten ids, attaching a debounced click listener
 * that forwards to the fragment's single click(View) method. Each clickable view is also kept in a
 * private field here, so unbind() can later detach exactly those listeners. The constructor must
 * run once after the layout exists, and unbind() must be called at most once after it. Between
 * those two calls the fragment's fields are non-null, and after unbind() they are all null again.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;

public class AddAiImageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how unbind() tells that
   * bindings were already cleared.
   */
  private AddAiImageFragment target;

  /**
   * This field and the nine below hold only the views that received a click listener. They are
   * kept so unbind() can remove each listener even though some of them, such as the ai_manual
   * view, have no field on the fragment.
   */
  private View icBackView;

  private View clearEditView;

  private View saveEditView;

  private View referImageView;

  private View deleteReferImageView;

  private View publishView;

  private View aiManualView;

  private View aiAgreementView;

  private View modelTipsView;

  private View referImageTipsView;

  @UiThread
  public AddAiImageFragment_ViewBinding(final AddAiImageFragment target, View source) {
    this.target = target;

    View view;
    // view is reused as scratch for ids that need both a fragment field and a listener, so the
    // same instance is stored in two places before the listener is set.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackView = view;
    // Every listener captures the final target parameter, so each bound view holds a reference to
    // the fragment until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same method, which must tell the clicked view apart by its
        // id.
        target.click(clicked);
      }
    });
    // findRequiredViewAsType also casts, so if the layout uses a different widget class for
    // title_text, this line throws instead of failing later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mAiLastView = Utils.findRequiredView(source, R.id.ai_list, "field 'mAiLastView'");
    target.mDesTitle = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDesTitle'", TextView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.last_times, "field 'mLastTime'", TextView.class);
    target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.des_edit, "field 'mDesEdit'", EditText.class);
    target.mDesEditLayout = Utils.findRequiredView(source, R.id.des_edit_layout, "field 'mDesEditLayout'");
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'mEditClear' and method 'click'");
    target.mEditClear = view;
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", TextView.class);
    target.mEditNumLayout = Utils.findRequiredView(source, R.id.edit_num_layout, "field 'mEditNumLayout'");
    target.mHotKeyLayout = Utils.findRequiredViewAsType(source, R.id.hot_word_layout, "field 'mHotKeyLayout'", MaxLineFlowLayout.class);
    target.mHotKey = Utils.findRequiredViewAsType(source, R.id.hot_key, "field 'mHotKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
    // castView types the already-found view for the TextView field, while saveEditView keeps it as
    // a plain View for unbinding.
    target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
    saveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mModelTitleLayout = Utils.findRequiredView(source, R.id.model_title_layout, "field 'mModelTitleLayout'");
    target.mModelItemLayout = Utils.findRequiredViewAsType(source, R.id.model_item, "field 'mModelItemLayout'", LinearLayout.class);
    target.mModelTitle = Utils.findRequiredViewAsType(source, R.id.model, "field 'mModelTitle'", TextView.class);
    target.mPicSize = Utils.findRequiredViewAsType(source, R.id.pic_size, "field 'mPicSize'", TextView.class);
    // pic_size_view and pic_num_view must be RecyclerViews in the layout; the fragment fields are
    // typed that way.
    target.mPicSizeLayout = Utils.findRequiredViewAsType(source, R.id.pic_size_view, "field 'mPicSizeLayout'", RecyclerView.class);
    target.mPicRatio = Utils.findRequiredViewAsType(source, R.id.pic_ratio, "field 'mPicRatio'", TextView.class);
    target.mPicRatioLayout = Utils.findRequiredViewAsType(source, R.id.pic_ratio_layout, "field 'mPicRatioLayout'", LinearLayout.class);
    target.mPicRatioInfo = Utils.findRequiredViewAsType(source, R.id.pic_ratio_info, "field 'mPicRatioInfo'", TextView.class);
    target.mPicNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'mPicNum'", TextView.class);
    target.mPicCountLayout = Utils.findRequiredViewAsType(source, R.id.pic_num_view, "field 'mPicCountLayout'", RecyclerView.class);
    target.mAllPriceTitle = Utils.findRequiredViewAsType(source, R.id.all_price_title, "field 'mAllPriceTitle'", TextView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'mAllPrice'", TextView.class);
    target.mAllPriceLine = Utils.findRequiredView(source, R.id.all_price_line, "field 'mAllPriceLine'");
    target.mNewAllPrice = Utils.findRequiredViewAsType(source, R.id.new_all_price, "field 'mNewAllPrice'", TextView.class);
    target.mAllPriceCoin = Utils.findRequiredView(source, R.id.all_price_coin, "field 'mAllPriceCoin'");
    view = Utils.findRequiredView(source, R.id.refer_image, "field 'mReferImage' and method 'click'");
    // The ImageView cast happens before the listener is attached, so a wrong widget type fails
    // here without leaving a half-wired click.
    target.mReferImage = Utils.castView(view, R.id.refer_image, "field 'mReferImage'", ImageView.class);
    referImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mReferImageTitle = Utils.findRequiredViewAsType(source, R.id.refer_image_title, "field 'mReferImageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_refer_image, "field 'mDeleteTag' and method 'click'");
    target.mDeleteTag = Utils.castView(view, R.id.delete_refer_image, "field 'mDeleteTag'", ImageView.class);
    deleteReferImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeekBar'", SeekBar.class);
    target.mSeekNum = Utils.findRequiredViewAsType(source, R.id.seek_num, "field 'mSeekNum'", TextView.class);
    target.mReferDes = Utils.findRequiredViewAsType(source, R.id.refer_size, "field 'mReferDes'", TextView.class);
    target.mReferImgTitleLayout = Utils.findRequiredView(source, R.id.refer_image_title_layout, "field 'mReferImgTitleLayout'");
    target.mReferImgLayout = Utils.findRequiredView(source, R.id.refer_image_layout, "field 'mReferImgLayout'");
    // hot_word_scroll and content_layout must both be ScrollViews; a HorizontalScrollView would
    // fail the cast because it is not a ScrollView subclass.
    target.mHotWordScroll = Utils.findRequiredViewAsType(source, R.id.hot_word_scroll, "field 'mHotWordScroll'", ScrollView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = view;
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mPublishCoin = Utils.findRequiredViewAsType(source, R.id.publish_coin, "field 'mPublishCoin'", ImageView.class);
    target.mPublishText = Utils.findRequiredViewAsType(source, R.id.publish_text, "field 'mPublishText'", TextView.class);
    target.mBottom = Utils.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mDesLayout = Utils.findRequiredView(source, R.id.description_layout, "field 'mDesLayout'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    // ai_manual and the three ids after it are bound only for their click, with no fragment field,
    // so the listener field here is their only reference.
    view = Utils.findRequiredView(source, R.id.ai_manual, "method 'click'");
    aiManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_agreement, "method 'click'");
    aiAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.model_tips, "method 'click'");
    modelTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_image_tips, "method 'click'");
    referImageTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other clearing, so a
    // second unbind() throws at the check below instead of running again.
    AddAiImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to the view tree, so the fragment
    // does not keep those views alive after they are released.
    target.mIcBack = null;
    target.mTitle = null;
    target.mAiLastView = null;
    target.mDesTitle = null;
    target.mLastTime = null;
    target.mDesEdit = null;
    target.mDesEditLayout = null;
    target.mEditClear = null;
    target.mEditNum = null;
    target.mEditNumLayout = null;
    target.mHotKeyLayout = null;
    target.mHotKey = null;
    target.mSaveEdit = null;
    target.mModelTitleLayout = null;
    target.mModelItemLayout = null;
    target.mModelTitle = null;
    target.mPicSize = null;
    target.mPicSizeLayout = null;
    target.mPicRatio = null;
    target.mPicRatioLayout = null;
    target.mPicRatioInfo = null;
    target.mPicNum = null;
    target.mPicCountLayout = null;
    target.mAllPriceTitle = null;
    target.mAllPrice = null;
    target.mAllPriceLine = null;
    target.mNewAllPrice = null;
    target.mAllPriceCoin = null;
    target.mReferImage = null;
    target.mReferImageTitle = null;
    target.mDeleteTag = null;
    target.mSeekBar = null;
    target.mSeekNum = null;
    target.mReferDes = null;
    target.mReferImgTitleLayout = null;
    target.mReferImgLayout = null;
    target.mHotWordScroll = null;
    target.mContentLayout = null;
    target.mPublish = null;
    target.mPublishCoin = null;
    target.mPublishText = null;
    target.mBottom = null;
    target.mDesLayout = null;
    target.mBottomLayout = null;

    // Removing the listeners breaks the reference each view holds to the fragment through the
    // captured target. These calls assume the constructor completed, because each field here is
    // non-null only after it.
    icBackView.setOnClickListener(null);
    icBackView = null;
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
    referImageView.setOnClickListener(null);
    referImageView = null;
    deleteReferImageView.setOnClickListener(null);
    deleteReferImageView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    aiManualView.setOnClickListener(null);
    aiManualView = null;
    aiAgreementView.setOnClickListener(null);
    aiAgreementView = null;
    modelTipsView.setOnClickListener(null);
    modelTipsView = null;
    referImageTipsView.setOnClickListener(null);
    referImageTipsView = null;
  }
}
