/*
 * Helpers for reading org.json responses (the data, list and paging fields) and for mapping JSON
 * text to Java objects or lists with fastjson. The org.json readers read a key only after
 * JsonUtil.isParseJson accepts it. Otherwise they fall back to an empty string, null or a missing
 * map entry. The fastjson converters return null for empty input.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xfdream.applib.json.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 用于数据字符串与JSONObject之间的转换 */
public class JsonHelper {

	/** 分页数据参数的标识 */
	public static final String FLAG_PAGE_TOTAL = "total";
	/**
	 * These are keys in the map returned by parseDataParamsByListPager. They differ from the
	 * response field names count, pageCount and pageNo that they are read from.
	 */
	public static final String FLAG_PAGE_COUNT = "pagecount";
	public static final String FLAG_PAGE_INDEX = "pageindex";

	/**
	 * 解析JSON数据中标识的数据字符串
	 * @param jo JSONObject对象
	 * @return String data数据字符串
	 * @throws JSONException
	 */
	public static String parseDataString(JSONObject jo) throws JSONException {
		// Gives "" rather than null when "data" is not accepted, so callers can test with isEmpty.
		String str = "";
		if (JsonUtil.isParseJson(jo, "data")) {
			str = jo.getString("data");
		}
		return str;
	}

	/**
	 * 分页列表JSON字串抽取列表数据
	 * 
	 * @param content
	 * 
	 * @return JSONArray “list”的JSON数据对象
	 * @throws JSONException
	 */
	public static JSONArray parseDataStringByListPager(String content) throws JSONException {
		// Throws JSONException when content is not a JSON object. Returns null when "list" is
		// missing or blank.
		return parseDataStringByListPager(new JSONObject(content));
	}
	
	/**
	 * 从具备"list"标识的JSONObject分布器中读取列表数据JSONObject对象
	 * 
	 * @param jo
	 *            JSONObject分布器
	 * @return JSONArray “list”的JSON数据对象
	 * @throws JSONException
	 */
	public static JSONArray parseDataStringByListPager(JSONObject jo)
			throws JSONException {
		// A "list" that is present but blank, such as "  ", gives null rather than an empty array.
		// A non-array value makes getJSONArray throw.
		if (JsonUtil.isParseJson(jo, "list") && !jo.getString("list").trim().equals("")) {
			return jo.getJSONArray("list");
		}
		return null;
	}
	
	/**
	 * 分页列表JSON字串抽取列表数据
	 * 
	 * @param content
	 *            分页列表JSON字串
	 * @return String “list”的JSON数据字串
	 * @throws JSONException
	 */
	public static String parseListPagerByString(String content) throws JSONException {
		JSONObject jo = new JSONObject(content);
		// Applies the same checks as the JSONObject overload, but returns the raw text of "list"
		// instead of an array.
		if (JsonUtil.isParseJson(jo, "list") && !jo.getString("list").trim().equals("")) {
			return jo.getString("list");
		}
		return null;
	}

	/**
	 * 从JSONObject对象中分页列表JSON数据中参数
	 * 
	 * @param jo
	 *            JSONObject分布器
	 * @return  Map<String, Object> 总数，总页数，当前页号码
	 * @throws JSONException
	 */
	public static Map<String, Object> parseDataParamsByListPager(JSONObject jo)
			throws JSONException {
		// Each paging value is added only when present and non-empty, so callers must expect
		// missing keys. org.json getInt turns "12" into 12 but throws on a value such as "abc".
		Map<String, Object> params = new HashMap<String, Object>();
		if(JsonUtil.isParseJson(jo, "count") && !jo.getString("count").equals("")){
			params.put(FLAG_PAGE_TOTAL, jo.getInt("count"));
		}
		if(JsonUtil.isParseJson(jo, "pageCount") && !jo.getString("pageCount").equals("")){
			params.put(FLAG_PAGE_COUNT, jo.getInt("pageCount"));
		}
		if(JsonUtil.isParseJson(jo, "pageNo") && !jo.getString("pageNo").equals("")){
			params.put(FLAG_PAGE_INDEX, jo.getInt("pageNo"));
		}
		return params;
	}
	
	/**
	 * 判断JSONObject中key对应的值是否为JSONArray
	 * @param jo JSONObject对象
	 * @return boolean 是JSONArray为true, 反之为false
	 */
	public static boolean isJSONArray(JSONObject jo, String key) {
		// A JSONException, for instance when the value is a plain string rather than an array, is
		// turned into false.
		boolean flag = false;
		try {
			if (JsonUtil.isParseJson(jo, key) && jo.getJSONArray(key) != null) {
				flag = true;
			}
		} catch (JSONException e) {	 flag = false;	}
		return flag;
	}
	
	/**
	 * json字串转成Java对象输出
	 * @param	jsonString	Json数据字串
	 * @return	字串为空时返回null，否则返回转换后的对象
	 */
	public static <T> T fromJson(String jsonString, Class<T> clazz) throws IOException{
		// Null or empty input gives null, not an empty object, so callers must check the result.
		return TextUtils.isEmpty(jsonString) ? null : JSON.parseObject(jsonString, clazz);
	}
	
	/**
	 * Null or empty input gives null rather than an empty list.
	 */
	public static <T> List<T> fromJsonByList(String jsonString, Class<T> clazz) throws IOException{
		return TextUtils.isEmpty(jsonString) ? null :  JSON.parseArray(jsonString, clazz);
	}

}
