/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.render.template.ExpressTemplate (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.render.template;

import com.elravo.api.SdkRenderRequestInfo;

public class ExpressTemplate extends com.netease.ntunisdk.business.render.RenderTemplate {
    public ExpressTemplate(SdkRenderRequestInfo arg0) { }
    public ExpressTemplate() { }
}
