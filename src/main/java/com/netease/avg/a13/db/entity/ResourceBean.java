/*
 * Ties a resource url to a list of integer ids that is kept as a Gson-serialized GameIdBean
 * string. addId and delId each parse that string through getIds1, change the list and write the
 * whole bean back into ids. Equality and hashing use the url only, so two beans with the same url
 * but different ids compare equal.
 */
package com.netease.avg.a13.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.sdk.db.entity.GameIdBean;

import java.util.ArrayList;
import java.util.Objects;

public class ResourceBean {

    private String url;

    //这里把整个实体类序列化为String保存起来
    private String ids;

    /**
     * Adds id once. A missing or unparsable string starts a fresh empty list, and a duplicate id
     * leaves ids untouched. For example, ids "" followed by addId(5) and addId(5) stores a list
     * holding only 5.
     */
    public void addId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean idBean = getIds1();
            if (idBean == null) {
                idBean = new GameIdBean();
                idBean.setData(new ArrayList<Integer>());
            }
            // A parsed bean can still carry a null list, for example when the JSON lacks the
            // field, so the list is created here as well.
            if (idBean.getData() == null) {
                idBean.setData(new ArrayList<Integer>());
            }
            if (idBean.getData() != null && !idBean.getData().contains(id)) {
                idBean.getData().add(id);
                ids = gson.toJson(idBean);
            }
        } catch (Exception e) {

        }

    }

    public void delId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean idBean = getIds1();
            if (idBean != null && idBean.getData() != null && idBean.getData().contains(id)) {
                // Integer.valueOf selects List.remove(Object). A bare int would remove by index
                // instead, taking out position 5 rather than the value 5.
                idBean.getData().remove(Integer.valueOf(id));
                ids = gson.toJson(idBean);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean equals(Object obj) {
        // Null urls never match, not even each other, and ids play no part in equality.
        if (obj != null && url != null) {
            if (obj instanceof ResourceBean) {
                String url1 = ((ResourceBean) obj).url;
                if (url1 != null && url1.equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the argument, not this object. It returns true when bean is null, its ids don't
     * parse, or its list is null or empty.
     */
    public boolean isEmpty(ResourceBean bean) {
        if (bean != null && bean.getIds1() != null && bean.getIds1().getData() != null && bean.getIds1().getData().size() > 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null url and an empty url hash alike, as the empty string; beans equal by url
        // therefore share a hash.
        return Objects.hash(!TextUtils.isEmpty(url) ? url : "");
    }

    //以下是工具方法
    public GameIdBean getIds1() {
        Gson gson = new Gson();
        GameIdBean data = null;
        try {
            data = gson.fromJson(ids, GameIdBean.class);
        } catch (Exception e) {

        }
        return data;
    }

    public ResourceBean() {
        url = "";
        ids = "";
    }

    public ResourceBean(String url, String ids) {
        this.url = url;
        this.ids = ids;
    }

    public String getIds() {
        return ids;
    }

    public String getUrl() {
        return url;
    }


    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
