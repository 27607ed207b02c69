/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.config.product.ProductConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.config.product;

public class ProductConfig {
    public String getVersion() { return null; }
}
