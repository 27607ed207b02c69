/*
 * Describes a material: an alias, a coin price, ids for itself, its catalog, its effects and its
 * doll model, a type, and a nested shop record in otherParam.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialDataBean {

    @SerializedName("materialAlias")
    private String materialAlias;

    /**
     * An int, so a fractional JSON value such as 1.5 fails to parse.
     */
    @SerializedName("priceCoin")
    private int priceCoin;

    @SerializedName("id")
    private int id;

    @SerializedName("catalogId")
    private int catalogId;

    @SerializedName("type")
    private int type;

    @SerializedName("effectsId")
    private int effectsId;

    /**
     * Boxed Integer, unlike the other ids, so an absent or null JSON value stays null instead of
     * becoming 0; callers must null-check before unboxing it into an int.
     */
    @SerializedName("dollModelId")
    private Integer dollModelId;

    /**
     * Nested FlutterMaterialShopBean, null when absent; it carries its own catalogId, which
     * nothing here keeps in step with this bean's catalogId.
     */
    @SerializedName("otherParam")
    private FlutterMaterialShopBean otherParam;

    public int getCatalogId() {
        return catalogId;
    }

    public Integer getDollModelId() {
        return dollModelId;
    }

    public int getEffectsId() {
        return effectsId;
    }

    public int getId() {
        return id;
    }

    public String getMaterialAlias() {
        return materialAlias;
    }

    public FlutterMaterialShopBean getOtherParam() {
        return otherParam;
    }

    public int getPriceCoin() {
        return priceCoin;
    }

    public int getType() {
        return type;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setDollModelId(Integer dollModelId) {
        this.dollModelId = dollModelId;
    }

    public void setEffectsId(int effectsId) {
        this.effectsId = effectsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterialAlias(String materialAlias) {
        this.materialAlias = materialAlias;
    }

    public void setOtherParam(FlutterMaterialShopBean otherParam) {
        this.otherParam = otherParam;
    }

    public void setPriceCoin(int priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
