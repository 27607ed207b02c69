/*
 * Payload of eight optional fields serialized by Gson. Every field is a boxed Integer or a String,
 * so any field left unset stays null and, under Gson's default settings, is dropped from the JSON
 * rather than sent as 0. One instance can therefore carry any subset of the keys.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngineGameTrackerParam {

    /**
     * Integer rather than int, as is cost, which lets an unset type be told apart from 0.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("scene")
    private String scene;
    /**
     * itemType, itemId, giftType and giftId are Strings, so a number set here is sent as JSON
     * text, for example "5" and not 5.
     */
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("giftType")
    private String giftType;
    @SerializedName("giftId")
    private String giftId;
    @SerializedName("cost")
    private Integer cost;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }
}
