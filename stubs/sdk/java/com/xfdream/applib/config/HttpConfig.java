/* Stand-in for the xfdream applib helper library: the HTTP timeout in milliseconds. */
package com.xfdream.applib.config;

public class HttpConfig {
	public static int TIMEOUT_HTTP = 10000;
}
