/*
 * One string field with a getter and setter and no other logic.
 */
package com.norlevio.android.entitiy;

/**
 * A hot search word.
 */
public class HotSearch {

	private String hotwords;

	public String getHotwords() {
		return hotwords;
	}

	public void setHotwords(String hotwords) {
		this.hotwords = hotwords;
	}
}
