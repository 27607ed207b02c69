// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.feed.FeedRewardHolder, only the members the app calls.
package com.elravo.adn.huichuan.view.feed;

public class FeedRewardHolder {
    public boolean getAdInfo() { return false; }
}
