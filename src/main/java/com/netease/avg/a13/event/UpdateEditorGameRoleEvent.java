/*
 * Event carrying a GameEditorInfoBean.EditorRole and an mAddNew flag, both set once by its
 * constructor.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameEditorInfoBean;

public class UpdateEditorGameRoleEvent {

    public GameEditorInfoBean.EditorRole mRole;
    public boolean mAddNew;

    public UpdateEditorGameRoleEvent(GameEditorInfoBean.EditorRole role, boolean addNew) {
        this.mRole = role;
        this.mAddNew = addNew;
    }
}
