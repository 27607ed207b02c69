package com.netease.yq.common.adsdk.model;

public interface IRouteParams {
    default int describeContents() { return 0; }
    default void writeToParcel(android.os.Parcel p0, int p1) {}
}
