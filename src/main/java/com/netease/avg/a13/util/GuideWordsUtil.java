/*
 * Keeps the user's per-day browse counters and daily first-visit dates in one static
 * BrowseInfoBean, and supplies random prompt phrases. init must run first: it creates the Gson
 * instance, loads the bean from the JSON stored by AppTokenUtil, and resets the counters when the
 * stored login date is not today. Setters change the bean in memory; only saveBrowInfoToDb writes
 * it back as JSON, and it relies on init having set mGson.
 */
package com.netease.avg.a13.util;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BrowseInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class GuideWordsUtil {

    /**
     * Starts as an empty bean so getters work before init; init replaces it.
     */
    public static BrowseInfoBean mBrowseInfoBean = new BrowseInfoBean();
    private static final Random RANDOM = new Random();
    /**
     * Phrase pools. Each getter below draws with a fixed bound equal to the pool's current length,
     * so resizing a pool means changing the matching bound.
     */
    public static String[] addDynamics = {"有木想说的么？", "开始创作吧！", "你的创作，值得期待", "创作没你想的那么难", "喜欢，就要说出来",
            "分享你的脑洞吧！", "发动态，找同好哦！", "最近在追什么呢", "喜欢什么作品呢？", "有喜欢的角色吗？"};
    public static String[] likes = {"谢谢小可爱的赞！", "你点赞的样子真可耐！", "收到辽~谢谢你！", "我也喜欢你哟！", "谢谢喜欢！", "又多了一点动力哦！",
            "你猜下次点赞会有什么~", "点赞就是这种感觉~", "等你好久啦！", "点赞的都是小仙子~"};
    public static String[] comments = {"收到啦，谢谢你呦", "谢谢小可爱的回复", "要多来跟我交流哦", "终于等到你啦", "记得等我回复你哦~", "别忘了关注我啊"};
    public static String[] tips = {"点个赞再走叭？", "盖个章！已阅！", "可以给我一个赞咩？", "点个赞支持一下吧~", "听说..点赞的人最可爱", "QuQ好想要你的鼓励哦！", "才，才没有很期待你的点赞呢！"};
    public static Gson mGson;

    /**
     * Formats the date as yyyy-MM-dd in the default time zone; the day checks below compare these
     * strings for equality.
     */
    public static String getTodayTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static void init() {
        mGson = new Gson();
        String json = AppTokenUtil.getBrowseInfo();
        // Malformed JSON is swallowed and leaves the bean unchanged; a null result from empty
        // input is replaced just below.
        try {
            mBrowseInfoBean = mGson.fromJson(json, BrowseInfoBean.class);
        } catch (Exception e) {}
        if (mBrowseInfoBean == null) {
            mBrowseInfoBean = new BrowseInfoBean();
        }
        String time = mBrowseInfoBean.getLoginTime();
        String today = getTodayTime();
        // On a new day, or when no date is stored, the browse, like, collection and comment
        // counters go to 0; like_comment and the first-visit dates are kept.
        if (!today.equals(time)) {
            mBrowseInfoBean.setLoginTime(today);
            mBrowseInfoBean.setBrowse(0);
            mBrowseInfoBean.setLike(0);
            mBrowseInfoBean.setCollection(0);
            mBrowseInfoBean.setComment(0);
            saveBrowInfo();
        }
    }

    public static void saveBrowInfo() {
        // Intentionally empty; persisting is done by saveBrowInfoToDb()
    }

    public static void saveBrowInfoToDb() {
        AppTokenUtil.setBrowseInfo(mGson.toJson(mBrowseInfoBean));
        L.error("exxxx", "save");
    }

    /**
     * Returns true once per calendar day: the first call records today in the bean, so later calls
     * that day return false.
     */
    public static  boolean isTodayFirstDynamic() {
        String lastLoginTime = mBrowseInfoBean.getLastLoginTimeDynamic();
        String today = getTodayTime();
        if (today.equals(lastLoginTime)) {
            return false;
        } else {
            mBrowseInfoBean.setLastLoginTimeDynamic(today);
            return true;
        }
    }

    public static  boolean isTodayFirstCommunity() {
        String lastLoginTime = mBrowseInfoBean.getLastLoginTimeCommunity();
        String today = getTodayTime();
        if (today.equals(lastLoginTime)) {
            return false;
        } else {
            mBrowseInfoBean.setLastLoginTimeCommunity(today);
            saveBrowInfo();
            return true;
        }
    }

    public static String getAddDynamics() {
        // nextInt(10) yields 0 to 9, matching the ten entries.
        return addDynamics[RANDOM.nextInt(10)];
    }

    public static String getLikes() {
        return likes[RANDOM.nextInt(10)];
    }

    public static String getComments() {
        // Bound 6 matches the six comment phrases.
        return comments[RANDOM.nextInt(6)];
    }

    public static String getTips() {
        // Bound 7 matches the seven tip phrases.
        return tips[RANDOM.nextInt(7)];
    }

    public static int getBrowse() {
        return mBrowseInfoBean.getBrowse();
    }

    public static void setBrowse(int browse) {
        mBrowseInfoBean.setBrowse(browse);
        saveBrowInfo();
    }

    public static int getCollection() {
        return mBrowseInfoBean.getCollection();
    }

    public static void setCollection(int collection) {
        mBrowseInfoBean.setCollection(collection);
        saveBrowInfo();
    }

    public static String getLastLoginTimeCommunity() {
        return mBrowseInfoBean.getLastLoginTimeCommunity();
    }

    public static void setLastLoginTimeCommunity(String lastLoginTimeCommunity) {
        mBrowseInfoBean.setLastLoginTimeCommunity(lastLoginTimeCommunity);
        saveBrowInfo();
    }

    public static String getLastLoginTimeDynamic() {
        return mBrowseInfoBean.getLastLoginTimeDynamic();
    }

    public static void setLastLoginTimeDynamic(String lastLoginTimeDynamic) {
        mBrowseInfoBean.setLastLoginTimeDynamic(lastLoginTimeDynamic);
        saveBrowInfo();
    }

    public static int getLike() {
        return mBrowseInfoBean.getLike();
    }

    /**
     * Each call also raises like_comment by one, whatever value is passed.
     */
    public static void setLike(int like) {
        mBrowseInfoBean.setLike(like);
        mBrowseInfoBean.setLike_comment(mBrowseInfoBean.getLike_comment() + 1);
        saveBrowInfo();
    }

    public static int getLike_comment() {
        return mBrowseInfoBean.getLike_comment();
    }

    public static void setLike_comment(int like_comment) {
        mBrowseInfoBean.setLike_comment(like_comment);
        saveBrowInfo();
    }

    public static String getLoginTime() {
        return mBrowseInfoBean.getLoginTime();
    }

    public static void setLoginTime(String loginTime) {
        mBrowseInfoBean.setLoginTime(loginTime);
        saveBrowInfo();
    }

    /**
     * Setting the comment count resets like_comment to 0, so like_comment counts setLike calls
     * since the last setComment.
     */
    public static void setComment(int comment) {
        mBrowseInfoBean.setComment(comment);
        mBrowseInfoBean.setLike_comment(0);
        saveBrowInfo();
    }

    public static int getComment() {
        return mBrowseInfoBean.getComment();
    }

    public static boolean isShowTips() {
        return mBrowseInfoBean.isShowTips();
    }

    public static void setShowTips(boolean showTips) {
        mBrowseInfoBean.setShowTips(showTips);
        saveBrowInfo();
    }
}
