// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.model.AdModel, only the members the app calls.
package com.melsaro.sdk.core.model;

public class AdModel {
    public int templateType;
    public java.lang.Object imageUrls;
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
