/*
 * Mutable width and height pair; the no-argument constructor leaves both at zero.
 */
package com.netease.loginapi.image;

public class ImageSize {
    public int width;
    public int height;
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public ImageSize() { }
}
