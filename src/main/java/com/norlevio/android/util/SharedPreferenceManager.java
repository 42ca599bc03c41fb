/*
 * Wraps the app's default SharedPreferences as a lazily created shared instance and stores
 * strings, ints and fastjson-serialized objects under fixed or caller-supplied keys. Search
 * history, search category lists and the logged-in user are written as JSON text through putString
 * and read back through getString, then parsed with fastjson or JsonHelper. Every write uses
 * commit, so it completes on the calling thread. Several readers fall back to an empty list, a
 * blank object or null when nothing is stored or parsing throws.
 */
package com.norlevio.android.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.app.NorlevioApplication;
import com.norlevio.android.entitiy.ClassificationContent;
import com.norlevio.android.entitiy.EaseUserInfo;
import com.norlevio.android.entitiy.User;
import com.norlevio.android.net.JsonHelper;
import com.norlevio.android.net.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * SharePrefrences操作
 *
 */
public class SharedPreferenceManager {

    private static SharedPreferences mSharedPreferences;
    public static String[] searchStr = {"search_right_stamp", "search_right_coin", "search_right_miscellaneous", "search_right_painting", "search_right_technology", "search_right_porcelain",
            "search_right_wenwan", "search_right_jewellery"};

    /**
     * Synchronized so that concurrent first calls create a single instance, built from the
     * application context rather than an Activity.
     */
    public static synchronized SharedPreferences getPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(NorlevioApplication.getAppContext());
        }
        return mSharedPreferences;
    }

    public void saveCache(String key, String value) {

    }

    public String getCache(String key) {

        return getPreferences().getString(key, null);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes the change before returning, so callers on the main thread wait for the
        // write.
        getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static int getInt(String key) {
        // A missing key reads as 0, so it cannot be told apart from a stored 0.
        return getPreferences().getInt(key, 0);

    }

    public static void setSearchHistory(List<String> data) {
        if (data != null) {
            String jsonstr = JSONArray.toJSONString(data);
            putString("search_history", jsonstr);
        } else {
            // A null list is stored as an empty string, which getSearchHistory treats as no
            // history and answers with an empty list.
            putString("search_history", "");
        }
    }

    public static List<String> getSearchHistory() {
        List<String> data = new ArrayList<String>();
        String jsonstr = getString("search_history");
        if (!TextUtils.isEmpty(jsonstr)) {
            JSONArray ja = JSONArray.parseArray(jsonstr);
            for (Object object : ja) {
                // Each element is turned into its string form, so non-string JSON values are kept
                // as text rather than rejected.
                String s = object.toString();
                data.add(s);
            }
            return data;
        } else {
            return data;
        }
    }

    /**
     * 存储搜索分类信息
     * @param data
     * @param search_right
     */
    public static void setSearchRight(List<ClassificationContent> data, String search_right) {
        String jsonstr = JSONArray.toJSONString(data);
        putString(search_right, jsonstr);

    }

    /**
     * 获取搜索分类信息
     * @param search_right
     * @return
     */
    public static List<ClassificationContent> getSearchRight(String search_right) {

        List<ClassificationContent> data = new ArrayList<ClassificationContent>();
        String jsonstr = getString(search_right);
        try {
            // If JsonHelper throws IOException, the empty list created above is returned;
            // otherwise its result replaces that list.
            data = JsonHelper.fromJsonByList(jsonstr, ClassificationContent.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取EaseUserInfo
     * @param UserName
     * @return
     */
    public static EaseUserInfo getEaseUserInfo(String UserName) {
        EaseUserInfo info;
        // The key is the URL constant joined with the user name, so each user has a separate
        // entry; for user "bob" the key is URL_GET_EASEUSERINFO + "bob".
        String jsonstr = getString(UrlUtils.URL_GET_EASEUSERINFO + UserName);
        try {
            JSONObject object = JSONObject.parseObject(jsonstr);
            // The stored value is a JSON object whose "text" field holds an array, and only its
            // first element is used; any exception, such as from an empty array, gives a blank
            // EaseUserInfo.
            info = JsonHelper.fromJsonByList(object.getString("text"), EaseUserInfo.class).get(0);

        } catch (Exception e) {
            e.printStackTrace();
            info = new EaseUserInfo();
        }
        return info;

    }

    public static void setUser(User user) {
        if (user != null) {
            String user_str = JSONObject.toJSONString(user);
            putString("user_str", user_str);
        } else {
            // A null user is stored as an empty string, which getUser reads back as null.
            putString("user_str", "");

        }
    }

    /**
     *获取用户登录信息
     * @return
     */
    public static User getUser() {
        String user_str = getString("user_str");
        // A missing or empty entry returns null at once; a parse failure also ends in null after
        // the stack trace is printed.
        if (!TextUtils.isEmpty(user_str)) {
            try {
                return JsonHelper.fromJson(user_str, User.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            return null;
        return null;
    }

}
