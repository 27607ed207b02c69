/*
 * Binds the views of GameEditorRoleInfoFragment's layout to its fields and wires its click
 * handling, using ButterKnife helpers. The constructor finds each required view in the source
 * hierarchy by id, casts it and stores it on the target fragment. The finish button and the back
 * icon get debounced listeners that both forward to the fragment's click(View). The binding keeps
 * the target and those two views so that unbind can null every bound field and detach both
 * listeners. unbind can run only once per binding; a second call throws.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GameEditorRoleInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already cleared,
     * which is the state unbind checks for.
     */
    private GameEditorRoleInfoFragment target;

    /**
     * Held only so unbind can remove the click listener later; the fragment gets its own typed
     * reference through mEditFinish.
     */
    private View editFinishView;
    private View backView;

    /**
     * Must run on the UI thread. Each findRequired lookup throws if the id is absent from the
     * layout or the view has the wrong type, so layout ids and field types must stay in step.
     */
    @UiThread
    public GameEditorRoleInfoFragment_ViewBinding(final GameEditorRoleInfoFragment target, View source) {
        this.target = target;

        View view;
        // The quoted string is used only in the exception message to name the field that failed to
        // bind.
        target.mRoleNameInput = Utils.findRequiredViewAsType(source, R.id.role_name_input, "field 'mRoleNameInput'", EditText.class);
        target.mPersonDescInput = Utils.findRequiredViewAsType(source, R.id.person_desc_input, "field 'mPersonDescInput'", EditText.class);
        target.mSelectRoleCover = Utils.findRequiredViewAsType(source, R.id.select_role_cover, "field 'mSelectRoleCover'", RoundImageView.class);
        target.mAgeInput = Utils.findRequiredViewAsType(source, R.id.age_input, "field 'mAgeInput'", EditText.class);
        target.mAgeNum = Utils.findRequiredViewAsType(source, R.id.age_num, "field 'mAgeNum'", TextView.class);
        target.mStarInput = Utils.findRequiredViewAsType(source, R.id.star_input, "field 'mStarInput'", EditText.class);
        target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
        target.mLocationInput = Utils.findRequiredViewAsType(source, R.id.location_input, "field 'mLocationInput'", EditText.class);
        target.mLocationNum = Utils.findRequiredViewAsType(source, R.id.location_num, "field 'mLocationNum'", TextView.class);
        target.mIdentityInput = Utils.findRequiredViewAsType(source, R.id.identity_input, "field 'mIdentityInput'", EditText.class);
        target.mIdentityNum = Utils.findRequiredViewAsType(source, R.id.identity_num, "field 'mIdentityNum'", TextView.class);
        target.mRoleCharacterInput = Utils.findRequiredViewAsType(source, R.id.role_character_input, "field 'mRoleCharacterInput'", EditText.class);
        target.mRoleCharacterNum = Utils.findRequiredViewAsType(source, R.id.role_character_num, "field 'mRoleCharacterNum'", TextView.class);
        target.mRoleHobbyInput = Utils.findRequiredViewAsType(source, R.id.role_hobby_input, "field 'mRoleHobbyInput'", EditText.class);
        target.mRoleHobbyNum = Utils.findRequiredViewAsType(source, R.id.role_hobby_num, "field 'mRoleHobbyNum'", TextView.class);
        target.mRoleSkillInput = Utils.findRequiredViewAsType(source, R.id.role_skill_input, "field 'mRoleSkillInput'", EditText.class);
        target.mRoleSkillNum = Utils.findRequiredViewAsType(source, R.id.role_skill_num, "field 'mRoleSkillNum'", TextView.class);
        target.mRoleDeclarationInput = Utils.findRequiredViewAsType(source, R.id.role_declaration_input, "field 'mRoleDeclarationInput'", EditText.class);
        target.mRoleDeclarationNum = Utils.findRequiredViewAsType(source, R.id.role_declaration_num, "field 'mRoleDeclarationNum'", TextView.class);
        // edit_finish is both a bound field and a click source, so it is found once as a plain
        // View. The typed cast goes to the fragment, and the plain View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.edit_finish, "field 'mEditFinish' and method 'click'");
        target.mEditFinish = Utils.castView(view, R.id.edit_finish, "field 'mEditFinish'", TextView.class);
        editFinishView = view;
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // re-enabled, so a quick double tap does not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both the finish and back views call this same method, so click must tell them
                // apart by the id of v.
                target.click(v);
            }
        });
        target.mRoleNameTip = Utils.findRequiredViewAsType(source, R.id.role_name_tip, "field 'mRoleNameTip'", TextView.class);
        target.mRoleDescTip = Utils.findRequiredViewAsType(source, R.id.role_desc_tip, "field 'mRoleDescTip'", TextView.class);
        target.mRoleCoverTip = Utils.findRequiredViewAsType(source, R.id.role_cover_tip, "field 'mRoleCoverTip'", TextView.class);
        target.mRoleNameNum = Utils.findRequiredViewAsType(source, R.id.role_name_num, "field 'mRoleNameNum'", TextView.class);
        target.mPersonDescNum = Utils.findRequiredViewAsType(source, R.id.person_desc_num, "field 'mPersonDescNum'", TextView.class);
        target.mRoleNameLayout = Utils.findRequiredViewAsType(source, R.id.role_name_layout, "field 'mRoleNameLayout'", LinearLayout.class);
        target.mRoleDescLayout = Utils.findRequiredViewAsType(source, R.id.role_desc_layout, "field 'mRoleDescLayout'", LinearLayout.class);
        target.mRoleCoverLayout = Utils.findRequiredViewAsType(source, R.id.role_cover_layout, "field 'mRoleCoverLayout'", RelativeLayout.class);
        // ic_back has no field on the fragment; only its listener is bound, and the view is kept
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it, or the fields and listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before the fields are nulled, so a
        // repeat call fails the null check instead of running twice.
        GameEditorRoleInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the fragment from holding the old view hierarchy after
        // unbinding.
        target.mRoleNameInput = null;
        target.mPersonDescInput = null;
        target.mSelectRoleCover = null;
        target.mAgeInput = null;
        target.mAgeNum = null;
        target.mStarInput = null;
        target.mStarNum = null;
        target.mLocationInput = null;
        target.mLocationNum = null;
        target.mIdentityInput = null;
        target.mIdentityNum = null;
        target.mRoleCharacterInput = null;
        target.mRoleCharacterNum = null;
        target.mRoleHobbyInput = null;
        target.mRoleHobbyNum = null;
        target.mRoleSkillInput = null;
        target.mRoleSkillNum = null;
        target.mRoleDeclarationInput = null;
        target.mRoleDeclarationNum = null;
        target.mEditFinish = null;
        target.mRoleNameTip = null;
        target.mRoleDescTip = null;
        target.mRoleCoverTip = null;
        target.mRoleNameNum = null;
        target.mPersonDescNum = null;
        target.mRoleNameLayout = null;
        target.mRoleDescLayout = null;
        target.mRoleCoverLayout = null;

        // Removing the listeners also stops the anonymous listener objects from keeping the
        // fragment reachable through the views.
        editFinishView.setOnClickListener(null);
        editFinishView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
