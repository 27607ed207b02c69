/*
 * Holds one card's media reference as read or written by Gson. The JSON keys cardUrl, property and
 * fileType map onto the three fields, and the getters and setters only read and write them, with
 * no checks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BigCardBean {

    @SerializedName("cardUrl")
    private String cardUrl;
    @SerializedName("property")
    private int property;
    @SerializedName("fileType")
    private String fileType;

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
