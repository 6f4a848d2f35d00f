/*
 * Native-interface callback that calls SDK.login and ignores its parameter.
 */
package com.lz.api;

import com.lz.SDK;

public class Login extends APIBase {
	@Override
	public void callback(String param) {
		SDK.login();
	}
}
