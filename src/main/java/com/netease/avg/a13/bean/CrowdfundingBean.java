/*
 * Models a crowdfunding list response for Gson: the root holds a DataBean whose only field is the
 * item list, and getList() reaches through it so callers never touch DataBean. Each
 * CrowdfundingItem carries its own list of SkuItem entries. Unlike the other response beans, it
 * does not extend BaseBean. Most fields are read-only after parsing, since only seven item fields
 * have setters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrowdfundingBean {
  
  @SerializedName("data")
  private DataBean data;
  
  /**
   * Returns null in two cases, when data is absent and when data has no list key, so callers must
   * check for null before iterating. An empty JSON list comes back as an empty list.
   */
  public List<CrowdfundingItem> getList() {
    return data != null ? data.list : null;
  }
  
  /**
   * Has no accessors; Java lets the enclosing class read its private list because it is a nested
   * class.
   */
  public static class DataBean {
    @SerializedName("list")
    private List<CrowdfundingItem> list;
  }
  
  public static class CrowdfundingItem {
    
    @SerializedName("id")
    private long id;
    
    @SerializedName("gameId")
    private long gameId;
    
    @SerializedName("title")
    private String title;
    
    @SerializedName("description")
    private String description;
    
    @SerializedName("craft")
    private String craft;
    
    @SerializedName("material")
    private String material;
    
    @SerializedName("size")
    private String size;
    
    @SerializedName("deliveryDays")
    private int deliveryDays;
    
    @SerializedName("saleMode")
    private int saleMode;
    
    /**
     * targetAmount is a double while currentAmount is a String, so comparing the two requires
     * parsing currentAmount first, and a null or non-numeric string fails that parse.
     */
    @SerializedName("targetAmount")
    private double targetAmount;
    
    private String currentAmount;
    
    @SerializedName("beginTime")
    private long beginTime;
    
    @SerializedName("endTime")
    private long endTime;
  
    @SerializedName("status")
    private int status;
    
    /**
     * headImages and detailImages are lists of Strings, and each is null when its key is missing.
     */
    @SerializedName("headImages")
    private List<String> headImages;
    
    @SerializedName("detailImages")
    private List<String> detailImages;
  
    private int supportedUserCount;
    
    private String gameName;
  
    @SerializedName("skus")
    private List<SkuItem> skus;
  
  
    /**
     * One option within an item. All its members are getters, so its values come only from parsed
     * JSON. Nothing here checks receiveCount against maxStock or links crowdfundingId to the
     * enclosing item's id.
     */
    public static class SkuItem {
      @SerializedName("id")
      private long id;
      
      @SerializedName("crowdfundingId")
      private long crowdfundingId;
      
      @SerializedName("image")
      private String image;
      
      @SerializedName("name")
      private String name;
      
      @SerializedName("detail")
      private String detail;
      
      @SerializedName("price")
      private double price;
      
      @SerializedName("status")
      private int status;
  
      @SerializedName("receiveCount")
      private int receiveCount;
      
      @SerializedName("maxStock")
      private int maxStock;
      
      @SerializedName("unlockValue")
      private int unlockValue;
  
      @SerializedName("createTime")
      private long createTime;
  
      @SerializedName("modifyTime")
      private long modifyTime;
  
      public long getId() {
        return id;
      }
  
      public long getCrowdfundingId() {
        return crowdfundingId;
      }
  
      public String getImage() {
        return image;
      }
  
      public String getName() {
        return name;
      }
  
      public String getDetail() {
        return detail;
      }
  
      public double getPrice() {
        return price;
      }
  
      public int getStatus() {
        return status;
      }
  
      public int getReceiveCount() {
        return receiveCount;
      }
  
      public int getMaxStock() {
        return maxStock;
      }
  
      public int getUnlockValue() {
        return unlockValue;
      }
  
      public long getCreateTime() {
        return createTime;
      }
  
      public long getModifyTime() {
        return modifyTime;
      }
    }
  
    public long getId() {
      return id;
    }
  
    public long getGameId() {
      return gameId;
    }
  
    public String getTitle() {
      return title;
    }
  
    public String getDescription() {
      return description;
    }
  
    public String getCraft() {
      return craft;
    }
  
    public String getMaterial() {
      return material;
    }
  
    public String getSize() {
      return size;
    }
  
    public int getDeliveryDays() {
      return deliveryDays;
    }
  
    public int getSaleMode() {
      return saleMode;
    }
  
    public double getTargetAmount() {
      return targetAmount;
    }
  
    public String getCurrentAmount() {
      return currentAmount;
    }
  
    public long getBeginTime() {
      return beginTime;
    }
  
    public long getEndTime() {
      return endTime;
    }
  
    public int getStatus() {
      return status;
    }
  
    public List<String> getHeadImages() {
      return headImages;
    }
  
    public List<String> getDetailImages() {
      return detailImages;
    }
  
    public int getSupportedUserCount() {
      return supportedUserCount;
    }
  
    public String getGameName() {
      return gameName;
    }
  
    public List<SkuItem> getSkus() {
      return skus;
    }
  
    /**
     * The setters store values as given, without checks, and setHeadImages keeps the caller's list
     * reference.
     */
    public void setCurrentAmount(String currentAmount) {
      this.currentAmount = currentAmount;
    }
  
    public void setEndTime(long endTime) {
      this.endTime = endTime;
    }
  
    public void setGameId(long gameId) {
      this.gameId = gameId;
    }
  
    public void setGameName(String gameName) {
      this.gameName = gameName;
    }
  
    public void setHeadImages(List<String> headImages) {
      this.headImages = headImages;
    }
  
    public void setSupportedUserCount(int supportedUserCount) {
      this.supportedUserCount = supportedUserCount;
    }
  
    public void setTargetAmount(double targetAmount) {
      this.targetAmount = targetAmount;
    }
  }
}
