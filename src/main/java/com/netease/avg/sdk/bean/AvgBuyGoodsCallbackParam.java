/*
 * Gson-mapped purchase callback payload of a count, a result code and an Object-typed data field.
 * Gson fills data with whatever the JSON holds, such as maps, lists, strings, or numbers as
 * Double.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgBuyGoodsCallbackParam{
    @SerializedName("count")
	private int count;

    @SerializedName("data")
	private Object data;

    @SerializedName("result")
	private int result;

	public int getCount(){
		return count;
	}

	public Object getData(){
		return data;
	}

	public int getResult(){
		return result;
	}

	public void setCount(int count){
		this.count = count;
	}

	public void setData(Object data){
		this.data = data;
	}

	public void setResult(int result){
		this.result = result;
	}
}
