// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.AdSlot, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int adCount = 1;
    private String mediaExtra;
    private String bidAdm;
    private String userID;
    private int orientation;

    public String getCodeId() { return codeId; }
    public int getImgAcceptedWidth() { return imgAcceptedWidth; }
    public int getImgAcceptedHeight() { return imgAcceptedHeight; }
    public float getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }
    public float getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }
    public int getAdCount() { return adCount; }
    public String getMediaExtra() { return mediaExtra; }
    public String getBidAdm() { return bidAdm; }
    public String getUserID() { return userID; }
    public int getOrientation() { return orientation; }

    /**
     * Every build call returns the one slot held here, so later setter calls change a slot already
     * handed out.
     */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setImageAcceptedSize(int width, int height) { slot.imgAcceptedWidth = width; slot.imgAcceptedHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { slot.expressViewAcceptedWidth = width; slot.expressViewAcceptedHeight = height; return this; }
        public Builder setAdCount(int adCount) { slot.adCount = adCount; return this; }
        public Builder setMediaExtra(String mediaExtra) { slot.mediaExtra = mediaExtra; return this; }
        public Builder withBid(String bidAdm) { slot.bidAdm = bidAdm; return this; }
        public Builder setUserID(String userID) { slot.userID = userID; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }
        /**
         * The deep-link flag and the load type below are dropped in this stub, unlike Pangle's
         * builder, which keeps them on the slot.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) { return this; }
        public Builder setAdLoadType(TTAdLoadType adLoadType) { return this; }
        public AdSlot build() { return slot; }
    }
}
