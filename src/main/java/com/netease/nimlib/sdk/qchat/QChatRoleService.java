package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddChannelRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatCheckPermissionParam;
import com.netease.nimlib.sdk.qchat.param.QChatCheckPermissionsParam;
import com.netease.nimlib.sdk.qchat.param.QChatCreateServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatDeleteServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelCategoryRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingAccidsInServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingAccidsOfMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelRolesByServerRoleIdsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingServerRolesByAccidsParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMemberRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveChannelRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelCategoryRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateChannelRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateMemberRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRolePrioritiesParam;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelCategoryMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelCategoryRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddChannelRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatCheckPermissionResult;
import com.netease.nimlib.sdk.qchat.result.QChatCheckPermissionsResult;
import com.netease.nimlib.sdk.qchat.result.QChatCreateServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryMemberRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoryRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingAccidsInServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingAccidsOfMemberRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingChannelRolesByServerRoleIdsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetExistingServerRolesByAccidsResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMemberRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelCategoryRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateMemberRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerRolePrioritiesResult;
import com.netease.nimlib.sdk.qchat.result.QChatUpdateServerRoleResult;

/**
 * QChatRoleService 圈组身份组相关接口，使用此接口需要集成云信圈组功能 。
 */
@NIMService("圈组身份组服务")
public interface QChatRoleService {

    /**
     * 添加成员身份组
     * @param param 参数
     * @return 添加成员身份组结果
     */
    public InvocationFuture<QChatAddMemberRoleResult> addMemberRole(QChatAddMemberRoleParam param);

    /**
     * 更新成员身份组
     * @param param 参数
     * @return 更新成员身份组结果
     */
    public InvocationFuture<QChatUpdateMemberRoleResult> updateMemberRole(QChatUpdateMemberRoleParam param);

    /**
     * 移除成员身份组
     * @param param 参数
     * @return 操作结果
     */
    public InvocationFuture<Void> removeMemberRole(QChatRemoveMemberRoleParam param);

    /**
     * 查询成员身份组
     * @param param 参数
     * @return 查询成员身份组结果
     */
    public InvocationFuture<QChatGetMemberRolesResult> getMemberRoles(QChatGetMemberRolesParam param);

    /**
     * 查询已拥有成员身份组的用户id
     * @param param 参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetExistingAccidsOfMemberRolesResult> getExistingAccidsOfMemberRoles(QChatGetExistingAccidsOfMemberRolesParam param);

    /**
     * 添加频道的身份组类型
     *
     * @param param 参数
     * @return 添加频道的身份组类型结果
     */
    public InvocationFuture<QChatAddChannelRoleResult> addChannelRole(QChatAddChannelRoleParam param);

    /**
     * 更新频道的身份组
     *
     * @param param 参数
     * @return 更新频道身份组结果
     */
    public InvocationFuture<QChatUpdateChannelRoleResult> updateChannelRole(QChatUpdateChannelRoleParam param);

    /**
     * 删除频道中的身份组
     *
     * @param param 参数
     * @return 操作结果
     */
    public InvocationFuture<Void> removeChannelRole(QChatRemoveChannelRoleParam param);

    /**
     * 获取频道的身份组列表
     *
     * @param param 参数
     * @return 获取身份组列表结果
     */
    public InvocationFuture<QChatGetChannelRolesResult> getChannelRoles(QChatGetChannelRolesParam param);

    /**
     * 在频道分组下添加身份组类型
     * @param param 参数
     * @return 添加频道分组的身份组类型结果
     */
    public InvocationFuture<QChatAddChannelCategoryRoleResult> addChannelCategoryRole(QChatAddChannelCategoryRoleParam param);

    /**
     * 更新频道分组的身份组
     *
     * @param param 参数
     * @return 更新频道分组身份组结果
     */
    public InvocationFuture<QChatUpdateChannelCategoryRoleResult> updateChannelCategoryRole(QChatUpdateChannelCategoryRoleParam param);

    /**
     * 删除频道分组中的身份组
     *
     * @param param 参数
     * @return 操作结果
     */
    public InvocationFuture<Void> removeChannelCategoryRole(QChatRemoveChannelCategoryRoleParam param);

    /**
     * 获取频道分组的身份组列表
     *
     * @param param 参数
     * @return 获取频道分组身份组列表结果
     */
    public InvocationFuture<QChatGetChannelCategoryRolesResult> getChannelCategoryRoles(QChatGetChannelCategoryRolesParam param);

    /**
     * 在频道分组下添加成员身份组
     * @param param 参数
     * @return 添加结果
     */
    public InvocationFuture<QChatAddChannelCategoryMemberRoleResult> addChannelCategoryMemberRole(QChatAddChannelCategoryMemberRoleParam param);

    /**
     * 更新频道分组下的成员身份组
     * @param param 参数
     * @return 更新结果
     */
    public InvocationFuture<QChatUpdateChannelCategoryMemberRoleResult> updateChannelCategoryMemberRole(QChatUpdateChannelCategoryMemberRoleParam param);

    /**
     * 移除频道分组下的成员身份组
     * @param param 参数
     * @return 操作结果
     */
    public InvocationFuture<Void> removeChannelCategoryMemberRole(QChatRemoveChannelCategoryMemberRoleParam param);

    /**
     * 获取频道分组下的成员身份组
     * @param param 参数
     * @return 获取结果
     */
    public InvocationFuture<QChatGetChannelCategoryMemberRolesResult> getChannelCategoryMemberRoles(QChatGetChannelCategoryMemberRolesParam param);

    /**
     * 根据用户id查询已存在的服务器身份组
     * @param param 参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetExistingServerRolesByAccidsResult> getExistingServerRolesByAccids(QChatGetExistingServerRolesByAccidsParam param);

    /**
     * 创建服务器身份组类型
     * @param param 参数
     * @return 创建服务器身份组类型结果
     */
    public InvocationFuture<QChatCreateServerRoleResult> createServerRole(QChatCreateServerRoleParam param);

    /**
     * 删除服务器身份组
     *
     * @param param 参数
     * @return 操作结果
     */
    public InvocationFuture<Void> deleteServerRole(QChatDeleteServerRoleParam param);

    /**
     * 更新服务器身份组
     *
     * @param param 参数
     * @return 更新服务器身份组结果
     */
    public InvocationFuture<QChatUpdateServerRoleResult> updateServerRole(QChatUpdateServerRoleParam param);

    /**
     * 查询当前服务器下的身份组
     *
     * @param param 参数
     * @return 查询当前服务器下的身份组结果
     */
    public InvocationFuture<QChatGetServerRolesResult> getServerRoles(QChatGetServerRolesParam param);

    /**
     * 查询当前服务器下的指定用户的身份组
     *
     * @param param 参数
     * @return 查询当前服务器下的指定用户的身份组结果
     */
    public InvocationFuture<QChatGetServerRolesByAccidResult> getServerRolesByAccid(QChatGetServerRolesByAccidParam param);

    /**
     * 给身份组中添加指定用户
     *
     * @param param 参数
     * @return 添加指定用户至身份组结果
     */
    public InvocationFuture<QChatAddMembersToServerRoleResult> addMembersToServerRole(QChatAddMembersToServerRoleParam param);

    /**
     * 从身份组中移除指定用户
     *
     * @param param 参数
     * @return 从身份组中移除指定用户结果
     */
    public InvocationFuture<QChatRemoveMembersFromServerRoleResult> removeMembersFromServerRole(QChatRemoveMembersFromServerRoleParam param);

    /**
     * 获取身份组中所有用户
     *
     * @param param 参数
     * @return 获取身份组所有用户结果
     */
    public InvocationFuture<QChatGetMembersFromServerRoleResult> getMembersFromServerRole(QChatGetMembersFromServerRoleParam param);

    /**
     * 检查用户是否有权限
     *
     * @param param 参数
     * @return 检查是否有权限结果
     */
    public InvocationFuture<QChatCheckPermissionResult> checkPermission(QChatCheckPermissionParam param);

    /**
     * 批量处理检查用户是否有权限
     *
     * @param param 参数
     * @return 批量处理检查用户是否有权限结果
     */
    public InvocationFuture<QChatCheckPermissionsResult> checkPermissions(QChatCheckPermissionsParam param);

    /**
     * 更新服务器身份组优先级接口
     *
     * @param param 参数
     * @return 更新服务器身份组优先级接口结果
     */
    public InvocationFuture<QChatUpdateServerRolePrioritiesResult> updateServerRolePriorities(QChatUpdateServerRolePrioritiesParam param);

    /**
     * 根据服务器身份组id查询已存在的频道身份组
     *
     * @param param 参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetExistingChannelRolesByServerRoleIdsResult> getExistingChannelRolesByServerRoleIds(QChatGetExistingChannelRolesByServerRoleIdsParam param);

    /**
     * 查询服务器身份组中已存在的用户id
     *
     * @param param 参数
     * @return 查询结果
     */
    public InvocationFuture<QChatGetExistingAccidsInServerRoleResult> getExistingAccidsInServerRole(QChatGetExistingAccidsInServerRoleParam param);
}
