/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.qchat.QChatCacheManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import java.util.List;

public class QChatCacheManager {
    public void removeServerCache(Long arg0) { }
    public void removeServerRelatedCache(Long arg0) { }
    public void removeServersCache(Object arg0) { }
    public void removeServerById(long arg0) { }
    public void updateServerList(List<Long> arg0, boolean arg1) { }
    public void removeServerListCache(List<Long> arg0) { }
    public void clearServerListCache(List<Long> arg0) { }
    public void removeChannelCache(QChatChannelIdInfo arg0) { }
    public void removeChannelRelatedCache(QChatChannelIdInfo arg0) { }
    public boolean checkServer(Long arg0) { return false; }
    private static final QChatCacheManager sInstance = new QChatCacheManager();
    public static QChatCacheManager getInstance() { return sInstance; }
}
