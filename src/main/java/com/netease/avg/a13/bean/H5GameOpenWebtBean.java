/*
 * Maps a request that holds a URL and two separate int keys, "ori" and "orientation", on top of
 * BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5GameOpenWebtBean extends BaseBean{

    /**
     * "ori" and "orientation" are independent fields. This class neither copies one into the other
     * nor chooses between them, so a caller must read the one the sender fills.
     */
    @SerializedName("ori")
    private int ori;
    @SerializedName("orientation")
    private int orientation;
    @SerializedName("url")
    private String url;

    public int getOri() {
        return ori;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getUrl() {
        return url;
    }

    public void setOri(int ori) {
        this.ori = ori;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
