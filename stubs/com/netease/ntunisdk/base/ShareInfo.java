/*
 * Stand-in for the NetEase game UniSDK (share): com.netease.ntunisdk.base.ShareInfo (outside code, not served by any registry).
 * A plain record of what the app asks to share.
 */
package com.netease.ntunisdk.base;

import android.graphics.Bitmap;

public class ShareInfo {
    private int shareChannel;
    private String title;
    private String text;
    private String desc;
    private String link;
    private String image;
    private Bitmap shareThumb;
    private Bitmap shareBitmap;

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setShareThumb(Bitmap shareThumb) {
        this.shareThumb = shareThumb;
    }

    public Bitmap getShareThumb() {
        return shareThumb;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }
}
