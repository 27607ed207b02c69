/*
 * Describes one rank entry as read from JSON, with its request settings, display strings, two
 * optional extra buttons and a list of sub-ranks. It does not extend BaseBean; RankConfigTopBean
 * holds these entries in its content list, so this type is reached by nesting rather than as a
 * response of its own. Gson fills every field from the key in its annotation, leaving absent
 * objects and strings null and absent ints 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RankConfigItemBean {

    /**
     * Null when the key is absent, so callers that iterate must check; each element is a
     * SubRankObjBean.
     */
    @SerializedName("subRankObj")
    private List<SubRankObjBean> subRankObj;
    /**
     * requestType, rankType, rankHeaderType and descType are plain ints; this class assigns no
     * meaning or range to their values and does not check them.
     */
    @SerializedName("requestType")
    private int requestType;
    @SerializedName("rankNoticeStr")
    private String rankNoticeStr;
    @SerializedName("requestUrl")
    private String requestUrl;
    /**
     * pageDetailType is a String although the other type fields are ints, so a JSON number here is
     * read as its text form, e.g. 2 becomes "2".
     */
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("rankType")
    private int rankType;
    @SerializedName("rankName")
    private String rankName;
    /**
     * extraBtnA and extraBtnB are separate types with identical title and url fields, so one
     * cannot be assigned to the other; code handling both must read each one explicitly.
     */
    @SerializedName("extraBtnA")
    private ExtraBtnABean extraBtnA;
    @SerializedName("extraBtnB")
    private ExtraBtnBBean extraBtnB;
    /**
     * The same key, rankHeaderType, also appears on RankConfigTopBean; the two fields are separate
     * and nothing here keeps them equal.
     */
    @SerializedName("rankHeaderType")
    private int rankHeaderType;
    @SerializedName("rankTypeName")
    private String rankTypeName;
    @SerializedName("descType")
    private int descType;

    public List<SubRankObjBean> getSubRankObj() {
        return subRankObj;
    }

    public void setSubRankObj(List<SubRankObjBean> subRankObj) {
        this.subRankObj = subRankObj;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getRankNoticeStr() {
        return rankNoticeStr;
    }

    public void setRankNoticeStr(String rankNoticeStr) {
        this.rankNoticeStr = rankNoticeStr;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public ExtraBtnABean getExtraBtnA() {
        return extraBtnA;
    }

    public void setExtraBtnA(ExtraBtnABean extraBtnA) {
        this.extraBtnA = extraBtnA;
    }

    public ExtraBtnBBean getExtraBtnB() {
        return extraBtnB;
    }

    public void setExtraBtnB(ExtraBtnBBean extraBtnB) {
        this.extraBtnB = extraBtnB;
    }

    public int getRankHeaderType() {
        return rankHeaderType;
    }

    public void setRankHeaderType(int rankHeaderType) {
        this.rankHeaderType = rankHeaderType;
    }

    public String getRankTypeName() {
        return rankTypeName;
    }

    public void setRankTypeName(String rankTypeName) {
        this.rankTypeName = rankTypeName;
    }

    public int getDescType() {
        return descType;
    }

    public void setDescType(int descType) {
        this.descType = descType;
    }

    /**
     * Title and url of the first extra button; its fields are null when the JSON object omits
     * them, and the whole object is null when extraBtnA is absent.
     */
    public static class ExtraBtnABean {

        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ExtraBtnBBean {

        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Mirrors the parent's request and naming fields under a sub prefix. The keys are not uniform:
     * the request type key is subRequestType while the url key is subRankRequestUrl, so each
     * annotation must match the JSON exactly when edited.
     */
    public static class SubRankObjBean {

        @SerializedName("subRequestType")
        private int subRequestType;
        @SerializedName("subRankNoticeStr")
        private String subRankNoticeStr;
        @SerializedName("subRankRequestUrl")
        private String subRankRequestUrl;
        @SerializedName("subRankType")
        private int subRankType;
        @SerializedName("subRankName")
        private String subRankName;
        @SerializedName("subRankTypeName")
        private String subRankTypeName;

        public int getSubRequestType() {
            return subRequestType;
        }

        public void setSubRequestType(int subRequestType) {
            this.subRequestType = subRequestType;
        }

        public String getSubRankNoticeStr() {
            return subRankNoticeStr;
        }

        public void setSubRankNoticeStr(String subRankNoticeStr) {
            this.subRankNoticeStr = subRankNoticeStr;
        }

        public String getSubRankRequestUrl() {
            return subRankRequestUrl;
        }

        public void setSubRankRequestUrl(String subRankRequestUrl) {
            this.subRankRequestUrl = subRankRequestUrl;
        }

        public int getSubRankType() {
            return subRankType;
        }

        public void setSubRankType(int subRankType) {
            this.subRankType = subRankType;
        }

        public String getSubRankName() {
            return subRankName;
        }

        public void setSubRankName(String subRankName) {
            this.subRankName = subRankName;
        }

        public String getSubRankTypeName() {
            return subRankTypeName;
        }

        public void setSubRankTypeName(String subRankTypeName) {
            this.subRankTypeName = subRankTypeName;
        }
    }
}
