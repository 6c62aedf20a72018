/*
 * Checks, reads and converts JSON text using Gson's JsonParser and Gson, plus org.json's
 * JSONArray, and creates a fresh parser or Gson on every call, so calls share no state. The two
 * check methods, the two key lookups and both fromJson overloads catch their failures and return a
 * default (false, "", 0 or null). A caller therefore cannot tell a missing key or bad input from a
 * real default value. toJson and toHashMap catch nothing, so their exceptions reach the caller.
 */
package com.tallevo.util;

import com.vallenix.common.log.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;

/**
 * Json解析类
 * */
public class JsonUtil {

    /**
     * 判断字符串是否是json格式
     */
    public static boolean isJsonObject_String(String jsonStr) {
          boolean canParse = false;
        try {
            JsonParser jsonParser = new JsonParser();
            // getAsJsonObject throws for a root that is an array, a primitive or JsonNull. Input
            // such as "[1]" or an empty string therefore ends in the catch and gives false.
            jsonParser.parse(jsonStr).getAsJsonObject();
            canParse = true;
        } catch (Exception e) {
            //不是json格式的字符串
            canParse = false;
        }
        return canParse;
    }
    /**
     * 判断字符串是否是json数组格式
     */
    public static boolean isJsonArray_String(String jsonStr) {
        boolean canParse = false;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            canParse = true;
        } catch (Exception e) {
            //不是json格式的字符串
            e.printStackTrace();
            canParse = false;
        }
        return canParse;
    }

    /**
     * 通过名称获取json值
     * */
	public static String getKeyToString(String strJson, String strKey) {
        String strDetail = "";
        try {
        	JsonParser jsonparser = new JsonParser();
            JsonObject objJson = jsonparser.parse(strJson).getAsJsonObject();
            // toString returns the element's JSON form, not its raw value: with {"a":"x"}, key "a"
            // yields "\"x\"" with the quotes, and with {"a":5} it yields "5". A missing key makes
            // get return null, and the resulting exception is caught, so "" comes back.
            strDetail = objJson.get(strKey).toString();
        } catch (Exception e) {
    		e.printStackTrace();
        }
        return strDetail;
    }
	
	/***
	 * 解析json 获取对应的值
	 * 
	 * @param strJson  JSON字符串 
	 * @param strKey   key字符串
	 * @return int
	 */
	public  static int getInt(String strJson, String strKey) {
		 
		 int iJsonCode=0;
	        try {
	        	
	        	JsonParser jsonparser = new JsonParser();
				JsonObject jb = jsonparser.parse(strJson).getAsJsonObject();
				// A missing key, a non-object root or a non-numeric value ends in the catch and
				// returns 0, the same as a stored 0; a numeric string such as "12" converts to 12.
				iJsonCode = jb.get(strKey).getAsInt(); 
				
			} catch (Exception e) {
				Log.e("jsonparse", e);
				
			}
	        return iJsonCode;
	    }
	
	/**
	 * bean类生成json
	 * @param obj
	 * @return
	 */
	public static String toJson(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}
	
	/**
	 * json 转换为bean类
	 * @param json
	 * @param type
	 * @return
	 */
	public static <T>  T fromJson(String json, Type type) {
		
		T dataobj=null;
		
		try {
			Gson gson = new Gson();
			// Only JsonSyntaxException is caught here; any other exception from Gson reaches the
			// caller.
			dataobj = gson.fromJson(json, type);
			
		} catch (JsonSyntaxException e) {
			
			Log.e("jsonparse", e);
		}
		
		return dataobj;
		
	}

	public static <T>  T fromJson(String json, Class<T> type){
		
		T dataobj=null;
		
		try {
			Gson gson = new Gson();
			dataobj = gson.fromJson(json,type);
			
		} catch (JsonSyntaxException e) { 
			
			Log.e("jsonparse", e);
		}
		
		return dataobj;
	} 
	
	public static Map<String, String> toHashMap(JsonObject jsonObject) {  
	    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();  
	    // Number values come back as strings, so {"n":5} gives "5". An object or array value makes
	    // Gson throw JsonSyntaxException, which nothing here catches.
	    Map<String, String> retMap = gson.fromJson(jsonObject, new TypeToken<Map<String, String>>() {  
	        }.getType());  
	    return retMap;  
	}  
	
	
	
}
