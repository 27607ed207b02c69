/*
 * Gson-mapped settings for an AI chat screen, covering background, input and back-button image
 * URLs, a greeting and a prompt. It also holds the avatar, nickname and bubble style for the
 * player side and the role side. Each field has a JSON key of the same name and a plain getter and
 * setter with no validation.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgGameOpenAiChatParam{

    /**
     * The back button comes as two image URLs, one for the normal state and one for the pressed
     * state.
     */
    @SerializedName("backBtnNormalUrl")
	private String backBtnNormalUrl;

    @SerializedName("backBtnPressedUrl")
	private String backBtnPressedUrl;

    @SerializedName("bgUrl")
	private String bgUrl;

    @SerializedName("greeting")
	private String greeting;

    /**
     * The four has* flags default to false when their keys are absent from the JSON.
     */
    @SerializedName("hasPlayerAvatar")
	private boolean hasPlayerAvatar;

    @SerializedName("hasPlayerNickname")
	private boolean hasPlayerNickname;

    @SerializedName("hasRoleAvatar")
	private boolean hasRoleAvatar;

    @SerializedName("hasRoleNickname")
	private boolean hasRoleNickname;

    /**
     * The input-box background is a separate URL from the screen background in bgUrl.
     */
    @SerializedName("inputBgUrl")
	private String inputBgUrl;

    @SerializedName("playerAvatarUrl")
	private String playerAvatarUrl;

    /**
     * Colours stay strings; this class does no parsing or format check on them.
     */
    @SerializedName("playerBubbleColor")
	private String playerBubbleColor;

    /**
     * Opacities are ints that default to 0 when absent; no range is enforced here.
     */
    @SerializedName("playerBubbleOpacity")
	private int playerBubbleOpacity;

    /**
     * Radii are strings, unlike the opacities, so the JSON text is kept unparsed.
     */
    @SerializedName("playerBubbleRadius")
	private String playerBubbleRadius;

    @SerializedName("playerNickname")
	private String playerNickname;

    /**
     * The prompt and greeting are stored as given; their length and content are not checked.
     */
    @SerializedName("prompt")
	private String prompt;

    /**
     * The key is "roleAvatar", without the Url suffix used by "playerAvatarUrl". Renaming either
     * key breaks mapping to JSON written with these names.
     */
    @SerializedName("roleAvatar")
	private String roleAvatar;

    @SerializedName("roleBubbleColor")
	private String roleBubbleColor;

    @SerializedName("roleBubbleOpacity")
	private int roleBubbleOpacity;

    @SerializedName("roleBubbleRadius")
	private String roleBubbleRadius;

    /**
     * roleId and roleName are independent strings; nothing ties one to the other.
     */
    @SerializedName("roleId")
	private String roleId;

    @SerializedName("roleName")
	private String roleName;

	public String getBackBtnNormalUrl(){
		return backBtnNormalUrl;
	}

	public String getBackBtnPressedUrl(){
		return backBtnPressedUrl;
	}

	public String getBgUrl(){
		return bgUrl;
	}

	public String getGreeting(){
		return greeting;
	}

	/**
	 * Boolean getters put the is prefix before the field name, giving names such as
	 * isHasPlayerAvatar.
	 */
	public boolean isHasPlayerAvatar(){
		return hasPlayerAvatar;
	}

	public boolean isHasPlayerNickname(){
		return hasPlayerNickname;
	}

	public boolean isHasRoleAvatar(){
		return hasRoleAvatar;
	}

	public boolean isHasRoleNickname(){
		return hasRoleNickname;
	}

	public String getInputBgUrl(){
		return inputBgUrl;
	}

	public String getPlayerAvatarUrl(){
		return playerAvatarUrl;
	}

	public String getPlayerBubbleColor(){
		return playerBubbleColor;
	}

	public int getPlayerBubbleOpacity(){
		return playerBubbleOpacity;
	}

	public String getPlayerBubbleRadius(){
		return playerBubbleRadius;
	}

	public String getPlayerNickname(){
		return playerNickname;
	}

	public String getPrompt(){
		return prompt;
	}

	public String getRoleAvatar(){
		return roleAvatar;
	}

	public String getRoleBubbleColor(){
		return roleBubbleColor;
	}

	public int getRoleBubbleOpacity(){
		return roleBubbleOpacity;
	}

	public String getRoleBubbleRadius(){
		return roleBubbleRadius;
	}

	public String getRoleId(){
		return roleId;
	}

	public String getRoleName(){
		return roleName;
	}

	/**
	 * Setters overwrite without checks, and String fields accept null.
	 */
	public void setBackBtnNormalUrl(String backBtnNormalUrl){
		this.backBtnNormalUrl = backBtnNormalUrl;
	}

	public void setBackBtnPressedUrl(String backBtnPressedUrl){
		this.backBtnPressedUrl = backBtnPressedUrl;
	}

	public void setBgUrl(String bgUrl){
		this.bgUrl = bgUrl;
	}

	public void setGreeting(String greeting){
		this.greeting = greeting;
	}

	public void setHasPlayerAvatar(boolean hasPlayerAvatar){
		this.hasPlayerAvatar = hasPlayerAvatar;
	}

	public void setHasPlayerNickname(boolean hasPlayerNickname){
		this.hasPlayerNickname = hasPlayerNickname;
	}

	public void setHasRoleAvatar(boolean hasRoleAvatar){
		this.hasRoleAvatar = hasRoleAvatar;
	}

	public void setHasRoleNickname(boolean hasRoleNickname){
		this.hasRoleNickname = hasRoleNickname;
	}

	public void setInputBgUrl(String inputBgUrl){
		this.inputBgUrl = inputBgUrl;
	}

	public void setPlayerAvatarUrl(String playerAvatarUrl){
		this.playerAvatarUrl = playerAvatarUrl;
	}

	public void setPlayerBubbleColor(String playerBubbleColor){
		this.playerBubbleColor = playerBubbleColor;
	}

	/**
	 * Opacity setters take any int, including negatives, since nothing clamps them.
	 */
	public void setPlayerBubbleOpacity(int playerBubbleOpacity){
		this.playerBubbleOpacity = playerBubbleOpacity;
	}

	public void setPlayerBubbleRadius(String playerBubbleRadius){
		this.playerBubbleRadius = playerBubbleRadius;
	}

	public void setPlayerNickname(String playerNickname){
		this.playerNickname = playerNickname;
	}

	public void setPrompt(String prompt){
		this.prompt = prompt;
	}

	public void setRoleAvatar(String roleAvatar){
		this.roleAvatar = roleAvatar;
	}

	public void setRoleBubbleColor(String roleBubbleColor){
		this.roleBubbleColor = roleBubbleColor;
	}

	public void setRoleBubbleOpacity(int roleBubbleOpacity){
		this.roleBubbleOpacity = roleBubbleOpacity;
	}

	public void setRoleBubbleRadius(String roleBubbleRadius){
		this.roleBubbleRadius = roleBubbleRadius;
	}

	public void setRoleId(String roleId){
		this.roleId = roleId;
	}

	public void setRoleName(String roleName){
		this.roleName = roleName;
	}
}
