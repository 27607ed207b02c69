// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.common.view;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GiftPopViewV2_ViewBinding implements Unbinder {
  private GiftPopViewV2 target;

  @UiThread
  public GiftPopViewV2_ViewBinding(GiftPopViewV2 target) {
    // Passing target as the source means the view is looked up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public GiftPopViewV2_ViewBinding(GiftPopViewV2 target, View source) {
    this.target = target;

    // Butter Knife throws if R.id.activity_layout is missing from source or is not a LinearLayout,
    // so the binding fails at construction rather than leaving the field null.
    target.mAcvitiyLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'mAcvitiyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPopViewV2 target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcvitiyLayout = null;
  }
}
