/*
 * A valid-play duration with its url, kept as plain public fields.
 */
package com.netease.yq.common.adsdk.ad.document.trackObject;

public class ValidPlay {
    public int video_valid_play_duration;
    public java.lang.String url;
}
