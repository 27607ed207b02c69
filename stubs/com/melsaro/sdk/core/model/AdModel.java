// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.model.AdModel, only the members the app calls.
// One ad as the SDK hands it to its screens (Serializable, it travels in the launching intent).
package com.melsaro.sdk.core.model;

public class AdModel implements java.io.Serializable {
    public int templateType;
    public java.util.List<String> imageUrls = new java.util.ArrayList<>();
    /** The video of a video ad. */
    public String videoUrl;
    public boolean visibilityCheck;
    public boolean fullAreaClickable;
    public java.lang.String iconUrl;
    public java.lang.String logoUrl;
    public java.lang.String title;
    public java.lang.String description;
    public java.lang.String adSource;
    public int interactionType;
    public int closeDelaySeconds;
}
