/*
 * Queues action logs in a local database and uploads them in encrypted batches from one background
 * HandlerThread. The public methods only post messages to ActionLogHandler, so database and
 * network work run one at a time, in order, on that thread. init must run first; before it, every
 * public call returns without effect. Each upload pass drains the store batch by batch and deletes
 * what the server accepted. It then schedules the next pass after mUploadInterval.
 */
package com.netease.eventstatis;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.netease.eventstatis.database.ActionLog;
import com.netease.eventstatis.database.ActionLogDao;
import com.netease.eventstatis.net.HttpConnectionHelper;
import com.netease.eventstatis.util.StatisUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum  ActionLogManager {

    INSTANCE;

    private final String ACTION_UPLOAD = "https://upload.example/action/upload.json";
    private final String ACTION_UPLOAD_TEST = "https://upload-test.example/action/upload.json";

    /**
     * Sent unchanged as the "header" object of every upload body.
     */
    private JSONObject mActionHeader;
    private String mActionAESKey;
    /**
     * Read at each upload to choose between the two upload URLs.
     */
    private volatile boolean mActionTestServer;
    private String mAppId;

    private static final int MSG_ADD_ACTIONLOG = 1;
    private static final int MSG_DEL_ACTIONLOG = 2;
    private static final int MSG_UPLOAD_ACTIONLOG = 3; //上传日志
    private static final int MSG_CHANGE_UPLOAD_TIMING = 4; //改变上传频率
    private static final int DEFAULT_UPLOAD_COUNT = 50; //默认上传条数
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes; also the delay before the first upload after init.
     */
    private static final int DEFAULT_UPLOAD_INTERVAL = 2 * 60 * 1000; //默认上传时间间隔
    private final int MAX_BUFFER_SIZE = 8192;

    private Context mContext;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Makes a second init a no-op and makes public calls no-ops before init.
     */
    private boolean isinited = false;

    /**
     * Written and read only on the handler thread, in onChangedUploadBehavior and
     * onUploadActionLog.
     */
    private int mUploadCount = DEFAULT_UPLOAD_COUNT;
    private int mUploadInterval = DEFAULT_UPLOAD_INTERVAL;

    /**
     * A second call returns at once and keeps the first settings; only the application context is
     * kept. The first upload uses the default interval because no change can be handled before the
     * handler exists.
     */
    public void init(Context context, boolean isTestServer, String appId, String aeskey, JSONObject globalHeader) {
        if (isinited) {
            return;
        }
        mContext = context.getApplicationContext();
        mActionTestServer = isTestServer;
        mActionHeader = globalHeader;
        mActionAESKey = aeskey;
        mAppId = appId;
        mHandlerThread = new HandlerThread("ActionLog");
        mHandlerThread.start();
        mHandler = new ActionLogHandler(ActionLogManager.this, mHandlerThread.getLooper());
        mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_ACTIONLOG, DEFAULT_UPLOAD_INTERVAL);
        isinited = true;
    }

    /**
     * Drops every queued message, including adds not yet inserted and the pending upload, then
     * stops the looper.
     */
    public void quit() {
        if (isinited) {
            mHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
        }
    }

    /**
     * Null logs are ignored; the insert happens later on the handler thread, so this returns
     * before the log is stored.
     */
    public void addActionLog(ActionLog actionLog) {
        if (!isinited) {
            return;
        }
        if (actionLog != null) {
            Message message = Message.obtain();
            message.what = MSG_ADD_ACTIONLOG;
            message.obj = actionLog;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Values not above zero are later ignored by onChangedUploadBehavior, which keeps the current
     * setting.
     */
    public void changedUploadBehavior(int uploadCount, int uploadInterval) {
        if (!isinited) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_CHANGE_UPLOAD_TIMING;
        message.arg1 = uploadCount;
        message.arg2 = uploadInterval;
        mHandler.sendMessage(message);
    }

    /**
     * Runs on the handler thread; the insert result is only logged, and a failed insert is not
     * retried.
     */
    final void onAddActionLog(ActionLog actionLog) {
        boolean suc = ActionLogDao.insert(mContext, actionLog);
        StatisUtil.log("add action log : " + actionLog.toString() + ",res = " + suc);
    }

    /**
     * Queries up to mUploadCount logs, uploads them, asks the DAO to delete that many on success,
     * and repeats. The loop stops on an empty batch (0) or a failure (-1, or 0 on an encryption
     * failure), leaving the rest for the next pass. For example, with 120 stored logs, a count of
     * 50, and deletes that remove each uploaded batch, the batches are 50, 50 and 20, and then an
     * empty query ends the loop.
     */
    final void onUploadActionLog() {
        int res;
        do {
            res = doUploadActionLog(ActionLogDao.query(mContext, mUploadCount));
            StatisUtil.log("doUploadActionLog,count = " + res);
            if (res > 0) {
                onDelActionLog(res);
            }
        } while (res > 0);
        // Rescheduled after every pass, success or not, so uploads recur until quit; a changed
        // interval first applies here.
        mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_ACTIONLOG, mUploadInterval);
    }

    private void onDelActionLog(int limit) {
        ActionLogDao.delete(mContext, limit);
    }

    /**
     * A non-positive value leaves that setting as it was, so (0, 60000) changes only the interval.
     */
    final void onChangedUploadBehavior(int uploadCount, int uploadInterval) {
        if (uploadCount > 0) {
            mUploadCount = uploadCount;
        }
        if (uploadInterval > 0) {
            mUploadInterval = uploadInterval;
        }
    }

    /**
     * Returns the number of logs sent when the server replies with code 0. Returns -1 on a
     * connection, I/O, parse or non-zero-code failure, and 0 for an empty list or an encryption
     * failure.
     */
    private int doUploadActionLog(List<ActionLog> logs) {
        int size = logs.size();
        if (size == 0) {
            //没有日志
            return 0;
        }

        int result = -1; //默认上传失败；
        // The body is {"header": ..., "actions": [...]}. A JSONException is only printed, and the
        // upload goes on with whatever was built.
        JSONObject jo = new JSONObject();
        try {
            jo.put("header", mActionHeader);
            JSONArray ja = new JSONArray();
            for (ActionLog log : logs) {
                ja.put(log.toJson());
            }
            jo.put("actions", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jo.toString();
        StatisUtil.log("do upload,content = " + content);
        String target = null;
        try {
            // The whole JSON text is encrypted with mActionAESKey, and only the encrypted string
            // is posted.
            target = StatisUtil.encryptHex(content, mActionAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            StatisUtil.log("encrypted failed by : " + e.getMessage());
            return 0;
        }
        String uploadUrl = mActionTestServer ? ACTION_UPLOAD_TEST : ACTION_UPLOAD;
        StringBuilder ub = new StringBuilder(uploadUrl);
        //拼接接口参数appId字段
        ub.append("?");
        ub.append("appId=");
        ub.append(mAppId);
        HttpURLConnection connection = null;
        try {
            // Any failure while opening the connection returns -1 before anything is sent.
            connection = HttpConnectionHelper.openConnection(ub.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by IOException," + e.getMessage());
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
            return result;
        } catch (KeyManagementException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
            return result;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
            return result;
        } catch (NullPointerException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
            return result;
        }
        try {
            connection.setDoOutput(true);
            byte[] bs = target.getBytes("UTF-8");
            int len = bs.length;
            // Fixed-length mode requires exactly len bytes to be written, which the chunk loop
            // below provides.
            connection.setFixedLengthStreamingMode(len);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream os = connection.getOutputStream();

            BufferedOutputStream bos = new BufferedOutputStream(os, MAX_BUFFER_SIZE);
            // times adds one pass for the remainder. For len 10000, times is 2 and the loop writes
            // 8192 bytes, then 1808. For len 8192, the break after the first pass skips a
            // zero-length write.
            int times = len / MAX_BUFFER_SIZE + 1;
            for (int i = 0; i < times; i++) {
                bos.write(bs, i * MAX_BUFFER_SIZE, len < (i + 1) * MAX_BUFFER_SIZE ? len
                        - i * MAX_BUFFER_SIZE : MAX_BUFFER_SIZE);
                if (len == ((i + 1) * MAX_BUFFER_SIZE)) {
                    break;
                }
            }

            bos.flush();
            bos.close();
            String ret = connection.getHeaderField(null);
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // Only the first response line is read and parsed; a missing "code" field throws
            // JSONException and leaves result at -1.
            String response = rd.readLine();
            //处理返回结果
            StatisUtil.log("upload result : ," + "repCode = " + ret + ",response = " + response);
            JSONObject res = new JSONObject(response);
            int code = res.getInt("code");
            if (code != 0) {
                result = -1;
            } else {
                result = size;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by IOException," + e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
        } catch (NullPointerException e) {
            e.printStackTrace();
            StatisUtil.log("upload failed by " + e.getMessage());
        } finally {
            // Runs on every path once the connection is open, including failures.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
