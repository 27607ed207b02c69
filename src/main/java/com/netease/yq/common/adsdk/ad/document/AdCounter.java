/*
 * Tallies per-ad counts for four event kinds (show, click, download, startp) and keeps them as
 * JSON batches in a private SharedPreferences file for reporting. saveData drains the in-memory
 * counter table into arrays of at most 30 entries and stores each under a unique
 * millisecond-timestamp key. sendData reads every stored key, merges entries that share an ad id
 * and flight id, and hands each merged set to sendOneKeySet. sendingKeys holds the key set read by
 * the last sendData, and OnAdRequestComplete uses it to delete a batch once a statistics response
 * reports success.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.net.IAdResponseListener;
import com.netease.yq.common.adsdk.ad.net.SendStatisticInfoRequester;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.SendStatisticInfoReponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdCounter implements IAdResponseListener {
	/**
	 * BOUND_SIZE is the number of event kinds, and each *_INDEX constant indexes both eventTime
	 * and KEYWORD, so the indexes must match the order of KEYWORD.
	 */
	public final static int BOUND_SIZE = 4;
	public final static int SHOW_INDEX = 0;
	public final static int CLICK_INDEX = 1;
	public final static int DOWNLOAD_INDEX = 2;
	public final static int STARTP_INDEX = 3;
	private final String PREFERENCES = "ntesadstat";
	/**
	 * One ad and flight pair with one counter per event kind, where KEYWORD gives the JSON field
	 * name for each slot.
	 */
	public class AdEvent{
		public AdEvent(JSONObject obj){
			ad_id = obj.optString("id");
			flight_id = obj.optString("flight_id");
			eventTime = new int[BOUND_SIZE];
			// Missing fields read as 0 through optInt, so a partial JSON object still gives a full
			// four-slot array.
			for(int i = 0;i < BOUND_SIZE;i++)
				this.eventTime[i] = obj.optInt(KEYWORD[i]);
		}
		public AdEvent(String id,String flight_id){
			eventTime = new int[BOUND_SIZE];
			this.ad_id = id;
			this.flight_id = flight_id;
		}
		public JSONObject toJSONObject(){
			JSONObject tmp = new JSONObject();
			try {
				tmp.put("id", this.ad_id);
				tmp.put("flight_id", this.flight_id);
				// Zero counts are left out, and the JSON constructor reads absent fields back as
				// 0, so a round trip keeps every value.
				for(int i = 0;i < BOUND_SIZE;i++)
					if(eventTime[i] > 0)
						tmp.put(KEYWORD[i], eventTime[i]);
			} catch (JSONException e) {
			}
			return tmp;
		}
		public AdEvent(String id,String flight_id,int type,int add){
			eventTime = new int[BOUND_SIZE];
			ad_id = id;
			this.flight_id = flight_id;
			// An out-of-range type leaves all counters at zero instead of throwing, so type 4
			// gives an event with no counts.
			if(type >= 0 && type < BOUND_SIZE)
				eventTime[type] = add;
		}
		/**
		 * Adds counts slot by slot without comparing ids, so callers must match ad_id and
		 * flight_id first, as sendData does through its map key.
		 */
		public void Add(AdEvent v){
			for(int i = 0;i < BOUND_SIZE;i++)
				this.eventTime[i] += v.eventTime[i];
		}
		public String ad_id,flight_id;
		public int eventTime[];
		public final String KEYWORD[] = {"show","click","download","startp"};
	}
	public AdCounter(){
	}
	public static AdCounter getInstance(){
		return instance;
	}
	public void init(){
	}
	/**
	 * Schedules a send only when none is pending, so repeated calls within STATIC_SEND_INTERVAL
	 * (five minutes) collapse into one message.
	 */
	private void checkSend(){
		if(!handler.hasMessages(MSG_SEND_DATA))
			handler.sendEmptyMessageDelayed(MSG_SEND_DATA, STATIC_SEND_INTERVAL);
	}
	/**
	 * Parsing stops at the first bad element, but entries parsed before it are still returned, and
	 * input that is not an array gives an empty list.
	 */
	private List<AdEvent> parseFromJson(String value){
        List<AdEvent> result = new ArrayList<AdEvent>();
		try {
			JSONArray array = new JSONArray(value);
			for(int i = 0;i < array.length();i++){
				JSONObject tmp = array.getJSONObject(i);
				result.add(new AdEvent(tmp));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
    
	private final static int MSG_SEND_DATA = 0;
	private final static int MAX_SendCount = 30; 
	public static int STATIC_SEND_INTERVAL = 5 * 60 * 1000;
	
	/**
	 * Synchronized like AddEvent, so no event can be added through that method while counter is
	 * drained and cleared.
	 */
	private synchronized void saveData(){
		if(counter.size() == 0)
			return;
		// Each outer pass fills one array with up to MAX_SendCount entries, so 65 entries give
		// batches of 30, 30 and 5, each under its own key.
		Iterator<String> i = counter.keySet().iterator();
		while(i.hasNext()){
			int k = 0;
			JSONArray array = new JSONArray();
			try{
				while(i.hasNext() && ++k <= MAX_SendCount){
					String key = i.next();
					array.put(counter.get(key).toJSONObject());
				}
			}catch(Exception e){e.printStackTrace();}
			if(array.length() == 0)
				continue;
			String value = array.toString();
			SharedPreferences pre = AdManager.getInstance().getContent().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
			SharedPreferences.Editor edi = pre.edit();
			long time = System.currentTimeMillis();
			// Moving past any key already present keeps a batch from overwriting one written
			// earlier in the same millisecond.
			while(pre.contains(time + ""))
				time++;
			edi.putString(time + "", value);
			edi.commit();
		}
		// Counts leave memory only after every batch has been committed.
		counter.clear();
	}
	private  void sendData(){
		// A non-null requester means a send is in flight, so this call is skipped until
		// OnAdRequestComplete clears it.
		if(requester != null)
			return;
		SharedPreferences pre = AdManager.getInstance().getContent().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		Map<String,?> map = pre.getAll();
		sendingKeys = map.keySet();
		String value;
		if(sendingKeys == null || sendingKeys.size() == 0)
			return;
		HashMap<String, AdEvent> temp = new HashMap<String, AdEvent>();
		for(String key:sendingKeys){
			Object obj = map.get(key);
			if(obj == null)
				continue;
			value = obj.toString();
			// temp is reused for each stored key, so entries merge only within one batch and never
			// across batches.
			temp.clear();
			for(AdEvent k:parseFromJson(value)){
				// For example, two entries with the same id and flight whose show counts are 1 and
				// 2 become one entry with show 3.
				AdEvent m = temp.get(k.ad_id + "_" + k.flight_id);
				if(m == null)
					temp.put(k.ad_id + "_" + k.flight_id, k);
				else
					m.Add(k);
			}
			sendOneKeySet(key, temp);
		}
	}
	private void sendOneKeySet(String key,HashMap<String, AdEvent>events){
		if(events.size() == 0)
			return;
		AdEvent v[] = new AdEvent[events.size()];
		events.values().toArray(v);
		// The map passed in is sendData's temp, so clearing it here also empties temp for the next
		// key.
		events.clear();
	}
	
	public SendStatisticInfoRequester requester = null;
	public Set<String> sendingKeys = null;
	public Hashtable<String,AdEvent> counter = new Hashtable<String, AdEvent>();
	public synchronized void AddEvent(String id,String flight_id,int type){
		sendAdEvent(new AdEvent(id,flight_id,type,1));
	}
	@Override
	public void OnAdRequestComplete(AdResponse obj) {
		if(obj != null && obj.iResult == 0
				&& (obj instanceof SendStatisticInfoReponse)){
			String key = ((SendStatisticInfoReponse)obj).getSendKey();
			// Only keys read by the last sendData are removed, and a success for any other key is
			// logged while its batch is kept.
			if(sendingKeys.contains(key)){
				SharedPreferences pre = AdManager.getInstance().getContent().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
				SharedPreferences.Editor edi = pre.edit();
				edi.remove(key);
				edi.commit();
			}else
				AppLog.w("wrong key:" + key);
		}
		// Cleared on every response, whether it succeeded or failed, so the next sendData can run.
		requester = null;
	}
	public void destroy(){
		try{
			handler.removeMessages(MSG_SEND_DATA);
			if(requester != null)
				requester.cancel(true);
			requester = null;
			// Saving first moves the in-memory counts into preferences, so the sendData that
			// follows picks them up.
			this.saveData();
			this.sendData();
			if(handlerThread != null)
				handlerThread.quit();
		}catch(Exception e){
			AppLog.e("AdCounter destroy.", e);
		}
	}


    public synchronized void sendAdEvent(AdEvent ev) {
        String id = ev.ad_id;

    }

	private HandlerThread handlerThread = null;
	private static AdCounter instance = new AdCounter();
	private Handler handler = null;
}
