/*
 * Wraps calls for profile, store, address, receipt address, freight, real-name, payee account and
 * variety data. Nearly each method converts its map with HttpHelper.getRequestParams and calls one
 * new-prefixed HttpPostUtil method on a fixed UrlUtils endpoint. The exceptions are
 * upLoadRealNameImg, which takes ready RequestParams, and getSalesVariety, which takes its URL
 * from the caller. Changes tend to return a JcRequesData entity and lookups a typed list. Entity
 * calls pass null as the last argument, except the profile pair, which forwards a caller key. Only
 * getInformationCache goes through CacheUtil.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.Area;
import com.norlevio.android.entitiy.Authentication;
import com.norlevio.android.entitiy.EditAddress;
import com.norlevio.android.entitiy.FreightDisplay;
import com.norlevio.android.entitiy.FreightSetting;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.entitiy.MineInformation;
import com.norlevio.android.entitiy.ReceiptAddress;
import com.norlevio.android.entitiy.Receivables;
import com.norlevio.android.entitiy.SalesVariety;
import com.norlevio.android.entitiy.SelectBank;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class MineDao {
	public static void getInformation(Map<String, String> m,
			UIHandler<MineInformation> hand, String key) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The key is passed straight through as the last argument of newEntityRequest; only this
		// method and its cache twin let the caller set it.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_PERSONAL_INFORMATION, hand,
				rp, MineInformation.class, key);
	}

	public static void getInformationCache(Map<String, String> m,
			CacheUtil.CacheListener cl, String key) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		CacheUtil cu = new CacheUtil();
		// Same endpoint, type and key as getInformation, but a new CacheUtil per call reports to
		// the listener.
		cu.newEntityRequest(UrlUtils.URL_PERSONAL_INFORMATION, cl, rp,
				MineInformation.class, key);
	}

	/**
	 * 修改个人信息
	 */
	public static void getModifyInfo(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Passes null as the last argument and types the reply as JcRequesData.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_MODIFYINFO, hand, rp,
				JcRequesData.class, null);
	}

	/**
	 * 修改店铺信息
	 */
	public static void getModifyStore(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Same shape as getModifyInfo, but posts to URL_STORE.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_STORE, hand, rp,
				JcRequesData.class, null);
	}

	/** 得到地址信息 */
	public static void getAddress(Map<String, String> m,
			UIHandler<List<Area>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Area.class is the element type of the returned list.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_ADDRESS, hand, rp,
				Area.class);
	}

	/** 地址管理 */
	public static void getReceiptAddress(Map<String, String> m,
			UIHandler<List<ReceiptAddress>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Returns the list of addresses; editing one goes through getEditReceiptAddress and
		// setReceiptAddress.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_RECEIPT_ADDRESS, hand,
				rp, ReceiptAddress.class);
	}

	/** 修改编辑收货地址 */
	public static void setReceiptAddress(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Same shape as deleteReceiptAddress; only the endpoint differs.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_MODIFY_RECEIPT_ADDRESS,
				hand, rp, JcRequesData.class, null);
	}

	/** 删除编辑收货地址 */
	public static void deleteReceiptAddress(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The map must identify which address to delete, since no id parameter is taken
		// separately.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_DELETE_RECEIPT_ADDRESS,
				hand, rp, JcRequesData.class, null);
	}

	/** 编辑收货地址信息 */
	public static void getEditReceiptAddress(Map<String, String> m,
			UIHandler<EditAddress> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// EditAddress is fetched as a single entity, not a list.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_EDIT_RECEIPT_ADDRESS, hand,
				rp, EditAddress.class, null);
	}

	/** 设置为默认地址 */
	public static void setDefaultReceivingAddress(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Replies with a JcRequesData entity, like the other write calls.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_DEFAULT_RECEIVING_ADDRESS,
				hand, rp, JcRequesData.class, null);
	}

	/** 获取运费设置 */
	public static void getFreightSetting(Map<String, String> m,
			UIHandler<List<FreightSetting>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// The read side returns List<FreightSetting>, while setFreightSetting posts to
		// URL_FREIGHT_SETTING_SET and returns JcRequesData.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_FREIGHT_SETTING, hand,
				rp, FreightSetting.class);
	}

	/** 运费设置 */
	public static void setFreightSetting(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Writes go to a different endpoint constant from the read in getFreightSetting.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_FREIGHT_SETTING_SET, hand,
				rp, JcRequesData.class, null);
	}

	/** 获取实名验证信息 */
	public static void getAuthentication(Map<String, String> m,
			UIHandler<List<Authentication>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.newListResultRequest(UrlUtils.URL_AUTHENTICATION, hand,
				rp, Authentication.class);
	}

	/** 上传实名认证信息 */
	public static void upLoadRealNameImg(RequestParams rp,
			UIHandler<String> hand) {
		// The caller's RequestParams are sent as they are, with no HttpHelper conversion.
		// newStringRequestRight is used only here.
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_REAL_NAME, hand, rp);
	}

	/** 获取收款设置信息 */
	public static void getReceivables(Map<String, String> m,
			UIHandler<List<Receivables>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// URL_RECRIVABLES is the constant used, spelled as it stands.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_RECRIVABLES, hand, rp,
				Receivables.class);
	}

	/** 选择银行 */
	public static void getSelectBank(Map<String, String> m,
			UIHandler<List<SelectBank>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// SelectBank.class is the element type of the returned list.
		HttpPostUtil.newListResultRequest(UrlUtils.URL_SELECT_BANK, hand, rp,
				SelectBank.class);
	}

	/** 收款设置插入新的账户 */
	public static void setSelectBank(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Same write shape as the others, posting to URL_SELECT_BANK_INSERT.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_SELECT_BANK_INSERT, hand,
				rp, JcRequesData.class, null);
	}

	/** 删除收款设置信息 */
	public static void deleteReceivables(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Reply typed as JcRequesData with a null last argument.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_DELETE_RECEIVABLES, hand,
				rp, JcRequesData.class, null);
	}

	/** 根据ID获取购买、供应 品种信息 */
	public static void getSalesVariety(String url, Map<String, String> m,
			UIHandler<List<SalesVariety>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Because the URL comes from the caller, one method serves any endpoint that returns a
		// SalesVariety list.
		HttpPostUtil.newListResultRequest(url, hand, rp, SalesVariety.class);
	}

	/** 获取运费显示返回值 */
	public static void getFreightDisplay(Map<String, String> m,
			UIHandler<FreightDisplay> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// FreightDisplay is read as one entity, not a list.
		HttpPostUtil.newEntityRequest(UrlUtils.URL_FREIGHT_SETTING_DISPLAY,
				hand, rp, FreightDisplay.class, null);
	}

	/** 删除品种类型（供应） */
	public static void deleteSale(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Differs from deleteBuy only in using DELETE_SALE, a constant without the URL_ prefix.
		HttpPostUtil.newEntityRequest(UrlUtils.DELETE_SALE, hand, rp,
				JcRequesData.class, null);
	}
	
	/** 删除品种类型（采购） */
	public static void deleteBuy(Map<String, String> m,
			UIHandler<JcRequesData> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Uses DELETE_BUY; otherwise it is identical to deleteSale.
		HttpPostUtil.newEntityRequest(UrlUtils.DELETE_BUY, hand, rp,
				JcRequesData.class, null);
	}
}
