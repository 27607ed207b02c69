/*
 * Pairs a url with ids, which is the JSON text of a GameIdBean whose data list holds integer ids.
 * addId and delId parse ids through getIds1, change that list and serialize it back into ids. Any
 * exception is caught and ignored, so a failed change leaves ids as it was.
 */
package com.netease.avg.sdk.db.entity;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ResourceBean {
    private String url;
    private String ids;


    /**
     * An id already in the list is ignored, so the list never holds duplicates. When parsing
     * yields no object, or an object without a list, the method starts from an empty list.
     */
    public void addId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean gameIdBean = getIds1();
            if (gameIdBean == null) {
                gameIdBean = new GameIdBean();
                gameIdBean.setData(new ArrayList<Integer>());
            }
            if (gameIdBean.getData() == null) {
                gameIdBean.setData(new ArrayList<Integer>());
            }
            if (gameIdBean.getData() != null && !gameIdBean.getData().contains(id)) {
                gameIdBean.getData().add(id);
                ids = gson.toJson(gameIdBean);
            }
        } catch (Exception e) {
        }
    }

    public void delId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean gameIdBean = getIds1();
            if (gameIdBean != null && gameIdBean.getData() != null && gameIdBean.getData
                    ().contains(
                    id)) {
                // The Integer cast makes remove work by value; with a plain int it would remove by
                // list position.
                gameIdBean.getData().remove((Integer) id);
                ids = gson.toJson(gameIdBean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses a fresh object on each call and returns null if parsing throws. Changing the returned
     * list does not affect ids unless the result is serialized back, as addId and delId do.
     */
    public GameIdBean getIds1() {
        Gson gson = new Gson();
        GameIdBean gameIdBean = null;
        try {
            gameIdBean = gson.fromJson(ids, GameIdBean.class);
        } catch (Exception e) {
        }
        return gameIdBean;
    }

    /**
     * Treats the given bean as empty when it is null, when its ids do not parse, when the parsed
     * object has no list, or when the list has no elements.
     */
    public boolean isEmpty(ResourceBean resourceBean) {
        if (resourceBean == null) {
            return true;
        } else if (resourceBean.getIds1() == null) {
            return true;
        } else if (resourceBean.getIds1().getData() == null) {
            return true;
        } else if (resourceBean.getIds1().getData().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public ResourceBean(String url, String ids) {
        this.url = url;
        this.ids = ids;
    }

    public ResourceBean() {
        this.url = "";
        this.ids = "";
    }

    public String getIds() {
        return this.ids;
    }

    public String getUrl() {
        return this.url;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
