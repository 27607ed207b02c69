package com.netease.nimlib.sdk.qchat;

import androidx.annotation.NonNull;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.param.QChatChannelMuteParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelBlackWhiteRolesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoriesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoriesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryBlackWhiteMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryBlackWhiteRolesByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelMuteMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelUnreadInfosParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsInCategoryByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelCategoryBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelCategoryBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUncategorizedChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserChannelCategoryPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserChannelPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchChannelByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchChannelMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelAsVisitorParam;
import com.netease.nimlib.sdk.qchat.param.QChatSubscribeChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateCategoryInfoOfChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryBlackWhiteMembersParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryBlackWhiteRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserChannelCategoryPushConfigParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserChannelPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatCreateChannelCategoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatCreateChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelBlackWhiteMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelBlackWhiteRolesByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryBlackWhiteMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryBlackWhiteRolesByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelMuteMemberByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelUnreadInfosResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsInCategoryByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelBlackWhiteMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelBlackWhiteRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelCategoryBlackWhiteMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelCategoryBlackWhiteRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUncategorizedChannelsByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.result.QChatMuteResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchChannelByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchChannelMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateCategoryInfoOfChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelResult;

/**
 * 圈组频道服务
 */
@NIMService("圈组频道服务")
public interface QChatChannelService {
    /**
     * 获取频道分类列表
     *
     * @param getChannelCategoriesParam {@link QChatGetChannelCategoriesParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelCategoriesResult QChatGetChannelCategoriesResult}
     */
    InvocationFuture<QChatGetChannelCategoriesResult> getChannelCategories(QChatGetChannelCategoriesParam getChannelCategoriesParam);

    /**
     * 分页获取频道分类列表
     *
     * @param getChannelCategoriesByPageParam {@link QChatGetChannelCategoriesByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelCategoriesByPageResult QChatGetChannelCategoriesByPageResult}
     */
    InvocationFuture<QChatGetChannelCategoriesByPageResult> getChannelCategoriesByPage(QChatGetChannelCategoriesByPageParam getChannelCategoriesByPageParam);

    /**
     * 创建频道分类
     *
     * @param createChannelCategoryParam {@link QChatCreateChannelCategoryParam}
     * @return 调用结果。回调结果参见 {@link QChatCreateChannelCategoryResult QChatCreateChannelCategoryResult}
     */
    InvocationFuture<QChatCreateChannelCategoryResult> createChannelCategory(QChatCreateChannelCategoryParam createChannelCategoryParam);


    /**
     * 更新频道分类
     *
     * @param updateChannelCategoryParam {@link QChatUpdateChannelCategoryParam}
     * @return 调用结果。回调结果参见 {@link QChatUpdateChannelCategoryResult QChatUpdateChannelCategoryResult}
     */
    InvocationFuture<QChatUpdateChannelCategoryResult> updateChannelCategory(QChatUpdateChannelCategoryParam updateChannelCategoryParam);

    /**
     * 删除频道分类
     *
     * @param deleteChannelCategoryParam {@link QChatDeleteChannelCategoryParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> deleteChannelCategory(QChatDeleteChannelCategoryParam deleteChannelCategoryParam);

    /**
     * 创建频道
     *
     * @param createChannelParam {@link QChatCreateChannelParam}
     * @return 调用结果。回调结果参见 {@link QChatCreateChannelResult QChatCreateChannelResult}
     */
    InvocationFuture<QChatCreateChannelResult> createChannel(QChatCreateChannelParam createChannelParam);

    /**
     * 更新频道
     *
     * @param updateChannelParam {@link QChatUpdateChannelParam}
     * @return 调用结果。回调结果参见 {@link QChatUpdateChannelResult QChatUpdateChannelResult}
     */
    InvocationFuture<QChatUpdateChannelResult> updateChannel(QChatUpdateChannelParam updateChannelParam);

    /**
     * 删除频道
     *
     * @param deleteChannelParam {@link QChatDeleteChannelParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> deleteChannel(QChatDeleteChannelParam deleteChannelParam);

    /**
     * 更新频道黑白名单成员
     *
     * @param updateChannelBlackWhiteMembersParam {@link QChatUpdateChannelBlackWhiteMembersParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> updateChannelBlackWhiteMembers(QChatUpdateChannelBlackWhiteMembersParam updateChannelBlackWhiteMembersParam);


    /**
     * 更新频道中黑白名单身份组
     *
     * @param updateChannelBlackWhiteRolesParam {@link QChatUpdateChannelBlackWhiteRolesParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> updateChannelBlackWhiteRoles(QChatUpdateChannelBlackWhiteRolesParam updateChannelBlackWhiteRolesParam);

    /**
     * 更新频道分类下黑白名单成员
     *
     * @param updateChannelCategoryBlackWhiteMembersParam 更新频道分类黑白名单成员的请求参数{@link QChatUpdateChannelCategoryBlackWhiteMembersParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> updateChannelCategoryBlackWhiteMembers(QChatUpdateChannelCategoryBlackWhiteMembersParam updateChannelCategoryBlackWhiteMembersParam);


    /**
     * 更新频道分类中的黑白名单身份组
     *
     * @param updateChannelCategoryBlackWhiteRolesParam 更新频道分类下的黑白名单身份组集合{@link QChatUpdateChannelCategoryBlackWhiteRolesParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> updateChannelCategoryBlackWhiteRoles(QChatUpdateChannelCategoryBlackWhiteRolesParam updateChannelCategoryBlackWhiteRolesParam);

    /**
     * 获取频道中存在黑白名单成员列表
     *
     * @param getExistingChannelBlackWhiteMembersParam 获取频道中黑白名单成员列表的请求参数{@link QChatGetExistingChannelBlackWhiteMembersParam}
     * @return 调用结果。回调结果参见 {@link QChatGetExistingChannelBlackWhiteMembersResult QChatGetExistingChannelBlackWhiteMembersResult}
     */
    InvocationFuture<QChatGetExistingChannelBlackWhiteMembersResult> getExistingChannelBlackWhiteMembers(QChatGetExistingChannelBlackWhiteMembersParam getExistingChannelBlackWhiteMembersParam);

    /**
     * 分页获取频道黑白名单成员列表
     *
     * @param getChannelBlackWhiteMembersByPageParam 获取频道中黑白名单成员列表的请求参数{@link QChatGetChannelBlackWhiteMembersByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelBlackWhiteMembersByPageResult QChatGetChannelBlackWhiteMembersByPageResult}
     */
    InvocationFuture<QChatGetChannelBlackWhiteMembersByPageResult> getChannelBlackWhiteMembersByPage(QChatGetChannelBlackWhiteMembersByPageParam getChannelBlackWhiteMembersByPageParam);


    /**
     * 获取频道中存在的黑白名单身份组列表
     *
     * @param getExistingChannelBlackWhiteRolesParam 获取频道中黑白名单身份组列表的请求参数{@link QChatGetExistingChannelBlackWhiteRolesParam}
     * @return 调用结果。回调结果参见 {@link QChatGetExistingChannelBlackWhiteRolesResult QChatGetExistingChannelBlackWhiteRolesResult}
     */
    InvocationFuture<QChatGetExistingChannelBlackWhiteRolesResult> getExistingChannelBlackWhiteRoles(QChatGetExistingChannelBlackWhiteRolesParam getExistingChannelBlackWhiteRolesParam);

    /**
     * 分页获取频道黑白名单身份组列表
     *
     * @param getChannelBlackWhiteRolesByPageParam 获取频道中分页黑白名单身份组列表的请求参数{@link QChatGetChannelBlackWhiteRolesByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelBlackWhiteRolesByPageResult QChatGetChannelBlackWhiteRolesByPageResult}
     */
    InvocationFuture<QChatGetChannelBlackWhiteRolesByPageResult> getChannelBlackWhiteRolesByPage(QChatGetChannelBlackWhiteRolesByPageParam getChannelBlackWhiteRolesByPageParam);

    /**
     * 获取频道分类中存在的黑白名单成员列表
     *
     * @param getExistingChannelCategoryBlackWhiteMembersParam 获取频道分类中存在的黑白名单成员列表的请求参数{@link QChatGetExistingChannelCategoryBlackWhiteMembersParam}
     * @return 调用结果。回调结果参见 {@link QChatGetExistingChannelCategoryBlackWhiteMembersResult QChatGetExistingChannelCategoryBlackWhiteMembersResult}
     */
    InvocationFuture<QChatGetExistingChannelCategoryBlackWhiteMembersResult> getExistingChannelCategoryBlackWhiteMembers(QChatGetExistingChannelCategoryBlackWhiteMembersParam getExistingChannelCategoryBlackWhiteMembersParam);

    /**
     * 分页获取频道分类黑白名单成员列表
     *
     * @param getChannelCategoryBlackWhiteMembersByPageParam 获取频道分类中分页黑白名单成员列表的请求参数{@link QChatGetChannelCategoryBlackWhiteMembersByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelCategoryBlackWhiteMembersByPageResult QChatGetChannelCategoryBlackWhiteMembersByPageResult}
     */
    InvocationFuture<QChatGetChannelCategoryBlackWhiteMembersByPageResult> getChannelCategoryBlackWhiteMembersByPage(QChatGetChannelCategoryBlackWhiteMembersByPageParam getChannelCategoryBlackWhiteMembersByPageParam);


    /**
     * 获取频道分类中存在的黑白名单身份组列表
     *
     * @param getExistingChannelCategoryBlackWhiteRolesParam 获取频道分类中黑白名单身份组列表的请求参数{@link QChatGetExistingChannelCategoryBlackWhiteRolesParam}
     * @return 调用结果。回调结果参见 {@link QChatGetExistingChannelCategoryBlackWhiteRolesResult QChatGetExistingChannelCategoryBlackWhiteRolesResult}
     */
    InvocationFuture<QChatGetExistingChannelCategoryBlackWhiteRolesResult> getExistingChannelCategoryBlackWhiteRoles(QChatGetExistingChannelCategoryBlackWhiteRolesParam getExistingChannelCategoryBlackWhiteRolesParam);

    /**
     * 分页获取频道分类黑白名单身份组列表
     *
     * @param getChannelCategoryBlackWhiteRolesByPageParam 获取频道分类中分页黑白名单身份组列表的请求参数{@link QChatGetChannelCategoryBlackWhiteRolesByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelCategoryBlackWhiteRolesByPageResult QChatGetChannelCategoryBlackWhiteRolesByPageResult}
     */
    InvocationFuture<QChatGetChannelCategoryBlackWhiteRolesByPageResult> getChannelCategoryBlackWhiteRolesByPage(QChatGetChannelCategoryBlackWhiteRolesByPageParam getChannelCategoryBlackWhiteRolesByPageParam);


    /**
     * 更新频道的分类信息
     *
     * @param updateCategoryInfoOfChannelParam {@link QChatUpdateCategoryInfoOfChannelParam}
     * @return 调用结果。回调结果参见 {@link QChatUpdateCategoryInfoOfChannelResult QChatUpdateCategoryInfoOfChannelResult}
     */
    InvocationFuture<QChatUpdateCategoryInfoOfChannelResult> updateCategoryInfoOfChannel(QChatUpdateCategoryInfoOfChannelParam updateCategoryInfoOfChannelParam);


    /**
     * 获取频道未读信息
     *
     * @param getChannelUnreadInfosParam 获取频道未读信息的请求参数{@link QChatGetChannelUnreadInfosParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelUnreadInfosResult QChatGetChannelUnreadInfosResult}
     */
    InvocationFuture<QChatGetChannelUnreadInfosResult> getChannelUnreadInfos(QChatGetChannelUnreadInfosParam getChannelUnreadInfosParam);


    /**
     * 订阅频道
     *
     * @param subscribeChannelParam {@link QChatSubscribeChannelParam}
     * @return 调用结果。回调结果参见 {@link QChatSubscribeChannelResult QChatSubscribeChannelResult}
     */
    InvocationFuture<QChatSubscribeChannelResult> subscribeChannel(QChatSubscribeChannelParam subscribeChannelParam);

    /**
     * 游客订阅频道
     *
     * @param subscribeChannelAsVisitorParam {@link QChatSubscribeChannelAsVisitorParam}
     * @return 调用结果。回调结果参见 {@link QChatSubscribeChannelAsVisitorResult QChatSubscribeChannelAsVisitorResult}
     */
    InvocationFuture<QChatSubscribeChannelAsVisitorResult> subscribeAsVisitor(QChatSubscribeChannelAsVisitorParam subscribeChannelAsVisitorParam);



    /**
     * 获取频道列表
     *
     * @param getChannelsParam {@link QChatGetChannelsParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelsResult QChatGetChannelsResult}
     */
    InvocationFuture<QChatGetChannelsResult> getChannels(QChatGetChannelsParam getChannelsParam);


    /**
     * 分页获取频道列表
     *
     * @param getChannelsByPageParam {@link QChatGetChannelsByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelsByPageResult QChatGetChannelsByPageResult}
     */
    InvocationFuture<QChatGetChannelsByPageResult> getChannelsByPage(QChatGetChannelsByPageParam getChannelsByPageParam);


    /**
     * 分页获取频道分类下的频道列表
     *
     * @param getChannelsInCategoryByPageParam {@link QChatGetChannelsInCategoryByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelsInCategoryByPageResult QChatGetChannelsInCategoryByPageResult}
     */
    InvocationFuture<QChatGetChannelsInCategoryByPageResult> getChannelsInCategoryByPage(QChatGetChannelsInCategoryByPageParam getChannelsInCategoryByPageParam);

    /**
     * 分页获取无分类频道列表
     *
     * @param getUncategorizedChannelsByPageParam {@link QChatGetUncategorizedChannelsByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetUncategorizedChannelsByPageResult QChatGetUncategorizedChannelsByPageResult}
     */
    InvocationFuture<QChatGetUncategorizedChannelsByPageResult> getUncategorizedChannelsByPage(QChatGetUncategorizedChannelsByPageParam getUncategorizedChannelsByPageParam);


    /**
     * 分页搜索频道
     *
     * @param searchChannelByPageParam {@link QChatSearchChannelByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatSearchChannelByPageResult QChatSearchChannelByPageResult}
     */
    InvocationFuture<QChatSearchChannelByPageResult> searchChannelByPage(QChatSearchChannelByPageParam searchChannelByPageParam);


    /**
     * 分页获取频道成员列表
     *
     * @param getChannelMembersByPageParam {@link QChatGetChannelMembersByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelMembersByPageResult QChatGetChannelMembersByPageResult}
     */
    InvocationFuture<QChatGetChannelMembersByPageResult> getChannelMembersByPage(QChatGetChannelMembersByPageParam getChannelMembersByPageParam);


    /**
     * 搜索频道成员
     *
     * @param searchChannelMembersParam {@link QChatSearchChannelMembersParam}
     * @return 调用结果。回调结果参见 {@link QChatSearchChannelMembersResult QChatSearchChannelMembersResult}
     */
    InvocationFuture<QChatSearchChannelMembersResult> searchChannelMembers(@NonNull QChatSearchChannelMembersParam searchChannelMembersParam);


    /**
     * 分页获取频道中的禁言成员信息
     *
     * @param getMuteMemberParam {@link QChatGetChannelMuteMemberByPageParam}
     * @return 调用结果。回调结果参见 {@link QChatGetChannelMuteMemberByPageResult QChatGetChannelMuteMemberByPageResult}
     */
    InvocationFuture<QChatGetChannelMuteMemberByPageResult> getMuteMemberByPage(QChatGetChannelMuteMemberByPageParam getMuteMemberParam);



    /**
     * 禁言频道
     *
     * @param channelMuteParam {@link QChatChannelMuteParam}
     * @return 调用结果。回调结果参见 {@link QChatMuteResult QChatMuteResult}
     */
    InvocationFuture<QChatMuteResult> mute(QChatChannelMuteParam channelMuteParam);


    /**
     * 更新用户在频道推送设置
     *
     * @param updateUserChannelPushConfigParam 更新用户在频道推送设置请求参数{@link QChatUpdateUserChannelPushConfigParam}
     * @return 调用结果。
     */
    InvocationFuture<Void> updateUserChannelPushConfig(QChatUpdateUserChannelPushConfigParam updateUserChannelPushConfigParam);


    /**
     * 更新用户在频道分类推送设置
     *
     * @param updateUserChannelCategoryPushConfigParam 更新用户在频道分类推送设置请求参数
     * @return 调用结果。
     */
    InvocationFuture<Void> updateUserChannelCategoryPushConfig(QChatUpdateUserChannelCategoryPushConfigParam updateUserChannelCategoryPushConfigParam);


    /**
     * 获取用户在频道的推送信息
     *
     * @param getUserChannelPushConfigsParam 获取用户在频道推送设置请求参数{@link QChatGetUserChannelPushConfigsParam}
     * @return 调用结果。回调结果参见 {@link QChatGetUserPushConfigsResult QChatGetUserPushConfigsResult}
     */
    InvocationFuture<QChatGetUserPushConfigsResult> getUserChannelPushConfigs(QChatGetUserChannelPushConfigsParam getUserChannelPushConfigsParam);


    /**
     * 获取用户在频道分类的推送信息
     *
     * @param getUserChannelCategoryPushConfigsParam 获取用户在频道分类推送设置请求参数{@link QChatGetUserChannelCategoryPushConfigsParam}
     * @return 调用结果。回调结果参见 {@link QChatGetUserPushConfigsResult QChatGetUserPushConfigsResult}
     */
    InvocationFuture<QChatGetUserPushConfigsResult> getUserChannelCategoryPushConfigs(QChatGetUserChannelCategoryPushConfigsParam getUserChannelCategoryPushConfigsParam);



}
