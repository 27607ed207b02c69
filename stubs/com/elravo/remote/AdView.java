// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.AdView, only the members the app calls.
package com.elravo.remote;

public class AdView extends android.widget.FrameLayout {
    public AdView(android.content.Context p0) { super(p0); }
    public AdView() { super((android.content.Context) null); }
    public AdView(android.app.Activity p0, android.view.View p1, java.lang.Object p2) { super((android.content.Context) null); standin.ads.AdStandIns.keep(this, p2); }
    public AdView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public static class Mode {
    }
    public void destroy() { }
    public void onChangeTheme(Mode mode, android.view.View backgroundView, int backgroundColor) { }
    public interface IRegisterService {
    void register();
    }
}
