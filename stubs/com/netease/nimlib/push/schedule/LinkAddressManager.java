/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.schedule.LinkAddressManager (outside code, not served by any registry).
 * Only the members the app calls; no address service behind it, so there is no current link
 * address until one is saved.
 */
package com.netease.nimlib.push.schedule;

import com.netease.nimlib.push.net.lbs.LinkAddress;

public class LinkAddressManager {
    private static final LinkAddressManager INSTANCE = new LinkAddressManager();
    private LinkAddress current;

    public static LinkAddressManager getInstance() { return INSTANCE; }

    public synchronized LinkAddress getLinkAddress() { return current; }

    public synchronized void saveAddress(int port, String host) {
        LinkAddress address = new LinkAddress();
        address.port = port;
        address.host = host;
        current = address;
    }

    public synchronized void markFailed(LinkAddress address) {
        if (current == address) {
            current = null;
        }
    }
}
