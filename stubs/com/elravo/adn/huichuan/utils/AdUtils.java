// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.AdUtils, only the members the app calls.
package com.elravo.adn.huichuan.utils;

public class AdUtils {
    public static boolean isVideoAd(com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p0, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p1) { standin.ads.AdStandIns.keep(AdUtils.class, p0); standin.ads.AdStandIns.keep(AdUtils.class, p1); return false; }
    public static boolean isEnvNotReady(com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p0) { standin.ads.AdStandIns.keep(AdUtils.class, p0); return false; }
    public static boolean isInteractiveAd(com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p0, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p1) { standin.ads.AdStandIns.keep(AdUtils.class, p0); standin.ads.AdStandIns.keep(AdUtils.class, p1); return false; }
    public static int getRenderType(com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p0, com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p1) { standin.ads.AdStandIns.keep(AdUtils.class, p0); standin.ads.AdStandIns.keep(AdUtils.class, p1); return 0; }
    public static com.elravo.sdk.render.data.RenderData buildRenderBean(com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p0, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p1) { standin.ads.AdStandIns.keep(AdUtils.class, p0); standin.ads.AdStandIns.keep(AdUtils.class, p1); return (com.elravo.sdk.render.data.RenderData) standin.ads.AdStandIns.make(com.elravo.sdk.render.data.RenderData.class, 1); }
    public static boolean isAlreadyShown(com.elravo.adn.huichuan.data.HCAd p0, com.elravo.adn.huichuan.view.AdInteractionListener p1) { standin.ads.AdStandIns.keep(AdUtils.class, p0); standin.ads.AdStandIns.keep(AdUtils.class, p1); return false; }
    public static boolean isSlotFlagSet(java.lang.Object p0) { standin.ads.AdStandIns.keep(AdUtils.class, p0); return false; }
    public static com.elravo.sdk.render.data.RenderData buildRenderBean(boolean p0, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p1) { standin.ads.AdStandIns.keep(AdUtils.class, p1); return (com.elravo.sdk.render.data.RenderData) standin.ads.AdStandIns.make(com.elravo.sdk.render.data.RenderData.class, 1); }
    public static void startRewardActivity(android.content.Context p0, java.lang.Object p1, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p2, com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p3, com.elravo.adn.huichuan.view.AdInteractionListener p4, com.elravo.api.IDownloadConfirmListener p5) { standin.ads.AdStandIns.keep(AdUtils.class, p1); standin.ads.AdStandIns.keep(AdUtils.class, p2); standin.ads.AdStandIns.keep(AdUtils.class, p3); standin.ads.AdStandIns.keep(AdUtils.class, p4); standin.ads.AdStandIns.keep(AdUtils.class, p5); }
}
