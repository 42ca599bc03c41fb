/*
 * A plain bean filled from a reply through its setters, with no logic of its own. Every field is a
 * string, counts and rates included, so a missing key leaves null rather than zero.
 */
package com.norlevio.android.entitiy;

/**
 * A seller's shop. member_mobile is the seller's chat name.
 */
public class Store {

	/**
	 * The shop's own id; member_id below belongs to the owner, and the two are separate values.
	 */
	private String store_id;
	private String store_name;
	private String store_avatar;
	/**
	 * Counts and rates arrive as text; parse them before any arithmetic, and expect null or
	 * non-numeric text.
	 */
	private String goods_total;
	private String goods_total_new;
	private String store_collect;
	private String favorable_rate;
	private String icon_flag;
	private String img_icon_num;
	private String member_id;
	/**
	 * The same kind of value that EaseUserInfo.member_mobile holds, so it can be matched against a
	 * chat user by that string.
	 */
	private String member_mobile;

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_avatar() {
		return store_avatar;
	}

	public void setStore_avatar(String store_avatar) {
		this.store_avatar = store_avatar;
	}

	public String getGoods_total() {
		return goods_total;
	}

	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}

	public String getGoods_total_new() {
		return goods_total_new;
	}

	public void setGoods_total_new(String goods_total_new) {
		this.goods_total_new = goods_total_new;
	}

	public String getStore_collect() {
		return store_collect;
	}

	public void setStore_collect(String store_collect) {
		this.store_collect = store_collect;
	}

	public String getFavorable_rate() {
		return favorable_rate;
	}

	public void setFavorable_rate(String favorable_rate) {
		this.favorable_rate = favorable_rate;
	}

	public String getIcon_flag() {
		return icon_flag;
	}

	public void setIcon_flag(String icon_flag) {
		this.icon_flag = icon_flag;
	}

	public String getImg_icon_num() {
		return img_icon_num;
	}

	public void setImg_icon_num(String img_icon_num) {
		this.img_icon_num = img_icon_num;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_mobile() {
		return member_mobile;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}
}
