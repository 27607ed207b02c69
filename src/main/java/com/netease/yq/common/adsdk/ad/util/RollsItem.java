/*
 * Builds and replays a fixed rotation of ads for one category and location, with the rotation,
 * position and ad-set hash stored in SharedPreferences. init() splits the supplied ads into
 * rotation ads (loop time above zero) and a weighted random pool. It rebuilds the rotation through
 * initLoopItem() only when the hash changes or no rotation exists. getLoopItem() walks the
 * rotation by loop_index, falls back to getRandItem() for the rest of each cycle, and saves the
 * index on every step. After a restart the constructor reloads the saved state, so init() with the
 * same hash keeps the saved order.
 */
package com.netease.yq.common.adsdk.ad.util;

import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RollsItem {
	
	/**
	 * These are key prefixes; the constructor appends an MD5 of category plus location, so each
	 * pair gets its own three keys inside the app-wide file named by save_key.
	 */
	private String ROLL_KEY = "rollList";
	private String LOOP_KEY = "loop_index";
	private String HASH_KEY = "ad_hash";

	private List<AdItem> loopCache = new ArrayList<AdItem>();
	private List<AdItem> cpmCache  = new ArrayList<AdItem>();

	/**
	 * Holds the UIDs of rotation ads in play order, with repeats. It is persisted as one
	 * space-separated string, so a UID must contain no spaces to load back intact.
	 */
	private List<String> rollList  = new ArrayList<String>();	
	private Random rand 		   = new Random();
	
	private String  save_key	   = "";
	private String  category;
	private String  location;
	
	/**
	 * Length of one full cycle of getLoopItem calls; slots past the end of rollList within a cycle
	 * go to the random pool.
	 */
	public  int     rolls_cnt      = 0;
	
	private String  AdHash	       = "";
	private int 	loop_index	   = 0;
	/**
	 * Sum of the rotation ads' rates; getRandItem receives 100 minus this as the total weight of
	 * the random pool.
	 */
	public  int     loop_ration_sum= 0;
	public  int		loop_cnt	   = 0;
	
	public void clear()
	{
		// Saving only when the rotation is non-empty stops an empty in-memory state from
		// overwriting a stored rotation.
		if( rollList.size() > 0 )
		{
			saveRolls();
			saveLoopIndex();
		}
		
		loopCache.clear();
		rollList.clear();
		cpmCache.clear();
	}
	
	public RollsItem(String category, String location)
	{
		this.category = category;
		this.location = location;
		
		String tmp = category + location;
		String cRoll = Tools.getMD5(tmp);
		
		save_key = "rolls_items_ad_" + Tools.getMD5(AdConfig.getAppID());
		ROLL_KEY = ROLL_KEY + "_" + cRoll;
		LOOP_KEY = LOOP_KEY + "_" + cRoll;
		HASH_KEY = HASH_KEY + "_" + cRoll;
		
		load();
	}
	
	public boolean equal(String category, String location)
	{
		if( this.category.equals(category) &&
			this.location.equals(location) )
		{
			return true;
		}
		return false;
	}
	
	public void load()
	{
		// An exception stops loading at that point, so later fields keep their defaults; for
		// example, a bad loop index leaves AdHash as "".
		try {
			String roll  = Tools.getPreference(save_key, ROLL_KEY);
			if( !Tools.isEmpty(roll) )
			{
				AppLog.i("Rolls load [" + category + "] [" + location + "] = " + roll);
				String[] split=roll.split(" ");
				for(String val:split)
				{
					rollList.add(val);
				}
			}
			
			String loop_index_ = Tools.getPreference(save_key, LOOP_KEY);
			if( !Tools.isEmpty(loop_index_) )
			{
				this.loop_index = Integer.parseInt(loop_index_);
			}
			
			AdHash = Tools.getPreference(save_key, HASH_KEY);
			
			AppLog.i("Rolls load adhash:" + AdHash + " loopindex:" + loop_index);
		}catch(Exception e)
		{
			AppLog.e("RollsItem excep.", e);
		}
	}
	
	public void saveRolls()
	{
		StringBuffer sb=new StringBuffer();
		for(String val:rollList)
		{
			sb.append(val);
			sb.append(" ");
		}
		Tools.setPreference(save_key, ROLL_KEY, sb.toString().trim());
		// The hash is stored next to the rotation so that after a reload init() can tell whether
		// the rotation still matches the current ad set.
		Tools.setPreference(save_key, HASH_KEY, AdHash);
	}

	public void saveLoopIndex()
	{
		Tools.setPreference(save_key, LOOP_KEY, loop_index);
	}
	
	public void init(List<AdItem> items, String hash, int rollCnt)
	{	
		// Empty input or a non-positive count leaves all state unchanged, including rolls_cnt.
		if( items.size() == 0 || rollCnt <= 0 )
		{
			AppLog.i("RollsItem init do nothing rn:" + rollCnt + ".cachesize:" + items.size());
			return;
		}
		
		AppLog.i("RollsItem init hash:" + hash + " .rollCnt:" + rollCnt);

		boolean bInited=false;
		this.rolls_cnt = rollCnt;
		// ad set changed: rebuild the rolls from scratch
		if( !AdHash.equals(hash) )
		{
			AppLog.i("need to rearrange rolls.");
			bInited=true;

			this.AdHash = hash;
			loopCache.clear();
			cpmCache.clear();
			rollList.clear();
			
			loop_index	   = 0;
			loop_ration_sum= 0;
			loop_cnt       = 0;
		}
		
		// After a restart loopCache is empty even when a rotation was reloaded, so it is refilled
		// here for UID lookups without rebuilding the saved rotation.
		if (loopCache.size() == 0) {
			AppLog.i("loopCache is empty!");
			cpmCache.clear();
			loop_ration_sum = 0;
			loop_cnt        = 0;

			for (AdItem item : items) {
				// Ads with a loop time of zero or less go to the random pool; the others join the
				// rotation and add their rate and loop time to the totals.
				if (item.getLoopTime() <= 0) {
					cpmCache.add(item);
				} else {
					loopCache.add(item);
					loop_ration_sum += item.getRate();
					loop_cnt        += item.getLoopTime();
				}
			}
		}
		
		if( bInited || rollList.size() == 0 )
		{
			initLoopItem();
			saveRolls();
			saveLoopIndex();
		}
	}
	
	public void initLoopItem()
	{
		int hsize = loopCache.size();
		if( hsize <= 0 )return;
		
		rollList.clear();
		AppLog.i("initLoopItem rolls_cnt:" + rolls_cnt);
		
		int each=0;
		// Starting at a random ad and stepping round-robin, each visit to an ad with lp_back left
		// appends its UID and decrements lp_back on that shared AdItem. For example, A with
		// lp_back 2, B with 1, loop_cnt 3 and start 1 gives B, A, then B is skipped, then A: [B,
		// A, A].
		int pos=rand.nextInt(hsize);
		while(each < loop_cnt)
		{
			AdItem hitem=loopCache.get(pos);
			if( hitem.lp_back > 0 )
			{
				rollList.add(hitem.toUID());
				
				--hitem.lp_back;
				++each;
			}
			
			++pos;
			pos %= hsize;
		}
	}
	
	public AdItem getItemByUID(String uid)
	{
		for(AdItem item:loopCache)
		{
			if( item.equal(uid) )return item;
		}
		
		return null;
	}
	
	public AdItem getLoopItem()
	{
		// For example, rolls_cnt 5 with 3 rotation entries serves indexes 0 to 2 from the rotation
		// and 3 and 4 from the random pool, then index 5 resets to 0.
		int rollsize=rollList.size();
		AppLog.i("getLoopItem loopidx:" + loop_index + ".rollsize:" + rollsize + ".rollcnt:" + rolls_cnt);
		// one full round of rolls done: start over
		if( loop_index >= rolls_cnt )
		{
			AppLog.i("one time loop over.");
			doLoopIndex(0);	
		}
		
		if( loop_index >= rollsize )
		{
			AppLog.i("use cpm loop_index=" + loop_index + ".loop_ration_sum=" + loop_ration_sum);
			doLoopIndex(1);
			// The index still advances, so each random pick uses up one slot of the cycle.
			return getRandItem(cpmCache, 100-loop_ration_sum);
		}

		String uid = rollList.get(loop_index);
		// Only loopCache is searched, so a stored UID whose ad is no longer supplied yields null
		// while still using up its slot.
		AdItem item=getItemByUID(uid);
		doLoopIndex(1);
		if( item != null )
		{
			// An item with style 14 is logged as an empty style and returns null after the index
			// has already advanced.
			if (item.getStyle() == 14) {
				AppLog.w("loop item is empty style. titile:" + item.getMainTitle());
				return null;
			}
			AppLog.i("getloop ad title:" + item.getMainTitle() + ".loop_time=" + item.getLoopTime());
			return item;
		}
		AppLog.w("getItemByUID:" + uid + " return null!!!");
		return null;
	}
	
	public void doLoopIndex(int flag) // 0 reset 1 +1
	{
		if( flag == 0 )loop_index=0;
		else if( flag == 1 )++loop_index;
		
		// Each change is written at once, so the position survives a restart.
		saveLoopIndex();
	}
	
	public AdItem getRandItem(List<AdItem> hitems, int sum_r)
	{
		// randSum runs from 0 to 99, and each ad subtracts its rate scaled by 100/sum_r, with the
		// result truncated to int; the first ad that brings it to 0 or below wins. With sum_r 40
		// and rates 10 and 30, the shares are 25 and 75: randSum 20 picks the first ad, while 50
		// drops to 25 and then picks the second. An empty list, or shares that fall short, return
		// null.
		int randSum=rand.nextInt(100);

		int cpmSize = hitems.size();
		for(int j=0;j<cpmSize;++j)
		{
			AdItem hitem = hitems.get(j);
			float dtmp = (float)hitem.getRate()/sum_r*100;

			randSum = (int)(randSum - dtmp);

			if( randSum <=0 )
			{
				AppLog.i("getRandItem ad title:" + hitem.getMainTitle() + ".rate=" + hitem.getRate());
				return hitem;
			}
		}
		AppLog.i("getRandItem null");
		return null;
	}
}
