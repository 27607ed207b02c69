/*
 * Gson maps a response's data object into the nested DataBean, whose eight int fields take their
 * JSON keys from @SerializedName. Only mode and orientationMode can be read back; keys absent from
 * the JSON leave their field at 0, and a missing data key leaves getData() returning null.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditModeBean extends BaseBean {

   @SerializedName("data")
   private DataBean data;

   public DataBean getData() {
      return data;
   }

   public static class DataBean {

      @SerializedName("mode")
      private int mode;
      @SerializedName("orientationMode")
      private int orientationMode;
      @SerializedName("allowPay")
      private int allowPay;
      @SerializedName("adPermit")
      private int adPermit;

      @SerializedName("adaptMode")
      private int adaptMode;
      @SerializedName("creativeType")
      private int creativeType;
      @SerializedName("loadingType")
      private int loadingType;
      @SerializedName("sourceType")
      private int sourceType;

      public int getMode() {
         return mode;
      }

      public int getOrientationMode() {
         return orientationMode;
      }
   }
}
