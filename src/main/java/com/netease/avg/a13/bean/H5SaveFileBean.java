/*
 * Groups three strings from one JSON object: a "mimeType", the file content under "data" and a
 * "fileName". Each is stored and returned exactly as given, with no decoding or checking, so any
 * encoding of the content must be handled by the caller.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5SaveFileBean {

    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("data")
    private String data;
    @SerializedName("fileName")
    private String fileName;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
