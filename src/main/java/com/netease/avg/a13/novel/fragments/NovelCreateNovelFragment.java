/*
 * Screen for entering a novel's title, description, reader gender and creative type, used both to
 * create a novel (mNovelId 0) and to edit an existing one (any other id). Taps on the four option
 * views and edits to the two inputs update mGender, createType and the counters, call
 * updateConfirmStatus to enable or disable the confirm button, and clear canExit when the value
 * differs from mLastData. Confirming checks the title length, then createNovel posts a new novel
 * or updateNovel puts the changes; a response with code 200000 sets canExit back to true and
 * leaves the screen. In edit mode getNovelInfo first loads the current values, and while canExit
 * is false, back shows an exit dialog instead of leaving.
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
import com.netease.avg.a13.event.CreateNewNovelEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class NovelCreateNovelFragment extends BaseFragment {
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
     * 0 selects create mode; any other value is the id of the novel being edited and goes into the
     * request URLs.
     */
    private int mNovelId;
    /**
     * Reader gender: 1 for the mMale option, 2 for mFemale, -1 until chosen or loaded; only 1 or 2
     * is copied onto a request bean.
     */
    private int mGender = -1;
    /**
     * Creative type: 1 for the mOriginal option, 2 for mImitate, -1 until chosen or loaded.
     */
    private int createType = -1;
    /**
     * True while there are no unsaved changes, so back pops at once. Any edit that differs from
     * mLastData clears it, and a successful save sets it again.
     */
    private boolean canExit = true;
    /**
     * Values last loaded by getNovelInfo; it stays null in create mode, so every edit there counts
     * as a change.
     */
    private NovelBean.Data mLastData;
    /**
     * Created on the first back press with unsaved changes and reused after that.
     */
    private NovelCreateExitDialog mExitDialog;

    @SuppressLint("ValidFragment")
    public NovelCreateNovelFragment(int id) {
        mNovelId = id;
    }

    @SuppressLint("ValidFragment")
    public NovelCreateNovelFragment() {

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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_create_layout, container, false);
    }

    /**
     * Builds the request from the current inputs and posts it. The cover is always empty and the
     * description is sent even when empty. On success the new novel's id opens
     * NovelEditTextFragment; on an error state or a failure the message is toasted.
     */
    private void createNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        bean.setCover("");
        // Only a chosen type or gender (1 or 2) is set; -1 leaves that property unset on the bean.
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        bean.setDescription(mDescriptionInput.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://editor.example/avg-editor-api/novel",
                json, new ResultCallback<CreateNovelResponBean>() {
                    @Override
                    public void onResponse(CreateNovelResponBean response) {
                        // The callback can arrive after the fragment has been detached, so it
                        // stops when the fragment is no longer added or has no activity.
                        final Activity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        // 200000 is the success code; updateNovel checks the same value.
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            // Navigation and UI work are moved onto the main thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        canExit = true;
                                        // Tells EventBus subscribers that a novel was created,
                                        // before this screen navigates away.
                                        EventBus.getDefault().post(new CreateNewNovelEvent());
                                        // Any exception in this block is swallowed, so a failed
                                        // navigation leaves the screen as it is and shows no
                                        // message.
                                        NovelEditTextFragment novelEditTextFragment = new NovelEditTextFragment(response.getData().getId(), 0,
                                                0);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), novelEditTextFragment);
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } else if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // Failure messages are toasted only while the fragment is attached.
                        if (isAdded()) {
                            ToastUtil.getInstance().toast(error_msg);
                        }
                    }
                });

    }

    /**
     * Fetches the novel by id, which is sent both in the URL path and as the id parameter, and
     * copies its name, description, type and gender into the inputs and fields.
     */
    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mNovelId));
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBean>() {
            @Override
            public void onResponse(final NovelBean response) {
                // Returns when there is no data, no handler or the fragment is detached.
                if (response == null || response.getData() == null || mHandler == null
                        || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mLastData must be set before the setText calls. Those calls fire the
                        // text watchers, which compare the inputs with mLastData, so the loaded
                        // values match and loading leaves canExit as it is.
                        mLastData = response.getData();
                        mTitleInput.setText(response.getData().getName());
                        mDescriptionInput.setText(response.getData().getDescription());
                        createType = response.getData().getCreativeType();
                        mGender = response.getData().getReaderGender();
                        // Restyles the option views to match the loaded type and gender.
                        updateViews();
                    }
                });
            }

            @Override
            public void onFailure(String error_msg) {
                // loadDataFail here only calls the base version.
                loadDataFail();
            }
        });
    }

    /**
     * With a non-empty title the button is enabled in solid pink; with an empty one it is disabled
     * and drawn in the same pink at alpha 0x88. It is called after every input or option change
     * and once at view creation.
     */
    private void updateConfirmStatus() {
        if (!TextUtils.isEmpty(mTitleInput.getText().toString())) {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(Color.parseColor("#FF7CC0"));
            // setOnClickListener replaces any listener already on the button, including the one
            // set by the view binding, so after this runs, taps go to this listener.
            mCreateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A title outside 1~15 characters shows a toast and no request is sent.
                    if (mTitleInput.getText().length() > 15 || mTitleInput.getText().length() <= 0) {
                        ToastUtil.getInstance().toast("书名字数应该在1~15之间");
                        return;
                    }
                    if (mNovelId == 0) {
                        //新建小说
                        createNovel();
                    } else {
                        //修改小说
                        updateNovel();
                    }
                }
            });
        } else {
            mCreateConfirm.setTextColor(Color.parseColor("#88FF7CC0"));
            mCreateConfirm.setEnabled(false);
        }
    }

    /**
     * Puts the edited values to the novel's URL. Unlike createNovel it sends no cover and leaves
     * out an empty description. On success it marks the data saved, shows a success toast and pops
     * the screen; on an error state or a failure it toasts the message.
     */
    private void updateNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        // An empty description is left unset rather than sent as an empty string.
        if (!TextUtils.isEmpty(mDescriptionInput.getText().toString())) {
            bean.setDescription(mDescriptionInput.getText().toString());
        }
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String url = "http://editor.example/avg-editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().putAsyn(url,
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Same attachment and success-code checks as in createNovel.
                        final Activity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        canExit = true;
                                        ToastUtil.getInstance().toast("修改成功");
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } else if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        if (isAdded()) {
                            ToastUtil.getInstance().toast(error_msg);
                        }
                    }
                });
    }

    /**
     * Styles each option pair from createType and mGender: the chosen view gets pink text and the
     * selected background, the other gets dim text and the plain background. Any value other than
     * 1 or 2, such as the initial -1, leaves both views of that pair untouched.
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
     * Reached through the view binding's listeners on the confirm and back views.
     */
    @OnClick({R.id.create_confirm, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.create_confirm:
                // This branch starts the request without the 1 to 15 character title check that
                // the listener in updateConfirmStatus applies.
                if (mNovelId == 0) {
                    //新建小说
                    createNovel();
                } else {
                    //修改小说
                    updateNovel();
                    // In edit mode the screen is popped right after the request starts, without
                    // waiting for the response.
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.ic_back:
                // With no unsaved changes, back pops at once. Otherwise the exit dialog is created
                // on first use and shown only if it is not already showing.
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
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option listener records its choice and restyles its pair as updateViews
                // does. It then refreshes the confirm button and clears canExit only when the
                // value differs from the loaded one, or when nothing was loaded.
                mGender = 2;
                mFemale.setTextColor(Color.parseColor("#FF7CC0"));
                mMale.setTextColor(Color.parseColor("#44000000"));
                mFemale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mMale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if (mLastData == null || mLastData.getReaderGender() != mGender) {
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
                if (mLastData == null || mLastData.getReaderGender() != mGender) {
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
                if (mLastData == null || mLastData.getCreativeType() != createType) {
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
                if (mLastData == null || mLastData.getCreativeType() != createType) {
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
                // Example: a 3-character title shows 3/15.
                mTitleNum.setText(s.length() + "/15");
                // A title that differs from the loaded name, or any title in create mode, marks
                // unsaved changes. Typing the original name back does not restore canExit.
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
                // Same counter and change check for the description, counted against 500.
                mContentNum.setText(s.length() + "/500");
                if (mLastData == null || !mLastData.getDescription().equals(mDescriptionInput.getText().toString())) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (mNovelId != 0) {
            //修改小说，获取数据
            getNovelInfo();
        }
        // getNovelInfo only starts an asynchronous load, so this first call styles from the
        // initial -1 values and changes nothing; updateViews runs again when the data arrives.
        updateViews();
        // Sets the initial enabled state of the confirm button from the title.
        updateConfirmStatus();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
