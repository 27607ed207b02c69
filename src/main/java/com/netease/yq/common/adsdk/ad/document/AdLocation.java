/*
 * Wraps the Android LocationManager to ask for high-accuracy location updates and passes each fix
 * on as latitude and longitude strings. reqLocation picks the best enabled provider for strict
 * criteria and registers this object for updates. onLocationChanged logs each fix and forwards it
 * to the AdLocationListener if one is set, and stopReq unregisters. Call reqLocation before
 * expecting callbacks and stopReq to end them.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.netease.yq.common.adsdk.ad.tool.AppLog;

public class AdLocation implements LocationListener {
	private LocationManager manager = null;
	public interface AdLocationListener{
		public void locationChanged(String lat,String lon);
	}
	public AdLocationListener listener = null;

	public AdLocation(Context context) {
		manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void onLocationChanged(Location location) {
		float accuracy = location.getAccuracy();
		String la = "" + location.getLatitude();
		String lo = "" + location.getLongitude();
		AppLog.d("Accuracy:"+accuracy+
				" la:"+la+" lo:"+lo);
		if(listener!=null)
			listener.locationChanged(la,lo);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	
	public void reqLocation() {
		// manager is null when getSystemService returned nothing; then no updates are requested.
		if(manager==null)
			return;
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
		criteria.setCostAllowed(true); // 允许产生资费 
		criteria.setPowerRequirement(Criteria.POWER_HIGH); // 高功耗
		criteria.setSpeedRequired(true);//设置是否要求速度  
        criteria.setAltitudeRequired(true);//设置是否需要海拔信息  
        
		// Passing true limits the choice to enabled providers, so null means no enabled provider
		// fits and nothing is registered.
		String bestProvider = manager.getBestProvider(criteria, true);
		if(bestProvider==null) {
			AppLog.w("none bestProvider!");
			return;
		}
		AppLog.d("bestProvider:"+bestProvider);

		// Asks for updates with a 6000 ms minimum interval and a 100 m minimum distance; the app
		// needs location permission for this call.
		manager.requestLocationUpdates(bestProvider, 
				6000, 100,this);
	}

	public void stopReq() {
		if(manager!=null)
			manager.removeUpdates(this);
	}

	public void setLocationListener(AdLocationListener listener) {
		this.listener = listener;
	}
}
