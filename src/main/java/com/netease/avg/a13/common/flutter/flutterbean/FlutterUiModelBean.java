/*
 * Holds an outer id and a nested object with its own id; the two ids are separate values, and
 * nothing here keeps them equal.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUiModelBean {

    /**
     * Null when "obj" is missing, so callers must guard getObj() before calling getId() on it.
     */
    @SerializedName("obj")
    private Obj obj;

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public Obj getObj() {
        return obj;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public static class Obj {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
