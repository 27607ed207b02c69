/*
 * Runs a traceroute through the native traceroute method and turns its text output into a JSON
 * array with one entry per hop. The constructor reads nine probe settings from the task's extra
 * JSON. taskRun passes them to the native call and stores the code and text that f.a derives from
 * the returned string. aggregateResult must run afterwards. It either forwards text prefixed with
 * c.h, or splits the output on "ttl" into hops and parses each hop's ttl, addr and time. In both
 * cases it calls d.a().a with the result text and mReportAddr.
 */
package com.netease.yunxin.artemis.ArtemisTask;

import android.content.Context;

import androidx.annotation.Keep;

import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;
import com.netease.yunxin.artemis.Artemis.b;
import com.netease.yunxin.artemis.Artemis.d;
import com.netease.yunxin.artemis.a.c;
import com.netease.yunxin.artemis.a.f;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description traceRoute 任务 native 实现
 */
@Keep
public class YXArtemisTraceRouter extends b {
    private String mResult;
    private String hostname;
    private int maxttl;
    private int nFlag;
    private int port;
    private int nprobes;
    private String route;
    private int tos;
    private int waittime;
    private int datalen;

    public YXArtemisTraceRouter(
            final String taskID,
            final String taskType,
            final String taskTarget,
            final int taskPeriod,
            final JSONObject taskExtInfo,
            final String appKey,
            final String appSecret,
            final int appID,
            final String reportAddrArea,
            final Context context,
            final String reportAddr,
            final YXArtemisRunTaskCallback runTaskCallback) {
        super(taskID, taskType, taskTarget, taskPeriod, taskExtInfo, appKey, appSecret, appID, reportAddrArea, reportAddr,
                runTaskCallback);
        // Each getInt or getString throws on a missing or mistyped key. The fields after that key
        // then stay 0 or null, for example a missing max_ttl leaves nprobes, tos, waittime and
        // datalen at 0.
        try {
            hostname = taskExtInfo.getString("hostname");
            maxttl = taskExtInfo.getInt("max_ttl");
            nFlag = taskExtInfo.getInt("nflag");
            port = taskExtInfo.getInt("port");
            nprobes = taskExtInfo.getInt("nprobes");
            route = taskExtInfo.getString("route");
            tos = taskExtInfo.getInt("tos");
            waittime = taskExtInfo.getInt("waittime");
            datalen = taskExtInfo.getInt("datalen");

        } catch (Throwable t) {
        }
    }

    @Override
    public void taskRun() {
        // The arguments follow the order of the native signature, so reordering the fields here
        // changes what the native side receives.
        String resultStr = traceroute(hostname, maxttl, nFlag, port, nprobes, route, tos, waittime, datalen);
        f result = f.a(resultStr);
        mCode = result.a;
        mResult = result.b;
    }

    @Override
    public void finishTask() {

    }

    @Override
    public void aggregateResult() {
        if(mResult != null){
            // The array starts with two single-key objects, one for hostname and one for port, and
            // then holds one entry per hop.
            JSONArray res = new JSONArray();
            try{
                // port is an int for this task, so it goes into the JSON as a number rather than
                // text.
                res.put(new JSONObject().put("hostname", hostname));                res.put(new JSONObject().put("port", port));
            }catch(Throwable t){
            }

            // On the c.h path, the array holds only the hostname and port objects, and the text
            // after the prefix is passed on.
            if(mResult.startsWith(c.h)){
                mResult = mResult.replace(c.h, "");
                d.a().a(this, mResult,res.toString(), mReportAddr);
                return;
            }

            String[] hops = mResult.split("ttl");
            for(String hop:hops){
                if(hop.equals("")){
                    continue;
                }
                JSONObject ttl = new JSONObject();
                String [] items = hop.split(",");
                for(String item:items){
                    String[] itemSplit = item.split(":");
                    try{
                        if(itemSplit[0].equals("")){
                            // The item ":1" splits into "" and "1", so the empty key holds the hop
                            // number, here 1.
                            ttl.put("ttl", itemSplit.length>1?Integer.parseInt(itemSplit[1]):0);
                        }else if(itemSplit[0].equals("addr")){
                            // 去掉 "addr:" 前缀，保留地址中可能带有的冒号
                            ttl.put("addr", item.length()>5?item.substring(5):"");
                        }else if(itemSplit[0].equals("time")){
                            // The round-trip time is parsed as a double, for example time:2.3
                            // gives 2.3. If there is nothing after the colon, the time is 0.
                            ttl.put("time", itemSplit.length>1?Double.parseDouble(itemSplit[1]):0);
                        }
                    }catch(Throwable t){
                    }
                }
                // Each hop is added as a JSON string, not as a nested object, so it appears as
                // escaped text inside the array.
                res.put(ttl.toString());
            }
            // Unlike the TCP tasks, the parsed path also passes the full mResult text as the
            // second argument.
            d.a().a(this, mResult,res.toString(), mReportAddr);

        }
    }

    /**
     * @param domain  域名/ip 字符串
     * @param max_ttl 最大网络跳数
     * @param nFlag   反向域名解析开关
     * @param port    端口号
     * @param nprobes 每个网络跳节点探测包个数
     * @param route   路由
     * @param tos     tos
     * @param waittime 每个节点的等待时间
     * @param datalen 探测包的长度 字节
     */
    public native String traceroute(String domain, int max_ttl, int nFlag, int port, int nprobes, String route, int tos, int waittime, int datalen);
}
