/*
 * Wires GameEditorBrandFragment's view fields and click handling to a layout through ButterKnife.
 * The constructor looks each view up by id under source, casts it to the field's type and stores
 * it on the target, and attaches debounced listeners to the finish and back views that both
 * forward to target.click. Those two views are also kept in this binding so unbind can detach
 * their listeners. unbind clears every field and listener and may be called only once, since a
 * second call throws.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GameEditorBrandFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as its already-unbound marker.
     */
    private GameEditorBrandFragment target;

    @UiThread
    public GameEditorBrandFragment_ViewBinding(GameEditorBrandFragment target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view is not a RecyclerView; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.choose_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSelectRole = Utils.findRequiredViewAsType(source,
                R.id.select_role, "field 'mSelectRole'", RoundImageView.class);
        target.mRoleRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.role_choose_view, "field 'mRoleRecyclerView'", RecyclerView.class);
        // Looked up untyped first because the same view serves both a field and a click method, as
        // its description text says.
        View finishEditGame = Utils.findRequiredView(source,
                R.id.finish_edit_game, "field 'mFinishEditName' and method 'click'");
        target.mFinishEditName = Utils.castView(finishEditGame,
                R.id.finish_edit_game, "field 'mFinishEditName'", TextView.class);
        // Kept so unbind can remove the listener even after target.mFinishEditName is nulled.
        finishEditGameView = finishEditGame;
        // ButterKnife's debouncing listener drops further clicks that arrive before its reset, so
        // rapid taps reach target.click once.
        finishEditGame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so click can tell the finish and back views
                // apart by id.
                target.click(v);
            }
        });
        target.mSelectVideo = Utils.findRequiredViewAsType(source,
                R.id.select_video, "field 'mSelectVideo'", RoundImageView.class);
        target.mSelectedVideo = Utils.findRequiredViewAsType(source,
                R.id.selected_video, "field 'mSelectedVideo'", RoundImageView.class);
        target.mSelectedLayout = Utils.findRequiredViewAsType(source,
                R.id.selected_layout, "field 'mSelectedLayout'", RelativeLayout.class);
        target.mVideoDel = Utils.findRequiredViewAsType(source,
                R.id.video_del, "field 'mVideoDel'", ImageView.class);

        // Bound only for its click, so no fragment field receives it.
        icBackView = Utils.findRequiredView(source,
                R.id.ic_back, "method 'click'");
        icBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameEditorBrandFragment target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the binding no longer refers to the fragment.
        this.target = null;

        target.mRecyclerView = null;
        target.mSelectRole = null;
        target.mRoleRecyclerView = null;
        target.mFinishEditName = null;
        target.mSelectVideo = null;
        target.mSelectedVideo = null;
        target.mSelectedLayout = null;
        target.mVideoDel = null;

        // The anonymous listeners capture target, so removing them keeps these views from holding
        // the fragment.
        finishEditGameView.setOnClickListener(null);
        finishEditGameView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

    }

    /**
     * Views with listeners attached, held only for unbind to detach.
     */
    private View finishEditGameView;

    private View icBackView;

}
