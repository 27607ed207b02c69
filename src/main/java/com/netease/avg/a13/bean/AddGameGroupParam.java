/*
 * Request model with the public fields groupName and a long id, written by Gson under the same key
 * names. The fields can be set directly or through the setters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AddGameGroupParam {

    @SerializedName("groupName")
    public String groupName;
    @SerializedName("id")
    public long id;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
