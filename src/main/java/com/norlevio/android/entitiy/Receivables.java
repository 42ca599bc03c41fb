/*
 * Holds one bank card record as seven strings: two ids, bank name, account holder name, number,
 * branch and an icon value. Each sits behind a plain getter and setter that store and return the
 * reference unchanged.
 */
package com.norlevio.android.entitiy;

public class Receivables {

	/**
	 * bank_id and bankcard_id are separate fields, and setting one does not change the other.
	 */
	private String bank_id;
	private String bankcard_id;
	private String bank_name;
	private String bank_truename;
	/**
	 * Being a String, the number keeps any leading zeros and its length exactly as given.
	 */
	private String bank_num;
	private String bank_branch;
	
	private String bank_icon_white;
	
	
	


	public String getBank_icon_white() {
		return bank_icon_white;
	}

	public void setBank_icon_white(String bank_icon_white) {
		this.bank_icon_white = bank_icon_white;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getBankcard_id() {
		return bankcard_id;
	}

	public void setBankcard_id(String bankcard_id) {
		this.bankcard_id = bankcard_id;
	}

	public String getBank_truename() {
		return bank_truename;
	}

	public void setBank_truename(String bank_truename) {
		this.bank_truename = bank_truename;
	}

	public String getBank_branch() {
		return bank_branch;
	}

	public void setBank_branch(String bank_branch) {
		this.bank_branch = bank_branch;
	}

	public String getBank_num() {
		return bank_num;
	}

	public void setBank_num(String bank_num) {
		this.bank_num = bank_num;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

}
