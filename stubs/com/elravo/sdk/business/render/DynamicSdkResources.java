// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.render.DynamicSdkResources, only the members the app calls.
package com.elravo.sdk.business.render;

public class DynamicSdkResources {
    public static void bindPathResources(android.content.Context p0, android.content.res.Resources p1) { }
}
