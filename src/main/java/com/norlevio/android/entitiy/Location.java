/*
 * Exposes a public list of cities with public fields and no accessors.
 */
package com.norlevio.android.entitiy;

import java.util.ArrayList;

public class Location {

	public ArrayList<Cities> cities;

	/**
	 * Inner, non-static class, so creating a Cities needs an enclosing Location instance.
	 */
	public class Cities {

		public int cid;
		public String name;
		public String short_py;
		public String pinying;

	}

}
