package com.netease.yq.common.adsdk.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JumpUtil {
    private static final String GROUP_ZHIFUBAO = "zhifubao";
    private static final String GROUP_JD = "jindong";
    private static final String GROUP_TAOBAO = "taobao";
    private static final String GROUP_TMALL = "tmall";
    private static final String GROUP_SUNING = "suning";
    private static final String GROUP_DINGDING = "dingding";
    private static final String GROUP_YOUKU = "youku";
    private static final String GROUP_PIGDUANZU = "pigduanzu";
    private static final String GROUP_QUNAER = "qunaer";
    private static final String GROUP_YUEDU = "yuedu";
    private static final String GROUP_FLYPIG = "flypig";
    private static final String GROUP_IDLEFISH = "idlefish";
    private static final String GROUP_TIANTIANKUAIBAO = "tiantiankuaibao";
    private static final String GROUP_WEIPINHUI = "weipinhui";
    private static final String GROUP_JUHUASUAN = "juhuasuan";
    private static final String GROUP_MOGUJIE = "mogujie";
    private static final String GROUP_KAOLA = "kaola";
    private static final String GROUP_XIECHENG = "xiecheng";
    private static final String GROUP_AIRBNB = "airbnb";
    private static final String GROUP_DIANPING = "dianping";
    private static final String GROUP_WECHAT = "wechat";
    private static final String GROUP_FARFETCH = "farfetch";
    private static final String GROUP_TUNIU = "tuniu";
    private static final String GROUP_DIDI = "didi";
    private static final String GROUP_TOUTIAO = "toutiao";
    /**
     * Key under which replaceOnlineSchema stores the configured prefix list.
     */
    private static final String GROUP_CONFIG_ONLINE = "config_online";

    /**
     * Prefix lists keyed by group name. The map starts empty and only replaceOnlineSchema writes
     * it, after a clear, so it holds at most one entry at a time.
     */
    private static Map<String, ArrayList<String>> schemaGroups = new HashMap<>();

    /**
     * Returns a new mutable list on every call. A null or empty argument gives an empty list.
     */
    private static ArrayList<String> createGroup(String... str) {
        ArrayList<String> group = new ArrayList<>();
        if (str != null && str.length > 0) {
            for (String s : str) {
                group.add(s);
            }
        }
        return group;
    }

    public static Intent getSchemeIntent(String scheme){
        return getSchemeIntent(scheme,null);
    }


    /**
     * Returns true only when a matching activity was found and startActivity did not throw. Any
     * exception thrown while building, resolving or starting the intent is printed and reported as
     * false.
     */
    public static boolean handleNormalJump(Context context, String scheme) {
        boolean real = false;
        try {
            Intent intent = getSchemeIntent(scheme);
            real = isIntentAvailable(context, intent);
            if (real) {
                boolean isTaoBao = isSchemeContainsPrefix(scheme, createTaobaoGroup());
                Log.i("JumpUtil", "handleNormalJump found:" + real + " isTaoBao:" + isTaoBao);
                if (isTaoBao) {
                    // setFlags replaces the FLAG_ACTIVITY_NEW_TASK set by getSchemeIntent with
                    // this combined set, so these schemes launch into a cleared task instead of
                    // joining an existing one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            real = false;
        }
        return real;
    }

    public static boolean handleNormalJumpWithCheck(Context context, String url){
        if(!url.startsWith("http://")&&!url.startsWith("https://")){
            return handleNormalJump(context,url);
        }
        return false;
    }

    /**
     * Returns false until replaceOnlineSchema has installed a non-empty list. The first prefix
     * that the scheme starts with hands the scheme to handleNormalJump, and that call's result is
     * returned.
     */
    public static boolean handleRestrictJump(Context context, String scheme) {
        Iterator it = schemaGroups.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ArrayList<String>> entry = (Map.Entry<String, ArrayList<String>>) it.next();
            for (String protocol : entry.getValue()) {
                // The emptiness test runs inside the loop, so an empty or null scheme matches no
                // prefix and the method falls through to false.
                if (!TextUtils.isEmpty(scheme) && scheme.startsWith(protocol)) {
                    return handleNormalJump(context, scheme);
                }
            }
        }
        return false;
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which an implicit
     * intent passed to startActivity needs in order to resolve.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    /**
     * Returns true if any listed string occurs anywhere in originScheme. A null scheme gives
     * false, and the loop does not stop at the first match.
     */
    private static boolean isSchemeContainsPrefix(String originScheme, List<String> containsPrefixes) {
        boolean flag = false;
        if (originScheme != null) {
            for (String prefix : containsPrefixes) {
                if (originScheme.contains(prefix)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * A null or empty list is ignored and the previous prefixes stay in place. Otherwise the
     * caller's list object itself is stored, so later changes to that list affect
     * handleRestrictJump.
     */
    public static void replaceOnlineSchema(ArrayList<String> configSchema){
        if(configSchema!=null&&configSchema.size()>0){
            schemaGroups.clear();
            schemaGroups.put(GROUP_CONFIG_ONLINE,configSchema);

        }
    }


    /**
     * 拼装scheme跳转的intent
     */
    public static Intent getSchemeIntent(String scheme, String packageName) {
        Uri uri = Uri.parse(scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With a null or empty package name, any installed app that handles the URI may receive
        // the intent.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // NEW_TASK lets the intent be started from a non-Activity context such as the application
        // context. setFlags also clears any other flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 检查scheme是否有效
     */
    public static boolean checkSchemeAvailable(Context context, String scheme) {
        return isIntentAvailable(context, getSchemeIntent(scheme));
    }

    /**
     * Prefixes that make handleNormalJump switch to the clear-task flags.
     */
    private static ArrayList<String> createTaobaoGroup() {
        return createGroup("taobao://", "tbopen://", "alitaobao://");
    }

    private static ArrayList<String> createDingdingGroup() {
        return createGroup("dingtalk://");
    }

    private static ArrayList<String> createTmallGroup() {
        return createGroup("tmall://", "alitmall://");
    }

    private static ArrayList<String> createSuning() {
        return createGroup("suning://");
    }

    private static ArrayList<String> createJDGroup() {
        return createGroup("openapp.jdmobile://");
    }

    private static ArrayList<String> createYoukuGroup() {
        return createGroup("youku://");
    }

    private static ArrayList<String> createZhifubaoGroup() {
        return createGroup("alipay://", "alipays://", "alipayqr://", "alipaylite://", "alipayshare://", "alipaytlshare://");
    }

    private static ArrayList<String> createPigduanzu() {
        return createGroup("openapp.xzdz://");
    }

    private static ArrayList<String> createQunaer() {
        return createGroup("qunaeraphone://");
    }


    private static ArrayList<String> createYueduGroup() {
        return createGroup("neteasereaderuri://");
    }

    private static ArrayList<String> createFlyPigGroup(){
        return createGroup("taobaotravel://");
    }

    private static ArrayList<String> createIdleFishGroup(){
        return createGroup("fleamarket://");
    }

    private static ArrayList<String> createTiantiankuaibao() {
        return createGroup("qnreading://");
    }

    private static ArrayList<String> createWeipinhuiGroup() {
        return createGroup("vipshop://");
    }

    private static ArrayList<String> createJuhuasuanGroup() {
        return createGroup("jhs://");
    }

    private static ArrayList<String> createMogujie() {
        return createGroup("moguji://");
    }

    private static ArrayList<String> createKaolaGroup() {
        return createGroup("kaola://");
    }

    private static ArrayList<String> createXiecheng() {
        return createGroup("ctrip://");
    }

    private static ArrayList<String> createAirbnb() {
        return createGroup("airbnb://");
    }

    private static ArrayList<String> createDianpingGroup() {
        return createGroup("dianping://", "imeituan://");
    }

    private static ArrayList<String> createWechatGroup() {
        return createGroup("weixin://wap/pay?");
    }

    private static ArrayList<String> createFarfetch() {
        return createGroup("farfetchCN://", "farfetch://");
    }

    private static ArrayList<String> createTuniu() {
        return createGroup("tuniuapp://");
    }

    private static ArrayList<String> createDidi() {
        return createGroup("didicommon://", "OneTravel://");
    }

    private static ArrayList<String> createToutiao() {
        return createGroup("snssdk141://");
    }


}
