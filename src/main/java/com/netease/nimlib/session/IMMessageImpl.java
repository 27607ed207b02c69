/*
 * Message class extending IMMessage while adding no members of its own.
 */
package com.netease.nimlib.session;

public class IMMessageImpl extends com.netease.nimlib.sdk.msg.model.IMMessage {
}
