/*
 * Runs a form for creating or editing one role of a game editor and hands the finished role back
 * through EventBus. onViewCreated sets up counters and validation watchers, prefills from the
 * given role if there is one, and creates the working role and brief objects that updateRole later
 * fills. Picking a cover leads from callGallery to onActivityResult, where the image is previewed,
 * saved, possibly shrunk and uploaded. UploadImageListener then stores the URL in the static
 * newRoleCover, which updateConfirmStatus requires. The finish button validates, writes the inputs
 * with updateRole, posts UpdateEditorGameRoleEvent and pops the fragment; a nested adapter and
 * view holder render match entries.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorMatchBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.UpdateEditorGameRoleEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.a_2;

public class GameEditorRoleInfoFragment extends BaseFragment {
    /**
     * While true, the back button pops the fragment at once; when false it shows the exit dialog
     * instead.
     */
    private boolean canExit = true;

    @OnClick({R.id.ic_back, R.id.edit_finish})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back: {
                if (canExit) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    // The dialog is built once and reused, and the isShowing check keeps repeated
                    // back taps from showing it twice.
                    if (mExitDialog == null) {
                        mExitDialog = new NovelCreateExitDialog(getActivity());
                    }
                    if (!mExitDialog.isShowing()) {
                        mExitDialog.show();
                    }
                }
                break;
            }
            case R.id.edit_finish: {
                // Passing false runs the full check, so failing blocks are outlined in red before
                // the toast appears. The role is saved and the page closed only when name,
                // description and cover all pass.
                if (updateConfirmStatus(false)) {
                    updateRole();
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    ToastUtil.getInstance().toast("信息填写不符合要求，请检查");
                }
                break;
            }
        }
    }

    @BindView(R.id.role_name_layout)
    public LinearLayout mRoleNameLayout;

    @BindView(R.id.role_name_tip)
    public TextView mRoleNameTip;

    @BindView(R.id.role_name_input)
    public EditText mRoleNameInput;

    @BindView(R.id.role_name_num)
    public TextView mRoleNameNum;

    @BindView(R.id.role_desc_layout)
    public LinearLayout mRoleDescLayout;

    @BindView(R.id.role_desc_tip)
    public TextView mRoleDescTip;

    @BindView(R.id.person_desc_input)
    public EditText mPersonDescInput;

    @BindView(R.id.person_desc_num)
    public TextView mPersonDescNum;

    @BindView(R.id.age_input)
    public EditText mAgeInput;

    @BindView(R.id.age_num)
    public TextView mAgeNum;

    @BindView(R.id.star_input)
    public EditText mStarInput;

    @BindView(R.id.star_num)
    public TextView mStarNum;

    @BindView(R.id.location_input)
    public EditText mLocationInput;

    @BindView(R.id.location_num)
    public TextView mLocationNum;

    @BindView(R.id.identity_input)
    public EditText mIdentityInput;

    @BindView(R.id.identity_num)
    public TextView mIdentityNum;

    @BindView(R.id.role_character_input)
    public EditText mRoleCharacterInput;

    @BindView(R.id.role_character_num)
    public TextView mRoleCharacterNum;

    @BindView(R.id.role_hobby_input)
    public EditText mRoleHobbyInput;

    @BindView(R.id.role_hobby_num)
    public TextView mRoleHobbyNum;

    @BindView(R.id.role_skill_input)
    public EditText mRoleSkillInput;

    @BindView(R.id.role_skill_num)
    public TextView mRoleSkillNum;

    @BindView(R.id.role_declaration_input)
    public EditText mRoleDeclarationInput;

    @BindView(R.id.role_declaration_num)
    public TextView mRoleDeclarationNum;

    @BindView(R.id.role_cover_layout)
    public RelativeLayout mRoleCoverLayout;

    @BindView(R.id.role_cover_tip)
    public TextView mRoleCoverTip;

    @BindView(R.id.select_role_cover)
    public RoundImageView mSelectRoleCover;

    @BindView(R.id.edit_finish)
    public TextView mEditFinish;

    /**
     * Role passed in for editing; null means a new role is being created. This decides both the
     * prefill in onViewCreated and the add flag that updateRole posts.
     */
    private GameEditorInfoBean.EditorRole mEditRole;
    /**
     * Object that updateRole writes into. When editing it is the same object as mEditRole, so
     * saving changes the caller's role in place; otherwise it is a fresh role.
     */
    private GameEditorInfoBean.EditorRole mNewEditRole;
    /**
     * Optional brief fields, which updateRole serializes with Gson into the role's brief string.
     */
    private GameEditorInfoBean.RoleBrief mNewBrief;
    private NovelCreateExitDialog mExitDialog;
    /**
     * Local path of the last picked image, used for the preview and as the source that is copied
     * and uploaded.
     */
    public String mCovePath;

    /**
     * Uploaded cover URL, written by the static upload listener. onViewCreated resets it to empty
     * so a cover from an earlier form does not count, and an empty value fails validation.
     */
    private static String newRoleCover;

    /**
     * Create mode: mEditRole stays null, so onViewCreated starts from an empty role and brief.
     */
    @SuppressLint("ValidFragment")
    public GameEditorRoleInfoFragment() {

    }

    private void callGallery() {
        a_2.b_4 = 0;
        // The request code 233 passed at the end is the one onActivityResult handles.
        a_2.a().d(1).g(true).c(3).h(3).i(1.51f).j(false).e(false).b(1)
                .n(getActivity(), this, 233);
    }


    /**
     * Checks the three required inputs: a non-empty name, a description of at least 10 characters
     * and a non-empty uploaded cover URL. For example, a 9-character description fails and a
     * 10-character one passes. With init true only the finish button colour changes, so a
     * just-opened or prefilled form is not outlined. With false each failing block gets the red
     * stroke, and the name and description counters turn red.
     */
    private boolean updateConfirmStatus(boolean init) {
        boolean nameSuccess = !TextUtils.isEmpty(mRoleNameInput.getText().toString());
        // Only the uploaded URL counts here, not mCovePath, so a picked image still fails until
        // its upload succeeds.
        boolean coverSuccess = !TextUtils.isEmpty(newRoleCover);
        boolean descSuccess = !TextUtils.isEmpty(mPersonDescInput.getText().toString()) && mPersonDescInput.getText().toString().length() >= 10;
        boolean allSuccess = false;
        if (nameSuccess && coverSuccess && descSuccess) {
            allSuccess = true;
        }
        if (!init) {
            if (!nameSuccess) {
                mRoleNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mRoleNameNum.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                mRoleNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                mRoleNameNum.setTextColor(getResources().getColor(R.color.color_99));
            }
            if (!descSuccess) {
                mRoleDescLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mPersonDescNum.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                mRoleDescLayout.setBackgroundResource(R.drawable.bg_white_5);
                mPersonDescNum.setTextColor(getResources().getColor(R.color.color_99));
            }

            if (!coverSuccess) {
                mRoleCoverLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
            } else {
                mRoleCoverLayout.setBackgroundResource(R.drawable.bg_white_5);
            }
        }

        // The button stays enabled either way, so taps still reach click and are checked there;
        // only the text colour, full or with alpha 0x88, shows the state.
        if (allSuccess) {
            mEditFinish.setEnabled(true);
            mEditFinish.setTextColor(Color.parseColor("#3379FB"));
        } else {
            mEditFinish.setTextColor(Color.parseColor("#883379FB"));
            mEditFinish.setEnabled(true);
        }
        return allSuccess;
    }


    /**
     * Upload callback. It holds the fragment only weakly. success() writes the static newRoleCover
     * even when the fragment is gone, and posts through the fragment's mHandler only while it
     * exists.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<GameEditorRoleInfoFragment> fragment;

        public UploadImageListener(GameEditorRoleInfoFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }


        @Override
        public void fail(int errCode, String msg) {
            // Errors are shown only while the fragment is still alive.
            if (fragment == null || fragment.get() == null) {
                return;
            }
            // For error code 503003 the uploader's message is shown as is; any other code gets a
            // generic failure toast.
            if (errCode == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void progress(int currentProgress) {
        }

        @Override
        public void success(List<String> urlList) {
            // Only the first URL is kept; the upload started in onActivityResult sends a single
            // file.
            newRoleCover = urlList.get(0);
            // The validity check touches views, so it runs through mHandler rather than directly
            // in the callback. If the fragment or its mHandler is gone, the cover is stored but the
            // form is not re-checked until the next edit.
            GameEditorRoleInfoFragment f = fragment == null ? null : fragment.get();
            if (f != null && f.mHandler != null) {
                f.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs with false, so a cover block that was outlined in red loses its
                        // outline once the upload succeeds.
                        f.updateConfirmStatus(false);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored; request code 1 is accepted but
        // does nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                case 233:
                    List<String> imgResult = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    // Only a single selection is used; an empty list or several photos leave the
                    // cover unchanged.
                    if (imgResult != null && imgResult.size() == 1) {
                        mCovePath = imgResult.get(0);
                        // The preview shows the local file at once and skips both caches, so a
                        // reused path is read again. The cover does not count for validation until
                        // the upload below succeeds.
                        Glide.with(this).load(mCovePath).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(mSelectRoleCover);
                        // A second load decodes the same file into a bitmap, which is then saved,
                        // possibly shrunk, and uploaded.
                        GlideApp.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(mCovePath).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                ToastUtil.getInstance().toast("失败");
                            }

                            @Override
                            public void onResourceReady(
                                    @NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
                                L.error("wwwwwwwww",
                                        "0sdds" + resource.getWidth() + resource.getHeight());
                                Matrix matrix = new Matrix();
                                // A scale of 1 on both axes leaves the size unchanged, so
                                // createBitmap yields a same-size copy of the decoded bitmap.
                                matrix.postScale(1f, 1f);
                                try {
                                    Bitmap mtImg = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                                    List<String> backgroundCoverList = new ArrayList<>();
                                    String path = SDCardUtil.saveToSdCard(mtImg);
                                    // Files that CommonUtil does not count as small are reduced
                                    // with ImageUtils and saved again, and the reduced copy is
                                    // uploaded instead of the full one. The small bitmap is
                                    // recycled once it is written.
                                    if (!CommonUtil.isSmallPic(path)) {
                                        Bitmap smallPic = ImageUtils.getSmallBitmap(path);
                                        backgroundCoverList.add(SDCardUtil.saveToSdCard(smallPic));
                                        smallPic.recycle();
                                    } else {
                                        backgroundCoverList.add(path);
                                    }

                                    // The upload type is set before the upload starts. The
                                    // listener holds the fragment only through a WeakReference, so
                                    // a pending upload does not keep a closed page reachable.
                                    ImageLoadManager.updateFromType(12);
                                    ImageLoadManager.getInstance().upLoadFileToFp(3, backgroundCoverList, new UploadImageListener(GameEditorRoleInfoFragment.this));

                                } catch (Exception e) {
                                    // Any failure while copying, saving, shrinking or starting the
                                    // upload ends in this toast, and newRoleCover keeps its
                                    // earlier value.
                                    ToastUtil.getInstance().toast("上传失败");
                                }
                            }
                        });

                    }
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar errors are swallowed so they do not stop the EventBus step. The
        // isRegistered check avoids a second unregister after onDestroyView has already removed
        // the subscription.
        try {
            ImmersionBar.with(GameEditorRoleInfoFragment.this).destroy();
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Edit mode: the given role prefills the form and is the object that is updated on save.
     */
    @SuppressLint("ValidFragment")
    public GameEditorRoleInfoFragment(GameEditorInfoBean.EditorRole editorRole) {
        this.mEditRole = editorRole;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the inputs into mNewEditRole and mNewBrief and posts the result, so onViewCreated
     * must have created both objects first. Empty inputs are skipped, which means clearing an
     * optional field on an edited role keeps its old value rather than erasing it. The brief is
     * stored as a JSON string, and the cover is written only when an uploaded URL exists.
     */
    private void updateRole() {
        if (!TextUtils.isEmpty(mRoleNameInput.getText().toString())) {
            mNewEditRole.setRoleName(mRoleNameInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mPersonDescInput.getText().toString())) {
            mNewEditRole.setDescription(mPersonDescInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mAgeInput.getText().toString())) {
            mNewBrief.setAge(mAgeInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mStarInput.getText().toString())) {
            mNewBrief.setConstellation(mStarInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mLocationInput.getText().toString())) {
            mNewBrief.setResidence(mLocationInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mIdentityInput.getText().toString())) {
            mNewBrief.setPosition(mIdentityInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleCharacterInput.getText().toString())) {
            mNewBrief.setCharacter(mRoleCharacterInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleHobbyInput.getText().toString())) {
            mNewBrief.setHobby(mRoleHobbyInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleSkillInput.getText().toString())) {
            mNewBrief.setAbility(mRoleSkillInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mRoleDeclarationInput.getText().toString())) {
            mNewBrief.setDeclaration(mRoleDeclarationInput.getText().toString());
        }

        String briefStr = new Gson().toJson(mNewBrief);
        if (!TextUtils.isEmpty(briefStr)) {
            mNewEditRole.setBrief(briefStr);
        }
        if (!TextUtils.isEmpty(newRoleCover)) {
            mNewEditRole.setPainting(newRoleCover);
        }
        // New roles are flagged localAdd and posted with true; edits post the same object with
        // false, so the subscriber can tell an add from an update.
        if (mEditRole == null) {
            mNewEditRole.localAdd = true;
            EventBus.getDefault().post(new UpdateEditorGameRoleEvent(mNewEditRole, true));
        } else {
            EventBus.getDefault().post(new UpdateEditorGameRoleEvent(mNewEditRole, false));
        }
    }


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before any watcher fires, so validation starts with no cover until a prefill or an
        // upload sets one.
        newRoleCover = "";
        mRoleNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the character count against 20; these watchers only display
                // the count and do not shorten the text.
                mRoleNameNum.setText(s.length() + "/20");
                // Text equal to the saved name, as when the prefill below sets it, is re-checked
                // without red outlines. Any other text runs the full check, so the field is
                // flagged while the user types.
                if (mNewEditRole != null && mRoleNameInput.getText().toString().equals(mNewEditRole.getRoleName())) {
                    //没有改变
                    updateConfirmStatus(true);
                } else {
                    updateConfirmStatus(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPersonDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Follows the same pattern as the name: the counter shows against 300, and text
                // equal to the saved description is re-checked quietly.
                mPersonDescNum.setText(s.length() + "/300");
                if (mNewEditRole != null && mPersonDescInput.getText().toString().equals(mNewEditRole.getDescription())) {
                    //没有改变
                    updateConfirmStatus(true);
                } else {
                    updateConfirmStatus(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Age, constellation, residence and position are optional brief fields. Their watchers
        // only update a counter against 20 and never touch validation.
        mAgeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAgeNum.setText(s.length() + "/" + 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mStarInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mStarNum.setText(s.length() + "/" + 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLocationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLocationNum.setText(s.length() + "/" + 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIdentityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIdentityNum.setText(s.length() + "/" + 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRoleCharacterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Character, hobby, ability and declaration count against 200 and, like the short
                // fields, do not affect validation.
                mRoleCharacterNum.setText(s.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRoleHobbyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRoleHobbyNum.setText(s.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRoleSkillInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRoleSkillNum.setText(s.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRoleDeclarationInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mRoleDeclarationNum.setText(s.length() + "/" + 200);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        updateViews();

        // First quiet check, before any prefill, which colours the finish button without outlining
        // empty fields.
        updateConfirmStatus(true);

        mSelectRoleCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when CommonUtil.isGrantExternalRW returns true; otherwise
                // the tap does nothing here.
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
            }
        });

        // Applied to the description and to the four fields that count against 200.
        EditTextScrollHelper.supprotScroll(mPersonDescInput, R.id.person_desc_input);

        EditTextScrollHelper.supprotScroll(mRoleCharacterInput, R.id.role_character_input);

        EditTextScrollHelper.supprotScroll(mRoleHobbyInput, R.id.role_hobby_input);

        EditTextScrollHelper.supprotScroll(mRoleSkillInput, R.id.role_skill_input);

        EditTextScrollHelper.supprotScroll(mRoleDeclarationInput, R.id.role_declaration_input);

        if (mEditRole != null) {
            // Assigned before the setText calls below, so the name and description watchers
            // compare against the saved values and take the quiet path instead of flagging the
            // prefilled fields.
            mNewEditRole = mEditRole;
            // An empty brief starts a blank RoleBrief; otherwise the stored JSON is parsed, so
            // updateRole keeps any fields the user does not touch.
            if (TextUtils.isEmpty(mEditRole.getBrief())) {
                mNewBrief = new GameEditorInfoBean.RoleBrief();
            } else {
                mNewBrief = new Gson().fromJson(mNewEditRole.getBrief(), GameEditorInfoBean.RoleBrief.class);
            }
            mRoleNameInput.setText(mEditRole.getRoleName());
            mPersonDescInput.setText(mEditRole.getDescription());
            // Each brief field is written only when it has a value; empty ones leave their input
            // untouched.
            if (!TextUtils.isEmpty(mEditRole.getBrief())) {
                if (!TextUtils.isEmpty(mNewBrief.getAge())) {
                    mAgeInput.setText(mNewBrief.getAge());
                }
                if (!TextUtils.isEmpty(mNewBrief.getConstellation())) {
                    mStarInput.setText(mNewBrief.getConstellation());
                }
                if (!TextUtils.isEmpty(mNewBrief.getResidence())) {
                    mLocationInput.setText(mNewBrief.getResidence());
                }
                if (!TextUtils.isEmpty(mNewBrief.getPosition())) {
                    mIdentityInput.setText(mNewBrief.getPosition());
                }
                if (!TextUtils.isEmpty(mNewBrief.getCharacter())) {
                    mRoleCharacterInput.setText(mNewBrief.getCharacter());
                }
                if (!TextUtils.isEmpty(mNewBrief.getHobby())) {
                    mRoleHobbyInput.setText(mNewBrief.getHobby());
                }
                if (!TextUtils.isEmpty(mNewBrief.getAbility())) {
                    mRoleSkillInput.setText(mNewBrief.getAbility());
                }
                if (!TextUtils.isEmpty(mNewBrief.getDeclaration())) {
                    mRoleDeclarationInput.setText(mNewBrief.getDeclaration());
                }
            }
            // Prefilling the cover happens whether or not the brief is empty.
            if (!TextUtils.isEmpty(mEditRole.getPainting())) {
                // Setting the URL directly counts the existing cover as valid without a new
                // upload.
                newRoleCover = mEditRole.getPainting();
                Glide.with(this).load(mEditRole.getPainting()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mSelectRoleCover);
            }
            // Re-check after the prefill, still without red outlines, so a complete saved role
            // shows the full finish colour straight away.
            updateConfirmStatus(true);
        } else {
            // Create mode starts from empty objects, and updateRole will mark this role localAdd.
            mNewEditRole = new GameEditorInfoBean.EditorRole();
            mNewBrief = new GameEditorInfoBean.RoleBrief();
        }
        // Only the leading asterisk, range 0 to 1, is coloured red, and the same span object is
        // reused for all three labels.
        SpannableString spannableString = SpannableString.valueOf("*角色名");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRoleNameTip.setText(spannableString);

        SpannableString spannableString2 = SpannableString.valueOf("*角色简介");
        spannableString2.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRoleDescTip.setText(spannableString2);

        SpannableString spannableString3 = SpannableString.valueOf("*角色卡片（2:3）");
        spannableString3.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRoleCoverTip.setText(spannableString3);

        // Final quiet check once all setup is done.
        updateConfirmStatus(true);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the page fields of mPageParamBean after the base call has run.
        mPageParamBean.setPageName("基本信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    private void updateViews() {

    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * Row for one match entry. It shows a match with its deadline and rule link, or a
     * not-participating row when the name is empty.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private ImageView matchItemIcon;
        private TextView matchTitle;
        private TextView matchTip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            matchItemIcon = (ImageView) itemView.findViewById(R.id.match_item_icon);
            matchTitle = (TextView) itemView.findViewById(R.id.match_title);
            matchTip = (TextView) itemView.findViewById(R.id.match_tip);
        }

        public void bindView(GameEditorMatchBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                // The last 7 characters of this text are the rule-link label that the span below
                // colours blue, so the suffix and the 7 must stay in step.
                String matchTipText = "征稿截止时间：" + CommonUtil.longTimeToYearDay(dataBean.getEndTime()) + " 查看活动规则>";
                SpannableString spanString = new SpannableString(matchTipText);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3379FB"));
                spanString.setSpan(span, matchTipText.length() - 7, matchTipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                matchTitle.setText(dataBean.getMatchName());
                matchTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole tip line opens the match URL, not only its blue part.
                        CommonUtil.openUrl(getActivity(), dataBean.getUrl(), null);
                    }
                });
                matchTip.setText(spanString);
                matchTip.setVisibility(View.VISIBLE);
                // A select value of 1 shows the selected icon; any other value shows the
                // unselected one.
                if (dataBean.select == 1) {
                    matchItemIcon.setImageResource(R.drawable.cart_select);
                } else {
                    matchItemIcon.setImageResource(R.drawable.cart_unselect);
                }
            } else {
                matchTip.setVisibility(View.GONE);
                // An entry without a match name stands for not joining any match, and its deadline
                // line is hidden.
                matchTitle.setText("不参加");
                if (dataBean.select == 1) {
                    matchItemIcon.setImageResource(R.drawable.cart_select);
                } else {
                    matchItemIcon.setImageResource(R.drawable.cart_unselect);
                }
            }
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    /**
     * List of match entries with a single view type and no header or footer.
     */
    public class MatchAdapter extends BasePageRecyclerViewAdapter<GameEditorMatchBean.DataBean> {
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding, such as a position past the end of the data, is
            // swallowed and leaves the row as it was.
            try {
                if (holder instanceof ItemViewHolder) {
                    GameEditorMatchBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, since getItemViewType returns 1 for all positions.
            View view = mInflater.inflate(R.layout.game_editor_match_item, parent, false);
            ItemViewHolder mViewHolder = new ItemViewHolder(view);
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewAttachedToWindow(@androidx.annotation.NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@androidx.annotation.NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        public MatchAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from mAdapterData, with no extra rows because there is no
            // header or footer.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable
            ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflates the form layout; the BindView fields refer to ids in it.
        return inflater.inflate(R.layout.fragment_game_editor_role_info_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }
}
