/*
 * The session bean; it is stored as JSON and read back through the same getters and setters. It
 * has no logic, and any field can be null.
 */
package com.norlevio.android.entitiy;

/**
 * The logged-in member, saved as JSON. token is sent as "key" with each request.
 */
public class User {

	/**
	 * Sent as "key" with requests, so a null token leaves that parameter without a value.
	 */
	private String token;
	private String member_id;
	private String member_mobile;
	private String member_avatar;
	/**
	 * Boxed, so it is null when the saved JSON lacks it; unboxing it to int without a check would
	 * throw.
	 */
	private Integer info_pre;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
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

	public String getMember_avatar() {
		return member_avatar;
	}

	public void setMember_avatar(String member_avatar) {
		this.member_avatar = member_avatar;
	}

	public Integer getInfo_pre() {
		return info_pre;
	}

	public void setInfo_pre(Integer info_pre) {
		this.info_pre = info_pre;
	}
}
