/*
 * Models a game-info response: Gson fills the outer data field with a DataBean, which holds a list
 * of VersionListBean entries. Both nested classes carry the same four static parse helpers. Each
 * call builds a fresh Gson and either parses the whole string or first pulls one key out with
 * org.json and then parses that value. The keyed helpers catch only JSONException, returning null
 * for a single object or an empty list for an array, while a Gson parse failure still propagates
 * to the caller.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoBean extends BaseBean {
   @SerializedName("data")
   private DataBean data;

   public DataBean getData() {
      return data;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   public static class DataBean {

      @SerializedName("id")
      private int id;
      @SerializedName("gameName")
      private String gameName;
      @SerializedName("cover")
      private String cover;
      @SerializedName("poster")
      private String poster;
      @SerializedName("description")
      private String description;
      @SerializedName("isLike")
      private boolean isLike;
      @SerializedName("isFavorite")
      private boolean isFavorite;
      @SerializedName("revisedLikeCount")
      private int revisedLikeCount;
      @SerializedName("revisedFavoriteCount")
      private int revisedFavoriteCount;
      /**
       * Stays null when the JSON has no versionList key, so callers of getVersionList() must check
       * for null before iterating.
       */
      @SerializedName("versionList")
      private List<VersionListBean> versionList;

      /**
       * The anonymous TypeToken subclass keeps the ArrayList<DataBean> element type at runtime, so
       * Gson builds DataBean items rather than untyped maps; input [{"id":1},{"id":2}] yields two
       * beans with ids 1 and 2.
       */
      public static List<DataBean> arrayDataBeanFromData(String str) {

         Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

         return new Gson().fromJson(str, listType);
      }

      public static DataBean objectFromData(String str) {

         return new Gson().fromJson(str, DataBean.class);
      }

      /**
       * Parses str as a JSON object, reads the value under key as a string and hands that text to
       * Gson; when key is data and its string value is the text {"id":3}, the result has id 3. A
       * malformed outer string or a missing key raises JSONException, which is logged and turned
       * into a null return.
       */
      public static DataBean objectFromData(String str, String key) {

         try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
         } catch (JSONException e) {
            e.printStackTrace();
         }
         return null;
      }

      /**
       * Uses the same two-step parse as the keyed objectFromData but with the list TypeToken; on
       * JSONException it returns a new empty list instead of null, so in that case callers can
       * iterate the result without a null check.
       */
      public static List<DataBean> arrayDataBeanFromData(String str, String key) {

         try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
         } catch (JSONException e) {
            e.printStackTrace();
         }
         return new ArrayList();
      }

      public String getCover() {
         return cover;
      }

      public String getDescription() {
         return description;
      }

      public String getGameName() {
         return gameName;
      }

      public int getId() {
         return id;
      }

      public String getPoster() {
         return poster;
      }

      public int getRevisedFavoriteCount() {
         return revisedFavoriteCount;
      }

      public int getRevisedLikeCount() {
         return revisedLikeCount;
      }

      public List<VersionListBean> getVersionList() {
         return versionList;
      }

      public boolean isFavorite() {
         return isFavorite;
      }

      public boolean isLike() {
         return isLike;
      }

      public void setCover(String cover) {
         this.cover = cover;
      }

      public void setDescription(String description) {
         this.description = description;
      }

      public void setFavorite(boolean favorite) {
         isFavorite = favorite;
      }

      public void setGameName(String gameName) {
         this.gameName = gameName;
      }

      public void setId(int id) {
         this.id = id;
      }

      public void setLike(boolean like) {
         isLike = like;
      }

      public void setPoster(String poster) {
         this.poster = poster;
      }

      public void setRevisedFavoriteCount(int revisedFavoriteCount) {
         this.revisedFavoriteCount = revisedFavoriteCount;
      }

      public void setRevisedLikeCount(int revisedLikeCount) {
         this.revisedLikeCount = revisedLikeCount;
      }

      public void setVersionList(List<VersionListBean> versionList) {
         this.versionList = versionList;
      }

      /**
       * One entry of the version list; its static helpers mirror the DataBean helpers step for
       * step and differ only in target type.
       */
      public static class VersionListBean {

         @SerializedName("id")
         private int id;
         @SerializedName("versionDescription")
         private String versionDescription;
         @SerializedName("onlineTime")
         private long onlineTime;

         public static List<VersionListBean> arrayVersionListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<VersionListBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
         }

         public static VersionListBean objectFromData(String str) {

            return new Gson().fromJson(str, VersionListBean.class);
         }

         /**
          * Returns null when str is not a JSON object or lacks key, while a value that Gson cannot
          * parse still throws out of this method.
          */
         public static VersionListBean objectFromData(String str, String key) {

            try {
               JSONObject jsonObject = new JSONObject(str);

               return new Gson().fromJson(jsonObject.getString(key), VersionListBean.class);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            return null;
         }

         /**
          * Falls back to a new empty list only on JSONException, matching the DataBean list
          * helper.
          */
         public static List<VersionListBean> arrayVersionListBeanFromData(String str, String key) {

            try {
               JSONObject jsonObject = new JSONObject(str);
               Type listType = new TypeToken<ArrayList<VersionListBean>>(){}.getType();

               return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            return new ArrayList();
         }

         public int getId() {
            return id;
         }

         public long getOnlineTime() {
            return onlineTime;
         }

         public String getVersionDescription() {
            return versionDescription;
         }

         public void setId(int id) {
            this.id = id;
         }

         public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
         }

         public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
         }
      }
   }
}
