/*
 * Runs a TCP ping through the native tcpPing method and turns its text result into a JSON object.
 * The constructor reads hostname, port and a clamped probe count from the task's extra JSON.
 * taskRun must come before aggregateResult, because it fills mCode and mResult from the native
 * string through f.a. aggregateResult then either forwards text that starts with c.h, or parses
 * comma-separated key:value pairs into typed JSON fields, and passes the result to d.a().a with
 * mReportAddr.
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

@Keep
public class YXArtemisTcp extends b {

    private String hostname;
    private int count;
    private String port;
    private String mResult;

    public YXArtemisTcp(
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
        super(taskID, taskType, taskTarget, taskPeriod, taskExtInfo, appKey, appSecret, appID, reportAddrArea, reportAddr, runTaskCallback);

        // A missing or mistyped key stops parsing at that point, and the later fields keep their
        // defaults. For example, with no hostname, count stays 0 and port stays null.
        try {
            hostname = taskExtInfo.getString("hostname");
            //取值限制在[3,10]
            count = Math.min(taskExtInfo.optInt("count"), 10);
            // Clamps count to [3,10]. A missing count gives 0 from optInt, which is raised to 3;
            // 25 becomes 10; 5 stays 5.
            count = Math.max(count, 3);
            port = taskExtInfo.getString("port");
        } catch (Throwable t) {

        }
    }

    @Override
    public void taskRun() {
        // port is stored as text so the report can reuse it, and is parsed to an int only for this
        // native call.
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
        // If taskRun never set a result, nothing is sent.
        if(mResult != null){
            JSONObject res = new JSONObject();
            try{
                res.put("hostname", hostname);
                res.put("port", port);
            }catch(Throwable t){
            }
            // A result with the c.h prefix skips pair parsing. The prefix is removed and the
            // remaining text goes as the second argument, with only hostname and port in the JSON.
            if(mResult.startsWith(c.h)){
                mResult = mResult.replace(c.h, "");
                d.a().a(this, mResult,res.toString(), mReportAddr);
                return;
            }
            String[] resultSplit = mResult.split(",");

            for(String item:resultSplit){
                // Each item has the form key:value. For example, rtt_avg:12.5 becomes the double
                // 12.5. Unknown keys are ignored, and the catch skips an item that has no colon or
                // a bad number.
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
            // On this path the second argument is null, whereas the c.h branch passes the stripped
            // text.
            d.a().a(this, null, res.toString(), mReportAddr);

        }
    }

    /**
     * Implemented in native code through JNI. taskRun hands the string it returns to f.a.
     */
    public native String tcpPing(String hostname, int port, int count);
}
