/*
 * Sends the goods-publishing requests to the server and hands each result to the caller's
 * UIHandler. Most methods turn the caller's string map into RequestParams through HttpHelper and
 * send it, with a fixed UrlUtils endpoint, to HttpPostUtil. Lookup methods use
 * newListResultRequest with an element class (GoodsType or GoodsSelectInfo), so the response is
 * parsed into a list of that type. Submission methods use newStringRequestRight and give back a
 * string. The class keeps no fields, so calls share no state.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.GoodsSelectInfo;
import com.norlevio.android.entitiy.GoodsType;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: PublishDao 
 */
public class PublishDao {
	
	/**
	 * 获取商品品类
	 * @param uiHandler
	 */
	public static void getGoodstype(Map<String, String> map, UIHandler<List<GoodsType>>  uiHandler) {
		// The map becomes request parameters; the call below takes the endpoint, the handler,
		// these parameters and the element class.
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// GoodsType.class tells the parser what each list item is, and it must match the
		// List<GoodsType> that the handler expects.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_GOODSTYPE, uiHandler,
				requestParams, GoodsType.class);
	}
	
	/**
	 * 获取商品分类
	 * @param map
	 * @param uiHandler
	 */
	public static void getGoodsclass(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		// From here on, every lookup parses into GoodsSelectInfo, so these methods differ only by
		// the endpoint they call.
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// The GoodsSelectInfo.class argument has to agree with the handler's List<GoodsSelectInfo>
		// type.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_GOODSCLASS, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取鉴定中心
	 * @param map
	 * @param uiHandler
	 */
	public static void getConfirm(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// The endpoint differs from getGoodsclass, but the request has the same shape.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_CONFIRM, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取外观信息
	 * @param map
	 * @param uiHandler
	 */
	public static void getAppearance(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// Returns the same GoodsSelectInfo list shape as the other lookups, read from its own
		// endpoint.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_APPEARANCE, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取升值潜力
	 * @param map
	 * @param uiHandler
	 */
	public static void getRank(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// Changing the element class here would break the handler's List<GoodsSelectInfo>
		// contract.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_RANK, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取计量单位
	 * @param map
	 * @param uiHandler
	 */
	public static void getUnits(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_UNITS, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取运费
	 * @param map
	 * @param uiHandler
	 */
	public static void getFreight(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// The same pattern again: the caller's map is posted to the freight endpoint.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_FREIGHT, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取付款方式
	 * @param map
	 * @param uiHandler
	 */
	public static void getPaying(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_PAYING, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取售后信息
	 * @param map
	 * @param uiHandler
	 */
	public static void getAfterSale(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// The results come back to the handler as a list of GoodsSelectInfo.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_AFTER_SALE, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 获取置顶信息及入票扣积分
	 * @param map
	 * @param uiHandler
	 */
	public static void getTop(Map<String, String> map, UIHandler<List<GoodsSelectInfo>> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		// One endpoint serves both the top-placement information and the point deduction named in
		// the doc comment.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_TOP, uiHandler,
				requestParams, GoodsSelectInfo.class);
	}
	
	/**
	 * 上传商品图片
	 * @param requestParams
	 * @param uiHandler
	 */
	public static void addGoodsImg(RequestParams requestParams, UIHandler<String> uiHandler){
		// The caller's RequestParams go straight through, with no HttpHelper conversion, so the
		// caller must supply every field the upload needs.
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_ADD_GOODSIMG, uiHandler,
				requestParams);
	}
	
	/**
	 * 发布商品
	 * @param map
	 * @param uiHandler
	 */
	public static void addGoods(Map<String, String> map, UIHandler<String> uiHandler){
		// Publishing takes a map, unlike the image upload, and its result reaches the handler as a
		// string, not a parsed list.
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_ADD_GOODS, uiHandler,
				requestParams);
	}
	
	/**
	 * 添加发布，首页交易按钮 上传商品图片
	 * @param requestParams
	 * @param uiHandler
	 */
	public static void addSellGoodsImg(RequestParams requestParams, UIHandler<String> uiHandler){
		// Like addGoodsImg, but it posts to the separate sell-goods image endpoint and passes the
		// caller's params through as they are.
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_ADD_SELL_GOODSIMG, uiHandler,
				requestParams);
	}
	
	/**
	 * 添加发布，首页交易按钮 上传商品信息
	 * @param map
	 * @param uiHandler
	 */
	public static void addSellGoods(Map<String, String> map, UIHandler<String> uiHandler){
		// Posts the sell-goods information to its own endpoint, separate from addGoods.
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_ADD_SELL_GOODS, uiHandler,
				requestParams);
	}
	
	/**
	 * Posts the map to the member-info pre-check endpoint and gives the string response to the
	 * handler.
	 */
	public static void checkMemberInfoPre(Map<String, String> map, UIHandler<String> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(map);
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_CHECK_MEMBERINFOPRE, uiHandler,
				requestParams);
	}
}
