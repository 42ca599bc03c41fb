/*
 * Holds four strings and no logic; each field has a plain getter and setter, and the snake_case
 * names follow the keys that fastjson matches when it fills this bean.
 */
package com.norlevio.android.entitiy;

/**
 * A home-page banner: its picture and the page it opens.
 */
public class Banner {

	/**
	 * Null whenever the reply leaves a key out; nothing here supplies a default.
	 */
	private String ad_id;
	private String title_desc;
	private String image_link;
	private String object_url;

	public String getAd_id() {
		return ad_id;
	}

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

	public String getTitle_desc() {
		return title_desc;
	}

	public void setTitle_desc(String title_desc) {
		this.title_desc = title_desc;
	}

	public String getImage_link() {
		return image_link;
	}

	public void setImage_link(String image_link) {
		this.image_link = image_link;
	}

	public String getObject_url() {
		return object_url;
	}

	public void setObject_url(String object_url) {
		this.object_url = object_url;
	}
}
