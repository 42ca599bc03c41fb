/*
 * Builds loopj RequestParams carrying the common fields each API call sends: a timestamp, a sign
 * made as the MD5 of that timestamp placed between two fixed strings, the format, the app id and
 * type, a fixed address and the version. getRequestParams puts the caller's map on top of these,
 * while getDefaultRequestParams returns only the common fields. Because the timestamp is read per
 * call, each params object gets its own sign.
 */
package com.norlevio.android.net;

import android.annotation.SuppressLint;
import android.util.Log;

import com.norlevio.android.util.ToolUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();

    @SuppressLint("DefaultLocale")
    public static RequestParams getRequestParams(Map<String, String> map) {
        RequestParams rs = new RequestParams();
        String fix = ToolUtils.timeStamp();
        String sign = ToolUtils.getMD5("SIGN_SALT_PREFIX"+fix+"SIGN_SALT_SUFFIX");
        rs.put("timestamp", fix);
        rs.put("sign", sign);
        rs.put("format", "json");
        rs.put("appid", "100");
        rs.put("apptype", "10");
        rs.put("appregip", "10.20.30.40");
        rs.put("v", "1.0");
        if (map == null)
            return rs;

        // Caller keys are put after the common ones, so a map entry with the same name, such as
        // "v", replaces the default. Each pair is also logged at debug level.
        for (String key : map.keySet()) {
            rs.put(key, map.get(key));
            Log.d(TAG, key + " = " + map.get(key));
        }
        return rs;
    }

    public static RequestParams getDefaultRequestParams() {
        RequestParams rs = new RequestParams();
        String fix = ToolUtils.timeStamp();
        String sign = ToolUtils.getMD5("SIGN_SALT_PREFIX"+fix+"SIGN_SALT_SUFFIX");
        rs.put("timestamp", fix);
        rs.put("sign", sign);
        rs.put("format", "json");
        rs.put("appid", "100");
        rs.put("apptype", "10");
        rs.put("appregip", "10.20.30.40");
        rs.put("v", "1.0");
        return rs;
    }

}
