// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.widget.MyCircleProgress, only the members the app calls.
package com.melsaro.sdk.core.widget;

public class MyCircleProgress {
    public void setProgress(int p0) { }
}
