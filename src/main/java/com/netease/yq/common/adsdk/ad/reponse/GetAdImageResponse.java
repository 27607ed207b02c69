/*
 * The no-argument constructor passes type 0 to AdResponse; gifFrame holds the decoded image frame
 * chain.
 */
package com.netease.yq.common.adsdk.ad.reponse;

public class GetAdImageResponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public com.netease.yq.common.adsdk.ad.pic.tool.GifFrame gifFrame;
    public int iResult;
    public GetAdImageResponse() { super(0); }
    public GetAdImageResponse(int type) { super(type); }
}
