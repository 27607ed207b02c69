/*
 * Holds an option number and a count for a vote, which Gson serializes under optionNum and count.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameVoteParams {

   /**
    * The public fields and the accessors both reach the same storage.
    */
   @SerializedName("optionNum")
   public int optionNum;
   @SerializedName("count")
   public int count;

   public int getCount() {
      return count;
   }

   public int getOptionNum() {
      return optionNum;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setOptionNum(int optionNum) {
      this.optionNum = optionNum;
   }
}
