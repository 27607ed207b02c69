// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.glide.load.engine.GlideException, only the members the app calls.
package com.melsaro.sdk.thirdParty.glide.load.engine;

public class GlideException extends java.lang.Exception {
    public GlideException() { super(); }
    public GlideException(java.lang.String p0) { super(p0); }
}
