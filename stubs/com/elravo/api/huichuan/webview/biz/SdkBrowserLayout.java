// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.huichuan.webview.biz.SdkBrowserLayout, only the members the app calls.
package com.elravo.api.huichuan.webview.biz;

public class SdkBrowserLayout {
}
