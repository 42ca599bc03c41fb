package com.norlevio.android.entitiy;

/**
 * The name and avatar of a chat user, whose chat name is the mobile number.
 * member_avatar is a picture address, or a drawable id written as a number.
 */
public class EaseUserInfo {

	private String member_mobile;
	private String member_name;
	private String member_avatar;

	public String getMember_mobile() {
		return member_mobile;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMember_avatar() {
		return member_avatar;
	}

	public void setMember_avatar(String member_avatar) {
		this.member_avatar = member_avatar;
	}
}
