/* Stand-in for the xfdream applib helper library: the debug switch (logs requests when true). */
package com.xfdream.applib.config;

public class Config {
	public static boolean ISDEVELOP = false;
}
