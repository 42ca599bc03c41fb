/*
 * Sends requests through one lazily created AsyncHttpClient and pairs each request with a parser
 * inside an HttpResponseHandler. On first use the client gets its timeout and a persistent cookie
 * store. The stored cookies are then copied into the WebView CookieManager so web pages share the
 * session. The request helpers differ only in which ResultParse subclass reads the body and
 * whether an append key is set for caching. Every helper shown posts; only httpGet sends a GET.
 */
package com.norlevio.android.net;

import android.util.Log;
import android.webkit.CookieManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.xfdream.applib.MainApp;
import com.xfdream.applib.config.Config;
import com.xfdream.applib.config.HttpConfig;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class HttpPostUtil {
    private static final String TAG = "NorlevioRequest";

    /**
     * Built once by getAsyncHttpClient and reused by every request. cookieStore is set at the same
     * moment, so clearCookie does nothing before the first request.
     */
    private static AsyncHttpClient asyncHttpClient = null;
    private static CookieStore cookieStore = null;//Cookie
    private static CookieManager cookieManager ;

    /**
     * Synchronized so two threads arriving together cannot each build a client.
     */
    public static synchronized AsyncHttpClient getAsyncHttpClient() {
        if (asyncHttpClient == null){
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.setTimeout(HttpConfig.TIMEOUT_HTTP);
            setCookie();
        }
        return asyncHttpClient;
    }

    /**
     * Runs only when the client is first built. It copies each persisted cookie as "name=value;
     * domain=..." into the WebView cookie manager under the shop URL, so an empty store leaves
     * cookieManager null.
     */
    private static void setCookie(){
        //Cookie
        cookieStore = new PersistentCookieStore(MainApp.getContext());
        asyncHttpClient.setCookieStore(cookieStore);
        for (Cookie c : cookieStore.getCookies()){
            cookieManager = CookieManager.getInstance();
            String cookieString = c.getName() + "=" + c.getValue() + "; domain=" + c.getDomain();
            cookieManager.setCookie("http://www.shop.example/",cookieString);
        }
    }

    /**
     * Clears only the store the client sends with requests. Cookies already copied into the
     * WebView CookieManager are not touched here.
     */
    public static void clearCookie(){
        if (cookieStore != null) {
            cookieStore.clear();
        }
    }

    /**
     * A null params becomes an empty RequestParams. In develop builds the URL and params are
     * logged as one query-style line before sending. The handler must be non-null, because its
     * inner loopj handler is what the client calls back.
     */
    public static void httpPost(String url, RequestParams params, final HttpResponseHandler handler) {
        if(params==null){
            params = new RequestParams();
        }
        if(Config.ISDEVELOP){
            StringBuilder sb = new StringBuilder();
            sb.append(url).append("?").append(params.toString());
            Log.e(TAG, sb.toString());
        }
        getAsyncHttpClient().post(url, params , handler.getAsyncHttpResponseHandler());
    }

    /**
     * Same steps as httpPost, but the request is sent as a GET.
     */
    public static void httpGet(String url, RequestParams params, final HttpResponseHandler handler) {
        if(params==null){
            params = new RequestParams();
        }
        if(Config.ISDEVELOP){
            StringBuilder sb = new StringBuilder();
            sb.append(url).append("?").append(params.toString());
            Log.e(TAG, sb.toString());
        }
        getAsyncHttpClient().get(url, params, handler.getAsyncHttpResponseHandler());
    }

    /**
     * Posts the request and reads the body with PageDataResultParse for class c.
     */
    public static void pageDataRequest(String url, UIHandler uiHandler, RequestParams params, Class c) {
        HttpResponseHandler hre = new HttpResponseHandler(uiHandler, new PageDataResultParse(c));
        httpPost(url, params, hre);
    }

    public static void listResultRequest(String url, UIHandler uiHandler, RequestParams params, Class c) {
        HttpResponseHandler hre = new HttpResponseHandler(uiHandler, new ListResultParser(c));
        httpPost(url, params, hre);
    }

    /**
     * 新接口解析
     */
    public static void newListResultRequest(String url, UIHandler uiHandler, RequestParams params, Class c) {
        HttpResponseHandler hre = new HttpResponseHandler(uiHandler, new NewListResultParser(c));
        httpPost(url, params, hre);
    }

    /**
     * Like listResultRequest, but it sets key. HttpResponseHandler appends that key to the URL
     * when it caches a successful body, so calls to one URL with different keys keep separate
     * cache entries.
     */
    public static void listResultUserInfoRequest(String url, UIHandler uiHandler, RequestParams params, String key, Class c) {
        HttpResponseHandler hre = new HttpResponseHandler(uiHandler, new ListResultParser(c));
        hre.setAppendKey(key);
        httpPost(url, params, hre);
    }

    public static void entityRequest(String url, UIHandler uiHandler, RequestParams params, Class c) {
        httpPost(url, params, new HttpResponseHandler(uiHandler, new EntityResultParse(c)));
    }

    /**
     * The entity counterpart of the keyed list request: it reads "success"/"datas" bodies and
     * caches them under the URL plus key.
     */
    public static void newEntityRequest(String url, UIHandler uiHandler, RequestParams params, Class c, String key) {
        HttpResponseHandler hander = new HttpResponseHandler(uiHandler, new NewEntityResultParse(c));
        hander.setAppendKey(key);
        httpPost(url, params, hander);
    }

    /**
     * These three string requests differ only in the parser class passed to the handler.
     */
    public static void stringRequest(String url, UIHandler uiHandler, RequestParams params){
        httpPost(url, params, new HttpResponseHandler(uiHandler, new StringParse()));
    }

    public static void newStringRequest(String url, UIHandler uiHandler, RequestParams params){
        httpPost(url, params, new HttpResponseHandler(uiHandler, new NewStringParse()));
    }
    public static void newStringRequestRight(String url, UIHandler uiHandler, RequestParams params){
        httpPost(url, params, new HttpResponseHandler(uiHandler, new NewStringParseRight()));
    }

}
