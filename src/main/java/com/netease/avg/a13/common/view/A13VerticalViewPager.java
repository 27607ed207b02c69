/*
 * A vertical pager whose touch interception can be switched off at runtime. While the flag is
 * false, onInterceptTouchEvent returns false without asking the parent pager, so events go on to
 * child views. The flag starts true.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class A13VerticalViewPager extends VerticalViewPager {
	
	private boolean mInterceptTouchEvent = true;

	public A13VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public A13VerticalViewPager(Context context){
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event){
		if (!mInterceptTouchEvent){
			return false;
		}else{
			return super.onInterceptTouchEvent(event);
		}
	}
	
	public void setInterceptTouchEvent(boolean intercept){
		mInterceptTouchEvent = intercept;
	}
}
