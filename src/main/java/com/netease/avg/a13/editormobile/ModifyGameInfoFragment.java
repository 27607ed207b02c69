/*
 * Lets the user enter or edit a novel's title, description, reader gender and creative type, then
 * saves it through the editor API. A nonzero mNovelId selects edit mode: onViewCreated loads the
 * existing record into the form and confirm sends a PUT. Zero selects create mode: confirm sends a
 * POST and then opens the text editor for the new id. The choices live in mGender and createType,
 * each -1 until set, and updateViews repaints both option pairs from them. Any edit that differs
 * from the loaded snapshot in mLastData clears canExit, so the back icon shows an exit dialog
 * instead of leaving.
 */
package com.netease.avg.a13.editormobile;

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
import com.netease.avg.a13.novel.fragments.NovelEditTextFragment;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class ModifyGameInfoFragment extends BaseFragment {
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
     * Creative type choice: 1 when mOriginal is picked, 2 for mImitate, and -1 until either is
     * picked or a loaded record sets it. Values other than 1 or 2 are left out of requests.
     */
    private int createType = -1;
    private int mGender = -1; // 1 男 2 女
    /**
     * Zero means create mode. Any other value is the server id of the novel being edited and goes
     * into the request URLs.
     */
    private int mNovelId;
    /**
     * True until an edit differs from mLastData. It is set back to true only by a successful
     * create or update, so undoing an edit by hand does not restore it.
     */
    private boolean canExit = true;
    /**
     * Server snapshot used to detect edits. It stays null in create mode, so any input there
     * counts as a change.
     */
    private NovelBean.Data mLastData;
    private NovelCreateExitDialog mExitDialog;

    @SuppressLint("ValidFragment")
    public ModifyGameInfoFragment() {
    }

    /**
     * The id is kept in the saved state. If the system recreates the fragment with the no-arg
     * constructor, onViewCreated restores mNovelId from that state.
     */
    @SuppressLint("ValidFragment")
    public ModifyGameInfoFragment(int novelId) {
        this.mNovelId = novelId;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onViewCreated.
        outState.putInt("novel_id", mNovelId);
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_modify_info_layout, container, false);
        return view;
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
        if (savedInstanceState != null) {
            // The constructor's value is the fallback when the key is absent.
            mNovelId = savedInstanceState.getInt("novel_id", mNovelId);
        }
        // Each option click sets its value, moves the highlight within its pair and re-evaluates
        // the confirm button. It marks the form changed when the value differs from the loaded
        // record, or always when none is loaded. The other three option listeners repeat this
        // sequence.
        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
                // The counter shows the raw length and can pass the limit, for example "23/20".
                // The 20-character rule is enforced only when confirm is tapped.
                mTitleNum.setText(s.length() + "/20");
                // This also runs for programmatic setText. Because getNovelInfo assigns mLastData
                // before filling the fields, loading a record leaves canExit true.
                if (mLastData == null || !mLastData.getName()
                        .equals(mTitleInput.getText().toString())) {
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
                // Counter against 500. No check on this length is made in this class.
                mContentNum.setText(s.length() + "/500");
                if (mLastData == null || !mLastData.getDescription()
                        .equals(mDescriptionInput.getText().toString())) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only edit mode fetches the record, and the fields are filled asynchronously after this
        // method returns.
        if (mNovelId != 0) {
            getNovelInfo();
        }
        // On a fresh form createType and mGender are still -1, so neither branch in updateViews
        // applies and the options keep their layout styling.
        updateViews();
        updateConfirmStatus();
    }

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

    private void updateConfirmStatus() {
        // Enabling depends only on the title being non-empty. While it is enabled, each call
        // installs a new click listener that replaces the one set by the view binding. From then
        // on, taps go through the length check below before choosing create or update.
        if (!TextUtils.isEmpty(mTitleInput.getText().toString())) {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(Color.parseColor("#FF7CC0"));
            mCreateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: a 21-character title shows the toast and sends no request.
                    if (mTitleInput.getText().length() > 20
                            || mTitleInput.getText().length() <= 0) {
                        ToastUtil.getInstance().toast("书名字数应该在1~20之间");
                        return;
                    }
                    if (mNovelId == 0) {
                        createNovel();
                    } else {
                        updateNovel();
                    }
                }
            });
        } else {
            // The semi-transparent form of the accent color marks the disabled state.
            mCreateConfirm.setTextColor(Color.parseColor("#88FF7CC0"));
            mCreateConfirm.setEnabled(false);
        }
    }

    private void getNovelInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(mNovelId));
        // The id is sent both in the path and in the query map.
        String url = "http://avg.example/avg-editor-api/novel/" + mNovelId;

        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<NovelBean>() {
            @Override
            public void onResponse(NovelBean response) {
                // The result is applied only while the fragment is still attached. The field
                // updates are posted through mHandler rather than run inside the callback.
                if (response != null && response.getData() != null && mHandler != null
                        && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mLastData must be set before setText, because setText fires the text
                            // watchers, which compare against it.
                            mLastData = response.getData();
                            mTitleInput.setText(response.getData().getName());
                            mDescriptionInput.setText(response.getData().getDescription());
                            // These fields are set directly instead of by clicking the options, so
                            // canExit is not touched. updateViews then repaints both pairs.
                            createType = response.getData().getCreativeType();
                            mGender = response.getData().getReaderGender();
                            updateViews();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String err) {
                loadDataFail();
            }
        });
    }

    private void createNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        // Create always sends an empty cover and sends the description even when it is blank.
        bean.setCover("");
        // An unchosen value of -1 leaves the field unset in the request.
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        bean.setDescription(mDescriptionInput.getText().toString());
        Gson gson = new Gson();
        String str = gson.toJson(bean);
        OkHttpManager.getInstance()
                .postAsyn("http://avg.example/avg-editor-api/novel", str,
                        new ResultCallback<CreateNovelResponBean>() {
                            @Override
                            public void onResponse(CreateNovelResponBean response) {
                                Activity activity = getActivity();
                                // Only state code 200000 counts as success. Any other state shows
                                // the server's message as a toast. Transport failures reach
                                // onFailure, which does nothing.
                                if (isAdded() && activity != null && response != null
                                        && response.getState() != null
                                        && response.getState().getCode() == 200000) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The steps run in order: subscribers are told about
                                                // the new novel, the editor opens for the new id,
                                                // and then this page is removed from the stack. Any
                                                // exception in these steps is caught and dropped.
                                                canExit = true;
                                                EventBus.getDefault().post(new CreateNewNovelEvent());
                                                NovelEditTextFragment fragment = new NovelEditTextFragment(
                                                        response.getData().getId(), 0, 0);
                                                A13FragmentManager.getInstance()
                                                        .startActivity(getActivity(), fragment);
                                                A13FragmentManager.getInstance()
                                                        .popTopFragment(getActivity());
                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                } else if (isAdded() && getActivity() != null && response != null
                                        && response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }

                            @Override
                            public void onFailure(String err) {

                            }
                        });
    }

    private void updateNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        // Unlike create, an update request leaves out an empty description.
        if (!TextUtils.isEmpty(mDescriptionInput.getText().toString())) {
            bean.setDescription(mDescriptionInput.getText().toString());
        }
        Gson gson = new Gson();
        String str = gson.toJson(bean);
        String url = "http://avg.example/avg-editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().putAsyn(url, str, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                Activity activity = getActivity();
                if (isAdded() && activity != null && baseBean != null
                        && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After a successful save the page closes directly, without going
                                // through the exit dialog.
                                canExit = true;
                                ToastUtil.getInstance().toast("修改成功");
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            } catch (Exception e) {

                            }
                        }
                    });

                } else if (isAdded() && getActivity() != null && baseBean != null
                        && baseBean.getState() != null) {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * Handles the back icon and the confirm button bound by the view binding. The confirm case is
     * reached only while the binding's listener is still on the button, because
     * updateConfirmStatus replaces it whenever the title is non-empty.
     */
    @OnClick({R.id.ic_back, R.id.create_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                if (canExit) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    // The dialog is created once and reused. A tap while it is already showing
                    // does nothing.
                    if (mExitDialog == null) {
                        mExitDialog = new NovelCreateExitDialog(getActivity());
                    }
                    if (!mExitDialog.isShowing()) {
                        mExitDialog.show();
                    }
                } break;
            case R.id.create_confirm:
                if (mNovelId == 0) {
                    createNovel();
                } else {
                    updateNovel();
                    // In edit mode this path closes the page right after sending the update,
                    // without waiting for its response.
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } break;
            default:
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page tracking info for this screen. mPageParamBean comes from the base class.
        mPageParamBean.setPageName("作品信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
