/*
 * Gathers what a login needs: account, token, app key and auth type, plus an optional extension
 * string, an optional address callback and three custom fields. The public constructor reads the
 * current login info from LoginInfoProvider and the app key from SDKContext. The private
 * constructor takes all these values explicitly, but only code in this class can call it. isValid
 * decides which fields must be non-empty according to the auth type.
 */
package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.LoginInfoProvider;
import com.netease.nimlib.SDKContext;
import com.netease.nimlib.sdk.qchat.enums.QChatAuthType;

import java.util.List;

public class QChatLoginParam {

	private final String account;
	private final String token;
	private String appKey;
	private final QChatAuthType authType;

	private String loginExt;

	private final QChatLoginCallback loginCallback;

	public QChatLoginParam() {
		// When no login info is available, empty strings are used rather than null, and the type
		// falls to DEFAULT. That makes isValid return false.
		this.account = LoginInfoProvider.getLoginInfo() == null ? "" : LoginInfoProvider.getLoginInfo().getAccount();
		this.token = LoginInfoProvider.getLoginInfo() == null ? "" : LoginInfoProvider.getLoginInfo().getToken();
		this.appKey = SDKContext.getAppKey();
		int authTypeValue =
				LoginInfoProvider.getLoginInfo() == null ? QChatAuthType.DEFAULT.getValue() : LoginInfoProvider.getLoginInfo().getAuthType();
		// Any stored value greater than DYNAMIC's value falls back to DEFAULT. Values at or below
		// it are mapped through typeOfValue.
		if (authTypeValue > QChatAuthType.DYNAMIC.getValue()) {
			this.authType = QChatAuthType.DEFAULT;
		} else {
			this.authType = QChatAuthType.typeOfValue(authTypeValue);
		}
		// The public constructor never sets a callback, so getLoginCallback returns null for
		// params built this way.
		this.loginCallback = null;
	}

	/**
	 * DEFAULT needs account, token and app key all non-empty. DYNAMIC drops the token requirement.
	 * Any other type is rejected. For example, DYNAMIC with an empty token but a set account and
	 * app key passes.
	 */
	public boolean isValid() {
		if (authType == QChatAuthType.DEFAULT) {
			return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(appKey);
		} else if (authType == QChatAuthType.DYNAMIC) {
			return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(appKey);
		}
		return false;
	}

	/**
	 * This constructor leaves loginExt and the three custom fields null.
	 */
	private QChatLoginParam(@NonNull String account, @NonNull String token, @NonNull String appKey, QChatAuthType type, QChatLoginCallback callback) {
		this.loginCallback = callback;
		this.account = account;
		this.token = token;
		this.appKey = appKey;
		this.authType = type;
	}

	public String getAccount() {
		return account;
	}


	public String getToken() {
		return token;
	}

	public String getAppKey() {
		return appKey;
	}

	@NonNull
	public QChatAuthType getAuthType() {
		return authType;
	}

	public String getLoginExt() {
		return loginExt;
	}

	public void setLoginExt(String loginExt) {
		this.loginExt = loginExt;
	}

	public QChatLoginCallback getLoginCallback() {
		return loginCallback;
	}

	public interface QChatLoginCallback {
		/**
		 * 获取服务相关链接地址
		 *
		 * @param account account
		 */
		List<String> getQChatLinkAddresses(String account);
	}

	/**
	 * Returns null until setCustomClientType is called, because the field is a boxed Integer while
	 * the setter takes an int.
	 */
	public Integer getCustomClientType() {
		return customClientType;
	}

	public void setCustomClientType(int customClientType) {
		this.customClientType = customClientType;
	}

	private Integer customClientType;

	public String getCustomPushContentType() {
		return customPushContentType;
	}

	public void setCustomPushContentType(String customPushContentType) {
		this.customPushContentType = customPushContentType;
	}

	/**
	 * 消息的推送文案的个性化
	 **/
	private String customPushContentType;

	public String getCustomTag() {
		return customTag;
	}

	public void setCustomTag(String customTag) {
		this.customTag = customTag;
	}

	/**
	 * 消息的客户端自定义配置字段
	 **/
	private String customTag;
}
