/*
 * Static helpers for lenient parsing, input checks and display text. The parsers catch exceptions
 * and fall back to 0, 0.00 or BigDecimal.ZERO, so bad input never propagates from them.
 * verifyMobile and chickEmptyView show a toast through ToastUtil when a check fails. The other
 * helpers split comma lists into lists or arrays and map empty values to placeholder text.
 */
package com.telvatra.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * String 转 Int类型
	 * @param num
	 * @return
     */
	public static int stringToint(String num){
		int intValue;
		try {
			 // Only the first run of digits is parsed, so "abc12.5" gives 12 and "-7" gives 7. No
			 // digits gives "", and a run beyond int range throws; both are caught and give 0, as
			 // does null input.
			 intValue = Integer.valueOf(getNumbers(num));
		} catch (Exception e) {
			intValue = 0;
		}
		return intValue;
	}

	/**
	 * String 转double
	 * @param num
	 * @return
     */
	public static Double stringTodouble(String num){
		Double doubleValue;
		try {
			 // First run of digits, with any fraction after it: "3.5" gives 3.5.
			 Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(num.trim());
			 // No digits yields 0.00; a leading minus sign is never captured.
			 doubleValue = matcher.find() ? Double.valueOf(matcher.group(0)) : 0.00;
		} catch (Exception e) {
			doubleValue = 0.00;
		}
		return doubleValue;
	}

	/**
	 * 提取字符串中的数字
	 * @param content
	 * @return
     */
	public static String getNumbers(String content) {
		// Null content throws NullPointerException from trim, and this method does not catch it.
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(content.trim());
		if (matcher.find()) {
			return matcher.group(0);
		}
		return "";
	}

	/**
	 * 判断字符串是否为数字
	 *
	 * @param content
	 * @return
	 */
	public static boolean isNumber(String content) {
		boolean isNumber = false;
		try {
			// Integer.valueOf accepts an optional sign, but rejects "12.0", " 5" and null, which
			// all give false.
			Integer.valueOf(content);
			isNumber = true;
		} catch (Exception e) {
		}
		return isNumber;
	}

	public static  BigDecimal convertToBigDecimal(String value) {
		BigDecimal decimalValue;
		try {
			// Null or any string BigDecimal cannot parse becomes BigDecimal.ZERO.
			decimalValue = new BigDecimal(value);
		} catch (Exception e) {
			decimalValue = BigDecimal.ZERO;
		}
		return decimalValue;
	}

	/**
	 * 判断字符串是否未double类型数字
	 *
	 * @param content
	 * @return
	 */
	public static boolean isDouble(String content) {
		boolean isDouble = false;
		try {
			// Double.valueOf also accepts forms such as "1e3", "NaN" and surrounding whitespace,
			// so those count as doubles. Null gives false.
			Double.valueOf(content);
			isDouble = true;
		} catch (Exception e) {
		}
		return isDouble;
	}

	/**
	 * 验证手机是否合法
	 * 
	 * @param context
	 * @param mobiles
	 * @return
	 */
	public static boolean verifyMobile(Context context, String mobiles) {
		// The string must be exactly 11 digits, starting with 1 and then one of 3, 4, 5, 7 or 8. A
		// number whose second digit is 6 fails and shows the toast. Null mobiles throws.
		if (!mobiles.matches("^[1][34578][0-9]{9}$")) {
			ToastUtil.show(context, "请输入正确格式的手机号码");
			return false;
		}
		return true;
	}

	/**
	 * 切换图片地址规则
	 * @param path
	 * @return
     */
	public  static String channgeImgPath(String path,String type){
		String imgUrl = "";
		if(path!=null&&path.length()>0&&path.contains(".")){
			// The type string is inserted before the last dot, so "a.jpg" with "_s" gives
			// "a_s.jpg". Null, empty or dot-less paths give "".
			int size = path.lastIndexOf(".");
			imgUrl = path.substring(0,size) + type +path.substring(size);
		}
		return imgUrl;
	}

	/**
	 * 是否是数字
	 * @param num
	 * @return
     */
	public static boolean isALLNum(String num){
		// Matches positive numbers with no leading zero, or "0." followed by digits ending in a
		// nonzero digit. "12", "12." and "0.5" match, while "0", "0.0", "012" and "-1" do not.
		// Null throws.
		Pattern p = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
		Matcher m = p.matcher(num);
		return m.matches();
	}

	/**
	 * 去除字符串中的引号
	 * @param picUrl
	 * @return
     */
	public static String removeYingHao(String picUrl) {
		if (!TextUtils.isEmpty(picUrl) && picUrl.contains("\"")) {
			// Every double quote is removed, not only those at the ends.
			picUrl = picUrl.replace("\"", "");
		}
		return picUrl;
	}

	public static String removedouhao(String str) {
		// Only one trailing comma is removed, so "a,," becomes "a,".
		if (!TextUtils.isEmpty(str) && str.length() > 0 && str.endsWith(",")) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	public static String removeEndDuanhao(String str) {
		// Strips a single trailing "、" in the same way.
		if (!TextUtils.isEmpty(str) && str.length() > 0 && str.endsWith("、")) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	public static ArrayList<String> arryToArrayList(String[] arry){
		ArrayList<String> list = new ArrayList<String>();
		// A null array throws.
		for (int i = 0; i < arry.length; i++) {
			list.add(arry[i]);
		}
		return list;
	}
	/*
     * 获得 照片路径 数组
     *
     * */
	public static List<String> getUrlList(List<Map<String, String>> urlList) {
        /*
         * 获得图片地址，正常获得的集合
         *
         * */
        List<String> list = new ArrayList<>();

		// Every value of every map is joined with commas in each map's iteration order. For
		// example, [{a=x},{b=y}] gives "x,y," and then the list [x, y]. A value that itself
		// contains a comma is split into several entries, and a null value becomes the text
		// "null".
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> map : urlList) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sb.append(entry.getValue() + ",");
			}
		}

		String urls = sb.toString();
		// 去掉末尾的逗号
		if (!TextUtils.isEmpty(urls)) {
			urls = urls.substring(0, urls.length() - 1);
		}
		list.clear();
		list = getList(urls);
		return list;
	}


    public static List<String> getList(String params){
        List<String>list = new ArrayList<>();
        if(!TextUtils.isEmpty(params)){
            // split drops trailing empty strings, so "a,,b," gives [a, "", b].
            String[] mStr = params.split(",");
            if((mStr!=null)&(mStr.length>0)){
                for (int i = 0; i <mStr.length ; i++) {
                    list.add(mStr[i]);
                }
            }
        }
        return list;
    }

    /**
     * 包含“有”返回1，否则返回0。
     *
     */
    public static String hasToOne(String has){
        String Has="0";
        // "有" anywhere in the text gives "1"; null or empty gives "0".
        if(!TextUtils.isEmpty(has)&&has.contains("有")){
            Has="1";
        }else{
            Has ="0";
        }
        return Has;
    }

	/**
	 * 设置textview 重复性的为空检验 说明：底层重复性的输入值为空的检验
	 *
	 * @param viewids
	 *            需要检验的viewid
	 * @param tips
	 *            相应提示
	 * @return 返回一个boolean变量 如果 这true 则通过
	 */
	public static boolean chickEmptyView(TextView[] viewids, String[] tips, Context context) {

		// Fields and tips are paired by index, so tips must be at least as long as viewids. The
		// first field that is empty after trimming shows its tip and stops the check.
		for (int i = 0; i < viewids.length; i++) {
			if (TextUtils.isEmpty(viewids[i].getText().toString().trim())) {
				ToastUtil.show(context, tips[i]);
				return false;
			}
		}
		return true;
	}


	// 获取租金的规则：面议 　之前的价格+/月/㎡
	public static String setPropertyFeePrice(String propertyFeePrice) {
		// Null, empty, "0", "0.0", "0.00" and "0.000" all map to "面议". Any other text, including
		// "0.0000", gets the suffix, so "12" becomes "12元/月/㎡".
		return TextUtils.isEmpty(propertyFeePrice) ? "面议" : (propertyFeePrice.equals("0") || propertyFeePrice.equals("0.0") || propertyFeePrice.equals("0.00") || propertyFeePrice.equals("0.000")) ? "面议" : propertyFeePrice + "元/月/㎡";
	}

	public static boolean isClolorString(String cString){
		// Only the leading "#" is checked, so "#xyz" also returns true.
		if (!TextUtils.isEmpty(cString)&&cString.startsWith("#")){
			return true;
		}else {
			return false;
		}
	}

	public static String getValue(Activity activity,String key){
		Intent intent = activity.getIntent();
		// A missing extra gives ""; a present extra is returned as getStringExtra yields it.
		if(intent.hasExtra(key)){
			return intent.getStringExtra(key);
		}
			return "";
	}

	/*
           * 设置text 如果为空的话：显示无
           * */
	public static String setTextString(String textString) {
		// Whitespace-only text is not empty here and is returned as is.
		return TextUtils.isEmpty(textString) ? "无" : textString;
	}
	/*
      * 设置text 如果为空的话：返回空字符串
      * */
	public static String setEmptyString(String textString) {
		return TextUtils.isEmpty(textString) ? "" : textString;
	}

	/**
	 * 对double类型数据，扩展使用BigDecimal对原值精度无损失
	 *
	 * @param str
	 * @return double
	 */
	public static double stringToDouble(String str) {
		double dou = 0;
		try {
			// Unlike Double.valueOf, BigDecimal rejects surrounding whitespace and "NaN", so " 1"
			// gives 0.
			BigDecimal bd = new BigDecimal(str);
			dou = bd.doubleValue();
		} catch (Exception e) {
			dou = 0;
		}
		return dou;
	}

	public static int stringToInt(String str) {
		int intValue = 0;
		try {
			BigDecimal bd = new BigDecimal(str);
			// intValue drops the fraction toward zero, so "3.9" gives 3 and "-2.5" gives -2.
			// Values outside int range keep only their low 32 bits.
			intValue = bd.intValue();
		} catch (Exception e) {
			intValue = 0;
		}
		return intValue;
	}

	public static String[] stringsToArray(String str) {
		String[] array=null;
		if (!TextUtils.isEmpty(str)) {
			// Null or empty input returns null rather than an empty array.
			array=str.split(",");
		}
		return array;
	}

	public static String[] splitDot(String str) {
		String[] array=null;
		if (!TextUtils.isEmpty(str)) {
			// The dot is escaped because split takes a regular expression. An unescaped "." would
			// match every character.
			array=str.split("\\.");
		}
		return array;
	}

	public static String removeSpace(String str){
		if(!TextUtils.isEmpty(str)){
			// \s covers only ASCII whitespace such as spaces, tabs and newlines. A full-width
			// space survives.
			str = str.replaceAll("\\s*", "");
		}
		return str;
	}
}
