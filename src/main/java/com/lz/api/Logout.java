/*
 * Native-interface callback that calls SDK.logout and ignores its parameter.
 */
package com.lz.api;

import com.lz.SDK;

public class Logout extends APIBase {
	@Override
	public void callback(String param) {
		SDK.logout();
	}
}
