// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.config.VideoOption, only the members the app calls.
package com.melsaro.sdk.core.config;

public class VideoOption {
    public static class Builder {
        public void setAutoPlayPolicy(int p0) { }
        public void setAutoPlayMuted(boolean p0) { }
    }
}
