/*
 * Holds the link encryption settings: on/off flag, asymmetric and symmetric algorithm codes,
 * fallback interval and fallback TTL. It is persisted as JSON via toJson/fromJson and passed
 * between processes as a Parcelable. isActive and getTypeKey tell callers whether encryption
 * applies now and which algorithm pair to use; equals and hashCode compare all five fields.
 */
package com.netease.nimlib.push.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.util.CommonUtils;
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType;
import com.netease.nimlib.push.packet.symmetry.SymmetryType;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class LinkSecurityConfig implements Parcelable, Serializable {

    private static final String TAG = "LinkSecurityConfig";

    private boolean enabled;
    private int symmetryType;
    private int asymmetricType;
    private long fallbackInterval;
    private long fallbackTTL;

    /**
     * Defaults are RSA_OAEP_256 with AES_GCM_NoPadding, interval 300 and TTL 0; only the enabled
     * flag comes from SDKContext.
     */
    public LinkSecurityConfig() {
        this.asymmetricType = AsymmetricType.RSA_OAEP_256.getValue();
        this.symmetryType = SymmetryType.AES_GCM_NoPadding.getValue();
        this.fallbackInterval = 300;
        this.fallbackTTL = 0;

        this.enabled = SDKContext.isLinkSecurityEnabled();
    }

    /**
     * fallbackTTL is a time point: until now() passes it, security stays off even when enabled.
     * With the default 0, the check reduces to the enabled flag whenever now() is above 0.
     */
    public boolean isActive() {
        return enabled && CommonUtils.now() > fallbackTTL;
    }

    public AsymmetricType getAsymmetricType() {
        return AsymmetricType.value(asymmetricType);
    }

    public SymmetryType getSymmetryType() {
        return SymmetryType.value(symmetryType);
    }

    public long getFallbackInterval() {
        return fallbackInterval;
    }

    /**
     * Returns "" when inactive, otherwise codes joined by an underscore; for example, asymmetric 2
     * and symmetric 1 give "2_1". This matches buildTypeKey for the same enums.
     */
    public String getTypeKey() {
        if (!isActive()) {
            return "";
        }
        return asymmetricType + "_" + symmetryType;
    }

    /**
     * Returns "" if either type is null, the same result as an inactive config.
     */
    public static String buildTypeKey(AsymmetricType at, SymmetryType st) {
        if (at == null || st == null) {
            return "";
        }
        return at.getValue() + "_" + st.getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LinkSecurityConfig))
            return false;
        LinkSecurityConfig that = (LinkSecurityConfig) o;
        return enabled == that.enabled &&
                asymmetricType == that.asymmetricType &&
                symmetryType == that.symmetryType &&
                fallbackInterval == that.fallbackInterval &&
                fallbackTTL == that.fallbackTTL;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("enabled", enabled);
            json.put("asymmetricType", asymmetricType);
            json.put("symmetryType", symmetryType);
            json.put("fallbackInterval", fallbackInterval);
            json.put("fallbackTTL", fallbackTTL);
        } catch (Throwable t) {
            CPLogger.e(TAG, "toJson error", t);
        }
        return json;
    }

    @Override
    public String toString() {
        return "LinkSecurityConfig{" +
                "enabled=" + enabled +
                ", asymmetricType=" + asymmetricType +
                ", symmetryType=" + symmetryType +
                ", fallbackInterval=" + fallbackInterval +
                ", fallbackTTL=" + fallbackTTL +
                '}';
    }

    ///////////// Parcelable /////////////////////

    public LinkSecurityConfig(Parcel in) {
        // Reads must follow the exact order and types used in writeToParcel.
        this.enabled = in.readByte() != 0;
        this.asymmetricType = in.readInt();
        this.symmetryType = in.readInt();
        this.fallbackInterval = in.readLong();
        this.fallbackTTL = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, since it is read back as a non-zero check.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.asymmetricType);
        dest.writeInt(this.symmetryType);
        dest.writeLong(this.fallbackInterval);
        dest.writeLong(this.fallbackTTL);
    }

    public static final Creator<LinkSecurityConfig> CREATOR = new Creator<LinkSecurityConfig>() {
        @Override
        public LinkSecurityConfig createFromParcel(Parcel in) {
            return new LinkSecurityConfig(in);
        }

        @Override
        public LinkSecurityConfig[] newArray(int size) {
            return new LinkSecurityConfig[size];
        }
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSymmetryType(int symmetryType) {
        this.symmetryType = symmetryType;
    }

    public void setAsymmetricType(int asymmetricType) {
        this.asymmetricType = asymmetricType;
    }

    public void setFallbackTTL(long fallbackTTL) {
        this.fallbackTTL = fallbackTTL;
    }

    public void setFallbackInterval(long fallbackInterval) {
        this.fallbackInterval = fallbackInterval;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, asymmetricType, symmetryType, fallbackInterval, fallbackTTL);
    }

    /**
     * Null or empty input returns the constructor defaults. Invalid JSON throws inside the
     * JSONObject constructor before any setter runs, so the defaults are kept as well. In valid
     * JSON a missing key becomes false or 0 through the opt* getters, overriding the defaults; for
     * example, "{}" yields disabled, type codes 0 and interval 0.
     */
    public static LinkSecurityConfig fromJson(String json) {
        LinkSecurityConfig config = new LinkSecurityConfig();
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject object = new JSONObject(json);
                config.setEnabled(object.optBoolean("enabled"));
                config.setAsymmetricType(object.optInt("asymmetricType"));
                config.setSymmetryType(object.optInt("symmetryType"));
                config.setFallbackInterval(object.optLong("fallbackInterval"));
                config.setFallbackTTL(object.optLong("fallbackTTL"));
            } catch (Throwable t) {
                CPLogger.e(TAG, "fromJson error, json = " + json, t);
            }
        }
        return config;
    }
}
