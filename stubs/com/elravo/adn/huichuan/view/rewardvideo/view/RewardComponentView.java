// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.rewardvideo.view.RewardComponentView, only the members the app calls.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class RewardComponentView extends android.widget.FrameLayout {
    public RewardComponentView(android.content.Context p0) { super(p0); }
    public RewardComponentView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void setListener(com.elravo.adn.huichuan.view.rewardvideo.RewardComponentListener p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void bindData(com.elravo.adn.huichuan.view.rewardvideo.bean.RewardComponentBean p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void release() { }
    public boolean isActive() { return false; }
    public boolean isRewardActive() { return false; }
    public void play() { }
    public void pause() { }
    public void resume() { }
    public void stop() { }
    public void destroy() { }
    public void dispatchSizeChanged(int p0, int p1) { }
    public com.elravo.sdk.ui.dialog.BaseDialog createDialog(android.app.Activity p0, com.elravo.sdk.ui.dialog.listener.DialogActionListener p1) { standin.ads.AdStandIns.keep(this, p1); return (com.elravo.sdk.ui.dialog.BaseDialog) standin.ads.AdStandIns.make(com.elravo.sdk.ui.dialog.BaseDialog.class, 1); }
    public boolean handleKeyEvent(int p0) { return false; }
    /** Puts the component back to its state before it was played. */
    public void reset() { }
}
