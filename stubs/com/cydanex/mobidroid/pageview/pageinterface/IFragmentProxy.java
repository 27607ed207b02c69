// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.pageview.pageinterface.IFragmentProxy, only the members the app calls.
package com.cydanex.mobidroid.pageview.pageinterface;

public interface IFragmentProxy {
}
