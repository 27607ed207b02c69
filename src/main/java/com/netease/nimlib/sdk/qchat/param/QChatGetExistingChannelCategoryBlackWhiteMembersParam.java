/*
 * Holds a server, a category, a black-or-white list type and a list of accids for a lookup of
 * members on that category list. All four values are final and come from the one constructor.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

public class QChatGetExistingChannelCategoryBlackWhiteMembersParam {

    @NonNull
    private final Long serverId;
    @NonNull
    private final Long categoryId;
    @NonNull
    private final QChatChannelBlackWhiteType type;
    @NonNull
    private final List<String> accids;

    public QChatGetExistingChannelCategoryBlackWhiteMembersParam(@NonNull Long serverId,
                                                                 @NonNull Long categoryId,
                                                                 @NonNull QChatChannelBlackWhiteType type,
                                                                 @NonNull List<String> accids) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.type = type;
        // The accids list is kept by reference, not copied, so later changes by the caller reach
        // getAccids.
        this.accids = accids;
    }

    @NonNull
    public List<String> getAccids() {
        return accids;
    }

    @NonNull
    public Long getCategoryId() {
        return categoryId;
    }

    @NonNull
    public Long getServerId() {
        return serverId;
    }

    @NonNull
    public QChatChannelBlackWhiteType getType() {
        return type;
    }

}
