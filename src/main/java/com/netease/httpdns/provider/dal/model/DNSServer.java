/*
 * Holds a network type, a JSON content string, an IpStackType and a creation time in milliseconds,
 * and carries them across Parcel boundaries. The dns_server table name and its column names are
 * kept alongside as constants. writeToParcel and the Parcel constructor must stay in step, field
 * for field and in the same order, or every field read after the first mismatch is wrong.
 */
package com.netease.httpdns.provider.dal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.httpdns.module.IpStackType;

public class DNSServer implements Parcelable {

    public static final String TABLE_NAME = "dns_server";

    // 网络环境
    public static final String COLUMN_NETWORK_ENVIRONMENT = "network_environment";

    // 网络类型
    public static final String COLUMN_NETWORK_TYPE = "network_type";

    // 内容
    public static final String COLUMN_CONTENT_JSON = "content_json";

    // 创建时间
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * Android's Parcelable machinery calls this to rebuild instances, and it simply delegates to
     * the Parcel constructor.
     */
    public static final Creator<DNSServer> CREATOR = new Creator<DNSServer>() {

        @Override
        public DNSServer createFromParcel(Parcel source) {
            return new DNSServer(source);
        }

        @Override
        public DNSServer[] newArray(int size) {
            return new DNSServer[size];
        }

    };

    private String networkType;

    private String contentJson;

    private IpStackType ipStackType;

    private long createdAt;

    /**
     * Leaves all three fields null but still stamps createdAt with the current time.
     */
    public DNSServer() {
        this(null, null, null);
    }

    /**
     * createdAt is always the construction time here, so an older stored time can only be put back
     * through setCreatedAt.
     */
    public DNSServer(String networkType, String contentJson, IpStackType ipStackType) {
        super();
        this.networkType = networkType;
        this.contentJson = contentJson;
        this.ipStackType = ipStackType;
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Reads in the order writeToParcel writes: network type, content, stack index, time. An index
     * of -1 restores a null IpStackType. Any other index is looked up by ordinal, so it must come
     * from the same IpStackType constant order that wrote it, or the lookup yields the wrong
     * constant or throws.
     */
    public DNSServer(Parcel in) {
        networkType = in.readString();
        contentJson = in.readString();
        int ipStackTypeIndex = in.readInt();
        ipStackType = ipStackTypeIndex == -1 ? null : IpStackType.values()[ipStackTypeIndex];
        createdAt = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkType);
        dest.writeString(contentJson);
        // Null is written as -1 because ordinals start at 0; for example, the first constant
        // writes 0.
        dest.writeInt(ipStackType == null ? -1 : ipStackType.ordinal());
        dest.writeLong(createdAt);
    }

    public String getContentJson() {
        return contentJson;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public IpStackType getIpStackType() {
        return ipStackType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setIpStackType(IpStackType ipStackType) {
        this.ipStackType = ipStackType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

}
