/*
 * Builds and publishes a voice dynamic: a clip path with its length, plus a title and a text typed
 * by the user. The clip comes either from a fresh recording or from the audio JSON of a dynamic or
 * draft being edited. publish() posts a remote clip path as it is; a clip that exists as a local
 * file is uploaded first and its first returned URL is posted instead. An AddDynamicUtil is built
 * anew from the current text each time publish() runs or doBack() finds content; it does the
 * posting or the draft prompt and is destroyed with the view.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a voice dynamic: the recorded clip (or the clip of the draft or dynamic being edited)
 * with a title and a text. A local clip is uploaded first; the post goes through AddDynamicUtil.
 */
public class AddVoiceFragment extends BaseFragment {
    private EditText mTitleEdit;
    private EditText mInfoEdit;
    private TextView mVoiceTime;
    private String mVoicePath;
    /**
     * Length in seconds as given by the caller, shown next to the clip and written as the duration
     * into the audio JSON.
     */
    private long mVoiceDuration;
    private TopicDetailBean.DataBean mDataBean;
    private boolean mFromDraftList;
    private AddDynamicUtil mAddDynamicUtil;

    @SuppressLint("ValidFragment")
    public AddVoiceFragment() {
    }

    /**
     * A clip just recorded, with its length in seconds.
     */
    @SuppressLint("ValidFragment")
    public AddVoiceFragment(String voicePath, int voiceTime) {
        mVoicePath = voicePath;
        // The int length widens to long without change.
        mVoiceDuration = voiceTime;
    }

    @SuppressLint("ValidFragment")
    public AddVoiceFragment(TopicDetailBean.DataBean dataBean) {
        // Reads only the first entry of the dynamic's audio JSON list. A JSON like [{res,
        // duration}] sets the path and length; empty, malformed or null-first data leaves them
        // unset, and publish() then asks for a recording.
        mDataBean = dataBean;
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getAudioInfo())) {
            try {
                List<AudioInfoBean> audios = new Gson().fromJson(dataBean.getAudioInfo(), new TypeToken<List<AudioInfoBean>>() {
                }.getType());
                if (audios != null && audios.size() > 0 && audios.get(0) != null) {
                    mVoicePath = audios.get(0).getRes();
                    mVoiceDuration = audios.get(0).getDuration();
                }
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("ValidFragment")
    public AddVoiceFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        // Same parsing as the constructor above, plus the draft-list flag passed on to
        // AddDynamicUtil.
        this(dataBean);
        mFromDraftList = fromDraftList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_voice_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleEdit = view.findViewById(R.id.title_edit);
        mInfoEdit = view.findViewById(R.id.info_edit);
        mVoiceTime = view.findViewById(R.id.voice_time);
        // A 15-second clip shows as 15".
        mVoiceTime.setText(mVoiceDuration + "\"");
        // When editing, the title and text fields start with the dynamic's own values.
        if (mDataBean != null) {
            mTitleEdit.setText(mDataBean.getTitle());
            mInfoEdit.setText(mDataBean.getContent());
        }
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });
        view.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isQuickClick(1000)) {
                    publish();
                }
            }
        });
    }

    private void initAddDynamicUtil() {
        // Type 4 is passed for voice. Title, text and word count (the text's length) are read now,
        // so the util is rebuilt at every publish or back press to see current edits.
        mAddDynamicUtil = new AddDynamicUtil(this, 4, mTitleEdit.getText().toString(), mInfoEdit.getText().toString(), "",
                null, null, null, null, 0, null, null, mDataBean != null ? mDataBean.getDraftId() : null, mFromDraftList,
                null, mInfoEdit.getText().length(), null, mDataBean, null, null, 0, "", mPageParamBean);
    }

    private void publish() {
        if (TextUtils.isEmpty(mVoicePath)) {
            ToastUtil.getInstance().toast("请先录制语音");
            return;
        }
        initAddDynamicUtil();
        // A path that is not a local file, such as the stored URL of an edited dynamic, is
        // published directly as the clip's res.
        if (!new File(mVoicePath).exists()) {
            mAddDynamicUtil.publishTopic(mTitleEdit.getText().toString(), mInfoEdit.getText().toString(), "", "", "", audioInfo(mVoicePath));
            return;
        }
        List<String> files = new ArrayList<>();
        files.add(mVoicePath);
        // A local clip is uploaded first. A success with no URLs or no handler ends silently;
        // otherwise publishing runs on the handler with the first URL.
        ImageLoadManager.getInstance().upLoadFileToFp(0, files, new ImageLoadManager.UploadImageListener() {
            @Override
            public void success(final List<String> urls) {
                if (mHandler == null || urls == null || urls.isEmpty()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAddDynamicUtil.publishTopic(mTitleEdit.getText().toString(), mInfoEdit.getText().toString(), "", "", "",
                                audioInfo(urls.get(0)));
                    }
                });
            }

            @Override
            public void fail(int status, String message) {
                // Shows the upload's own message, or the default upload-failed text when it is
                // empty.
                ToastUtil.getInstance().toast(TextUtils.isEmpty(message) ? "语音上传失败" : message);
            }

            @Override
            public void progress(int progress) {
            }
        });
    }

    /**
     * Builds the same one-element JSON list that the edit constructor parses, here with the given
     * URL and mVoiceDuration.
     */
    private String audioInfo(String url) {
        AudioInfoBean bean = new AudioInfoBean();
        bean.setRes(url);
        bean.setDuration(mVoiceDuration);
        List<AudioInfoBean> list = new ArrayList<>();
        list.add(bean);
        return new Gson().toJson(list);
    }

    /**
     * Back: with something recorded or written, asks whether to keep a draft first.
     */
    public void doBack() {
        // A clip path, a title or a text each count as content.
        boolean hasContent = !TextUtils.isEmpty(mVoicePath)
                || (mTitleEdit != null && mTitleEdit.getText().length() > 0)
                || (mInfoEdit != null && mInfoEdit.getText().length() > 0);
        // Without a created view there is no title field to read, so back just closes the page;
        // otherwise the util asks whether to save a draft.
        if (hasContent && mTitleEdit != null) {
            initAddDynamicUtil();
            mAddDynamicUtil.makeSureSave();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the latest util is destroyed, and none exists if publish and back never built one.
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
    }

    @Override
    public String setClassName() {
        return "AddVoiceFragment";
    }
}
