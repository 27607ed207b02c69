/*
 * Holds one report that failed to send and waits in the RetryAd table for a later attempt;
 * RetryAdDaoImpl copies each field to a column and back. The first-failure timestamp doubles as
 * the row key, since the DAO updates and deletes by it, so two ads with equal timestamps share one
 * identity. c2sNum and reqUid are optional and are stored as empty strings when null.
 */
package com.netease.yq.common.adsdk.ad.db;

/**
 * 待重试的广告表格对象
 */
public class RetryAd {

  /**
   * Values for type; checkItem only requires a non-empty type, not one of these two.
   */
  public static final String TYPE_CLICK = "click";
  public static final String TYPE_EXPOSE = "expose";

  /**
   * 监测脚本类型，根据该type区分不同广告平台
   */
  private String monitor;

  /**
   * 类型，区分曝光和点击
   */
  private String type;

  /**
   * 曝光或点击的第一次上报失败时间戳
   */
  private String firstFailTimestamp;

  /**
   * 曝光或点击的上报链接
   */
  private String url;

  /**
   * c2s统计的广告编号
   */
  private String c2sNum;

  /**
   * c2s统计的请求id
   */
  private String reqUid;

  /**
   * 是否需要上传
   */
  private boolean needUpload;

  /**
   * Used by queryItems, which fills the fields through setters; fields it cannot read stay null or
   * false.
   */
  public RetryAd() {
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RetryAd:(");
    builder.append("monitor=").append(monitor).append(", ");
    builder.append("url=").append(url).append(", ");
    builder.append("type=").append(type).append(", ");
    builder.append("firstFailTimestamp=").append(firstFailTimestamp).append(", ");
    builder.append("c2sNum=").append(c2sNum).append(", ");
    builder.append("reqUid=").append(reqUid).append(", ");
    builder.append("needUpload=").append(needUpload);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Leaves c2sNum, reqUid and needUpload unset; set them before addItem if they are needed.
   */
  public RetryAd(
      String monitor,
      String url,
      String type,
      String firstFailTimestamp) {
    this.monitor = monitor;
    this.url = url;
    this.type = type;
    this.firstFailTimestamp = firstFailTimestamp;
  }

  public String getC2sNum() {
    return c2sNum;
  }

  public String getFirstFailTimestamp() {
    return firstFailTimestamp;
  }

  public String getMonitor() {
    return monitor;
  }

  public String getReqUid() {
    return reqUid;
  }

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public boolean isNeedUpload() {
    return needUpload;
  }

  public void setC2sNum(String c2sNum) {
    this.c2sNum = c2sNum;
  }

  public void setFirstFailTimestamp(String firstFailTimestamp) {
    this.firstFailTimestamp = firstFailTimestamp;
  }

  public void setMonitor(String monitor) {
    this.monitor = monitor;
  }

  public void setNeedUpload(boolean needUpload) {
    this.needUpload = needUpload;
  }

  public void setReqUid(String reqUid) {
    this.reqUid = reqUid;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
