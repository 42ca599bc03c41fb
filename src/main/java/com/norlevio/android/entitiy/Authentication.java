package com.norlevio.android.entitiy;

/**
 * One credential slot: state "0" empty or reopened, "1" verified, "2" under review; url is its picture.
 */
public class Authentication {

	private String state;
	private String url;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
