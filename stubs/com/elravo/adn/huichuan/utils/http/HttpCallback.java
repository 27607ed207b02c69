// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.http.HttpCallback, only the members the app calls.
package com.elravo.adn.huichuan.utils.http;

public interface HttpCallback {
    /** The request failed; message says why. */
    void onError(Throwable throwable, String message);

    /** The reply's body (length bytes of it), with the HTTP status; finished when nothing more follows. */
    void onBodyReceived(int statusCode, byte[] body, int length, boolean finished);
}
