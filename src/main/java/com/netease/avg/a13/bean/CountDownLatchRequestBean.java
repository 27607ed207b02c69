/*
 * Immutable result of one request: index and tag identify it, and it keeps data or error, with
 * isSuccess true exactly when error is null.
 */
package com.netease.avg.a13.bean;

public class CountDownLatchRequestBean {
  private final int index;
  private final String tag;
  private final Object data;
  private final Exception error;

  public CountDownLatchRequestBean(int index, String tag, Object data, Exception exception) {
    this.index = index;
    this.tag = tag;
    this.data = data;
    this.error = exception;
  }

  public Object getData() {
    return this.data;
  }

  public Exception getError() {
    return this.error;
  }

  public int getIndex() {
    return this.index;
  }

  public String getTag() {
    return this.tag;
  }

  /**
   * Depends only on error, so a success can still carry null data.
   */
  public boolean isSuccess() {
    return this.error == null;
  }

  public interface RequestListener {
    void onError(Exception exception);
    void onSuccess(Object data);
  }
}
