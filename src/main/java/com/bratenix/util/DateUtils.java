/*
 * Date helpers built on the system clock: the current HH:mm time, relative "time ago" text, and
 * the parts of today's date, read from a new Calendar on each call.
 */
package com.bratenix.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 
 * @description
 * 一些时间/日期等工具类
 */



public class DateUtils
{
    private static final SimpleDateFormat dateTimeFormat = 
    		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");
    
    private static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm");

    
    /** 得到当前时间(HH:mm)*/
    public static String getCurrentTime() {
        return timeFormat.format(getCurrentDate());
    }
    
    /**
     * 计算距离，现在的时间
     * 
     * @param time
     *            单位ms
     */
    public static String getRelativeTime(long time) {

    	long now = System.currentTimeMillis();

    	// Both values are cut to whole seconds before subtracting; a time in the future gives a
    	// negative ago and so falls through to 刚刚.
    	long ago = now / 1000 - (time / 1000);

    	// Each test is strict and each branch truncates. For example, 90 minutes ago gives ago =
    	// 5400, and 5400 / 3600 = 1, so the result is "1小时前". Exactly 86400 seconds is not over a
    	// day and gives "24小时前".
    	if (ago > 24 * 60 * 60) {

    		return ago / (24 * 60 * 60) + "天前";
    	} else if (ago > 60 * 60) {

    		return ago / (60 * 60) + "小时前";
    	} else if (ago > 60) {

    		return ago / 60 + "分钟前";
    	} else {

    		return "刚刚";
    	}
    }
    
    /** 当前日期*/
    public static Date getCurrentDate()
    {
        return new Date();
    }

    /** 中国日历支持*/
    public static Calendar getChineseCalendar() {
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINESE);
        // This changes only which day starts the week; DAY_OF_WEEK numbers still run from 1 =
        // Sunday to 7 = Saturday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }
    
    /** 当前月份*/
    public static int getCurrentMonth()
    {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return getChineseCalendar().get(Calendar.MONTH) + 1;
    }
    
    /** 当前年份*/
    public static int getCurrentYear()
    {
        return getChineseCalendar().get(Calendar.YEAR);
    }
    
    /** 当前天*/
    public static int getCurrentDayOfMonth()
    {
        return getChineseCalendar().get(Calendar.DAY_OF_MONTH);
    }
    
    // 返回当前星期(注意:星期从 1 到 7)
    public static int getCurrentDayOfWeek()
    {
        return getChineseCalendar().get(Calendar.DAY_OF_WEEK);
    }
    
    /** 获取星期名称*/
    public static String getChineseWeekdayName() {
        int dayOfWeek = getCurrentDayOfWeek();
        String currentDayOfWeek = "";
        // DAY_OF_WEEK only yields 1 (Sunday) through 7 (Saturday), so one of these cases always
        // matches and the empty starting value is never returned.
        switch (dayOfWeek) {
            case 1:
                currentDayOfWeek = "星期" + "日";
                break;
            case 2:
                currentDayOfWeek = "星期一";
                break;
            case 3:
                currentDayOfWeek = "星期二";
                break;
            case 4:
                currentDayOfWeek = "星期三";
                break;
            case 5:
                currentDayOfWeek = "星期四";
                break;
            case 6:
                currentDayOfWeek = "星期五";
                break;
            case 7:
                currentDayOfWeek = "星期六";
                break;
        }
        return currentDayOfWeek;
    }
    
}
