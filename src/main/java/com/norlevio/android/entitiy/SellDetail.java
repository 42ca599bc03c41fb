/*
 * Holds the full detail of one product on sale: stock, sale count, price, body, option names,
 * seller province, city and mobile, plus a list of images and a list of detail strings. It
 * implements Serializable, so an instance can be written out as a whole. Every field must
 * therefore be serializable too, which holds for the String values, the ArrayList containers and
 * the nested ImageData.
 */
package com.norlevio.android.entitiy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销售详情
 */
public class SellDetail implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
	 * or renaming a field changes it, and data serialized before such a change will not read back.
	 */
	private String goods_id; // 商品id
	private String is_delete;
	private String goods_state;
	private String goods_name; // 商品名称
	private String units_name;
	private String goods_storage; // 商品库存
	private String goods_salenum;
	private String goods_price; // 商品价格
	private String goods_body;
	/**
	 * Spelled fieight_name, unlike freight_name in GoodsSelectInfo, so copying between the two
	 * needs an explicit mapping.
	 */
	private String fieight_name; // 运费
	private String delivery_name;
	private String appearance_name; // 交易门槛
	private String rank_name; // 质量等级
	private String paying_name; // 付款方式
	private String after_sale_name; // 售后保障
	private String province_name; // 卖方所在省
	private String city_name; // 卖方所在城市
	/**
	 * A count kept as text and set separately from image_data. Nothing makes it equal the list's
	 * size, so a caller iterating images should use the list itself.
	 */
	private String image_total;
	private String store_mobile;
	/**
	 * This setter and the one for detail_info store the caller's list without copying. Later
	 * changes to that list show through here, and either field may be null.
	 */
	private ArrayList<ImageData> image_data;

	private ArrayList<String> detail_info;

	public ArrayList<String> getDetail_info() {
		return detail_info;
	}

	public void setDetail_info(ArrayList<String> detail_info) {
		this.detail_info = detail_info;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public String getGoods_state() {
		return goods_state;
	}

	public void setGoods_state(String goods_state) {
		this.goods_state = goods_state;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getUnits_name() {
		return units_name;
	}

	public void setUnits_name(String units_name) {
		this.units_name = units_name;
	}

	public String getGoods_storage() {
		return goods_storage;
	}

	public void setGoods_storage(String goods_storage) {
		this.goods_storage = goods_storage;
	}

	public String getGoods_salenum() {
		return goods_salenum;
	}

	public void setGoods_salenum(String goods_salenum) {
		this.goods_salenum = goods_salenum;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_body() {
		return goods_body;
	}

	public void setGoods_body(String goods_body) {
		this.goods_body = goods_body;
	}

	public String getFieight_name() {
		return fieight_name;
	}

	public void setFieight_name(String fieight_name) {
		this.fieight_name = fieight_name;
	}

	public String getDelivery_name() {
		return delivery_name;
	}

	public void setDelivery_name(String delivery_name) {
		this.delivery_name = delivery_name;
	}

	public String getAppearance_name() {
		return appearance_name;
	}

	public void setAppearance_name(String appearance_name) {
		this.appearance_name = appearance_name;
	}

	public String getRank_name() {
		return rank_name;
	}

	public void setRank_name(String rank_name) {
		this.rank_name = rank_name;
	}

	public String getPaying_name() {
		return paying_name;
	}

	public void setPaying_name(String paying_name) {
		this.paying_name = paying_name;
	}

	public String getAfter_sale_name() {
		return after_sale_name;
	}

	public void setAfter_sale_name(String after_sale_name) {
		this.after_sale_name = after_sale_name;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getImage_total() {
		return image_total;
	}

	public void setImage_total(String image_total) {
		this.image_total = image_total;
	}

	public String getStore_mobile() {
		return store_mobile;
	}

	public void setStore_mobile(String store_mobile) {
		this.store_mobile = store_mobile;
	}

	public ArrayList<ImageData> getImage_data() {
		return image_data;
	}

	public void setImage_data(ArrayList<ImageData> image_data) {
		this.image_data = image_data;
	}

	/**
	 * Inner, non-static class, so each ImageData keeps a hidden reference to its enclosing
	 * SellDetail and needs one to be created. Serializing an ImageData writes that SellDetail too,
	 * which works because the outer class is Serializable as well.
	 */
	public class ImageData implements Serializable {

		private String goods_image;
		/**
		 * Kept as a string, and its relation to image_total is not enforced here.
		 */
		private String image_num;

		public String getGoods_image() {
			return goods_image;
		}

		public void setGoods_image(String goods_image) {
			this.goods_image = goods_image;
		}

		public String getImage_num() {
			return image_num;
		}

		public void setImage_num(String image_num) {
			this.image_num = image_num;
		}

	}

}
