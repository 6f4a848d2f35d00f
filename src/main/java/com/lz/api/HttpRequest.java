/*
 * Native-interface callback that passes its string parameter to SDK.httpRequest.
 */
package com.lz.api;

import com.lz.SDK;

public class HttpRequest extends APIBase {
	@Override
	public void callback(String param) {
		SDK.httpRequest(param);
	}
}
