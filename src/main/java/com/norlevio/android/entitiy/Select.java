package com.norlevio.android.entitiy;

import java.io.Serializable;

/**
 * An id and name for the list picker; several picks are joined with commas.
 */
public class Select implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
