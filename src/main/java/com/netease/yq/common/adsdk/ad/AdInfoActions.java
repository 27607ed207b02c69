/*
 * Holds the angle and speedup values of an ad action. Each has a main value and x, y and z
 * components, stored as plain doubles with getters and setters. @Keep stops code shrinking from
 * removing or renaming the class, so code that refers to its members by name keeps working. The
 * four-argument setters replace the main value and all three components together. The one-argument
 * setAngle and setSpeedup change only the main value and leave the components unchanged.
 */
package com.netease.yq.common.adsdk.ad;

import androidx.annotation.Keep;

@Keep
public class AdInfoActions {

	/**
	 * All eight fields default to 0.0 until a setter assigns them.
	 */
	private double angle;
	private double angle_x;
	private double angle_y;
	private double angle_z;

	private double speedup;
	private double speedup_x;
	private double speedup_y;
	private double speedup_z;

	public void setAngle(double d, double angle_x, double angle_y, double angle_z){
		this.angle = d;
		this.angle_x = angle_x;
		this.angle_y = angle_y;
		this.angle_z = angle_z;
	}
	
	public void setSpeedup(double d, double speedup_x, double speedup_y, double speedup_z){
		
		this.speedup = d;
		this.speedup_x = speedup_x;
		this.speedup_y = speedup_y;
		this.speedup_z = speedup_z;
	}
	
	public void setAngle(double d){
		angle = d;
	}
	
	public void setSpeedup(double d){
		speedup = d;
	}
	
	public double getAngle() {
		return angle;
	}

	public double getAngle_x() {
		return angle_x;
	}

	public double getAngle_y() {
		return angle_y;
	}

	public double getAngle_z() {
		return angle_z;
	}

	public double getSpeedup() {
		return speedup;
	}

	public double getSpeedup_x() {
		return speedup_x;
	}

	public double getSpeedup_y() {
		return speedup_y;
	}

	public double getSpeedup_z() {
		return speedup_z;
	}

	public void setAngle_x(double angle_x) {
		this.angle_x = angle_x;
	}

	public void setAngle_y(double angle_y) {
		this.angle_y = angle_y;
	}

	public void setAngle_z(double angle_z) {
		this.angle_z = angle_z;
	}

	public void setSpeedup_x(double speedup_x) {
		this.speedup_x = speedup_x;
	}

	public void setSpeedup_y(double speedup_y) {
		this.speedup_y = speedup_y;
	}

	public void setSpeedup_z(double speedup_z) {
		this.speedup_z = speedup_z;
	}

}
