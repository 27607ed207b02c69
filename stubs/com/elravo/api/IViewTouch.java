// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.IViewTouch, only the members the app calls.
package com.elravo.api;

public interface IViewTouch {
    public static class TouchEventInfo {
    }
    IViewTouch.TouchEventInfo getTouchEventInfo();
}
