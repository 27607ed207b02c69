/*
 * Unisdk channel adapter that carries only push. Login, payment, order and user-centre entry
 * points are empty, and the uid and session are null. Construction, init, new intents and
 * extendFunc are routed into PushManagerImpl. The constructor stores the application context
 * before init runs. Init then initialises PushLog and forwards the launching activity's intent.
 * Results of extended calls come back through the static extendFuncCallback, which finds the
 * instance registered under the channel key.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.push.utils.PushLog;
import com.netease.pushclient.PushManagerImpl;

public class SdkNgPush extends SdkBase {
    private static final String TAG = SdkNgPush.class.getSimpleName();
    private static final String CHANNEL = "ngpush"; //与ApplicationNgPush.getChannel()对应

    /**
     * 初始化SDK
     */
    public SdkNgPush(Context ctx) {
        super(ctx);
        setFeature("INNER_MODE_NO_PAY", true);
        setFeature("INNER_MODE_SECOND_CHANNEL", true);
        // An exception here is ignored and leaves s_context as it was.
        try{
            PushManagerImpl.s_context = ctx.getApplicationContext();
        }catch(Exception e){
        }
    }

    /**
     * BaseSDK初始化完成的回调通知
     *
     * @param listener 初始化完成后的回调接口
     */
    @Override
    public void init(OnFinishInitListener listener) {
        // The listener is told init finished with code 0 before push setup runs, so a push failure
        // below does not change that result.
        if (null != listener) {
            listener.finishInit(0);
        }
        try{
            PushLog.init(myCtx.getApplicationContext());
            // The cast requires that the SDK was created with an Activity context. Any other
            // context throws, the catch block handles it, and activityOnCreate is skipped.
            Activity activity = (Activity) myCtx;
            PushManagerImpl.activityOnCreate(activity.getIntent());
        }catch (Exception e){
            if(PushLog.isS_bDebug()){
                e.printStackTrace();
            }
            PushLog.e(TAG, "init -> e: " + e);
        }
    }

    /**
     * 将新的 Intent 交给推送处理
     *
     * @param intent Intent
     */
    @Override
    public void sdkOnNewIntent(Intent intent) {
        super.sdkOnNewIntent(intent);
        // The base class sees the intent first. Push errors are logged and not rethrown.
        try{
            PushManagerImpl.activityOnNewIntent(intent);
        }catch (Exception e){
            if(PushLog.isS_bDebug()){
                e.printStackTrace();
            }
            PushLog.e(TAG, "sdkOnNewIntent -> e: " + e);
        }
    }

    /**
     * 传递给BaseSdk的函数扩展功能
     *
     * @param extra 扩展jsonobj字段
     */
    @Override
    public void extendFunc(final String extra) {
        // This call has no try/catch, so exceptions from ntExtendFunc reach the caller.
        PushManagerImpl.ntExtendFunc(myCtx, extra, false);
    }

    /**
     * 上传用户信息（空实现）
     */
    @Override
    public void upLoadUserInfo() {

    }

    /**
     * 渠道登录接口（空实现）
     */
    @Override
    public void login() {

    }

    /**
     * 渠道退出接口（空实现）
     */
    @Override
    public void logout() {

    }

    /**
     * 拉起渠道用户管理中心（空实现）
     */
    @Override
    public void openManager() {

    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    /**
     * 获取渠道版本号
     *
     * @return 渠道版本号
     */
    @Override
    public String getSDKVersion() {
        return "3.6.2";
    }
    @Override
    protected String getUniSDKVersion() {
        // The unisdk version reported is the same string as the channel version.
        return getSDKVersion();
    }

    /**
     * 检查订单（空实现）
     *
     * @param order 订单信息
     */
    @Override
    public void checkOrder(OrderInfo order) {

    }

    /**
     * 获取 渠道用户Uid
     *
     * @return 始终为 null
     */
    @Override
    public String getLoginUid() {
        return null;
    }

    /**
     * 获取 渠道用户SessionId
     *
     * @return 始终为 null
     */
    @Override
    public String getLoginSession() {
        return null;
    }

    public Context getContext(){
        return myCtx;
    }

    public static void extendFuncCallback(String arg){
        // Sdk扩展函数回调，arg 为扩展jsonobj字段
        try{
            // Looks up the instance stored under CHANNEL in the SdkMgr instance map. If nothing is
            // stored there, the callback is dropped.
            SdkBase base = (SdkBase) ((SdkBase) SdkMgr.getInst()).getSdkInstMap().get(CHANNEL);
            if(base != null){
                base.extendFuncCall(arg);
            }
        } catch(Exception e){
            // Exceptions are swallowed, and the payload is logged only in debug mode.
            if(PushLog.isS_bDebug()){
                PushLog.d(TAG, "extendFuncCallback -> json callback: "+arg);
            }
        }
    }
}
