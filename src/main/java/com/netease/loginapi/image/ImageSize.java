package com.netease.loginapi.image;

public class ImageSize {
    public int width;
    public int height;
    public ImageSize(int arg0, int arg1) {
        this.width = arg0;
        this.height = arg1;
    }
    public ImageSize() { }
}
