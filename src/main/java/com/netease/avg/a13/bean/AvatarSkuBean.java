/*
 * Models a JSON reply that Gson turns into nested objects: the top-level data key becomes a
 * DataBean, whose list holds one ListBean per entry, and each ListBean carries optional author,
 * collection, recommended-theme and theme-list objects. Every field is bound to its JSON key by
 * @SerializedName, so the annotation string, not the Java name, decides what is read. Keys absent
 * from the reply leave fields at Java defaults: null for strings, objects and lists, 0 for numbers
 * and false for booleans. The accessors only read or overwrite fields. Nothing is validated,
 * derived or shared between instances, and any call order works.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level wrapper; anything beyond what BaseBean declares lives under data.
 */
public final class AvatarSkuBean extends BaseBean {
  @SerializedName("data")
  @Nullable
  private DataBean data;

  /**
   * Returns the stored reference itself, so changes made through it are seen by every holder of
   * this bean.
   */
  @Nullable
  public final DataBean getData() {
    return this.data;
  }

  /**
   * Replaces the whole payload reference; passing null drops it, and getData() then returns null.
   */
  public final void setData(@Nullable DataBean dataBean) {
    this.data = dataBean;
  }

  /**
   * Payload of one reply: a page of entries in list plus the counters blocked and totalSize, each
   * read from its own key.
   */
  public static final class DataBean {
    /**
     * Only Gson writes this field, by reflection; the class has a getter for it but no setter.
     */
    @SerializedName("blocked")
    private int blocked;
    /**
     * A missing key leaves this null, while an empty JSON array gives an empty list, so callers
     * need both a null check and an isEmpty check.
     */
    @SerializedName("list")
    @Nullable
    private java.util.List<AvatarSkuBean.DataBean.ListBean> list;
    /**
     * Taken from the reply as is; nothing here keeps it equal to list.size(), and setTotalSize
     * changes it without touching list.
     */
    @SerializedName("totalSize")
    private int totalSize;

    public final int getBlocked() {
      return this.blocked;
    }

    @Nullable
    public final java.util.List<AvatarSkuBean.DataBean.ListBean> getList() {
      return this.list;
    }

    public final int getTotalSize() {
      return this.totalSize;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList().
     */
    public final void setList(@Nullable java.util.List<AvatarSkuBean.DataBean.ListBean> list) {
      this.list = list;
    }

    public final void setTotalSize(int totalSize) {
      this.totalSize = totalSize;
    }

    /**
     * One entry of the page. Flags come in two forms: canModify, isFavorite and isLike are
     * booleans, while isAuthorFocus, isDelete, isEssential, isGameAuthor, isGameEssential and
     * isTop are ints, and Gson expects the JSON boolean or number to match each field's type.
     */
    public static final class ListBean {
      /**
       * audioInfo, imageInfo and videoInfo are kept as plain strings; any structure inside them is
       * not parsed here.
       */
      @SerializedName("audioInfo")
      @Nullable
      private String audioInfo;
      @SerializedName("author")
      @Nullable
      private AvatarSkuBean.DataBean.ListBean.AuthorBean author;
      @SerializedName("authorAvatar")
      @Nullable
      private String authorAvatar;
      @SerializedName("authorAvatarAttachmentUrl")
      @Nullable
      private String authorAvatarAttachmentUrl;
      @SerializedName("authorId")
      private int authorId;
      @SerializedName("authorName")
      @Nullable
      private String authorName;
      /**
       * The JSON key canModify fills a field named isCanModify, exposed as isCanModify() and
       * setCanModify().
       */
      @SerializedName("canModify")
      private boolean isCanModify;
      @SerializedName("clickCount")
      private int clickCount;
      @SerializedName("collection")
      @Nullable
      private AvatarSkuBean.DataBean.ListBean.CollectionBean collection;
      @SerializedName("commentCount")
      private int commentCount;
      @SerializedName("content")
      @Nullable
      private String content;
      @SerializedName("contentAbstract")
      @Nullable
      private String contentAbstract;
      /**
       * Held as long, so numbers past the int limit of 2147483647 still parse.
       */
      @SerializedName("createTime")
      private long createTime;
      @SerializedName("favoriteCount")
      private int favoriteCount;
      /**
       * Each array element must be a JSON number; a JSON null element becomes a null Integer in
       * the list, which unboxing to int would reject.
       */
      @SerializedName("gameAssistants")
      @Nullable
      private java.util.List<Integer> gameAssistants;
      @SerializedName("gameId")
      private int gameId;
      @SerializedName("gameName")
      @Nullable
      private String gameName;
      @SerializedName("id")
      private int id;
      @SerializedName("imageInfo")
      @Nullable
      private String imageInfo;
      /**
       * Read as an int flag; its accessors drop the get prefix and are named isAuthorFocus() and
       * setAuthorFocus().
       */
      @SerializedName("isAuthorFocus")
      private int isAuthorFocus;
      @SerializedName("isDelete")
      private int isDelete;
      @SerializedName("isEssential")
      private int isEssential;
      @SerializedName("isFavorite")
      private boolean isFavorite;
      /**
       * Exposed only through isGameAuthor(); with no setter, its value comes from the reply alone.
       */
      @SerializedName("isGameAuthor")
      private int isGameAuthor;
      @SerializedName("isGameEssential")
      private int isGameEssential;
      @SerializedName("isLike")
      private boolean isLike;
      @SerializedName("isTop")
      private int isTop;
      @SerializedName("likeCount")
      private int likeCount;
      @SerializedName("newContentAbstract")
      @Nullable
      private String newContentAbstract;
      /**
       * A single string, not a list; this class does no splitting of it.
       */
      @SerializedName("pictures")
      @Nullable
      private String pictures;
      /**
       * position1, position2 and position3 are three independent string slots, each read verbatim
       * from its own key.
       */
      @SerializedName("position1")
      @Nullable
      private String position1;
      @SerializedName("position2")
      @Nullable
      private String position2;
      @SerializedName("position3")
      @Nullable
      private String position3;
      @SerializedName("recommendTopicTheme")
      @Nullable
      private AvatarSkuBean.DataBean.ListBean.RecommendTopicThemeBean recommendTopicTheme;
      @SerializedName("reviewStatus")
      private int reviewStatus;
      @SerializedName("themeRelId")
      private int themeRelId;
      /**
       * themes and topThemes share the TopThemeBean element type but come from different keys and
       * are stored and replaced independently.
       */
      @SerializedName("themes")
      @Nullable
      private java.util.List<AvatarSkuBean.DataBean.ListBean.TopThemeBean> themes;
      @SerializedName("title")
      @Nullable
      private String title;
      @SerializedName("topOrder")
      private int topOrder;
      @SerializedName("topThemes")
      @Nullable
      private java.util.List<AvatarSkuBean.DataBean.ListBean.TopThemeBean> topThemes;
      @SerializedName("type")
      private int type;
      @SerializedName("videoInfo")
      @Nullable
      private String videoInfo;
      @SerializedName("viewCount")
      private int viewCount;
      @SerializedName("wordCount")
      private int wordCount;

      @Nullable
      public final String getAudioInfo() {
        return this.audioInfo;
      }

      /**
       * Null when the entry has no author object; authorId and authorName are separate keys of the
       * entry and are read independently of this object.
       */
      @Nullable
      public final AvatarSkuBean.DataBean.ListBean.AuthorBean getAuthor() {
        return this.author;
      }

      @Nullable
      public final String getAuthorAvatar() {
        return this.authorAvatar;
      }

      @Nullable
      public final String getAuthorAvatarAttachmentUrl() {
        return this.authorAvatarAttachmentUrl;
      }

      public final int getAuthorId() {
        return this.authorId;
      }

      @Nullable
      public final String getAuthorName() {
        return this.authorName;
      }

      public final int getClickCount() {
        return this.clickCount;
      }

      @Nullable
      public final AvatarSkuBean.DataBean.ListBean.CollectionBean getCollection() {
        return this.collection;
      }

      public final int getCommentCount() {
        return this.commentCount;
      }

      @Nullable
      public final String getContent() {
        return this.content;
      }

      @Nullable
      public final String getContentAbstract() {
        return this.contentAbstract;
      }

      public final long getCreateTime() {
        return this.createTime;
      }

      public final int getFavoriteCount() {
        return this.favoriteCount;
      }

      @Nullable
      public final java.util.List<Integer> getGameAssistants() {
        return this.gameAssistants;
      }

      public final int getGameId() {
        return this.gameId;
      }

      @Nullable
      public final String getGameName() {
        return this.gameName;
      }

      public final int getId() {
        return this.id;
      }

      @Nullable
      public final String getImageInfo() {
        return this.imageInfo;
      }

      public final int getLikeCount() {
        return this.likeCount;
      }

      @Nullable
      public final String getNewContentAbstract() {
        return this.newContentAbstract;
      }

      @Nullable
      public final String getPictures() {
        return this.pictures;
      }

      @Nullable
      public final String getPosition1() {
        return this.position1;
      }

      @Nullable
      public final String getPosition2() {
        return this.position2;
      }

      @Nullable
      public final String getPosition3() {
        return this.position3;
      }

      @Nullable
      public final AvatarSkuBean.DataBean.ListBean.RecommendTopicThemeBean getRecommendTopicTheme() {
        return this.recommendTopicTheme;
      }

      public final int getReviewStatus() {
        return this.reviewStatus;
      }

      public final int getThemeRelId() {
        return this.themeRelId;
      }

      @Nullable
      public final java.util.List<AvatarSkuBean.DataBean.ListBean.TopThemeBean> getThemes() {
        return this.themes;
      }

      @Nullable
      public final String getTitle() {
        return this.title;
      }

      public final int getTopOrder() {
        return this.topOrder;
      }

      @Nullable
      public final java.util.List<AvatarSkuBean.DataBean.ListBean.TopThemeBean> getTopThemes() {
        return this.topThemes;
      }

      public final int getType() {
        return this.type;
      }

      @Nullable
      public final String getVideoInfo() {
        return this.videoInfo;
      }

      public final int getViewCount() {
        return this.viewCount;
      }

      public final int getWordCount() {
        return this.wordCount;
      }

      /**
       * Returns the raw int, not a boolean, so callers compare the number themselves; the same
       * holds for isDelete(), isEssential(), isGameAuthor(), isGameEssential() and isTop().
       */
      public final int isAuthorFocus() {
        return this.isAuthorFocus;
      }

      public final boolean isCanModify() {
        return this.isCanModify;
      }

      public final int isDelete() {
        return this.isDelete;
      }

      public final int isEssential() {
        return this.isEssential;
      }

      public final boolean isFavorite() {
        return this.isFavorite;
      }

      public final int isGameAuthor() {
        return this.isGameAuthor;
      }

      public final int isGameEssential() {
        return this.isGameEssential;
      }

      public final boolean isLike() {
        return this.isLike;
      }

      public final int isTop() {
        return this.isTop;
      }

      public final void setAudioInfo(@Nullable String audioInfo) {
        this.audioInfo = audioInfo;
      }

      public final void setAuthor(@Nullable AvatarSkuBean.DataBean.ListBean.AuthorBean author) {
        this.author = author;
      }

      public final void setAuthorAvatar(@Nullable String authorAvatar) {
        this.authorAvatar = authorAvatar;
      }

      public final void setAuthorAvatarAttachmentUrl(@Nullable String authorAvatarAttachmentUrl) {
        this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
      }

      /**
       * Writes isAuthorFocus; the setter name drops the is prefix of the field.
       */
      public final void setAuthorFocus(int isAuthorFocus) {
        this.isAuthorFocus = isAuthorFocus;
      }

      public final void setAuthorId(int authorId) {
        this.authorId = authorId;
      }

      public final void setAuthorName(@Nullable String authorName) {
        this.authorName = authorName;
      }

      public final void setCanModify(boolean isCanModify) {
        this.isCanModify = isCanModify;
      }

      public final void setClickCount(int clickCount) {
        this.clickCount = clickCount;
      }

      public final void setCollection(@Nullable AvatarSkuBean.DataBean.ListBean.CollectionBean collection) {
        this.collection = collection;
      }

      public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
      }

      public final void setContent(@Nullable String content) {
        this.content = content;
      }

      public final void setContentAbstract(@Nullable String contentAbstract) {
        this.contentAbstract = contentAbstract;
      }

      public final void setCreateTime(long createTime) {
        this.createTime = createTime;
      }

      public final void setDelete(int isDelete) {
        this.isDelete = isDelete;
      }

      public final void setEssential(int isEssential) {
        this.isEssential = isEssential;
      }

      public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
      }

      public final void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
      }

      public final void setGameEssential(int isGameEssential) {
        this.isGameEssential = isGameEssential;
      }

      public final void setGameId(int gameId) {
        this.gameId = gameId;
      }

      public final void setGameName(@Nullable String gameName) {
        this.gameName = gameName;
      }

      public final void setId(int id) {
        this.id = id;
      }

      public final void setImageInfo(@Nullable String imageInfo) {
        this.imageInfo = imageInfo;
      }

      public final void setLike(boolean isLike) {
        this.isLike = isLike;
      }

      public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
      }

      public final void setNewContentAbstract(@Nullable String newContentAbstract) {
        this.newContentAbstract = newContentAbstract;
      }

      public final void setPictures(@Nullable String pictures) {
        this.pictures = pictures;
      }

      public final void setPosition1(@Nullable String position1) {
        this.position1 = position1;
      }

      public final void setPosition2(@Nullable String position2) {
        this.position2 = position2;
      }

      public final void setPosition3(@Nullable String position3) {
        this.position3 = position3;
      }

      public final void setRecommendTopicTheme(@Nullable AvatarSkuBean.DataBean.ListBean.RecommendTopicThemeBean recommendTopicTheme) {
        this.recommendTopicTheme = recommendTopicTheme;
      }

      public final void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
      }

      /**
       * Replaces only the themes reference; topThemes is left untouched.
       */
      public final void setThemes(@Nullable java.util.List<AvatarSkuBean.DataBean.ListBean.TopThemeBean> themes) {
        this.themes = themes;
      }

      public final void setTitle(@Nullable String title) {
        this.title = title;
      }

      public final void setTopOrder(int topOrder) {
        this.topOrder = topOrder;
      }

      public final void setTopThemes(@Nullable java.util.List<AvatarSkuBean.DataBean.ListBean.TopThemeBean> topThemes) {
        this.topThemes = topThemes;
      }

      public final void setType(int type) {
        this.type = type;
      }

      public final void setVideoInfo(@Nullable String videoInfo) {
        this.videoInfo = videoInfo;
      }

      public final void setViewCount(int viewCount) {
        this.viewCount = viewCount;
      }

      public final void setWordCount(int wordCount) {
        this.wordCount = wordCount;
      }

      /**
       * Author details nested under an entry's author key. fanLevel, fanScore and fanTitle have
       * getters only, so they hold whatever the reply sent, while lv, userTitle, verificationInfo
       * and vip also have setters.
       */
      public static final class AuthorBean {
        @SerializedName("fanLevel")
        private int fanLevel;
        @SerializedName("fanScore")
        private int fanScore;
        @SerializedName("fanTitle")
        @Nullable
        private String fanTitle;
        @SerializedName("lv")
        private int lv;
        @SerializedName("userTitle")
        @Nullable
        private String userTitle;
        @SerializedName("verificationInfo")
        @Nullable
        private String verificationInfo;
        @SerializedName("vip")
        private int vip;

        public final int getFanLevel() {
          return this.fanLevel;
        }

        public final int getFanScore() {
          return this.fanScore;
        }

        @Nullable
        public final String getFanTitle() {
          return this.fanTitle;
        }

        public final int getLv() {
          return this.lv;
        }

        @Nullable
        public final String getUserTitle() {
          return this.userTitle;
        }

        @Nullable
        public final String getVerificationInfo() {
          return this.verificationInfo;
        }

        public final int getVip() {
          return this.vip;
        }

        public final void setLv(int lv) {
          this.lv = lv;
        }

        public final void setUserTitle(@Nullable String userTitle) {
          this.userTitle = userTitle;
        }

        public final void setVerificationInfo(@Nullable String verificationInfo) {
          this.verificationInfo = verificationInfo;
        }

        public final void setVip(int vip) {
          this.vip = vip;
        }
      }

      /**
       * Object read from an entry's collection key. Its isFavorite is an int, whereas ListBean's
       * isFavorite is a boolean, so the same key name needs a number here and true or false one
       * level up.
       */
      public static final class CollectionBean {
        @SerializedName("cover")
        @Nullable
        private String cover;
        /**
         * The JSON key id is stored in idX and exposed through getIdX() and setIdX(); the
         * annotation keeps the key as id whatever the field is called.
         */
        @SerializedName("id")
        private int idX;
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("name")
        @Nullable
        private String name;

        @Nullable
        public final String getCover() {
          return this.cover;
        }

        public final int getIdX() {
          return this.idX;
        }

        @Nullable
        public final String getName() {
          return this.name;
        }

        public final int isFavorite() {
          return this.isFavorite;
        }

        public final void setCover(@Nullable String cover) {
          this.cover = cover;
        }

        public final void setFavorite(int isFavorite) {
          this.isFavorite = isFavorite;
        }

        public final void setIdX(int idX) {
          this.idX = idX;
        }

        public final void setName(@Nullable String name) {
          this.name = name;
        }
      }

      /**
       * Object read from an entry's recommendTopicTheme key: display strings, a click count and a
       * list of follower summaries.
       */
      public static final class RecommendTopicThemeBean {
        @SerializedName("background")
        @Nullable
        private String background;
        @SerializedName("clickCount")
        private int clickCount;
        @SerializedName("description")
        @Nullable
        private String description;
        /**
         * Null when the key is missing; each array item becomes one FollowersBean.
         */
        @SerializedName("followers")
        @Nullable
        private java.util.List<AvatarSkuBean.DataBean.ListBean.RecommendTopicThemeBean.FollowersBean> followers;
        /**
         * Same pattern as CollectionBean: the JSON id lands in idX.
         */
        @SerializedName("id")
        private int idX;
        @SerializedName("name")
        @Nullable
        private String name;
        @SerializedName("streamImage")
        @Nullable
        private String streamImage;

        @Nullable
        public final String getBackground() {
          return this.background;
        }

        public final int getClickCount() {
          return this.clickCount;
        }

        @Nullable
        public final String getDescription() {
          return this.description;
        }

        @Nullable
        public final java.util.List<AvatarSkuBean.DataBean.ListBean.RecommendTopicThemeBean.FollowersBean> getFollowers() {
          return this.followers;
        }

        public final int getIdX() {
          return this.idX;
        }

        @Nullable
        public final String getName() {
          return this.name;
        }

        @Nullable
        public final String getStreamImage() {
          return this.streamImage;
        }

        public final void setBackground(@Nullable String background) {
          this.background = background;
        }

        public final void setClickCount(int clickCount) {
          this.clickCount = clickCount;
        }

        public final void setDescription(@Nullable String description) {
          this.description = description;
        }

        /**
         * Despite its name, it takes the whole list and replaces the followers field with that
         * reference.
         */
        public final void setFollowersBean(@Nullable java.util.List<AvatarSkuBean.DataBean.ListBean.RecommendTopicThemeBean.FollowersBean> followers) {
          this.followers = followers;
        }

        public final void setIdX(int idX) {
          this.idX = idX;
        }

        public final void setName(@Nullable String name) {
          this.name = name;
        }

        public final void setStreamImage(@Nullable String streamImage) {
          this.streamImage = streamImage;
        }

        /**
         * One follower summary with id, userName and avatar, each read straight from its key.
         */
        public static final class FollowersBean {
          @SerializedName("avatar")
          @Nullable
          private String avatar;
          @SerializedName("id")
          private int id;
          @SerializedName("userName")
          @Nullable
          private String userName;

          @Nullable
          public final String getAvatar() {
            return this.avatar;
          }

          public final int getId() {
            return this.id;
          }

          @Nullable
          public final String getUserName() {
            return this.userName;
          }

          public final void setAvatar(@Nullable String avatar) {
            this.avatar = avatar;
          }

          public final void setId(int id) {
            this.id = id;
          }

          public final void setUserName(@Nullable String userName) {
            this.userName = userName;
          }
        }
      }

      /**
       * Element type shared by ListBean's themes and topThemes lists; its gameId is read on its
       * own, and nothing here checks it against the entry's gameId.
       */
      public static final class TopThemeBean {
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("iconUrl")
        @Nullable
        private String iconUrl;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        @Nullable
        private String name;

        public final int getGameId() {
          return this.gameId;
        }

        @Nullable
        public final String getIconUrl() {
          return this.iconUrl;
        }

        public final int getId() {
          return this.id;
        }

        @Nullable
        public final String getName() {
          return this.name;
        }

        public final void setGameId(int gameId) {
          this.gameId = gameId;
        }

        public final void setIconUrl(@Nullable String iconUrl) {
          this.iconUrl = iconUrl;
        }

        public final void setId(int id) {
          this.id = id;
        }

        public final void setName(@Nullable String name) {
          this.name = name;
        }
      }
    }
  }
}
