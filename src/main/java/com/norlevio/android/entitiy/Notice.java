/*
 * A bean whose fields a JSON reader fills through the setters. Only the time getter does any work;
 * every other accessor passes its field straight through.
 */
package com.norlevio.android.entitiy;

import java.util.Date;

/**
 * A system notice.
 */
public class Notice {

	private String article_id;
	private String article_title;
	private String article_content;
	private String article_image;
	private String article_url;
	private Date article_time;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getArticle_title() {
		return article_title;
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public String getArticle_content() {
		return article_content;
	}

	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}

	public String getArticle_image() {
		return article_image;
	}

	public void setArticle_image(String article_image) {
		this.article_image = article_image;
	}

	public String getArticle_url() {
		return article_url;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	/** The server sends Unix seconds, which fastjson reads as milliseconds; null stays null. */
	public Date getArticle_time() {
		// The stored value is scaled by 1000 on each read: a server value of 1500000000 seconds is
		// read as 1500000000 ms and returned as 1500000000000 ms. Each call builds a new Date, and
		// the setter stores its argument unscaled, so passing a getter result back in gets
		// multiplied again on the next read.
		return article_time == null ? null : new Date(article_time.getTime() * 1000L);
	}

	public void setArticle_time(Date article_time) {
		this.article_time = article_time;
	}
}
