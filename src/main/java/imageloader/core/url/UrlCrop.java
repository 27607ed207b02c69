// Stand-in for the crop position of the imageloader library that the tree partly holds (imageloader.core): which
// part of the picture the image server keeps when it crops to the asked size.
package imageloader.core.url;

public enum UrlCrop {
    NONE, TOP, CENTER, BOTTOM
}
