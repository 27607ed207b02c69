// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.widget.MyCircleProgress, only the members the app calls.
package com.melsaro.sdk.core.widget;

public class MyCircleProgress {
    public void setProgress(int p0) { }
    public void setBackGroundColor(int p0) { }
    public void setRingBackgroundColor(int p0) { }
    public void setProgressColor(int p0) { }
}
