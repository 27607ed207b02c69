// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.pageview.pageinterface.IFragmentProxy, only the members the app calls.
// What a tracked fragment forwards to its page proxy.
package com.cydanex.mobidroid.pageview.pageinterface;

public interface IFragmentProxy {
    void setUserVisibleHint(boolean isVisibleToUser, boolean isResumed);

    void onHiddenChanged(boolean hidden);

    void onResume(boolean isFragmentShown);

    void onPause(boolean isFragmentShown);
}
