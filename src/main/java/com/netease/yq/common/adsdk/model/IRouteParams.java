package com.netease.yq.common.adsdk.model;

import android.os.Parcelable;

/**
 * Parameters of a Flutter route; they travel to the container activity as a Parcelable extra.
 */
public interface IRouteParams extends Parcelable {
}
