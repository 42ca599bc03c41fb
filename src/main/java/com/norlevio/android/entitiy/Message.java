package com.norlevio.android.entitiy;

import java.util.Date;

/**
 * A message-centre row: type "1" notices, "2" promotions, "3" chat, "4" customer service.
 */
public class Message {

	private String type;
	private String title;
	private String name;
	private Date date;
	private String unread_num;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The server sends Unix seconds, which fastjson reads as milliseconds; null stays null. */
	public Date getDate() {
		return date == null ? null : new Date(date.getTime() * 1000L);
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getUnread_num() {
		return unread_num;
	}

	public void setUnread_num(String unread_num) {
		this.unread_num = unread_num;
	}
}
