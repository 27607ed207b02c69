// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.listener.CloseCallback: only the members the app calls.
// The answer to "close the ad?": cancel closes it, onContinue goes on watching.
package avg.listener;

public interface CloseCallback {
    void cancel();

    void onContinue();
}
