// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.RewardContentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class RewardContentView extends android.widget.FrameLayout {
    public RewardContentView(android.content.Context p0) { super(p0); }
    public RewardContentView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void setNoahTemplate(com.elravo.sdk.render.template.NoahRenderTemplate p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void onComponentShown() { }
    public void sendReward() { }
    public void refreshView() { }
    public void countDown(java.lang.Integer p0) { }
    public void showTip(java.lang.String p0) { standin.ads.AdStandIns.shown(this, null); }
    public void finishReward() { }
    public void performAction(int p0, android.view.View p1) { }
    public void setAdInteractionListener(com.elravo.adn.huichuan.view.AdInteractionListener p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setCustomDownLoadListener(com.elravo.api.IDownloadConfirmListener p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setData(long p0) { }
    public com.elravo.adn.huichuan.view.rewardvideo.view.RewardContentView getContentView() { return this; }
    public java.lang.Object onResumeView() { return null; }
    public java.lang.Object onPauseView() { return null; }
    public java.lang.Object onStopView() { return null; }
    public java.lang.Object release() { return null; }
    public void handleActivityResult() { }
    public void setActive(boolean p0) { }
    public void showTip(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); }
}
