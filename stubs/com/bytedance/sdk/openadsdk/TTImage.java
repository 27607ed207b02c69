// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTImage, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final int width;
    private final int height;
    private final String imageUrl;
    private final double duration;

    public TTImage() { this(0, 0, "", 0); }
    public TTImage(int width, int height, String url) { this(width, height, url, 0); }
    public TTImage(int width, int height, String url, double duration) { this.width = width; this.height = height; this.imageUrl = url; this.duration = duration; }

    public boolean isValid() { return width > 0 && height > 0 && imageUrl != null && imageUrl.length() > 0; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getImageUrl() { return imageUrl; }
    public double getDuration() { return duration; }
}
