/*
 * Holds seven string fields describing an ad entry: a board name, a name, a photo and its name, a
 * URL with its description, and a view code. Each field is a String mapped by Gson under its own
 * name. None is checked or filled in here, so any of them is null when the JSON leaves its key
 * out.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterGameEditAdBean {

    @SerializedName("boardName")
    private String boardName;

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    @SerializedName("photoName")
    private String photoName;

    @SerializedName("url")
    private String url;

    @SerializedName("urlDesc")
    private String urlDesc;

    /**
     * Stored as text, so a JSON number here is read as its text form, such as 12 becoming "12".
     */
    @SerializedName("viewCode")
    private String viewCode;

    public String getBoardName() {
        return boardName;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlDesc() {
        return urlDesc;
    }

    public String getViewCode() {
        return viewCode;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlDesc(String urlDesc) {
        this.urlDesc = urlDesc;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }
}
