/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.render.container.ContainerTemplateBuilder (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.render.container;

import com.netease.ntunisdk.business.render.RenderTemplate;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.api.bean.TemplateStyleBean;

public class ContainerTemplateBuilder {
    public ContainerTemplateBuilder(TemplateStyleBean arg0, boolean arg1) { }
    public ContainerTemplateBuilder() { }
    public RenderTemplate build(SdkRenderRequestInfo arg0, Object arg1) { return null; }
}
