/*
 * Connects RechargeFragment's view fields and its click(View) handler to the inflated layout. The
 * constructor looks up each id in the source view and assigns the matching text, image, layout,
 * grid and edit views to the fragment. Four views also get debouncing listeners that forward to
 * click, which must tell them apart by id: the two payment-method rows, the recharge button and
 * the back icon. Those four are also kept here so unbind can detach them. unbind clears the target
 * first, nulls every bound field and removes the listeners; a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyGridView;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RechargeFragment target;

  /**
   * Kept only so unbind can clear the click listener set on each view.
   */
  private View aliPayLayoutView;
  private View wxPayLayoutView;
  private View rechargeView;
  private View icBackView;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", MyGridView.class);
    target.mAliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'mAliPay'", TextView.class);
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'mWxPay'", TextView.class);
    target.mWxStatus = Utils.findRequiredViewAsType(source, R.id.wx_status, "field 'mWxStatus'", ImageView.class);
    target.mZfbStatus = Utils.findRequiredViewAsType(source, R.id.zfb_status, "field 'mZfbStatus'", ImageView.class);
    View view;
    // This row is both stored on the fragment as a plain View and given a listener; the
    // description string names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.zfb_pay_layout, "field 'mAliPayLayout' and method 'click'");
    target.mAliPayLayout = view;
    aliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_layout, "field 'mWxPayLayout' and method 'click'");
    target.mWxPayLayout = view;
    wxPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.header_type_2, "field 'mMoneyView'", TextView.class);
    // The recharge view is looked up once as a plain View, then cast to TextView for the fragment
    // field. The uncast reference carries the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'click'");
    target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'mNumEdit'", EditText.class);
    target.mWxIcon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'mWxIcon'", ImageView.class);
    // Stored without a type check, since the field takes any View.
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", LinearLayout.class);
    target.mNeedNumText = Utils.findRequiredViewAsType(source, R.id.need_num, "field 'mNeedNumText'", TextView.class);
    target.mPayGiveInfo = Utils.findRequiredViewAsType(source, R.id.pay_give_info, "field 'mPayGiveInfo'", TextView.class);
    target.mPayAfterInfo = Utils.findRequiredViewAsType(source, R.id.pay_after_info, "field 'mPayAfterInfo'", TextView.class);
    target.mPayType1 = Utils.findRequiredView(source, R.id.header_type_1, "field 'mPayType1'");
    target.mEditTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'mEditTextTitle'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", TextView.class);
    target.mRechargeTip = Utils.findRequiredViewAsType(source, R.id.recharge_tip, "field 'mRechargeTip'", TextView.class);
    // The back icon has no fragment field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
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
    RechargeFragment target = this.target;
    // Taking the target into a local and nulling the field first makes any later unbind fail here,
    // before any views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mGridView = null;
    target.mAliPay = null;
    target.mWxPay = null;
    target.mWxStatus = null;
    target.mZfbStatus = null;
    target.mAliPayLayout = null;
    target.mWxPayLayout = null;
    target.mMoneyView = null;
    target.mRecharge = null;
    target.mNumEdit = null;
    target.mWxIcon = null;
    target.mBgView = null;
    target.mActContent = null;
    target.mNeedNumText = null;
    target.mPayGiveInfo = null;
    target.mPayAfterInfo = null;
    target.mPayType1 = null;
    target.mEditTextTitle = null;
    target.mEditText = null;
    target.mRechargeTip = null;

    // Removing listeners stops later taps from calling click on a fragment whose view fields are
    // now null.
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    wxPayLayoutView.setOnClickListener(null);
    wxPayLayoutView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
