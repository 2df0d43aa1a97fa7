/*
 * Holds the fixed app and platform ids and the server base URL that the crash-report endpoint is
 * built from.
 */
package com.jalnedex;

public class Common {
	public static final int APP_ID = 1;
	public static final int PLAFORM_ID = 1;
	public static String SERVER_ADDR = "http://127.0.0.1:8080";

	/**
	 * SERVER_ADDR is read on every call, so reassigning it takes effect at once.
	 */
	public static String getExceptionAddr() {
		return SERVER_ADDR + "/exception";
	}
}
