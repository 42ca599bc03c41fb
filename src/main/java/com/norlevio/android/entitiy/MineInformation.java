/*
 * Holds a member's profile as nineteen string fields: four verification statuses, identity and
 * contact details, several counts, badge data and a store name. Each field is read and written
 * through a plain getter and setter that store and return the reference unchanged. Numeric values
 * such as points or counts therefore stay as text, and each field is null until its setter is
 * called.
 */
package com.norlevio.android.entitiy;

/**
 * 个人信息
 */
public class MineInformation {

	/**
	 * The four *_stat fields are independent strings. No check here ties one status to another or
	 * limits their values.
	 */
	private String rep_identity_stat; // 是否实名认证
	private String rep_license_stat; // 是否营业执照认证
	private String rep_pict1_stat; // 厂库证明认证
	private String rep_pict2_stat; // 质检报告认证
	private String member_name;
	private String member_avatar; // 头像
	/**
	 * Kept as text like the counts below it, so a caller doing arithmetic must parse it and handle
	 * null or non-numeric input.
	 */
	private String member_points; // 个人积分
	private String member_mobile; // 手机号码
	private String member_truename; // 真实姓名
	private String member_sex; // 性别
	private String member_birthday; // 出生日期
	private String salegoods_amount; // 在售
	private String member_amount; // 粉丝
	private String browse_amount; // 浏览
	private String info_pre; // 信息完整度
	private String img_icon; // 交易成交（交易达人）
	private String img_icon_num; // 交易人数
	/**
	 * Being a string, the greater-than-zero test needs a numeric parse by the caller first.
	 * Comparing the strings directly orders them by characters, so "10" sorts before "9".
	 */
	private String icon_flag; // 勋章图标大于0就是都有了
	private String store_name;
	
	/**
	 * These first accessors cover the two fields declared last; the rest follow field order.
	 */
	public String getIcon_flag() {
		return icon_flag;
	}

	public void setIcon_flag(String icon_flag) {
		this.icon_flag = icon_flag;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getRep_identity_stat() {
		return rep_identity_stat;
	}

	public void setRep_identity_stat(String rep_identity_stat) {
		this.rep_identity_stat = rep_identity_stat;
	}

	public String getRep_license_stat() {
		return rep_license_stat;
	}

	public void setRep_license_stat(String rep_license_stat) {
		this.rep_license_stat = rep_license_stat;
	}

	public String getRep_pict1_stat() {
		return rep_pict1_stat;
	}

	public void setRep_pict1_stat(String rep_pict1_stat) {
		this.rep_pict1_stat = rep_pict1_stat;
	}

	public String getRep_pict2_stat() {
		return rep_pict2_stat;
	}

	public void setRep_pict2_stat(String rep_pict2_stat) {
		this.rep_pict2_stat = rep_pict2_stat;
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

	public String getMember_points() {
		return member_points;
	}

	public void setMember_points(String member_points) {
		this.member_points = member_points;
	}

	public String getMember_mobile() {
		return member_mobile;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}

	public String getMember_truename() {
		return member_truename;
	}

	public void setMember_truename(String member_truename) {
		this.member_truename = member_truename;
	}

	public String getMember_sex() {
		return member_sex;
	}

	public void setMember_sex(String member_sex) {
		this.member_sex = member_sex;
	}

	public String getMember_birthday() {
		return member_birthday;
	}

	public void setMember_birthday(String member_birthday) {
		this.member_birthday = member_birthday;
	}

	public String getSalegoods_amount() {
		return salegoods_amount;
	}

	public void setSalegoods_amount(String salegoods_amount) {
		this.salegoods_amount = salegoods_amount;
	}

	public String getMember_amount() {
		return member_amount;
	}

	public void setMember_amount(String member_amount) {
		this.member_amount = member_amount;
	}

	public String getBrowse_amount() {
		return browse_amount;
	}

	public void setBrowse_amount(String browse_amount) {
		this.browse_amount = browse_amount;
	}

	public String getInfo_pre() {
		return info_pre;
	}

	public void setInfo_pre(String info_pre) {
		this.info_pre = info_pre;
	}

	public String getImg_icon() {
		return img_icon;
	}

	public void setImg_icon(String img_icon) {
		this.img_icon = img_icon;
	}

	public String getImg_icon_num() {
		return img_icon_num;
	}

	public void setImg_icon_num(String img_icon_num) {
		this.img_icon_num = img_icon_num;
	}

}
