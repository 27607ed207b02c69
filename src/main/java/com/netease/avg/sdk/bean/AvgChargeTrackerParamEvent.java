/*
 * Gson-mapped tracking event for coupon actions in the charge flow, made of an event id, game id,
 * scene, coupon id and coupon type, all strings.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgChargeTrackerParamEvent{

    /**
     * These constants are values for eventId and scene, but the setters do not check against them
     * and accept any string.
     */
    public static final String COUPON_PURCHASE_EVENTID = "coupon-purchase";//领取优惠券
    public static final String COUPON_CLK_EVENTID = "coupon-clk";//点击优惠券
    public static final String COUPON_EXP_EVENTID = "coupon-exp";//曝光优惠券
    public static final String SCENE_GAMEMALL = "gamemall";//标识这个唤醒充值支付的场景

    @SerializedName("couponId")
	private String couponId;

    /**
     * Unset fields stay null, and a default Gson instance leaves null fields out when it
     * serialises.
     */
    @SerializedName("couponType")
    private String couponType;

    @SerializedName("eventId")
	private String eventId;

    @SerializedName("gameId")
	private String gameId;

    @SerializedName("scene")
	private String scene;

	public String getCouponId(){
		return couponId;
	}

	public String getCouponType(){
		return couponType;
	}

	public String getEventId(){
		return eventId;
	}

	public String getGameId(){
		return gameId;
	}

	public String getScene(){
		return scene;
	}

	public void setCouponId(String couponId){
		this.couponId = couponId;
	}

	public void setCouponType(String couponType){
		this.couponType = couponType;
	}

	public void setEventId(String eventId){
		this.eventId = eventId;
	}

	public void setGameId(String gameId){
		this.gameId = gameId;
	}

	public void setScene(String scene){
		this.scene = scene;
	}
}
