/*
 * Plain holder of four strings for one detail element: a size, an image reference, that image's
 * MD5 and its size. Setters store values as given, with no parsing or checks, and getters return
 * them unchanged.
 */
package com.netease.yq.common.adsdk.ad.document;

public class DetailElement {
    public java.lang.String getSize() { return size; }
    public void setImg(java.lang.String img) { this.img = img; }
    public void setImgMd5(java.lang.String imgMd5) { this.imgMd5 = imgMd5; }
    public void setImgSize(java.lang.String imgSize) { this.imgSize = imgSize; }
    public void setSize(java.lang.String size) { this.size = size; }
    public java.lang.String getImg() { return img; }
    public java.lang.String getImgMd5() { return imgMd5; }
    public java.lang.String getImgSize() { return imgSize; }
    protected java.lang.String size;
    protected java.lang.String img;
    protected java.lang.String imgMd5;
    protected java.lang.String imgSize;
}
