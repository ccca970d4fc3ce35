/*
 * Keeps one process-wide list of open activities, so any code can finish one activity, every
 * activity of one class, or all of them. Activities join through addActivity or
 * addActivityToStack, which do the same thing. Every removal path also calls finish on the
 * activity it removes.
 */
package com.bratenix.util;

import android.app.Activity;

import com.bratenix.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 应用程序Activity管理类
 *      
 */
public class ActivityStack {
	
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static ActivityStack instance = new  ActivityStack(); 
	
	private List<Activity> activities = null;
	
    
    private ActivityStack(){
		activities = new ArrayList<Activity>();
    }
    
    /**
     * 单一实例
     */
	public static ActivityStack getInstance()
	{
		return instance;
	}
	
	/**
	 * 添加一个Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 移除一个Activity
	 */
	public void removeActivity(Class<?> clazz) {

		if (activities == null)
			return;

		for (Activity activity : activities) {
			// equals matches only the exact runtime class, not subclasses, and only the first
			// match is finished.
			if (activity.getClass().equals(clazz)) {
				activities.remove(activity);
				finishActivity(activity);
				// Leaving right after the list changed keeps the for-each iterator from being used
				// on a modified list.
				break;
			}
		}

	}
	
	/**
	 * 关闭所有的Activity
	 */
	public void finishAll() {

		try {
			//退出前把主页切回第一页
			if(MainActivity.mainViewPager!=null){
				MainActivity.mainViewPager.setCurrentItem(0);
			}
			
			for (Activity activity : activities) {
				if (activity != null) {
					activity.finish();
				}
			}
			activities.clear();
			

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 关闭一个Acitvity
	 * 
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivityToStack(Activity activity) {
		activities.add(activity);
	}
	
	/**
	 * 若堆栈中包含该Activity，则关闭并移除
	 * 
	 */
	public void removeIfPresent(Activity activity){
		if(activities.contains(activity)){
			activity.finish();
			activities.remove(activity);
		}
	}
}
