/*
 * Renders a role's brief profile as a column of labelled text rows inside a scroll container. Data
 * and views can arrive in either order: bindData stores the role fields and calls init only once
 * the views exist, while onCreateView finds the views and calls init only if data was already
 * stored, so whichever comes second does the rendering. init picks a two-colour palette from three
 * flags, then for each profile field either hides its row or appends the value to the row's layout
 * label and recolours the appended part. getScrollableView hands the scroll container to the
 * header-scroll helper.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.util.CommonUtil;

@SuppressLint("ValidFragment")
public class RoleSummaryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer{

    private TextView mTVRoleName;
    private TextView mTVRoleAge;
    private TextView mTVRoleStar;
    private TextView mTVRoleIdentity;
    private TextView mTVRoleCharacter;
    private TextView mTVRoleLike;
    private TextView mTVRoleSummary;
    private TextView mTVRoleWord;
    private TextView mTVRoleResidence;
    private TextView mTVRoleAbility;
    /**
     * Each of these three flags counts as set only when it equals 1; if any one is set, init
     * switches to the palette constants from MainRoleCardFragment.
     */
    private int mIsPopular;
    private int mIsLightUp;
    private int mIsGoldenBlack;
    /**
     * Stays null until bindData receives non-null role info; init dereferences it for every field,
     * so it must be set before init runs.
     */
    private RoleDetailBean.DataBean.RoleInfoBean.BriefBean mBriefBean;

    /**
     * Stays null until onCreateView runs, so getScrollableView returns null before then.
     */
    private View mBaseView;

    /**
     * Null role info is ignored, and any previously stored fields are kept.
     */
    public void bindData(RoleDetailBean.DataBean.RoleInfoBean roleInfoBean) {
        if (roleInfoBean != null) {
            mIsPopular = roleInfoBean.getIsPopular();
            mBriefBean = roleInfoBean.getBriefBean();
            mIsLightUp = roleInfoBean.getLightUpChampion();
            mIsGoldenBlack = roleInfoBean.getIsBlackGold();
            if (mTVRoleName != null) // before its view exists, onCreateView binds it
                init();
        }
    }

    /**
     * Precondition: every TextView field and mBriefBean are non-null, which is what the guards in
     * bindData and onCreateView check for.
     */
    public void init() {
        int normalColor;
        int popularColor;
        // normalColor goes to the label part of each row and popularColor to the appended value;
        // the name row gets its own single colour.
        if (mIsPopular == 1 || mIsLightUp == 1 || mIsGoldenBlack ==1) {
            mTVRoleName.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            normalColor = MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR;
            popularColor = MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR;
        } else {
            mTVRoleName.setTextColor(0xFF333333);
            normalColor = 0xFF999999;
            popularColor = 0xFF151515;
        }
        mTVRoleName.setText(mBriefBean.getName());
        // Each field is handled the same way: an empty or null value hides the row, so its label
        // never shows without a value.
        if (TextUtils.isEmpty(mBriefBean.getAge())) {
            mTVRoleAge.setVisibility(View.GONE);
        } else {
            mTVRoleAge.setTextColor(normalColor);
            // The row's label text from the layout is trimmed and the value is appended directly
            // after it; the span then colours from a fixed index to the end, for example a
            // 3-character label plus "18" gives length 5 and colours indexes 3 to 5, which is the
            // value.
            SpannableString sp1 = new SpannableString(mTVRoleAge.getText().toString().trim()
                    + mBriefBean.getAge());
            // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the end take the value colour,
            // while text inserted at the start does not.
            sp1.setSpan(new ForegroundColorSpan(popularColor),
                    3, sp1.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleAge.setText(sp1);
        }

        if (TextUtils.isEmpty(mBriefBean.getConstellation())) {
            mTVRoleStar.setVisibility(View.GONE);
        } else {
            mTVRoleStar.setTextColor(normalColor);
            SpannableString spStar = new SpannableString(mTVRoleStar.getText().toString().trim()
                    + mBriefBean.getConstellation());
            spStar.setSpan(new ForegroundColorSpan(popularColor),
                    3, spStar.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleStar.setText(spStar);
        }

        if (TextUtils.isEmpty(mBriefBean.getPosition())) {
            mTVRoleIdentity.setVisibility(View.GONE);
        } else {
            mTVRoleIdentity.setTextColor(normalColor);
            SpannableString spIdentity = new SpannableString(mTVRoleIdentity.getText().toString().trim()
                    + mBriefBean.getPosition());
            spIdentity.setSpan(new ForegroundColorSpan(popularColor),
                    3, spIdentity.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleIdentity.setText(spIdentity);
        }

        if (TextUtils.isEmpty(mBriefBean.getCharacter())) {
            mTVRoleCharacter.setVisibility(View.GONE);
        } else {
            mTVRoleCharacter.setTextColor(normalColor);
            SpannableString spCharacter = new SpannableString(mTVRoleCharacter.getText().toString().trim()
                    + mBriefBean.getCharacter());
            spCharacter.setSpan(new ForegroundColorSpan(popularColor),
                    3, spCharacter.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleCharacter.setText(spCharacter);
        }

        if (TextUtils.isEmpty(mBriefBean.getResidence())) {
            mTVRoleResidence.setVisibility(View.GONE);
        } else {
            mTVRoleResidence.setTextColor(normalColor);
            SpannableString spCharacter = new SpannableString(mTVRoleResidence.getText().toString().trim()
                    + mBriefBean.getResidence());
            // This row's value colour begins at index 4 instead of 3, so it lines up with the
            // value only when the trimmed residence label is 4 characters long.
            spCharacter.setSpan(new ForegroundColorSpan(popularColor),
                    4, spCharacter.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleResidence.setText(spCharacter);
        }

        if (TextUtils.isEmpty(mBriefBean.getAbility())) {
            mTVRoleAbility.setVisibility(View.GONE);
        } else {
            mTVRoleAbility.setTextColor(normalColor);
            SpannableString spCharacter = new SpannableString(mTVRoleAbility.getText().toString().trim()
                    + mBriefBean.getAbility());
            spCharacter.setSpan(new ForegroundColorSpan(popularColor),
                    3, spCharacter.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleAbility.setText(spCharacter);
        }

        if (TextUtils.isEmpty(mBriefBean.getHobby())) {
            mTVRoleLike.setVisibility(View.GONE);
        } else {
            mTVRoleLike.setTextColor(normalColor);
            SpannableString spLike = new SpannableString(mTVRoleLike.getText().toString().trim()
                    + mBriefBean.getHobby());
            spLike.setSpan(new ForegroundColorSpan(popularColor),
                    3, spLike.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleLike.setText(spLike);
        }

        if (TextUtils.isEmpty(mBriefBean.getDeclaration())) {
            mTVRoleWord.setVisibility(View.GONE);
        } else {
            mTVRoleWord.setTextColor(normalColor);
            SpannableString spWord = new SpannableString(mTVRoleWord.getText().toString().trim()
                    + mBriefBean.getDeclaration());
            // The declaration row starts its colour at index 5, matching a 5-character trimmed
            // label.
            spWord.setSpan(new ForegroundColorSpan(popularColor),
                    5, spWord.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleWord.setText(spWord);
        }

        if (TextUtils.isEmpty(mBriefBean.getPersonalDescription())) {
            mTVRoleSummary.setVisibility(View.GONE);
        } else {
            mTVRoleSummary.setTextColor(normalColor);
            SpannableString spSummary = new SpannableString(mTVRoleSummary.getText().toString().trim()
                    + mBriefBean.getPersonalDescription());
            spSummary.setSpan(new ForegroundColorSpan(popularColor),
                    3, spSummary.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTVRoleSummary.setText(spSummary);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.role_summary_layout, container, false);
        mTVRoleName = view.findViewById(R.id.role_name);
        mTVRoleAge = view.findViewById(R.id.role_age);
        mTVRoleStar = view.findViewById(R.id.role_star);
        mTVRoleIdentity = view.findViewById(R.id.role_identity);
        mTVRoleCharacter = view.findViewById(R.id.role_character);
        mTVRoleLike = view.findViewById(R.id.role_like);
        mTVRoleSummary = view.findViewById(R.id.role_summary);
        mTVRoleWord = view.findViewById(R.id.role_word);
        mTVRoleResidence = view.findViewById(R.id.role_residence);
        mTVRoleAbility = view.findViewById(R.id.role_ability);
        mBaseView = view.findViewById(R.id.sc_summary);
        // The name is made bold once here, independent of which palette init later applies.
        CommonUtil.boldText(mTVRoleName);
        // This covers the case where bindData ran before the view existed.
        if (mBriefBean != null)
            init();
        return view;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after
     * process or configuration restore.
     */
    @SuppressLint("ValidFragment")
    public RoleSummaryFragment() {
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Exposes the sc_summary container so the header-scroll helper can check and drive this page's
     * scrolling.
     */
    @Override
    public View getScrollableView() {
        return mBaseView;
    }
}
