/*
 * Serializable, so a goods card can travel between screens as one object. All seven fields are
 * strings with plain accessors, including the price and the flags.
 */
package com.norlevio.android.entitiy;

import java.io.Serializable;

/**
 * The goods card passed between screens and sent in chat. is_buy is "1" for a buy request
 * and "0" for goods on sale.
 */
public class GoodsDetail implements Serializable {

	/**
	 * Fixed, so a serialized card stays readable after compatible changes; changing it makes older
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Text rather than a boolean, so compare it with "1".equals(...), and treat null as neither
	 * state.
	 */
	private String is_buy;
	private String goods_id;
	private String price;
	private String img;
	private String content;
	private String title;
	private String url;

	public String getIs_buy() {
		return is_buy;
	}

	public void setIs_buy(String is_buy) {
		this.is_buy = is_buy;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
