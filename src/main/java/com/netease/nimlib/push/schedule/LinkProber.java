/*
 * probe returns null and never invokes the callback, so a caller waiting on onResult receives
 * nothing.
 */
package com.netease.nimlib.push.schedule;

import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.push.schedule.LinkProber.ProbeCallback;

public class LinkProber {
    public Object probe(LinkAddress arg0, ProbeCallback arg1) { return null; }
    public interface ProbeCallback {
    void onResult(int arg0, boolean arg1, String arg2);
    }
}
