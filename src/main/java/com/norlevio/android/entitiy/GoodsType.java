/*
 * Pairs a type id with its display name, both strings stored and returned unchanged through plain
 * accessors, and each null until set.
 */
package com.norlevio.android.entitiy;

public class GoodsType {

	private String jc_type_id;
	private String type_name;

	public String getJc_type_id() {
		return jc_type_id;
	}

	public void setJc_type_id(String jc_type_id) {
		this.jc_type_id = jc_type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

}
