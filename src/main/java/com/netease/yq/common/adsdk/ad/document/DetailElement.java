package com.netease.yq.common.adsdk.ad.document;

public class DetailElement {
    public java.lang.String getSize() { return size; }
    public void setImg(java.lang.String p0) { this.img = p0; }
    public void setImgMd5(java.lang.String p0) { this.imgMd5 = p0; }
    public void setImgSize(java.lang.String p0) { this.imgSize = p0; }
    public void setSize(java.lang.String p0) { this.size = p0; }
    public java.lang.String getImg() { return img; }
    public java.lang.String getImgMd5() { return imgMd5; }
    public java.lang.String getImgSize() { return imgSize; }
    protected java.lang.String size;
    protected java.lang.String img;
    protected java.lang.String imgMd5;
    protected java.lang.String imgSize;
}
