/*
 * Binds the layout's views into the fragment's fields and routes five clickable views to
 * RecordVoiceFragment.click. The constructor looks up each view by id, failing if any is missing,
 * and keeps the clickable ones so unbind can detach their listeners. unbind clears every field and
 * listener once; a second call throws.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class RecordVoiceFragment_ViewBinding implements Unbinder {
  private RecordVoiceFragment target;

  private View viewPublish;

  private View viewReRecord;

  private View viewTryPlay;

  private View viewBack;

  private View viewRecordVoice;

  @UiThread
  public RecordVoiceFragment_ViewBinding(final RecordVoiceFragment target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mVoiceTag = Utils.findRequiredViewAsType(source, R.id.voice_tag_2, "field 'mVoiceTag'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_record, "field 'mReRecord' and method 'click'");
    target.mReRecord = view;
    viewReRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecordImg = Utils.findRequiredViewAsType(source, R.id.record_voice_img, "field 'mRecordImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.try_play, "field 'mTryPlay' and method 'click'");
    target.mTryPlay = view;
    viewTryPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTryPlayText = Utils.findRequiredViewAsType(source, R.id.try_play_text, "field 'mTryPlayText'", TextView.class);
    target.mTryPlayImg = Utils.findRequiredViewAsType(source, R.id.try_play_img, "field 'mTryPlayImg'", ImageView.class);
    target.mRecordStatusText = Utils.findRequiredViewAsType(source, R.id.record_status, "field 'mRecordStatusText'", TextView.class);
    // ic_back and record_voice have no field in the fragment; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_voice, "method 'click'");
    viewRecordVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVoiceFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublish = null;
    target.mVoiceTag = null;
    target.mTime = null;
    target.mReRecord = null;
    target.mRecordImg = null;
    target.mTryPlay = null;
    target.mTryPlayText = null;
    target.mTryPlayImg = null;
    target.mRecordStatusText = null;

    // Listener references are dropped so the views no longer call into the fragment.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewReRecord.setOnClickListener(null);
    viewReRecord = null;
    viewTryPlay.setOnClickListener(null);
    viewTryPlay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecordVoice.setOnClickListener(null);
    viewRecordVoice = null;
  }
}
