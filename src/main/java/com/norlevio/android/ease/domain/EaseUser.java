package com.norlevio.android.ease.domain;

/**
 * A chat contact, by its user name.
 */
public class EaseUser {

	private final String username;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
