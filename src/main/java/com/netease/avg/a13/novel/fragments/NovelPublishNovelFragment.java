/*
 * Provides a form for entering a novel's title, description, creative type and reader gender, and
 * either creates a new novel or updates and publishes an existing one. A novel id of 0 means
 * create mode. Any other id loads the saved record through getNovelInfo, fills the form with it
 * and keeps it in mLastData as the baseline for change detection. The option click handlers and
 * text watchers write the shared selection fields and then call updateConfirmStatus, which enables
 * the confirm button only when all four inputs are filled. The canExit flag decides whether back
 * leaves at once or shows the exit dialog: any edit that departs from the baseline clears it, and
 * a successful save sets it again.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CreateNovelResponBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelReqBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class NovelPublishNovelFragment extends BaseFragment {

    @BindView(R.id.novel_title_input)
    public EditText mTitleInput;
    @BindView(R.id.description_input)
    public EditText mDescriptionInput;
    @BindView(R.id.gender_female)
    public TextView mFemale;
    @BindView(R.id.gender_male)
    public TextView mMale;
    @BindView(R.id.original_type)
    public TextView mOriginal;
    @BindView(R.id.imitate_type)
    public TextView mImitate;
    @BindView(R.id.title_num)
    public TextView mTitleNum;
    @BindView(R.id.content_num)
    public TextView mContentNum;
    @BindView(R.id.create_confirm)
    public TextView mCreateConfirm;

    public NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    /**
     * Reader gender selection: -1 while nothing is chosen, 1 after the male option, 2 after the
     * female option. While it is -1 the confirm button stays disabled.
     */
    private int mGender = -1;
    /**
     * Creative type selection: -1 while unset, 1 for the original option and 2 for the imitate
     * option. It is sent to the server only when it is 1 or 2.
     */
    private int createType = -1;
    private NovelCreateExitDialog mExitDialog;
    /**
     * True while there are no unsaved edits. The back button pops the page directly only when this
     * is true; otherwise it shows the exit dialog.
     */
    private boolean canExit = true;
    /**
     * Target novel id. It stays 0 with the no-argument constructor, which selects create mode; any
     * other value selects edit mode, both for fetching existing data and for choosing updateNovel
     * over createNovel.
     */
    private int mNovelId;
    /**
     * Server copy of the novel loaded by getNovelInfo. It is null in create mode, and then every
     * edit clears canExit.
     */
    private NovelBean.Data mLastData;

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @SuppressLint("ValidFragment")
    public NovelPublishNovelFragment() {
    }

    /**
     * Edit-mode constructor. The id is read in onViewCreated to decide whether to fetch the
     * existing novel.
     */
    @SuppressLint("ValidFragment")
    public NovelPublishNovelFragment(int novelId) {
        this.mNovelId = novelId;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_create_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each option handler stores its value, highlights itself and dims its sibling, and
        // re-checks the confirm button. It marks the page dirty when the choice differs from the
        // loaded record, or whenever there is no record.
        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGender = 2;
                mFemale.setTextColor(Color.parseColor("#FF7CC0"));
                mMale.setTextColor(Color.parseColor("#44000000"));
                mFemale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mMale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if(null == mLastData || mLastData.getReaderGender() != mGender) {
                    canExit = false;
                }
            }
        });
        mMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGender = 1;
                mMale.setTextColor(Color.parseColor("#FF7CC0"));
                mFemale.setTextColor(Color.parseColor("#44000000"));
                mMale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mFemale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if(null == mLastData || mLastData.getReaderGender() != mGender) {
                    canExit = false;
                }
            }
        });
        mOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createType = 1;
                mOriginal.setTextColor(Color.parseColor("#FF7CC0"));
                mImitate.setTextColor(Color.parseColor("#44000000"));
                mOriginal.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mImitate.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if(null == mLastData || mLastData.getCreativeType() != createType) {
                    canExit = false;
                }
            }
        });
        mImitate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createType = 2;
                mImitate.setTextColor(Color.parseColor("#FF7CC0"));
                mOriginal.setTextColor(Color.parseColor("#44000000"));
                mImitate.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOriginal.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if(null == mLastData || mLastData.getCreativeType() != createType) {
                    canExit = false;
                }
            }
        });
        mTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count against the 15-character limit that is enforced
                // when confirm is tapped. For example, 7 typed characters read "7/15".
                mTitleNum.setText(s.length() + "/" + 15);
                // The whole current text is compared with the loaded name, and nothing here sets
                // canExit back to true. So typing and then restoring the original title still
                // leaves the page marked dirty.
                if (mLastData == null || !mLastData.getName().equals(mTitleInput.getText().toString())) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Follows the same pattern as the title: a counter against the 500-character limit
                // and a dirty check against the loaded description.
                mContentNum.setText(s.length() + "/" + 500);
                if (mLastData == null || !mLastData.getDescription().equals(mDescriptionInput.getText().toString())) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The fetch is asynchronous, so updateViews and updateConfirmStatus below first run with
        // the unset values. They run again when the response arrives.
        if (mNovelId != 0) {
            getNovelInfo();
        }
        updateViews();
        updateConfirmStatus();
    }

    /**
     * Posts a new novel built from the form, with an empty cover. On success it opens the text
     * editor for the returned id and removes this page.
     */
    private void createNovel() {
        NovelReqBean novelReqBean = new NovelReqBean();
        novelReqBean.setName(mTitleInput.getText().toString());
        novelReqBean.setCover("");
        // Unset (-1) selections are left out of the request body rather than sent.
        if (createType == 1 || createType == 2) {
            novelReqBean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            novelReqBean.setReaderGender(mGender);
        }
        novelReqBean.setDescription(mDescriptionInput.getText().toString());
        Gson gson = new Gson();
        String params = gson.toJson(novelReqBean);
        OkHttpManager.getInstance().postAsyn("https://api.novel.example/editor-api/novel", params, new ResultCallback<CreateNovelResponBean>() {
            @Override
            public void onResponse(final CreateNovelResponBean response) {
                Activity activity = getActivity();
                // A state code other than 200000 shows the server's message if the fragment is
                // still attached. A null response or state, or a detached fragment, returns
                // silently.
                if (!isAdded() || activity == null || null == response || null == response.getState() || response.getState().getCode() != 200000) {
                    if (!isAdded() || getActivity() == null || null == response || null == response.getState()) {
                        return;
                    } else {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                // Navigation runs through runOnUiThread. canExit is set first so the page counts
                // as saved, then the editor is started before this page is popped.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            canExit = true;
                            NovelEditTextFragment novelEditTextFragment = new NovelEditTextFragment(response.getData().getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(getActivity(), novelEditTextFragment);
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (isAdded() && getActivity() != null) {
                    ToastUtil.getInstance().toast("网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * Asks the server to publish the novel, with an empty body. Only a non-success code produces
     * feedback, namely the server's message; success and network failure stay silent.
     */
    private void publishNovel(int id) {
        String url = "https://api.novel.example/editor-api/novel/" + id + "/publish";
        OkHttpManager.getInstance().postAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Activity activity = getActivity();
                if (!isAdded() || activity == null || null == response || null == response.getState() || response.getState().getCode() != 200000) {
                    if (!isAdded() || getActivity() == null || null == response || null == response.getState()) {
                        return;
                    } else {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Sends the edited fields to the novel's own URL with PUT. Unlike createNovel, it sends no
     * cover and leaves out an empty description.
     */
    private void updateNovel() {
        NovelReqBean novelReqBean = new NovelReqBean();
        novelReqBean.setName(mTitleInput.getText().toString());
        if (createType == 1 || createType == 2) {
            novelReqBean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            novelReqBean.setReaderGender(mGender);
        }
        if (!TextUtils.isEmpty(mDescriptionInput.getText().toString())) {
            novelReqBean.setDescription(mDescriptionInput.getText().toString());
        }
        Gson gson = new Gson();
        String params = gson.toJson(novelReqBean);
        String url = "https://api.novel.example/editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().putAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Activity activity = getActivity();
                if (!isAdded() || activity == null || null == response || null == response.getState() || response.getState().getCode() != 200000) {
                    if (!isAdded() || getActivity() == null || null == response || null == response.getState()) {
                        return;
                    } else {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                // After a successful update, the page is marked saved and an awaiting-review toast
                // is shown. The publish request is then fired without waiting for its result, and
                // this page is popped.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            canExit = true;
                            ToastUtil.getInstance().toast("等待审核");
                            publishNovel(mNovelId);
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (isAdded() && getActivity() != null) {
                    ToastUtil.getInstance().toast("网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * Loads the saved novel for edit mode. The id appears both in the URL path and in the params
     * map.
     */
    private void getNovelInfo() {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("id", String.valueOf(mNovelId));
        String url = "https://api.novel.example/editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, mParams, new ResultCallback<NovelBean>() {
            @Override
            public void onResponse(final NovelBean response) {
                // The result is applied through mHandler, and only while the fragment is attached;
                // onFailure defers to loadDataFail.
                if (null != response && null != response.getData() && null != mHandler && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mLastData is assigned before setText. The text watchers that setText
                            // triggers then compare against the new baseline and leave canExit
                            // true.
                            mLastData = response.getData();
                            mTitleInput.setText(response.getData().getName());
                            mDescriptionInput.setText(response.getData().getDescription());
                            createType = response.getData().getCreativeType();
                            mGender = response.getData().getReaderGender();
                            updateViews();
                            updateConfirmStatus();
                            // A contracted novel that is not deletable keeps its title, type and
                            // gender locked; only the description stays editable.
                            if(mLastData.getDeletable() != 1 && mLastData.getIsContract() == 1) {
                                mTitleInput.setEnabled(false);
                                mOriginal.setEnabled(false);
                                mImitate.setEnabled(false);
                                mMale.setEnabled(false);
                                mFemale.setEnabled(false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    /**
     * Applies the highlight for the current createType and mGender. A value of -1 leaves both
     * options of that pair as they are.
     */
    private void updateViews() {
        if (createType == 1) {
            mOriginal.setTextColor(Color.parseColor("#FF7CC0"));
            mImitate.setTextColor(Color.parseColor("#44000000"));
            mOriginal.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mImitate.setBackgroundResource(R.drawable.bg_novel_radio_100);
        } else if (createType == 2) {
            mImitate.setTextColor(Color.parseColor("#FF7CC0"));
            mOriginal.setTextColor(Color.parseColor("#44000000"));
            mImitate.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mOriginal.setBackgroundResource(R.drawable.bg_novel_radio_100);
        }
        if (mGender == 1) {
            mMale.setTextColor(Color.parseColor("#FF7CC0"));
            mFemale.setTextColor(Color.parseColor("#44000000"));
            mMale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mFemale.setBackgroundResource(R.drawable.bg_novel_radio_100);
        } else if (mGender == 2) {
            mFemale.setTextColor(Color.parseColor("#FF7CC0"));
            mMale.setTextColor(Color.parseColor("#44000000"));
            mFemale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
            mMale.setBackgroundResource(R.drawable.bg_novel_radio_100);
        }
    }

    /**
     * Confirm is enabled only when both selections are set and both text fields are non-empty.
     * Enabling it also installs a click listener, which replaces the one that the view binding
     * attached to create_confirm.
     */
    private void updateConfirmStatus() {
        if (createType == -1 || mGender == -1 || TextUtils.isEmpty(mTitleInput.getText().toString()) || TextUtils.isEmpty(mDescriptionInput.getText().toString())) {
            mCreateConfirm.setTextColor(Color.parseColor("#88FF7CC0"));
            mCreateConfirm.setEnabled(false);
        } else {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(Color.parseColor("#FF7CC0"));
            mCreateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Length rules are checked on tap: the title must be 1 to 15 characters and
                    // the description 30 to 500. For example, a 20-character description shows the
                    // range toast and sends nothing.
                    if(mTitleInput.getText().length() <= 15 && mTitleInput.getText().length() > 0) {
                        if(mDescriptionInput.getText().length() > 500 || mDescriptionInput.getText().length() < 30) {
                            ToastUtil.getInstance().toast("简介字数应该在30~500之间");
                            return;
                        }
                        // Id 0 creates a novel; any other id updates it, and a successful update
                        // then publishes.
                        if (mNovelId == 0) {
                            createNovel();
                        } else {
                            updateNovel();
                        }
                    } else {
                        ToastUtil.getInstance().toast("书名字数应该在1~15之间");
                    }
                }
            });
        }
    }

    /**
     * Entry point for the bound back and confirm views.
     */
    @OnClick({R.id.create_confirm, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // Back leaves immediately only when there are no unsaved changes. Otherwise a
                // single, lazily created exit dialog is shown, and a further tap while it is
                // visible does nothing.
                if (canExit) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    if (mExitDialog == null) {
                        mExitDialog = new NovelCreateExitDialog(getActivity());
                    }
                    if (!mExitDialog.isShowing()) {
                        mExitDialog.show();
                    }
                }
                break;
            case R.id.create_confirm:
                if (mNovelId == 0) {
                    createNovel();
                } else {
                    // On this path the page is popped right after the update request starts,
                    // without waiting for its response.
                    updateNovel();
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar teardown is wrapped so that an exception from it does not interrupt the
        // rest of onDestroy.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
