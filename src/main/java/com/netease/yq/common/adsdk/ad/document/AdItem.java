/*
 * Holds everything known about one ad returned for a slot: request identity and result, display
 * style and text, image, video and GIF material, bidding values, and lists of monitor and
 * event-tracking entries. Almost every member is a plain getter or setter over a private field, so
 * the object is filled by whatever parses a response and read by whatever renders or reports the
 * ad. It also acts as a RequestImageListener: an image loader hands a GifFrame to onRecievedImage,
 * which stores it and forwards it to the listener given by setImageListener. Video monitor URLs
 * live in a four-slot array indexed by the *_MONITOR constants, and toUID builds the identity
 * string that equal compares against.
 */
package com.netease.yq.common.adsdk.ad.document;

import com.netease.yq.common.adsdk.ad.listener.RequestImageListener;
import com.netease.yq.common.adsdk.ad.pic.tool.GifFrame;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

/**
 * 一个广告对象<br>
 */
public class AdItem implements RequestImageListener {
    /**
     * These four values double as positions 0 to 3 in the videoMonitorURL array, and
     * setVideoMonitor and getVideoMonitor accept only indexes from START_EASY_MONITOR to
     * END_THIRD_MONITOR inclusive.
     */
    public static int START_EASY_MONITOR = 0;//三方简单监测
    public static int START_THIRD_MONITOR = 1;//三方启播监测
    public static int END_EASY_MONITOR = 2;//三方简单监测
    public static int END_THIRD_MONITOR = 3;//三方视频监测

    public static final int AD_COMMON_TYPE = 0;
    public static final int AD_RECOMMEND_TYPE = 1;
    public static final int AD_RECOMMENDFULL_TYPE = 2;
    public static final int STYLE_BANNER_TEXT_ICON = 0;//图文混排
    public static final int STYLE_BANNER_PIC = 1;// 横版图片
    public static final int STYLE_FULL_SCREEN = 2;// 插屏图片 （全屏）
    public static final int STYLE_BLOCK_PIC = 3;// 直播间广告，图文混排 - （图片拉伸填满）
    public static final int STYLE_TEXT = 4;//文字广告（用作底栏，静态）
    /**
     * The style codes jump from 4 to 12; setStyle stores whatever int it is given and does not
     * check it against these constants.
     */
    public static final int STYLE_VIDEO = 12;
    public static final int STYLE_VIDEO_INFO = 13;
    public static final int STYLE_EMPTY_AD = 14;

    /**
     * setAction stores any int without checking it against this list.
     */
    public final static int ACTION_OPEN_URL = 1;
    public final static int ACTION_DOWNLOAD = 2;
    public final static int ACTION_SEND_SMS = 3;
    public final static int ACTION_SEND_EMAIL = 4;
    public final static int ACTION_DIAL = 5;
    public final static int ACTION_SHOW_IMAGE = 6;
    public final static int ACTION_OPEN_VIDEO = 7;
    public final static int ACTION_OPEN_AUDIO = 8;
    public final static int ACTION_CUSTOM = 9;

    /**
     * bidMode starts at 0, so a new item reports isBidModeServer true until setBidMode changes it;
     * any value other than 0 or 1 makes both isBidModeServer and isBidModeClient false.
     */
    public final static int BID_MODE_SERVER = 0;
    public final static int BID_MODE_CLIENT = 1;

    public static final int DEFAULT_SHOW_TIME = 0;

    /**
     * INDEX_RANDOM has the same value, -1, that the index field starts with, so an item whose
     * index was never set reads as random.
     */
    public static final int INDEX_INVALID = -2;//文字广告 索引不适用
    public static final int INDEX_RANDOM = -1;//文字广告 索引 随机

    public String sponsor ;//广告来源
    public String sponsorName;//客户名称
    public String sponsorAvatar;//客户头像
    public ExtraData extraData;//广告扩展信息
    public String detailTitle;//图片或视频的描述
    public String coverUrl;//视频封面url
    public String coverSize;//视频封面尺寸
    public float rate;//平均打分

    private int action;
    /**
     * Public, and getActionParams hands out this same table, so entries can be added from outside;
     * a Hashtable rejects null keys and null values with a NullPointerException.
     */
    public Hashtable<String,Object> actionParams = new Hashtable<>();
    private float imgScale = 1.0f;//图片缩放比例

    private int slotType ;
    private String slotId ;
    private String callback;

    private String adId ;
    private long timestamp ;
    private String errorMsg ;
    private int errorCode ;
    private String reqUid ;
    private String reqId ;
    private boolean isSuccess;

    //--------------------滚动字幕属性用到start-----------------
    // 栏目位置<br>
    private int groupNum;
    private int showNum;
    private String wenmanExt;
    //--------------------滚动字幕属性用到end-----------------

    /**图片下载服务会调用*/
    private GifFrame frame = null;//有可能为gif

    private String showTime = null;//滚动时间间隔
    /**媒体广告属性用到*/
    private String id = null ;
    private String imgURL ;
    private String title1 ;
    private String title2 ;
    private String content ;
    private String monitorClickUrl ;
    private String monitorShowUrl ;
    /**
     * Receives each frame after onRecievedImage has stored it; while it is null the frame is only
     * kept locally in this item.
     */
    private RequestImageListener listener;
    private int bidMode;
    /**
     * Left null unless set; getBidFactor then reports 1 instead.
     */
    private BigDecimal bidFactor;

    /**
     * Starts at -1, the same value as INDEX_RANDOM.
     */
    private int index = -1;
    /**实时竞价下才有的属性*/
    private BigDecimal bidFloor;
    private BigDecimal bidPrice;
    private String flightId;
    /**
     * These three lists start empty rather than null, so a fresh item can be iterated or appended
     * to at once; their setters replace the list itself and may put in null.
     */
    private List<DetailElement> resUrlDetail = new ArrayList<DetailElement>();
    private List<Monitor> monitorList = new ArrayList<>();
    //新增EventTrack监测属性
    private List<EventTrackItem> eventTrackItems = new ArrayList<>();
    /**
     * 一次请求，一个广告使用
     */
    private int bidPriority;
    private boolean isFilter;

    //视频堵头物料类型--开始
    private int adLoc;
    private int adType;//区分横版广告
    private int preload;//是否预加载
    /**
     * 视频播放次数
     */
    private int loop_time = 0;
    /**
     * Public and written together with loop_time by setLoopTime; no other method here touches it,
     * so the two differ only if lp_back is written directly.
     */
    public int lp_back;
    /**
     * videoURL, downloadUrl and gifUrl start as empty strings, not null.
     */
    private String videoURL = "";
    /**
     * Null until the first setVideoMonitor call, after which it is a fixed array of four slots,
     * one per monitor constant.
     */
    private String[] videoMonitorURL = null;
    /**
     * 视频播放时的各个监测
     */
    private List<VideoMonitor> videoMonitors;
    /**视频监测到这些点时执行dismiss
     * private String monitor = '3,5,6';   {3,5,6}代表广告播放到3、5、6秒退出*/
    private String monitor;
    //视频堵头物料类型--结束

    //图文混排广告物料类型--开始
    private int adSource; //广告来源

    private JSONObject adAmbiance;//媒体环境 Object
    private JSONObject adPromotional;//广告表现 Object
    private JSONObject adPromotional2;//广告表现 Object

    private String downloadUrl = "";//广告下载地址
    private String gifUrl = "";

    private String mediaInfo;//生活社区描述字段
    private long expireTime = 0;
    private int supportCache = 0;//0-不缓存，1-缓存

    //定位信息
    private String location;
    private String customLocation;

    private String[] allImageUrl;//支持多图素材，所有素材的URL集合

    private String category;

    private String buttonTitle;
    private int fillTimeout;
    private int costTime;
    /**
     * Starts true on every new item; only setNewItem changes it.
     */
    private boolean newItem = true; //标识是否需要重新处理

    /**
     * 获取竞价系数，未设置时为1
     */
    public BigDecimal getBidFactor() {
        // When unset, a fresh BigDecimal of 1 is built on every call, the neutral factor, so for
        // example 3.20 multiplied by it stays 3.20.
        if (bidFactor != null){
            return bidFactor;
        }else {
            return new BigDecimal(1);
        }
    }

    /**根据index获取监测URL
     * EASY_MONITOR*/
    public String getVideoMonitor(int index){
    	 // Returns null when no monitor has been stored yet or the index is outside 0..3; an
    	 // in-range slot that was never filled also yields null, because new array elements are
    	 // null. For example, after only setVideoMonitor(1, url), index 1 gives url, while indexes
    	 // 2 and 4 give null.
    	 if(null == videoMonitorURL || index <START_EASY_MONITOR || index>END_THIRD_MONITOR){
    		 return null;
    	 }
         return videoMonitorURL[index];
     }

    @Override
    public void onRecievedImage(GifFrame frame) {
        // The frame is stored before forwarding, so getGifFrame already returns it while the
        // listener runs; the forward happens on whatever thread called this method.
        this.frame = frame;
        if (listener != null) {
            listener.onRecievedImage(frame);
        }
    }
    /**设置视频播放次数*/
    public void setLoopTime(int time){
        // Both fields get the same value here, but getLoopTime reads only loop_time.
        this.loop_time = time;
        this.lp_back = time;
    }
    /**
     * 设置视频的监测点
     */
    public void setVideoMonitor(int index, String monitorURL) {
    	try {
	    	if(null==videoMonitorURL ){
	    		// The array is created on first use even when the index turns out to be out of
	    		// range, so such a call still leaves an empty four-slot array behind.
	    		videoMonitorURL = new String[4];
	    	}
            // Out-of-range indexes are dropped without any signal to the caller.
            if (index >=START_EASY_MONITOR&&index<=END_THIRD_MONITOR) {
                videoMonitorURL[index] = monitorURL;
            }
    	} catch (Exception e) {
			// Any exception is printed and not rethrown, so the caller always returns normally.
			e.printStackTrace();
		}
    }
    /**
     * @param eventTrackItem track相关信息
     */
    public void addEventTrackItem(EventTrackItem eventTrackItem) {
        // Appends to the list currently held, which setEventTrackItems may have replaced; that
        // list must be non-null.
        eventTrackItems.add(eventTrackItem);
    }

    public void addMonitor(Monitor monitor) {
        monitorList.add(monitor);
    }
    
    /**
     * Compares against toUID, so the items match only when the text is exactly flightId, an
     * underscore and id; for example, flightId "88" with id "3" matches "88_3". id2 must not be
     * null, because equals is called on it.
     */
    public boolean equal(String id2) {
        return id2.equals(toUID());
    }

    public int getAction() {
        return action;
    }
    /**
     * Returns the live table, not a copy.
     */
    public Hashtable<String, Object> getActionParams() {
        return actionParams;
    }
    public JSONObject getAdAmbiance() {
		return adAmbiance;
	}

	public String getAdId() {
        return adId;
    }

    public int getAdLoc() {
		return adLoc;
	}

    public JSONObject getAdPromotional() {
		return adPromotional;
	}

    public JSONObject getAdPromotional2() {
        return adPromotional2;
    }

    public int getAdSource() {
		return adSource;
	}

	public int getAdType() {
		return adType;
	}

    public String[] getAllImageUrl() {
        return allImageUrl;
    }

    /**
     * beginTime is declared with the other late fields at the end of the class.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public BigDecimal getBidFloor() {
        return bidFloor;
    }

    public int getBidMode() {
        return bidMode;
    }

    public BigDecimal getBidPrice() {
        return bidPrice;
    }

    public int getBidPriority() {
        return bidPriority;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCallback() {
        return callback;
    }
    
    public String getCategory() {
        return category;
    }
    
    public String getContent() {
        return content;
    }

    public int getCostTime() {
        return costTime;
    }

    public String getCoverSize() {
        return coverSize;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCustomLocation() {
        return customLocation;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this item.
     */
    public List<EventTrackItem> getEventTrackItems() {
        return eventTrackItems;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public int getFillTimeout() {
        return fillTimeout;
    }

    public String getFlightId() {
		return flightId;
	}

    /**
     * Null until an image loader has called onRecievedImage.
     */
    public GifFrame getGifFrame() {
        return frame;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGroupNum() {
		return groupNum;
	}

	/**滚动字幕属性用到获取标签id*/
	public String getId() {
		return id;
	}

	/**
	 * Returns the live list that addMonitor appends to.
	 */
	public List<Monitor> getMonitorList() {
        return monitorList;
    }
	
	public int getIndex() {
        return index;
    }

    public String getImgURL() {
        return imgURL;
    }

    public List<DetailElement> getResUrlDetail() {
        return resUrlDetail;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Reads loop_time only; lp_back is not consulted.
     */
    public int getLoopTime() {
        return loop_time;
    }

    /**
     * Returns title1, the same value getTitle1 returns.
     */
    public String getMainTitle() {
        return title1;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public String getMonitor() {
        return monitor;
    }

    public String getMonitorClickUrl() {
		return monitorClickUrl;
	}
    public String getMonitorShowUrl() {
        return monitorShowUrl;
    }

    public int getPreload() {
        return preload;
    }

    public float getRate() {
        return rate;
    }

    public String getReqId() {
        return reqId;
    }

    public String getReqUid() {
        return reqUid;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getSponsorAvatar() {
        return sponsorAvatar;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public int getStyle() {
		return style;
	}

	public String getSubTitle() {
        return title2;
    }

    public int getSupportCache() {
        return supportCache;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Alias for getMainTitle, so both names always give the same value.
     */
    public String getTitle1() {
		return getMainTitle();
	}

    public String getTitle2() {
		return getSubTitle();
	}

    public List<VideoMonitor> getVideoMonitors() {
        return videoMonitors;
    }

    public String getVideoURL() {
        return videoURL;
    }
    
    public String getWenmanExt() {
        return wenmanExt;
    }

    /**
     * True only for exactly 1; the default 0 counts as server mode.
     */
    public boolean isBidModeClient() {
        return bidMode == BID_MODE_CLIENT;
    }

    public boolean isBidModeServer() {
        return bidMode == BID_MODE_SERVER;
    }

    public boolean isFilter() {
        return isFilter;
    }

	public boolean isNewItem() {
		return newItem;
	}

	public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * isTimeout is declared at the end of the class and starts false.
     */
    public boolean isTimeout() {
        return isTimeout;
    }

     public boolean isWenmanType(){
         return this.wenmanType;
     }

     public void setAction(int action) {
        this.action = action;
    }
     
     public void setAdAmbiance(JSONObject adAmbiance) {
		this.adAmbiance = adAmbiance;
	}
    
    public void setAdId(String adId) {
        this.adId = adId;
    }
    public void setAdLoc(int adLoc) {
		this.adLoc = adLoc;
	}
    
    public void setAdPromotional(JSONObject adPromotional) {
		this.adPromotional = adPromotional;
	}

    public void setAdPromotional2(JSONObject adPromotional2) {
        this.adPromotional2 = adPromotional2;
    }
    public void setAdSource(int adSource) {
		this.adSource = adSource;
	}
    
    public void setAdType(int adType) {
		this.adType = adType;
	}

    public void setAllImageUrl(String[] allImageUrl) {
        this.allImageUrl = allImageUrl;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Passing null makes getBidFactor fall back to 1 again.
     */
    public void setBidFactor(BigDecimal bidFactor) {
        this.bidFactor = bidFactor;
    }

    public void setBidFloor(BigDecimal bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public void setBidPrice(BigDecimal bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidPriority(int bidPriority) {
        this.bidPriority = bidPriority;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCustomLocation(String customLocation) {
        this.customLocation = customLocation;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Stores the given list itself, so a later addEventTrackItem also changes the caller's list.
     */
    public void setEventTrackItems(List<EventTrackItem> eventTrack) {
        this.eventTrackItems = eventTrack;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public void setFillTimeout(int fillTimeout) {
        this.fillTimeout = fillTimeout;
    }

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Replaces any earlier listener; passing null stops forwarding, and frames are then only kept
	 * in this item.
	 */
	public void setImageListener(RequestImageListener listener) {
        this.listener = listener;
    }

    public void setImgScale(float imgScale) {
		this.imgScale = imgScale;
	}
    
    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    /**
     * Accepts any int, including INDEX_INVALID and INDEX_RANDOM.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }
    
    public void setMonitorClickUrl(String monitorClickUrl) {
		this.monitorClickUrl = monitorClickUrl;
	}
    public void setMonitorShowUrl(String monitorShowUrl) {
        this.monitorShowUrl = monitorShowUrl;
    }
    /**
     * Stores the list itself; addMonitor then appends to the caller's list.
     */
    public void setMonitorList(List<Monitor> monitorList) {
        this.monitorList = monitorList;
    }
    
    public void setNewItem(boolean newItem) {
		this.newItem = newItem;
	}

	public void setPreload(int preload) {
        this.preload = preload;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setReqUid(String reqUid) {
        this.reqUid = reqUid;
    }

    public void setResUrlDetail(List<DetailElement> resUrlDetail) {
        this.resUrlDetail = resUrlDetail;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setSponsorAvatar(String sponsorAvatar) {
        this.sponsorAvatar = sponsorAvatar;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    /**
     * No range check; any int becomes the style.
     */
    public void setStyle(int style) {
		this.style = style;
	}

	public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

	public void setSupportCache(int supportCache) {
        this.supportCache = supportCache;
    }

	public void setTimeout(boolean isTimeout) {
        this.isTimeout = isTimeout;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

	public void setTitle1(String title1) {
        this.title1 = title1;
    }

	public void setTitle2(String title2) {
        this.title2 = title2;
    }

	public void setVideoMonitors(List<VideoMonitor> videoMonitors) {
        this.videoMonitors = videoMonitors;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setWenmanExt(String wenmanExt) {
		this.wenmanExt = wenmanExt;
	}
    public void setWenmanType(boolean wenmanType)
    {
        this.wenmanType = wenmanType;
    }

    /**
     * A null flightId or id appears as the text "null"; for example, flightId "f9" with id unset
     * gives "f9_null".
     */
    public String toUID() {
        return new String(flightId + "_" + id);
    }

    /**
     * These fields are declared after the methods but are ordinary instance fields, starting at 0
     * or false until their setters run.
     */
    private int style;
    private long beginTime;
    private boolean isTimeout;
    private boolean wenmanType;
}
