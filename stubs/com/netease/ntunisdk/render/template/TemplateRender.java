/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.render.template.TemplateRender (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.render.template;

import com.elravo.remote.AdView;
import com.netease.ntunisdk.render.component.ComponentListener;
import com.netease.ntunisdk.render.data.RenderData;

public class TemplateRender {
    public void destroy() { }
    public Object render(AdView arg0, RenderData arg1, ComponentListener arg2) { return null; }
}
