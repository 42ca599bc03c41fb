/*
 * A plain bean for one row of the address list; every field is a string with a getter and setter,
 * and any can be null.
 */
package com.norlevio.android.entitiy;

/**
 * A receiving address; is_default is "1" for the default one.
 */
public class ReceiptAddress {

	private String address_id;
	private String true_name;
	private String mob_phone;
	private String area_info;
	/**
	 * A string, so test it with "1".equals(...); any other value, null included, means not the
	 * default.
	 */
	private String is_default;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getTrue_name() {
		return true_name;
	}

	public void setTrue_name(String true_name) {
		this.true_name = true_name;
	}

	public String getMob_phone() {
		return mob_phone;
	}

	public void setMob_phone(String mob_phone) {
		this.mob_phone = mob_phone;
	}

	public String getArea_info() {
		return area_info;
	}

	public void setArea_info(String area_info) {
		this.area_info = area_info;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
