// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.model.DownloadParams, only the members the app calls.
package com.melsaro.sdk.core.model;

public class DownloadParams {
    public java.lang.Object container;
    public java.lang.Object layoutParams;
    public java.lang.Object clickCallback;
    public java.lang.Object touchListener;
}
