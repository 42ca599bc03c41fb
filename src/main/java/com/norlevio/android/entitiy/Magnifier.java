package com.norlevio.android.entitiy;

/**
 * One credential item of a seller: flag "1" marks a hidden picture.
 */
public class Magnifier {

	private String flag;
	private String name;
	private String url;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
