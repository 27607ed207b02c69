/*
 * Handles a tap on a chat message's train action. It opens a full-screen text editor over the
 * fragment and sends the text entered there as that message's training reply. The listener keeps
 * the message bean, its id and its list position from construction. The tap asks
 * CommonUtil.canSpeech to run the editor setup. The setup and its confirm and cancel handlers read
 * and write the fragment's fields directly (mTrainDialog, mCommentEditView, mCommentEditViewUtil,
 * mSelectTrainMsg and others). Each step therefore depends on state left by the one before it.
 */
package com.netease.avg.a13.fragment.aichat;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import avg.immersionbar.ImmersionBar;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.AiChatTrainsBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.List;

class TrainMsgClickListener implements View.OnClickListener {

    private final AiChatPageFragment fragment;
    /**
     * Captured per message when the listener is created and passed unchanged to trainAiMsg on
     * confirm.
     */
    private AiChatMsgListBean.DataBean.ListBean dataBean;
    private String msgId;
    private int position;

    TrainMsgClickListener(AiChatPageFragment fragment, AiChatMsgListBean.DataBean.ListBean dataBean, String msgId, int position) {
        this.fragment = fragment;
        this.dataBean = dataBean;
        this.msgId = msgId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The editor is built only inside the Runnable handed to canSpeech; this method does
        // nothing else.
        CommonUtil.canSpeech(fragment.getActivity(), new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the train dialog in place so cancel or a tap on
                // the editor backdrop can show it again.
                fragment.mTrainDialog.setVisibility(View.INVISIBLE);
                // A new editor view is inflated on every tap and replaces the fragment's previous
                // reference.
                fragment.mCommentEditView = fragment.mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and then the status bar
                // styling is skipped.
                if (activity != null) {
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true, 0.9f)
                            .init();
                }
                // A tap on the editor's root view acts like cancel: it shows the train dialog
                // again and dismisses the editor.
                fragment.mCommentEditView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.mTrainDialog.setVisibility(View.VISIBLE);
                        fragment.dissMissEditView();
                    }
                });
                // The editor starts with the draft in mTrainInputStr if it is non-empty, else with
                // the written train message, else "". Example: an empty draft and a written bean
                // holding "hi" open the editor with "hi".
                if (fragment.mWriteTrainBean != null) {
                    fragment.mSelectTrainMsg = fragment.mWriteTrainBean.getMsg();
                } else {
                    fragment.mSelectTrainMsg = "";
                }
                String writeMsg;
                if (!TextUtils.isEmpty(fragment.mTrainInputStr)) {
                    writeMsg = fragment.mTrainInputStr;
                } else {
                    writeMsg = fragment.mSelectTrainMsg;
                }
                fragment.mCommentEditViewUtil = new CommentEditViewUtil(fragment.getActivity(), fragment.mGameId, -1, 0, writeMsg, fragment.mGameId, fragment.mPageParamBean, fragment.mCommentEditView, 1);
                // Confirm reads the editor text, validates it, clears preset selection, sends the
                // training request if the text changed, and removes the train dialog.
                fragment.mCommentEditViewUtil.mTrainConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the edited text into tvInput in dark grey and, trimmed, into
                        // mSelectTrainMsg; with no rich editor, mSelectTrainMsg keeps the "" set
                        // at the end of setup.
                        if (fragment.mCommentEditViewUtil.mRichTextEditor != null) {
                            fragment.tvInput.setTextColor(Color.parseColor("#333333"));
                            fragment.tvInput.setText(fragment.mCommentEditViewUtil.mRichTextEditor.getEditString());
                            fragment.mSelectTrainMsg = fragment.mCommentEditViewUtil.mRichTextEditor.getEditString();
                            fragment.mSelectTrainMsg = fragment.mSelectTrainMsg.trim();
                        }
                        // Whitespace-only input trims to empty, so a toast is shown and the editor
                        // stays open.
                        if (TextUtils.isEmpty(fragment.mSelectTrainMsg)) {
                            ToastUtil.getInstance().toast("内容不能为空！");
                            return;
                        }
                        // Index -1 marks a written reply rather than a preset choice.
                        fragment.mSelectTrainIndex = -1;
                        fragment.mTrainWriteSelect.setVisibility(View.VISIBLE);
                        fragment.dissMissEditView();
                        List<AiChatTrainsBean.DataBean.ListBean> dataList = fragment.mTrainAdapter.getData();
                        // The loop variable shadows the dataBean field only inside the loop, where
                        // every preset is unselected; the comparisons below use the field, the
                        // tapped message's bean.
                        for (AiChatTrainsBean.DataBean.ListBean dataBean : dataList) {
                            dataBean.select = false;
                        }
                        fragment.mTrainAdapter.notifyDataSetChanged();
                        if (TextUtils.isEmpty(fragment.mSelectTrainMsg)) {
                            if (!fragment.mCurrentTrainBean.getMsg().equals(dataBean.getMsg())) {
                                fragment.trainAiMsg(msgId, fragment.mSelectTrainIndex,
                                        "", fragment.mCurrentTrainBean.getMsg(), dataBean, position);
                            }
                        } else {
                            // A request is sent only when the text differs from the message's
                            // current text. Example: "hi" against "hi" sends nothing, but the
                            // dialog is still removed.
                            if (!fragment.mSelectTrainMsg.equals(dataBean.getMsg())) {
                                fragment.trainAiMsg(msgId, -1,
                                        fragment.mSelectTrainMsg, "", dataBean, position);
                            }
                        }
                        if (fragment.mContainer != null) {
                            fragment.mContainer.removeView(fragment.mTrainDialog);
                        }
                    }
                });
                fragment.mCommentEditViewUtil.mTrainCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel copies the typed text into tvInput but leaves mSelectTrainMsg
                        // unchanged, so the draft is shown without being sent.
                        if (fragment.mCommentEditViewUtil.mRichTextEditor != null) {
                            fragment.mTrainDialog.setVisibility(View.VISIBLE);
                            fragment.tvInput.setText(fragment.mCommentEditViewUtil.mRichTextEditor.getEditString());
                            fragment.dissMissEditView();
                        }
                    }
                });
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                // Added full size on top of the container's existing children.
                fragment.mContainer.addView(fragment.mCommentEditView, params);
                // Cleared once the util already holds the starting text, so confirm sees only what
                // it reads back from the editor.
                fragment.mSelectTrainMsg = "";
            }
        });
    }
}
