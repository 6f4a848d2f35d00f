/*
 * Native-interface callback that passes its string parameter to SDK.charge.
 */
package com.lz.api;

import com.lz.SDK;

public class Charge extends APIBase {
	@Override
	public void callback(String param) {
		SDK.charge(param);
	}
}
