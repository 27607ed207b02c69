/*
 * Callback invoked with a name and an int when a text banner item is clicked.
 */
package com.netease.avg.a13.fragment.textbanner;

public interface ITextBannerItemClickListener {
  public void onItemClick(String name, int i);
}
