/*
 * Runs a TCP ping through its own native tcpPing binding and turns the result into a JSON object.
 * It follows the same flow as the plain TCP task. The constructor takes hostname, port and a probe
 * count from the task's extra JSON. taskRun stores the code and text that f.a derives from the
 * native string, and aggregateResult must run afterwards to build the report. That report is
 * either the stripped c.h text, or typed send, receive, loss, cost and round-trip fields parsed
 * from comma-separated key:value pairs, and it is passed to d.a().a with mReportAddr.
 */
package com.netease.yunxin.artemis.ArtemisTask;

import android.content.Context;

import androidx.annotation.Keep;

import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;
import com.netease.yunxin.artemis.Artemis.b;
import com.netease.yunxin.artemis.Artemis.d;
import com.netease.yunxin.artemis.a.c;
import com.netease.yunxin.artemis.a.f;

import org.json.JSONObject;

/**
 * @Description Tcp Ping 任务 native 实现
 */
@Keep
public class YXArtemisTcpIpv6 extends b {
    private String hostname;
    private String port;
    private String mResult;
    private int count;

    public YXArtemisTcpIpv6(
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
        // getString throws on a missing key. Fields after that key are then left null or 0, for
        // example count stays 0 when hostname is absent.
        try {
            hostname = taskExtInfo.getString("hostname");
            //取值限制在[3,10]
            count = Math.min(taskExtInfo.optInt("count"), 10);
            // After both bounds, count lies in [3,10]. A missing count (optInt gives 0) becomes 3,
            // and 12 becomes 10.
            count = Math.max(count, 3);
            port = taskExtInfo.getString("port");
        } catch (Throwable t) {
        }
    }

    @Override
    public void taskRun() {
        // The port text read in the constructor is converted to an int only here, while the report
        // keeps the original string.
        String resultStr = tcpPing(hostname, Integer.parseInt(port), count);
        f result = f.a(resultStr);
        mCode = result.a;
        mResult = result.b;
    }

    @Override
    public void finishTask() {

    }

    @Override
    public void aggregateResult() {
        // A null mResult means taskRun has not produced anything, so no report is made.
        if(mResult != null){
            JSONObject res = new JSONObject();
            try{
                res.put("hostname", hostname);
                res.put("port", port);
            }catch(Throwable t){
            }
            // On the c.h path, only hostname and port go into the JSON, and the text after the
            // prefix is passed on.
            if(mResult.startsWith(c.h)){
                mResult = mResult.replace(c.h, "");
                d.a().a(this, mResult,res.toString(), mReportAddr);
                return;
            }
            String[] resultSplit = mResult.split(",");

            for(String item:resultSplit){
                // Splits pairs such as packet_loss:0.0 into key and value. total_send, total_recv
                // and cost_time become ints, and the rest become doubles. A malformed item is
                // dropped by the catch without affecting the others.
                String[] itemSplit = item.split(":");
                try{
                    if(itemSplit[0].equals("total_send")){
                        res.put("total_send", Integer.parseInt(itemSplit[1]));
                    }else if(itemSplit[0].equals("total_recv")){
                        res.put("total_recv", Integer.parseInt(itemSplit[1]));
                    }else if(itemSplit[0].equals("packet_loss")){
                        res.put("packet_loss", Double.parseDouble(itemSplit[1]));
                    }else if(itemSplit[0].equals("cost_time")){
                        res.put("cost_time", Integer.parseInt(itemSplit[1]));
                    }else if(itemSplit[0].equals("rtt_min")){
                        res.put("rtt_min", Double.parseDouble(itemSplit[1]));
                    }else if(itemSplit[0].equals("rtt_avg")){
                        res.put("rtt_avg", Double.parseDouble(itemSplit[1]));
                    }else if(itemSplit[0].equals("rtt_max")){
                        res.put("rtt_max", Double.parseDouble(itemSplit[1]));
                    }
                }catch(Throwable t){
                }
            }
            // A null second argument separates this parsed report from the c.h branch.
            d.a().a(this, null, res.toString(), mReportAddr);

        }
    }

    /**
     * Bound to native code through JNI. Its first parameter is the host that the constructor read
     * as hostname.
     */
    public native String tcpPing(String domain, int port, int count);
}
