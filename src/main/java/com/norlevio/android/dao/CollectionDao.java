/*
 * Groups calls for goods detail, comments, follow state, seller info, cart, store goods, search
 * history and SMS codes. Each is a static method that converts its map with
 * HttpHelper.getRequestParams and posts it to one fixed UrlUtils endpoint. Every method here uses
 * the new-prefixed HttpPostUtil calls: newStringRequest for raw strings, newEntityRequest for one
 * typed object and newListResultRequest for typed lists. The class has no fields, and results come
 * back only through the UIHandler passed in.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.Comment;
import com.norlevio.android.entitiy.Magnifier;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.entitiy.Sellfav;
import com.norlevio.android.entitiy.Store;
import com.norlevio.android.entitiy.Storegoods;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class CollectionDao {
	public static void getSellFavlist(Map<String, String> m,
			UIHandler<List<Sellfav>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Sellfav.class is the element type. The handler is typed List<Sellfav>, unlike
		// getStoregoods, which takes a raw List.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_SELLFAVLIST, hand,
				rp, Sellfav.class);
	}

	/** 获取商品详情(供应) */
	public static void getSellDetail(Map<String, String> m,
			UIHandler<SellDetail> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The last argument is an empty string here, while the entity calls in MineDao pass null
		// or a caller key. How newEntityRequest treats it is decided inside HttpPostUtil.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_GET_SELLDETAIL, hand, rp,
				SellDetail.class, "");
	}

	/** 获取商品评论记录(根据商品ID) */
	public static void getSellCommentByGoodsId(Map<String, String> m,
			UIHandler<Comment> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Same empty-string last argument as getSellDetail, with Comment.class as the target type.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_GET_COMMENT, hand, rp,
				Comment.class, "");
	}

	/** 添加关注(供应) */
	public static void addAttention(Map<String, String> m,
			UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Same shape as getAttention below; only the endpoint differs, and the reply reaches the
		// handler as a raw string.
		HttpPostUtil.newStringRequest(UrlUtils.URL_ADDATTENTION, hand, rp);
	}

	/** 添加/取消关注(供应) */
	public static void getAttention(Map<String, String> m,
			UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Any reading of the follow state from the string reply is left to the handler.
		HttpPostUtil.newStringRequest(UrlUtils.URL_GETATTENTION, hand, rp);
	}

	/** 获取卖家基本信息(根据用户ID) */
	public static void getSellerDetails(Map<String, String> m,
			UIHandler<Store> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Store.class is the target type, with the same empty-string last argument as the other
		// entity calls in this class.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_GET_SELLER_DETAILS, hand, rp,
				Store.class, "");
	}

	/** 添加购物车(供应) */
	public static void addCart(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The reply is a plain string, so the caller decides what counts as success.
		HttpPostUtil.newStringRequest(UrlUtils.URL_ADD_CART, hand, rp);
	}

	/** 获取购物车列表(根据用户ID) */
	public static void getCart(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Although this fetches cart contents, the handler is typed String, so any parsing of the
		// list is up to the caller.
		HttpPostUtil.newStringRequest(UrlUtils.URL_GET_CART, hand, rp);
	}

	/** 店铺内商品 */
	public static void getStoregoods(Map<String, String> m, UIHandler<List> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The raw List handler means the Storegoods element type is not checked at compile time.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_STOREGOODS, hand, rp,
				Storegoods.class);
	}

	/** 添加关注店铺 */
	public static void addAttentionStore(Map<String, String> m,
			UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Same shape as getAttentionStore; only the endpoint constant differs.
		HttpPostUtil.newStringRequest(UrlUtils.URL_ADD_ATTENTIONSTORE, hand, rp);
	}

	/** 获取用户是否关注该店铺 */
	public static void getAttentionStore(Map<String, String> m,
			UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The followed-or-not answer comes back as a raw string for the handler to read.
		HttpPostUtil.newStringRequest(UrlUtils.URL_GET_ATTENTIONSTORE, hand, rp);
	}

	/** 获取放大镜搜索历史记录 */
	public static void getMagnifier(Map<String, String> m,
			UIHandler<List<Magnifier>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Magnifier.class is the element type of the returned list.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_GET_MAGNIFIER, hand, rp,
				Magnifier.class);
	}

	/** 获取验证码 */
	public static void sendSms(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The string reply goes straight to the handler; nothing is kept here.
		HttpPostUtil.newStringRequest(UrlUtils.URL_SEND_SMS, hand, rp);
	}
}
