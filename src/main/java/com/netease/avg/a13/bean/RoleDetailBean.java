/*
 * Models a role-detail JSON response as a tree of Gson-mapped beans. RoleDetailBean wraps one
 * DataBean, which holds the role profile (RoleInfoBean, used twice), a topic summary, a sugar
 * total, an album, the gift list, the voice set and three ranking lists. Gson writes each
 * annotated field reflectively from its JSON key when that key is present, so fields with a getter
 * but no setter are still filled on parse. Each ranking row can carry a RoleGuardBubble, which
 * leads through BubbleRole and Config down to AppWear. isConfessed is the only method that derives
 * a value; every other method returns or replaces a stored field, so absent keys show up as 0,
 * null or a null list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds only the data payload to whatever BaseBean carries. When the response has no data key,
 * getData returns null, so callers must check it before reaching into any nested section.
 */
public class RoleDetailBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference. Callers that already hold the old DataBean keep seeing
     * the old one and are not updated.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one role-detail response. Each nested object and list is parsed on its own, so a
     * missing roleInfo leaves that field null while the other sections still fill. Each getter
     * result needs its own null check.
     */
    public static class DataBean {

        @SerializedName("roleInfo")
        private RoleInfoBean roleInfo;
        @SerializedName("topics")
        private TopicsBean topics;
        /**
         * A server-sent sum that is separate from RoleInfoBean's sugarTotalAmount; nothing here
         * reconciles the two. It has a getter and no setter, so in Java it changes only through
         * deserialization.
         */
        @SerializedName("sugarTotalAmountWithSubRole")
        private int sugarTotalAmountWithSubRole;
        /**
         * Typed as PersonBoxBean.DataBean, so the album JSON is parsed with that class's field
         * mapping. Any change to that class changes how this section is read.
         */
        @SerializedName("album")
        private PersonBoxBean.DataBean album;
        @SerializedName("roleGiftList")
        private List<RoleGiftListBean> roleGiftList;
        /**
         * Same type as roleInfo but filled from its own JSON object. A field present in one can be
         * 0 or null in the other, and any change to RoleInfoBean's annotations affects both
         * fields.
         */
        @SerializedName("userRoleInfo")
        private RoleInfoBean userRoleInfo;
        @SerializedName("voice")
        private VoiceBean voice;
        /**
         * The three ranking lists share RankListBean and keep the element order of their JSON
         * arrays. Nothing here sorts them or compares them with each row's orderId. A missing key
         * leaves the list null, not empty.
         */
        @SerializedName("monthRankingList")
        private List<RankListBean> monthRankingList;
        @SerializedName("weekRankingList")
        private List<RankListBean> weekRankingList;
        @SerializedName("totalRankingList")
        private List<RankListBean> totalRankingList;

        public RoleInfoBean getRoleInfo() {
            return roleInfo;
        }

        public void setRoleInfo(RoleInfoBean roleInfo) {
            this.roleInfo = roleInfo;
        }

        public TopicsBean getTopics() {
            return topics;
        }

        public void setTopics(TopicsBean topics) {
            this.topics = topics;
        }

        public int getSugarTotalAmountWithSubRole() {
            return sugarTotalAmountWithSubRole;
        }

        public PersonBoxBean.DataBean getAlbum() {
            return album;
        }

        public void setAlbum(PersonBoxBean.DataBean album) {
            this.album = album;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through the
         * result changes this bean's contents.
         */
        public List<RoleGiftListBean> getRoleGiftList() {
            return roleGiftList;
        }

        public void setRoleGiftList(List<RoleGiftListBean> roleGiftList) {
            this.roleGiftList = roleGiftList;
        }

        public RoleInfoBean getUserRoleInfo() {
            return userRoleInfo;
        }

        public void setUserRoleInfo(RoleInfoBean userRoleInfo) {
            this.userRoleInfo = userRoleInfo;
        }

        public VoiceBean getVoice() {
            return voice;
        }

        public void setVoice(VoiceBean voice) {
            this.voice = voice;
        }

        public List<RankListBean> getMonthRankingList() {
            return monthRankingList;
        }

        /**
         * Stores the given list reference without copying. Later changes the caller makes to that
         * list show up through getMonthRankingList, and the same holds for the week and total
         * lists.
         */
        public void setMonthRankingList(List<RankListBean> monthRankingList) {
            this.monthRankingList = monthRankingList;
        }

        public List<RankListBean> getWeekRankingList() {
            return weekRankingList;
        }

        public void setWeekRankingList(List<RankListBean> weekRankingList) {
            this.weekRankingList = weekRankingList;
        }

        public List<RankListBean> getTotalRankingList() {
            return totalRankingList;
        }

        public void setTotalRankingList(List<RankListBean> totalRankingList) {
            this.totalRankingList = totalRankingList;
        }

        /**
         * Profile and standing of one role. Flags such as isLimit, isPopular, isDelete and
         * isBlackGold stay raw ints. Only isConfessed is turned into a boolean, so code that reads
         * the other flags must pick its own test value.
         */
        public static class RoleInfoBean {

            /**
             * Written through setConfessed but read back only through the boolean isConfessed. No
             * getter returns the raw number, so a value other than 0 or 1 cannot be seen from
             * outside.
             */
            @SerializedName("isConfessed")
            private int isConfessed;

            @SerializedName("cornerTag")
            private String cornerTag;

            @SerializedName("roleName")
            private String roleName;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("gameThemeId")
            private int gameThemeId;
            @SerializedName("decoration")
            private String decoration;

            /**
             * Kept separate from decoration. Both are stored as received, and neither falls back
             * to the other when it is null.
             */
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("painting")
            private String painting;
            @SerializedName("description")
            private String description;
            @SerializedName("frame")
            private String frame;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("aiAvatar")
            private String aiAvatar;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * Raw brief text as sent. This class does not decode any structure inside it.
             */
            @SerializedName("brief")
            private String brief;
            /**
             * The one field here without a SerializedName, so Gson matches it only by the field's
             * own name under its naming policy. Nothing in this class builds it from the brief
             * string, so the two can disagree unless a caller keeps them in step with
             * setBriefBean.
             */
            private BriefBean briefBean;
            @SerializedName("isLimit")
            private int isLimit;
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("themeId")
            private int themeId;
            /**
             * limitReserve and reserve are two independent ints. Neither is derived from isLimit
             * or from the other.
             */
            @SerializedName("limitReserve")
            private int limitReserve;
            @SerializedName("id")
            private int id;
            @SerializedName("audio")
            private String audio;
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("reserve")
            private int reserve;

            /**
             * Declared long, not int, and it is the only long field in the whole bean tree, so it
             * can hold values beyond int range. It reads 0 when the key is absent.
             */
            @SerializedName("firstPayTime")
            private long firstPayTime;

            /**
             * Taken from the server as is. It is not computed from sugar, cardLevel or
             * userCardLevel anywhere in this class.
             */
            @SerializedName("sugarToNext")
            private int sugarToNext;

            /**
             * popularUrl and popularTip are kept as received whatever isPopular holds. This class
             * does not clear them when isPopular is 0.
             */
            @SerializedName("popularUrl")
            private String popularUrl;
            @SerializedName("popularTip")
            private String popularTip;

            @SerializedName("isDelete")
            private int isDelete;

            /**
             * userCardLevel and userCurrentCardLevel have getters but no setters, so Java code
             * cannot change them after parsing. Gson writes them straight into the fields.
             */
            @SerializedName("userCardLevel")
            private int userCardLevel;

            @SerializedName("userCurrentCardLevel")
            private int userCurrentCardLevel;

            /**
             * weekRank and monthRank are separate fields from myWeekRanking and myMonthRanking
             * below, and nothing in this class links them.
             */
            @SerializedName("weekRank")
            private int weekRank;

            @SerializedName("monthSugar")
            private int monthSugar;

            @SerializedName("monthRank")
            private int monthRank;

            @SerializedName("isBlackGold")
            private int isBlackGold;

            /**
             * Getter-only like userCardLevel, and separate from DataBean's
             * sugarTotalAmountWithSubRole.
             */
            @SerializedName("sugarTotalAmount")
            private int sugarTotalAmount;

            @SerializedName("lightUpChampion")
            private int lightUpChampion;


            /**
             * Named without the field's is prefix, so the boolean reader isConfessed can take that
             * name. The int is stored exactly as passed.
             */
            public void setConfessed(int isConfessed) {
                this.isConfessed = isConfessed;
            }

            public String getCornerTag() {
                return cornerTag;
            }

            public void setCornerTag(String cornerTag) {
                this.cornerTag = cornerTag;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getGameThemeId() {
                return gameThemeId;
            }

            public void setGameThemeId(int gameThemeId) {
                this.gameThemeId = gameThemeId;
            }

            public String getDecoration() {
                return decoration;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFrame() {
                return frame;
            }

            public void setFrame(String frame) {
                this.frame = frame;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public String getAiAvatar() {
                return aiAvatar;
            }

            public void setAiAvatar(String aiAvatar) {
                this.aiAvatar = aiAvatar;
            }

            public long getFirstPayTime() {
                return firstPayTime;
            }

            public void setFirstPayTime(long firstPayTime) {
                this.firstPayTime = firstPayTime;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public BriefBean getBriefBean() {
                return briefBean;
            }

            public void setBriefBean(BriefBean briefBean) {
                this.briefBean = briefBean;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public int getIsPopular() {
                return isPopular;
            }

            public void setIsPopular(int isPopular) {
                this.isPopular = isPopular;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getThemeId() {
                return themeId;
            }

            public void setThemeId(int themeId) {
                this.themeId = themeId;
            }

            public int getLimitReserve() {
                return limitReserve;
            }

            public void setLimitReserve(int limitReserve) {
                this.limitReserve = limitReserve;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public int getSugar() {
                return sugar;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public int getReserve() {
                return reserve;
            }

            public void setReserve(int reserve) {
                this.reserve = reserve;
            }

            public int getSugarToNext() {
                return sugarToNext;
            }

            public void setSugarToNext(int sugarToNext) {
                this.sugarToNext = sugarToNext;
            }

            public String getPopularUrl() {
                return popularUrl;
            }

            public void setPopularUrl(String popularUrl) {
                this.popularUrl = popularUrl;
            }

            public String getPopularTip() {
                return popularTip;
            }

            public void setPopularTip(String popularTip) {
                this.popularTip = popularTip;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getUserCardLevel() {
                return userCardLevel;
            }

            public int getUserCurrentCardLevel() {
                return userCurrentCardLevel;
            }

            public int getWeekRank() {
                return weekRank;
            }

            public void setWeekRank(int weekRank) {
                this.weekRank = weekRank;
            }

            public int getMonthSugar() {
                return monthSugar;
            }

            public void setMonthSugar(int monthSugar) {
                this.monthSugar = monthSugar;
            }

            public int getMonthRank() {
                return monthRank;
            }

            public void setMonthRank(int monthRank) {
                this.monthRank = monthRank;
            }

            public int getIsBlackGold() {
                return isBlackGold;
            }

            public void setIsBlackGold(int isBlackGold) {
                this.isBlackGold = isBlackGold;
            }

            public int getSugarTotalAmount() {
                return sugarTotalAmount;
            }

            /**
             * lightUpChampion is a raw int with a getter and a setter here. BubbleRole holds its
             * own copy under the same key, and the two are not synced.
             */
            public int getLightUpChampion() {
                return lightUpChampion;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }

            /**
             * Compares against exactly 1. A stored 1 gives true; 0, an absent key (which leaves
             * the default 0) or any other value such as 2 gives false.
             */
            public boolean isConfessed() {
                return isConfessed == 1;
            }

            /**
             * Returns Integer, so the result is null when the JSON omitted the key or sent null.
             * The int ids here default to 0 instead. Unboxing a null result into an int throws
             * NullPointerException.
             */
            public Integer getDoujinIpId() {
                return doujinIpId;
            }

            public void setDoujinIpId(Integer doujinIpId) {
                this.doujinIpId = doujinIpId;
            }

            /**
             * Declared after the methods. Source order has no effect on Java field access or on
             * Gson's key mapping.
             */
            @SerializedName("doujinIpId")
            private Integer doujinIpId;

            /**
             * The three my*Ranking positions are getter-only ints. An absent key reads as 0, and
             * this class cannot tell that apart from a real 0.
             */
            @SerializedName("myTotalRanking")
            private int myTotalRanking;
            @SerializedName("myMonthRanking")
            private int myMonthRanking;
            @SerializedName("myWeekRanking")
            private int myWeekRanking;

            public int getMyTotalRanking() {
                return myTotalRanking;
            }

            public int getMyMonthRanking() {
                return myMonthRanking;
            }

            public int getMyWeekRanking() {
                return myWeekRanking;
            }

            /**
             * Structured profile details whose fields are all Strings, including age. Numeric JSON
             * values are read as text, so callers must parse them themselves.
             */
            public static class BriefBean {
                /**
                 * personalDescription : 个人资料描述
                 * character : 性格特征
                 * ability : 能力指数
                 * hobby : 爱好
                 * declaration : 宣言
                 * constellation : 星座
                 * residence : 居住地
                 * position : 担任职位
                 * age :
                 * name : 名称
                 */
                @SerializedName("personalDescription")
                private String personalDescription;
                @SerializedName("character")
                private String character;
                @SerializedName("ability")
                private String ability;
                @SerializedName("hobby")
                private String hobby;
                @SerializedName("declaration")
                private String declaration;
                @SerializedName("constellation")
                private String constellation;
                @SerializedName("residence")
                private String residence;
                @SerializedName("position")
                private String position;
                /**
                 * Stored as text, so an empty or non-numeric age reaches callers unchanged. Any
                 * number conversion and its failure handling happen outside this class.
                 */
                @SerializedName("age")
                private String age;
                @SerializedName("name")
                private String name;

                public String getPersonalDescription() {
                    return personalDescription;
                }

                public void setPersonalDescription(String personalDescription) {
                    this.personalDescription = personalDescription;
                }

                public String getCharacter() {
                    return character;
                }

                public void setCharacter(String character) {
                    this.character = character;
                }

                public String getAbility() {
                    return ability;
                }

                public void setAbility(String ability) {
                    this.ability = ability;
                }

                public String getHobby() {
                    return hobby;
                }

                public void setHobby(String hobby) {
                    this.hobby = hobby;
                }

                public String getDeclaration() {
                    return declaration;
                }

                public void setDeclaration(String declaration) {
                    this.declaration = declaration;
                }

                public String getConstellation() {
                    return constellation;
                }

                public void setConstellation(String constellation) {
                    this.constellation = constellation;
                }

                public String getResidence() {
                    return residence;
                }

                public void setResidence(String residence) {
                    this.residence = residence;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Topic summary whose list is typed List<?>, so Gson has no element type and builds
         * generic values: maps for objects, Double for numbers, plus String and Boolean. totalSize
         * is a separate server count, and nothing here compares it with list.size().
         */
        public static class TopicsBean {
            @SerializedName("totalSize")
            private int totalSize;
            @SerializedName("list")
            private List<?> list;

            public int getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            /**
             * Callers must cast each element themselves. Casting a JSON-object element to a
             * specific bean type throws ClassCastException, because it arrives as a map.
             */
            public List<?> getList() {
                return list;
            }

            public void setList(List<?> list) {
                this.list = list;
            }
        }

        /**
         * Album shape with a total count and a card list. The count and the list length are stored
         * separately, and neither is checked against the other.
         */
        public static class AlbumBean {
            @SerializedName("total")
            private int total;
            @SerializedName("cards")
            private List<CardsBean> cards;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<CardsBean> getCards() {
                return cards;
            }

            public void setCards(List<CardsBean> cards) {
                this.cards = cards;
            }

            /**
             * One card entry. property and gameCardBoxId are raw ints returned as received, and
             * this class gives them no meaning.
             */
            public static class CardsBean {
                @SerializedName("cardUrl")
                private String cardUrl;
                @SerializedName("cover")
                private String cover;
                @SerializedName("description")
                private String description;
                @SerializedName("name")
                private String name;
                @SerializedName("gameCardBoxId")
                private int gameCardBoxId;
                @SerializedName("id")
                private int id;
                @SerializedName("property")
                private int property;

                public String getCardUrl() {
                    return cardUrl;
                }

                public void setCardUrl(String cardUrl) {
                    this.cardUrl = cardUrl;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getGameCardBoxId() {
                    return gameCardBoxId;
                }

                public void setGameCardBoxId(int gameCardBoxId) {
                    this.gameCardBoxId = gameCardBoxId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProperty() {
                    return property;
                }

                public void setProperty(int property) {
                    this.property = property;
                }
            }
        }

        /**
         * One gift offered for the role, with two animation descriptors under adAni and iosAni.
         * price is an int as received, with no unit or currency applied here.
         */
        public static class RoleGiftListBean {
            @SerializedName("adAni")
            private AdAniBean adAni;
            @SerializedName("price")
            private int price;
            @SerializedName("name")
            private String name;
            @SerializedName("picUrl")
            private String picUrl;
            @SerializedName("descriptionUrl")
            private String descriptionUrl;
            @SerializedName("tip")
            private String tip;
            @SerializedName("id")
            private int id;
            /**
             * IosAniBean has the same two fields as AdAniBean but is a distinct type. One cannot
             * be assigned to the other without copying its fields.
             */
            @SerializedName("iosAni")
            private IosAniBean iosAni;

            public AdAniBean getAdAni() {
                return adAni;
            }

            public void setAdAni(AdAniBean adAni) {
                this.adAni = adAni;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getDescriptionUrl() {
                return descriptionUrl;
            }

            public void setDescriptionUrl(String descriptionUrl) {
                this.descriptionUrl = descriptionUrl;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public IosAniBean getIosAni() {
                return iosAni;
            }

            public void setIosAni(IosAniBean iosAni) {
                this.iosAni = iosAni;
            }

            /**
             * Animation descriptor made of a duration int and a url string, both kept as received.
             * This class does not fix the unit of duration.
             */
            public static class AdAniBean {
                @SerializedName("duration")
                private int duration;
                @SerializedName("url")
                private String url;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Uses the same keys as AdAniBean. An annotation change in one class does not carry
             * over to the other.
             */
            public static class IosAniBean {
                @SerializedName("duration")
                private int duration;
                @SerializedName("url")
                private String url;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Voice collection summary. total and owned are counts sent next to the voices list, not
         * derived from it, and nothing here makes them agree with voices.size() or with the paid
         * flags of the entries.
         */
        public static class VoiceBean {
            @SerializedName("total")
            private int total;
            @SerializedName("owned")
            private int owned;
            @SerializedName("voices")
            private List<VoicesBean> voices;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getOwned() {
                return owned;
            }

            public void setOwned(int owned) {
                this.owned = owned;
            }

            public List<VoicesBean> getVoices() {
                return voices;
            }

            public void setVoices(List<VoicesBean> voices) {
                this.voices = voices;
            }

            /**
             * One voice clip. paid and purchaseType are ints kept as received, and this class
             * defines no test for which values mean the clip is owned.
             */
            public static class VoicesBean {

                @SerializedName("content")
                private String content;
                @SerializedName("duration")
                private int duration;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("paid")
                private int paid;
                @SerializedName("price")
                private int price;
                @SerializedName("purchaseType")
                private int purchaseType;
                @SerializedName("url")
                private String url;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPaid() {
                    return paid;
                }

                public void setPaid(int paid) {
                    this.paid = paid;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getPurchaseType() {
                    return purchaseType;
                }

                public void setPurchaseType(int purchaseType) {
                    this.purchaseType = purchaseType;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * One row of a ranking list. verificationInfo, vip and avatarAttachmentUrl are
         * getter-only, so only parsing sets them. position1 to position3 are separate strings with
         * no joining or fallback.
         */
        public static class RankListBean {

            @SerializedName("userId")
            private int userId;
            @SerializedName("avatar")
            private String avatar;
            /**
             * Exposed through getOrder and setOrder instead of getOrderId. The JSON key comes from
             * the annotation, so renaming the accessors does not affect parsing, but removing or
             * changing the annotation would.
             */
            @SerializedName("orderId")
            private int orderId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("position1")
            private String position1;
            @SerializedName("position2")
            private String position2;
            @SerializedName("vip")
            private int vip;
            @SerializedName("position3")
            private String position3;
            @SerializedName("remark")
            private String remark;

            @SerializedName("verificationInfo")
            private String verificationInfo;
            /**
             * Entry point of the chain RoleGuardBubble, then Config, then AppWear. Any link is
             * null when its key is missing, so reading appWear needs a null check at each level.
             */
            @SerializedName("roleGuardBubble")
            private RoleGuardBubble roleGuardBubble;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;

            /**
             * Getter-only, so the string is whatever the JSON held, or null when the key was
             * absent.
             */
            public String getVerificationInfo() {
                return verificationInfo;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getOrder() {
                return orderId;
            }

            public void setOrder(int orderId) {
                this.orderId = orderId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getSugar() {
                return sugar;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public String getPosition1() {
                return position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getPosition2() {
                return position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            /**
             * Returns the raw int with no setter, so only deserialization sets it, and an absent
             * key leaves 0.
             */
            public int getVip() {
                return vip;
            }

            public String getPosition3() {
                return position3;
            }

            public void setPosition3(String position3) {
                this.position3 = position3;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * The returned bubble is the stored object, so changes made through it show in this
             * row.
             */
            public RoleGuardBubble getRoleGuardBubble() {
                return roleGuardBubble;
            }

            public void setRoleGuardBubble(RoleGuardBubble roleGuardBubble) {
                this.roleGuardBubble = roleGuardBubble;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }
        }

        /**
         * Pairs a BubbleRole with a guardType int and a display Config. guardType is returned as
         * received, and this class holds no table of its values.
         */
        public static class RoleGuardBubble {
            @SerializedName("role")
            private BubbleRole role;

            @SerializedName("guardType")
            private int guardType;

            @SerializedName("config")
            private Config config;

            public BubbleRole getRole() {
                return role;
            }

            public int getGuardType() {
                return guardType;
            }

            public Config getConfig() {
                return config;
            }

            public void setRole(BubbleRole role) {
                this.role = role;
            }

            public void setConfig(Config config) {
                this.config = config;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
            }
        }

        /**
         * Role summary embedded in a guard bubble. It repeats most of RoleInfoBean's keys but is a
         * separate type, so a RoleInfoBean cannot stand in for it, and a key added to one class is
         * not picked up by the other.
         */
        public static class BubbleRole {
            @SerializedName("roleName")
            private String roleName;

            @SerializedName("id")
            private int id;

            public String getRoleName() {
                return roleName;
            }

            public int getId() {
                return id;
            }

            @SerializedName("gameId")
            private int gameId;

            @SerializedName("gameThemeId")
            private int gameThemeId;

            @SerializedName("gameName")
            private String gameName;

            @SerializedName("decoration")
            private String decoration;

            @SerializedName("decorationMoving")
            private String decorationMoving;

            @SerializedName("painting")
            private String painting;

            @SerializedName("description")
            private String description;

            /**
             * cover is the one key in this class that RoleInfoBean does not declare. Code that
             * converts between the two must handle it separately.
             */
            @SerializedName("cover")
            private String cover;
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("audio")
            private String audio;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("brief")
            private String brief;

            @SerializedName("lightUpChampion")
            private int lightUpChampion;

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public int getGameId() {
                return gameId;
            }

            public int getGameThemeId() {
                return gameThemeId;
            }

            public String getGameName() {
                return gameName;
            }

            public String getDecoration() {
                return decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public String getPainting() {
                return painting;
            }

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public int getLightUpChampion() {
                return lightUpChampion;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setGameThemeId(int gameThemeId) {
                this.gameThemeId = gameThemeId;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }
        }

        /**
         * Wrapper that holds only appWear. A config without an appWear key makes getAppWear return
         * null.
         */
        public static class Config {
            @SerializedName("appWear")
            private AppWear appWear;


            public AppWear getAppWear() {
                return appWear;
            }

            public void setAppWear(AppWear appWear) {
                this.appWear = appWear;
            }
        }

        /**
         * Display assets for a guard bubble: top, center and bottom pieces, short and long
         * decorations, and a color. All are plain strings passed through unchanged; this class
         * neither parses color nor checks that any string is non-empty.
         */
        public static class AppWear {

            @SerializedName("top")
            private String top;
            @SerializedName("center")
            private String center;
            @SerializedName("bottom")
            private String bottom;
            @SerializedName("decorationShort")
            private String decorationShort;
            @SerializedName("decorationLong")
            private String decorationLong;
            @SerializedName("color")
            private String color;

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getCenter() {
                return center;
            }

            public void setCenter(String center) {
                this.center = center;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public String getDecorationShort() {
                return decorationShort;
            }

            public void setDecorationShort(String decorationShort) {
                this.decorationShort = decorationShort;
            }

            public String getDecorationLong() {
                return decorationLong;
            }

            public void setDecorationLong(String decorationLong) {
                this.decorationLong = decorationLong;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
