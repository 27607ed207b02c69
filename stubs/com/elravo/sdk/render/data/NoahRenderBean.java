// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.data.NoahRenderBean, only the members the app calls.
package com.elravo.sdk.render.data;

public class NoahRenderBean {
    public static class ComponentsDTO {
        public java.lang.String componentId;
        public java.lang.Object renderData;
        public boolean getButtonState() { return false; }
        public java.lang.Object getActionId() { return null; }
    }
}
