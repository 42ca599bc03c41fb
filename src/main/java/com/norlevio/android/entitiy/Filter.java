/*
 * Pairs display text with a filter type string; the constructor takes the text first, then the
 * type, and both remain settable.
 */
package com.norlevio.android.entitiy;

public class Filter {
	
	private String text;
	private String filter_type;
	
	public Filter(String t,String f){
		text = t;
		filter_type = f;
	}

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getFilter_type() {
		return filter_type;
	}
	public void setFilter_type(String filter_type) {
		this.filter_type = filter_type;
	}

}
