// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.huichuan.webview.param.BrowserInfo, only the members the app calls.
package com.elravo.api.huichuan.webview.param;

public class BrowserInfo {
}
