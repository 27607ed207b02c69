/*
 * A plain holder for lists of tracking URL strings, one list per ad event: bid win and loss, form
 * click, close, conversion, download and install steps, the dptrackers variants, and video
 * playback progress. No field is initialised and no code here builds or fires the lists, so every
 * list is null until it is set and callers must null-check. Each getter returns exactly the
 * reference that its setter or a direct field write stored. The eight public fields are the same
 * eight video lists that VideoTrackMap declares, so they can be used directly as well as through
 * the accessors.
 */
package com.netease.yq.common.adsdk.ad.document;

import java.util.List;

public class TrackMap {
    /**
     * Private fields can be reached only through the accessors below, unlike the public video
     * lists further down.
     */
    private List<String> bid_loss; // 竞价失败
    private List<String> bid_win; // 竞价成功
    private List<String> call_app; // 拉起app deeplink
    private List<String> click_form; // 点【提交】按钮
    private List<String> close; // 关闭
    /**
     * This field is public, like the other seven video lists, so code may assign it without
     * calling the setter; the field and the getter always hold the same reference.
     */
    public List<String> complete; // 完全播放（视频）
    private List<String> conversion; // 转化
    /**
     * Fields without an annotation are stored the same way as the rest: a list of URL strings that
     * stays null until it is assigned.
     */
    private List<String> downappexists;
    private List<String> downfinish; // 下载完成
    private List<String> downopen;
    private List<String> downstart; // 开始下载
    /**
     * The five dptrackers lists are independent fields, so setting one leaves the others null.
     */
    private List<String> dptrackers;
    private List<String> dptrackers_check_installed;
    private List<String> dptrackers_ng;
    private List<String> dptrackers_open_fallback;
    private List<String> dptrackers_try;
    /**
     * endUrls belongs with the public video lists and, like them, can be read and written both
     * through its field and through its accessors.
     */
    public List<String> endUrls;
    public List<String> firstQuartile; // 1/4(视频)
    private List<String> installfinish;
    private List<String> installstart;
    public List<String> midpoint; // 1/2(视频)
    public List<String> pause; // 暂停（视频）
    public List<String> resume; // 恢复(视频)
    public List<String> start; // 播放开始（视频）
    public List<String> thirdQuartile;// 3/4(视频)

    /**
     * Getters return the stored list itself, not a copy, so adding to or clearing the result
     * changes what later callers of the same getter see.
     */
    public List<String> getBid_loss() {
        return bid_loss;
    }

    public List<String> getBid_win() {
        return bid_win;
    }

    public List<String> getCall_app() {
        return call_app;
    }

    public List<String> getClick_form() {
        return click_form;
    }

    public List<String> getClose() {
        return close;
    }

    public List<String> getComplete() {
        return complete;
    }

    public List<String> getConversion() {
        return conversion;
    }

    public List<String> getDownappexists() {
        return downappexists;
    }

    public List<String> getDownfinish() {
        return downfinish;
    }

    public List<String> getDownopen() {
        return downopen;
    }

    public List<String> getDownstart() {
        return downstart;
    }

    public List<String> getDptrackers() {
        return dptrackers;
    }

    public List<String> getDptrackers_check_installed() {
        return dptrackers_check_installed;
    }

    public List<String> getDptrackers_ng() {
        return dptrackers_ng;
    }

    public List<String> getDptrackers_open_fallback() {
        return dptrackers_open_fallback;
    }

    public List<String> getDptrackers_try() {
        return dptrackers_try;
    }

    public List<String> getEndUrls() {
        return endUrls;
    }

    public List<String> getFirstQuartile() {
        return firstQuartile;
    }

    public List<String> getInstallfinish() {
        return installfinish;
    }

    public List<String> getInstallstart() {
        return installstart;
    }

    public List<String> getMidpoint() {
        return midpoint;
    }

    public List<String> getPause() {
        return pause;
    }

    public List<String> getResume() {
        return resume;
    }

    public List<String> getStart() {
        return start;
    }

    public List<String> getThirdQuartile() {
        return thirdQuartile;
    }

    /**
     * Setters keep the caller's list reference exactly as given, including null, with no copy or
     * check, so later changes the caller makes to that list show through this map.
     */
    public void setBid_loss(List<String> bid_loss) {
        this.bid_loss = bid_loss;
    }

    public void setBid_win(List<String> bid_win) {
        this.bid_win = bid_win;
    }

    public void setCall_app(List<String> call_app) {
        this.call_app = call_app;
    }

    public void setClick_form(List<String> click_form) {
        this.click_form = click_form;
    }

    public void setClose(List<String> close) {
        this.close = close;
    }

    public void setComplete(List<String> complete) {
        this.complete = complete;
    }

    public void setConversion(List<String> conversion) {
        this.conversion = conversion;
    }

    public void setDownappexists(List<String> downappexists) {
        this.downappexists = downappexists;
    }

    public void setDownfinish(List<String> downfinish) {
        this.downfinish = downfinish;
    }

    public void setDownopen(List<String> downopen) {
        this.downopen = downopen;
    }

    public void setDownstart(List<String> downstart) {
        this.downstart = downstart;
    }

    public void setDptrackers(List<String> dptrackers) {
        this.dptrackers = dptrackers;
    }

    public void setDptrackers_check_installed(List<String> dptrackers_check_installed) {
        this.dptrackers_check_installed = dptrackers_check_installed;
    }

    public void setDptrackers_ng(List<String> dptrackers_ng) {
        this.dptrackers_ng = dptrackers_ng;
    }

    public void setDptrackers_open_fallback(List<String> dptrackers_open_fallback) {
        this.dptrackers_open_fallback = dptrackers_open_fallback;
    }

    public void setDptrackers_try(List<String> dptrackers_try) {
        this.dptrackers_try = dptrackers_try;
    }

    public void setEndUrls(List<String> endUrls) {
        this.endUrls = endUrls;
    }

    public void setFirstQuartile(List<String> firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public void setInstallfinish(List<String> installfinish) {
        this.installfinish = installfinish;
    }

    public void setInstallstart(List<String> installstart) {
        this.installstart = installstart;
    }

    public void setMidpoint(List<String> midpoint) {
        this.midpoint = midpoint;
    }

    public void setPause(List<String> pause) {
        this.pause = pause;
    }

    public void setResume(List<String> resume) {
        this.resume = resume;
    }

    public void setStart(List<String> start) {
        this.start = start;
    }

    /**
     * Because thirdQuartile and the other video lists are public, writing the field directly has
     * the same effect as calling these setters.
     */
    public void setThirdQuartile(List<String> thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }
}
