// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.AdSlot2, only the members the app calls.
// The slot an ad is loaded for: the ad network's placement (adnInfo), the request it came with, and the NoahAd
// that carries the render type and template of the slot.
package com.elravo.adn.huichuan.view.rewardvideo;

import com.elravo.sdk.business.engine.AdRequestContext;
import com.elravo.sdk.render.template.NoahRenderTemplate;

public class AdSlot2 extends com.elravo.adn.huichuan.api.AdContext {
    public AdnInfo adnInfo;
    public AdRequestContext requestContext;
    public NoahAd noahAd;

    public AdnInfo getAdnInfo() { return adnInfo; }
    public AdRequestContext getRequestContext() { return requestContext; }
    public NoahAd getNoahAd() { return noahAd; }

    /** The ad network's side of the slot. */
    public static class AdnInfo {
        public String placementId;

        public String getPlacementId() { return placementId; }
    }

    /** The mediation's ad for the slot: how it is rendered and with which template. */
    public static class NoahAd {
        public int renderType;
        public NoahRenderTemplate noahTemplate;
        /** Set when the ad asks for the interactive variant of render type 5. */
        public boolean slotFlag;

        public int getRenderType() { return renderType; }
        public NoahRenderTemplate getNoahTemplate() { return noahTemplate; }
    }
}
