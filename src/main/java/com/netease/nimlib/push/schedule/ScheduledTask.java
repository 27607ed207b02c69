/*
 * One deferred WebSocket probe tied to a login event. It records creation time and network type so
 * WebSocketTaskController can drop stale tasks. When run, it probes the current link address,
 * saves the address on success or marks it failed, and reports the outcome with the login event
 * data and the probe message.
 */
package com.netease.nimlib.push.schedule;

import android.os.SystemClock;
import android.util.Log;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.ReportHelper;
import com.netease.nimlib.report.constant.ReportChannel;
import com.netease.nimlib.report.constant.ReportEventType;
import com.netease.nimlib.report.model.LoginEventModel;

import java.util.Map;

import org.json.JSONObject;

public class ScheduledTask {

    private static final String TAG = "WebSocketScheduledTask";

    /**
     * elapsedRealtime is monotonic and unaffected by wall-clock changes, which keeps the age check
     * in WebSocketTaskController reliable.
     */
    private final long scheduledTime = SystemClock.elapsedRealtime();
    private final int networkType = NetworkUtils.getNetworkType(SDKContext.getContext());

    private final LoginEventModel loginEventModel;

    public ScheduledTask(LoginEventModel loginEventModel) {
        this.loginEventModel = loginEventModel;
    }

    public void probeWebSocket() {
        // Without a login event there is nothing to attach to the report, so the probe is skipped
        // entirely.
        if (loginEventModel == null) {
            Log.i(TAG, String.format("skip weblink probe as no loginEventModel"));
            return;
        }

        // The address is captured once; the callback saves or marks exactly this one even if the
        // manager's current address changes meanwhile.
        LinkAddress linkAddress = LinkAddressManager.getInstance().getLinkAddress();
        if (linkAddress == null) {
            Log.i(TAG, String.format("skip weblink probe as no linkAddress"));
            return;
        }
        Log.i(TAG, String.format("%s executed %s at %s", this, linkAddress, SystemClock.elapsedRealtime()));
        ReportHelper.report(linkAddress, ReportChannel.LINK);
        LinkProber linkProber = new LinkProber();
        linkProber.probe(linkAddress, new LinkProber.ProbeCallback() {
            @Override
            public void onResult(int code, boolean ok, String message) {
                CPLogger.d(TAG, String.format("onResult %s %s %s %s", linkAddress, code, ok, message));
                if (ok) {
                    LinkAddressManager.getInstance().saveAddress(linkAddress.port, linkAddress.host);
                } else {
                    LinkAddressManager.getInstance().markFailed(linkAddress);
                }

                // Uses the static accessor to reach the outer instance's field from inside the
                // anonymous callback.
                Map<String, Object> map = getLoginEventModel(ScheduledTask.this).toMap();
                String jsonReason;
                // Combines the login data under "tcp" and the probe message under "websocket"; if
                // JSON building throws, a plain formatted string carries both instead.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tcp", new JSONObject(map));
                    jsonObject.put("websocket", message);
                    jsonReason = jsonObject.toString();
                } catch (Throwable t) {
                    jsonReason = String.format("onResult: %s %s", message, map);
                }

                // The probe code is recorded as-is, except that code 200 from a successful probe
                // is recorded as -200.
                int recordCode;
                boolean success;
                if (ok) {
                    recordCode = code;
                    if (recordCode == 200) {
                        recordCode = -recordCode;
                    }
                    success = false;
                } else {
                    recordCode = code;
                    success = false;
                }
                ReportHelper.report(linkAddress, ReportEventType.kWebSocketProbe, recordCode, jsonReason, success);
            }
        });
    }

    public static LoginEventModel getLoginEventModel(ScheduledTask scheduledTask) {
        return scheduledTask.loginEventModel;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public int getNetworkType() {
        return networkType;
    }

    @Override
    public String toString() {
        return "ScheduledTask{" +
                "scheduledTime=" + scheduledTime +
                ", networkType=" + networkType +
                ", loginEventModel=" + loginEventModel +
                '}';
    }
}
