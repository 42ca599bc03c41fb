/*
 * Describes one product in a seller's list as fifteen string fields, each reached through a plain
 * getter and setter that store and return the reference unchanged. It mixes product details such
 * as price, storage and image with category and type ids and several status strings. None of these
 * is validated or converted here.
 */
package com.norlevio.android.entitiy;

public class SalesVariety {

	private String goods_id;
	private String goods_name;
	/**
	 * Price and storage are text, so sorting or summing them needs a numeric parse. As strings,
	 * "100" sorts before "20".
	 */
	private String goods_price;
	private String goods_storage;
	private String goods_body;
	private String goods_image;
	private String jc_gc_id;
	private String jc_type_id;
	/**
	 * is_buy, is_delete and goods_state are strings rather than booleans. Callers test them by
	 * string comparison and must allow for null.
	 */
	private String is_buy;
	private String image_link_href;
	private String units_name;
	/**
	 * Spelled apperance_name here while other classes use appearance_name, so code that copies
	 * between them must map the name by hand.
	 */
	private String apperance_name;
	private String paying_name;
	private String is_delete;   //判断是否为回收站商品
	private String goods_state;
	
	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_storage() {
		return goods_storage;
	}

	public void setGoods_storage(String goods_storage) {
		this.goods_storage = goods_storage;
	}

	public String getGoods_body() {
		return goods_body;
	}

	public void setGoods_body(String goods_body) {
		this.goods_body = goods_body;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public String getJc_gc_id() {
		return jc_gc_id;
	}

	public void setJc_gc_id(String jc_gc_id) {
		this.jc_gc_id = jc_gc_id;
	}

	public String getJc_type_id() {
		return jc_type_id;
	}

	public void setJc_type_id(String jc_type_id) {
		this.jc_type_id = jc_type_id;
	}

	public String getIs_buy() {
		return is_buy;
	}

	public void setIs_buy(String is_buy) {
		this.is_buy = is_buy;
	}

	public String getImage_link_href() {
		return image_link_href;
	}

	public void setImage_link_href(String image_link_href) {
		this.image_link_href = image_link_href;
	}

	public String getUnits_name() {
		return units_name;
	}

	public void setUnits_name(String units_name) {
		this.units_name = units_name;
	}

	public String getApperance_name() {
		return apperance_name;
	}

	public void setApperance_name(String apperance_name) {
		this.apperance_name = apperance_name;
	}

	public String getPaying_name() {
		return paying_name;
	}

	public void setPaying_name(String paying_name) {
		this.paying_name = paying_name;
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

}
