/*
 * A request body for creating an AI image. It can be filled either through the all-arguments
 * constructor or through the no-argument constructor followed by setters, and both routes set the
 * same nine fields. None of the setters validates its value, so sizes, ids and the similarity
 * value go out exactly as given.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreateAiImageParam {

    @SerializedName("aiDesInfo")
    private String aiDesInfo;
    @SerializedName("modelId")
    private int modelId;
    @SerializedName("ratioId")
    private int ratioId;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * The similarity value is a float stored unchecked, and this class sets no range for it.
     */
    @SerializedName("imageSimilarity")
    private float imageSimilarity;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("sizeName")
    private String sizeName;
    /**
     * countId is an int id, and it is sent as 0 when left unset.
     */
    @SerializedName("countId")
    private int countId;

    /**
     * The no-argument constructor lets Gson or callers start from defaults, which are null strings
     * and 0 numbers.
     */
    public CreateAiImageParam() {
    }

    /**
     * The argument order matters because width and height are adjacent ints. In (desc, 1, 2, url,
     * 0.5f, 512, 768, name, 1), width becomes 512 and height becomes 768, so swapping them passes
     * the compiler silently.
     */
    public CreateAiImageParam(String aiDesInfo, int modelId, int ratioId, String imageUrl, float imageSimilarity, int width, int height, String sizeName, int countId) {
        this.aiDesInfo = aiDesInfo;
        this.modelId = modelId;
        this.ratioId = ratioId;
        this.imageUrl = imageUrl;
        this.imageSimilarity = imageSimilarity;
        this.width = width;
        this.height = height;
        this.sizeName = sizeName;
        this.countId = countId;
    }

    public String getAiDesInfo() {
        return aiDesInfo;
    }

    public void setAiDesInfo(String aiDesInfo) {
        this.aiDesInfo = aiDesInfo;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getRatioId() {
        return ratioId;
    }

    public void setRatioId(int ratioId) {
        this.ratioId = ratioId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getImageSimilarity() {
        return imageSimilarity;
    }

    public void setImageSimilarity(float imageSimilarity) {
        this.imageSimilarity = imageSimilarity;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }
}
