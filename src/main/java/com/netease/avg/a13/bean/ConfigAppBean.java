/*
 * Maps a nested JSON reply onto plain objects for Gson. The top-level object holds one data
 * object, which nests smaller holders: ad slot lists, animation resource strings, store lists,
 * account-deletion text, welfare items and a set of event entries. Gson sets each field directly
 * from the key named in its SerializedName annotation and does not call the setters, so a key
 * absent from the reply leaves an object field null and an int field 0. No method here checks,
 * copies or derives anything: each getter returns the stored reference and each setter overwrites
 * it, so every value is only as complete as the reply that was parsed.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Top-level holder whose only own key is data. Gson also walks superclasses, so any keys BaseBean
 * declares are read from this same JSON object.
 */
public class ConfigAppBean extends BaseBean {
    /**
     * Stays null when the reply has no data key or sends null for it, so a caller must check it
     * before reaching any nested setting.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing ConfigAppBean instance. The
     * same holds for every holder nested below it, which is why none of them may drop the static
     * modifier.
     */
    public static class DataBean {
        @SerializedName("logReport")
        private LogReportBean logReport;
        /**
         * A missing oaidPem key leaves this null; the three strings inside are only reachable
         * after that check.
         */
        @SerializedName("oaidPem")
        private OaidPem oaidPem;
        @SerializedName("pagRes")
        private PagRes pagRes;
        @SerializedName("appEditorQQ")
        private AppEditorQQ appEditorQQ;
        @SerializedName("userCenterDressUrl")
        private String userCenterDressUrl;
        /**
         * Primitive int, so Gson leaves 0 both when the key is missing and when it is JSON null.
         * Callers therefore cannot tell an explicit 0 from an absent value. A quoted numeral such
         * as "3" still parses to 3, while a fractional value makes the whole parse fail.
         */
        @SerializedName("aggrementVer")
        private int aggrementVer;
        /**
         * Held as a String, so Gson turns a JSON number or boolean under this key into its text.
         * An object or array here makes the whole parse fail rather than being skipped.
         */
        @SerializedName("rankConfig")
        private String rankConfig;
        @SerializedName("novelRankConfig")
        private String novelRankConfig;
        /**
         * rankConfig, rankConfigV2, rankConfigV2Gray, rankConfigV3 and novelRankConfig are five
         * separate keys. Nothing in this class picks one over another or falls back between them,
         * so each is read only through its own getter and is null when its key is missing.
         */
        @SerializedName("rankConfigV3")
        private String rankConfigV3;
        @SerializedName("homeRecReasonIcon")
        private String homeRecReasonIcon;
        @SerializedName("ver")
        private String ver;
        /**
         * Null when the reply has no malls object; the interval and both lists live inside it.
         */
        @SerializedName("malls")
        private MallsBean malls;
        /**
         * Int read from the reply; 0 comes back both for an explicit 0 and for a missing or null
         * key.
         */
        @SerializedName("isInviteOpen")
        private int isInviteOpen;
        @SerializedName("pointInviteTip")
        private String pointInviteTip;
        @SerializedName("topicAdConfig")
        private String topicAdConfig;
        @SerializedName("getAvatarLayerQQ")
        private String getAvatarLayerQQ;
        /**
         * Gson builds a new list from the JSON array and keeps its order. An empty array gives an
         * empty list, a missing key gives null, and a null element stays null inside the list.
         */
        @SerializedName("teenOpenedTip")
        private List<String> teenOpenedTip;
        @SerializedName("teenUnopenedTip")
        private List<String> teenUnopenedTip;
        @SerializedName("delAccountConfig")
        private DelAccountConfig delAccountConfig;
        /**
         * The field is spelled differently from its JSON key videoMemberActivity. Only the
         * annotation value has to match the reply, so renaming the field is harmless, but changing
         * the string would leave the field null on every parse.
         */
        @SerializedName("videoMemberActivity")
        private VideoMemberActiviryBean videoMemberActiviry;
        /**
         * Root of the ad settings; see Ad for the topic, comment and playGame parts it groups.
         */
        @SerializedName("ad")
        private Ad ad;
        @SerializedName("homeIconTag")
        private HomeIconTagBean homeIconTag;
        /**
         * Holds the event entries; null when the key is missing, in which case none of its entries
         * or its isShow can be read.
         */
        @SerializedName("eventAdvLocations")
        private EventAdvLocationsBean eventAdvLocations;
        @SerializedName("personalVideoAdPopupLayer")
        private String personalVideoAdPopupLayer;
        @SerializedName("rankConfigV2Gray")
        private String rankConfigV2Gray;
        /**
         * Elements are boxed Integer. A JSON null inside the array becomes a null element, which
         * throws a NullPointerException if a caller unboxes it to an int.
         */
        @SerializedName("aiChatAnyIds")
        private List<Integer> aiChatAnyIds;
        @SerializedName("rankConfigV2")
        private String rankConfigV2;

        /**
         * Returns null when the reply had no ad key. A caller reaching a position list goes
         * getAd().getTopic().getPosSeq().getGameTopic(), and each step of that chain can return
         * null.
         */
        public Ad getAd() {
            return ad;
        }

        /**
         * Returns the raw int; 0 may mean the key was absent.
         */
        public int getAggrementVer() {
            return aggrementVer;
        }

        public LogReportBean getLogReport() {
            return logReport;
        }

        public OaidPem getOaidPem() {
            return oaidPem;
        }

        public PagRes getPagRes() {
            return pagRes;
        }

        /**
         * Getter and setter keep the field's spelling, not the JSON key's.
         */
        public VideoMemberActiviryBean getVideoMemberActiviry() {
            return videoMemberActiviry;
        }

        public DelAccountConfig getDelAccountConfig() {
            return delAccountConfig;
        }

        /**
         * Returns the list itself, not a copy, so a caller that edits it changes what every later
         * caller sees.
         */
        public List<String> getTeenUnopenedTip() {
            return teenUnopenedTip;
        }

        public List<String> getTeenOpenedTip() {
            return teenOpenedTip;
        }

        public String getGetAvatarLayerQQ() {
            return getAvatarLayerQQ;
        }

        /**
         * Stores the caller's list reference as is; later edits to that list by the caller show
         * through getAiChatAnyIds.
         */
        public void setAiChatAnyIds(List<Integer> aiChatAnyIds) {
            this.aiChatAnyIds = aiChatAnyIds;
        }

        /**
         * Returns the stored list without copying it; null if the key was missing.
         */
        public List<Integer> getAiChatAnyIds() {
            return aiChatAnyIds;
        }

        public String getHomeRecReasonIcon() {
            return homeRecReasonIcon;
        }

        public String getTopicAdConfig() {
            return topicAdConfig;
        }

        public String getUserCenterDressUrl() {
            return userCenterDressUrl;
        }

        public void setUserCenterDressUrl(String userCenterDressUrl) {
            this.userCenterDressUrl = userCenterDressUrl;
        }

        /**
         * Returns 0 both for an explicit 0 in the reply and for a missing or null key.
         */
        public int getIsInviteOpen() {
            return isInviteOpen;
        }

        public String getPointInviteTip() {
            return pointInviteTip;
        }

        public void setPointInviteTip(String pointInviteTip) {
            this.pointInviteTip = pointInviteTip;
        }

        /**
         * Replaces the whole AppEditorQQ object; its link and name are not merged with the earlier
         * one.
         */
        public void setAppEditorQQ(AppEditorQQ appEditorQQ) {
            this.appEditorQQ = appEditorQQ;
        }

        public AppEditorQQ getAppEditorQQ() {
            return appEditorQQ;
        }

        /**
         * Returns null when the reply had no malls object.
         */
        public MallsBean getMalls() {
            return malls;
        }

        /**
         * Returns null when the reply had no eventAdvLocations object.
         */
        public EventAdvLocationsBean getEventAdvLocations() {
            return eventAdvLocations;
        }

        public String getRankConfigV3() {
            return rankConfigV3;
        }

        public String getVer() {
            return ver;
        }

        public HomeIconTagBean getHomeIconTag() {
            return homeIconTag;
        }

        /**
         * Stores the given object; the getter keeps the same odd spelling.
         */
        public void setVideoMemberActiviry(VideoMemberActiviryBean videoMemberActiviry) {
            this.videoMemberActiviry = videoMemberActiviry;
        }

        public void setOaidPem(OaidPem oaidPem) {
            this.oaidPem = oaidPem;
        }

        public void setHomeRecReasonIcon(String homeRecReasonIcon) {
            this.homeRecReasonIcon = homeRecReasonIcon;
        }

        public void setTopicAdConfig(String topicAdConfig) {
            this.topicAdConfig = topicAdConfig;
        }


        public void setRankConfigV3(String rankConfigV3) {
            this.rankConfigV3 = rankConfigV3;
        }

        public void setEventAdvLocations(EventAdvLocationsBean eventAdvLocations) {
            this.eventAdvLocations = eventAdvLocations;
        }

        public void setPagRes(PagRes pagRes) {
            this.pagRes = pagRes;
        }

        /**
         * Overwrites personalVideoAdPopupLayer with the given string, null included.
         */
        public void setPersonalVideoAdPopupLayer(String s) {
            personalVideoAdPopupLayer = s;
        }

        public String getPersonalVideoAdPopupLayer() {
            return personalVideoAdPopupLayer;
        }

        public void setAd(Ad ad) {
            this.ad = ad;
        }

        /**
         * Replaces the whole malls holder, interval and both lists together.
         */
        public void setMalls(MallsBean malls) {
            this.malls = malls;
        }

        public void setGetAvatarLayerQQ(String getAvatarLayerQQ) {
            this.getAvatarLayerQQ = getAvatarLayerQQ;
        }

        public void setNovelRankConfig(String novelRankConfig) {
            this.novelRankConfig = novelRankConfig;
        }

        /**
         * The parameter is named rankConfig, but the method writes rankConfigV2. The rankConfig
         * field itself changes only through setRankConfig.
         */
        public void setRankConfigV2(String rankConfig) {
            this.rankConfigV2 = rankConfig;
        }

        public String getNovelRankConfig() {
            return novelRankConfig;
        }

        public String getRankConfig() {
            return rankConfig;
        }

        /**
         * Writes only rankConfig; the V2, V2Gray, V3 and novel fields are left as they were.
         */
        public void setRankConfig(String s) {
            this.rankConfig = s;
        }

        public String getRankConfigV2() {
            return rankConfigV2;
        }

        public String getRankConfigV2Gray() {
            return rankConfigV2Gray;
        }

        public void setRankConfigV2Gray(String rankConfigV2Gray) {
            this.rankConfigV2Gray = rankConfigV2Gray;
        }

        /**
         * Accepts any int; no range is checked here.
         */
        public void setIsInviteOpen(int b) {
            isInviteOpen = b;
        }

        public void setLogReport(LogReportBean logReport) {
            this.logReport = logReport;
        }

        public void setAggrementVer(int aggrementVer) {
            this.aggrementVer = aggrementVer;
        }

        /**
         * Only a getter exists, so outside Gson this map can be filled only by parsing a reply.
         */
        public static class LogReportBean {
            /**
             * Gson builds the map from a JSON object. Number and boolean values become their text.
             * A nested object as a value fails the parse, and so does a key repeated inside the
             * object, which Gson rejects as a duplicate.
             */
            @SerializedName("androidReport")
            private Map<String, String> androidReport;

            /**
             * Returns the map Gson built, not a copy; null when androidReport was missing.
             */
            public Map<String, String> getAndroidReport() {
                return androidReport;
            }
        }

        /**
         * Three independent string keys with a getter and setter each; none depends on another,
         * and any of them can be null.
         */
        public static class OaidPem {
            @SerializedName("huawei")
            private String huawei;
            @SerializedName("vivo")
            private String vivo;
            @SerializedName("a13")
            private String a13;

            public void setHuawei(String huawei) {
                this.huawei = huawei;
            }

            public void setVivo(String vivo) {
                this.vivo = vivo;
            }

            public void setA13(String a13) {
                this.a13 = a13;
            }

            public String getHuawei() {
                return huawei;
            }

            public String getVivo() {
                return vivo;
            }

            public String getA13() {
                return a13;
            }
        }

        /**
         * Each String field takes the raw value under its key; nothing here checks that it is
         * non-empty or well formed.
         */
        public static class PagRes {
            @SerializedName("compositeBadge")
            private String compositeBadge;
            @SerializedName("cardUpgradeAction")
            private String cardUpgradeAction;
            @SerializedName("starShining")
            private String starShining;
            @SerializedName("openBox")
            private String openBox;
            @SerializedName("dismantlingSticker")
            private String dismantlingSticker;
            @SerializedName("particle")
            private String particle;
            @SerializedName("giftPacketBg")
            private String giftPacketBg;
            /**
             * The only list in this holder. A missing key gives null, not an empty list, so a
             * caller iterating over it must check first.
             */
            @SerializedName("gifts")
            private List<String> gifts;
            /**
             * The Java field is a camel-case rewrite of the mixed-case key. The annotation must
             * keep the reply's exact case and underscores, because Gson matches keys
             * case-sensitively.
             */
            @SerializedName("NewPersonalRechargePromotionCell_act_btn_bg_ani")
            private String newPersonalRechargePromotionCellActBtnBgAni;

            /**
             * Returns the stored list without copying it.
             */
            public List<String> getGifts() {
                return gifts;
            }

            public String getCompositeBadge() {
                return compositeBadge;
            }

            public String getCardUpgradeAction() {
                return cardUpgradeAction;
            }

            public String getGiftPacketBg() {
                return giftPacketBg;
            }

            public String getStarShining() {
                return starShining;
            }

            public String getOpenBox() {
                return openBox;
            }

            public String getParticle() {
                return particle;
            }

            public String getDismantlingSticker() {
                return dismantlingSticker;
            }

            public String getNewPersonalRechargePromotionCellActBtnBgAni() {
                return newPersonalRechargePromotionCellActBtnBgAni;
            }

            public void setCompositeBadge(String compositeBadge) {
                this.compositeBadge = compositeBadge;
            }

            public void setCardUpgradeAction(String cardUpgradeAction) {
                this.cardUpgradeAction = cardUpgradeAction;
            }

            public void setStarShining(String starShining) {
                this.starShining = starShining;
            }

            public void setOpenBox(String openBox) {
                this.openBox = openBox;
            }

            public void setDismantlingSticker(String dismantlingSticker) {
                this.dismantlingSticker = dismantlingSticker;
            }

            public void setParticle(String particle) {
                this.particle = particle;
            }

            public void setGiftPacketBg(String giftPacketBg) {
                this.giftPacketBg = giftPacketBg;
            }

            /**
             * Stores the caller's list reference, so later edits to it by the caller show through
             * getGifts.
             */
            public void setGifts(List<String> gifts) {
                this.gifts = gifts;
            }

            public void setNewPersonalRechargePromotionCellActBtnBgAni(String newPersonalRechargePromotionCellActBtnBgAni) {
                this.newPersonalRechargePromotionCellActBtnBgAni = newPersonalRechargePromotionCellActBtnBgAni;
            }
        }

        /**
         * Two string keys, link and name, each with a setter and a getter; either may be null
         * after parsing.
         */
        public static class AppEditorQQ {
            @SerializedName("link")
            private String link;
            @SerializedName("name")
            private String name;

            public void setLink(String s) {
                this.link = s;
            }

            public void setName(String s) {
                this.name = s;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The Java field names differ from the snake_case keys app_list and schema_list; only the
         * annotations tie them to the reply.
         */
        public static class MallsBean {
            /**
             * Int read from the reply; a missing or null key leaves 0, and no lower or upper bound
             * is applied here.
             */
            @SerializedName("interval")
            private int interval;
            @SerializedName("app_list")
            private List<String> appList;
            /**
             * appList and schemaList are separate lists. Nothing here keeps them the same length
             * or pairs their entries by index.
             */
            @SerializedName("schema_list")
            private List<String> schemaList;

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            /**
             * Returns the stored list, not a copy.
             */
            public List<String> getAppList() {
                return appList;
            }

            public void setAppList(List<String> appList) {
                this.appList = appList;
            }

            public List<String> getSchemaList() {
                return schemaList;
            }

            public void setSchemaList(List<String> schemaList) {
                this.schemaList = schemaList;
            }
        }

        /**
         * Has no setters, so these three strings come only from a parsed reply and stay null when
         * their keys are missing.
         */
        public static class DelAccountConfig {
            @SerializedName("protocol")
            private String protocol;
            @SerializedName("hesitation")
            private String hesitation;
            @SerializedName("condition")
            private String condition;

            public String getCondition() {
                return condition;
            }

            public String getHesitation() {
                return hesitation;
            }

            public String getProtocol() {
                return protocol;
            }
        }

        /**
         * Pairs one free-text string with a list of item objects; the two are read independently.
         */
        public static class VideoMemberActiviryBean {
            @SerializedName("welfareInfo")
            private String welfareInfo;
            /**
             * Each array element becomes one WelfareItemsBean. A JSON null element stays a null
             * entry in the list, so a caller looping over it must check each entry.
             */
            @SerializedName("welfareItems")
            private List<WelfareItemsBean> welfareItems;

            public String getWelfareInfo() {
                return welfareInfo;
            }

            /**
             * Returns the stored list, not a copy; null when welfareItems was missing.
             */
            public List<WelfareItemsBean> getWelfareItems() {
                return welfareItems;
            }

            public void setWelfareInfo(String welfareInfo) {
                this.welfareInfo = welfareInfo;
            }

            public void setWelfareItems(List<WelfareItemsBean> welfareItems) {
                this.welfareItems = welfareItems;
            }

            /**
             * Three string keys with getters and setters; any of them may be null if the item
             * object omitted it.
             */
            public static class WelfareItemsBean {
                @SerializedName("url")
                private String url;
                @SerializedName("icon")
                private String icon;
                @SerializedName("name")
                private String name;

                public String getUrl() {
                    return url;
                }

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Groups three independent sub-objects. topic and comment have the same shape, each
         * wrapping one PosSeq, while playGame carries only ints.
         */
        public static class Ad {
            /**
             * Null when the reply's ad object has no topic key.
             */
            @SerializedName("topic")
            private Topic topic;
            @SerializedName("comment")
            private Comment comment;
            @SerializedName("playGame")
            private PlayGame playGame;

            public Topic getTopic() {
                return topic;
            }

            public Comment getComment() {
                return comment;
            }

            public PlayGame getPlayGame() {
                return playGame;
            }

            public void setTopic(Topic topic) {
                this.topic = topic;
            }

            public void setComment(Comment comment) {
                this.comment = comment;
            }

            public void setPlayGame(PlayGame playGame) {
                this.playGame = playGame;
            }
        }

        /**
         * Holds a single posSeq key; it has the same layout as Comment, and both use the one
         * PosSeq class.
         */
        public static class Topic {
            @SerializedName("posSeq")
            private PosSeq posSeq;

            public PosSeq getPosSeq() {
                return posSeq;
            }

            public void setPosSeq(PosSeq posSeq) {
                this.posSeq = posSeq;
            }
        }

        /**
         * Same single posSeq key as Topic; changing PosSeq changes what both of them parse.
         */
        public static class Comment {
            @SerializedName("posSeq")
            private PosSeq posSeq;

            public PosSeq getPosSeq() {
                return posSeq;
            }

            public void setPosSeq(PosSeq posSeq) {
                this.posSeq = posSeq;
            }
        }

        /**
         * Five independent lists of boxed Integer. A missing key gives null rather than an empty
         * list, and a JSON null element becomes a null entry that throws if unboxed.
         */
        public static class PosSeq {
            @SerializedName("gameTopic")
            private List<Integer> gameTopic;
            @SerializedName("gameComment")
            private List<Integer> gameComment;
            @SerializedName("topicComment")
            private List<Integer> topicComment;
            @SerializedName("flowTopic")
            private List<Integer> flowTopic;
            @SerializedName("commentReply")
            private List<Integer> commentReply;

            /**
             * Returns the stored list without copying it.
             */
            public List<Integer> getGameTopic() {
                return gameTopic;
            }

            public List<Integer> getGameComment() {
                return gameComment;
            }

            public List<Integer> getTopicComment() {
                return topicComment;
            }

            public List<Integer> getFlowTopic() {
                return flowTopic;
            }

            public List<Integer> getCommentReply() {
                return commentReply;
            }

            /**
             * Stores the caller's list reference; no copy is made, and null is accepted.
             */
            public void setGameComment(List<Integer> gameComment) {
                this.gameComment = gameComment;
            }

            public void setTopicComment(List<Integer> topicComment) {
                this.topicComment = topicComment;
            }

            public void setFlowTopic(List<Integer> flowTopic) {
                this.flowTopic = flowTopic;
            }

            public void setCommentReply(List<Integer> commentReply) {
                this.commentReply = commentReply;
            }

            public void setGameTopic(List<Integer> gameTopic) {
                this.gameTopic = gameTopic;
            }
        }

        /**
         * Five primitive ints. A missing or null key leaves 0, and the code puts no range on them,
         * so a negative value from the reply is kept as is.
         */
        public static class PlayGame {
            /**
             * A quoted numeral in the reply such as "5" still parses to 5, but a fractional value
             * fails the whole parse.
             */
            @SerializedName("videoLimit")
            private int videoLimit;
            @SerializedName("adRewardTime")
            private int adRewardTime;
            @SerializedName("freePlayTime")
            private int freePlayTime;
            @SerializedName("adFreeInterval")
            private int adFreeInterval;
            @SerializedName("adRewardTimeCombo")
            private int adRewardTimeCombo;

            public int getVideoLimit() {
                return videoLimit;
            }

            public int getAdRewardTime() {
                return adRewardTime;
            }

            public int getFreePlayTime() {
                return freePlayTime;
            }

            public int getAdFreeInterval() {
                return adFreeInterval;
            }

            public int getAdRewardTimeCombo() {
                return adRewardTimeCombo;
            }

            /**
             * Accepts any int, including zero and negatives.
             */
            public void setVideoLimit(int videoLimit) {
                this.videoLimit = videoLimit;
            }

            public void setAdRewardTime(int adRewardTime) {
                this.adRewardTime = adRewardTime;
            }

            public void setFreePlayTime(int freePlayTime) {
                this.freePlayTime = freePlayTime;
            }

            public void setAdFreeInterval(int adFreeInterval) {
                this.adFreeInterval = adFreeInterval;
            }

            public void setAdRewardTimeCombo(int adRewardTimeCombo) {
                this.adRewardTimeCombo = adRewardTimeCombo;
            }
        }

        /**
         * h and w are plain ints read from keys of the same names, with url as a string. A missing
         * h or w gives 0.
         */
        public static class HomeIconTagBean {
            @SerializedName("h")
            private int h;
            @SerializedName("url")
            private String url;
            @SerializedName("w")
            private int w;

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }
        }

        /**
         * Thirteen entries share the GreetConfigBean shape. singleFancyRankConfig and
         * fancyRankConfig use their own classes with the same six keys. isShow sits at this level
         * as an int, apart from each entry's own isShow.
         */
        public static class EventAdvLocationsBean {

            /**
             * Typed as GreetConfigBean, so the reply's object under characterRankConfig is read
             * with GreetConfigBean's keys and setters.
             */
            @SerializedName("characterRankConfig")
            private GreetConfigBean characterRankConfig;
            @SerializedName("eventConfig")
            private GreetConfigBean eventConfig;
            @SerializedName("boardIdolAdvConfig")
            private GreetConfigBean boardIdolAdvConfig;
            @SerializedName("boardAttachmentAdvConfig")
            private GreetConfigBean boardAttachmentAdvConfig;
            @SerializedName("greetConfig")
            private GreetConfigBean greetConfig;
            @SerializedName("missionAdvConfig")
            private GreetConfigBean missionAdvConfig;
            @SerializedName("boardGiftCardAdvConfig")
            private GreetConfigBean boardGiftCardAdvConfig;

            @SerializedName("payRankConfig")
            private GreetConfigBean payRankConfig;
            @SerializedName("rankRightAdvConfig")
            private GreetConfigBean rankRightAdvConfig;

            @SerializedName("giftBoxNoticeConfig")
            private GreetConfigBean giftBoxNoticeConfig;
            @SerializedName("publishBtnAdvConfig")
            private GreetConfigBean publishBtnAdvConfig;
            @SerializedName("boardBadgeAdvConfig")
            private GreetConfigBean boardBadgeAdvConfig;

            /**
             * Its own class rather than GreetConfigBean, so its setters differ: this one can set
             * bgImg, helpUrl and needLogin, which GreetConfigBean cannot.
             */
            @SerializedName("singleFancyRankConfig")
            private SingleFancyRankConfigBean singleFancyRankConfig;
            @SerializedName("fancyRankConfig")
            private FancyRankConfigBean fancyRankConfig;
            @SerializedName("rechargeAdvConfig")
            private GreetConfigBean rechargeAdvConfig;
            /**
             * Outer int of this holder; a missing or null key leaves 0.
             */
            @SerializedName("isShow")
            private int isShow;

            public GreetConfigBean getCharacterRankConfig() {
                return characterRankConfig;
            }

            public GreetConfigBean getEventConfig() {
                return eventConfig;
            }

            public void setCharacterRankConfig(GreetConfigBean characterRankConfig) {
                this.characterRankConfig = characterRankConfig;
            }

            public void setEventConfig(GreetConfigBean eventConfig) {
                this.eventConfig = eventConfig;
            }

            public GreetConfigBean getGiftBoxNoticeConfig() {
                return giftBoxNoticeConfig;
            }

            public GreetConfigBean getBoardIdolAdvConfig() {
                return boardIdolAdvConfig;
            }

            public GreetConfigBean getRechargeAdvConfig() {
                return rechargeAdvConfig;
            }

            public FancyRankConfigBean getFancyRankConfig() {
                return fancyRankConfig;
            }

            public GreetConfigBean getBoardAttachmentAdvConfig() {
                return boardAttachmentAdvConfig;
            }

            public GreetConfigBean getGreetConfig() {
                return greetConfig;
            }

            public GreetConfigBean getPayRankConfig() {
                return payRankConfig;
            }

            public GreetConfigBean getRankRightAdvConfig() {
                return rankRightAdvConfig;
            }

            public SingleFancyRankConfigBean getSingleFancyRankConfig() {
                return singleFancyRankConfig;
            }

            public GreetConfigBean getMissionAdvConfig() {
                return missionAdvConfig;
            }

            public GreetConfigBean getPublishBtnAdvConfig() {
                return publishBtnAdvConfig;
            }

            public GreetConfigBean getBoardBadgeAdvConfig() {
                return boardBadgeAdvConfig;
            }

            /**
             * Returns only the outer value. This class does not combine it with the isShow inside
             * any entry; a caller wanting both must read both.
             */
            public int getIsShow() {
                return isShow;
            }

            public GreetConfigBean getBoardGiftCardAdvConfig() {
                return boardGiftCardAdvConfig;
            }

            /**
             * Replaces the whole entry object; its fields are not merged with the earlier one.
             */
            public void setBoardAttachmentAdvConfig(GreetConfigBean boardAttachmentAdvConfig) {
                this.boardAttachmentAdvConfig = boardAttachmentAdvConfig;
            }

            public void setGiftBoxNoticeConfig(GreetConfigBean giftBoxNoticeConfig) {
                this.giftBoxNoticeConfig = giftBoxNoticeConfig;
            }

            public void setBoardIdolAdvConfig(GreetConfigBean boardIdolAdvConfig) {
                this.boardIdolAdvConfig = boardIdolAdvConfig;
            }

            public void setRechargeAdvConfig(GreetConfigBean rechargeAdvConfig) {
                this.rechargeAdvConfig = rechargeAdvConfig;
            }

            public void setFancyRankConfig(FancyRankConfigBean fancyRankConfig) {
                this.fancyRankConfig = fancyRankConfig;
            }

            public void setGreetConfig(GreetConfigBean greetConfig) {
                this.greetConfig = greetConfig;
            }

            public void setMissionAdvConfig(GreetConfigBean missionAdvConfig) {
                this.missionAdvConfig = missionAdvConfig;
            }

            public void setPublishBtnAdvConfig(GreetConfigBean publishBtnAdvConfig) {
                this.publishBtnAdvConfig = publishBtnAdvConfig;
            }

            public void setBoardBadgeAdvConfig(GreetConfigBean boardBadgeAdvConfig) {
                this.boardBadgeAdvConfig = boardBadgeAdvConfig;
            }

            public void setSingleFancyRankConfig(SingleFancyRankConfigBean singleFancyRankConfig) {
                this.singleFancyRankConfig = singleFancyRankConfig;
            }

            public void setPayRankConfig(GreetConfigBean payRankConfig) {
                this.payRankConfig = payRankConfig;
            }

            public void setRankRightAdvConfig(GreetConfigBean rankRightAdvConfig) {
                this.rankRightAdvConfig = rankRightAdvConfig;
            }

            public void setBoardGiftCardAdvConfig(GreetConfigBean boardGiftCardAdvConfig) {
                this.boardGiftCardAdvConfig = boardGiftCardAdvConfig;
            }

            /**
             * Writes only the outer value; the isShow inside each entry is unchanged.
             */
            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            /**
             * Six keys, but only title and url have setters, so bgImg, helpUrl, needLogin and
             * isShow come solely from parsing.
             */
            public static class GreetConfigBean {

                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("title")
                private String title;
                @SerializedName("url")
                private String url;
                /**
                 * Int read from the reply; a missing or null key leaves 0.
                 */
                @SerializedName("needLogin")
                private int needLogin;
                /**
                 * Per-entry int, independent of the holder-level isShow.
                 */
                @SerializedName("isShow")
                private int isShow;

                public String getBgImg() {
                    return bgImg;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public int getIsShow() {
                    return isShow;
                }

                /**
                 * Overwrites the parsed title; null is accepted.
                 */
                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same six keys and types as GreetConfigBean, so any JSON object that fits one fits
             * the other. It has setters for every field except isShow.
             */
            public static class CharacterRankConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("url")
                private String url;
                /**
                 * Int field: 0 when the key is missing or null.
                 */
                @SerializedName("needLogin")
                private int needLogin;
                @SerializedName("isShow")
                private int isShow;

                public String getTitle() {
                    return title;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public String getUrl() {
                    return url;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public int getIsShow() {
                    return isShow;
                }

                public void setBgImg(String bgImg) {
                    this.bgImg = bgImg;
                }

                public void setNeedLogin(int needLogin) {
                    this.needLogin = needLogin;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Same six keys as GreetConfigBean, but only title has a setter, so the other five
             * come solely from parsing.
             */
            public static class EventConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("url")
                private String url;
                @SerializedName("needLogin")
                private int needLogin;
                @SerializedName("isShow")
                private int isShow;

                public String getTitle() {
                    return title;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public String getUrl() {
                    return url;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public int getIsShow() {
                    return isShow;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Setters exist for every field except isShow, so that value can come only from the
             * reply.
             */
            public static class FancyRankConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("url")
                private String url;
                /**
                 * Int field: 0 when the key is missing or null, with no range check.
                 */
                @SerializedName("needLogin")
                private int needLogin;
                @SerializedName("isShow")
                private int isShow;

                public String getTitle() {
                    return title;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public String getUrl() {
                    return url;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public int getIsShow() {
                    return isShow;
                }

                public void setBgImg(String bgImg) {
                    this.bgImg = bgImg;
                }

                public void setNeedLogin(int needLogin) {
                    this.needLogin = needLogin;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Same keys, types and setters as FancyRankConfigBean. Because it is a separate class,
             * editing one does not change how the other parses.
             */
            public static class SingleFancyRankConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("url")
                private String url;
                /**
                 * Int field: a missing or null key leaves 0, so that case looks the same as an
                 * explicit 0.
                 */
                @SerializedName("needLogin")
                private int needLogin;
                @SerializedName("isShow")
                private int isShow;

                public String getTitle() {
                    return title;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public String getUrl() {
                    return url;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public int getIsShow() {
                    return isShow;
                }

                public void setBgImg(String bgImg) {
                    this.bgImg = bgImg;
                }

                public void setNeedLogin(int needLogin) {
                    this.needLogin = needLogin;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
