/*
 * Holds one product entry for a member's lists as fourteen string fields. These cover image, name,
 * body, price, id, category id, status strings, two start times, a top marker, a keyword and a
 * link. Each is reached through a plain getter and setter that store and return the reference
 * unchanged. The field declarations are split in two, with the is_delete and goods_state accessors
 * between them.
 */
package com.norlevio.android.entitiy;

/**
 * 个人信息-待销/已销/预售
 */
public class Sellfav {

	/**
	 * Compared as a string, not an int. "1".equals(is_buy) is null-safe, while is_buy.equals("1")
	 * throws when the field was never set.
	 */
	private String is_buy; // 是否下架 0未下架1已下架
	private String goods_image; // 图片
	private String goods_name; // 商品名称
	private String goods_body; // 商品描述
	private String goods_price; // 商品价格
	
	private String is_delete;
	private String goods_state;
	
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


	
	
	private String goods_id;
	private String jc_gc_id;
	/**
	 * start_time and top_start_time are separate strings with no format enforced here, so parsing
	 * them into dates is left to the caller.
	 */
	private String start_time; // 开始销售时间
	private String is_top; // 预售获取
	private String top_start_time;

	private String keyword; // 判断是求购还是分享
	/**
	 * Stored and returned as given; no check here confirms it is a well-formed address.
	 */
	private String image_link_href; // 分享商品图片地址

	public String getTop_start_time() {
		return top_start_time;
	}

	public void setTop_start_time(String top_start_time) {
		this.top_start_time = top_start_time;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getJc_gc_id() {
		return jc_gc_id;
	}

	public void setJc_gc_id(String jc_gc_id) {
		this.jc_gc_id = jc_gc_id;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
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

	public String getGoods_image() {
		return goods_image;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public String getGoods_body() {
		return goods_body;
	}

	public void setGoods_body(String goods_body) {
		this.goods_body = goods_body;
	}

	public String getIs_buy() {
		return is_buy;
	}

	public void setIs_buy(String is_buy) {
		this.is_buy = is_buy;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getImage_link_href() {
		return image_link_href;
	}

	public void setImage_link_href(String image_link_href) {
		this.image_link_href = image_link_href;
	}

}
