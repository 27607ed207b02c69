// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CreditHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CreditHistoryFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f10033c;

  private View view7f1004cf;

  @UiThread
  public CreditHistoryFragment_ViewBinding(final CreditHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, and names the field in the
    // message.
    target.mEditLayout = Utils.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout'");
    target.mTextEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'mTextEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'mClearEdit' and method 'onViewClicked'");
    target.mClearEdit = view;
    view7f10033c = view;
    // Both clickable views report to the same onViewClicked, which receives the clicked view to
    // tell them apart. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_credit, "field 'mExchangeCredit' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.mExchangeCredit = Utils.castView(view, R.id.exchange_credit, "field 'mExchangeCredit'", TextView.class);
    view7f1004cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreditHistoryFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditLayout = null;
    target.mTextEdit = null;
    target.mClearEdit = null;
    target.mExchangeCredit = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous
    // listeners.
    view7f10033c.setOnClickListener(null);
    view7f10033c = null;
    view7f1004cf.setOnClickListener(null);
    view7f1004cf = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
