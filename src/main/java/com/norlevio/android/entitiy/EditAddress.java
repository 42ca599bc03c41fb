/*
 * Wraps a single Address under the field res, so a reply is read as getRes() and then the address
 * fields. Both classes are plain beans with no logic, and any field is null when its key is
 * missing.
 */
package com.norlevio.android.entitiy;

/**
 * The reply that carries one address for editing.
 */
public class EditAddress {

	/**
	 * Null until set, so check it before reading the address fields through it.
	 */
	private Address res;

	public Address getRes() {
		return res;
	}

	public void setRes(Address res) {
		this.res = res;
	}

	/** One address as the edit screen fills it. */
	public static class Address {

		private String true_name;
		private String mob_phone;
		private String area_info;
		private String address;
		/**
		 * The region ids at three levels, the same levels that Area nests. area_info is a separate
		 * text field and is not built from these ids here.
		 */
		private String area_id;
		private String city_id;
		private String province_id;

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

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getArea_id() {
			return area_id;
		}

		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public String getProvince_id() {
			return province_id;
		}

		public void setProvince_id(String province_id) {
			this.province_id = province_id;
		}
	}
}
