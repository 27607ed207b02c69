/*
 * Collects the outcome of one dual-stack connection race for reporting. Callers fill in the host,
 * families, context, DNS result and success flag through the setters, and append one
 * DualStackEventExtension per attempt with addExtension. toMap flattens these into the report map,
 * with the attempts as a JSON array. writeToParcel and readFromParcel move the scalar fields
 * across a Parcel in one fixed order after the parent's fields. The failed and succeeded
 * LinkAddress values and the failure cause live only on the in-memory object: they are not written
 * to the map or the Parcel, and equals and hashCode ignore them.
 */
package com.netease.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.nimlib.apm.model.BaseEventModel;
import com.netease.nimlib.log.core.impl.CPLogger;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.extension.DualStackEventExtension;
import com.netease.nimlib.util.ListFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双栈竞速场景数据上报对象
 */
public class DualStackEventModel extends BaseEventModel<DualStackEventExtension> {

    /**
     * Log tag for the skipped-success message and for JSON errors in toMap.
     */
    private static final String TAG = "DualStackEventModel";

    /**
     * 请求域名
     */
    private String host;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 优先协议族
     */
    private String preferredFamily;

    /**
     * 实际执行首个请求的协议族
     */
    private String firstFamily;

    /**
     * 成功连接的协议族
     */
    private String successFamily;

    /**
     * 请求上下文
     */
    private String context;

    /**
     * 解析结果
     */
    private String dnsResult;

    /**
     * 失败的 LinkAddress
     */
    private transient LinkAddress failedLinkAddress;

    /**
     * Set together with failedLinkAddress by setFailedLinkAddress and, like it, not written to the
     * Parcel.
     */
    private transient Throwable failedCause;

    /**
     * 当前连接成功的 LinkAddress
     */
    private transient LinkAddress succeedLinkAddress;

    public void setSuccessFamily(String addressFamily) {
        this.successFamily = addressFamily;
    }

    public void setSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

    public void setPreferredFamily(String addressFamily) {
        this.preferredFamily = addressFamily;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setFirstFamily(String addressFamily) {
        this.firstFamily = addressFamily;
    }

    /**
     * Adds one attempt record. When the event has no list yet, a new list is handed to
     * setExtension before the add, so the first call creates the list and later calls append to
     * it.
     */
    public void addExtension(DualStackEventExtension extension) {
        List<DualStackEventExtension> extensions = getExtension();
        if (extensions == null) {
            extensions = new ArrayList<>();
            setExtension(extensions);
        }
        extensions.add(extension);
    }

    public void setFailedLinkAddress(LinkAddress linkAddress, Throwable exception) {
        this.failedLinkAddress = linkAddress;
        // Each call replaces both values, so after several failures the last address and its cause
        // are the ones kept.
        this.failedCause = exception;
    }

    /**
     * 只记录第一个成功的地址，之后的会被忽略
     */
    public void setSucceedLinkAddress(LinkAddress succeedLinkAddress) {
        // The first stored address wins. After A is stored, a call with B logs "A -> B" using
        // describe() and returns, leaving A in place. While the field is still null, a call simply
        // assigns its argument.
        if (this.succeedLinkAddress != null) {
            CPLogger.d(TAG, String.format("setSucceedLinkAddress skip: %s -> %s",
                    this.succeedLinkAddress.describe(),
                    succeedLinkAddress.describe()));
            return;
        }
        this.succeedLinkAddress = succeedLinkAddress;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDnsResult(String dnsResult) {
        this.dnsResult = dnsResult;
    }

    /**
     * Report map keys; note the success flag goes under "succeed" and the attempt array under
     * "addrs".
     */
    private final static String KEY_HOST = "host";
    private final static String KEY_SUCCESS = "succeed";
    private final static String KEY_PREFERRED_FAMILY = "preferredFamily";
    private final static String KEY_FIRST_FAMILY = "firstFamily";
    private final static String KEY_SUCCESS_FAMILY = "successFamily";
    private final static String KEY_CONTEXT = "context";
    private final static String KEY_DNS_RESULT = "dnsResult";
    private final static String KEY_SUCCESS_ADDRS = "addrs";

    @Override
    public Map<String, Object> toMap(Map<String, Object> baseMap) {
        // super.toMap is not called, so the map holds what the caller passed in plus the entries
        // put here, beginning with the start time kept by the parent.
        baseMap.put("start_time", getStartTime());
        baseMap.put(KEY_HOST, getHost());
        baseMap.put(KEY_SUCCESS, isSuccess());
        baseMap.put(KEY_PREFERRED_FAMILY, getPreferredFamily());
        baseMap.put(KEY_FIRST_FAMILY, getFirstFamily());
        baseMap.put(KEY_SUCCESS_FAMILY, getSuccessFamily());
        baseMap.put(KEY_CONTEXT, getContext());
        baseMap.put(KEY_DNS_RESULT, getDnsResult());
        // The "addrs" entry is added only when at least one attempt exists; with a null or empty
        // list the key is absent rather than mapped to an empty array.
        if (getExtension() != null && !getExtension().isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (DualStackEventExtension extension : getExtension()) {
                // A JSONException on one attempt is logged and that attempt is left out while the
                // loop continues, so the array can hold fewer entries than the list.
                try {
                    JSONObject o = new JSONObject();
                    o.put("family", extension.getFamily());
                    o.put("target", extension.getTarget());
                    o.put("duration", extension.getDuration());
                    o.put("state", extension.getState());
                    o.put("code", extension.getCode());
                    o.put("message", extension.getMessage());
                    jsonArray.put(o);
                } catch (JSONException e) {
                    CPLogger.e(TAG, String.format("toMap JSONException: %s", e), e);
                }
            }
            baseMap.put(KEY_SUCCESS_ADDRS, jsonArray);
        }
        return baseMap;
    }

    @Override
    public String getEventKey() {
        return "nim_sdk_dual_stack_racing";
    }


    public boolean isSuccess() {
        return success;
    }

    public String getPreferredFamily() {
        return preferredFamily;
    }


    public String getFirstFamily() {
        return firstFamily;
    }

    public String getSuccessFamily() {
        return successFamily;
    }

    public String getContext() {
        return context;
    }

    public String getDnsResult() {
        return dnsResult;
    }

    public String getHost() {
        return host;
    }

    public Throwable getFailedCause() {
        return failedCause;
    }

    public LinkAddress getFailedLinkAddress() {
        return failedLinkAddress;
    }

    public LinkAddress getSucceedLinkAddress() {
        return succeedLinkAddress;
    }

    @Override
    public String toString() {
        return "DualStackEventModel{" +
                "host='" + host + '\'' +
                ", success=" + success +
                ", preferredFamily='" + preferredFamily + '\'' +
                ", firstFamily='" + firstFamily + '\'' +
                ", successFamily='" + successFamily + '\'' +
                ", context='" + context + '\'' +
                ", dnsResult='" + dnsResult + '\'' +
                ", getExtension()='" + ListFormatter.format(getExtension()) + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DualStackEventModel)) {
            return false;
        }
        // The parent's fields are checked first, then the seven scalar fields. TextUtils.equals
        // treats two nulls as equal.
        if (!super.equals(o)) {
            return false;
        }
        DualStackEventModel that = (DualStackEventModel) o;
        if (!TextUtils.equals(getHost(), that.getHost())) {
            return false;
        }
        if (isSuccess() != that.isSuccess()) {
            return false;
        }
        if (!TextUtils.equals(getPreferredFamily(), that.getPreferredFamily())) {
            return false;
        }
        if (!TextUtils.equals(getFirstFamily(), that.getFirstFamily())) {
            return false;
        }
        if (!TextUtils.equals(getSuccessFamily(), that.getSuccessFamily())) {
            return false;
        }
        if (!TextUtils.equals(getContext(), that.getContext())) {
            return false;
        }
        if (!TextUtils.equals(getDnsResult(), that.getDnsResult())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, combined with the parent's hash.
        return Objects.hash(super.hashCode(), host, success, preferredFamily, firstFamily, successFamily, context, dnsResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        host = source.readString();
        // Read back from the int written as 1 or 0; any other value yields false.
        success = source.readInt() == 1;
        // Must follow exactly the write order: host, success, preferredFamily, firstFamily,
        // successFamily, context, dnsResult.
        preferredFamily = source.readString();
        firstFamily = source.readString();
        successFamily = source.readString();
        context = source.readString();
        dnsResult = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields; the transient addresses and cause are not written at
        // all.
        dest.writeString(host);
        dest.writeInt(success ? 1 : 0);
        dest.writeString(preferredFamily);
        dest.writeString(firstFamily);
        dest.writeString(successFamily);
        dest.writeString(context);
        dest.writeString(dnsResult);
    }

    @Override
    public Parcelable.Creator<DualStackEventExtension> getCreator() {
        // Creator used to rebuild this event's attempt extensions from a Parcel.
        return DualStackEventExtension.CREATOR;
    }

    public static final Parcelable.Creator<DualStackEventModel> CREATOR = new Parcelable.Creator<DualStackEventModel>() {

        @Override
        public DualStackEventModel createFromParcel(Parcel in) {
            return new DualStackEventModel(in);
        }

        @Override
        public DualStackEventModel[] newArray(int size) {
            return new DualStackEventModel[size];
        }
    };

    public DualStackEventModel() {
    }

    public DualStackEventModel(Parcel source) {
        // Fills the new object through readFromParcel, so the parent's fields and then this
        // class's fields are read in the order writeToParcel wrote them.
        readFromParcel(source);
    }
}
