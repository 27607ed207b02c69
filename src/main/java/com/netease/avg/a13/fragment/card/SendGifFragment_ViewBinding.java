/*
 * Binds a SendGifFragment's fields to views in its layout and clears them again on unbind. Unlike
 * the bindings that extend a parent binding, this one implements Unbinder by itself, so every
 * field the fragment uses is filled here and nothing is delegated. The constructor fills each
 * field by id, checking the expected widget type for most of them. It also attaches debounced
 * click listeners to three views, each calling the fragment's click method with the tapped view.
 * unbind may run only once: it releases the fragment, nulls every field and then removes the three
 * listeners.
 */
package com.netease.avg.a13.fragment.card;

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
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;

public class SendGifFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is nulled first in unbind, so a repeat call is
   * rejected.
   */
  private SendGifFragment target;

  /**
   * Kept only so unbind can remove the listener from this view; the same holds for the two fields
   * below.
   */
  private View mIcBackView;

  private View mSongTangView;

  private View mAddMoneyView;

  @UiThread
  public SendGifFragment_ViewBinding(final SendGifFragment target, View source) {
    this.target = target;

    View view;
    // A typed lookup requires the id to exist and the found view to be of the given class.
    // Otherwise it fails with the quoted field name in the message.
    target.mGameImageBg = Utils.findRequiredViewAsType(source, R.id.game_image_bg, "field 'mGameImageBg'", ImageView.class);
    target.mGameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'mGameImage'", RoundImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mHadTangNum = Utils.findRequiredViewAsType(source, R.id.get_tang_num, "field 'mHadTangNum'", TextView.class);
    target.mSongTangText = Utils.findRequiredViewAsType(source, R.id.song_tang_text, "field 'mSongTangText'", TextView.class);
    target.mMyNum = Utils.findRequiredViewAsType(source, R.id.my_num, "field 'mMyNum'", TextView.class);
    target.mTangImag1 = Utils.findRequiredViewAsType(source, R.id.tang_img_1, "field 'mTangImag1'", ImageView.class);
    target.mTangInfo1 = Utils.findRequiredViewAsType(source, R.id.tang_info_1, "field 'mTangInfo1'", TextView.class);
    target.mTangImag2 = Utils.findRequiredViewAsType(source, R.id.tang_img_2, "field 'mTangImag2'", ImageView.class);
    target.mTangInfo2 = Utils.findRequiredViewAsType(source, R.id.tang_info_2, "field 'mTangInfo2'", TextView.class);
    target.mTangImag3 = Utils.findRequiredViewAsType(source, R.id.tang_img_3, "field 'mTangImag3'", ImageView.class);
    target.mTangInfo3 = Utils.findRequiredViewAsType(source, R.id.tang_info_3, "field 'mTangInfo3'", TextView.class);
    target.mTangImag4 = Utils.findRequiredViewAsType(source, R.id.tang_img_4, "field 'mTangImag4'", ImageView.class);
    target.mTangInfo4 = Utils.findRequiredViewAsType(source, R.id.tang_info_4, "field 'mTangInfo4'", TextView.class);
    target.mBagNum1 = Utils.findRequiredViewAsType(source, R.id.bag_num_1, "field 'mBagNum1'", TextView.class);
    target.mBagNum2 = Utils.findRequiredViewAsType(source, R.id.bag_num_2, "field 'mBagNum2'", TextView.class);
    target.mBagNum3 = Utils.findRequiredViewAsType(source, R.id.bag_num_3, "field 'mBagNum3'", TextView.class);
    target.mBagNum4 = Utils.findRequiredViewAsType(source, R.id.bag_num_4, "field 'mBagNum4'", TextView.class);
    // The four containers are bound as plain View, so the layout may use any view type for these
    // ids.
    target.mTangLayout1 = Utils.findRequiredView(source, R.id.tang_layout_1, "field 'mTangLayout1'");
    target.mTangLayout2 = Utils.findRequiredView(source, R.id.tang_layout_2, "field 'mTangLayout2'");
    target.mTangLayout3 = Utils.findRequiredView(source, R.id.tang_layout_3, "field 'mTangLayout3'");
    target.mTangLayout4 = Utils.findRequiredView(source, R.id.tang_layout_4, "field 'mTangLayout4'");
    target.mNeedNum = Utils.findRequiredViewAsType(source, R.id.need_num, "field 'mNeedNum'", TextView.class);
    target.mSongInfoDetail = Utils.findRequiredViewAsType(source, R.id.song_info_detail, "field 'mSongInfoDetail'", TextView.class);
    target.mFuDaiText = Utils.findRequiredViewAsType(source, R.id.fudai_text, "field 'mFuDaiText'", TextView.class);
    // Unlike the containers above, this one must be a LinearLayout, or binding fails.
    target.mFuDaiLayout = Utils.findRequiredViewAsType(source, R.id.fudai_layout, "field 'mFuDaiLayout'", LinearLayout.class);
    target.mHeadLayoutBg = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeadLayoutBg'");
    // The back view is both a field and a click target. It is fetched once as a plain View for the
    // listener and then cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    mIcBackView = view;
    // The debounced listener ignores a second tap that arrives before the first has been handled
    // on the main thread, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    // The send and add-money views have no fields; their only binding is the click route.
    view = Utils.findRequiredView(source, R.id.song_tang, "method 'click'");
    mSongTangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_money, "method 'click'");
    mAddMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper obliges any overriding subclass to call this method, so the fields and listeners
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendGifFragment target = this.target;
    // Guards against a double unbind, when the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameImageBg = null;
    target.mGameImage = null;
    target.mGameName = null;
    target.mHadTangNum = null;
    target.mSongTangText = null;
    target.mMyNum = null;
    target.mTangImag1 = null;
    target.mTangInfo1 = null;
    target.mTangImag2 = null;
    target.mTangInfo2 = null;
    target.mTangImag3 = null;
    target.mTangInfo3 = null;
    target.mTangImag4 = null;
    target.mTangInfo4 = null;
    target.mBagNum1 = null;
    target.mBagNum2 = null;
    target.mBagNum3 = null;
    target.mBagNum4 = null;
    target.mTangLayout1 = null;
    target.mTangLayout2 = null;
    target.mTangLayout3 = null;
    target.mTangLayout4 = null;
    target.mNeedNum = null;
    target.mSongInfoDetail = null;
    target.mFuDaiText = null;
    target.mFuDaiLayout = null;
    target.mHeadLayoutBg = null;
    target.mIcBack = null;
    target.mScrollView = null;

    // Each anonymous listener captures the fragment, so removing the listeners here keeps these
    // views from holding on to it after unbind.
    mIcBackView.setOnClickListener(null);
    mIcBackView = null;
    mSongTangView.setOnClickListener(null);
    mSongTangView = null;
    mAddMoneyView.setOnClickListener(null);
    mAddMoneyView = null;
  }
}
