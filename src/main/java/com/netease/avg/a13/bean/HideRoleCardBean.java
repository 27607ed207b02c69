/*
 * Carries two lists of Integer ids, "roleIds" and "subRoleIds"; the getters hand back the stored
 * list references, and either list is null rather than empty when its key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HideRoleCardBean {

    @SerializedName("roleIds")
    private List<Integer> roleIds;
    @SerializedName("subRoleIds")
    private List<Integer> subRoleIds;

    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }

    public List<Integer> getSubRoleIds() {
        return subRoleIds;
    }

    public void setSubRoleIds(List<Integer> subRoleIds) {
        this.subRoleIds = subRoleIds;
    }
}
