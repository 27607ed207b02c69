// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.pageview.pageinterface.IHubblePageInfo, only the members the app calls.
// A page that supplies its own event id and attributes for the page-duration event.
package com.cydanex.mobidroid.pageview.pageinterface;

import com.cydanex.mobidroid.pageview.HubblePageInfo;

public interface IHubblePageInfo {
    HubblePageInfo getPageInfo();
}
