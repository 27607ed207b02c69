// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.data.RenderData, only the members the app calls.
package com.elravo.sdk.render.data;

public class RenderData {
    public java.lang.Object subRenderData;
}
