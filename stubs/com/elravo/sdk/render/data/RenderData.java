// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.data.RenderData, only the members the app calls.
// What a template renders for one ad: its deep link and click tracking info, and the render data of a second ad
// shown with it.
package com.elravo.sdk.render.data;

public class RenderData {
    public RenderData subRenderData;
    public String deepLink;
    public String clickInfo;
}
