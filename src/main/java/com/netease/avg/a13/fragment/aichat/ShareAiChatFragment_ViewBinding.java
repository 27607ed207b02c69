/*
 * Connects a ShareAiChatFragment to its layout. The constructor looks up each required view by id
 * and stores it in a field of the fragment. Both the share icon and the back icon get debounced
 * click listeners that call the fragment's click method. unbind must run after the constructor and
 * at most once. It clears every field it set, removes both listeners, and then lets the superclass
 * clear its own bindings.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ShareAiChatFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value marks that unbind has already run.
   */
  private ShareAiChatFragment target;

  private View viewIcShare;

  /**
   * Kept only so that unbind can remove the back icon's listener, since the fragment has no field
   * for this view.
   */
  private View viewIcBack;

  @UiThread
  public ShareAiChatFragment_ViewBinding(final ShareAiChatFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredView call fails at bind time if the id is missing from the layout; the
    // quoted text names the field used in that error.
    target.mViewBg1 = Utils.findRequiredView(source, R.id.bg1, "field 'mViewBg1'");
    // mPicLayout is the ScrollView with id share_layout, and mShareLayout is the LinearLayout with
    // id pic_layout.
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mPicLayout'", ScrollView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mShareLayout'", LinearLayout.class);
    target.mViewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'mViewLayout'");
    target.mDownText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'mDownText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'mTitle'", TextView.class);
    viewIcShare = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = viewIcShare;
    // DebouncingOnClickListener ignores a click that comes too soon after the last one, so a quick
    // double tap on share calls click only once.
    viewIcShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIcShareWaterMark = Utils.findRequiredView(source, R.id.img_share_watermark, "field 'mIcShareWaterMark'");
    target.mWater1 = Utils.findRequiredViewAsType(source, R.id.water_1, "field 'mWater1'", TextView.class);
    target.mWater2 = Utils.findRequiredViewAsType(source, R.id.water_2, "field 'mWater2'", TextView.class);
    target.mWater3 = Utils.findRequiredViewAsType(source, R.id.water_3, "field 'mWater3'", TextView.class);
    target.mWater4 = Utils.findRequiredViewAsType(source, R.id.water_4, "field 'mWater4'", TextView.class);
    target.mWater5 = Utils.findRequiredViewAsType(source, R.id.water_5, "field 'mWater5'", TextView.class);
    target.mWater6 = Utils.findRequiredViewAsType(source, R.id.water_6, "field 'mWater6'", TextView.class);
    target.mWater7 = Utils.findRequiredViewAsType(source, R.id.water_7, "field 'mWater7'", TextView.class);
    target.mWater8 = Utils.findRequiredViewAsType(source, R.id.water_8, "field 'mWater8'", TextView.class);
    target.mWater9 = Utils.findRequiredViewAsType(source, R.id.water_9, "field 'mWater9'", TextView.class);
    viewIcBack = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    // The back icon routes to the same click method as share, so click must tell the two apart by
    // the view it receives.
    viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAiChatFragment target = this.target;
    // A second call to unbind fails here instead of clearing a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBg1 = null;
    target.mPicLayout = null;
    target.mShareLayout = null;
    target.mViewLayout = null;
    target.mDownText = null;
    target.mTitle = null;
    target.mIcShare = null;
    target.mIcShareWaterMark = null;
    target.mWater1 = null;
    target.mWater2 = null;
    target.mWater3 = null;
    target.mWater4 = null;
    target.mWater5 = null;
    target.mWater6 = null;
    target.mWater7 = null;
    target.mWater8 = null;
    target.mWater9 = null;

    // Removing the listeners lets the views stop referring back to the fragment through the click
    // callbacks.
    viewIcShare.setOnClickListener(null);
    viewIcShare = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
