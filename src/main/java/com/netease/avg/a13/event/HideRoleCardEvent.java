/*
 * Carries role ids, a name, a position and a copy of a role list; each constructor adds the given
 * list's elements to a fresh ArrayList, so a null list yields an empty one and later changes to
 * the caller's list are not seen.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.RoleCardListBean;

import java.util.ArrayList;
import java.util.List;

public class HideRoleCardEvent {

    public int mRoleId;
    public int subRoleId;
    public String mName;
    public List<RoleCardListBean.DataBean.UserGameRoleListBean> mList = new ArrayList<>();
    public int mPos;

    /**
     * Leaves subRoleId at 0; use the five-argument form to set it.
     */
    public HideRoleCardEvent(int roleId, List<RoleCardListBean.DataBean.UserGameRoleListBean> list, int pos, String name) {
        mRoleId = roleId;
        if (list != null) {
            mList.addAll(list);
        }
        mName = name;
        mPos = pos;
    }

    public HideRoleCardEvent(int roleId, int subRoleId, List<RoleCardListBean.DataBean.UserGameRoleListBean> list, int pos, String name) {
        mRoleId = roleId;
        this.subRoleId = subRoleId;
        if (list != null) {
            mList.addAll(list);
        }
        mName = name;
        mPos = pos;
    }
}
