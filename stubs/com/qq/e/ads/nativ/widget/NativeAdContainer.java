// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.widget.NativeAdContainer, only the members the app calls.
package com.qq.e.ads.nativ.widget;

public class NativeAdContainer {
}
