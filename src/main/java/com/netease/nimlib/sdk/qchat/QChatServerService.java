package com.netease.nimlib.sdk.qchat;

import androidx.annotation.NonNull;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.param.QChatAcceptServerApplyParam;
import com.netease.nimlib.sdk.qchat.param.QChatAcceptServerInviteParam;
import com.netease.nimlib.sdk.qchat.param.QChatApplyServerJoinParam;
import com.netease.nimlib.sdk.qchat.param.QChatBanServerMemberParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatEnterServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatGenerateInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetBannedServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetInviteApplyRecordOfSelfParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetInviteApplyRecordOfServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMuteMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatInviteServerMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatJoinByInviteCodeParam;
import com.netease.nimlib.sdk.qchat.param.QChatKickServerMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatLeaveServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatLeaveServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatRejectServerApplyParam;
import com.netease.nimlib.sdk.qchat.param.QChatRejectServerInviteParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatServerMarkReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatServerMuteParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeAllChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeServerAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatUnbanServerMemberParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMyMemberInfoParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerMemberInfoParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatApplyServerJoinResult;
import com.netease.nimlib.sdk.qchat.result.QChatCreateServerResult;
import com.netease.nimlib.sdk.qchat.result.QChatEnterServerAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatGenerateInviteCodeResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetBannedServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetInviteApplyRecordOfSelfResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetInviteApplyRecordOfServerResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMuteMemberByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.result.QChatInviteServerMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatLeaveServerAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatMuteResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatServerMarkReadResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeAllChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMyMemberInfoResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerMemberInfoResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerResult;

/**
 * 圈组服务器服务
 */
@NIMService(value = "圈组服务器服务")
public interface QChatServerService {

    /**
     * 接受服务器邀请
     *
     * @param param 服务器邀请处理参数 {@link QChatAcceptServerInviteParam}
     * @return 服务器邀请处理结果
     */
    public InvocationFuture<Void> acceptServerInvite(QChatAcceptServerInviteParam param);

    /**
     * 拒绝服务器邀请
     *
     * @param param 服务器邀请处理参数 {@link QChatRejectServerInviteParam}
     * @return 服务器邀请处理结果
     */
    public InvocationFuture<Void> rejectServerInvite(QChatRejectServerInviteParam param);

    /**
     * 接受服务器申请
     *
     * @param param 服务器申请处理参数 {@link QChatAcceptServerApplyParam}
     * @return 服务器申请处理结果
     */
    public InvocationFuture<Void> acceptServerApply(QChatAcceptServerApplyParam param);

    /**
     * 拒绝服务器申请
     *
     * @param param 服务器申请处理参数 {@link QChatRejectServerApplyParam}
     * @return 服务器申请处理结果
     */
    public InvocationFuture<Void> rejectServerApply(QChatRejectServerApplyParam param);

    /**
     * 邀请用户入驻服务器
     *
     * @param qChatInviteServerMembersParam 邀请用户入驻参数
     * @return 邀请用户入驻结果
     */
    InvocationFuture<QChatInviteServerMembersResult> inviteServerMembers(QChatInviteServerMembersParam qChatInviteServerMembersParam);

    /**
     * 申请加入服务器
     *
     * @param param 申请加入服务器参数 {@link QChatApplyServerJoinParam}
     * @return 申请加入服务器结果
     */
    InvocationFuture<QChatApplyServerJoinResult> applyServerJoin(QChatApplyServerJoinParam param);

    /**
     * 创建服务器
     *
     * @param qChatCreateServerParam 服务器参数
     * @return 创建服务器结果
     */
    InvocationFuture<QChatCreateServerResult> createServer(QChatCreateServerParam qChatCreateServerParam);

    /**
     * 更新服务器
     *
     * @param param 服务器参数 {@link QChatUpdateServerParam}
     * @return 服务器更新结果
     */
    public InvocationFuture<QChatUpdateServerResult> updateServer(QChatUpdateServerParam param);

    /**
     * 更新服务器成员信息
     *
     * @param param 服务器成员参数 {@link QChatUpdateServerMemberInfoParam}
     * @return 服务器成员更新结果
     */
    public InvocationFuture<QChatUpdateServerMemberInfoResult> updateServerMemberInfo(QChatUpdateServerMemberInfoParam param);

    /**
     * 更新我的服务器成员信息
     *
     * @param param 服务器成员参数 {@link QChatUpdateMyMemberInfoParam}
     * @return 更新我的服务器成员信息结果
     */
    public InvocationFuture<QChatUpdateMyMemberInfoResult> updateMyMemberInfo(QChatUpdateMyMemberInfoParam param);

    /**
     * 删除服务器
     *
     * @param param 服务器参数 {@link QChatDeleteServerParam}
     * @return 服务器删除结果
     */
    public InvocationFuture<Void> deleteServer(QChatDeleteServerParam param);

    /**
     * 踢出服务器成员
     *
     * @param param 踢人参数 {@link QChatKickServerMembersParam}
     * @return 踢人结果
     */
    public InvocationFuture<Void> kickServerMembers(QChatKickServerMembersParam param);

    /**
     * 离开当前服务器
     *
     * @param param 离开服务器参数 {@link QChatLeaveServerParam}
     */
    public InvocationFuture<Void> leaveServer(QChatLeaveServerParam param);

    /**
     * 禁言服务器成员
     *
     * @param param 禁用用户权限参数 {@link QChatServerMuteParam}
     * @return 禁言结果
     */
    public InvocationFuture<QChatMuteResult> mute(QChatServerMuteParam param);

    /**
     * 拉取指定服务器的成员
     *
     * @param param 拉取指定服务器成员参数 {@link QChatGetServerMembersParam}
     * @return 拉取指定服务器成员结果
     */
    public InvocationFuture<QChatGetServerMembersResult> getServerMembers(QChatGetServerMembersParam param);

    /**
     * 按页拉取指定服务器的成员
     *
     * @param param 按页拉取指定服务器成员参数 {@link QChatGetServerMembersByPageParam}
     * @return 按页拉取指定服务器成员结果
     */
    public InvocationFuture<QChatGetServerMembersByPageResult> getServerMembersByPage(QChatGetServerMembersByPageParam param);

    /**
     * 按页拉取指定服务器禁言列表
     *
     * @param param 按页拉取指定服务器禁言列表参数 {@link QChatGetServerMuteMemberByPageParam}
     * @return 按页拉取指定服务器禁言列表结果
     */
    public InvocationFuture<QChatGetServerMuteMemberByPageResult> getMuteMemberByPage(QChatGetServerMuteMemberByPageParam param);

    /**
     * 获取指定服务器信息
     *
     * @param param 指定服务器信息参数 {@link QChatGetServersParam}
     * @return 指定服务器信息结果
     */
    public InvocationFuture<QChatGetServersResult> getServers(QChatGetServersParam param);

    /**
     * 按页拉取服务器
     *
     * @param param 服务器参数 {@link QChatGetServersByPageParam}
     * @return 按页拉取服务器结果
     */
    public InvocationFuture<QChatGetServersByPageResult> getServersByPage(QChatGetServersByPageParam param);

    /**
     * 查询服务器下的申请邀请记录
     *
     * @param param 服务器申请邀请记录参数 {@link QChatGetInviteApplyRecordOfServerParam}
     * @return 申请邀请记录
     */
    public InvocationFuture<QChatGetInviteApplyRecordOfServerResult> getInviteApplyRecordOfServer(@NonNull QChatGetInviteApplyRecordOfServerParam param);

    /**
     * 查询自己的申请邀请记录
     *
     * @param param 申请邀请记录参数 {@link QChatGetInviteApplyRecordOfSelfParam}
     * @return 申请邀请记录
     */
    public InvocationFuture<QChatGetInviteApplyRecordOfSelfResult> getInviteApplyRecordOfSelf(@NonNull QChatGetInviteApplyRecordOfSelfParam param);

    /**
     * 标记服务器已读
     *
     * @param param 已读标记参数 {@link QChatServerMarkReadParam}
     * @return 已读标记的结果
     */
    public InvocationFuture<QChatServerMarkReadResult> markRead(@NonNull QChatServerMarkReadParam param);

    /**
     * 通过邀请码加入服务器
     *
     * @param param 邀请码参数 {@link QChatJoinByInviteCodeParam}
     */
    public InvocationFuture<Void> joinByInviteCode(@NonNull QChatJoinByInviteCodeParam param);

    /**
     * 生成邀请码
     *
     * @param param 邀请码参数 {@link QChatGenerateInviteCodeParam}
     * @return 邀请码
     */
    public InvocationFuture<QChatGenerateInviteCodeResult> generateInviteCode(@NonNull QChatGenerateInviteCodeParam param);

    /**
     * 获取服务器用户推送
     *
     * @param param 服务器用户推送参数 {@link QChatGetUserServerPushConfigsParam}
     * @return 服务器用户推送结果
     */
    public InvocationFuture<QChatGetUserPushConfigsResult> getUserServerPushConfigs(QChatGetUserServerPushConfigsParam param);

    /**
     * 按页拉取服务器内被封禁的成员
     *
     * @param param 服务器内被封禁的成员参数 {@link QChatGetBannedServerMembersByPageParam}
     * @return 服务器内被封禁的成员结果
     */
    public InvocationFuture<QChatGetBannedServerMembersByPageResult> getBannedServerMembersByPage(QChatGetBannedServerMembersByPageParam param);

    /**
     * 封禁服务器内的成员
     *
     * @param param 封禁成员参数 {@link QChatBanServerMemberParam}
     */
    public InvocationFuture<Void> banServerMember(QChatBanServerMemberParam param);

    /**
     * 将服务器内的成员从封禁名单中删除
     *
     * @param param 解禁成员参数 {@link QChatUnbanServerMemberParam}
     */
    public InvocationFuture<Void> unbanServerMember(QChatUnbanServerMemberParam param);

    /**
     * 模糊搜索服务器
     *
     * @param param 服务器参数 {@link QChatSearchServerByPageParam}
     * @return 服务器结果
     */
    public InvocationFuture<QChatSearchServerByPageResult> searchServerByPage(@NonNull QChatSearchServerByPageParam param);

    /**
     * 模糊搜索服务器成员
     *
     * @param param 成员参数 {@link QChatSearchServerMemberByPageParam}
     * @return 成员结果
     */
    public InvocationFuture<QChatSearchServerMemberByPageResult> searchServerMemberByPage(@NonNull QChatSearchServerMemberByPageParam param);

    /**
     * 更新服务器推送开关
     *
     * @param param 推送开关参数 {@link QChatUpdateUserServerPushConfigParam}
     */
    public InvocationFuture<Void> updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam param);

    /**
     * 服务器订阅
     *
     * @param param 服务器订阅参数 {@link QChatSubscribeServerParam}
     */
    public InvocationFuture<QChatSubscribeServerResult> subscribeServer(QChatSubscribeServerParam param);

    /**
     * 以游客身份订阅服务器
     *
     * @param param 游客订阅服务器参数 {@link QChatSubscribeServerAsVisitorParam}
     * @return 游客订阅服务器结果
     */
    public InvocationFuture<QChatSubscribeServerAsVisitorResult> subscribeAsVisitor(QChatSubscribeServerAsVisitorParam param);

    /**
     * 以游客身份离开服务器
     *
     * @param param 游客离开服务器参数 {@link QChatLeaveServerAsVisitorParam}
     * @return 游客离开服务器结果
     */
    public InvocationFuture<QChatLeaveServerAsVisitorResult> leaveAsVisitor(QChatLeaveServerAsVisitorParam param);

    /**
     * 以游客身份进入服务器
     *
     * @param param 游客进入服务器参数 {@link QChatEnterServerAsVisitorParam}
     * @return 游客进入服务器结果
     */
    public InvocationFuture<QChatEnterServerAsVisitorResult> enterAsVisitor(QChatEnterServerAsVisitorParam param);

    /**
     * 订阅加入的所有服务器中的所有频道
     *
     * @param param 频道参数 {@link QChatSubscribeAllChannelParam}
     * @return 频道结果
     */
    public InvocationFuture<QChatSubscribeAllChannelResult> subscribeAllChannel(@NonNull QChatSubscribeAllChannelParam param);

}
