/*
 * Holds per-page tracking data such as session, game, topic and page identity, page URL and type,
 * plus flags for whether the page is current and whether it should be logged. Pages can be
 * chained: mFromPage points to another PageParamBean, so following getFromPage() walks back
 * through the pages that led here until it returns null. All members are plain getters and setters
 * with no checks.
 */
package com.netease.avg.sdk.bean;

public class PageParamBean {

   /**
    * Shares the referenced object rather than copying it, so changes made later to the previous
    * page's bean are visible through this link.
    */
   private PageParamBean mFromPage;

   private String mSessionId;

   /**
    * 游戏Id
    */
   private int mGameId;

   private String photoName;

   /**
    * 话题id
    */
   private int mTopicId;

   /**
    * 页面名称
    */
   private String mPageName;

   /**
    * Stored independently of mPageName; setting one never updates the other.
    */
   private String mPageName1;
   /**
    * 页面类型
    */
   private String mPageType;

   /**
    * 页面链接
    */
   private String mPageUrl;

   /**
    * 是否当前页面
    */
   private boolean mIsCurrentPage = true;

   /**
    * 详情页类型
    */
   private String mPageDetailType;

   /**
    * 界面位置名称
    */
   private String mPageDetailLocationName;

   /**
    * 主题
    */
   private int mTopicThemeId;

   /**
    * 是否不记录数据
    */
   private boolean mNotLog = false;

   /**
    * 话题合集id
    */
   private int mTopicCollectionId;

   private String fromActivityName;

   private String fromAdName;

   /**
    * Read and written only through getIsAdPage and setIsAdPage, which store the given int
    * unchanged.
    */
   private int isSpecialPage;

   public PageParamBean(String pageName, String pageType, String pageUrl, String sessionId) {

   }

   /**
    * Leaves every reference field null, every int 0, the current-page flag true and the no-log
    * flag false.
    */
   public PageParamBean() {

   }

   public String getFromActivityName() {
      return fromActivityName;
   }

   public String getFromAdName() {
      return fromAdName;
   }

   public PageParamBean getFromPage() {

      return mFromPage;
   }

   public int getGameId() {
      return mGameId;
   }

   public int getIsAdPage() {
      return isSpecialPage;
   }

   public String getPageDetailLocationName() {
      return mPageDetailLocationName;
   }

   public String getPageDetailType() {
      return mPageDetailType;
   }

   public String getPageName() {
      return mPageName;
   }

   public String getPageName1() {
      return mPageName1;
   }

   public String getPageType() {
      return mPageType;
   }

   public String getPageUrl() {
      return mPageUrl;
   }

   public String getPhotoName() {
      return photoName;
   }

   public String getSessionId() {
      return mSessionId;
   }

   public int getTopicId() {
      return mTopicId;
   }

   public int getTopicThemeId() {
      return mTopicThemeId;
   }

   /**
    * These accessor names keep the field's m prefix, unlike the other accessors, so search for
    * getmTopicCollectionId when tracing this value.
    */
   public int getmTopicCollectionId() {
      return mTopicCollectionId;
   }

   /**
    * Returns true for a new bean until setIsCurrentPage(false) is called, because the field starts
    * as true.
    */
   public boolean isIsCurrentPage() {
      return mIsCurrentPage;
   }

   /**
    * Starts false and stays false until setNotLog(true) is called.
    */
   public boolean isNotLog() {
      return mNotLog;
   }

   public void setFromActivityName(String fromActivityName) {
      this.fromActivityName = fromActivityName;
   }

   public void setFromAdName(String fromAdName) {
      this.fromAdName = fromAdName;
   }

   public void setFromPage(PageParamBean fromPage) {
      mFromPage = fromPage;
   }

   public void setGameId(int gameId) {
      mGameId = gameId;
   }

   public void setIsAdPage(int isAdPage) {
      isSpecialPage = isAdPage;
   }

   public void setIsCurrentPage(boolean isCurrentPage) {
      mIsCurrentPage = isCurrentPage;
   }

   public void setNotLog(boolean notLog) {
      mNotLog = notLog;
   }

   public void setPageDetailLocationName(String pageDetailLocationName) {
      mPageDetailLocationName = pageDetailLocationName;
   }

   public void setPageDetailType(String pageDetailType) {
      mPageDetailType = pageDetailType;
   }

   public void setPageName(String pageName) {
      mPageName = pageName;
   }

   public void setPageName1(String pageName1) {
      mPageName1 = pageName1;
   }

   public void setPageType(String pageType) {
      mPageType = pageType;
   }

   public void setPageUrl(String pageUrl) {
      mPageUrl = pageUrl;
   }

   public void setPhotoName(String photoName) {
      this.photoName = photoName;
   }

   public void setSessionId(String sessionId) {
      mSessionId = sessionId;
   }

   public void setTopicId(int topicId) {
      mTopicId = topicId;
   }

   public void setTopicThemeId(int topicThemeId) {
      mTopicThemeId = topicThemeId;
   }

   public void setmTopicCollectionId(int topicCollectionId) {
      mTopicCollectionId = topicCollectionId;
   }
}
