/*
 * Wraps a loopj AsyncHttpResponseHandler that turns each HTTP outcome into a Result and hands it
 * to the UIHandler's onSuccess or onError. On a 200 reply it decodes the body as UTF-8 and lets
 * the given ResultParse fill the Result. When the code is "0000" it also caches the body under the
 * request host and path, plus the append key when one is set. Parser exceptions and non-200
 * statuses become error Results, and network failures map to codes by exception type.
 */
package com.norlevio.android.net;

import android.text.TextUtils;
import android.util.Log;

import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.xfdream.applib.config.Config;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;

public class HttpResponseHandler {

    private static final String TAG = "NorlevioRequest";

    /**
     * An empty string means no cache suffix. onSuccess reads this field at response time, so
     * setAppendKey must run before the reply arrives.
     */
    private String key = "";

    /**
     * @return 异步响应处理器
     */
    public AsyncHttpResponseHandler getAsyncHttpResponseHandler() {
        return mAsyncHttpResponseHandler;
    }

    private UIHandler handler;

    /**
     * 异步响应处理器
     */
    private AsyncHttpResponseHandler mAsyncHttpResponseHandler;

    public HttpResponseHandler(UIHandler handler, final ResultParse resultParse) {

        this.handler = handler;

        mAsyncHttpResponseHandler = new AsyncHttpResponseHandler() {

            // Develop-build logging is wrapped in try so a decoding problem cannot stop the error
            // Result from reaching the handler. An HttpResponseException is also an IOException,
            // so a 404 first gets "E00001" and is then overwritten with "404". Any other throwable
            // leaves the code unset.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes,
                    Throwable e) {
                try{
                    if (Config.ISDEVELOP) {
                        if (responseBytes != null) {
                            Log.i(TAG, statusCode + "onFailure "
                                    + new String(responseBytes, "utf-8"));
                        } else {
                            Log.i(TAG, statusCode + "onFailure ");
                        }
                    }
                }catch(UnsupportedEncodingException ex){
                    ex.printStackTrace();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                Result rs = new Result();
                rs.setMsg("服务器繁忙，请您稍后再试。");
                if (e instanceof IOException) {
                    rs.setCode("E00001");
                }
                if (e instanceof HttpResponseException) {
                    rs.setCode(((HttpResponseException) e).getStatusCode() + "");
                }
                handler.onError(rs);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                Result rs = new Result();

                // Any other status, for example 204, becomes the code itself and so goes to
                // onError.
                if(statusCode == 200){
                    try {
                        String responseBody = new String(responseBytes, "utf-8");
                        if (Config.ISDEVELOP) {
                            Log.i(TAG, "onSuccess statusCode = " + statusCode + " body = "
                                    + responseBody);
                        }
                        final String url = new StringBuilder("http://").append(getRequestURI().toURL().getHost()).append(getRequestURI().toURL().getPath()).toString();
                        // The parser fills rs here. If it throws, caching is skipped and the catch
                        // blocks below mark the Result "E00002".
                        resultParse.parse(rs, responseBody);
                        // Only a successful reply is kept, so a failure never replaces the cached copy.
                        if (rs.getCode().equals("0000")) {
                            if(!TextUtils.isEmpty(key)) {
                                new CacheUtil().saveData(new StringBuilder(url).append(key).toString(), responseBody);
                            } else {
                                new CacheUtil().saveData(url, responseBody);
                            }
                        }
                    } catch (JSONException e) {
                        // All three branches give the same "E00002" Result, and only the first two
                        // print a stack trace. A fastjson JSONException from the newer parsers is
                        // a different class, so the generic Exception branch catches it.
                        errMsg(rs, e);
                        e.printStackTrace();
                    } catch (IOException e) {
                        errMsg(rs, e);
                        e.printStackTrace();
                    }catch (Exception e){
                        errMsg(rs, e);
                    }
                }else{
                    rs.setCode(statusCode+"");
                    rs.setMsg("服务器繁忙，请您稍后再试。");
                }

                // Only "0000" counts as success. Every other code, including those set by the
                // catch blocks or the non-200 branch, goes to onError.
                if (rs.getCode().equals("0000")) {
                    handler.onSuccess(rs);
                } else {
                    handler.onError(rs);
                }

            }

        };

    }

    /**
     * Marks rs as a parse failure with code "E00002" and the busy message, and keeps the exception
     * on the Result for the UI handler.
     */
    public void errMsg(Result rs, Exception e){
        rs.setCode("E00002");
        rs.setMsg("服务器繁忙，请您稍后再试。");
        Log.d(TAG, String.valueOf(e.getMessage()));
        rs.setException(e);
    }

    public void setAppendKey(String key) {
        this.key = key;
    }

}
