// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.RequestParameters, only the members the app calls.
package com.youdao.sdk.nativeads;

/**
 * The builder copies only a location into the built parameters, which is null when none was set.
 */
public class RequestParameters {
    public android.location.Location location;
    public static com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder builder() { return new RequestParametersBuilder(); }
    public static class RequestParametersBuilder {
        private android.location.Location mLocation;
        public com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder location(android.location.Location p0) { mLocation = p0; return this; }
        public com.youdao.sdk.nativeads.RequestParameters build() { RequestParameters parameters = new RequestParameters(); parameters.location = mLocation; return parameters; }
    }
}
