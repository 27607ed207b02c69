/*
 * Keeps one RollsItem per category and location pair in a shared list guarded by its own lock,
 * creating the item the first time a pair is requested; creating it loads the item from storage.
 * clear() and remove() let each item save its rolls before it is dropped. clearCache() wipes the
 * whole preferences file that every item of this app ID writes to, without touching the items in
 * memory.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdRollsCtrl {

	public static List<RollsItem> lItem = new ArrayList<RollsItem>();
	
	public static void clear()
	{
		synchronized(lItem)
		{
			for(RollsItem item:lItem)
			{
				item.clear();
			}
			lItem.clear();
		}
	}
	
	public static void clearCache()
	{
		String save_key = "rolls_items_ad_" +Tools.getMD5(AdConfig.getAppID());
		Context c = AdManager.getInstance().getContent();
		SharedPreferences prefs = c.getSharedPreferences(save_key, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
	    editor.commit();
	}
	
	public static RollsItem getRolls(String category, String location)
	{
		synchronized(lItem)
		{
			for(RollsItem item:lItem)
			{
				if( item.equal(category, location) )
				{
					return item;
				}
			}
			
			RollsItem item=new RollsItem(category, location);
			lItem.add(item);
			return item;
		}
	}
	
	public static void remove(RollsItem item)
	{
		item.clear();
		synchronized(lItem)
		{
			lItem.remove(item);
		}
	}
}
