// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.template.NoahRenderTemplate, only the members the app calls.
package com.elravo.sdk.render.template;

public class NoahRenderTemplate {
    public boolean getTemplateId() { return false; }
    public java.lang.Object render(android.view.ViewGroup p0, com.elravo.sdk.render.data.RenderData p1, com.elravo.sdk.render.component.ComponentCallback p2) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.shown(this, p0); return null; }
    public void notifyClick() { }
}
