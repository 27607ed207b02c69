/*
 * Shows a user's profile (avatar, UID, name, introduction, gender, birthday, avatar attachment and
 * title) and lets the user change it. Gender and birthday picks and avatar uploads all end in
 * editUserInfo, which sends a PUT of the edited fields. On success it snapshots the bean into
 * mOriginalBean and rebinds; on failure resetData restores that snapshot. Avatar changes start at
 * callGallery, return through onActivityResult, are uploaded by ImageLoadManager and come back
 * through MyUploadImageListener. Rebinds and dialog dismissals are posted to mHandler, which
 * exists only after onViewCreated; onDestroyView removes those posts, deletes the saved images and
 * unregisters from EventBus.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.A13DatePickerDialog;
import com.netease.avg.a13.common.dialog.GenderPickerDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.ChangeUserNameEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment {

    /**
     * With this constructor mUserInfoBean and mOriginalBean stay null, so bindView finishes the
     * host activity once the view is created.
     */
    @SuppressLint("ValidFragment")
    public UserInfoFragment() {

    }

    /**
     * The passed bean itself, not a copy, becomes mUserInfoBean, so edits made here also change
     * the caller's object.
     */
    @SuppressLint("ValidFragment")
    public UserInfoFragment(UserInfoBean.DataBean dataBean) {
        mUserInfoBean = dataBean;
        // Deep copy made through a Gson round trip, so edits to mUserInfoBean never reach it. It
        // is refreshed after each successful save, so resetData rolls back to the last saved
        // values.
        mOriginalBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class,
                new Gson().toJson(mUserInfoBean));
    }

    @BindView(R.id.user_icon)
    public RoundImageView mUserIcon;
    @BindView(R.id.user_id)
    public TextView mUserId;
    @BindView(R.id.des_info)
    public TextView mDesInfo;
    @BindView(R.id.user_name)
    public TextView mUserName;
    /**
     * Visible only when the name may be changed; initView hides it when getCanModifyName() returns
     * 0, and it is not updated again afterwards.
     */
    @BindView(R.id.image2)
    public View image2;
    @BindView(R.id.user_sex)
    public TextView mUserSex;
    @BindView(R.id.user_birth)
    public TextView mUserBirth;
    @BindView(R.id.avatar_attachment_name)
    public TextView mAvatarName;
    @BindView(R.id.image_user_title)
    public ImageView mUserTitleImg;
    @BindView(R.id.user_title_info)
    public TextView mUserTitleInfo;
    /**
     * Created in onViewCreated; until then every post through it is skipped.
     */
    private Handler mHandler;
    /**
     * Replaced on each save or reset; onDestroyView removes whichever instance is held at that
     * time.
     */
    private Runnable mBindViewRunnable;
    private Runnable mDissDialogRunnable;
    /**
     * Paths of the scaled copies saved in onActivityResult, kept for the whole view lifetime and
     * deleted in onDestroyView.
     */
    private List<String> mImgPaths = new ArrayList<>();
    private UserInfoBean.DataBean mUserInfoBean;
    private UserInfoBean.DataBean mOriginalBean;
    private LoadingDialog2 insertDialog;
    /**
     * Built on first use and then reused for later clicks.
     */
    private GenderPickerDialog mGenderPickerDialog;
    private A13DatePickerDialog mDatePickerDialog;;

    /**
     * Dispatches every bound click by view id; name, introduction, attachment and title edits open
     * other fragments, while gender and birthday are saved from here.
     */
    @OnClick({R.id.ic_back, R.id.copy_user_id, R.id.icon_layout, R.id.info_layout, R.id.user_name_layout, R.id.user_sex_layout, R.id.user_birth_layout,
            R.id.avatar_attachment_layout, R.id.user_title_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.avatar_attachment_layout:
                BaseFragment fragment1 = new AvatarEquipFragment();
                A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                break;
            // Copies the numeric id as text; the toast shows even if no clipboard service is
            // returned.
            case R.id.copy_user_id:
                if (getActivity() != null && mUserInfoBean != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setText(String.valueOf(mUserInfoBean.getId()));
                    }
                    ToastUtil.getInstance().toast("复制成功");
                }
                break;
            // The gallery opens at once when isGrantExternalRW returns true; otherwise the
            // runnable and request number 3 are handed to it instead.
            case R.id.icon_layout:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Stores this page's tracking info in a static field before the picker
                        // opens.
                        AppConfig.sGalletyPageParamBean = mPageParamBean;
                        callGallery();
                    }
                };
                if (CommonUtil.isGrantExternalRW(getActivity(), runnable, 3)) {
                    runnable.run();
                }
                break;
            case R.id.info_layout:
                if (mUserInfoBean != null) {
                    BaseFragment fragment = new EditUserInfoFragment(mUserInfoBean);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
                break;
            // The pick is written into mUserInfoBean before the request, so a failed save must
            // roll it back through resetData.
            case R.id.user_sex_layout:
                if (mGenderPickerDialog == null) {
                    mGenderPickerDialog = new GenderPickerDialog(getContext(), mUserInfoBean, new GenderPickerDialog.PickerListener() {
                        @Override
                        public void pick(int gender) {
                            mGenderPickerDialog.dismiss();
                            mUserInfoBean.setGender(gender);
                            editUserInfo(mUserInfoBean, 0);
                        }
                    });
                }
                mGenderPickerDialog.show();
                break;
            // Recreated on every click, so it is built with the current mUserInfoBean even after
            // resetData has replaced that object.
            case R.id.user_birth_layout:
                mDatePickerDialog = new A13DatePickerDialog(getContext(), mUserInfoBean, new A13DatePickerDialog.PickerListener() {
                    @Override
                    public void pick(long dateString) {
                        mUserInfoBean.setBirthday(dateString);
                        editUserInfo(mUserInfoBean, 0);
                    }
                });
                mDatePickerDialog.show();
                break;
            // Blocked with the server's tip when getCanModifyName() is 0. Otherwise the displayed
            // name is copied into the bean first, so the editor starts from the text the user
            // sees.
            case R.id.user_name_layout:
                if (mUserInfoBean != null && mUserInfoBean.getCanModifyName() == 0) {
                    ToastUtil.getInstance().toast(mUserInfoBean.getCanModifyNameTips());
                    return;
                }
                if (mUserInfoBean != null && mUserName != null && mUserName.getText() != null) {
                    mUserInfoBean.setUserName(mUserName.getText().toString());
                }
                BaseFragment fragment = new EditUserNameFragment(mUserInfoBean);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            // Opens the title editor only when getHasTitle() is 1; any other value makes the click
            // do nothing.
            case R.id.user_title_layout:
                if (mUserInfoBean.getHasTitle() == 1) {
                    BaseFragment titleFragment = new EditUserTitleFragment();
                    titleFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), titleFragment);
                }
        }
    }

    /**
     * Sends only name, introduction, avatar, birthday and gender, whatever the bean's other fields
     * hold. upload is 1 for avatar changes, which adds a success toast, and 0 for gender and
     * birthday.
     */
    private void editUserInfo(final UserInfoBean.DataBean userInfoBean, final int upload) {
        Constant.EditUserBean editUserBean = new Constant.EditUserBean();
        editUserBean.setUserName(userInfoBean.getUserName());
        editUserBean.setAuthorIntroduction(userInfoBean.getAuthorIntroduction());
        editUserBean.setAvatar(userInfoBean.getAvatar());
        editUserBean.setBirthday(userInfoBean.getBirthday());
        editUserBean.setGender(userInfoBean.getGender());
        String json = new Gson().toJson(editUserBean);
        OkHttpManager.getInstance().putAsyn("http://app.example/avg-portal-api/user/info", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                dissDialog();
                resetData();
            }

            @Override
            public void onResponse(BaseBean bean) {
                dissDialog();
                // Success needs a state code of exactly 200000. A null bean or null state only
                // dismisses the dialog, leaving the local edit as it is.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    if (upload == 1) {
                        ToastUtil.getInstance().toast("修改头像成功");
                    }
                    // New snapshot, so later failed saves roll back to these values rather than to
                    // older ones.
                    mOriginalBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class,
                            new Gson().toJson(userInfoBean));
                    ImageLoadManager.sFilePickerCache.clear();
                    // Posts ChangeUserInfoEvent on EventBus after the save succeeds.
                    EventBus.getDefault().post(new ChangeUserInfoEvent());
                    // Rebinding goes through mHandler so the views are touched on the thread that
                    // created it, and only while the fragment is still added.
                    mBindViewRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                bindView();
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindViewRunnable);
                    }
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                    resetData();
                }
            }
        });
    }

    /**
     * 0xE9 is the request code that onActivityResult checks before handling the picked photos.
     */
    private void callGallery() {
        me.iwf.photopicker.a_2.b_4 = 0;
        me.iwf.photopicker.a_2.a()
                .d(1)
                .g(true)
                .c(3)
                .h(1)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), this, 0xE9);
    }

    /**
     * Dismissal is posted through mHandler; before onViewCreated, when mHandler or
     * mDissDialogRunnable is unset, nothing happens.
     */
    private void dissDialog() {
        if (mHandler != null && mDissDialogRunnable != null) {
            mHandler.post(mDissDialogRunnable);
        }
    }

    /**
     * Copied through Gson again, so later edits to mUserInfoBean leave mOriginalBean unchanged and
     * a second rollback still works.
     */
    private void resetData() {
        mUserInfoBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class,
                new Gson().toJson(mOriginalBean));
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    bindView();
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mBindViewRunnable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so name events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        // Bound to the looper of the thread running onViewCreated, which every later post uses.
        mHandler = new Handler();
        initView();
        bindView();
    }

    /**
     * The loading dialog is built once per view and shown only for avatar uploads; it has no dim
     * and closes on an outside touch.
     */
    private void initView() {
        if (mUserInfoBean != null && mUserInfoBean.getCanModifyName() == 0) {
            image2.setVisibility(View.INVISIBLE);
        } else {
            image2.setVisibility(View.VISIBLE);
        }
        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setMessage("修改头像中...");
        insertDialog.getWindow().setDimAmount(0);
        insertDialog.setCanceledOnTouchOutside(true);
        // One runnable, reused for every dismissal, so onDestroyView can remove it by reference.
        mDissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
    }

    /**
     * Finishes the host activity when there is no bean, then returns; it also returns while any
     * checked view is still null, so calls before binding change nothing.
     */
    private void bindView() {
        if (mUserInfoBean == null && getActivity() != null) {
            getActivity().finish();
        }
        if (mUserInfoBean == null || mUserName == null || mUserSex == null || mUserBirth == null) {
            return;
        }
        // An empty or null avatar falls back to the bundled default icon.
        if (TextUtils.isEmpty(mUserInfoBean.getAvatar())) {
            ImageLoadManager.getInstance().loadLocalImage(this, R.drawable.default_user_icon, mUserIcon);
        } else {
            ImageLoadManager.getInstance().loadUserUrlImage(this, mUserInfoBean.getAvatar(), mUserIcon);
        }
        // For example, an id of 12345 shows "UID：12345".
        mUserId.setText("UID：" + mUserInfoBean.getId());
        if (!TextUtils.isEmpty(mUserInfoBean.getAvatarAttachmentName())) {
            mAvatarName.setText(mUserInfoBean.getAvatarAttachmentName());
        } else {
            mAvatarName.setText("");
        }
        // An empty introduction shows a prompt in light grey; a filled one shows the text in
        // darker grey. The title row below follows the same rule.
        if (TextUtils.isEmpty(mUserInfoBean.getAuthorIntroduction())) {
            mDesInfo.setText("添加简介，让更多人认识你~");
            mDesInfo.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mDesInfo.setText(mUserInfoBean.getAuthorIntroduction());
            mDesInfo.setTextColor(Color.parseColor("#666666"));
        }
        if (TextUtils.isEmpty(mUserInfoBean.getUserTitle())) {
            mUserTitleInfo.setText("参与活动、V认证、职业认证可获得");
            mUserTitleInfo.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mUserTitleInfo.setText(mUserInfoBean.getUserTitle());
            mUserTitleInfo.setTextColor(Color.parseColor("#666666"));
        }
        // The title arrow is visible only when getHasTitle() is 1, matching the click check that
        // opens the title editor.
        if (mUserInfoBean.getHasTitle() == 1) {
            mUserTitleImg.setVisibility(View.VISIBLE);
        } else {
            mUserTitleImg.setVisibility(View.INVISIBLE);
        }
        mUserName.setText(mUserInfoBean.getUserName());
        // Only 1 and 2 give a gender; -1 and every other value show the undisclosed label.
        switch (mUserInfoBean.getGender()) {
            case -1: // 保密
                mUserSex.setText("保密");
                break;
            case 1: // 男性
                mUserSex.setText("男");
                break;
            case 2: // 女性
                mUserSex.setText("女");
                break;
            default:
                mUserSex.setText("保密");
                break;
        }
        // getBirthday() is read as epoch milliseconds and formatted in the device's default time
        // zone; a birthday of 0 shows 1970-01-01 on a UTC device.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String birth = format.format(new Date(mUserInfoBean.getBirthday()));
        mUserBirth.setText(birth);
    }

    /**
     * Returns a fixed page identifier string rather than a class name.
     */
    @Override
    public String setClassName() {
        return "http://app.example/me/edit";
    }

    /**
     * Fills the page tracking fields after the base class sets its own; mPageParamBean is later
     * passed to child fragments and the gallery.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("个人信息");
        mPageParamBean.setPageUrl("/me/edit");
        mPageParamBean.setPageDetailType("me_edit");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Pending posts are removed so no rebind or dismissal runs against destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mDissDialogRunnable != null) {
            mHandler.removeCallbacks(mDissDialogRunnable);
        }
        me.iwf.photopicker.a_2.b(0);
        // Every recorded path is deleted here, which holds only the saved copies. A failed
        // delete is only logged.
        if (mImgPaths != null) {
            for (String path : mImgPaths) {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    boolean delete = file.delete();
                    if (!delete) {
                        L.info("delete fail: " + path);
                    }
                }
            }
        }
        // Paired with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data and request code 0xE9 is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0xE9) {
                // The dialog stays open until the upload or save finishes, each path ending in
                // dissDialog.
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("修改头像中...");
                }
                ImageLoadManager.updateFromType(0);
                if (UserInfo.doAddToken >= 10) {
                    A13SdkLogManager.getInstance().openLog(-1, 123429, "click7");
                }
                // Each picked photo is scaled down and saved to a new file. Only those copies are
                // uploaded, and only those copies are recorded for deletion.
                ArrayList<String> stringArrayList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> arrayList = new ArrayList<>();
                for (String str : stringArrayList) {
                    String path2 = SDCardUtil.saveToSdCard(ImageUtils.getSmallBitmap(str));
                    mImgPaths.add(path2);
                    arrayList.add(path2);
                }
                // The listener holds the fragment weakly, so a pending upload does not keep a
                // destroyed fragment alive.
                MyUploadImageListener listener = new MyUploadImageListener(this);
                ImageLoadManager.updateFromType(11);
                ImageLoadManager.getInstance().upLoadImage(arrayList, listener);
            }
        }
    }

    /**
     * Runs on the main thread and updates only the bean's name and its label; no request is sent
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeUserNameEvent changeUserNameEvent) {
        if (changeUserNameEvent != null && changeUserNameEvent.getmName() != null) {
            mUserInfoBean.setUserName(changeUserNameEvent.getmName());
            mUserName.setText(changeUserNameEvent.getmName());
        }
    }

    /**
     * Static, so the upload callback holds no strong reference to the fragment; each callback
     * checks that the fragment still exists and is added.
     */
    public static class MyUploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<UserInfoFragment> fragment;

        public MyUploadImageListener(UserInfoFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        /**
         * Progress is ignored; the dialog shows no percentage.
         */
        @Override
        public void progress(int percent) {

        }

        /**
         * Only the first URL becomes the avatar, which is then saved with upload flag 1; with no
         * URLs or no bean only the dialog closes.
         */
        @Override
        public void success(List<String> urls) {
            if (fragment != null && fragment.get() != null && fragment.get().isAdded() && !fragment.get().isDetached()) {
                if (fragment.get().mUserInfoBean != null && urls != null && urls.size() > 0) {
                    fragment.get().mUserInfoBean.setAvatar(urls.get(0));
                    fragment.get().editUserInfo(fragment.get().mUserInfoBean, 1);
                } else {
                    fragment.get().dissDialog();
                }
            }
        }

        /**
         * Only code 503003 shows the message; the dialog closes whenever the fragment is still
         * added.
         */
        @Override
        public void fail(int code, final String msg) {
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            }
            if (fragment != null && fragment.get() != null && fragment.get().isAdded() && !fragment.get().isDetached()) {
                fragment.get().dissDialog();
            }
        }
    }

    /**
     * On every resume, copies the avatar attachment name and title from AppConfig.sUserBean when
     * both beans exist, then rebinds so returning from another screen shows those values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(AppConfig.sUserBean != null){
            if(mUserInfoBean != null){
                mUserInfoBean.setAvatarAttachmentName(AppConfig.sUserBean.getAvatarAttachmentName());
                mUserInfoBean.setUserTitle(AppConfig.sUserBean.getUserTitle());
            }
        }
        bindView();
    }
}
