// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.dlopt.api.ATAppDownloadListener, only the members the app calls.
package com.anythink.dlopt.api;

public interface ATAppDownloadListener {
}
