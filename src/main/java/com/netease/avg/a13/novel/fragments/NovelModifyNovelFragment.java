/*
 * Lets the user create a novel or edit an existing one by setting its title, description, reader
 * gender and creative type, and sends the result to the editor API. A nonzero novel id from the
 * constructor makes onViewCreated fetch the stored record, fill the inputs from it and keep it in
 * mLastData. The selector and text listeners compare later edits with that record and clear
 * canExit when a value differs. Confirming posts a new novel when the id is zero and puts the
 * changes otherwise; a 200000 state code sets canExit and leaves the page. Back pops the page only
 * while canExit holds and otherwise shows an exit dialog; a contract flag of 1 blocks changes to
 * the selectors and the title.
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

public class NovelModifyNovelFragment extends BaseFragment {

    /**
     * The generated binding class assigns these view fields after inflation, and its unbind() sets
     * them back to null.
     */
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
     * -1 means nothing is chosen yet; the requests include either field only when it is 1 or 2.
     */
    private int mGender = -1; //1: 男生 2:女生
    private int createType = -1; // 1:原创 2:模仿

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ImmersionBar teardown is wrapped so that an exception there cannot stop the EventBus
        // cleanup below.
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

    /**
     * A novel id of 0 selects create mode; any other value goes into the GET and PUT URLs. The
     * review state only decides which toast follows a successful update, and an isContract value
     * of 1 locks gender, type and title.
     */
    private int mNovelId;
    private int mReviewState;
    private int mIsContract;

    @SuppressLint("ValidFragment")
    public NovelModifyNovelFragment() {
    }

    /**
     * The three values are kept only in fields, not in an arguments bundle. Together they decide
     * the create or edit mode, the toast text and the contract lock.
     */
    @SuppressLint("ValidFragment")
    public NovelModifyNovelFragment(int novelId, int reviewState, int isContract) {
        this.mNovelId = novelId;
        this.mReviewState = reviewState;
        this.mIsContract = isContract;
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
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four selector listeners follow the same steps: refuse with a toast under contract,
        // set the field, highlight the tapped side and dim its partner, refresh the confirm
        // button, then mark the page unsaved if the value differs from the loaded record. canExit
        // is only ever cleared here. For example, with a loaded gender of 1, tapping female sets 2
        // and clears canExit, and tapping male again leaves it false.
        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsContract == 1) {
                    ToastUtil.getInstance().toast("已签约作品不可修改该信息");
                    return;
                }
                mGender = 2;
                mFemale.setTextColor(Color.parseColor("#FF7CC0"));
                mMale.setTextColor(Color.parseColor("#44000000"));
                mFemale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mMale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                // With no loaded record (create mode), any tap counts as an unsaved change.
                if (mLastData == null ||
                        (mLastData != null && mLastData.getReaderGender() != mGender)) {
                    canExit = false;
                }
            }
        });
        mMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsContract == 1) {
                    ToastUtil.getInstance().toast("已签约作品不可修改该信息");
                    return;
                }
                mGender = 1;
                mMale.setTextColor(Color.parseColor("#FF7CC0"));
                mFemale.setTextColor(Color.parseColor("#44000000"));
                mMale.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mFemale.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if (mLastData == null ||
                        (mLastData != null && mLastData.getReaderGender() != mGender)) {
                    canExit = false;
                }
            }
        });

        mOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsContract == 1) {
                    ToastUtil.getInstance().toast("已签约作品不可修改该信息");
                    return;
                }
                createType = 1;
                mOriginal.setTextColor(Color.parseColor("#FF7CC0"));
                mImitate.setTextColor(Color.parseColor("#44000000"));
                mOriginal.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mImitate.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if (mLastData == null ||
                        (mLastData != null && mLastData.getCreativeType() != createType)) {
                    canExit = false;
                }
            }
        });
        mImitate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsContract == 1) {
                    ToastUtil.getInstance().toast("已签约作品不可修改该信息");
                    return;
                }
                createType = 2;
                mImitate.setTextColor(Color.parseColor("#FF7CC0"));
                mOriginal.setTextColor(Color.parseColor("#44000000"));
                mImitate.setBackgroundResource(R.drawable.bg_novel_select_radio_100);
                mOriginal.setBackgroundResource(R.drawable.bg_novel_radio_100);
                updateConfirmStatus();
                if (mLastData == null ||
                        (mLastData != null && mLastData.getCreativeType() != createType)) {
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
                // The counter shows the current length against the 15-character limit that the
                // confirm check enforces. For example, typing "abc" gives "3/15".
                mTitleNum.setText(s.length() + "/" + 15);
                // This also runs when getNovelInfo calls setText; the record is stored first, so
                // the names are equal and loading does not clear canExit.
                if (mLastData == null ||
                        (mLastData != null && !mLastData.getName().equals(mTitleInput.getText().toString()))) {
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
                // The description counter shows the length against 500; unlike the title, nothing
                // here stops longer text.
                mContentNum.setText(s.length() + "/" + 500);
                if (mLastData == null ||
                        (mLastData != null && !mLastData.getDescription().equals(mDescriptionInput.getText().toString()))) {
                    canExit = false;
                }
                updateConfirmStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The fetch is asynchronous. The two calls below first render the initial -1 and empty
        // state, and getNovelInfo repaints once the data arrives.
        if (mNovelId != 0) {
            getNovelInfo();
        }
        updateViews();
        updateConfirmStatus();

        // Under contract the title cannot take focus, so it cannot be typed into, and a tap only
        // shows the toast. The description stays editable.
        if (mIsContract == 1) {
            mTitleInput.setFocusable(false);
            mTitleInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsContract == 1) {
                        ToastUtil.getInstance().toast("已签约作品不可修改该信息");
                    }
                }
            });
        }

    }

    /**
     * Sends a new novel with an empty cover. The description is always included, even when empty,
     * and type or gender are left unset on the bean unless they are 1 or 2.
     */
    private void createNovel() {
        NovelReqBean bean = new NovelReqBean();
        bean.setName(mTitleInput.getText().toString());
        bean.setCover("");
        if (createType == 1 || createType == 2) {
            bean.setCreativeType(createType);
        }
        if (mGender == 1 || mGender == 2) {
            bean.setReaderGender(mGender);
        }
        bean.setDescription(mDescriptionInput.getText().toString());

        Gson gson = new Gson();
        String postJsonStr = gson.toJson(bean);

        String url = "http://editor.example/editor-api/novel";
        // On failure the error is shown and canExit is unchanged.
        OkHttpManager.getInstance().postAsyn(url, postJsonStr, new ResultCallback<CreateNovelResponBean>() {
            @Override
            public void onFailure(String failMsg) {
                if (isAdded()) {
                    ToastUtil.getInstance().toast(failMsg);
                }
            }

            @Override
            public void onResponse(CreateNovelResponBean response) {
                Activity activity = getActivity();
                // The reply is dropped without a message if the fragment is detached or the
                // response is null.
                if (!isAdded() || activity == null || response == null) {
                    return;
                }
                // On success this runs on the UI thread: it sets canExit, opens the text editor
                // for the new id, then pops this page. Any exception, such as one from missing
                // response data, is swallowed.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                canExit = true;
                                NovelEditTextFragment novelEditTextFragment = new NovelEditTextFragment(response.getData().getId(),
                                        0, 0);
                                A13FragmentManager.getInstance().startActivity(getActivity(), novelEditTextFragment);
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            } catch (Exception e) {

                            }
                        }
                    });

                } else {
                    // Any other state code shows the server's message, as long as the fragment is
                    // still attached.
                    if (!isAdded()) {
                        return;
                    }
                    Activity activity2 = getActivity();
                    if (activity2 == null) {
                        return;
                    }
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * The record most recently loaded from the server. It stays null in create mode, which makes
     * every edit count as unsaved.
     */
    private NovelBean.Data mLastData;

    /**
     * Fetches the existing novel, passing the id both in the path and as a query parameter. A
     * failure only reaches loadDataFail.
     */
    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mNovelId));
        String url = "http://editor.example/editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBean>() {
            @Override
            public void onFailure(String failMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelBean response) {
                // A missing payload, a missing base-class handler or a detached fragment ends the
                // load with no view changes.
                if (response == null || response.getData() == null || mHandler == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // View updates are posted to the handler rather than done on the callback's
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is assigned before the setText calls so that the watchers they
                        // trigger compare equal values and leave canExit true.
                        mLastData = response.getData();
                        mTitleInput.setText(response.getData().getName());
                        mDescriptionInput.setText(response.getData().getDescription());
                        // Server values other than 1 or 2 leave both selectors in a pair
                        // unhighlighted, and the requests then omit that field.
                        createType = response.getData().getCreativeType();
                        mGender = response.getData().getReaderGender();
                        updateViews();
                    }
                });
            }
        });
    }

    /**
     * Enables confirm only when the title is non-empty. Each enabled call installs a new listener
     * that replaces the one the binding class set, so taps then go through the 1–15 length check
     * here instead of click(). For example, a 16-character title shows a toast and sends nothing.
     */
    private void updateConfirmStatus() {
        if (!TextUtils.isEmpty(mTitleInput.getText().toString())) {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(Color.parseColor("#FF7CC0"));
            mCreateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTitleInput.getText().length() > 15 || mTitleInput.getText().length() <= 0) {
                        ToastUtil.getInstance().toast("书名字数应该在1~15之间");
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
            // The dimmed colour and setEnabled(false) together mean a tap on an empty title sends
            // no request.
            mCreateConfirm.setTextColor(Color.parseColor("#88FF7CC0"));
            mCreateConfirm.setEnabled(false);
        }
    }

    /**
     * Puts the edits to the existing id. Unlike createNovel, it sends no cover and includes the
     * description only when it is non-empty.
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
        if (!TextUtils.isEmpty(mDescriptionInput.getText().toString())) {
            bean.setDescription(mDescriptionInput.getText().toString());
        }

        Gson gson = new Gson();
        String postJsonStr = gson.toJson(bean);

        String url = "http://editor.example/editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().putAsyn(url, postJsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String failMsg) {
                if (isAdded()) {
                    ToastUtil.getInstance().toast(failMsg);
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                Activity activity = getActivity();
                if (!isAdded() || activity == null || response == null) {
                    return;
                }
                // On success it sets canExit, then shows a review-pending toast for review states
                // 1 and 2 or a success toast for any other state, and pops the page.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                canExit = true;
                                if (mReviewState == 2 || mReviewState == 1) {
                                    ToastUtil.getInstance().toast("等待审核");
                                } else {
                                    ToastUtil.getInstance().toast("修改成功");
                                }
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            } catch (Exception e) {

                            }
                        }
                    });

                } else {
                    // Failure replies show the server's message only if the fragment is still
                    // attached.
                    if (!isAdded()) {
                        return;
                    }
                    Activity activity2 = getActivity();
                    if (activity2 == null) {
                        return;
                    }
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Repaints both selector pairs from the fields. A value other than 1 or 2 leaves that pair as
     * it is instead of resetting it.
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
     * Starts true and is set true again after a successful save; edits that differ from mLastData
     * clear it.
     */
    private boolean canExit = true;
    private NovelCreateExitDialog mExitDialog;

    @OnClick({R.id.create_confirm, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // With unsaved edits, one exit dialog is created on first use and reused, and it
                // is not shown a second time while already visible.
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
                // In edit mode the page pops right after the PUT is started, without waiting for
                // its reply.
                if (mNovelId == 0) {
                    createNovel();
                } else {
                    updateNovel();
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;

        }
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
