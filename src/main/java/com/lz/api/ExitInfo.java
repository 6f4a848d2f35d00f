/*
 * Native-interface callback that passes its string parameter to SDK.setExitInfo.
 */
package com.lz.api;

import com.lz.SDK;

public class ExitInfo extends APIBase {
	@Override
	public void callback(String param) {
		SDK.setExitInfo(param);
	}
}
