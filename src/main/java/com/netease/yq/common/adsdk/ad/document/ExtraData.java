/*
 * Holds the per-ad configuration carried alongside an ad: display and skip flags, gesture-template
 * settings, third-party tokens and bidding prices. Nearly every member is a plain field with a
 * getter and setter. The exception is setHighestLossPrice, which reads apiMaxPrice at the moment
 * it is called. Because of that, setApiMaxPrice must be called first for the floor to apply, and
 * changing apiMaxPrice afterwards does not update the stored highest loss price. The auction
 * fields and highestLossPrice are transient, so any serializer that honours the modifier leaves
 * them out.
 */
package com.netease.yq.common.adsdk.ad.document;

import java.math.BigDecimal;
import java.util.List;

/**
 * 配置信息
 */
public class ExtraData {
    /**
     * 是否展示广告的标志；0不展示，1展示
     */
    private int showAdFlag;
    /**
     * 允许不允许创意播放的时候不全屏，0：不全屏 1：全屏
     */
    private int nonFullScreen;
    /**
     * 广告是否可以跳过
     * 0:不可跳过 ， 1：可跳过
     */
    private int canClose;
    /**
     * 广告位类型
     */
    private String pos;
    /**
     * 广告主类型 0 官方广告；1 网易广告；2 第三方（穿山甲）广告；3 第三方（优量汇）广告  其中第三方广告不可跳转,不计正常流水
     */
    private String advertiser_type;
    /**
     * 外投广告源名称
     * advertiser_type为2时才有值
     */
    private String ad_source_name;
    /**
     * 穿山甲token
     */
    private String csjToken;
    /**
     * 优量汇token
     */
    private String ylhToken;
    /**
     * 批量代码位时，唯一标识广告快照
     */
    private String adformId;
    /**
     * 精灵广告主id
     */
    private String sponsorAdId;
    /**
     * 精灵广告主appkey
     */
    private String sponsorName;
    /**
     * 点击锁屏暂停开关 0：不开启 1：开启
     */
    private int lock_click_area;
    /**
     * 开屏图片处理方式
     * 1表示放大，2表示缩小
     */
    private int boot_img_x_mode;
    /**
     * 晃动距离和上滑距离配置
     */
    private int swing_angle, rock_angle, upslide_range;

    /**
     * 保存广告解析出来的原始配置
     */
    private String csjAdm;

    /**
     * No setter assigns this directly. It is written only through setHighestLossPrice, which never
     * stores a value below apiMaxPrice. Being transient, it is dropped by serializers that honour
     * the modifier.
     */
    private transient BigDecimal highestLossPrice;
    /**
     * 控制线上不显示 显示返回 操作导航按钮的标志
     */
    private int showCreativity;

    /**
     * 控制开屏大图的手势模板
     * 0 普通点击上滑（默认）
     * 1 旋转场景(box2d)手势模板
     * 2 晃动手机手势模板
     * 3 旋转点击场景(box2d)手势模板
     */
    private int useTemplate;

    /**
     * 旋转场景积木的数量
     * 用来判断积木的个数是否大于0
     */
    private int rock_count;

    /**
     * 晃动手机间隔时间(晃动手机手势公共配置项)
     */
    private int shake_timer_interval;

    /**
     * 晃动手机唤起详情页的速度(晃动手机手势公共配置项)，晃动手机速度大于阈值，则有概率唤起详情页
     */
    private int shake_speed_threshold;

    /**
     * 积木转速(旋转点击场景公共配置项)
     */
    private int rock_speed;

    /**
     * 是否奖励完成
     */
    private boolean canReward;

    /**
     * Reward settings object, kept by reference exactly as passed to setReward. It is null until
     * setReward is called.
     */
    private RewardSetting reward;

    /**
     * 穿山甲广告编号-计费用
     */
    private BigDecimal apiMaxPrice;

    /**
     * Starts as 2 and keeps that value unless setApiMaxPriceType is called with another.
     */
    private int apiMaxPriceType = 2;

    /**
     * 穿山甲广告编号-是否竞胜
     */
    private transient int auctionSeatId;

    /**
     * 穿山甲广告编号-竞胜价格
     */
    private transient BigDecimal auctionPrice;

    /**
     * 穿山甲广告编号-不竞胜原因
     */
    private transient int auctionLoss = 10001;

    /**
     * 过曝设置
     */
    private int exposureLimit;

    /**
     * 控制快照上报起作用的参数
     */
    private String trackParamKey;
    /**
     * Paired with trackParamKey above. The two strings are stored and returned independently, so
     * nothing here keeps them consistent.
     */
    private String trackParamValue;

    /**
     * 广告定向场景：可以用来控制单独的广告开关用
     */
    private List<String> targetScenes;

    /**
     * The array is stored and returned by reference. A caller that modifies the array it got from
     * getScaleLimit changes the value this object holds.
     */
    private int[] scaleLimit;


    /**
     * Stores the larger of the argument and apiMaxPrice, tolerating null on either side. For
     * example, with apiMaxPrice 5.00, an argument of 3.00 stores 5.00, 7.00 stores 7.00 and null
     * stores 5.00. If apiMaxPrice is null, the argument is stored as is, and null in both gives
     * null.
     */
    public void setHighestLossPrice(BigDecimal highestLossPrice) {
        // A null argument falls back to apiMaxPrice, which itself may be null.
        if(highestLossPrice == null){
            this.highestLossPrice = apiMaxPrice;
        }else if(apiMaxPrice != null && highestLossPrice.compareTo(apiMaxPrice) == -1){
            this.highestLossPrice = apiMaxPrice;
        }else{
            // Reached when apiMaxPrice is null or the argument is at least apiMaxPrice.
            this.highestLossPrice = highestLossPrice;
        }
    }

    public String getAd_source_name() {
        return ad_source_name;
    }

    public String getAdformId() {
        return adformId;
    }

    public String getAdvertiser_type() {
        return advertiser_type;
    }

    public BigDecimal getApiMaxPrice() {
        return apiMaxPrice;
    }

    public int getApiMaxPriceType() {
        return apiMaxPriceType;
    }

    public int getAuctionLoss() {
        return auctionLoss;
    }

    public BigDecimal getAuctionPrice() {
        return auctionPrice;
    }

    public int getAuctionSeatId() {
        return auctionSeatId;
    }

    public int getBoot_img_x_mode() {
        return boot_img_x_mode;
    }

    public int getCanClose() {
        return canClose;
    }

    /**
     * Uses the get prefix rather than is for this boolean, so tools that expect isCanReward will
     * not find it.
     */
    public boolean getCanReward() {
        return canReward;
    }

    public String getCsjAdm() {
        return csjAdm;
    }

    public String getCsjToken() {
        return csjToken;
    }

    public int getExposureLimit() {
        return exposureLimit;
    }

    public BigDecimal getHighestLossPrice() {
        return highestLossPrice;
    }

    public int getLock_click_area() {
        return lock_click_area;
    }

    public int getNonFullScreen() {
        return nonFullScreen;
    }

    public String getPos() {
        return pos;
    }

    public RewardSetting getReward() {
        return reward;
    }

    public int getRock_angle() {
        return rock_angle;
    }

    public int getRock_count() {
        return rock_count;
    }

    public int getRock_speed() {
        return rock_speed;
    }

    /**
     * Returns the internal array itself, with no copy made.
     */
    public int[] getScaleLimit() {
        return scaleLimit;
    }

    public int getShake_speed_threshold() {
        return shake_speed_threshold;
    }

    public int getShake_timer_interval() {
        return shake_timer_interval;
    }

    public int getShowAdFlag() {
        return showAdFlag;
    }

    public int getShowCreativity() {
        return showCreativity;
    }

    public String getSponsorAdId() {
        return sponsorAdId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public int getSwing_angle() {
        return swing_angle;
    }

    public List<String> getTargetScenes() {
        return targetScenes;
    }

    public String getTrackParamKey() {
        return trackParamKey;
    }

    public String getTrackParamValue() {
        return trackParamValue;
    }

    public int getUpslide_range() {
        return upslide_range;
    }

    public int getUseTemplate() {
        return useTemplate;
    }

    public String getYlhToken() {
        return ylhToken;
    }

    public void setAd_source_name(String ad_source_name) {
        this.ad_source_name = ad_source_name;
    }

    public void setAdformId(String adformId) {
        this.adformId = adformId;
    }

    public void setAdvertiser_type(String advertiser_type) {
        this.advertiser_type = advertiser_type;
    }

    public void setApiMaxPrice(BigDecimal apiMaxPrice) {
        this.apiMaxPrice = apiMaxPrice;
    }

    public void setApiMaxPriceType(int apiMaxPriceType) {
        this.apiMaxPriceType = apiMaxPriceType;
    }

    public void setAuctionLoss(int auctionLoss) {
        this.auctionLoss = auctionLoss;
    }

    public void setAuctionPrice(BigDecimal auctionPrice) {
        this.auctionPrice = auctionPrice;
    }

    public void setAuctionSeatId(int auctionSeatId) {
        this.auctionSeatId = auctionSeatId;
    }

    public void setBoot_img_x_mode(int boot_img_x_mode) {
        this.boot_img_x_mode = boot_img_x_mode;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public void setCanReward(boolean canReward) {
        this.canReward = canReward;
    }

    public void setCsjAdm(String csjAdm) {
        this.csjAdm = csjAdm;
    }

    public void setCsjToken(String csjToken) {
        this.csjToken = csjToken;
    }

    public void setExposureLimit(int exposureLimit) {
        this.exposureLimit = exposureLimit;
    }

    public void setLock_click_area(int lock_click_area) {
        this.lock_click_area = lock_click_area;
    }

    public void setNonFullScreen(int nonFullScreen) {
        this.nonFullScreen = nonFullScreen;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setReward(RewardSetting reward) {
        this.reward = reward;
    }

    public void setRock_angle(int rock_angle) {
        this.rock_angle = rock_angle;
    }

    public void setRock_count(int rock_count) {
        this.rock_count = rock_count;
    }

    public void setRock_speed(int rock_speed) {
        this.rock_speed = rock_speed;
    }

    public void setScaleLimit(int[] scaleLimit) {
        this.scaleLimit = scaleLimit;
    }

    public void setShake_speed_threshold(int shake_speed_threshold) {
        this.shake_speed_threshold = shake_speed_threshold;
    }

    public void setShake_timer_interval(int shake_timer_interval) {
        this.shake_timer_interval = shake_timer_interval;
    }

    public void setShowAdFlag(int showAdFlag) {
        this.showAdFlag = showAdFlag;
    }

    public void setShowCreativity(int showCreativity) {
        this.showCreativity = showCreativity;
    }

    public void setSponsorAdId(String sponsorAdId) {
        this.sponsorAdId = sponsorAdId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setSwing_angle(int swing_angle) {
        this.swing_angle = swing_angle;
    }

    public void setTargetScenes(List<String> targetScenes) {
        this.targetScenes = targetScenes;
    }

    public void setTrackParamKey(String trackParamKey) {
        this.trackParamKey = trackParamKey;
    }

    public void setTrackParamValue(String trackParamValue) {
        this.trackParamValue = trackParamValue;
    }

    public void setUpslide_range(int upslide_range) {
        this.upslide_range = upslide_range;
    }

    public void setUseTemplate(int useTemplate) {
        this.useTemplate = useTemplate;
    }

    public void setYlhToken(String ylhToken) {
        this.ylhToken = ylhToken;
    }

}
