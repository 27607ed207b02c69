/*
 * Stand-in for the NetEase NOS upload SDK: com.netease.cloud.nos.android.core.WanNOSObject (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.cloud.nos.android.core;

public class WanNOSObject {
    private String nosBucketName;
    private String uploadToken;
    private String nosObjectName;
    public void setNosBucketName(String arg0) { this.nosBucketName = arg0; }
    public void setUploadToken(String arg0) { this.uploadToken = arg0; }
    public void setNosObjectName(String arg0) { this.nosObjectName = arg0; }
}
