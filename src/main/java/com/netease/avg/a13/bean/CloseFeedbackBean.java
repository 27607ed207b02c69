/*
 * Plain mutable holder of a close-reason code and a source string; with no annotations, Gson uses
 * the field names as keys.
 */
package com.netease.avg.a13.bean;

public class CloseFeedbackBean {

  private int closeReason;

  private String source;

  public int getCloseReason() {
    return closeReason;
  }

  public void setCloseReason(int closeReason) {
    this.closeReason = closeReason;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }
}
