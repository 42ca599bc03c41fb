/*
 * Holds a search keyword with its result count as text, plus a list of further SearchListWord
 * entries of the same shape. One object can therefore carry both its own values and nested ones.
 */
package com.norlevio.android.entitiy;

import java.util.List;

public class SearchListWord {

	private String keyword;
	private String resultsum;
	/**
	 * May be null, and nested entries may carry their own lists; nothing here limits the depth.
	 */
	private List<SearchListWord> listdata;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getResultsum() {
		return resultsum;
	}

	public void setResultsum(String resultsum) {
		this.resultsum = resultsum;
	}

	public List<SearchListWord> getListdata() {
		return listdata;
	}

	public void setListdata(List<SearchListWord> listdata) {
		this.listdata = listdata;
	}

}
