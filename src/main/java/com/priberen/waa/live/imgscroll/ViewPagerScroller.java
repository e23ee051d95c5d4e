/*
 * A Scroller that forces one fixed duration on every scroll. installOn places it into a ViewPager
 * by reflection over the private mScroller field, so page animations, including those from
 * setCurrentItem, take that long.
 */
package com.priberen.waa.live.imgscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    /**
     * Default duration in milliseconds, used unless setDuration or installOn changes it.
     */
    private int scrollDuration = 500;// 滑动速度
    
    Context context;
    public ViewPagerScroller(Context context) {
        super(context);
        this.context = context;
    }

    public void setDuration(int time){ 
        scrollDuration=time; 
    } 
    public void installOn(ViewPager viewpager, int duration){
    	try{
    		// setAccessible is needed because mScroller is private; the lookup depends on that
    		// exact field name.
    		Field mScroller = ViewPager.class.getDeclaredField("mScroller");
        	mScroller.setAccessible(true);
        	// The duration is set before the scroller is installed, so the first page change
        	// already uses it.
        	this.setDuration(duration);
            mScroller.set(viewpager, this);
    	}catch(Exception e){
    		// the pager keeps its own scroller
    	}
    }
    @Override 
    public void startScroll(int startX, int startY, int dx, int dy) { 
        // Routes the four-argument call to the fixed duration as well.
        super.startScroll(startX, startY, dx, dy, scrollDuration); 
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
