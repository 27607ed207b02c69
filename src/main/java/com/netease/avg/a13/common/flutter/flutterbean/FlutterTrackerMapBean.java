/*
 * Holds tracking fields: a category, an event id, a group id, an item id and item type, a message
 * type, a scene and a type, each mapped by Gson to its annotated key.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterTrackerMapBean {
    @SerializedName("category")
    private String category;

    /**
     * The JSON key is "event_id" with an underscore, unlike the camel-case field; renaming the
     * field keeps the key, but editing the annotation changes it.
     */
    @SerializedName("event_id")
    private String eventId;

    /**
     * Declared long while itemId is an int, so group ids past the int range, such as 3000000000,
     * survive, but item ids that large would fail to parse.
     */
    @SerializedName("groupId")
    private long groupId;

    @SerializedName("itemId")
    private int itemId;

    @SerializedName("itemType")
    private String itemType;

    /**
     * The key is "messagetype" in lower case, matching the field name exactly.
     */
    @SerializedName("messagetype")
    private int messagetype;

    @SerializedName("scene")
    private String scene;

    @SerializedName("type")
    private int type;

    public String getCategory() {
        return category;
    }

    public String getEventId() {
        return eventId;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public String getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setType(int type) {
        this.type = type;
    }
}
