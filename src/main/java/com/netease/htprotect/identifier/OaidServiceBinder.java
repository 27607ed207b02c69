/*
 * Binds to an external service through an explicit Intent, waits a bounded time for its binder,
 * asks it for an identifier and then unbinds. The package, action and component names come from
 * decryptString. Any failure returns null.
 */
package com.netease.htprotect.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

/**
 * OAID服务绑定器
 */
public final class OaidServiceBinder {

    /**
     * 绑定OAID服务并获取OAID
     * @param context 上下文环境
     * @return oaid OAID值
     */
    public static String bindAndGetOaid(Context context) {
        try {
            // 1.1 检查前置条件
            if (!PackageUtils.isPackageInstalled(context, decryptString(new char[]{}, ""))) {
                // Skips binding entirely when PackageUtils reports the target package as not
                // installed.
                return null;
            }

            Intent mIntent = new Intent();
            mIntent.setAction(decryptString(new char[]{}, ""));
            // Naming both the package and the class makes the Intent explicit, so only that
            // component is bound.
            mIntent.setComponent(new ComponentName(
                    decryptString(new char[]{}, ""),
                    decryptString(new char[]{}, "")));

            // Receives the binder when the connection is made; its binderQueue, retrieved flag and
            // timeoutMillis are read below.
            ServiceBinderConnection mConnection = new ServiceBinderConnection();

            // 2.1 绑定服务
            boolean mBindService = context.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
            if (!mBindService) {
                // When binding fails nothing was bound, so there is nothing to unbind.
                return null;
            }

            try {
                // 2.2 等待服务连接，只允许取一次
                if (mConnection.retrieved) {
                    throw new IllegalStateException();
                }
                // The flag allows one take per connection; a second attempt on the same object
                // throws, and the catch turns that into null.
                mConnection.retrieved = true;
                // Blocks for at most timeoutMillis; on timeout poll gives null, and that null is
                // passed on to asInterface.
                IBinder service = mConnection.binderQueue.poll(mConnection.timeoutMillis, TimeUnit.MILLISECONDS);
                OaidRemoteClient client = OaidRemoteClient.OaidRemoteClientStub.asInterface(service);
                // 2.3 获取OAID
                return client.getOaid();
            } catch (Exception e) {
                // 获取失败
                return null;
            } finally {
                // 2.4 Unbinding the service
                try {
                    // Runs after both success and failure, so the connection is always released;
                    // an unbind error is ignored so it cannot replace the result.
                    context.unbindService(mConnection);
                } catch (Exception e) {
                    // 解绑异常
                }
            }
        } catch (Exception e) {
            // 未知异常
            return null;
        }
    }

    /**
     * Uses the same per-character scheme as the keyguard reader, but with 246 and 10 as the
     * constants in the middle steps.
     */
    private static String decryptString(char[] input, String key) {
        int keyLen = key.length();
        for (int i = 0; i < input.length; i++) {
            char c = input[i];
            if (c > 255) {
                // 大于255的字符只与密钥的低8位异或
                int b = 255 & key.charAt(i % keyLen);
                input[i] = (char) (0xFFFF & (c ^ b));
                continue;
            }

            int bI = i;
            int bK = key.charAt(i % keyLen);
            int bC = c;

            int bT0, bT1, bT2;

            // c1 = ((c << 7) | (c >> 1)) & 255
            bT0 = 255 & ((bC << 7) | (bC >> 1));

            // c2 = ((c1 + i) & 255) ^ i
            bT1 = 255 & (bT0 + bI);
            bT2 = 255 & (bT1 ^ bI);

            // c3 = (c2 + 246) & 255
            bT0 = 255 & (bT2 + 246);

            // c4 = ((c3 << 7) & 255) ^ (c3 >> 1)
            bT1 = 255 & (bT0 << 7);
            bT2 = 255 & (bT1 ^ (255 & (bT0 >> 1)));

            // c5 = (c4 - 10) & 255
            bT0 = 255 & (bT2 - 0xA);

            // c6 = ((c5 << 5) | (c5 >> 3)) & 255
            bT1 = 255 & (bT0 << 5);
            bT2 = 255 & (bT0 >> 3);

            // c7 = (c6 ^ key) & 255
            bT0 = 255 & (bT1 | bT2);
            bT1 = 255 & (bT0 ^ bK);

            bT2 = 255 & bT1;

            input[i] = (char) bT2;
        }

        // 返回解密结果
        return new String(input);
    }
}
