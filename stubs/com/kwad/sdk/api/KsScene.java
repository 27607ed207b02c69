// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsScene, only the members the app calls.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private int adNum = 1;
    private int width;
    private int height;
    private String bidResponse;

    private KsScene(long posId) { this.posId = posId; }

    public long getPosId() { return posId; }
    public int getAdNum() { return adNum; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getBidResponse() { return bidResponse; }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) { scene = new KsScene(posId); }
        public Builder adNum(int adNum) { scene.adNum = adNum; return this; }
        public Builder width(int width) { scene.width = width; return this; }
        public Builder height(int height) { scene.height = height; return this; }
        public Builder setBidResponse(String bidResponse) { scene.bidResponse = bidResponse; return this; }
        public Builder setBidResponseV2(String bidResponse) { scene.bidResponse = bidResponse; return this; }
        /**
         * The orientation is dropped here, while the Kuaishou SDK's builder stores it in the
         * scene.
         */
        public Builder screenOrientation(int orientation) { return this; }
        public KsScene build() { return scene; }
    }
}
