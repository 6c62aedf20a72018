/*
 * Parses date strings into Date objects with SimpleDateFormat and compares dates in two opposite
 * senses. A new formatter is built on each call, so no formatter state is shared between calls.
 * compareDate works on Date objects and ignores the time of day. dateCompare works on "yyyy-MM-dd"
 * strings and answers the reverse question: it is true only when start is strictly later.
 */
package com.telvatra.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    //String 转  Date 格式
    public static Date StringToDate(String str) {
        // Uses whatever SHORT_DATE_FORMAT1 holds at call time.
        return StringToDate(str, SHORT_DATE_FORMAT1);
    }

    public static Date StringToDate(String str, String type) {
        Date date = null;
        // A null string returns null without building a formatter. An unparseable string prints
        // the stack trace and also returns null, so callers must null-check the result.
        if (str == null)
            return date;
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * This field is public and not final, so reassigning it changes the pattern used by the
     * one-argument StringToDate everywhere.
     */
    public static String SHORT_DATE_FORMAT1 = "yyyy-MM-dd";

    public static boolean compareDate(Date startTime, Date endTime){
        //开始日期不晚于结束日期时返回 true
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Only year, month and day-of-month are compared, in that order. Two instants on the same
        // calendar day return true whatever their hours.
        startDate.setTime(startTime);
        endDate.setTime(endTime);

        int startyear = startDate.get(Calendar.YEAR);
        int endyear = endDate.get(Calendar.YEAR);
        int startmonth = startDate.get(Calendar.MONTH);
        int endmonth = endDate.get(Calendar.MONTH);
        int startday = startDate.get(Calendar.DATE);
        int endday = endDate.get(Calendar.DATE);

        if (startyear - endyear > 0 ){
            //大于结束年份
            return false;
        }else if (startyear < endyear){
            return true;
        }else if (startmonth - endmonth > 0){
            //大于结束月份
            return false;
        }else if (startmonth < endmonth){
            return true;
        }else if ((startday - endday) > 0){
            //大于结束天
            return false;
        }else {
            return true;
        }
    }

    public static  boolean dateCompare(String start,String end){
        boolean dateCompare = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long start_long = sdf.parse(start).getTime();
            long end_long=sdf.parse(end).getTime();
            // Equal dates give false here, while compareDate gives true for them. A ParseException
            // is caught and also leaves false.
            if (start_long>end_long){
                dateCompare = true;
            }else dateCompare = false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateCompare;
    }
}
